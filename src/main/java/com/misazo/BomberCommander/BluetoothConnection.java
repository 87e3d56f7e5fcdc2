/*
 * Turns what the host sends into actions on the client. A level message finishes any running
 * client game and starts SlaveGameActivity with the level and this device's screen area. Board
 * messages queue until that game's view is laid out, then go to it in order. A stop request ends
 * the game, and a version mismatch or lost connection is passed to ConnectActivity.
 */
package com.misazo.BomberCommander;

import android.content.Intent;

import com.misazo.BomberCommander.network.LevelMessage;
import com.misazo.BomberCommander.network.Message;
import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's side of the connection: a level from the host opens the client game, the host's
 * messages go to it, and the player's commands go back.
 */
class BluetoothConnection extends ConnectionThread {
	final ConnectActivity context;
	/** Messages kept until the client game has laid out its board. */
	private final List<Message> pending = new ArrayList<Message>();

	BluetoothConnection(ConnectActivity context) {
		super(context);
		this.context = context;
	}

	@Override
	void receive(Object received) {
		// Read once, so every branch acts on the same game.
		SlaveGameActivity game = ConnectActivity.slaveGame;
		if (received instanceof LevelMessage) {
			// A new level replaces the client's game; its messages wait for the new board.
			pending.clear();
			if (game != null) {
				game.finish();
				ConnectActivity.slaveGame = null;
			}
			Intent intent = new Intent(context, SlaveGameActivity.class);
			intent.putExtra("LEVEL_INFO", ((LevelMessage) received).getLevel());
			intent.putExtra("SCREEN_AREA", GameActivity.getScreenArea(context));
			context.startActivity(intent);
		} else if (received instanceof Message) {
			pending.add((Message) received);
			// Messages that arrive before layout accumulate; the first one after layout flushes
			// them all in order of arrival.
			if ((game != null) && game.gameView.isLaidOut()) {
				for (Message message : pending) {
					game.forwardMessage(message);
				}
				pending.clear();
			}
		} else if ((received instanceof Packet) && (((Packet) received).getType() == RequestType.StopLevelRequest)) {
			pending.clear();
			if (game != null) {
				game.endGame();
			}
		}
	}

	@Override
	void onVersionMismatch() {
		context.runOnUiThread(new ClientVersionToast(this));
	}

	@Override
	void onConnectionLost() {
		context.resetConnection();
	}
}

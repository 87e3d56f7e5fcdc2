package com.misazo.BomberCommander;

import android.content.Intent;

import com.misazo.BomberCommander.network.LevelMessage;
import com.misazo.BomberCommander.network.Message;
import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.RequestType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's side of the connection: a level from the host opens the client game, the host's
 * messages go to it, and the player's commands go back. A read failure is a lost connection.
 */
class BluetoothConnection extends Thread {
	final ConnectActivity context;
	private final ObjectOutputStream out;
	/** Messages kept until the client game has laid out its board. */
	private final List<Message> pending = new ArrayList<Message>();
	private volatile boolean closed;

	BluetoothConnection(ConnectActivity context) throws IOException {
		this.context = context;
		this.out = new ObjectOutputStream(ConnectActivity.socket.getOutputStream());
	}

	synchronized void send(Object message) throws IOException {
		out.writeObject(message);
		out.reset();
		out.flush();
	}

	void close() {
		closed = true;
	}

	@Override
	public void run() {
		String version = BluetoothActivity.getVersionName(context);
		try {
			send(new Packet(RequestType.VersionRequest, version));
			ObjectInputStream in = new ObjectInputStream(ConnectActivity.socket.getInputStream());
			while (!closed) {
				Object received = in.readObject();
				SlaveGameActivity game = ConnectActivity.slaveGame;
				if (received instanceof LevelMessage) {
					pending.clear();
					Intent intent = new Intent(context, SlaveGameActivity.class);
					intent.putExtra("LEVEL_INFO", ((LevelMessage) received).getLevel());
					intent.putExtra("SCREEN_AREA", GameActivity.getScreenArea(context));
					context.startActivity(intent);
				} else if (received instanceof Message) {
					pending.add((Message) received);
					if ((game != null) && game.gameView.isLaidOut()) {
						for (Message message : pending) {
							game.forwardMessage(message);
						}
						pending.clear();
					}
				} else if (received instanceof Packet) {
					Packet packet = (Packet) received;
					if (packet.getType() == RequestType.StopLevelRequest) {
						pending.clear();
						if (game != null) {
							game.endGame();
						}
					} else if (!version.equals(packet.getVersion())) {
						context.runOnUiThread(new ClientVersionToast(this));
					}
				}
			}
		} catch (Exception e) {
			if (!closed) {
				context.resetConnection();
			}
		}
	}
}

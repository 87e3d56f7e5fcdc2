/*
 * Host side of a ConnectionThread: received objects go to receive, a version mismatch posts a
 * toast to the UI thread, and a lost connection calls HostActivity's stopAll.
 */
package com.misazo.BomberCommander;

import com.misazo.BomberCommander.network.Command;

/**
 * The host's side of the connection: sends the game to the client and hands the client's
 * commands to the game.
 */
class ServerConnection extends ConnectionThread {
	final HostActivity context;

	ServerConnection(HostActivity context) {
		super(context);
		this.context = context;
	}

	@Override
	void receive(Object received) {
		// The game activity is read from HostActivity's static field at each message; anything
		// that is not a Command, or arrives while no game is set, is dropped.
		GameActivity game = HostActivity.gameActivity;
		if ((received instanceof Command) && (game != null)) {
			game.sendCommand((Command) received);
		}
	}

	@Override
	void onVersionMismatch() {
		context.runOnUiThread(new VersionMismatchToast(this));
	}

	@Override
	void onConnectionLost() {
		context.stopAll();
	}
}

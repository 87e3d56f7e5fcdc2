package com.misazo.BomberCommander;

import com.misazo.BomberCommander.network.Command;
import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.RequestType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The host's side of the connection: sends objects to the client and reads the client's
 * commands. A read failure is a lost connection.
 */
class ServerConnection extends Thread {
	final HostActivity context;
	private ObjectOutputStream out;
	private volatile boolean closed;

	ServerConnection(HostActivity context) {
		this.context = context;
	}

	synchronized void send(Object message) throws IOException {
		out.writeObject(message);
		// Forgets the objects written so far, so each message is sent whole and not kept.
		out.reset();
		out.flush();
	}

	void close() {
		closed = true;
		interrupt();
	}

	@Override
	public void run() {
		String version = BluetoothActivity.getVersionName(context);
		try {
			// The stream is opened on this thread, which lives as long as the connection.
			synchronized (this) {
				out = new ObjectOutputStream(HostActivity.socket.getOutputStream());
			}
			send(new Packet(RequestType.VersionRequest, version));
			ObjectInputStream in = new ObjectInputStream(HostActivity.socket.getInputStream());
			while (!closed) {
				Object received = in.readObject();
				if (received instanceof Command) {
					GameActivity game = HostActivity.gameActivity;
					if (game != null) {
						game.sendCommand((Command) received);
					}
				} else if ((received instanceof Packet) && (((Packet) received).getType() == RequestType.VersionRequest)
						&& !version.equals(((Packet) received).getVersion())) {
					context.runOnUiThread(new VersionMismatchToast(this));
				}
			}
		} catch (Exception e) {
			if (!closed) {
				context.stopAll();
			}
		}
	}
}

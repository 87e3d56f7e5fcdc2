/*
 * Runs the link to the other device on its own thread over the shared socket. It opens the output
 * stream, sends a VersionRequest with this build's versionName, then reads objects until closed. A
 * version packet is checked against its own version; anything else goes to the subclass's receive.
 * close marks the thread closed before interrupting it, so a read failure that follows is not
 * reported as a lost connection.
 */
package com.misazo.BomberCommander;

import android.app.Activity;

import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.RequestType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One side of the connection to the other device over BluetoothActivity.socket: both sides first
 * send their versionName, then objects travel each way. A read failure is a lost connection.
 */
abstract class ConnectionThread extends Thread {
	private final Activity activity;
	private ObjectOutputStream out;
	/**
	 * Volatile because interrupt sets it from another thread while run reads it.
	 */
	private volatile boolean closed;

	ConnectionThread(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Synchronized so messages from different threads are not interleaved; must not be called
	 * before run has created out.
	 */
	synchronized void send(Object message) throws IOException {
		out.writeObject(message);
		// Forgets the objects written so far, so each message is sent whole and not kept.
		out.reset();
		out.flush();
	}

	/** An interrupt that is asked for ends the connection; it is not a lost link. */
	@Override
	public void interrupt() {
		closed = true;
		super.interrupt();
	}

	void close() {
		interrupt();
	}

	/** Handles an object from the other device. */
	abstract void receive(Object received);

	abstract void onVersionMismatch();

	abstract void onConnectionLost();

	@Override
	public void run() {
		String version = BluetoothActivity.getVersionName(activity);
		try {
			// The stream is opened on this thread, which lives as long as the connection.
			synchronized (this) {
				out = new ObjectOutputStream(BluetoothActivity.socket.getOutputStream());
			}
			send(new Packet(RequestType.VersionRequest, version));
			// Built after the output stream and the version packet are sent, because the
			// ObjectInputStream constructor blocks until it reads the other side's stream header;
			// if both sides opened input first, neither would ever write one.
			ObjectInputStream in = new ObjectInputStream(BluetoothActivity.socket.getInputStream());
			while (!closed) {
				Object received = in.readObject();
				if ((received instanceof Packet) && (((Packet) received).getType() == RequestType.VersionRequest)) {
					// A mismatch is reported, but reading goes on.
					if (!version.equals(((Packet) received).getVersion())) {
						onVersionMismatch();
					}
				} else {
					receive(received);
				}
			}
		} catch (Exception e) {
			// A failure after close was asked for is expected and not reported.
			if (!closed) {
				onConnectionLost();
			}
		}
	}
}

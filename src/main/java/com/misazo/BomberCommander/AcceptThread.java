/*
 * Listens once on the shared adapter for a client on its own thread, then closes the listener so
 * no second client is accepted. If the thread was not interrupted meanwhile, it stores the socket
 * in HostActivity.socket, starts a ServerConnection and tells the UI thread through
 * ConnectedRunnable.
 */
package com.misazo.BomberCommander;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * Waits for one client on serviceUuid, then starts the server connection. An interrupt closes the
 * listening socket, which ends the wait.
 */
class AcceptThread extends Thread {
	final HostActivity activity;
	/**
	 * Volatile because interrupt reads it from another thread.
	 */
	volatile BluetoothServerSocket serverSocket;

	AcceptThread(HostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			serverSocket = BluetoothActivity.bluetoothAdapter.listenUsingRfcommWithServiceRecord("BomberCommander", BluetoothActivity.serviceUuid);
			BluetoothSocket accepted = serverSocket.accept();
			serverSocket.close();
			// An interrupt that comes after accept returned drops the new socket.
			if (isInterrupted()) {
				accepted.close();
				return;
			}
			HostActivity.socket = accepted;
			HostActivity.serverConnection = new ServerConnection(activity);
			HostActivity.serverConnection.start();
			activity.runOnUiThread(new ConnectedRunnable(this));
		} catch (IOException e) {
		}
	}

	@Override
	public void interrupt() {
		super.interrupt();
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
		}
	}
}

/*
 * Keeps the Bluetooth state shared by the host and connect list screens. It holds the fixed
 * service UUID both sides use, closes any earlier socket before a new connection and stops
 * discovery, and reads the app's versionName, which ConnectionThread sends to check that both
 * devices run the same build.
 */
package com.misazo.BomberCommander;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Base of the host and connect screens: the Bluetooth adapter and the one socket to the other
 * device are shared statics, so the game screens can reach them.
 */
public abstract class BluetoothActivity extends ListActivity {
	static BluetoothAdapter bluetoothAdapter;
	static BluetoothSocket socket;
	/**
	 * Both sides must use this UUID; AcceptThread listens on it.
	 */
	static final UUID serviceUuid = UUID.fromString("6f1c2a8e-3b4d-4e55-9a0b-7c2d5e8f1a36");

	ArrayAdapter<String> deviceAdapter;
	final Set<String> foundDevices = new HashSet<String>();

	/**
	 * Closes an earlier connection and stops discovery, which slows a new connection down.
	 */
	void prepareConnection() {
		disconnect();
		bluetoothAdapter.cancelDiscovery();
	}

	void disconnect() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			// Cleared so a second disconnect does nothing.
			socket = null;
		}
	}

	/**
	 * The manifest's versionName, which both sides send first and compare.
	 */
	static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

/*
 * Client side of a two-player Bluetooth match: it finds nearby devices, lists their names for the
 * player to pick, and tears the link down again. On start it either shows the existing connection,
 * or asks for Bluetooth to be enabled (request code 1) and then scans, with one receiver
 * registered both for found devices and for the end of the scan. The static connection and
 * slaveGame are shared with other classes, so sendMessage and stopConnection act on whichever game
 * and link are current, not on this instance.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class ConnectActivity extends BluetoothActivity {
	private BroadcastReceiver discoveryReceiver;
	TextView waitingText;
	ListView deviceList;

	/**
	 * Set by SlaveGameActivity when it is created, so stopConnection can finish that game screen
	 * when the link is torn down.
	 */
	static SlaveGameActivity slaveGame = null;
	
	public static void setSlaveGame(SlaveGameActivity game) {
		slaveGame = game;
	}

	static BluetoothConnection connection;

	/**
	 * Does nothing while there is no connection, so callers can send without checking first.
	 */
	public static void sendMessage(Object message) throws IOException {
		if (connection != null) {
			connection.send(message);
		}
	}

	final void showStatus(boolean waiting, String waitingMessage) {
		runOnUiThread(new ConnectStatusRunnable(this, waiting, waitingMessage));
	}

	/**
	 * Linear scan of the list by exact name. Two devices with the same name therefore appear once,
	 * because onDeviceFound adds only names not yet listed.
	 */
	private boolean containsDevice(String deviceName) {
		boolean rv = false;

		for (int i = 0; i < deviceAdapter.getCount(); i++) {
			final String item = deviceAdapter.getItem(i);
			if (item.equals(deviceName)) {
				rv = true;
				break;
			}
		}

		return rv;
	}

	final void onDeviceFound(String name) {
		if (!containsDevice(name)) {
			deviceAdapter.add(name);
		}
	}

	final void enableBluetoothAndDiscover() {
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 1);
		} else
			startDiscovery();
	}

	private void startDiscovery() {
		showStatus(true, "");

		// Drops the receiver of an earlier scan before registering a new one, so a restart does
		// not leave two receivers. An error from unregistering one that is no longer registered is
		// ignored.
		if (discoveryReceiver != null) {
			try {
				unregisterReceiver(discoveryReceiver);
			} catch (Exception e) {
			}
			discoveryReceiver = null;
		}

		discoveryReceiver = new DeviceDiscoveryReceiver(this);

		runOnUiThread(new ShowSearchingRunnable(this));

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		registerReceiver(discoveryReceiver, filter);

		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(discoveryReceiver, filter);

		// A scan still running is cancelled so the new one starts fresh.
		if (bluetoothAdapter.isDiscovering())
			bluetoothAdapter.cancelDiscovery();

		bluetoothAdapter.startDiscovery();
	}

	/**
	 * Finishes the client game screen, stops and closes the shared connection, clears both
	 * statics, then calls disconnect.
	 */
	private void stopConnection() {
		if (slaveGame != null) {
			slaveGame.finish();
			slaveGame = null;
		}
		
		if (connection != null) {
			connection.interrupt();
			connection.close();
			connection = null;
		}

		disconnect();
	}

	/**
	 * Used when the link is lost: tears everything down, returns to the waiting state, scans again
	 * and tells the player with a toast.
	 */
	final void resetConnection() {
		stopConnection();
		showStatus(true, "");

		enableBluetoothAndDiscover();
		runOnUiThread(new ConnectionLostToast(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK)
				startDiscovery();
			else {
				// Refusing to enable Bluetooth leaves nothing to connect with, so the screen is
				// left.
				onBackPressed();
				finish();
			}

			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Runs after the default back handling: the scan, the receiver and the connection are all
		// cleaned up here.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}

		if (discoveryReceiver != null) {
			unregisterReceiver(discoveryReceiver);
			discoveryReceiver = null;
		}

		stopConnection();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.connect);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"METALORD.TTF");

		TextView tx = (TextView) findViewById(R.id.select_mode);
		tx.setTypeface(myTypeface);

		waitingText = (TextView) findViewById(R.id.waiting);
		waitingText.setTypeface(myTypeface);

		deviceList = (ListView) findViewById(android.R.id.list);

		deviceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(deviceAdapter);

		ListView lv = getListView();
		lv.setOnItemClickListener(new ConnectDeviceClickListener(this));

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// With no default adapter the device has no Bluetooth, so the screen shows a toast and
		// closes.
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.no_bluetooth, Toast.LENGTH_LONG)
					.show();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Leaving by any way other than back still drops the discovery receiver.
		if (discoveryReceiver != null) {
			unregisterReceiver(discoveryReceiver);
			discoveryReceiver = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// With a socket already set, the status shows the connected device's name instead of
		// scanning again.
		if (socket != null) {
			showStatus(
					false,
					String.format(getResources().getString(
							R.string.connected_to), socket.getRemoteDevice()
							.getName()));
		} else
			enableBluetoothAndDiscover();
	}
}

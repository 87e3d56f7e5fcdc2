/*
 * Passes each Bluetooth device found during discovery to the connect screen as a name and address
 * line, and updates the status shown when discovery ends.
 */
package com.misazo.BomberCommander;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each device found to the connect screen as "name\naddress", and shows the list when
 * discovery is finished.
 */
class DeviceDiscoveryReceiver extends BroadcastReceiver {
	final ConnectActivity activity;

	DeviceDiscoveryReceiver(ConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the found and discovery-finished actions are acted on; others are ignored.
		if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			activity.onDeviceFound(device.getName() + "\n" + device.getAddress());
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
			activity.showStatus(false, "");
		}
	}
}

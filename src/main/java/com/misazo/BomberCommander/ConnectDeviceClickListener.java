/*
 * Connects to the Bluetooth device tapped in the list. It takes the address from the row text,
 * opens an RFCOMM socket with the shared service UUID, reports the connection, and starts a new
 * BluetoothConnection thread. The socket and connection are static fields of ConnectActivity, so
 * an earlier connection thread is interrupted and replaced.
 */
package com.misazo.BomberCommander;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.IOException;

class ConnectDeviceClickListener implements AdapterView.OnItemClickListener {
	
	final ConnectActivity activity;
	
	ConnectDeviceClickListener(ConnectActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView av, View v, int position, long id) {
		TextView tv = (TextView) v;
		String address = tv.getText().toString();
		// the device address is the last 17 characters of the list entry
		address = address.substring(address.length() - 17);
		BluetoothDevice device = ConnectActivity.bluetoothAdapter.getRemoteDevice(address);
		
		try {
			activity.prepareConnection();
			ConnectActivity.socket = device
					.createRfcommSocketToServiceRecord(ConnectActivity.serviceUuid);
			// connect() blocks until the socket is connected or throws IOException.
			ConnectActivity.socket.connect();
			activity.showStatus(false,
					String.format(
							activity.getResources().getString(
									R.string.connected_to), device.getName()));
			
			// Any earlier connection thread is interrupted and dropped before the new one takes
			// its place in the static field.
			if(ConnectActivity.connection != null) {
				ConnectActivity.connection.interrupt();
				ConnectActivity.connection = null;
			}
			
			ConnectActivity.connection = new BluetoothConnection(activity);
			ConnectActivity.connection.start();
		}
		catch (IOException e) {
			// A failure while preparing, creating or connecting the socket is reported with the
			// exception message, then the connection state is reset.
			activity.onDeviceFound("onCreate: " + e.getMessage());
			activity.resetConnection();
		}
	}
}

/*
 * Shows the long connection-lost toast for the connect activity, posted to the UI thread as a
 * Runnable.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

class ConnectionLostToast implements Runnable {
	
	final ConnectActivity activity;
	
	ConnectionLostToast(ConnectActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Toast.makeText(activity, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();
	}
}

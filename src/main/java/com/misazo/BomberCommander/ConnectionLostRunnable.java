/*
 * Runnable that shows the connection_lost message as a long toast on the host activity it was
 * given.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

class ConnectionLostRunnable implements Runnable {

	final HostActivity activity;
	
	ConnectionLostRunnable(HostActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
}

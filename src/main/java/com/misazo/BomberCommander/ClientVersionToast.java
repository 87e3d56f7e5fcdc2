/*
 * Shows the long version-mismatch toast in the owning connection's context, posted to the UI
 * thread as a Runnable.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

class ClientVersionToast implements Runnable {
	
	final BluetoothConnection owner;
	
	ClientVersionToast(BluetoothConnection owner) {
		this.owner = owner;
	}
	
	public void run() {
		Toast.makeText(owner.context, R.string.version_mismatch,
				Toast.LENGTH_LONG).show();
	}
}

/*
 * Shows the long version-mismatch toast in the server connection's context, posted to the UI
 * thread.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

class VersionMismatchToast implements Runnable {
	
	final ServerConnection host;
	
	VersionMismatchToast(ServerConnection host) {
		this.host = host;
	}
	
	public void run() {
		Toast.makeText(host.context,
				R.string.version_mismatch, Toast.LENGTH_LONG).show();
	}
}

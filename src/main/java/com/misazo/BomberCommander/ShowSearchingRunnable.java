/*
 * Runnable that clears the ConnectActivity's device adapter, emptying the shown list of devices.
 */
package com.misazo.BomberCommander;

/**
 * Empties the device list as a new search begins.
 */
class ShowSearchingRunnable implements Runnable {
	final ConnectActivity activity;

	ShowSearchingRunnable(ConnectActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.deviceAdapter.clear();
	}
}

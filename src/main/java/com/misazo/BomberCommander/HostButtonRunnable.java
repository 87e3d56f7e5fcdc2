/*
 * Enables or disables the host screen's play button on the UI thread. The background drawable and
 * text colour change together with the enabled state, so the button's look matches whether it can
 * be pressed.
 */
package com.misazo.BomberCommander;

import android.graphics.Color;

class HostButtonRunnable implements Runnable {
	
	private final boolean enabled;
	final HostActivity host;
	
	HostButtonRunnable(HostActivity host, boolean enabled) {
		this.host = host;
		this.enabled = enabled;
	}
	
	public void run() {
		if(enabled) {
			host.playButton.setBackgroundResource(R.drawable.button_small_selector);
			host.playButton.setTextColor(Color.BLACK);
			host.playButton.setEnabled(true);
		}
		else {
			host.playButton.setBackgroundResource(R.drawable.button_small2_disabled);
			host.playButton.setTextColor(Color.DKGRAY);
			host.playButton.setEnabled(false);
		}
	}
}

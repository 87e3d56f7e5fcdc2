/*
 * Switches the connect screen between its searching and result states on the UI thread. While
 * searching it shows the progress bar and searching text, hides the device list and empties
 * foundDevices. Otherwise it hides the progress bar and shows either the message or the device
 * list.
 */
package com.misazo.BomberCommander;

import android.widget.ProgressBar;
import android.widget.TextView;

class ConnectStatusRunnable implements Runnable {
	
	private final String message;
	private final boolean searching;
	final ConnectActivity activity;
	
	ConnectStatusRunnable(ConnectActivity activity, boolean searching,
			String message) {
		this.activity = activity;
		this.searching = searching;
		this.message = message;
	}
	
	public void run() {
		if(searching) {
			ProgressBar pb = (ProgressBar)activity
					.findViewById(R.id.progressBar1);
			pb.setVisibility(ProgressBar.VISIBLE);
			activity.waitingText.setVisibility(TextView.VISIBLE);
			activity.waitingText.setText(R.string.searching_for_hosts);
			activity.deviceList
					.setVisibility(android.widget.ListView.GONE);
			// foundDevices is cleared while holding its own monitor, which other users of the list
			// can synchronize on.
			synchronized (activity.foundDevices) {
				activity.foundDevices.clear();
			}
		}
		else {
			ProgressBar pb = (ProgressBar)activity
					.findViewById(R.id.progressBar1);
			pb.setVisibility(ProgressBar.GONE);
			
			// A null or empty message means there is nothing to report, so the device list is
			// shown instead of the text.
			if(message != null && !message.equals("")) {
				activity.waitingText.setVisibility(TextView.VISIBLE);
				activity.waitingText.setText(message);
				activity.deviceList
						.setVisibility(android.widget.ListView.GONE);
			}
			else {
				activity.waitingText.setVisibility(TextView.GONE);
				activity.deviceList
						.setVisibility(android.widget.ListView.VISIBLE);
			}
		}
	}
}

/*
 * Updates the host screen's status area on the UI thread. In the waiting state the progress bar
 * and waiting text are shown; otherwise the progress bar is hidden and the given message is shown.
 * The list under android.R.id.list is hidden in both states.
 */
package com.misazo.BomberCommander;

import android.widget.ProgressBar;
import android.widget.TextView;

class HostStatusRunnable implements Runnable {
	
	private final String message;
	private final boolean waiting;
	final HostActivity host;
	
	HostStatusRunnable(HostActivity host, boolean waiting, String message) {
		this.host = host;
		this.waiting = waiting;
		this.message = message;
	}
	
	public void run() {
		// message is used only when waiting is false; the waiting state always shows the fixed
		// waiting text.
		if(waiting) {
			ProgressBar pb = (ProgressBar)host.findViewById(R.id.progressBar1);
			pb.setVisibility(ProgressBar.VISIBLE);
			host.waitingText.setVisibility(TextView.VISIBLE);
			host.waitingText.setText(R.string.waiting_for_connect);
			
			android.widget.ListView deviceList = (android.widget.ListView)host.findViewById(android.R.id.list);
			deviceList.setVisibility(android.widget.ListView.GONE);
		}
		else {
			ProgressBar pb = (ProgressBar)host.findViewById(R.id.progressBar1);
			pb.setVisibility(ProgressBar.GONE);
			android.widget.ListView deviceList = (android.widget.ListView)host.findViewById(android.R.id.list);
			deviceList.setVisibility(android.widget.ListView.GONE);
			host.waitingText.setVisibility(TextView.VISIBLE);
			host.waitingText.setText(message);
		}
	}
}

/*
 * Click handler that posts a ComingSoonRunnable, built with this listener, to the UI thread of the
 * H2HModeActivity it holds.
 */
package com.misazo.BomberCommander;

import android.view.View;

/**
 * Practice is not playable yet: it shows the coming-soon notice.
 */
class PracticeClickListener implements View.OnClickListener {

	final H2HModeActivity activity;

	PracticeClickListener(H2HModeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.runOnUiThread(new ComingSoonRunnable(this));
	}
}

/*
 * Click handler that starts HostActivity, using the H2HModeActivity it holds as both starter and
 * intent context.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;

/**
 * Opens HostActivity.
 */
class HostClickListener implements View.OnClickListener {

	final H2HModeActivity activity;

	HostClickListener(H2HModeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HostActivity.class));
	}
}

/*
 * Opens the screen for joining another device's game when its button is clicked.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;

/**
 * Opens ConnectActivity.
 */
class ConnectClickListener implements View.OnClickListener {

	final H2HModeActivity activity;

	ConnectClickListener(H2HModeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ConnectActivity.class));
	}
}

/*
 * Click handler that starts H2HLevelActivity from HostActivity, putting GameActivity's screen area
 * for this activity into the intent as the SCREEN_AREA extra.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;

/**
 * Opens the head-to-head level picker with the board area the game will use.
 */
class PlayClickListener implements View.OnClickListener {

	final HostActivity activity;

	PlayClickListener(HostActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, H2HLevelActivity.class);
		intent.putExtra("SCREEN_AREA", GameActivity.getScreenArea(activity));
		activity.startActivity(intent);
	}
}

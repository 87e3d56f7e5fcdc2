/*
 * Click handler that starts SurvivalActivity, using the ModeActivity it holds as both the starter
 * and the intent's context.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;

/**
 * Opens SurvivalActivity.
 */
class SurvivalClickListener implements View.OnClickListener {

	final ModeActivity activity;

	SurvivalClickListener(ModeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SurvivalActivity.class));
	}
}

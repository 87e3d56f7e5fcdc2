/*
 * Start button listener on the splash screen: it opens ModeActivity with an explicit intent and
 * does not finish the splash activity.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;

class SplashStartListener implements View.OnClickListener {
	
	final SplashActivity activity;
	
	SplashStartListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, ModeActivity.class);
		activity.startActivity(intent);
	}
}

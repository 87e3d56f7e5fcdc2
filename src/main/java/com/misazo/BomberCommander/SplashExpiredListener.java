/*
 * Click listener that posts a SplashExpiredToast to the UI thread to show the expired message.
 */
package com.misazo.BomberCommander;

import android.view.View;

class SplashExpiredListener implements View.OnClickListener {
	
	final SplashActivity activity;
	
	SplashExpiredListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.runOnUiThread(new SplashExpiredToast(this));
	}
}

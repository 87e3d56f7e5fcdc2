/*
 * Shows a short toast with the expired string. It reaches the splash activity through the listener
 * that created it.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

class SplashExpiredToast implements Runnable {
	
	final SplashExpiredListener owner;
	
	SplashExpiredToast(SplashExpiredListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		Toast.makeText(owner.activity,
				owner.activity.getResources().getString(R.string.expired),
				Toast.LENGTH_SHORT).show();
	}
}

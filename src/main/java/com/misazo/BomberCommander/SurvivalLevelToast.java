/*
 * Shows a short toast with the locked level's own message, built by getLockedMessage using the
 * survival activity as context.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

import com.misazo.BomberCommander.level.Level;

class SurvivalLevelToast implements Runnable {
	
	private final Level l;
	final SurvivalLevelClickListener owner;
	
	SurvivalLevelToast(SurvivalLevelClickListener owner, Level l) {
		this.owner = owner;
		this.l = l;
	}
	
	public void run() {
		Toast.makeText(owner.activity, l.getLockedMessage(owner.activity), Toast.LENGTH_SHORT)
				.show();
	}
}

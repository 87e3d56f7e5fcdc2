/*
 * Runnable that, when run, shows a short toast with the coming_soon string in the owning
 * listener's activity.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

class ComingSoonRunnable implements Runnable {

	final PracticeClickListener owner;
	
	ComingSoonRunnable(PracticeClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
	}

}

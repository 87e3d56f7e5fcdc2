/*
 * Runnable that shows a short toast on the activity of its LevelClickListener owner, with the
 * level's locked message naming the level before it.
 */
package com.misazo.BomberCommander;

import android.widget.Toast;

import com.misazo.BomberCommander.level.Level;

/**
 * Tells why a head-to-head level is locked.
 */
class LevelLockedRunnable implements Runnable {

	final LevelClickListener owner;
	private final Level level;

	LevelLockedRunnable(LevelClickListener owner, Level level) {
		this.owner = owner;
		this.level = level;
	}

	public void run() {
		Toast.makeText(owner.activity, level.getLockedMessage(owner.activity), Toast.LENGTH_SHORT).show();
	}
}

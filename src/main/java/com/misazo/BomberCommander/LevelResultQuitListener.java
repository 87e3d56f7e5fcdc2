/*
 * Dialog button handler that ends the activity held by its LevelResultDialogRunnable parent; the
 * button and the dialog passed in are not read.
 */
package com.misazo.BomberCommander;

import android.content.DialogInterface;

/**
 * Quit button of the dialog: it closes the game.
 */
class LevelResultQuitListener implements DialogInterface.OnClickListener {
	final LevelResultDialogRunnable parent;

	LevelResultQuitListener(LevelResultDialogRunnable parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}

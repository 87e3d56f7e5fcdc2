/*
 * Dialog button handler that finishes the activity of its LevelCompleteDialogRunnable parent,
 * whatever button was pressed and whichever dialog sent it.
 */
package com.misazo.BomberCommander;

import android.content.DialogInterface;

/**
 * Quit button of the dialog: it closes the game.
 */
class LevelCompleteQuitListener implements DialogInterface.OnClickListener {
	final LevelCompleteDialogRunnable parent;

	LevelCompleteQuitListener(LevelCompleteDialogRunnable parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}

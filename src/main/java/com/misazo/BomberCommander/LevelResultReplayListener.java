/*
 * Dialog button handler that finds the GameView by its layout id in the parent's activity and asks
 * that view to restart the level.
 */
package com.misazo.BomberCommander;

import android.content.DialogInterface;

/**
 * Replay button of the win or lose dialog; it restarts the level in the same GameView.
 */
class LevelResultReplayListener implements DialogInterface.OnClickListener {
	final LevelResultDialogRunnable parent;

	LevelResultReplayListener(LevelResultDialogRunnable parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		GameView gv = (GameView)parent.activity.findViewById(R.id.gameView1);
		gv.restartLevel();
	}
}

/*
 * Replay button of the level-complete dialog: it restarts the current level in the game view and
 * leaves the activity's levelInfo unchanged.
 */
package com.misazo.BomberCommander;

import android.content.DialogInterface;

class LevelReplayListener implements DialogInterface.OnClickListener {
	final LevelCompleteDialogRunnable parent;
	
	LevelReplayListener(LevelCompleteDialogRunnable parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		GameView gv = (GameView)parent.activity.findViewById(R.id.gameView1);
		gv.restartLevel();
	}
}

/*
 * Next-level button of the level-complete dialog: it moves the activity's levelInfo to the
 * following level, gives that level to the game view and restarts play.
 */
package com.misazo.BomberCommander;

import android.content.DialogInterface;

class LevelNextListener implements DialogInterface.OnClickListener {
	final LevelCompleteDialogRunnable parent;
	
	LevelNextListener(LevelCompleteDialogRunnable parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		GameView gv = (GameView)parent.activity.findViewById(R.id.gameView1);
		// levelInfo is updated before setLevel, so the activity and the view hold the same level.
		parent.activity.levelInfo = parent.activity.levelInfo.getNextLevel();
		gv.setLevel(parent.activity.levelInfo);
		
		gv.restartLevel();
	}
}

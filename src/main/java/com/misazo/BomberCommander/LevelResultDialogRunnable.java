/*
 * Shows the win or lose dialog on the UI thread, with a fixed title and message chosen by won.
 * Unlike the level-complete dialog, it has no score text and no next-level button. It offers only
 * replay and quit, and their listeners receive this runnable.
 */
package com.misazo.BomberCommander;

import android.app.AlertDialog;

class LevelResultDialogRunnable implements Runnable {
	
	private final boolean won;
	final GameActivity activity;
	
	LevelResultDialogRunnable(GameActivity activity, boolean won) {
		this.activity = activity;
		this.won = won;
	}
	
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		if(won) {
			builder.setTitle(R.string.level_win);
			builder.setMessage(R.string.level_win_message);
		}
		else {
			builder.setTitle(R.string.level_lose);
			builder.setMessage(R.string.level_lose_message);
		}
		
		builder.setNeutralButton(R.string.level_replay,
				new LevelResultReplayListener(this));
		builder.setNegativeButton(R.string.menu_quit,
				new LevelResultQuitListener(this));
		AlertDialog theDialog = builder.create();
		theDialog.show();
	}
}

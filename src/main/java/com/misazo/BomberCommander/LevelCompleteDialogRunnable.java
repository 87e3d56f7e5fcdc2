/*
 * Builds and shows the end-of-level dialog on the UI thread. The title and message depend on
 * whether the level was won and whether score equals bestScore. Replay and quit buttons are always
 * added. A next-level button is added only when a next level exists and is unlocked. Each button's
 * listener receives this runnable so it can reach the GameActivity.
 */
package com.misazo.BomberCommander;

import android.app.AlertDialog;
import android.content.res.Resources;

class LevelCompleteDialogRunnable implements Runnable {
	
	final GameActivity activity;
	private final boolean won;
	private final int score;
	private final int bestScore;
	
	LevelCompleteDialogRunnable(GameActivity activity, boolean won, int score,
			int bestScore) {
		this.activity = activity;
		this.won = won;
		this.score = score;
		this.bestScore = bestScore;
	}
	
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		if(won) {
			builder.setTitle(R.string.level_complete);
		}
		else {
			builder.setTitle(R.string.level_failed);
		}
		
		Resources res = activity.getResources();
		// Picks one of four messages: won or failed, and whether score equals bestScore. Score 7
		// with best 10 formats both numbers; score 10 with best 10 uses the high variant with the
		// score only.
		String message = won ? (score == bestScore ? String.format(
				res.getString(R.string.level_complete_message_high),
				score) : String.format(
				res.getString(R.string.level_complete_message),
						score, bestScore)) : (score == bestScore ? String
				.format(res.getString(R.string.level_failed_message_high),
						score) : String.format(
				res.getString(R.string.level_failed_message),
						score, bestScore));
		builder.setMessage(message);
		
		// Replay, next and quit use the neutral, positive and negative slots, and the dialog
		// decides where each button is placed.
		builder.setNeutralButton(R.string.level_replay,
				new LevelReplayListener(this));
		// getNextLevel() is checked for null first, so the last level or a locked next level gets
		// no next button.
		if(activity.levelInfo.getNextLevel() != null && activity.levelInfo.getNextLevel().isUnlocked(activity)) {
			builder.setPositiveButton(R.string.level_next,
					new LevelNextListener(this));
		}
		builder.setNegativeButton(R.string.menu_quit,
				new LevelCompleteQuitListener(this));
		AlertDialog theDialog = builder.create();
		theDialog.show();
		
	}
}

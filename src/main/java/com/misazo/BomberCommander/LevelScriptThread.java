/*
 * Thread that runs one level's script against one GameView; an InterruptedException ends run
 * quietly, so interrupting the thread stops the script.
 */
package com.misazo.BomberCommander;

import com.misazo.BomberCommander.level.Level;

/**
 * Runs a level's script against its GameView; an interrupt (restart, next level, quit) ends it.
 */
class LevelScriptThread extends Thread {
	private final GameView view;
	private final Level level;

	LevelScriptThread(GameView view, Level level) {
		this.view = view;
		this.level = level;
	}

	@Override
	public void run() {
		try {
			level.runScript(view);
		} catch (InterruptedException e) {
		}
	}
}

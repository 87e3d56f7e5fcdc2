/*
 * Static helpers that let the Robolectric game tests start GameActivity on a level, get past its
 * opening dialogs, step game time and inspect or touch the GameView. Game time only moves when a
 * test calls advance. Each tick idles the main looper and then waits for the level script threads,
 * so the script and the board stay in step.
 */
package com.misazo.BomberCommander;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;

import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.Unit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives a game as the player would: starts GameActivity on a level and lets game time pass one
 * tick at a time, each tick waiting for the level script to reach its next pause.
 */
final class GameSupport {
	private GameSupport() {
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views exist when this
	 * returns. The level is passed under the "LEVEL_INFO" extra.
	 */
	static ActivityController<GameActivity> startGame(Level level) {
		Intent intent = new Intent().putExtra("LEVEL_INFO", level);
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	/** Starts the level and answers each new-unit dialog with OK, as the player would. */
	static GameActivity play(Level level) {
		GameActivity activity = startGame(level).get();
		ShadowLooper.idleMainLooper();
		// Each click is followed by an idle so that the next dialog, if any, is showing before the
		// latest one is read again. The loop ends once the latest dialog is gone or dismissed.
		for (AlertDialog dialog; ((dialog = ShadowAlertDialog.getLatestAlertDialog()) != null) && dialog.isShowing();) {
			dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	static GameView view(GameActivity activity) {
		return (GameView) activity.findViewById(R.id.gameView1);
	}

	static void advance(int ms) {
		// Counts in whole ticks and rounds up. Any positive ms shorter than one tick still runs
		// one tick, and zero runs none.
		for (int t = 0; t < ms; t += Unit.TICK_MS) {
			ShadowLooper.idleMainLooper(Unit.TICK_MS, TimeUnit.MILLISECONDS);
			settleScript();
		}
	}

	/** Waits until no level script thread is running. */
	static void settleScript() {
		// One five-second deadline covers every thread, so a script that never pauses cannot hang
		// the test.
		long deadline = System.currentTimeMillis() + 5000;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// A script thread that is WAITING or TIMED_WAITING counts as paused. Only threads in
			// the snapshot taken here are checked.
			while ((thread instanceof LevelScriptThread) && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)
					&& (System.currentTimeMillis() < deadline)) {
				Thread.yield();
			}
		}
		// Runs whatever the script posted to the main thread while it ran.
		ShadowLooper.idleMainLooper();
	}

	static <T extends GameObject> List<T> objects(AbstractGameView view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The map's lock is held for the whole walk, and the result is a new list that callers can
		// keep while the game moves on.
		synchronized (view.objectsByType) {
			for (List<GameObject> layer : view.objectsByType.values()) {
				for (GameObject object : layer) {
					if (type.isInstance(object)) {
						found.add(type.cast(object));
					}
				}
			}
		}
		return found;
	}

	static void touch(AbstractGameView view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		// Returns the event to the pool once the view has handled it.
		event.recycle();
	}
}

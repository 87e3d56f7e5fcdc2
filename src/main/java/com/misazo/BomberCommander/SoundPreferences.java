/*
 * Reads and writes settings and per-level results in one private SharedPreferences file; every
 * setter writes through commit at once, and the level getters are what Level uses to decide
 * unlocking and stars.
 */
package com.misazo.BomberCommander;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The player's settings and results, kept in SharedPreferences so they outlive the app. Results
 * are stored per level code.
 */
public class SoundPreferences {
	private final SharedPreferences preferences;

	public SoundPreferences(Context context) {
		preferences = context.getSharedPreferences("BomberCommander", Context.MODE_PRIVATE);
	}

	public boolean isSoundEnabled() {
		return preferences.getBoolean("sound", true);
	}

	public void setSoundEnabled(boolean enabled) {
		preferences.edit().putBoolean("sound", enabled).commit();
	}

	public Date getLastRunDate() {
		// Returns the Date for time 0 when no run has been stored yet.
		return new Date(preferences.getLong("lastRun", 0));
	}

	public void setLastRunDate(Date date) {
		preferences.edit().putLong("lastRun", date.getTime()).commit();
	}

	/**
	 * Keeps the best score and the most stars reached; a level once completed stays completed.
	 */
	public void saveResult(String levelCode, int score, int stars, boolean completed) {
		// Old values are read before the edit is written, so a stored score 500, stars 2,
		// completed true plus saveResult(code, 300, 3, false) leaves score 500, stars 3, completed
		// true.
		preferences.edit()
				.putInt(levelCode + ".score", Math.max(score, getBestScore(levelCode)))
				.putInt(levelCode + ".stars", Math.max(stars, getStars(levelCode)))
				.putBoolean(levelCode + ".completed", completed || isCompleted(levelCode))
				.commit();
	}

	/**
	 * Each level's results sit under the level code plus a fixed suffix; a level with nothing
	 * stored reads 0, 0 and false.
	 */
	public int getBestScore(String levelCode) {
		return preferences.getInt(levelCode + ".score", 0);
	}

	public int getStars(String levelCode) {
		return preferences.getInt(levelCode + ".stars", 0);
	}

	public boolean isCompleted(String levelCode) {
		return preferences.getBoolean(levelCode + ".completed", false);
	}
}

/*
 * Phase of a level; only Playing advances the clock and units.
 */
package com.misazo.BomberCommander;

public enum GameState {
	Playing, Paused, GameOverWin, GameOverLose
}

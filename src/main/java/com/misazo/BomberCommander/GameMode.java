/*
 * Whether a level is played alone or against a second device.
 */
package com.misazo.BomberCommander;

public enum GameMode {
	singlePlayer, twoPlayer
}

/*
 * Serializable wrapper for one Level; serializing it also writes that Level, so everything the
 * Level holds must be serializable.
 */
package com.misazo.BomberCommander.network;

import com.misazo.BomberCommander.level.Level;

import java.io.Serializable;

/**
 * The level the host chose; the client starts its game with it.
 */
public class LevelMessage implements Serializable {
	private final Level level;

	public LevelMessage(Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}
}

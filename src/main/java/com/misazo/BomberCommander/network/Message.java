/*
 * Immutable snapshot sent from host to client; each map key is a layer number matching
 * ObjectData.getLayer, and each list holds that layer's changed objects.
 */
package com.misazo.BomberCommander.network;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One tick of the host's game: time left, score, and per layer the objects added, updated or
 * deleted since the last message.
 */
public class Message implements Serializable {
	private final int timeLeft;
	private final int score;
	private final Map<Integer, List<ObjectData>> objects;

	public Message(int timeLeft, int score, Map<Integer, List<ObjectData>> objects) {
		this.timeLeft = timeLeft;
		this.score = score;
		// Keeps the caller's map itself, not a copy, so later changes to that map show through
		// getObjects.
		this.objects = objects;
	}

	public int getTimeLeft() {
		return timeLeft;
	}

	public int getScore() {
		return score;
	}

	public Map<Integer, List<ObjectData>> getObjects() {
		return objects;
	}
}

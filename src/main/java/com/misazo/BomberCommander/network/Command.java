/*
 * Immutable serializable order. The point constructor stores the start again as the end and clears
 * path, the five-argument constructor sets path, and the private constructor fills every field.
 */
package com.misazo.BomberCommander.network;

import java.io.Serializable;

/**
 * A unit the client sends: to a point, or for a bomber or mine plane along a path. Positions are
 * in dp.
 */
public class Command implements Serializable {
	private final PlaneType type;
	private final int x;
	private final int y;
	private final boolean path;
	private final int endX;
	private final int endY;

	public Command(PlaneType type, int x, int y) {
		// With no path, getEndX and getEndY equal getX and getY, so a reader can use the end point
		// in either case.
		this(type, x, y, x, y, false);
	}

	public Command(PlaneType type, int x, int y, int endX, int endY) {
		this(type, x, y, endX, endY, true);
	}

	private Command(PlaneType type, int x, int y, int endX, int endY, boolean path) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		this.path = path;
	}

	public PlaneType getType() {
		return type;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean hasPath() {
		return path;
	}

	public int getEndX() {
		return endX;
	}

	public int getEndY() {
		return endY;
	}
}

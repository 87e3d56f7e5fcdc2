/*
 * Base of all buildings. Each starts at full health, and hit subtracts the damage through
 * setHealth, which clamps every value to the range 0 to MAX_HEALTH.
 */
package com.misazo.BomberCommander.unit.building;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.Team;

/**
 * A target on the board. Hits lower its health, which never goes below 0; at 0 it is destroyed.
 */
public abstract class Building extends GameObject {
	private static final int MAX_HEALTH = 100;
	private int health = MAX_HEALTH;

	protected Building(Context context, PointF position, PointF size, Team team, int imageId) {
		super(context, position, size, team, imageId);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		// Example: 130 becomes 100 and -5 becomes 0; a hit of 25 on a full building leaves 75.
		this.health = Math.max(0, Math.min(MAX_HEALTH, health));
	}

	public int getMaxHealth() {
		return MAX_HEALTH;
	}

	public void hit(int damage) {
		setHealth(health - damage);
	}
}

/*
 * Unit that moves like the planes but is drawn on the units layer. It survives several hits
 * through a health counter and strikes with TankFireExplosion. Subclasses such as HealthTruck pass
 * their own image, speed and health to the protected constructor.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Ground unit with health; it strikes with tank fire. Ships extend it.
 */
public class Tank extends Unit {
	private int health;

	public Tank(Context context, PointF position, PointF size, Team team) {
		// A plain tank moves at 30 dp per second and starts with 30 health.
		this(context, position, size, team, R.drawable.unit_tank, 30, 30);
	}

	protected Tank(Context context, PointF position, PointF size, Team team, int imageId, float speed, int health) {
		super(context, position, size, team, imageId, speed);
		this.health = health;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	@Override
	public boolean hit(int damage) {
		// Health stops at 0, and the result says whether this hit brought it there. With 30
		// health, damage 45 gives 0 and true, while damage 10 gives 20 and false.
		health = Math.max(0, health - damage);
		return health == 0;
	}

	@Override
	public Explosion createHit(PointF at) {
		return new TankFireExplosion(context, at, getTeam());
	}

	@Override
	public int getLayer() {
		return LAYER_UNITS;
	}
}

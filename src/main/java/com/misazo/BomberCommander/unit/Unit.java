/*
 * Movement shared by all units. The constructor turns a speed in dp per second into a fixed pixel
 * step per tick, and setDestination starts a trip. Each update then moves one step and turns the
 * unit, until the last step snaps onto the destination and hasArrived becomes true. Subclasses
 * supply createHit and may override hit and getLayer.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

/**
 * A moving object: each update takes it one step towards its destination, turned to face it.
 * Planes fall to one hit; Tank overrides hit with health.
 */
public abstract class Unit extends GameObject {
	/** Length of one game tick in milliseconds. */
	public static final int TICK_MS = 30;

	/**
	 * Pixels moved per update. Example: a speed of 120 at density 2 gives 120 * 2 * 30 / 1000 =
	 * 7.2.
	 */
	private final float step;
	private PointF destination;
	private boolean arrived;

	/**
	 * speed is in dp per second.
	 */
	protected Unit(Context context, PointF position, PointF size, Team team, int imageId, float speed) {
		super(context, position, size, team, imageId);
		this.step = speed * context.getResources().getDisplayMetrics().density * TICK_MS / 1000f;
	}

	public void setDestination(PointF destination) {
		this.destination = new PointF(destination.x, destination.y);
		// A new destination clears arrived, so a unit that had stopped moves again.
		this.arrived = false;
	}

	public PointF getDestination() {
		return destination;
	}

	public boolean hasArrived() {
		return arrived;
	}

	@Override
	public void update() {
		// With no destination, or once arrived, the unit stays where it is and keeps its last
		// angle.
		if ((destination == null) || arrived) {
			return;
		}
		PointF center = getCenter();
		float dx = destination.x - center.x;
		float dy = destination.y - center.y;
		float distance = (float) Math.hypot(dx, dy);
		// Snapping onto the point keeps the unit from overshooting. Example: from (0, 0), a
		// destination of (3, 4) is 5 away, which is within a 7.2 step, so the unit lands on it.
		if (distance <= step) {
			setPosition(destination);
			arrived = true;
		} else {
			// Moves step pixels along the unit vector; towards (30, 40), which is 50 away, the
			// unit goes to (4.32, 5.76). On screen y grows downward, so heading right gives atan2
			// = 0 and an angle of 90.
			setPosition(new PointF(center.x + dx * step / distance, center.y + dy * step / distance));
			// Images face up, so a heading straight up is angle 0.
			setAngle((float) Math.toDegrees(Math.atan2(dy, dx)) + 90);
		}
	}

	/**
	 * Takes damage and returns true when the unit is destroyed by it.
	 */
	public boolean hit(int damage) {
		// Damage is ignored, so one hit always destroys a unit that does not override this.
		return true;
	}

	/**
	 * The explosion this unit makes when it strikes the given point.
	 */
	public abstract Explosion createHit(PointF at);

	@Override
	public int getLayer() {
		return LAYER_PLANES;
	}
}

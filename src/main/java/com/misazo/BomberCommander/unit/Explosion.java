/*
 * Grows one step per update from a small fraction of its constructed size up to the full size, and
 * then reports itself finished.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

/**
 * An animation that grows over its frames and then ends. The game applies its damage once, to
 * every object of another team within its radius.
 */
public abstract class Explosion extends GameObject {
	private final int frames;
	private final int damage;
	private final PointF fullSize;
	private int frame;

	protected Explosion(Context context, PointF position, PointF size, Team team, int imageId, int frames, int damage) {
		super(context, position, size, team, imageId);
		this.frames = frames;
		this.damage = damage;
		// Read before the first grow() so that every share is taken of the constructed size; a
		// BombExplosion with 8 frames starts at 1/9 of it.
		this.fullSize = getSize();
		grow();
	}

	private void grow() {
		float share = (frame + 1f) / (frames + 1f);
		setSize(new PointF(fullSize.x * share, fullSize.y * share));
	}

	@Override
	public void update() {
		if (frame < frames) {
			frame++;
			grow();
		}
	}

	public boolean isFinished() {
		return frame >= frames;
	}

	public int getDamage() {
		return damage;
	}

	public float getRadius() {
		// Uses fullSize, not the current size, so the reach is the same on every frame; a 60 by 40
		// explosion gives 30.
		return Math.max(fullSize.x, fullSize.y) / 2;
	}

	@Override
	public int getLayer() {
		return LAYER_EXPLOSIONS;
	}
}

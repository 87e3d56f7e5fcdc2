/*
 * Unit whose hits are BombExplosions: createHit places one at the given point on the plane's own
 * team, so its damage falls on other teams.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Bomber: a player's one bombs along a dragged path.
 */
public class BomberPlane extends Unit {

	public BomberPlane(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.plane_bomber_0, 80);
	}

	@Override
	public Explosion createHit(PointF at) {
		return new BombExplosion(context, at, getTeam());
	}
}

/*
 * Unit that moves at 80 dp per second; createHit makes a LargeExplosion at the struck point, on
 * the plane's own team.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Large plane: strikes its target with a large explosion.
 */
public class LargePlane extends Unit {

	public LargePlane(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.plane_large_0, 80);
	}

	@Override
	public Explosion createHit(PointF at) {
		return new LargeExplosion(context, at, getTeam());
	}
}

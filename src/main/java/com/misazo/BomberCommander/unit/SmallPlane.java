/*
 * Unit that moves at 120 dp per second, the fastest shown here; createHit makes a SmallExplosion
 * at the struck point, on the plane's own team.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Fighter: flies to its target and strikes it with a small explosion.
 */
public class SmallPlane extends Unit {

	public SmallPlane(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.plane_small_0, 120);
	}

	@Override
	public Explosion createHit(PointF at) {
		return new SmallExplosion(context, at, getTeam());
	}
}

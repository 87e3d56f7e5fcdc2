/*
 * Unit with the small mine-plane image that moves at 90 dp per second; createHit makes a
 * BombExplosion at the struck point, on the plane's team.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Mine plane: a player's one lays mines along a dragged path.
 */
public class MinePlane extends Unit {

	public MinePlane(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.plane_mine_small, 90);
	}

	@Override
	public Explosion createHit(PointF at) {
		return new BombExplosion(context, at, getTeam());
	}
}

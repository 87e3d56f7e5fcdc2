/*
 * Unit with the planes_medium image that moves at 90 dp per second; createHit makes a
 * MediumExplosion at the struck point, on the plane's own team.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Medium plane: a player's order sends six, each bombing its own point.
 */
public class MediumPlane extends Unit {

	public MediumPlane(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.planes_medium, 90);
	}

	@Override
	public Explosion createHit(PointF at) {
		return new MediumExplosion(context, at, getTeam());
	}
}

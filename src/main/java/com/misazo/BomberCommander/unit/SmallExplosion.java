/*
 * Explosion with the small-explosion image, passing 8 and 10 on to Explosion; the short
 * constructor passes a null size on to Explosion.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

public class SmallExplosion extends Explosion {

	public SmallExplosion(Context context, PointF position, Team team) {
		this(context, position, null, team);
	}

	public SmallExplosion(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.explosion_small, 8, 10);
	}
}

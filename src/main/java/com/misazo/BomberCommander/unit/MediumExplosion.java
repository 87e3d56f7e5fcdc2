/*
 * Explosion with the medium-explosion image, passing 10 and 20 on to Explosion; the short
 * constructor passes a null size on to Explosion.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

public class MediumExplosion extends Explosion {

	public MediumExplosion(Context context, PointF position, Team team) {
		this(context, position, null, team);
	}

	public MediumExplosion(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.explosion_medium, 10, 20);
	}
}

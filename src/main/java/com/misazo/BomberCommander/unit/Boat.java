/*
 * Tank with the boat drawable; of the ships, its first Tank number is the highest and its second
 * the lowest.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Light ship.
 */
public class Boat extends Tank {

	public Boat(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.unit_boat, 45, 20);
	}
}

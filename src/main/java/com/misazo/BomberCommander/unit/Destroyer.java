/*
 * Tank with the destroyer drawable; all its behaviour comes from Tank, and its two numbers sit
 * between Boat's and Cruiser's.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Medium ship.
 */
public class Destroyer extends Tank {

	public Destroyer(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.unit_destroyer, 35, 40);
	}
}

/*
 * Tank with the cruiser drawable, passing 30 and 60, between Destroyer's 35 and 40 and
 * Battleship's 25 and 100.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Heavy ship.
 */
public class Cruiser extends Tank {

	public Cruiser(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.unit_cruiser, 30, 60);
	}
}

/*
 * Tank with the battleship drawable; of the ships, it passes Tank the lowest first number and the
 * highest second.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Heaviest ship.
 */
public class Battleship extends Tank {

	public Battleship(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.unit_battleship, 25, 100);
	}
}

/*
 * Object with the mine image and a team. It takes its layer and its empty update from GameObject,
 * so it is drawn with the ground layer and does not move.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Lies where a mine plane dropped it until a unit of another team comes near, then explodes.
 */
public class Mine extends GameObject {

	public Mine(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.unit_mine);
	}
}

/*
 * Building with the barn image. Health, clamping and hits all come from Building, and the short
 * constructor passes a null size so the image's own size is used.
 */
package com.misazo.BomberCommander.unit.building;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.unit.Team;

public class Barn extends Building {

	public Barn(Context context, PointF position, Team team) {
		this(context, position, null, team);
	}

	public Barn(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.building_barn);
	}
}

/*
 * Building with the factory image. Health and hits come from Building, and the short constructor
 * passes a null size so the image's own size is used.
 */
package com.misazo.BomberCommander.unit.building;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.unit.Team;

public class Factory extends Building {

	public Factory(Context context, PointF position, Team team) {
		this(context, position, null, team);
	}

	public Factory(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.building_factory);
	}
}

/*
 * Object with the target image, drawn on LAYER_MARKERS, the highest layer and so above planes and
 * explosions. The short constructor passes a null size, which gives it the image's own size.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Marks the point a player's unit was sent to.
 */
public class TargetMarker extends GameObject {

	public TargetMarker(Context context, PointF position, Team team) {
		this(context, position, null, team);
	}

	public TargetMarker(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.marker_target);
	}

	@Override
	public int getLayer() {
		return LAYER_MARKERS;
	}
}

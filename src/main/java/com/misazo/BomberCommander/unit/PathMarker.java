/*
 * TargetMarker placed at the path's start, drawn on the markers layer, that keeps copies of both
 * ends so that changes to the caller's points never move the path. start stays fixed, while setEnd
 * replaces only the end.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

/**
 * The path dragged for a bomber or mine plane, drawn as a line from start to end.
 */
public class PathMarker extends TargetMarker {
	private final PointF start;
	private PointF end;

	public PathMarker(Context context, PointF start, PointF end, Team team) {
		// A null size gives the marker the image's own size, centred on start; end plays no part
		// in its position.
		super(context, start, null, team);
		this.start = new PointF(start.x, start.y);
		this.end = new PointF(end.x, end.y);
	}

	public PointF getStart() {
		return start;
	}

	public PointF getEnd() {
		return end;
	}

	public void setEnd(PointF end) {
		this.end = new PointF(end.x, end.y);
	}
}

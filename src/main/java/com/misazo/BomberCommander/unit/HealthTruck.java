/*
 * Tank with the health truck image, a speed of 40 dp per second and 20 health; movement, hits and
 * layer all come from Tank.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.PointF;

import com.misazo.BomberCommander.R;

/**
 * Support truck; a ground unit like the tank.
 */
public class HealthTruck extends Tank {

	public HealthTruck(Context context, PointF position, PointF size, Team team) {
		super(context, position, size, team, R.drawable.unit_health_truck, 40, 20);
	}
}

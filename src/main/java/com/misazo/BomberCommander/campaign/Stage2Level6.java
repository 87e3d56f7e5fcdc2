/*
 * Defines a timed campaign level on a grass background. The player gets small-plane and
 * bomber-plane stocks and defends four Team.Player1 buildings placed on the corners of a square
 * around the screen centre. runScript opens with cruise missiles from every side, then moves on to
 * tanks and fighters. It finishes with two three-round loops of medium and large planes separated
 * by heavyBombers. getPreviousLevel returns Level05, not a Stage2 class, and getNextLevel returns
 * Stage2Level7.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class Stage2Level6 extends Level {

	public Stage2Level6() {
		super(R.drawable.background_grass2);
	}

	@Override
	public String getLevelCode() {
		return "S02L06";
	}

	@Override
	public String getTitle(Context context) {
		return formatTitle(context, 5);
	}

	@Override
	protected Level getPreviousLevel() {
		return new Level05();
	}
	
	@Override
	public List createSpawns(Context context) {
		List planes = new ArrayList();
		planes.add(new UnitStock(SmallPlane.class, 4, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		planes.add(new UnitStock(BomberPlane.class, 2, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_bomber_0)));
		return planes;
	}

	/**
	 * offset is the house bitmap width divided by 2.5 and truncated, so 120 pixels gives 48. On a
	 * 1080 by 1920 view that puts Barracks at (588,912), Barn at (492,912), Depot2 at (588,1008)
	 * and Ship at (492,1008).
	 */
	@Override
	public List createObjects(Context context, int width, int height) {
		List buildings = new ArrayList();
		Bitmap buildingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		int offset = (int)(buildingBitmap.getWidth()/2.5);
		buildings.add(new Barracks(context, new PointF(width/2+offset, height/2-offset), Team.Player1));
		buildings.add(new Barn(context, new PointF(width/2-offset, height/2-offset), Team.Player1));
		buildings.add(new Depot2(context, new PointF(width/2+offset, height/2+offset), Team.Player1));
		buildings.add(new Ship(context, new PointF(width/2-offset, height/2+offset), Team.Player1));
		return buildings;
	}

	@Override
	public boolean isTimed() {
		return true;
	}

	/**
	 * The sleep values add up to 90000 before waitForEnd. Each of the two loops below contributes
	 * 24000: three rounds of 4000 plus 4000. Any InterruptedException propagates and ends the
	 * script early.
	 */
	@Override
	public void runScript(GameView view) throws InterruptedException {
		sleep(1000, view);
		
		cruiseMissiles(view, top, Team.Computer);
		sleep(3000, view);
		
		cruiseMissiles(view, bottom, Team.Computer);
		sleep(3000, view);
		
		cruiseMissiles(view, left, Team.Computer);
		cruiseMissiles(view, right, Team.Computer);
		sleep(4000, view);
		
		carreerTanks(view, top, Team.Computer);
		cruiseMissiles(view, topLeft, Team.Computer);
		cruiseMissiles(view, topRight, Team.Computer);
		sleep(4000, view);
		

		carreerTanks(view, bottom, Team.Computer);
		cruiseMissiles(view, bottomLeft, Team.Computer);
		cruiseMissiles(view, bottomRight, Team.Computer);
		sleep(4000, view);
		
		// On each side, sendFightersIn runs 1000 before firefightersOrder from that same side, so
		// the two calls are staggered rather than simultaneous.
		sendFightersIn(view, top, Team.Computer);
		sleep(1000, view);
		firefightersOrder(view, top, Team.Computer);
		sleep(4000, view);
		
		sendFightersIn(view, right, Team.Computer);
		sleep(1000, view);
		firefightersOrder(view, right, Team.Computer);
		sleep(4000, view);
		
		// These are the only Team.Player1 calls in this script: interceptors from the left and the
		// right.
		interceptorPlanes(view, left, Team.Player1);
		interceptorPlanes(view, right, Team.Player1);
		sleep(4000, view);
		
		
		for (int i=0; i<3; i++) {
			mediumPlanes(view, Team.Computer);
			sleep(4000, view);
			largePlanes(view, Team.Computer);
			sleep(4000, view);
		}
		
		heavyBombers(view, Team.Computer);
		sleep(3000, view);
		
		for (int i=0; i<3; i++) {
			mediumPlanes(view, Team.Computer);
			sleep(4000, view);
			largePlanes(view, Team.Computer);
			sleep(4000, view);
		}
		
		// This 4000 comes after the loop's own trailing 4000, giving 8000 in total before the
		// weapon sites fire.
		sleep(4000, view);
		fireWeaponSites(view, top, Team.Computer);
		sleep(2000, view);
		fireWeaponSites(view, bottom, Team.Computer);
			
		waitForEnd(view);
	}

	@Override
	public Level getNextLevel() {
		return new Stage2Level7();
	}
}

/*
 * Defines a timed campaign level on a hills background, made up mostly of ground units. The player
 * has a single small-plane stock and defends the four-building square around the centre. runScript
 * opens with infantry anti-aircraft guns and then fifteen infantry calls. It then escalates
 * through groundTroops, carreerTanks and troopersInfantry from several sides, with two
 * Team.Player1 reinforcements along the way. getPreviousLevel and getNextLevel link it to
 * Stage2Level7 and Stage2Level9.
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
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class Stage2Level8 extends Level {

	public Stage2Level8() {
		super(R.drawable.background_hills2);
	}

	@Override
	public String getLevelCode() {
		return "S02L08";
	}

	@Override
	public String getTitle(Context context) {
		return formatTitle(context, 7);
	}

	@Override
	protected Level getPreviousLevel() {
		return new Stage2Level7();
	}
	
	/**
	 * There is only one stock entry. SmallPlane gets 6 as its second argument, where the other
	 * levels give small planes 4.
	 */
	@Override
	public List createSpawns(Context context) {
		List planes = new ArrayList();
		planes.add(new UnitStock(SmallPlane.class, 6, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		return planes;
	}

	/**
	 * offset = (int)(house width / 2.5), so a 90-pixel bitmap gives 36. On a 1080 by 1920 view
	 * that puts Barracks at (576,924) and Ship at (504,996).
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
	 * The sleep values total 73000 before waitForEnd, and 15000 of that comes from the infantry
	 * loop. An uncaught InterruptedException ends the script early.
	 */
	@Override
	public void runScript(GameView view) throws InterruptedException {
		sleep(2000, view);
		
		infantryAntiAircraftGun(view, top, Team.Computer);
		sleep(4000, view);

		infantryAntiAircraftGun(view, bottom, Team.Computer);
		sleep(4000, view);
		
		// Fifteen infantry calls, 1000 apart, followed by an extra 5000 after the loop.
		for (int i=0; i<15; i++) {
			infantry(view, Team.Computer);
			sleep(1000, view);
		}
		sleep(5000, view);
		
		reinforcements(view, Team.Player1);
		sleep(4000, view);
		
		groundTroops(view, top, Team.Computer);
		sleep(4000, view);
		
		groundTroops(view, bottom, Team.Computer);
		sleep(8000, view);
		
		// Each of these two groups flanks a central groundTroops call with carreerTanks on the
		// neighbouring corners. The second group keeps topLeft but moves the rest to the left
		// side.
		carreerTanks(view, topLeft, Team.Computer);
		groundTroops(view, top, Team.Computer);
		carreerTanks(view, topRight, Team.Computer);
		sleep(8000, view);
		
		carreerTanks(view, topLeft, Team.Computer);
		groundTroops(view, left, Team.Computer);
		carreerTanks(view, bottomLeft, Team.Computer);
		sleep(8000, view);

		reinforcements(view, Team.Player1);
		sleep(3000, view);
		
		troopersInfantry(view, bottomLeft, Team.Computer);
		groundTroops(view, bottom, Team.Computer);
		troopersInfantry(view, bottomRight, Team.Computer);
		sleep(8000, view);
		
		// No sleep follows these three groundTroops calls, so waitForEnd comes immediately after
		// them.
		groundTroops(view, topLeft, Team.Computer);
		groundTroops(view, top, Team.Computer);
		groundTroops(view, topRight, Team.Computer);
		
		waitForEnd(view);
	}

	@Override
	public Level getNextLevel() {
		return new Stage2Level9();
	}
}

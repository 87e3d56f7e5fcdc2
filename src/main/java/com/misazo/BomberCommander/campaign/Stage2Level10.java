/*
 * Defines one timed campaign level: a sand background, small-plane and large-plane stocks for the
 * player, three Team.Player1 buildings in a row across the upper quarter of the screen, and a
 * fixed script of Team.Computer waves that ends in waitForEnd. The base Level calls these
 * overrides. getPreviousLevel and getNextLevel each return a new Stage2Level9 or Stage2Level11,
 * which links the levels into a chain.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

public class Stage2Level10 extends Level {

	public Stage2Level10() {
		super(R.drawable.background_sand);
	}

	@Override
	public String getLevelCode() {
		return "S02L10";
	}

	/**
	 * The value passed to formatTitle is one less than the number after L in the level code: 9
	 * here for S02L10. The same offset holds in the sibling levels.
	 */
	@Override
	public String getTitle(Context context) {
		return formatTitle(context, 9);
	}

	@Override
	protected Level getPreviousLevel() {
		return new Stage2Level9();
	}
	
	/**
	 * Each call builds a new list and decodes both bitmaps again from resources. Small planes come
	 * first, then large planes.
	 */
	@Override
	public List createSpawns(Context context) {
		List planes = new ArrayList();
		planes.add(new UnitStock(SmallPlane.class, 4, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		planes.add(new UnitStock(LargePlane.class, 2, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));
		return planes;
	}

	/**
	 * The x values are width/4, width/4*2 and width/4*3, and y is height/4, all in integer
	 * arithmetic before the PointF conversion. A 1080 by 1920 view gives (270,480), (540,480) and
	 * (810,480). Because width/4 is truncated first, width/4*2 can differ from width/2: a width of
	 * 1082 gives 540, not 541.
	 */
	@Override
	public List createObjects(Context context, int width, int height) {
		List buildings = new ArrayList();
		buildings.add(new Barracks(context, new PointF(width/4, height/4), Team.Player1));
		buildings.add(new Barn(context, new PointF(width/4*2, height/4), Team.Player1));
		buildings.add(new Depot2(context, new PointF(width/4*3, height/4), Team.Player1));
		return buildings;
	}

	@Override
	public boolean isTimed() {
		return true;
	}

	/**
	 * The sleep values add up to 66000 before waitForEnd, not counting time spent inside the wave
	 * calls. InterruptedException is not caught, so an interrupt thrown from any call ends the
	 * script there and skips waitForEnd.
	 */
	@Override
	public void runScript(GameView view) throws InterruptedException {
		sleep(2000, view);
		sendFightersIn(view, bottom, Team.Computer);
		sleep(3000, view);
		sendFightersIn(view, bottom, Team.Computer);
		sleep(2000, view);
		sendFightersIn(view, bottom, Team.Computer);
		sleep(6000, view);
		
		artillery(view, bottomLeft, Team.Computer);
		artillery(view, bottom, Team.Computer);
		artillery(view, bottomRight, Team.Computer);
		sleep(2000, view);
		artillery(view, bottomLeft, Team.Computer);
		artillery(view, bottom, Team.Computer);
		artillery(view, bottomRight, Team.Computer);
		sleep(2000, view);
		artillery(view, bottomLeft, Team.Computer);
		artillery(view, bottom, Team.Computer);
		artillery(view, bottomRight, Team.Computer);
		sleep(6000, view);
		
		
		fireWeaponSites(view, bottom, Team.Computer);
		sleep(2000, view);
		fireWeaponSites(view, bottom, Team.Computer);
		sleep(2000, view);
		fireWeaponSites(view, bottom, Team.Computer);
		sleep(6000, view);
		
		aaTank(view, bottom, Team.Computer);
		sleep(6000, view);
		
		aaTank(view, bottom, Team.Computer);
		sleep(6000, view);
		
		aaTank(view, bottom, Team.Computer);
		sleep(6000, view);
		
		artillery(view, bottomLeft, Team.Computer);
		artillery(view, bottom, Team.Computer);
		artillery(view, bottomRight, Team.Computer);
		sleep(2000, view);
		// From this salvo on, the spread widens from three positions to five by adding left and
		// right.
		artillery(view, left, Team.Computer);
		artillery(view, bottomLeft, Team.Computer);
		artillery(view, bottom, Team.Computer);
		artillery(view, bottomRight, Team.Computer);
		artillery(view, right, Team.Computer);
		sleep(2000, view);
		
		artillery(view, left, Team.Computer);
		artillery(view, bottomLeft, Team.Computer);
		artillery(view, bottom, Team.Computer);
		artillery(view, bottomRight, Team.Computer);
		artillery(view, right, Team.Computer);
		
		// The Team.Player1 interceptors start with no pause after the last five-way salvo. One
		// 8000 sleep then covers both groups.
		interceptorPlanes(view, topLeft, Team.Player1);
		interceptorPlanes(view, top, Team.Player1);
		interceptorPlanes(view, topRight, Team.Player1);
		sleep(8000, view);
		
		aaTank(view, bottomLeft, Team.Computer);
		sleep(3000, view);
		
		aaTank(view, bottom, Team.Computer);
		aaTank(view, bottomRight, Team.Computer);
		
		waitForEnd(view);
	}

	@Override
	public Level getNextLevel() {
		return new Stage2Level11();
	}
}

/*
 * Defines a timed campaign level on a mud background. The player gets small-plane, mine-plane and
 * medium-plane stocks and defends a Team.Player1 Ship ringed by four Bunkers, the same layout
 * Stage2Level11 uses. runScript starts with ground troops, then runs two five-round loops of
 * bombers and attackSub; the second loop adds heavyBombers. Two player reinforcements come between
 * the loops. It closes with troopers from six directions and one artillery call. getPreviousLevel
 * and getNextLevel link it to Stage2Level8 and Stage2Level10.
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
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class Stage2Level9 extends Level {

	public Stage2Level9() {
		super(R.drawable.background_mud);
	}

	@Override
	public String getLevelCode() {
		return "S02L09";
	}

	@Override
	public String getTitle(Context context) {
		return formatTitle(context, 8);
	}

	@Override
	protected Level getPreviousLevel() {
		return new Stage2Level8();
	}
	
	@Override
	public List createSpawns(Context context) {
		List planes = new ArrayList();
		planes.add(new UnitStock(SmallPlane.class, 4, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		planes.add(new UnitStock(MinePlane.class, 1, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
		planes.add(new UnitStock(MediumPlane.class, 1, 6,BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));
		return planes;
	}

	/**
	 * The Ship sits at the integer centre (width/2, height/2), and the Bunkers sit on the four
	 * corners at plus or minus offset, where offset = (int)(house width / 2.5). For a 1081 by 1921
	 * view with offset 40, the centre truncates to (540,960) and the Bunkers sit at x 500 or 580
	 * and y 920 or 1000.
	 */
	@Override
	public List createObjects(Context context, int width, int height) {
		List buildings = new ArrayList();
		Bitmap buildingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		int offset = (int)(buildingBitmap.getWidth()/2.5);
		buildings.add(new Ship(context, new PointF(width/2, height/2), Team.Player1));
		buildings.add(new Bunker(context, new PointF(width/2-offset, height/2-offset), Team.Player1));	
		buildings.add(new Bunker(context, new PointF(width/2-offset, height/2+offset), Team.Player1));
		buildings.add(new Bunker(context, new PointF(width/2+offset, height/2-offset), Team.Player1));
		buildings.add(new Bunker(context, new PointF(width/2+offset, height/2+offset), Team.Player1));
		return buildings;
	}

	@Override
	public boolean isTimed() {
		return true;
	}

	/**
	 * The sleep values total 134000 before waitForEnd, and the two loops supply 40000 and 60000 of
	 * that. InterruptedException is not caught, so an interrupt ends the script where it occurs.
	 */
	@Override
	public void runScript(GameView view) throws InterruptedException {
		sleep(2000, view);
		
		groundTroops(view, top, Team.Computer);
		sleep(4000, view);
		
		groundTroops(view, bottom, Team.Computer);
		sleep(5000, view);
		
		troopersInfantry(view, bottomLeft, Team.Computer);
		groundTroops(view, bottom, Team.Computer);
		troopersInfantry(view, bottomRight, Team.Computer);
		sleep(4000, view);
		
		for (int i=0; i<5; i++) {
			bomber(view, Team.Computer);
			sleep(4000, view);
			
			attackSub(view, Team.Computer);
			sleep(4000, view);
		}
		sleep(2000, view);
		
		// Two Team.Player1 reinforcement calls run back to back with no sleep between them. They
		// come between the two loops.
		reinforcements(view, Team.Player1);
		reinforcements(view, Team.Player1);
		sleep(4000, view);

		for (int i=0; i<5; i++) {
			bomber(view, Team.Computer);
			sleep(4000, view);
			
			attackSub(view, Team.Computer);
			sleep(4000, view);
			
			heavyBombers(view, Team.Computer);
			sleep(4000, view);
		}
		sleep(5000, view);
		
		// Six directions at once: troopersInfantry on the four corners and groundTroops at top and
		// bottom, followed by an 8000 pause.
		troopersInfantry(view, bottomLeft, Team.Computer);
		groundTroops(view, bottom, Team.Computer);
		troopersInfantry(view, bottomRight, Team.Computer);
		troopersInfantry(view, topLeft, Team.Computer);
		groundTroops(view, top, Team.Computer);
		troopersInfantry(view, topRight, Team.Computer);
		sleep(8000, view);
		
		artillery(view, bottom, Team.Computer);
		
		waitForEnd(view);
	}

	@Override
	public Level getNextLevel() {
		return new Stage2Level10();
	}
}

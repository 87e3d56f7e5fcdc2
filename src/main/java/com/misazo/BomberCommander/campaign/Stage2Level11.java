/*
 * Defines a timed campaign level on a snow background drawn with a black background colour. The
 * player gets mine-plane and large-plane stocks and defends a Team.Player1 Ship ringed by four
 * Bunkers at the screen centre. runScript interleaves Team.Computer waves with three five-round
 * loops, and two of those loops grant Team.Player1 reinforcements. It closes with simultaneous
 * attacks from every side before waitForEnd. getNextLevel links this level to SnowLevel12.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class Stage2Level11 extends Level {

	public Stage2Level11() {
		super(R.drawable.background_snow);
	}

	@Override
	public String getLevelCode() {
		return "S02L11";
	}

	@Override
	public String getTitle(Context context) {
		return formatTitle(context, 10);
	}

	@Override
	protected Level getPreviousLevel() {
		return new Stage2Level10();
	}
	
	@Override
	public List createSpawns(Context context) {
		List planes = new ArrayList();
		planes.add(new UnitStock(MinePlane.class, 1, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
		planes.add(new UnitStock(LargePlane.class, 2, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));
		return planes;
	}

	/**
	 * The house bitmap is decoded only to measure its width. offset = (int)(width/2.5) truncates,
	 * so a 101-pixel bitmap gives 40. With a 1080 by 1920 view, the Ship sits at (540,960) and the
	 * Bunkers at (500,920), (500,1000), (580,920) and (580,1000), one on each diagonal corner.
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
	 * The sleep values total 175000 before waitForEnd, and the three loops supply 40000, 45000 and
	 * 60000 of that. An InterruptedException from any call is not caught and ends the script at
	 * that point.
	 */
	@Override
	public void runScript(GameView view) throws InterruptedException {
		sleep(2000, view);
		sendFightersIn(view, bottom, Team.Computer);
		sleep(4000, view);
		sendFightersIn(view, top, Team.Computer);
		sleep(4000, view);
		
		// Each of the five rounds takes 8000: one oneScannerSite call and one fighters call, each
		// followed by 4000.
		for (int i=0; i<5; i++) {
			oneScannerSite(view, Team.Computer);
			sleep(4000, view);
			
			fighters(view, Team.Computer);
			sleep(4000, view);
		}
		
		sendFightersIn(view, top, Team.Computer);
		sendFightersIn(view, bottom, Team.Computer);
		sendFightersIn(view, left, Team.Computer);
		sendFightersIn(view, right, Team.Computer);
		sleep(4000, view);
		
		// Each round ends with reinforcements for Team.Player1. That gives five here and five more
		// in the last loop.
		for (int i=0; i<5; i++) {
			attackSub(view, Team.Computer);
			sleep(3000, view);
			
			heavyTanks(view, Team.Computer);
			sleep(3000, view);
			
			reinforcements(view, Team.Player1);
			sleep(3000, view);
		}
		sleep(2000, view);
		
		// Four sendFightersIn calls with no sleep between them come from all four sides together.
		// The pattern repeats below, once using the four diagonal corners instead.
		sendFightersIn(view, top, Team.Computer);
		sendFightersIn(view, bottom, Team.Computer);
		sendFightersIn(view, left, Team.Computer);
		sendFightersIn(view, right, Team.Computer);
		sleep(2000, view);
		
		v1Rockets(view, top, Team.Computer);
		v1Rockets(view, bottom, Team.Computer);
		v1Rockets(view, left, Team.Computer);
		v1Rockets(view, right, Team.Computer);
		sleep(2000, view);
		
		aaTank(view, top, Team.Computer);
		aaTank(view, bottom, Team.Computer);
		aaTank(view, left, Team.Computer);
		aaTank(view, right, Team.Computer);
		sleep(4000, view);

		for (int i=0; i<5; i++) {
			weaponSite(view, Team.Computer);
			sleep(3000, view);
			
			fighters(view, Team.Computer);
			sleep(3000, view);
			
			fighters(view, Team.Computer);
			sleep(3000, view);
			
			reinforcements(view, Team.Player1);
			sleep(3000, view);
		}
		sleep(2000, view);
		
		sendFightersIn(view, top, Team.Computer);
		sendFightersIn(view, bottom, Team.Computer);
		sendFightersIn(view, left, Team.Computer);
		sendFightersIn(view, right, Team.Computer);
		sleep(2000, view);
		
		sendFightersIn(view, topLeft, Team.Computer);
		sendFightersIn(view, topRight, Team.Computer);
		sendFightersIn(view, bottomLeft, Team.Computer);
		sendFightersIn(view, bottomRight, Team.Computer);
		sleep(2000, view);
		
		sendFightersIn(view, top, Team.Computer);
		sendFightersIn(view, bottom, Team.Computer);
		sendFightersIn(view, left, Team.Computer);
		sendFightersIn(view, right, Team.Computer);
		
		waitForEnd(view);
	}

	@Override
	public Level getNextLevel() {
		return new SnowLevel12();
	}

	/**
	 * Returns Color.BLACK instead of the base colour. Among Stage2Level6 to Stage2Level11, only
	 * this level overrides it.
	 */
	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}
}

/*
 * Sets up a timed level. createObjects places three Player1 buildings in a triangle around the
 * centre of the play area, createSpawns lists the unit stocks on offer, and runScript plays a
 * fixed timeline of spawns for both teams, separated by pauses and ending in waitForEnd.
 * getPreviousLevel and getNextLevel link to the neighbouring levels by building a new instance on
 * each call. Because runScript runs strictly in sequence, inserting or moving a step shifts the
 * timing of every step after it.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.levels.SandLevel;
import com.misazo.BomberCommander.UnitStock;

import java.util.ArrayList;
import java.util.List;

public class Level01 extends Level {

	public Level01() {
		super(R.drawable.background_grass2);
	}

	@Override
	public List createObjects(Context context, int areaWidth, int areaHeight) {
		List sprites = new ArrayList();
		
		Bitmap house = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		// Only the decoded bitmap's width is used: dividing it by 2.5 and truncating gives the
		// offset, so a width of 100 yields 40 and a width of 99 yields 39.
		int offset = (int)(house.getWidth() / 2.5);
		// Barracks and barn sit one offset above centre and one offset to either side, with the
		// depot one offset below. In an 800 by 480 area with offset 40 they land at (440,200),
		// (360,200) and (400,280).
		Barracks barracks = new Barracks(context, new PointF(areaWidth/2 + offset, areaHeight/2 - offset), Team.Player1);
		Barn barn = new Barn(context, new PointF(areaWidth/2 - offset, areaHeight/2 - offset), Team.Player1);	
		Depot2 depot = new Depot2(context, new PointF(areaWidth/2, areaHeight/2 + offset), Team.Player1);
		barracks.setAngle(90);
		barn.setAngle(90);
		depot.setAngle(90);
		
		sprites.add(barracks);
		sprites.add(barn);
		sprites.add(depot);
		
		return sprites;
	}

	

	@Override
	public String getTitle(Context context) {
		// Unlike the other levels here, the title comes from getStageTitle, passing 1 and 10.
		return getStageTitle(context, 1, 10);
	}

	@Override
	protected Level getPreviousLevel()
	{
		return new SandLevel();
	}
	
	@Override
	public Level getNextLevel() {
		return new Level02();
	}
	@Override
	public String getLevelCode()
	{
		return "S02L01";
	}
	@Override
	public boolean isTimed() {
		return true;
	}

	@Override
	public List createSpawns(Context context) {
		List result = new ArrayList();
	
		result.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		
		return result;
	}
	
	@Override
	public void runScript(GameView gameView) throws InterruptedException
	{
		pause(2000, gameView);
		spawnFighterAt(gameView,bottom,Team.Player1);
		spawnFighterAt(gameView,left,Team.Player1);
		spawnFighterAt(gameView,right,Team.Player1);
		pause(3000, gameView);
		spawnInterceptorAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnInterceptorAt(gameView,left,Team.Computer);
		pause(4000, gameView);
		spawnInterceptorAt(gameView,right,Team.Computer);
		pause(4000, gameView);
		// The ten computer fighters are spaced by pauses of 2000 each, 20000 in total; the second
		// wave below uses 3000 per fighter, or 30000.
		for(int i = 0; i < 10;i++)
		{
			spawnFighter(gameView,Team.Computer);
			pause(2000, gameView);
		}
		pause(4000, gameView);
		spawnFighterAt(gameView,bottom,Team.Player1);
		spawnFighterAt(gameView,left,Team.Player1);
		spawnFighterAt(gameView,right,Team.Player1);
		pause(6000, gameView);
		spawnInterceptorAt(gameView,top,Team.Computer);
		spawnInterceptorAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		for(int i = 0; i < 10;i++)
		{
			spawnFighter(gameView,Team.Computer);
			pause(3000, gameView);
		}
		pause(4000, gameView);
		spawnScoutAt(gameView,top,Team.Computer);
		spawnScoutAt(gameView,bottom,Team.Computer);
		spawnInterceptorAt(gameView,left,Team.Computer);
		spawnInterceptorAt(gameView,right,Team.Computer);
		waitForEnd(gameView);
	}
}

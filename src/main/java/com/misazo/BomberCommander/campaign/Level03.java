/*
 * Sets up a timed level with three Player1 buildings in a triangle around the centre, a stock of
 * small planes and bombers, and a long scripted timeline in runScript. The script alternates
 * raiders and escorts from fixed sides and gives the player side two fighters midway. It then
 * sends five computer bombers, a final mixed group and waitForEnd. Each step runs only after the
 * previous one returns, and an InterruptedException thrown by any call ends the script at that
 * point.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.UnitStock;

import java.util.ArrayList;
import java.util.List;

public class Level03 extends Level {

	public Level03() {
		super(R.drawable.background_hills2);
	}

	@Override
	public List createObjects(Context context, int areaWidth, int areaHeight) {
		List sprites = new ArrayList();
		
		// Only the width of the house bitmap is used; it sets offset.
		Bitmap house = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		int offset = (int)(house.getWidth() / 2.5);
		// The barracks and barn share the row one offset above centre, and the depot sits one
		// offset below. Offset 40 in a 600 by 400 area gives (340,160), (260,160) and (300,240).
		Barracks barracks = new Barracks(context, new PointF(areaWidth/2 + offset, areaHeight/2 - offset), Team.Player1);
		Barn barn = new Barn(context, new PointF(areaWidth/2 - offset, areaHeight/2 - offset), Team.Player1);	
		Depot2 depot = new Depot2(context, new PointF(areaWidth/2, areaHeight/2 + offset), Team.Player1);
		
		sprites.add(barracks);
		sprites.add(barn);
		sprites.add(depot);
		
		return sprites;
	}

	

	@Override
	public String getTitle(Context context) {
		return formatTitle(context,2);
	}
	@Override
	public String getLevelCode()
	{
		return "S02L03";
	}

	@Override
	protected Level getPreviousLevel()
	{
		return new Level02();
	}
	@Override
	public Level getNextLevel() {
		return new Level04();
	}
	@Override
	public boolean isTimed() {
		return true;
	}

	@Override
	public List createSpawns(Context context) {
		List result = new ArrayList();
	
		result.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		// The bomber stock is added after the small plane stock, so it comes second in the
		// returned list.
		result.add(new UnitStock(BomberPlane.class, 2, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_bomber_0)));
		
		return result;
	}
	@Override
	public void runScript(GameView gameView) throws InterruptedException
	{
		pause(2000, gameView);
		spawnBomberAt(gameView,bottom,Team.Computer);
		pause(5000, gameView);
		spawnEscortAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnEscortAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		// Each raider is followed, after a pause of 2000, by an escort from the same side. The
		// pair on the right is the exception, with the escort first and only 500 between them.
		spawnRaiderAt(gameView,bottom,Team.Computer);
		pause(2000, gameView);
		spawnEscortAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		pause(2000, gameView);
		spawnEscortAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnEscortAt(gameView,right,Team.Computer);
		pause(500, gameView);
		spawnRaiderAt(gameView,right,Team.Computer);
		pause(5000, gameView);

		spawnFighterAt(gameView,bottom,Team.Player1);
		spawnFighterAt(gameView,top,Team.Player1);
		pause(4000, gameView);
		// Five computer bombers, each followed by a pause of 3000, take 15000 of pause in total.
		for(int i = 0; i < 5;i++)
		{
			spawnBomber(gameView,Team.Computer);
			pause(3000, gameView);
		}
		
		pause(4000, gameView);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		pause(2000, gameView);
		spawnEscortAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		pause(2000, gameView);
		spawnEscortAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		spawnRaiderAt(gameView,top,Team.Computer);
		pause(2000, gameView);
		spawnEscortAt(gameView,bottom,Team.Computer);
		spawnEscortAt(gameView,top,Team.Computer);
		waitForEnd(gameView);
	}
}

/*
 * Sets up a level on the snow background with five Player1 buildings placed in a cross: a bunker
 * at the centre and the others a third of the way in from an edge. createSpawns offers small, mine
 * and medium plane stocks. runScript repeats rounds of single computer spawns followed by a
 * squadron, broken up by raider groups from the corners and sides. It closes with raiders,
 * interceptors and a scout before waitForEnd. getPreviousLevel returns a SnowLevel, getNextLevel
 * returns null, and the background colour is overridden to black.
 */
package com.misazo.BomberCommander.levels;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;
import com.misazo.BomberCommander.UnitStock;

import java.util.ArrayList;
import java.util.List;

public class Level12 extends Level {

	public Level12() {
		super(R.drawable.background_snow);
	}

	@Override
	public String getLevelCode()
	{
		return "S01L12";
	}
	@Override
	public List createObjects(Context context, int areaWidth, int areaHeight) {
		List sprites = new ArrayList();
		
		sprites.add(new Bunker(context, new PointF(areaWidth/2, areaHeight/2), Team.Player1));
		// Positions rely on integer division. In an 800 by 480 area the barracks lands at
		// (400,160) and the barn at (266,240). The depot lands at 800/3*2 = 532 across, and the
		// ship at 480/3*2 = 320 down.
		sprites.add(new Barracks(context, new PointF(areaWidth/2, areaHeight/3), Team.Player1));
		sprites.add(new Barn(context, new PointF(areaWidth/3, areaHeight/2), Team.Player1));
		sprites.add(new Depot2(context, new PointF(areaWidth/3*2, areaHeight/2), Team.Player1));		
		sprites.add(new Ship(context, new PointF(areaWidth/2, areaHeight/3*2), Team.Player1));
		
		
		return sprites;
	}

	

	@Override
	public String getTitle(Context context) {
		return formatTitle(context,11);
	}
	@Override
	protected Level getPreviousLevel()
	{
		return new SnowLevel();
	}
	
	@Override
	public Level getNextLevel() {
		// No following level is given, so callers receive null from this method.
		return null;
	}

	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	public List createSpawns(Context context) {
		List result = new ArrayList();
	
		result.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		result.add(new UnitStock(MinePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
		result.add(new UnitStock(MediumPlane.class, 1, 6, BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));
		
		return result;
	}
	@Override
	public void runScript(GameView gameView) throws InterruptedException
	{
		// Each of the five rounds waits 4000, then spawns three scouts with 1000 before each,
		// waits 3000, spawns a squadron and waits 1000. One round totals 11000 of pause and the
		// loop 55000.
		for(int i = 0; i < 5; i++)
		{
			pause(4000, gameView);
			for(int j = 0; j < 3; j++)
			{
				pause(1000, gameView);
				spawnScout(gameView, Team.Computer);
			}
			pause(3000, gameView);
			spawnSquadron(gameView, Team.Computer);
			pause(1000, gameView);
		}
		pause(4000, gameView);
		spawnRaiderAt(gameView,topRight,Team.Computer);
		spawnRaiderAt(gameView,bottomLeft,Team.Computer);
		
		pause(4000, gameView);
		spawnRaiderAt(gameView,topLeft,Team.Computer);
		spawnRaiderAt(gameView,bottomRight,Team.Computer);
		
		// This has the same round shape as above, with fighters in place of scouts, run three
		// times for 33000 of pause.
		for(int i = 0; i < 3; i++)
		{
			pause(4000, gameView);
			for(int j = 0; j < 3; j++)
			{
				pause(1000, gameView);
				
				spawnFighter(gameView,Team.Computer);
			}
			pause(3000, gameView);
			spawnSquadron(gameView, Team.Computer);
			pause(1000, gameView);
		}
		pause(4000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		spawnRaiderAt(gameView,left,Team.Computer);
		spawnRaiderAt(gameView,right,Team.Computer);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		
		for(int i = 0; i < 3; i++)
		{
			pause(4000, gameView);
			for(int j = 0; j < 3; j++)
			{
				pause(1000, gameView);
				spawnFighter(gameView,Team.Computer);	
			}
			pause(3000, gameView);
			spawnSquadron(gameView, Team.Computer);
			pause(1000, gameView);
		}
		pause(4000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		spawnRaiderAt(gameView,left,Team.Computer);
		spawnRaiderAt(gameView,right,Team.Computer);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		// Interceptors join from the four corners in the same step as the four side raiders.
		spawnInterceptorAt(gameView,topRight,Team.Computer);
		spawnInterceptorAt(gameView,bottomLeft,Team.Computer);
		spawnInterceptorAt(gameView,topLeft,Team.Computer);
		spawnInterceptorAt(gameView,bottomRight,Team.Computer);
		
		
		pause(8000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		spawnRaiderAt(gameView,left,Team.Computer);
		spawnRaiderAt(gameView,right,Team.Computer);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		spawnInterceptorAt(gameView,topRight,Team.Computer);
		spawnInterceptorAt(gameView,bottomLeft,Team.Computer);
		spawnInterceptorAt(gameView,topLeft,Team.Computer);
		spawnInterceptorAt(gameView,bottomRight,Team.Computer);		
		pause(8000, gameView);
		// A single scout, placed by spawnScout rather than at a named side, is the last spawn
		// before waitForEnd.
		spawnScout(gameView, Team.Computer);
		waitForEnd(gameView);
		
	}
}

/*
 * Sets up a timed level with four Player1 buildings in a two by two grid, a stock list of small
 * and mine planes, and a scripted timeline of spawns for both teams. runScript issues its spawns
 * and pauses in order and finishes with waitForEnd, so the position of each line fixes when its
 * units appear. getPreviousLevel and getNextLevel return new Level01 and Level03 objects, chaining
 * this level between them.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;
import com.misazo.BomberCommander.UnitStock;

import java.util.ArrayList;
import java.util.List;

public class Level02 extends Level {

	public Level02() {
		super(R.drawable.background_fields);
	}

	@Override
	public List createObjects(Context context, int areaWidth, int areaHeight) {
		List sprites = new ArrayList();
		
		Bitmap house = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		int offset = (int)(house.getWidth() / 2.5);
		// Rows sit at one third and two thirds of the height, and columns one offset either side
		// of centre. With a height of 800, areaHeight/3*2 is 266*2 = 532 rather than 533, because
		// the integer division happens first.
		Barracks barracks = new Barracks(context, new PointF(areaWidth/2 + offset, areaHeight/3), Team.Player1);
		Barn barn = new Barn(context, new PointF(areaWidth/2 - offset, areaHeight/3), Team.Player1);	
		Depot2 depot = new Depot2(context, new PointF(areaWidth/2 + offset, areaHeight/3*2), Team.Player1);
		Ship ship = new Ship(context, new PointF(areaWidth/2 - offset, areaHeight/3*2), Team.Player1);
			
		sprites.add(barracks);
		sprites.add(barn);
		sprites.add(depot);
		sprites.add(ship);
		
		return sprites;
	}

	

	@Override
	public String getTitle(Context context) {
		return formatTitle(context,1);
	}
	@Override
	public String getLevelCode()
	{
		return "S02L02";
	}
	@Override
	protected Level getPreviousLevel()
	{
		return new Level01();
	}
	
	@Override
	public Level getNextLevel() {
		return new Level03();
	}

	@Override
	public boolean isTimed() {
		return true;
	}

	@Override
	public List createSpawns(Context context) {
		List result = new ArrayList();
	
		result.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		// Entries are added in this order, so the returned list holds the small plane stock first
		// and the mine plane stock second.
		result.add(new UnitStock(MinePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
		return result;
	}
	
	@Override
	public void runScript(GameView gameView) throws InterruptedException
	{
		pause(5000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		// Two waves of ten computer fighters follow; the first is spaced by 2000 per fighter and
		// the second by 3000.
		for(int i = 0; i < 10;i++)
		{
			spawnFighter(gameView,Team.Computer);
			pause(2000, gameView);
		}
		pause(4000, gameView);
		spawnFighterAt(gameView,bottom,Team.Player1);
		spawnFighterAt(gameView,top,Team.Player1);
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
		// The final group spawns four interceptors in the same step, one from each side, with no
		// pause between them.
		spawnInterceptorAt(gameView,top,Team.Computer);
		spawnInterceptorAt(gameView,bottom,Team.Computer);
		spawnInterceptorAt(gameView,left,Team.Computer);
		spawnInterceptorAt(gameView,right,Team.Computer);
		waitForEnd(gameView);
	}
}

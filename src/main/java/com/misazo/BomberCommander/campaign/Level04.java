/*
 * Sets up a timed level with four Player1 buildings on the corners of a square around the centre,
 * a stock of small and mine planes, and a scripted spawn timeline. runScript mixes single spawns
 * with two loops of five rounds each. It gives the player side one fighter from the bottom and
 * later one from the top, then ends in waitForEnd. Steps run strictly in sequence, so the pause
 * values fix the spacing between groups.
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

public class Level04 extends Level {

	public Level04() {
		super(R.drawable.background_mud);
	}

	@Override
	public List createObjects(Context context, int areaWidth, int areaHeight) {
		List sprites = new ArrayList();
		
		Bitmap house = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		int offset = (int)(house.getWidth() / 2.5);
		// Each building is one offset from centre on both axes, one per corner. With offset 40 and
		// an 800 by 480 area, the depot lands at (440,280) and the ship at (360,280).
		Barracks barracks = new Barracks(context, new PointF(areaWidth/2 + offset, areaHeight/2 - offset), Team.Player1);
		Barn barn = new Barn(context, new PointF(areaWidth/2 - offset, areaHeight/2 - offset), Team.Player1);	
		Depot2 depot = new Depot2(context, new PointF(areaWidth/2 + offset, areaHeight/2 + offset), Team.Player1);
		Ship ship = new Ship(context, new PointF(areaWidth/2 - offset, areaHeight/2 + offset), Team.Player1);
		
		sprites.add(barracks);
		sprites.add(barn);
		sprites.add(depot);
		sprites.add(ship);
		
		return sprites;
	}

	

	@Override
	public String getTitle(Context context) {
		return formatTitle(context,3);
	}
	@Override
	public String getLevelCode()
	{
		return "S02L04";
	}
	@Override
	protected Level getPreviousLevel()
	{
		return new Level03();
	}
	
	@Override
	public Level getNextLevel() {
		return new Level05();
	}
	@Override
	public boolean isTimed() {
		return true;
	}
	
	@Override
	public List createSpawns(Context context) {
		List result = new ArrayList();
	
		result.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		result.add(new UnitStock(MinePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
		
		return result;
	}
	@Override
	public void runScript(GameView gameView) throws InterruptedException
	{
		pause(5000, gameView);
		spawnMineLayerAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		// Each of the five rounds spawns a bomber and then a fighter, each followed by a pause of
		// 2000, so one round accounts for 4000 and the loop for 20000.
		for(int i = 0; i < 5;i++)
		{
			spawnBomber(gameView,Team.Computer);
			pause(2000, gameView);
			spawnFighter(gameView,Team.Computer);
			pause(2000, gameView);
		}
		pause(5000, gameView);
		spawnFighterAt(gameView,bottom,Team.Player1);
		pause(4000, gameView);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		spawnRaiderAt(gameView,top,Team.Computer);
		pause(2000, gameView);
		spawnEscortAt(gameView,bottom,Team.Computer);
		spawnEscortAt(gameView,top,Team.Computer);
		pause(5000, gameView);
		spawnFighterAt(gameView,top,Team.Player1);
		pause(4000, gameView);
		// The second loop has the same 4000 per round but swaps the fighter for a mine plane.
		for(int i = 0; i < 5;i++)
		{
			spawnBomber(gameView,Team.Computer);
			pause(2000, gameView);
			spawnMinePlane(gameView,Team.Computer);
			pause(2000, gameView);
		}
		pause(4000, gameView);
		// The closing group sends raiders from left and right and escorts from bottom and top
		// together, with no pause before waitForEnd.
		spawnRaiderAt(gameView,left,Team.Computer);
		spawnRaiderAt(gameView,right,Team.Computer);
		spawnEscortAt(gameView,bottom,Team.Computer);
		spawnEscortAt(gameView,top,Team.Computer);
		waitForEnd(gameView);
		
	}
}

/*
 * Sets up a timed level in which a Player1 ship at the exact centre is ringed by four Player1
 * bunkers, one offset out on each diagonal. createSpawns offers small, mine and medium plane
 * stocks. runScript drives a fixed sequence of computer gunships, heavy planes, mine planes,
 * raiders, mine layers and squadrons, giving the player side fighters twice along the way. Every
 * call in runScript waits for the previous one and the script ends with waitForEnd; getNextLevel
 * leads to Stage2Level6.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Ship;
import com.misazo.BomberCommander.UnitStock;

import java.util.ArrayList;
import java.util.List;

public class Level05 extends Level {

	public Level05() {
		super(R.drawable.background_sand);
	}

	@Override
	public List createObjects(Context context, int areaWidth, int areaHeight) {
		List sprites = new ArrayList();
		
		Bitmap house = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
		// The house bitmap is decoded only so its width can set the bunker spacing; for example, a
		// width of 120 divided by 2.5 gives an offset of 48.
		int offset = (int)(house.getWidth() / 2.5);
		
		sprites.add(new Ship(context, new PointF(areaWidth/2, areaHeight/2), Team.Player1));
		// The four bunkers take every sign combination of plus or minus offset. With offset 48 and
		// a 600 by 400 area they sit at (252,152), (252,248), (348,152) and (348,248), around the
		// ship at (300,200).
		sprites.add(new Bunker(context, new PointF(areaWidth/2 - offset, areaHeight/2 - offset), Team.Player1));
		sprites.add(new Bunker(context, new PointF(areaWidth/2 - offset, areaHeight/2 + offset), Team.Player1));
		sprites.add(new Bunker(context, new PointF(areaWidth/2 + offset, areaHeight/2 - offset), Team.Player1));
		sprites.add(new Bunker(context, new PointF(areaWidth/2 + offset, areaHeight/2 + offset), Team.Player1));
		
		return sprites;
	}

	

	@Override
	public String getTitle(Context context) {
		return formatTitle(context,4);
	}
	@Override
	public String getLevelCode()
	{
		return "S02L05";
	}
	@Override
	protected Level getPreviousLevel()
	{
		return new Level04();
	}
	
	@Override
	public Level getNextLevel() {
		return new Stage2Level6();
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
		// List order follows the add order: small, then mine, then medium plane stock.
		result.add(new UnitStock(MediumPlane.class, 1, 6, BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));
		
		return result;
	}
	@Override
	public void runScript(GameView gameView) throws InterruptedException
	{
		pause(5000, gameView);
		spawnGunshipAt(gameView,top,Team.Computer);
		pause(4000, gameView);
		spawnGunshipAt(gameView,bottom,Team.Computer);
		pause(4000, gameView);
		// Five rounds each spawn a heavy plane and a mine plane with a pause of 4000 after each,
		// 40000 of pause in all before the raiders.
		for(int i = 0; i < 5;i++)
		{
			spawnHeavyPlane(gameView,Team.Computer);
			pause(4000, gameView);
			spawnMinePlane(gameView,Team.Computer);
			pause(4000, gameView);
		}
		spawnRaiderAt(gameView,top,Team.Computer);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		spawnRaiderAt(gameView,left,Team.Computer);
		spawnRaiderAt(gameView,right,Team.Computer);
		pause(6000, gameView);
		// Four player fighters arrive, one from each side, between the raider group and the mine
		// layer group.
		spawnFighterAt(gameView,bottom,Team.Player1);
		spawnFighterAt(gameView,top,Team.Player1);
		spawnFighterAt(gameView,left,Team.Player1);
		spawnFighterAt(gameView,right,Team.Player1);
		pause(6000, gameView);
		spawnMineLayerAt(gameView,top,Team.Computer);
		spawnMineLayerAt(gameView,bottom,Team.Computer);
		spawnMineLayerAt(gameView,left,Team.Computer);
		spawnMineLayerAt(gameView,right,Team.Computer);
		pause(4000, gameView);
		// This loop pairs a squadron with a mine plane, each followed by a pause of 3000, so five
		// rounds add 30000.
		for(int i = 0; i < 5;i++)
		{
			spawnSquadron(gameView,Team.Computer);
			pause(3000, gameView);
			spawnMinePlane(gameView,Team.Computer);
			pause(3000, gameView);
		}
		pause(4000, gameView);
		spawnFighterAt(gameView,left,Team.Player1);
		spawnFighterAt(gameView,right,Team.Player1);
		pause(2000, gameView);
		spawnRaiderAt(gameView,top,Team.Computer);
		spawnRaiderAt(gameView,bottom,Team.Computer);
		spawnRaiderAt(gameView,left,Team.Computer);
		spawnRaiderAt(gameView,right,Team.Computer);
		pause(2000, gameView);
		// The last wave repeats the four-sided mine layer group, with no pause between it and
		// waitForEnd.
		spawnMineLayerAt(gameView,top,Team.Computer);
		spawnMineLayerAt(gameView,bottom,Team.Computer);
		spawnMineLayerAt(gameView,left,Team.Computer);
		spawnMineLayerAt(gameView,right,Team.Computer);
		waitForEnd(gameView);
	}
}

/*
 * Defines a timed campaign level on a fields background. The player gets small-plane, mine-plane
 * and medium-plane stocks and defends the same four-building square used by Stage2Level6 and
 * Stage2Level8. runScript fires weapon sites and then runs two five-round loops of large planes
 * and fighters; the second loop also grants Team.Player1 reinforcements each round. It ends with
 * side weapon sites and artillery before waitForEnd. The previous/next chain places it between
 * Stage2Level6 and Stage2Level8.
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
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class Stage2Level7 extends Level {
	
	public Stage2Level7() {
		super(R.drawable.background_fields);
	}

	@Override
	public String getLevelCode() {
		return "S02L07";
	}
	
	@Override
	public String getTitle(Context context) {
		return formatTitle(context, 6);
	}

	@Override
	protected Level getPreviousLevel() {
		return new Stage2Level6();
	}
	
	/**
	 * The MediumPlane entry is the only one with 6 as its third argument and the planes_medium
	 * bitmap. The other two entries pass 1 there.
	 */
	@Override
	public List createSpawns(Context context) {
		List planes = new ArrayList();
		planes.add(new UnitStock(SmallPlane.class, 4, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
		planes.add(new UnitStock(MinePlane.class, 1, 1,BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
		planes.add(new UnitStock(MediumPlane.class, 1, 6,BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));
		return planes;
	}

	/**
	 * This is the same corner layout as Stage2Level6. offset = (int)(house width / 2.5), so 100
	 * pixels gives 40. On a 1080 by 1920 view, Barracks lands at (580,920), Barn at (500,920),
	 * Depot2 at (580,1000) and Ship at (500,1000).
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
	 * The sleep values total 111000 before waitForEnd: 10000 at the start, 40000 and 45000 from
	 * the two loops, and gaps of 6000, 4000, 4000 and 2000.
	 */
	@Override
	public void runScript(GameView view) throws InterruptedException {
		sleep(2000, view);
		
		fireWeaponSites(view, top, Team.Computer);
		sleep(4000, view);

		fireWeaponSites(view, bottom, Team.Computer);
		sleep(4000, view);
		
		for (int i=0; i<5; i++) {
			largePlanes(view, Team.Computer);
			sleep(4000, view);
			
			fighters(view, Team.Computer);
			sleep(4000, view);
		}
		
		fireWeaponSites(view, top, Team.Computer);
		fireWeaponSites(view, bottom, Team.Computer);
		sleep(6000, view);
		
		interceptorPlanes(view, left, Team.Player1);
		interceptorPlanes(view, right, Team.Player1);
		sleep(4000, view);
		
		
		// Each round here takes 9000 and ends with Team.Player1 reinforcements, five in all.
		for (int i=0; i<5; i++) {
			largePlanes(view, Team.Computer);
			sleep(3000, view);
			
			fighters(view, Team.Computer);
			sleep(3000, view);
			
			reinforcements(view, Team.Player1);
			sleep(3000, view);
		}
		sleep(4000, view);
		
		
		// The weapon sites now come from left and right, after the earlier top and bottom pairs.
		// The closing artillery goes straight into waitForEnd with no sleep.
		fireWeaponSites(view, left, Team.Computer);
		fireWeaponSites(view, right, Team.Computer);
		sleep(2000, view);
		
		artillery(view, top, Team.Computer);
		artillery(view, bottom, Team.Computer);
			
		waitForEnd(view);
	}

	@Override
	public Level getNextLevel() {
		return new Stage2Level8();
	}
}

/*
 * Places four Player1 buildings on the corners of a square around the screen centre and stocks
 * small planes and mine planes for the player. The script opens with a mix of small and medium
 * planes and then sends only Computer bombers. No allies or reinforcements are spawned. The level
 * links back to WaterLevel3 and forward to WaterLevel5.
 */
package com.misazo.BomberCommander.level.water;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.CommandCenter;
import com.misazo.BomberCommander.unit.building.Depot;
import com.misazo.BomberCommander.unit.building.Factory;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

public class WaterLevel4 extends Level {
    public WaterLevel4() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L04";
    }

    @Override
    public String getTitle(final Context context) {
        return formatTitle(context, 3);
    }

    @Override
    public List createObjects(final Context context, final int width,
                              final int height) {
        List list = new ArrayList();
        Resources resources = context.getResources();
        // Four buildings fill the corners of a square with side 2 * offset around the screen
        // centre, and nothing sits at the centre. A 64-pixel sprite at 800x480 gives depot (432,
        // 208), silo (368, 208), factory (432, 272) and command centre (368, 272).
        int offset = BitmapFactory.decodeResource(resources,
                R.drawable.building_house1_0).getWidth() / 2;
        list.add(new Depot(context, new PointF(width / 2 + offset,
                height / 2 - offset), Team.Player1));
        list.add(new Silo(context, new PointF(width / 2 - offset, height / 2
                - offset), Team.Player1));
        list.add(new Factory(context, new PointF(width / 2 + offset,
                height / 2 + offset), Team.Player1));
        // The command centre takes the bottom-left corner, so in list order the buildings sit
        // top-right, top-left, bottom-right and bottom-left.
        list.add(new CommandCenter(context, new PointF(width / 2 - offset,
                height / 2 + offset), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new WaterLevel3();
    }

    @Override
    public List createSpawns(final Context context) {
        List list = new ArrayList();
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        // The mine-plane stock uses plane_mine_small as its icon, the same drawable SnowLevel12
        // uses for its MinePlane stock.
        list.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_mine_small)));
        return list;
    }

    @Override
    public void runScript(final GameView gameView)
            throws InterruptedException {
        pause(2000, gameView);
        // Like WaterLevel2, the script opens with a medium plane from BOTTOM and then one from
        // TOP, here 3000 apart instead of 5000.
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        pause(3000, gameView);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        // Each of eight passes sends two small planes at the same moment and then a medium plane.
        // The loop adds sixteen small and eight medium planes over 48000 of pauses.
        for (int i = 0; i < 8; i++) {
            pause(3000, gameView);
            spawnSmallPlane(gameView, Team.Computer);
            spawnSmallPlane(gameView, Team.Computer);
            pause(3000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        spawnBomberAt(gameView, BOTTOM, Team.Computer);
        spawnBomberAt(gameView, TOP, Team.Computer);
        pause(5000, gameView);
        spawnBomberAt(gameView, LEFT, Team.Computer);
        spawnBomberAt(gameView, RIGHT, Team.Computer);
        // After bombers from each pair of opposite edges, eight passes send two bombers each,
        // sixteen in total, spaced 5000 and then 3000.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnBomber(gameView, Team.Computer);
            pause(3000, gameView);
            spawnBomber(gameView, Team.Computer);
        }
        pause(5000, gameView);
        // Two identical rings of four bombers, one from each edge, close the script 5000 apart.
        spawnBomberAt(gameView, TOP, Team.Computer);
        spawnBomberAt(gameView, BOTTOM, Team.Computer);
        spawnBomberAt(gameView, LEFT, Team.Computer);
        spawnBomberAt(gameView, RIGHT, Team.Computer);
        pause(5000, gameView);
        spawnBomberAt(gameView, TOP, Team.Computer);
        spawnBomberAt(gameView, BOTTOM, Team.Computer);
        spawnBomberAt(gameView, LEFT, Team.Computer);
        spawnBomberAt(gameView, RIGHT, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        return new WaterLevel5();
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

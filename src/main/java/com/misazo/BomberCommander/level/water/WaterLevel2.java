/*
 * Lays out five Player1 houses in an X around the screen centre, stocks small planes only, and
 * scripts two long loops of Computer medium and small planes. The spacing is one full house-sprite
 * width, twice the half-width step used in WaterLevel1, WaterLevel3 and WaterLevel4. The level
 * links back to WaterLevel1 and forward to WaterLevel3.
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
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.House;

import java.util.ArrayList;
import java.util.List;

public class WaterLevel2 extends Level {
    public WaterLevel2() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L02";
    }

    @Override
    public String getTitle(final Context context) {
        // The 1 passed is one below the level number in S03L02, the same offset the later water
        // levels keep.
        return formatTitle(context, 1);
    }

    @Override
    public List createObjects(final Context context, final int width,
                              final int height) {
        List list = new ArrayList();
        Resources resources = context.getResources();
        // This uses the full sprite width, not half. Four houses sit one offset diagonally from a
        // centre house. A 64-pixel sprite at 800x480 gives (336, 176), (464, 176), (400, 240),
        // (336, 304) and (464, 304).
        int offset = BitmapFactory.decodeResource(resources,
                R.drawable.building_house1_0).getWidth();
        list.add(new House(context, new PointF(width / 2 - offset,
                height / 2 - offset), Team.Player1));
        list.add(new House(context, new PointF(width / 2 + offset,
                height / 2 - offset), Team.Player1));
        list.add(new House(context, new PointF(width / 2, height / 2),
                Team.Player1));
        list.add(new House(context, new PointF(width / 2 - offset,
                height / 2 + offset), Team.Player1));
        list.add(new House(context, new PointF(width / 2 + offset,
                height / 2 + offset), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new WaterLevel1();
    }

    @Override
    public List createSpawns(final Context context) {
        List list = new ArrayList();
        // A new bitmap is decoded on each call; this stock matches WaterLevel1's small-plane
        // entry.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        return list;
    }

    @Override
    public void runScript(final GameView gameView)
            throws InterruptedException {
        // The script opens with one medium plane from BOTTOM and one from TOP, and it repeats that
        // pair as a single burst after each loop.
        pause(2000, gameView);
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        pause(5000, gameView);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        // Each of eight passes waits 5000, sends a medium plane, waits 3000 and sends a small
        // plane. That gives eight of each and 64000 of pauses in total.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
            pause(3000, gameView);
            spawnSmallPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        // The second loop keeps the same timing but swaps the small plane for a second medium
        // plane, so it adds sixteen medium planes.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
            pause(3000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        return new WaterLevel3();
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

/*
 * Sets up the last water level shown: three closely spaced Player1 houses, stocks of small and
 * medium planes, and a script built from Computer plane groups, small planes and fast planes, with
 * a single Player1 ally. The house spacing uses a smaller fraction of the sprite width than the
 * other water levels. The level links back to WaterLevel4 and forward to Stage03Level06.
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
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.House;

import java.util.ArrayList;
import java.util.List;

public class WaterLevel5 extends Level {
    public WaterLevel5() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L05";
    }

    @Override
    public String getTitle(final Context context) {
        return formatTitle(context, 4);
    }

    @Override
    public List createObjects(final Context context, final int width,
                              final int height) {
        List list = new ArrayList();
        Resources resources = context.getResources();
        // Dividing by 2.5d gives a double that the cast truncates, so a 64-pixel sprite yields
        // 25.6 and offset is 25. That is 0.4 of the sprite width, tighter than the other
        // water levels.
        int offset = (int) (BitmapFactory.decodeResource(resources,
                R.drawable.building_house1_0).getWidth() / 2.5d);
        // Three houses form a V: two at (±offset, -offset) from the centre and one at the centre.
        // At 800x480 with offset 25 they sit at (425, 215), (375, 215) and (400, 240).
        list.add(new House(context, new PointF(width / 2 + offset,
                height / 2 - offset), Team.Player1));
        list.add(new House(context, new PointF(width / 2 - offset, height / 2
                - offset), Team.Player1));
        list.add(new House(context, new PointF(width / 2, height / 2),
                Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new WaterLevel4();
    }

    @Override
    public List createSpawns(final Context context) {
        List list = new ArrayList();
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        // The medium-plane stock uses the planes_medium drawable and passes 1 and 6, while every
        // other stock in these files passes 1 as its third argument.
        list.add(new UnitStock(MediumPlane.class, 1, 6, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.planes_medium)));
        return list;
    }

    @Override
    public void runScript(final GameView gameView)
            throws InterruptedException {
        pause(2000, gameView);
        // Plane groups open from BOTTOM and then TOP; these are the only spawnPlaneGroupAt calls
        // among the water levels.
        spawnPlaneGroupAt(gameView, BOTTOM, Team.Computer);
        pause(3000, gameView);
        spawnPlaneGroupAt(gameView, TOP, Team.Computer);
        // Each of eight passes sends two small planes and then one fast plane, 3000 apart, for
        // sixteen small and eight fast planes.
        for (int i = 0; i < 8; i++) {
            pause(3000, gameView);
            spawnSmallPlane(gameView, Team.Computer);
            pause(3000, gameView);
            spawnSmallPlane(gameView, Team.Computer);
            pause(3000, gameView);
            spawnFastPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        // Two bursts, 5000 apart, each spawn three small planes and a fast plane at the same
        // moment.
        spawnSmallPlane(gameView, Team.Computer);
        spawnSmallPlane(gameView, Team.Computer);
        spawnSmallPlane(gameView, Team.Computer);
        spawnFastPlane(gameView, Team.Computer);
        pause(5000, gameView);
        spawnSmallPlane(gameView, Team.Computer);
        spawnSmallPlane(gameView, Team.Computer);
        spawnSmallPlane(gameView, Team.Computer);
        spawnFastPlane(gameView, Team.Computer);
        pause(5000, gameView);
        // One Player1 ally from TOP is the only friendly spawn, and it arrives just before the
        // last long loop.
        spawnAllyAt(gameView, TOP, Team.Player1);
        // Eight more passes each send a medium plane and then a fast plane, 5000 and 3000 apart.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
            pause(3000, gameView);
            spawnFastPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        spawnMediumPlane(gameView, Team.Computer);
        spawnFastPlane(gameView, Team.Computer);
        pause(5000, gameView);
        spawnMediumPlane(gameView, Team.Computer);
        spawnFastPlane(gameView, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        // Stage03Level06 is built directly, so the forward chain leaves the WaterLevel classes
        // here.
        return new Stage03Level06();
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

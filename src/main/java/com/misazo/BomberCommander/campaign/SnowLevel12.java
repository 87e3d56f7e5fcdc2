/*
 * Sets up a snow-backed level as a subclass of Level. It places five Player1 buildings around the
 * screen centre, grants the player three stocks of planes, and drives the Computer waves and
 * Player1 reinforcements from one long script. Placement and stocks are separate overrides that
 * take a Context and build new lists on each call, while runScript works only through the
 * GameView. getPreviousLevel points back to Stage2Level11, and getNextLevel returns null, so no
 * further level is reached through this class.
 */
package com.misazo.BomberCommander.campaign;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class SnowLevel12 extends Level {
    public SnowLevel12() {
        super(R.drawable.background_snow);
    }

    @Override
    public String getLevelCode() {
        return "S02L12";
    }

    @Override
    public String getTitle(final Context context) {
        // The number passed is one less than the 12 in the level code, the same pattern the water
        // levels follow: S03L02 passes 1 and S03L05 passes 4.
        return formatTitle(context, 11);
    }

    @Override
    public List createObjects(final Context context, final int width,
                              final int height) {
        // Positions use integer division on the screen size. At 800x480 the bunker is at (400,
        // 240), the barracks at (400, 160), the barn at (266, 240), the depot at (532, 240) and
        // the ship at (400, 320).
        List list = new ArrayList();
        list.add(new Bunker(context, new PointF(width / 2, height / 2),
                Team.Player1));
        list.add(new Barracks(context, new PointF(width / 2, height / 3),
                Team.Player1));
        list.add(new Barn(context, new PointF(width / 3, height / 2),
                Team.Player1));
        // width / 3 * 2 divides before it multiplies, so a width of 800 gives 266 * 2 = 532 rather
        // than the 533 that width * 2 / 3 would give.
        list.add(new Depot2(context,
                new PointF(width / 3 * 2, height / 2), Team.Player1));
        list.add(new Ship(context,
                new PointF(width / 2, height / 3 * 2), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new Stage2Level11();
    }

    @Override
    public List createSpawns(final Context context) {
        List list = new ArrayList();
        // Each call decodes a new icon bitmap for every stock. The small, mine and large plane
        // classes are each paired with their own drawable.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        list.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_mine_small)));
        list.add(new UnitStock(LargePlane.class, 1, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_large_0)));
        return list;
    }

    @Override
    public void runScript(final GameView gameView)
            throws InterruptedException {
        // Spawn calls that follow one another with no pause between them happen together; only the
        // pause calls space the waves. The opening sends large planes from each edge in turn.
        pause(2000, gameView);
        spawnLargePlaneAt(gameView, BOTTOM, Team.Computer);
        pause(4000, gameView);
        spawnLargePlaneAt(gameView, TOP, Team.Computer);
        pause(4000, gameView);
        spawnLargePlaneAt(gameView, LEFT, Team.Computer);
        spawnLargePlaneAt(gameView, RIGHT, Team.Computer);
        pause(3000, gameView);
        // Five passes alternate a helicopter and a large plane, with a pause of 3000 after each,
        // so this stretch adds ten Computer units.
        for (int i = 0; i < 5; i++) {
            spawnHelicopter(gameView, Team.Computer);
            pause(3000, gameView);
            spawnLargePlane(gameView, Team.Computer);
            pause(3000, gameView);
        }
        spawnLargePlaneAt(gameView, TOP, Team.Computer);
        spawnLargePlaneAt(gameView, BOTTOM, Team.Computer);
        spawnLargePlaneAt(gameView, LEFT, Team.Computer);
        spawnLargePlaneAt(gameView, RIGHT, Team.Computer);
        pause(3000, gameView);
        // Two rings of four mine planes follow: first from the edge midpoints, then, after another
        // pause, from the four corners.
        spawnMinePlaneAt(gameView, TOP, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM, Team.Computer);
        spawnMinePlaneAt(gameView, LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, RIGHT, Team.Computer);
        pause(3000, gameView);
        spawnMinePlaneAt(gameView, TOP_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, TOP_RIGHT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_RIGHT, Team.Computer);
        pause(10000, gameView);
        // After a pause of 10000, Player1 gets reinforcements from all four sides. These, the
        // later LEFT and RIGHT pair and the one inside the last loop are the only Player1 spawns
        // in the script.
        spawnReinforcementAt(gameView, BOTTOM, Team.Player1);
        spawnReinforcementAt(gameView, TOP, Team.Player1);
        spawnReinforcementAt(gameView, LEFT, Team.Player1);
        spawnReinforcementAt(gameView, RIGHT, Team.Player1);
        pause(10000, gameView);
        // Each of five passes sends one mine plane and two plane groups, so this loop adds five
        // mine planes and ten groups.
        for (int i = 0; i < 5; i++) {
            spawnMinePlane(gameView, Team.Computer);
            pause(2000, gameView);
            spawnPlaneGroup(gameView, Team.Computer);
            pause(2000, gameView);
            spawnPlaneGroup(gameView, Team.Computer);
            pause(3000, gameView);
        }
        pause(4000, gameView);
        spawnReinforcementAt(gameView, LEFT, Team.Player1);
        spawnReinforcementAt(gameView, RIGHT, Team.Player1);
        pause(6000, gameView);
        // The large-plane ring and the two mine-plane rings repeat the earlier pattern: four
        // edges, four edges, then four corners.
        spawnLargePlaneAt(gameView, TOP, Team.Computer);
        spawnLargePlaneAt(gameView, BOTTOM, Team.Computer);
        spawnLargePlaneAt(gameView, LEFT, Team.Computer);
        spawnLargePlaneAt(gameView, RIGHT, Team.Computer);
        pause(3000, gameView);
        spawnMinePlaneAt(gameView, TOP, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM, Team.Computer);
        spawnMinePlaneAt(gameView, LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, RIGHT, Team.Computer);
        pause(3000, gameView);
        spawnMinePlaneAt(gameView, TOP_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, TOP_RIGHT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_RIGHT, Team.Computer);
        pause(10000, gameView);
        // Each of five passes sends two helicopters and then one reinforcement with no named edge,
        // for ten helicopters against five reinforcements.
        for (int i = 0; i < 5; i++) {
            spawnHelicopter(gameView, Team.Computer);
            pause(2000, gameView);
            spawnHelicopter(gameView, Team.Computer);
            pause(3000, gameView);
            spawnReinforcement(gameView, Team.Player1);
            pause(3000, gameView);
        }
        pause(3000, gameView);
        // The finale is three corner rings of four mine planes each, twelve in all, spaced by
        // pauses of 2000, before the script hands off to waitForEnd.
        spawnMinePlaneAt(gameView, TOP_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, TOP_RIGHT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_RIGHT, Team.Computer);
        pause(2000, gameView);
        spawnMinePlaneAt(gameView, TOP_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, TOP_RIGHT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_RIGHT, Team.Computer);
        pause(2000, gameView);
        spawnMinePlaneAt(gameView, TOP_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, TOP_RIGHT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_LEFT, Team.Computer);
        spawnMinePlaneAt(gameView, BOTTOM_RIGHT, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        // No next Level object is built here, so callers get null.
        return null;
    }

    // opaque black
    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

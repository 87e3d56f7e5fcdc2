/*
 * Defines a level with four Player1 buildings in a square around the centre, SmallPlane and
 * MediumPlane stocks, and an infantry-heavy Computer script of trucks, soldiers and commanders.
 * runScript repeats a pattern of three soldiers followed by a commander in three loops with
 * shrinking pauses. Between those loops it sends trucks together with soldiers at named positions.
 * getPreviousLevel and getNextLevel place it after MudLevel and before SnowLevel.
 */
package com.misazo.BomberCommander.levels;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class SandLevel extends Level {

    public SandLevel() {
        super(R.drawable.background_sand);
    }

    @Override
    public String getLevelCode() {
        return "S01L10";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 9);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List result = new ArrayList();

        // The offset is the truncated building bitmap width divided by 2.5. For a decoded width of
        // 90 it is 36, which puts neighbouring buildings 72 apart, centre to centre, on each axis.
        int offset = (int) (BitmapFactory.decodeResource(
                context.getResources(), R.drawable.building_house1_0)
                .getWidth() / 2.5);
        // Relative to (width / 2, height / 2), Barracks sits at (+offset, -offset), Barn at
        // (-offset, -offset), Depot2 at (+offset, +offset) and Ship at (-offset, +offset).
        result.add(new Barracks(context, new PointF((width / 2) + offset,
                (height / 2) - offset), Team.Player1));
        result.add(new Barn(context, new PointF((width / 2) - offset,
                (height / 2) - offset), Team.Player1));
        result.add(new Depot2(context, new PointF((width / 2) + offset,
                (height / 2) + offset), Team.Player1));
        result.add(new Ship(context, new PointF((width / 2) - offset,
                (height / 2) + offset), Team.Player1));

        return result;
    }

    @Override
    protected Level getPreviousLevel() {
        return new MudLevel();
    }

    @Override
    public List createSpawns(Context context) {
        List result = new ArrayList();
        result.add(new UnitStock(SmallPlane.class, 3, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        result.add(new UnitStock(MediumPlane.class, 1, 6, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.planes_medium)));
        return result;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // Three trucks open the script, from bottom, top and bottomRight.
        pause(2000, gameView);
        spawnTruck(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnTruck(gameView, top, Team.Computer);
        pause(5000, gameView);
        spawnTruck(gameView, bottomRight, Team.Computer);
        // Each round pauses 5000, spawns three soldiers 1000 apart, then adds a commander after
        // 2000. The pause arguments add up to 10000 per round and 50000 for the loop, which yields
        // 15 soldiers and 5 commanders.
        for (int i = 0; i < 5; i++) {
            pause(5000, gameView);
            for(int j=0; j<3; j++) {
                pause(1000, gameView);
                spawnSoldier(gameView, Team.Computer);
            }
            pause(2000, gameView);
            spawnCommander(gameView, Team.Computer);
        }

        // This loop runs the same round with a 3000 opening pause, giving 8000 per round and 40000
        // for the five rounds.
        for (int i = 0; i < 5; i++) {
            pause(3000, gameView);
            for(int j=0; j<3; j++) {
                pause(1000, gameView);
                spawnSoldier(gameView, Team.Computer);
            }
            pause(2000, gameView);
            spawnCommander(gameView, Team.Computer);
        }

        // spawnSoldierAt places each soldier at a named position, unlike spawnSoldier, which takes
        // none. These soldiers come in the same step as the truck, with no pause between them.
        pause(5000, gameView);
        spawnTruck(gameView, right, Team.Computer);
        spawnSoldierAt(gameView, top, Team.Computer);
        spawnSoldierAt(gameView, bottom, Team.Computer);

        pause(5000, gameView);
        spawnTruck(gameView, left, Team.Computer);
        spawnSoldierAt(gameView, topRight, Team.Computer);
        spawnSoldierAt(gameView, bottomRight, Team.Computer);
        spawnSoldierAt(gameView, top, Team.Computer);

        // This is the quickest round, with a 2000 opening pause and 1000 before the commander.
        // That makes 6000 per round and 30000 for the loop.
        for (int i = 0; i < 5; i++) {
            pause(2000, gameView);
            for(int j=0; j<3; j++) {
                pause(1000, gameView);
                spawnSoldier(gameView, Team.Computer);
            }
            pause(1000, gameView);
            spawnCommander(gameView, Team.Computer);
        }

        // Two more truck waves follow, each with three positioned soldiers, before waitForEnd.
        pause(5000, gameView);
        spawnTruck(gameView, right, Team.Computer);
        spawnSoldierAt(gameView, topLeft, Team.Computer);
        spawnSoldierAt(gameView, bottomLeft, Team.Computer);
        spawnSoldierAt(gameView, left, Team.Computer);

        pause(5000, gameView);
        spawnTruck(gameView, left, Team.Computer);
        spawnSoldierAt(gameView, topRight, Team.Computer);
        spawnSoldierAt(gameView, bottomRight, Team.Computer);
        spawnSoldierAt(gameView, right, Team.Computer);
        waitForEnd(gameView);

    }

    @Override
    public Level getNextLevel() {
        return new SnowLevel();
    }
}

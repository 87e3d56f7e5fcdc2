/*
 * Defines a level with four Player1 buildings around the centre, three plane stocks, a black
 * background colour and a long Computer script. runScript alternates three identical
 * soldier-and-commander loops with jeep and artillery spells. It ends with jeep bursts on the four
 * sides interleaved with truck bursts on the four corners. Level drives these hooks.
 * getPreviousLevel returns SandLevel and getNextLevel returns Level12.
 */
package com.misazo.BomberCommander.levels;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class SnowLevel extends Level {

    public SnowLevel() {
        super(R.drawable.background_snow);
    }

    @Override
    public String getLevelCode() {
        return "S01L11";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 10);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List result = new ArrayList();

        // This is the same square layout as HillsLevel and SandLevel, with the offset set to the
        // truncated bitmap width divided by 2.5. For example, offset 40 on an 800 by 480 area puts
        // the buildings at x 360 or 440 and y 200 or 280.
        int offset = (int) (BitmapFactory.decodeResource(
                context.getResources(), R.drawable.building_house1_0)
                .getWidth() / 2.5);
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
        return new SandLevel();
    }

    @Override
    public List createSpawns(Context context) {
        List result = new ArrayList();
        // Three stocks are added in list order. Each bitmap is decoded on every call, so calling
        // createSpawns twice produces separate Bitmap objects.
        result.add(new UnitStock(SmallPlane.class, 3, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        result.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_mine_small)));
        result.add(new UnitStock(MediumPlane.class, 1, 6, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.planes_medium)));
        return result;
    }

    /**
     * Nothing is returned and no state is read here, so the order of calls is the whole script. An
     * InterruptedException thrown by any call ends it before waitForEnd.
     */
    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // Each round pauses 4000, spawns three soldiers 1000 apart, pauses 2000 and then spawns
        // one commander. That is 9000 in pause arguments per round and 45000 per loop. The three
        // identical loops produce 45 soldiers and 15 commanders in total.
        for (int i = 0; i < 5; i++) {
            pause(4000, gameView);
            for(int j = 0; j < 3; j++) {
                pause(1000, gameView);
                spawnSoldier(gameView, Team.Computer);
            }
            pause(2000, gameView);
            spawnCommander(gameView, Team.Computer);
        }

        // Two jeep-then-artillery pairs follow, with pause(4000) before each jeep and pause(2000)
        // before each artillery.
        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnArtillery(gameView, Team.Computer);
        pause(4000, gameView);
        spawnJeep(gameView, top, Team.Computer);
        pause(2000, gameView);
        spawnArtillery(gameView, Team.Computer);

        for (int i = 0; i < 5; i++) {
            pause(4000, gameView);
            for(int j = 0; j < 3; j++) {
                pause(1000, gameView);
                spawnSoldier(gameView, Team.Computer);
            }
            pause(2000, gameView);
            spawnCommander(gameView, Team.Computer);
        }

        // Three bursts follow, 4000 apart, each with one jeep on every side and no pause inside a
        // burst.
        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);

        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);

        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);

        for (int i = 0; i < 5; i++) {
            pause(4000, gameView);
            for(int j = 0; j < 3; j++) {
                pause(1000, gameView);
                spawnSoldier(gameView, Team.Computer);
            }
            pause(2000, gameView);
            spawnCommander(gameView, Team.Computer);
        }

        // The closing phase alternates jeep bursts on bottom, top, left and right with truck
        // bursts on the four corners, every pause(4000), three of each, before waitForEnd.
        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);
        pause(4000, gameView);
        spawnTruck(gameView, topLeft, Team.Computer);
        spawnTruck(gameView, topRight, Team.Computer);
        spawnTruck(gameView, bottomLeft, Team.Computer);
        spawnTruck(gameView, bottomRight, Team.Computer);
        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);
        pause(4000, gameView);
        spawnTruck(gameView, topLeft, Team.Computer);
        spawnTruck(gameView, topRight, Team.Computer);
        spawnTruck(gameView, bottomLeft, Team.Computer);
        spawnTruck(gameView, bottomRight, Team.Computer);
        pause(4000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);
        pause(4000, gameView);
        spawnTruck(gameView, topLeft, Team.Computer);
        spawnTruck(gameView, topRight, Team.Computer);
        spawnTruck(gameView, bottomLeft, Team.Computer);
        spawnTruck(gameView, bottomRight, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        return new Level12();
    }

    /**
     * This is the only level among these five that overrides getBackgroundColor, and it returns
     * fully opaque black.
     */
    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }
}

/*
 * First level of its chain: three Player1 buildings across the board's middle, one SmallPlane
 * stock, and a script that sends computer tanks and fighters in five waves, then waits for the
 * game to end. Its code keys the saved results, and because it has no previous level it is always
 * unlocked and all its stocks count as new. FieldsLevel follows it.
 */
package com.misazo.BomberCommander.levels;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaign's first level: small planes against a few tanks and fighters.
 */
public class Level06 extends Level {

    public Level06() {
        super(R.drawable.background_grass2);
    }

    @Override
    public String getLevelCode() {
        // The key prefix under which this level's score, stars and completion are saved;
        // FieldsLevel's unlocking depends on the completed flag stored here.
        return "S01L06";
    }

    @Override
    public String getTitle(Context context) {
        // Index 5 becomes 6 in the title, since formatTitle adds 1.
        return formatTitle(context, 5);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List result = new ArrayList();

        // Integer division is done before the multiply: a width of 802 gives x 200, 400 and 600,
        // all three at height / 2.
        result.add(new Barracks(context, new PointF(width / 4, height / 2),
                Team.Player1));
        result.add(new Barn(context, new PointF(width / 4 * 2, height / 2),
                Team.Player1));
        result.add(new Depot2(context, new PointF(width / 4 * 3, height / 2),
                Team.Player1));

        return result;
    }

    @Override
    protected Level getPreviousLevel() {
        // This is the first level, so there is no previous one.
        return null;
    }

    @Override
    public List createSpawns(Context context) {
        List result = new ArrayList();
        // A new bitmap is decoded from resources on every call, including the calls the next level
        // makes through getNewStocks.
        result.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        return result;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // In game time, the waves come at 2 s (tank at top), 7 s (fighter at left), 12 s (tank at
        // top right), 17 s (fighters at right and top left) and 22 s (tanks at top and top left).
        pause(2000, gameView);
        spawnTank(gameView, top, Team.Computer);
        pause(5000, gameView);
        spawnFighterAt(gameView, left, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, topRight, Team.Computer);
        pause(5000, gameView);
        spawnFighterAt(gameView, right, Team.Computer);
        spawnFighterAt(gameView, topLeft, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, top, Team.Computer);
        spawnTank(gameView, topLeft, Team.Computer);
        // The script ends only when the view's end wait returns or the thread is interrupted by a
        // restart, next level or quit.
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        // A fresh FieldsLevel is built on each call.
        return new FieldsLevel();
    }
}

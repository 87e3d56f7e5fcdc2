/*
 * Defines a level that places three Player1 buildings in a row across the upper quarter of the
 * play area, offers the player a single MinePlane stock, and runs a timed script of Computer
 * tanks, jeeps and one soldier. Level uses it through the overridden hooks. createObjects and
 * createSpawns build fresh lists from the Context. runScript steps through pauses and spawns in
 * order and finishes with waitForEnd. getPreviousLevel and getNextLevel link it between Level06
 * and HillsLevel.
 */
package com.misazo.BomberCommander.levels;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

public class FieldsLevel extends Level {

    /**
     * The background drawable is handed to the Level constructor, and nothing else is set here.
     */
    public FieldsLevel() {
        super(R.drawable.background_fields);
    }

    @Override
    public String getLevelCode() {
        return "S01L07";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 6);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List result = new ArrayList();

        // Integer division runs before the PointF is built, so fractions are dropped. With width
        // 802 and height 482, width / 4 is 200, which gives x values of 200, 400 and 600 (not
        // 601.5) and y 120 for all three buildings.
        result.add(new Barracks(context, new PointF(width / 4, height / 4),
                Team.Player1));
        result.add(new Barn(context, new PointF(width / 4 * 2, height / 4),
                Team.Player1));
        result.add(new Depot2(context, new PointF(width / 4 * 3, height / 4),
                Team.Player1));

        return result;
    }

    @Override
    protected Level getPreviousLevel() {
        // Each call builds a new Level06 instance.
        return new Level06();
    }

    @Override
    public List createSpawns(Context context) {
        List result = new ArrayList();
        // Only one stock is offered on this level, and its bitmap is decoded from resources every
        // time createSpawns runs.
        result.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_mine_small)));
        return result;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);
        // The opening phase alternates pause and spawn for nine tanks, with pause arguments of
        // 2000 or 5000 between them.
        spawnTank(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottomRight, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottomLeft, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottomRight, Team.Computer);
        pause(2000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottomLeft, Team.Computer);
        pause(2000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        // Ten jeeps follow. The last seven all come from bottom, and the final six are each
        // preceded by pause(2000).
        spawnJeep(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, bottomLeft, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottomRight, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        // After the largest pause argument in the script, 7000, three tanks arrive 1000 apart from
        // bottom, bottomRight and bottomLeft.
        pause(7000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(1000, gameView);
        spawnTank(gameView, bottomRight, Team.Computer);
        pause(1000, gameView);
        spawnTank(gameView, bottomLeft, Team.Computer);

        // No pause separates this soldier from the tank before it. spawnSoldierAt takes a
        // position, and top is used nowhere else in this level.
        spawnSoldierAt(gameView, top, Team.Computer);
        pause(5000, gameView);
        // Calls with no pause between them form one burst of five units on bottomLeft, bottom,
        // bottomRight, left and right, and the burst repeats after pause(3000).
        spawnJeep(gameView, bottomLeft, Team.Computer);
        spawnTank(gameView, bottom, Team.Computer);
        spawnJeep(gameView, bottomRight, Team.Computer);
        spawnTank(gameView, left, Team.Computer);
        spawnTank(gameView, right, Team.Computer);
        pause(3000, gameView);
        spawnJeep(gameView, bottomLeft, Team.Computer);
        spawnTank(gameView, bottom, Team.Computer);
        spawnJeep(gameView, bottomRight, Team.Computer);
        spawnTank(gameView, left, Team.Computer);
        spawnTank(gameView, right, Team.Computer);

        // waitForEnd is reached only after every spawn call above has returned.
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        return new HillsLevel();
    }
}

/*
 * Defines a level whose four Player1 buildings form a square around the centre of the play area,
 * offers SmallPlane and MinePlane stocks, and runs a Computer script of tanks, repeated artillery
 * and ever larger jeep bursts. createObjects sizes the square from a decoded building bitmap, and
 * createSpawns builds the stock list. runScript issues its pauses and spawns strictly in sequence
 * before waitForEnd. getPreviousLevel and getNextLevel place it between FieldsLevel and MudLevel.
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
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class HillsLevel extends Level {

    public HillsLevel() {
        super(R.drawable.background_hills2);
    }

    @Override
    public String getLevelCode() {
        return "S01L08";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 7);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List result = new ArrayList();

        // The offset is the width of the decoded building_house1_0 bitmap divided by 2.5, then
        // truncated by the int cast. A width of 100 gives 40, and a width of 64 gives 25 (25.6 cut
        // down). The bitmap is decoded on every call only to read its width, so the spacing
        // follows the drawable's decoded size rather than the play area.
        int offset = (int) (BitmapFactory.decodeResource(
                context.getResources(), R.drawable.building_house1_0)
                .getWidth() / 2.5);
        // Each building sits one offset from the centre on both axes, one per quadrant. With width
        // 800, height 480 and offset 40, Barracks goes to (440, 200), Barn to (360, 200), Depot2
        // to (440, 280) and Ship to (360, 280).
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
        return new FieldsLevel();
    }

    @Override
    public List createSpawns(Context context) {
        List result = new ArrayList();
        // Two stocks are added, SmallPlane first and MinePlane second, and callers receive them in
        // that order.
        result.add(new UnitStock(SmallPlane.class, 3, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        result.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_mine_small)));
        return result;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // The three opening tanks come from bottom, topRight and bottomLeft, 5000 apart after an
        // initial 2000.
        pause(2000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, topRight, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottomLeft, Team.Computer);
        // Ten artillery spawns follow, each preceded by pause(5000). spawnArtillery takes no
        // position argument here, unlike the tank and jeep calls.
        for (int i = 0; i < 10; i++) {
            pause(5000, gameView);
            spawnArtillery(gameView, Team.Computer);
        }

        // Jeeps first arrive singly from six different positions, then in pairs from opposite
        // sides (bottom with top, right with left).
        pause(5000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, top, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, right, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, left, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, topRight, Team.Computer);
        pause(2000, gameView);
        spawnJeep(gameView, bottomLeft, Team.Computer);

        pause(5000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, right, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);

        // A second, quicker artillery run has five spawns, each after pause(3000). Its pause
        // arguments total 15000, against 50000 in the first run.
        for (int i = 0; i < 5; i++) {
            pause(3000, gameView);
            spawnArtillery(gameView, Team.Computer);
        }

        pause(5000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        pause(5000, gameView);
        spawnJeep(gameView, right, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        // From here jeeps come four at once with no pause inside a burst. The bursts alternate
        // between the four sides and the four corners, pause(3000) apart.
        pause(5000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        pause(3000, gameView);
        spawnJeep(gameView, topRight, Team.Computer);
        spawnJeep(gameView, topLeft, Team.Computer);
        spawnJeep(gameView, bottomRight, Team.Computer);
        spawnJeep(gameView, bottomLeft, Team.Computer);
        pause(3000, gameView);
        spawnJeep(gameView, bottom, Team.Computer);
        spawnJeep(gameView, top, Team.Computer);
        spawnJeep(gameView, right, Team.Computer);
        spawnJeep(gameView, left, Team.Computer);
        pause(3000, gameView);
        spawnJeep(gameView, topRight, Team.Computer);
        spawnJeep(gameView, topLeft, Team.Computer);
        spawnJeep(gameView, bottomRight, Team.Computer);
        spawnJeep(gameView, bottomLeft, Team.Computer);

        pause(5000, gameView);
        // One last tank comes after pause(5000), and waitForEnd runs once it has been spawned.
        spawnTank(gameView, bottom, Team.Computer);

        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        return new MudLevel();
    }
}

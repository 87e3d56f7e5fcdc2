/*
 * Defines a level with four Player1 buildings in two rows, at one third and two thirds of the
 * height, three plane stocks (SmallPlane, BomberPlane, MinePlane) and a Computer attack script.
 * Its runScript issues the same sequence of pauses and spawns as HillsLevel's, so the two levels
 * differ in background, building layout and available planes. Level calls createObjects,
 * createSpawns and runScript. getPreviousLevel and getNextLevel place it between HillsLevel and
 * SandLevel.
 */
package com.misazo.BomberCommander.levels;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class MudLevel extends Level {

    public MudLevel() {
        super(R.drawable.background_mud);
    }

    @Override
    public String getLevelCode() {
        return "S01L09";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 8);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List result = new ArrayList();

        // The truncated bitmap width divided by 2.5 sets only the horizontal spread here. The
        // vertical positions come from thirds of the height rather than from the offset.
        int offset = (int) (BitmapFactory.decodeResource(
                context.getResources(), R.drawable.building_house1_0)
                .getWidth() / 2.5);
        // With width 800, height 480 and offset 40, Barracks goes to (440, 160), Barn to (360,
        // 160), Depot2 to (440, 320) and Ship to (360, 320). Because height / 3 is divided before
        // it is multiplied, height 481 still gives a lower row at 160 * 2 = 320 rather than
        // 320.67.
        result.add(new Barracks(context, new PointF(width / 2 + offset,
                height / 3), Team.Player1));
        result.add(new Barn(context, new PointF((width / 2) - offset,
                height / 3), Team.Player1));
        result.add(new Depot2(context, new PointF((width / 2) + offset,
                (height / 3) * 2), Team.Player1));
        result.add(new Ship(context, new PointF((width / 2) - offset,
                (height / 3) * 2), Team.Player1));

        return result;
    }

    @Override
    protected Level getPreviousLevel() {
        return new HillsLevel();
    }

    @Override
    public List createSpawns(Context context) {
        List result = new ArrayList();
        // Three stocks are added in list order small, bomber, mine, and each bitmap is decoded
        // anew whenever createSpawns is called.
        result.add(new UnitStock(SmallPlane.class, 3, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        result.add(new UnitStock(BomberPlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_bomber_0)));
        result.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_mine_small)));
        return result;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // The script is linear. If an InterruptedException escapes any pause or spawn, the
        // remaining calls and waitForEnd are skipped.
        pause(2000, gameView);
        spawnTank(gameView, bottom, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, topRight, Team.Computer);
        pause(5000, gameView);
        spawnTank(gameView, bottomLeft, Team.Computer);
        // The first artillery run has ten spawns, each after pause(5000), and none of them passes
        // a position.
        for (int i = 0; i < 10; i++) {
            pause(5000, gameView);
            spawnArtillery(gameView, Team.Computer);
        }

        // Single jeeps arrive with gaps from six positions, followed by two opposite-side pairs.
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

        // The second artillery run has five spawns, 3000 apart.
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
        // Bursts of four jeeps are spawned back to back. They switch between the four sides and
        // the four corners, with pause(3000) between the later bursts.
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

        // A closing tank comes from bottom, and then the script waits for the level to end.
        pause(5000, gameView);
        spawnTank(gameView, bottom, Team.Computer);

        waitForEnd(gameView);

    }

    @Override
    public Level getNextLevel() {
        return new SandLevel();
    }
}

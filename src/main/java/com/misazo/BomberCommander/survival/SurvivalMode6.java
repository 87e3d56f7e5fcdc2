/*
 * Endless survival level: createObjects sets four Player1 buildings in a square around the world
 * centre, and runScript keeps sending Computer waves until the game leaves the Playing state. On
 * each pass a wave is forced when no planes are up; otherwise a 1-in-difficulty chance is rolled.
 * Every fifth wave sent shortens those odds, and stars come from SurvivalBase's thresholds.
 */
package com.misazo.BomberCommander.survival;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameState;
import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Depot2;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

/**
 * The last endless mode: all four wave kinds against four buildings in a square, with waves
 * coming faster than in mode 5.
 */
public class SurvivalMode6
        extends SurvivalBase {
    public SurvivalMode6() {
        super(R.drawable.background_snow);
    }

    @Override
    public String getLevelCode() {
        return "SUR06";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 5);
    }

    @Override
    public List createObjects(Context context, int worldWidth, int worldHeight) {
        List list = new ArrayList();
        // The house bitmap is decoded only to size the square; half its width is each building's
        // offset from the centre.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
        int distance = bitmap.getWidth() / 2;

        // With an 800 by 1200 world and a 100-pixel-wide bitmap, distance is 50 and the four
        // centres are (350, 550), (450, 550), (350, 650) and (450, 650).
        list.add(new Bunker(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Silo(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Barracks(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 + distance), Team.Player1));
        list.add(new Depot2(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 + distance), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new SurvivalMode5();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        list.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        list.add(new UnitStock(LargePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);

        int difficulty = 30;
        int waves = 0;

        while (gameView.getGameState() == GameState.Playing) {
            // An empty sky always triggers a wave; otherwise (int)(random * difficulty) equals 1
            // with a chance of 1/difficulty, which is 1 in 30 passes at the start.
            int rn = (gameView.getPlaneCount() == 0) ? 1 : (int)(Math.random() * difficulty) == 1 ? 1 : 0;
            if (rn == 1) {
                // The value is 0 to 3: 1 sends a wave, 2 a stream and 3 a barrage, while 0 falls
                // through to a swarm.
                int random = (int)(Math.random() * 4.0D);
                if (random == 1) {
                    sendWave(gameView, Team.Computer);
                } else if (random == 2) {
                    sendStream(gameView, Team.Computer);
                } else if (random == 3) {
                    sendBarrage(gameView, Team.Computer);
                } else {
                    sendSwarm(gameView, Team.Computer);
                }
                waves++;
                // Difficulty drops by one at waves 5, 10, 15 and so on until it reaches 8 at wave
                // 110; after that the odds stay at 1 in 8 per pass.
                if ((difficulty > 8) && (waves % 5 == 0)) {
                    difficulty--;
                }
            }
            // Pausing on every pass, whether or not a wave went out, sets how often the odds are
            // rolled.
            pause(100, gameView);
        }
    }

    @Override
    public int[] getScoreThresholds() {
        return new int[]{40000, 80000, 120000};
    }

    @Override
    public Level getNextLevel() {
        // This is the last survival mode.
        return null;
    }
}

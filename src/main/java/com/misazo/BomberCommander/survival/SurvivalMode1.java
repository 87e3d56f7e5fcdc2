/*
 * Runs the first survival stage. A barracks, barn and depot sit around the middle of the world,
 * and the player gets six small planes. An open-ended loop keeps sending enemy waves for as long
 * as the game state is Playing. Each pass sends a wave on a random draw, but a wave is forced
 * whenever getPlaneCount reports zero. Waves grow likelier as more are sent. getPreviousLevel
 * returns null and getNextLevel leads to SurvivalMode2.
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
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

public class SurvivalMode1
        extends SurvivalBase {
    public SurvivalMode1() {
        super(R.drawable.background_grass2);
    }

    @Override
    public String getLevelCode() {
        return "SUR01";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 0);
    }

    @Override
    public List createObjects(Context context, int worldWidth, int worldHeight) {
        List list = new ArrayList();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
        // distance is the house width over 2.5, truncated. A 100-pixel house gives 40, which puts
        // the barracks at (+40, −40), the barn at (−40, −40) and the depot at (0, +40) from the
        // center.
        int distance = (int)(bitmap.getWidth() / 2.5);

        list.add(new Barracks(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Barn(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 - distance), Team.Player1));

        list.add(new Depot2(context, new PointF(worldWidth / 2, worldHeight / 2 + distance), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        // Null here: no survival stage comes before this one in the chain.
        return null;
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        list.add(new UnitStock(SmallPlane.class, 6, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);
        int difficulty = 30;
        int waves = 0;

        // The state is checked once per pass, so the loop ends on the first check after the state
        // leaves Playing. runScript then returns without any waitForEnd call.
        while (gameView.getGameState() == GameState.Playing) {
            boolean waveCreated;
            if (gameView.getPlaneCount() == 0) {
                waveCreated = true;
            } else {
                // rn falls in 0 to difficulty − 1, so it equals 1 with probability 1/difficulty: 1
                // in 30 per pass at the start.
                int rn = (int)(Math.random() * difficulty);

                waveCreated = rn == 1;
            }
            if (waveCreated) {
                sendWave(gameView, Team.Computer);
                waves++;

                // Every eighth wave lowers difficulty by one while it is above 10, raising the
                // chance per pass. It reaches the floor of 10 at wave 160, after 20 steps, and
                // stays there.
                if ((difficulty > 10) && (waves % 8 == 0)) {
                    difficulty--;
                }
            }
            pause(100, gameView);
        }
    }

    @Override
    public int[] getScoreThresholds() {
        // Three ascending thresholds; each call returns a new array.
        return new int[]{10000, 20000, 30000};
    }

    @Override
    public Level getNextLevel() {
        return new SurvivalMode2();
    }
}

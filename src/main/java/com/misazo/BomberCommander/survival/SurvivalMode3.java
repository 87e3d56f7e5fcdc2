/*
 * Third survival stage. It uses the shared barracks, barn and depot layout and gives the player
 * two mine planes. A loop sends enemy flights from one of eight directions while the game stays
 * Playing. Unlike SurvivalMode1, 2 and 4, it never forces a flight when getPlaneCount is zero;
 * every flight comes from the 1/difficulty random draw. Difficulty drops by three at a time rather
 * than one.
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
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

public class SurvivalMode3
        extends SurvivalBase {
    public SurvivalMode3() {
        super(R.drawable.background_hills2);
    }

    @Override
    public String getLevelCode() {
        return "SUR03";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 2);
    }

    @Override
    public List createObjects(Context context, int worldWidth, int worldHeight) {
        List list = new ArrayList();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
        int distance = (int)(bitmap.getWidth() / 2.5);

        list.add(new Barracks(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Barn(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 - distance), Team.Player1));

        list.add(new Depot2(context, new PointF(worldWidth / 2, worldHeight / 2 + distance), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new SurvivalMode2();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        // Mine planes are the only stock in this stage.
        list.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);

        int difficulty = 50;
        int waves = 0;

        while (gameView.getGameState() == GameState.Playing) {
            // This draw alone decides whether a flight goes out, so nothing guarantees a flight
            // even when the count is zero. With difficulty 50 the chance is 1 in 50 per pass.
            int rn = (int)(Math.random() * difficulty);
            if (rn == 1) {
                // random is 0 to 7. Values 1 through 7 pick top, right, bottom, left, topLeft,
                // topRight and bottomLeft, and 0 takes the else branch to bottomRight, so each of
                // the eight directions gets an eighth of the flights.
                int random = (int)(Math.random() * 8.0D);
                if (random == 1) {
                    sendFlight(gameView, top, Team.Computer);
                } else if (random == 2) {
                    sendFlight(gameView, right, Team.Computer);
                } else if (random == 3) {
                    sendFlight(gameView, bottom, Team.Computer);
                } else if (random == 4) {
                    sendFlight(gameView, left, Team.Computer);
                } else if (random == 5) {
                    sendFlight(gameView, topLeft, Team.Computer);
                } else if (random == 6) {
                    sendFlight(gameView, topRight, Team.Computer);
                } else if (random == 7) {
                    sendFlight(gameView, bottomLeft, Team.Computer);
                } else {
                    sendFlight(gameView, bottomRight, Team.Computer);
                }
                waves++;
                // Every eighth flight subtracts 3 while difficulty is above 10, giving 50, 47, …
                // 14, 11 and then 8, since 11 still passes the check. It settles at 8 after 14
                // steps, at flight 112, for a 1-in-8 chance per pass.
                if ((difficulty > 10) && (waves % 8 == 0)) {
                    difficulty -= 3;
                }
            }
            pause(100, gameView);
        }
    }

    @Override
    public int[] getScoreThresholds() {
        // Same three ascending thresholds as SurvivalMode1 and 2, in a new array each call.
        return new int[]{10000, 20000, 30000};
    }

    @Override
    public Level getNextLevel() {
        return new SurvivalMode4();
    }
}

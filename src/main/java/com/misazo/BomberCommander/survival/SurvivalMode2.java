/*
 * Second survival stage, on a fields background. It keeps SurvivalMode1's three-building layout,
 * gives the player four bomber planes, and loops while the game is Playing, sending single enemy
 * flights from a randomly chosen side. When getPlaneCount is zero, the loop first calls pause with
 * a random amount, then forces a flight. Otherwise a flight comes with probability 1/difficulty
 * per pass. Difficulty starts at 50 and is lowered toward 30 as flights add up.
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
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

public class SurvivalMode2
        extends SurvivalBase {
    public SurvivalMode2() {
        super(R.drawable.background_fields);
    }

    @Override
    public String getLevelCode() {
        return "SUR02";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 1);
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
        return new SurvivalMode1();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        // Bombers are the only plane type stocked in this stage.
        list.add(new UnitStock(BomberPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_bomber_0)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);

        int difficulty = 50;
        int waves = 0;

        while (gameView.getGameState() == GameState.Playing) {
            int rn;
            if (gameView.getPlaneCount() == 0) {
                // Math.random() * 2000 truncates to 0 through 1999, so the forced flight after a
                // zero count follows a variable pause instead of going out at once.
                pause((int)(Math.random() * 2000.0D), gameView);
                rn = 1;
            } else {
                // rn is 1 only when the random draw hits 1, a 1-in-50 chance per pass at the
                // start.
                rn = (int)(Math.random() * difficulty) == 1 ? 1 : 0;
            }
            if (rn == 1) {
                // random is 0 to 3 with equal odds: 1 gives top, 2 right, 3 bottom, and 0 falls
                // through to left. Each side therefore gets a quarter of the flights.
                int random = (int)(Math.random() * 4.0D);
                if (random == 1) {
                    sendFlight(gameView, top, Team.Computer);
                } else if (random == 2) {
                    sendFlight(gameView, right, Team.Computer);
                } else if (random == 3) {
                    sendFlight(gameView, bottom, Team.Computer);
                } else {
                    sendFlight(gameView, left, Team.Computer);
                }
                waves++;
                // Lowered by one every eighth flight while above 30. That takes 20 steps, reaching
                // 30 at flight 160, where it stays.
                if ((difficulty > 30) && (waves % 8 == 0)) {
                    difficulty--;
                }
            }
            pause(100, gameView);
        }
    }

    @Override
    public int[] getScoreThresholds() {
        return new int[]{10000, 20000, 30000};
    }

    @Override
    public Level getNextLevel() {
        return new SurvivalMode3();
    }
}

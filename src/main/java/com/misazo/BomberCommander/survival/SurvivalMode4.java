/*
 * Fourth survival stage, on a mud background. It uses the shared barracks, barn and depot layout
 * and a medium-plane stock, and loops while the game is Playing, sending barrages. A barrage is
 * forced at once whenever getPlaneCount is zero. Otherwise one comes with probability 1/difficulty
 * per pass, with difficulty easing from 30 down to 15. Its score thresholds sit far above those of
 * the first three survival stages.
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
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Depot2;

import java.util.ArrayList;
import java.util.List;

public class SurvivalMode4
        extends SurvivalBase {
    public SurvivalMode4() {
        super(R.drawable.background_mud);
    }

    @Override
    public String getLevelCode() {
        return "SUR04";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 3);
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
        return new SurvivalMode3();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        list.add(new UnitStock(MediumPlane.class, 3, 6, BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);

        int difficulty = 30;
        int waves = 0;

        while (gameView.getGameState() == GameState.Playing) {
            // Nested ternary: a zero count gives 1 with no pause first, unlike SurvivalMode2.
            // Otherwise the random draw must hit 1, a 1-in-30 chance at the start.
            int rn = (gameView.getPlaneCount() == 0) ? 1 : (int)(Math.random() * difficulty) == 1 ? 1 : 0;
            if (rn == 1) {
                sendBarrage(gameView, Team.Computer);
                waves++;

                // Lowered by one every eighth barrage while above 15. That takes 15 steps,
                // reaching 15 at barrage 120.
                if ((difficulty > 15) && (waves % 8 == 0)) {
                    difficulty--;
                }
            }
            pause(100, gameView);
        }
    }

    @Override
    public int[] getScoreThresholds() {
        // Ascending thresholds, set well above the 10000 to 30000 used by SurvivalMode1 to 3.
        return new int[]{50000, 250000, 500000};
    }

    @Override
    public Level getNextLevel() {
        return new SurvivalMode5();
    }
}

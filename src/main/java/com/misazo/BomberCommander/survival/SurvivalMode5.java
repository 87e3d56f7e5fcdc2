/*
 * Fifth survival stage, on sand. A ship sits at the middle of the world, guarded by four bunkers,
 * and the player gets small and mine planes. A loop sends one of four enemy attack types at random
 * while the game is Playing. A zero getPlaneCount triggers a randomly delayed forced attack, as in
 * SurvivalMode2; otherwise an attack comes with probability 1/difficulty per pass. Difficulty
 * starts at 40 and drops every fifth attack instead of every eighth.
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
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.Ship;

import java.util.ArrayList;
import java.util.List;

public class SurvivalMode5
        extends SurvivalBase {
    public SurvivalMode5() {
        super(R.drawable.background_sand);
    }

    @Override
    public String getLevelCode() {
        return "SUR05";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 4);
    }

    @Override
    public List createObjects(Context context, int worldWidth, int worldHeight) {
        List list = new ArrayList();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
        // distance is half the house width. With a 96-pixel house and an 800 by 600 world, the
        // bunkers sit at (352, 252), (352, 348), (448, 252) and (448, 348) around the ship at
        // (400, 300).
        int distance = bitmap.getWidth() / 2;

        list.add(new Ship(context, new PointF(worldWidth / 2, worldHeight / 2), Team.Player1));

        list.add(new Bunker(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Bunker(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 + distance), Team.Player1));

        list.add(new Bunker(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Bunker(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 + distance), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new SurvivalMode4();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        // Two stocks here, where the other survival stages shown have one.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        list.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        pause(2000, gameView);

        int difficulty = 40;
        int waves = 0;

        while (gameView.getGameState() == GameState.Playing) {
            int rn;
            if (gameView.getPlaneCount() == 0) {
                // The pause amount is drawn from 0 to 1999 before the forced attack.
                pause((int)(Math.random() * 2000.0D), gameView);
                rn = 1;
            } else {
                // rn is 1 when the draw hits 1: 1 in 40 per pass at the start.
                rn = (int)(Math.random() * difficulty) == 1 ? 1 : 0;
            }
            if (rn == 1) {
                // random is 0 to 3 with equal odds: 1 sends a wave, 2 a stream, 3 a barrage, and 0
                // lands on a swarm through the else branch.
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
                // Lowered by one every fifth attack while above 10. That takes 30 steps, reaching
                // 10 at attack 150, for a 1-in-10 chance per pass from then on.
                if ((difficulty > 10) && (waves % 5 == 0)) {
                    difficulty--;
                }
            }
            pause(100, gameView);
        }
    }

    @Override
    public int[] getScoreThresholds() {
        // Ascending thresholds, in a new array on each call.
        return new int[]{30000, 70000, 100000};
    }

    @Override
    public Level getNextLevel() {
        return new SurvivalMode6();
    }
}

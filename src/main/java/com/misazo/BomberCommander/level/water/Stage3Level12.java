/*
 * Sets up the last timed water-stage level. A depot, silo, factory and command center for the
 * player sit around the middle of the world, with the same small, mine and large plane stock as
 * Stage3Level11. createObjects and createSpawns supply the starting layout and stock. runScript
 * then walks one fixed timeline of enemy sends and pauses, granting player reinforcements in
 * pairs, from top and from bottom, before waitForEnd. getPreviousLevel points back to
 * Stage3Level11, and getNextLevel returns null to end the chain.
 */
package com.misazo.BomberCommander.level.water;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.CommandCenter;
import com.misazo.BomberCommander.unit.building.Depot;
import com.misazo.BomberCommander.unit.building.Factory;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

public class Stage3Level12 extends Level {
    public Stage3Level12() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L12";
    }

    @Override
    public String getTitle(Context context) {
        // Title index 11 for code S03L12, one below the level number, as in Stage3Level11.
        return formatTitle(context, 11);
    }

    @Override
    public List createObjects(Context context, int worldWidth, int worldHeight) {
        List list = new ArrayList();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
        // distance is half the house bitmap's width, so the four buildings form a square whose
        // side equals that width, with nothing at the exact center. A 96-pixel house gives offsets
        // of 48.
        int distance = bitmap.getWidth() / 2;
        // Placement by the sign of each offset: depot (+x, −y), silo (−x, −y), factory (+x, +y),
        // command center (−x, +y). With distance 48 in an 800 by 600 world, the command center
        // lands at (352, 348).
        list.add(new Depot(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new Silo(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 - distance), Team.Player1));

        list.add(new Factory(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 + distance), Team.Player1));
        list.add(new CommandCenter(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 + distance), Team.Player1));

        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        // Each call returns a new Stage3Level11.
        return new Stage3Level11();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();

        // Same stock as Stage3Level11, with the icons decoded again on each call.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        list.add(new UnitStock(MinePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        list.add(new UnitStock(LargePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));

        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // The pause arguments across the script add up to 208000, which is 29000 less than in
        // Stage3Level11. The gap comes from the first loop running three times instead of five and
        // from the opening sending an assault in place of a raid and two strikes.
        pause(2000, gameView);
        sendSquadron(gameView, bottom, Team.Computer);

        pause(5000, gameView);
        sendAssault(gameView, top, Team.Computer);

        // Three cycles of formation, escort, wing and escort, with 11000 of pause per cycle. A
        // wing stands where Stage3Level11 sends a strike group.
        for (int instantSet = 0; instantSet < 3; instantSet++) {
            pause(5000, gameView);

            sendFormation(gameView, Team.Computer);

            pause(2000, gameView);

            sendEscort(gameView, Team.Computer);

            pause(3000, gameView);
            sendWing(gameView, Team.Computer);
            pause(1000, gameView);

            sendEscort(gameView, Team.Computer);
        }

        pause(5000, gameView);

        // Two patrols back to back, then a pause before the corner strikes.
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, top, Team.Computer);
        pause(5000, gameView);

        // Corner strikes alternate between diagonally opposite corners, each a pause(1000) after
        // the last.
        sendStrike(gameView, bottomLeft, Team.Computer);
        pause(1000, gameView);

        sendStrike(gameView, topRight, Team.Computer);
        pause(1000, gameView);

        sendStrike(gameView, bottomRight, Team.Computer);
        pause(1000, gameView);

        sendStrike(gameView, topLeft, Team.Computer);

        pause(5000, gameView);

        // Reinforcements come as a top and bottom pair with no pause between them. The script
        // grants three such pairs in all.
        sendReinforcementsFrom(gameView, top, Team.Player1);
        sendReinforcementsFrom(gameView, bottom, Team.Player1);

        // Five cycles with 15000 of pause each: the first loop's pattern plus interceptors and a
        // closing escort.
        for (int loop4 = 0; loop4 < 5; loop4++) {
            pause(5000, gameView);
            sendFormation(gameView, Team.Computer);
            pause(2000, gameView);
            sendEscort(gameView, Team.Computer);
            pause(3000, gameView);
            sendWing(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
            pause(3000, gameView);
            sendInterceptors(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
        }

        pause(5000, gameView);

        sendReinforcementsFrom(gameView, top, Team.Player1);
        sendReinforcementsFrom(gameView, bottom, Team.Player1);

        pause(5000, gameView);
        sendPatrol(gameView, top, Team.Computer);
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, left, Team.Computer);
        sendPatrol(gameView, right, Team.Computer);
        pause(5000, gameView);
        // Two squadrons from opposite sides, issued right after the four-way patrol ring.
        sendSquadron(gameView, top, Team.Computer);
        sendSquadron(gameView, bottom, Team.Computer);

        // Five cycles of a wing followed by three escorts, with 8000 of pause per cycle.
        for (int loop5 = 0; loop5 < 5; loop5++) {
            pause(5000, gameView);
            sendWing(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
        }

        pause(5000, gameView);

        sendReinforcementsFrom(gameView, top, Team.Player1);
        sendReinforcementsFrom(gameView, bottom, Team.Player1);

        pause(5000, gameView);
        sendPatrol(gameView, top, Team.Computer);
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, left, Team.Computer);
        sendPatrol(gameView, right, Team.Computer);
        pause(5000, gameView);
        // The four sweeps, one per corner, go out together, framed by two full four-way patrol
        // rings. This is the final push before waitForEnd.
        sendSweep(gameView, topLeft, Team.Computer);
        sendSweep(gameView, topRight, Team.Computer);
        sendSweep(gameView, bottomLeft, Team.Computer);
        sendSweep(gameView, bottomRight, Team.Computer);
        pause(5000, gameView);
        sendPatrol(gameView, top, Team.Computer);
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, left, Team.Computer);
        sendPatrol(gameView, right, Team.Computer);

        // waitForEnd is the last step; nothing is sent after it.
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        // No level follows this one, so callers of getNextLevel must handle null.
        return null;
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

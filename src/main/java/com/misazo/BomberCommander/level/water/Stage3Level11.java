/*
 * Defines a timed water-stage level. The player's command center sits at the middle of the world,
 * ringed by four houses, and the player gets small, mine and large planes. createObjects builds
 * that layout and createSpawns builds the unit stock. runScript then issues every enemy send and
 * every player reinforcement in one fixed sequence, separated by pause calls. getPreviousLevel and
 * getNextLevel link this level to its neighbours, each returning a fresh instance.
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
import com.misazo.BomberCommander.unit.building.House;

import java.util.ArrayList;
import java.util.List;

public class Stage3Level11 extends Level {
    public Stage3Level11() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L11";
    }

    @Override
    public String getTitle(Context context) {
        // The index passed to formatTitle is 10 while the level code ends in 11; Stage3Level12
        // does the same with 11 for S03L12, so the index runs one below the number in the code.
        return formatTitle(context, 10);
    }

    @Override
    public List createObjects(Context context, int worldWidth, int worldHeight) {
        List list = new ArrayList();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0);
        // The house bitmap is decoded only to size the layout and is never added to the list.
        // distance is its width divided by 1.5 and truncated, so a 96-pixel-wide image gives 64.
        int distance = (int)(bitmap.getWidth() / 1.5);
        // The center uses integer division before it becomes a float, so an odd world width such
        // as 801 puts the command center at x = 400.
        list.add(new CommandCenter(context, new PointF(worldWidth / 2, worldHeight / 2), Team.Player1));

        // The four houses sit at the corners of a square around the command center, offset by
        // distance on both axes. With distance 64 and an 800 by 600 world they land at (336, 236),
        // (336, 364), (464, 236) and (464, 364).
        list.add(new House(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new House(context, new PointF(worldWidth / 2 - distance, worldHeight / 2 + distance), Team.Player1));

        list.add(new House(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 - distance), Team.Player1));
        list.add(new House(context, new PointF(worldWidth / 2 + distance, worldHeight / 2 + distance), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        // Each call builds a new instance rather than returning a shared one.
        return new Stage03Level10();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();

        // Each call decodes the plane icons again and builds a new list, so separate calls get
        // separate bitmaps.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        list.add(new UnitStock(MinePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        list.add(new UnitStock(LargePlane.class, 1, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));

        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
        // Runs the whole enemy timeline top to bottom in a single pass, and the pause arguments
        // across it add up to 237000. The order of sends and pauses is the whole difficulty curve,
        // so moving one pause shifts every later wave. Every attack send uses Team.Computer; only
        // the sendReinforcements calls use Team.Player1.
        pause(2000, gameView);

        sendSquadron(gameView, bottom, Team.Computer);

        pause(5000, gameView);

        sendRaid(gameView, top, Team.Computer);

        pause(5000, gameView);

        sendStrike(gameView, bottomLeft, Team.Computer);
        pause(2000, gameView);
        sendStrike(gameView, bottomRight, Team.Computer);
        // First block of five cycles: a formation, an escort, a strike group and a second escort.
        // The pause arguments total 11000 per cycle and 55000 for the block.
        for (int i = 0; i < 5; i++) {
            pause(5000, gameView);

            sendFormation(gameView, Team.Computer);

            pause(2000, gameView);

            sendEscort(gameView, Team.Computer);
            pause(3000, gameView);
            sendStrikeGroup(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
        }

        pause(5000, gameView);

        // The two patrols have no pause between them, so they are issued back to back.
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, top, Team.Computer);

        pause(5000, gameView);

        // Strikes alternate between diagonally opposite corners, each one a pause(1000) after the
        // last.
        sendStrike(gameView, bottomLeft, Team.Computer);
        pause(1000, gameView);
        sendStrike(gameView, topRight, Team.Computer);
        pause(1000, gameView);
        sendStrike(gameView, bottomRight, Team.Computer);
        pause(1000, gameView);
        sendStrike(gameView, topLeft, Team.Computer);

        pause(5000, gameView);

        // First player reinforcement, placed after the opening waves and before the heavier second
        // block.
        sendReinforcements(gameView, Team.Player1);

        // Second block repeats the first cycle and adds interceptors plus a third escort. That
        // raises each cycle's pause total to 15000 and the block's to 75000.
        for (int i = 0; i < 5; i++) {
            pause(5000, gameView);

            sendFormation(gameView, Team.Computer);

            pause(2000, gameView);

            sendEscort(gameView, Team.Computer);
            pause(3000, gameView);
            sendStrikeGroup(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);

            pause(3000, gameView);

            sendInterceptors(gameView, Team.Computer);
            pause(1000, gameView);
            sendEscort(gameView, Team.Computer);
        }

        pause(5000, gameView);

        sendReinforcements(gameView, Team.Player1);

        pause(5000, gameView);

        sendPatrol(gameView, top, Team.Computer);
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, left, Team.Computer);
        sendPatrol(gameView, right, Team.Computer);

        pause(5000, gameView);

        // Two squadrons from opposite sides, issued together right after the four-way patrol ring.
        sendSquadron(gameView, top, Team.Computer);
        sendSquadron(gameView, bottom, Team.Computer);

        // Third block: a wing followed by three escorts, each a pause(1000) apart. That is 8000
        // per cycle and 40000 over the five cycles.
        for (int i = 0; i < 5; i++) {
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

        // Two reinforcement calls in a row, the only point in this script where the player gets
        // more than one at once.
        sendReinforcements(gameView, Team.Player1);
        sendReinforcements(gameView, Team.Player1);

        pause(5000, gameView);

        sendPatrol(gameView, top, Team.Computer);
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, left, Team.Computer);
        sendPatrol(gameView, right, Team.Computer);

        pause(5000, gameView);

        // A second full four-way patrol ring, one pause(5000) after the first.
        sendPatrol(gameView, top, Team.Computer);
        sendPatrol(gameView, bottom, Team.Computer);
        sendPatrol(gameView, left, Team.Computer);
        sendPatrol(gameView, right, Team.Computer);

        pause(5000, gameView);

        // The closing four strikes go out with no pause between them, unlike the staggered corner
        // strikes earlier in the script.
        sendStrike(gameView, bottomLeft, Team.Computer);
        sendStrike(gameView, topRight, Team.Computer);
        sendStrike(gameView, bottomRight, Team.Computer);
        sendStrike(gameView, topLeft, Team.Computer);

        // waitForEnd is the last step; nothing is sent after it.
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        // Unlike Stage3Level12, this level has a successor.
        return new Stage3Level12();
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

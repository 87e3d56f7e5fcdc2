/*
 * Builds a water level with a depot, silo and factory set around the centre and turned to one
 * angle. It stocks small planes and bombers for the player and scripts Computer bombers and medium
 * planes with two batches of Player1 allies. The buildings are held in local variables so each can
 * have its angle set before it is added to the list. The level links back to WaterLevel2 and
 * forward to WaterLevel4.
 */
package com.misazo.BomberCommander.level.water;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Depot;
import com.misazo.BomberCommander.unit.building.Factory;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

public class WaterLevel3 extends Level {
    public WaterLevel3() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L03";
    }

    @Override
    public String getTitle(final Context context) {
        return formatTitle(context, 2);
    }

    @Override
    public List createObjects(final Context context, final int width,
                              final int height) {
        List list = new ArrayList();
        Resources resources = context.getResources();
        // This uses the same half-width offset as WaterLevel1, but the factory is a full offset
        // off centre in y. A 64-pixel sprite at 800x480 gives depot (432, 208), silo (368, 208)
        // and factory (400, 272).
        int offset = BitmapFactory.decodeResource(resources,
                R.drawable.building_house1_0).getWidth() / 2;
        Depot depot = new Depot(context, new PointF(width / 2 + offset,
                height / 2 - offset), Team.Player1);
        Silo silo = new Silo(context, new PointF(width / 2 - offset, height
                / 2 - offset), Team.Player1);
        Factory factory = new Factory(context, new PointF(width / 2,
                height / 2 + offset), Team.Player1);
        // All three buildings get the same angle of 90; the other water levels shown never call
        // setAngle.
        depot.setAngle(90);
        silo.setAngle(90);
        factory.setAngle(90);
        list.add(depot);
        list.add(silo);
        list.add(factory);
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new WaterLevel2();
    }

    @Override
    public List createSpawns(final Context context) {
        List list = new ArrayList();
        // There are two stocks here: small planes as in the earlier water levels, plus bombers
        // with their own drawable.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        list.add(new UnitStock(BomberPlane.class, 2, 1,
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.plane_bomber_0)));
        return list;
    }

    @Override
    public void runScript(final GameView gameView)
            throws InterruptedException {
        pause(2000, gameView);
        // Three Player1 allies arrive first, from BOTTOM, LEFT and RIGHT, before any Computer unit
        // spawns.
        spawnAllyAt(gameView, BOTTOM, Team.Player1);
        spawnAllyAt(gameView, LEFT, Team.Player1);
        spawnAllyAt(gameView, RIGHT, Team.Player1);
        pause(5000, gameView);
        spawnBomberAt(gameView, BOTTOM, Team.Computer);
        pause(4000, gameView);
        spawnBomberAt(gameView, TOP, Team.Computer);
        pause(5000, gameView);
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        // Each of eight passes waits 5000, sends a bomber, waits 3000 and then sends a medium
        // plane.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnBomber(gameView, Team.Computer);
            pause(3000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        spawnBomberAt(gameView, BOTTOM, Team.Computer);
        spawnBomberAt(gameView, TOP, Team.Computer);
        pause(5000, gameView);
        // Bombers now come from opposite corners, TOP_LEFT and BOTTOM_RIGHT. A second batch of
        // three allies follows 2000 later.
        spawnBomberAt(gameView, TOP_LEFT, Team.Computer);
        spawnBomberAt(gameView, BOTTOM_RIGHT, Team.Computer);
        pause(2000, gameView);
        spawnAllyAt(gameView, BOTTOM, Team.Player1);
        spawnAllyAt(gameView, TOP_RIGHT, Team.Player1);
        spawnAllyAt(gameView, TOP_LEFT, Team.Player1);
        pause(5000, gameView);
        // This loop repeats the first: eight bombers and eight medium planes. The extra pause of
        // 5000 before it means 10000 pass between the allies and the first bomber.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnBomber(gameView, Team.Computer);
            pause(3000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        spawnBomberAt(gameView, TOP, Team.Computer);
        spawnBomberAt(gameView, BOTTOM, Team.Computer);
        // The closing wave pairs bombers from the top and bottom with small squadrons from the
        // left and right, then hands off to waitForEnd.
        spawnSmallSquadronAt(gameView, LEFT, Team.Computer);
        spawnSmallSquadronAt(gameView, RIGHT, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        return new WaterLevel4();
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

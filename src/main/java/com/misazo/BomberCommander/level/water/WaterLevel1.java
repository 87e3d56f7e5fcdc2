/*
 * Sets up the first water-backed level. It places three Player1 buildings around the screen
 * centre, stocks small planes for the player, and scripts small squadrons, single small planes and
 * medium planes for the Computer. Building spacing comes from the width of a decoded house sprite,
 * so the layout depends on that sprite as well as on the screen size. The previous level is the
 * campaign's Stage2Level10, and the next is WaterLevel2, which in turn points back here.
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
import com.misazo.BomberCommander.campaign.Stage2Level10;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Depot;
import com.misazo.BomberCommander.unit.building.Factory;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

public class WaterLevel1 extends Level {
    public WaterLevel1() {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode() {
        return "S03L01";
    }

    @Override
    public String getTitle(final Context context) {
        // The other water levels call formatTitle with one number. This one calls getStageTitle
        // with 2 and 10, the same pair that names the Stage2Level10 it steps back to.
        return getStageTitle(context, 2, 10);
    }

    @Override
    public List createObjects(final Context context, final int width,
                              final int height) {
        List list = new ArrayList();
        // offset is half the decoded house sprite width after BitmapFactory's density scaling, so
        // spacing follows sprite size on each device. A 64-pixel sprite at 800x480 gives depot
        // (432, 208), silo (368, 208) and factory (400, 256).
        Resources resources = context.getResources();
        // The decoded bitmap is used only for its width; it is neither stored nor added to the
        // list.
        int offset = BitmapFactory.decodeResource(resources,
                R.drawable.building_house1_0).getWidth() / 2;
        list.add(new Depot(context, new PointF(width / 2 + offset,
                height / 2 - offset), Team.Player1));
        list.add(new Silo(context, new PointF(width / 2 - offset, height / 2
                - offset), Team.Player1));
        // The factory sits only offset / 2 below the centre, a quarter of the sprite width.
        // WaterLevel3 uses the full offset.
        list.add(new Factory(context, new PointF(width / 2, height / 2
                + offset / 2), Team.Player1));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new Stage2Level10();
    }

    @Override
    public List createSpawns(final Context context) {
        List list = new ArrayList();
        // Only small planes are stocked here. Later water levels add bombers, mine planes or
        // medium planes to this list.
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.plane_small_0)));
        return list;
    }

    @Override
    public void runScript(final GameView gameView)
            throws InterruptedException {
        pause(2000, gameView);
        // Squadrons enter once from each edge. Nothing pauses after the RIGHT squadron, and the
        // loop below spawns before it pauses, so the first small plane arrives together with that
        // squadron.
        spawnSmallSquadronAt(gameView, BOTTOM, Team.Computer);
        pause(4000, gameView);
        spawnSmallSquadronAt(gameView, TOP, Team.Computer);
        pause(4000, gameView);
        spawnSmallSquadronAt(gameView, LEFT, Team.Computer);
        pause(4000, gameView);
        spawnSmallSquadronAt(gameView, RIGHT, Team.Computer);
        for (int i = 0; i < 8; i++) {
            spawnSmallPlane(gameView, Team.Computer);
            pause(3000, gameView);
        }
        pause(4000, gameView);
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        pause(5000, gameView);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        // This loop pauses before it spawns, the reverse of the small-plane loop, so the first of
        // its eight medium planes comes 5000 after the TOP one.
        for (int i = 0; i < 8; i++) {
            pause(5000, gameView);
            spawnMediumPlane(gameView, Team.Computer);
        }
        pause(5000, gameView);
        // The closing pair spawns together just before waitForEnd.
        spawnMediumPlaneAt(gameView, BOTTOM, Team.Computer);
        spawnMediumPlaneAt(gameView, TOP, Team.Computer);
        waitForEnd(gameView);
    }

    @Override
    public Level getNextLevel() {
        // Secret levels chain forward from WaterLevel1 through WaterLevel5, while getPreviousLevel
        // steps back one.
        return new WaterLevel2();
    }

    @Override
    public boolean isTimed() {
        return true;
    }
}

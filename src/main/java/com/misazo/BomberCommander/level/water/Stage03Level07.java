/*
 * Builds a timed water level with three player buildings, a depot, a silo and a factory, standing
 * in a row across the upper quarter of the screen. The player gets a single stock of small planes.
 * Every computer spawn in the script comes from the bottom edge or one of its two corners.
 * runScript runs the waves in a fixed order with pauses between them, twice calls a Player1 air
 * strike from the top, and then waits in waitForEnd.
 */
package com.misazo.BomberCommander.level.water;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Depot;
import com.misazo.BomberCommander.unit.building.Factory;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

public class Stage03Level07 extends Level
{

    public Stage03Level07()
    {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode()
    {
        return "S03L07";
    }

    @Override
    public String getTitle(final Context context)
    {
        return formatTitle(context, 6);
    }

    @Override
    public List createObjects(final Context context, final int width, final int height)
    {
        final List<Object> objects = new ArrayList<Object>();

        // The x positions divide first and multiply after, so for width 802 the buildings land at
        // 200, 400 and 600 rather than at exact quarters of 802. All three share y = height / 4.
        objects.add(new Depot(context, new PointF(width / 4 * 1, height / 4), Team.Player1));
        objects.add(new Silo(context, new PointF(width / 4 * 2, height / 4), Team.Player1));
        objects.add(new Factory(context, new PointF(width / 4 * 3, height / 4), Team.Player1));

        return objects;
    }

    @Override
    protected Level getPreviousLevel()
    {
        return new Stage03Level06();
    }

    @Override
    public List createSpawns(final Context context)
    {
        final List<UnitStock> objects = new ArrayList<UnitStock>();

        // Small planes are the only stock here, unlike Stage03Level06, which also offers mine and
        // medium planes.
        objects.add(new UnitStock(SmallPlane.class, 6, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));

        return objects;
    }

    @Override
    public void runScript(final GameView v) throws InterruptedException
    {
        // Every computer spawn below uses bottom, bottomLeft or bottomRight; only the Player1 air
        // strikes use top.
        pause(2000, v);
        // The first three tanks arrive one at a time, 5000 apart, one per lower spawn point.
        spawnTankAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnTankAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnTankAt(v, bottomRight, Team.Computer);

        pause(5000, v);
        spawnTransportAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnTransportAt(v, bottomLeft, Team.Computer);
        spawnTransportAt(v, bottomRight, Team.Computer);

        // Spawns with no pause between them go out in the same step, so these three mixed units
        // enter together.
        pause(5000, v);
        spawnTankAt(v, bottomRight, Team.Computer);
        spawnTransportAt(v, bottom, Team.Computer);
        spawnTankAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnAntiAirAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnAntiAirAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);

        pause(5000, v);
        spawnTransportAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnTransportAt(v, bottomLeft, Team.Computer);

        pause(5000, v);
        // The first player-side air strike comes after 57000 pause time from the start of the
        // script.
        spawnAirStrikeAt(v, top, Team.Player1);

        pause(5000, v);
        spawnAntiAirAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnAntiAirAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnTankAt(v, bottomRight, Team.Computer);
        spawnTankAt(v, bottomLeft, Team.Computer);
        pause(2000, v);
        spawnEscortAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnTransportAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnTransportAt(v, bottomLeft, Team.Computer);

        pause(5000, v);
        spawnEscortAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottomLeft, Team.Computer);
        pause(2000, v);
        spawnEscortAt(v, bottom, Team.Computer);
        // The longest gap, 10000, precedes the second Player1 air strike at 91000 pause time.
        pause(10000, v);
        spawnAirStrikeAt(v, top, Team.Player1);
        pause(5000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnTransportAt(v, bottomRight, Team.Computer);
        spawnTransportAt(v, bottom, Team.Computer);
        spawnTransportAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnEscortAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, bottomRight, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnEscortAt(v, bottomLeft, Team.Computer);
        pause(5000, v);
        // Three single landing forces from the bottom, 5000 apart, close the script; the pauses
        // total 126000 when waitForEnd is reached.
        spawnLandingForceAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);

        waitForEnd(v);
    }

    @Override
    public Level getNextLevel()
    {
        // Chains to Stage03Level08, whose getPreviousLevel returns this class.
        return new Stage03Level08();
    }

    @Override
    public boolean isTimed()
    {
        return true;
    }
}

/*
 * Sets up a timed water level with three player houses near the centre, a stock of small, mine and
 * medium planes, and a long computer script. The script opens with single escorts and then runs
 * three loops of attackers, missile launchers and anti-air units. Between the loops it sends
 * landing forces from the four sides and escorts from the four corners. Midway, the player side
 * receives four simultaneous air strikes, one per side. The level follows Stage03Level07 and leads
 * to Stage03Level09.
 */
package com.misazo.BomberCommander.level.water;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.House;

import java.util.ArrayList;
import java.util.List;

public class Stage03Level08 extends Level
{

    public Stage03Level08()
    {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode()
    {
        return "S03L08";
    }

    @Override
    public String getTitle(final Context context)
    {
        return formatTitle(context, 7);
    }

    @Override
    public List createObjects(final Context context, final int width, final int height)
    {
        final List<Object> objects = new ArrayList<Object>();
        // Only the width of the decoded house bitmap is kept; it spaces the houses relative to the
        // screen centre.
        final int houseWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0).getWidth();

        // With width 800, height 480 and houseWidth 64, the three houses land at (432,208),
        // (368,208) and (400,256), a triangle with its point below the centre.
        objects.add(new House(context, new PointF(width / 2 + houseWidth / 2, height / 2 - houseWidth / 2), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 - houseWidth / 2, height / 2 - houseWidth / 2), Team.Player1));
        // the third house sits only a quarter of a house width below the centre
        objects.add(new House(context, new PointF(width / 2, height / 2 + houseWidth / 4), Team.Player1));

        return objects;
    }

    @Override
    protected Level getPreviousLevel()
    {
        return new Stage03Level07();
    }

    @Override
    public List createSpawns(final Context context)
    {
        final List<UnitStock> objects = new ArrayList<UnitStock>();

        // Compared with Stage03Level06, the mine plane stock drops from 2 to 1 in its first
        // integer argument; the small and medium stocks match.
        objects.add(new UnitStock(SmallPlane.class, 4, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        objects.add(new UnitStock(MinePlane.class, 1, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        objects.add(new UnitStock(MediumPlane.class, 1, 6,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));

        return objects;
    }

    @Override
    public void runScript(final GameView v) throws InterruptedException
    {
        pause(2000, v);
        spawnEscortAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, top, Team.Computer);
        // Five rounds, each 19000 pause time long, each spawn two medium attackers, one light
        // attacker, one anti-air unit and one missile launcher: 95000 pause time and 25 units in
        // all.
        for (int i = 0; i < 5; i ++)
        {
            pause(3000, v);
            spawnMediumAttacker(v, Team.Computer);
            pause(3000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(5000, v);
            spawnAntiAir(v, Team.Computer);
            pause(3000, v);
            spawnMediumAttacker(v, Team.Computer);
            pause(5000, v);
            spawnMissileLauncher(v, Team.Computer);
        }

        pause(5000, v);
        spawnEscortAt(v, bottom, Team.Computer);
        spawnEscortAt(v, top, Team.Computer);

        pause(5000, v);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        // Five rounds of 8000 pause time each add one missile launcher and one heavy attacker.
        for (int i = 0; i < 5; i ++)
        {
            pause(5000, v);
            spawnMissileLauncher(v, Team.Computer);
            pause(3000, v);
            spawnHeavyAttacker(v, Team.Computer);
        }

        pause(5000, v);
        // These are the only Player1 spawns: four air strikes released together, one from each
        // side.
        spawnAirStrikeAt(v, top, Team.Player1);
        spawnAirStrikeAt(v, bottom, Team.Player1);
        spawnAirStrikeAt(v, left, Team.Player1);
        spawnAirStrikeAt(v, right, Team.Player1);

        pause(5000, v);
        spawnLandingForceAt(v, top, Team.Computer);
        spawnLandingForceAt(v, bottom, Team.Computer);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        pause(5000, v);
        // Escorts come from opposite corners in pairs, bottomLeft with topRight, then topLeft with
        // bottomRight after a further 5000.
        spawnEscortAt(v, bottomLeft, Team.Computer);
        spawnEscortAt(v, topRight, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, topLeft, Team.Computer);
        spawnEscortAt(v, bottomRight, Team.Computer);
        // This loop runs only three rounds, 24000 pause time, against five in the earlier
        // missile-and-heavy loop.
        for (int i = 0; i < 3; i ++)
        {
            pause(5000, v);
            spawnMissileLauncher(v, Team.Computer);
            pause(3000, v);
            spawnHeavyAttacker(v, Team.Computer);
        }

        // The script ends by repeating the four-side landing wave and the paired corner escorts
        // used before the last loop.
        pause(5000, v);
        spawnLandingForceAt(v, top, Team.Computer);
        spawnLandingForceAt(v, bottom, Team.Computer);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, bottomLeft, Team.Computer);
        spawnEscortAt(v, topRight, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, topLeft, Team.Computer);
        spawnEscortAt(v, bottomRight, Team.Computer);

        waitForEnd(v);
    }

    @Override
    public Level getNextLevel()
    {
        // Chains to Stage03Level09, whose getPreviousLevel returns this class.
        return new Stage03Level09();
    }

    @Override
    public boolean isTimed()
    {
        return true;
    }
}

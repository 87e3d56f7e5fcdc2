/*
 * Builds a timed water level in which the player protects a depot, a silo and a factory near the
 * centre with small planes and one large plane stock. The script opens and closes with waves of
 * computer fighters from the edges and corners. Between those waves, two loops send anti-air
 * units, attackers and tanks through the spawn helpers that take no position. The player side gets
 * two fighters, one just before and one just after the second loop. getNextLevel links onward to
 * Stage3Level11.
 */
package com.misazo.BomberCommander.level.water;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Depot;
import com.misazo.BomberCommander.unit.building.Factory;
import com.misazo.BomberCommander.unit.building.Silo;

import java.util.ArrayList;
import java.util.List;

public class Stage03Level10 extends Level
{

    public Stage03Level10()
    {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode()
    {
        return "S03L10";
    }

    @Override
    public String getTitle(final Context context)
    {
        return formatTitle(context, 9);
    }

    @Override
    public List createObjects(final Context context, final int width, final int height)
    {
        final List<Object> objects = new ArrayList<Object>();
        // The house bitmap width, not the buildings' own sizes, sets the spacing. With width 800,
        // height 480 and houseWidth 64, the depot, silo and factory land at (432,208), (368,208)
        // and (400,256).
        final int houseWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0).getWidth();

        objects.add(new Depot(context, new PointF(width / 2 + houseWidth / 2, height / 2 - houseWidth / 2), Team.Player1));
        objects.add(new Silo(context, new PointF(width / 2 - houseWidth / 2, height / 2 - houseWidth / 2), Team.Player1));
        // the factory sits only a quarter of a house width below the centre
        objects.add(new Factory(context, new PointF(width / 2, height / 2 + houseWidth / 4), Team.Player1));

        return objects;
    }

    @Override
    protected Level getPreviousLevel()
    {
        return new Stage03Level09();
    }

    @Override
    public List createSpawns(final Context context)
    {
        final List<UnitStock> objects = new ArrayList<UnitStock>();

        objects.add(new UnitStock(SmallPlane.class, 4, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        objects.add(new UnitStock(LargePlane.class, 1, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));

        return objects;
    }

    @Override
    public void runScript(final GameView v) throws InterruptedException
    {
        pause(2000, v);
        // Four single computer fighters open the level from bottom, top and the two lower corners;
        // the last two come only 2000 apart.
        spawnFighterAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnFighterAt(v, top, Team.Computer);
        pause(5000, v);
        spawnFighterAt(v, bottomLeft, Team.Computer);
        pause(2000, v);
        spawnFighterAt(v, bottomRight, Team.Computer);

        // Five rounds of 11000 pause time each add one anti-air unit, one medium attacker and one
        // tank.
        for (int i = 0; i < 5; i ++)
        {
            pause(5000, v);
            spawnAntiAir(v, Team.Computer);
            pause(3000, v);
            spawnMediumAttacker(v, Team.Computer);
            pause(3000, v);
            spawnTank(v, Team.Computer);
        }

        pause(5000, v);
        // Fighters come from the four corners, 1000 apart, in the order bottomLeft, topRight,
        // bottomRight, topLeft.
        spawnFighterAt(v, bottomLeft, Team.Computer);
        pause(1000, v);
        spawnFighterAt(v, topRight, Team.Computer);
        pause(1000, v);
        spawnFighterAt(v, bottomRight, Team.Computer);
        pause(1000, v);
        spawnFighterAt(v, topLeft, Team.Computer);
        pause(5000, v);
        spawnFighter(v, Team.Player1);
        // Five rounds of 14000 pause time each spawn three tanks, two anti-air units and one heavy
        // attacker, so 15, 10 and 5 over the loop.
        for (int i = 0; i < 5; i ++)
        {
            pause(5000, v);
            spawnAntiAir(v, Team.Computer);
            pause(3000, v);
            spawnHeavyAttacker(v, Team.Computer);
            pause(3000, v);
            spawnTank(v, Team.Computer);
            pause(1000, v);
            spawnTank(v, Team.Computer);
            pause(1000, v);
            spawnAntiAir(v, Team.Computer);
            pause(1000, v);
            spawnTank(v, Team.Computer);
        }
        pause(5000, v);
        spawnFighter(v, Team.Player1);

        pause(5000, v);
        // The closing waves release four fighters at once, first from the corners, then 5000 later
        // from the sides.
        spawnFighterAt(v, bottomLeft, Team.Computer);
        spawnFighterAt(v, topRight, Team.Computer);
        spawnFighterAt(v, bottomRight, Team.Computer);
        spawnFighterAt(v, topLeft, Team.Computer);

        pause(5000, v);
        spawnFighterAt(v, top, Team.Computer);
        spawnFighterAt(v, left, Team.Computer);
        spawnFighterAt(v, right, Team.Computer);
        spawnFighterAt(v, bottom, Team.Computer);

        // The pauses above total 167000: 14000 before the first loop, 55000 in it, 13000 between
        // loops, 70000 in the second and 15000 after.
        waitForEnd(v);
    }

    @Override
    public Level getNextLevel()
    {
        return new Stage3Level11();
    }

    @Override
    public boolean isTimed()
    {
        return true;
    }
}

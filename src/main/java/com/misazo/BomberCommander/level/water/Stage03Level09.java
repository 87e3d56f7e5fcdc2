/*
 * Defines a timed water level in which five player houses form an X around the screen centre and
 * the player can launch small planes plus one large plane stock. runScript mixes spawns at fixed
 * edges with two loops of quick attacker bursts spaced 1000 apart. In each round of the second
 * loop it also gives the player side one fighter. After the final tank and escort spawns it waits
 * in waitForEnd. The level sits between Stage03Level08 and Stage03Level10.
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
import com.misazo.BomberCommander.unit.building.House;

import java.util.ArrayList;
import java.util.List;

public class Stage03Level09 extends Level
{

    public Stage03Level09()
    {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode()
    {
        return "S03L09";
    }

    @Override
    public String getTitle(final Context context)
    {
        return formatTitle(context, 8);
    }

    @Override
    public List createObjects(final Context context, final int width, final int height)
    {
        final List<Object> objects = new ArrayList<Object>();
        final int houseWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0).getWidth();

        // The houses sit a full house width off the centre on both axes, plus one at the centre.
        // For width 800, height 480 and houseWidth 64 they land at (336,176), (464,176),
        // (400,240), (336,304) and (464,304).
        objects.add(new House(context, new PointF(width / 2 - houseWidth, height / 2 - houseWidth), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 + houseWidth, height / 2 - houseWidth), Team.Player1));
        objects.add(new House(context, new PointF(width / 2, height / 2), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 - houseWidth, height / 2 + houseWidth), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 + houseWidth, height / 2 + houseWidth), Team.Player1));

        return objects;
    }

    @Override
    protected Level getPreviousLevel()
    {
        return new Stage03Level08();
    }

    @Override
    public List createSpawns(final Context context)
    {
        final List<UnitStock> objects = new ArrayList<UnitStock>();

        objects.add(new UnitStock(SmallPlane.class, 4, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));

        // A large plane stock replaces the mine and medium stocks offered in Stage03Level08.
        objects.add(new UnitStock(LargePlane.class, 1, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_large_0)));

        return objects;
    }

    @Override
    public void runScript(final GameView v) throws InterruptedException
    {
        pause(2000, v);
        spawnCommandUnitAt(v, bottom, Team.Computer);
        pause(5000, v);
        spawnTankAt(v, top, Team.Computer);

        // Five rounds of 12000 pause time each hold two bursts of three light attackers 1000
        // apart, followed by an anti-air unit or a heavy attacker. That gives 30 light attackers,
        // 5 anti-air units and 5 heavy attackers in all.
        for (int i = 0; i < 5; i ++)
        {
            pause(3000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnAntiAir(v, Team.Computer);
            pause(3000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnHeavyAttacker(v, Team.Computer);
        }

        pause(3000, v);
        spawnTransportAt(v, top, Team.Computer);
        pause(3000, v);
        spawnTransportAt(v, bottom, Team.Computer);

        // Five rounds of 15000 pause time each spawn four light attackers, two medium attackers,
        // one missile launcher and one heavy attacker for the computer.
        for (int i = 0; i < 5; i ++)
        {
            pause(3000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnMediumAttacker(v, Team.Computer);
            pause(1000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnMissileLauncher(v, Team.Computer);
            pause(3000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(3000, v);
            // This is the only Player1 unit in each round: a fighter dropped into the middle of
            // the computer burst, so five reach the player side over the loop.
            spawnFighter(v, Team.Player1);
            pause(1000, v);
            spawnMediumAttacker(v, Team.Computer);
            pause(1000, v);
            spawnLightAttacker(v, Team.Computer);
            pause(1000, v);
            spawnHeavyAttacker(v, Team.Computer);
        }

        pause(3000, v);
        // Landing forces arrive 3000 apart, top before bottom, then tanks from right and left
        // together.
        spawnLandingForceAt(v, top, Team.Computer);
        pause(3000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);
        pause(3000, v);
        spawnTankAt(v, right, Team.Computer);
        spawnTankAt(v, left, Team.Computer);
        pause(5000, v);
        spawnEscortAt(v, right, Team.Computer);
        spawnEscortAt(v, bottom, Team.Computer);

        // The pauses before this point total 162000: 7000 before the first loop, 60000 in it, 6000
        // between loops, 75000 in the second and 14000 after.
        waitForEnd(v);
    }

    @Override
    public Level getNextLevel()
    {
        // Chains to Stage03Level10, whose getPreviousLevel returns this class.
        return new Stage03Level10();
    }

    @Override
    public boolean isTimed()
    {
        return true;
    }
}

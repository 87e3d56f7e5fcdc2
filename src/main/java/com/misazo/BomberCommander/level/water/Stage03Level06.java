/*
 * Defines one timed water level in which the player's side starts with a command centre ringed by
 * four houses and can launch small, mine and medium planes from fixed stocks. runScript sends
 * computer units in scripted waves. The script runs strictly in sequence, so each spawn happens
 * only after every pause before it has returned. getPreviousLevel and getNextLevel place this
 * level between WaterLevel5 and Stage03Level07.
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
import com.misazo.BomberCommander.unit.building.CommandCenter;
import com.misazo.BomberCommander.unit.building.House;

import java.util.ArrayList;
import java.util.List;

public class Stage03Level06 extends Level
{

    public Stage03Level06()
    {
        super(R.drawable.background_water);
    }

    @Override
    public String getLevelCode()
    {
        return "S03L06";
    }

    @Override
    public String getTitle(final Context context)
    {
        // Passes 5 for level code S03L06; across this series the number handed to formatTitle is
        // always one less than the level number in the code.
        return formatTitle(context, 5);
    }

    @Override
    public List createObjects(final Context context, final int width, final int height)
    {
        final List<Object> objects = new ArrayList<Object>();
        // The house bitmap is decoded only to read its width in pixels, which sets the spacing of
        // the buildings below. decodeResource applies density scaling, so the spacing follows the
        // device. The resource must decode, because getWidth is called on the result.
        final int houseWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.building_house1_0).getWidth();

        // The command centre sits at the exact centre using integer division, so an odd width or
        // height rounds the centre down.
        objects.add(new CommandCenter(context, new PointF(width / 2, height / 2), Team.Player1));
        // The four houses sit half a house width off the centre on both axes, one per quadrant.
        // For width 800, height 480 and houseWidth 64 they land at (368,208), (368,272), (432,208)
        // and (432,272). An odd houseWidth such as 65 gives an offset of 32, not 32.5.
        objects.add(new House(context, new PointF(width / 2 - houseWidth / 2, height / 2 - houseWidth / 2), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 - houseWidth / 2, height / 2 + houseWidth / 2), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 + houseWidth / 2, height / 2 - houseWidth / 2), Team.Player1));
        objects.add(new House(context, new PointF(width / 2 + houseWidth / 2, height / 2 + houseWidth / 2), Team.Player1));

        return objects;
    }

    @Override
    protected Level getPreviousLevel()
    {
        return new WaterLevel5();
    }

    @Override
    public List createSpawns(final Context context)
    {
        final List<UnitStock> objects = new ArrayList<UnitStock>();

        // Each UnitStock gets a plane class, two integer arguments and a freshly decoded icon, so
        // every call of createSpawns decodes new bitmaps.
        objects.add(new UnitStock(SmallPlane.class, 4, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        objects.add(new UnitStock(MinePlane.class, 2, 1,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        objects.add(new UnitStock(MediumPlane.class, 1, 6,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));

        return objects;
    }

    @Override
    public void runScript(final GameView v) throws InterruptedException
    {
        // Any InterruptedException from a pause or from waitForEnd leaves the method at once, so
        // no later wave is spawned.
        pause(2000, v);
        spawnCommandUnitAt(v, bottom, Team.Computer);
        pause(3000, v);
        spawnTransportAt(v, top, Team.Computer);
        // Eight rounds of 9000 pause time each spawn two light attackers together, then a medium
        // attacker, then an artillery unit: 16, 8 and 8 of them in all.
        for (int i = 0; i < 8; i ++)
        {
            pause(3000, v);
            spawnLightAttacker(v, Team.Computer);
            spawnLightAttacker(v, Team.Computer);
            pause(3000, v);
            spawnMediumAttacker(v, Team.Computer);
            pause(3000, v);
            spawnArtillery(v, Team.Computer);
        }

        // Landing forces come in pairs, top and bottom together, then left and right after the
        // next pause.
        pause(5000, v);
        spawnLandingForceAt(v, bottom, Team.Computer);
        spawnLandingForceAt(v, top, Team.Computer);
        pause(5000, v);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        // Eight rounds of 8000 pause time each spawn one artillery unit and one heavy attacker,
        // 64000 in all; the same loop repeats after the next landing waves.
        for (int i = 0; i < 8; i ++)
        {
            pause(5000, v);
            spawnArtillery(v, Team.Computer);
            pause(3000, v);
            spawnHeavyAttacker(v, Team.Computer);
        }

        pause(5000, v);
        // These are the only Player1 spawns in the script: one air strike from each of the four
        // sides, all in the same step with no pause between them.
        spawnAirStrikeAt(v, top, Team.Player1);
        spawnAirStrikeAt(v, bottom, Team.Player1);
        spawnAirStrikeAt(v, left, Team.Player1);
        spawnAirStrikeAt(v, right, Team.Player1);

        pause(5000, v);
        // Two waves of four landing forces follow, one from each side, 5000 apart.
        spawnLandingForceAt(v, top, Team.Computer);
        spawnLandingForceAt(v, bottom, Team.Computer);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        pause(5000, v);
        spawnLandingForceAt(v, top, Team.Computer);
        spawnLandingForceAt(v, bottom, Team.Computer);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        for (int i = 0; i < 8; i ++)
        {
            pause(5000, v);
            spawnArtillery(v, Team.Computer);
            pause(3000, v);
            spawnHeavyAttacker(v, Team.Computer);
        }

        pause(5000, v);
        spawnLandingForceAt(v, top, Team.Computer);
        spawnLandingForceAt(v, bottom, Team.Computer);
        spawnLandingForceAt(v, left, Team.Computer);
        spawnLandingForceAt(v, right, Team.Computer);
        pause(5000, v);
        spawnCommandUnitAt(v, bottom, Team.Computer);
        spawnCommandUnitAt(v, top, Team.Computer);

        // This call is reached only after the pauses above sum to 240000.
        waitForEnd(v);
    }

    @Override
    public Level getNextLevel()
    {
        // Chains to Stage03Level07, whose getPreviousLevel returns this class in turn.
        return new Stage03Level07();
    }

    @Override
    public boolean isTimed()
    {
        return true;
    }
}

/*
 * Fifth head-to-head map: a CommandCenter on the centre column at three quarters, flanked by two
 * Bunkers at the quarter columns on the five-sixths row, all mirrored for Player2. The stock adds
 * a MinePlane to the small and medium planes. It sits between Level4Stars and Level6Stars, and
 * runScript does nothing.
 */
package com.misazo.BomberCommander.levels.h2h;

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
import com.misazo.BomberCommander.unit.building.Bunker;
import com.misazo.BomberCommander.unit.building.CommandCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Head-to-head level 5: Player1's buildings in the lower half and Player2's mirrored in the upper
 * half. No computer units come; the players' own units decide it.
 */
public class Level5Stars extends Level {
    public Level5Stars() {
        super(R.drawable.background_sand);
    }

    @Override
    public String getLevelCode() {
        return "H2H05";
    }

    @Override
    public String getTitle(Context context) {
        return formatTitle(context, 4);
    }

    @Override
    public List createObjects(Context context, int width, int height) {
        List list = new ArrayList();
        // Every Player1 y here has a Player2 twin at height minus it, so a mirrored pair always
        // sums to height; for height 960 the CommandCenters sit at 720 and 240.
        list.add(new CommandCenter(context, new PointF(width / 2, height * 3 / 4), Team.Player1));
        list.add(new CommandCenter(context, new PointF(width / 2, height - (height * 3 / 4)), Team.Player2));
        // The two Bunkers sit behind the CommandCenter's row and to either side of it: for width
        // 1000 and height 960, Player1's are at (250, 800) and (750, 800).
        list.add(new Bunker(context, new PointF(width / 4, height * 5 / 6), Team.Player1));
        list.add(new Bunker(context, new PointF(width / 4, height - (height * 5 / 6)), Team.Player2));
        list.add(new Bunker(context, new PointF(width / 4 * 3, height * 5 / 6), Team.Player1));
        list.add(new Bunker(context, new PointF(width / 4 * 3, height - (height * 5 / 6)), Team.Player2));
        return list;
    }

    @Override
    protected Level getPreviousLevel() {
        return new Level4Stars();
    }

    @Override
    public List createSpawns(Context context) {
        List list = new ArrayList();
        list.add(new UnitStock(SmallPlane.class, 4, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_small_0)));
        list.add(new UnitStock(MediumPlane.class, 1, 6, BitmapFactory.decodeResource(context.getResources(), R.drawable.planes_medium)));
        // Each call decodes all three stock bitmaps afresh.
        list.add(new UnitStock(MinePlane.class, 2, 1, BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_mine_small)));
        return list;
    }

    @Override
    public void runScript(GameView gameView) throws InterruptedException {
    }

    @Override
    public Level getNextLevel() {
        return new Level6Stars();
    }
}

/*
 * Base for levels: a subclass supplies its code, title, buildings, unit stocks, chain links and a
 * script, and this class adds the shared rules. Progress is read from SoundPreferences by level
 * code, so isUnlocked and getStars see what saveResult stored. A script runs on its own thread,
 * blocks in the GameView through pause, sleep and waitForEnd, which count game time and throw
 * InterruptedException to end it, and places units with spawn, which spreads a group along an edge
 * chosen by the caller or by randomEdge. computeStars turns the end state into the 0 to 3 stars
 * that get saved.
 */
package com.misazo.BomberCommander.level;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.R;
import com.misazo.BomberCommander.SoundPreferences;
import com.misazo.BomberCommander.UnitStock;
import com.misazo.BomberCommander.unit.Battleship;
import com.misazo.BomberCommander.unit.Boat;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.Cruiser;
import com.misazo.BomberCommander.unit.Destroyer;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Tank;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.Unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A level: its buildings, the player's unit stocks, and a script that brings units in from the
 * board's edges. Levels are chained through their previous and next levels; a level is unlocked
 * once its previous one is completed. Script time is game time, so a paused game stops the script.
 */
public abstract class Level implements Serializable {
	/**
	 * Edge codes 0 to 7 as used by edgePoint's switch: four sides, then four corners. The
	 * upper-case names below are aliases with the same values, so a script may use either
	 * spelling.
	 */
	protected static final int top = 0;
	protected static final int bottom = 1;
	protected static final int left = 2;
	protected static final int right = 3;
	protected static final int topLeft = 4;
	protected static final int topRight = 5;
	protected static final int bottomLeft = 6;
	/**
	 * bottomRight has no case of its own in edgePoint; it, like any value outside 0 to 7, goes to
	 * the default branch, the bottom-right corner.
	 */
	protected static final int bottomRight = 7;
	protected static final int TOP = top;
	protected static final int BOTTOM = bottom;
	protected static final int LEFT = left;
	protected static final int RIGHT = right;
	protected static final int TOP_LEFT = topLeft;
	protected static final int TOP_RIGHT = topRight;
	protected static final int BOTTOM_LEFT = bottomLeft;
	protected static final int BOTTOM_RIGHT = bottomRight;

	/** Units of one group stand this many pixels apart along their edge. */
	private static final float GROUP_SPACING = 40;

	/**
	 * Drawable resource id of the board background, fixed by the subclass constructor; Level06,
	 * for one, passes a grass background.
	 */
	private final int backgroundResId;

	protected Level(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	/**
	 * Prefix for the keys of this level's saved score, stars and completed flag, and the code the
	 * following level reads to decide whether it is unlocked.
	 */
	public abstract String getLevelCode();

	public abstract String getTitle(Context context);

	/**
	 * width and height are the board's size; Level06 places its buildings at quarters of them, so
	 * layouts scale with the screen.
	 */
	public abstract List<GameObject> createObjects(Context context, int width, int height);

	/**
	 * Also called on the previous level by getNewStocks, so it can run for a level that is not
	 * being played and must build its stocks afresh each time.
	 */
	public abstract List<UnitStock> createSpawns(Context context);

	/**
	 * Runs on the script thread and blocks there; an InterruptedException from any wait has to
	 * reach LevelScriptThread, which ends the script on it.
	 */
	public abstract void runScript(GameView view) throws InterruptedException;

	public abstract Level getNextLevel();

	/**
	 * null marks the first level of a chain, which isUnlocked treats as always open and
	 * getNewStocks treats as having every stock new.
	 */
	protected abstract Level getPreviousLevel();

	/**
	 * A timed level shows the seconds left until the script's next wave.
	 */
	public boolean isTimed() {
		return false;
	}

	/**
	 * The colour of text drawn over the board.
	 */
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	public boolean isUnlocked(Context context) {
		// Reads the completed flag saved under the previous level's code; saveResult never clears
		// that flag, so a level stays unlocked once it has been opened.
		Level previous = getPreviousLevel();
		return (previous == null) || new SoundPreferences(context).isCompleted(previous.getLevelCode());
	}

	/**
	 * The stocks whose unit type the previous level's stocks lack; all of them on a first level.
	 */
	public List<UnitStock> getNewStocks(Context context, List<UnitStock> stocks) {
		// Works on a copy, so the caller's list is left as it was while matches are removed.
		List<UnitStock> result = new ArrayList<UnitStock>(stocks);
		Level previous = getPreviousLevel();
		if (previous != null) {
			// Builds the previous level's stocks anew and drops every current stock whose type
			// equals one of them; a previous SmallPlane stock against current SmallPlane and
			// MediumPlane stocks leaves only the MediumPlane one.
			for (UnitStock old : previous.createSpawns(context)) {
				for (UnitStock stock : stocks) {
					if (stock.getType() == old.getType()) {
						// remove drops the element equal to stock; a stock already removed for an
						// earlier old stock is simply not found again.
						result.remove(stock);
					}
				}
			}
		}
		return result;
	}

	public int getStars(Context context) {
		// 0 until a result has been saved for this level's code.
		return new SoundPreferences(context).getStars(getLevelCode());
	}

	public String getLockedMessage(Context context) {
		// A locked level always has a previous level, since isUnlocked is true when there is none;
		// the message is filled with that level's title.
		return context.getString(R.string.level_locked, getPreviousLevel().getTitle(context));
	}

	/**
	 * 0 on a loss; on a win 3, 2 or 1 as at least two thirds, one third or less of the buildings'
	 * health is kept.
	 */
	public int computeStars(boolean win, int score, int health, int maxHealth) {
		if (!win) {
			return 0;
		} else if (health * 3 >= maxHealth * 2) {
			return 3;
		} else if (health * 3 >= maxHealth) {
			return 2;
		}
		return 1;
	}

	/**
	 * "Level N" with N = index + 1.
	 */
	protected String formatTitle(Context context, int index) {
		return context.getString(R.string.level_title, index + 1);
	}

	/**
	 * Title of a stage's first level; stage is 0-based and level is the level of the stage before
	 * that opens it.
	 */
	protected String getStageTitle(Context context, int stage, int level) {
		// The stage number is passed both 1-based and 0-based, together with the opening level,
		// for the string resource to place.
		return context.getString(R.string.stage_title, stage + 1, stage, level);
	}

	/**
	 * pause and sleep wait the same way: ms counts game time, so a paused game holds the script,
	 * and an interrupt ends the wait with InterruptedException.
	 */
	protected void pause(int ms, GameView view) throws InterruptedException {
		view.waitGameTime(ms);
	}

	protected void sleep(int ms, GameView view) throws InterruptedException {
		view.waitGameTime(ms);
	}

	/**
	 * Used as a script's last step, so the script thread stays in runScript until the view's wait
	 * returns or the thread is interrupted.
	 */
	protected void waitForEnd(GameView view) throws InterruptedException {
		view.waitForEnd();
	}

	protected static int randomEdge() {
		// Math.random is in [0, 1), so the product stays below 8 and the cast truncates it to 0
		// through 7, each edge code with equal chance.
		return (int) (Math.random() * 8);
	}

	/**
	 * Where unit index of a group of count enters at the edge: the middle of a side or a corner of
	 * the board, the group spread along the side.
	 */
	public static PointF edgePoint(int edge, PointF board, int index, int count) {
		// Offset from the group's centre, 0 for a lone unit. The 2f keeps the halving fractional
		// so even groups stay centred: count 3 gives -40, 0 and 40, count 2 gives -20 and 20,
		// where integer halving would give 0 and 40.
		float offset = (index - (count - 1) / 2f) * GROUP_SPACING;
		switch (edge) {
		// Sides place the group about the side's middle; on an 800 by 480 board a group of 3 at
		// top lands at x 360, 400 and 440 with y 0. Side offsets are not bounded, and the helpers
		// below pass groups of at most 3, so they reach 40 pixels from the middle.
		case top: return new PointF(board.x / 2 + offset, 0);
		case bottom: return new PointF(board.x / 2 + offset, board.y);
		case left: return new PointF(0, board.y / 2 + offset);
		case right: return new PointF(board.x, board.y / 2 + offset);
		// At a corner, max sends a positive offset along the horizontal side and a negative one
		// along the vertical side, so a group of 3 at topLeft lands at (0, 40), (0, 0) and (40,
		// 0).
		case topLeft: return new PointF(Math.max(0, offset), Math.max(0, -offset));
		case topRight: return new PointF(board.x - Math.max(0, offset), Math.max(0, -offset));
		case bottomLeft: return new PointF(Math.max(0, offset), board.y - Math.max(0, -offset));
		// Mirrors the top-left case from the bottom-right corner, so a group of 3 there lands at
		// (x, y - 40), (x, y) and (x - 40, y), with x and y the board size.
		default: return new PointF(board.x - Math.max(0, offset), board.y - Math.max(0, -offset));
		}
	}

	protected void spawn(GameView view, Class<? extends Unit> type, int edge, Team team, int count) {
		// The board size is read once, so every unit of the group is placed against the same size;
		// a count of 0 or less spawns nothing.
		PointF board = view.getBoardSize();
		for (int i = 0; i < count; i++) {
			// Each unit gets its index within the group, so edgePoint spreads the group; the unit
			// class and the team go to spawnUnit as given.
			view.spawnUnit(type, edgePoint(edge, board, i, count), team);
		}
	}

	/**
	 * Named helpers for scripts, each fixing a unit class and a group size from 1 to 3. Those
	 * without an edge parameter call randomEdge once per call, so the whole group enters together
	 * at one random side or corner.
	 */
	protected void aaTank(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void artillery(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void attackSub(GameView view, Team team) { spawn(view, Cruiser.class, randomEdge(), team, 1); }
	protected void bomber(GameView view, Team team) { spawn(view, BomberPlane.class, randomEdge(), team, 1); }
	protected void carreerTanks(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 2); }
	protected void cruiseMissiles(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void fighters(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 2); }
	protected void fireWeaponSites(GameView view, int edge, Team team) { spawn(view, LargePlane.class, edge, team, 1); }
	protected void firefightersOrder(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void groundTroops(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 2); }
	protected void heavyBombers(GameView view, Team team) { spawn(view, BomberPlane.class, randomEdge(), team, 2); }
	protected void heavyTanks(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 2); }
	protected void infantry(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void infantryAntiAircraftGun(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void interceptorPlanes(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 2); }
	protected void largePlanes(GameView view, Team team) { spawn(view, LargePlane.class, randomEdge(), team, 1); }
	protected void mediumPlanes(GameView view, Team team) { spawn(view, MediumPlane.class, randomEdge(), team, 1); }
	protected void oneScannerSite(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void reinforcements(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 2); }
	protected void sendAssault(GameView view, int edge, Team team) { spawn(view, BomberPlane.class, edge, team, 2); }
	protected void sendEscort(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void sendFightersIn(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 2); }
	protected void sendFlight(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 3); }
	protected void sendFormation(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 3); }
	protected void sendInterceptors(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 2); }
	protected void sendPatrol(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 2); }
	protected void sendRaid(GameView view, int edge, Team team) { spawn(view, MediumPlane.class, edge, team, 2); }
	protected void sendReinforcements(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 2); }
	protected void sendReinforcementsFrom(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 2); }
	protected void sendSquadron(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 3); }
	protected void sendStrike(GameView view, int edge, Team team) { spawn(view, MediumPlane.class, edge, team, 1); }
	protected void sendStrikeGroup(GameView view, Team team) { spawn(view, MediumPlane.class, randomEdge(), team, 2); }
	protected void sendSweep(GameView view, int edge, Team team) { spawn(view, LargePlane.class, edge, team, 1); }
	protected void sendWing(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 2); }
	protected void spawnAirStrikeAt(GameView view, int edge, Team team) { spawn(view, MediumPlane.class, edge, team, 1); }
	protected void spawnAllyAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void spawnAntiAir(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void spawnAntiAirAt(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void spawnArtillery(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void spawnBomber(GameView view, Team team) { spawn(view, BomberPlane.class, randomEdge(), team, 1); }
	protected void spawnBomberAt(GameView view, int edge, Team team) { spawn(view, BomberPlane.class, edge, team, 1); }
	/**
	 * Among these helpers only this one places a Battleship.
	 */
	protected void spawnCommandUnitAt(GameView view, int edge, Team team) { spawn(view, Battleship.class, edge, team, 1); }
	protected void spawnCommander(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void spawnEscortAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void spawnFastPlane(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void spawnFighter(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void spawnFighterAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void spawnGunshipAt(GameView view, int edge, Team team) { spawn(view, LargePlane.class, edge, team, 1); }
	protected void spawnHeavyAttacker(GameView view, Team team) { spawn(view, Cruiser.class, randomEdge(), team, 1); }
	protected void spawnHeavyPlane(GameView view, Team team) { spawn(view, LargePlane.class, randomEdge(), team, 1); }
	protected void spawnHelicopter(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void spawnInterceptorAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void spawnJeep(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	/**
	 * Destroyer is placed only through this helper and spawnMediumAttacker; Boat only through
	 * spawnLightAttacker and spawnTransportAt.
	 */
	protected void spawnLandingForceAt(GameView view, int edge, Team team) { spawn(view, Destroyer.class, edge, team, 1); }
	protected void spawnLargePlane(GameView view, Team team) { spawn(view, LargePlane.class, randomEdge(), team, 1); }
	protected void spawnLargePlaneAt(GameView view, int edge, Team team) { spawn(view, LargePlane.class, edge, team, 1); }
	protected void spawnLightAttacker(GameView view, Team team) { spawn(view, Boat.class, randomEdge(), team, 1); }
	protected void spawnMediumAttacker(GameView view, Team team) { spawn(view, Destroyer.class, randomEdge(), team, 1); }
	protected void spawnMediumPlane(GameView view, Team team) { spawn(view, MediumPlane.class, randomEdge(), team, 1); }
	protected void spawnMediumPlaneAt(GameView view, int edge, Team team) { spawn(view, MediumPlane.class, edge, team, 1); }
	/**
	 * MinePlane comes only from spawnMineLayerAt, spawnMinePlane and spawnMinePlaneAt.
	 */
	protected void spawnMineLayerAt(GameView view, int edge, Team team) { spawn(view, MinePlane.class, edge, team, 1); }
	protected void spawnMinePlane(GameView view, Team team) { spawn(view, MinePlane.class, randomEdge(), team, 1); }
	protected void spawnMinePlaneAt(GameView view, int edge, Team team) { spawn(view, MinePlane.class, edge, team, 1); }
	protected void spawnMissileLauncher(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void spawnPlaneGroup(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 3); }
	protected void spawnPlaneGroupAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 3); }
	protected void spawnRaiderAt(GameView view, int edge, Team team) { spawn(view, MediumPlane.class, edge, team, 1); }
	protected void spawnReinforcement(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void spawnReinforcementAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void spawnScout(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void spawnScoutAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 1); }
	protected void spawnSmallPlane(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 1); }
	protected void spawnSmallSquadronAt(GameView view, int edge, Team team) { spawn(view, SmallPlane.class, edge, team, 3); }
	protected void spawnSoldier(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	protected void spawnSoldierAt(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void spawnSquadron(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 3); }
	protected void spawnTank(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
	/**
	 * An overload: without an edge spawnTank picks one at random, and with one it does the same as
	 * spawnTankAt.
	 */
	protected void spawnTank(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void spawnTankAt(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	protected void spawnTransportAt(GameView view, int edge, Team team) { spawn(view, Boat.class, edge, team, 1); }
	protected void spawnTruck(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 1); }
	/**
	 * One of the groups of 3, the largest any helper sends; at a side these stand 40 pixels either
	 * side of the middle one.
	 */
	protected void troopersInfantry(GameView view, int edge, Team team) { spawn(view, Tank.class, edge, team, 3); }
	protected void v1Rockets(GameView view, int edge, Team team) { spawn(view, MediumPlane.class, edge, team, 1); }
	protected void weaponSite(GameView view, Team team) { spawn(view, Tank.class, randomEdge(), team, 1); }
}

/*
 * Robolectric tests that play real levels through GameSupport. Each test starts a level, gives
 * orders by touching the board or the stock bar below it, lets game time pass tick by tick, and
 * checks units, stocks, score, saved results and dialogs. A touch just below screenHeight selects
 * a stock by where it falls across the width. A touch on the board places an order for the
 * selected stock. runOrders turns the whole life of an order into a set of every object seen, so
 * explosions that last only briefly are still counted.
 */
package com.misazo.BomberCommander;

import static com.misazo.BomberCommander.GameSupport.advance;
import static com.misazo.BomberCommander.GameSupport.objects;
import static com.misazo.BomberCommander.GameSupport.play;
import static com.misazo.BomberCommander.GameSupport.touch;
import static com.misazo.BomberCommander.GameSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.misazo.BomberCommander.campaign.SnowLevel12;
import com.misazo.BomberCommander.campaign.Stage2Level7;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.level.water.WaterLevel2;
import com.misazo.BomberCommander.levels.FieldsLevel;
import com.misazo.BomberCommander.levels.HillsLevel;
import com.misazo.BomberCommander.levels.Level06;
import com.misazo.BomberCommander.levels.Level12;
import com.misazo.BomberCommander.levels.MudLevel;
import com.misazo.BomberCommander.levels.SandLevel;
import com.misazo.BomberCommander.survival.SurvivalMode1;
import com.misazo.BomberCommander.unit.BombExplosion;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.LargeExplosion;
import com.misazo.BomberCommander.unit.MediumExplosion;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.Mine;
import com.misazo.BomberCommander.unit.SmallExplosion;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Tank;
import com.misazo.BomberCommander.unit.TargetMarker;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.Unit;
import com.misazo.BomberCommander.unit.building.Building;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Counts Player1 units on every layer. runOrders uses this to tell when all of an order's
	 * planes are gone.
	 */
	private static int playerUnits(GameView view) {
		int count = 0;
		for (Unit unit : objects(view, Unit.class)) {
			if (unit.getTeam() == Team.Player1) {
				count++;
			}
		}
		return count;
	}

	/** Lets the game run until the player's units are gone, collecting every object seen. */
	private static Set<GameObject> runOrders(GameView view) {
		Set<GameObject> seen = new HashSet<GameObject>();
		// The 400-tick cap stops a run whose planes never leave. The assert after the loop then
		// fails the test instead of letting it hang.
		for (int i = 0; (i < 400) && (playerUnits(view) > 0); i++) {
			advance(Unit.TICK_MS);
			// Collecting on every tick keeps explosions that appear and vanish between two checks.
			seen.addAll(objects(view, GameObject.class));
		}
		assertEquals(0, playerUnits(view));
		return seen;
	}

	private static <T> int count(Set<GameObject> seen, Class<T> type) {
		int count = 0;
		for (GameObject object : seen) {
			if (type.isInstance(object)) {
				count++;
			}
		}
		return count;
	}

	private static void destroyBuildings(GameView view, Team team) {
		for (Building building : objects(view, Building.class)) {
			if (building.getTeam() == team) {
				// Damage equal to the maximum empties a full building in one hit.
				building.hit(building.getMaxHealth());
			}
		}
	}

	@Test
	public void levelShowsItsBoardAndItsEnemiesDamageTheBuildingsTheyReach() {
		GameView view = view(play(new FieldsLevel()));
		assertNotNull(view.buffer);
		// The board starts with three buildings whose full health adds up to 300, as the replay
		// test checks.
		assertEquals(3, objects(view, Building.class).size());
		assertEquals(GameState.Playing, view.getGameState());
		advance(2100);
		// The script's first tank comes in at the middle of the bottom edge.
		List<Tank> tanks = objects(view, Tank.class);
		assertEquals(1, tanks.size());
		assertEquals(Team.Computer, tanks.get(0).getTeam());
		// The check allows 40 px from the bottom edge because the tank may already have moved in a
		// little.
		assertEquals(view.screenHeight, tanks.get(0).getCenter().y, 40);
		advance(12000);
		int health = 0;
		for (Building building : objects(view, Building.class)) {
			health += building.getHealth();
		}
		// A total below 300 means the tanks damaged at least one building during the 12 s.
		assertTrue(health < 300);
	}

	@Test
	public void smallPlaneStrikesTheTappedPointAndItsStockRefills() {
		GameView view = view(play(new MudLevel()));
		// Stock 0 is selected from the start, so a tap on the board orders a small plane from it.
		UnitStock stock = view.unitStocks.get(0);
		touch(view, MotionEvent.ACTION_DOWN, 160, 200);
		SmallPlane plane = objects(view, SmallPlane.class).get(0);
		assertEquals(Team.Player1, plane.getTeam());
		// The plane starts on the bottom edge and a marker shows its target. The stock drops from
		// 3 to 2 while the plane flies.
		assertEquals(view.screenHeight, plane.getCenter().y, 0.1);
		assertEquals(1, objects(view, TargetMarker.class).size());
		assertEquals(2, stock.getAvailable());
		Set<GameObject> seen = runOrders(view);
		// The plane strikes exactly once. Its unit returns to the stock after the plane is gone,
		// restoring the count to 3.
		assertEquals(1, count(seen, SmallExplosion.class));
		assertEquals(0, objects(view, TargetMarker.class).size());
		assertEquals(3, stock.getAvailable());
		// An empty stock sends nothing.
		for (int i = 0; i < 4; i++) {
			// The first three taps empty the stock and send three planes. The fourth tap finds the
			// stock empty.
			touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		}
		assertEquals(3, objects(view, SmallPlane.class).size());
		assertEquals(0, stock.getAvailable());
	}

	@Test
	public void bomberAndMinePlaneFollowADraggedPathAndBadPathsAreDropped() {
		GameView view = view(play(new MudLevel()));
		int stockWidth = view.screenWidth / 3;
		// A touch 20 px below the board in the second third of the width selects stock 1, the
		// bombers.
		touch(view, MotionEvent.ACTION_DOWN, stockWidth + 10, view.screenHeight + 20);
		assertEquals(1, view.selectedIndex);
		UnitStock bombers = view.unitStocks.get(1);
		// A path that never moved, and one that ends off the board, send nothing.
		touch(view, MotionEvent.ACTION_DOWN, 60, 100);
		touch(view, MotionEvent.ACTION_UP, 60, 100);
		touch(view, MotionEvent.ACTION_DOWN, 60, 100);
		// Dragging below the board makes the path end off the board.
		touch(view, MotionEvent.ACTION_MOVE, 60, view.screenHeight + 20);
		touch(view, MotionEvent.ACTION_UP, 60, view.screenHeight + 20);
		assertEquals(0, objects(view, BomberPlane.class).size());
		assertEquals(2, bombers.getAvailable());
		// Neither rejected path used a unit or left a shot behind.
		assertTrue(view.shots.isEmpty());

		touch(view, MotionEvent.ACTION_DOWN, 60, 100);
		touch(view, MotionEvent.ACTION_MOVE, 260, 100);
		touch(view, MotionEvent.ACTION_UP, 260, 100);
		assertEquals(1, objects(view, BomberPlane.class).size());
		assertEquals(1, bombers.getAvailable());
		Set<GameObject> seen = runOrders(view);
		int bombs = 0;
		for (GameObject object : seen) {
			if (object instanceof BombExplosion) {
				bombs++;
				// Every bomb falls on the dragged line at y 100, within a pixel of its ends at x
				// 60 and 260.
				assertEquals(100, object.getCenter().y, 1);
				assertTrue((object.getCenter().x >= 59) && (object.getCenter().x <= 261));
			}
		}
		assertTrue(bombs >= 5);

		// The last third selects stock 2. Its drag along y 300 must leave at least five mines on
		// the board once the planes are gone.
		touch(view, MotionEvent.ACTION_DOWN, 2 * stockWidth + 10, view.screenHeight + 20);
		touch(view, MotionEvent.ACTION_DOWN, 60, 300);
		touch(view, MotionEvent.ACTION_MOVE, 260, 300);
		touch(view, MotionEvent.ACTION_UP, 260, 300);
		runOrders(view);
		assertTrue(objects(view, Mine.class).size() >= 5);
	}

	@Test
	public void mediumPlaneOrderSendsSixPlanesThatRefillTheStockAndLargePlaneExplodesBig() {
		GameView view = view(play(new SandLevel()));
		// On this level, half the width plus 10 px lands in stock 1, which holds a single medium
		// order.
		touch(view, MotionEvent.ACTION_DOWN, view.screenWidth / 2 + 10, view.screenHeight + 20);
		UnitStock stock = view.unitStocks.get(1);
		assertEquals(1, stock.getAvailable());
		touch(view, MotionEvent.ACTION_DOWN, 160, 200);
		assertEquals(6, objects(view, MediumPlane.class).size());
		assertEquals(0, stock.getAvailable());
		// Markers are copied into fresh PointF values because PointF compares by x and y, which
		// lets the two sets match point for point.
		Set<PointF> marked = new HashSet<PointF>();
		for (TargetMarker marker : objects(view, TargetMarker.class)) {
			marked.add(new PointF(marker.getCenter().x, marker.getCenter().y));
		}
		Set<PointF> struck = new HashSet<PointF>();
		for (GameObject object : runOrders(view)) {
			if ((object instanceof MediumExplosion) && (object.getTeam() == Team.Player1)) {
				struck.add(new PointF(object.getCenter().x, object.getCenter().y));
			}
		}
		assertEquals(6, marked.size());
		// Each of the six player explosions lands on one of the six marked points, and no marked
		// point is missed.
		assertEquals(marked, struck);
		// The whole six-plane order used one stock unit, and that unit comes back once the planes
		// are gone.
		assertEquals(1, stock.getAvailable());

		view = view(play(new SnowLevel12()));
		// On SnowLevel12 the last third holds the large plane, whose strike makes exactly one
		// LargeExplosion.
		touch(view, MotionEvent.ACTION_DOWN, 2 * view.screenWidth / 3 + 10, view.screenHeight + 20);
		touch(view, MotionEvent.ACTION_DOWN, 160, 200);
		assertEquals(1, count(runOrders(view), LargeExplosion.class));
	}

	@Test
	public void destroyedEnemiesRaiseTheScore() {
		GameView view = view(play(new MudLevel()));
		touch(view, MotionEvent.ACTION_DOWN, 160, 300);
		SmallPlane plane = objects(view, SmallPlane.class).get(0);
		// The test waits until the plane is within 10 px of its target, so that the enemy plane
		// spawned there is caught by the strike.
		while (plane.distanceTo(new PointF(160, 300)) > 10) {
			advance(Unit.TICK_MS);
		}
		view.spawnUnit(SmallPlane.class, new PointF(160, 300), Team.Computer);
		runOrders(view);
		assertEquals(0, view.getPlaneCount());
		// Both planes are gone, and the single enemy plane destroyed is worth 100 points.
		assertEquals(100, view.score);
	}

	@Test
	public void explosionsHurtOtherTeamsWithinTheirRadiusOnly() {
		GameView view = view(play(new FieldsLevel()));
		Building building = objects(view, Building.class).get(0);
		PointF at = building.getCenter();
		// Two tanks sit 5 px from the strike point. The third sits 150 px away, outside the small
		// explosion's reach.
		Tank ownTank = (Tank) view.spawnUnit(Tank.class, new PointF(at.x + 5, at.y), Team.Player1);
		Tank enemyTank = (Tank) view.spawnUnit(Tank.class, new PointF(at.x - 5, at.y), Team.Computer);
		Tank farTank = (Tank) view.spawnUnit(Tank.class, new PointF(at.x, at.y + 150), Team.Player1);
		view.spawnUnit(SmallPlane.class, at, Team.Computer);
		advance(Unit.TICK_MS);
		// One tick is enough for the enemy's small plane, spawned right on the building, to
		// explode. The player's near tank and the building each lose 10.
		assertEquals(90, building.getHealth());
		// A tank survives a small hit with less health; the computer's own tank is not hurt.
		assertEquals(20, ownTank.getHealth());
		assertEquals(30, enemyTank.getHealth());
		assertEquals(30, farTank.getHealth());
		// Damage done by the computer's strike earns the player nothing.
		assertEquals(0, view.score);
	}

	@Test
	public void levelIsLostWhenItsBuildingsAreGoneAndReplayStartsAgain() {
		GameActivity activity = play(new FieldsLevel());
		GameView view = view(activity);
		destroyBuildings(view, Team.Player1);
		// The loss is detected on the next tick.
		advance(Unit.TICK_MS);
		assertEquals(GameState.GameOverLose, view.getGameState());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.level_failed), shadowOf(dialog).getTitle());
		// A lost level hides the positive button and is not saved as completed. The neutral button
		// replays the level.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertFalse(new SoundPreferences(activity).isCompleted("S01L07"));
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// The level starts again, announcing its new unit first.
		assertEquals(GameState.Paused, view.getGameState());
		// The replayed board is new, with the three buildings back at their 300 total.
		assertEquals(300, objects(view, Building.class).stream().mapToInt(Building::getHealth).sum());
	}

	@Test
	public void levelIsWonOnceItsScriptEndsAndNextPlaysTheNextLevel() {
		GameActivity activity = play(new Level06());
		GameView view = view(activity);
		// Level06's script ends within 60 s of game time. The loop stops as soon as the state
		// leaves Playing.
		for (int i = 0; (i < 60) && (view.getGameState() == GameState.Playing); i++) {
			advance(1000);
		}
		assertEquals(GameState.GameOverWin, view.getGameState());
		SoundPreferences preferences = new SoundPreferences(activity);
		// The win is saved as completed with at least one star before the dialog appears.
		assertTrue(preferences.isCompleted("S01L06"));
		assertTrue(preferences.getStars("S01L06") > 0);
		// The result dialog only shows after this idle of the main looper.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.level_complete), shadowOf(dialog).getTitle());
		// No enemy was destroyed, so the high-score message shows a score of 0.
		assertEquals(String.format(activity.getString(R.string.level_complete_message_high), 0), shadowOf(dialog).getMessage());
		// The positive button loads the next level, FieldsLevel with code S01L07, into the same
		// activity and view.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.levelInfo instanceof FieldsLevel);
		assertEquals("S01L07", view.levelData.getLevelCode());
		assertEquals(3, objects(view, Building.class).size());
	}

	@Test
	public void scoreBelowTheBestShowsBoth() {
		GameActivity activity = play(new FieldsLevel());
		// A stored best of 700 makes the loss message show both the score of 0 and that best.
		new SoundPreferences(activity).saveResult("S01L07", 700, 1, true);
		destroyBuildings(view(activity), Team.Player1);
		advance(Unit.TICK_MS);
		assertEquals(String.format(activity.getString(R.string.level_failed_message), 0, 700), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void winningAStageLastLevelShowsItsWinScreenAndContinueCloses() throws Exception {
		GameActivity activity = play(new Level12());
		// Called on the test thread. The idle that follows lets the win screen that ends stage 1
		// appear.
		view(activity).waitForEnd();
		ShadowLooper.idleMainLooper();
		TextView title = (TextView) activity.findViewById(R.id.main_title);
		assertEquals(activity.getString(R.string.stage1_complete), title.getText().toString());
		TextView cont = (TextView) activity.findViewById(R.id.cont);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		// The continue text reacts through its movement method, so the touch is handed to that
		// method directly, as a tap on its link would be.
		cont.getMovementMethod().onTouchEvent(cont, null, down);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newUnitsAreShownOneAfterAnotherAndPlayWaitsForTheLastOk() {
		// The game is started without play so that the new-unit dialogs stay open for the test to
		// inspect.
		GameActivity activity = GameSupport.startGame(new Stage2Level7()).get();
		ShadowLooper.idleMainLooper();
		GameView view = view(activity);
		// Only one dialog is shown at a time, even though this level introduces two units.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		int[] texts = { R.string.new_unit_mine_plane, R.string.new_unit_medium_plane };
		for (int text : texts) {
			assertEquals(GameState.Paused, view.getGameState());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			TextView shown = (TextView) shadowOf(dialog).getView().findViewById(R.id.new_unit_text);
			assertEquals(activity.getString(text), shown.getText().toString());
			// Game time passes while a dialog is open, yet no plane appears because the game stays
			// paused.
			advance(3000);
			assertEquals(0, view.getPlaneCount());
			// Back does not close the dialog. Only OK moves on to the next unit or, after the last
			// one, starts play.
			dialog.onBackPressed();
			assertTrue(dialog.isShowing());
			dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertEquals(GameState.Playing, view.getGameState());
	}

	@Test
	public void onlyUnitTypesThePreviousLevelLackedAreNew() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Level hills = new HillsLevel();
		// HillsLevel adds only the small plane and WaterLevel2 adds nothing. Level06, where the
		// campaign starts, counts its one stock as new.
		List<UnitStock> fresh = hills.getNewStocks(context, hills.createSpawns(context));
		assertEquals(1, fresh.size());
		assertEquals(SmallPlane.class, fresh.get(0).getType());
		Level water = new WaterLevel2();
		assertTrue(water.getNewStocks(context, water.createSpawns(context)).isEmpty());
		Level first = new Level06();
		assertEquals(1, first.getNewStocks(context, first.createSpawns(context)).size());
	}

	@Test
	public void gameMenuPausesRestartsSwitchesSoundAndQuits() {
		GameActivity activity = play(new FieldsLevel());
		GameView view = view(activity);
		advance(2100);
		Tank tank = objects(view, Tank.class).get(0);
		// The position is copied so that the comparison uses where the tank stood at the moment of
		// pausing.
		PointF before = new PointF(tank.getCenter().x, tank.getCenter().y);
		shadowOf(activity).clickMenuItem(R.id.pause_menu_item);
		assertEquals(GameState.Paused, view.getGameState());
		int timeLeft = view.timeLeft;
		// While paused, 6 s of game time move nothing, spawn no tank and leave timeLeft unchanged.
		advance(6000);
		assertEquals(before, tank.getCenter());
		assertEquals(1, objects(view, Tank.class).size());
		assertEquals(timeLeft, view.timeLeft);
		shadowOf(activity).clickMenuItem(R.id.pause_menu_item);
		assertEquals(GameState.Playing, view.getGameState());
		advance(Unit.TICK_MS);
		// One tick after resuming, the tank moves up the board again.
		assertTrue(tank.getCenter().y < before.y);

		shadowOf(activity).clickMenuItem(R.id.restart_menu_item);
		// Restart clears the board, including the script's tank.
		assertEquals(0, objects(view, Tank.class).size());

		shadowOf(activity).clickMenuItem(R.id.sound_menu_item);
		// The sound switch is saved in preferences, so a game started afterwards reads it as off.
		assertFalse(new SoundPreferences(activity).isSoundEnabled());
		assertFalse(play(new FieldsLevel()).soundEnabled);

		shadowOf(activity).clickMenuItem(R.id.quit_menu_item);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void survivalRunsUntilItsBuildingsAreGoneAndEarnsStarsByScore() {
		GameActivity activity = play(new SurvivalMode1());
		GameView view = view(activity);
		advance(3000);
		assertTrue(view.getPlaneCount() > 0);
		assertEquals(GameState.Playing, view.getGameState());
		// The score is set to 20000 directly, so the star count comes from SurvivalMode1's
		// thresholds.
		view.score = 20000;
		destroyBuildings(view, Team.Player1);
		advance(Unit.TICK_MS);
		// Losing the buildings ends the run. Its result is still saved with 2 stars, which is
		// enough to unlock SurvivalMode2.
		assertEquals(GameState.GameOverLose, view.getGameState());
		SoundPreferences preferences = new SoundPreferences(activity);
		assertEquals(2, preferences.getStars("SUR01"));
		assertTrue(new com.misazo.BomberCommander.survival.SurvivalMode2().isUnlocked(activity));
	}
}

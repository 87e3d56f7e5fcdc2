/*
 * Tests of levels as data, and of the menus, run without the game loop. They cover unlock and star
 * rules, campaign progression, the mode and survival pickers, the geometry of edge spawns, and
 * every level's script. ScriptRecorder stands in for GameView, so a script runs straight through
 * on the test thread: its waits return at once and its spawns are only recorded. All levels are
 * reached by following getNextLevel from five starting levels.
 */
package com.misazo.BomberCommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.widget.Button;

import com.misazo.BomberCommander.campaign.Level01;
import com.misazo.BomberCommander.campaign.Stage2Level10;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.level.water.Stage3Level12;
import com.misazo.BomberCommander.level.water.WaterLevel1;
import com.misazo.BomberCommander.levels.FieldsLevel;
import com.misazo.BomberCommander.levels.Level06;
import com.misazo.BomberCommander.levels.SandLevel;
import com.misazo.BomberCommander.levels.h2h.Level1Stars;
import com.misazo.BomberCommander.survival.SurvivalMode1;
import com.misazo.BomberCommander.survival.SurvivalMode2;
import com.misazo.BomberCommander.survival.SurvivalMode6;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.Unit;
import com.misazo.BomberCommander.unit.building.Building;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * The application context that SoundPreferences reads and writes in these tests.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Runs a script at once: pauses return, spawns are recorded, and after a while the game is over. */
	static class ScriptRecorder extends GameView {
		final List<PointF> positions = new ArrayList<PointF>();
		final List<Team> teams = new ArrayList<Team>();
		private int waits;

		ScriptRecorder(Context context) {
			super(context);
			// 320 by 420 matches the board given to createObjects and the one checked in the edge
			// test.
			setScreenArea(new Rect(0, 0, 320, 420), GameMode.singlePlayer);
		}

		@Override
		public void waitGameTime(int ms) {
			// Every wait is counted. After 2000 waits the state turns to GameOverLose, which
			// bounds a script that keeps waiting until the game is over.
			if (++waits > 2000) {
				state = GameState.GameOverLose;
			}
		}

		@Override
		public void waitForEnd() {
		}

		@Override
		public int getPlaneCount() {
			// Reporting no planes lets a script that waits for the board to clear go straight on.
			return 0;
		}

		@Override
		public Unit spawnUnit(Class<? extends Unit> type, PointF position, Team team) {
			positions.add(position);
			teams.add(team);
			// Nothing is created, so the level's script gets null back from every spawn.
			return null;
		}
	}

	private static List<Level> allLevels() {
		List<Level> levels = new ArrayList<Level>();
		for (Level first : new Level[] {new Level06(), new Level01(), new WaterLevel1(), new SurvivalMode1(), new Level1Stars()}) {
			// Each chain ends where getNextLevel returns null.
			for (Level level = first; level != null; level = level.getNextLevel()) {
				levels.add(level);
			}
		}
		return levels;
	}

	private void complete(Level level) {
		// Saves a score of 100 with 3 stars, marked as completed.
		new SoundPreferences(context).saveResult(level.getLevelCode(), 100, 3, true);
	}

	@Test
	public void modeMenuStartsTheCampaignOpensSurvivalAndVersusIsComingSoon() {
		ModeActivity mode = Robolectric.buildActivity(ModeActivity.class).setup().get();
		mode.findViewById(R.id.CampaignButton).performClick();
		Intent game = shadowOf(mode).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getSerializableExtra("LEVEL_INFO") instanceof Level06);
		mode.findViewById(R.id.SurvivalButton).performClick();
		assertEquals(SurvivalActivity.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
		mode.findViewById(R.id.VersusButton).performClick();
		assertEquals(mode.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(mode).getNextStartedActivity());
	}

	@Test
	public void campaignGoesOnToTheFirstLevelWithoutStarsAcrossStages() {
		complete(new Level06());
		// After Level06 is completed, the campaign button leads to S01L07.
		assertEquals("S01L07", CampaignClickListener.nextLevel(context).getLevelCode());
		for (Level level = new FieldsLevel(); level != null; level = level.getNextLevel()) {
			complete(level);
		}
		// Completing the whole chain from FieldsLevel moves the campaign into stage 2.
		assertEquals("S02L01", CampaignClickListener.nextLevel(context).getLevelCode());
		for (Level level : allLevels()) {
			complete(level);
		}
		// With every level in every chain completed, the campaign answers Stage3Level12.
		assertTrue(CampaignClickListener.nextLevel(context) instanceof Stage3Level12);
	}

	@Test
	public void survivalPickerShowsLocksAndStarsAndStartsUnlockedModes() {
		// Two stars and 12000 points on SUR01 are enough to open mode 2 as well.
		new SoundPreferences(context).saveResult("SUR01", 12000, 2, true);
		SurvivalActivity picker = Robolectric.buildActivity(SurvivalActivity.class).setup().get();
		Button first = (Button) picker.findViewById(R.id.button1);
		Button third = (Button) picker.findViewById(R.id.button3);
		// Buttons show two stars for the mode that earned two, a plain star for mode 2, which is
		// unlocked but unplayed, and a disabled star for the locked mode 3.
		assertEquals(R.drawable.button_star2_selector, shadowOf(first.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.button_star_selector, shadowOf(picker.findViewById(R.id.button2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.button_disabled_star, shadowOf(third.getBackground()).getCreatedFromResId());
		assertEquals(Color.DKGRAY, third.getCurrentTextColor());
		// Tapping the locked third mode shows a toast naming Level 2 as the mode that opens it,
		// and starts nothing.
		third.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(context.getString(R.string.level_locked, "Level 2"), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(picker).getNextStartedActivity());
		first.performClick();
		Intent game = shadowOf(picker).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getSerializableExtra("LEVEL_INFO") instanceof SurvivalMode1);
	}

	@Test
	public void completingALevelUnlocksTheNextAcrossStages() {
		assertTrue(new Level06().isUnlocked(context));
		assertFalse(new FieldsLevel().isUnlocked(context));
		// The locked message names the level whose completion opens this one.
		assertEquals(context.getString(R.string.level_locked, "Level 6"), new FieldsLevel().getLockedMessage(context));
		assertFalse(new Level01().isUnlocked(context));
		// Completing SandLevel opens stage 2's Level01. Completing Stage2Level10 opens WaterLevel1
		// in turn.
		complete(new SandLevel());
		assertTrue(new Level01().isUnlocked(context));
		assertFalse(new WaterLevel1().isUnlocked(context));
		complete(new Stage2Level10());
		assertTrue(new WaterLevel1().isUnlocked(context));
		// Survival opens the next mode once the first score threshold is reached, won or not.
		SurvivalMode1 survival = new SurvivalMode1();
		// A lost run with 10000 points earns stars, and here it is saved as completed only when it
		// does. This opens SurvivalMode2 but not SurvivalMode3.
		int stars = survival.computeStars(false, 10000, 0, 300);
		new SoundPreferences(context).saveResult("SUR01", 10000, stars, stars > 0);
		assertTrue(new SurvivalMode2().isUnlocked(context));
		assertFalse(new com.misazo.BomberCommander.survival.SurvivalMode3().isUnlocked(context));
	}

	@Test
	public void starsFollowBuildingHealthKeptAndSurvivalThresholds() {
		Level level = new FieldsLevel();
		// The arguments are won, score, building health left and full building health. A loss
		// gives 0 stars even with every building whole.
		assertEquals(0, level.computeStars(false, 5000, 300, 300));
		// Keeping 200 or more of 300 gives 3 stars, 100 to 199 gives 2, and below 100 gives 1.
		assertEquals(3, level.computeStars(true, 0, 200, 300));
		assertEquals(2, level.computeStars(true, 0, 199, 300));
		assertEquals(2, level.computeStars(true, 0, 100, 300));
		assertEquals(1, level.computeStars(true, 0, 99, 300));
		SurvivalMode6 survival = new SurvivalMode6();
		int[] thresholds = survival.getScoreThresholds();
		// Survival stars come from score alone. Below the first threshold there are none, even
		// when the run is won with everything whole. Reaching the first threshold gives 1, the
		// second 2, and passing the third 3.
		assertEquals(0, survival.computeStars(true, thresholds[0] - 1, 300, 300));
		assertEquals(1, survival.computeStars(false, thresholds[0], 0, 300));
		assertEquals(2, survival.computeStars(false, thresholds[1], 0, 300));
		assertEquals(3, survival.computeStars(false, thresholds[2] + 1, 0, 300));
	}

	@Test
	public void edgesPutUnitsOnTheBoardsSidesAndCorners() {
		PointF board = new PointF(320, 420);
		// The arguments are edge index, board size, the unit's place in its group and the group
		// size. Edges 0 to 3 are the middles of the top, bottom, left and right sides.
		assertEquals(new PointF(160, 0), Level.edgePoint(0, board, 0, 1));
		assertEquals(new PointF(160, 420), Level.edgePoint(1, board, 0, 1));
		assertEquals(new PointF(0, 210), Level.edgePoint(2, board, 0, 1));
		assertEquals(new PointF(320, 210), Level.edgePoint(3, board, 0, 1));
		// Index 7 is the bottom-right corner.
		assertEquals(new PointF(320, 420), Level.edgePoint(7, board, 0, 1));
		// A group spreads along its side.
		assertEquals(new PointF(120, 0), Level.edgePoint(0, board, 0, 3));
		assertEquals(new PointF(200, 0), Level.edgePoint(0, board, 2, 3));
		assertEquals(new PointF(0, 40), Level.edgePoint(4, board, 0, 3));
	}

	@Test
	public void everyLevelBuildsItsBoardAndItsScriptBringsUnitsFromTheEdges() throws InterruptedException {
		boolean playerUnits = false;
		for (Level level : allLevels()) {
			String code = level.getLevelCode();
			// Each assert carries the level code, so a failure names the level.
			assertFalse(code, level.getTitle(context).isEmpty());
			List<GameObject> objects = level.createObjects(context, 320, 420);
			int buildings = 0;
			for (GameObject object : objects) {
				if ((object instanceof Building) && (object.getTeam() == Team.Player1)) {
					buildings++;
				}
			}
			assertTrue(code, buildings > 0);
			assertFalse(code, level.createSpawns(context).isEmpty());
			ScriptRecorder view = new ScriptRecorder(context);
			level.runScript(view);
			// Every level except the H2H ones spawns computer units, and the H2H levels spawn
			// none.
			assertEquals(code, !code.startsWith("H2H"), view.teams.contains(Team.Computer));
			// At least one level must spawn a player unit; this is checked after the loop.
			playerUnits |= view.teams.contains(Team.Player1);
			for (PointF position : view.positions) {
				// Every spawn must lie on one of the four board edges.
				assertTrue(code + " " + position, (position.x == 0) || (position.x == 320) || (position.y == 0) || (position.y == 420));
			}
		}
		assertTrue(playerUnits);
	}
}

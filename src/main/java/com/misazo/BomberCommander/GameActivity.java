/*
 * Hosts one level of play in a GameView, either single-player or as the host side of a two-player
 * match. onCreate reads the level from the intent, and the screen area too if one is given. It
 * also registers with HostActivity so a lost connection can close this screen. Game events queue
 * newly available units and pause play while a dialog shows each one in turn. A level's end shows
 * either a series-win screen or a result dialog. Stopping the screen tells the peer to stop the
 * level.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.misazo.BomberCommander.network.Command;
import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.RequestType;
import com.misazo.BomberCommander.level.Level;

import java.util.LinkedList;

public class GameActivity extends Activity {
	public static int maxPlayers = 5;
	boolean soundEnabled = true;

	Level levelInfo;
	GameView gameView;
	/**
	 * Units waiting for their dialog; the head is the one being shown.
	 */
	private final LinkedList<UnitStock> newUnits = new LinkedList<UnitStock>();

	/**
	 * The board's area for one player: the whole display less the unit bar under it.
	 */
	static Rect getScreenArea(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		
		int bannerHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, SplashActivity.unitSize,
				metrics);
		
		return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels
				- bannerHeight);
	}

	private void showScreen(int layout) {
		runOnUiThread(new TitleStyleRunnable(this, layout));
	}

	public void onLevelEnd(int score, int bestScore, boolean win,
			int stars) {
		// Winning the last level of a series (codes S01L12, S02L12, S03L12) shows that series' win
		// screen. Any other end, win or loss, goes to the level-complete dialog.
		if ((win) && ("S01L12".equals(levelInfo.getLevelCode())))
			showScreen(R.layout.campaign_series01_win);
		else if ((win) && ("S02L12".equals(levelInfo.getLevelCode())))
			showScreen(R.layout.campaign_series02_win);
		else if ((win) && ("S03L12".equals(levelInfo.getLevelCode())))
			showScreen(R.layout.campaign_series03_win);
		else
			runOnUiThread(new LevelCompleteDialogRunnable(this, win, score, bestScore));
	}

	/**
	 * Pauses the game so play does not continue behind the new-unit dialog. Several new units are
	 * shown one after another.
	 */
	public void onGameEvent(UnitStock unit) {
		newUnits.add(unit);
		// Only the unit that makes the queue non-empty starts a dialog; later ones wait for
		// onNewUnitShown. With three units arriving together, the first is shown, and each
		// dismissal removes one and shows the next until the queue is empty and play resumes.
		if (newUnits.size() == 1) {
			runOnUiThread(new NewUnitDialogRunnable(this, unit));
		}
		GameView gameView = (GameView) findViewById(R.id.gameView1);
		gameView.pause();
	}

	/**
	 * After a new unit is shown: the next one, or play again after the last.
	 */
	void onNewUnitShown() {
		// Removes the unit just shown. The next unit's dialog runnable is run directly on the
		// calling thread instead of being posted.
		newUnits.remove();
		if (newUnits.isEmpty()) {
			gameView.resumeGame();
		} else {
			new NewUnitDialogRunnable(this, newUnits.peek()).run();
		}
	}

	public void sendCommand(Command command) {
		gameView.handleCommand(command);
	}

	public void showResult(boolean win) {
		runOnUiThread(new LevelResultDialogRunnable(this, win));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		HostActivity.setGameActivity(this);

		gameView = (GameView) findViewById(R.id.gameView1);

		levelInfo = (Level) getIntent().getSerializableExtra("LEVEL_INFO");
		gameView.setLevel(levelInfo);

		Rect area;
		GameMode mode;
		// A screen area in the intent marks a two-player game and is used as given. Otherwise the
		// board fills the display above the unit bar.
		if (getIntent().hasExtra("SCREEN_AREA")) {
			// 2-player mode
			area = (Rect) getIntent().getParcelableExtra("SCREEN_AREA");
			mode = GameMode.twoPlayer;
		} else {
			// single-player mode
			area = getScreenArea(this);
			mode = GameMode.singlePlayer;
		}
		gameView.setScreenArea(area, mode);
		
		// Sound state is read from the saved preference, so a toggle from an earlier session
		// carries over.
		soundEnabled = new SoundPreferences(this).isSoundEnabled();
		gameView.setSoundEnabled(soundEnabled);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.game_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv = true;
		GameView gameView = (GameView) findViewById(R.id.gameView1);

		switch (item.getItemId()) {
		case R.id.pause_menu_item:
			// toggle paused
			if (gameView.getGameState() == GameState.Paused) {
				gameView.resumeGame();
			} else {
				gameView.pause();
			}
			break;
		case R.id.restart_menu_item:
			gameView.restartLevel();
			break;
		case R.id.quit_menu_item:
			// quit
			finish();
			break;
		case R.id.sound_menu_item:
			// toggle sound
			soundEnabled = !soundEnabled;
			
			gameView.setSoundEnabled(soundEnabled);
			new SoundPreferences(this).setSoundEnabled(soundEnabled);
			
			// The title names the action the next tap takes: with sound on, the item offers to
			// turn it off.
			if (soundEnabled) {
				item.setTitle(R.string.menu_sound_off);
			} else {
				item.setTitle(R.string.menu_sound_on);
			}
			break;
		default:
			rv = super.onOptionsItemSelected(item);
			break;
		}

		return rv;
	}

	@Override
	protected void onPause() {
		super.onPause();

		GameView gameView = (GameView) findViewById(R.id.gameView1);

		if (gameView != null) {
			// Only a running game is paused, so a level that is already paused or over keeps its
			// state.
			if (gameView.getGameState() == GameState.Playing)
				gameView.pause();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.pause_menu_item);
		GameView gameView = (GameView) findViewById(R.id.gameView1);

		// The pause item can be used only while the game is paused or playing. In any other state
		// it reads Pause but is disabled.
		if (gameView.getGameState() == GameState.Paused) {
			item.setTitle(R.string.menu_resume);
			item.setEnabled(true);
		} else if (gameView.getGameState() == GameState.Playing) {
			item.setTitle(R.string.menu_pause);
			item.setEnabled(true);
		} else {
			item.setTitle(R.string.menu_pause);
			item.setEnabled(false);
		}

		MenuItem soundItem = menu.findItem(R.id.sound_menu_item);
		if (soundEnabled) {
			soundItem.setTitle(R.string.menu_sound_off);
		} else {
			soundItem.setTitle(R.string.menu_sound_on);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Tells the connected peer to stop the level. With no server connection sendMessage does
		// nothing, and any send error is ignored so stopping the screen still completes.
		try {
			Packet p = new Packet(RequestType.StopLevelRequest);
			HostActivity.sendMessage(p);
		} catch (Exception e) {
		}
	}
}

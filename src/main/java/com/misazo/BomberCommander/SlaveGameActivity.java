/*
 * Client-side game screen for a two-player match. It shows the level in a SlaveGameView that is
 * driven by messages from the host through forwardMessage, not by local play. onCreate registers
 * the screen with ConnectActivity so a lost connection can finish it, then reads the level and
 * screen area from the intent. The menu offers only the sound toggle, kept in the shared sound
 * preferences.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.misazo.BomberCommander.network.Message;
import com.misazo.BomberCommander.level.Level;

public class SlaveGameActivity extends Activity {
	boolean soundEnabled = true;
	
	Level levelInfo;
	SlaveGameView gameView;

	/**
	 * Resets the view for a new game; this screen stays open.
	 */
	public void endGame() {
		gameView.startNewGame();
	}

	public void forwardMessage(Message message) {
		gameView.updateFromServer(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.slavegame);

		ConnectActivity.setSlaveGame(this);

		gameView = (SlaveGameView) findViewById(R.id.gameView1);
		
		levelInfo = (Level) getIntent().getSerializableExtra(
				"LEVEL_INFO");
		gameView.setLevel(levelInfo);
		
		Rect area = (Rect) getIntent().getParcelableExtra("SCREEN_AREA");

		// This screen only runs as the client in a match, so the mode is fixed to two-player.
		gameView.setScreenArea(area, GameMode.twoPlayer);
		
		soundEnabled = new SoundPreferences(this).isSoundEnabled();
		gameView.setSoundEnabled(soundEnabled);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.slave_game_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv = true;

		switch (item.getItemId()) {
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
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem soundItem = menu.findItem(R.id.sound_menu_item);

		if (soundEnabled) {
			soundItem.setTitle(R.string.menu_sound_off);
		} else {
			soundItem.setTitle(R.string.menu_sound_on);
		}

		return super.onPrepareOptionsMenu(menu);
	}
}

/*
 * Click handler for head-to-head level buttons. It ignores ids it doesn't know. For an unlocked
 * level it tells the peer which level was chosen and then starts GameActivity; for a locked level
 * it shows the locked message on the UI thread.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.network.LevelMessage;

import java.io.IOException;

class LevelClickListener implements View.OnClickListener {

	final H2HLevelActivity activity;
	
	LevelClickListener(H2HLevelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.levelButtons.containsKey(v.getId())) {
			Level level = activity.levelButtons.get(v.getId());
			if (level.isUnlocked(activity)) {
				try {
					// If the send fails, a toast is shown and the local game is not started.
					HostActivity.sendMessage(new LevelMessage(level));
				} catch (IOException e) {
					Toast.makeText(activity, R.string.connection_lost, Toast.LENGTH_LONG).show();
					return;
				}
				Intent intent = new Intent(activity, GameActivity.class);
				// The level and the screen area travel to GameActivity as extras under these keys.
				intent.putExtra("LEVEL_INFO", level);
				intent.putExtra("SCREEN_AREA", activity.screenArea);
				activity.startActivity(intent);
			} else {
				activity.runOnUiThread(new LevelLockedRunnable(this, level));
			}
		}
	}

}

/*
 * Picks and starts the next campaign level. nextLevel walks three stage chains in a fixed order
 * through getNextLevel and returns the first level that is unlocked and has no stars. If none
 * qualifies, locked levels included, it returns the final level of the last stage.
 */
package com.misazo.BomberCommander;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.misazo.BomberCommander.campaign.Level01;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.level.water.WaterLevel1;
import com.misazo.BomberCommander.levels.Level06;

/**
 * Starts the player's next campaign level: the first one, stage by stage, that is unlocked and
 * has no stars yet, or the last level when all have stars.
 */
class CampaignClickListener implements View.OnClickListener {

	final ModeActivity activity;

	CampaignClickListener(ModeActivity activity) {
		this.activity = activity;
	}

	static Level nextLevel(Context context) {
		Level last = null;
		// Each stage is the head of a chain followed through getNextLevel until null.
		for (Level stage : new Level[] {new Level06(), new Level01(), new WaterLevel1()}) {
			for (Level level = stage; level != null; level = level.getNextLevel()) {
				if (level.isUnlocked(context) && (level.getStars(context) == 0)) {
					return level;
				}
				last = level;
			}
		}
		return last;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, GameActivity.class);
		// The chosen level travels to GameActivity as the LEVEL_INFO extra.
		intent.putExtra("LEVEL_INFO", nextLevel(activity));
		activity.startActivity(intent);
	}
}

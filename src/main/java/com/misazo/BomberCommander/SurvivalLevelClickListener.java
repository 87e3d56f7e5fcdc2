/*
 * Opens a survival level from its button. The level is looked up in levelsByButton by the clicked
 * view's id. An unlocked level starts in GameActivity, and a locked one shows a toast explaining
 * why.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.view.View;

import com.misazo.BomberCommander.level.Level;

class SurvivalLevelClickListener implements View.OnClickListener {
	
	final SurvivalActivity activity;
	
	SurvivalLevelClickListener(SurvivalActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Views that are not registered in levelsByButton are ignored.
		if(activity.levelsByButton.containsKey(v.getId())) {
			Level l = activity.levelsByButton.get(v.getId());
			
			if(l.isUnlocked(activity)) {
				Intent intent = new Intent(activity, GameActivity.class);
				// The Level is passed as the LEVEL_INFO extra, so Level must be Serializable or
				// Parcelable for putExtra to accept it.
				intent.putExtra("LEVEL_INFO", l);
				activity.startActivity(intent);
			}
			else {
				activity.runOnUiThread(new SurvivalLevelToast(this, l));
			}
		}
	}
}

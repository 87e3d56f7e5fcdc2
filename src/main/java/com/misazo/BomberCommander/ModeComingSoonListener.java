/*
 * Click listener for modes that cannot be played yet: it shows a short coming-soon toast using a
 * string from the activity's resources.
 */
package com.misazo.BomberCommander;

import android.view.View;
import android.widget.Toast;

class ModeComingSoonListener implements View.OnClickListener {
	
	final ModeActivity activity;
	
	ModeComingSoonListener(ModeActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Toast.makeText(activity,
				activity.getResources().getString(R.string.coming_soon),
				Toast.LENGTH_SHORT).show();
	}
}

/*
 * Level-select screen for six survival levels. Each button id maps to a level, and buttons are
 * styled by lock state and earned stars. One shared listener handles every button. Styling is
 * redone in onResume so that newly saved results show whenever the screen returns to the
 * foreground.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.survival.SurvivalMode1;
import com.misazo.BomberCommander.survival.SurvivalMode2;
import com.misazo.BomberCommander.survival.SurvivalMode3;
import com.misazo.BomberCommander.survival.SurvivalMode4;
import com.misazo.BomberCommander.survival.SurvivalMode5;
import com.misazo.BomberCommander.survival.SurvivalMode6;

import java.util.HashMap;

public class SurvivalActivity extends Activity {

	/**
	 * Maps button ids to levels; it is filled in onCreate and read by updateButtons.
	 */
	HashMap<Integer, Level> levelsByButton;
	
	
	public SurvivalActivity() {
		super();
		this.levelsByButton = new HashMap<Integer, Level>();
	}
	
	/**
	 * Needs the layout set first, since each mapped id is looked up with findViewById.
	 */
	private void updateButtons() {
		for (int buttonId : this.levelsByButton.keySet()) {
			Level level = this.levelsByButton.get(buttonId);
			Button button = (Button) findViewById(buttonId);
			
			// A null or locked level gets the disabled background and dark grey text.
			if ((level == null) || (!level.isUnlocked(this))) {
				button.setBackgroundResource(R.drawable.button_disabled_star);
				button.setTextColor(Color.DKGRAY);
			} else {
				int stars = level.getStars(this);
				
				
				// 0, 1 and 2 stars pick matching selectors; any other value uses the three-star
				// selector.
				if (stars == 0) {
					button.setBackgroundResource(R.drawable.button_star_selector);
				} else if (stars == 1) {
					button.setBackgroundResource(R.drawable.button_star1_selector);
				} else if (stars == 2) {
					button.setBackgroundResource(R.drawable.button_star2_selector);
				} else {
					button.setBackgroundResource(R.drawable.button_star3_selector);
				}
				button.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.survival);
		
		// The map is filled after setContentView so that updateButtons can find every button.
		this.levelsByButton.put(R.id.button1, new SurvivalMode1());
		this.levelsByButton.put(R.id.button2, new SurvivalMode2());
		this.levelsByButton.put(R.id.button3, new SurvivalMode3());
		this.levelsByButton.put(R.id.button4, new SurvivalMode4());
		this.levelsByButton.put(R.id.button5, new SurvivalMode5());
		this.levelsByButton.put(R.id.button6, new SurvivalMode6());
		

		updateButtons();
		
		SurvivalLevelClickListener clickListener = new SurvivalLevelClickListener(this);
		Typeface font = Typeface.createFromAsset(getAssets(), "METALORD.TTF");
		// The same listener instance and font are applied to each mapped button.
		for (int buttonId : this.levelsByButton.keySet()) {
			Button button = (Button) findViewById(buttonId);
			button.setOnClickListener(clickListener);
			button.setTypeface(font);
		}

		TextView titleView = (TextView) findViewById(R.id.select_level);
		titleView.setTypeface(font);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes stars and lock state each time the screen comes back to the foreground.
		updateButtons();
	}

}

/*
 * Level picker for head-to-head play. Six buttons each map to a level, and their backgrounds show
 * whether the level is unlocked and how many stars it has earned. The map is filled in onCreate,
 * and the buttons are redrawn there and on every resume, so results earned in a game show on
 * return. The activity registers with HostActivity so a lost connection can close it, and it keeps
 * the screen area passed in by its intent.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.levels.h2h.Level1Stars;
import com.misazo.BomberCommander.levels.h2h.Level2Stars;
import com.misazo.BomberCommander.levels.h2h.Level3Stars;
import com.misazo.BomberCommander.levels.h2h.Level4Stars;
import com.misazo.BomberCommander.levels.h2h.Level5Stars;
import com.misazo.BomberCommander.levels.h2h.Level6Stars;

import java.util.HashMap;
import java.util.Set;

public class H2HLevelActivity extends Activity {
	Rect screenArea;

	/**
	 * Button view id to that button's level.
	 */
	HashMap<Integer, Level> levelButtons = new HashMap<Integer, Level>();

	private void updateLevelButtons() {
		Set<Integer> buttonIds = levelButtons.keySet();
		for (Integer i : buttonIds) {
			Level level = levelButtons.get(i);
			Button btn = (Button) findViewById(i);

			// An unlocked level gets a selector for 0, 1, 2 or 3 stars, and any count above 2 uses
			// the three-star look. A locked or missing level gets the disabled background and dark
			// grey text.
			if ((level != null) && (level.isUnlocked(this))) {
				int stars = level.getStars(this);

				// enable the button
				if (stars == 0) { // no stars
					btn.setBackgroundResource(R.drawable.button_star_selector);
				} else if (stars == 1) { // 1 star
					btn.setBackgroundResource(R.drawable.button_star1_selector);
				} else if (stars == 2) { // 2 stars
					btn.setBackgroundResource(R.drawable.button_star2_selector);
				} else { // 3 stars
					btn.setBackgroundResource(R.drawable.button_star3_selector);
				}
				btn.setTextColor(Color.BLACK);
			} else {
				btn.setBackgroundResource(R.drawable.button_disabled_star);
				btn.setTextColor(Color.DKGRAY);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.h2hlevel);

		HostActivity.setH2HLevelActivity(this);

		screenArea = (Rect) getIntent().getParcelableExtra("SCREEN_AREA");

		levelButtons.put(R.id.button1, new Level1Stars());
		levelButtons.put(R.id.button2, new Level2Stars());
		levelButtons.put(R.id.button3, new Level3Stars());
		levelButtons.put(R.id.button4, new Level4Stars());
		levelButtons.put(R.id.button5, new Level5Stars());
		levelButtons.put(R.id.button6, new Level6Stars());

		updateLevelButtons();

		// One listener and one loaded font serve all six buttons.
		LevelClickListener listener = new LevelClickListener(this);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"METALORD.TTF");

		Set<Integer> buttonIds = levelButtons.keySet();
		for (Integer i : buttonIds) {
			Button btn = (Button) findViewById(i);
			btn.setOnClickListener(listener);
			btn.setTypeface(myTypeface);
		}

		TextView tx = (TextView) findViewById(R.id.select_level);
		tx.setTypeface(myTypeface);
	}

	@Override
	protected void onResume() {
		super.onResume();

		updateLevelButtons();
	}
}

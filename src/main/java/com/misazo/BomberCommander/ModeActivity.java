/*
 * Main mode menu with campaign, survival and versus buttons, each styled with the display font and
 * given a click listener built with this activity. The versus button is wired to a coming-soon
 * listener rather than to a game mode, and the heading shares the font.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class ModeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mode);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"METALORD.TTF");
		Button button;

		button = (Button) findViewById(R.id.CampaignButton);
		button.setTypeface(myTypeface);
		button.setOnClickListener(new CampaignClickListener(this));

		button = (Button) findViewById(R.id.SurvivalButton);
		button.setTypeface(myTypeface);
		button.setOnClickListener(new SurvivalClickListener(this));

		button = (Button) findViewById(R.id.VersusButton);
		button.setTypeface(myTypeface);
		button.setOnClickListener(new ModeComingSoonListener(this));

		TextView tx = (TextView) findViewById(R.id.select_mode);
		tx.setTypeface(myTypeface);
	}
}

/*
 * Menu for choosing how to play head to head: host a match, connect to one, or practice. Each
 * button gets the display font and its own click listener, built with this activity, and the
 * heading uses the same font.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class H2HModeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.h2hmode);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"METALORD.TTF");
		Button button;

		button = (Button) findViewById(R.id.HostButton);
		button.setTypeface(myTypeface);
		button.setOnClickListener(new HostClickListener(this));

		button = (Button) findViewById(R.id.connectButton);
		button.setTypeface(myTypeface);
		button.setOnClickListener(new ConnectClickListener(this));

		button = (Button) findViewById(R.id.PracticeButton);
		button.setTypeface(myTypeface);
		button.setOnClickListener(new PracticeClickListener(this));

		TextView tx = (TextView) findViewById(R.id.select_mode);
		tx.setTypeface(myTypeface);
	}
}

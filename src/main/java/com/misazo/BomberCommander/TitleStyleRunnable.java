/*
 * Replaces the game activity's content with the given layout. It then styles the title and
 * continue text with the bundled METALORD.TTF font, giving the title a fixed colour and a black
 * shadow. The continue text gets a ContinueMovementMethod, which receives this runnable.
 */
package com.misazo.BomberCommander;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

class TitleStyleRunnable implements Runnable {
	
	final GameActivity activity;
	private final int layoutId;
	
	TitleStyleRunnable(GameActivity activity, int layoutId) {
		this.activity = activity;
		this.layoutId = layoutId;
	}
	
	public void run() {
		// setContentView has to run first, because the findViewById calls below search the new
		// layout.
		activity.setContentView(layoutId);
		Typeface tf = Typeface.createFromAsset(activity.getAssets(),
				"METALORD.TTF");
		TextView title = (TextView)activity.findViewById(R.id.main_title);
		title.setTypeface(tf);
		title.setTextColor(Color.rgb(47, 135, 29));
		title.setShadowLayer(5.0f, 0, 0, Color.BLACK);
		
		TextView continueText = (TextView)activity.findViewById(R.id.cont);
		continueText.setTypeface(tf);
		continueText.setText(activity.getResources().getString(R.string.cont));
		
		continueText.setMovementMethod(new ContinueMovementMethod(this));
		
	}
}

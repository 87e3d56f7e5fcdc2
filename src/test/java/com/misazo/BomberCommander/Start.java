/*
 * Prints the title, version, Play button and credits texts in that order, one per line, and
 * asserts nothing, so it passes whenever the activity builds.
 */
package com.misazo.BomberCommander;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, with Robolectric as the host: SplashActivity is created and
 * resumed, and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (int id : new int[] {R.id.main_title, R.id.version_textview, R.id.PlayButton, R.id.credits}) {
			System.out.println(((TextView) splash.findViewById(id)).getText());
		}
	}
}

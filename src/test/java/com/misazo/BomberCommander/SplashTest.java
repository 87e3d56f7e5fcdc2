/*
 * Robolectric tests that build SplashActivity and check its title, version label and credits link,
 * and that Play only shows the expired toast and starts no screen. A touch on the credits text
 * goes through its movement method to launch CreditsActivity, which is then built from that same
 * intent to check every entry. Other tests read SoundPreferences back through a fresh instance,
 * step each Explosion type until it ends, and drive a Barn's health through hits and a negative
 * set. The two helpers read a view's text and tell whether it holds exactly one URLSpan.
 */
package com.misazo.BomberCommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.misazo.BomberCommander.unit.BombExplosion;
import com.misazo.BomberCommander.unit.Explosion;
import com.misazo.BomberCommander.unit.LargeExplosion;
import com.misazo.BomberCommander.unit.MediumExplosion;
import com.misazo.BomberCommander.unit.ShipExplosion;
import com.misazo.BomberCommander.unit.SmallExplosion;
import com.misazo.BomberCommander.unit.TankFireExplosion;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Barn;
import com.misazo.BomberCommander.unit.building.Building;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * True only when the text is Spanned and has exactly one URLSpan over its whole length, so
	 * plain or multi-link text fails.
	 */
	private static boolean isLink(TextView view) {
		CharSequence text = view.getText();
		return (text instanceof Spanned) && (((Spanned) text).getSpans(0, text.length(), URLSpan.class).length == 1);
	}

	@Test
	public void appStartsOnTheSplashWithTitleVersionAndCredits() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(splash.getString(R.string.app_name), text(splash, R.id.main_title));
		String versionName = splash.getPackageManager().getPackageInfo(splash.getPackageName(), 0).versionName;
		// Pins the manifest version name to 1.0 before checking that the label shows it with a
		// leading "v".
		assertEquals("v1.0", "v" + versionName);
		assertEquals("v" + versionName, text(splash, R.id.version_textview));
		assertEquals(splash.getString(R.string.credits), text(splash, R.id.credits));
		assertTrue(isLink((TextView) splash.findViewById(R.id.credits)));
		// Setup must record the last-run date, so it should fall within the last 60 seconds.
		assertTrue(System.currentTimeMillis() - new SoundPreferences(splash).getLastRunDate().getTime() < 60000);
	}

	@Test
	public void playShowsTheExpiredNoticeAndOpensNothing() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.PlayButton).performClick();
		// The toast is posted to the main looper, so it has to be drained before the latest toast
		// can be read.
		ShadowLooper.idleMainLooper();
		assertEquals(splash.getString(R.string.expired), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void tappingTheCreditsOpensTheCreditsScreenWithEveryEntry() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView credits = (TextView) splash.findViewById(R.id.credits);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		// A down event at (5, 5) lands on the link, and the movement method must report it
		// handled; the started intent is then taken from the splash's shadow.
		assertTrue(credits.getMovementMethod().onTouchEvent(credits, (android.text.Spannable) credits.getText(), down));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(CreditsActivity.class.getName(), intent.getComponent().getClassName());
		CreditsActivity screen = Robolectric.buildActivity(CreditsActivity.class, intent).setup().get();
		for (int id : new int[] {R.id.credit_designer, R.id.credit_plane_graphics, R.id.credit_backgrounds1, R.id.credit_backgrounds2,
				R.id.credit_backgrounds3, R.id.credit_backgrounds4, R.id.credit_buildings, R.id.credit_explosions, R.id.credit_sounds1, R.id.credit_sounds2}) {
			assertTrue(isLink((TextView) screen.findViewById(id)));
		}
		for (int id : new int[] {R.id.credit_designer_title, R.id.credit_plane_graphics_title, R.id.credit_backgrounds_title,
				R.id.credit_buildings_title, R.id.credit_explosions_title, R.id.credit_sounds_title}) {
			assertFalse(text(screen, id).isEmpty());
		}
	}

	@Test
	public void settingsAndBestResultsAreReadBackAfterARestart() {
		Context context = RuntimeEnvironment.getApplication();
		SoundPreferences before = new SoundPreferences(context);
		before.setSoundEnabled(false);
		// The second save has a lower score, more stars and no completion, so the reads check that
		// the best score stays 500, stars end at 3 and completion stays true.
		before.saveResult("S01L06", 500, 2, true);
		before.saveResult("S01L06", 300, 3, false);
		SoundPreferences after = new SoundPreferences(context);
		assertFalse(after.isSoundEnabled());
		assertEquals(500, after.getBestScore("S01L06"));
		assertEquals(3, after.getStars("S01L06"));
		assertTrue(after.isCompleted("S01L06"));
		// A level never saved reads as not completed.
		assertFalse(after.isCompleted("S01L07"));
	}

	@Test
	public void everyExplosionGrowsAndEnds() {
		Context context = RuntimeEnvironment.getApplication();
		PointF at = new PointF(0, 0);
		for (Explosion explosion : new Explosion[] {new SmallExplosion(context, at, Team.Player1), new MediumExplosion(context, at, Team.Player1),
				new LargeExplosion(context, at, Team.Player1), new ShipExplosion(context, at, Team.Player1),
				new BombExplosion(context, at, Team.Player1), new TankFireExplosion(context, at, Team.Player1)}) {
			assertFalse(explosion.isFinished());
			float size = explosion.getSize().x;
			int updates = 0;
			// The 100-update cap makes an explosion that never ends fail the next assertion
			// instead of looping forever.
			while (!explosion.isFinished() && (updates < 100)) {
				explosion.update();
				updates++;
			}
			assertTrue(explosion.isFinished());
			// Each explosion must have grown wider than it was when created.
			assertTrue(explosion.getSize().x > size);
		}
	}

	@Test
	public void hitsLowerABuildingsHealthDownToZeroOnly() {
		Building barn = new Barn(RuntimeEnvironment.getApplication(), new PointF(10, 10), Team.Player1);
		assertEquals(barn.getMaxHealth(), barn.getHealth());
		barn.hit(30);
		assertEquals(barn.getMaxHealth() - 30, barn.getHealth());
		// A hit larger than the remaining health leaves it at 0, and a negative setHealth is also
		// held at 0.
		barn.hit(500);
		assertEquals(0, barn.getHealth());
		barn.setHealth(-5);
		assertEquals(0, barn.getHealth());
	}
}

/*
 * Launch screen. It sets the shared pixel density that pixelsToDp uses and runs each explosion
 * type once to completion. It then records the run date and wires up the play button, title font,
 * version label and credits link. The play button gets the expired listener when the stored
 * last-run date is after expiryDate, and the normal start listener otherwise.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import com.misazo.BomberCommander.unit.BombExplosion;
import com.misazo.BomberCommander.unit.Explosion;
import com.misazo.BomberCommander.unit.LargeExplosion;
import com.misazo.BomberCommander.unit.MediumExplosion;
import com.misazo.BomberCommander.unit.ShipExplosion;
import com.misazo.BomberCommander.unit.SmallExplosion;
import com.misazo.BomberCommander.unit.TankFireExplosion;
import com.misazo.BomberCommander.unit.Team;

import java.util.Date;

public class SplashActivity extends Activity {
	/**
	 * Density relative to 160 dpi. It stays 0 until onCreate runs, so pixelsToDp called earlier
	 * divides by zero and gives infinite or NaN results.
	 */
	private static float density;
	public static final Date expiryDate = new Date(112,6,7);
	public static int unitSize = 50;
	
	/**
	 * Example: at density 1.5, 300 px becomes 200 dp.
	 */
	public static float pixelsToDp(float pixels) {
		return (pixels/density);
	}

	private void addPrototypes() {
		// Each explosion is created at the origin for Player1 and stepped until finished; none is
		// kept afterwards.
		runToCompletion(new SmallExplosion(this, new PointF(0,0), Team.Player1));
		runToCompletion(new MediumExplosion(this, new PointF(0,0), Team.Player1));
		runToCompletion(new TankFireExplosion(this, new PointF(0,0), Team.Player1));
		runToCompletion(new LargeExplosion(this, new PointF(0,0), Team.Player1));
		runToCompletion(new ShipExplosion(this, new PointF(0,0), Team.Player1));
		runToCompletion(new BombExplosion(this, new PointF(0,0), Team.Player1));
	}
	
	// Steps the explosion until it reports that it has finished.
	private void runToCompletion(Explosion unit) {
		while (!unit.isFinished()) {
			unit.update();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DENSITY_DEFAULT, 160 dpi, is Android's baseline density, so density is 1.0 there.
		density = getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
		addPrototypes();
		SoundPreferences soundPreferences = new SoundPreferences(this);
		// The date is saved just before it is read back, so the expiry check compares the current
		// time with expiryDate.
		soundPreferences.setLastRunDate(new Date(System.currentTimeMillis()));
		setContentView(R.layout.splash);
		Typeface font = Typeface.createFromAsset(getAssets(), "METALORD.TTF");
		Button playButton = (Button)findViewById(R.id.PlayButton);
		playButton.setTypeface(font);
		if (soundPreferences.getLastRunDate().after(expiryDate)) {
			playButton.setOnClickListener(new SplashExpiredListener(this));
		} else {
			playButton.setOnClickListener(new SplashStartListener(this));
		}
		TextView mainTitle = (TextView)findViewById(R.id.main_title);
		mainTitle.setTypeface(font);
		mainTitle.setTextColor(Color.rgb(47, 135, 29));
		mainTitle.setShadowLayer(5, 0, 0, Color.BLACK);
		TextView versionText = (TextView) findViewById(R.id.version_textview);
		try {
			// Shows the installed versionName with a v prefix; if the lookup fails, it falls back
			// to v0.0.
			versionText.setText("v" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			versionText.setText("v0.0");
		}
		TextView creditsText = (TextView) findViewById(R.id.credits);
		creditsText.setText(Html.fromHtml("<a href='http://www.arcade.example'>" + this.getResources().getString(R.string.credits) + "</a>"));
		// The custom movement method handles taps on the link text.
		creditsText.setMovementMethod(new SplashCreditsMovementMethod(this));
	}
}

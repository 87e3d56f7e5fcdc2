/*
 * Fills the credits screen. Each section title gets the bundled display font and a thin black
 * shadow, and each credit entry becomes a tappable web link. Every entry follows the same two
 * steps: set the text from an HTML anchor, then install a link movement method. One TextView
 * variable is reused for every lookup.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class CreditsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.credits);

		// Loaded once and shared by every title below.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"METALORD.TTF");

		TextView tx = (TextView) findViewById(R.id.credits);

		tx.setTypeface(myTypeface);

		tx = (TextView) findViewById(R.id.credit_designer_title);

		tx.setTypeface(myTypeface);
		// Radius 1 with zero offset spreads the shadow evenly around the glyphs rather than to one
		// side.
		tx.setShadowLayer(1.0f, 0, 0, Color.BLACK);

		tx = (TextView) findViewById(R.id.credit_designer);
		// Html.fromHtml turns the anchor into a link span that shows only the anchor text. The
		// movement method on the next line is what makes a tap open the link; without it the text
		// only looks like a link.
		tx.setText(Html.fromHtml("<a href='http://www.samplegames.example'>Sample Games</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_plane_graphics_title);

		tx.setTypeface(myTypeface);
		tx.setShadowLayer(1.0f, 0, 0, Color.BLACK);

		tx = (TextView) findViewById(R.id.credit_plane_graphics);
		tx.setText(Html.fromHtml("<a href='http://www.widgetworx.com/widgetworx/portfolio/spritelib.html'>spritelib</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_backgrounds_title);

		tx.setTypeface(myTypeface);
		tx.setShadowLayer(1.0f, 0, 0, Color.BLACK);

		// The background credits are split over four views, one link each; the sound credits below
		// use two.
		tx = (TextView) findViewById(R.id.credit_backgrounds1);
		tx.setText(Html.fromHtml("<a href='http://opengameart.org/content/backgrounds-topdown-games'>artist_one, opengameart</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_backgrounds2);
		tx.setText(Html.fromHtml("<a href='http://opengameart.org/content/drought-tiles-pack'>artist_two, opengameart</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_backgrounds3);
		tx.setText(Html.fromHtml("<a href='http://www.texturewiz.com/Submissions,view,ArtistThree.aspx'>Artist Three, GraphicsWiz</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_backgrounds4);
		tx.setText(Html.fromHtml("<a href='http://www.gfxplace.com/free_graphics/tileable-grass-rock'>gfxplace</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_buildings_title);

		tx.setTypeface(myTypeface);
		tx.setShadowLayer(1.0f, 0, 0, Color.BLACK);

		tx = (TextView) findViewById(R.id.credit_buildings);
		tx.setText(Html.fromHtml("<a href='http://opengameart.org/content/old-stone-buildings'>artist_four, opengameart</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_explosions_title);

		tx.setTypeface(myTypeface);
		tx.setShadowLayer(1.0f, 0, 0, Color.BLACK);

		tx = (TextView) findViewById(R.id.credit_explosions);
		tx.setText(Html.fromHtml("<a href='http://hasgraphics.com/phaedy-explosion-generator/'>Phaedy Explosion Generator</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_sounds_title);

		tx.setTypeface(myTypeface);
		tx.setShadowLayer(1.0f, 0, 0, Color.BLACK);

		tx = (TextView) findViewById(R.id.credit_sounds1);
		tx.setText(Html.fromHtml("<a href='http://freesfx.co.uk'>Free SFX</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());

		tx = (TextView) findViewById(R.id.credit_sounds2);
		tx.setText(Html.fromHtml("<a href='http://soundbible.com'>Sound Bible</a>"));
		tx.setMovementMethod(LinkMovementMethod.getInstance());
	}
}

/*
 * Makes the continue text of a stage's win screen close the game activity on the first touch down.
 */
package com.misazo.BomberCommander;

import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the continue text of a stage's win screen a tap target that closes the game.
 */
class ContinueMovementMethod extends BaseMovementMethod {

	final TitleStyleRunnable owner;

	ContinueMovementMethod(TitleStyleRunnable owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
		// Only the down event counts, as on the splash screen's credits text.
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

		// Finishes the activity held by the owning TitleStyleRunnable; returning true consumes the
		// touch.
		owner.activity.finish();
		return true;
	}
}

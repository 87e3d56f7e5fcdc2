/*
 * Acts as the MovementMethod of the splash screen's credits text so the text works as a tap
 * target. Every key, trackball and generic-motion callback declines the event, and no selection or
 * focus work is done. Only a touch press starts CreditsActivity.
 */
package com.misazo.BomberCommander;

import android.content.Intent;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

class SplashCreditsMovementMethod implements MovementMethod {
	
	final SplashActivity activity;
	
	SplashCreditsMovementMethod(SplashActivity activity) {
		this.activity = activity;
	}
	
	public boolean canSelectArbitrarily() {
		return false;
	}
	
	public void initialize(TextView widget, Spannable text) {
		
	}
	
	public boolean onGenericMotionEvent(TextView widget, Spannable text,
			MotionEvent event) {
		return false;
	}
	
	public boolean onKeyDown(TextView widget, Spannable text, int keyCode,
			KeyEvent event) {
		return false;
	}
	
	public boolean onKeyOther(TextView widget, Spannable text, KeyEvent event) {
		return false;
	}
	
	public boolean onKeyUp(TextView widget, Spannable text, int keyCode,
			KeyEvent event) {
		return false;
	}
	
	public void onTakeFocus(TextView widget, Spannable text, int direction) {
		
	}
	
	public boolean onTouchEvent(TextView widget, Spannable text,
			MotionEvent event) {
		// Only ACTION_DOWN opens the credits. The move and up events of the same touch return
		// false, so one tap starts the activity once.
		if(event.getAction() != MotionEvent.ACTION_DOWN) return false;
		
		Intent intent = new Intent(activity, CreditsActivity.class);
		activity.startActivity(intent);
		// Returning true marks the press as handled by the text view.
		return true;
	}
	
	public boolean onTrackballEvent(TextView widget, Spannable text,
			MotionEvent event) {
		return false;
	}
	
}

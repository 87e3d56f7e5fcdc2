package com.misazo.BomberCommander;

import android.content.DialogInterface;

/**
 * OK button of the new-unit dialog. It shows the next new unit or resumes the game, and the
 * dialog closes itself after the click.
 */
class NewUnitDialogListener implements DialogInterface.OnClickListener {
	final NewUnitDialogRunnable parent;
	
	NewUnitDialogListener(NewUnitDialogRunnable parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.onNewUnitShown();
	}
}

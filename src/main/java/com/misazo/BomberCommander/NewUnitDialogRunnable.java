/*
 * Introduces a newly available unit type in a dialog shown on the UI thread. The UnitStock's type
 * chooses an image and a description from six known classes, and these are placed in an inflated
 * new_unit layout. Control goes back to the activity through onNewUnitShown in both cases. The OK
 * listener calls it after the dialog, and it is called directly when the type is not one of the
 * six.
 */
package com.misazo.BomberCommander;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.HealthTruck;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.SmallPlane;

class NewUnitDialogRunnable implements Runnable {
	
	final GameActivity activity;
	private final UnitStock unit;
	
	NewUnitDialogRunnable(GameActivity activity, UnitStock unit) {
		this.activity = activity;
		this.unit = unit;
	}
	
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.new_unit_title);
		// The OK listener reaches the activity through this runnable's activity field.
		builder.setNeutralButton(R.string.new_unit_ok, new NewUnitDialogListener(this));
		// The back key does not close it, since only OK goes on to the next unit or the game.
		builder.setCancelable(false);
		
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent because setView attaches it to the dialog later.
		View v = inflater.inflate(R.layout.new_unit, null);
		
		ImageView iv = (ImageView)v.findViewById(R.id.new_unit_image);
		TextView tv = (TextView)v.findViewById(R.id.new_unit_text);
		
		// Types are compared by identity with the Class objects, so a subclass of one of these
		// units matches none of the branches.
		if(unit.getType() == SmallPlane.class) {
			iv.setImageResource(R.drawable.plane_small_new_unit);			
			tv.setText(R.string.new_unit_small_plane);
		}
		else if(unit.getType() == BomberPlane.class) {
			iv.setImageResource(R.drawable.plane_bomber_new_unit);			
			tv.setText(R.string.new_unit_bomber_plane);
		}
		else if(unit.getType() == MinePlane.class) {
			iv.setImageResource(R.drawable.plane_mine_new_unit);			
			tv.setText(R.string.new_unit_mine_plane);
		}
		else if(unit.getType() == MediumPlane.class) {
			iv.setImageResource(R.drawable.plane_medium_new_unit);			
			tv.setText(R.string.new_unit_medium_plane);
		}
		else if(unit.getType() == LargePlane.class) {
			iv.setImageResource(R.drawable.plane_large_new_unit);			
			tv.setText(R.string.new_unit_large_plane);
		}
		else if(unit.getType() == HealthTruck.class) {
			iv.setImageResource(R.drawable.health_truck_new_unit);			
			tv.setText(R.string.new_unit_health_truck);
		}
		else {
			// An unknown type gets no dialog. onNewUnitShown is called at once, so the flow
			// continues as if OK had been pressed, and the return skips building the dialog.
			activity.onNewUnitShown();
			return;
		}
		builder.setView(v);
		
		AlertDialog theDialog = builder.create();
		theDialog.show();
	}
}

/*
 * Host side of a two-player Bluetooth match. On start it shows an existing connection. Otherwise
 * it asks for Bluetooth to be enabled (request 1), then for the device to become discoverable for
 * 300 seconds (request 2), then starts an accept thread that waits for a client. Static fields
 * hold the server connection and the open game and level screens. Through them sendMessage reaches
 * the current peer, and stopAll can close those screens, restart the server and tell the player
 * when the link is lost.
 */
package com.misazo.BomberCommander;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class HostActivity extends BluetoothActivity {
	private Thread acceptThread;
	Button playButton;
	TextView waitingText;

	/**
	 * Shared by every instance; sendMessage does nothing while it is null.
	 */
	static ServerConnection serverConnection = null;
	
	static GameActivity gameActivity = null;
	
	public static void setGameActivity(GameActivity activity) {
		gameActivity = activity;
	}
	
	private static H2HLevelActivity h2hLevelActivity = null;
	
	public static void setH2HLevelActivity(H2HLevelActivity activity) {
		h2hLevelActivity = activity;
	}
	
	public static void sendMessage(Object message) throws IOException {
		if (serverConnection != null) {
			serverConnection.send(message);
		}
	}

	private void showMessage(final String message) {
	}

	void setWaiting(final boolean waiting) {
		runOnUiThread(new HostButtonRunnable(this, waiting));
	}

	final void showStatus(boolean waiting, String message) {
		runOnUiThread(new HostStatusRunnable(this, waiting, message));
	}

	private void enableBluetooth() {
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 1);
		} else
			makeDiscoverable();
	}

	/**
	 * Interrupts the accept thread, closes the connection and clears both, then calls disconnect
	 * and setWaiting(false). When nothing is running, only those last two steps take effect.
	 */
	private void stopServer() {
		if (acceptThread != null) {
			acceptThread.interrupt();
			acceptThread = null;
		}

		if (serverConnection != null) {
			serverConnection.close();
			serverConnection = null;
		}

		disconnect();
		setWaiting(false);
	}

	final void stopAll() {
		// Skipped while the host screen itself is finishing, so leaving it does not restart the
		// server.
		if (!isFinishing()) {
			if (gameActivity != null) {
				gameActivity.finish();
				gameActivity = null;
			}
			
			if (h2hLevelActivity != null) {
				h2hLevelActivity.finish();
				h2hLevelActivity = null;
			}
			
			stopServer();
			showStatus(true, "");
	
			makeDiscoverable();
			runOnUiThread(new ConnectionLostRunnable(this));
		}
	}

	private void makeDiscoverable() {
		// If the device is already connectable and discoverable, the request is skipped and the
		// server starts at once.
		if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			Intent discoverableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);

			discoverableIntent.putExtra(
					BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			startActivityForResult(discoverableIntent, 2);
		} else
			startServer();
	}

	private void startServer() {
		// Stopping first means a restart never leaves an earlier accept thread or connection
		// running beside the new one.
		stopServer();

		acceptThread = new AcceptThread(this);
		showStatus(true, "");
		setWaiting(false);
		acceptThread.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK)
				makeDiscoverable();
			else {
				stopServer();
				finish();
			}
			break;
		case 2:
			// A granted discoverable request returns the granted duration as its result code, not
			// RESULT_OK, so only a cancel counts as refusal.
			if (resultCode == Activity.RESULT_CANCELED) {
				stopServer();
				finish();
			} else
				startServer();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		stopServer();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.host);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"METALORD.TTF");
		TextView tx = (TextView) findViewById(R.id.select_mode);
		tx.setTypeface(myTypeface);

		playButton = (Button) findViewById(R.id.PlayButton);
		playButton.setTypeface(myTypeface);
		playButton.setEnabled(false);
		playButton.setOnClickListener(new PlayClickListener(this));

		waitingText = (TextView) findViewById(R.id.waiting);
		waitingText.setTypeface(myTypeface);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.no_bluetooth, Toast.LENGTH_LONG)
					.show();
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// An existing socket means a client is already connected. The status shows that device's
		// name, and the server is not restarted.
		if (socket != null) {
			setWaiting(true);
			showStatus(
					false,
					String.format(getResources().getString(
							R.string.connected_to), socket.getRemoteDevice()
							.getName()));
		} else
			enableBluetooth();
	}
}

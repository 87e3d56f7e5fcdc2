/*
 * Robolectric tests of head-to-head play over Bluetooth. They drive the real screens from the mode
 * menu through hosting or joining, the version handshake, level choice, per-tick board messages,
 * plane commands and loss of the link. Peer stands in for the other device, and connectToHost and
 * connectClient bring each side to a connected state and return that peer. The app's network work
 * runs on background threads, so await and Peer.next keep idling the main looper while they wait.
 * Activities keep sockets and threads in static fields, which setUp clears before every test.
 */
package com.misazo.BomberCommander;

import static com.misazo.BomberCommander.GameSupport.advance;
import static com.misazo.BomberCommander.GameSupport.objects;
import static com.misazo.BomberCommander.GameSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.misazo.BomberCommander.levels.h2h.Level1Stars;
import com.misazo.BomberCommander.levels.h2h.Level2Stars;
import com.misazo.BomberCommander.network.ChangeType;
import com.misazo.BomberCommander.network.Command;
import com.misazo.BomberCommander.network.LevelMessage;
import com.misazo.BomberCommander.network.Message;
import com.misazo.BomberCommander.network.ObjectData;
import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.PlaneType;
import com.misazo.BomberCommander.network.RequestType;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.TargetMarker;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.Unit;
import com.misazo.BomberCommander.unit.building.Barracks;
import com.misazo.BomberCommander.unit.building.Building;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the other device through the shadow socket's streams: what the test writes to the feeder
 * the app reads, and a drain thread reads what the app writes to the sink.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
	/**
	 * The default adapter and the remote device that the tests connect to, both set up afresh in
	 * setUp.
	 */
	private BluetoothAdapter adapter;
	private BluetoothDevice device;

	/** The other device's end of the connection. */
	static class Peer {
		/**
		 * Creating the ObjectOutputStream writes its stream header at once, and the app's
		 * ObjectInputStream needs that header before it can read anything.
		 */
		final ObjectOutputStream out;
		/**
		 * Every object the app sent, in order of arrival; next and changesAfterTick take from it,
		 * and next drops whatever does not match.
		 */
		final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

		Peer(BluetoothSocket socket) throws IOException {
			out = new ObjectOutputStream(shadowOf(socket).getInputStreamFeeder());
			final java.io.InputStream sink = shadowOf(socket).getOutputStreamSink();
			Thread drain = new Thread() {
				@Override
				public void run() {
					try {
						// Built inside the thread because the ObjectInputStream constructor blocks
						// until the app has written its own header, which would stall the test if
						// done in the constructor.
						ObjectInputStream in = new ObjectInputStream(sink);
						while (true) {
							// Reads until the stream fails, for example when either side closes
							// it; the exception simply ends the thread.
							received.add(in.readObject());
						}
					} catch (Exception e) {
					}
				}
			};
			// As a daemon, a drain thread left blocked on a read does not keep the test JVM
			// running.
			drain.setDaemon(true);
			drain.start();
		}

		void send(Object message) throws IOException {
			out.writeObject(message);
			// Flushing pushes the object into the feeder now, so the app's reader gets it without
			// waiting for more writes.
			out.flush();
		}

		@SuppressWarnings("unchecked")
		<T> T next(Class<T> type) throws InterruptedException {
			// The main looper keeps running meanwhile, as the app's threads may wait for it.
			for (int i = 0; i < 500; i++) {
				ShadowLooper.idleMainLooper();
				Object message = received.poll(10, TimeUnit.MILLISECONDS);
				if (type.isInstance(message)) {
					return (T) message;
				}
			}
			throw new AssertionError("nothing of " + type.getSimpleName() + " arrived");
		}
	}

	/**
	 * Checks the condition up to 500 times with 10 ms sleeps, idling the main looper each round. A
	 * final idle and check let a condition that turns true only after the last round still pass; a
	 * failure shows up as an assertTrue error.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; (i < 500) && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Takes the next intent the given activity started, checks that it names the expected class,
	 * and sets up that activity with the same intent so its extras reach the new screen. Each call
	 * uses up that intent.
	 */
	private static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Reads the status line that the host and client screens show while waiting or once connected.
	 */
	private static String waitingText(Activity activity) {
		return ((TextView) activity.findViewById(R.id.waiting)).getText().toString();
	}

	@Before
	public void setUp() {
		// A test may switch support off, so it is switched back on first.
		ShadowBluetoothAdapter.setIsBluetoothSupported(true);
		// These statics outlive the activities that set them; clearing them keeps a socket or
		// thread from an earlier test from showing up in this one.
		BluetoothActivity.socket = null;
		HostActivity.serverConnection = null;
		HostActivity.gameActivity = null;
		ConnectActivity.connection = null;
		ConnectActivity.slaveGame = null;
		adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter starts enabled; openHost and connectToHost switch it off so the host has to
		// ask for it.
		shadowOf(adapter).setEnabled(true);
		device = adapter.getRemoteDevice("00:11:22:33:44:55");
		// This name appears in the discovery list entry and in the connected text that the tests
		// compare.
		shadowOf(device).setName("Player Two");
	}

	private HostActivity openHost() {
		// With the adapter off, the new host screen has to request Bluetooth; connectToHost and
		// refusingBluetoothClosesTheHostScreen answer that request.
		shadowOf(adapter).setEnabled(false);
		H2HModeActivity menu = Robolectric.buildActivity(H2HModeActivity.class).setup().get();
		menu.findViewById(R.id.HostButton).performClick();
		return started(menu, HostActivity.class);
	}

	/** Answers the host's enable and discoverable requests, then connects the other device. */
	private Peer connectToHost(HostActivity host) throws Exception {
		// Kept off until the enable request has been answered.
		shadowOf(adapter).setEnabled(false);
		ShadowActivity.IntentForResult enable = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
		// The adapter is turned on before the OK result arrives, so the host finds it enabled when
		// it handles the result.
		shadowOf(adapter).setEnabled(true);
		shadowOf(host).receiveResult(enable.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult discoverable = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.intent.getAction());
		// For a discoverable request the result code is the granted duration in seconds rather
		// than RESULT_OK.
		shadowOf(host).receiveResult(discoverable.intent, 300, null);
		ShadowLooper.idleMainLooper();
		// Before any device connects, the status reads waiting and Play stays disabled.
		assertEquals(host.getString(R.string.waiting_for_connect), waitingText(host));
		assertFalse(host.playButton.isEnabled());
		// A one-slot array lets the lambda hand back the thread it finds, because lambdas can only
		// capture effectively final locals.
		AcceptThread[] accept = new AcceptThread[1];
		await(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// The host listens on its own AcceptThread. The test waits until one is alive with
				// its server socket open, since before that there is nothing to connect to.
				if ((thread instanceof AcceptThread) && thread.isAlive() && (((AcceptThread) thread).serverSocket != null)) {
					accept[0] = (AcceptThread) thread;
				}
			}
			return accept[0] != null;
		});
		// deviceConnected makes the pending accept return a socket linked to the test device, and
		// the Peer wraps that socket's streams.
		BluetoothSocket socket = shadowOf(accept[0].serverSocket).deviceConnected(device);
		Peer peer = new Peer(socket);
		// Play turns on only once the host has taken the connection, and the status then names the
		// device.
		await(() -> host.playButton.isEnabled());
		assertEquals(String.format(host.getString(R.string.connected_to), "Player Two"), waitingText(host));
		// The host opens with a version request carrying 1.0; each caller decides whether and how
		// to answer it.
		Packet version = peer.next(Packet.class);
		assertEquals(RequestType.VersionRequest, version.getType());
		assertEquals("1.0", version.getVersion());
		return peer;
	}

	/**
	 * Counts entries with the given change type whose class name ends with the suffix. The leading
	 * dot in a suffix such as .Barracks matches the whole simple name after the package, not just
	 * its last letters.
	 */
	private static int count(List<ObjectData> list, ChangeType type, String className) {
		int count = 0;
		for (ObjectData data : list) {
			if ((data.getChangeType() == type) && data.getClassName().endsWith(className)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void practiceIsComingSoon() {
		H2HModeActivity menu = Robolectric.buildActivity(H2HModeActivity.class).setup().get();
		menu.findViewById(R.id.PracticeButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(menu.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutBluetoothBothScreensTellAndClose() {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		// Calling create alone is enough, because both screens show the toast and finish during
		// creation when Bluetooth is unsupported.
		for (Class<? extends Activity> type : new Class[] {HostActivity.class, ConnectActivity.class}) {
			Activity screen = Robolectric.buildActivity(type).create().get();
			assertEquals(screen.getString(R.string.no_bluetooth), ShadowToast.getTextOfLatestToast());
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void refusingBluetoothClosesTheHostScreen() {
		HostActivity host = openHost();
		ShadowActivity.IntentForResult enable = shadowOf(host).getNextStartedActivityForResult();
		shadowOf(host).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
		assertTrue(host.isFinishing());
	}

	@Test
	public void hostPlaysALevelAgainstTheOtherDevice() throws Exception {
		HostActivity host = openHost();
		Peer peer = connectToHost(host);
		// Answering with the same version lets play go on; versionMismatchIsToldOnBothSides covers
		// a different answer.
		peer.send(new Packet(RequestType.VersionRequest, "1.0"));

		host.playButton.performClick();
		H2HLevelActivity picker = started(host, H2HLevelActivity.class);
		// The picker already has its screen area set once it is up.
		assertNotNull(picker.screenArea);
		picker.findViewById(R.id.button2).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(picker.getString(R.string.level_locked, "Level 1"), ShadowToast.getTextOfLatestToast());
		picker.findViewById(R.id.button1).performClick();
		// Choosing the first level sends its level code to the other device before the game screen
		// starts.
		assertEquals("H2H01", peer.next(LevelMessage.class).getLevel().getLevelCode());
		GameActivity game = started(picker, GameActivity.class);
		GameView view = GameSupport.view(game);
		// The host's game runs in two-player mode and starts straight in Playing.
		assertEquals(GameMode.twoPlayer, view.mode);
		assertEquals(GameState.Playing, view.getGameState());

		// One tick of game time makes the host send its first board Message.
		advance(Unit.TICK_MS);
		Message first = peer.next(Message.class);
		// The board, Player2's buildings too, reaches the other device.
		assertEquals(2, count(first.getObjects().get(GameObject.LAYER_GROUND), ChangeType.added, ".Barracks"));

		// A command from the other device adds a Player2 plane and a target marker on the host's
		// board.
		peer.send(new Command(PlaneType.SmallPlane, 100, 100));
		await(() -> objects(view, SmallPlane.class).size() == 1);
		SmallPlane plane = objects(view, SmallPlane.class).get(0);
		assertEquals(Team.Player2, plane.getTeam());
		// The plane starts on the top edge, at y 0.
		assertEquals(0, plane.getCenter().y, 0.1);
		assertEquals(1, objects(view, TargetMarker.class).size());
		// The next tick reports the new plane as added on the planes layer.
		advance(Unit.TICK_MS);
		Message next = peer.next(Message.class);
		assertEquals(1, count(next.getObjects().get(GameObject.LAYER_PLANES), ChangeType.added, ".SmallPlane"));

		for (Building building : objects(view, Building.class)) {
			if (building.getTeam() == Team.Player2) {
				// A hit of full health brings each Player2 building to 0, since setHealth clamps
				// at 0.
				building.hit(building.getMaxHealth());
			}
		}
		advance(Unit.TICK_MS);
		// The next tick finds no Player2 buildings left and ends the game as a win for the host.
		assertEquals(GameState.GameOverWin, view.getGameState());
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.level_win), shadowOf(dialog).getTitle());
		// The win is also stored as this level's completion in SoundPreferences.
		assertTrue(new SoundPreferences(game).isCompleted("H2H01"));

		// The other device leaving closes the game and the picker, and the host waits again.
		peer.out.close();
		// Closing the peer's stream ends the app's reader, which finishes both the game and the
		// picker and shows the connection-lost toast.
		await(() -> game.isFinishing() && picker.isFinishing() && host.getString(R.string.connection_lost).equals(ShadowToast.getTextOfLatestToast()));
		// The host screen stays open and goes back to waiting, with Play disabled.
		assertEquals(host.getString(R.string.waiting_for_connect), waitingText(host));
		assertFalse(host.playButton.isEnabled());
	}

	/** Every object change in the messages that arrive after one tick. */
	private static List<ObjectData> changesAfterTick(Peer peer) throws InterruptedException {
		advance(Unit.TICK_MS);
		List<ObjectData> changes = new ArrayList<ObjectData>();
		// next fails if no Message comes, so the host must send one every tick even with no
		// changes; the empty-list check below relies on this.
		Object message = peer.next(Message.class);
		do {
			if (message instanceof Message) {
				for (List<ObjectData> layer : ((Message) message).getObjects().values()) {
					changes.addAll(layer);
				}
			}
			message = peer.received.poll(50, TimeUnit.MILLISECONDS);
		} while (message != null);
		return changes;
	}

	@Test
	public void hostSendsAddedUpdatedAndDeletedObjects() throws Exception {
		HostActivity host = openHost();
		Peer peer = connectToHost(host);
		// The game screen is built straight from an intent, skipping the picker, and still sends
		// over the connection that connectToHost set up.
		Intent intent = new Intent().putExtra("LEVEL_INFO", new Level1Stars()).putExtra("SCREEN_AREA", new Rect(0, 0, 320, 420));
		GameView view = GameSupport.view(Robolectric.buildActivity(GameActivity.class, intent).setup().get());
		// The first tick reports every object as added, here two Barracks.
		assertEquals(2, count(changesAfterTick(peer), ChangeType.added, ".Barracks"));
		// Nothing changed, so nothing is sent again.
		assertTrue(changesAfterTick(peer).isEmpty());
		// A hit of 25 on a full building leaves 75, which the next tick reports as a single
		// update.
		objects(view, Building.class).get(0).hit(25);
		// handleCommand is called directly, as for a command from the other device, and it adds a
		// marker and a plane.
		view.handleCommand(new Command(PlaneType.SmallPlane, 30, 30));
		List<ObjectData> changes = changesAfterTick(peer);
		assertEquals(1, count(changes, ChangeType.updated, ".Barracks"));
		for (ObjectData data : changes) {
			if (data.getClassName().endsWith(".Barracks")) {
				assertEquals(75, data.getHealth());
			}
		}
		assertEquals(1, count(changes, ChangeType.added, ".TargetMarker"));
		assertEquals(1, count(changes, ChangeType.added, ".SmallPlane"));
		List<ObjectData> later = new ArrayList<ObjectData>();
		// Ticks up to 100 times until the plane has left the board, gathering every change on the
		// way.
		for (int i = 0; (i < 100) && !objects(view, SmallPlane.class).isEmpty(); i++) {
			later.addAll(changesAfterTick(peer));
		}
		// One more tick gathers anything sent after the loop's last check.
		later.addAll(changesAfterTick(peer));
		// The plane and its marker are each reported as deleted exactly once.
		assertEquals(1, count(later, ChangeType.deleted, ".SmallPlane"));
		assertEquals(1, count(later, ChangeType.deleted, ".TargetMarker"));
	}

	@Test
	public void versionMismatchIsToldOnBothSides() throws Exception {
		HostActivity host = openHost();
		Peer peer = connectToHost(host);
		// An older version from the other device makes the host show a mismatch toast.
		peer.send(new Packet(RequestType.VersionRequest, "0.9"));
		await(() -> host.getString(R.string.version_mismatch).equals(ShadowToast.getTextOfLatestToast()));

		// The client is another device, with no socket yet.
		BluetoothActivity.socket = null;
		// The client screen is set up afresh within the same test.
		ConnectActivity client = Robolectric.buildActivity(ConnectActivity.class).setup().get();
		Peer hostPeer = connectClient(client);
		hostPeer.send(new Packet(RequestType.VersionRequest, "2.0"));
		// Clearing toasts first means the host's earlier mismatch toast cannot satisfy the wait.
		ShadowToast.reset();
		await(() -> client.getString(R.string.version_mismatch).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Finds the host in the discovery list and picks it. */
	private Peer connectClient(ConnectActivity client) throws Exception {
		// Cleared so that the socket read below is the one this pick opens.
		BluetoothActivity.socket = null;
		// Stands in for discovery finding the test device.
		client.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		ShadowLooper.idleMainLooper();
		ListView list = client.getListView();
		// List entries read as the device name, a line break and the address, so the entry is
		// looked up by that text.
		int position = client.deviceAdapter.getPosition("Player Two\n00:11:22:33:44:55");
		// Calls the list's click listener directly with that entry, as a tap would.
		list.getOnItemClickListener().onItemClick(list, client.deviceAdapter.getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
		// Picking connects at once: after one looper idle the status already names the device.
		assertEquals(String.format(client.getString(R.string.connected_to), "Player Two"), waitingText(client));
		Peer peer = new Peer(ConnectActivity.socket);
		// The client also opens with its own version, 1.0.
		assertEquals("1.0", peer.next(Packet.class).getVersion());
		return peer;
	}

	@Test
	public void clientListsEachHostOnceAndPlaysTheHostsLevel() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		ConnectActivity client;
		H2HModeActivity menu = Robolectric.buildActivity(H2HModeActivity.class).setup().get();
		menu.findViewById(R.id.connectButton).performClick();
		client = started(menu, ConnectActivity.class);
		ShadowLooper.idleMainLooper();
		// Opening the client screen starts a search and shows it in the status line.
		assertEquals(client.getString(R.string.searching_for_hosts), waitingText(client));
		BluetoothDevice other = adapter.getRemoteDevice("66:77:88:99:AA:BB");
		shadowOf(other).setName("Host Two");
		// The test device is reported twice and a second host once; the list keeps one entry per
		// device, which makes two.
		for (BluetoothDevice found : new BluetoothDevice[] {device, other, device}) {
			client.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		}
		// When discovery finishes, the list is shown.
		client.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		ShadowLooper.idleMainLooper();
		assertEquals(2, client.deviceAdapter.getCount());
		assertEquals(View.VISIBLE, client.getListView().getVisibility());

		Peer host = connectClient(client);
		host.send(new Packet(RequestType.VersionRequest, "1.0"));
		// After the version, a LevelMessage makes the client start the slave game screen, with a
		// Rect screen area in its extras.
		host.send(new LevelMessage(new Level1Stars()));
		await(() -> shadowOf(client).peekNextStartedActivity() != null);
		Intent intent = shadowOf(client).getNextStartedActivity();
		assertTrue(intent.getParcelableExtra("SCREEN_AREA") instanceof Rect);
		SlaveGameActivity game = Robolectric.buildActivity(SlaveGameActivity.class, intent).setup().get();
		SlaveGameView view = game.gameView;

		Map<Integer, List<ObjectData>> objects = layers();
		// A single added Barracks for Player2 on the ground layer, with every other layer sent
		// empty.
		objects.get(GameObject.LAYER_GROUND).add(new ObjectData(new Barracks(game, new android.graphics.PointF(50, 60), Team.Player2), 1, ChangeType.added));
		// The 300 in this Message becomes the client's score.
		host.send(new Message(12, 300, objects));
		await(() -> objects(view, Building.class).size() == 1);
		assertEquals(300, view.score);

		UnitStock stock = view.unitStocks.get(0);
		// The first stock's count is noted so the test can show that the touch uses one unit from
		// it.
		int available = stock.getAvailable();
		// A touch on the board goes to the host as a SmallPlane command at the touch point.
		touch(view, MotionEvent.ACTION_DOWN, 100, 120);
		Command command = host.next(Command.class);
		assertEquals(PlaneType.SmallPlane, command.getType());
		// At the default density pixels and dp coincide, so the point arrives unchanged.
		assertEquals(100, command.getX());
		assertEquals(120, command.getY());
		assertEquals(available - 1, stock.getAvailable());

		// The host leaving the level resets the board.
		host.send(new Packet(RequestType.StopLevelRequest));
		await(() -> objects(view, Building.class).isEmpty());

		// Closing the host's stream finishes the client's game with a connection-lost toast; the
		// client returns to searching and clears its static connection.
		host.out.close();
		await(() -> game.isFinishing() && client.getString(R.string.connection_lost).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(client.getString(R.string.searching_for_hosts), waitingText(client));
		assertNull(ConnectActivity.connection);
	}

	/** An empty change list for every layer of the board. */
	private static Map<Integer, List<ObjectData>> layers() {
		Map<Integer, List<ObjectData>> objects = new HashMap<Integer, List<ObjectData>>();
		for (int layer = 0; layer <= GameObject.LAYER_MARKERS; layer++) {
			objects.put(layer, new ArrayList<ObjectData>());
		}
		return objects;
	}

	@Test
	public void hostsNextLevelReplacesTheClientsGame() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		ConnectActivity client = Robolectric.buildActivity(ConnectActivity.class).setup().get();
		Peer host = connectClient(client);
		// The first level starts the first slave game screen.
		host.send(new LevelMessage(new Level1Stars()));
		await(() -> shadowOf(client).peekNextStartedActivity() != null);
		SlaveGameActivity first = Robolectric.buildActivity(SlaveGameActivity.class, shadowOf(client).getNextStartedActivity()).setup().get();

		// Level 2's buildings are sent once, before the client's new screen is up.
		host.send(new Packet(RequestType.StopLevelRequest));
		host.send(new LevelMessage(new Level2Stars()));
		Map<Integer, List<ObjectData>> objects = layers();
		// Builds level 2's objects locally for a 320 by 420 area and sends each one as added, all
		// in one Message right after the level change.
		for (Object building : new Level2Stars().createObjects(client, 320, 420)) {
			objects.get(GameObject.LAYER_GROUND).add(new ObjectData((GameObject) building, 1, ChangeType.added));
		}
		host.send(new Message(0, 0, objects));
		// The stop and the new level finish the first screen and start another.
		await(() -> first.isFinishing() && (shadowOf(client).peekNextStartedActivity() != null));
		SlaveGameActivity second = Robolectric.buildActivity(SlaveGameActivity.class, shadowOf(client).getNextStartedActivity()).setup().get();
		// An empty Message is sent after the new screen is up; the four level 2 buildings still
		// appear, so the board sent before it was kept.
		host.send(new Message(0, 0, layers()));
		await(() -> objects(second.gameView, Building.class).size() == 4);

		host.out.close();
		// Losing the host also finishes the new screen.
		await(() -> second.isFinishing());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void clientCommandsCarryPositionsInDpAndBackEndsTheConnection() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		ConnectActivity client = Robolectric.buildActivity(ConnectActivity.class).setup().get();
		Peer host = connectClient(client);
		// A screen area of 640 by 800 pixels.
		Intent intent = new Intent().putExtra("LEVEL_INFO", new Level1Stars()).putExtra("SCREEN_AREA", new Rect(0, 0, 640, 800));
		SlaveGameView view = Robolectric.buildActivity(SlaveGameActivity.class, intent).setup().get().gameView;
		touch(view, MotionEvent.ACTION_DOWN, 150, 120);
		Command command = host.next(Command.class);
		assertEquals(75, command.getX());
		assertEquals(60, command.getY());

		// Leaving on purpose is no lost connection.
		ConnectionThread connection = ConnectActivity.connection;
		// Toasts are cleared so that the final check sees only what leaving causes.
		ShadowToast.reset();
		client.onBackPressed();
		// Back ends the connection thread; join waits up to five seconds for it to finish.
		connection.join(5000);
		ShadowLooper.idleMainLooper();
		assertFalse(connection.isAlive());
		// No toast of any kind appears.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Runs a level on the host or alone. run is posted on the UI thread every Unit.TICK_MS. While
 * Playing, step advances gameTime, wakes the script thread waiting on clock, moves units, ages
 * explosions and sets off mines, then checks building health for the end. Player taps and the
 * client's commands go through order, which spawns units, each with an Order holding its stock and
 * markers. Removing an ordered unit also removes its markers and calls add on its stock. In
 * two-player mode every tick also sends the client what changed on the board.
 */
package com.misazo.BomberCommander;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.misazo.BomberCommander.network.ChangeType;
import com.misazo.BomberCommander.network.Command;
import com.misazo.BomberCommander.network.Message;
import com.misazo.BomberCommander.network.ObjectData;
import com.misazo.BomberCommander.network.Packet;
import com.misazo.BomberCommander.network.RequestType;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.Explosion;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.Mine;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.PathMarker;
import com.misazo.BomberCommander.unit.ShipExplosion;
import com.misazo.BomberCommander.unit.SmallExplosion;
import com.misazo.BomberCommander.unit.Tank;
import com.misazo.BomberCommander.unit.TargetMarker;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.Unit;
import com.misazo.BomberCommander.unit.building.Building;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs a level: the game clock ticks on the UI thread while Playing, the level's script runs on
 * its own thread in game time, units move and fight, and the player's taps send Player1 units.
 * In two-player mode it is the host: the client's commands send Player2 units, and every tick's
 * changes go to the client.
 */
public class GameView extends AbstractGameView implements Runnable {
	/** Points for each enemy unit destroyed. */
	private static final int POINTS = 100;
	/** Distance in dp between the bombs or mines a plane drops along its path. */
	private static final float DROP_SPACING = 30;

	/**
	 * Lock and wait condition for gameTime and scriptWaitEnd; step notifies all waiters every
	 * tick.
	 */
	private final Object clock = new Object();
	private long gameTime;
	/**
	 * End of the script's current wait; timeLeft counts down to it.
	 */
	private long scriptWaitEnd;
	private Thread scriptThread;
	/**
	 * Units sent by a player; a unit missing here picks its own target in moveUnit.
	 */
	private final Map<Unit, Order> orders = new HashMap<Unit, Order>();
	/**
	 * Last data sent to the client for each object id, used to send only changes.
	 */
	private final Map<Integer, ObjectData> sent = new HashMap<Integer, ObjectData>();
	private PathMarker dragPath;
	/**
	 * Total maximum health of the Player1 buildings at the start, used for stars.
	 */
	private int maxHealth;

	/**
	 * What a player sent a unit to do: the stock it came from (none for the other player's), its
	 * markers, and for a bomber or mine plane the end of its path.
	 */
	private static class Order {
		final UnitStock stock;
		final List<GameObject> markers = new ArrayList<GameObject>();
		final PointF pathEnd;
		/**
		 * Null until the plane reaches its path's start, then the point of the last drop.
		 */
		PointF lastDrop;

		Order(UnitStock stock, PointF pathEnd) {
			this.stock = stock;
			this.pathEnd = pathEnd;
		}
	}

	public GameView(Context context) {
		super(context);
		initResources(context);
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}

	public GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources(context);
	}

	@Override
	protected void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
		super.onLayoutChanged(changed, left, top, right, bottom);
		// Every change of size or position restarts the level, losing its progress.
		if (changed) {
			restartLevel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(this);
		stopScript();
	}

	public GameState getGameState() {
		return state;
	}

	public void pause() {
		if (state == GameState.Playing) {
			state = GameState.Paused;
		}
	}

	public void resumeGame() {
		if (state == GameState.Paused) {
			state = GameState.Playing;
		}
	}

	public PointF getBoardSize() {
		return new PointF(screenWidth, screenHeight);
	}

	private void stopScript() {
		if (scriptThread != null) {
			// The script thread leaves a clock.wait through InterruptedException.
			scriptThread.interrupt();
			scriptThread = null;
		}
	}

	/**
	 * Starts the level again from its beginning: new board, stocks, score and clock, and a new
	 * script thread. Stocks of a type the previous level lacked are announced.
	 */
	public void restartLevel() {
		stopScript();
		// The clock is reset before the new script thread starts waiting on it.
		synchronized (clock) {
			gameTime = 0;
			scriptWaitEnd = 0;
		}
		if (mode == GameMode.twoPlayer) {
			try {
				HostActivity.sendMessage(new Packet(RequestType.StopLevelRequest));
			} catch (IOException e) {
			}
		}
		state = GameState.Playing;
		score = 0;
		timeLeft = 0;
		selectedIndex = 0;
		dragPath = null;
		synchronized (shots) {
			shots.clear();
		}
		// The board's layers must exist before the level's objects are added.
		resetBoard();
		maxHealth = 0;
		synchronized (objectsByType) {
			orders.clear();
			sent.clear();
			for (GameObject object : levelData.createObjects(context, screenWidth, screenHeight)) {
				addObject(object);
				if ((object instanceof Building) && (object.getTeam() == Team.Player1)) {
					maxHealth += ((Building) object).getMaxHealth();
				}
			}
		}
		List<UnitStock> stocks = levelData.createSpawns(context);
		synchronized (unitStocks) {
			unitStocks = stocks;
		}
		if (mode == GameMode.singlePlayer) {
			// New stocks are announced only in single-player.
			for (UnitStock stock : levelData.getNewStocks(context, stocks)) {
				((GameActivity) context).onGameEvent(stock);
			}
		}
		scriptThread = new LevelScriptThread(this, levelData);
		scriptThread.start();
		// Removing any pending tick first keeps a restart from running two loops at double the
		// rate.
		removeCallbacks(this);
		postDelayed(this, Unit.TICK_MS);
	}

	/**
	 * Blocks the calling script until the game clock has advanced by ms.
	 */
	public void waitGameTime(int ms) throws InterruptedException {
		synchronized (clock) {
			// For example, at gameTime 1000 a wait of 5000 ends on the tick where gameTime reaches
			// 6000.
			scriptWaitEnd = gameTime + ms;
			// Loops because step wakes every waiter on each tick, long before most waits end.
			while (gameTime < scriptWaitEnd) {
				clock.wait();
			}
		}
	}

	/**
	 * Returns once no computer unit is left; in single-player the level is then won if a Player1
	 * building stands.
	 */
	public void waitForEnd() throws InterruptedException {
		// Rechecks the count after each tick's notifyAll.
		while (getPlaneCount() > 0) {
			synchronized (clock) {
				clock.wait();
			}
		}
		// In two-player mode the result comes from the health checks in step.
		if ((mode == GameMode.singlePlayer) && (buildingHealth(Team.Player1) > 0)) {
			endLevel(true);
		}
	}

	/**
	 * The number of computer units on the board.
	 */
	public int getPlaneCount() {
		int count = 0;
		synchronized (objectsByType) {
			for (List<GameObject> layer : objectsByType.values()) {
				for (GameObject object : layer) {
					// Counts every computer Unit, ships and tanks included.
					if ((object instanceof Unit) && (object.getTeam() == Team.Computer)) {
						count++;
					}
				}
			}
		}
		return count;
	}

	private int buildingHealth(Team team) {
		int health = 0;
		synchronized (objectsByType) {
			// Buildings are looked for only on the ground layer.
			for (GameObject object : objectsByType.get(GameObject.LAYER_GROUND)) {
				if ((object instanceof Building) && (object.getTeam() == team)) {
					health += ((Building) object).getHealth();
				}
			}
		}
		return health;
	}

	/**
	 * Brings a unit of the given class onto the board; a script's unit finds its own target.
	 */
	public Unit spawnUnit(Class<? extends Unit> type, PointF position, Team team) {
		try {
			// The class needs a public constructor taking Context, two PointF and a Team; the null
			// second point leaves no destination, so an unordered unit targets for itself in
			// moveUnit.
			Unit unit = type.getConstructor(Context.class, PointF.class, PointF.class, Team.class).newInstance(context, position, null, team);
			addObject(unit);
			playSoundFor(unit);
			return unit;
		} catch (Exception e) {
			// Any reflection failure becomes an IllegalArgumentException naming the class.
			throw new IllegalArgumentException(type.getName(), e);
		}
	}

	/**
	 * Sends a player's unit from its own edge to the target, or for a bomber or mine plane along
	 * the path from target to pathEnd, with markers on the points it will strike. A medium-plane
	 * order sends six, one to the target and one to each point round it.
	 */
	private void order(Class<? extends Unit> type, PointF target, PointF pathEnd, Team team, UnitStock stock) {
		synchronized (objectsByType) {
			// Player2 units enter from the top edge, all others from the bottom, each starting
			// directly above or below its destination.
			float entryY = (team == Team.Player2) ? 0 : screenHeight;
			List<PointF> targets = new ArrayList<PointF>();
			targets.add(target);
			if (type == MediumPlane.class) {
				// A medium-plane order therefore spawns six units.
				targets.addAll(bombPoints(target));
			}
			for (PointF destination : targets) {
				Unit unit = spawnUnit(type, new PointF(destination.x, entryY), team);
				unit.setDestination(destination);
				// Each unit gets its own Order and its own markers.
				Order order = new Order(stock, pathEnd);
				List<PointF> points = new ArrayList<PointF>();
				points.add(destination);
				// A path order gets a second marker at the path's end.
				if (pathEnd != null) {
					points.add(pathEnd);
				}
				for (PointF point : points) {
					TargetMarker marker = new TargetMarker(context, point, team);
					order.markers.add(marker);
					addObject(marker);
				}
				orders.put(unit, order);
			}
		}
	}

	/**
	 * The five points round a medium-plane order's target, the offsets growing with density.
	 */
	private List<PointF> bombPoints(PointF point) {
		List<PointF> points = new ArrayList<PointF>();
		// For example, at scale 2 the first point is 62px left of and 78px above the target.
		points.add(new PointF(point.x - (31 * scale), point.y - (39 * scale)));
		points.add(new PointF(point.x + (31 * scale), point.y - (39 * scale)));
		points.add(new PointF(point.x - (46 * scale), point.y + (20 * scale)));
		points.add(new PointF(point.x + (46 * scale), point.y + (20 * scale)));
		points.add(new PointF(point.x, point.y + (50 * scale)));
		return points;
	}

	/**
	 * A command from the other player, positions in dp, becomes a Player2 unit.
	 */
	public void handleCommand(Command command) {
		// Commands that arrive outside Playing are dropped.
		if (state != GameState.Playing) {
			return;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Unit> type = (Class<? extends Unit>) Class.forName(Unit.class.getPackage().getName() + "." + command.getType().name());
			// dp to pixels; 100dp at scale 1.5 is 150px.
			PointF target = new PointF(command.getX() * scale, command.getY() * scale);
			PointF end = command.hasPath() ? new PointF(command.getEndX() * scale, command.getEndY() * scale) : null;
			order(type, target, end, Team.Player2, null);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One tick of the game loop, posted again every Unit.TICK_MS.
	 */
	public void run() {
		if (state == GameState.Playing) {
			step();
		}
		// Updates go out even while paused or after the end, so the client sees the final board.
		if (mode == GameMode.twoPlayer) {
			sendUpdate();
		}
		invalidate();
		// The tick reposts itself until removeCallbacks stops it.
		postDelayed(this, Unit.TICK_MS);
	}

	/**
	 * Advances the game clock and every object by one tick, then checks for the level's end.
	 */
	void step() {
		synchronized (clock) {
			gameTime += Unit.TICK_MS;
			// Whole seconds rounded up, never below 0; with scriptWaitEnd 6000 and gameTime 4100
			// this gives (1900 + 999) / 1000 = 2.
			timeLeft = (int) Math.max(0, (scriptWaitEnd - gameTime + 999) / 1000);
			// Wakes waitGameTime and waitForEnd.
			clock.notifyAll();
		}
		synchronized (objectsByType) {
			// Walks a snapshot; objects removed earlier in the same tick fail isOnBoard and are
			// skipped.
			List<GameObject> all = allObjects();
			for (GameObject object : all) {
				if (!isOnBoard(object)) {
					continue;
				}
				if (object instanceof Unit) {
					moveUnit((Unit) object);
				} else if (object instanceof Explosion) {
					object.update();
					if (((Explosion) object).isFinished()) {
						remove(object);
					}
				} else if (object instanceof Mine) {
					for (GameObject other : all) {
						// A mine goes off on the first enemy unit within half its width; the
						// explosion has the mine's team, so it spares that team.
						if ((other instanceof Unit) && (other.getTeam() != object.getTeam()) && isOnBoard(other) && other.isWithin(object.getCenter(), object.getSize().x / 2)) {
							remove(object);
							explode(new SmallExplosion(context, object.getCenter(), object.getTeam()));
							break;
						}
					}
				}
			}
		}
		// Loss is checked first, so Player1's health reaching 0 loses even if Player2's is also 0.
		if (buildingHealth(Team.Player1) == 0) {
			endLevel(false);
		} else if ((mode == GameMode.twoPlayer) && (buildingHealth(Team.Player2) == 0)) {
			endLevel(true);
		}
	}

	/**
	 * A copy of every object on the board, so the board may change while it is walked.
	 */
	private List<GameObject> allObjects() {
		List<GameObject> all = new ArrayList<GameObject>();
		for (List<GameObject> layer : objectsByType.values()) {
			all.addAll(layer);
		}
		return all;
	}

	private boolean isOnBoard(GameObject object) {
		return objectsByType.get(object.getLayer()).contains(object);
	}

	private void remove(GameObject object) {
		objectsByType.get(object.getLayer()).remove(object);
		// Only units are keys in orders, so removing a marker finds no order.
		Order order = orders.remove(object);
		if (order != null) {
			for (GameObject marker : order.markers) {
				remove(marker);
			}
			if (order.stock != null) {
				synchronized (unitStocks) {
					// The stock gets its unit back whenever an ordered unit leaves the board, by
					// arriving or by being destroyed.
					order.stock.add();
				}
			}
		}
	}

	/**
	 * Computer units head for the nearest player building and strike it; a script's Player1 unit
	 * hunts the nearest computer unit; a player's unit carries out its order.
	 */
	private void moveUnit(Unit unit) {
		Order order = orders.get(unit);
		if (order == null) {
			// An unordered unit with no target neither retargets nor moves this tick.
			GameObject target = nearestTarget(unit);
			if (target == null) {
				return;
			}
			// Retargets every tick, so it follows a moving target.
			unit.setDestination(target.getCenter());
		}
		unit.update();
		if (order == null) {
			// An unordered unit that arrives strikes at its own position and leaves the board.
			if (unit.hasArrived()) {
				remove(unit);
				explode(unit.createHit(unit.getCenter()));
			}
		} else if ((unit instanceof BomberPlane) || (unit instanceof MinePlane)) {
			followPath(unit, order);
		} else if (unit.hasArrived()) {
			remove(unit);
			explode(unit.createHit(unit.getCenter()));
		}
	}

	/**
	 * A bomber or mine plane flies to its path's start, then along the path dropping a bomb or a
	 * mine every DROP_SPACING dp, and is done at the path's end.
	 */
	private void followPath(Unit unit, Order order) {
		PointF position = unit.getCenter();
		boolean onPath = (order.lastDrop != null);
		if (!onPath && !unit.hasArrived()) {
			return;
		}
		// Drops on reaching the path's start, on reaching its end, and whenever DROP_SPACING dp
		// lie behind the last drop; at scale 2 that is every 60px.
		if (!onPath || unit.hasArrived() || (Math.hypot(position.x - order.lastDrop.x, position.y - order.lastDrop.y) >= DROP_SPACING * scale)) {
			order.lastDrop = new PointF(position.x, position.y);
			if (unit instanceof MinePlane) {
				Mine mine = new Mine(context, position, null, unit.getTeam());
				addObject(mine);
				playSoundFor(mine);
			} else {
				explode(unit.createHit(position));
			}
		}
		if (unit.hasArrived()) {
			// Reaching the start turns the plane toward pathEnd; reaching the end removes it,
			// which also removes its markers.
			if (onPath) {
				remove(unit);
			} else {
				unit.setDestination(order.pathEnd);
			}
		}
	}

	private GameObject nearestTarget(Unit unit) {
		GameObject nearest = null;
		for (List<GameObject> layer : objectsByType.values()) {
			for (GameObject object : layer) {
				boolean target;
				if (unit.getTeam() == Team.Computer) {
					// Computer units target standing non-computer buildings; every other unit
					// chases computer units. The strict comparison keeps the first found on a tie.
					target = (object instanceof Building) && (((Building) object).getHealth() > 0) && (object.getTeam() != Team.Computer);
				} else {
					target = (object instanceof Unit) && (object.getTeam() == Team.Computer);
				}
				if (target && ((nearest == null) || (unit.distanceTo(object.getCenter()) < unit.distanceTo(nearest.getCenter())))) {
					nearest = object;
				}
			}
		}
		return nearest;
	}

	/**
	 * Puts the explosion on the board and damages every object of another team within its radius.
	 * Each enemy unit it destroys adds POINTS to the score.
	 */
	private void explode(Explosion explosion) {
		addObject(explosion);
		playSoundFor(explosion);
		for (GameObject object : allObjects()) {
			// An explosion never harms its own team.
			if ((object.getTeam() == explosion.getTeam()) || !object.isWithin(explosion.getCenter(), explosion.getRadius())) {
				continue;
			}
			if (object instanceof Building) {
				((Building) object).hit(explosion.getDamage());
			} else if ((object instanceof Unit) && ((Unit) object).hit(explosion.getDamage())) {
				// A unit whose hit returns true is removed.
				remove(object);
				// The wreck explosion is added directly, with no sound and no damage of its own.
				addObject((object instanceof Tank) ? new ShipExplosion(context, object.getCenter(), object.getTeam()) : new SmallExplosion(context, object.getCenter(), object.getTeam()));
				// Any destroyed unit not of Player1 scores, Player2's included.
				if (object.getTeam() != Team.Player1) {
					score += POINTS;
				}
			}
		}
	}

	/**
	 * Ends the level once: saves the result, then shows the level-end dialog, or in two-player
	 * mode the win or lose dialog.
	 */
	private synchronized void endLevel(boolean win) {
		// The state check makes this run once; it is synchronized because step on the UI thread
		// and waitForEnd on the script thread both call it.
		if (state != GameState.Playing) {
			return;
		}
		state = win ? GameState.GameOverWin : GameState.GameOverLose;
		stopScript();
		String code = levelData.getLevelCode();
		// In two-player mode stars ignore building health.
		int stars = (mode == GameMode.twoPlayer) ? levelData.computeStars(win, score, 0, 0) : levelData.computeStars(win, score, buildingHealth(Team.Player1), maxHealth);
		soundPreferences.saveResult(code, score, stars, stars > 0);
		if (win) {
			playSound(R.raw.win);
		}
		GameActivity activity = (GameActivity) context;
		if (mode == GameMode.twoPlayer) {
			activity.showResult(win);
		} else {
			activity.onLevelEnd(score, soundPreferences.getBestScore(code), win, stars);
		}
	}

	/**
	 * Sends the client what changed since the last message: objects added, objects whose data
	 * changed, and objects gone, positions in dp.
	 */
	private void sendUpdate() {
		Map<Integer, List<ObjectData>> changes = new HashMap<Integer, List<ObjectData>>();
		synchronized (objectsByType) {
			Set<Integer> present = new HashSet<Integer>();
			// Every layer gets a list in the message, even an empty one.
			for (Integer layer : objectsByType.keySet()) {
				List<ObjectData> list = new ArrayList<ObjectData>();
				changes.put(layer, list);
				for (GameObject object : objectsByType.get(layer)) {
					present.add(object.getId());
					ObjectData last = sent.get(object.getId());
					ObjectData data = new ObjectData(object, scale, (last == null) ? ChangeType.added : ChangeType.updated);
					// A new id is sent as added, a changed object as updated, and an unchanged one
					// not at all.
					if ((last == null) || data.differsFrom(last)) {
						list.add(data);
						sent.put(object.getId(), data);
					}
				}
			}
			// Iterates a copy, since sent is changed inside the loop; each vanished id is sent as
			// deleted in the list of its last known layer.
			for (ObjectData gone : new ArrayList<ObjectData>(sent.values())) {
				if (!present.contains(gone.getId())) {
					sent.remove(gone.getId());
					changes.get(gone.getLayer()).add(new ObjectData(gone, ChangeType.deleted));
				}
			}
		}
		try {
			HostActivity.sendMessage(new Message(timeLeft, score, changes));
		} catch (IOException e) {
		}
	}

	/**
	 * Taps as SlaveGameView takes them, for Player1 and without a network: a tap on the bar picks
	 * a stock; a tap on the board sends a unit, and a bomber or mine plane takes a dragged path.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// View coordinates to board coordinates.
		PointF point = new PointF(event.getX() - viewBounds.left, event.getY() - viewBounds.top);
		UnitStock stock;
		synchronized (unitStocks) {
			// Taps are ignored when not Playing or with no stocks.
			if ((state != GameState.Playing) || unitStocks.isEmpty()) {
				return super.onTouchEvent(event);
			}
			stock = unitStocks.get(selectedIndex);
		}
		boolean pathType = (stock.getType() == BomberPlane.class) || (stock.getType() == MinePlane.class);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getY() > (viewBounds.top + screenHeight)) {
				// A tap under the board picks a column, clamped to the last stock; with a 480px
				// board and 5 stocks, x 470 picks index 4.
				selectedIndex = Math.min(unitStocks.size() - 1, (int) (event.getX() / (screenWidth / unitStocks.size())));
			} else if (stock.getAvailable() > 0) {
				if (pathType) {
					// The path starts and ends at the tap until the finger moves.
					dragPath = new PathMarker(context, point, point, Team.Player1);
					synchronized (shots) {
						shots.add(dragPath);
					}
				} else {
					@SuppressWarnings("unchecked")
					Class<? extends Unit> type = (Class<? extends Unit>) stock.getType();
					order(type, point, null, Team.Player1, stock);
					// The stock is consumed only after the order is placed.
					stock.consume();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragPath != null) {
				// The drag moves only the path's end.
				dragPath.setEnd(point);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragPath != null) {
				synchronized (shots) {
					shots.remove(dragPath);
				}
				PointF start = dragPath.getStart();
				PointF end = dragPath.getEnd();
				// A path that never moved, or that ends off the board, is dropped.
				if (pathType && !start.equals(end.x, end.y) && dropArea.contains(dropArea.left + end.x, dropArea.top + end.y)) {
					@SuppressWarnings("unchecked")
					Class<? extends Unit> type = (Class<? extends Unit>) stock.getType();
					// The bomber or mine plane flies to the drag's start, then along the path to
					// its end.
					order(type, start, end, Team.Player1, stock);
					stock.consume();
				}
				dragPath = null;
			}
			break;
		default:
			return super.onTouchEvent(event);
		}
		// Redraws after every handled tap or drag.
		invalidate();
		return true;
	}
}

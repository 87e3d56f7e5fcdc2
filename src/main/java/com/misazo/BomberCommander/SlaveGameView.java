/*
 * Mirrors a two-player game that runs on the other device. applyUpdate takes each Message, matches
 * its ObjectData entries to local objects by type and id, and moves, deletes or creates sprites;
 * it also tracks building health for both sides to decide the end of the game. Touch input picks a
 * unit stock, shows local markers and sends Command messages in dp back over the connection.
 * objectsByType, shots and unitStocks are each touched under their own lock. startNewGame runs
 * when the layout changes and builds the board, health totals and stocks that the other methods
 * use.
 */
package com.misazo.BomberCommander;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.misazo.BomberCommander.network.ChangeType;
import com.misazo.BomberCommander.network.Command;
import com.misazo.BomberCommander.network.Message;
import com.misazo.BomberCommander.network.ObjectData;
import com.misazo.BomberCommander.network.PlaneType;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.Explosion;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.PathMarker;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Tank;
import com.misazo.BomberCommander.unit.TargetMarker;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Building;

import java.io.IOException;
import java.lang.reflect.Constructor;

public class SlaveGameView extends AbstractGameView {
	/**
	 * Sum of health of every building not owned by Player2. It is set in startNewGame and lowered
	 * in applyUpdate, and reaching exactly 0 triggers onWin.
	 */
	protected volatile int player1Health;
	/**
	 * Bomber or mine path being dragged: set on touch down, stretched on move, cleared on touch
	 * up.
	 */
	private PathMarker dragPath;
	
	public SlaveGameView(Context context) {
		super(context);
		initResources(context);
	}
	public SlaveGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}
	
	public SlaveGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources(context);
	}
	
	/**
	 * Scales the update's dp position to pixels for this screen; for example, x 10 dp at density
	 * 1.5 gives 15 px.
	 */
	private PointF toPixelPoint(ObjectData data, DisplayMetrics metrics) {
		float x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.getX(), metrics);
		float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.getY(), metrics);
		return new PointF(x,y);
	}
	
	
	/**
	 * Same dp-to-pixel scaling for width and height, returned as a PointF of (width, height).
	 */
	private PointF toPixelSize(ObjectData data, DisplayMetrics metrics) {
		float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.getWidth(), metrics);
		float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.getHeight(), metrics);
		return new PointF(width, height);
	}
	
	// Instantiates the object class named in the update through reflection.
	private GameObject createSprite(DisplayMetrics metrics, ObjectData data) {
		GameObject sprite = null;
		try {
			@SuppressWarnings("unchecked")
			Class spawnClass = Class.forName(data.getClassName(), false, SlaveGameView.class.getClassLoader());
			// Any class that isn't a GameObject gives null, so such names are never instantiated.
			if (!GameObject.class.isAssignableFrom(spawnClass)) {
				return null;
			}
			if (spawnClass==PathMarker.class) {
				@SuppressWarnings("unchecked")
				Constructor constructor = spawnClass.getConstructor(Context.class, PointF.class, PointF.class, Team.class);
				sprite = (GameObject) constructor.newInstance(context, toPixelPoint(data, metrics), toPixelSize(data, metrics), data.getTeam());
			} else {
				@SuppressWarnings("unchecked")
				Constructor constructor = spawnClass.getConstructor(Context.class, PointF.class, PointF.class, Team.class);
				sprite = (GameObject) constructor.newInstance(context, toPixelPoint(data, metrics), toPixelSize(data, metrics), data.getTeam());
			}
			// The sender's id is kept so that later updated and deleted entries can find this
			// sprite.
			sprite.setId(data.getId());
			sprite.setAngle(data.getAngle());
			if (sprite instanceof Tank) {
				((Tank)sprite).setHealth(data.getHealth());
			} else if (sprite instanceof Building) {
				((Building)sprite).setHealth(data.getHealth());
			}
		} catch (Exception e) {
			// Any failure, such as a class lacking the four-argument constructor, yields null, and
			// the caller then skips the entry.
			sprite = null;
		}
		return sprite;
	}
	
	@Override
	protected void initResources(Context context) {
		
		// Base setup runs first; the context is then stored for sprite creation, and the drawables
		// and title font are loaded from it.
		super.initResources(context);
		
	
		this.context = context;
		controlsDrawable = this.context.getResources().getDrawable(R.drawable.controls);
		controlsBorder = this.context.getResources().getDrawable(R.drawable.controls_border);
		titleFont = Typeface.createFromAsset(context.getAssets(), "METALORD.TTF");
		
	}
	
	/**
	 * Adds a locally drawn marker under the shots lock; postInvalidate queues a redraw and can be
	 * called from any thread.
	 */
	public void addEffect(TargetMarker shot) {
		synchronized (shots) {
			shots.add(shot);
		}
		postInvalidate();
	}
	
	/**
	 * Takes the objectsByType lock; applyUpdate takes the same lock again, which Java's reentrant
	 * monitors allow.
	 */
	public void updateFromServer(final Message update) {
		synchronized (objectsByType) {
			applyUpdate(update);
		}
	}
	
	@Override
	protected void onLayoutChanged(boolean changed, int left, int top, int right,
			int bottom) {
		
		super.onLayoutChanged(changed, left, top, right, bottom);
		// Restarts only on a real change, since the board is sized from screenWidth and
		// screenHeight.
		if (changed) {
			startNewGame();
		}
	}
	
	
	/**
	 * Shows one Player2 target marker at a board pixel position; it is used for the extra bombs of
	 * a medium plane.
	 */
	private void spawnPlayerBomb(float x, float y) {
		PointF position = new PointF(x,y);
		addEffect(new TargetMarker(context, position, Team.Player2));
	}
	
	/**
	 * Each key of objectsByType gets two passes. The first updates, advances or removes existing
	 * objects against that type's list in the update; the second builds sprites for entries marked
	 * added. Only types already keyed in objectsByType are visited.
	 */
	public void applyUpdate(final Message update) {
		synchronized (objectsByType) {
			
			// Time and score are copied before any object work, so they apply even if a later step
			// throws.
			timeLeft = update.getTimeLeft();
			score = update.getScore();
			
			try {
				
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				for (Integer type : objectsByType.keySet()) {
					for (int i = 0; i < objectsByType.get(type).size(); i++) {
						GameObject object = objectsByType.get(type).get(i);
						ObjectData data = null;
						// Linear search by id: the first match wins, and no match leaves data
						// null.
						for (ObjectData potentialMatch : update.getObjects().get(type)) {
							if (object.getId() == potentialMatch.getId()) {
								data = potentialMatch;
								break;
							}
						}
						// Objects the update doesn't mention keep moving locally, but tanks stop
						// once the state has left Playing.
						if (data == null) {
							if (!(object instanceof Tank) || (state==GameState.Playing)) {
								object.update();
							}
						} else {
							// Updated entries overwrite position, size, angle and health with the
							// sender's values.
							if (data.getChangeType() == ChangeType.updated) {
								object.setPosition(toPixelPoint(data, metrics));
								object.setSize(toPixelSize(data, metrics));
								object.setAngle(data.getAngle());
								if (object instanceof Tank) {
									((Tank)object).setHealth(data.getHealth());
								} else if (object instanceof Building) {
									
									// Example: health 100 before and 70 after gives hpLost 30,
									// which is taken off the owning side's total.
									int hpLost = ((Building)object).getHealth();
									((Building)object).setHealth(data.getHealth());
									hpLost -= ((Building)object).getHealth();
									if (object.getTeam() == Team.Player2) {
										player2Health-=hpLost;
									} else {
										player1Health-=hpLost;
									}
									// Only an exact 0 ends the game: Player2 reaching it is a
									// loss, and the other side reaching it is a win. endGame
									// ignores calls once the game is over.
									if (player2Health == 0) {
										this.onLose();
									} else if (player1Health == 0) {
										this.onWin();
									}
								}
							} else if (data.getChangeType() == ChangeType.deleted) {
								// Before removal, an explosion's bitmap is drawn into buffer at
								// its board position, shifted by the scroll offset.
								if (object instanceof Explosion) {
									Canvas c = new Canvas(buffer);
									c.drawBitmap(object.getBitmap(), viewBounds.left+object.getTopLeft().x-offsetX, viewBounds.top + object.getTopLeft().y-offsetY, null);
								}
								// A removed Player2 unit gives one unit back to each stock whose
								// type is exactly the object's class.
								if (object.getTeam() == Team.Player2) {
									synchronized (unitStocks) {
										for (UnitStock stock : unitStocks) {
											if (stock.getType() == object.getClass()) {
												stock.add();
											}
										}
									}
								}
								objectsByType.get(type).remove(object);
								// Removal shifts later items down, so i steps back to visit the
								// item that is now at this index.
								i--;
							}
						}
					}
					// Second pass: added entries become sprites and play their sound; a target
					// marker also replaces its local preview.
					for (ObjectData data : update.getObjects().get(type)) {
						if (data.getChangeType() == ChangeType.added) {
							GameObject object = createSprite(metrics, data);
							if (object != null) {
								addObject(object);
								this.playSoundFor(object);
								if (object instanceof TargetMarker) {
									TargetMarker shot = (TargetMarker) object;
									// drop the locally shown marker that lies within 2 pixels of the confirmed one
									synchronized (shots) {
										TargetMarker duplicate = null;
										for (TargetMarker candidate : shots) {
											// Strict 2-pixel box on each axis: a candidate at
											// (100,100) matches a shot at (101.5,99) but not one
											// at (102,100).
											if ((candidate.getCenter().x+2 > shot.getCenter().x) && (candidate.getCenter().x-2 < shot.getCenter().x) && (candidate.getCenter().y+2 > shot.getCenter().y) && (candidate.getCenter().y-2 < shot.getCenter().y)) {
												duplicate = candidate;
												break;
											}
										}
										if (duplicate != null) {
											shots.remove(duplicate);
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception stops the rest of this update after printing its trace; objects
				// already changed keep their changes.
				e.printStackTrace();
			}
		}
		// The redraw is requested after the lock is released.
		postInvalidate();
	}

	/**
	 * Resets the board, markers, drag path and health totals, then rebuilds them from levelData at
	 * the current screen size.
	 */
	public void startNewGame() {
		this.state = GameState.Playing;
		this.mode = GameMode.twoPlayer;
		this.resetBoard();
		this.shots.clear();
		this.dragPath = null;
		setBoardSize(screenWidth, screenHeight);
		this.player2Health=0;
		this.stockTotal =0;
		this.player1Health=0;
		// Example: Player2 buildings at 100/100 and 40/50 health give stockTotal 150 and
		// player2Health 140. Every other building adds to player1Health.
		for (GameObject object : levelData.createObjects(context, screenWidth, screenHeight)) {
			if (object instanceof Building) {
				if (object.getTeam() == Team.Player2) {
					stockTotal+=((Building)object).getMaxHealth();
					player2Health+=((Building)object).getHealth();
				} else {
					player1Health+=((Building)object).getHealth();
				}
			}
		}
		synchronized (unitStocks) {
			unitStocks = levelData.createSpawns(context);
		}
	}
	
	/**
	 * Acts only while Playing, so the result is saved once and the state moves to a game-over
	 * value; later calls do nothing.
	 */
	private void endGame(boolean win) {
		if (this.state == GameState.Playing) {
			if (soundPreferences == null) {
				// Preferences are created the first time a game ends.
				soundPreferences = new SoundPreferences(context);
			}
			// Stars come from the win flag and the score, with the other two inputs passed as 0;
			// the last saved argument is true when at least one star was earned.
			int stars = levelData.computeStars(win, score, 0, 0);
			soundPreferences.saveResult(levelData.getLevelCode(), score, stars, stars > 0);
			if (win) {
				this.state = GameState.GameOverWin;
			} else {
				this.state = GameState.GameOverLose;
			}
		}
	}
	
	public void onWin() {
		// The state is read first so the win sound plays only on the call that actually ends the
		// game.
		GameState before = this.state;
		endGame(true);
		if (before == GameState.Playing)
			this.playSound(R.raw.win);
	}
	
	public void onLose() {
		endGame(false);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down, move and up are consumed here; any other action goes to the superclass.
		boolean handled = true;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (state == GameState.Playing) {
				// Touches below the board fall on the stock bar and only change selectedIndex.
				if (event.getY() > (viewBounds.top + screenHeight)) {
					float stockWidth = screenWidth / unitStocks.size();
					// Example: screenWidth 480 with 4 stocks gives 120-px slots, so x 250 selects
					// index 2.
					this.selectedIndex = (int) (event.getX() / stockWidth);
				} else {

					UnitStock stock;
					synchronized (unitStocks) {
						stock = unitStocks.get(selectedIndex);
					}
					// Nothing is placed if the selected stock has none available.
					if (stock.getAvailable() > 0) {
						if (stock.getType() == SmallPlane.class) {
							// The touch is made relative to the board's top-left corner.
							PointF point = new PointF(event.getX()-viewBounds.left, event.getY()-viewBounds.top);
							addEffect(new TargetMarker(context, point, Team.Player2));
							// Commands carry dp truncated to int, and the receiver scales them
							// back by its own density.
							int dpX = (int) SplashActivity.pixelsToDp(point.x);
							int dpY = (int) SplashActivity.pixelsToDp(point.y);
							Command spawnCommand = new Command(PlaneType.SmallPlane, dpX, dpY);
							try {
								ConnectActivity.sendMessage(spawnCommand);
							} catch (IOException e) {
							}
							// The stock is consumed whether or not the send succeeded, because
							// send errors are ignored.
							synchronized (unitStocks) {
								stock.consume();
							}
						} else if (stock.getType() == MediumPlane.class) {
							PointF point = new PointF(event.getX()-viewBounds.left, event.getY()-viewBounds.top);
							addEffect(new TargetMarker(context, point, Team.Player2));
							int dpX = (int) SplashActivity.pixelsToDp(point.x);
							int dpY = (int) SplashActivity.pixelsToDp(point.y);
							Command spawnCommand = new Command(PlaneType.MediumPlane, dpX, dpY);
							try {
								ConnectActivity.sendMessage(spawnCommand);
							} catch (IOException e) {
							}
							// Four preview bombs go around the target and one below it, with
							// offsets multiplied by scale; at scale 1 the first lands 31 px left
							// of and 39 px above the touch.
							spawnPlayerBomb(point.x - (31*scale), point.y - (39*scale));
							spawnPlayerBomb(point.x + (31*scale), point.y - (39*scale));
							spawnPlayerBomb(point.x - (46*scale), point.y + (20*scale));
							spawnPlayerBomb(point.x + (46*scale), point.y + (20*scale));
							spawnPlayerBomb(point.x, point.y + (50*scale));
							synchronized (unitStocks) {
								stock.consume();
							}
						} else if ((stock.getType() == BomberPlane.class) || (stock.getType() == MinePlane.class)) {
							// A new press drops any earlier unfinished path from shots before
							// starting another.
							if (dragPath != null) {
								synchronized (shots) {
									shots.remove(dragPath);
								}
								dragPath = null;
							}
							PointF point = new PointF(event.getX()-viewBounds.left, event.getY()-viewBounds.top);
							// Start and end both begin at the touch point, and dragging moves only
							// the end.
							dragPath = new PathMarker(context, point, point, Team.Player2);
							addEffect(dragPath);
						}
					}
					
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			synchronized (unitStocks) {
				// Only a bomber or mine stock with an active path reacts to movement.
				UnitStock stock = unitStocks.get(selectedIndex);
				if (((stock.getType() == BomberPlane.class) || (stock.getType() == MinePlane.class)) && (dragPath != null)) {
					PointF point = new PointF(event.getX() - viewBounds.left, event.getY() - viewBounds.top);
					this.dragPath.setEnd(point);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragPath != null) {
				
				// Start and end are board-relative pixels; they are converted to dp for the
				// command.
				PointF start = dragPath.getStart();
				PointF end = dragPath.getEnd();
				
				int startX = (int) SplashActivity.pixelsToDp(start.x);
				int startY = (int) SplashActivity.pixelsToDp(start.y);
				int endX = (int) SplashActivity.pixelsToDp(end.x);
				int endY = (int) SplashActivity.pixelsToDp(end.y);
				// A press with no movement counts as a cancel, and its marker is removed.
				if ((start.x == end.x) && (start.y == end.y)) {
					synchronized (shots) {
						shots.remove(dragPath);
					}
				} else if (dropArea.contains(dropArea.left + end.x, dropArea.top + end.y)) {
					UnitStock stock;
					synchronized (unitStocks) {
						stock = unitStocks.get(selectedIndex);
					}
					// When a command is sent the path marker stays in shots, and only the dragPath
					// reference is cleared below.
					if (stock.getType() == BomberPlane.class) {
						Command spawnCommand = new Command(PlaneType.BomberPlane, startX, startY, endX, endY);
						try {
							ConnectActivity.sendMessage(spawnCommand);
						} catch (IOException e) {
						}
						synchronized (unitStocks) {
							stock.consume();
						}
					} else if (stock.getType() == MinePlane.class) {
						Command spawnCommand = new Command(PlaneType.MinePlane, startX, startY, endX, endY);
						try {
							ConnectActivity.sendMessage(spawnCommand);
						} catch (IOException e) {
						}
						synchronized (unitStocks) {
							stock.consume();
						}
					} 
				} else {
					synchronized (shots) {
						shots.remove(dragPath);
					}
				}
				// Cleared in every case, so the next press starts a fresh path.
				dragPath = null;
			}
			break;
		default: handled = super.onTouchEvent(event); break;}
		return handled;
	}
}

/*
 * Draws a game board. resetBoard paints the level background once into an offscreen bitmap, and
 * each onDraw copies that bitmap, draws every object layer by layer, then the pending shot
 * markers, the score and time, and the unit bar. Objects enter through addObject into the list
 * kept for their layer. objectsByType, shots and unitStocks are each locked around every access.
 * initResources must run before any drawing or sound. setLevel and setScreenArea must come before
 * resetBoard, which reads levelData and viewBounds.
 */
package com.misazo.BomberCommander;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.View;

import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.Battleship;
import com.misazo.BomberCommander.unit.Boat;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.Cruiser;
import com.misazo.BomberCommander.unit.Destroyer;
import com.misazo.BomberCommander.unit.Explosion;
import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.LargePlane;
import com.misazo.BomberCommander.unit.MediumExplosion;
import com.misazo.BomberCommander.unit.MediumPlane;
import com.misazo.BomberCommander.unit.Mine;
import com.misazo.BomberCommander.unit.MinePlane;
import com.misazo.BomberCommander.unit.PathMarker;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Tank;
import com.misazo.BomberCommander.unit.TankFireExplosion;
import com.misazo.BomberCommander.unit.TargetMarker;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Building;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The board shared by the host's GameView and the client's SlaveGameView: the level background,
 * the objects by layer, the markers, the score and time, building health, and the unit bar of
 * SplashActivity.unitSize dp under the board. Board coordinates start at viewBounds' corner.
 */
public abstract class AbstractGameView extends View {
	/**
	 * One more than the highest layer index, so layers 0 to LAYER_MARKERS each get a list;
	 * addObject relies on a list existing for an object's layer.
	 */
	private static final int LAYERS = GameObject.LAYER_MARKERS + 1;

	protected Context context;
	protected Drawable controlsDrawable;
	protected Drawable controlsBorder;
	protected Typeface titleFont;
	/**
	 * Markers drawn above every layer, such as the path being dragged; guarded by their own lock.
	 */
	protected final List<TargetMarker> shots = new ArrayList<TargetMarker>();
	/** Objects by layer; resetBoard puts a list under every layer. */
	protected final Map<Integer, List<GameObject>> objectsByType = new TreeMap<Integer, List<GameObject>>();
	/**
	 * Volatile because the script thread can change state through GameView.endLevel while the UI
	 * thread reads these fields to draw.
	 */
	protected volatile int timeLeft;
	protected volatile int score;
	protected volatile GameState state = GameState.Playing;
	protected GameMode mode = GameMode.singlePlayer;
	/**
	 * Sized to viewBounds' right and bottom edges, so it lines up with the view when drawn at 0,0.
	 */
	protected Bitmap buffer;
	protected Rect viewBounds = new Rect();
	/**
	 * Subtracted from each object's centre in drawObject, shifting the drawn contents of the
	 * board.
	 */
	protected float offsetX;
	protected float offsetY;
	protected List<UnitStock> unitStocks = new ArrayList<UnitStock>();
	protected volatile int player2Health;
	protected int stockTotal;
	protected int screenWidth;
	protected int screenHeight;
	protected Level levelData;
	protected SoundPreferences soundPreferences;
	/**
	 * Index into unitStocks of the stock drawn framed and used by taps.
	 */
	protected int selectedIndex;
	/** Pixels per dp. */
	protected float scale;
	/**
	 * The board rectangle in view coordinates, set by setBoardSize; GameView accepts a dragged
	 * path only if it ends inside it.
	 */
	protected RectF dropArea = new RectF();

	private SoundPool soundPool;
	/**
	 * Maps a raw resource id to the SoundPool sample id that load returned for it.
	 */
	private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private boolean soundEnabled = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Paint used for each team's bitmaps; a team with no entry is drawn with a null paint, that is
	 * unfiltered.
	 */
	private final Map<Team, Paint> teamPaints = new HashMap<Team, Paint>();

	public AbstractGameView(Context context) {
		super(context);
	}

	public AbstractGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void initResources(Context context) {
		this.context = context;
		controlsDrawable = context.getResources().getDrawable(R.drawable.controls);
		controlsBorder = context.getResources().getDrawable(R.drawable.controls_border);
		titleFont = Typeface.createFromAsset(context.getAssets(), "METALORD.TTF");
		soundPreferences = new SoundPreferences(context);
		scale = context.getResources().getDisplayMetrics().density;
		// At most 8 sounds play at once, on the music stream.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Player2 is drawn bluish and the computer reddish; Player1 keeps the images' colours.
		teamPaints.put(Team.Player1, new Paint());
		teamPaints.put(Team.Player2, tint(0xFF8080FF));
		teamPaints.put(Team.Computer, tint(0xFFFF8080));
	}

	private static Paint tint(int color) {
		Paint tint = new Paint();
		// LightingColorFilter multiplies each channel of every pixel by the same channel of color
		// and adds nothing.
		tint.setColorFilter(new LightingColorFilter(color, 0));
		return tint;
	}

	public void setLevel(Level level) {
		this.levelData = level;
	}

	public void setScreenArea(Rect area, GameMode mode) {
		// Copied, so later changes to the caller's Rect do not move the board.
		this.viewBounds = new Rect(area);
		this.mode = mode;
		setBoardSize(area.width(), area.height());
	}

	public void setSoundEnabled(boolean enabled) {
		this.soundEnabled = enabled;
	}

	protected void setBoardSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		// Same rectangle as viewBounds' top-left corner plus the board size.
		dropArea = new RectF(viewBounds.left, viewBounds.top, viewBounds.left + width, viewBounds.top + height);
	}

	/**
	 * Empties every layer and paints the level's background into the buffer.
	 */
	protected void resetBoard() {
		synchronized (objectsByType) {
			objectsByType.clear();
			for (int layer = 0; layer < LAYERS; layer++) {
				objectsByType.put(layer, new ArrayList<GameObject>());
			}
		}
		// At least 1 pixel each way, because createBitmap rejects a zero size, as with empty
		// bounds before layout.
		buffer = Bitmap.createBitmap(Math.max(1, viewBounds.right), Math.max(1, viewBounds.bottom), Bitmap.Config.ARGB_8888);
		Bitmap background = BitmapFactory.decodeResource(context.getResources(), levelData.getBackgroundResId());
		// A null source rectangle takes the whole background, scaled into viewBounds.
		new Canvas(buffer).drawBitmap(background, null, viewBounds, null);
	}

	public void addObject(GameObject object) {
		synchronized (objectsByType) {
			// resetBoard must have run first, or the layer has no list.
			objectsByType.get(object.getLayer()).add(object);
		}
	}

	public void playSound(int soundId) {
		if (soundEnabled) {
			// Sounds load on first use; SoundPool loads asynchronously, so the first play of a
			// sound may not be heard.
			if (!sounds.containsKey(soundId)) {
				sounds.put(soundId, soundPool.load(context, soundId, 1));
			}
			// Full volume on both sides, priority 1, no loop, normal rate.
			soundPool.play(sounds.get(soundId), 1, 1, 1, 0, 1);
		}
	}

	/**
	 * The sound of an object coming onto the board, if it has one.
	 */
	protected void playSoundFor(GameObject object) {
		// The first matching branch wins, so an object matching several checks gets the earliest
		// sound listed.
		if (object instanceof SmallPlane) {
			this.playSound(R.raw.plane_small);
		} else if (object instanceof BomberPlane) {
			this.playSound(R.raw.plane_bomber);
		} else if (object instanceof MinePlane) {
			this.playSound(R.raw.plane_mine);
		} else if (object instanceof MediumPlane) {
			this.playSound(R.raw.plane_medium);
		} else if (object instanceof LargePlane) {
			this.playSound(R.raw.plane_medium);
		} else if (object instanceof Boat || object instanceof Destroyer || object instanceof Cruiser || object instanceof Battleship) {
			this.playSound(R.raw.ship);
		} else if (object instanceof Tank) {
			this.playSound(R.raw.tank_move);
		} else if (object instanceof MediumExplosion) {
			this.playSound(R.raw.plane_medium_explosion);
		} else if (object instanceof TankFireExplosion) {
			this.playSound(R.raw.tank_fire);
		} else if (object instanceof Explosion) {
			this.playSound(R.raw.plane_small_explosion);
		} else if (object instanceof Mine) {
			this.playSound(R.raw.mine_drop);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		onLayoutChanged(changed, left, top, right, bottom);
	}

	/**
	 * Empty hook called after every layout; GameView overrides it to restart the level.
	 */
	protected void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Null until resetBoard has run; objects are still drawn without a background.
		if (buffer != null) {
			canvas.drawBitmap(buffer, 0, 0, null);
		}
		synchronized (objectsByType) {
			for (List<GameObject> layer : objectsByType.values()) {
				for (GameObject object : layer) {
					drawObject(canvas, object);
				}
			}
		}
		synchronized (shots) {
			for (TargetMarker shot : shots) {
				drawObject(canvas, shot);
			}
		}
		if (levelData != null) {
			paint.setColor(levelData.getBackgroundColor());
			paint.setTypeface(titleFont);
			paint.setTextSize(16 * scale);
			// Score baseline 8dp from the left and 20dp from the top; the time sits 40dp from the
			// right edge.
			canvas.drawText(String.valueOf(score), viewBounds.left + 8 * scale, viewBounds.top + 20 * scale, paint);
			if (levelData.isTimed()) {
				canvas.drawText(String.valueOf(timeLeft), viewBounds.right - 40 * scale, viewBounds.top + 20 * scale, paint);
			}
		}
		drawUnitBar(canvas);
	}

	private void drawObject(Canvas canvas, GameObject object) {
		// Board coordinates to view coordinates.
		float x = viewBounds.left + object.getCenter().x - offsetX;
		float y = viewBounds.top + object.getCenter().y - offsetY;
		if (object instanceof PathMarker) {
			PathMarker path = (PathMarker) object;
			paint.setColor(Color.YELLOW);
			paint.setStrokeWidth(3 * scale);
			canvas.drawLine(viewBounds.left + path.getStart().x, viewBounds.top + path.getStart().y, viewBounds.left + path.getEnd().x, viewBounds.top + path.getEnd().y, paint);
			return;
		}
		// A building with no health left is not drawn at all, nor is its bar.
		if ((object instanceof Building) && (((Building) object).getHealth() == 0)) {
			return;
		}
		Bitmap bitmap = object.getBitmap();
		canvas.save();
		// Rotates about the object's centre; restore undoes it so later drawing is upright.
		canvas.rotate(object.getAngle(), x, y);
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, teamPaints.get(object.getTeam()));
		canvas.restore();
		if (object instanceof Building) {
			// Health bar above the building: red for what is lost, green for what is left.
			Building building = (Building) object;
			float left = x - bitmap.getWidth() / 2f;
			float barTop = y - bitmap.getHeight() / 2f - 5 * scale;
			// Green share of the width; for example a 60px bitmap at 30 of 120 health gives 15px
			// of green over a red bar 60px wide.
			float kept = bitmap.getWidth() * building.getHealth() / (float) building.getMaxHealth();
			paint.setColor(Color.RED);
			canvas.drawRect(left, barTop, left + bitmap.getWidth(), barTop + 3 * scale, paint);
			paint.setColor(Color.GREEN);
			canvas.drawRect(left, barTop, left + kept, barTop + 3 * scale, paint);
		}
	}

	/**
	 * The stocks share the bar's width evenly, the selected one framed, each with its image and
	 * the number of units available.
	 */
	private void drawUnitBar(Canvas canvas) {
		// The bar sits right under the board and is unitSize dp tall.
		int top = viewBounds.top + screenHeight;
		int height = (int) (SplashActivity.unitSize * scale);
		controlsDrawable.setBounds(viewBounds.left, top, viewBounds.left + screenWidth, top + height);
		controlsDrawable.draw(canvas);
		// The client shows the Player2 images of the stocks.
		Team team = (this instanceof SlaveGameView) ? Team.Player2 : Team.Player1;
		synchronized (unitStocks) {
			if (unitStocks.isEmpty()) {
				return;
			}
			// Integer division, so leftover pixels stay empty at the right; 480px over 5 stocks
			// gives 96px each.
			int width = screenWidth / unitStocks.size();
			paint.setColor(Color.WHITE);
			paint.setTextSize(height / 3f);
			for (int i = 0; i < unitStocks.size(); i++) {
				UnitStock stock = unitStocks.get(i);
				int left = i * width;
				if (i == selectedIndex) {
					controlsBorder.setBounds(left, top, left + width, top + height);
					controlsBorder.draw(canvas);
				}
				// The image is a square of the bar's height, inset by a tenth on every side; at a
				// height of 60px the pad is 6px and the image 48px. The count is drawn to its
				// right at two-thirds of the height.
				int pad = height / 10;
				canvas.drawBitmap(stock.getImage(team, mode), null, new Rect(left + pad, top + pad, left + height - pad, top + height - pad), null);
				canvas.drawText("x" + stock.getAvailable(), left + height, top + height * 2 / 3f, paint);
			}
		}
	}
}

/*
 * Base of every board object. The constructor takes a fresh id from a shared counter and fetches
 * the image from a process-wide cache keyed by resource id. It copies the position and size, so
 * later changes to the caller's PointF do not move the object. Drawing code asks getLayer for the
 * drawing order and getBitmap for a scaled image. update is the per-tick hook that Unit overrides,
 * and distanceTo feeds isWithin for hit tests.
 */
package com.misazo.BomberCommander.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Anything drawn on the board. The position is the centre; a null size takes the image's size.
 * Objects are drawn by layer, lowest first.
 */
public abstract class GameObject {
	public static final int LAYER_GROUND = 0;
	public static final int LAYER_UNITS = 1;
	public static final int LAYER_EXPLOSIONS = 2;
	public static final int LAYER_PLANES = 3;
	public static final int LAYER_MARKERS = 4;

	/**
	 * Shared by all subclasses and starting at 1; getAndIncrement gives each new object a distinct
	 * id even when objects are created on several threads.
	 */
	private static final AtomicInteger nextId = new AtomicInteger(1);
	/**
	 * One decoded Bitmap per resource id, kept for the life of the process and shared by every
	 * object that uses that image; loadImage guards it with its own lock.
	 */
	private static final Map<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();

	protected final Context context;
	private final Team team;
	private final Bitmap image;
	private int id;
	private float angle;
	private PointF center;
	private PointF size;
	private Bitmap sized;

	protected GameObject(Context context, PointF position, PointF size, Team team, int imageId) {
		this.context = context;
		this.team = team;
		this.id = nextId.getAndIncrement();
		this.image = loadImage(context, imageId);
		this.center = new PointF(position.x, position.y);
		// With a null size the object takes the unscaled image's pixel size, which is why the
		// image has to be loaded first.
		this.size = (size != null) ? new PointF(size.x, size.y) : new PointF(image.getWidth(), image.getHeight());
	}

	private static Bitmap loadImage(Context context, int imageId) {
		// Holding the lock across the lookup and the insert keeps two threads from both decoding
		// the same resource.
		synchronized (images) {
			Bitmap image = images.get(imageId);
			if (image == null) {
				image = BitmapFactory.decodeResource(context.getResources(), imageId);
				images.put(imageId, image);
			}
			return image;
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		// Replaces the id taken from the counter; the counter itself does not move.
		this.id = id;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public Team getTeam() {
		return team;
	}

	public PointF getCenter() {
		return center;
	}

	public PointF getSize() {
		return size;
	}

	public PointF getTopLeft() {
		// Example: centre (100, 50) and size (40, 20) give (80, 40).
		return new PointF(center.x - size.x / 2, center.y - size.y / 2);
	}

	public void setPosition(PointF position) {
		center = new PointF(position.x, position.y);
	}

	public void setSize(PointF size) {
		this.size = new PointF(size.x, size.y);
	}

	/**
	 * The object's image scaled to its size, made again only when the size changes.
	 */
	public Bitmap getBitmap() {
		// Sizes are rounded to whole pixels and kept at least 1, because a scaled bitmap needs
		// positive sides; a size of (39.6, 0.2) gives 40 by 1.
		int width = Math.max(1, Math.round(size.x));
		int height = Math.max(1, Math.round(size.y));
		if ((sized == null) || (sized.getWidth() != width) || (sized.getHeight() != height)) {
			sized = Bitmap.createScaledBitmap(image, width, height, true);
		}
		return sized;
	}

	public int getLayer() {
		return LAYER_GROUND;
	}

	/**
	 * Advances the object by one game tick.
	 */
	public void update() {
	}

	public float distanceTo(PointF point) {
		return (float) Math.hypot(point.x - center.x, point.y - center.y);
	}

	/**
	 * True when a circle of the given radius round the point reaches this object.
	 */
	public boolean isWithin(PointF point, float radius) {
		// The object counts as a circle whose radius is half its larger side. Example: with size
		// (40, 20), a point 30 away and a radius of 10, the test is 30 <= 10 + 20, so the result
		// is true.
		return distanceTo(point) <= radius + Math.max(size.x, size.y) / 2;
	}
}

/*
 * Captures a GameObject for sending. The first constructor reads the live object and scales its
 * position and size from pixels to dp. The copy constructor keeps every field but re-tags the
 * change type, and differsFrom decides whether a new capture differs enough to send as an update.
 * Only Tank and Building supply health; every other object carries 0.
 */
package com.misazo.BomberCommander.network;

import com.misazo.BomberCommander.unit.GameObject;
import com.misazo.BomberCommander.unit.Tank;
import com.misazo.BomberCommander.unit.Team;
import com.misazo.BomberCommander.unit.building.Building;

import java.io.Serializable;

/**
 * One object's state as it travels to the client: its class, id, team, layer, centre and size
 * in dp, angle and health.
 */
public class ObjectData implements Serializable {
	private final int id;
	private final String className;
	private final Team team;
	private final int layer;
	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private final float angle;
	private final int health;
	private final ChangeType changeType;

	/**
	 * density is pixels per dp.
	 */
	public ObjectData(GameObject object, float density, ChangeType changeType) {
		this.id = object.getId();
		this.className = object.getClass().getName();
		this.team = object.getTeam();
		this.layer = object.getLayer();
		// Dividing by density turns pixels into dp; with density 2 a centre at (300, 500) becomes
		// (150, 250). A density of 0 gives infinite or NaN values rather than an exception.
		this.x = object.getCenter().x / density;
		this.y = object.getCenter().y / density;
		this.width = object.getSize().x / density;
		this.height = object.getSize().y / density;
		// The angle is copied unscaled.
		this.angle = object.getAngle();
		if (object instanceof Tank) {
			this.health = ((Tank) object).getHealth();
		} else if (object instanceof Building) {
			this.health = ((Building) object).getHealth();
		} else {
			this.health = 0;
		}
		this.changeType = changeType;
	}

	/**
	 * Lets a stored capture be sent again under another tag without needing its GameObject.
	 */
	public ObjectData(ObjectData data, ChangeType changeType) {
		this.id = data.id;
		this.className = data.className;
		this.team = data.team;
		this.layer = data.layer;
		this.x = data.x;
		this.y = data.y;
		this.width = data.width;
		this.height = data.height;
		this.angle = data.angle;
		this.health = data.health;
		this.changeType = changeType;
	}

	/**
	 * True when position, size, angle or health differ.
	 */
	public boolean differsFrom(ObjectData other) {
		// Floats are compared exactly, so any movement counts. Id, class, team, layer and change
		// type are ignored, and a NaN field always reads as different.
		return (x != other.x) || (y != other.y) || (width != other.width) || (height != other.height) || (angle != other.angle) || (health != other.health);
	}

	public int getId() {
		return id;
	}

	public String getClassName() {
		return className;
	}

	public Team getTeam() {
		return team;
	}

	public int getLayer() {
		return layer;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getAngle() {
		return angle;
	}

	public int getHealth() {
		return health;
	}

	public ChangeType getChangeType() {
		return changeType;
	}
}

/*
 * Tracks the stock of one unit type as a pool of health points. total starts at count times
 * healthPerUnit; consume removes one unit's worth and add restores one point. getAvailable
 * converts the pool back into whole units. The class also holds the images to draw: one shared
 * image in single-player, and one per team otherwise.
 */
package com.misazo.BomberCommander;

import android.graphics.Bitmap;

import com.misazo.BomberCommander.unit.Team;

import java.lang.reflect.Type;

public class UnitStock {
	
	private Type unitType;
	private int count;
	private Bitmap image;
	private Bitmap player1Image;
	private Bitmap player2Image;
	private int total;
	private int perUnit;
	
	public UnitStock(Type type, int count, int healthPerUnit, Bitmap image) {
		this.unitType = type;
		this.count = count;
		this.total = count * healthPerUnit;
		this.perUnit = healthPerUnit;
		this.image = image;
		this.player1Image = image;
		this.player2Image = image;
	}
	
	public UnitStock(Type type, int count, int healthPerUnit, Bitmap image,
			Bitmap p1_image, Bitmap p2_image) {
		this.unitType = type;
		this.count = count;
		this.total = count * healthPerUnit;
		this.perUnit = healthPerUnit;
		this.image = image;
		this.player1Image = p1_image;
		this.player2Image = p2_image;
	}
	
	public Bitmap getImage(Team affiliation, GameMode mode) {
		// In single-player the team is ignored and the shared image is returned.
		if(mode == GameMode.singlePlayer) return image;
		return affiliation == Team.Player1 ? player1Image : player2Image;
	}
	
	public Type getType() {
		return this.unitType;
	}
	
	public void setImage(Bitmap newImage) {
		image = newImage;
		player1Image = newImage;
		player2Image = newImage;
	}
	
	public String getTypeName() {
		// Keeps the text after the last dot, so "class a.b.SmallPlane" gives "SmallPlane". With no
		// dot, the index is -1 and the whole string is kept.
		String type = unitType.toString();
		int ind = type.lastIndexOf(".");
		return type.substring(ind + 1);
	}
	
	/**
	 * count is the starting number and never changes; getAvailable gives what is left.
	 */
	public int getCount() {
		return count;
	}
	
	public int getAvailable() {
		// Whole units are found by flooring total divided by perUnit: total 7 with perUnit 3 gives
		// 2.
		return (int)Math.floor(total / (double)perUnit);
	}
	
	public void consume() {
		total -= perUnit;
	}
	
	public void add() {
		// Each call adds one point, so perUnit calls restore one whole unit.
		total++;
	}
	
}

/*
 * Base for survival levels: subclasses supply score thresholds, and computeStars turns a final
 * score into stars. The send helpers build waves out of Level's spawn and randomEdge, and a
 * subclass's runScript picks among them.
 */
package com.misazo.BomberCommander.survival;

import com.misazo.BomberCommander.GameView;
import com.misazo.BomberCommander.level.Level;
import com.misazo.BomberCommander.unit.BomberPlane;
import com.misazo.BomberCommander.unit.SmallPlane;
import com.misazo.BomberCommander.unit.Team;

/**
 * A survival mode: waves come until the buildings are gone, and the stars are the number of score
 * thresholds reached, won or not.
 */
public abstract class SurvivalBase extends Level {

	protected SurvivalBase(int backgroundResId) {
		super(backgroundResId);
	}

	/**
	 * Scores for one, two and three stars.
	 */
	public abstract int[] getScoreThresholds();

	@Override
	public int computeStars(boolean win, int score, int health, int maxHealth) {
		int stars = 0;
		// Counts every threshold met, so their order does not matter and win, health and maxHealth
		// are ignored; thresholds 40000, 80000 and 120000 with a score of 85000 give 2.
		for (int threshold : getScoreThresholds()) {
			if (score >= threshold) {
				stars++;
			}
		}
		return stars;
	}

	/** One small plane from each side. */
	protected void sendWave(GameView view, Team team) {
		// Calls spawn once for each edge value from top through right, inclusive.
		for (int edge = top; edge <= right; edge++) {
			spawn(view, SmallPlane.class, edge, team, 1);
		}
	}

	/** Four small planes from one random edge. */
	protected void sendStream(GameView view, Team team) { spawn(view, SmallPlane.class, randomEdge(), team, 4); }

	/** Six small planes, each from a random edge. */
	protected void sendSwarm(GameView view, Team team) {
		for (int i = 0; i < 6; i++) {
			spawn(view, SmallPlane.class, randomEdge(), team, 1);
		}
	}

	/** Two bombers, each from a random edge. */
	protected void sendBarrage(GameView view, Team team) {
		for (int i = 0; i < 2; i++) {
			spawn(view, BomberPlane.class, randomEdge(), team, 1);
		}
	}
}

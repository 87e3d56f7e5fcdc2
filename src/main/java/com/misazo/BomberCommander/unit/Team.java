/*
 * Three sides; every GameObject holds one in a final field set at construction.
 */
package com.misazo.BomberCommander.unit;

/**
 * The side an object fights for. Computer units attack both players' buildings.
 */
public enum Team {
	Player1, Player2, Computer
}

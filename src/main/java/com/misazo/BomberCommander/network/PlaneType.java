/*
 * Enumerates the four plane kinds a Command can order.
 */
package com.misazo.BomberCommander.network;

/**
 * The units a client can send; each name is the name of its unit class.
 */
public enum PlaneType {
	SmallPlane, MediumPlane, BomberPlane, MinePlane
}

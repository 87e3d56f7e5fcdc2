/*
 * The two kinds of request a Packet can carry.
 */
package com.misazo.BomberCommander.network;

public enum RequestType {
	StopLevelRequest, VersionRequest
}

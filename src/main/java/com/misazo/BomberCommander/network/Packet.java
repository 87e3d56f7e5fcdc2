/*
 * Serializable request between the devices; the one-argument constructor leaves version null, so
 * getVersion is null for any Packet built without one, such as a StopLevelRequest.
 */
package com.misazo.BomberCommander.network;

import java.io.Serializable;

/**
 * A request between the two devices; a VersionRequest carries the sender's versionName.
 */
public class Packet implements Serializable {
	private final RequestType type;
	private final String version;

	public Packet(RequestType type) {
		this(type, null);
	}

	public Packet(RequestType type, String version) {
		this.type = type;
		this.version = version;
	}

	public RequestType getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}
}

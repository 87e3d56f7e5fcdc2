/*
 * Tags each ObjectData in a Message as added, updated or deleted.
 */
package com.misazo.BomberCommander.network;

public enum ChangeType {
	added, updated, deleted
}

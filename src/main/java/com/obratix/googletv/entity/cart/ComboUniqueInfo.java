/*
 * Carries three int identifiers, ComboID, UniqueID and SubUniqueID, each 0 until set; the
 * accessors are final, so a subclass cannot change how they are read or written.
 */
package com.obratix.googletv.entity.cart;

public class ComboUniqueInfo {
	private int ComboID;
	private int UniqueID;
	private int SubUniqueID;

	public final int getComboID() {
		return ComboID;
	}

	public final void setComboID(int value) {
		ComboID = value;
	}

	public final int getUniqueID() {
		return UniqueID;
	}

	public final void setUniqueID(int value) {
		UniqueID = value;
	}

	public final int getSubUniqueID() {
		return SubUniqueID;
	}

	public final void setSubUniqueID(int value) {
		SubUniqueID = value;
	}
}

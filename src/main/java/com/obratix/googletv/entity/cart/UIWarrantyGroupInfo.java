/*
 * Describes one warranty group: an integer ID, a name and description, a list of
 * UIWarrantyItemInfo options, and a selection flag. Accessors are final and plain.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class UIWarrantyGroupInfo implements Serializable {

	private static final long serialVersionUID = 5325178225382128959L;

	private int GroupID;

	public final int getGroupID() {
		return this.GroupID;
	}

	public final void setGroupID(int value) {
		this.GroupID = value;
	}

	private String GroupName;

	public final String getGroupName() {
		return this.GroupName;
	}

	public final void setGroupName(String value) {
		this.GroupName = value;
	}

	private String GroupDescription;

	public final String getGroupDescription() {
		return this.GroupDescription;
	}

	public final void setGroupDescription(String value) {
		this.GroupDescription = value;
	}

	/**
	 * The getter returns the stored list reference, so callers adding or removing options change
	 * this group directly.
	 */
	private ArrayList<UIWarrantyItemInfo> WarrantyItemList;

	public final ArrayList<UIWarrantyItemInfo> getWarrantyItemList() {
		return this.WarrantyItemList;
	}

	public final void setWarrantyItemList(ArrayList<UIWarrantyItemInfo> value) {
		this.WarrantyItemList = value;
	}

	/**
	 * This group-level flag is separate from each UIWarrantyItemInfo flag; nothing here keeps the
	 * two consistent.
	 */
	private boolean isSelect;

	public final boolean getisSelect() {
		return this.isSelect;
	}

	public final void setisSelect(boolean value) {
		this.isSelect = value;
	}

}

/*
 * Describes one entry of the cart list. It holds its UIShoppingItemInfo items, a combo flag with
 * combo id and type, the primary item number, case and index ids, quantity, three price strings,
 * edit and single-preselect fields, and the int ItemMapPriceMarkType. All values are only stored
 * and returned, with no checks between them.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;
import java.util.ArrayList;

public class UIShoppingCartListInfo implements Serializable {
	private static final long serialVersionUID = -3920247688529831474L;

	private ArrayList<UIShoppingItemInfo> ShoppingItemList;
	/**
	 * IsCombo and ComboID are set independently. Nothing here clears ComboID or ComboType when
	 * IsCombo is false, so readers should check IsCombo first.
	 */
	private boolean IsCombo;
	private int ComboID;
	private int ComboType;
	private String PrimaryItemNumber;
	private int CaseID;
	private int IndexID;
	/**
	 * ItemQty is not multiplied into any price here; TotalPrice, ExtendPrice and ExtendUnitPrice
	 * are whatever the filler set.
	 */
	private int ItemQty;
	private String TotalPrice;
	private String ExtendPrice;
	private String ExtendUnitPrice;
	private boolean IsEnableEdited;
	/**
	 * IsSinglePreSelectCombo and SinglePreSelectItem are separate fields, so the string may be
	 * null even when the flag is true.
	 */
	private boolean IsSinglePreSelectCombo;
	private String SinglePreSelectItem;
	/**
	 * An int code with no meaning defined in this class; it is 0 when never set.
	 */
	private int ItemMapPriceMarkType;

	public final ArrayList<UIShoppingItemInfo> getShoppingItemList() {
		return ShoppingItemList;
	}

	public final void setShoppingItemList(
			ArrayList<UIShoppingItemInfo> value) {
		ShoppingItemList = value;
	}

	public final boolean getIsCombo() {
		return IsCombo;
	}

	public final void setIsCombo(boolean value) {
		IsCombo = value;
	}

	public final int getComboID() {
		return ComboID;
	}

	public final void setComboID(int value) {
		ComboID = value;
	}

	public final int getComboType() {
		return ComboType;
	}

	public final void setComboType(int value) {
		ComboType = value;
	}

	public final String getPrimaryItemNumber() {
		return PrimaryItemNumber;
	}

	public final void setPrimaryItemNumber(String value) {
		PrimaryItemNumber = value;
	}

	public final int getCaseID() {
		return CaseID;
	}

	public final void setCaseID(int value) {
		CaseID = value;
	}

	public final int getIndexID() {
		return IndexID;
	}

	public final void setIndexID(int value) {
		IndexID = value;
	}

	public final int getItemQty() {
		return ItemQty;
	}

	public final void setItemQty(int value) {
		ItemQty = value;
	}

	public final String getTotalPrice() {
		return TotalPrice;
	}

	public final void setTotalPrice(String value) {
		TotalPrice = value;
	}

	public final String getExtendPrice() {
		return ExtendPrice;
	}

	public final void setExtendPrice(String value) {
		ExtendPrice = value;
	}

	public final String getExtendUnitPrice() {
		return ExtendUnitPrice;
	}

	public final void setExtendUnitPrice(String value) {
		ExtendUnitPrice = value;
	}

	public final boolean getIsEnableEdited() {
		return IsEnableEdited;
	}

	public final void setIsEnableEdited(boolean value) {
		IsEnableEdited = value;
	}

	public final boolean getIsSinglePreSelectCombo() {
		return IsSinglePreSelectCombo;
	}

	public final void setIsSinglePreSelectCombo(boolean value) {
		IsSinglePreSelectCombo = value;
	}

	public final String getSinglePreSelectItem() {
		return SinglePreSelectItem;
	}

	public final void setSinglePreSelectItem(String value) {
		SinglePreSelectItem = value;
	}

	public final int getItemMapPriceMarkType() {
		return ItemMapPriceMarkType;
	}

	public final void setItemMapPriceMarkType(int value) {
		ItemMapPriceMarkType = value;
	}
}

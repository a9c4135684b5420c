/*
 * Adds an item number, a related item number and an int item type to the image fields inherited
 * from UIShippingMethodItemInfo.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIShoppingCartPreviewListInfo extends UIShippingMethodItemInfo
		implements Serializable {

	/**
	 * The superclass is already Serializable, so its ImageUrl and ItemImage fields are serialized
	 * along with these. This class keeps its own serialVersionUID.
	 */
	private static final long serialVersionUID = 8042043563784475437L;

	private String ItemNumber;
	private String RelatedItemNumber;
	private int ItemType;

	public final String getItemNumber() {
		return ItemNumber;
	}

	public final void setItemNumber(String value) {
		ItemNumber = value;
	}

	public final String getRelatedItemNumber() {
		return RelatedItemNumber;
	}

	public final void setRelatedItemNumber(String value) {
		RelatedItemNumber = value;
	}

	public final int getItemType() {
		return ItemType;
	}

	public final void setItemType(int value) {
		ItemType = value;
	}
}

/*
 * Holds one wish list's integer number and its title string.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIWishListInfo implements Serializable {

	private static final long serialVersionUID = -75401526971785694L;

	/**
	 * Defaults to 0 until set.
	 */
	private int WishListNumber;

	public final int getWishListNumber() {
		return this.WishListNumber;
	}

	public final void setWishListNumber(int value) {
		this.WishListNumber = value;
	}

	private String WishListTitle;

	public final String getWishListTitle() {
		return this.WishListTitle;
	}

	public final void setWishListTitle(String value) {
		this.WishListTitle = value;
	}

}

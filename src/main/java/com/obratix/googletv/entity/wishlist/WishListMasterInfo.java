/*
 * Summarizes one wish list, with its number, title, owner, note, default flag and item count, as
 * Gson reads them from the JSON keys given by @SerializedName. It holds only the ItemCount number,
 * not the items themselves. Accessors store and return values unchanged.
 */
package com.obratix.googletv.entity.wishlist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WishListMasterInfo implements Serializable {

	private static final long serialVersionUID = -659437030353644317L;

	@SerializedName("WishListNumber")
	private int mWishListNumber;

	@SerializedName("Title")
	private String mTitle;

	@SerializedName("CustomerNumber")
	private int mCustomerNumber;

	@SerializedName("NoteDescription")
	private String mNoteDescription;

	/**
	 * False both when the JSON says false and when the key is missing, so the two cases look the
	 * same.
	 */
	@SerializedName("IsDefault")
	private boolean mIsDefault;

	/**
	 * A stored count from the JSON, not derived from any list; it is 0 when the key is absent.
	 */
	@SerializedName("ItemCount")
	private int mItemCount;

	public int getWishListNumber() {
		return mWishListNumber;
	}

	public void setWishListNumber(int wishListNumber) {
		this.mWishListNumber = wishListNumber;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public int getCustomerNumber() {
		return mCustomerNumber;
	}

	public void setCustomerNumber(int customerNumber) {
		this.mCustomerNumber = customerNumber;
	}

	public String getNoteDescription() {
		return mNoteDescription;
	}

	public void setNoteDescription(String noteDescription) {
		this.mNoteDescription = noteDescription;
	}

	/**
	 * Gson reads the field, not this getter, so the getter's name has no effect on the JSON.
	 */
	public boolean getIsDefault() {
		return mIsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.mIsDefault = isDefault;
	}

	public int getItemCount() {
		return mItemCount;
	}

	public void setItemCount(int itemCount) {
		this.mItemCount = itemCount;
	}

}

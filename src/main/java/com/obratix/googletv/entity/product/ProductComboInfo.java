/*
 * Adds three ints to the shared combo data: an item count, a combo type and a limit quantity. Gson
 * fills each from its annotated key, and plain accessors read and replace them.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

/**
 * Combo Bean
 * */
public class ProductComboInfo extends ProductComboBaseInfo {

	/** 
	 *	ComboType
	 **/
	/**
	 * COMBO_TYPE_NORMAL
	 * */
	public static final int COMBO_TYPE_NORMAL = 0;
	/**
	 * COMBO_TYPE_SUBCATEGORY_COMBO
	 * */
	public static final int COMBO_TYPE_SUBCATEGORY_COMBO = 1;

	private static final long serialVersionUID = -9077654629595474304L;

	/**
	 * ComboItemsCount
	 */
	@SerializedName("ComboItemsCount")
	private int mComboItemsCount;
	/**
	 * Holds COMBO_TYPE_NORMAL or COMBO_TYPE_SUBCATEGORY_COMBO as sent. No check rejects other
	 * numbers, and a missing key leaves 0, the normal type.
	 */
	@SerializedName("ComboType")
	private int mComboType;
	@SerializedName("LimitQuantity")
	private int mLimitQuantity;

	public int getComboItemsCount() {
		return mComboItemsCount;
	}

	public void setComboItemsCount(int mComboItemsCount) {
		this.mComboItemsCount = mComboItemsCount;
	}

	public int getComboType() {
		return mComboType;
	}

	public void setComboType(int mComboType) {
		this.mComboType = mComboType;
	}

	public int getLimitQuantity() {
		return mLimitQuantity;
	}

	/**
	 * Gson sets the field directly, so this setter's name has no effect on parsing. Only code that
	 * calls it by name depends on it.
	 */
	public void setmLimitQuantity(int mLimitQuantity) {
		this.mLimitQuantity = mLimitQuantity;
	}

}

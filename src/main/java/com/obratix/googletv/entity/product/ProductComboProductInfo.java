/*
 * Gson-mapped record for an item that comes with a main product. It adds gift flags, a gift
 * discount string, the number of the main item it belongs to and a category-combo flag to the
 * fields inherited from ProductListItemInfo. The limit quantity stays in the parent and is only
 * forwarded here.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

/**
 * ProductItem带的赠品
 */
public class ProductComboProductInfo extends ProductListItemInfo {
	private static final long serialVersionUID = -1951329430222102612L;

	@SerializedName("GiftDiscount")
	private String mGiftDiscount;

	@SerializedName("IsGift")
	private boolean mIsGift;

	@SerializedName("MainItemNumber")
	private String mMainItemNumber;

	@SerializedName("IsCategoryCombo")
	private boolean mIsCategoryCombo;

	public String getGiftDiscount() {
		return mGiftDiscount;
	}

	public void setGiftDiscount(String giftDiscount) {
		this.mGiftDiscount = giftDiscount;
	}

	public boolean isIsGift() {
		return mIsGift;
	}

	public void setIsGift(boolean isGift) {
		this.mIsGift = isGift;
	}

	/**
	 * Reads the limit held by ProductListItemInfo, since this class keeps no separate copy of it.
	 */
	public int getLimitQuantity() {
		return super.getLimitQuantity();
	}

	public void setLimitQuantity(int limitQuantity) {
		super.setLimitQuantity(limitQuantity);
	}

	public String getMainItemNumber() {
		return mMainItemNumber;
	}

	public void setMainItemNumber(String mainItemNumber) {
		this.mMainItemNumber = mainItemNumber;
	}

	public boolean isIsCategoryCombo() {
		return mIsCategoryCombo;
	}

	public void setIsCategoryCombo(boolean isCategoryCombo) {
		this.mIsCategoryCombo = isCategoryCombo;
	}

}

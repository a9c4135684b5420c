package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Adds promotion display fields to those inherited from ProductItemBasicInfo.
 */
public class ProductPromotionItemInfo extends ProductItemBasicInfo {

	private static final long serialVersionUID = -528532388438262227L;
	/**
	 * The promotionItemPercentage of current node.
	 */
	@SerializedName("Percentage")
	private String mPromotionItemPercentage;

	/**
	 * The isCurrentItem of current node.
	 */
	@SerializedName("IsCurrentItem")
	private boolean mPromotionItemIsCurrent;

	/**
	 * The promotionItemImage of current node.
	 */
	@SerializedName("ItemImage")
	private DetailImageInfo mPromotionItemImage;

	/**
	 * The promotionItemBrandInfo of current node.
	 */
	@SerializedName("ItemBrand")
	private ProductBrandInfo mPromotionItemBrandInfo;

	/**
	 * The after-rebate price stays a String, so its formatting is kept as received.
	 */
	@SerializedName("AfterRebate")
	private String mAfterRebate;

	@SerializedName("IsShowOriginalPrice")
	private boolean mPromotionItemIsShowOriginalPrice;

	@SerializedName("IsFreeShipping")
	private boolean mPromotionItemIsFreeShipping;

	/**
	 * @return the promotionItemPercentage
	 */
	public String getPromotionItemPercentage() {
		// The percentage is returned as text, as sent. It is not parsed into a number here.
		return mPromotionItemPercentage;
	}

	/**
	 * @param promotionItemPercentage
	 *            the promotionItemPercentage to set
	 */
	public void setPromotionItemPercentage(String promotionItemPercentage) {
		this.mPromotionItemPercentage = promotionItemPercentage;
	}

	/**
	 * @return the promotionItemIsCurrent
	 */
	public boolean isPromotionItemIsCurrent() {
		// The three boolean flags start false. A missing key therefore reads as not current, not
		// showing the original price and no free shipping.
		return mPromotionItemIsCurrent;
	}

	/**
	 * @param promotionItemIsCurrent
	 *            the promotionItemIsCurrent to set
	 */
	public void setPromotionItemIsCurrent(boolean promotionItemIsCurrent) {
		this.mPromotionItemIsCurrent = promotionItemIsCurrent;
	}

	/**
	 * @return the promotionItemIsShowOriginalPrice
	 */
	public boolean isPromotionItemIsShowOriginalPrice() {
		return mPromotionItemIsShowOriginalPrice;
	}

	/**
	 * @param promotionItemIsShowOriginalPrice
	 *            the promotionItemIsShowOriginalPrice to set
	 */
	public void setPromotionItemIsShowOriginalPrice(
			boolean promotionItemIsShowOriginalPrice) {
		this.mPromotionItemIsShowOriginalPrice = promotionItemIsShowOriginalPrice;
	}

	/**
	 * @return the promotionItemImage
	 */
	public DetailImageInfo getPromotionItemImage() {
		// This is null when the response has no "ItemImage" object.
		return mPromotionItemImage;
	}

	/**
	 * @param promotionItemImage
	 *            the promotionItemImage to set
	 */
	public void setPromotionItemImage(DetailImageInfo promotionItemImage) {
		this.mPromotionItemImage = promotionItemImage;
	}

	/**
	 * @return the promotionItemBrandInfo
	 */
	public ProductBrandInfo getPromotionItemBrandInfo() {
		return mPromotionItemBrandInfo;
	}

	/**
	 * @param promotionItemBrandInfo
	 *            the promotionItemBrandInfo to set
	 */
	public void setPromotionItemBrandInfo(
			ProductBrandInfo promotionItemBrandInfo) {
		this.mPromotionItemBrandInfo = promotionItemBrandInfo;
	}

	public String getAfterRebate() {
		return mAfterRebate;
	}

	public void setAfterRebate(String afterRebate) {
		this.mAfterRebate = afterRebate;
	}

	/**
	 * @return the promotionItemIsFreeShipping
	 */
	public boolean isPromotionItemIsFreeShipping() {
		return mPromotionItemIsFreeShipping;
	}

	/**
	 * @param promotionItemIsFreeShipping the promotionItemIsFreeShipping to set
	 */
	public void setPromotionItemIsFreeShipping(boolean promotionItemIsFreeShipping) {
		this.mPromotionItemIsFreeShipping = promotionItemIsFreeShipping;
	}

}

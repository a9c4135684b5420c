package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.ItemDetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents a daily deds gallery item information.
 *
 */
public class DailyDealsGalleryItemInfo implements Serializable {

	private static final long serialVersionUID = -2949112655328375385L;
	
	/**
	 * Gets or sets the item image information.
	 */
	@SerializedName("ItemImageInfo")
	private ItemDetailImageInfo mItemImageInfo;
	
	/**
	 * Gets or sets IsHot Deals.
	 */
	@SerializedName("IsHot")
	private boolean mIsHot;
	
	/**
	 * Gets or sets Promotion Text.
	 */
	@SerializedName("PromotionText")
	private String mPromotionText;
	
	/**
	 * Gets or sets Title Text.
	 */
	@SerializedName("Title")
	private String mTitle;
	
	/**
	 * Gets or sets MailInRebateText Text.
	 */
	@SerializedName("MailInRebateText")
	private String mMailInRebateText;
	
	/**
	 * Gets or sets whether the original price is shown.
	 */
	@SerializedName("IsShowOriginalPrice")
	private boolean mIsShowOriginalPrice;
	
	/**
	 * Gets or sets the OriginalPrice.
	 */
	@SerializedName("OriginalPrice")
	private String mOriginalPrice;
	
	/**
	 * Gets or sets the FinalPrice.
	 */
	@SerializedName("FinalPrice")
	private String mFinalPrice;
	
	/**
	 * Gets or sets the IsFreeShipping.
	 */
	@SerializedName("IsFreeShipping")
	private boolean mIsFreeShipping;
	
	/**
	 * Gets or sets the Instock.
	 */
	@SerializedName("Instock")
	private boolean mInStock;
	
	/**
	 * May be null; nothing here creates a default image.
	 */
	public ItemDetailImageInfo getItemImageInfo() {
		return mItemImageInfo;
	}
	public void setItemImageInfo(ItemDetailImageInfo itemImageInfo) {
		this.mItemImageInfo = itemImageInfo;
	}
	
	public boolean getIsHot() {
		return mIsHot;
	}
	public void setIsHot(boolean IsHot) {
		this.mIsHot = IsHot;
	}
	
	public String getPromotionText() {
		return mPromotionText;
	}
	public void setPromotionText(String promotionText) {
		this.mPromotionText = promotionText;
	}
	
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	/**
	 * False unless set. The original price string can still hold a value while this flag is false,
	 * because the two are independent.
	 */
	public boolean getIsShowOriginalPrice() {
		return mIsShowOriginalPrice;
	}
	public void setIsShowOriginalPrice(boolean isShowOriginalPrice) {
		this.mIsShowOriginalPrice = isShowOriginalPrice;
	}
	
	/**
	 * Prices are kept as text, so parse them before comparing or adding.
	 */
	public String getOriginalPrice() {
		return mOriginalPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		this.mOriginalPrice = originalPrice;
	}
	
	public String getFinalPrice() {
		return mFinalPrice;
	}
	public void setFinalPrice(String finalPrice) {
		this.mFinalPrice = finalPrice;
	}
	
	/**
	 * IsFreeShipping and Instock default to false, so an item with neither set reads as not free
	 * shipping and not in stock.
	 */
	public boolean getIsFreeShipping() {
		return mIsFreeShipping;
	}
	public void setIsFreeShipping(boolean isFreeShipping) {
		this.mIsFreeShipping = isFreeShipping;
	}
	
	/**
	 * Maps the "Instock" key with a lowercase s, while the Java names use InStock; keep the key as
	 * spelled.
	 */
	public boolean getInStock() {
		return mInStock;
	}
	public void setInStock(boolean inStock) {
		this.mInStock = inStock;
	}
	
	public String getMailInRebateText() {
		return mMailInRebateText;
	}
	public void setMailInRebateText(String mailInRebateText) {
		this.mMailInRebateText = mailInRebateText;
	}
}

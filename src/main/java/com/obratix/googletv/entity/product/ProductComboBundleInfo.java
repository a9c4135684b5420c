/*
 * Extends the shared combo data with bundle-level display data: text, a shipping flag, the cells
 * of the bundled products and several image references. Gson fills these from their annotated keys
 * alongside the inherited combo fields, and plain accessors read them back.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductComboBundleInfo extends ProductComboBaseInfo {
	
	private static final long serialVersionUID = 4250521334609595171L;
	
	/**
	 * Gson rejects a class hierarchy that maps two fields to the same JSON name. A key added here
	 * must therefore not repeat one already mapped in ProductComboBaseInfo.
	 */
	@SerializedName("Title")
	private String mTitle;
	@SerializedName("PromotionText")
	private String mPromotionText;
	@SerializedName("IsFreeShipping")
	private boolean mIsFreeShipping;
	/**
	 * Each entry is a ProductCellInfo carrying category and spec data, not a full ProductBasicInfo
	 * summary.
	 */
	@SerializedName("ProductList")
	private List<ProductCellInfo> mProductList;
	@SerializedName("ImageList")
	private List<DetailImageInfo> mImageList;
	@SerializedName("ItemImageList")
	private List<DetailImageInfo> mItemImageList;
	@SerializedName("EmailToFriendImage")
	private DetailImageInfo mEmailToFriendImage;
	/**
	 * Stored as a separate string alongside mEmailToFriendImage. The two are not reconciled in
	 * this class.
	 */
	@SerializedName("EmailToFriendImageURL")
	private String mEmailToFriendImageURL;
	
	
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public String getPromotionText() {
		return mPromotionText;
	}
	public void setPromotionText(String mPromotionText) {
		this.mPromotionText = mPromotionText;
	}
	
	/**
	 * Uses the is prefix, whereas ProductBasicInfo exposes the same JSON key through
	 * getIsFreeShipping.
	 */
	public boolean isFreeShipping() {
		return mIsFreeShipping;
	}
	public void setIsFreeShipping(boolean mIsFreeShipping) {
		this.mIsFreeShipping = mIsFreeShipping;
	}
	public List<DetailImageInfo> getImageList() {
		return mImageList;
	}
	public void setImageList(List<DetailImageInfo> mImageList) {
		this.mImageList = mImageList;
	}
	public List<DetailImageInfo> getItemImageList() {
		return mItemImageList;
	}
	public void setItemImageList(List<DetailImageInfo> mItemImageList) {
		this.mItemImageList = mItemImageList;
	}
	public DetailImageInfo getEmailToFriendImage() {
		return mEmailToFriendImage;
	}
	public void setEmailToFriendImage(DetailImageInfo mEmailToFriendImage) {
		this.mEmailToFriendImage = mEmailToFriendImage;
	}
	public String getEmailToFriendImageURL() {
		return mEmailToFriendImageURL;
	}
	public void setEmailToFriendImageURL(String mEmailToFriendImageURL) {
		this.mEmailToFriendImageURL = mEmailToFriendImageURL;
	}
	public List<ProductCellInfo> getProductList() {
		return mProductList;
	}
	public void setProductList(List<ProductCellInfo> mProductList) {
		this.mProductList = mProductList;
	}
	
	
}

/*
 * Describes one item row of a wish list, as found in the WishListItemList of WishListDetailInfo,
 * with Gson filling each field from the JSON key named by @SerializedName. Every price is held as
 * a string, so the class does no arithmetic or formatting. Seller, volume-discount and image data
 * stay in their own nested objects. Each accessor only stores or returns a value or reference, so
 * changing one price field never updates another.
 */
package com.obratix.googletv.entity.wishlist;

import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.SellerInfo;
import com.obratix.googletv.entity.VolumeDiscountInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WishListProductInfo implements Serializable {

	/**
	 * Java serialization also writes the nested SellerInfo, DetailImageInfo and VolumeDiscountInfo
	 * objects, so it succeeds only if their classes are Serializable as well.
	 */
	private static final long serialVersionUID = 8201020802700190282L;

	@SerializedName("ItemNumber")
	private String mItemNumber;

	/**
	 * The key here is Qty, but PurchasedItemInfo uses Quantity, so code that moves values between
	 * the two classes maps them by hand.
	 */
	@SerializedName("Qty")
	private int mQty;

	/**
	 * Two image sources exist, this URL string and the ItemImage object; they are filled
	 * independently, and nothing here keeps them consistent.
	 */
	@SerializedName("ImageUrl")
	private String mImageUrl;

	@SerializedName("ItemTitle")
	private String mItemTitle;

	@SerializedName("ItemModel")
	private String mItemModel;

	/**
	 * The unit, unit final, discount, final and volume unit prices are separate strings from the
	 * JSON, and none is derived from another here. For example, with Qty 2 and UnitFinalPrice
	 * "10.00", FinalPrice holds whatever the JSON sent; it is not computed as 20.00.
	 */
	@SerializedName("UnitPrice")
	private String mUnitPrice;

	@SerializedName("UnitFinalPrice")
	private String mUnitFinalPrice;

	@SerializedName("DiscountPrice")
	private String mDiscountPrice;

	@SerializedName("FinalPrice")
	private String mFinalPrice;

	@SerializedName("VolumeUnitPrice")
	private String mVolumeUnitPrice;

	/**
	 * The status text and the IsOutOfStock flag are read separately, and a missing IsOutOfStock
	 * key leaves the flag false whatever the status text says.
	 */
	@SerializedName("StockStatus")
	private String mStockStatus;

	@SerializedName("IsOutOfStock")
	private boolean mIsOutOfStock;

	@SerializedName("SellerInfo")
	private SellerInfo mSellerInfo;

	/**
	 * Held as one string, unlike the list of property descriptions in PurchasedProductInfo, so
	 * splitting it into separate values is the caller's job.
	 */
	@SerializedName("PropertyValues")
	private String mPropertyValues;

	/**
	 * Null when the key is absent, while an empty JSON array gives an empty list, so callers
	 * should check for both.
	 */
	@SerializedName("VolumeDiscountInfo")
	private List<VolumeDiscountInfo> mVolumeDiscountInfo;

	/**
	 * An int code that is not interpreted anywhere in this class; it is 0 when the key is absent.
	 */
	@SerializedName("ItemMapPriceMarkType")
	private int mItemMapPriceMarkType;

	/**
	 * Stored separately from FinalPrice; choosing which of the two to show is left to callers.
	 */
	@SerializedName("MappingFinalPrice")
	private String mMappingFinalPrice;

	@SerializedName("ItemImage")
	private DetailImageInfo mItemImage;

	public String getItemNumber() {
		return mItemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.mItemNumber = itemNumber;
	}

	public int getQty() {
		return mQty;
	}

	public void setQty(int qty) {
		this.mQty = qty;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	public String getItemTitle() {
		return mItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.mItemTitle = itemTitle;
	}

	public String getItemModel() {
		return mItemModel;
	}

	public void setItemModel(String itemModel) {
		this.mItemModel = itemModel;
	}

	public String getUnitPrice() {
		return mUnitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.mUnitPrice = unitPrice;
	}

	public String getUnitFinalPrice() {
		return mUnitFinalPrice;
	}

	public void setUnitFinalPrice(String unitFinalPrice) {
		this.mUnitFinalPrice = unitFinalPrice;
	}

	public String getDiscountPrice() {
		return mDiscountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.mDiscountPrice = discountPrice;
	}

	public String getFinalPrice() {
		return mFinalPrice;
	}

	public void setFinalPrice(String finalPrice) {
		this.mFinalPrice = finalPrice;
	}

	public String getVolumeUnitPrice() {
		return mVolumeUnitPrice;
	}

	public void setVolumeUnitPrice(String volumeUnitPrice) {
		this.mVolumeUnitPrice = volumeUnitPrice;
	}

	public String getStockStatus() {
		return mStockStatus;
	}

	public void setStockStatus(String stockStatus) {
		this.mStockStatus = stockStatus;
	}

	public boolean getIsOutOfStock() {
		return mIsOutOfStock;
	}

	public void setIsOutOfStock(boolean isOutOfStock) {
		this.mIsOutOfStock = isOutOfStock;
	}

	public SellerInfo getSellerInfo() {
		return mSellerInfo;
	}

	public void setSellerInfo(SellerInfo sellerInfo) {
		this.mSellerInfo = sellerInfo;
	}

	public String getPropertyValues() {
		return mPropertyValues;
	}

	public void setPropertyValues(String propertyValues) {
		this.mPropertyValues = propertyValues;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this object.
	 */
	public List<VolumeDiscountInfo> getVolumeDiscountInfo() {
		return mVolumeDiscountInfo;
	}

	public void setVolumeDiscountInfo(
			List<VolumeDiscountInfo> volumeDiscountInfo) {
		this.mVolumeDiscountInfo = volumeDiscountInfo;
	}

	public int getItemMapPriceMarkType() {
		return mItemMapPriceMarkType;
	}

	public void setItemMapPriceMarkType(int itemMapPriceMarkType) {
		this.mItemMapPriceMarkType = itemMapPriceMarkType;
	}

	public String getMappingFinalPrice() {
		return mMappingFinalPrice;
	}

	public void setMappingFinalPrice(String mappingFinalPrice) {
		this.mMappingFinalPrice = mappingFinalPrice;
	}

	public DetailImageInfo getItemImage() {
		return mItemImage;
	}

	public void setItemImage(DetailImageInfo itemImage) {
		this.mItemImage = itemImage;
	}
	
}

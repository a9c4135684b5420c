/*
 * Holds the display data for one cart line: title, unit price, two image URLs, warranty and info
 * text, quantity, item type and combo id, with no checks on any value. Unlike CartItem it is not
 * Serializable and has no JSON annotations, so writing it to an ObjectOutputStream throws
 * NotSerializableException.
 */
package com.obratix.googletv.entity.cart;

public class CartItemInfo {

	private String mWarrantyInfo;
	private String mInfo;
	private String mImageUrl;
	private String mSecondImageUrl;	
	private String mTitle;
	/**
	 * The price is kept as a string, so no arithmetic or formatting happens here and callers get
	 * back exactly what was set.
	 */
	private String mUnitPrice;
	private String mItemNumber;
	private int mQty;
	private int mItemType;
	private int mComboId;
	
	public String getWarrantyInfo() {
		return mWarrantyInfo;
	}
	public void setWarrantyInfo(String warrantyInfo) {
		this.mWarrantyInfo = warrantyInfo;
	}
	public String getInfo() {
		return mInfo;
	}
	public void setInfo(String Info) {
		this.mInfo = Info;
	}
	
	
	public String getItemNumber() {
		return mItemNumber;
	}
	
	/**
	 * Callers must use this capitalised name; bean tools that look for setItemNumber will not find
	 * a setter for this property.
	 */
	public void SetItemNumber(String itemNumber) {
		this.mItemNumber = itemNumber;
	}
	public int getComboId() {
		return mComboId;
	}
	public void setComboId(int id) {
		this.mComboId = id;
	}	
	
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	public String getImageUrl() {
		return mImageUrl;
	}
	public void setImageUrl(String ImageUrl) {
		this.mImageUrl = ImageUrl;
	}
	
	public String getSecondImageUrl() {
        return mSecondImageUrl;
    }
    public void setSecondImageUrl(String secondImageUrl) {
        this.mSecondImageUrl = secondImageUrl;
    }
	public String getUnitPrice() {
		return mUnitPrice;
	}
	public void setUnitPrice(String UnitPrice) {
		this.mUnitPrice = UnitPrice;
	}
	public int getQty() {
		return mQty;
	}
	public void setQty(int Qty) {
		this.mQty = Qty;
	}
	public int getItemType() {
		return mItemType;
	}
	public void setItemType(int ItemType) {
		this.mItemType = ItemType;
	}
}

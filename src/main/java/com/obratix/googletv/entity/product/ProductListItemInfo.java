/*
 * Adds list-display fields to ProductItemBasicInfo: a mapping price, a stock-type code, a rebate
 * text and several boolean flags. A single Gson parse fills these together with the inherited
 * basic fields and item number. The accessors only read or replace fields.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

public class ProductListItemInfo extends ProductItemBasicInfo {

    private static final long serialVersionUID = -5244133571360497906L;
    
    /**
     * Stock-type codes. SOLD_OUT is -1, so it can never come from a missing key: an absent
     * ProductStockType leaves mProductStockType at 0, the value of NORMAL. Codes outside -1 to 5
     * are kept as received.
     */
    public static final int NORMAL = 0;
    public static final int DOWNLOAD = 1;
    public static final int PRE_ORDER = 2;
    public static final int BACK_ORDER = 3;
    public static final int AUTO_NOTIFY = 4;
    public static final int CONTINUE = 5;
    public static final int SOLD_OUT = -1;

    /**
     * This is text, like the inherited price fields, so it is neither parsed nor checked against
     * FinalPrice.
     */
    @SerializedName("MappingFinalPrice")
    private String mMappingFinalPrice;

    @SerializedName("ProductStockType")
    private int mProductStockType;

    /**
     * No superclass declares IsComboBundle. If one of them gained a field with the same key, Gson
     * would reject this class for declaring the key twice.
     */
    @SerializedName("IsComboBundle")
    private boolean mIsComboBundle;

    @SerializedName("MailInRebateText")
    private String mMailInRebateText;

    @SerializedName("ShowOriginalPrice")
    private boolean mShowOriginalPrice;
 
    @SerializedName("IsCellPhoneItem")
    private boolean mIsCellPhoneItem;
    
	@SerializedName("IsFeaturedItem")
	private boolean mIsFeaturedItem;
	
	@SerializedName("IsMicrosoftDownloadItem")
	private boolean mIsMicrosoftDownloadItem;
	
	@SerializedName("IsProductKeyOnly")
	private boolean mIsProductKeyOnly;

    /**
     * These boolean getters use getIs, unlike the is getters in ProductItemBasicInfo, so callers
     * and bean tools must use these exact names.
     */
    public boolean getIsCellPhoneItem() {
        return mIsCellPhoneItem;
    }

    public void setIsCellPhoneItem(boolean mIsCellPhoneItem) {
        this.mIsCellPhoneItem = mIsCellPhoneItem;
    }

    public boolean getShowOriginalPrice() {
        return mShowOriginalPrice;
    }

    public void setShowOriginalPrice(boolean mShowOriginalPrice) {
        this.mShowOriginalPrice = mShowOriginalPrice;
    }
    
    public String getMailInRebateText() {
        return mMailInRebateText;
    }

    public void setMailInRebateText(String mMailInRebateText) {
        this.mMailInRebateText = mMailInRebateText;
    }

    public boolean getIsComboBundle() {
        return mIsComboBundle;
    }

    public void setIsComboBundle(boolean mIsComboBundle) {
        this.mIsComboBundle = mIsComboBundle;
    }

    public int getProductStockType() {
        return mProductStockType;
    }

    public void setProductStockType(int mProductStockType) {
        this.mProductStockType = mProductStockType;
    }
    
    public String getMappingFinalPrice() {
        return mMappingFinalPrice;
    }

    public void setMappingFinalPrice(String mMappingFinalPrice) {
        this.mMappingFinalPrice = mMappingFinalPrice;
    }

	public boolean getIsFeaturedItem() {
		return mIsFeaturedItem;
	}
	
	public void setIsFeaturedItem(boolean isFeaturedItem) {
		this.mIsFeaturedItem = isFeaturedItem;
	}    

	public boolean getIsMicrosoftDownloadItem() {
		return mIsMicrosoftDownloadItem;
	}
	
	public void setIsMicrosoftDownloadItem(boolean isMicrosoftDownloadItem) {
		this.mIsMicrosoftDownloadItem = isMicrosoftDownloadItem;
	}    

	public boolean getIsProductKeyOnly() {
		return mIsProductKeyOnly;
	}
	
	public void setIsProductKeyOnly(boolean isProductKeyOnly) {
		this.mIsProductKeyOnly = isProductKeyOnly;
	}    
}

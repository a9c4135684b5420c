/*
 * Holds a spotlight entry mapped by Gson from JSON. It carries store title and link, a product
 * title, and three image sources: a list of image objects, a single URL string and a list of combo
 * image strings. It also holds an item number, two combo markers, prices and rebate text as
 * strings, display flags, a logo URL and a percent-off string. Accessors only store and return
 * values, so choosing among the image sources or honoring the flags is left to callers.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpotlightInfo implements Serializable {

    private static final long serialVersionUID = -8306974813506447605L;
    @SerializedName("StoreTitle")
    private String mStoreTitle;
    @SerializedName("StoreLink")
    private String mStoreLink;
    @SerializedName("ProductTitle")
    private String mProductTitle;
    /**
     * The three image fields come from separate keys. Gson fills only the keys that are present,
     * so each field can be null on its own.
     */
    @SerializedName("ProductImages")
    private List<DetailImageInfo> mProductImages;
    @SerializedName("ProductImageUrl")
    private String mProductImageUrl;
    @SerializedName("ComboImages")
    private List<String> mComboImages;
    @SerializedName("ItemNumber")
    private String mItemNumber;
    /**
     * The two combo markers differ in type. "IsRegularCombo" is a boolean, while "IsCombo" is an
     * int, so it can hold more than two states and defaults to 0 when absent.
     */
    @SerializedName("IsRegularCombo") 
    private boolean mIsRegularCombo;
    @SerializedName("IsCombo") 
    private int mIsCombo;
    /**
     * The prices and rebate text are display strings with no parsing here, and a missing key
     * leaves any of them null.
     */
    @SerializedName("OriginalPrice")
    private String mOriginalPrice;
    @SerializedName("FinalPrice")
    private String mFinalPrice;
    @SerializedName("AfterRebateText")
    private String mAfterRebateText;
    /**
     * Both show flags default to false when their keys are missing.
     */
    @SerializedName("IsShowOriginalPrice")
    private boolean mIsShowOriginalPrice;
    @SerializedName("IsShowAfterRebate")
    private boolean mIsShowAfterRebate;
    @SerializedName("IsHot")
    private boolean mIsHot;
    /**
     * The logo URL is a plain string, and its form is never checked.
     */
    @SerializedName("LogoImageUrl")
    private String mLogoImageUrl; 
    @SerializedName("PercentOff")
    private String mPercentOff;
    
    /*
     * getter & setter
     */
    public String getLogoImageUrl() {
        return mLogoImageUrl;
    }

    public void setLogoImageUrl(String mLogoImageUrl) {
        this.mLogoImageUrl = mLogoImageUrl;
    }

    public boolean getIsHot() {
        return mIsHot;
    }

    public void setIsHot(boolean mIsHot) {
        this.mIsHot = mIsHot;
    }

    public String getStoreLink() {
        return mStoreLink;
    }

    public void setStoreLink(String mStoreLink) {
        this.mStoreLink = mStoreLink;
    }

    public String getStoreTitle() {
        return mStoreTitle;
    }

    public void setStoreTitle(String mStoreTitle) {
        this.mStoreTitle = mStoreTitle;
    }

    public String getItemNumber() {
        return mItemNumber;
    }

    public void setItemNumber(String mItemNumber) {
        this.mItemNumber = mItemNumber;
    }

    public boolean getIsRegularCombo() {
        return mIsRegularCombo;
    }

    public void setIsRegularCombo(boolean mIsRegularCombo) {
        this.mIsRegularCombo = mIsRegularCombo;
    }

    /**
     * getIsCombo returns the raw int, not a boolean, so callers compare it to a number.
     */
    public int getIsCombo() {
        return mIsCombo;
    }

    public void setIsCombo(int mIsCombo) {
        this.mIsCombo = mIsCombo;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this object.
     */
    public List<String> getComboImages() {
        return mComboImages;
    }

    public void setComboImages(List<String> mComboImages) {
        this.mComboImages = mComboImages;
    }

    public String getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(String mOriginalPrice) {
        this.mOriginalPrice = mOriginalPrice;
    }

    public boolean getIsShowOriginalPrice() {
        return mIsShowOriginalPrice;
    }

    public void setIsShowOriginalPrice(boolean mIsShowOriginalPrice) {
        this.mIsShowOriginalPrice = mIsShowOriginalPrice;
    }

    public boolean getIsShowAfterRebate() {
        return mIsShowAfterRebate;
    }

    public void setIsShowAfterRebate(boolean mIsShowAfterRebate) {
        this.mIsShowAfterRebate = mIsShowAfterRebate;
    }

    public String getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(String mFinalPrice) {
        this.mFinalPrice = mFinalPrice;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setProductTitle(String mProductTitle) {
        this.mProductTitle = mProductTitle;
    }

    public String getProductImageUrl() {
        return mProductImageUrl;
    }

    public void setProductImageUrl(String mProductImageUrl) {
        this.mProductImageUrl = mProductImageUrl;
    }

    public String getPercentOff() {
        return mPercentOff;
    }

    public void setPercentOff(String mPercentOff) {
        this.mPercentOff = mPercentOff;
    }

    /**
     * Follows the same reference rules as the other list getters, and returns null when
     * "ProductImages" was absent.
     */
    public List<DetailImageInfo> getProductImages() {
        return mProductImages;
    }

    public void setProductImages(List<DetailImageInfo> mProductImages) {
        this.mProductImages = mProductImages;
    }

}

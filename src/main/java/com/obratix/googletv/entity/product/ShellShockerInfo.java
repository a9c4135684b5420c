/*
 * Describes one deal entry mapped by Gson from JSON. It holds a title, an item number, images, two
 * int type codes, the upcoming time and deal text, a time zone, and the prices and discount as
 * display strings. It also has boolean flags whose names match some of those strings. Public int
 * constants give named codes, but the class never checks incoming values against them. Getters and
 * setters only store and return fields, so any rule about which string to show under which flag is
 * up to callers.
 */
package com.obratix.googletv.entity.product;

import com.obratix.googletv.entity.DetailImageInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShellShockerInfo implements Serializable {

    private static final long serialVersionUID = 9023043980888391292L;

    /**
     * These three values are 1, 2 and 3. The value 1 also equals NORMAL_COMBO, so a bare int
     * cannot tell which group of constants it came from.
     */
    public final static int PREVIOUS = 1;
    public final static int CURRENT = 2;
    public final static int UPCOMING = 3;
    /**
     * INVALID and INVALID_TYPE are both -1, so comparing against either gives the same result.
     */
    public final static int INVALID = -1;
    public final static int INVALID_TYPE = -1;
   
    /**
     * This group runs from 0 to 3. An int field also holds 0 when the JSON omits its key, so an
     * absent item type reads as NORMAL_ITEM.
     */
    public final static int NORMAL_ITEM = 0;
    public final static int NORMAL_COMBO = 1;
    public final static int MASTER_COMBO = 2;
    public final static int SELLER_ITEM = 3;

    @SerializedName("ProductTitle")
    private String mTitle;
    @SerializedName("ShellShockItemNumber")
    private String mShellShockItemNumber;
    @SerializedName("ShellShockerImages")
    private List<DetailImageInfo> mShellShockerImageInfos;
    /**
     * Both type fields are primitive ints, so a missing key leaves 0 rather than a marker such as
     * INVALID.
     */
    @SerializedName("ShellShockerItemType")
    private int mShellShockerItemType;
    @SerializedName("ShellShockerStatusType")
    private int mShellShockerStatusType;
    /**
     * The time, deal and time zone values stay raw strings, and nothing in this class parses or
     * validates them.
     */
    @SerializedName("UpComingTime")
    private String mUpComingTime;
    @SerializedName("UpComingDeal")
    private String mUpComingDeal;
    @SerializedName("CurrentTimeZone")
    private String mCurrentTimeZone;
    /**
     * The discount, rebate and price values are strings, so the JSON's formatting is kept and no
     * arithmetic happens in this class.
     */
    @SerializedName("DiscountPercent")
    private String mDiscountPercent;
    @SerializedName("AfterRebate")
    private String mAfterRebate;
    @SerializedName("OriginalPrice")
    private String mOriginalPrice;
    @SerializedName("FinalPrice")
    private String mFinalPrice;
    /**
     * Each boolean defaults to false when its key is absent, so a missing flag reads as not sold
     * out or not shown.
     */
    @SerializedName("IsSoldout")
    private boolean mIsSoldout;
    @SerializedName("IsShowOriginalPrice")
    private boolean mIsShowOriginalPrice;
    @SerializedName("IsShowDiscountPercent")
    private boolean mIsShowDiscountPercent;
    @SerializedName("IsShowAfterRebate")
    private boolean mIsShowAfterRebate;
    /**
     * The key is "IsWhatHot" while the field and accessors say WhatsHot. The key must stay exactly
     * as written for Gson to fill this field.
     */
    @SerializedName("IsWhatHot")
    private boolean mIsWhatsHot;
    @SerializedName("IsHot")
    private boolean mIsHot;

    /* 
     * Getter & Setter
     */
    
    public boolean getIsSoldout() {
        return mIsSoldout;
    }

    public void setIsSoldout(boolean mIsSoldout) {
        this.mIsSoldout = mIsSoldout;
    }

    public String getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(String mOriginalPrice) {
        this.mOriginalPrice = mOriginalPrice;
    }

    public String getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(String mFinalPrice) {
        this.mFinalPrice = mFinalPrice;
    }

    public boolean getIsShowOriginalPrice() {
        return mIsShowOriginalPrice;
    }

    public void setIsShowOriginalPrice(boolean mIsShowOriginalPrice) {
        this.mIsShowOriginalPrice = mIsShowOriginalPrice;
    }

    public String getShellShockItemNumber() {
        return mShellShockItemNumber;
    }

    public void setShellShockItemNumber(String mShellShockItemNumber) {
        this.mShellShockItemNumber = mShellShockItemNumber;
    }

    public int getShellShockerItemType() {
        return mShellShockerItemType;
    }

    public void setShellShockerItemType(int mShellShockerItemType) {
        this.mShellShockerItemType = mShellShockerItemType;
    }

    public int getShellShockerStatusType() {
        return mShellShockerStatusType;
    }

    public void setShellShockerStatusType(int mShellShockerStatusType) {
        this.mShellShockerStatusType = mShellShockerStatusType;
    }

    public String getUpComingDeal() {
        return mUpComingDeal;
    }

    public void setUpComingDeal(String mUpComingDeal) {
        this.mUpComingDeal = mUpComingDeal;
    }

    public String getUpComingTime() {
        return mUpComingTime;
    }

    public void setUpComingTime(String mUpComingTime) {
        this.mUpComingTime = mUpComingTime;
    }

    public String getCurrentTimeZone() {
        return mCurrentTimeZone;
    }

    public void setCurrentTimeZone(String mCurrentTimeZone) {
        this.mCurrentTimeZone = mCurrentTimeZone;
    }

    /**
     * getProductTitle and setProductTitle work on mTitle, which Gson fills from the "ProductTitle"
     * key.
     */
    public String getProductTitle() {
        return mTitle;
    }

    public void setProductTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public boolean getIsShowDiscountPercent() {
        return mIsShowDiscountPercent;
    }

    public void setIsShowDiscountPercent(boolean mIsShowDiscountPercent) {
        this.mIsShowDiscountPercent = mIsShowDiscountPercent;
    }

    public String getDiscountPercent() {
        return mDiscountPercent;
    }

    public void setDiscountPercent(String mDiscountPercent) {
        this.mDiscountPercent = mDiscountPercent;
    }

    public String getAfterRebate() {
        return mAfterRebate;
    }

    public void setAfterRebate(String mAfterRebate) {
        this.mAfterRebate = mAfterRebate;
    }

    public boolean getIsShowAfterRebate() {
        return mIsShowAfterRebate;
    }

    public void setIsShowAfterRebate(boolean mIsShowAfterRebate) {
        this.mIsShowAfterRebate = mIsShowAfterRebate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. The result is
     * null if the key was missing.
     */
    public List<DetailImageInfo> getShellShockerImageInfos() {
        return mShellShockerImageInfos;
    }

    public void setShellShockerImageInfos(
            List<DetailImageInfo> mShellShockerImageInfos) {
        this.mShellShockerImageInfos = mShellShockerImageInfos;
    }

    public boolean getIsWhatsHot() {
        return mIsWhatsHot;
    }

    public void setIsWhatsHot(boolean mIsWhatsHot) {
        this.mIsWhatsHot = mIsWhatsHot;
    }

    public boolean getIsHot() {
        return mIsHot;
    }

    public void setIsHot(boolean mIsHot) {
        this.mIsHot = mIsHot;
    }
    
}

/*
 * Gson-mapped record of a priced warranty offer. Each field is filled from the JSON key named in
 * its annotation, and a key missing from the input leaves the Java default (0, 0.0f, false or
 * null). The accessors only read or replace single fields, with no checks and no derived values.
 * Because the class is Serializable, an instance can also go through Java serialization unchanged.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductExtendedWarrantyInfo implements Serializable {

    /**
     * Changing this number makes instances written under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long   serialVersionUID = 5304257171845281984L;

    /**
     * Codes 0 and 1. The class never compares any field against them, so an int field read from
     * JSON keeps whatever value the input carried, including values outside this pair.
     */
    public static final int     EXTENDED_ITEM = 0;
    public static final int     EXTENDED_CATEGORY = 1;

    /**
     * This class declares its own ItemNumber key. It does not extend ProductItemInfo, so there is
     * no clash with the key of the same name there.
     */
    @SerializedName("ItemNumber")
    private String              mItemNumber;
    /**
     * The price is kept as text while the other amounts here are float, so no parsing or rounding
     * happens on it. Gson also accepts a bare JSON number for a String field and stores its digits
     * as written.
     */
    @SerializedName("ItemPrice")
    private String              mItemPrice;
    @SerializedName("Description")
    private String              mDescription;
    /**
     * Gson reads int fields as whole numbers only. A value such as 2.5 is rejected with a
     * JsonSyntaxException rather than truncated, and that fails the whole parse.
     */
    @SerializedName("Years")
    private int                 mYears;
    @SerializedName("ComboId")
    private int                 mComboId;
    @SerializedName("PreSelectedMark")
    private String              mPreSelectedMark;
    /**
     * A float keeps about seven significant digits. For example, 1234567.89 is held as 1234567.875
     * and prints as 1234567.9, while a small amount such as 19.99 prints back unchanged.
     */
    @SerializedName("TotalDiscountAmount")
    private float               mTotalDiscountAmount;
    @SerializedName("InternalType")
    private int                 mInternalType;
    @SerializedName("ExtendedWarrantyType")
    private int                 mExtendedWarrantyType;
    @SerializedName("SpecialType")
    private String              mSpecialType;
    @SerializedName("SpecialPrice")
    private float               mSpecialPrice;
    // Current group info
    @SerializedName("GroupID")
    private int 	            mGroupID;
    @SerializedName("GroupName")
    private String              mGroupName;
    @SerializedName("GroupDescription")
    private String              mGroupDescription;
    @SerializedName("Summary")
    private String 	            mSummary;
    /**
     * FinalPrice and OriginalPrice are stored as received. Nothing here computes either one from
     * the other, or from TotalDiscountAmount or SpecialPrice.
     */
    @SerializedName("FinalPrice")
    private float               mFinalPrice;
    @SerializedName("OriginalPrice")
    private float               mOriginalPrice;

    /**
     * Gson fills fields directly by reflection, so these accessors play no part in parsing.
     * Renaming a method leaves the JSON mapping as it was, while editing an annotation value
     * changes which key is read.
     */
    public String getItemNumber() {
        return mItemNumber;
    }

    public void setItemNumber(String itemNumber) {
        mItemNumber = itemNumber;
    }

    public String getItemPrice() {
        return mItemPrice;
    }

    public void setItemPrice(String itemPrice) {
        mItemPrice = itemPrice;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getYears() {
        return mYears;
    }

    public void setYears(int years) {
        mYears = years;
    }

    public int getComboId() {
        return mComboId;
    }

    public void setComboId(int comboId) {
        mComboId = comboId;
    }

    public String getPreSelectedMark() {
        return mPreSelectedMark;
    }

    public void setPreSelectedMark(String preSelectedMark) {
        mPreSelectedMark = preSelectedMark;
    }

    public float getTotalDiscountAmount() {
        return mTotalDiscountAmount;
    }

    public void setTotalDiscountAmount(float totalDiscountAmount) {
        mTotalDiscountAmount = totalDiscountAmount;
    }

    public float getSpecialPrice() {
        return mSpecialPrice;
    }

    public void setSpecialPrice(float specialPrice) {
        mSpecialPrice = specialPrice;
    }

    public int getInternalType() {
        return mInternalType;
    }

    public void setInternalType(int internalType) {
        mInternalType = internalType;
    }

    public int getExtendedWarrantyType() {
        return mExtendedWarrantyType;
    }

    public void setExtendedWarrantyType(int extendedWarrantyType) {
        mExtendedWarrantyType = extendedWarrantyType;
    }
    public String getSpecialType() {
        return mSpecialType;
    }

    public void setSpecialType(String specialType) {
        mSpecialType = specialType;
    }
    
    public int getGroupID() {
        return mGroupID;
    }

    public void setGroupID(int groupID) {
        mGroupID = groupID;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupDescription() {
        return mGroupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        mGroupDescription = groupDescription;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public float getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        mFinalPrice = finalPrice;
    }

    public float getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        mOriginalPrice = originalPrice;
    }
}

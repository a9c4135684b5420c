/*
 * Holds a set of store content parameters: store type, a department id, a category id, a page
 * number and a flag, each bound to a JSON key through @SerializedName. All five fields are
 * primitives, so Gson writes every one of them when serializing. That includes the 0 and false
 * defaults of any field that was never set.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreContentInputInfo implements Serializable {

    private static final long serialVersionUID = 5605796301742930383L;
    @SerializedName("StoreType")
    private int mStoreType;
    @SerializedName("StoreDepaId")
    private int mStoreDepaId;
    @SerializedName("CategoryId")
    private int mCategoryId;
    @SerializedName("PageNumber")
    private int mPageNumber;
    /**
     * The key is "IncludeFeatureItem", while the field and accessors use the spelling
     * IncluedFeaturedItem. Only the key matters to Gson.
     */
    @SerializedName("IncludeFeatureItem")
    private boolean mIncluedFeaturedItem;

    /*
     * Getter & Setter
     */
    public int getStoreType() {
        return mStoreType;
    }

    public void setStoreType(int mStoreType) {
        this.mStoreType = mStoreType;
    }

    public int getStoreDepaId() {
        return mStoreDepaId;
    }

    public void setStoreDepaId(int mStoreDepaId) {
        this.mStoreDepaId = mStoreDepaId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int mPageNumber) {
        this.mPageNumber = mPageNumber;
    }

    public boolean getIncluedFeaturedItem() {
        return mIncluedFeaturedItem;
    }

    public void setIncluedFeaturedItem(boolean includedFeaturedItem) {
        this.mIncluedFeaturedItem = includedFeaturedItem;
    }

}

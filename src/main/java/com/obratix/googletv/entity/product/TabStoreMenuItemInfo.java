/*
 * Describes one tab menu entry mapped by Gson. It holds a title, a store department string, an int
 * store id and a flag named for showing all deals, and its accessors only store and return these
 * values.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabStoreMenuItemInfo implements Serializable {

    private static final long serialVersionUID = 5509206688168245038L;
    @SerializedName("Title")
    private String mTitle;
    @SerializedName("StoreDepa")
    private String mStoreDepa;
    /**
     * The id is an int while the department is a string. A missing id reads as 0, and a missing
     * flag reads as false.
     */
    @SerializedName("StoreID")
    private int mStoreID;
    @SerializedName("ShowSeeAllDeals")
    private boolean mShowSeeAllDeals;
    
    /*
     * Getter & Setter
     */
    public String getTitle() {
        return mTitle;
    }
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
    public String getStoreDepa() {
        return mStoreDepa;
    }
    public void setStoreDepa(String mStoreDepa) {
        this.mStoreDepa = mStoreDepa;
    }
    public int getStoreID() {
        return mStoreID;
    }
    public void setStoreID(int mStoreID) {
        this.mStoreID = mStoreID;
    }
    public boolean getShowSeeAllDeals() {
        return mShowSeeAllDeals;
    }
    public void setShowSeeAllDeals(boolean mShowSeeAllDeals) {
        this.mShowSeeAllDeals = mShowSeeAllDeals;
    }
}

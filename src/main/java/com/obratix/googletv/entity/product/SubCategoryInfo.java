/*
 * Pairs a sub-category id with its description, filled by Gson from the "SubCategoryId" and
 * "Description" keys.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategoryInfo implements Serializable {

    private static final long serialVersionUID = -6713392034533703540L;
    @SerializedName("SubCategoryId")
    private int mSubCategoryId;
    /**
     * The field and accessors are spelled Decription, so callers must use that spelling, while the
     * JSON key stays "Description".
     */
    @SerializedName("Description")
    private String mDecription;

    /*
     * getter & setter
     */
    public int getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(int mSubCategoryId) {
        this.mSubCategoryId = mSubCategoryId;
    }

    public String getDecription() {
        return mDecription;
    }

    public void setDecription(String mDecription) {
        this.mDecription = mDecription;
    }

}

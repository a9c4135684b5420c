/*
 * Groups a description string with a list of basic product entries under the keys "Description"
 * and "PromotionItems", which Gson fills and reads.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PromotionModuleInfo implements Serializable {
    private static final long serialVersionUID = 5680772161155331993L;
    @SerializedName("Description")
    private String mDescription;
    /**
     * The list is held by reference, and a missing key leaves it null, so callers must check it
     * before iterating.
     */
    @SerializedName("PromotionItems")
    private List<ProductBasicInfo> mPromotionItems;
    
    /*
     * getter & setter
     */
    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }
    public List<ProductBasicInfo> getPromotionItems() {
        return mPromotionItems;
    }
    public void setPromotionItems(List<ProductBasicInfo> mPromotionItems) {
        this.mPromotionItems = mPromotionItems;
    }
}

/*
 * Root of the product item hierarchy, holding only the item number that Gson fills from the
 * ItemNumber key and that every subclass inherits.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductItemInfo implements Serializable {

    private static final long serialVersionUID = 4935376785882892736L;
    @SerializedName("ItemNumber")
    private String            mItemNumber;

    public String getItemNumber() {
        return mItemNumber;
    }

    public void setItemNumber(String mItemNumber) {
        this.mItemNumber = mItemNumber;
    }

}

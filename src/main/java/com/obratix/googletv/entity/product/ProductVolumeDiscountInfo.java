/*
 * Holds one volume discount tier mapped by Gson. The minimum and maximum quantities are ints,
 * while the key quantity and the price are strings, so the price is not parsed or checked here.
 * Setters store values unchanged, and nothing ties the minimum to the maximum.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductVolumeDiscountInfo implements Serializable {

    private static final long serialVersionUID = -2566179139844143877L;
    /**
     * Both quantities are primitive ints, so a missing key leaves 0 rather than null.
     */
    @SerializedName("MinQuantity")
    private int mMinQuantity;
    @SerializedName("MaxQuantity")
    private int mMaxQuantity;
    @SerializedName("KeyQuantity")
    private String mKeyQuantity;
    @SerializedName("Price")
    private String mPrice;

    /*
     * Getter & Setter
     */
    public int getMinQuantity() {
        return mMinQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.mMinQuantity = minQuantity;
    }

    public int getMaxQuantity() {
        return mMaxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.mMaxQuantity = maxQuantity;
    }

    public String getKeyQuantity() {
        return mKeyQuantity;
    }

    public void setKeyQuantity(String keyQuantity) {
        this.mKeyQuantity = keyQuantity;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

}

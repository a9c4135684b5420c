/*
 * Holds one flag that Gson reads from the JSON key Enable, in the same shape as BarcodeScan. A
 * missing key leaves it false.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayPalConfiguration implements Serializable
{
    private static final long serialVersionUID = -5312010726934176193L;
    @SerializedName("Enable")
    private boolean mEnable;

    public boolean getEnable()
    {
        return mEnable;
    }

    public void setEnable(boolean mEnable)
    {
        this.mEnable = mEnable;
    }
}

/*
 * Holds one on/off flag that Gson reads from the JSON key "Enable". When the key is absent, the
 * flag stays false.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BarcodeScan implements Serializable
{
    private static final long serialVersionUID = -7205033715874630343L;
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

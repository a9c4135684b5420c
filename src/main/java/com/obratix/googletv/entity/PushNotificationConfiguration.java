/*
 * Holds one flag that Gson reads from the JSON key Enable, defaulting to false when absent. It is
 * nested under IphoneVersionControl.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushNotificationConfiguration implements Serializable
{
    private static final long serialVersionUID = -1444902006490275162L;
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

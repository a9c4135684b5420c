/*
 * Holds image-caching settings parsed by Gson: an on/off flag, an integer under MaxPixelCount and
 * a text value under MaxPixelCountExpression. The class stores the last two side by side without
 * relating or checking them.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IphoneClientImageCaching implements Serializable
{

    private static final long serialVersionUID = 3385000687838222607L;

    @SerializedName("Enabled")
    private boolean Enabled;
    
    /**
     * This stays 0 when the JSON key is absent, so a reader cannot tell a missing value from an
     * explicit zero.
     */
    @SerializedName("MaxPixelCount")
    private int mMaxPixelCount;
    
    @SerializedName("MaxPixelCountExpression")
    private String mMaxPixelCountExpression;

    public boolean getEnabled()
    {
        return Enabled;
    }

    public void setEnabled(boolean value)
    {
        Enabled = value;
    }

    public int getMaxPixelCount()
    {
        return mMaxPixelCount;
    }

    public void setMaxPixelCount(int mMaxPixelCount)
    {
        this.mMaxPixelCount = mMaxPixelCount;
    }

    public String getMaxPixelCountExpression()
    {
        return mMaxPixelCountExpression;
    }

    public void setMaxPixelCountExpression(String mMaxPixelCountExpression)
    {
        this.mMaxPixelCountExpression = mMaxPixelCountExpression;
    }
}

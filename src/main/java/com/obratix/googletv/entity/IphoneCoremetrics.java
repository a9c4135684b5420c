/*
 * Holds the settings that Gson parses from the "Coremetrics" JSON object: an on/off flag, a client
 * ID, two strings under Vn1 and Vn2, and a nested IphoneCoremetricsRequestServer. The accessors
 * just pass values through, so a missing key shows up as false, null or a null nested object.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IphoneCoremetrics implements Serializable
{
    private static final long serialVersionUID = -423161369168086550L;

    @SerializedName("Enabled")
    private boolean mEnabled;

    @SerializedName("ClientID")
    private String mClientID;

    @SerializedName("Vn1")
    private String mVn1;

    @SerializedName("Vn2")
    private String mVn2;

    /**
     * This stays null when RequestServer is absent, so its server getters must not be called
     * without a check.
     */
    @SerializedName("RequestServer")
    private IphoneCoremetricsRequestServer mRequestServer;

    public String getClientID()
    {
        return mClientID;
    }

    public void setClientID(String mClientID)
    {
        this.mClientID = mClientID;
    }

    public boolean getEnabled()
    {
        return mEnabled;
    }

    public void setEnabled(boolean mEnabled)
    {
        this.mEnabled = mEnabled;
    }

    public String getVn1()
    {
        return mVn1;
    }

    public void setVn1(String mVn1)
    {
        this.mVn1 = mVn1;
    }

    public String getVn2()
    {
        return mVn2;
    }

    public void setVn2(String mVn2)
    {
        this.mVn2 = mVn2;
    }

    public IphoneCoremetricsRequestServer getRequestServer()
    {
        return mRequestServer;
    }

    public void setRequestServer(IphoneCoremetricsRequestServer mRequestServer)
    {
        this.mRequestServer = mRequestServer;
    }

}

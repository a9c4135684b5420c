/*
 * Holds version settings parsed by Gson: a numeric device type, a list of version strings, the
 * client version, a store URL, a description, and two nested flag objects for push notification
 * and payment. The class only stores these values; it does not compare versions or check the
 * device type.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IphoneVersionControl implements Serializable
{
    private static final long serialVersionUID = 8626602937290750100L;

    @SerializedName("DeviceType")
    private int mDeviceType;

    /**
     * The getter returns the same list reference this object holds, so changes made through it
     * alter this object's state. The list is null when the key is absent.
     */
    @SerializedName("AvailableVersions")
    private List<String> mAvailableVersions;

    @SerializedName("ClientVersion")
    private String mClientVersion;

    @SerializedName("AppStoreURL")
    private String mAppStoreURL;

    @SerializedName("Description")
    private String mDescription;

    /**
     * PushNotification and PayPal each parse a small object with one Enable flag, and either stays
     * null when its key is missing.
     */
    @SerializedName("PushNotification")
    private PushNotificationConfiguration mPushNotification;

    @SerializedName("PayPal")
    private PayPalConfiguration mPayPal;

    public String getAppStoreURL()
    {
        return mAppStoreURL;
    }

    public void setAppStoreURL(String mAppStoreURL)
    {
        this.mAppStoreURL = mAppStoreURL;
    }

    public int getDeviceType()
    {
        return mDeviceType;
    }

    public void setDeviceType(int mDeviceType)
    {
        this.mDeviceType = mDeviceType;
    }

    public List<String> getAvailableVersions()
    {
        return mAvailableVersions;
    }

    public void setAvailableVersions(List<String> mAvailableVersions)
    {
        this.mAvailableVersions = mAvailableVersions;
    }

    public String getClientVersion()
    {
        return mClientVersion;
    }

    public void setClientVersion(String mClientVersion)
    {
        this.mClientVersion = mClientVersion;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }

    public PayPalConfiguration getPayPal()
    {
        return mPayPal;
    }

    public void setPayPal(PayPalConfiguration mPayPal)
    {
        this.mPayPal = mPayPal;
    }

    public PushNotificationConfiguration getPushNotification()
    {
        return mPushNotification;
    }

    public void setPushNotification(PushNotificationConfiguration mPushNotification)
    {
        this.mPushNotification = mPushNotification;
    }
}

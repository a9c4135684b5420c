/*
 * Gathers the client settings that Gson reads from one JSON object into six nested objects, one
 * per key: VersionControl, ImageCaching, Coremetrics, BarcodeScan, ServiceHost and ContactUs. Each
 * nested type declares its own field mappings, so a single Gson call on this class fills the whole
 * tree. A sub-object missing from the JSON stays null, so callers must check it before reading a
 * nested flag.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IphoneClientConfig implements Serializable
{
    private static final long serialVersionUID = 5510769715885070093L;
    @SerializedName("VersionControl")
    private IphoneVersionControl mVersionControl;
    @SerializedName("ImageCaching")
    private IphoneClientImageCaching mImageCaching;
    @SerializedName("Coremetrics")
    private IphoneCoremetrics mCoremetrics;
    /**
     * BarcodeScan holds just one flag. If its key is absent from the JSON, this reference is null
     * rather than a disabled object.
     */
    @SerializedName("BarcodeScan")
    private BarcodeScan mBarcodeScan;
    @SerializedName("ServiceHost")
    private IphoneServiceHost mServiceHost;
    @SerializedName("ContactUs")
    private ClientContactUs mContactUs;
    
    public IphoneVersionControl getVersionControl()
    {
        return mVersionControl;
    }
    public void setVersionControl(IphoneVersionControl mVersionControl)
    {
        this.mVersionControl = mVersionControl;
    }
    public IphoneClientImageCaching getImageCaching()
    {
        return mImageCaching;
    }
    public void setImageCaching(IphoneClientImageCaching mImageCaching)
    {
        this.mImageCaching = mImageCaching;
    }
    public IphoneCoremetrics getCoremetrics()
    {
        return mCoremetrics;
    }
    public void setCoremetrics(IphoneCoremetrics mCoremetrics)
    {
        this.mCoremetrics = mCoremetrics;
    }
    
    public BarcodeScan getBarcodeScan()
    {
        return mBarcodeScan;
    }
    public void setBarcodeScan(BarcodeScan mBarcodeScan)
    {
        this.mBarcodeScan = mBarcodeScan;
    }
    public IphoneServiceHost getServiceHost()
    {
        return mServiceHost;
    }
    public void setServiceHost(IphoneServiceHost mServiceHost)
    {
        this.mServiceHost = mServiceHost;
    }
    public ClientContactUs getContactUs()
    {
        return mContactUs;
    }
    public void setContactUs(ClientContactUs mContactUs)
    {
        this.mContactUs = mContactUs;
    }
    
    
}

/*
 * Holds two server address strings that Gson parses from the keys HttpServer and HttpsServer.
 */
package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IphoneCoremetricsRequestServer implements Serializable

{
    private static final long serialVersionUID = -9156710922965592453L;
    
    @SerializedName("HttpServer")
    private String mHttpServer;

    /**
     * The Java field and its accessors keep the spelling Htttps, but Gson still reads the JSON key
     * HttpsServer given here.
     */
    @SerializedName("HttpsServer")
    private String mHtttpsServer;

    public String getHttpServer()
    {
        return mHttpServer;
    }

    public void setHttpServer(String mHttpServer)
    {
        this.mHttpServer = mHttpServer;
    }

    public String getHtttpsServer()
    {
        return mHtttpsServer;
    }

    public void setHtttpsServer(String mHtttpsServer)
    {
        this.mHtttpsServer = mHtttpsServer;
    }
}

/*
 * Fetches home-screen content from RESTFUL_SERVICE_HOST_WWW with GET requests: daily deals,
 * several promotion modules and a client configuration. Each method builds a path with
 * Uri.Builder, calls the inherited get and maps the JSON straight onto an entity class with Gson.
 * The replies here are not read as ServiceResult envelopes, so no result code is checked and a
 * malformed reply surfaces as a Gson parse exception.
 */
package com.obratix.googletv.webservice;

import android.net.Uri;
import android.net.Uri.Builder;

import com.obratix.googletv.entity.IphoneClientConfig;
import com.obratix.googletv.entity.product.DailyDealsContentInfo;
import com.obratix.googletv.entity.product.PromotionModuleInfo;
import com.obratix.googletv.entity.product.ShellShockerInfo;
import com.obratix.googletv.entity.product.SpotlightInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

public class HomeService extends BaseService {

    /**
     * The page number becomes its own path segment, so page 3 requests /DailyDeals.egg/3. The
     * reply object is parsed directly into DailyDealsContentInfo.
     */
    public DailyDealsContentInfo getDailyDeals(int pageNumber) throws JsonParseException,
            IOException, ServiceException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        b.path("DailyDeals.egg");
        b.appendPath(String.valueOf(pageNumber));
        String url = b.build().toString();

        String jsonString = get(url, true);

        Gson gson = new Gson();
        return gson.fromJson(jsonString, DailyDealsContentInfo.class);
    }

    /**
     * Get ShellShockers info
     * 
     * @return List of ShellShockerInfo
     * @throws IOException
     * @throws JsonParseException
     * @throws ServiceException
     */
    public List<ShellShockerInfo> getShellShockerInfos() throws JsonParseException, IOException,
            ServiceException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        b.path("Promotions.egg");
        b.appendPath("ShellShockers");
        String url = b.build().toString();

        String jsonString = get(url, true);

        Gson gson = new Gson();
        // The reply is a bare JSON array, so a List TypeToken is needed for Gson to build
        // ShellShockerInfo elements.
        Type type = new TypeToken<List<ShellShockerInfo>>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Get Marketplace special info
     * 
     * @return Marketplace special promotion module info
     * @throws IOException
     * @throws JSONException
     * @throws ServiceException
     */
    public PromotionModuleInfo getMarketPlaceSpecials() throws JSONException, IOException,
            ServiceException {
        // Follows the same Promotions.egg pattern as the ShellShockers call, but the reply is a
        // single object read as PromotionModuleInfo.
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        b.path("Promotions.egg");
        b.appendPath("MarketplaceSpecials");
        String url = b.build().toString();
        Gson gson = new Gson();
        String jsonString = get(url, true);
        PromotionModuleInfo promotionModuleInfo = gson.fromJson(jsonString,
                PromotionModuleInfo.class);

        return promotionModuleInfo;
    }
    
    /**
     * Get SpotLight
     * @throws JSONException
     * @throws IOException
     * @throws ServiceException
     */
    public SpotlightInfo getSpotLight() throws JSONException, IOException, 
            ServiceException {
        // Reads /Promotions.egg/Spotlight into one SpotlightInfo object.
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        b.path("Promotions.egg");
        b.appendPath("Spotlight");
        String url = b.build().toString();
        Gson gson = new Gson();
        String jsonString = get(url, true);
        SpotlightInfo spotlightInfo = gson.fromJson(jsonString, SpotlightInfo.class);
        return spotlightInfo;
    }
    
    /**
     * Reads /configuration/iphoneclient into IphoneClientConfig. It is the only method here that
     * calls the one-argument get.
     */
    public IphoneClientConfig getVersionConfig() throws JSONException, IOException, ServiceException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        b.path("configuration");
        b.appendPath("iphoneclient");
        String url = b.build().toString();

        Gson gson = new Gson();
        String jsonString = get(url);
        IphoneClientConfig iphoneClientConfig = gson.fromJson(jsonString, IphoneClientConfig.class);

        return iphoneClientConfig;
    }
}

/*
 * Cart operations on the SSL host. Each method builds a fixed resource path with URL_EXTENSION,
 * serializes its argument to JSON with Gson, posts it through BaseService.post with the auth
 * header and visitor cookie, and maps the reply straight onto a message class. It skips the
 * ServiceResult envelope check, so a non-2xx status surfaces as ServiceException and transport
 * failures as IOException.
 */
package com.obratix.googletv.webservice;

import android.net.Uri;

import com.obratix.googletv.entity.cart.ShoppingCartMsg;
import com.obratix.googletv.entity.cart.UIShoppingCartDataInfo;
import com.obratix.googletv.entity.cart.UIShoppingDirectCheckoutMsg;
import com.obratix.googletv.entity.checkout.UICheckoutDataForIpad;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 购物车相关服务
 * 
 */
public class CartService extends BaseService {

    /**
     * 商品加入购物车，生成最新的购物车信息
     * 
     * @return 购物车信息
     * @throws JsonParseException
     * @throws IOException
     * @throws ServiceException
     */
    public ShoppingCartMsg generateCartInfo(UIShoppingCartDataInfo uiShoppingCartDataInfo) throws JsonParseException, IOException, ServiceException {
        Uri.Builder uriBuilder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        // path() replaces any path on the host with "ShoppingCart.egg".
        uriBuilder.path("ShoppingCart" + URL_EXTENSION);

        String actionPath = uriBuilder.build().toString();
        Gson gson = new Gson();
        String jsonString = gson.toJson(uiShoppingCartDataInfo);
        String response = post(actionPath, jsonString);
        // An empty response body makes Gson return null here.
        return gson.fromJson(response, ShoppingCartMsg.class);
    }
        
    /**
     * 购物车去结算服务
     * 
     * @param cartInfo
     *            结算信息
     * @return 去结算的返回信息
     * @throws JSONException
     * @throws IOException
     * @throws ServiceException
     */
    public UIShoppingDirectCheckoutMsg goCheckout(UICheckoutDataForIpad cartInfo) throws JSONException, IOException, ServiceException {
        // Follows the same flow as generateCartInfo, posting to the "ShoppingCartIsDirectCheckout"
        // resource instead.
        Uri.Builder uriBuilder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        uriBuilder.path("ShoppingCartIsDirectCheckout" + URL_EXTENSION);

        String actionPath = uriBuilder.build().toString();
        Gson gson = new Gson();
        String jsonString = gson.toJson(cartInfo);
        String response = post(actionPath, jsonString);
        UIShoppingDirectCheckoutMsg returnInfo = gson.fromJson(response, UIShoppingDirectCheckoutMsg.class);
        return returnInfo;
    }
}

/*
 * Handles login, registration, wish lists, feedback and server-name lookups. Most methods go to
 * RESTFUL_SERVICE_HOST_SSL with JSON bodies and pass the ServiceResult reply to the inherited
 * processServiceResult, casting its return to the body type named in the TypeToken. Login instead
 * sends a form-style body through the three-argument post. sendFeedback and the two server-name
 * lookups parse the reply directly into an entity, without an envelope or code check. The
 * server-name lookup is done once per host so each can be queried separately.
 */
package com.obratix.googletv.webservice;

import android.net.Uri;
import android.net.Uri.Builder;

import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.ServiceResult;
import com.obratix.googletv.entity.myaccount.CustomerLoginInfo;
import com.obratix.googletv.entity.myaccount.CustomerRegisterInfo;
import com.obratix.googletv.entity.myaccount.FeedBackServiceResult;
import com.obratix.googletv.entity.myaccount.LoginResultInfo;
import com.obratix.googletv.entity.myaccount.ServerNameInfo;
import com.obratix.googletv.entity.myaccount.ShoppingLoginResultInfo;
import com.obratix.googletv.entity.wishlist.WishListAddProductInfo;
import com.obratix.googletv.entity.wishlist.WishListDetailInfo;
import com.obratix.googletv.entity.wishlist.WishListMasterInfo;
import com.obratix.googletv.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class MyAccountService extends BaseService {
    
    /**
     * Fills the userName=%s&password=%s template with values passed through StringUtil.encodeURL,
     * so the body is form-style text rather than JSON. The reply's body is read as
     * LoginResultInfo.
     */
    public LoginResultInfo login(CustomerLoginInfo loginInfo) throws IOException, JsonParseException, ServiceException, BizException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Login.egg");
        
        String url = b.build().toString();
        String body = String.format("userName=%s&password=%s", 
                StringUtil.encodeURL(loginInfo.getLoginName()), 
                StringUtil.encodeURL(loginInfo.getPassword()));
        
        String resultJson = post(url, body, true);
        
        Type type = new TypeToken<ServiceResult<LoginResultInfo>>(){}.getType();
        LoginResultInfo result = (LoginResultInfo) processServiceResult(resultJson, type);
        
        return result;    	
    }
    
    
    /**
     * Takes the same CustomerLoginInfo as login, but serializes the whole object to JSON and posts
     * it to ShoppingLogin.egg. The result is a ShoppingLoginResultInfo.
     */
    public ShoppingLoginResultInfo shoppingLogin(CustomerLoginInfo loginInfo) throws IOException, JsonParseException, ServiceException, BizException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("ShoppingLogin.egg");
        
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(loginInfo);
        
        String resultJson = post(url, body);
        
        Type type = new TypeToken<ServiceResult<ShoppingLoginResultInfo>>(){}.getType();
        ShoppingLoginResultInfo result = (ShoppingLoginResultInfo) processServiceResult(resultJson, type);
        
        return result;
    }
    
    /**
     * Posts the registration data as JSON to /Register.egg/Quick. The reply body has the same
     * LoginResultInfo type that login returns.
     */
    public LoginResultInfo register(CustomerRegisterInfo registerInfo) throws IOException, JsonParseException, ServiceException, BizException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Register.egg/Quick");
        
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(registerInfo);
        
        String resultJson = post(url, body);
        
        Type type = new TypeToken<ServiceResult<LoginResultInfo>>(){}.getType();
        LoginResultInfo result = (LoginResultInfo) processServiceResult(resultJson, type);
        
        return result;    	
    }
    
    /**
     * Sends everything as query parameters. Customer 42 gives
     * /WishList.egg?customerNumber=42&isShowAllWishList=true&sortField=&sortOrder=, so the two
     * sort parameters are always present with empty values.
     */
    public List<WishListMasterInfo> getWishListMasterList(int customerNumber) throws IOException, JsonParseException, ServiceException, BizException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("WishList.egg");        
        b.appendQueryParameter("customerNumber", String.valueOf(customerNumber));
        b.appendQueryParameter("isShowAllWishList", "true");
        b.appendQueryParameter("sortField", "");
        b.appendQueryParameter("sortOrder", "");
        
        String resultJson = get(b.build().toString(), true);
        
        Type type = new TypeToken<ServiceResult<List<WishListMasterInfo>>>(){}.getType();
        List<WishListMasterInfo> result = (List<WishListMasterInfo>) processServiceResult(resultJson, type);
        
        return result;
    }
    
    /**
     * Customer 42, list 5 and page 2 give
     * /WishList.egg/Detail?customerNumber=42&wishListNumber=5&pageNumber=2&viewType=, and the
     * reply's body is read as WishListDetailInfo.
     */
    public WishListDetailInfo getWishListDetailInfo(int customerNumber, int wishListNumber, int pageNumber) throws IOException, JsonParseException, ServiceException, BizException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("WishList.egg/Detail");        
        b.appendQueryParameter("customerNumber", String.valueOf(customerNumber));
        b.appendQueryParameter("wishListNumber", String.valueOf(wishListNumber));
        b.appendQueryParameter("pageNumber", String.valueOf(pageNumber));
        b.appendQueryParameter("viewType", "");
        
        String resultJson = get(b.build().toString(), true);
        
        Type type = new TypeToken<ServiceResult<WishListDetailInfo>>(){}.getType();
        WishListDetailInfo result = (WishListDetailInfo) processServiceResult(resultJson, type);
        
        return result;
    }
    
    /**
     * Posts the item description as JSON to /WishList.egg/Items/Add. The Boolean body from
     * processServiceResult is unboxed into the primitive return value.
     */
    public boolean addProductToWishlist(WishListAddProductInfo addProductInfo) throws IOException, JsonParseException, ServiceException, BizException
    {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("WishList.egg/Items/Add");
        
        String url = b.build().toString();
        
        Gson gson = new Gson();
        String body = gson.toJson(addProductInfo);
        
        String resultJson = post(url, body);
        
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(resultJson, type);
        
        return result;
    }
    
    /**
     * Post the feedback info
     * @param content
     */
    public FeedBackServiceResult sendFeedback(String content) throws IOException, JsonParseException, ServiceException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        // The leading slash gives the same absolute path /FeedBack.egg that the builder would
        // produce without it.
        b.path("/FeedBack.egg");
        String url = b.build().toString();
        Gson gson = new Gson();

        // gson.toJson on a String yields a quoted JSON string literal, so the text hello is sent
        // as "hello" with the quotes, and inner quotes are escaped.
        String jsonString = post(url, gson.toJson(content));

        // The reply is mapped straight onto FeedBackServiceResult rather than being unwrapped by
        // processServiceResult.
        FeedBackServiceResult result = gson.fromJson(jsonString, FeedBackServiceResult.class);

        return result;
    }
    
    /**
     * Get www server name info
     */
    public ServerNameInfo getWWWServerName() throws IOException, JsonParseException, ServiceException {
        
        // Asks the WWW host for its server name at /Server.egg and parses the reply directly into
        // ServerNameInfo.
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
        b.path("/Server.egg");
        String url = b.build().toString();

        Gson gson = new Gson();
        String jsonString = get(url);
        ServerNameInfo serverNameInfo = gson.fromJson(jsonString, ServerNameInfo.class);

        return serverNameInfo;

    }
    
    /**
     * Get ssl server name info
     */
    public ServerNameInfo getSSLServerName() throws IOException, JsonParseException, ServiceException {
        
        // Requests the same /Server.egg path as getWWWServerName, but on the SSL host, so the two
        // answers can differ.
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("/Server.egg");
        String url = b.build().toString();

        Gson gson = new Gson();
        String jsonString = get(url);
        ServerNameInfo serverNameInfo = gson.fromJson(jsonString, ServerNameInfo.class);

        return serverNameInfo;
    }

}

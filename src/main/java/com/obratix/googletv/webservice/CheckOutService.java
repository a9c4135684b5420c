/*
 * Wraps the checkout, order, address, credit-card and purchase-history calls of a REST back end
 * reached through RESTFUL_SERVICE_HOST_SSL. Every method builds its URL with Uri.Builder, turns
 * any request object into JSON with Gson, sends it through the inherited post or get, and maps the
 * JSON reply onto a typed value. Replies arrive wrapped in a ServiceResult whose code "000" marks
 * success. Some methods check that code themselves and throw BizException, most hand the reply to
 * the inherited processServiceResult, and the two default-setting methods only compare the code.
 * Each method creates its own builder and Gson instance and keeps no fields in this class.
 */
package com.obratix.googletv.webservice;

import android.net.Uri;
import android.net.Uri.Builder;

import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.ServiceResult;
import com.obratix.googletv.entity.checkout.UIAddressInfo;
import com.obratix.googletv.entity.checkout.UICheckoutDataForIpad;
import com.obratix.googletv.entity.checkout.UICheckoutInfo;
import com.obratix.googletv.entity.checkout.UICheckoutResult;
import com.obratix.googletv.entity.checkout.UICreditCardPaymentInfo;
import com.obratix.googletv.entity.checkout.UIThankyouInfo;
import com.obratix.googletv.entity.purchased.PurchasedRequestData;
import com.obratix.googletv.entity.purchased.PurchasedResponseData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONException;

/**
 * Get checkout information
 * 
 */
public class CheckOutService extends BaseService {

    /**
     * Posts the checkout data as JSON to checkoutforipad.egg and returns the whole ServiceResult
     * envelope. Unlike placeOrder, it does not check the result code itself, so the caller must
     * read getCode and getBody.
     */
    public ServiceResult<UICheckoutInfo> checkout(UICheckoutDataForIpad checkoutDataForIpad)
            throws JSONException, IOException, ServiceException, BizException{
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        // path() replaces any path already in the host value, and the builder makes it absolute,
        // so the URL ends in /checkoutforipad.egg.
        b.path("checkoutforipad.egg");
        
        String url = b.build().toString();

        Gson gson = new Gson();
        String body = gson.toJson(checkoutDataForIpad);

        String jsonString = post(url, body);

        ServiceResult<UICheckoutInfo> result = null;
        try {            
            // The anonymous TypeToken subclass keeps the generic argument at run time. Because of
            // it, Gson builds the envelope's body as a UICheckoutInfo rather than a generic map.
            // Every other TypeToken in these services relies on the same mechanism.
            Type type = new TypeToken<ServiceResult<UICheckoutInfo>>() {
            }.getType();
            result = gson.fromJson(jsonString, type);
        } catch (JsonParseException ex) {
            // unparsable response: return null
        }

        return result;
    }

    /**
     * Place order
     * 
     * @param checkoutDataForIpad
     *            The checkout data
     * @return The checkout result
     */
    public UICheckoutResult placeOrder(UICheckoutDataForIpad checkoutDataForIpad) throws JSONException,
            IOException, ServiceException, BizException {
        // Sends the same JSON request shape as checkout, but to ordersforipad.egg, and it unwraps
        // the envelope. A code other than "000" becomes a BizException carrying the server's code
        // and description; otherwise the body is returned.
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("ordersforipad.egg");
        
        String url = b.build().toString();

        Gson gson = new Gson();
        String body = gson.toJson(checkoutDataForIpad);

        String jsonString = post(url, body);

        ServiceResult<UICheckoutResult> result = null;
        
        // A parse failure is swallowed and leaves result null, which skips the code check below.
        try {            
            Type type = new TypeToken<ServiceResult<UICheckoutResult>>() {
            }.getType();
            result = gson.fromJson(jsonString, type);
        } catch (JsonParseException ex) {
            
        }

        // Only the exact string "000" counts as success; a reply with code "101", for example, is
        // thrown as BizException("101", its description).
        if(result != null 
                && !result.getCode().equals("000")) {
            throw new BizException(result.getCode(), result.getDescription());
        }
        
        return result.getBody();
    }
    
    /**
     * Get checkout thankyou info 
     * @param sessionID
     */
    public UIThankyouInfo thankyou(String sessionID) throws JSONException, IOException, ServiceException, BizException{
        // Reads the thank-you data with a GET that carries the session in the query string. For
        // sessionID "abc" the URL ends in /checkout.egg/thankyou?sessionID=abc. The reply is
        // unwrapped with the same "000" rule as placeOrder.
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("checkout.egg");
        // appendPath adds a separate, encoded segment after the path set on the line above.
        b.appendPath("thankyou");   
        // The builder percent-encodes the value, so session IDs containing reserved characters
        // stay inside this one parameter.
        b.appendQueryParameter("sessionID", sessionID);
        
        String url = b.build().toString();

        Gson gson = new Gson();

        String jsonString = get(url);

        ServiceResult<UIThankyouInfo> result = null;
        try {            
            Type type = new TypeToken<ServiceResult<UIThankyouInfo>>() {
            }.getType();
            result = gson.fromJson(jsonString, type);
        } catch (JsonParseException ex) {
        }

        if(result != null 
                && !result.getCode().equals("000")) {
            throw new BizException(result.getCode(), result.getDescription());
        }
        
        return result.getBody();
    }
    
    /**
     * The customer number is concatenated into the path, so 42 gives
     * /Customers/42/ShippingAddresses.egg. Checking the envelope and extracting the body are left
     * to processServiceResult.
     */
    public List<UIAddressInfo> getShippingAddressList(int customerNumber) throws IOException, JsonParseException, ServiceException, BizException {
        Builder  builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        builder.path("Customers/" + customerNumber + "/ShippingAddresses.egg");
        String url =  builder.build().toString();

        String responseJson = get(url, false);
        Type type = new TypeToken<ServiceResult<List<UIAddressInfo>>>(){}.getType();
        // The cast is unchecked and must name the same body type as the TypeToken above, or a
        // ClassCastException appears where the list is used.
        List<UIAddressInfo> result = (List<UIAddressInfo>) processServiceResult(responseJson, type);
        return result;
    }
    
    /**
     * Posts the full address object as JSON to the remove endpoint and returns the Boolean body
     * that processServiceResult extracts.
     */
    public Boolean deleteShippingAddress(int customerNumber, UIAddressInfo address) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/ShippingAddresses.egg/remove");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(address);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    /**
     * The address ID becomes the last path segment and the POST body is empty. Customer 42 and
     * address 7 give /Customers/42/ShippingAddresses.egg/default/7.
     */
    public Boolean setDefaultShippingAddress(int customerNumber, int addressID) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/ShippingAddresses.egg/default/" + addressID);
        String url = b.build().toString();
        String body = "";

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        // The reply is parsed here directly instead of through processServiceResult. The Boolean
        // token's result is held as ServiceResult<Object> because only the code is read.
        ServiceResult<Object> result = new Gson().fromJson(jsonString, type);
        // Returns true only when the code is "000", in any letter case. A failure code yields
        // false rather than a BizException.
        return result.getCode().equalsIgnoreCase("000");
    }
    
    /**
     * Follows the same pattern as deleteShippingAddress, with the add segment: post the address as
     * JSON, then return the Boolean body from processServiceResult.
     */
    public Boolean AddShippingAddress(int customerNumber, UIAddressInfo address) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/ShippingAddresses.egg/add");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(address);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    /**
     * Identical to AddShippingAddress except for the final update path segment.
     */
    public Boolean EditShippingAddress(int customerNumber, UIAddressInfo address) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/ShippingAddresses.egg/update");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(address);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    /**
     * Posts to one endpoint, /Customers/{n}/BillingAddress.egg/, whose trailing slash is kept in
     * the URL. The same request serves whether or not a billing address already exists.
     */
    public Boolean AddOrEditBillingAddress(int customerNumber, UIAddressInfo address) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/BillingAddress.egg/");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(address);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    
    /**
     * Lists the stored cards from /Customers/{n}/CreditCards.egg. It uses the one-argument get,
     * whereas getShippingAddressList passes false as a second argument.
     */
    public List<UICreditCardPaymentInfo> getPaymentMethodList(int customerNumber) throws IOException, JsonParseException, ServiceException, BizException {
        Builder  builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        builder.path("Customers/" + customerNumber + "/CreditCards.egg");
        String url = builder.build().toString();
        String responseJson = get(url);
        Type type = new TypeToken<ServiceResult<List<UICreditCardPaymentInfo>>>(){}.getType();
        List<UICreditCardPaymentInfo> result = (List<UICreditCardPaymentInfo>) processServiceResult(responseJson, type);
        return result;
    }
    
    /**
     * Posts the card object as JSON to the remove endpoint. Like the three following card methods,
     * it mirrors the shipping-address calls under CreditCards.egg.
     */
    public Boolean deletePaymentMethod(int customerNumber, UICreditCardPaymentInfo paymentInfo) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/CreditCards.egg/remove");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(paymentInfo);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    /**
     * Posts the card as JSON to CreditCards.egg/add and returns the Boolean body.
     */
    public Boolean AddPaymentMethod(int customerNumber, UICreditCardPaymentInfo paymentInfo) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/CreditCards.egg/add");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(paymentInfo);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    /**
     * Posts the card as JSON to CreditCards.egg/update and returns the Boolean body.
     */
    public Boolean EditPaymentMethod(int customerNumber, UICreditCardPaymentInfo paymentInfo) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/CreditCards.egg/update");
        String url = b.build().toString();
        Gson gson = new Gson();
        String body = gson.toJson(paymentInfo);

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        Boolean result = (Boolean) processServiceResult(jsonString, type);
        return result;
    }
    
    /**
     * The transaction number picks the card in the path, so customer 42 and number 1001 give
     * /Customers/42/CreditCards.egg/default/1001. Like setDefaultShippingAddress, it reports
     * success only by comparing the code with "000".
     */
    public Boolean setDefaultPaymentMethod(int customerNumber, int transactionNumber) throws MalformedURLException, IOException, ServiceException, JsonParseException, BizException {
        Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
        b.path("Customers/" + customerNumber + "/CreditCards.egg/default/" + transactionNumber);
        String url = b.build().toString();
        String body = "";

        String jsonString = post(url, body);
        Type type = new TypeToken<ServiceResult<Boolean>>(){}.getType();
        ServiceResult<Object> result = new Gson().fromJson(jsonString, type);
        return result.getCode().equalsIgnoreCase("000");
    }
    
    /**
     * Get Purchase Product
     * @param purchasedRequestData  the purchase query model
     */
    public PurchasedResponseData getPurchased(PurchasedRequestData purchasedRequestData)
    	throws JSONException, IOException, ServiceException, BizException {
    	 // Posts the query model as JSON to /MyAccount.egg/PurchaseProducts. It unwraps the
    	 // envelope by hand in the same way as placeOrder and thankyou.
    	 Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
    	 b.path("MyAccount.egg");
         b.appendPath("PurchaseProducts");
         String url = b.build().toString();
         Gson gson = new Gson();
         String body = gson.toJson(purchasedRequestData);
         
         String jsonString = post(url, body);
         
         ServiceResult<PurchasedResponseData> result = null;
         try {            
             Type type = new TypeToken<ServiceResult<PurchasedResponseData>>() {
             }.getType();
             result = gson.fromJson(jsonString, type);
         } catch (JsonParseException ex) {
         }

         // Any code other than exactly "000" is thrown as BizException with the server's code and
         // description.
         if(result != null 
                 && !result.getCode().equals("000")) {
             throw new BizException(result.getCode(), result.getDescription());
         }
         
         return result.getBody();
    }

}

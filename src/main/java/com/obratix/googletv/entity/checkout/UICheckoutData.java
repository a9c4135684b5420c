/*
 * Holds the inputs for a checkout request in one serializable object: zip code, customer number,
 * session ID, CVV2 code, promotion codes, product items, default shipping methods per order, a
 * rush selection flag and a pay terms code. Each accessor is a final getter or setter that stores
 * or returns the value as given, with no validation.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;
import java.util.ArrayList;

public class UICheckoutData implements Serializable {
	private static final long serialVersionUID = 7932410325453553361L;
	private String ZipCode;
    public final String getZipCode() {
        return ZipCode;
    }
    public final void setZipCode(String value) {
        ZipCode = value;
    }

    private int CustomerNumber;
    public final int getCustomerNumber() {
        return CustomerNumber;
    }
    public final void setCustomerNumber(int value) {
        CustomerNumber = value;
    }

    private String SessionID;
    public final String getSessionID() {
        return SessionID;
    }
    public final void setSessionID(String value) {
        SessionID = value;
    }

    private String CVV2Code;
    public final String getCVV2Code() {
    	return CVV2Code;
    }
    public final void setCVV2Code(String value) {
    	CVV2Code = value;
    }

    /**
     * There is no constructor, so all three lists stay null until their setters run; setters keep
     * the caller's list reference and getters return it, so changes made on either side show up in
     * this object.
     */
    private ArrayList<String> PromotionCodeList;
    public final ArrayList<String> getPromotionCodeList() {
        return PromotionCodeList;
    }
    public final void setPromotionCodeList(ArrayList<String> value) {
        PromotionCodeList = value;
    }

    private ArrayList<UIProductItem> ItemList;
    public final ArrayList<UIProductItem> getItemList() {
    	return ItemList;
    }
    public final void setItemList(ArrayList<UIProductItem> value) {
        ItemList = value;
    }

    private ArrayList<UIOrderDefaultShippingMethodInfo> OrderDefaultShippingMethodInfoList;
    public final ArrayList<UIOrderDefaultShippingMethodInfo> getOrderDefaultShippingMethodInfoList() {
        return OrderDefaultShippingMethodInfoList;
    }
    public final void setOrderDefaultShippingMethodInfoList(ArrayList<UIOrderDefaultShippingMethodInfo> value) {
        OrderDefaultShippingMethodInfoList = value;
    }

    /**
     * Starts false, so a rush order counts as not selected unless the setter is called with true.
     */
    private boolean IsSelectedRush;
    public final boolean getIsSelectedRush() {
        return IsSelectedRush;
    }
    public final void setIsSelectedRush(boolean value) {
        IsSelectedRush = value; 
    }

    private String PaytermsCode;
    
	public final String getPaytermsCode() {
		return PaytermsCode;
	}
	
	public final void setPaytermsCode(String paytermsCode) {
		PaytermsCode = paytermsCode;
	}
    
}

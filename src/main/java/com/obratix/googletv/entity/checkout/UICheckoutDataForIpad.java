/*
 * Holds checkout request inputs much like UICheckoutData, but its items are UIShoppingCartUnitInfo
 * entries, its promotion codes are typed as any List, and it has no pay terms code. Each accessor
 * is a final getter or setter that stores or returns the value unchanged; CustomerNumber starts at
 * 0 and IsSelectedRush at false until set.
 */
package com.obratix.googletv.entity.checkout;

import com.obratix.googletv.entity.cart.UIShoppingCartUnitInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UICheckoutDataForIpad implements Serializable{
	private static final long serialVersionUID = -1332239146957936492L;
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
     * Typed as List rather than ArrayList, so any List implementation can be passed in, including
     * an unmodifiable one, which would throw if a caller later adds to it through the getter.
     */
    private List<String> PromotionCodeList;
    public final List<String> getPromotionCodeList() {
        return PromotionCodeList;
    }
    public final void setPromotionCodeList(List<String> value) {
        PromotionCodeList = value;
    }

    /**
     * Stored and returned by reference with no copy, and null until setItemList runs, since no
     * constructor creates the list.
     */
    private ArrayList<UIShoppingCartUnitInfo> ItemList;
    public final ArrayList<UIShoppingCartUnitInfo> getItemList() {
    	return ItemList;
    }
    public final void setItemList(ArrayList<UIShoppingCartUnitInfo> value) {
        ItemList = value;
    }

    private ArrayList<UIOrderDefaultShippingMethodInfo> OrderDefaultShippingMethodInfoList;
    public final ArrayList<UIOrderDefaultShippingMethodInfo> getOrderDefaultShippingMethodInfoList() {
        return OrderDefaultShippingMethodInfoList;
    }
    public final void setOrderDefaultShippingMethodInfoList(ArrayList<UIOrderDefaultShippingMethodInfo> value) {
        OrderDefaultShippingMethodInfoList = value;
    }

    private boolean IsSelectedRush;
    public final boolean getIsSelectedRush() {
        return IsSelectedRush;
    }
    public final void setIsSelectedRush(boolean value) {
        IsSelectedRush = value; 
    }
}

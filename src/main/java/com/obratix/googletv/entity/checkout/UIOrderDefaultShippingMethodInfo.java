/*
 * Records a default shipping method together with OrderItemType and OrderType numbers, a SellerID
 * and three flags: IsSamDayOrder, IsMaunalMehtod and IsEggSaverOrder. UICheckoutData and
 * UICheckoutDataForIpad hold lists of it, and each accessor stores or returns the value unchanged.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIOrderDefaultShippingMethodInfo implements Serializable {
	private static final long serialVersionUID = -8353774356266856696L;
	/**
	 * OrderItemType and OrderType both start at 0 and accept any int; the class defines no valid
	 * range or meaning for either.
	 */
	int OrderItemType;
    public final int getOrderItemType() {
        return OrderItemType;
    }

    public final void setOrderItemType(int value) {
    	OrderItemType = value;
    }

    String DefaultShippingMethod;
    public final String getDefaultShippingMethod() {
        return DefaultShippingMethod;
    }

    public final void setDefaultShippingMethod(String value) {
        DefaultShippingMethod = value;
    }

    boolean IsSamDayOrder;
    public final boolean getIsSamDayOrder() {
        return IsSamDayOrder;
    }
    
    public final void setIsSamDayOrder(boolean value) {
    	IsSamDayOrder = value;
    }
    
    boolean IsMaunalMehtod;
    public final boolean getIsMaunalMehtod() {
    	return IsMaunalMehtod;
    }
    public final void setIsMaunalMehtod(boolean value) {
    	IsMaunalMehtod = value;
    }

    String SellerID;
    public final String getSellerID() {
    	return SellerID;
    }
    public final void setSellerID(String value) {
    	SellerID = value;
    }

    int OrderType;
    public final int getOrderType() {
    	return OrderType;
    }
    public final void setOrderType(int value) {
    	OrderType = value;
    }

    /**
     * Starts false, like the other two flags, until its setter runs.
     */
    boolean IsEggSaverOrder;
    public final boolean getIsEggSaverOrder() {
    	return IsEggSaverOrder;
    }
    public final void setIsEggSaverOrder(boolean value) {
    	IsEggSaverOrder = value;
    }
}

/*
 * Extends the order summary type with the customer's shipping and billing addresses, card payment
 * details, a list of tracking records and a flag for a shipping promotion message. The parent
 * class is Serializable too, so serializing one of these writes the inherited order fields along
 * with these. Each referenced type must be serializable whenever its field is non-null.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;
import java.util.ArrayList;

public class UIOrderDetailInfo extends UIOrderInfo implements Serializable {
    private static final long serialVersionUID = -2207779276916188828L;

    UIAddressInfo CustomerShippingInfo;
    UIAddressInfo CustomerBillingInfo;
    UICreditCardPaymentInfo CustomerCreditCardInfo;
    /**
     * The setter stores the caller's list itself, so changes made later through either reference
     * show up in this object.
     */
    ArrayList<UIOrderTrackInfo> OrderTrackInfoList;
    boolean IsShowShippingPromotionMessage;

    public final UIAddressInfo getCustomerShippingInfo() {
        return CustomerShippingInfo;
    }

    public final void setCustomerShippingInfo(UIAddressInfo value) {
        CustomerShippingInfo = value;
    }

    public final UIAddressInfo getCustomerBillingInfo() {
        return CustomerBillingInfo;
    }

    public final void setCustomerBillingInfo(UIAddressInfo value) {
        CustomerBillingInfo = value;
    }

    public final UICreditCardPaymentInfo getCustomerCreditCardInfo() {
        return CustomerCreditCardInfo;
    }

    public final void setCustomerCreditCardInfo(UICreditCardPaymentInfo value) {
        CustomerCreditCardInfo = value;
    }

    public final ArrayList<UIOrderTrackInfo> getOrderTrackInfoList() {
        return OrderTrackInfoList;
    }

    public final void setOrderTrackInfoList(ArrayList<UIOrderTrackInfo> value) {
        OrderTrackInfoList = value;
    }

    public final boolean getIsShowShippingPromotionMessage() {
        return IsShowShippingPromotionMessage;
    }

    public final void setIsShowShippingPromotionMessage(boolean value) {
        IsShowShippingPromotionMessage = value;
    }
}

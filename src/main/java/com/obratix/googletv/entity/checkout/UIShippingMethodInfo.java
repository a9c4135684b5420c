/*
 * Describes one shipping option that an order can list: code, name, charge and fee text, two flags
 * and a seller ID. UIOrderInfo holds these in its ShippingMethodInfoList.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIShippingMethodInfo implements Serializable {
    private static final long serialVersionUID = -7749602659925954492L;

    String Code;
    String Name;
    String ShippingChargeInfo;
    String BrokerFeeInfo;
    /**
     * IsDefault is stored per object, so nothing stops two entries in one list from both being
     * default, or none of them.
     */
    boolean IsDefault;
    boolean IsSamDayOrder;
    /**
     * The accessor is getSellerID, spelled differently from getSellerId in UISellerInfo, and the
     * two are not linked.
     */
    String SellerID;

    public final String getCode() {
        return Code;
    }

    public final void setCode(String value) {
        Code = value;
    }

    public final String getName() {
        return Name;
    }

    public final void setName(String value) {
        Name = value;
    }

    public final String getShippingChargeInfo() {
        return ShippingChargeInfo;
    }

    public final void setShippingChargeInfo(String value) {
        ShippingChargeInfo = value;
    }

    public final String getBrokerFeeInfo() {
        return BrokerFeeInfo;
    }

    public final void setBrokerFeeInfo(String value) {
        BrokerFeeInfo = value;
    }

    public final boolean getIsDefault() {
        return IsDefault;
    }

    public final void setIsDefault(boolean value) {
        IsDefault = value;
    }

    public final boolean getIsSamDayOrder() {
        return IsSamDayOrder;
    }

    public final void setIsSamDayOrder(boolean value) {
        IsSamDayOrder = value;
    }

    public final String getSellerID() {
        return SellerID;
    }

    public final void setSellerID(String value) {
        SellerID = value;
    }
}

/*
 * Identifies a seller by ID and name, both strings that start null; order and order-item objects
 * each hold their own instance.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UISellerInfo implements Serializable {
    private static final long serialVersionUID = -3778471419296405111L;

    String SellerId;
    String SellerName;

    public final String getSellerId() {
        return SellerId;
    }

    public final void setSellerId(String value) {
        SellerId = value;
    }

    public final String getSellerName() {
        return SellerName;
    }

    public final void setSellerName(String value) {
        SellerName = value;
    }
}

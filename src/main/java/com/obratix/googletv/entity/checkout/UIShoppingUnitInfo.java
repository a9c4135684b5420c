/*
 * Describes a shopping unit with the same item number, related item number and quantity as a cart
 * buy item, plus two integer codes for group type and sale type whose meanings are not defined
 * here. Every setter stores its argument as is.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

//UIShoppingUnitInfo.java
public class UIShoppingUnitInfo implements Serializable {
    private static final long serialVersionUID = -5505243872356641381L;

    /**
     * Stays 0 until set, so an unset group type reads the same as an explicit 0; the same holds
     * for quantity and sale type.
     */
    int ItemGroupType;

    public final int getItemGroupType() {
        return ItemGroupType;
    }

    public final void setItemGroupType(int value) {
        ItemGroupType = value;
    }

    String ItemNumber;

    public final String getItemNumber() {
        return ItemNumber;
    }

    public final void setItemNumber(String value) {
        ItemNumber = value;
    }

    int Quantity;

    public final int getQuantity() {
        return Quantity;
    }

    public final void setQuantity(int value) {
        Quantity = value;
    }

    String RelatedItemNumber;

    public final String getRelatedItemNumber() {
        return RelatedItemNumber;
    }

    public final void setRelatedItemNumber(String value) {
        RelatedItemNumber = value;
    }

    int SaleType;

    public final int getSaleType() {
        return SaleType;
    }

    public final void setSaleType(int value) {
        SaleType = value;
    }
}

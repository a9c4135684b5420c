/*
 * Carries one cart line: an item number, a related item number and an integer quantity. The
 * setters store values unchanged, so zero or negative quantities and null strings are accepted as
 * they are.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

//UIShoppingCartBuyItem.java
public class UIShoppingCartBuyItem implements Serializable {

    private static final long serialVersionUID = 4540300756254224001L;
    String ItemNumber;

    public final String getItemNumber() {
        return ItemNumber;
    }

    public final void setItemNumber(String value) {
        ItemNumber = value;
    }

    String RelatedItemNumber;

    public final String getRelatedItemNumber() {
        return RelatedItemNumber;
    }

    public final void setRelatedItemNumber(String value) {
        RelatedItemNumber = value;
    }

    int Quantity;

    public final int getQuantity() {
        return Quantity;
    }

    public final void setQuantity(int value) {
        Quantity = value;
    }
}

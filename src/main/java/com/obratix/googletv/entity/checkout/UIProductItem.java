/*
 * Pairs an item number with a quantity; the quantity is an unchecked int that starts at 0, and the
 * item number starts null.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIProductItem implements Serializable {
    private static final long serialVersionUID = 5911496198937455634L;

    String ItemNumber;
    int Quantity;

    public final String getItemNumber() {
        return ItemNumber;
    }

    public final void setItemNumber(String value) {
        ItemNumber = value;
    }

    public final int getQuantity() {
        return Quantity;
    }

    public final void setQuantity(int value) {
        Quantity = value;
    }
}

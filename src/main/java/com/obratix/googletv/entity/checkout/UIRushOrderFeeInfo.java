/*
 * Holds a fee amount, an identifier string, a shipping-time string, and a flag and message text
 * for each of two forms, free and charged. All accessors store and return values as given.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;
import java.math.BigDecimal;

public class UIRushOrderFeeInfo implements Serializable {
    private static final long serialVersionUID = 3694899768055864478L;

    String AdjustShippingTime;
    /**
     * Zero rather than null on a new instance.
     */
    BigDecimal Fee = new BigDecimal(0);
    /**
     * Starts as a new empty String, so getGuid returns non-null until a caller sets null.
     */
    String Guid = new String();
    /**
     * The two flags are independent booleans, both false at first; nothing stops both being true,
     * and neither changes Fee.
     */
    boolean IsFreeRushOrder;
    boolean IsChargedRushOrder;
    String FreeRushOrderText;
    String ChargedRushOrderText;

    public final String getAdjustShippingTime() {
        return AdjustShippingTime;
    }

    public final void setAdjustShippingTime(String value) {
        AdjustShippingTime = value;
    }

    public final BigDecimal getFee() {
        return Fee;
    }

    public final void setFee(BigDecimal value) {
        Fee = value;
    }

    public final String getGuid() {
        return Guid;
    }

    public final void setGuid(String value) {
        Guid = value;
    }

    public final boolean getIsFreeRushOrder() {
        return IsFreeRushOrder;
    }

    public final void setIsFreeRushOrder(boolean value) {
        IsFreeRushOrder = value;
    }

    public final boolean getIsChargedRushOrder() {
        return IsChargedRushOrder;
    }

    public final void setIsChargedRushOrder(boolean value) {
        IsChargedRushOrder = value;
    }

    public final String getFreeRushOrderText() {
        return FreeRushOrderText;
    }

    public final void setFreeRushOrderText(String value) {
        FreeRushOrderText = value;
    }

    public final String getChargedRushOrderText() {
        return ChargedRushOrderText;
    }

    public final void setChargedRushOrderText(String value) {
        ChargedRushOrderText = value;
    }
}

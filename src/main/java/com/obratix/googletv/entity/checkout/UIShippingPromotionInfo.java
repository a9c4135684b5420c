/*
 * Holds three separate strings for a shipping promotion. Each has a final getter and setter that
 * store the value as given, with no checks, so null stays null. Being Serializable, instances can
 * go through Java object serialization.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

/*UIShippingPromotionInfo.java*/

public class UIShippingPromotionInfo implements Serializable {


    /**
     * Fixed stream version; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -4656530759872313689L;

    String ShippingPromotionText;

    public final String getShippingPromotionText() {
        return ShippingPromotionText;
    }

    public final void setShippingPromotionText(String value) {
        ShippingPromotionText = value;
    }

    String ShippingPromotionLandingText;

    public final String getShippingPromotionLandingText() {
        return ShippingPromotionLandingText;
    }

    public final void setShippingPromotionLandingText(String value) {
        ShippingPromotionLandingText = value;
    }

    String ShippingPromotionLandingPageURL;

    public final String getShippingPromotionLandingPageURL() {
        return ShippingPromotionLandingPageURL;
    }

    public final void setShippingPromotionLandingPageURL(String value) {
        ShippingPromotionLandingPageURL = value;
    }
}

/*
 * Pairs an int reason ID with its description text; the ID starts at 0 and the description at
 * null, and neither is checked.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UISOVoidReasonInfo implements Serializable {
    private static final long serialVersionUID = -5401034143749084514L;

    int ReasonID;
    String ReasonDescription;

    public final int getReasonID() {
        return ReasonID;
    }

    public final void setReasonID(int value) {
        ReasonID = value;
    }

    public final String getReasonDescription() {
        return ReasonDescription;
    }

    public final void setReasonDescription(String value) {
        ReasonDescription = value;
    }
}

/*
 * Holds one tracking record made of four strings: state, tracking number, warehouse number and
 * item number. UIOrderDetailInfo keeps a list of these.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIOrderTrackInfo implements Serializable {
    private static final long serialVersionUID = -5468562101922382908L;

    String State;
    String TrackNumber;
    String WarehouseNumber;
    /**
     * A plain string with no link to any item object; all four fields read null until set.
     */
    String ItemNumber;

    public final String getItemNumber() {
        return ItemNumber;
    }

    public final void setItemNumber(String value) {
        ItemNumber = value;
    }

    public final String getState() {
        return State;
    }

    public final void setState(String value) {
        State = value;
    }

    public final String getTrackNumber() {
        return TrackNumber;
    }

    public final void setTrackNumber(String value) {
        TrackNumber = value;
    }

    public final String getWarehouseNumber() {
        return WarehouseNumber;
    }

    public final void setWarehouseNumber(String value) {
        WarehouseNumber = value;
    }
}

package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

/**
 * One entry of the state.json asset: the state code sent with an address and the name shown in
 * the spinner through toString.
 */
public class StateInfo implements Serializable {
    private static final long serialVersionUID = 7985450259928271171L;

    String Code;
    String Name;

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

    @Override
    public String toString() {
        return Name;
    }
}

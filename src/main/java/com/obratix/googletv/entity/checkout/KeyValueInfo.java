package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

/**
 * A key with the value shown for it. toString gives the value, which is what an ArrayAdapter
 * shows.
 */
public class KeyValueInfo implements Serializable {
    private static final long serialVersionUID = 831503579881591932L;

    String Key;
    String Value;

    public final String getKey() {
        return Key;
    }

    public final void setKey(String value) {
        Key = value;
    }

    public final String getValue() {
        return Value;
    }

    public final void setValue(String value) {
        Value = value;
    }

    @Override
    public String toString() {
        return Value;
    }
}

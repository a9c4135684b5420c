/*
 * Abstract base for payment details, holding a country code and three pay-terms strings; it can
 * only be created through a concrete subclass. Its accessors are final, so subclasses can add
 * fields but cannot change how these four are read or written. These fields serialize with the
 * subclass because this class is Serializable.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public abstract class UIPaymentInfo implements Serializable {
    private static final long serialVersionUID = 1938361499729710733L;

    String CountryCode;
    String PaytermsCode;
    String Payterms;
    String PaytermsType;

    public final String getCountryCode() {
        return CountryCode;
    }

    public final void setCountryCode(String value) {
        CountryCode = value;
    }

    public final String getPaytermsCode() {
        return PaytermsCode;
    }

    public final void setPaytermsCode(String value) {
        PaytermsCode = value;
    }

    public final String getPayterms() {
        return Payterms;
    }

    public final void setPayterms(String value) {
        Payterms = value;
    }

    public final String getPaytermsType() {
        return PaytermsType;
    }

    public final void setPaytermsType(String value) {
        PaytermsType = value;
    }
}

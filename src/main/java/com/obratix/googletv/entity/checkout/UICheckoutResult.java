/*
 * Holds the result of placing orders as a single SoOrderNumbers string, which this class stores
 * and returns unchanged.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UICheckoutResult implements Serializable {
	private static final long serialVersionUID = 3821459766836780403L;
	String SoOrderNumbers;

	public final String getSoOrderNumbers() {
		return SoOrderNumbers;
	}

	public final void setSoOrderNumbers(String value) {
		this.SoOrderNumbers = value;
	}
}

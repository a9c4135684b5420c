/*
 * Describes one gift certificate redemption: the gift code with its security code, the redeemed
 * and remaining amounts as strings, and an int error code. No arithmetic here ties the two amounts
 * together.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIGiftCertificateRedeemInfo implements Serializable {
	private static final long serialVersionUID = -1193087774833764971L;
	/**
	 * An int that is 0 when never set; this class gives no meaning to any value.
	 */
	private int ErrorCode;
	private String GCRedeemAmount;
	private String GiftCode;
	private String LeftAmount;
	private String SecurityCode;

	public final int getErrorCode() {
		return ErrorCode;
	}

	public final void setErrorCode(int value) {
		ErrorCode = value;
	}

	public final String getGCRedeemAmount() {
		return GCRedeemAmount;
	}

	public final void setGCRedeemAmount(String value) {
		GCRedeemAmount = value;
	}

	public final String getGiftCode() {
		return GiftCode;
	}

	public final void setGiftCode(String value) {
		GiftCode = value;
	}

	public final String getLeftAmount() {
		return LeftAmount;
	}

	public final void setLeftAmount(String value) {
		LeftAmount = value;
	}

	public final String getSecurityCode() {
		return SecurityCode;
	}

	public final void setSecurityCode(String value) {
		SecurityCode = value;
	}
}

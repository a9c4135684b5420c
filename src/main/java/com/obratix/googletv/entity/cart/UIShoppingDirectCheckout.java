/*
 * Carries a direct-checkout flag and a session ID string, and is the body type held by
 * UIShoppingDirectCheckoutMsg.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIShoppingDirectCheckout implements Serializable {
	private static final long serialVersionUID = 2341100309688774609L;

	/**
	 * Defaults to false until setIsDirectCheckout is called.
	 */
	private boolean IsDirectCheckout;

	public final boolean getIsDirectCheckout() {
		return IsDirectCheckout;
	}

	public final void setIsDirectCheckout(boolean isDirectCheckout) {
		IsDirectCheckout = isDirectCheckout;
	}

	private String SessionID;

	public final String getSessionID() {
		return SessionID;
	}

	public final void setSessionID(String sessionID) {
		SessionID = sessionID;
	}

}

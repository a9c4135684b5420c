/*
 * Wraps a direct-checkout response as an SSL message, a code and a description string plus a
 * UIShoppingDirectCheckout body. Unlike the other classes in this package its accessors are not
 * final, so a subclass may override them.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class UIShoppingDirectCheckoutMsg implements Serializable {
	private static final long serialVersionUID = -8541933984066831091L;

	private String SSLMessage;
	private String Code;
	/**
	 * Null until setBody runs, so a caller must check it before reading getIsDirectCheckout or
	 * getSessionID from it.
	 */
	private UIShoppingDirectCheckout Body;
	private String Description;

	public String getSSLMessage() {
		return SSLMessage;
	}

	public void setSSLMessage(String ssLMessage) {
		SSLMessage = ssLMessage;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public UIShoppingDirectCheckout getBody() {
		return Body;
	}

	public void setBody(UIShoppingDirectCheckout body) {
		Body = body;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

}

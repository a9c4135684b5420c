/*
 * Wraps a cart reply as a code, a description, an SSLMessage string and a UIShoppingCartInfo body.
 * Both this class and the body's class are Serializable, so the whole object can be written with
 * Java serialization as long as every nested element type is Serializable too.
 */
package com.obratix.googletv.entity.cart;

import java.io.Serializable;

public class ShoppingCartMsg implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Code;
	/**
	 * Null until set, so a message built only from Code and Description carries no cart data.
	 */
	private UIShoppingCartInfo Body;
	private String Description;
	private String SSLMessage;
	
	public String getSSLMessage() {
		return SSLMessage;
	}

	public void setSSLMessage(String sSLMessage) {
		SSLMessage = sSLMessage;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public UIShoppingCartInfo getBody() {
		return Body;
	}

	public void setBody(UIShoppingCartInfo body) {
		Body = body;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
}

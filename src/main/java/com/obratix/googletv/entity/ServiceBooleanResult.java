package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The service envelope with a boolean body. The body is a primitive, so a reply without "Body"
 * reads as false.
 */
public class ServiceBooleanResult implements Serializable {

	private static final long serialVersionUID = 2521210003155872000L;

	@SerializedName("Code")
	private String mCode;

	@SerializedName("Description")
	private String mDescription;

	@SerializedName("Body")
	private boolean mBody;

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public boolean getBody() {
		return mBody;
	}

	public void setBody(boolean body) {
		this.mBody = body;
	}
}

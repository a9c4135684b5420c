package com.obratix.googletv.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of a service reply: the result code ("000" is success), its description and the body.
 * The body type comes from the TypeToken the reply is parsed with.
 */
public class ServiceResult<T> implements Serializable {

	private static final long serialVersionUID = -5986797415359155626L;

	@SerializedName("Code")
	private String mCode;

	@SerializedName("Description")
	private String mDescription;

	@SerializedName("Body")
	private T mBody;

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

	public T getBody() {
		return mBody;
	}

	public void setBody(T body) {
		this.mBody = body;
	}
}

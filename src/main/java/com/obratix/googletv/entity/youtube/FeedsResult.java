package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The JSON-C reply of the video feed, whose payload sits under "data". The data stays null when
 * the reply has none.
 */
public class FeedsResult<T> implements Serializable {

	private static final long serialVersionUID = -3708188647910617618L;

	@SerializedName("data")
	private T mData;

	public T getData() {
		return mData;
	}

	public void setData(T data) {
		this.mData = data;
	}
}

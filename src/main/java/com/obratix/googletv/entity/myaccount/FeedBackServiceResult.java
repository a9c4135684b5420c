/*
 * Wraps one boolean that Gson maps from the lowercase JSON key "result", unlike the capitalized
 * keys in the other classes. Changing that annotation value stops the flag from being read.
 */
package com.obratix.googletv.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class FeedBackServiceResult
 *
 */
public class FeedBackServiceResult implements Serializable {

	private static final long serialVersionUID = 7481968357285263991L;

    @SerializedName("result")
    private boolean mResult; 
    
    public boolean getResult() {
		return mResult;
	}

	public void setResult(boolean mResult) {
		this.mResult = mResult;
	}
}

package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Return policy with an id, a name and HTML content, all kept as strings.
 */
public class ProductReturnPolicy implements Serializable {

	private static final long serialVersionUID = -7072721776425356287L;
	/**
	 * The returnPolicyID of the returnPolicy that is gson.
	 */
	@SerializedName("ID")
	private String mReturnPolicyID;
	/**
	 * The returnPolicyNameString of the returnPolicy that is gson.
	 */
	@SerializedName("Name")
	private String mReturnPolicyNameString;
	/**
	 * The returnPolicyHtmlContent of the returnPolicy that is gson.
	 */
	@SerializedName("HtmlContent")
	private String mReturnPolicyHtmlContent;

	/**
	 * @return the returnPolicyID
	 */
	public String getReturnPolicyID() {
		// The id is a String, so compare it with equals, not ==.
		return mReturnPolicyID;
	}

	/**
	 * @param returnPolicyID
	 *            the returnPolicyID to set
	 */
	public void setReturnPolicyID(String returnPolicyID) {
		this.mReturnPolicyID = returnPolicyID;
	}

	/**
	 * @return the returnPolicyNameString
	 */
	public String getReturnPolicyNameString() {
		return mReturnPolicyNameString;
	}

	/**
	 * @param returnPolicyNameString
	 *            the returnPolicyNameString to set
	 */
	public void setReturnPolicyNameString(String returnPolicyNameString) {
		this.mReturnPolicyNameString = returnPolicyNameString;
	}

	/**
	 * @return the returnPolicyHtmlContent
	 */
	public String getReturnPolicyHtmlContent() {
		// This holds HTML markup exactly as received. Nothing here escapes or strips it before
		// display.
		return mReturnPolicyHtmlContent;
	}

	/**
	 * @param returnPolicyHtmlContent
	 *            the returnPolicyHtmlContent to set
	 */
	public void setReturnPolicyHtmlContent(String returnPolicyHtmlContent) {
		this.mReturnPolicyHtmlContent = returnPolicyHtmlContent;
	}

}

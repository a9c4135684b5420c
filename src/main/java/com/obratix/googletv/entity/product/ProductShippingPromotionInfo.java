/*
 * Holds a shipping promotion as four JSON strings: a front part, an end part, landing text and a
 * landing page URL. Nothing here joins the parts or checks the URL; each accessor stores or
 * returns its string as is, and any field whose key is absent stays null.
 */
package com.obratix.googletv.entity.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductShippingPromotionInfo implements Serializable {

	private static final long serialVersionUID = -7327571154965824177L;

	@SerializedName("ShippingPromotionFrontPart")
	private String mShippingFrontPart;

	@SerializedName("ShippingPromotionEndPart")
	private String mShippingEndPart;

	@SerializedName("ShippingPromotionLandingText")
	private String mShippingLandingText;

	/**
	 * Kept as a plain string, so callers that parse or open it must handle null or malformed
	 * values themselves.
	 */
	@SerializedName("ShippingPromotionLandingPageURL")
	private String mShippingLandingPageURL;

	public String getShippingFrontPart() {
		return mShippingFrontPart;
	}

	public void setShippingFrontPart(String shippingFrontPart) {
		this.mShippingFrontPart = shippingFrontPart;
	}

	public String getShippingEndPart() {
		return mShippingEndPart;
	}

	public void setShippingEndPart(String shippingEndPart) {
		this.mShippingEndPart = shippingEndPart;
	}

	public String getShippingLandingText() {
		return mShippingLandingText;
	}

	public void setShippingLandingText(String shippingLandingText) {
		this.mShippingLandingText = shippingLandingText;
	}

	public String getShippingLandingPageURL() {
		return mShippingLandingPageURL;
	}

	public void setShippingLandingPageURL(String shippingLandingPageURL) {
		this.mShippingLandingPageURL = shippingLandingPageURL;
	}

}

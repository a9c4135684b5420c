package com.obratix.googletv.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shopping login result information
 *
 */
public class ShoppingLoginResultInfo extends LoginResultInfo implements
		Serializable {

	/**
	 * This ID is separate from the parent's. Java serialization writes the parent's fields with
	 * the parent's own class data.
	 */
	private static final long serialVersionUID = 3548595026875195456L;
	
	/**
	 * Gets or sets whether has any shipping address
	 */
	@SerializedName("HasShippingAddress")
	private boolean mHasShippingAddress;
	
	/**
	 * Gets or sets whether has billing address
	 */
	@SerializedName("HasBillingAddress")
	private boolean mHasBillingAddress;
	
	/**
	 * Gets or sets whether has credit card
	 */
	@SerializedName("HasCreditCard")
	private boolean mHasCreditCard;

	/**
	 * All three flags default to false, so absent data reads as no shipping address, no billing
	 * address and no credit card.
	 */
	public boolean getHasShippingAddress() {
		return mHasShippingAddress;
	}

	public void setHasShippingAddress(boolean mHasShippingAddress) {
		this.mHasShippingAddress = mHasShippingAddress;
	}

	public boolean getHasBillingAddress() {
		return mHasBillingAddress;
	}

	public void setHasBillingAddress(boolean mHasBillingAddress) {
		this.mHasBillingAddress = mHasBillingAddress;
	}

	public boolean getHasCreditCard() {
		return mHasCreditCard;
	}

	public void setHasCreditCard(boolean mHasCreditCard) {
		this.mHasCreditCard = mHasCreditCard;
	}
}

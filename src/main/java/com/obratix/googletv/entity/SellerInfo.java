package com.obratix.googletv.entity;

import com.obratix.googletv.entity.checkout.UISellerInfo;

/**
 * The same "SellerInfo" object (SellerId, SellerName) that the cart and checkout replies carry as
 * UISellerInfo, here for the purchased and wish list items.
 */
public class SellerInfo extends UISellerInfo {

	private static final long serialVersionUID = -5505345492092037641L;
}

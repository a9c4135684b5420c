/*
 * Pairs an image URL string with a DetailImageInfo and is the superclass of
 * UIShoppingCartPreviewListInfo, which inherits both fields. The final accessors keep subclasses
 * from overriding them.
 */
package com.obratix.googletv.entity.cart;

import com.obratix.googletv.entity.DetailImageInfo;

import java.io.Serializable;

public class UIShippingMethodItemInfo implements Serializable {
	private static final long serialVersionUID = -3305494953224920089L;

	private String ImageUrl;
	private DetailImageInfo ItemImage;

	public final String getImageUrl() {
		return ImageUrl;
	}

	public final void setImageUrl(String value) {
		ImageUrl = value;
	}

	public final DetailImageInfo getItemImage() {
		return ItemImage;
	}

	public final void setItemImage(DetailImageInfo value) {
		ItemImage = value;
	}
}

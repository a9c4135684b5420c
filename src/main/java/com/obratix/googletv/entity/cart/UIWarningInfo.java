package com.obratix.googletv.entity.cart;

import com.obratix.googletv.entity.product.ProductWarningInfo;

/**
 * A warning (ItemNumber, Title, Description) on a cart or order item: the same object the product
 * detail carries as ProductWarningInfo.
 */
public class UIWarningInfo extends ProductWarningInfo {
	private static final long serialVersionUID = 1855700921278721375L;
}

/*
 * Bundles what is needed to submit an order: a source type, shipping and billing addresses, the
 * order list and a credit card payment. Accessors pass references through without copying, so both
 * address fields can hold the same UIAddressInfo object, and a change made through one getter then
 * shows through the other.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;
import java.util.ArrayList;

public class UIOrderContent implements Serializable {
	private static final long serialVersionUID = -2812005936390013168L;
	String SourceType;

	public final String getSourceType() {
		return SourceType;
	}

	public final void setSourceType(String value) {
		this.SourceType = value;
	}

	UIAddressInfo ShippingAddressInfo;

	public final UIAddressInfo getShippingAddressInfo() {
		return ShippingAddressInfo;
	}

	public final void setShippingAddressInfo(UIAddressInfo value) {
		this.ShippingAddressInfo = value;
	}

	UIAddressInfo BillingAddressInfo;

	public final UIAddressInfo getBillingAddressInfo() {
		return BillingAddressInfo;
	}

	public final void setBillingAddressInfo(UIAddressInfo value) {
		this.BillingAddressInfo = value;
	}

	/**
	 * No constructor creates this list, so it is null until setOrderInfos runs, unlike Orders in
	 * UICheckoutInfo, which starts empty.
	 */
	ArrayList<UIOrderInfo> OrderInfos;

	public final ArrayList<UIOrderInfo> getOrderInfos() {
		return OrderInfos;
	}

	public final void setOrderInfos(ArrayList<UIOrderInfo> value) {
		this.OrderInfos = value;
	}

	UICreditCardPaymentInfo PaymentInfo;

	public final UICreditCardPaymentInfo getPaymentInfo() {
		return PaymentInfo;
	}

	public final void setPaymentInfo(UICreditCardPaymentInfo value) {
		this.PaymentInfo = value;
	}
}

package com.obratix.googletv.entity.checkout;

import com.obratix.googletv.entity.CoremetricsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UIThankyouInfo implements Serializable{
	private static final long serialVersionUID = -1118828506475827651L;
	
	/**
	 * Gets or sets the Order Submitted Time.
	 */
	@SerializedName("SubmittedDate")
	private String mSubmittedDate;
	
	/**
	 * Thank you page coremetrics information.
	 */
	@SerializedName("UICoreMetricsInfo")
	private CoremetricsInfo mCoreMetricsInfo;
	
	/**
	 * Gets or sets the ShipTo Address.
	 */
	@SerializedName("ShipTo")
	private List<String> mShipTo;
	
	/**
	 * Gets or sets the BillingTo Address.
	 */
	@SerializedName("BillingTo")
	private List<String> mBillingTo;
	
	/**
	 * Gets or sets the Order infomation.
	 */
	@SerializedName("OrderInfoList")
	private List<UIOrderInfo> mOrderInfoList;
	
	/**
	 * Gets or sets the Grand Total fees.
	 */
	@SerializedName("GrandTotal")
	private String mGrandTotal;
	
	/**
	 * Gets or sets if show the Grand Total fees.
	 */
	@SerializedName("IsGrandTotalShow")
	private boolean mIsGrandTotalShow;
	
	public String getSubmittedDate() {
		return mSubmittedDate;
	}
	public void setSubmittedDate(String submittedDate) {
		mSubmittedDate = submittedDate;
	}
	
	public CoremetricsInfo getCoreMetricsInfo() {
		return mCoreMetricsInfo;
	}
	public void setCoreMetricsInfo(CoremetricsInfo coreMetricsInfo) {
		mCoreMetricsInfo = coreMetricsInfo;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so caller changes show here; it is null until
	 * set.
	 */
	public List<String> getShipTo() {
		return mShipTo;
	}
	public void setShipTo(List<String> shipTo) {
		mShipTo = shipTo;
	}
	
	public List<String> getBillingTo() {
		return mBillingTo;
	}
	public void setBillingTo(List<String> billingTo) {
		mBillingTo = billingTo;
	}
	
	public List<UIOrderInfo> getOrderInfoList() {
		return mOrderInfoList;
	}
	public void setOrderInfoList(List<UIOrderInfo> orderInfoList) {
		mOrderInfoList = orderInfoList;
	}
	
	/**
	 * The total is kept as text, so no arithmetic or rounding happens in this class.
	 */
	public String getGrandTotal() {
		return mGrandTotal;
	}
	public void setGrandTotal(String grandTotal) {
		mGrandTotal = grandTotal;
	}
	
	/**
	 * False unless set, so a missing flag reads as the grand total not being shown.
	 */
	public boolean getIsGrandTotalShow() {
		return mIsGrandTotalShow;
	}
	public void setIsGrandTotalShow(boolean isGrandTotalShow) {
		mIsGrandTotalShow = isGrandTotalShow;
	}
}

/*
 * Carries one address record for checkout as a serializable bean: an Id, contact names, street
 * lines, city, state, country, zip code, company, phone, fax, two flags and two text labels. Each
 * field has a final getter and setter that store and return the value unchanged. getAddressDetail
 * and getAddress build display strings from the stored fields on every call rather than caching
 * them, so they always reflect the latest setter values.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UIAddressInfo implements Serializable {
	/**
	 * Java serialization compares this value when reading a stream, so changing it makes
	 * previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 8521960039333576648L;

	/**
	 * The fields have package access, so other classes in this package can read or write them
	 * directly without going through the accessors.
	 */
	int Id;

	public final int getId() {
		return Id;
	}

	public final void setId(int value) {
		this.Id = value;
	}

	String ContactWith;

	public final String getContactWith() {
		return ContactWith;
	}

	public final void setContactWith(String value) {
		this.ContactWith = value;
	}

	String ShippingContactWith;

	public final String getShippingContactWith() {
		return ShippingContactWith;
	}

	public final void setShippingContactWith(String value) {
		this.ShippingContactWith = value;
	}

	String Address1;

	public final String getAddress1() {
		return Address1;
	}

	public final void setAddress1(String value) {
		this.Address1 = value;
	}

	String Address2;

	public final String getAddress2() {
		return Address2;
	}

	public final void setAddress2(String value) {
		this.Address2 = value;
	}

	String State;

	public final String getState() {
		return State;
	}

	public final void setState(String value) {
		this.State = value;
	}

	String City;

	public final String getCity() {
		return City;
	}

	public final void setCity(String value) {
		this.City = value;
	}

	String Country;

	public final String getCountry() {
		return Country;
	}

	public final void setCountry(String value) {
		this.Country = value;
	}

	String ZipCode;

	public final String getZipCode() {
		return ZipCode;
	}

	public final void setZipCode(String value) {
		this.ZipCode = value;
	}

	String CompanyName;

	public final String getCompanyName() {
		return CompanyName;
	}

	public final void setCompanyName(String value) {
		this.CompanyName = value;
	}

	String Phone;

	public final String getPhone() {
		return Phone;
	}

	public final void setPhone(String value) {
		this.Phone = value;
	}

	String Fax;

	public final String getFax() {
		return Fax;
	}

	public final void setFax(String value) {
		this.Fax = value;
	}

	/**
	 * IsDefault and IsAlsoBillingAddress start false and change only through their setters or
	 * direct field access from within the package.
	 */
	boolean IsDefault;

	public final boolean getIsDefault() {
		return IsDefault;
	}

	public final void setIsDefault(boolean value) {
		this.IsDefault = value;
	}

	boolean IsAlsoBillingAddress;

	public final boolean getIsAlsoBillingAddress() {
		return IsAlsoBillingAddress;
	}

	public final void setIsAlsoBillingAddress(boolean value) {
		this.IsAlsoBillingAddress = value;
	}

	String LoginName;

	public final String getLoginName() {
		return LoginName;
	}

	public final void setLoginName(String value) {
		this.LoginName = value;
	}

	String AddressLabel;

	public final String getAddressLabel() {
		return AddressLabel;
	}

	public final void setAddressLabel(String value) {
		this.AddressLabel = value;
	}

	String AddressSource;

	public final String getAddressSource() {
		return AddressSource;
	}

	public final void setAddressSource(String value) {
		this.AddressSource = value;
	}

	/**
	 * Builds City + ", " + State + " " + ZipCode, so City "X", State "Y" and ZipCode "Z" give "X,
	 * Y Z"; a null field appears as the text "null".
	 */
	public final String getAddressDetail() {
		return getCity() + ", " + getState() + " " + getZipCode();
	}

	/**
	 * Joins Address1 and Address2 with one space, so "A" and "B" give "A B"; an empty Address2
	 * leaves a trailing space and a null one adds the text "null".
	 */
	public final String getAddress() {
		return getAddress1() + " " + getAddress2();
	}
}

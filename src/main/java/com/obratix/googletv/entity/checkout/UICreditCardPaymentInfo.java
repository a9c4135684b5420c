/*
 * Describes a credit card payment by extending UIPaymentInfo with a transaction number, the card
 * number and CVV2 code each in several separately stored forms, an expiration date, bank phone,
 * holder name and a default flag. Each accessor is a final getter or setter that passes the value
 * through, and the class keeps none of the card number forms in step with the others.
 */
package com.obratix.googletv.entity.checkout;

import java.io.Serializable;

public class UICreditCardPaymentInfo extends UIPaymentInfo implements
		Serializable {
	private static final long serialVersionUID = 8646636966333932873L;

	/**
	 * Leaves every field declared here at its Java default: null strings, TransactionNumber 0 and
	 * IsDefault false.
	 */
	public UICreditCardPaymentInfo() {

	}

	/**
	 * Passes the code to the inherited setPaytermsCode, so an instance can be created with its pay
	 * terms code in one step; all fields declared here keep their defaults.
	 */
	public UICreditCardPaymentInfo(String paytermsCode) {
		this.setPaytermsCode(paytermsCode);
	}

	int TransactionNumber;

	public final int getTransactionNumber() {
		return TransactionNumber;
	}

	public final void setTransactionNumber(int value) {
		this.TransactionNumber = value;
	}

	/**
	 * EncryptionCardNumber, IngianCardNumber, HashCardNumber and CardNumber are independent
	 * fields; setting one neither derives nor clears the others, and the same holds for the CVV2
	 * variants.
	 */
	String EncryptionCardNumber;

	public final String getEncryptionCardNumber() {
		return EncryptionCardNumber;
	}

	public final void setEncryptionCardNumber(String value) {
		this.EncryptionCardNumber = value;
	}

	String EncryptionCVV2Code;

	public final String getEncryptionCVV2Code() {
		return EncryptionCVV2Code;
	}

	public final void setEncryptionCVV2Code(String value) {
		this.EncryptionCVV2Code = value;
	}

	String IngianCardNumber;

	public final String getIngianCardNumber() {
		return IngianCardNumber;
	}

	public final void setIngianCardNumber(String value) {
		this.IngianCardNumber = value;
	}

	String IngrianCVV2Code;

	public final String getIngrianCVV2Code() {
		return IngrianCVV2Code;
	}

	public final void setIngrianCVV2Code(String value) {
		this.IngrianCVV2Code = value;
	}

	String HashCardNumber;

	public final String getHashCardNumber() {
		return HashCardNumber;
	}

	public final void setHashCardNumber(String value) {
		this.HashCardNumber = value;
	}

	String CardNumber;

	public final String getCardNumber() {
		return CardNumber;
	}

	public final void setCardNumber(String value) {
		this.CardNumber = value;
	}

	String CVV2Code;

	public final String getCVV2Code() {
		return CVV2Code;
	}

	public final void setCVV2Code(String value) {
		this.CVV2Code = value;
	}

	/**
	 * Held as a String with no format check, so whatever text the caller sets is returned as is.
	 */
	String ExpirationDate;

	public final String getExpirationDate() {
		return ExpirationDate;
	}

	public final void setExpirationDate(String value) {
		this.ExpirationDate = value;
	}

	String BankPhone;

	public final String getBankPhone() {
		return BankPhone;
	}

	public final void setBankPhone(String value) {
		this.BankPhone = value;
	}

	String HolderName;

	public final String getHolderName() {
		return HolderName;
	}

	public final void setHolderName(String value) {
		this.HolderName = value;
	}

	boolean IsDefault;

	public final boolean getIsDefault() {
		return IsDefault;
	}

	public final void setIsDefault(boolean value) {
		this.IsDefault = value;

	}

}

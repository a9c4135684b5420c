/*
 * Exercises the checkout flow of MainActivity end to end. Each test seeds the Cart singleton and
 * reaches the checkout quote through checkout, or registers a new account through
 * registerAtCheckout. It then drives the address, card, shipping-method and rush screens and reads
 * the quote's text back. Activities started along the way are built with startedActivity or
 * nextStarted, and their results are handed back with returnResult, innermost screen first. Every
 * change that asks for a new quote is followed by a waitFor on the text the new quote should show,
 * and server.failAll toggles HTTP 500 answers for the failure paths.
 */
package com.obratix.googletv.activities.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.HomeFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.cart.CartFragment;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.activities.myaccount.RegisterActivity;
import com.obratix.googletv.framework.widget.Cart;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout jobs: checkout, addresses, cards, shipping methods, rush processing and placing the
 * order; each driven from MainActivity against the stand-in server.
 */
public class CheckoutJobsTest extends AppHarness {
	/**
	 * The product seeded in most tests; its quote reads subtotal 279.99, tax 20.30 and total
	 * 300.29.
	 */
	private static final String MONITOR = "P1-0201";
	/** What the app says to an HTTP 500 (ExceptionUtil). */
	private static final String SERVER_ERROR = "Internal server error occurs, please try again later";

	/**
	 * The demo account's saved shipping and billing addresses, masked card and expiry fill the
	 * detail section. The single package ships standard at no fee, so the total is 279.99 + 20.30
	 * tax + 0.00 shipping = 300.29.
	 */
	@Test
	public void checkoutShowsAddressesCardPackagesAndTotals() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		MainActivity main = checkout("demo@example.com", "demo1234");

		assertEquals("100 Main St Apt 4\nLos Angeles,CA 90012", text(main, R.id.checkout_detail_shipping_address));
		assertEquals("100 Main St\nLos Angeles,CA 90012", text(main, R.id.checkout_detail_billing_address));
		assertEquals("4xxxxxxxxxxx1111", text(main, R.id.checkout_detail_credit_card_num));
		assertEquals("12/30", text(main, R.id.checkout_detail_exp_date));
		String pack = shownText(packageCell(main, 0));
		assertTrue(pack, pack.startsWith("Package 1\n$279.\n99\nLumetra 27\" QHD IPS Monitor, 144Hz\nSold by: Shop Direct\n1 unit(s)\n"));
		assertEquals("Standard Shipping (3-5 business days)", text(main, R.id.checkout_shipping_package_shipping_method_value));
		assertEquals("$0.00", text(main, R.id.checkout_shipping_package_shipping_fee));
		assertEquals("$279.99", text(main, R.id.checkout_summary_subtotal));
		assertEquals("$20.30", text(main, R.id.checkout_summary_tax));
		assertEquals("$300.29", shownText(main.findViewById(R.id.checkout_summary_total)).replace("\n", ""));
		assertTrue(main.findViewById(R.id.checkout_summary_place_order).isEnabled());
	}

	/**
	 * A freshly registered account has no addresses or card, so checkout walks through the
	 * shipping form, the billing form and the card form in turn. Each form is first submitted with
	 * one field missing or wrong to show its refusal, then saved correctly. Its result is returned
	 * before the next form is expected.
	 */
	@Test
	public void newAccountAddsShippingAddressBillingAddressAndCardOnItsFirstCheckout() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();
		registerAtCheckout(main, "new@example.com");

		ShippingAddressAddActivity shipping = nextStarted(main, ShippingAddressAddActivity.class);
		fillAddress(shipping, "Ann", "Lee", "1 Elm St", "Austin", "Texas", "73301", "512", "555", "");
		shipping.findViewById(R.id.button_ShipppingAddress_Save).performClick();
		// Phone part 3 left empty is refused as an error on that field.
		assertEquals("Please enter the phone number.", error(shipping, R.id.editText_phone3));
		save(shipping, R.id.editText_phone3, "0100", R.id.button_ShipppingAddress_Save);
		returnResult(main, shipping);

		ShippingAddressAddActivity billing = startedActivity(main, ShippingAddressAddActivity.class);
		fillAddress(billing, "", "Lee", "9 Oak Ave", "Austin", "Texas", "73301", "512", "555", "0199");
		billing.findViewById(R.id.button_ShipppingAddress_Save).performClick();
		// An empty first name is refused on that field in the same way.
		assertEquals("Please enter the first name.", error(billing, R.id.editText_firstName));
		save(billing, R.id.editText_firstName, "Ann", R.id.button_ShipppingAddress_Save);
		returnResult(main, billing);

		final PaymentMethodAddActivity card = startedActivity(main, PaymentMethodAddActivity.class);
		type(card, R.id.editText_CardHolderName, "Ann Lee");
		card.findViewById(R.id.button_Save).performClick();
		assertEquals("Please enter the card number.", error(card, R.id.editText_CreditCardNumber));
		type(card, R.id.editText_CreditCardNumber, "4111111111111112");
		card.findViewById(R.id.button_Save).performClick();
		// With a card number but no expiry chosen, the refusal comes as a toast rather than as a
		// field error.
		assertEquals("Please select the expiration month and year.", ShadowToast.getTextOfLatestToast());
		((Spinner) card.findViewById(R.id.spinner_Month)).setSelection(3);
		((Spinner) card.findViewById(R.id.spinner_Year)).setSelection(2);
		card.findViewById(R.id.button_Save).performClick();
		// Unlike the two refusals before it, this one arrives only after a wait, once the save has
		// gone past the form's own checks.
		waitFor("the card refused", () -> "Please enter a valid card number.".equals(ShadowToast.getTextOfLatestToast()));
		save(card, R.id.editText_CreditCardNumber, "5555555555554444", R.id.button_Save);
		returnResult(main, card);

		waitForQuote(main);
		assertEquals("1 Elm St \nAustin,TX 73301", text(main, R.id.checkout_detail_shipping_address));
		assertEquals("9 Oak Ave\nAustin,TX 73301", text(main, R.id.checkout_detail_billing_address));
		assertEquals("5xxxxxxxxxxx4444", text(main, R.id.checkout_detail_credit_card_num));
	}

	/**
	 * With one address its delete button is gone. Austin is added and edited to Dallas, then the
	 * original Los Angeles address is deleted and the remaining row tapped, which closes the list.
	 * The new quote's tax of 17.50 is 6.25% of 279.99, against 7.25% (20.30) for Los Angeles.
	 */
	@Test
	public void shippingAddressesPickAddEditDeleteAndTheQuoteFollows() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");

		main.findViewById(R.id.checkout_detail_shipping_address_layout).performClick();
		final ShippingAddressListActivity list = startedActivity(main, ShippingAddressListActivity.class);
		waitFor("one address", () -> addressRows(list).getChildCount() == 1);
		assertEquals(View.GONE, addressRows(list).getChildAt(0)
				.findViewById(R.id.shipping_address_list_item_button_delete).getVisibility());

		list.findViewById(R.id.button_Add).performClick();
		ShippingAddressAddActivity add = startedActivity(list, ShippingAddressAddActivity.class);
		fillAddress(add, "Ann", "Lee", "1 Elm St", "Austin", "Texas", "73301", "512", "555", "0100");
		// The city is retyped unchanged only so that save presses Save and waits for the form to
		// close.
		save(add, R.id.editText_city, "Austin", R.id.button_ShipppingAddress_Save);
		returnResult(list, add);
		waitFor("two addresses", () -> addressRows(list).getChildCount() == 2);

		// The added address sits at index 1, after the existing one, as the prefilled name checked
		// below confirms.
		addressRows(list).getChildAt(1).findViewById(R.id.shipping_address_list_item_button_Edit).performClick();
		ShippingAddressAddActivity edit = startedActivity(list, ShippingAddressAddActivity.class);
		assertEquals("Ann", ((EditText) edit.findViewById(R.id.editText_firstName)).getText().toString());
		save(edit, R.id.editText_city, "Dallas", R.id.button_ShipppingAddress_Save);
		returnResult(list, edit);
		waitFor("the edited address", () -> shownText(addressRows(list)).contains("Dallas"));

		addressRows(list).getChildAt(0).findViewById(R.id.shipping_address_list_item_button_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("one address left", () -> addressRows(list).getChildCount() == 1 && !shownText(addressRows(list)).contains("Los Angeles"));
		addressRows(list).getChildAt(0).findViewById(R.id.shipping_address_list_item_ContentLayout).performClick();
		waitFor("the default set", list::isFinishing);
		returnResult(main, list);

		waitFor("the quote for Dallas", () -> text(main, R.id.checkout_detail_shipping_address).equals("1 Elm St \nDallas,TX 73301"));
		assertEquals("$17.50", text(main, R.id.checkout_summary_tax));
	}

	@Test
	public void billingAddressIsEdited() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");

		main.findViewById(R.id.checkout_detail_billing_address_layout).performClick();
		ShippingAddressAddActivity billing = startedActivity(main, ShippingAddressAddActivity.class);
		assertEquals("100 Main St", ((EditText) billing.findViewById(R.id.editText_address1)).getText().toString());
		save(billing, R.id.editText_address1, "7 Pine Rd", R.id.button_ShipppingAddress_Save);
		returnResult(main, billing);
		waitFor("the new billing address", () -> text(main, R.id.checkout_detail_billing_address).equals("7 Pine Rd\nLos Angeles,CA 90012"));
	}

	/**
	 * A 15-digit card is added, and its expiry month is changed from 06 to 09 through the edit
	 * form. The original card ending 1111 is then deleted and the remaining row tapped, which
	 * closes the list. The quote masks 378282246310005 as 3, ten x's and 0005.
	 */
	@Test
	public void cardsPickAddEditDeleteAndTheQuoteFollows() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");

		main.findViewById(R.id.checkout_detail_edit_creditcard).performClick();
		final PaymentMethodListActivity list = startedActivity(main, PaymentMethodListActivity.class);
		waitFor("one card", () -> cardRows(list).getChildCount() == 1);

		list.findViewById(R.id.button_Add).performClick();
		PaymentMethodAddActivity add = startedActivity(list, PaymentMethodAddActivity.class);
		type(add, R.id.editText_CardHolderName, "Demo Customer");
		((Spinner) add.findViewById(R.id.spinner_Month)).setSelection(6);
		((Spinner) add.findViewById(R.id.spinner_Year)).setSelection(3);
		save(add, R.id.editText_CreditCardNumber, "378282246310005", R.id.button_Save);
		returnResult(list, add);
		waitFor("two cards", () -> cardRows(list).getChildCount() == 2);

		cardRows(list).getChildAt(1).findViewById(R.id.button_Edit).performClick();
		PaymentMethodAddActivity edit = startedActivity(list, PaymentMethodAddActivity.class);
		// The month spinner at position 6 reads 06, as set when the card was added.
		assertEquals("06", ((Spinner) edit.findViewById(R.id.spinner_Month)).getSelectedItem());
		((Spinner) edit.findViewById(R.id.spinner_Month)).setSelection(9);
		save(edit, R.id.editText_CardHolderName, "Demo C Customer", R.id.button_Save);
		returnResult(list, edit);
		waitFor("the edited card", () -> shownText(cardRows(list).getChildAt(1)).contains("Exp.Date: 09/"));

		cardRows(list).getChildAt(0).findViewById(R.id.button_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("one card left", () -> cardRows(list).getChildCount() == 1 && !shownText(cardRows(list)).contains("1111"));
		cardRows(list).getChildAt(0).findViewById(R.id.item_ContentLayout).performClick();
		waitFor("the default set", list::isFinishing);
		returnResult(main, list);

		waitFor("the quote with the new card", () -> text(main, R.id.checkout_detail_credit_card_num).equals("3xxxxxxxxxx0005"));
	}

	/**
	 * The picker lists each method with its fee. Choosing the second row, 2-Day, raises the
	 * package fee and the summary shipping to 14.99, and the total to 300.29 + 14.99 = 315.28.
	 */
	@Test
	public void shippingMethodPickerShowsEachFeeAndTheQuoteFollows() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");

		methodRow(main, 0).performClick();
		ShippingMethodActivity picker = startedActivity(main, ShippingMethodActivity.class);
		String methods = shownText(picker);
		assertTrue(methods, methods.contains("Standard Shipping (3-5 business days)\n$0.00\n2-Day Shipping\n$14.99\nNext Day Shipping\n$24.99\n"));
		ListView listView = picker.findViewById(R.id.shipping_method_listview);
		// performItemClick calls the list's item-click listener as a user tap would.
		shadowOf(listView).performItemClick(1);
		returnResult(main, picker);

		waitFor("the 2-day quote", () -> text(main, R.id.checkout_shipping_package_shipping_method_value).equals("2-Day Shipping"));
		assertEquals("$14.99", text(main, R.id.checkout_shipping_package_shipping_fee));
		assertEquals("$14.99", text(main, R.id.checkout_summary_shipping));
		assertEquals("$315.28", shownText(main.findViewById(R.id.checkout_summary_total)).replace("\n", ""));
	}

	/**
	 * The rush line is hidden until the box is checked. Its fee of 5.99 gives 300.29 + 5.99 =
	 * 306.28, and unchecking hides the line and restores 300.29.
	 */
	@Test
	public void rushProcessingOnAndOffAndTheTotalsFollow() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		assertEquals(View.GONE, main.findViewById(R.id.checkout_summary_rush_area).getVisibility());

		((CheckBox) main.findViewById(R.id.checkout_detail_rush_process_box)).setChecked(true);
		waitFor("the rush fee", () -> main.findViewById(R.id.checkout_summary_rush_area).getVisibility() == View.VISIBLE);
		assertEquals("$5.99", text(main, R.id.checkout_summary_rush));
		assertEquals("$306.28", shownText(main.findViewById(R.id.checkout_summary_total)).replace("\n", ""));

		((CheckBox) main.findViewById(R.id.checkout_detail_rush_process_box)).setChecked(false);
		waitFor("no rush fee", () -> main.findViewById(R.id.checkout_summary_rush_area).getVisibility() == View.GONE);
		assertEquals("$300.29", shownText(main.findViewById(R.id.checkout_summary_total)).replace("\n", ""));
	}

	/**
	 * For the saved card ending 1111, a four-digit code is refused on the field. Three digits
	 * place the order, and the thank-you page shows a numeric order number, the submit time and
	 * the account email. At the same time the Cart is emptied and the badge hidden.
	 */
	@Test
	public void orderIsPlacedWithTheSecurityCodeAndThankYouLeadsHome() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");

		type(main, R.id.checkout_detail_cvv2_code, "1234");
		main.findViewById(R.id.checkout_summary_place_order).performClick();
		// Checked with no wait, so this refusal happens before any request.
		assertEquals("The CVV2 code is not valid.", error(main, R.id.checkout_detail_cvv2_code));

		type(main, R.id.checkout_detail_cvv2_code, "123");
		main.findViewById(R.id.checkout_summary_place_order).performClick();
		waitFor("the thank-you page", () -> main.findViewById(R.id.thankyou_order_number_textview) != null
				&& text(main, R.id.thankyou_order_number_textview).startsWith("Order Number: "));
		assertTrue(text(main, R.id.thankyou_order_number_textview).matches("Order Number: \\d+"));
		assertTrue(text(main, R.id.thankyou_order_submit_time).matches("Submitted: \\d\\d/\\d\\d/\\d{4} .*"));
		assertEquals("Thank you, demo@example.com. Your order has been placed.", text(main, R.id.thankyou_info_textview));
		assertEquals(0, Cart.getInstance().getTotalQuantity());
		assertEquals(View.GONE, main.findViewById(R.id.txt_cart_qty).getVisibility());

		main.findViewById(R.id.thankyou_continue_shopping_button).performClick();
		idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
	}

	/**
	 * P1-0103 shows out of stock in the cart. Checkout goes through login, then the server refuses
	 * with a message naming the product, and the main container stays on CartFragment.
	 */
	@Test
	public void directCheckoutRefusedByTheServerShowsWhyAndStaysOnTheCart() {
		Cart.getInstance().addNormalProductToCart("P1-0103", null);
		final MainActivity main = openCart();
		assertTrue(shownText(main).contains("OUT OF STOCK"));
		main.findViewById(R.id.cart_right_button_checkout).performClick();
		logIn(main, "demo@example.com", "demo1234");
		waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ("Korvin Book 15 Laptop, 15.6\" FHD, "
				+ "8GB RAM, 512GB SSD is not in stock in the quantity you asked for. Please change your cart to check out.")
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CartFragment);
	}

	/**
	 * Checking rush asks for a new quote, and with every request failing the error view replaces
	 * the checkout container. Retry with failures off loads the quote again with the rush fee, so
	 * the checked box outlived the failure.
	 */
	@Test
	public void failedQuoteShowsTheErrorAndRetryLoadsIt() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		server.failAll(500);
		((CheckBox) main.findViewById(R.id.checkout_detail_rush_process_box)).setChecked(true);
		waitFor("the error view", () -> main.findViewById(R.id.error).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, main.findViewById(R.id.checkout_container).getVisibility());

		server.failAll(0);
		main.findViewById(R.id.retry).performClick();
		waitForQuote(main);
		assertEquals("$5.99", text(main, R.id.checkout_summary_rush));
	}

	/**
	 * Marking the shipping address as the billing address too skips the billing form, so the next
	 * screen started is the card form. Backing out of it leaves checkout and shows the cart again.
	 */
	@Test
	public void setupWalkSkipsBillingForAnAlsoBillingAddressAndCancelLeavesCheckout() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();
		registerAtCheckout(main, "walk@example.com");

		ShippingAddressAddActivity shipping = nextStarted(main, ShippingAddressAddActivity.class);
		fillAddress(shipping, "Ann", "Lee", "1 Elm St", "Austin", "Texas", "73301", "512", "555", "0100");
		((CheckBox) shipping.findViewById(R.id.checkBox_alsoBillingAddress)).setChecked(true);
		save(shipping, R.id.editText_city, "Austin", R.id.button_ShipppingAddress_Save);
		returnResult(main, shipping);

		PaymentMethodAddActivity card = nextStarted(main, PaymentMethodAddActivity.class);
		card.onBackPressed();
		returnResult(main, card);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CartFragment);
	}

	/**
	 * Maximiliana (11 characters) and Featherstonehaugh-Smythe (24) make 35 with no middle
	 * initial, over the 30 allowed, so a toast refuses them. With a short last name, the 4-digit
	 * ZIP 7330 is then refused and the form stays open.
	 */
	@Test
	public void addressFormsRefuseLongNamesAndBadZipCodes() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		main.findViewById(R.id.checkout_detail_shipping_address_layout).performClick();
		final ShippingAddressListActivity list = startedActivity(main, ShippingAddressListActivity.class);
		waitFor("one address", () -> addressRows(list).getChildCount() == 1);
		list.findViewById(R.id.button_Add).performClick();
		final ShippingAddressAddActivity add = startedActivity(list, ShippingAddressAddActivity.class);

		fillAddress(add, "Maximiliana", "Featherstonehaugh-Smythe", "1 Elm St", "Austin", "Texas", "73301", "512", "555", "0100");
		add.findViewById(R.id.button_ShipppingAddress_Save).performClick();
		assertEquals("The combined length of the MI, First name and Last name may not exceed 30 characters.",
				ShadowToast.getTextOfLatestToast());

		type(add, R.id.editText_LastName, "Lee");
		type(add, R.id.editText_zipCode, "7330");
		add.findViewById(R.id.button_ShipppingAddress_Save).performClick();
		waitFor("the refusal", () -> "Please enter a valid ZIP code.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
	}

	/**
	 * A second product lands in a second package with its own seller methods. Picking the second
	 * of those changes only package 1, so package 0 keeps standard at 0.00 and the summary
	 * shipping is 0.00 + 12.99.
	 */
	@Test
	public void shippingMethodChosenForTheSecondPackageLeavesTheFirst() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		Cart.getInstance().addNormalProductToCart("P1-0203", null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.checkout_detail_products_container)).getChildCount());

		methodRow(main, 1).performClick();
		ShippingMethodActivity picker = startedActivity(main, ShippingMethodActivity.class);
		assertTrue(shownText(picker).contains("Seller Standard (5-7 business days)\n$4.99\nSeller Expedited (2-3 business days)\n$12.99\n"));
		shadowOf((ListView) picker.findViewById(R.id.shipping_method_listview)).performItemClick(1);
		returnResult(main, picker);

		waitFor("the expedited quote", () -> shownText(packageCell(main, 1)).contains("Seller Expedited (2-3 business days)"));
		assertTrue(shownText(packageCell(main, 0)).contains("$0.00\nStandard Shipping (3-5 business days)"));
		assertTrue(shownText(packageCell(main, 1)).contains("$12.99\nSeller Expedited (2-3 business days)"));
		assertEquals("$12.99", text(main, R.id.checkout_summary_shipping));
	}

	/**
	 * Deleting the only card and backing out of the list makes the next quote end in an alert
	 * asking for a card, with Place order disabled.
	 */
	@Test
	public void withoutACardTheQuoteSaysSoAndPlaceOrderIsOff() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		main.findViewById(R.id.checkout_detail_edit_creditcard).performClick();
		final PaymentMethodListActivity list = startedActivity(main, PaymentMethodListActivity.class);
		waitFor("one card", () -> cardRows(list).getChildCount() == 1);
		cardRows(list).getChildAt(0).findViewById(R.id.button_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Also waits for the loading view to hide, so the delete has finished before the list is
		// left.
		waitFor("no card", () -> cardRows(list).getChildCount() == 0 && !list.findViewById(R.id.view_loading).isShown());
		list.onBackPressed();
		returnResult(main, list);

		waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "Please add a credit card."
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertFalse(main.findViewById(R.id.checkout_summary_place_order).isEnabled());
	}

	/**
	 * An empty code is refused on the field without a request. With failures on, a valid code
	 * leads to the HTTP 500 toast, the screen stays on CheckoutFragment and the one unit stays in
	 * the Cart.
	 */
	@Test
	public void placeOrderNeedsASecurityCodeAndAFailedOrderKeepsTheCart() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		main.findViewById(R.id.checkout_summary_place_order).performClick();
		assertEquals("Please enter the CVV2 code.", error(main, R.id.checkout_detail_cvv2_code));

		server.failAll(500);
		type(main, R.id.checkout_detail_cvv2_code, "123");
		main.findViewById(R.id.checkout_summary_place_order).performClick();
		waitFor("the error toast", () -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CheckoutFragment);
		assertEquals(1, Cart.getInstance().getTotalQuantity());
	}

	/**
	 * A card starting with 3 is added as the default, and the quote switches to it. For this card
	 * five digits are refused and four accepted, whereas the 16-digit card refused four.
	 */
	@Test
	public void cardStartingWithThreeTakesAFourDigitCode() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = checkout("demo@example.com", "demo1234");
		main.findViewById(R.id.checkout_detail_edit_creditcard).performClick();
		final PaymentMethodListActivity list = startedActivity(main, PaymentMethodListActivity.class);
		list.findViewById(R.id.button_Add).performClick();
		PaymentMethodAddActivity add = startedActivity(list, PaymentMethodAddActivity.class);
		type(add, R.id.editText_CardHolderName, "Demo Customer");
		((Spinner) add.findViewById(R.id.spinner_Month)).setSelection(6);
		((Spinner) add.findViewById(R.id.spinner_Year)).setSelection(3);
		((CheckBox) add.findViewById(R.id.checkBox_setDefaultAddress)).setChecked(true);
		save(add, R.id.editText_CreditCardNumber, "378282246310005", R.id.button_Save);
		returnResult(list, add);
		waitFor("two cards", () -> cardRows(list).getChildCount() == 2);
		list.onBackPressed();
		returnResult(main, list);
		waitFor("the quote with the new card", () -> text(main, R.id.checkout_detail_credit_card_num).equals("3xxxxxxxxxx0005"));

		type(main, R.id.checkout_detail_cvv2_code, "12345");
		main.findViewById(R.id.checkout_summary_place_order).performClick();
		assertEquals("The CVV2 code is not valid.", error(main, R.id.checkout_detail_cvv2_code));
		type(main, R.id.checkout_detail_cvv2_code, "1234");
		main.findViewById(R.id.checkout_summary_place_order).performClick();
		waitFor("the thank-you page", () -> main.getSupportFragmentManager()
				.findFragmentById(R.id.main_container) instanceof ThankYouFragment);
	}

	/**
	 * Unlike the cart tests' helper, this waits only for at least one line, so every caller must
	 * seed the Cart first or the wait is never met.
	 */
	static MainActivity openCart() {
		final MainActivity main = launch(null);
		main.findViewById(R.id.btn_cart).performClick();
		waitFor("the cart", () -> main.findViewById(R.id.cart_item_container) != null
				&& ((ViewGroup) main.findViewById(R.id.cart_item_container)).getChildCount() > 0);
		return main;
	}

	/** From the cart: Checkout, then a new account through the login screen's Create account. */
	static void registerAtCheckout(MainActivity main, String email) {
		main.findViewById(R.id.cart_right_button_checkout).performClick();
		LoginActivity login = startedActivity(main, LoginActivity.class);
		login.findViewById(R.id.button_register).performClick();
		final RegisterActivity register = startedActivity(login, RegisterActivity.class);
		type(register, R.id.editText_email, email);
		type(register, R.id.editText_confirm_email, email);
		type(register, R.id.editText_password, "secret77");
		type(register, R.id.editText_confirm_password, "secret77");
		register.findViewById(R.id.button_create_account).performClick();
		waitFor("the registration", register::isFinishing);
		// Results go back innermost first, the registration to the login screen and then the login
		// to MainActivity, matching how the screens were stacked.
		returnResult(login, register);
		returnResult(main, login);
	}

	/** From the cart with items in it: Checkout, the shopping login, then the quote. */
	static MainActivity checkout(String email, String password) {
		MainActivity main = openCart();
		main.findViewById(R.id.cart_right_button_checkout).performClick();
		// logIn fills the login screen that Checkout opened; the quote loads only after that
		// returns.
		logIn(main, email, password);
		waitForQuote(main);
		return main;
	}

	static void waitForQuote(final MainActivity main) {
		// Counts the quote as shown once the checkout container is visible and at least one
		// package cell is built. This covers both the first load and a retry after the error view.
		waitFor("the checkout quote", () -> main.findViewById(R.id.checkout_container) != null
				&& main.findViewById(R.id.checkout_container).getVisibility() == View.VISIBLE
				&& ((ViewGroup) main.findViewById(R.id.checkout_detail_products_container)).getChildCount() > 0);
	}

	/** Waits for `from` to start an activity, then builds it as startedActivity does. */
	static <T extends Activity> T nextStarted(final Activity from, Class<T> type) {
		// Used where the start follows asynchronous work rather than a direct click, so there is a
		// queued intent before startedActivity looks for one.
		waitFor("an activity started", () -> shadowOf(from).peekNextStartedActivity() != null);
		return startedActivity(from, type);
	}

	static View packageCell(MainActivity main, int index) {
		// Package cells follow the quote's package order; an index past the end gives null.
		return ((ViewGroup) main.findViewById(R.id.checkout_detail_products_container)).getChildAt(index);
	}

	/** A package's shipping method row; CheckoutFragment gives it the package index as its id. */
	static View methodRow(MainActivity main, int index) {
		// The row is the label's parent, so the click reaches the row's own listener.
		return (View) packageCell(main, index).findViewById(R.id.checkout_shipping_package_shipping_method_label).getParent();
	}

	static ViewGroup addressRows(Activity list) {
		return (ViewGroup) list.findViewById(R.id.layout_Address_List);
	}

	static ViewGroup cardRows(Activity list) {
		return (ViewGroup) list.findViewById(R.id.layout_Payment_Method_List);
	}

	static String text(Activity activity, int id) {
		// Throws if the id is missing or not a TextView, so a wrong id fails the test at once.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String error(Activity activity, int id) {
		CharSequence error = ((EditText) activity.findViewById(id)).getError();
		// Null when the field shows no error.
		return error == null ? null : error.toString();
	}

	static void fillAddress(Activity form, String first, String last, String address1, String city, String state,
			String zip, String phone1, String phone2, String phone3) {
		// Empty strings leave a field blank, so a test can provoke one particular refusal.
		type(form, R.id.editText_firstName, first);
		type(form, R.id.editText_LastName, last);
		type(form, R.id.editText_address1, address1);
		type(form, R.id.editText_city, city);
		Spinner states = form.findViewById(R.id.spinner_state);
		// The state is matched by its shown name. With no match the selection stays unchanged, and
		// with duplicate names the last match wins.
		for (int i = 0; i < states.getCount(); i++) {
			if (states.getItemAtPosition(i).toString().equals(state)) {
				states.setSelection(i);
			}
		}
		type(form, R.id.editText_zipCode, zip);
		type(form, R.id.editText_phone1, phone1);
		type(form, R.id.editText_phone2, phone2);
		type(form, R.id.editText_phone3, phone3);
	}

	/** Types the text into the field, presses Save and waits for the form to close. */
	static void save(final Activity form, int field, String text, int saveButton) {
		type(form, field, text);
		form.findViewById(saveButton).performClick();
		// If the form refuses the input it stays open, and this wait is not met.
		waitFor("the form saved", form::isFinishing);
	}
}

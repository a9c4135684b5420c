/*
 * Drives the cart screen of MainActivity end to end under Robolectric. Each test seeds the shared
 * Cart singleton, opens the cart with openCart, taps real views, and then reads back the rendered
 * line text, the PriceTextView amounts, the toolbar badge and the Cart's stored state. Each check
 * that follows a server round trip waits first, through waitFor or idle, until the screen shows
 * the state it expects. server.failAll(500) makes requests fail with that status and failAll(0)
 * restores normal answers. The helpers at the end find each line's controls by their position in
 * the cell rather than by id.
 */
package com.obratix.googletv.activities.cart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.HomeFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.checkout.PromoCodeActivity;
import com.obratix.googletv.activities.product.ProductDetailFragment;
import com.obratix.googletv.framework.widget.Cart;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart jobs: the cart with its lines and totals, quantities and removal, wish list and product
 * from a line, promo codes; each driven from MainActivity against the stand-in server.
 */
public class CartJobsTest extends AppHarness {
	/**
	 * Product ids seeded into the Cart; the names and prices asserted below are the ones the
	 * server returns for them.
	 */
	private static final String MONITOR = "P1-0201";
	private static final String SSD = "P1-0301";
	/** What the app says to an HTTP 500 (ExceptionUtil). */
	static final String SERVER_ERROR = "Internal server error occurs, please try again later";

	/**
	 * The two SSD adds merge into one line of quantity 2, so the list has 2 children while the
	 * badge counts 3 units. The subtotal traces as 279.99 + 2 × 79.99 = 439.97, with the SSD line
	 * showing its 159.98. The total equals the subtotal here.
	 */
	@Test
	public void cartShowsLinesAndTotalsPricedByTheServer() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		Cart.getInstance().addNormalProductToCart(SSD, null);
		Cart.getInstance().addNormalProductToCart(SSD, null);
		MainActivity main = openCart();

		assertEquals(2, lines(main).getChildCount());
		String first = shownText(lines(main).getChildAt(0));
		// The expected text puts the cents of $279.99 on their own line after the dollars, then
		// the quantity 1; startsWith ignores whatever the cell shows after that.
		assertTrue(first, first.startsWith("Lumetra 27\" QHD IPS Monitor, 144Hz.\n$279.\n99\n1\n"));
		String second = shownText(lines(main).getChildAt(1));
		assertTrue(second, second.startsWith("Strata 1TB NVMe SSD, PCIe 4.0.\n$159.\n98\n2\n"));
		assertEquals("$439.97", amount(main, R.id.cart_right_subTotal_amount));
		assertEquals("$439.97", amount(main, R.id.cart_total_price));
		assertEquals("3", badge(main));
	}

	/**
	 * With nothing seeded, openCart returns on the empty view rather than on a line, and Continue
	 * shopping puts HomeFragment in the main container.
	 */
	@Test
	public void emptyCartOffersContinueShoppingBackToHome() {
		MainActivity main = openCart();
		assertEquals(View.VISIBLE, main.findViewById(R.id.cart_empty).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.cart_container).getVisibility());

		main.findViewById(R.id.cart_continue_shopping).performClick();
		idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
	}

	/**
	 * At quantity 1 the minus button is disabled. Each plus or minus waits for the repriced reload
	 * before checking the total: 2 × 279.99 = 559.98, then back to 279.99. The first delete is
	 * answered No, which keeps the line. The second is answered Yes, which empties the cart, hides
	 * the badge and zeroes the stored Cart.
	 */
	@Test
	public void quantityFollowsPlusAndMinusAndLineGoesAfterConfirmation() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();
		assertFalse(lineView(main, 0, DECREASE).isEnabled());

		lineView(main, 0, INCREASE).performClick();
		waitFor("quantity 2", () -> quantity(main, 0).equals("2"));
		assertEquals("$559.98", amount(main, R.id.cart_total_price));
		assertEquals("2", badge(main));

		lineView(main, 0, DECREASE).performClick();
		waitFor("quantity 1", () -> quantity(main, 0).equals("1"));
		assertEquals("$279.99", amount(main, R.id.cart_total_price));
		assertEquals("1", badge(main));

		lineView(main, 0, DELETE).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, lines(main).getChildCount());

		lineView(main, 0, DELETE).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.cart_empty).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.txt_cart_qty).getVisibility());
		assertEquals(0, Cart.getInstance().getTotalQuantity());
	}

	/**
	 * The wish button asks for a login first, and the add finishes with a toast once the login is
	 * done. The line is still in place afterwards, so tapping its row opens the product page for
	 * the same item.
	 */
	@Test
	public void lineMovesToWishListAfterLoginAndOpensItsProduct() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();

		lineView(main, 0, WISH).performClick();
		logIn(main, "demo@example.com", "demo1234");
		waitFor("the wish-list toast", () -> "Added to your wish list.".equals(ShadowToast.getTextOfLatestToast()));

		lineView(main, 0, ROW).performClick();
		waitFor("the product page", () -> main.getSupportFragmentManager()
				.findFragmentById(R.id.main_container) instanceof ProductDetailFragment
				&& shownText(main.findViewById(R.id.main_container)).contains("Lumetra 27\" QHD IPS Monitor"));
	}

	/**
	 * SAVE10 shows as -$28.00, which is 10% of 279.99 rounded to the cent. The total of 270.26 is
	 * 251.99 plus 18.27 tax, which is 7.25% of 251.99. Reopening the screen prefills the stored
	 * code, and saving it empty clears the discount and the stored code. The total then returns to
	 * 300.29, which is 279.99 plus 20.30 tax.
	 */
	@Test
	public void promoCodesPriceTheCartAndAnEmptyFieldClearsThem() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();

		main.findViewById(R.id.cart_right_button_promoCode).performClick();
		// The promo button routes through login first; the promo screen is built only after that.
		logIn(main, "demo@example.com", "demo1234");
		final PromoCodeActivity promo = startedActivity(main, PromoCodeActivity.class);
		((EditText) promo.findViewById(R.id.editText_PromoCode)).setText("SAVE10");
		promo.findViewById(R.id.button_Done).performClick();
		waitFor("the codes accepted", promo::isFinishing);
		// The amounts are read only after the promo screen's result has been handed back to
		// MainActivity.
		returnResult(main, promo);
		assertEquals("-$28.00", amount(main, R.id.cart_right_promocode_amount));
		assertEquals("$270.26", amount(main, R.id.cart_total_price));

		main.findViewById(R.id.cart_right_button_promoCode).performClick();
		final PromoCodeActivity again = startedActivity(main, PromoCodeActivity.class);
		EditText field = again.findViewById(R.id.editText_PromoCode);
		assertEquals("SAVE10", field.getText().toString());
		field.setText("");
		again.findViewById(R.id.button_Done).performClick();
		waitFor("the codes cleared", again::isFinishing);
		returnResult(main, again);
		assertEquals("$0.00", amount(main, R.id.cart_right_promocode_amount));
		assertEquals("$300.29", amount(main, R.id.cart_total_price));
		assertNull(Cart.getInstance().getPromoCode(main));
	}

	/**
	 * With every request failing, the first cart load shows the error view with a non-empty
	 * message. Once failures are off, Retry loads and prices the single line.
	 */
	@Test
	public void failedFirstLoadShowsTheErrorAndRetryPricesTheCart() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		server.failAll(500);
		final MainActivity main = launch(null);
		main.findViewById(R.id.btn_cart).performClick();
		waitFor("the error view", () -> main.findViewById(R.id.error) != null
				&& main.findViewById(R.id.error).getVisibility() == View.VISIBLE);
		assertTrue(((TextView) main.findViewById(R.id.errormessage)).getText().length() > 0);

		server.failAll(0);
		main.findViewById(R.id.retry).performClick();
		waitFor("the priced cart", () -> lines(main).getChildCount() == 1
				&& main.findViewById(R.id.cart_container).getVisibility() == View.VISIBLE);
		assertEquals("$279.99", amount(main, R.id.cart_total_price));
	}

	/**
	 * The failed reload after plus ends in an alert with the HTTP 500 text. No progress dialog is
	 * still showing, and the shown quantity stays at 1. The next plus lands on 2, not 3, so the
	 * failed attempt left no trace in the count.
	 */
	@Test
	public void failedReloadAfterAnEditShowsTheErrorAndTheNextEditCountsFromTheShownCart() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();

		server.failAll(500);
		lineView(main, 0, INCREASE).performClick();
		waitFor("the error message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& SERVER_ERROR.equals(
						shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// Checks that the loading dialog was dismissed on the error path rather than left over the
		// screen.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		assertEquals("1", quantity(main, 0));

		server.failAll(0);
		lineView(main, 0, INCREASE).performClick();
		waitFor("quantity 2", () -> quantity(main, 0).equals("2"));
		assertEquals("2", badge(main));
	}

	/**
	 * The cart holds one combo line and one sub-category combo line, with each combo's part names
	 * numbered and separated by \r\n. Plus on the second line raises it to 2, and deleting the
	 * first line leaves only that one. The stored entry for P1-0101 in combo 5006 must then read
	 * quantity 2, matching the badge.
	 */
	@Test
	public void comboLinesArePricedAsOneLineAndFollowTheirOwnEdits() {
		Cart.getInstance().addNormalComboToCart(5004, null);
		Cart.getInstance().addSuCategoryComboToCart("P1-0101", 5006, null);
		final MainActivity main = openCart();
		String first = shownText(lines(main).getChildAt(0));
		assertTrue(first, first.startsWith("[1]Lumetra 27\" QHD IPS Monitor, 144Hz.\r\n[2]Linkwell HDMI 2.1 Cable, 6 ft.\r\n"));

		lineView(main, 1, INCREASE).performClick();
		waitFor("quantity 2", () -> quantity(main, 1).equals("2"));
		lineView(main, 0, DELETE).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("one line", () -> lines(main).getChildCount() == 1);
		assertTrue(shownText(lines(main)).startsWith("[1]Korvin Air 14 Laptop"));
		assertEquals("$1,239.96", amount(main, R.id.cart_total_price));
		assertEquals(2, Cart.getInstance().get("P1-0101", 5006, 2).getQuantity());
		assertEquals("2", badge(main));
	}

	/**
	 * The server drops the unknown P9-9999 and caps the three Korvin Blaze units at 2, reporting
	 * both in one alert, one sentence per line. The stored Cart is rewritten to match, so the Cart
	 * total, the shown quantity and the badge all read 2.
	 */
	@Test
	public void serverDropsUnknownItemsAndCapsQuantitiesAndTheStoredCartFollows() {
		Cart.getInstance().addNormalProductToCart("P9-9999", null);
		for (int i = 0; i < 3; i++) {
			Cart.getInstance().addNormalProductToCart("P1-0104", null);
		}
		final MainActivity main = openCart();
		assertEquals("Item P9-9999 is no longer available and was removed from your cart.\n"
				+ "The quantity of Korvin Blaze 16 Gaming Laptop, 16\" 165Hz, 16GB RAM, 1TB SSD is limited to 2 per order.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, lines(main).getChildCount());
		assertEquals("2", quantity(main, 0));
		assertEquals(2, Cart.getInstance().getTotalQuantity());
		assertEquals("2", badge(main));
	}

	/**
	 * The first wish-list add succeeds after login. The second runs with every request failing and
	 * must end in the HTTP 500 alert while the line stays in the cart.
	 */
	@Test
	public void failedWishListAddShowsTheError() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();
		lineView(main, 0, WISH).performClick();
		logIn(main, "demo@example.com", "demo1234");
		waitFor("the wish-list toast", () -> "Added to your wish list.".equals(ShadowToast.getTextOfLatestToast()));

		server.failAll(500);
		lineView(main, 0, WISH).performClick();
		waitFor("the error message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& SERVER_ERROR.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(1, lines(main).getChildCount());
	}

	/**
	 * Three refusals keep the promo screen open. A valid code next to an invalid one is refused,
	 * naming BOGUS. Six codes break the five-code limit, checked right after the click with no
	 * wait. A server failure shows the error toast, and no promo code ends up stored.
	 */
	@Test
	public void promoScreenRefusesBadCodesMoreThanFiveAndServerErrorsAndStaysOpen() {
		Cart.getInstance().addNormalProductToCart(MONITOR, null);
		final MainActivity main = openCart();
		main.findViewById(R.id.cart_right_button_promoCode).performClick();
		logIn(main, "demo@example.com", "demo1234");
		final PromoCodeActivity promo = startedActivity(main, PromoCodeActivity.class);
		EditText field = promo.findViewById(R.id.editText_PromoCode);

		field.setText("SAVE10, BOGUS");
		promo.findViewById(R.id.button_Done).performClick();
		waitFor("the refusal", () -> "Promo code BOGUS is not valid.".equals(ShadowToast.getTextOfLatestToast()));

		field.setText("A,B,C,D,E,F");
		promo.findViewById(R.id.button_Done).performClick();
		assertEquals("You can enter at most 5 promo codes.", ShadowToast.getTextOfLatestToast());

		server.failAll(500);
		field.setText("SAVE10");
		promo.findViewById(R.id.button_Done).performClick();
		waitFor("the server error", () -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(promo.isFinishing());
		assertNull(Cart.getInstance().getPromoCode(main));
	}

	/**
	 * Returns once either the line container is visible with at least one line or the empty view
	 * is visible. Every test here calls it before reading any cart view.
	 */
	static MainActivity openCart() {
		final MainActivity main = launch(null);
		main.findViewById(R.id.btn_cart).performClick();
		waitFor("the cart", () -> {
			View container = main.findViewById(R.id.cart_container);
			View empty = main.findViewById(R.id.cart_empty);
			return (container != null && container.getVisibility() == View.VISIBLE && lines(main).getChildCount() > 0)
					|| (empty != null && empty.getVisibility() == View.VISIBLE);
		});
		return main;
	}

	/**
	 * The container holding one child cell per cart line, in the order the cart shows them.
	 */
	static ViewGroup lines(MainActivity main) {
		return (ViewGroup) main.findViewById(R.id.cart_item_container);
	}

	/**
	 * Slots for lineView: the first four pick among the controls found in a cell, and ROW picks
	 * the cell's first child.
	 */
	static final int DECREASE = 0, INCREASE = 1, DELETE = 2, WISH = 3, ROW = 4;

	/**
	 * A control of a cart line. CartFragment renumbers them (layout id + (line + 1) * 10 + slot,
	 * and some of these numbers coincide), so they are found by their place in cart_item_cell.
	 */
	static View lineView(MainActivity main, int line, int control) {
		// An index past the last line gives a null cell, which ends in an exception further down.
		ViewGroup cell = (ViewGroup) lines(main).getChildAt(line);
		List<View> found = new ArrayList<View>();
		// ImageButton does not extend Button, so the plus/minus search and the delete/wish search
		// never pick up each other's controls. Because the walk follows layout order, the first
		// hit is minus or delete and the second is plus or wish.
		collect(cell, control == DECREASE || control == INCREASE ? ImageButton.class : Button.class, found);
		// The search also runs for ROW, but its result is not used.
		if (control == ROW) {
			return cell.getChildAt(0);
		}
		return found.get(control == DECREASE || control == DELETE ? 0 : 1);
	}

	/**
	 * Depth-first with the parent checked before its children, so matches come out in the order
	 * they appear in the layout.
	 */
	private static void collect(View view, Class<?> type, List<View> found) {
		if (type.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/**
	 * The quantity id repeats in every cell, so the lookup is scoped to the given line's cell.
	 */
	static String quantity(MainActivity main, int line) {
		return ((TextView) lines(main).getChildAt(line).findViewById(R.id.cart_item_quantity)).getText().toString();
	}

	/** The amount a PriceTextView shows, its parts joined. */
	static String amount(MainActivity main, int id) {
		// For example, a price view showing $279. and 99 on two lines reads as $279.99.
		return shownText(main.findViewById(id)).replace("\n", "");
	}

	/**
	 * Returns an empty string while the badge is hidden, so an empty cart never compares equal to
	 * "0".
	 */
	static String badge(MainActivity main) {
		TextView badge = main.findViewById(R.id.txt_cart_qty);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}
}

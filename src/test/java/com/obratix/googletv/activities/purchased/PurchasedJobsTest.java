/*
 * Drives the Purchased screen end to end against the test server that the harness provides. Each
 * test launches MainActivity and clicks the Purchased button, then either logs in or backs out of
 * the LoginActivity that the click starts. Orders are created by calling the cart and checkout
 * services directly, so they already exist on the server when a second click reloads the screen.
 * Server failures are switched on with failAll(500) and switched off with failAll(0) before Retry
 * is pressed.
 */
package com.obratix.googletv.activities.purchased;

import android.widget.GridView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.HomeFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.cart.UIShoppingCartUnitInfo;
import com.obratix.googletv.entity.checkout.UICheckoutDataForIpad;
import com.obratix.googletv.entity.purchased.PurchasedItemInfo;
import com.obratix.googletv.webservice.CartService;
import com.obratix.googletv.webservice.CheckOutService;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PurchasedJobsTest extends AppHarness {

	@Test
	public void purchasedItems() throws Exception {
		final MainActivity main = logInThroughPurchased();
		waitFor("the empty text", () -> shown(main, R.id.empty_layout));
		assertEquals("You have no orders in this date range.\n", shownText(main.findViewById(R.id.empty_layout)));

		// 21 lines: one more than the stand-in's page of twenty.
		placeOrder("P1-0101", "P1-0102", "P1-0104", "P1-0201", "P1-0202", "P1-0203", "P1-0301", "P1-0302", "P1-0303",
				"P1-0304", "P1-0305", "P2-0101", "P2-0102", "P2-0103", "P2-0104", "P2-0201", "P2-0202", "P2-0203", "P2-0204",
				"P2-0301", "P2-0302");
		// Uses an explicit US locale and a month/day/four-digit-year pattern so it matches the
		// order date that the first grid cell shows under the title.
		String today = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date());
		// A second click reloads the list; the first load ran before the order existed and showed
		// the empty text.
		main.findViewById(R.id.btn_purchased).performClick();
		waitFor("the first page", () -> shownItems(main, R.id.purchased_fragment_gridview) == 20);
		GridView grid = main.findViewById(R.id.purchased_fragment_gridview);
		assertTrue(shownText(grid).startsWith(((PurchasedItemInfo) grid.getAdapter().getItem(0)).getProduct().getTitle()
				+ "\n" + today + "\n"));

		// After this the grid must grow from 20 to 21 items, the one order line beyond the first
		// page.
		typeNumber(main, "20");
		waitFor("the second page", () -> shownItems(main, R.id.purchased_fragment_gridview) == 21);

		PurchasedItemInfo last = (PurchasedItemInfo) grid.getAdapter().getItem(20);
		// Position 20 is the 21st and last item, which exists only once the second page has
		// loaded.
		grid.performItemClick(null, 20, 20);
		waitFor("the product page", () -> last.getProduct().getTitle().equals(shownTitle(main)));
	}

	@Test
	public void failedLoadOffersRetry() throws Exception {
		final MainActivity main = logInThroughPurchased();
		waitFor("the empty text", () -> shown(main, R.id.empty_layout));
		placeOrder("P1-0101");

		// Fails every request, so the reload started by the click ends on the error view.
		server.failAll(500);
		main.findViewById(R.id.btn_purchased).performClick();
		waitFor("the error view", () -> shown(main, R.id.error));
		// Failures are turned off before Retry is pressed, so the retried load returns the
		// one-item order.
		server.failAll(0);
		assertEquals("Internal server error occurs, please try again later\nRetry\n",
				shownText(main.findViewById(R.id.error)));
		main.findViewById(R.id.error).findViewById(R.id.retry).performClick();
		waitFor("the purchased item", () -> shownItems(main, R.id.purchased_fragment_gridview) == 1);
	}

	@Test
	public void cancelledLoginLeavesPurchased() {
		MainActivity main = launch(null);
		main.findViewById(R.id.btn_purchased).performClick();
		// Lets the click start LoginActivity before the test looks for it.
		idle();
		LoginActivity login = startedActivity(main, LoginActivity.class);
		login.onBackPressed();
		// Hands the cancelled login's result back to MainActivity, which must then fall back to
		// Home instead of showing Purchased.
		returnResult(main, login);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
	}

	/**
	 * The Purchased button asks for the login.
	 */
	private MainActivity logInThroughPurchased() {
		MainActivity main = launch(null);
		main.findViewById(R.id.btn_purchased).performClick();
		idle();
		logIn(main, "demo@example.com", "demo1234");
		return main;
	}

	/** An order as checkout places it: the cart goes to checkout, then the order is placed with the CVV. */
	private static void placeOrder(String... items) throws Exception {
		ArrayList<UIShoppingCartUnitInfo> units = new ArrayList<UIShoppingCartUnitInfo>();
		for (String item : items) {
			UIShoppingCartUnitInfo unit = new UIShoppingCartUnitInfo();
			unit.setItemNumber(item);
			unit.setQuantity(1);
			units.add(unit);
		}
		UICheckoutDataForIpad data = new UICheckoutDataForIpad();
		// Reads the customer of the logged-in user, so placeOrder works only after logIn has run.
		data.setCustomerNumber(AuthManager.getInstance().getLoginUserInfo().getCustomerNumber());
		data.setItemList(units);
		// Checkout must come first: the session ID it returns is what the order is then placed
		// with, together with the CVV.
		data.setSessionID(new CartService().goCheckout(data).getBody().getSessionID());
		data.setCVV2Code("123");
		new CheckOutService().placeOrder(data);
	}
}

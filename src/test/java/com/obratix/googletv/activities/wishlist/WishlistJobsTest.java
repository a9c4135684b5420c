/*
 * Drives the Wish List screen against the test server. Each test launches MainActivity, clicks the
 * Wish List button and logs in, which first shows the empty view. It then adds products through
 * the account service, so a second click loads them. The thirteen products fill one page of twelve
 * plus one more, which lets the tests reach the second page by typing a number and by clicking the
 * grid's error row. failAll switches failures on, and failures are switched off again before Retry
 * is pressed.
 */
package com.obratix.googletv.activities.wishlist;

import android.widget.GridView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.HomeFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.wishlist.WishListAddProductInfo;
import com.obratix.googletv.entity.wishlist.WishListProductInfo;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.widget.CustomRadioGroup;
import com.obratix.googletv.webservice.MyAccountService;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WishlistJobsTest extends AppHarness {
	/** Thirteen products: one more than the stand-in's page of twelve. */
	private static final String ITEMS = "P1-0101,P1-0102,P1-0103,P1-0104,P1-0201,P1-0202,P1-0203,P1-0301,P1-0302,"
			+ "P1-0303,P1-0304,P1-0305,P2-0101";

	@Test
	public void wishLists() throws Exception {
		final MainActivity main = logInThroughWishlist();
		addToWishList(ITEMS);

		// A second click reloads the lists now that the products exist; only the first twelve
		// arrive at first.
		main.findViewById(R.id.btn_wishlist).performClick();
		waitFor("the first page", () -> shownItems(main, R.id.gridview) == 12);
		// Shows the single default list with its count of 13, even though only twelve items are on
		// screen.
		assertEquals("My Wish List\n(13)\nDefault\n", shownText(main.findViewById(R.id.listview_submenu)));

		typeNumber(main, "12");
		waitFor("the second page", () -> shownItems(main, R.id.gridview) == 13);

		GridView grid = main.findViewById(R.id.gridview);
		// Index 12 is the thirteenth item, the one that only the second page brings.
		WishListProductInfo last = (WishListProductInfo) grid.getAdapter().getItem(12);
		grid.performItemClick(null, 12, 12);
		waitFor("the product page", () -> last.getItemTitle().equals(shownTitle(main)));
	}

	@Test
	public void failedLoadsOfferRetry() throws Exception {
		final MainActivity main = logInThroughWishlist();
		addToWishList(ITEMS);

		server.failAll(500);
		main.findViewById(R.id.btn_wishlist).performClick();
		waitFor("the error view", () -> shown(main, R.id.view_error));
		server.failAll(0);
		assertEquals("Internal server error occurs, please try again later\nRetry\n",
				shownText(main.findViewById(R.id.view_error)));
		main.findViewById(R.id.view_error).findViewById(R.id.retry).performClick();
		waitFor("the first page", () -> shownItems(main, R.id.gridview) == 12);

		server.failAll(500);
		typeNumber(main, "12");
		final GridView grid = main.findViewById(R.id.gridview);
		// With failures on, the second page fails and the adapter shows an error row instead of
		// items.
		waitFor("the error row", () -> ((MyDecoratedAdapter<?>) grid.getAdapter()).hasError());
		server.failAll(0);
		// Twelve items plus that error row at position 12.
		assertEquals(13, grid.getAdapter().getCount());
		// Clicking the error row retries the page, now that the server answers again.
		grid.performItemClick(null, 12, 12);
		waitFor("the second page", () -> shownItems(main, R.id.gridview) == 13);
	}

	@Test
	public void cancelledLoginLeavesTheWishList() {
		MainActivity main = launch(null);
		main.findViewById(R.id.btn_wishlist).performClick();
		idle();
		LoginActivity login = startedActivity(main, LoginActivity.class);
		login.onBackPressed();
		returnResult(main, login);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
		// The left menu must also return to Home rather than stay on the Wish List button.
		assertEquals(R.id.btn_home, ((CustomRadioGroup) main.findViewById(R.id.left_menu_container)).getCheckedRadioButtonId());
	}

	/** The Wish List button asks for the login; the ready account has no lists yet. */
	private MainActivity logInThroughWishlist() {
		final MainActivity main = launch(null);
		main.findViewById(R.id.btn_wishlist).performClick();
		idle();
		logIn(main, "demo@example.com", "demo1234");
		waitFor("the empty view", () -> shown(main, R.id.view_empty));
		assertEquals("You have no wish lists.\n", shownText(main.findViewById(R.id.view_empty)));
		return main;
	}

	/** What the product page's wish-list button sends, for each of the items. */
	private static void addToWishList(String items) throws Exception {
		WishListAddProductInfo add = new WishListAddProductInfo();
		add.setCustomerNumber(AuthManager.getInstance().getLoginUserInfo().getCustomerNumber());
		add.setItemNumberList(items);
		// Turns every item number into "1" and keeps the commas, so "P1-0101,P1-0102" becomes
		// "1,1" and each item gets a quantity of one at the same position.
		add.setItemQtyList(items.replaceAll("[^,]+", "1"));
		assertTrue(new MyAccountService().addProductToWishlist(add));
	}
}

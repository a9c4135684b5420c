/*
 * Drives Home inside MainActivity under Robolectric. It checks the deal rows built from server
 * data, the error view and its Retry, opening each kind of deal, the "more" grids with their
 * paging, and the update dialog. Each test launches through the inherited harness and polls with
 * waitFor, because every load finishes after the call that starts it. The inherited server field
 * is shaped before or during a test with failAll and releaseAppVersion. The helpers home,
 * waitForHome and openFromHome always end on a loaded Home, so a test can open several cells in a
 * row from one activity.
 */
package com.obratix.googletv.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.product.ProductDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's jobs: its rows, the error view, opening deals, the "more" screens and the update offer. */
public class HomeDealJobsTest extends AppHarness {

	/**
	 * Tests tell screens apart by the class of the fragment in main_container; the result is null
	 * before any fragment has been added there.
	 */
	private static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/**
	 * A row's children are its deal cells, so child counts and child indexes below are cell counts
	 * and cell positions.
	 */
	private static ViewGroup row(MainActivity activity, int id) {
		return (ViewGroup) activity.findViewById(id);
	}

	private static MainActivity home() {
		final MainActivity activity = launch(null);
		waitForHome(activity);
		return activity;
	}

	/**
	 * Home counts as ready only once HomeFragment is shown and the shell shocker row has at least
	 * one cell. Waiting for the fragment alone would let assertions run before the server data is
	 * drawn.
	 */
	private static void waitForHome(final MainActivity activity) {
		waitFor("Home", () -> shown(activity) instanceof HomeFragment
				&& row(activity, R.id.home_shell_shocker_container).getChildCount() > 0);
	}

	/** Clicks a Home cell and returns the text of the detail screen it opens, then goes back. */
	private static String openFromHome(final MainActivity activity, int rowId, int cell) {
		// The click goes through the cell's own listener, as a tap would, and idle then runs the
		// queued main-thread work before the wait starts.
		row(activity, rowId).getChildAt(cell).performClick();
		idle();
		// The detail fragment is in place before its data arrives, so the wait also needs the
		// loading view to leave VISIBLE; otherwise the captured text could be the loading screen.
		waitFor("detail", () -> shown(activity) instanceof ProductDetailFragment
				&& activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
		// The text is read before going back, because Back replaces the detail screen.
		String text = shownText(activity.findViewById(R.id.main_container));
		activity.onBackPressed();
		idle();
		// Waiting for Home again lets the caller open the next cell without racing the restore of
		// the rows.
		waitForHome(activity);
		return text;
	}

	private static AlertDialog shownDialog() {
		// The latest dialog is polled rather than read once, and a dialog that exists but is not
		// showing does not count.
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void homeShowsDealRowsFromServer() {
		MainActivity activity = home();
		// With this server data each row holds four cells, so indexes 0 to 3 are valid in the
		// tests below.
		assertEquals(4, row(activity, R.id.home_shell_shocker_container).getChildCount());
		assertEquals(4, row(activity, R.id.home_daily_deal_container).getChildCount());
		// three marketplace specials, then the spotlight
		assertEquals(4, row(activity, R.id.home_egg_extra_container).getChildCount());
		// the running shell shocker comes first
		assertTrue(shownText(row(activity, R.id.home_shell_shocker_container).getChildAt(0)).startsWith("$199.99\n$149.\n99\n"));
		// shownText puts each text on its own line. The sale price appears as two lines, dollars
		// with the point and then cents, after the struck price.
		String extras = shownText(row(activity, R.id.home_egg_extra_container));
		assertTrue(extras, extras.endsWith("$796.97\n$736.\n97\n"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home_shell_shocker_more_btn).getVisibility());
	}

	/** A failed call shows the error view instead of the rows; Retry loads them. */
	@Test
	public void homeErrorViewAndRetry() {
		// Every reply fails with HTTP 500 from launch onward, so Home's first load fails.
		server.failAll(500);
		final MainActivity activity = launch(null);
		final View error = activity.findViewById(R.id.error);
		waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
		// A GONE container and an empty row show that the error view replaces the rows instead of
		// covering stale ones.
		assertEquals(View.GONE, activity.findViewById(R.id.home_container).getVisibility());
		assertEquals(0, row(activity, R.id.home_shell_shocker_container).getChildCount());
		// With failAll(0) set, the test expects the Retry that follows to load the rows.
		server.failAll(0);
		error.findViewById(R.id.retry).performClick();
		// The reload after Retry finishes later, so the wait is on the daily deal row reaching its
		// four cells.
		waitFor("rows after retry", () -> row(activity, R.id.home_daily_deal_container).getChildCount() == 4);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home_container).getVisibility());
		assertEquals(View.GONE, error.getVisibility());
	}

	@Test
	public void homeDealsOpenTheirDetail() {
		MainActivity activity = home();
		// Cells 0, 1 and 2 of the shell shocker row are a single item, a combo and a bundle, so
		// this pass opens each kind of detail the row holds.
		String item = openFromHome(activity, R.id.home_shell_shocker_container, 0);
		assertTrue(item, item.contains("Item #: P2-0201\nAurio Wireless Over-Ear Headphones"));
		String combo = openFromHome(activity, R.id.home_shell_shocker_container, 1);
		assertTrue(combo, combo.contains("Aurio 2.1 Soundbar with Wireless Subwoofer") && combo.contains("Save $30.00"));
		String bundle = openFromHome(activity, R.id.home_shell_shocker_container, 2);
		assertTrue(bundle, bundle.contains("Item #: 5005\nSmart Home Starter Bundle"));
		String spotlight = openFromHome(activity, R.id.home_egg_extra_container, 3);
		assertTrue(spotlight, spotlight.contains("Item #: 5003\nHome Theater Starter Kit"));
		String dailyDeal = openFromHome(activity, R.id.home_daily_deal_container, 0);
		assertTrue(dailyDeal, dailyDeal.contains("Item #: P1-0101\n"));
	}

	/** Home restored with its rows still lights the row of a focused cell. */
	@Test
	public void restoredHomeLightsFocusedRow() {
		// The controller is built here, instead of using launch, so that the same activity can be
		// recreated as on a configuration change.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForHome(controller.get());
		// recreate hands back a new activity instance, and only that instance is used from here
		// on.
		MainActivity activity = controller.recreate().get();
		waitForHome(activity);
		View cell = row(activity, R.id.home_daily_deal_container).getChildAt(1);
		assertTrue(cell.requestFocus());
		// Four getParent steps climb from the cell to the view whose background marks the focused
		// row. A layout change that adds or drops a level breaks this chain.
		assertNotNull(((View) cell.getParent().getParent().getParent().getParent()).getBackground());
	}

	@Test
	public void seeAllShellShockersAndPageThroughDailyDeals() {
		final MainActivity activity = home();
		activity.findViewById(R.id.home_shell_shocker_more_btn).performClick();
		idle();
		assertTrue(shown(activity) instanceof HomeProductListFragment);
		// The see-all grid lists five shell shockers, one more than the four cells Home shows.
		assertEquals(5, ((GridView) activity.findViewById(R.id.home_products_gridview)).getAdapter().getCount());
		activity.onBackPressed();
		idle();
		waitForHome(activity);
		activity.findViewById(R.id.home_daily_deal_more_btn).performClick();
		idle();
		assertTrue(shown(activity) instanceof HomeDailyDealsFragment);
		final GridView grid = (GridView) activity.findViewById(R.id.home_products_gridview);
		// Daily deals load in pages of six. Selecting position 5, the last cell of the first page,
		// brings the second page and a count of 12.
		waitFor("first page", () -> grid.getAdapter().getCount() == 6);
		grid.setSelection(5);
		waitFor("second page", () -> grid.getAdapter().getCount() == 12);
		grid.setSelection(11);
		idle();
		// Selecting the last cell of the second page adds nothing, so the count is still 12 after
		// idling.
		assertEquals(12, grid.getAdapter().getCount());
		assertTrue(shownText(grid).contains("Smart Home Starter Bundle"));
	}

	/** A failed page of daily deals shows the error cell; clicking it loads the page. */
	@Test
	public void dailyDealsPageErrorCellRetries() {
		final MainActivity activity = home();
		activity.findViewById(R.id.home_daily_deal_more_btn).performClick();
		idle();
		final GridView grid = (GridView) activity.findViewById(R.id.home_products_gridview);
		waitFor("first page", () -> grid.getAdapter().getCount() == 6);
		// Calls fail only after the first page has loaded, so only the second page's request meets
		// the error.
		server.failAll(500);
		grid.setSelection(5);
		// The failed page adds one error cell after the six deals, which makes seven cells, and
		// the adapter reports hasError.
		waitFor("error cell", () -> grid.getAdapter().getCount() == 7 && ((HomeDailyDealsFragment.DailyDealsAdapter) grid.getAdapter()).hasError());
		server.failAll(0);
		// Position 6 is that error cell. A null view is enough for performItemClick to reach the
		// grid's item listener.
		grid.performItemClick(null, 6, 6);
		waitFor("second page", () -> grid.getAdapter().getCount() == 12);
	}

	@Test
	public void homeOffersOptionalUpdate() {
		// Version 1.1 is offered without forcing it; the forced-update test below passes true
		// instead.
		server.releaseAppVersion("1.1", false);
		MainActivity activity = home();
		AlertDialog dialog = shownDialog();
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button opens the app's store page. Robolectric records it as the next
		// started activity: an ACTION_VIEW intent with a details URI for this package.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.obratix.googletv", store.getDataString());
	}

	/** A version the server no longer allows gets an update it cannot put off. */
	@Test
	public void forcedUpdateCannotBePutOff() {
		server.releaseAppVersion("2.0", true);
		home();
		AlertDialog dialog = shownDialog();
		// A dialog that cannot be cancelled and has no visible negative button cannot be dismissed
		// with Back, so Update is the only way on.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}

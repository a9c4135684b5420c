/*
 * Drives Browse, category and product grids, paging, sort, filter and search through
 * MainActivity's menu, on a landscape TV-sized screen. Most checks read on-screen text. The shown
 * helper collects main_container's text, and waitForShown polls until a phrase appears, since each
 * level loads from the server asynchronously. The app field holds the activity that startBrowse,
 * search or the test itself launches, and the helpers act on it, so one of those must run first.
 * The inherited server field is set with failAll to reach error views and error cells, and set
 * back to 0 before a retry is expected to succeed.
 */
package com.obratix.googletv.activities.browse;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Browse, product lists, paging, sort, filter and search, driven from MainActivity on a
 * TV-sized screen against the stand-in server.
 */
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class BrowseJobsTest extends AppHarness {
	/**
	 * These are the titles of the four TVs the "tv" search returns; the sort test lists them in
	 * each expected order.
	 */
	private static final String TV_55 = "Vistara 55\" 4K UHD Smart TV with HDR";
	private static final String TV_65 = "Vistara 65\" 4K UHD Smart TV with HDR";
	private static final String TV_75 = "Vistara 75\" 4K QLED Smart TV, 120Hz";
	private static final String TV_32 = "Vistara 32\" HD Smart TV";

	/**
	 * This field is null until startBrowse, search or the test assigns it, and every instance
	 * helper dereferences it.
	 */
	private MainActivity app;

	@Test
	public void browseStoresCategoriesSubcategoriesAndMore() {
		startBrowse();
		String stores = shown();
		// The top level lists the four stores plus More, and must not list Outlet.
		for (String store : new String[] {"Computers", "Electronics", "Gaming", "Smart Home", "More"}) {
			assertTrue(store, stores.contains(store));
		}
		assertFalse(stores.contains("Outlet"));

		openCell(categoryGrid(), "Electronics");
		waitForShown("Televisions");
		assertTrue(shown().contains("Audio"));
		assertTrue(shown().contains("Cables"));
		openCell(categoryGrid(), "Audio");
		waitForShown("Soundbars");
		assertTrue(shown().contains("Headphones"));

		// Two Backs climb from Audio's subcategories to the top stores, where Smart Home shows
		// again.
		back();
		back();
		waitForShown("Smart Home");
		openCell(categoryGrid(), "More");
		waitForShown("Shop by Brand");
		assertTrue(shown().contains("Clearance"));
		// More holds entries such as Shop by Brand and Clearance, and Shop by Brand lists brand
		// names.
		openCell(categoryGrid(), "Shop by Brand");
		waitForShown("Vistara");
		assertTrue(shown().contains("Korvin"));
		assertTrue(shown().contains("Homely"));
	}

	@Test
	public void categoryOpensItsOwnProducts() {
		startBrowse();
		openCell(categoryGrid(), "Computers");
		waitForShown("Monitors");
		openCell(categoryGrid(), "Monitors");
		// "3 results" is the count text the product list shows. The titles must come in the order
		// the server gives for Monitors.
		waitForShown("3 results");
		assertEquals(Arrays.asList("Lumetra 27\" QHD IPS Monitor, 144Hz", "Lumetra 24\" FHD Monitor, 75Hz",
				"Lumetra 34\" Ultrawide Curved Monitor, 100Hz"), productTitles());

		back();
		waitForShown("Laptops");
		openCell(categoryGrid(), "Laptops");
		waitForShown("Gaming Laptops");
		openCell(categoryGrid(), "Gaming Laptops");
		waitForShown("2 results");
		assertEquals(Arrays.asList("Korvin Blaze 16 Gaming Laptop, 16\" 165Hz, 16GB RAM, 1TB SSD",
				"Korvin Blaze 17 Gaming Laptop, 17.3\" 240Hz, 32GB RAM, 2TB SSD"), productTitles());
	}

	@Test
	public void levelWithoutCategoriesShowsFeaturedProducts() {
		startBrowse();
		openCell(categoryGrid(), "Smart Home");
		// Smart Home has no subcategories, so it shows featured products at once, and that view
		// has no sort bar.
		waitForShown("Homely Smart Plug, 4-Pack");
		assertEquals(Arrays.asList("Homely Smart Plug, 4-Pack", "Homely Video Doorbell, 1080p", "Homely Smart Thermostat"),
				productTitles());
		assertFalse("no sort or filter for featured items", shown().contains("Sort by"));

		back();
		waitForShown("Computers");
		openCell(categoryGrid(), "More");
		waitForShown("Clearance");
		openCell(categoryGrid(), "Clearance");
		// Clearance also lists products without a sort bar while its own title stays on screen.
		waitForShown("Korvin Blaze 16");
		assertTrue(shown().contains("Clearance"));
		assertFalse(shown().contains("Sort by"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndAFailedPageRetriesFromItsCell() {
		search("s");
		// The search for "s" matches 30 items, and the first page shows 20 cells.
		waitForShown("30 results");
		final GridView grid = productGrid();
		assertEquals(20, grid.getCount());

		// From here every request fails, so the next page's request is the one that meets the
		// error.
		server.failAll(503);
		scrollToEnd(grid);
		waitFor("error cell", () -> shownText(grid).contains(app.getString(R.string.networkerror_message)));
		// The 21 cells are the 20 products and one error cell at the end.
		assertEquals(21, grid.getCount());

		server.failAll(0);
		// getChildAt takes an index among the visible children, so the first visible position is
		// subtracted from the adapter position of the last cell.
		int last = grid.getCount() - 1;
		grid.performItemClick(grid.getChildAt(last - grid.getFirstVisiblePosition()), last, grid.getItemIdAtPosition(last));
		// Page 2 replaces the error cell with the 10 remaining items, which gives 30 cells and no
		// error text.
		waitFor("page 2", () -> grid.getCount() == 30 && !shownText(grid).contains(app.getString(R.string.networkerror_message)));
		// Scrolling to the end again must load nothing more, since all 30 items are there.
		scrollToEnd(grid);
		assertEquals(30, grid.getCount());
	}

	@Test
	public void sortButtonsReorderTheList() {
		search("tv");
		waitForShown("4 results");
		// Each button reorders the same four TVs, and sortBy polls because the new order is not
		// drawn at once.
		sortBy(R.id.product_sort_lowest_price, TV_32, TV_55, TV_65, TV_75);
		sortBy(R.id.product_sort_highest_price, TV_75, TV_65, TV_55, TV_32);
		sortBy(R.id.product_sort_best_rating, TV_65, TV_55, TV_32, TV_75);
		sortBy(R.id.product_sort_most_reviews, TV_55, TV_65, TV_32, TV_75);
		sortBy(R.id.product_sort_featured_items, TV_55, TV_75, TV_65, TV_32);
	}

	@Test
	public void filterAddsAChipThatRemovesIt() {
		search("tv");
		waitForShown("4 results");
		click(R.id.products_filter_button);
		// The filter button starts FilterActivity, and startedActivity gives that activity for the
		// test to drive.
		FilterActivity filter = startedActivity(app, FilterActivity.class);
		ViewGroup groups = (ViewGroup) filter.findViewById(R.id.filter_menu_container);
		// Groups are found by their text, and clicking the one reading Resolution lists its values
		// in the ListView.
		for (int i = 0; i < groups.getChildCount(); i++) {
			if (shownText(groups.getChildAt(i)).equals("Resolution\n")) {
				groups.getChildAt(i).performClick();
			}
		}
		idle();
		ListView values = (ListView) filter.findViewById(R.id.filter_items_listview);
		// "(3)" is the count beside a value: 4K matches three of the four TVs.
		assertTrue(shownText(values).contains("(3)"));
		openCell(values, "4K");
		// returnResult hands the filter's result back to app, which then lists only the 4K TVs.
		returnResult(app, filter);
		waitForShown("3 results");
		assertEquals(Arrays.asList(TV_55, TV_65, TV_75), productTitles());
		View chip = app.findViewById(R.id.products_filter_choosed_item_container);
		// The chip shows the chosen value. Clicking its first child removes the filter, and the
		// list returns to four TVs.
		assertEquals("4K\n", shownText(chip));

		((ViewGroup) chip).getChildAt(0).performClick();
		waitForShown("4 results");
		assertEquals("", shownText(app.findViewById(R.id.products_filter_choosed_item_container)));
		assertTrue(productTitles().contains(TV_32));
	}

	@Test
	public void searchFromSuggestionsAndKeyword() {
		app = launch(null);
		click(R.id.btn_search);
		EditText field = (EditText) app.findViewById(R.id.search_edittext);
		// Going with an empty keyword sets an error on the field and opens no list, so productGrid
		// finds no grid and returns null.
		click(R.id.search_go_search_button);
		assertEquals(app.getString(R.string.search_keyword_empty), String.valueOf(field.getError()));
		assertEquals("no list opened", null, productGrid());

		field.setText("sound");
		final ListView suggestions = (ListView) app.findViewById(R.id.search_suggestion_listview);
		waitFor("suggestions", () -> shownText(suggestions).contains("aurio compact soundbar"));
		// Suggestions arrive after typing, so they are awaited, and "soundbars" must come first.
		assertTrue(shownText(suggestions).startsWith("soundbars\n"));

		click(R.id.search_go_search_button);
		waitForShown("2 results");
		// The keyword stays visible on the result screen.
		assertTrue(shown().contains("sound"));
		assertEquals(Arrays.asList("Aurio 2.1 Soundbar with Wireless Subwoofer", "Aurio Compact Soundbar"), productTitles());

		// Back returns to search with the suggestions list still filled. Picking a suggestion
		// searches its text, which gives one result.
		back();
		final ListView again = (ListView) app.findViewById(R.id.search_suggestion_listview);
		waitFor("suggestions again", () -> shownText(again).contains("aurio compact soundbar"));
		openCell(again, "aurio compact soundbar");
		waitForShown("1 results");
		assertEquals(Arrays.asList("Aurio Compact Soundbar"), productTitles());
	}

	@Test
	public void productCellOpensItsDetail() {
		startBrowse();
		openCell(categoryGrid(), "Computers");
		waitForShown("Monitors");
		openCell(categoryGrid(), "Monitors");
		waitForShown("3 results");
		openCell(productGrid(), "Lumetra 24\" FHD Monitor, 75Hz");
		// The detail is ready when its title view exists and its item number P1-0202 shows.
		waitFor("detail", () -> app.findViewById(R.id.product_detail_product_title) != null
				&& shown().contains("P1-0202"));
		assertEquals("Lumetra 24\" FHD Monitor, 75Hz",
				((TextView) app.findViewById(R.id.product_detail_product_title)).getText().toString());
	}

	@Test
	public void storesThatFailToLoadRetryAndThenComeFromTheDayCache() {
		app = launch(null);
		// Browse starts with every call failing, so only the error view shows and no store names
		// appear.
		server.failAll(503);
		click(R.id.btn_browse);
		waitFor("error view", () -> app.findViewById(R.id.error).isShown());
		assertFalse(shown().contains("Computers"));

		server.failAll(0);
		// Retry, with calls allowed again, loads the stores.
		click(R.id.retry);
		waitForShown("Computers");

		// A second Browse with calls failing again still shows the stores and no error, so this
		// load is served without the server.
		server.failAll(503);
		click(R.id.btn_browse);
		waitForShown("Computers");
		assertFalse(app.findViewById(R.id.error).isShown());
	}

	@Test
	public void productListThatFailsToLoadShowsRetry() {
		startBrowse();
		openCell(categoryGrid(), "Computers");
		waitForShown("Monitors");
		// Only the product list's request fails. productTitles is empty because the grid is hidden
		// or absent.
		server.failAll(503);
		openCell(categoryGrid(), "Monitors");
		waitFor("error view", () -> app.findViewById(R.id.error).isShown());
		assertTrue(productTitles().isEmpty());

		server.failAll(0);
		click(R.id.retry);
		waitForShown("3 results");
		assertEquals(3, productTitles().size());
	}

	@Test
	public void searchWithNoResultOneResultOrFailedSuggestions() {
		search("zzzz");
		// No match shows the empty tip followed by the quoted keyword, and no sort bar.
		waitForShown(app.getString(R.string.product_list_empty_tip) + " \"zzzz\"");
		assertFalse(shown().contains("Sort by"));

		back();
		EditText field = (EditText) app.findViewById(R.id.search_edittext);
		field.setText("doorbell");
		// An Enter key down and up on the field starts the search as the Go button does.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitForShown("1 results");
		assertEquals(Arrays.asList("Homely Video Doorbell, 1080p"), productTitles());
		// With a single result, the filter and sort buttons are disabled.
		assertFalse(app.findViewById(R.id.products_filter_button).isEnabled());
		assertFalse(app.findViewById(R.id.product_sort_lowest_price).isEnabled());

		back();
		final ListView suggestions = (ListView) app.findViewById(R.id.search_suggestion_listview);
		((EditText) app.findViewById(R.id.search_edittext)).setText("sound");
		waitFor("suggestions", () -> shownText(suggestions).contains("soundbars"));
		// The first suggestions load, and then calls fail. The failed request for the longer text
		// must clear the list instead of leaving the "sound" suggestions.
		server.failAll(503);
		((EditText) app.findViewById(R.id.search_edittext)).setText("soundb");
		waitFor("suggestions cleared", () -> shownText(suggestions).isEmpty());
	}

	// ---------------------------------------------------------------------------------------

	private void startBrowse() {
		// Browse counts as ready once Computers, a top-level store, is shown.
		app = launch(null);
		click(R.id.btn_browse);
		waitForShown("Computers");
	}

	private void search(String keyword) {
		// Each search launches a new activity before typing, so it cannot continue from a screen
		// already open.
		app = launch(null);
		click(R.id.btn_search);
		((EditText) app.findViewById(R.id.search_edittext)).setText(keyword);
		click(R.id.search_go_search_button);
	}

	private void sortBy(int button, String... titles) {
		click(button);
		final List<String> expected = Arrays.asList(titles);
		// Polls until the visible titles equal the expected list exactly, in the same order and
		// with no extra cells.
		waitFor("order " + expected, () -> productTitles().equals(expected));
	}

	private void click(int id) {
		app.findViewById(id).performClick();
		idle();
	}

	private void back() {
		app.onBackPressed();
		idle();
	}

	private String shown() {
		return shownText(app.findViewById(R.id.main_container));
	}

	private void waitForShown(final String text) {
		// The label names the awaited text in failure messages.
		waitFor("\"" + text + "\" on screen", () -> shown().contains(text));
	}

	private GridView categoryGrid() {
		return (GridView) app.findViewById(R.id.browse_categories_gridview);
	}

	private GridView productGrid() {
		// Returns null when no product list is in the layout, which the empty-keyword check relies
		// on.
		return (GridView) app.findViewById(R.id.product_list_products_fragment_gridview);
	}

	/** The titles of the product cells on screen, in order. */
	private List<String> productTitles() {
		List<String> titles = new ArrayList<String>();
		GridView grid = productGrid();
		// Only laid-out children are read, so titles beyond the visible cells are left out. A
		// missing or hidden grid gives an empty list.
		for (int i = 0; grid != null && grid.isShown() && i < grid.getChildCount(); i++) {
			TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.home_products_list_cell_title);
			// Children without a title view are skipped, so only product cells add titles.
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/** Scrolls the grid down, swipe by swipe, until it can go no further. */
	private static void scrollToEnd(AbsListView list) {
		// Each step scrolls half the grid's height, and idle after each step lets the grid react
		// to the scroll before the next check.
		while (list.canScrollList(1)) {
			list.scrollListBy(list.getHeight() / 2);
			idle();
		}
	}

	/** Clicks the shown cell whose text holds the title, as a tap on it would. */
	private static void openCell(AbsListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View cell = list.getChildAt(i);
			if (shownText(cell).contains(title)) {
				// Children are only the shown cells, so the adapter position is the first visible
				// position plus the child index. The item id comes from the adapter at that
				// position.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(cell, position, list.getItemIdAtPosition(position));
				idle();
				return;
			}
		}
		// The failure message carries the list's text, showing which cells were on screen.
		throw new AssertionError("no cell \"" + title + "\" in " + shownText(list));
	}
}

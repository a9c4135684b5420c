/*
 * Drives the browsing history screen end to end. It opens 21 product pages in turn and records
 * each shown title, newest first. It then checks that the history grid lists the 20 newest and
 * that tapping a cell reopens its product. Finally it checks that the clear dialog keeps the
 * history on its negative button and empties it on its positive one, leaving only the empty text.
 * Titles are read off the rendered views on both sides, so the check covers what the viewer sees.
 */
package com.obratix.googletv.activities.history;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obratix.googletv.AppHarness;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryJobsTest extends AppHarness {

	@Test
	public void browseHistory() {
		final MainActivity main = launch(null);
		// Filled with add(0, ...), so index 0 is the last page opened (P2-0203) and index 20 the
		// first (P1-0101).
		List<String> viewed = new ArrayList<String>();
		for (String item : new String[] { "P1-0101", "P1-0102", "P1-0103", "P1-0104", "P1-0105", "P1-0201", "P1-0202",
				"P1-0203", "P1-0301", "P1-0302", "P1-0303", "P1-0304", "P1-0305", "P2-0101", "P2-0102", "P2-0103", "P2-0104",
				"P2-0105", "P2-0201", "P2-0202", "P2-0203" }) {
			main.loadProductDetail(item);
			idle();
			// Looked up again for each item, so the title read belongs to the page now in the
			// container rather than the previous one.
			final Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
			// title returns null until the title view is shown with text, so this polls until the
			// page has rendered.
			waitFor(item, () -> title(page.getView()) != null);
			viewed.add(0, title(page.getView()));
		}

		main.findViewById(R.id.btn_history).performClick();
		idle();
		GridView grid = main.findViewById(R.id.history_products_gridview);
		// Twenty-one pages were opened but 20 cells are expected: cell 0 must match viewed[0]
		// (P2-0203) and cell 19 must match viewed[19] (P1-0102), so the oldest, P1-0101, has
		// dropped out.
		assertEquals(20, grid.getCount());
		assertEquals(viewed.get(0), cellTitle(grid, 0));
		assertEquals(viewed.get(19), cellTitle(grid, 19));

		// Position 1 is the second-newest entry, so the page that opens must show viewed[1].
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		idle();
		// Fetched anew because the click puts another page into the container.
		final Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
		waitFor("the product page", () -> viewed.get(1).equals(title(page.getView())));

		main.findViewById(R.id.btn_history).performClick();
		idle();
		main.findViewById(R.id.history_clear_button).performClick();
		idle();
		// Robolectric's ShadowDialog keeps the most recently shown dialog, which here is the clear
		// confirmation.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Clear all browsing history?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button must leave the history untouched, so the grid stays visible.
		assertTrue(main.findViewById(R.id.history_products_gridview).isShown());

		main.findViewById(R.id.history_clear_button).performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After the positive button the grid is hidden and the empty message takes its place.
		assertFalse(main.findViewById(R.id.history_products_gridview).isShown());
		assertEquals("You have not viewed any products yet.",
				((TextView) main.findViewById(R.id.history_empty_textview)).getText().toString());
		assertTrue(main.findViewById(R.id.history_empty_textview).isShown());
	}

	/** The shown title of a product page, once it has loaded. */
	private static String title(View page) {
		// Null for a missing page or title view, which lets the waits above keep polling instead
		// of failing.
		TextView title = page == null ? null : (TextView) page.findViewById(R.id.product_detail_product_title);
		return title != null && title.isShown() && title.getText().length() > 0 ? title.getText().toString() : null;
	}

	private static String cellTitle(GridView grid, int position) {
		// Builds a cell straight from the adapter, so positions not laid out on screen, such as
		// 19, can still be read.
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((TextView) cell.findViewById(R.id.home_products_list_cell_title)).getText().toString();
	}
}

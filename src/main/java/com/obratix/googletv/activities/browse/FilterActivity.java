/*
 * Lets the user pick one filter value for a product list and hands it back to the activity that
 * started this screen. onCreate takes the navigation groups held by the application object, shows
 * an optional title, then setFilterMenu adds one radio button per group. Checking a group fills
 * the list with that group's items through FilterItemAdapter. Clicking an item puts the item's
 * value, description and element value on a result intent and finishes. Each button's id is its
 * group's position in the shared list, and that is how a checked button is mapped back to its
 * group.
 */
package com.obratix.googletv.activities.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.product.ProductListNavigationContentInfo;
import com.obratix.googletv.entity.product.ProductListNavigationItemInfo;
import com.obratix.googletv.util.StringUtil;

import java.util.List;

/**
 * Show the product filter conditions page.
 */
public class FilterActivity extends BetterActivity {
	/**
	 * Keys of the extras placed on the result intent when an item is picked.
	 */
	public static final String FILTER_CHOOSED_FILTER_VALUE = "FILTER_CHOOSED_FILTER_VALUE";
	public static final String FILTER_CHOOSED_FILTER_NAME = "FILTER_CHOOSED_FILTER_NAME";
	public static final String FILTER_CHOOSED_FILTER_ELEMENT_VALUE = "FILTER_CHOOSED_FILTER_ELEMENT_VALUE";
	private List<ProductListNavigationContentInfo> mNavigationCotentInfos;
	private RadioGroup mFilterMenuContainer;
	private RadioButton mFilterMenuItemRadioButton;
	private TextView mFilterTitleTextView;
	private ListView mFilterItemListView;
	/**
	 * Passed to setResult on a pick; its value 1 is not Activity.RESULT_OK, which is -1, so the
	 * caller has to test for 1.
	 */
	private final static int FILTER_CHOOSED_RESULT_CODE = 1; // result code.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_filter);
		findView();
		Intent intent = getIntent();
		if (intent != null) {
			mNavigationCotentInfos = NeweggGTVApp.getNavigationInfos();
			// finish() does not return from onCreate, so the null check before setFilterMenu is
			// still needed.
			if (mNavigationCotentInfos == null) {
				finish();
			}
			String title = intent.getStringExtra("PARAMS_TITLE");
			if (!StringUtil.isEmpty(title)) {
				mFilterTitleTextView.setText(title);
			}
			if (mNavigationCotentInfos != null) {
				setFilterMenu();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * findView
	 */
	private void findView() {
		mFilterMenuContainer = (RadioGroup) findViewById(R.id.filter_menu_container);
		mFilterTitleTextView = (TextView) findViewById(R.id.filter_title_textview);
		mFilterItemListView = (ListView) findViewById(R.id.filter_items_listview);
	}

	/**
	 * Set filter menu.
	 */
	private void setFilterMenu() {
		// With no groups, no buttons or listeners are set up and the item list stays empty.
		if (mNavigationCotentInfos != null && mNavigationCotentInfos.size() > 0) {

			for (int i = 0; i < mNavigationCotentInfos.size(); i++) {
				mFilterMenuItemRadioButton = (RadioButton) this.getLayoutInflater().inflate(R.layout.browse_filter_menu_cell,
						(RadioGroup) mFilterMenuContainer, false);
				ProductListNavigationContentInfo contentInfo = mNavigationCotentInfos.get(i);
				String title = contentInfo.getTitleItem().getDescription();
				mFilterMenuItemRadioButton.setText(title);
				// Ids run 0 to n-1 in list order, for example the third group gets id 2, and
				// onCheckedChanged uses the id directly as the index into mNavigationCotentInfos.
				mFilterMenuItemRadioButton.setId(i);// get the real FilterItemList index.
				mFilterMenuContainer.addView(mFilterMenuItemRadioButton, i);
			}
			// The listener is registered before check(0) below, so that call fires it and loads
			// the first group's items as soon as the screen opens.
			mFilterMenuContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Held as final so the item click listener reads the items of the group that
					// was checked when the adapter was built.
					final ProductListNavigationContentInfo contentInfo = mNavigationCotentInfos.get(checkedId);
					mFilterItemListView.setAdapter(new FilterItemAdapter(contentInfo.getNavigationItemList()));
					mFilterItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String filterValue = ((ProductListNavigationItemInfo) contentInfo.getNavigationItemList()
									.get(position)).getNValue();
							Intent intent = new Intent();
							intent.putExtra(FILTER_CHOOSED_FILTER_VALUE, filterValue);
							intent.putExtra(FILTER_CHOOSED_FILTER_NAME,
									((ProductListNavigationItemInfo) contentInfo.getNavigationItemList().get(position))
											.getDescription());
							intent.putExtra(FILTER_CHOOSED_FILTER_ELEMENT_VALUE,
									((ProductListNavigationItemInfo) contentInfo.getNavigationItemList().get(position))
											.getElementValue());
							// The result is set before finish() so it is delivered to the caller.
							setResult(FILTER_CHOOSED_RESULT_CODE, intent);
							((RadioButton) ((ViewGroup) view).getChildAt(0)).setChecked(true);
							finish();
						}
					});

				}
			});
			// On a TV the first group button takes focus, so the remote starts on the menu.
			if (NeweggGTVApp.isRunOnTV()) {
				mFilterMenuContainer.getChildAt(0).requestFocusFromTouch();
			}
			// The first group is checked so the item list is never blank at start.
			mFilterMenuContainer.check(0);
		}

	}

	/**
	 * Filter item adapter.
	 */
	private class FilterItemAdapter extends BaseAdapter {
		private List<ProductListNavigationItemInfo> mInfos;

		public FilterItemAdapter(List<ProductListNavigationItemInfo> infos) {
			this.mInfos = infos;
		}

		@Override
		public int getCount() {
			// A null item list shows as an empty list rather than throwing.
			return mInfos != null ? mInfos.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mInfos != null ? mInfos.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view is reused only if it carries a holder tag; otherwise a new row is
			// inflated and tagged.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.browse_filter_item_cell, parent, false);
				holder.itemRadioButton = (RadioButton) convertView.findViewById(R.id.filter_item_radiobutton);
				holder.itemTextView = (TextView) convertView.findViewById(R.id.filter_item_product_count);
				convertView.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertView.getTag();
			}
			fillData(holder, position);
			return convertView;

		}

		private void fillData(ViewHolder holder, int position) {
			// The radio button is made non-clickable so taps reach the row and the list's item
			// click listener.
			holder.itemRadioButton.setClickable(false);
			if (mInfos.get(position) != null) {
				if (mInfos.get(position).getDescription() != null) {
					holder.itemRadioButton.setText(mInfos.get(position).getDescription());
				}
				// The item count is shown in parentheses, for example a count of 12 shows as
				// "(12)".
				holder.itemTextView.setText("(" + mInfos.get(position).getItemCount() + ")");
			}
		}
	}

	/**
	 * Filter item holder.
	 */
	private static class ViewHolder {
		public RadioButton itemRadioButton;
		public TextView itemTextView;
	}

}

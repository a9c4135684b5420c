/*
 * Shows the stored browse history as a numbered grid, opens the matching detail screen when a cell
 * is clicked, and clears the history after the user confirms in a dialog. onCreateView only finds
 * the views; onActivityCreated loads the records from BrowseHistoryManager and installs
 * HistoryAdapter, or shows the empty text when there are none. mSelectedPosition tracks the
 * highlighted cell and is saved and restored, so on a TV the cursor returns to that cell after
 * recreation. Numbers typed through UserInputNumberFragment jump the selection to that 1-based
 * cell. EmptyAlertDialogFragment calls back into its parent's emptyHistory.
 */
package com.obratix.googletv.activities.history;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.BrowseHistoryManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.HistoryRecord;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.StringUtil;

import java.util.List;

public class HistoryFragment extends UserInputNumberFragment {
	public static final String TAG = "HistoryFragment";
	private BrowseHistoryManager mBrowseHistoryManager;

	private Button mClearButton;

	private RelativeLayout mRightMenuLayout;
	private GridView mGridView;
	private ImageLoader mImageLoader;

	/**
	 * The same list object is handed to HistoryAdapter, so a grid position indexes both this list
	 * and the adapter.
	 */
	private List<HistoryRecord> mHistoryList;

	private HistoryAdapter mAdapter;

	private TextView mEmptyView;

	/* Cursor moves in the grid to the last position of mark*/
	private static final String KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION";
	/**
	 * Index of the last highlighted grid cell, updated by the selection listener and saved in
	 * onSaveInstanceState.
	 */
	private int mSelectedPosition = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.history, container, false);
		mGridView = (GridView) view.findViewById(R.id.history_products_gridview);
		mClearButton = (Button) view.findViewById(R.id.history_clear_button);
		mRightMenuLayout = (RelativeLayout) view.findViewById(R.id.history_right_menu);
		mEmptyView = (TextView) view.findViewById(R.id.history_empty_textview);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		/*Restore the previous location based on the state*/
		if (savedInstanceState != null) {
			mSelectedPosition = savedInstanceState.getInt(KEY_SELECTED_POSITION, 0);
		}

		mImageLoader = ImageLoader.get(getActivity());
		mBrowseHistoryManager = new BrowseHistoryManager(getActivity());
		// Records are read once here; a later emptyHistory clears the store and hides the grid but
		// does not reload this list.
		mHistoryList = mBrowseHistoryManager.getHistoryRecordList();
		if (mHistoryList != null && mHistoryList.size() > 0) {
			mAdapter = new HistoryAdapter(mHistoryList);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HistoryRecord historyRecord = mHistoryList.get(position);
					// Each product type value calls a different MainActivity loader; any other
					// value ignores the click.
					switch (historyRecord.getProductType()) {
					case 0:
						// Only this branch resets the remembered selection to the first cell,
						// while the other types keep the last selected position.
						mSelectedPosition = 0;
						((MainActivity) getActivity()).loadProductDetail(historyRecord.getProductCode());
						break;
					case 1:
						((MainActivity) getActivity()).loadSuperComboDetail(historyRecord.getComboId());
						break;
					case 2:
						((MainActivity) getActivity()).loadSubCategoryComboDetail(historyRecord.getProductCode(),
								historyRecord.getComboId());
						break;
					case 3:
						((MainActivity) getActivity()).loadNormalComboDetail(historyRecord.getComboId());
						break;
					}

				}
			});
			/*Record the selected Item position */
			mGridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					mSelectedPosition = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// Posted so focus and selection are applied after the grid has laid out its cells;
			// requestFocusFromTouch puts the grid in focus mode so the selection is shown
			// highlighted.
			if (NeweggGTVApp.isRunOnTV()) {
				/*Cursor moves in the correct position*/
				mGridView.post(new Runnable() {
					@Override
					public void run() {
						mGridView.requestFocusFromTouch();
						mGridView.setSelection(mSelectedPosition);
					}
				});
			}
		} else {
			// No records, or a null list, shows the empty text instead of the grid and its
			// right-hand menu.
			showEmptyView();
		}
		mClearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shown through the child fragment manager so that getParentFragment inside the
				// dialog returns this fragment.
				EmptyAlertDialogFragment f = new EmptyAlertDialogFragment();
				f.show(getChildFragmentManager(), "EmptyAlertDialogFragment");

			}
		});

		// Pointing up and down focus at the grid itself keeps vertical D-pad moves from leaving
		// the grid at its top and bottom rows.
		mGridView.setNextFocusUpId(R.id.history_products_gridview);
		mGridView.setNextFocusDownId(R.id.history_products_gridview);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_SELECTED_POSITION, mSelectedPosition);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Does nothing before onActivityCreated has created the manager; otherwise it clears the
	 * stored history and switches to the empty view.
	 */
	final void emptyHistory() {
		if (mBrowseHistoryManager != null) {
			mBrowseHistoryManager.emptyHistory();
			showEmptyView();
		}
	}

	private void showEmptyView() {
		mRightMenuLayout.setVisibility(View.GONE);
		mGridView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		if (NeweggGTVApp.isRunOnTV()) {
			((MainActivity) getActivity()).requestFocus();
		}
	}

	/**
	 * Binds HistoryRecord entries to cells that use the home product cell layout.
	 */
	private class HistoryAdapter extends BaseAdapter {
		private List<HistoryRecord> mInfos;

		public HistoryAdapter(List<HistoryRecord> infos) {
			mInfos = infos;
		}

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they are not stable if the list changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new cell is inflated only when there is no recycled view; its child lookups are
			// cached in a ViewHolder stored as the tag, so reused cells skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.home_products_list_cell, parent,
						false);
				holder.imageView = (ImageView) convertView.findViewById(R.id.home_products_list_cell_imageview);
				holder.promoteTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_promote);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_title);
				holder.marketPriceTextView = (StrikethroughTextView) convertView
						.findViewById(R.id.home_products_list_cell_market_price);
				holder.priceTextView = (PriceTextView) convertView
						.findViewById(R.id.home_products_list_cell_newegg_price);
				holder.savePercentTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_save_percent);
				holder.rebateLayout = (LinearLayout) convertView
						.findViewById(R.id.home_products_list_cell_rebate_layout);
				holder.rebatePriceTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_rebate_price);
				holder.freeShippingFlagImageView = (ImageView) convertView
						.findViewById(R.id.home_products_list_cell_free_shipping_flag);
				holder.indexTextView = (TextView) convertView.findViewById(R.id.home_product_list_cell_index);
				holder.upcomingTimeLayout = (LinearLayout) convertView
						.findViewById(R.id.home_products_list_cell_upcoming_layout);
				holder.reviewCountTextView = (TextView) convertView.findViewById(R.id.home_products_review_count);
				holder.reviewRatingBar = (RatingBar) convertView.findViewById(R.id.home_products_review_ratingbar);

				// The index label shows the 1-based number that onUserInputNumber accepts; it is
				// hidden when not running on a TV.
				if (!NeweggGTVApp.isRunOnTV()) {
					holder.indexTextView.setVisibility(View.GONE);
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			fillData(holder, position, mInfos.get(position));

			return convertView;
		}

		/**
		 * Sets the visibility of every optional part on each call, because a recycled cell still
		 * carries the state of the record it showed before.
		 */
		public void fillData(ViewHolder holder, int pos, HistoryRecord info) {
			setImageUrl(holder.imageView, info.getImageurl());

			holder.upcomingTimeLayout.setVisibility(View.GONE);

			if (null == info.getPromotionTitle() || "".equals(info.getPromotionTitle())) {
				holder.promoteTextView.setVisibility(View.INVISIBLE);
			} else {
				holder.promoteTextView.setVisibility(View.VISIBLE);
				holder.promoteTextView.setText(info.getPromotionTitle());
			}

			holder.titleTextView.setText(info.getProductTitle());

			// A value that StringUtil.isPrice accepts gets a "$" prefix if it has none and large
			// text, so "19.99" shows as "$19.99" at size 22; any other text is shown as is at size
			// 13.
			String finalPrice = info.getCurrentPrice();
			if (StringUtil.isPrice(finalPrice)) {
				if (!finalPrice.contains("$")) {
					finalPrice = "$" + finalPrice;
				}
				holder.priceTextView.setTextSize(22);
			} else {
				holder.priceTextView.setTextSize(13);
			}
			// The final price
			holder.priceTextView.setText(finalPrice);

			if (StringUtil.isShowOriginalPrice(info.getDiscount())) {
				{
					String originalPrice = info.getBasePrice();
					// Adds "$" only to a non-blank base price that lacks it, so "25" becomes "$25"
					// and a blank one stays blank.
					if (!StringUtil.isEmpty(originalPrice.trim()) && (!originalPrice.contains("$"))) {
						originalPrice = "$" + originalPrice;
					}
					holder.marketPriceTextView.setVisibility(View.VISIBLE);
					holder.marketPriceTextView.setText(originalPrice);
				}

				if (!StringUtil.isEmpty(info.getDiscount())) {
					holder.savePercentTextView.setVisibility(View.VISIBLE);
					holder.savePercentTextView.setText(info.getDiscount());
				} else {
					holder.savePercentTextView.setVisibility(View.INVISIBLE);
				}
			} else {
				// Without a shown discount, the struck-through base price is hidden when the final
				// price is a valid price and shown otherwise, and the save percent is removed from
				// layout.
				if (StringUtil.isPrice(finalPrice)) {
					holder.marketPriceTextView.setVisibility(View.INVISIBLE);
				} else {
					holder.marketPriceTextView.setVisibility(View.VISIBLE);

				}
				String originalPrice = info.getBasePrice();
				if (!StringUtil.isEmpty(originalPrice.trim()) && (!originalPrice.contains("$"))) {
					originalPrice = "$" + originalPrice;
				}
				holder.marketPriceTextView.setText(originalPrice);
				holder.savePercentTextView.setVisibility(View.GONE);
			}
			/* Show the rebate text only when there is one. */
			if (info.getRebateText() == null || "".equals(info.getRebateText())) {
				holder.rebateLayout.setVisibility(View.INVISIBLE);
			} else {
				holder.rebateLayout.setVisibility(View.VISIBLE);

				holder.rebatePriceTextView.setText(info.getRebateText());
			}

			if (info.getFreeShipping()) {
				holder.freeShippingFlagImageView.setVisibility(View.VISIBLE);
			} else {
				holder.freeShippingFlagImageView.setVisibility(View.GONE);
			}

			// The review count is compared as a string, so only exactly "0" hides the rating bar
			// and count; any other value shows the rating and the count in parentheses.
			if (!"0".equals(info.getReviewCount())) {
				holder.reviewRatingBar.setVisibility(View.VISIBLE);
				holder.reviewCountTextView.setVisibility(View.VISIBLE);
				holder.reviewRatingBar.setRating(info.getRating());
				holder.reviewCountTextView.setText("(" + info.getReviewCount() + ")");
			} else {
				holder.reviewRatingBar.setVisibility(View.INVISIBLE);
				holder.reviewCountTextView.setVisibility(View.INVISIBLE);
			}

			// Cell numbers are 1-based, so position 0 is labelled "1".
			holder.indexTextView.setText(String.valueOf(pos + 1));
		}
	}

	private static class ViewHolder {
		public ImageView imageView;
		public TextView promoteTextView;
		public TextView titleTextView;
		public TextView savePercentTextView;
		public StrikethroughTextView marketPriceTextView;
		public PriceTextView priceTextView;
		public LinearLayout rebateLayout;
		public TextView rebatePriceTextView;
		public LinearLayout upcomingTimeLayout;
		public ImageView freeShippingFlagImageView;
		public TextView indexTextView;
		public TextView reviewCountTextView;
		public RatingBar reviewRatingBar;
	}

	/**
	 * When the loader reports ERROR the view gets a LoadingImg background; any other result clears
	 * the background.
	 */
	private void setImageUrl(ImageView imageView, String url) {
		if (imageView != null) {
			ImageLoader.BindResult result = mImageLoader.bind(imageView, url, null);
			if (result == ImageLoader.BindResult.ERROR) {
				imageView.setBackgroundDrawable(new LoadingImg());
			} else {
				imageView.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Converts the typed 1-based number to a position, so typing 3 with five cells selects
	 * position 2; 0, negative numbers or numbers above the cell count are ignored.
	 */
	@Override
	public void onUserInputNumber(int inputNumber) {
		if (mGridView != null && mGridView.getAdapter() != null) {
			int childCount = mGridView.getAdapter().getCount();
			if (inputNumber > 0 && childCount >= inputNumber) {
				mGridView.setSelection(inputNumber - 1);
			}
		}
	}

	/**
	 * Public and static so the framework can recreate the dialog by its no-argument constructor
	 * after a configuration change.
	 */
	public static class EmptyAlertDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {

							/*
							 * User confirmed, so clear the history of the parent fragment
							 */
							Fragment f = getParentFragment();
							// The dialog works only as a child of HistoryFragment; hosted anywhere
							// else, confirming throws instead of clearing.
							if (f instanceof HistoryFragment) {
								((HistoryFragment) f).emptyHistory();
							} else {
								throw new IllegalStateException("parent fragment must be HistoryFragment");
							}
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();

						}
					}).create();
			alertDialog.setTitle(R.string.history_clear_all_tips);
			return alertDialog;
		}
	}

}

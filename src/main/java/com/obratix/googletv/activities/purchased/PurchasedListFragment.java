/*
 * Shows the user's purchased items in a paged grid, loading them page by page through
 * CheckOutService and keeping the loaded list, page number, last clicked position and empty flag
 * across recreation. onResume picks one of three paths: re-show the empty view, start a fresh
 * query through getData, or rebuild the adapter from the saved list. The load callback set up in
 * getData advances the page number and records the list or the empty state. updateView installs
 * click handling and passes each result to an optional OnDataLoadedListener. A typed number from
 * the parent activity selects the matching grid cell.
 */
package com.obratix.googletv.activities.purchased;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.purchased.PurchasedItemInfo;
import com.obratix.googletv.entity.purchased.PurchasedRequestData;
import com.obratix.googletv.entity.purchased.PurchasedResponseData;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.webservice.CheckOutService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class PurchasedListFragment extends UserInputNumberFragment {

	public static final String TAG = "purchased_list";

	/**
	 * Argument key for the PurchasedRequestData criteria. The resolver built in getData calls
	 * setPageIndex on these criteria, so they must be supplied before any query runs.
	 */
	public static final String PARAMS_PURCHASED_REQUEST_DATA = "PARAMS_PURCHASED_REQUEST_DATA";

	private GridView mGridView;
	private View mContainer;
	private PurchasedAdapter mAdapter;
	/**
	 * Grid position of the last product opened. setFocus restores it, and its default of 0 selects
	 * the first cell.
	 */
	private int mLastPosition;

	private static final String SAVED_DATA_RESULT = "SAVED_DATA_RESULT";
	private static final String SAVED_DATA_LAST_POSITION = "SAVED_DATA_LAST_POSITION";
	private static final String SAVED_DATA_LIST_DATA = "SAVED_DATA_LIST_DATA";
	private static final String SAVED_DATA_PAGE_NUMBER = "SAVED_DATA_PAGE_NUMBER";
	private static final String SAVED_DATA_IS_EMPTY = "SAVED_DATA_IS_EMPTY";

	private PurchasedResponseData mResult;
	private CBCollectionResolver<PurchasedItemInfo> mResolver;

	private ImageLoader mImageLoader;
	private PurchasedRequestData mCriteria;
	private CollectionStateObserver mObserver;

	/**
	 * Next page to request. It starts at 1, and after each page that has items it becomes the
	 * server's page number plus one, so loading page 2 sets it to 3.
	 */
	private int mPageNumber = 1;

	/**
	 * Holds the adapter's accumulated items after the last page that had items.
	 * onSaveInstanceState casts it to Serializable, so the adapter's list implementation must be
	 * serializable.
	 */
	private List<PurchasedItemInfo> mList;

	private LayoutInflater mInflater;
	private LinearLayout mEmptyLayout;
	private TextView mEmptyTextView;
	/**
	 * Set to true only by setEmptyViewVisible and cleared when a page with items arrives. onResume
	 * checks it to skip querying altogether.
	 */
	private boolean mIsEmpty = false;
	
	private OnDataLoadedListener mListener;

	public interface OnDataLoadedListener {
		public void OnDataLoaded(PurchasedResponseData result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The state restored here is what onResume later uses to choose between querying again and
		// reusing saved data.
		if (savedInstanceState != null) {
			mResult = (PurchasedResponseData) savedInstanceState.getSerializable(SAVED_DATA_RESULT);
			mList = (List<PurchasedItemInfo>) savedInstanceState.getSerializable(SAVED_DATA_LIST_DATA);
			mLastPosition = savedInstanceState.getInt(SAVED_DATA_LAST_POSITION);
			mPageNumber = savedInstanceState.getInt(SAVED_DATA_PAGE_NUMBER);
			mIsEmpty = savedInstanceState.getBoolean(SAVED_DATA_IS_EMPTY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(SAVED_DATA_RESULT, mResult);
		outState.putSerializable(SAVED_DATA_LIST_DATA, (Serializable) mList);
		outState.putInt(SAVED_DATA_LAST_POSITION, mLastPosition);
		outState.putInt(SAVED_DATA_PAGE_NUMBER, mPageNumber);
		outState.putBoolean(SAVED_DATA_IS_EMPTY, mIsEmpty);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Arguments are optional here, but without them mCriteria stays null for the resolver.
		if (getArguments() != null) {
			mCriteria = (PurchasedRequestData) getArguments().getSerializable(PARAMS_PURCHASED_REQUEST_DATA);
		}
		mInflater = inflater;

		mContainer = inflater.inflate(R.layout.purchased_list, container, false);

		mGridView = (GridView) mContainer.findViewById(R.id.purchased_fragment_gridview);

		mEmptyLayout = (LinearLayout) mContainer.findViewById(R.id.empty_layout);

		mEmptyTextView = (TextView) mContainer.findViewById(R.id.product_list_empty_textview);

		// Pointing up and down focus at the grid itself keeps D-pad focus inside the grid at its
		// edges.
		mGridView.setNextFocusUpId(mGridView.getId());
		mGridView.setNextFocusDownId(mGridView.getId());

		return mContainer;
	}

	/**
	 * Each call replaces the resolver, observer and adapter with new instances. The caller must
	 * then either start a query or hand the adapter a saved list.
	 */
	private void getData() {
		mResolver = new CBCollectionResolver<PurchasedItemInfo>() {
			public HasCollection<PurchasedItemInfo> query() throws IOException, ServiceException, BizException,
					Exception {
				// mPageNumber is read when each query runs, so every page request uses the value
				// the previous load advanced it to.
				mCriteria.setPageIndex(mPageNumber);
				mResult = new CheckOutService().getPurchased(mCriteria);
				return mResult;
			}
		};

		mObserver = new CollectionStateObserver();
		mObserver.setView(mContainer);
		mAdapter = new PurchasedAdapter(getActivity());
		mAdapter.setOnCollectionLoadedListener(new MyDecoratedAdapter.OnCollectionLoadedListener<PurchasedItemInfo>() {

			@SuppressWarnings("unchecked")
			@Override
			public void onLoaded(HasCollection<PurchasedItemInfo> result) {
				// A null response, or an empty item list before any item was loaded, shows the
				// empty view. In every case updateView still runs, so the listener is told.
				PurchasedResponseData response = (PurchasedResponseData) result;
				if (response != null) {					
					if (response.getPurchasedItemList() != null && response.getPurchasedItemList().size() > 0) {
						mIsEmpty = false;
						// Keeps a reference to the adapter's whole accumulated list, not only the
						// page just received, so saving state captures every loaded item.
						mList = (List) mAdapter.getList();
						mPageNumber = response.getPageInfo().getPageNumber() + 1;
					} else if (mList == null || mList.isEmpty()) {
						setEmptyViewVisible();
					}
				} else {
					setEmptyViewVisible();
				}
				updateView(response);
			}

			@Override
			public void onPostLoaded(HasCollection<PurchasedItemInfo> result) {
				setFocus();
			}
		});

		mAdapter.setVisible(true);
		mGridView.setAdapter(mAdapter);
		mObserver.setAdapters(mAdapter);
		mObserver.showContent();
	}

	/**
	 * Runs after each load or restore. The click listener is installed again each time, and then
	 * any registered listener gets the response, which may be null.
	 */
	protected void updateView(PurchasedResponseData response) {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// check if is loading more isLoading
				if (!(mAdapter.isLoading() && pos == mAdapter.getCount() - 1)) {
					// The last position is treated as the loading or error footer row. A click
					// there is ignored while loading, triggers a retry after an error, and
					// otherwise opens the product's detail.
					if (mAdapter.hasError() && pos == mAdapter.getCount() - 1) {
						mAdapter.retry();
					} else {
						((MainActivity) getActivity()).loadProductDetail(((PurchasedItemInfo) mAdapter.getItem(pos))
								.getProduct().getItemNumber());
						// Recorded so that setFocus can return the selection to this cell when the
						// list is shown again.
						mLastPosition = pos;
					}
				}
			}
		});
		
		if (mListener != null) {
			mListener.OnDataLoaded(response);
		}
	}

	public void onResume() {
		super.onResume();

		if (mAdapter != null) {
			mAdapter.setVisible(true);
		}
		
		// An empty result was already shown, so no query is made. The empty view and the saved
		// result, possibly null, are simply reported again.
		if (mIsEmpty) {
			setEmptyViewVisible();
			updateView(mResult);
		} else {
			// With no saved result or list, a new query starts from mPageNumber, which is 1 on a
			// first run.
			if (mResult == null || mList == null) {
				getData();
				mAdapter.startQuery(mResolver);
			} else {
				// The adapter is rebuilt from the saved list. For example, a total count of 45
				// with 20 saved items sets hasMore, so scrolling fetches the next page.
				if (mAdapter == null) {
					getData();
					mAdapter.setList(mList);
					if (mResult.getPageInfo() != null && mResult.getPageInfo().getTotalCount() > mList.size()) {
						mAdapter.setHasMore(true);
					} else {
						mAdapter.setHasMore(false);
					}								
				}
				// onCreateView makes a new GridView each time, so the adapter is attached to it
				// here.
				mGridView.setAdapter(mAdapter);
				
				updateView(mResult);
				setFocus();
			}

			// The listener is given the current adapter and resolver so that scrolling keeps
			// requesting pages with the same criteria.
			mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
		}

	}

	/**
	 * Marking the adapter invisible while paused is undone in onResume, which sets it visible
	 * again.
	 */
	public void onPause() {
		super.onPause();
		if (mAdapter != null) {
			mAdapter.setVisible(false);
		}
	}

	/**
	 * On TV the selection is posted so it applies after the grid lays out, and focus is pulled
	 * into touch mode. Elsewhere the selection is set directly.
	 */
	private void setFocus() {
		if (NeweggGTVApp.isRunOnTV()) {
			mGridView.post(new Runnable() {
				public void run() {
					if (mLastPosition > -1) {
						mGridView.setSelection(mLastPosition);
						mGridView.requestFocusFromTouch();
					}
				}
			});
		} else {
			mGridView.setSelection(mLastPosition);
		}
	}

	/* purchased items adapter */
	public class PurchasedAdapter extends MyDecoratedAdapter<PurchasedItemInfo> {

		public PurchasedAdapter(Context context) {
			super(context);
		}

		/**
		 * Footer row shown after a failed page load. Its button takes focus so a remote can retry
		 * at once.
		 */
		protected View newErrorView(Context context, ViewGroup parent) {
			View err = mInflater.inflate(R.layout.list_item_error, parent, false);
			Button btn = (Button) err.findViewById(R.id.retry);
			btn.requestFocus();
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					retry();
				}
			});
			return err;
		}

		protected View newLoadingView(Context context, ViewGroup parent) {
			View v = mInflater.inflate(R.layout.list_item_loading, parent, false);
			return v;
		}

		@Override
		protected View newNormalView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view without a ViewHolder tag is treated like a missing view and inflated
			// fresh.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_products_list_cell, parent, false);

				holder.imageView = (ImageView) convertView.findViewById(R.id.home_products_list_cell_imageview);
				holder.promoteTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_promote);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_title);
				holder.marketPriceTextView = (StrikethroughTextView) convertView
						.findViewById(R.id.home_products_list_cell_market_price);
				holder.priceTextView = (PriceTextView) convertView
						.findViewById(R.id.home_products_list_cell_newegg_price);
				holder.savePercentTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_save_percent);
				holder.rebateLayout = (LinearLayout) convertView.findViewById(R.id.home_products_list_cell_rebate_layout);
				holder.freeShippingFlagImageView = (ImageView) convertView
						.findViewById(R.id.home_products_list_cell_free_shipping_flag);
				holder.indexTextView = (TextView) convertView.findViewById(R.id.home_product_list_cell_index);
				holder.upcomingTimeLayout = (LinearLayout) convertView
						.findViewById(R.id.home_products_list_cell_upcoming_layout);
				holder.reviewCountTextView = (TextView) convertView.findViewById(R.id.home_products_review_count);
				holder.reviewRatingBar = (RatingBar) convertView.findViewById(R.id.home_products_review_ratingbar);

				// Index numbers only matter on TV, where onUserInputNumber selects cells by the
				// number shown.
				if (!NeweggGTVApp.isRunOnTV()) {
					holder.indexTextView.setVisibility(View.GONE);
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PurchasedItemInfo dataItem = (PurchasedItemInfo) getItem(position);
			fillData(holder, position, dataItem);
			return convertView;
		}

		/**
		 * The shared product cell layout is reused: price, promotion, rebate and shipping parts
		 * are hidden, and the price field shows the purchase date at size 14.
		 */
		public void fillData(ViewHolder holder, int pos, PurchasedItemInfo productInfo) {
			// Clears any LoadingImg left on a recycled view by an earlier failed bind.
			holder.imageView.setBackgroundDrawable(null);
			setImageUrl(
					holder.imageView,
					ImageUrlUtil.getImageUrlByPx(productInfo.getProduct().getImages(),
							PurchasedListFragment.this.getResources().getDimensionPixelSize(R.dimen.product_grid_column_width)));
			holder.upcomingTimeLayout.setVisibility(View.GONE);
			holder.promoteTextView.setVisibility(View.INVISIBLE);
			holder.marketPriceTextView.setVisibility(View.INVISIBLE);
			holder.savePercentTextView.setVisibility(View.INVISIBLE);
			holder.rebateLayout.setVisibility(View.INVISIBLE);
			holder.freeShippingFlagImageView.setVisibility(View.INVISIBLE);
			holder.reviewCountTextView.setVisibility(View.GONE);

			// fill data into view holder
			holder.indexTextView.setText(String.valueOf(pos + 1));
			holder.titleTextView.setText(productInfo.getProduct().getTitle());
			holder.priceTextView.setTextSize(14);
			holder.priceTextView.setText(productInfo.getPurchaseDate());

			// The rating bar is shown only for items the customer has reviewed.
			if (productInfo.getProduct().getIsReviewedByCustomer()) {
				holder.reviewRatingBar.setVisibility(View.VISIBLE);
				holder.reviewRatingBar.setRating(productInfo.getProduct().getRating());
			} else {
				holder.reviewRatingBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Caches the cell's child views in the view's tag so newNormalView looks them up only once per
	 * inflated cell.
	 */
	private static class ViewHolder {
		public ImageView imageView;
		public TextView promoteTextView;
		public TextView titleTextView;
		public StrikethroughTextView marketPriceTextView;
		public PriceTextView priceTextView;
		public TextView savePercentTextView;
		public LinearLayout rebateLayout;
		public ImageView freeShippingFlagImageView;
		public TextView indexTextView;
		public LinearLayout upcomingTimeLayout;
		public TextView reviewCountTextView;
		public RatingBar reviewRatingBar;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// fillData binds images through this loader, so cells can only be filled after the
		// activity is created.
		mImageLoader = ImageLoader.get(getActivity());
	}

	private void setImageUrl(ImageView imageView, String imageUrl) {
		if (imageView != null) {
			// A bind that returns ERROR gets a LoadingImg background as a placeholder in place of
			// the image.
			ImageLoader.BindResult bindResult = mImageLoader.bind(imageView, imageUrl, null);
			if (bindResult == ImageLoader.BindResult.ERROR) {
				imageView.setBackgroundDrawable(new LoadingImg());
			}
		}
	}
	
	protected void setEmptyViewVisible() {
		// The load callback may run after the fragment is detached, and getString needs an
		// attached fragment. When it is detached, nothing changes and mIsEmpty stays as it was.
		if(isAdded()) {
			mEmptyLayout.setVisibility(View.VISIBLE);
			mEmptyTextView.setText(getString(R.string.message_purchased_empty_tip));
			mIsEmpty = true;
		}
	}

	@Override
	public void onUserInputNumber(int inputNumber) {
		if (mGridView != null && mGridView.getAdapter() != null) {
			int childCount = mGridView.getAdapter().getCount();
			if (inputNumber > 0 && childCount >= inputNumber) {
				mGridView.requestFocusFromTouch();
				mGridView.setSelection(inputNumber - 1);
			}
		}
	}
	
	/**
	 * Only one listener is held, and a later call replaces it. It is notified from updateView.
	 */
	public void setListener(OnDataLoadedListener listener) {
		mListener = listener;
	}
}

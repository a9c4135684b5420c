/*
 * Shows a paged grid of products drawn from one of three sources: a store department's feature
 * products, a store content query, or an advanced search condition. onCreateView reads the
 * arguments, onResume either rebuilds the adapter from saved results or builds a resolver and
 * adapter with getData and starts a query with refresh, and the adapter's onLoaded callback
 * advances mPageNumber, decides whether more pages exist and calls updateView. updateView notifies
 * the listener and routes item clicks to MainActivity detail screens. The result, list, selection,
 * store content and page number survive recreation through the saved instance state.
 */
package com.obratix.googletv.activities.browse;

import android.app.Activity;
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
import com.obratix.googletv.entity.product.ProductListItemInfo;
import com.obratix.googletv.entity.product.ProductSearchAdvancedConditionInfo;
import com.obratix.googletv.entity.product.ProductSearchAdvancedResultInfo;
import com.obratix.googletv.entity.product.StoreContentInfo;
import com.obratix.googletv.entity.product.StoreContentInputInfo;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class ProductListProductsFragment extends UserInputNumberFragment {
	public static final String TAG = "PRODUCT_LIST_PRODUCTS";

	public static final String PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO = "PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO";
	public static final String PARAMS_TITLE = "PARAMS_TITLE";
	public static final String PARAMS_STORE_DEPA = "PARAMS_STORE_DEPA";
	public static final String PARAMS_IS_REQUIRE_FOCUS = "PARAMS_IS_REQUIRE_FOCUS";
	public static final String PARAMS_STORE_CONTENT_INPUT_INFO = "PARAMS_STORE_CONTENT_INPUT_INFO";
	public static final int PAGE_SIZE = 21;
	private static final String SAVED_DATA_SEARCH_RESULT = "SAVED_DATA_SEARCH_RESULT";
	private static final String SAVED_DATA_SEARCH_LIST = "SAVED_DATA_SEARCH_LIST";
	private static final String SAVED_DATA_SELECTION = "SAVED_DATA_SELECTION";
	private static final String SAVED_DATA_STORE_CONTENT = "SAVED_DATA_STORE_CONTENT";
	private static final String SAVED_DATA_PAGE_NUMBER = "SAVED_DATA_PAGE_NUMBE";

	private CBCollectionResolver<ProductListItemInfo> mResolver;
	private ProductListGridViewAdapter mAdapter;
	private CollectionStateObserver mObserver;
	private ProductSearchAdvancedConditionInfo mCriteria;
	private ProductSearchAdvancedResultInfo mSearchResult;
	private StoreContentInputInfo mStoreContentInputInfo;
	private StoreContentInfo mStoreContentInfo;
	private View mProductsContainer;
	private String mTitle;
	private String mStoreDepa;
	private TextView mTitleTextView;
	private TextView mEmptyTextView;
	private GridView mGridView;
	/**
	 * Grid position of the last clicked item; getFocus restores it as the selection, and it is
	 * saved across recreation.
	 */
	private int mLastPosition;
	private ImageLoader mImageLoader;
	private List<ProductListItemInfo> mList;
	/**
	 * Next page to request, starting at 1; after each non-empty load it becomes the loaded page
	 * plus one, so loading page 1 sets it to 2.
	 */
	private int mPageNumber = 1;
	/**
	 * Tells getFocus on a TV to move focus into the grid; the posted focus step clears it and an
	 * item click sets it again.
	 */
	private boolean mIsRequireFocus = true;
	private LinearLayout mEmptyLayout;
	/**
	 * True from onResume until onPause; updateView only calls the data listener while it is true.
	 */
	private boolean mIsAdapterVisible = true;
	/**
	 * updateView calls this without a null check while visible, so it must be set before data
	 * arrives in a resumed fragment.
	 */
	private OnDataLoadedListener mOnDataLoadedListener;

	public void setOnDataLoadedListener(OnDataLoadedListener onDataLoadedListener) {
		this.mOnDataLoadedListener = onDataLoadedListener;
	}

	public interface OnDataLoadedListener {
		public void OnDataLoaded(ProductSearchAdvancedResultInfo data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restores the fields written by onSaveInstanceState; selection defaults to 0 and page
		// number to 1 when the keys are absent.
		if (savedInstanceState != null) {
			mSearchResult = (ProductSearchAdvancedResultInfo) savedInstanceState.getSerializable(SAVED_DATA_SEARCH_RESULT);
			mList = (List<ProductListItemInfo>) savedInstanceState.getSerializable(SAVED_DATA_SEARCH_LIST);
			mLastPosition = savedInstanceState.getInt(SAVED_DATA_SELECTION, 0);
			mStoreContentInfo = (StoreContentInfo) savedInstanceState.getSerializable(SAVED_DATA_STORE_CONTENT);
			mPageNumber = savedInstanceState.getInt(SAVED_DATA_PAGE_NUMBER, 1);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Arguments are only read while mCriteria is still null, so recreating the view keeps the
		// values already in the fields.
		if (getArguments() != null && mCriteria == null) {
			mCriteria = (ProductSearchAdvancedConditionInfo) getArguments().getSerializable(PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO);
			mTitle = getArguments().getString(PARAMS_TITLE);
			mStoreDepa = getArguments().getString(PARAMS_STORE_DEPA);
			mIsRequireFocus = getArguments().getBoolean(PARAMS_IS_REQUIRE_FOCUS, true);
			mStoreContentInputInfo = (StoreContentInputInfo) getArguments().getSerializable(PARAMS_STORE_CONTENT_INPUT_INFO);
		}

		mProductsContainer = inflater.inflate(R.layout.products_list_products_fragment, container, false);
		mTitleTextView = (TextView) mProductsContainer.findViewById(R.id.product_list_products_fragment_title);
		mGridView = (GridView) mProductsContainer.findViewById(R.id.product_list_products_fragment_gridview);
		mEmptyLayout = (LinearLayout) mProductsContainer.findViewById(R.id.empty_layout);
		mEmptyTextView = (TextView) mProductsContainer.findViewById(R.id.product_list_empty_textview);

		Button retryButton = (Button) mProductsContainer.findViewById(R.id.retry);
		// Routes D-pad focus from the retry button to views outside this layout.
		retryButton.setNextFocusDownId(R.id.product_sort_featured_items);
		retryButton.setNextFocusUpId(R.id.products_filter_button);

		if (!StringUtil.isEmpty(mTitle)) {
			mTitleTextView.setText(mTitle);
		}

		// Pointing up and down at the grid itself keeps D-pad focus inside the grid at its top and
		// bottom rows.
		mGridView.setNextFocusUpId(R.id.product_list_products_fragment_gridview);
		mGridView.setNextFocusDownId(R.id.product_list_products_fragment_gridview);

		return mProductsContainer;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved before a result exists, so a recreated fragment starts with default
		// fields and onResume issues a fresh query.
		if (mSearchResult != null) {
			outState.putSerializable(SAVED_DATA_SEARCH_RESULT, mSearchResult);
			outState.putSerializable(SAVED_DATA_SEARCH_LIST, (Serializable) mList);
			outState.putInt(SAVED_DATA_SELECTION, mLastPosition);
			outState.putSerializable(SAVED_DATA_STORE_CONTENT, mStoreContentInfo);
			outState.putInt(SAVED_DATA_PAGE_NUMBER, mPageNumber);
		}
	}

	/**
	 * Runs after each load and on resume; it replaces the grid's click listener each time, so only
	 * the newest one is active.
	 */
	private void updateView(final OnDataLoadedListener onDataLoadedListener, GridView gridView, ProductSearchAdvancedResultInfo data) {

		if (mIsAdapterVisible) {
			onDataLoadedListener.OnDataLoaded(data);
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// While loading or in error, the last adapter position is the footer row rather
				// than a product; a click there is ignored or retries the query.
				if (mAdapter.isLoading() && pos == mAdapter.getCount() - 1) {
					return;
				}

				if (mAdapter.hasError() && pos == mAdapter.getCount() - 1) {
					mAdapter.retry();
					return;
				}
				// Combo bundles open the combo detail, items with a parent open the parent detail,
				// and all others open the product detail by item number.
				ProductListItemInfo listItem = (ProductListItemInfo) mAdapter.getItem(pos);
				if (listItem.getIsComboBundle()) {
					// COMBO PRODUCT
					((MainActivity) getActivity()).loadSuperComboDetail(listItem.getItemNumber());
				} else {
					if (listItem.getParentItem() == null) {
						((MainActivity) getActivity()).loadProductDetail(listItem.getItemNumber());
					} else {
						// PARENT ITEM
						((MainActivity) getActivity()).loadParentProductDetail(listItem.getParentItem());
					}
				}
				// Remembered so that returning to this fragment selects and focuses the clicked
				// item again.
				mLastPosition = pos;
				mIsRequireFocus = true;
			}
		});
	}

	protected void setEmptyViewVisible() {
		// getString needs an attached fragment, so the empty view is skipped once detached.
		if (!isAdded())
			return;

		mGridView.setVisibility(View.GONE);
		mTitleTextView.setVisibility(View.GONE);
		mEmptyLayout.setVisibility(View.VISIBLE);
		// Appends the title in quotes to the tip, so a title of TVs gives the tip followed by
		// "TVs" in double quotes.
		mEmptyTextView.setText(getString(R.string.product_list_empty_tip).toString() + " \"" + mTitle + "\"");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		mImageLoader = ImageLoader.get(getActivity());
	}

	/**
	 * Builds the resolver, state observer and adapter and attaches the adapter to the grid, but
	 * starts no query; refresh does that afterwards.
	 */
	private void getData() {
		mResolver = new CBCollectionResolver<ProductListItemInfo>() {
			@Override
			public HasCollection<ProductListItemInfo> query() throws IOException, ServiceException, BizException, Exception {
				// The source is chosen in order: a non-empty store department, then store content
				// input, then the search criteria.
				if (!StringUtil.isEmpty(mStoreDepa)) {
					mStoreContentInfo = new ProductService().getMoreFeatureProduct(mStoreDepa, mPageNumber);
					// Store content is wrapped in a new search result with null page info and the
					// copied tracking info and item list; a null response leaves that result with
					// no items.
					mSearchResult = new ProductSearchAdvancedResultInfo();
					if (mStoreContentInfo != null) {
						mSearchResult.setPageInfo(null);
						mSearchResult.setCoremetricsInfo(mStoreContentInfo.getCoremetricsInfo());
						mSearchResult.setProductListItems(mStoreContentInfo.getProductItemList());
					}
				} else if (mStoreContentInputInfo != null) {
					// The page number is written into the shared input object before every
					// request, so each query asks for the current mPageNumber.
					mStoreContentInputInfo.setPageNumber(mPageNumber);
					mStoreContentInfo = new ProductService().getFeatureProduct(mStoreContentInputInfo);
					mSearchResult = new ProductSearchAdvancedResultInfo();
					if (mStoreContentInfo != null) {
						mSearchResult.setPageInfo(null);
						mSearchResult.setCoremetricsInfo(mStoreContentInfo.getCoremetricsInfo());
						mSearchResult.setProductListItems(mStoreContentInfo.getProductItemList());
					}
				} else {
					mCriteria.setPageNumber(mPageNumber);
					mSearchResult = new ProductService().getAdvancedSearch(mCriteria);
				}
				// Kept in mSearchResult as well as returned, so onSaveInstanceState can save it.
				return mSearchResult;
			}
		};

		mObserver = new CollectionStateObserver();
		mObserver.setView(mProductsContainer);

		mAdapter = new ProductListGridViewAdapter(getActivity());
		mAdapter.setVisible(true);
		mAdapter.setOnCollectionLoadedListener(new MyDecoratedAdapter.OnCollectionLoadedListener<ProductListItemInfo>() {
			@Override
			public void onPostLoaded(HasCollection<ProductListItemInfo> result) {
				// Once loading finishes, focus and selection are restored through getFocus.
				getFocus();
			}

			@Override
			public void onLoaded(HasCollection<ProductListItemInfo> result) {
				ProductSearchAdvancedResultInfo data = (ProductSearchAdvancedResultInfo) result;
				if (data == null) {
					return;
				}
				// An empty first page shows the empty view; an empty later page returns before
				// updateView, leaving the grid and listener untouched.
				if ((data.getProductListItems() == null || data.getProductListItems().size() <= 0)) {
					if (mPageNumber >= 2) {
						return;
					}
					setEmptyViewVisible();
				} else {
					// mList refers to the adapter's whole list so onSaveInstanceState and onResume
					// can reuse every loaded page.
					mList = (List<ProductListItemInfo>) mAdapter.getList();
					// mStoreContentInfo stays null on the search path, so its page info decides
					// the next page there; the store paths use the store's page info instead.
					if (mStoreContentInfo == null) {
						mPageNumber = data.getPageInfo().getPageNumber() + 1;
					} else {
						mPageNumber = mStoreContentInfo.getPageInfo().getPageNumber() + 1;

						if (mStoreContentInfo.getPageNumberList() != null) {
							List<Integer> pageNumberList = mStoreContentInfo.getPageNumberList();
							// More pages exist while the next page does not pass the last entry of
							// the page number list; with list 1, 2, 3 and page 3 loaded, next is
							// 4, so loading stops.
							int lastPage = pageNumberList.get(pageNumberList.size() - 1);
							if (mPageNumber <= lastPage) {
								mAdapter.setHasMore(true);
							} else {
								mAdapter.setHasMore(false);
							}
						}
					}
				}
				updateView(mOnDataLoadedListener, mGridView, data);
			}
		});

		// The observer is given the container view and adapter so it can switch between content
		// and the adapter's states.
		mGridView.setAdapter(mAdapter);
		mObserver.setAdapters(mAdapter);
		mObserver.showContent();

	}

	private void refresh() {
		// Needs mAdapter and mResolver, so getData must have run first.
		mAdapter.startQuery(mResolver);
	}

	private void getFocus() {
		// On a TV the focus step is posted to the grid's message queue so it runs after pending
		// layout, and only once per request because it clears the flag.
		if (mIsRequireFocus) {
			if (NeweggGTVApp.isRunOnTV()) {
				mGridView.post(new Runnable() {
					public void run() {
						mGridView.requestFocusFromTouch();
						mGridView.setSelection(mLastPosition);
						mIsRequireFocus = false;
					}
				});
			}
		}

		// Off a TV the selection is always restored, without requesting focus.
		if (!NeweggGTVApp.isRunOnTV()) {
			mGridView.setSelection(mLastPosition);
		}
	}

	private void setImageUrl(ImageView imageView, String imageUrl) {
		if (imageView != null) {
			// A bind that returns ERROR gets a LoadingImg background as a placeholder; fillData
			// clears the background first so a recycled cell does not keep an old placeholder.
			ImageLoader.BindResult result = mImageLoader.bind(imageView, imageUrl, null);
			if (result == ImageLoader.BindResult.ERROR) {
				imageView.setBackgroundDrawable(new LoadingImg());
			}
		}
	}

	/**
	 * Selects the grid item at the given 1-based number, if it exists.
	 */
	@Override
	public void onUserInputNumber(int number) {
		// The count comes from the adapter, which while loading or in error includes the footer
		// row as its last position; with 21 products, input 5 selects position 4, and 0 or
		// anything above the count is ignored.
		if (mGridView == null || mGridView.getAdapter() == null) {
			return;
		}
		int totalCount = mGridView.getAdapter().getCount();
		if (number > 0 && totalCount >= number) {
			mGridView.requestFocusFromTouch();
			mGridView.setSelection(number - 1);
		}
	}

	/**
	 * Supplies three view kinds to the grid: an error row with a retry button, a loading row, and
	 * a product cell bound by fillData.
	 */
	private class ProductListGridViewAdapter extends MyDecoratedAdapter<ProductListItemInfo> {
		private LayoutInflater mInflater;

		public ProductListGridViewAdapter(Context context) {
			super(context);
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		protected View newErrorView(Context context, ViewGroup parent) {
			View v = mInflater.inflate(R.layout.list_item_error, parent, false);
			Button retry = (Button) v.findViewById(R.id.retry);
			// Focus moves to the retry button as soon as the error row is built, so a D-pad user
			// lands on it.
			retry.requestFocus();
			retry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					retry();
				}
			});
			return v;
		}

		@Override
		protected View newLoadingView(Context context, ViewGroup parent) {
			View v = mInflater.inflate(R.layout.list_item_loading, parent, false);
			return v;
		}

		@Override
		protected View newNormalView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view without a holder tag is not reused as a product cell; a new cell is
			// inflated in that case.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_products_list_cell, parent, false);
				holder.imageView = (ImageView) convertView.findViewById(R.id.home_products_list_cell_imageview);
				holder.promoteTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_promote);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_title);
				holder.marketPriceTextView = (StrikethroughTextView) convertView.findViewById(R.id.home_products_list_cell_market_price);
				holder.priceTextView = (PriceTextView) convertView.findViewById(R.id.home_products_list_cell_newegg_price);
				holder.savePercentTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_save_percent);
				holder.rebateLayout = (LinearLayout) convertView.findViewById(R.id.home_products_list_cell_rebate_layout);
				holder.rebatePriceTextView = (TextView) convertView.findViewById(R.id.home_products_list_cell_rebate_price);
				holder.freeShippingFlagImageView = (ImageView) convertView.findViewById(R.id.home_products_list_cell_free_shipping_flag);
				holder.indexTextView = (TextView) convertView.findViewById(R.id.home_product_list_cell_index);
				holder.upcomingTimeLayout = (LinearLayout) convertView.findViewById(R.id.home_products_list_cell_upcoming_layout);
				holder.reviewCountTextView = (TextView) convertView.findViewById(R.id.home_products_review_count);
				holder.reviewRatingBar = (RatingBar) convertView.findViewById(R.id.home_products_review_ratingbar);

				// The position number is shown only on a TV, where onUserInputNumber can select by
				// that number.
				if (!NeweggGTVApp.isRunOnTV()) {
					holder.indexTextView.setVisibility(View.GONE);
				} 
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ProductListItemInfo listItem = (ProductListItemInfo) getItem(position);
			fillData(holder, position, listItem);

			return convertView;
		}

		public void fillData(ViewHolder viewHolder, int position, ProductListItemInfo item) {
			viewHolder.imageView.setBackgroundDrawable(null);
			setImageUrl(
					viewHolder.imageView,
					ImageUrlUtil.getImageUrlByPx(item.getImageInfo(), getResources()
							.getDimensionPixelSize(R.dimen.product_grid_column_width)));

			// The upcoming-time area is hidden in every cell.
			viewHolder.upcomingTimeLayout.setVisibility(View.GONE);

			// INVISIBLE keeps the promotion label's space in the layout, unlike the free-shipping
			// flag below, which uses GONE.
			if (item.getPromotionText() == null || "".equals(item.getPromotionText())) {
				viewHolder.promoteTextView.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.promoteTextView.setVisibility(View.VISIBLE);
				viewHolder.promoteTextView.setText(item.getPromotionText());
			}

			viewHolder.titleTextView.setText(item.getTitle());

			viewHolder.marketPriceTextView.setText(item.getOriginalPrice());

			if (item.getShowOriginalPrice()) {
				viewHolder.marketPriceTextView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.marketPriceTextView.setVisibility(View.INVISIBLE);
			}

			if (!StringUtil.isEmpty(item.getDiscount())) {
				viewHolder.savePercentTextView.setVisibility(View.VISIBLE);
				viewHolder.savePercentTextView.setText(getString(R.string.home_save) + item.getDiscount());
			} else {
				viewHolder.savePercentTextView.setVisibility(View.INVISIBLE);
			}

			// A price text gets size 22 and a dollar sign when missing, so 19.99 becomes $19.99;
			// other text gets size 12 and hides the save percent. The colour is reset to white
			// because a recycled pre-launch cell may still be red.
			if (item.getFinalPrice() != null) {
				String finalPrice = item.getFinalPrice();
				if (!StringUtil.isPrice(finalPrice)) {
					// non price
					viewHolder.priceTextView.setTextSize(12);
					viewHolder.savePercentTextView.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.priceTextView.setTextSize(22);
					if (!finalPrice.contains("$")) {
						finalPrice = "$" + finalPrice;
					}
				}
				viewHolder.priceTextView.setText(finalPrice);
				viewHolder.priceTextView.setTextColor(getResources().getColor(R.color.home_white));
			} else {
				// With no final price only the text is cleared; size and colour keep whatever the
				// recycled cell had.
				viewHolder.priceTextView.setText("");
			}

			// Applied after the price so a pre-launch item always shows the coming soon text in
			// red at size 12.
			if (item.isPreLaunch()) {
				viewHolder.priceTextView.setText("COMING SOON");
				viewHolder.priceTextView.setTextSize(12);
				viewHolder.priceTextView.setTextColor(getResources().getColor(R.color.home_text_red));
			}

			if (item.getMailInRebateText() != null && !"".equals(item.getMailInRebateText())) {
				viewHolder.rebateLayout.setVisibility(View.VISIBLE);
				viewHolder.rebatePriceTextView.setText(item.getMailInRebateText());
			} else {
				viewHolder.rebateLayout.setVisibility(View.INVISIBLE);
			}

			if (item.isFreeShipping()) {
				viewHolder.freeShippingFlagImageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.freeShippingFlagImageView.setVisibility(View.GONE);
			}

			// Review views start hidden on every bind and show only when the bracket-stripped
			// count is non-empty and the rating is above zero; a count of [12] is shown as (12).
			viewHolder.reviewCountTextView.setVisibility(View.GONE);
			viewHolder.reviewRatingBar.setVisibility(View.GONE);

			if (item.getReviewSummary() != null) {
				String count = item.getReviewSummary().getTotalReviewsCount().replaceAll("[\\[\\]]", "");
				if (!StringUtil.isEmpty(count) && item.getReviewSummary().getRating() > 0) {
					viewHolder.reviewCountTextView.setVisibility(View.VISIBLE);
					viewHolder.reviewRatingBar.setVisibility(View.VISIBLE);
					viewHolder.reviewCountTextView.setText("(" + count + ")");
					viewHolder.reviewRatingBar.setRating(item.getReviewSummary().getRating());
				}
			}
			// One-based index, matching the numbers accepted by onUserInputNumber.
			viewHolder.indexTextView.setText(String.valueOf(position + 1));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cases follow from the fields: a result with a list reuses it, no result queries, and a
		// result without a list shows the empty view.
		mIsAdapterVisible = true;
		if (mAdapter != null) {
			mAdapter.setVisible(true);
		}
		if (mSearchResult == null || mList != null) {
			if (mSearchResult != null && mList != null) {

				// A recreated fragment has saved data but no adapter, so the adapter is rebuilt
				// from the saved list without a query.
				if (mAdapter == null) {
					getData();
					mAdapter.setList(mList);
				
					// More pages exist when the total count exceeds the items held, so a total of
					// 50 with 21 loaded gives true.
					if (mSearchResult.getPageInfo() != null && mSearchResult.getPageInfo().getTotalCount() > mList.size()) {
						mAdapter.setHasMore(true);
					} else {
						mAdapter.setHasMore(false);
					}

					// For store content the page number list overrides the total-count decision,
					// using the same rule as onLoaded.
					if (mStoreContentInfo != null && mStoreContentInfo.getPageNumberList() != null) {
						List<Integer> pageNumberList = mStoreContentInfo.getPageNumberList();
						int lastPage = pageNumberList.get(pageNumberList.size() - 1);
						if (mPageNumber <= lastPage) {
							mAdapter.setHasMore(true);
						} else {
							mAdapter.setHasMore(false);
						}
					}
				}
				mObserver.showContent();
				mGridView.setAdapter(mAdapter);
				updateView(mOnDataLoadedListener, mGridView, mSearchResult);
				getFocus();
			} else {
				// An adapter in the error state is left showing its error; a missing adapter is
				// built and then queried.
				if (mAdapter != null && !mAdapter.hasError()) {
					refresh();
				} else if (mAdapter == null) {
					getData();
					refresh();
				}
			}
			// Both the reuse and the query branches give the grid a scroll listener built on the
			// current adapter and resolver.
			mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
		} else {
			// Reached when a result exists but no list was kept, as after an empty first page.
			setEmptyViewVisible();
			updateView(mOnDataLoadedListener, mGridView, mSearchResult);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The visibility flag is only cleared when an adapter exists, so without one updateView
		// would still call the listener.
		if (mAdapter != null) {
			mAdapter.setVisible(false);
			mIsAdapterVisible = false;
		}
	}

	/**
	 * Holds the views of one product cell, looked up once at inflation and kept as the cell's tag
	 * for reuse.
	 */
	private static class ViewHolder {
		public ImageView imageView;
		public TextView promoteTextView;
		public TextView titleTextView;
		public StrikethroughTextView marketPriceTextView;
		public PriceTextView priceTextView;
		public TextView savePercentTextView;
		public LinearLayout rebateLayout;
		public TextView rebatePriceTextView;
		public ImageView freeShippingFlagImageView;
		public TextView indexTextView;
		public LinearLayout upcomingTimeLayout;
		public TextView reviewCountTextView;
		public RatingBar reviewRatingBar;
	}
}

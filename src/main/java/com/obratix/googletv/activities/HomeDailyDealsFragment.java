/*
 * Shows a paged grid of daily-deal products, loading one page at a time through a collection
 * resolver and drawing cells with an inner adapter. onCreateView inflates the layout and wires
 * clicks; onResume calls getData to build the resolver, observer and adapter, then either starts a
 * fresh query or refills the adapter from a saved list. Each query returns the first page passed
 * in the arguments or asks HomeService for mPageNumber, and the load listener walks
 * mPageNumberIndex through the result's page-number list to choose the next page and decide
 * whether more remain. Page state, the item list and the last clicked position go through the
 * saved-instance bundle, and getFocus puts the selection back after loads and returns. Numbers
 * typed by the user, delivered through the parent class, select the matching 1-based cell.
 */
package com.obratix.googletv.activities;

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
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.product.DailyDealsContentInfo;
import com.obratix.googletv.entity.product.ProductListItemInfo;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.HomeService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class HomeDailyDealsFragment extends UserInputNumberFragment{
	
	public static final String TAG = "HOME_DAILY_DEALS_FRAGMENT";
	/**
	 * Argument key for a first page fetched by the caller; query uses it instead of a service call
	 * only while mPageNumber is 1.
	 */
	public static final String PARAMS_DAILY_DEALS_INFO = "PARAMS_DAILY_DEALS_INFO";
	
	/**
	 * Bundle keys written in onSaveInstanceState and read back in onCreate, so a recreated
	 * fragment can refill the grid without querying again.
	 */
	private static final String SAVED_DATA_PAGE_NUM = "SAVED_DATA_PAGE_NUM";
	private static final String SAVED_DATA_PAGE_NUM_INDEX = "SAVED_DATA_PAGE_NUM_INDEX";
	private static final String SAVED_DATA_LAST_POS = "SAVED_DATA_LAST_POS";
	private static final String SAVED_DATA_DAILY_DEALS_INFO = "SAVED_DATA_DAILY_DEALS_INFO";
	private static final String SAVED_DATA_DAILY_DEALS_LIST = "SAVED_DATA_DAILY_DEALS_LIST";
	
	private View mDailyDealProductsContainer;
	private ImageView mImageView;
	private GridView mGridView;
	private List<ProductListItemInfo> mList;
	private DailyDealsAdapter mAdapter;
	private CBCollectionResolver<ProductListItemInfo> mResolver;
	private CollectionStateObserver mObserver;
	/**
	 * mInfo holds the most recent page result or the restored one; mDailyDealsContentInfo holds
	 * the prefetched first page from the arguments.
	 */
	private DailyDealsContentInfo mInfo;
	private DailyDealsContentInfo mDailyDealsContentInfo;
	/**
	 * mPageNumber is the page the resolver asks for next; mPageNumberIndex is its position in the
	 * result's page-number list, starting at 0 for page 1.
	 */
	private int mPageNumber = 1;
	private int mPageNumberIndex = 0;
	private ImageLoader mImageLoader;
	private LayoutInflater mInflater;
	/**
	 * Grid position of the last clicked cell, selected again when the fragment comes back.
	 */
	private int mLastPosition;
	/**
	 * Tells getFocus to move focus into the grid on TV; cleared once focus is applied or when no
	 * pages remain.
	 */
	private boolean mIsRequiredFocus = true;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SAVED_DATA_PAGE_NUM, mPageNumber);
		outState.putInt(SAVED_DATA_PAGE_NUM_INDEX, mPageNumberIndex);
		outState.putInt(SAVED_DATA_LAST_POS, mLastPosition);
		outState.putSerializable(SAVED_DATA_DAILY_DEALS_INFO, mInfo);
		outState.putSerializable(SAVED_DATA_DAILY_DEALS_LIST, (Serializable)mList);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
		// Only plain state comes back here; the adapter is rebuilt in onResume, since mAdapter is
		// null in a new instance.
		if (savedInstanceState != null) {
			mPageNumber = savedInstanceState.getInt(SAVED_DATA_PAGE_NUM);
			mPageNumberIndex = savedInstanceState.getInt(SAVED_DATA_PAGE_NUM_INDEX);
			mLastPosition = savedInstanceState.getInt(SAVED_DATA_LAST_POS);
			mInfo = (DailyDealsContentInfo)savedInstanceState.getSerializable(SAVED_DATA_DAILY_DEALS_INFO);
			mList = (List<ProductListItemInfo>)savedInstanceState.getSerializable(SAVED_DATA_DAILY_DEALS_LIST);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read on each view creation, so the prefetched first page is ready before onResume calls
		// getData.
		if(getArguments() != null){
			mDailyDealsContentInfo = (DailyDealsContentInfo) getArguments().getSerializable(PARAMS_DAILY_DEALS_INFO);
		}
		mInflater = inflater;
		
		// findView also assigns mImageView and mGridView, which the next lines depend on.
		mDailyDealProductsContainer = findView(container);
		
			mImageView.setImageResource(R.drawable.home_title_daily_deal);	
		
		
		// Up and down focus targets point at the grid's own id, so vertical D-pad moves at its
		// edges stay on the grid.
		mGridView.setNextFocusUpId(R.id.home_products_gridview);
		mGridView.setNextFocusDownId(R.id.home_products_gridview);
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// While the adapter is loading or has failed, its last cell is a footer rather
				// than a product: a click on the loading footer is ignored and a click on the
				// error footer retries the query.
				if(mAdapter.isLoading() && position == mAdapter.getCount() - 1){
					return;
				}
				if(mAdapter.hasError() && position == mAdapter.getCount() - 1){
					mAdapter.retry();
					return;
				}else{
					// Position and focus flag are stored before navigating so the selection can be
					// restored on return; combo bundles open a different detail screen than single
					// products.
					mLastPosition = position;
					mIsRequiredFocus = true;
					if(mAdapter.getItem(position).getIsComboBundle()){
						((MainActivity)getActivity()).loadSuperComboDetail(mAdapter.getItem(position).getItemNumber());
					}else{
						((MainActivity)getActivity()).loadProductDetail(mAdapter.getItem(position).getItemNumber());
					}
				}
				
			}
			
		});
		return mDailyDealProductsContainer;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
		// setImageUrl uses this loader when cells are bound.
		mImageLoader = ImageLoader.get(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(mAdapter != null){
			mAdapter.setVisible(true);
		}
		
		// With no saved data a new adapter and query are built, unless an existing adapter shows
		// an error, which is left for the user to retry; with saved data an adapter is rebuilt
		// from mList without a network call if none exists.
		if(mInfo == null || mList == null){
			if (mAdapter == null || mAdapter.hasError() == false) {
				getData();
				mAdapter.startQuery(mResolver);
			}
		}else{
			if(mAdapter == null){
				getData();
				mAdapter.setList(mList);
				// hasMore is first set from the total count and then overwritten by the
				// page-number check, so the latter decides; with a three-entry page list and
				// mPageNumberIndex 3 it ends false even if the total count is larger.
				if(mInfo.getPageInfo() != null && mInfo.getPageInfo().getTotalCount() > mList.size()){
					mAdapter.setHasMore(true);
				}else{
					mAdapter.setHasMore(false);
				}
				if(mInfo.getPageNumberList().size() > 0 && mPageNumberIndex < mInfo.getPageNumberList().size()){
					mPageNumber = mInfo.getPageNumberList().get(mPageNumberIndex);
					mAdapter.setHasMore(true);
				}else{
					mIsRequiredFocus = false;
					mAdapter.setHasMore(false);
				}
			}
			// The grid may be new from onCreateView while the adapter survived, so the adapter is
			// attached again.
			mGridView.setAdapter(mAdapter);
			getFocus();
		}
				
		// Installed on each resume because getData may have replaced both mAdapter and mResolver.
		mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
	}
	
	@Override
	public void onPause(){
		super.onPause();
		if(mAdapter != null){
			mAdapter.setVisible(false);
		}
	}
	
	private void getData(){
		// Runs for each page load; the result is kept in mInfo so onResume and the saved state see
		// the latest page.
		mResolver = new CBCollectionResolver<ProductListItemInfo>() {

			@Override
			public HasCollection<ProductListItemInfo> query() throws IOException,
					ServiceException, BizException, Exception {
				if(mPageNumber == 1 && mDailyDealsContentInfo != null){
					mInfo = mDailyDealsContentInfo;
				}else{
					mInfo = new HomeService().getDailyDeals(mPageNumber);
				}
				return mInfo;
			}
		};
		
		// The observer is bound to the fragment's root view and the new adapter, then switched to
		// its content state.
		mObserver = new CollectionStateObserver();
		mObserver.setView(this.mDailyDealProductsContainer);
		
		this.mAdapter = new DailyDealsAdapter(this.getActivity());
		mAdapter.setVisible(true);
		mAdapter.setOnCollectionLoadedListener(new MyDecoratedAdapter.OnCollectionLoadedListener<ProductListItemInfo>() {

			@Override
			public void onLoaded(HasCollection<ProductListItemInfo> result) {
				// mList is taken from the adapter after each load so saved state includes every
				// page loaded so far.
				DailyDealsContentInfo info = (DailyDealsContentInfo)result;
				if(mInfo != null){
					mList = mAdapter.getList();		
					mPageNumberIndex++;
					// Example: with page list [1,4,7], the first load moves the index to 1 and the
					// next page to 4; after the third load the index is 3, not below 3, so hasMore
					// goes false and focus is no longer required.
					if(info.getPageNumberList().size() > 0 && mPageNumberIndex < info.getPageNumberList().size()){
						mPageNumber = info.getPageNumberList().get(mPageNumberIndex);
						mAdapter.setHasMore(true);
					}else{
						mIsRequiredFocus = false;
						mAdapter.setHasMore(false);
					}
				}
				
			}

			@Override
			public void onPostLoaded(HasCollection<ProductListItemInfo> result) {
				// Runs after each load so the last selection is restored once new cells exist.
				getFocus();

			}
			
		});
		
		mGridView.setAdapter(this.mAdapter);
		mObserver.setAdapters(mAdapter);
		mObserver.showContent();
	}
	 
	
	private void getFocus(){
		// On TV the focus request is posted so it runs after the grid handles the new data, and
		// the flag is cleared inside so it fires once per arming; off TV only the selection is
		// set, without focus.
		if(mIsRequiredFocus){
			if (NeweggGTVApp.isRunOnTV()) {
				mGridView.post(new Runnable() {

					@Override
					public void run() {
						mGridView.requestFocus();
						mGridView.requestFocusFromTouch();
						mGridView.setSelection(mLastPosition);
						mIsRequiredFocus = false;
					}
				});

			}
		}
		
		if (!NeweggGTVApp.isRunOnTV()) {
			mGridView.setSelection(mLastPosition);
		}
	}

	private View findView(ViewGroup container) {
		// attachToRoot is false because the view is returned from onCreateView and attached by the
		// fragment.
		final View productsListContainer = mInflater.inflate(R.layout.home_products_list, container, false);

		mImageView = (ImageView)productsListContainer.findViewById(R.id.home_products_title_imageview);
		mGridView = (GridView)productsListContainer.findViewById(R.id.home_products_gridview);
		
		return productsListContainer;
	}
	
	public class DailyDealsAdapter extends MyDecoratedAdapter<ProductListItemInfo>{
		public DailyDealsAdapter(Context context) {
			super(context);
		}

		@Override
		protected View newErrorView(Context context, ViewGroup parent) {
			// The retry button takes focus so the D-pad lands on it; a click reruns the failed
			// query.
			View view = mInflater.inflate(R.layout.list_item_error, parent, false);
			Button button = (Button) view.findViewById(R.id.retry);
			button.requestFocus();
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					retry();
				}
			});
			return view;
		}

		@Override
		protected View newLoadingView(Context context, ViewGroup parent) {
			final View view = mInflater.inflate(R.layout.list_item_loading, parent, false);
			return view;
		}

		@Override
		protected View newNormalView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A recycled view is reused only when it carries a holder tag; otherwise a product
			// cell is inflated and its subviews cached.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_products_list_cell, parent, false);
				
				holder.imageView = (ImageView)convertView.findViewById(R.id.home_products_list_cell_imageview);
				holder.promoteTextView = (TextView)convertView.findViewById(R.id.home_products_list_cell_promote);
				holder.titleTextView = (TextView)convertView.findViewById(R.id.home_products_list_cell_title);
				holder.marketPriceTextView = (StrikethroughTextView)convertView.findViewById(R.id.home_products_list_cell_market_price);
				holder.priceTextView = (PriceTextView)convertView.findViewById(R.id.home_products_list_cell_newegg_price);
				holder.savePercentTextView = (TextView)convertView.findViewById(R.id.home_products_list_cell_save_percent);
				holder.rebateLayout = (LinearLayout)convertView.findViewById(R.id.home_products_list_cell_rebate_layout);
				holder.rebatePriceTextView = (TextView)convertView.findViewById(R.id.home_products_list_cell_rebate_price);
				holder.freeShippingFlagImageView = (ImageView)convertView.findViewById(R.id.home_products_list_cell_free_shipping_flag);
				holder.indexTextView = (TextView)convertView.findViewById(R.id.home_product_list_cell_index);
				holder.upcomingTimeLayout =  (LinearLayout)convertView.findViewById(R.id.home_products_list_cell_upcoming_layout);
				holder.reviewCountTextView = (TextView)convertView.findViewById(R.id.home_products_review_count);
				holder.reviewRatingBar = (RatingBar)convertView.findViewById(R.id.home_products_review_ratingbar);
				// The index label shows only on TV, where typed numbers select cells.
				if(!NeweggGTVApp.isRunOnTV()){
					holder.indexTextView.setVisibility(View.GONE);
				}
				convertView.setTag(holder);
			}

			final ProductListItemInfo item = this.getItem(position);
			fillData(holder,position, item);
			
			return convertView;
		}

		public void fillData(ViewHolder holder, int pos, ProductListItemInfo item) {
			// Clears a placeholder left by an earlier ERROR bind on a recycled view before binding
			// the new image.
			holder.imageView.setBackgroundDrawable(null);
			setImageUrl(holder.imageView, ImageUrlUtil.getImageUrlByPx(item.getImageInfo(),
							getResources().getDimensionPixelSize(R.dimen.product_grid_column_width)));

			holder.upcomingTimeLayout.setVisibility(View.GONE);
			
			// INVISIBLE rather than GONE keeps cell layouts the same height across products.
			if(item.getPromotionText() == null || "".equals(item.getPromotionText())){
				holder.promoteTextView.setVisibility(View.INVISIBLE);
			}else{
				holder.promoteTextView.setVisibility(View.VISIBLE);
				holder.promoteTextView.setText(item.getPromotionText());
			}
			
			
			holder.titleTextView.setText(item.getTitle());
			holder.marketPriceTextView.setText(item.getOriginalPrice());
			
			if (item.getShowOriginalPrice()) {
				holder.marketPriceTextView.setVisibility(View.VISIBLE);
			} else {
				holder.marketPriceTextView.setVisibility(View.INVISIBLE);
			}
			
			if (!StringUtil.isEmpty(item.getDiscount())) {
				holder.savePercentTextView.setVisibility(View.VISIBLE);
				holder.savePercentTextView.setText(getString(R.string.home_save) + item.getDiscount());
			} else {
				holder.savePercentTextView.setVisibility(View.INVISIBLE);
			}
			if(item.getFinalPrice() != null){
				String finalPrice = item.getFinalPrice();
				// Non-price text is shown small with the saving hidden; a price gets a "$" prefix
				// if it lacks one, so "19.99" becomes "$19.99".
				if(!StringUtil.isPrice(finalPrice)){
					holder.priceTextView.setTextSize(12f);
					holder.savePercentTextView.setVisibility(View.INVISIBLE);
				}
				else{
					holder.priceTextView.setTextSize(22f);
					if(!finalPrice.contains("$")){
						finalPrice = "$" + finalPrice;
					}
				}
				holder.priceTextView.setText(finalPrice);
				holder.priceTextView.setTextColor(getResources().getColor(R.color.home_white));
			}else{
				holder.priceTextView.setText("");
			}
			// Pre-launch items replace any price text, size and color set above.
			if(item.isPreLaunch()){ 
				holder.priceTextView.setText("COMING SOON");
				holder.priceTextView.setTextSize(12f);
				holder.priceTextView.setTextColor(getResources().getColor(R.color.home_text_red));
			}
			
			if(item.getMailInRebateText() != null && !"".equals(item.getMailInRebateText())){
				holder.rebateLayout.setVisibility(View.VISIBLE);
				holder.rebatePriceTextView.setText(item.getMailInRebateText());
			}else{
				holder.rebateLayout.setVisibility(View.INVISIBLE);
			}
			
			if(item.isFreeShipping()){
				holder.freeShippingFlagImageView.setVisibility(View.VISIBLE);
			}else{
				holder.freeShippingFlagImageView.setVisibility(View.GONE);
			}
			
			holder.reviewCountTextView.setVisibility(View.GONE);
			holder.reviewRatingBar.setVisibility(View.GONE);
			
			if(item.getReviewSummary() != null){
				// Square brackets are stripped, so "[12]" is shown as "(12)"; count and stars
				// appear only when the count is non-empty and the rating is above 0.
				String reviewCount = item.getReviewSummary().getTotalReviewsCount().replaceAll("[\\[\\]]", "");
				if(!StringUtil.isEmpty(reviewCount) && item.getReviewSummary().getRating() > 0){
					holder.reviewCountTextView.setVisibility(View.VISIBLE);
					holder.reviewRatingBar.setVisibility(View.VISIBLE);
					holder.reviewCountTextView.setText("(" + reviewCount + ")");
					holder.reviewRatingBar.setRating(item.getReviewSummary().getRating());
				}
			}
			
			// 1-based label, the same numbering onUserInputNumber expects.
			holder.indexTextView.setText(String.valueOf(pos + 1));
		}
		
	}
	
	/**
	 * Caches cell subviews in the view tag so rebinding skips findViewById.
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
	
	private void setImageUrl(ImageView imageView, String url) {
		if (imageView != null) {
			ImageLoader.BindResult result = mImageLoader.bind(imageView, url, null);
			// On an ERROR bind a placeholder drawable becomes the background; fillData clears it
			// when the view is reused.
			if (result == ImageLoader.BindResult.ERROR) {
				imageView.setBackgroundDrawable(new LoadingImg());
			}
		}
	}

	@Override
	public void onUserInputNumber(int inputNumber) {
		// Example: input 5 with 20 cells selects position 4; 0 or numbers above the count are
		// ignored, and the count can include a loading or error footer.
		if(mGridView != null && mGridView.getAdapter() != null){
			int childCount = mGridView.getAdapter().getCount();
			if(inputNumber > 0 && childCount >= inputNumber){
				mGridView.requestFocusFromTouch();
				mGridView.setSelection(inputNumber - 1);
			}	
		}		
	}
}

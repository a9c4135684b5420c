/*
 * Shows a paged grid of the products in one wishlist, picked by the customer and wishlist numbers
 * in the fragment arguments. The adapter holds the loaded items, the last fetched page number, the
 * has-more flag and a remembered selection. These values go into the saved-state bundle and are
 * read back in onCreate, before any view exists. onActivityCreated either reattaches the kept
 * resolver and observer to the new views or builds them in prepareBindData. There, the resolver
 * fetches the next page from MyAccountService whenever the adapter queries, and a scroll listener
 * asks for further pages. Tapping a cell opens product detail, tapping the trailing error cell
 * retries, and a typed number moves the selection.
 */
package com.obratix.googletv.activities.wishlist;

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
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.PageInfo;
import com.obratix.googletv.entity.wishlist.WishListDetailInfo;
import com.obratix.googletv.entity.wishlist.WishListProductInfo;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.content.StateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.MyAccountService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class WishlistProductListFragment extends UserInputNumberFragment implements AdapterView.OnItemClickListener{

	/**
	 * Argument keys; a missing value reads as 0 and is passed unchanged to the service.
	 */
	public static final String PARAM_CUSTOMER_NUMBER = "CustomerNumber";
	public static final String PARAM_WISHLIST_NUMBER = "WishlistNumber";
	
	/**
	 * Saved-state keys, written only after at least one page has been requested.
	 */
	private static final String SAVEDSTATE_KEY_WISHLISR_PAGE_NUMBER = "WishListPageNumber";
	private static final String SAVEDSTATE_KEY_WISHLIST_DATA_LIST = "WishListDataList";
	private static final String SAVEDSTATE_KEY_WISHLISR_HASMORE = "WishListHasMore";
	private static final String SAVEDSTATE_KEY_SELECTION_POSITION = "SelectionPosition";
	
	/**
	 * Survives view re-creation as a field; built either in onCreate from saved state or in
	 * onActivityCreated as an empty adapter.
	 */
	private ListAdapter mAdapter;
	
	private ImageLoader mImageLoader;
	
	private View mContentView;
	
	private GridView mGridView;
	
	/**
	 * Produces the next page on each query; it stays null until prepareBindData runs.
	 */
	private CBCollectionResolver<WishListProductInfo> mResolver;
	
	/**
	 * One-shot listener that restores the selection after the first page and then unregisters
	 * itself.
	 */
	private StateObserver mFirstLoadObserver;
	private CollectionStateObserver mObserver;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Rebuilding the adapter here makes onActivityCreated find it non-null, and its restored
		// items stop prepareBindData from issuing a first query.
		if (savedInstanceState != null) {
			List<WishListProductInfo> wishlist = (List<WishListProductInfo>) savedInstanceState.getSerializable(SAVEDSTATE_KEY_WISHLIST_DATA_LIST);
			boolean hasMore = savedInstanceState.getBoolean(SAVEDSTATE_KEY_WISHLISR_HASMORE);
			int pageNumber = savedInstanceState.getInt(SAVEDSTATE_KEY_WISHLISR_PAGE_NUMBER);
			int selectionPosition = savedInstanceState.getInt(SAVEDSTATE_KEY_SELECTION_POSITION);
			// A null list means nothing was saved because no page had been requested, so an empty
			// adapter is created later.
			if (wishlist != null) {
				mAdapter = new ListAdapter(getActivity(), wishlist, hasMore, pageNumber, selectionPosition);
			}
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.wishlist_product_list, container, false);
		
		mGridView = (GridView) mContentView.findViewById(R.id.gridview);
		mGridView.setOnItemClickListener(this);
		
		return mContentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = getArguments();
		final int customerNumber = bundle.getInt(PARAM_CUSTOMER_NUMBER, 0);
		final int wishlistNumber = bundle.getInt(PARAM_WISHLIST_NUMBER, 0);
		
		// Three cases. A restored adapter with no resolver gets new bindings. A kept fragment
		// whose view was re-created only rebinds the new views. No adapter at all starts with an
		// empty one whose has-more flag triggers the first load.
		if (mAdapter != null) {
			if (mResolver == null || mObserver == null) {
				prepareBindData(customerNumber, wishlistNumber);
			} else {
				// The old view is gone, so the observer must be pointed at the ids inside the
				// newly inflated layout.
				mObserver.resetView(mContentView, R.id.gridview, R.id.view_empty, R.id.view_loading, R.id.view_error);
				mGridView.setAdapter(mAdapter);
				mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
			}
		} else {
			mAdapter = new ListAdapter(getActivity());
			prepareBindData(customerNumber, wishlistNumber);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A page number of 0 means no query has run, so nothing is saved and a restore starts
		// fresh.
		if (mAdapter != null && mAdapter.getPageNumber() > 0) {
			outState.putSerializable(SAVEDSTATE_KEY_WISHLIST_DATA_LIST, (Serializable) mAdapter.getList());
			outState.putBoolean(SAVEDSTATE_KEY_WISHLISR_HASMORE, mAdapter.hasMore());
			outState.putInt(SAVEDSTATE_KEY_WISHLISR_PAGE_NUMBER, mAdapter.getPageNumber());
			outState.putInt(SAVEDSTATE_KEY_SELECTION_POSITION, mAdapter.getSelectionPosition());
		}
	}
	
	@Override
	public void onResume() {
		// Restoring the selection here brings focus back to the remembered cell after returning
		// from product detail.
		if (mAdapter != null) {
			mAdapter.setVisible(true);
			updateView();
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		if (mAdapter != null) {
			mAdapter.setVisible(false);
			// Get current selected position
			int selectionPosition = mGridView.getSelectedItemPosition();
			// The grid reports -1 when nothing is selected, so only a real position that is
			// currently visible overwrites the stored one.
			if (isVisible() && selectionPosition >= 0) {
				mAdapter.setSelectionPosition(selectionPosition);
			}
		}
		super.onPause();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mImageLoader = ImageLoader.get(getActivity());
	}
	
	@Override
	public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
		// While the adapter is in error, the last position is treated as the error cell, so a tap
		// there retries instead of opening detail.
		if (mAdapter.hasError() && position == mAdapter.getCount() - 1) {
			mAdapter.retry();
		} else {
			mAdapter.setSelectionPosition(position);
			navigateToProductDetail(position);
		}
	}
	
	@Override
	public void onUserInputNumber(int inputNumber) {
		int childCount = mGridView.getAdapter().getCount();
		// Input is 1-based. For example, 3 selects position 2, while 0 or a number above the
		// grid's count is ignored.
		if (inputNumber > 0 && childCount >= inputNumber) {
			mGridView.setSelection(inputNumber - 1);
		}
	}
	
	private void prepareBindData(final int customerNumber, final int wishlistNumber) {
		// The page number is stored only after the service call returns. If the call throws, the
		// counter stays put and a retry asks for the same page again.
		mResolver = new CBCollectionResolver<WishListProductInfo>() {
			@Override
			public HasCollection<WishListProductInfo> query() throws IOException, ServiceException, BizException, Exception{
				// 获取下页数据
				int pageNumber = mAdapter.getPageNumber() + 1;
				
				MyAccountService service = new MyAccountService();
				final WishListDetailInfo serviceResult = service.getWishListDetailInfo(customerNumber, wishlistNumber, pageNumber);
				boolean hasMore = false;
				HasCollection<WishListProductInfo> result = null;
				// This is recorded even when the service returns null, and in that case has-more
				// becomes false so loading stops.
				mAdapter.setPageNumber(pageNumber);
				if (serviceResult != null) {
					PageInfo pageInfo = serviceResult.getPageInfo();
					// For example, with a page count of 3, fetching page 2 leaves has-more true,
					// while fetching page 3 gives 3 > 3, which is false.
					hasMore = (pageInfo != null && pageInfo.getPageCount() > pageNumber) ? true : false;
					result = new HasCollection<WishListProductInfo>(){
						@Override
						public Collection<WishListProductInfo> getList() {
							return serviceResult.getWishListItemList();
						}};
				}
				mAdapter.setHasMore(hasMore);
				return result;
			}
		};
		
		// The observer switches the layout among the grid, empty, loading and error views as the
		// adapter's state changes.
		mObserver = new CollectionStateObserver();
		mObserver.setView(mContentView, R.id.gridview, R.id.view_empty, R.id.view_loading,R.id.view_error);
		mObserver.setAdapters(mAdapter);
		mObserver.showContent();
		
		// onLoaded runs once and removes itself, so later page loads do not move the selection
		// again.
		mFirstLoadObserver = new StateObserver(){
			@Override
			public void onLoaded() {
				updateView();
				mAdapter.unregisterStateObserver(mFirstLoadObserver);
			}
			@Override
			public void onLoading() {
			}};
			
		mGridView.setAdapter(mAdapter);
		// The first query runs only for an adapter with no items that may still have data. That is
		// a new adapter, since its constructor sets has-more to true.
		if (mAdapter.isEmpty() && mAdapter.hasMore()) {
			mAdapter.registerStateObserver(mFirstLoadObserver);
			mAdapter.startQuery(mResolver);
		}
		// Set after the first query so that scrolling near the end requests the following pages.
		mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
	}
	
	/**
	 * On a new adapter the stored selection is the int default 0, so on TV the first cell gets
	 * selected once the first page arrives.
	 */
	private void updateView() {
		if (!mAdapter.isEmpty()) {
			final int selectionPosition = mAdapter.getSelectionPosition();
			if (selectionPosition >= 0) {
				if(NeweggGTVApp.isRunOnTV()){
					// Posted so it runs after the grid has laid out its cells. Leaving touch mode
					// through requestFocusFromTouch lets the selection highlight show.
					mGridView.post(new Runnable() {
						@Override
						public void run() {
							mGridView.requestFocusFromTouch();
							mGridView.setSelection(selectionPosition);
						}
					});
				}
			}
		}
	}
	
	private void navigateToProductDetail(int position) {
		if (mAdapter != null) {
			// The null check skips positions that hold no product.
			WishListProductInfo productInfo = mAdapter.getItem(position);
			if (productInfo != null) {
				((MainActivity) getActivity()).loadProductDetail(productInfo.getItemNumber());
			}
		}
	}
	
	/**
	 * A bind error shows the LoadingImg placeholder as the background. Any other result clears the
	 * background so a recycled cell does not keep an old placeholder.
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
	 * Caches a cell's subviews on the cell's tag so recycled cells skip the findViewById lookups.
	 */
	private static class ViewHolder {
		public ImageView imageView;
		public TextView indexTextView;
		public TextView titleTextView;
		public TextView quantityTextView;
		public StrikethroughTextView marketPriceTextView;
		public PriceTextView priceTextView;
		public TextView savePercentTextView;
	}
	
	/**
	 * Adds the fetched-page counter and a remembered selection to the decorated adapter, which
	 * supplies the loading and error cells.
	 */
	private class ListAdapter extends MyDecoratedAdapter<WishListProductInfo> {
		
		private int mPageNumber;
		private int mSelectionPosition;
		private LayoutInflater mLayoutInflater;

		public int getPageNumber() {
			return mPageNumber;
		}
		
		public void setPageNumber(int pageNumber) {
			mPageNumber = pageNumber;
		}
		
		public int getSelectionPosition() {
			return mSelectionPosition;
		}

		public void setSelectionPosition(int selectionPosition) {
			mSelectionPosition = selectionPosition;
		}

		public ListAdapter(Context context) {
			super(context);
			// Starts with has-more set so that prepareBindData issues the first query.
			setHasMore(true);
			mLayoutInflater = LayoutInflater.from(context);
		}
		
		public ListAdapter(Context context, List<WishListProductInfo> dataList,
				boolean hasMore, int pageNumber, int selectionPosition) {
			super(context, dataList);
			setHasMore(hasMore);
			mLayoutInflater = LayoutInflater.from(context);
			mPageNumber = pageNumber;
			mSelectionPosition = selectionPosition;
		}
		
		@Override
		protected View newErrorView(Context context, ViewGroup parent) {
			View view = mLayoutInflater.inflate(R.layout.list_item_error, parent, false);
			Button button = (Button) view.findViewById(R.id.retry);
			// The retry button takes focus so a remote control can press it directly.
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
			return mLayoutInflater.inflate(R.layout.list_item_loading, parent, false);
		}
		
		@Override
		protected View newNormalView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// Only a new cell is inflated and given a holder; a recycled cell reuses the holder
			// kept in its tag.
			if(convertView==null){
				convertView = mLayoutInflater.inflate(R.layout.wishlist_product_list_cell, parent,false);
				viewHolder = buildViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			fillData(viewHolder, position ,(WishListProductInfo )getItem(position));
			
			return convertView;
		}
		
		private ViewHolder buildViewHolder(View convertView){
			ViewHolder viewHolder = new ViewHolder();

			viewHolder.indexTextView = (TextView)convertView.findViewById(R.id.wishlist_product_list_cell_index);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.wishlist_product_list_cell_imageview);
			viewHolder.titleTextView = (TextView)convertView.findViewById(R.id.wishlist_product_list_cell_title);
			viewHolder.quantityTextView = (TextView)convertView.findViewById(R.id.wishlist_product_list_cell_quantity);
			
			viewHolder.marketPriceTextView = (StrikethroughTextView)convertView.findViewById(R.id.wishlist_product_list_cell_market_price);
			viewHolder.priceTextView = (PriceTextView)convertView.findViewById(R.id.wishlist_product_list_cell_newegg_price);
			viewHolder.savePercentTextView = (TextView)convertView.findViewById(R.id.wishlist_product_list_cell_save_percent);
			
			// The index label is shown only on TV, where it matches the number typed into
			// onUserInputNumber.
			if(!NeweggGTVApp.isRunOnTV()){
				viewHolder.indexTextView.setVisibility(View.GONE);
			}
			return viewHolder;
		}
		
		private void fillData(ViewHolder viewHolder, int pos, WishListProductInfo info){
			setImageUrl(viewHolder.imageView,
					ImageUrlUtil.getImageUrlByPx(info.getItemImage(),getResources().getDimensionPixelSize(R.dimen.product_grid_column_width)));
			
			// Shown 1-based so the label equals the number a user would type to select this cell.
			viewHolder.indexTextView.setText(String.valueOf(pos+1));
			viewHolder.titleTextView.setText(info.getItemTitle());
			viewHolder.quantityTextView.setText(String.valueOf(info.getQty()));
			
			String unitPriceStr = info.getUnitPrice();
			String finalPriceStr = info.getUnitFinalPrice();
			String discountPriceStr = info.getDiscountPrice();
			// This decides whether the struck-through unit price and the saving text are shown
			// beside the final price.
			boolean showOriginalPrice = StringUtil.isShowOriginalPrice(discountPriceStr);
			viewHolder.priceTextView.setText(finalPriceStr);
			viewHolder.marketPriceTextView.setText(unitPriceStr);
			viewHolder.savePercentTextView.setText(getString(R.string.home_save)+info.getDiscountPrice());
			
			
			if(showOriginalPrice){
				viewHolder.marketPriceTextView.setVisibility(View.VISIBLE);
				viewHolder.savePercentTextView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.marketPriceTextView.setVisibility(View.GONE);
				viewHolder.savePercentTextView.setVisibility(View.GONE);
			}
			
			//如果为商品价格或者数字价格，则使中间价格字体变大
			if (finalPriceStr.contains("$") || StringUtil.isNumber(finalPriceStr)) {
				viewHolder.priceTextView.setTextSize(22f);
			} else {
				viewHolder.priceTextView.setTextSize(12f);
				viewHolder.savePercentTextView.setVisibility(View.INVISIBLE);
			}
		}
	}
}

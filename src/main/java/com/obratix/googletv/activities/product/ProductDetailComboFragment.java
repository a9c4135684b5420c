/*
 * Shows a paged list of combo offers for one product inside a parent fragment; each row holds a
 * nested list of the combo's products plus item count, prices and discount. onActivityCreated
 * copies the item number and subcategory id from the arguments into mComboParameter, then
 * getServiceComboData builds a resolver whose query fetches one page, replaces or appends the
 * accumulated mComboListContentInfo and advances the page number. A scroll listener built from the
 * same adapter and resolver triggers later pages. An empty first page is reported through
 * mHandler, which swaps the list for the empty view. The accumulated list is saved with the
 * instance state, so a re-created fragment rebuilds its adapter from it and does not start a
 * query.
 */
package com.obratix.googletv.activities.product;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.product.ProductComboInfo;
import com.obratix.googletv.entity.product.ProductComboListContentInfo;
import com.obratix.googletv.entity.product.ProductComboParameter;
import com.obratix.googletv.entity.product.ProductComboProductInfo;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.DisplayUtil;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.util.List;

/**
 * 产品详细页的combo页面
 */
public class ProductDetailComboFragment extends BetterFragment {

	/**
	 * Message code the resolver sends when the first page has no combos.
	 */
	private final static int MSG_COMBO_DATA_EMPTY = 0;
	/**
	 * Argument key for the subcategory id; the item number is read from the literal key in
	 * onActivityCreated.
	 */
	public static final String PRODUCT_SUBCATEGORY_ID = "product subcategoryid";
	public static final String COMBO_INFO_KEY = "combo info";
	private ListView mListView;
	private TextView mEmptyView;
	private ProductDetailComboAdpater mAdapter;
	private ProductComboListContentInfo mComboListContentInfo;
	private CBCollectionResolver<ProductComboInfo> mResolver;
	private CollectionStateObserver mObserver;
	/**
	 * Paging state shared with the resolver: its page number decides whether a result replaces or
	 * extends mComboListContentInfo, and it is advanced only after a non-empty page.
	 */
	private ProductComboParameter mComboParameter = new ProductComboParameter();
	private Handler mHandler;
	/**
	 * Copies the adapter's has-more flag in onPause so onResume can put it back.
	 */
	private boolean mHasMore = true;
	/**
	 * -1 means no row has been chosen; row clicks and setSelectedPosition set it, and
	 * onActivityCreated uses it to restore focus.
	 */
	private int mSelectedPosition = -1;
	private View mLoadingView, mErrorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a restored, non-null combo list produces an adapter here; getServiceComboData later
		// sees the adapter and attaches it instead of querying.
		if (savedInstanceState != null) {
			mComboListContentInfo = (ProductComboListContentInfo) savedInstanceState.getSerializable(COMBO_INFO_KEY);
			if (mComboListContentInfo != null) {
				mAdapter = new ProductDetailComboAdpater(getParentFragment().getActivity());
				mAdapter.setList(mComboListContentInfo.getComboList());
			}
		}

		// query() never touches views itself; it sends MSG_COMBO_DATA_EMPTY here, and the
		// visibility switch runs when this handler, created in onCreate on the main thread,
		// processes the message.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_COMBO_DATA_EMPTY:
					mListView.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
					break;
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until it is restored or built by getServiceComboData.
		if (mAdapter != null) {
			mAdapter.setVisible(true);
			mAdapter.setHasMore(mHasMore);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mAdapter != null) {
			mAdapter.setVisible(false);
			mHasMore = mAdapter.hasMore();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores whatever pages have loaded so far, or null if none has.
		outState.putSerializable(COMBO_INFO_KEY, mComboListContentInfo);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a root, so its layout params are set by hand to fill the container.
		View mainLayout = inflater.inflate(R.layout.product_detail_combo_list_frag, null);
		mListView = (ListView) mainLayout.findViewById(R.id.product_detail_combo_list);
		mEmptyView = (TextView) mainLayout.findViewById(R.id.product_detail_combo_list_empty);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mLoadingView = mainLayout.findViewById(R.id.loading);
		mErrorView = mainLayout.findViewById(R.id.error);
		return mainLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must be non-null here, or this line throws.
		mComboParameter.setItemNumber(bundle.getString("product item num key"));
		mComboParameter.setSubCategoryId(bundle.getString(PRODUCT_SUBCATEGORY_ID));
		// Needs mListView from onCreateView and the parameters above, so it must follow both.
		getServiceComboData();
		// A position other than -1 means a row was chosen before the view was rebuilt: on TV the
		// list takes focus and reselects that row, and the loading and error views are hidden in
		// every such case.
		if(mSelectedPosition != -1){
			if(mSelectedPosition >= 0 && NeweggGTVApp.isRunOnTV()){
				mListView.requestFocusFromTouch();
				mListView.setSelection(mSelectedPosition);
			}
			hideLoadingView();
		}
	}

	public void setSelectedPosition(int selectedPosition) {
		mSelectedPosition = selectedPosition;
	}

	private void hideLoadingView(){
		mLoadingView.setVisibility(View.GONE);
		mErrorView.setVisibility(View.GONE);
	}
	
	private void getServiceComboData() {

		// Example: page 1 returns 5 combos, so they replace the stored list and the page becomes
		// 2; page 2 returns 3, giving 8 stored and page 3; an empty page 3 sets has-more to false.
		// An empty page 1 sends the empty message instead. The page's own result is returned, not
		// the accumulated list.
		mResolver = new CBCollectionResolver<ProductComboInfo>() {
			@Override
			public HasCollection<ProductComboInfo> query() throws IOException, ServiceException, BizException {
				ProductComboListContentInfo comboListContentInfo = new ProductService().getProductComboListContentInfo(mComboParameter);
				if (comboListContentInfo != null && comboListContentInfo.getComboList() != null
						&& comboListContentInfo.getComboList().size() > 0) {
					if (mComboParameter.getPageNumber() == 1) {
						mComboListContentInfo = comboListContentInfo;
					} else {
						mComboListContentInfo.addComboList(comboListContentInfo.getComboList());
					}
					mComboParameter.setPageNumber(mComboParameter.getPageNumber() + 1);
				} else {
					if (mComboParameter.getPageNumber() <= 1) {
						Message msg = new Message();
						msg.what = (MSG_COMBO_DATA_EMPTY);
						mHandler.sendMessage(msg);
					} else {
						mAdapter.setHasMore(false);
					}
				}
				return comboListContentInfo;
			}
		};

		mObserver = new CollectionStateObserver();
		mObserver.setActivity(getParentFragment().getActivity());
		// A restored adapter is shown as is, with no query; otherwise a new adapter is shown with
		// content state and the first query starts.
		if (mAdapter != null) {
			mListView.setAdapter(mAdapter);
			mObserver.setAdapters(mAdapter);
			hideLoadingView();
		} else {
			mAdapter = new ProductDetailComboAdpater(getParentFragment().getActivity());
			mAdapter.setVisible(true);
			mListView.setAdapter(mAdapter);
			mObserver.setAdapters(mAdapter);
			mObserver.showContent();
			mAdapter.startQuery(mResolver);
		}

		mListView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While the observer reports an error, a click on the last row retries the query
				// instead of opening a combo.
				if (mAdapter != null && mObserver.hasError() && position == mAdapter.getCount() - 1) {
					mAdapter.retry();
				} else {
					mSelectedPosition = position;
					ProductComboInfo comboInfo = (ProductComboInfo)mAdapter.getItem(position);
					if(comboInfo != null){
						// Bundles open the super combo detail; otherwise type 0 opens a normal
						// combo and type 1 a subcategory combo with its related item number, and
						// any other type does nothing.
						if(comboInfo.getIsComboBundle()){
							((MainActivity)getParentFragment().getActivity()).loadSuperComboDetail(String.valueOf(comboInfo.getComboId()));
						}else {
							switch(comboInfo.getComboType()){
							case 0:
								((MainActivity)getParentFragment().getActivity()).loadNormalComboDetail(
									String.valueOf(comboInfo.getComboId()));
								break;
							case 1:
								((MainActivity)getParentFragment().getActivity()).loadSubCategoryComboDetail(
										comboInfo.getRelatedItemNumber(),
										String.valueOf(comboInfo.getComboId()));
								break;
							}
						}
					}
				}
			}
		});
	}

	/**
	 * MyDecoratedAdapter asks for error, loading and normal rows through the three factory methods
	 * below.
	 */
	private class ProductDetailComboAdpater extends MyDecoratedAdapter<ProductComboInfo> {

		private LayoutInflater mLayoutInflater;
		private Context mContext;

		public ProductDetailComboAdpater(Context context) {
			super(context);
			mLayoutInflater = LayoutInflater.from(context);
			mContext = context;
		}

		@Override
		protected View newErrorView(Context context, ViewGroup parent) {
			View view = mLayoutInflater.inflate(R.layout.list_item_error, parent, false);
			// The retry button in the error row re-runs the failed query.
			view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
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
		protected View newNormalView(final int position, View convertView, ViewGroup parent) {

			ProductDetailComboAdpaterViewHolder viewHolder = null;
			// A recycled view without a holder tag is not one built here, so it is inflated
			// afresh.
			if (convertView == null || convertView.getTag() == null) {
				viewHolder = new ProductDetailComboAdpaterViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.product_detail_combo_list_cell, parent, false);
				viewHolder.comboListView = (ListView) convertView.findViewById(R.id.product_detail_combo_cell_list);
				viewHolder.comboCount = (TextView) convertView.findViewById(R.id.product_detail_combo_cell_count);
				viewHolder.comboOriginalPrice = (StrikethroughTextView) convertView.findViewById(R.id.product_detail_combo_orignal_price);
				viewHolder.comboFilnalPrice = (TextView) convertView.findViewById(R.id.product_detail_combo_final_price);
				viewHolder.comboDiscount = (TextView) convertView.findViewById(R.id.product_detail_combo_discount);
				convertView.setTag(viewHolder);
				convertView.setFocusable(false);
				convertView.setFocusableInTouchMode(false);
			} else {
				viewHolder = (ProductDetailComboAdpaterViewHolder) convertView.getTag();
			}
			
			fillComboCellData(viewHolder, (ProductComboInfo) this.getItem(position));

			// The listener is set again on each bind so it captures this row's position; any
			// product tapped in the nested list opens the whole combo, and the inner index is
			// ignored.
			viewHolder.comboListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int index, long rowId) {
					if (mObserver.hasError() && position == mAdapter.getCount() - 1) {
						mAdapter.retry();
					} else {
						mSelectedPosition = position;
						ProductComboInfo comboInfo = (ProductComboInfo)mAdapter.getItem(position);
						if(comboInfo.getIsComboBundle()){
							((MainActivity)getParentFragment().getActivity()).loadSuperComboDetail(String.valueOf(comboInfo.getComboId()));
						}else{
							switch(comboInfo.getComboType()){
							case 0:
								((MainActivity)getParentFragment().getActivity()).loadNormalComboDetail(
										String.valueOf(comboInfo.getComboId()));
								break;
							case 1:
								((MainActivity)getParentFragment().getActivity()).loadSubCategoryComboDetail(
										comboInfo.getRelatedItemNumber(),
										String.valueOf(comboInfo.getComboId()));
								break;
							}
						}
					}
				}
			});

			return convertView;
		}

		private void fillComboCellData(ProductDetailComboAdpaterViewHolder viewHolder, ProductComboInfo comboInfo) {
			// When the product list is null or empty, the nested list's adapter is cleared.
			if (comboInfo.getComboProductList() != null && comboInfo.getComboProductList().size() > 0) {
				// A new item adapter is built per bind, and the nested list's height is set to fit
				// every product so it shows them all without scrolling.
				ProductDetailComboItemAdapter itemAdapter = new ProductDetailComboItemAdapter(mContext, comboInfo.getComboProductList());
				viewHolder.comboListView.setAdapter(itemAdapter);
				viewHolder.comboListView.setLayoutParams(getGroupListViewPara(itemAdapter, viewHolder));
			} else {
				viewHolder.comboListView.setAdapter(null);
			}
			// Count text is set only when the count is non-zero.
			if(comboInfo.getComboItemsCount() != 0){
				viewHolder.comboCount.setText(getCountDownFormattedDate(
						Math.round(viewHolder.comboCount.getTextSize()),
						String.valueOf(comboInfo.getComboItemsCount())));
			}
			// The struck-through original price is shown only when the combo asks for it.
			if(comboInfo.getIsShowOriginalPrice()) {
				viewHolder.comboOriginalPrice.setVisibility(View.VISIBLE);
				viewHolder.comboOriginalPrice.setText(comboInfo.getOriginalPrice());
			} else
				viewHolder.comboOriginalPrice.setVisibility(View.GONE);
			viewHolder.comboFilnalPrice.setText(comboInfo.getComboPrice());
			viewHolder.comboDiscount.setText(comboInfo.getTotalDiscount());
		}
	}

	private class ProductDetailComboAdpaterViewHolder {
		TextView comboCount;
		ListView comboListView;
		StrikethroughTextView comboOriginalPrice;
		TextView comboFilnalPrice, comboDiscount;
	}

	/**
	 * Backs the nested list with one combo's products; list positions double as ids.
	 */
	private class ProductDetailComboItemAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;
		List<ProductComboProductInfo> mComboProductInfos;

		public ProductDetailComboItemAdapter(Context context, List<ProductComboProductInfo> comboProductInfos) {
			mLayoutInflater = LayoutInflater.from(context);
			mComboProductInfos = comboProductInfos;
		}

		@Override
		public int getCount() {
			return mComboProductInfos.size();
		}

		@Override
		public Object getItem(int posiotion) {
			return mComboProductInfos.get(posiotion);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ProductDetailComboItemAdapterVIewHolder viewHolder = null;
			if (convertView == null || convertView.getTag() == null) {
				viewHolder = new ProductDetailComboItemAdapterVIewHolder();
				// Inflated without a parent, and the holder is kept in the tag for reuse.
				convertView = mLayoutInflater.inflate(R.layout.product_detail_combo_list_item, null);
				viewHolder.comboImageView = (ImageView) convertView.findViewById(R.id.product_detail_combo_item_image);
				viewHolder.comboTitle = (TextView) convertView.findViewById(R.id.product_detail_combo_item_title);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ProductDetailComboItemAdapterVIewHolder) convertView.getTag();
			}
			fillComboItemData(viewHolder, mComboProductInfos.get(position));
			return convertView;
		}

		private void fillComboItemData(ProductDetailComboItemAdapterVIewHolder viewHolder, ProductComboProductInfo comboProductInfo) {
			// The image path at size 300 goes through setImageView; a missing image info or title
			// leaves that view as it was.
			if(comboProductInfo.getImageInfo() != null)
				setImageView(viewHolder.comboImageView, comboProductInfo.getImageInfo().getPathSize300());
			if (comboProductInfo.getTitle() != null)
				viewHolder.comboTitle.setText(comboProductInfo.getTitle());
		}
	}

	private class ProductDetailComboItemAdapterVIewHolder {
		ImageView comboImageView;
		TextView comboTitle;
	}

	/**
	 * Example, count "12" and text size 20: the first color span covers only "2", while the 35px
	 * size and bold span cover "12". After the suffix is appended, the second color and the 20px
	 * size span cover the last two characters of the combined string, because both use
	 * countString's length from the end.
	 */
	private SpannableStringBuilder getCountDownFormattedDate(int textSize, String countString) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		ssb.append(countString);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bright_textcolor_black)), ssb.length() - 1,
				ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(textSize + 15), ssb.length() - countString.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new StyleSpan(Typeface.BOLD), ssb.length() - countString.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		String suffixString = getString(R.string.product_detail_combo_count_suffix);
		ssb.append(suffixString);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bright_textcolor_black)), ssb.length() - countString.length(),
				ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(textSize), ssb.length() - countString.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;

	}

	/**
	 * Measures every item with an unspecified spec, sums their heights, then adds a divider
	 * between each pair and 15dp. Example: 3 items of 100px with a 2px divider give 300 + 4 +
	 * 15dp. The list view's existing params are changed and returned; callers pass only non-empty
	 * adapters.
	 */
	private ViewGroup.LayoutParams getGroupListViewPara(ProductDetailComboItemAdapter itemAdapter,
			ProductDetailComboAdpaterViewHolder viewHolder) {
		int totalHeight = 0;
		int totalSize = itemAdapter.getCount();
		for (int i = 0; i < totalSize; i++) {
			View listItem = itemAdapter.getView(i, null, viewHolder.comboListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = viewHolder.comboListView.getLayoutParams();
		params.height = totalHeight + viewHolder.comboListView.getDividerHeight() * (totalSize - 1) + DisplayUtil.getPxByDp(getParentFragment().getActivity(), 15);
		return params;
	}

	/**
	 * A null URL does nothing. A bound image fades from transparent to opaque over 500ms once
	 * loaded, and a bind that returns ERROR shows a LoadingImg drawable.
	 */
	private void setImageView(final ImageView imageView, String imageUrl) {
		final ImageLoader imageLoader = ImageLoader.get(getParentFragment().getActivity());
		if (imageUrl != null) {
			ImageLoader.BindResult result = imageLoader.bind(imageView, imageUrl, new ImageLoader.Callback() {

				@Override
				public void onImageLoaded(ImageView view, String url) {
					// 显示渐变效果
					AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1f);
					alphaAnimation.setDuration(500);
					alphaAnimation.start();
					imageView.setAnimation(alphaAnimation);
				}

				@Override
				public void onImageError(ImageView view, String url, Throwable error) {

				}
			});
			if (result == ImageLoader.BindResult.ERROR) {
				imageView.setImageDrawable(new LoadingImg());
			}
		}
	}
}

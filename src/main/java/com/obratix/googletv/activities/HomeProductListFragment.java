/*
 * Shows a titled grid of home-page deal items passed in as a serialized list argument, and sends a
 * click on a cell to the host MainActivity's detail loaders. onCreateView reads the list and
 * inflates the layout through findView. It then picks the title image and click handler from the
 * type of the first element and installs GridViewAdapter, whose getView fills a recycled
 * ViewHolder through fillShellShockerData or fillDailyDealData. The clicked position is kept in
 * mLastPosition and saved with the instance state; when running on a TV, onResume uses it to
 * restore focus and selection. onUserInputNumber lets a typed number select the matching one-based
 * cell.
 */
package com.obratix.googletv.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.entity.ImageInfo;
import com.obratix.googletv.entity.product.DailyDealsGalleryItemInfo;
import com.obratix.googletv.entity.product.ShellShockerInfo;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.StringUtil;

import java.util.List;

/**
 * T is the element type of the argument list; only ShellShockerInfo and DailyDealsGalleryItemInfo
 * elements get a title image, click handling and cell content.
 */
public class HomeProductListFragment<T> extends UserInputNumberFragment {

	public static final String TAG = "HOME_PRODUCT_LIST";
	private static final String SAVED_DATA_CLICKED_POSITION = "SAVED_DATA_CLICKED_POSITION";

	/**
	 * Argument key under which callers store the item list; the value must be a Serializable List,
	 * since onCreateView reads it with getSerializable and casts it.
	 */
	public static final String HOME_PRODUCTS_INFO = "HOME_PRODUCTS_INFO";
	private List<T> mInfoList;
	
	private GridView mGridView;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private ImageView mImageView;
	/**
	 * Position of the last clicked cell, zero by default; written by both click listeners, carried
	 * across recreation by onSaveInstanceState and onCreate, and reapplied in onResume.
	 */
	private int mLastPosition = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fetched here so that setImageUrl, which runs while cells are bound after onCreateView,
		// already has a loader.
		mImageLoader = ImageLoader.get(activity);
	}

	/**
	 * Save instance
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SAVED_DATA_CLICKED_POSITION, mLastPosition);
	}

	/**
	 * Create instance
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// Restores the clicked position so that onResume, which runs after the view is
			// created, selects the same cell again.
			mLastPosition = savedInstanceState.getInt(SAVED_DATA_CLICKED_POSITION);
		}
	}
	

	/**
	 * Resume instance
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (NeweggGTVApp.isRunOnTV()) {
			// Posting defers focus and selection until the grid has been laid out with its
			// adapter. With mLastPosition 4, the fifth cell is selected, and requesting focus from
			// touch mode leaves touch mode so the selection is drawn.
			mGridView.post(new Runnable() {
				@Override
				public void run() {
					mGridView.requestFocus();
					mGridView.requestFocusFromTouch();
					mGridView.setSelection(mLastPosition);
				}
			});
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Without arguments mInfoList stays null, the grid gets no adapter and no click listener,
		// and only the inflated layout is returned.
		if (getArguments() != null) {
			mInfoList = (List<T>) getArguments().getSerializable(HOME_PRODUCTS_INFO);
		}
		
		mInflater = inflater;

		// findView must run before the type checks below, because it assigns the mImageView and
		// mGridView fields they use.
		View view = findView(container);
		if (mInfoList != null && mInfoList.size() > 0) {
			// The first element decides the type for the whole list, and the casts below assume
			// every element shares it. A list of any other type still gets an adapter, but no
			// title image, click handling or cell content.
			if (mInfoList.get(0) instanceof DailyDealsGalleryItemInfo) {
				mImageView.setImageResource(R.drawable.home_title_daily_deal);				
			} else if(mInfoList.get(0) instanceof ShellShockerInfo) {
				mImageView.setImageResource(R.drawable.home_title_shellshocker);		
			}
			
			// The adapter gets the same list instance, so cell content and click positions refer
			// to the same elements.
			mGridView.setAdapter(new GridViewAdapter(inflater, mInfoList));
			
			if (mInfoList.get(0) instanceof ShellShockerInfo) {
				// For ShellShocker
				final List<ShellShockerInfo> infos = (List<ShellShockerInfo>)mInfoList;
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						mLastPosition = position;

						// Item type 0 opens product detail, 1 a normal combo and 2 a super combo;
						// any other value falls back to product detail. Each call casts the host
						// activity to MainActivity, so the fragment must be attached to one.
						switch(infos.get(position).getShellShockerItemType()) {
							case 0:
								((MainActivity)getActivity()).loadProductDetail(infos.get(position).getShellShockItemNumber());
								break;
							case 1:
								((MainActivity)getActivity()).loadNormalComboDetail(infos.get(position).getShellShockItemNumber());
								break;
							case 2:
								((MainActivity)getActivity()).loadSuperComboDetail(infos.get(position).getShellShockItemNumber());
								break;
							default:
								((MainActivity)getActivity()).loadProductDetail(infos.get(position).getShellShockItemNumber());
								
						}

					}
				});
			} else if (mInfoList.get(0) instanceof DailyDealsGalleryItemInfo){
				// For daily deal
				final List<DailyDealsGalleryItemInfo> infos = (List<DailyDealsGalleryItemInfo>)mInfoList;
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						mLastPosition = position;
						((MainActivity)getActivity()).loadProductDetail(infos.get(position).getItemImageInfo().getItemNumber());
					}
				});
			}
		}

		// Pointing up and down focus at the grid itself keeps D-pad focus inside the grid when
		// moving past its first or last row.
		mGridView.setNextFocusUpId(R.id.home_products_gridview);
		mGridView.setNextFocusDownId(R.id.home_products_gridview);
		return view;
	}

	private View findView(ViewGroup container) {
		View productsListContainer = mInflater
				.inflate(R.layout.home_products_list, container, false);

		mImageView = (ImageView) productsListContainer.findViewById(R.id.home_products_title_imageview);
		mGridView = (GridView) productsListContainer.findViewById(R.id.home_products_gridview);

		return productsListContainer;
	}

	private void setImageUrl(ImageView pImgView, String url) {
		if (pImgView != null) {
			// On an ERROR bind result the view is given a LoadingImg drawable; other results leave
			// the image to the loader.
			ImageLoader.BindResult result = mImageLoader.bind(pImgView, url, null);

			if (result == ImageLoader.BindResult.ERROR) {
				pImgView.setImageDrawable(new LoadingImg());
			}

		}
	}

	/**
	 * Adapter.
	 */
	private class GridViewAdapter extends BaseAdapter {
		/**
		 * Raw list that is the same instance as the fragment's mInfoList; the element type is
		 * checked on each getView call rather than fixed by a type parameter.
		 */
		private List mInfo;
		private LayoutInflater mInflater;

		public <T> GridViewAdapter(LayoutInflater inflater, List<T> infos) {
			mInfo = infos;
			mInflater = inflater;
		}

		@Override
		public int getCount() {
			// Reporting zero for a null or empty list means getView, which reads element 0, is not
			// called when there is no data.
			return mInfo != null ? mInfo.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			return mInfo != null ? mInfo.get(pos) : null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A recycled view is reused only if it carries a holder tag. Otherwise a fresh cell is
			// inflated, and its child views are looked up once and kept in the holder.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.home_products_list_cell, parent, false);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.home_products_list_cell_imageview);
				holder.promoteTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_promote);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_title);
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
				holder.indexTextView = (TextView) convertView
						.findViewById(R.id.home_product_list_cell_index);
				holder.upcomingTimeLayout = (LinearLayout) convertView
						.findViewById(R.id.home_products_list_cell_upcoming_layout);
				holder.upcomingTimeTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_upcoming_time);
				holder.upcomingTimeZoneTextView = (TextView) convertView
						.findViewById(R.id.home_products_list_cell_upcoming_timezone);
				holder.comboLabelImageView = (ImageView) convertView
						.findViewById(R.id.home_products_list_cell_combo_label);
				holder.comboPlusImageView = (ImageView) convertView
						.findViewById(R.id.home_products_list_cell_combo_plus);
				holder.comboProductBImageView = (ImageView) convertView
						.findViewById(R.id.home_products_list_cell_combo_product_b);
				
				
				holder.reviewCountTextView = (TextView) convertView
						.findViewById(R.id.home_products_review_count);
				holder.reviewRatingBar = (RatingBar) convertView
						.findViewById(R.id.home_products_review_ratingbar);

				// Outside TV mode the index label is hidden; on a TV it shows the number that
				// onUserInputNumber accepts for that cell.
				if (!NeweggGTVApp.isRunOnTV()) {
					holder.indexTextView
							.setVisibility(View.GONE);
				}
				
				convertView.setTag(holder);
			}
			

			if (mInfo.get(0) instanceof ShellShockerInfo) {
				fillShellShockerData(holder, pos, (List<ShellShockerInfo>)mInfo);				
			} else if (mInfo.get(0) instanceof DailyDealsGalleryItemInfo) {
				fillDailyDealData(holder, pos, (List<DailyDealsGalleryItemInfo>)mInfo);
				
			}

			return convertView;
		}
		
		/**
		 * Fills a recycled cell from a ShellShockerInfo. Each branch sets visibility explicitly so
		 * that state from a previously shown item does not stay on the views it handles.
		 */
		public void fillShellShockerData(ViewHolder holder, int pos, List<ShellShockerInfo> infos) {
			holder.imageView
			.setBackgroundDrawable(null);
			
			ShellShockerInfo info = infos.get(pos);
			// The main image URL is built for the pixel width of a grid column from the first of
			// the item's image infos.
			setImageUrl(holder.imageView, ImageUrlUtil
					.getImageUrlByPx((ImageInfo) info.getShellShockerImageInfos().get(0),
							getResources().getDimensionPixelSize(R.dimen.product_grid_column_width)));
			
			
			holder.titleTextView.setText(info.getProductTitle());
			
			holder.promoteTextView.setVisibility(View.INVISIBLE);
			
			holder.marketPriceTextView.setText(info.getOriginalPrice());
			
			if (info.getIsShowOriginalPrice()) {							
				holder.marketPriceTextView.setVisibility(View.VISIBLE);
			} else {
				holder.marketPriceTextView.setVisibility(View.INVISIBLE);
			}

			
			// Time count will show if there is a upcoming event
			if (info.getShellShockerStatusType() == 3) {
				holder.upcomingTimeLayout.setVisibility(View.VISIBLE);
				holder.upcomingTimeTextView.setText(info.getUpComingTime());
				holder.upcomingTimeZoneTextView.setText(info.getCurrentTimeZone());
				
			} else {
				holder.upcomingTimeLayout.setVisibility(View.GONE);
				
				
				// A sold-out item shows the sold-out string in red at size 22; otherwise a
				// non-null final price is shown in white, and a null one clears the text.
				if ((info.getIsSoldout())) {
					holder.priceTextView.setTextSize(22.0f);
					holder.priceTextView.setText(getString(R.string.home_soldout));
					holder.priceTextView.setTextColor(getResources().getColor(R.color.home_text_red));									
				} else if (info.getFinalPrice() != null) {
					String finalPrice = info.getFinalPrice();
					// A final price that StringUtil.isPrice rejects is shown as small 12-size
					// text. An accepted one uses size 22 and gets a leading dollar sign if it has
					// none, so 19.99 becomes $19.99 while $19.99 stays as is.
					if (!StringUtil.isPrice(finalPrice)) {
						holder.priceTextView.setTextSize(12.0f);
						holder.savePercentTextView.setVisibility(View.INVISIBLE);
					} else {
						holder.priceTextView.setTextSize(22.0f);		
						
						if (!finalPrice.contains("$")) {
							finalPrice = "$" + finalPrice;
						}
					}
					
					holder.priceTextView.setText(finalPrice);								
					holder.priceTextView.setTextColor(getResources().getColor(R.color.home_white));	
				} else {
					holder.priceTextView.setText("");
				}
				if (!StringUtil.isEmpty(info.getDiscountPercent())) {
					holder.savePercentTextView.setVisibility(View.VISIBLE);
					// The save label is the home_save string followed directly by the discount
					// percent text.
					holder.savePercentTextView.setText(new StringBuilder(getString(R.string.home_save)).append(info.getDiscountPercent()).toString());
				} else {
					holder.savePercentTextView.setVisibility(View.INVISIBLE);
				}

				if (info.getIsShowAfterRebate()) {
					holder.rebateLayout.setVisibility(View.VISIBLE);
					holder.rebatePriceTextView
							.setText(info.getAfterRebate());
				} else {
					holder.rebateLayout.setVisibility(View.INVISIBLE);
				}
			}
			
						
			
			// Type 1 shows the whole combo area and loads the image info at index 1 at size 90, so
			// such items need at least two image infos.
			if (info.getShellShockerItemType() == 1) {
				setComboAreaVisible(holder, true);
				setImageUrl(holder.comboProductBImageView, ImageUrlUtil.getImageUrl((ImageInfo) info.getShellShockerImageInfos().get(1), 90));
			} else {
				setComboAreaVisible(holder, false);
			}	
			
			// This runs after setComboAreaVisible has hidden the combo views, so a type 2 cell
			// shows only the combo label, without the plus sign or second product image.
			if (info.getShellShockerItemType() == 2) {
				holder.comboLabelImageView.setVisibility(View.VISIBLE);
			}
			
			holder.reviewCountTextView.setVisibility(View.GONE);
			holder.reviewRatingBar.setVisibility(View.GONE);
			
			holder.freeShippingFlagImageView.setVisibility(View.GONE);
			// Index labels are one-based: position 0 shows 1, which is the number
			// onUserInputNumber maps back to that cell.
			holder.indexTextView.setText(String.valueOf(pos+1));
		}
		
		/**
		 * Fills a cell from a DailyDealsGalleryItemInfo. Upcoming-time and combo views are hidden
		 * on each call, and the promotion text is shown only when it is non-empty.
		 */
		public void fillDailyDealData(ViewHolder holder, int pos, List<DailyDealsGalleryItemInfo> infos) {
			holder.imageView
			.setBackgroundDrawable(null);
			
			DailyDealsGalleryItemInfo info = infos.get(pos);
			setImageUrl(holder.imageView, ImageUrlUtil
					.getImageUrlByPx(info.getItemImageInfo(),
							getResources().getDimensionPixelSize(R.dimen.product_grid_column_width)));
			
			
			holder.upcomingTimeLayout.setVisibility(View.GONE);
			setComboAreaVisible(holder, false);
			
			if (!StringUtil.isEmpty(info.getPromotionText())) {
				holder.promoteTextView.setVisibility(View.VISIBLE);
				holder.promoteTextView.setText(info.getPromotionText());
			} else {
				holder.promoteTextView.setVisibility(View.INVISIBLE);
			}
			
			holder.titleTextView.setText(info.getTitle());
			
			
			holder.marketPriceTextView.setText(info.getOriginalPrice());
			
			if (info.getIsShowOriginalPrice()) {							
				holder.marketPriceTextView.setVisibility(View.VISIBLE);
			} else {
				holder.marketPriceTextView.setVisibility(View.INVISIBLE);
			}

			// An out-of-stock item shows the red sold-out text whatever its price.
			if (!info.getInStock()) {
				holder.priceTextView.setTextSize(22.0f);
				holder.priceTextView.setText(getString(R.string.home_soldout));
				holder.priceTextView.setTextColor(getResources().getColor(R.color.home_text_red));									
			} else if (info.getFinalPrice() != null) {
				// Large text is used when the price contains a dollar sign or StringUtil.isNumber
				// accepts it. Unlike fillShellShockerData, no dollar sign is added here.
				if ((info.getFinalPrice().contains("$")) || (StringUtil.isNumber(info.getFinalPrice()))) {
					holder.priceTextView.setTextSize(22.0f);
				} else {
					holder.priceTextView.setTextSize(12.0f);
				}
				holder.priceTextView.setText(info.getFinalPrice());								
				holder.priceTextView.setTextColor(getResources().getColor(R.color.home_white));	
			} else {
				holder.priceTextView.setText("");
			}

			if (!StringUtil
					.isEmpty(info.getMailInRebateText())) {
				holder.rebateLayout
						.setVisibility(View.VISIBLE);
				holder.rebatePriceTextView
						.setText(info.getMailInRebateText());
			} else {
				holder.rebateLayout
						.setVisibility(View.INVISIBLE);
			}

			if (info.getIsFreeShipping()) {
				holder.freeShippingFlagImageView.setVisibility(View.VISIBLE);
			} else {
				holder.freeShippingFlagImageView.setVisibility(View.GONE);
			}

			holder.reviewCountTextView.setVisibility(View.GONE);
			holder.reviewRatingBar.setVisibility(View.GONE);
			holder.indexTextView.setText(String.valueOf(pos+1));
		}
		
		/**
		 * Switches the combo label, plus sign and second product image together. GONE rather than
		 * INVISIBLE makes them take no space when hidden.
		 */
		private void setComboAreaVisible(ViewHolder holder, boolean isVisible) {			
			if (isVisible == true) {
				holder.comboLabelImageView.setVisibility(View.VISIBLE);
				holder.comboPlusImageView.setVisibility(View.VISIBLE);
				holder.comboProductBImageView.setVisibility(View.VISIBLE);
			} else {
				holder.comboLabelImageView.setVisibility(View.GONE);
				holder.comboPlusImageView.setVisibility(View.GONE);
				holder.comboProductBImageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holds the child views of one cell and is stored as the cell's tag, so recycled cells skip
	 * the findViewById lookups.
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
		public TextView upcomingTimeTextView;
		public TextView upcomingTimeZoneTextView;
		public ImageView comboLabelImageView;
		public ImageView comboPlusImageView;
		public ImageView comboProductBImageView;
		
	
		public TextView reviewCountTextView;		
		public RatingBar reviewRatingBar;		
	}

	@Override
	public void onUserInputNumber(int inputNumber) {
		// Ignored until the grid exists and has an adapter, which happens only when a non-empty
		// list was passed.
		if ((mGridView != null) && (mGridView.getAdapter() != null)) {
			int childCount = mGridView.getAdapter().getCount();
			// Only numbers from 1 to the item count are accepted: with 10 items, 3 selects
			// position 2, while 0 or 11 does nothing.
			if ((inputNumber > 0) && (childCount >= inputNumber)) {
				mGridView.setSelection(inputNumber - 1);
			}
		}		
	}
}

/*
 * Shows a product's images as a grid, together with the title and a "current of total" counter,
 * and opens the full-screen gallery on the image that is clicked. onCreate reads the same two
 * intent extras as the gallery, keeps the ProductDetailInfo or ProductComboBundleInfo in a field
 * and passes its image list to the inner adapter, which loads each image's 300-size path. On a TV,
 * selecting a cell dims every visible cell, brightens the selected one and updates the counter. A
 * click puts that same data object, the data type and the clicked index into a Bundle and starts
 * ProductDetailImageGalleryActivity with a request code.
 */
package com.obratix.googletv.activities.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.product.ProductComboBundleInfo;
import com.obratix.googletv.entity.product.ProductDetailInfo;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.util.IntentUtil;

import java.util.List;

/**
 * Activity for product image list view
 */
public class ProductDetailImageListActivity extends BetterActivity implements
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	private GridView mProductImageList;

	private TextView mProductImageCountTextView;

	/**
	 * Request code passed when the gallery activity is started from onItemClick.
	 */
	private static final int PRODUCT_DETAIL_IMAGE_LIST_ACTIVITY_REQUEST_CODE = 123;

	private ProductDetailInfo mProductDetailInfo;

	private ProductComboBundleInfo mBundleInfo;

	private int mImageCount;

	/**
	 * One-based, so the first counter text shows image 1 before any selection event arrives.
	 */
	private int mFocusedItem = 1;

	/**
	 * Read once in onCreate; the cell selector background and the dim/brighten highlighting apply
	 * only when it is true.
	 */
	private boolean mIsRunInTV;
	
	/**
	 * Kept so that onItemClick can forward the same type, with the matching object, to the
	 * gallery.
	 */
	private int mDataType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_image_list);
		mIsRunInTV = NeweggGTVApp.isRunOnTV();
		Intent intent = getIntent();
		mDataType = intent.getIntExtra("product data typekey", 0);
		TextView productTitleTextView = (TextView) findViewById(R.id.product_detail_image_list_product_title);
		mProductImageCountTextView = (TextView) findViewById(R.id.product_detail_image_list_count);
		mProductImageList = (GridView) findViewById(R.id.product_detail_image_list);
		switch (mDataType) {
		case 0:
			mProductDetailInfo = (ProductDetailInfo) intent
					.getSerializableExtra("product detail info key");
			if (mProductDetailInfo != null) {
				if (mProductDetailInfo.getTitle() != null) {
					productTitleTextView.setText(mProductDetailInfo.getTitle());
				}

				if (mProductDetailInfo.getImageGallery() != null
						&& mProductDetailInfo.getImageGallery().size() > 0) {
					mImageCount = mProductDetailInfo.getImageGallery().size();

					// The format string receives the one-based current image and the total; with 5
					// images the arguments start as 1 and 5.
					mProductImageCountTextView.setText(String.format(
							getString(R.string.product_detail_image_count_title),
							mFocusedItem, mImageCount));
					ProductDetailImageListAdapter adapter = new ProductDetailImageListAdapter(
							this, mProductDetailInfo.getImageGallery());
					mProductImageList.setAdapter(adapter);
				}
			}
			break;
		case 1:
			mBundleInfo = (ProductComboBundleInfo) intent
					.getSerializableExtra("product detail info key");
			if (mBundleInfo != null) {
				if (mBundleInfo.getTitle() != null) {
					productTitleTextView.setText(mBundleInfo.getTitle());
				}
				if (mBundleInfo.getImageList() != null
						&& mBundleInfo.getImageList().size() > 0) {
					mImageCount = mBundleInfo.getImageList().size();
					mProductImageCountTextView.setText(String.format(
							getString(R.string.product_detail_image_count_title),
							mFocusedItem, mImageCount));
					ProductDetailImageListAdapter adapter = new ProductDetailImageListAdapter(
							this, mBundleInfo.getImageList());
					mProductImageList.setAdapter(adapter);
				}
			}
			break;
		default:
			break;
		}

		// Listeners are attached whether or not an adapter was set above.
		mProductImageList.setOnItemSelectedListener(this);
		mProductImageList.setOnItemClickListener(this);
		mProductImageList.setSelected(true);

	}

	private class ProductDetailImageListAdapter extends BaseAdapter {

		private List<DetailImageInfo> mDetailImageInfos;

		private LayoutInflater mLayoutInflater;

		private ImageLoader mImageLoader;

		public ProductDetailImageListAdapter(Context context, List<DetailImageInfo> detailImageInfos) {
			mLayoutInflater = LayoutInflater.from(context);
			mDetailImageInfos = detailImageInfos;
			mImageLoader = com.google.android.imageloader.ImageLoader.get(context);
		}

		@Override
		public int getCount() {
			return mDetailImageInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mDetailImageInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			View view = null;
			ProductDetailImageListAdapterViewHolder viewHolder = null;
			// A recycled cell is reused only if it carries a holder tag; the cell layout's root is
			// itself the ImageView, so the holder stores the inflated view directly.
			if (null != convertview && null != convertview.getTag()) {
				view = convertview;
				viewHolder = (ProductDetailImageListAdapterViewHolder) convertview.getTag();
			} else {
				viewHolder = new ProductDetailImageListAdapterViewHolder();
				view = mLayoutInflater.inflate(R.layout.product_detail_image_list_cell, parent, false);
				viewHolder.productImageView = (ImageView) view;
				view.setTag(viewHolder);
				// On a TV, a newly inflated cell at position 0 is made fully opaque and every new
				// cell gets the selector background; reused cells keep what they were given when
				// first inflated.
				if (mIsRunInTV) {
					if (position == 0) {
						view.setAlpha(1f);
					}
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.product_detail_image_layer_list_selector));
				}
			}
			// the view id carries the position, read back in onItemClick
			view.setId(position + 10000);
			// Grid cells use the 300-size path, while the gallery uses the 640-size path.
			fillData(viewHolder, mDetailImageInfos.get(position).getPathSize300());
			return view;
		}

		private void fillData(ProductDetailImageListAdapterViewHolder viewHolder,
				String imageUrl) {
			setImageView(viewHolder.productImageView, imageUrl);
		}

		/**
		 * A null URL leaves the view untouched. On a successful load, the view animates from 0.3
		 * to 0.6 alpha over 500 ms. Errors reported through the callback are ignored, and only an
		 * ERROR result returned directly by bind shows a LoadingImg drawable.
		 */
		private void setImageView(final ImageView imageView, String imageUrl) {
		    if(imageUrl!=null)
		    {
    			ImageLoader.BindResult result = mImageLoader.bind(imageView, imageUrl, new ImageLoader.Callback() {
    				@Override
    				public void onImageLoaded(ImageView view, String url) {
    					AlphaAnimation alphAnimation = new AlphaAnimation(0.3f, 0.6f);
    					alphAnimation.setDuration(500);
    					alphAnimation.start();
    					imageView.setAnimation(alphAnimation);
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

		private class ProductDetailImageListAdapterViewHolder {
			ImageView productImageView;
		}

	}

	/**
	 * Works only on a TV. All visible cells are dimmed first and the selected one is brightened
	 * afterwards, because the reverse order would dim the selected cell as well. For example,
	 * position 2 sets mFocusedItem to 3, so the counter reads image 3 of mImageCount.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (mIsRunInTV) {
			dimAllChildViews(parent);
			mProductImageList.setSelection(position);
			mFocusedItem = position + 1;
			mProductImageCountTextView.setText(String.format(
					getString(R.string.product_detail_image_count_title),
					mFocusedItem, mImageCount));
			brightenChildView(view);
		}
	}

	private void dimAllChildViews(AdapterView<?> parent) {
		// Only the children currently attached to the grid are dimmed; items scrolled out of view
		// are not touched.
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = parent.getChildAt(i);
			if (childView != null) {
				childView.setAlpha(0.60f);
			}
		}
	}

	private void brightenChildView(View view) {
		view.setAlpha(1f);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * The index sent to the gallery is recovered from the view id that getView set, so id 10003
	 * gives index 3. If the data type is neither 0 nor 1, no info object is added to the bundle.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		switch (mDataType) {
		case 0:
			bundle.putSerializable(
					"product detail info key", mProductDetailInfo);
			break;
		case 1:
			bundle.putSerializable(
					"product detail info key", mBundleInfo);
			break;
		default:
		    break;
		}
		bundle.putInt(ProductDetailImageGalleryActivity.PRODUCT_SELECTED_IMAGE_KEY, view.getId()-10000);
		bundle.putInt("product data typekey", mDataType);
		IntentUtil.redirectToSubActivity(this,
				ProductDetailImageGalleryActivity.class, bundle, PRODUCT_DETAIL_IMAGE_LIST_ACTIVITY_REQUEST_CODE);
	}
}

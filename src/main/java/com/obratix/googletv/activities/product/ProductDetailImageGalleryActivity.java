/*
 * Shows a product's images one at a time in a full-screen horizontal gallery that opens at a
 * chosen index, with left and right arrow views that step through them. onCreate reads the
 * "product data typekey" extra to decide whether the "product detail info key" extra is a
 * ProductDetailInfo (0) or a ProductComboBundleInfo (1). The image list from that object feeds the
 * inner adapter, which loads each image's 640-size path into a cell. Selection changes reach
 * onItemSelected, which uses mImageCount to hide any arrow that would step past either end, and
 * arrow clicks move the selection by one with animation.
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
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.DetailImageInfo;
import com.obratix.googletv.entity.product.ProductComboBundleInfo;
import com.obratix.googletv.entity.product.ProductDetailInfo;
import com.obratix.googletv.framework.widget.LoadingImg;

import java.util.List;

/**
 * Activity for product detail image gallery view
 */
public class ProductDetailImageGalleryActivity extends BetterActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener
{

    /**
     * Intent extra key for the zero-based index of the image to show first;
     * ProductDetailImageListActivity writes it.
     */
    public static final String PRODUCT_SELECTED_IMAGE_KEY = "selected image key";

    private Gallery mGallery;

    /**
     * Starting index read from the intent, defaulting to 0; it is used only for the first
     * setSelection.
     */
    private int mSelectedItem;

    /**
     * Set only when a non-empty image list arrives and left at 0 otherwise; isLastImage compares
     * positions against it.
     */
    private int mImageCount;

    private ImageView mLeftImageView;

    private ImageView mRightImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_image_gallery);
        mLeftImageView = (ImageView) findViewById(R.id.product_detail_image_gallery_left_arrow);
        mRightImageView = (ImageView) findViewById(R.id.product_detail_image_gallery_right_arrow);
        mLeftImageView.setOnClickListener(this);
        mRightImageView.setOnClickListener(this);
        Intent intent = getIntent();
        // 0 reads the info extra as a ProductDetailInfo, 1 as a ProductComboBundleInfo, and any
        // other value leaves the gallery with no adapter.
        int dataType = intent.getIntExtra("product data typekey", 0);
        mSelectedItem = intent.getIntExtra(PRODUCT_SELECTED_IMAGE_KEY, 0);
        mGallery = (Gallery) findViewById(R.id.product_detail_image_gallery);
        // Makes the gallery fill its FrameLayout parent, replacing the layout params it was
        // inflated with.
        mGallery.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        switch (dataType)
        {
            case 0:
                ProductDetailInfo productDetailInfo = (ProductDetailInfo) intent
                        .getSerializableExtra("product detail info key");
                // The adapter, starting selection and listener are set only for a non-empty list,
                // so a null or empty list leaves the gallery empty and the arrows as the layout
                // defines them.
                if (productDetailInfo != null && productDetailInfo.getImageGallery() != null
                        && productDetailInfo.getImageGallery().size() > 0)
                {
                    mImageCount = productDetailInfo.getImageGallery().size();
                    mGallery.setAdapter(new ProductDetailImageGalleryAdapter(this, productDetailInfo.getImageGallery()));
                    mGallery.setSelection(mSelectedItem);
                    mGallery.setOnItemSelectedListener(this);
                }
                break;
            case 1:
                ProductComboBundleInfo bundleInfo = (ProductComboBundleInfo) intent
                        .getSerializableExtra("product detail info key");
                mGallery.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                if (bundleInfo != null && bundleInfo.getImageList() != null && bundleInfo.getImageList().size() > 0)
                {
                    mImageCount = bundleInfo.getImageList().size();
                    mGallery.setAdapter(new ProductDetailImageGalleryAdapter(this, bundleInfo.getImageList()));
                    mGallery.setSelection(mSelectedItem);
                    mGallery.setOnItemSelectedListener(this);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Serves one full-size cell per DetailImageInfo and binds the image's 640-size path through
     * the ImageLoader obtained for this context.
     */
    private class ProductDetailImageGalleryAdapter extends BaseAdapter
    {

        private LayoutInflater mLayoutInflater;

        private List<DetailImageInfo> mDetailImageInfos;

        private com.google.android.imageloader.ImageLoader mImageLoader;

        /**
         * One LayoutParams instance is shared by every cell so that each cell fills the gallery.
         */
        private Gallery.LayoutParams mLayoutParams;

        public ProductDetailImageGalleryAdapter(Context context, List<DetailImageInfo> detailImageInfos)
        {
            mLayoutInflater = LayoutInflater.from(context);
            mImageLoader = com.google.android.imageloader.ImageLoader.get(context);
            mDetailImageInfos = detailImageInfos;
            mLayoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount()
        {
            return mDetailImageInfos.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mDetailImageInfos.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = null;
            ProductDetailImageGalleryAdapterViewHolder viewHolder = null;
            // A recycled cell is reused only if it carries a holder tag; otherwise a new cell is
            // inflated and its holder stored in the tag, so the findViewById lookup runs once per
            // cell.
            if (convertView != null && convertView.getTag() != null)
            {
                view = convertView;
                viewHolder = (ProductDetailImageGalleryAdapterViewHolder) view.getTag();
            } else
            {
                viewHolder = new ProductDetailImageGalleryAdapterViewHolder();
                view = mLayoutInflater.inflate(R.layout.product_detail_image_gallery_cell, null);
                viewHolder.productImage = (ImageView) view.findViewById(R.id.product_detail_gallery_image_cell);
                view.setTag(viewHolder);
            }
            // Applied to reused cells as well, because a cell inflated with a null root gets no
            // Gallery.LayoutParams from its XML.
            view.setLayoutParams(mLayoutParams);
            setImageView(viewHolder.productImage, mDetailImageInfos.get(position).getPathSize640());
            return view;
        }

        /**
         * A null URL leaves the view untouched, so a recycled cell keeps its previous image. When
         * loading succeeds, the callback fades the view from transparent to opaque over 500 ms.
         * Errors reported through the callback are ignored. Only an ERROR result returned directly
         * by bind swaps in a LoadingImg drawable.
         */
        private void setImageView(ImageView imageView, String imageUrl)
        {
            if (imageUrl != null)
            {
                ImageLoader.BindResult result = mImageLoader.bind(imageView, imageUrl, new com.google.android.imageloader.ImageLoader.Callback()
                {

                    @Override
                    public void onImageError(ImageView view, String url, Throwable error)
                    {
                    }

                    @Override
                    public void onImageLoaded(ImageView view, String url)
                    {
                        AlphaAnimation alphAnimation = new AlphaAnimation(0f, 1.0f);
                        alphAnimation.setDuration(500);
                        alphAnimation.start();
                        imageView.setAnimation(alphAnimation);
                    }

                });
                if (result == ImageLoader.BindResult.ERROR)
                {
                    imageView.setImageDrawable(new LoadingImg());
                }
            }
        }

        private class ProductDetailImageGalleryAdapterViewHolder
        {
            ImageView productImage;
        }
    }

    /**
     * Position 0 hides the left arrow, position mImageCount - 1 hides the right arrow, and any
     * position in between shows both; for example, with 3 images, 0 hides the left arrow, 1 shows
     * both and 2 hides the right arrow.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long viewID)
    {
        if (isFirstImage(position))
        {
            mLeftImageView.setVisibility(View.GONE);
            mRightImageView.setVisibility(View.VISIBLE);
            // With a single image, position 0 is both first and last, but the last-image branch is
            // never reached, so the right arrow has to be hidden here as well.
            if(mImageCount==1){
                mRightImageView.setVisibility(View.GONE);
            }
        } else if (isLastImage(position))
        {
            mRightImageView.setVisibility(View.GONE);
            mLeftImageView.setVisibility(View.VISIBLE);
        } else
        {
            mLeftImageView.setVisibility(View.VISIBLE);
            mRightImageView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isFirstImage(int position)
    {
        return position == 0;
    }

    private boolean isLastImage(int position)
    {
        return position == (mImageCount - 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    /**
     * Each arrow moves the selection one place from the current position, and the true flag
     * animates the scroll.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.product_detail_image_gallery_left_arrow:
                mGallery.setSelection(mGallery.getSelectedItemPosition()-1,true);
                break;
            case R.id.product_detail_image_gallery_right_arrow:
                mGallery.setSelection(mGallery.getSelectedItemPosition()+1,true);
                break;

            default:
                break;
        }
      
        
    }
}

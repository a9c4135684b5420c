/*
 * Shows one of two screens, chosen by the integer stored under "product data typekey" in the
 * arguments. Type 0 fetches a product's specification through a content resolver and builds titled
 * groups of key/value rows inside a scroll view. Type 1 fills a grid with the combo bundle
 * products passed in the arguments. The fetched specification is kept in the saved instance state,
 * so a recreated fragment rebuilds its rows without a new query. Clicking a grid cell asks the
 * hosting MainActivity to open that product, and a typed number moves the grid selection to that
 * 1-based cell.
 */
package com.obratix.googletv.activities.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.product.ProductComboBundleInfo;
import com.obratix.googletv.entity.product.ProductComboProductInfo;
import com.obratix.googletv.entity.product.ProductSpecificationGroupInfo;
import com.obratix.googletv.entity.product.ProductSpecificationInfo;
import com.obratix.googletv.entity.product.ProductSpecificationPairInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailSpecificationFragment extends UserInputNumberFragment implements AdapterView.OnItemClickListener {
    /**
     * Bundle key under which the fetched specification survives recreation, read back in onCreate.
     */
    private static final String SPECIFICATION_INFO_KEY = "specification info";
    private CBContentResolver<ProductSpecificationInfo> mResolver;
    /**
     * 0 means specification mode and 1 means combo grid mode; any other value leaves the inflated
     * layout as it is.
     */
    private int mDataType;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mMainLayout;
    private TextView mTitleTextView;
    private LinearLayout mSpecificationListLayout;
    /**
     * Set once onLoaded has run, even when the result was empty, so a rebuilt view on the same
     * instance shows the empty view instead of querying again.
     */
    private boolean mIsDataLoaded;
    private ProductSpecificationInfo mSpecificationInfo;
    private List<ProductComboProductInfo> mProductInfos;
    private GridView mGridView;
    private String mProductItemNum;

    /**
     * Last clicked grid position, or -1 when nothing was clicked; used to restore the TV focus
     * when the grid is rebuilt after returning from a product.
     */
    private int mSelectedPosition = -1;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores null when nothing has loaded yet, so onCreate then restores null and a fresh
        // query runs.
        outState.putSerializable(SPECIFICATION_INFO_KEY, mSpecificationInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mSpecificationInfo = (ProductSpecificationInfo) savedInstanceState.getSerializable(SPECIFICATION_INFO_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        // Inflated without a parent, so the match-parent layout params are set by hand on the next
        // line.
        mMainLayout = (FrameLayout) inflater.inflate(R.layout.product_detail_specification_frag, null);
        mMainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mTitleTextView = (TextView) mMainLayout.findViewById(R.id.product_detail_specification_title);
        mSpecificationListLayout = (LinearLayout) mMainLayout.findViewById(R.id.product_detail_specification_list);
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resolver is only made visible again while no specification has arrived; once data is
        // held nothing is left to load.
        if (mResolver != null && mSpecificationInfo == null) {
            mResolver.setVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mResolver != null)
        {
            mResolver.setVisible(false);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so arguments without a type fall into
        // specification mode.
        mDataType = bundle.getInt("product data typekey");
        final View loadingView = mMainLayout.findViewById(R.id.loading);
        final View errorView = mMainLayout.findViewById(R.id.error);
        final ScrollView productDetailScrollView = (ScrollView) mMainLayout.findViewById(R.id.product_detail_specification_layout);
        switch (mDataType) {
            // specification data
            case 0:
                mProductItemNum = getArguments().getString("product item num key");
                // Restored data is shown directly, so the loading and error views are hidden by
                // hand instead of through the observer.
                if (mSpecificationInfo != null) {
                    setSpecificationData(mSpecificationInfo);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                } else if (mIsDataLoaded && mSpecificationInfo == null) {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    setEmptyView();
                } else {
                    // First display with no data yet: starts the asynchronous fetch.
                    getServiceProductSpecificationData(mProductItemNum);
                }
                break;
            // combo bundle products
            case 1:
                ProductComboBundleInfo productInfos = (ProductComboBundleInfo) bundle
                        .getSerializable("product detail info key");
                TextView comboTitle = (TextView) mMainLayout.findViewById(R.id.combo_bundle_product_list_title);
                LinearLayout comboBundleLayout = (LinearLayout) mMainLayout
                        .findViewById(R.id.combo_bundle_product_list_layout);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                // Combo mode hides the specification scroll view and shows the grid layout in its
                // place.
                productDetailScrollView.setVisibility(View.GONE);
                comboBundleLayout.setVisibility(View.VISIBLE);

                mGridView = (GridView) mMainLayout.findViewById(R.id.combo_bundle_product_list);
                if (productInfos != null) {
                    if (productInfos.getTitle() != null) {
                        comboTitle.setText(productInfos.getTitle());
                    }
                    if (productInfos.getComboProductList() != null && productInfos.getComboProductList().size() > 0) {
                        mProductInfos = new ArrayList<ProductComboProductInfo>();
                        // The bundle's list is used as is, and the adapter and onItemClick both
                        // index into this same list.
                        mProductInfos = productInfos.getComboProductList();

                        mGridView.setOnItemClickListener(this);
                        // The adapter takes its context from the parent fragment's activity, so
                        // this fragment must be nested inside another fragment.
                        mGridView.setAdapter(new ComboProductsAapter(getParentFragment().getActivity(), mProductInfos));
                        // On TV the cell clicked before leaving gets focus again, so remote
                        // navigation resumes where it left off.
                        if (mSelectedPosition >= 0 && NeweggGTVApp.isRunOnTV()) {
                            mGridView.requestFocus();
                            mGridView.setSelection(mSelectedPosition);
                        }

                    }
                }
                break;
        }
        // The superclass call comes after all view setup for the chosen mode.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Caches a grid cell's child views in the cell's tag so recycled cells skip the findViewById
     * lookups.
     */
    private static class ComboProductsAapterViewHolder {
        TextView positionTextView;
        ImageView productImageView;
        TextView titleTextView;
        PriceTextView priceTextView;

    }

    private class ComboProductsAapter extends BaseAdapter {

        private List<ProductComboProductInfo> mProductInfos;
        private LayoutInflater mLayoutInflater;

        public ComboProductsAapter(Context context, List<ProductComboProductInfo> productInfos) {
            mLayoutInflater = LayoutInflater.from(context);
            mProductInfos = productInfos;
        }

        @Override
        public int getCount() {
            return mProductInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mProductInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ComboProductsAapterViewHolder viewHolder = new ComboProductsAapterViewHolder();
            // A recycled view is reused only when it carries a holder tag; otherwise a new cell is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ComboProductsAapterViewHolder) convertView.getTag();
            } else {
                viewHolder = new ComboProductsAapterViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.product_combo_list_cell, parent, false);
                viewHolder.positionTextView = (TextView) convertView.findViewById(R.id.product_combo_position);
                viewHolder.productImageView = (ImageView) convertView.findViewById(R.id.product_combo_cell_image);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.product_combo_cell_title);
                viewHolder.priceTextView = (PriceTextView) convertView.findViewById(R.id.product_combo_price);
                // The position label only matters on TV, where users type a number to jump to a
                // cell.
                if (!NeweggGTVApp.isRunOnTV()) {
                    viewHolder.positionTextView.setVisibility(View.GONE);
                }
                convertView.setTag(viewHolder);
            }
            fillData(viewHolder, position);
            return convertView;
        }

        private void fillData(ComboProductsAapterViewHolder viewHolder, int position) {
            ProductComboProductInfo productInfo = mProductInfos.get(position);
            // Labels are 1-based to match onUserInputNumber, which subtracts one before selecting.
            viewHolder.positionTextView.setText(String.valueOf(position + 1));
            // Each field is set or cleared on every call, because a recycled cell would otherwise
            // keep the previous product's image, title or price.
            if (productInfo.getImageInfo().getPathSize300() != null) {
                setImageView(viewHolder.productImageView, productInfo.getImageInfo().getPathSize300());
            } else {
                viewHolder.productImageView.setImageDrawable(null);
            }
            if (productInfo.getTitle() != null) {
                viewHolder.titleTextView.setText(productInfo.getTitle());
            } else {
                viewHolder.titleTextView.setText("");
            }
            if (productInfo.getFinalPrice() != null) {
                viewHolder.priceTextView.setText(productInfo.getFinalPrice());
            } else {
                viewHolder.priceTextView.setText("");
            }
        }
    }

    /**
     * Builds a resolver whose query calls ProductService for the given item number and whose
     * onLoaded fills or empties the view.
     */
    private void getServiceProductSpecificationData(final String productItemNum) {
        mResolver = new CBContentResolver<ProductSpecificationInfo>() {
            @Override
            public ProductSpecificationInfo query() throws IOException, ServiceException, BizException {
                return new ProductService().getProductSpecificationInfo(productItemNum);
            }

            @Override
            public void onLoaded(ProductSpecificationInfo result) {
                // The result is kept only when it has at least one group and the fragment is still
                // attached; a null result or an empty list goes to the empty view.
                if (result != null && ProductDetailSpecificationFragment.this.isAdded()
                        && result.getSpecificationGroupList() != null && result.getSpecificationGroupList().size() > 0
                        && ProductDetailSpecificationFragment.this.isAdded()) {
                    mSpecificationInfo = result;
                    setSpecificationData(result);
                } else {
                    setEmptyView();
                }

                // Recorded after either branch, so onActivityCreated can tell a finished but empty
                // load from one never started.
                mIsDataLoaded = true;
            }
        };
        ContentStateObserver observer = new ContentStateObserver();
        // The observer gets the activity's content view with the ids of the main, loading and
        // error layouts, and the resolver is attached to it before startQuery is called.
        observer.setView(getParentFragment().getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content), R.id.product_detail_specification_mainlayout, R.id.loading,
                R.id.error);
        observer.setResolver(mResolver);
        mResolver.startQuery();
    }

    /**
     * Sets the title if present, then reveals the scroll view and appends one group view per
     * group; with no groups it returns and changes nothing else.
     */
    private void setSpecificationData(ProductSpecificationInfo specificationInfo) {
        if (specificationInfo.getTitle() != null) {
            mTitleTextView.setText(specificationInfo.getTitle());
        }
        if (specificationInfo.getSpecificationGroupList() != null
                && specificationInfo.getSpecificationGroupList().size() > 0) {
            final ScrollView productDetailScrollView = (ScrollView) mMainLayout
                    .findViewById(R.id.product_detail_specification_layout);
            productDetailScrollView.setVisibility(View.VISIBLE);
            for (ProductSpecificationGroupInfo specificationGroupInfo : specificationInfo.getSpecificationGroupList()) {
                mSpecificationListLayout.addView(getGroupView(specificationGroupInfo));
            }
        } else {
            return;
        }

    }

    /**
     * Inflates a group block, sets its header when a name exists and appends one pair row per
     * entry; the pair list is iterated without a null check.
     */
    private View getGroupView(ProductSpecificationGroupInfo specificationGroupInfo) {
        final View adapter = mLayoutInflater.inflate(R.layout.product_detail_specification_group, null);
        final TextView groupTitleTextView = (TextView) adapter
                .findViewById(R.id.product_detail_specification_group_title);
        final LinearLayout groupListView = (LinearLayout) adapter
                .findViewById(R.id.product_detail_specification_group_layout);
        if (specificationGroupInfo.getmGroupName() != null) {
            groupTitleTextView.setText(specificationGroupInfo.getmGroupName());
        }
        for (ProductSpecificationPairInfo specificationPairInfo : specificationGroupInfo.getSpecificationPairList()) {
            groupListView.addView(getCellView(specificationPairInfo));
        }
        return adapter;
    }

    private View getCellView(ProductSpecificationPairInfo specificationPairInfo) {
        // Each row is inflated without a parent and takes its layout params from the group's
        // LinearLayout when it is added.
        final View mainLayout = mLayoutInflater.inflate(R.layout.product_detail_specification_pair, null);
        final TextView titleTextView = (TextView) mainLayout.findViewById(R.id.product_detail_specification_item_title);
        final TextView valueTextView = (TextView) mainLayout.findViewById(R.id.product_detail_specification_item_value);
        titleTextView.setText(specificationPairInfo.getmKey());
        valueTextView.setText(specificationPairInfo.getValue());
        return mainLayout;
    }

    /**
     * Used when no specification groups are available: shows the empty message and hides the main
     * specification layout.
     */
    private void setEmptyView() {
        TextView emptyView = (TextView) mMainLayout.findViewById(R.id.product_detail_specification_empty);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout mainLayout = (LinearLayout) mMainLayout.findViewById(R.id.product_detail_specification_mainlayout);
        mainLayout.setVisibility(View.GONE);
    }

    /**
     * Binds the URL to the view through the shared ImageLoader; a loaded image fades in from
     * transparent to opaque over 500 ms.
     */
    private void setImageView(final ImageView imageView, String url) {
        ImageLoader imageLoader = ImageLoader.get(getParentFragment().getActivity());
        if (url != null) {
            ImageLoader.BindResult result = imageLoader.bind(imageView, url, new ImageLoader.Callback() {
                @Override
                public void onImageError(ImageView view, String url, Throwable error) {

                }

                @Override
                public void onImageLoaded(ImageView view, String url) {
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(500);
                    animation.start();
                    imageView.setAnimation(animation);
                }
            });
            // An ERROR result from bind puts the LoadingImg drawable in the view; load errors
            // reported later through the callback are ignored.
            if (result == ImageLoader.BindResult.ERROR) {
                imageView.setImageDrawable(new LoadingImg());
            }
        }

    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered so that when this fragment is shown again on TV the same cell regains focus.
        mSelectedPosition = position;
        ((MainActivity) getParentFragment().getActivity()).loadProductDetail(mProductInfos.get(position)
                .getItemNumber());
    }

    /**
     * Converts the typed 1-based number to a grid position: with five products, typing 3 selects
     * position 2, and numbers above the product count are ignored. It only acts in combo mode once
     * the grid has an adapter.
     */
    @Override
    public void onUserInputNumber(int inputNumber) {
        if (mDataType == 1 && mGridView != null && mGridView.getAdapter() != null
                && inputNumber <= mGridView.getAdapter().getCount()) {
            mGridView.requestFocus();
            mGridView.setSelection(inputNumber - 1);
        }
    }
}

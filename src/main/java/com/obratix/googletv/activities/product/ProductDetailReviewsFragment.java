/*
 * Shows a product's reviews inside a parent fragment. It fetches the first page through a
 * CBContentResolver backed by ProductService, fills in the result count and sort buttons, and
 * hosts the review list as a child ProductDetailReviewListFragment that is replaced whenever the
 * sort or a filter changes. One mutable ProductReviewsParameter carries the product number, sort,
 * filters and page number into every query and child fragment. Filters are picked in
 * ProductReviewFilterActivity, which is started for a result through the parent fragment, and the
 * chosen values come back through refeshData. Each child reports its loads through a shared
 * listener that keeps the count and the empty flag current.
 */
package com.obratix.googletv.activities.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.product.ProductReviewForIpadContent;
import com.obratix.googletv.entity.product.ProductReviewTitleInfo;
import com.obratix.googletv.entity.product.ProductReviewsParameter;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.util.HashMap;

public class ProductDetailReviewsFragment extends BetterFragment implements
        View.OnClickListener {
    /**
     * Created only when reviews are fetched from the service; it stays null when the view is
     * redrawn from saved content, which is why the resume and pause handlers check it.
     */
    private CBContentResolver<ProductReviewForIpadContent> mResolver;

    public static final String TAG = "review fragment tag";
    /**
     * Request code used when starting the filter activity through the parent fragment, so the
     * result comes back to the parent under this code.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * These keys serve both the saved instance state and the argument bundles handed to the child
     * list fragments.
     */
    public static final String REVIEW_CONTENT_KEY = "review content key";
    public static final String REVIEW_PARA_KEY = "review para key";
    public static final String REVIEW_TITLEINFO_KEY = "review titleinfo key";

    private View mMainLayout;
    private ProductReviewForIpadContent mReviewForIpadContent;
    private ProductReviewTitleInfo mReviewTitleInfo;
    /**
     * Shared request state: product number, sort, time and rating filters, and page number. It is
     * changed in place and passed to every child fragment and service query, so the latest setter
     * applies to all of them.
     */
    private ProductReviewsParameter mReviewsParameter = new ProductReviewsParameter();
    private LinearLayout mFilterItemsLayout;
    /**
     * Label of each active filter chip, keyed by position: 0 for time and 1 for rating, matching
     * the chip ids 8 and 9 built as position + 8. This map is not saved in the instance state.
     */
    private HashMap<Integer, String> mSelectedFilterStrings;
    private RadioButton mDatePostRadioButton;
    /**
     * Id of the sort button last applied; it starts at date posted, so tapping that button first
     * does nothing.
     */
    private int mSelectedSortId = R.id.product_detail_review_sort_date_posted;
    private ProductDetailReviewListFragment.OnReviewDataLoadedListener mReviewDataLoadedListener;
    private TextView mReviewFilterButton;
    private TextView mReviewResultCountTextView;
    /**
     * Set once the first service load finishes; setReviewData builds the initial child list only
     * while this is false, so later calls just refresh the header.
     */
    private boolean mDataLoaded;
    private String mProductItemNumber;
    private String mProductTitleString;
    /**
     * True only when a filter is active and the latest load returned no reviews; the sort buttons
     * do nothing while it is set.
     */
    private boolean mDataEmpty;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the loaded content, title info, request parameter and chosen sort so onCreate can
        // restore them and onActivityCreated can redraw without a new request; the chip map and
        // mDataLoaded are not kept.
        outState.putSerializable(REVIEW_CONTENT_KEY, mReviewForIpadContent);
        outState.putSerializable(REVIEW_TITLEINFO_KEY, mReviewTitleInfo);
        outState.putSerializable(REVIEW_PARA_KEY, mReviewsParameter);
        outState.putInt("review sort id key", mSelectedSortId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: a missing bundle fails here. The item number feeds every service
        // query, and the title goes into the title info given to each child.
        Bundle bundle = getArguments();
        mProductItemNumber = bundle
                .getString("product item num key");
        mProductTitleString = bundle
                .getString("product title key");
        mReviewTitleInfo = new ProductReviewTitleInfo();
        mSelectedFilterStrings = new HashMap<Integer, String>();
        // Without saved state the fresh title info created above is kept; otherwise the saved
        // values replace it, and the sort id falls back to the default if absent.
        if (savedInstanceState != null) {
            mReviewForIpadContent = (ProductReviewForIpadContent) savedInstanceState
                    .getSerializable(REVIEW_CONTENT_KEY);
            mReviewTitleInfo = (ProductReviewTitleInfo) savedInstanceState
                    .getSerializable(REVIEW_TITLEINFO_KEY);
            mReviewsParameter = (ProductReviewsParameter) savedInstanceState
                    .getSerializable(REVIEW_PARA_KEY);
            mSelectedSortId = savedInstanceState.getInt("review sort id key", mSelectedSortId);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params are set by hand to fill the container.
        mMainLayout = inflater.inflate(R.layout.product_detail_reviews, null);
        mMainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mFilterItemsLayout = (LinearLayout) mMainLayout
                .findViewById(R.id.product_detail_review_filter_items);
        // The listener must exist before any child fragment is built, since setupFragment,
        // getFragment and requestFilterFragment all hand it over.
        setReviewDataLoadedListener();
        // Rebuilds the chips for time (0) and rating (1) when this instance already holds
        // selections, as when only the view is recreated while the fragment lives on.
        if (mSelectedFilterStrings.size() > 0) {
            for (int i = 0; i < 2; i++) {
                if (mSelectedFilterStrings.containsKey(i)) {
                    setButton("", mSelectedFilterStrings.get(i), i);
                }
            }
        }
        return mMainLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No content means a first start or a restore without a successful load, so it fetches
        // from the service; otherwise the saved content is redrawn and the loading and error views
        // are hidden by hand, because no observer is attached.
        if (mReviewForIpadContent == null) {
            getServiceProductReviews(mProductItemNumber);

        } else {
            setReviewData(mReviewForIpadContent);
            mMainLayout.findViewById(R.id.loading).setVisibility(View.GONE);
            mMainLayout.findViewById(R.id.error).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the fragment's visibility to the resolver, which exists only after a service
        // fetch has started.
        if (null != mResolver) {
            mResolver.setVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mResolver) {
            mResolver.setVisible(false);
        }
    }

    /**
     * Applies the result of the filter activity. Each extra falls back to the current filter code,
     * so a missing extra counts as no change; the value extras supply the chip labels. For
     * example, if time is "all" and the result carries another time code with its label, the time
     * filter is set, a chip with that label is shown at position 0 and remembered, and one
     * filtered list is requested. If neither code changed, nothing reloads. The current filter
     * codes must be non-null.
     */
    public void refeshData(Intent data) {
        String filterTimeString = mReviewsParameter.getFilterTime();
        String filterRateString = mReviewsParameter.getFilterRating();
        Bundle bundle = data.getExtras();
        String tmpFilterTime = getString(bundle.getString("time sort"), filterTimeString);
        String tmpFilterRate = getString(bundle.getString("rate sort"), filterRateString);
        String tmpFilterValueTime = getString(bundle.getString("time sort key"), filterTimeString);
        String tmpFilterVauleRate = getString(bundle.getString("rate sort key"), filterRateString);
        boolean isSame = true;
        if (!filterTimeString.equals(tmpFilterTime)) {
            mReviewsParameter.setFilterTime(tmpFilterTime);
            setButton(tmpFilterTime, tmpFilterValueTime, 0);
            // Going back to "all" drops the remembered label; setButton has already removed the
            // chip view.
            if ("all".equals(tmpFilterTime)) {
                mSelectedFilterStrings.remove(0);
            } else {
                mSelectedFilterStrings.put(0, tmpFilterValueTime);
            }
            isSame = false;
        }
        if (!filterRateString.equals(tmpFilterRate)) {
            mReviewsParameter.setFilterRating(tmpFilterRate);
            setButton(tmpFilterRate, tmpFilterVauleRate, 1);
            if ("all".equals(tmpFilterRate)) {
                mSelectedFilterStrings.remove(1);
            } else {
                mSelectedFilterStrings.put(1, tmpFilterVauleRate);
            }
            isSame = false;
        }

        // One reload covers a change to either filter or to both.
        if (!isSame) {
            requestFilterFragment(mReviewForIpadContent);
        }
    }

    /**
     * Returns the first argument unless it is null, in which case it returns the second.
     */
    private static String getString(String str, String str1) {
        return str != null ? str : str1;
    }

    private void setButton(String filterString, String valueString,
            int position) {
        // A value of "all" means no filter, so no chip is shown for it and a chip left from an
        // earlier filter of this kind is removed; onCreateView passes "" so this check never skips
        // a remembered chip.
        if (!filterString.equals("all")) {
            // Chip ids are position + 8, so the time chip is 8 and the rating chip is 9; an
            // existing chip is relabelled rather than duplicated.
            Button btn = (Button) mMainLayout.findViewById(position + 8);
            if (btn != null) {
                btn.setText(valueString);
            } else {
                mFilterItemsLayout
                        .addView(getFilterButton(valueString, position));
            }
        } else {
            mFilterItemsLayout.removeView(mMainLayout.findViewById(position + 8));
        }
        // With at least one chip shown, pressing up from the date posted button moves focus to the
        // chip row.
        if (mFilterItemsLayout.getChildCount() > 0) {
            mDatePostRadioButton
                    .setNextFocusUpId(R.id.product_detail_review_filter_items);
        }
    }

    /**
     * Builds a chip with the parent activity's inflater. Clicking it removes the chip, resets the
     * matching filter to "all" and reloads the filtered list. On TV, focus moves to the filter
     * button so that it doesn't stay on the removed view.
     */
    private Button getFilterButton(String filterString, final int position) {
        Button button = null;
        LayoutInflater inflater = getParentFragment().getActivity()
                .getLayoutInflater();
        button = (Button) inflater.inflate(
                R.layout.products_list_choosed_filter_cell, null, false);
        button.setText(filterString);
        button.setId(position + 8);
        button.setSingleLine();
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mFilterItemsLayout.removeView(v);
                if (NeweggGTVApp.isRunOnTV()) {
                    mReviewFilterButton.requestFocus();
                }
                mSelectedFilterStrings.remove(position);
                switch (position) {
                case 0:
                    mReviewsParameter.setFilterTime("all");
                    break;
                case 1:
                    mReviewsParameter.setFilterRating("all");
                    break;
                default:
                    break;
                }
                requestFilterFragment(mReviewForIpadContent);
            }
        });
        return button;
    }

    /**
     * Replaces the child list with one that receives no content, so it loads its own: the page is
     * reset to 1 so the new filter starts at the first page, and "is filter" is true. The title
     * info is filled from the summary of the given content, which must be non-null.
     */
    private void requestFilterFragment(ProductReviewForIpadContent productReviewForIpadContent) {
        ProductDetailReviewListFragment productDetailFragment = null;
        Bundle bundle = null;
        productDetailFragment = new ProductDetailReviewListFragment();
        bundle = new Bundle();
        mReviewsParameter.setPageNumber(1);
        bundle.putSerializable(REVIEW_PARA_KEY, mReviewsParameter);
        bundle.putSerializable(REVIEW_TITLEINFO_KEY, mReviewTitleInfo);
        bundle.putBoolean("is filter", true);
        productDetailFragment.setArguments(bundle);
        productDetailFragment.setReviewDataLoadedListener(mReviewDataLoadedListener);
        mReviewTitleInfo.setProductTitleString(mProductTitleString);
        mReviewTitleInfo.setProductRating(productReviewForIpadContent
                .getSummary().getRating());
        mReviewTitleInfo.setProductReviewCount(productReviewForIpadContent
                .getSummary().getTotalReviewsCount());
        requestFragment(productDetailFragment);
    }

    /**
     * Builds the resolver whose query sets the product number on the shared parameter and sends it
     * to ProductService.
     */
    private void getServiceProductReviews(final String productItemNum) {

        mResolver = new CBContentResolver<ProductReviewForIpadContent>() {
            @Override
            public ProductReviewForIpadContent query() throws IOException,
                    ServiceException, BizException {
                mReviewsParameter.setProductItemNumber(productItemNum);
                ProductService productService = new ProductService();
                return productService.getProductReviews(mReviewsParameter);
            }

            @Override
            public void onLoaded(ProductReviewForIpadContent content) {
                // Content is used only when it has at least one review and the fragment is still
                // added; a null or empty result, or one that arrives after the fragment is
                // detached, shows the empty view instead.
                if (content != null && content.getIpadReviews() != null
                        && content.getIpadReviews().size() > 0 && isAdded()) {
                    mReviewForIpadContent = content;
                    setReviewData(content);

                } else {
                    setEmptyView();
                }
                // Set after setReviewData so that the first successful load still builds the child
                // list.
                mDataLoaded = true;
            }
        };
        // Before the query starts, the observer is given the host activity's content root, the ids
        // of the review layout, loading and error views, and the resolver.
        ContentStateObserver observer = new ContentStateObserver();
        View view = getParentFragment().getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        observer.setView(view, R.id.product_detail_review_layout,
                R.id.loading, R.id.error);
        observer.setResolver(mResolver);
        mResolver.startQuery();
    }

    /**
     * Looks up the header views, shows the count, routes every button to onClick, and on the first
     * load builds the child list.
     */
    private void setReviewData(ProductReviewForIpadContent reviewForIpadContent) {
        mReviewResultCountTextView = (TextView) mMainLayout
                .findViewById(R.id.product_detail_review_filter_results);
        mReviewFilterButton = (TextView) mMainLayout
                .findViewById(R.id.product_detail_review_filter_button);
        mDatePostRadioButton = (RadioButton) mMainLayout
                .findViewById(R.id.product_detail_review_sort_date_posted);
        RadioButton mostHelpfulRadioButton = (RadioButton) mMainLayout
                .findViewById(R.id.product_detail_review_sort_most_helpful);
        RadioButton hightestRatedRadioButton = (RadioButton) mMainLayout
                .findViewById(R.id.product_detail_review_sort_hightest_rated);
        RadioButton lowestRatedRadioButton = (RadioButton) mMainLayout
                .findViewById(R.id.product_detail_review_sort_lower_rated);
        RadioButton owerShipRadioButton = (RadioButton) mMainLayout
                .findViewById(R.id.product_detail_review_sort_owner_ship);
        // With no filter the count is the summary's total reviews. With any filter it is the page
        // info's total of matching reviews, and an empty page marks the data empty. For example,
        // 40 reviews in total with 3 matching a rating filter shows 3.
        if (mReviewsParameter.getFilterRating().equals("all")
                && mReviewsParameter.getFilterTime().equals("all")) {
            mReviewResultCountTextView.setText(String.format(
                    getString(R.string.product_detail_review_filter_result_count),
                    reviewForIpadContent.getSummary().getTotalReviewsCount()));
            mDataEmpty = false;
        } else {
            mReviewResultCountTextView
                    .setText(String.format(
                            getString(R.string.product_detail_review_filter_result_count),
                            reviewForIpadContent.getPageInfo().getTotalCount()));
            mDataEmpty = reviewForIpadContent.getIpadReviews().size() == 0 ? true
                    : false;
        }
        mReviewFilterButton.setOnClickListener(this);
        mDatePostRadioButton.setOnClickListener(this);
        mostHelpfulRadioButton.setOnClickListener(this);
        hightestRatedRadioButton.setOnClickListener(this);
        lowestRatedRadioButton.setOnClickListener(this);
        owerShipRadioButton.setOnClickListener(this);
        if (!mDataLoaded) {
            setupFragment(reviewForIpadContent);
        }
    }

    /**
     * Passes the already loaded content to the first child with "is filter" false and leaves the
     * page number as it is, unlike requestFilterFragment and getFragment, which pass no content
     * and reset the page to 1.
     */
    private void setupFragment(ProductReviewForIpadContent productReviewForIpadContent) {
        ProductDetailReviewListFragment productDetailFragment = null;
        Bundle bundle = null;
        productDetailFragment = new ProductDetailReviewListFragment();
        bundle = new Bundle();
        bundle.putSerializable(REVIEW_CONTENT_KEY, mReviewForIpadContent);
        bundle.putSerializable(REVIEW_PARA_KEY, mReviewsParameter);
        bundle.putSerializable(REVIEW_TITLEINFO_KEY, mReviewTitleInfo);
        bundle.putBoolean("is filter", false);
        productDetailFragment.setArguments(bundle);
        productDetailFragment.setReviewDataLoadedListener(mReviewDataLoadedListener);
        mReviewTitleInfo.setProductTitleString(mProductTitleString);
        mReviewTitleInfo.setProductRating(productReviewForIpadContent
                .getSummary().getRating());
        mReviewTitleInfo.setProductReviewCount(productReviewForIpadContent
                .getSummary().getTotalReviewsCount());

        requestFragment(productDetailFragment);
    }

    /**
     * Hides the review layout and the right menu, and shows the empty message in their place.
     */
    private void setEmptyView() {
        TextView textView = (TextView) mMainLayout
                .findViewById(R.id.product_detail_review_empty);
        LinearLayout mainLayout = (LinearLayout) mMainLayout
                .findViewById(R.id.product_detail_review_layout);
        LinearLayout rightWrapLayout = (LinearLayout) mMainLayout
                .findViewById(R.id.product_detail_reviews_right_menu_layout);
        mainLayout.setVisibility(View.GONE);
        rightWrapLayout.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // On TV the clicked view takes focus as if it had been touched.
        if (NeweggGTVApp.isRunOnTV()) {
            v.requestFocusFromTouch();
        }
        // Ensures the shared parameter carries this product's number before any child request is
        // built below.
        mReviewsParameter.setProductItemNumber(mProductItemNumber);
        // save selected value
        int curSortId = v.getId();
        // Sort buttons are ignored when the tapped sort is already active or no reviews are
        // loaded; only the filter button gets past this. Otherwise a tapped sort button's id is
        // remembered, while the filter button never changes it.
        if (mSelectedSortId == curSortId
                || mReviewForIpadContent == null
                || mReviewForIpadContent.getIpadReviews() == null
                || mReviewForIpadContent.getIpadReviews().size() == 0) {
            if (R.id.product_detail_review_filter_button != v.getId()) {
                return;
            }
        } else {
            if (R.id.product_detail_review_filter_button != v.getId()) {
                mSelectedSortId = curSortId;
            }
        }
        switch (v.getId()) {
        case R.id.product_detail_review_filter_button:
            // The filter activity receives the current filter codes and the content. It is started
            // through the parent fragment, so its result returns to the parent under REQUEST_CODE.
            Bundle bundle = new Bundle();
            String filterTimeString = mReviewsParameter.getFilterTime();
            String filterRateString = mReviewsParameter.getFilterRating();
            if (filterTimeString != null) {
                bundle.putString("time sort", filterTimeString);
            }
            if (filterRateString != null) {
                bundle.putString("rate sort", filterRateString);
            }
            bundle.putSerializable(REVIEW_CONTENT_KEY, mReviewForIpadContent);
            IntentUtil.redirectToSubActivity(getParentFragment(),
                    getParentFragment().getActivity(),
                    ProductReviewFilterActivity.class, bundle, REQUEST_CODE);
            break;
        // Each sort case stores its sort name and replaces the child with a fresh list from page
        // 1, unless the filtered data is empty.
        case R.id.product_detail_review_sort_date_posted:
            if (!mDataEmpty) {
                mReviewsParameter.setFilterSort("date posted");
                requestFragment(getFragment(curSortId));
            }
            break;
        case R.id.product_detail_review_sort_most_helpful:
            if (!mDataEmpty) {
                mReviewsParameter.setFilterSort("most helpful");
                requestFragment(getFragment(curSortId));
            }
            break;
        case R.id.product_detail_review_sort_hightest_rated:
            if (!mDataEmpty) {
                mReviewsParameter.setFilterSort("highest rated");
                requestFragment(getFragment(curSortId));
            }
            break;
        case R.id.product_detail_review_sort_lower_rated:
            if (!mDataEmpty) {
                mReviewsParameter.setFilterSort("lowest rated");
                requestFragment(getFragment(curSortId));
            }
            break;
        case R.id.product_detail_review_sort_owner_ship:
            if (!mDataEmpty) {
                mReviewsParameter.setFilterSort("ownership");
                requestFragment(getFragment(curSortId));
            }
            break;
        }
    }

    /**
     * Builds a child that loads the current sort and filters from page 1 by itself, since no
     * content is passed.
     */
    private ProductDetailReviewListFragment getFragment(int id) {
        ProductDetailReviewListFragment productDetailFragment = null;
        Bundle bundle = null;
        productDetailFragment = new ProductDetailReviewListFragment();
        bundle = new Bundle();
        mReviewsParameter.setPageNumber(1);
        bundle.putSerializable(REVIEW_PARA_KEY, mReviewsParameter);
        bundle.putSerializable(REVIEW_TITLEINFO_KEY, mReviewTitleInfo);
        bundle.putBoolean("is filter", true);
        productDetailFragment.setArguments(bundle);
        productDetailFragment.setReviewDataLoadedListener(mReviewDataLoadedListener);
        return productDetailFragment;
    }

    private void requestFragment(
            ProductDetailReviewListFragment productDetailFragment) {
        // Child fragments go into the reviews container under the tag "review list", replacing
        // whatever list was there.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.product_detail_reviews_frag, productDetailFragment,
                "review list");
        ft.commit();
    }

    private void setReviewDataLoadedListener() {
        // Each child calls this after a load. It keeps the content for later sort and filter
        // requests and refreshes the count the same way setReviewData does. Null content or a null
        // review list shows a count of 0 and marks the data empty, which turns off the sort
        // buttons.
        mReviewDataLoadedListener = new ProductDetailReviewListFragment.OnReviewDataLoadedListener() {

            @Override
            public void OnDataLoadedListener(ProductReviewForIpadContent productReviewForIpadContent) {
                if (productReviewForIpadContent != null
                        && productReviewForIpadContent.getIpadReviews() != null) {
                    mReviewForIpadContent = productReviewForIpadContent;
                    if (mReviewsParameter.getFilterRating().equals("all")
                            && mReviewsParameter.getFilterTime()
                                    .equals("all")) {
                        mReviewResultCountTextView
                                .setText(String
                                        .format(getString(R.string.product_detail_review_filter_result_count),
                                                productReviewForIpadContent.getSummary().getTotalReviewsCount()));
                        mDataEmpty = false;
                    } else {
                        mReviewResultCountTextView.setText(String.format(getString(R.string.product_detail_review_filter_result_count),
                                        productReviewForIpadContent.getPageInfo().getTotalCount()));
                        mDataEmpty = productReviewForIpadContent
                                .getIpadReviews().size() == 0 ? true
                                : false;
                    }
                } else {
                    mReviewResultCountTextView.setText(String.format(getString(R.string.product_detail_review_filter_result_count), 0));
                    mDataEmpty = true;
                }
            }
        };
    }
}

/*
 * Hosts a product list screen that swaps a child ProductListProductsFragment into its container
 * for each query and updates its own sort and filter controls when that child reports loaded data.
 * A load starts from a store department string, a store content input or a search criteria object,
 * in that order of precedence. Sort buttons, the FilterActivity result and taps on chosen-filter
 * buttons each rewrite the criteria and replace the child. Adding or removing a filter is first
 * recorded as a pending transaction in flags, and the chosen-filter list only changes inside the
 * data-loaded callback, so the list and the shown results change together.
 */
package com.obratix.googletv.activities.browse;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.product.FilterWrap;
import com.obratix.googletv.entity.product.ProductSearchAdvancedConditionInfo;
import com.obratix.googletv.entity.product.ProductSearchAdvancedResultInfo;
import com.obratix.googletv.entity.product.StoreContentInputInfo;
import com.obratix.googletv.util.DisplayUtil;
import com.obratix.googletv.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListFragment
        extends BetterFragment {
    public static final String TAG = "PRODUCT_LIST";
    public static final String PARAMS_STORE_DEPA = "PARAMS_STORE_DEPA";
    public final static String PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO = "PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO";
    public final static String PARAMS_STORE_CONTENT_INPUT_INFO = "PARAMS_STORE_CONTENT_INPUT_INFO";
    public final static String PARAMS_TITLE = "PARAMS_TITLE";
    /**
     * Request code passed to startActivityForResult for FilterActivity and checked again in
     * onActivityResult.
     */
    public static final int START_FILTER_FOR_RESULT_CODE = 1;
    private static final String SAVED_DATA_CHOOSED_FILTERS = "SAVED_DATA_CHOOSED_FILTERS";
    private static final String SAVED_DATA_IS_FIRST_CREATE = "SAVED_DATA_IS_FIRST_CREATE";
    private static final String SAVED_DATA_IS_ADD_FITLER_FLAG = "SAVED_DATA_IS_ADD_FITLER_ITEM";
    private static final String SAVED_DATA_IS_REMOVE_FITLER_FLAG = "SAVED_DATA_IS_REMOVE_FITLER_FLAG";
    private static final String SAVED_DATA_REMOVE_POSITION = "SAVED_DATA_REMOVE_POSITION";
    private static final String SAVED_DATA_ADD_FILTER_ITEM = "SAVED_DATA_ADD_FILTER_ITEM";
    private static final String SAVED_DATA_CHECKED_BUTTON_ID = "SAVED_DATA_CHECKED_BUTTON_ID";
    private static final String SAVED_DATA_SEARCH_RESULT = "SAVED_DATA_SEARCH_RESULT";
    private static final String SAVED_DATA_INIT_N_VALUE = "SAVED_DATA_INIT_N_VALUE";
    private static final String SAVED_DATA_CRITERIA = "SAVED_DATA_CRITERIA";
    /**
     * Created once in onActivityCreated and handed to every child fragment this class creates or
     * finds.
     */
    private ProductListProductsFragment.OnDataLoadedListener mOnDataLoadedListener;
    /**
     * The most recent child; each load replaces it with a new instance.
     */
    private ProductListProductsFragment mFragment;
    /**
     * Base n-value captured on the first plain-search load; removing a filter rebuilds the
     * criteria n-value as this base plus the remaining filters.
     */
    private String mInitNValue = "";
    /**
     * Criteria n-value from before a pending filter add; the picked filter's n-value is appended
     * to it.
     */
    private String mBackupNValue = "";
    private String mStoreDepa;
    private String mTitle;
    private StoreContentInputInfo mStoreContentInputInfo;
    private ProductSearchAdvancedResultInfo mSearchResult;
    private TextView mProductsCountTextView;
    private ScrollView mFilterContainer;
    private LinearLayout mFilterChoosedItemContainer;
    private Button mFilterButton;
    private RadioGroup mSortRadioGroup;
    private boolean mAddTransactionFlag = false;
    private boolean mRemoveTransactionFlag = false;
    /**
     * Cleared after the first plain-search load so mInitNValue is captured only once.
     */
    private boolean mIsFirstCreate = true;
    /**
     * Kept oldest first; the chosen-filter buttons are built from it in reverse.
     */
    private List<FilterWrap> mChoosedFilters = new ArrayList<FilterWrap>();
    /**
     * List index of a filter whose removal is pending, or -1 when none is pending.
     */
    private int mRemovePos = -1;
    private FilterWrap mAddFilterWrap;
    /**
     * Hands the filter result from onActivityResult to onResume, where it is applied.
     */
    private Intent mResultData;
    private ProductSearchAdvancedConditionInfo mCriteria;
    /**
     * Starts at 0, so the first checked sort button always counts as a change in the sort
     * listener.
     */
    private int mCheckedRadioButtonId;

    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The field always holds an ArrayList, which is Serializable, so the cast succeeds.
        outState.putSerializable(SAVED_DATA_CHOOSED_FILTERS, (Serializable)mChoosedFilters);
        outState.putBoolean(SAVED_DATA_IS_FIRST_CREATE,mIsFirstCreate);
        outState.putBoolean(SAVED_DATA_IS_ADD_FITLER_FLAG, mAddTransactionFlag);
        outState.putBoolean(SAVED_DATA_IS_REMOVE_FITLER_FLAG, mRemoveTransactionFlag);
        outState.putInt(SAVED_DATA_REMOVE_POSITION, mRemovePos);
        outState.putSerializable(SAVED_DATA_ADD_FILTER_ITEM, mAddFilterWrap);
        outState.putInt(SAVED_DATA_CHECKED_BUTTON_ID, mCheckedRadioButtonId);
        outState.putString(SAVED_DATA_INIT_N_VALUE, mInitNValue);
        outState.putSerializable(SAVED_DATA_CRITERIA, mCriteria);
        // No result is saved until a load has finished; onCreate then restores mSearchResult as
        // null.
        if(null != mSearchResult)
        {
            outState.putSerializable(SAVED_DATA_SEARCH_RESULT, mSearchResult);
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        if(null != savedInstanceState)
        {
            mChoosedFilters = (List<FilterWrap>) savedInstanceState.getSerializable(SAVED_DATA_CHOOSED_FILTERS);
            mIsFirstCreate = savedInstanceState.getBoolean(SAVED_DATA_IS_FIRST_CREATE);
            mInitNValue = savedInstanceState.getString(SAVED_DATA_INIT_N_VALUE);
            mAddTransactionFlag = savedInstanceState.getBoolean(SAVED_DATA_IS_ADD_FITLER_FLAG);
            mRemoveTransactionFlag = savedInstanceState.getBoolean(SAVED_DATA_IS_REMOVE_FITLER_FLAG);
            mRemovePos = savedInstanceState.getInt(SAVED_DATA_REMOVE_POSITION);
            mAddFilterWrap = (FilterWrap) savedInstanceState.getSerializable(SAVED_DATA_ADD_FILTER_ITEM);
            // Default 0 matches the field's initial value, so a restored bundle without the key
            // behaves like a fresh start.
            mCheckedRadioButtonId = savedInstanceState.getInt(SAVED_DATA_CHECKED_BUTTON_ID,0);
            mSearchResult = (ProductSearchAdvancedResultInfo) savedInstanceState.getSerializable(SAVED_DATA_SEARCH_RESULT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read only while mCriteria is unset, so a view rebuilt on the same instance
        // keeps any sort or filter already applied to the criteria.
        if (getArguments() != null && mCriteria == null) {
            mCriteria = (ProductSearchAdvancedConditionInfo) getArguments().getSerializable(PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO);
            mTitle = getArguments().getString(PARAMS_TITLE);
            mStoreDepa = getArguments().getString(PARAMS_STORE_DEPA);
            mStoreContentInputInfo = (StoreContentInputInfo)getArguments().getSerializable(PARAMS_STORE_CONTENT_INPUT_INFO);
        }
        // A saved criteria overrides the arguments, keeping the sort and filters chosen before
        // recreation.
        if (savedInstanceState != null && savedInstanceState.getSerializable(SAVED_DATA_CRITERIA) != null) {
            mCriteria = (ProductSearchAdvancedConditionInfo) savedInstanceState.getSerializable(SAVED_DATA_CRITERIA);
        }
        final View view = inflater.inflate(R.layout.products_list, container, false);
        mFilterContainer = (ScrollView) view.findViewById(R.id.product_list_products_filter_sort_container);
        mFilterChoosedItemContainer = (LinearLayout) view.findViewById(R.id.products_filter_choosed_item_container);
        mProductsCountTextView = (TextView) view.findViewById(R.id.products_filter_total_count);
        mFilterButton = (Button) view.findViewById(R.id.products_filter_button);
        // Pointing up-focus at itself keeps D-pad focus on the filter button when the user presses
        // up.
        mFilterButton.setNextFocusUpId(R.id.products_filter_button);
        mSortRadioGroup = (RadioGroup) view.findViewById(R.id.product_sort_radiogroup);
        return view;
    }

    /**
     * Enables or disables all five sort buttons and installs a fresh change listener; each data
     * load calls it again, replacing the previous listener.
     */
    private void setRadioButtonClick(boolean isEnable) {

            final RadioButton featuredButton = (RadioButton) mSortRadioGroup.findViewById(R.id.product_sort_featured_items);
            final RadioButton bestButton = (RadioButton) mSortRadioGroup.findViewById(R.id.product_sort_best_rating);
            final RadioButton lowestButton = (RadioButton) mSortRadioGroup.findViewById(R.id.product_sort_lowest_price);
            final RadioButton highestButton = (RadioButton) mSortRadioGroup.findViewById(R.id.product_sort_highest_price);
            final RadioButton mostButton = (RadioButton) mSortRadioGroup.findViewById(R.id.product_sort_most_reviews);

            featuredButton.setEnabled(isEnable);
            bestButton.setEnabled(isEnable);
            lowestButton.setEnabled(isEnable);
            highestButton.setEnabled(isEnable);
            mostButton.setEnabled(isEnable);
            mSortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Ignores a report for the button already recorded, so re-checking the current
                    // sort does not reload.
                    if(mCheckedRadioButtonId != checkedId)
                    {
                        mCheckedRadioButtonId = checkedId;
                        switch (checkedId) {
                            case R.id.product_sort_featured_items:
                                // Each case writes a sort code into the shared criteria and
                                // replaces the child with a reload that does not request focus.
                                mCriteria.setSort("FEATURED");
                                loadProducts(mCriteria, false);
                                // On TV, D-pad focus is returned to the button just chosen.
                                if(NeweggGTVApp.isRunOnTV())
                                {
                                    featuredButton.requestFocusFromTouch();
                                }
                                break;
                            case R.id.product_sort_best_rating:
                                mCriteria.setSort("RATING");
                                loadProducts(mCriteria, false);
                                if(NeweggGTVApp.isRunOnTV())
                                {
                                    bestButton.requestFocusFromTouch();
                                }
                                break;
                            case R.id.product_sort_lowest_price:
                                mCriteria.setSort("PRICE");
                                loadProducts(mCriteria, false);
                                if(NeweggGTVApp.isRunOnTV())
                                {
                                    lowestButton.requestFocusFromTouch();
                                }
                                break;
                            case R.id.product_sort_highest_price:
                                // The highest-price button sends "PRICED", while the lowest-price
                                // button sends "PRICE".
                                mCriteria.setSort("PRICED");
                                loadProducts(mCriteria, false);
                                if(NeweggGTVApp.isRunOnTV())
                                {
                                    highestButton.requestFocusFromTouch();
                                }
                                break;
                            case R.id.product_sort_most_reviews:
                                mCriteria.setSort("REVIEWS");
                                loadProducts(mCriteria, false);
                                if(NeweggGTVApp.isRunOnTV())
                                {
                                    mostButton.requestFocusFromTouch();
                                }
                                break;
                        }
                    }
                }
            });

    }

    /**
     * Must run before any child is created or found, since each child is given
     * mOnDataLoadedListener.
     */
    private void setOnLoadedListener()
    {
        mOnDataLoadedListener = new MyOnDataLoadedListener();
    }
    /**
     * Receives each child's finished result and rebuilds the count, sort, filter button and
     * chosen-filter row from it.
     */
    private class MyOnDataLoadedListener implements ProductListProductsFragment.OnDataLoadedListener, Serializable
    {
        private static final long serialVersionUID = -4163105397141639060L;

        @Override
        public void OnDataLoaded (ProductSearchAdvancedResultInfo searchResult)
        {
            // Stored even when detached, so onSaveInstanceState can still save it.
            mSearchResult = searchResult;
            NeweggGTVApp.setNavigationInfos(searchResult.getNavigationContentList());
            // View updates and getString need the fragment to be attached, so they are skipped
            // otherwise.
            if(isAdded()){
                setRadioButtonClick(true);
                // The filter button only opens FilterActivity after a load has finished; it passes
                // the current criteria n-value and the title.
                mFilterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(ProductListFragment.this.getActivity(), FilterActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("FILTER_CHOOSED_FILTER_VALUE",mCriteria.getNValue());
                        bundle.putString(PARAMS_TITLE, mTitle);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, START_FILTER_FOR_RESULT_CODE);
                    }
                });
                // Runs only for plain searches, with no department and no store content, and only
                // once, so later filtered n-values never become the base.
                if(StringUtil.isEmpty(mStoreDepa) && mStoreContentInputInfo == null && mIsFirstCreate){
                    if(!StringUtil.isEmpty(mCriteria.getNValue())) {
                        mInitNValue = mCriteria.getNValue();
                    }else {
                        mInitNValue = "";
                    }
                    mIsFirstCreate = false;
                }
                // Applies a pending removal now that its results have arrived;
                // removeFilterCondition put the entry back at mRemovePos, so removing it here
                // drops exactly that filter.
                if(mRemoveTransactionFlag && mRemovePos != -1)
                {
                    mChoosedFilters.remove(mRemovePos);
                    setRemoveTrasaction(false,-1);
                }
                boolean filterAdded = false;
                // The add flag is left set until the end of this method because addFilterAnimation
                // reads it to fade in the new button.
                if(mAddTransactionFlag && null != mAddFilterWrap)
                {
                    mChoosedFilters.add(mAddFilterWrap);
                    filterAdded = true;
                }
                // The filter and sort area is shown only for plain searches that returned at least
                // one product.
                if(searchResult.getProductListItems() != null && searchResult.getProductListItems().size() != 0 && StringUtil.isEmpty(mStoreDepa) && mStoreContentInputInfo == null) {
                    mFilterContainer.setVisibility(View.VISIBLE);
                    // Sorting a single product changes nothing, so the sort buttons are disabled.
                    if(searchResult.getProductListItems()!=null && searchResult.getProductListItems().size()==1){
                        setRadioButtonClick(false);
                    }

                    if(searchResult.getPageInfo()!=null) {
                        mProductsCountTextView.setVisibility(View.VISIBLE);
                        // For example, a total count of 42 shows as "42 " followed by the result
                        // label string.
                        mProductsCountTextView.setText(searchResult.getPageInfo().getTotalCount()+" "+getString(R.string.product_list_result));
                    } else {
                        mProductsCountTextView.setVisibility(View.GONE);
                    }
                    if(mChoosedFilters != null && mChoosedFilters.size() > 0) {
                        mFilterChoosedItemContainer.setVisibility(View.VISIBLE);;
                        // The row is rebuilt from scratch on every load, so removed filters
                        // disappear without extra bookkeeping.
                        mFilterChoosedItemContainer.removeAllViews();
                        Button choosedItemButton;
                        // Newest filters first; only the first two buttons are shown
                        for(int i = mChoosedFilters.size()-1; i > -1; i--) {
                            choosedItemButton = (Button) ProductListFragment.this.getActivity().getLayoutInflater().inflate(R.layout.products_list_choosed_filter_cell, mFilterChoosedItemContainer, false);
                            // The tag is the filter's list index; since the loop runs in reverse,
                            // with three filters the list index 2 becomes child 0.
                            choosedItemButton.setTag(i);
                            choosedItemButton.setId(i+8);
                            choosedItemButton.setText(mChoosedFilters.get(i).getFilterName());
                            choosedItemButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Blocks a second tap on the same button while its reload is
                                    // in flight.
                                    view.setClickable(false);
                                    int pos = (Integer) view.getTag();
                                    // Converts list index to child index: with three filters, list
                                    // index 0 sits at child 3 - 0 - 1 = 2.
                                    int index = mChoosedFilters.size() - pos - 1;
                                    // The fade and slide animations run only on API level 11 and
                                    // above; the reload below happens on every level.
                                    if(Build.VERSION.SDK_INT>=11) {
                                        removeFilterAnimation(view, index);
                                    }
                                    StringBuilder filterBuilder = removeFilterCondition(pos);
                                    // Example: base "10" and remaining filters "20 30" give "10 20
                                    // 30"; with an empty base the outer trim removes the leading
                                    // space.
                                    mCriteria.setNValue((mInitNValue+" "+filterBuilder.toString().trim()).trim());
                                    loadProducts(mCriteria,false);
                                    // Focus moves to the filter button after 500 ms, the same
                                    // length as the removal animations.
                                    mFilterButton.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setFocus();
                                        }
                                    },500);
                                }
                            });
                            // Only the first two buttons added, which are the two newest filters,
                            // start visible.
                            if (mFilterChoosedItemContainer.getChildCount() < 2) {
                                choosedItemButton.setVisibility(View.VISIBLE);
                            } else {
                                choosedItemButton.setVisibility(View.GONE);
                            }
                            mFilterChoosedItemContainer.addView(choosedItemButton);
                        }
                        if(Build.VERSION.SDK_INT>=11) {
                            addFilterAnimation();
                        }
                    } else {
                        mFilterChoosedItemContainer.setVisibility(View.GONE);
                    }
                    // Filtering needs navigation content and more than one product; otherwise the
                    // button is disabled.
                    if(searchResult.getNavigationContentList() == null
                            || searchResult.getNavigationContentList().size() < 1
                            || searchResult.getProductListItems().size() == 1) {
                        mFilterButton.setEnabled(false);
                    } else {
                        mFilterButton.setEnabled(true);
                    }
                } else {
                    mFilterContainer.setVisibility(View.GONE);
                }
                // Ends the add transaction only after the animation above has read the flag, and
                // only when this load actually added a filter.
                if(filterAdded)
                {
                    setAddTrasaction(false);
                }
            }
        }
    }
    /**
     * Fades in child 0, which is the newest filter, over 500 ms; nothing happens unless an add is
     * pending, and no other child is touched.
     */
    private void addFilterAnimation()
    {
        View view = null;
        for(int j=0;j<mFilterChoosedItemContainer.getChildCount();j++)
        {
            if(!mAddTransactionFlag) break;
            view = mFilterChoosedItemContainer.getChildAt(j);
            if(j==0)
            {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(500);
            }
        }
    }
    /**
     * Fades out the tapped button, slides every later button up and reveals hidden buttons to fill
     * the two visible slots.
     */
    private void removeFilterAnimation(View view,int index)
    {
        view.animate().alpha(0f).setDuration(500);
        for(int j = index+1;j<mFilterChoosedItemContainer.getChildCount();j++)
        {
            // Each later button moves up by 45 dp converted to pixels for the current display.
            mFilterChoosedItemContainer.getChildAt(j).animate().translationYBy(DisplayUtil.getPxByDp(getActivity(), -45)).setDuration(500);
        }
        // Example with four children: index 0 is even and below 2, so children 1 and 2 are shown;
        // index 2 fails the second test and falls through, showing child 3.
        if(index % 2 == 0 && index < (mFilterChoosedItemContainer.getChildCount() - 2))
        {
            View nextButton = mFilterChoosedItemContainer.getChildAt(index+1);
            View lastButton = mFilterChoosedItemContainer.getChildAt(index+2);
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        else if(index < mFilterChoosedItemContainer.getChildCount() -1)
        {
            View nextButton = mFilterChoosedItemContainer.getChildAt(index+1);
            nextButton.setVisibility(View.VISIBLE);
        }
    }
    // Builds the n-value of the remaining filters with the removed filter's element stripped out
    private StringBuilder removeFilterCondition(int pos)
    {
        // Returns an empty builder when there are no chosen filters; the caller then sets the
        // criteria to the base n-value alone.
        StringBuilder filterBuilder = new StringBuilder("");
        if(mChoosedFilters == null || mChoosedFilters.size() == 0)
        {
            return filterBuilder;
        }
        FilterWrap filterWrap = mChoosedFilters.get(pos);
        // The removed filter is matched by its element value, which is then stripped as a token
        // from every other filter's n-value.
        String deletedFilterString = filterWrap.getElementValue().trim();
        mChoosedFilters.remove(pos);
        // Opens the remove transaction, which also cancels any pending add flag, so OnDataLoaded
        // removes the entry once the reload finishes.
        setRemoveTrasaction(true,pos);
        for(int j = 0; j < mChoosedFilters.size(); j++)
        {
            String filterString = mChoosedFilters.get(j).getnValue().trim();
            StringBuilder newFilterItemBuilder = new StringBuilder("");
            if(deletedFilterString != null)
            {
                // Tokens are split on single spaces; for example, n-value "100 200 300" with
                // deleted element "200" becomes "100 300".
                String[] items = filterString.split(" ");
                if(items != null)
                {
                    for(int i=0;i<items.length;i++)
                    {
                        if(!items[i].equals(deletedFilterString))
                        {
                            newFilterItemBuilder.append(" "+items[i]);
                        }
                    }
                    filterString = newFilterItemBuilder.toString().trim();
                } else if(filterString.equals(deletedFilterString)) {
                    filterString = "";
                }
            }

            // The stripped n-value is written back into the stored filter, so the change persists
            // in mChoosedFilters.
            mChoosedFilters.get(j).setnValue(filterString);
            filterBuilder.append(" "+filterString);
        }
        // The removed filter is reinserted at its old index so the list keeps its size until
        // OnDataLoaded removes it at mRemovePos.
        mChoosedFilters.add(pos, filterWrap);
        return filterBuilder;
    }

    @Override
    public void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter request with non-null data is kept; applying it is left to onResume,
        // which runs after the result arrives.
        if(requestCode==START_FILTER_FOR_RESULT_CODE&&data!=null){
            mResultData = data;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
            if(mResultData!=null){
                String nValue=(String) mResultData.getExtras().get("FILTER_CHOOSED_FILTER_VALUE");
                String filterName = (String) mResultData.getExtras().get("FILTER_CHOOSED_FILTER_NAME");
                String elementValue = (String) mResultData.getExtras().get("FILTER_CHOOSED_FILTER_ELEMENT_VALUE");
                // While an add is still pending, the earlier backup is reused, so a second pick
                // replaces the pending filter's n-value instead of stacking onto it.
                if(!mAddTransactionFlag)
                {
                    mBackupNValue = mCriteria.getNValue();
                }
                // Example: backup "10" and picked "20" give "10 20"; with an empty backup the
                // result starts with a space.
                mCriteria.setNValue(mBackupNValue+" "+nValue);
                mAddFilterWrap = new FilterWrap(nValue,filterName,elementValue);
                setAddTrasaction(true);
                loadProducts(mCriteria, false);
                setFocus();
                // Clearing the result keeps later resumes from applying the same filter again.
                mResultData=null;
            }
    }

    private void setFocus() {
        if(NeweggGTVApp.isRunOnTV()) {
            mFilterButton.requestFocusFromTouch();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener must exist before a child is found or created below.
        setOnLoadedListener();
        if (savedInstanceState != null) {
            // On recreation the child is found under the tag the load methods use and given the
            // new listener; no new load is started.
            mFragment = (ProductListProductsFragment) getChildFragmentManager().findFragmentByTag("PRODUCT_LIST_PRODUCTS");
            mFragment.setOnDataLoadedListener(mOnDataLoadedListener);

        }else{
            // A stored result means data is already there, so no load starts; otherwise department
            // wins over store content, which wins over the criteria search.
            if(mSearchResult==null) {
                if(!StringUtil.isEmpty(mStoreDepa)){
                    loadMoreFeatureProducts(mStoreDepa);
                }else if(mStoreContentInputInfo != null){
                    loadFeatureProducts(mStoreContentInputInfo);
                }else{
                    loadProducts(mCriteria, true);
                }

            }
        }
    }

    /**
     * Replaces the child with one that loads products for the store content input; unlike the
     * other two loaders it passes no focus flag.
     */
    private void loadFeatureProducts(StoreContentInputInfo inputInfo)
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_STORE_CONTENT_INPUT_INFO, inputInfo);
        bundle.putString(PARAMS_TITLE, mTitle);

        mFragment = new ProductListProductsFragment();
        mFragment.setArguments(bundle);
        mFragment.setOnDataLoadedListener(mOnDataLoadedListener);

        // The tag lets onActivityCreated find this child again after recreation.
        ft.replace(R.id.products_list_products_container, mFragment, "PRODUCT_LIST_PRODUCTS");
        ft.commit();
    }

    /**
     * Replaces the child with one that loads products for a store department and always asks it to
     * take focus.
     */
    private void loadMoreFeatureProducts(String depa)
    {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		Bundle bundle = new Bundle();
		bundle.putString(PARAMS_STORE_DEPA, depa);
		bundle.putString(PARAMS_TITLE, mTitle);
		bundle.putBoolean("PARAMS_IS_REQUIRE_FOCUS", true);
		
        mFragment = new ProductListProductsFragment();
        mFragment.setArguments(bundle);
        mFragment.setOnDataLoadedListener(mOnDataLoadedListener);
      
        ft.replace(R.id.products_list_products_container, mFragment, "PRODUCT_LIST_PRODUCTS");
        ft.commit();
    }
    /**
     * Replaces the child with a new search for the given criteria; only the first load after
     * creation passes true for focus, and sort or filter reloads pass false.
     */
    private void loadProducts(ProductSearchAdvancedConditionInfo criteria,boolean isRequireFocus)
    {
    	FragmentManager fragmentManager = getChildFragmentManager();
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	
    	Bundle bundle = new Bundle();
    	bundle.putSerializable(PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO, criteria);
        bundle.putString(PARAMS_TITLE, mTitle);
        bundle.putBoolean("PARAMS_IS_REQUIRE_FOCUS", isRequireFocus);
        
        mFragment = new ProductListProductsFragment();
        mFragment.setArguments(bundle);
        mFragment.setOnDataLoadedListener(mOnDataLoadedListener);
      
        ft.replace(R.id.products_list_products_container, mFragment, "PRODUCT_LIST_PRODUCTS");
        ft.commit();
    }
    
    /**
     * Opening an add cancels any pending removal; closing it also drops the pending filter so it
     * cannot be appended twice.
     */
    private void setAddTrasaction(boolean isOpen) {
        if(isOpen)
        {
            mAddTransactionFlag = true;
            mRemoveTransactionFlag = false;
            mRemovePos = -1;
        } else {
            mAddTransactionFlag = false;
            mAddFilterWrap = null;
        }
    }
    /**
     * Opening a removal records the index and clears the add flag, leaving at most one transaction
     * pending; closing resets the index to -1.
     */
    private void setRemoveTrasaction(boolean isOpen, int pos)
    {
        if(isOpen)
        {
            mRemovePos = pos;
            mRemoveTransactionFlag = true;
            mAddTransactionFlag = false;
        }
        else {
            mRemoveTransactionFlag = false;
            mRemovePos = -1;
        }
    }
}

/*
 * Lets the user pick one review filter, by time or by rating, and hands it back to the caller as
 * an activity result. The left menu is built as radio cells whose ids are position plus 10000;
 * clicking one of the first two swaps the list between two adapters built from the same review
 * content and records the choice in mSelectedPosition. Adapter rows show a title, usually a count
 * taken from the review summary or rating bar, and a radio checked when the row's value matches
 * the filter string passed in. Tapping a row or its radio puts the chosen value and title in a
 * result Intent under the FILTER_* keys, sets RESULT_OK and finishes.
 */
package com.obratix.googletv.activities.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.product.ProductReviewForIpadContent;
import com.obratix.googletv.framework.widget.CustomRadioButton;
import com.obratix.googletv.framework.widget.CustomRadioGroup;

public class ProductReviewFilterActivity extends BetterActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The *_KEY pair carries the chosen row's display title back; the *_SORT_KEY pair carries the
     * filter value, both as input (the current filter) and in the result.
     */
    public final static String FILTER_TIME_KEY = "time sort key";
    public final static String FILTER_RATE_KEY = "rate sort key";
    public final static String FILTER_TIME_SORT_KEY = "time sort";
    public final static String FILTER_RATE_SORT_KEY = "rate sort";
    /**
     * Positions of the first two left-menu cells and the data types of the two adapters; onClick,
     * onItemClick and getView all compare against these same numbers.
     */
    private final static int FILTER_TIME_SORT_ID = 0;
    private final static int FILTER_RATE_SORT_ID = 1;
    private ListView mListView;
    private ProductReviewFilterAdapter mTimeAdapter;
    private ProductReviewFilterAdapter mRateAdapter;
    private String mFilterTimeString;
    private String mFilterRateString;
    /**
     * Index of the checked left-menu cell; starts at 0 and decides which adapter is shown and
     * which result keys are written.
     */
    private int mSelectedPosition;
    /**
     * Radio of the row whose value matched the current filter, recorded by fillTimeData or
     * fillRateData while rows are bound.
     */
    private RadioButton mSelectedButton;
    /**
     * Values returned for time rows, indexed by row position, so this array must line up
     * one-to-one with the time title array.
     */
    private String[] mFilterValueStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_detail_review_filter);
        setupLeftMenu();

        Intent i = getIntent();
        // The content extra is read under a literal key and supplies the counts shown beside rows.
        ProductReviewForIpadContent reviewForIpadContent = (ProductReviewForIpadContent) i.getSerializableExtra("review content key");

        mFilterTimeString = i.getStringExtra(FILTER_TIME_SORT_KEY);
        mFilterRateString = i.getStringExtra(FILTER_RATE_SORT_KEY);
        mListView = (ListView) findViewById(R.id.product_detail_review_filter_list);
        // Both adapters share the content and the incoming filter strings; only the title array
        // and data type differ.
        mTimeAdapter = new ProductReviewFilterAdapter(this, getResources().getStringArray(R.array.product_detail_review_filter_time), reviewForIpadContent, FILTER_TIME_SORT_ID);
        mRateAdapter = new ProductReviewFilterAdapter(this, getResources().getStringArray(R.array.product_detail_review_filter_rate), reviewForIpadContent, FILTER_RATE_SORT_ID);
        // The time list is shown first, matching menu cell 0, which getLeftMenuCell marks checked.
        mListView.setAdapter(mTimeAdapter);
        mListView.setSelection(0);
        mListView.setOnItemClickListener(this);
        // Loaded after setAdapter, but rows are only bound at layout after onCreate returns, so
        // getView and the fill methods find it set.
        mFilterValueStrings = getResources().getStringArray(R.array.product_detail_review_filter_time_value);
    }

    private void setupLeftMenu() {
        CustomRadioGroup leftMenuLayout = (CustomRadioGroup) findViewById(R.id.product_detail_review_filter_left_menu);
        String[] titleStrings = getResources().getStringArray(R.array.product_detail_review_left_menu);

        // Cells are added in array order, so cell positions 0 and 1 line up with
        // FILTER_TIME_SORT_ID and FILTER_RATE_SORT_ID.
        for (int i = 0; i < titleStrings.length; i++) {
            leftMenuLayout.addView(getLeftMenuCell(titleStrings[i], i));
        }
    }

    private View getLeftMenuCell(String titleString, int position) {
        CustomRadioButton mainLayout = (CustomRadioButton) LayoutInflater.from(this)
                .inflate(R.layout.left_submenu_cell, null);
        TextView titleTextView = (TextView) mainLayout.findViewById(R.id.left_submenu_cell_title);
        TextView countTextView = (TextView) mainLayout.findViewById(R.id.left_submenu_cell_count);

        titleTextView.setText(titleString);
        countTextView.setVisibility(View.GONE);
        // The 10000 offset turns the position into the view id that onClick subtracts back: cell 1
        // gets id 10001 and maps back to 1.
        mainLayout.setId(position + 10000);
        mainLayout.setOnClickListener(this);
        // Cell 0 starts checked, and focused on TV, matching the time adapter set in onCreate.
        if (position == 0) {
            mSelectedPosition = 0;
            mainLayout.setChecked(true);
            if (NeweggGTVApp.isRunOnTV()) {
                mainLayout.requestFocus();
            }
        }
        return mainLayout;
    }

    @Override
    public void onClick(View v) {
        int position = v.getId() - 10000;

        // Clicking the already selected cell does nothing; a position other than 0 or 1 updates
        // mSelectedPosition but keeps the current adapter.
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            switch (position) {
                case FILTER_TIME_SORT_ID:
                    mListView.setAdapter(mTimeAdapter);
                    break;
                case FILTER_RATE_SORT_ID:
                    mListView.setAdapter(mRateAdapter);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (mSelectedPosition) {
            case FILTER_TIME_SORT_ID:
                // Time rows return the value at the same index in the value array, such as "all"
                // for row 0 when the filter was empty or "all" and row 0 matched.
                intent.putExtra(FILTER_TIME_SORT_KEY, mFilterValueStrings[position]);
                intent.putExtra(FILTER_TIME_KEY, mTimeAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case FILTER_RATE_SORT_ID:
                // Rating rows run from five stars down: row 0 returns "all", any other row returns
                // 6 minus its position, so row 1 gives "5" and row 5 gives "1".
                intent.putExtra(FILTER_RATE_SORT_KEY, position == 0 ? "all" : String.valueOf(6 - position));
                intent.putExtra(FILTER_RATE_KEY, mRateAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        mSelectedButton.setChecked(false);
        ((RadioButton) view.findViewById(R.id.product_radiobutton_cell_radio)).setChecked(true);
    }

    /**
     * Serves one filter list: titles come from a string array whose length is the row count, and
     * mDataType picks which counts fill each row.
     */
    private class ProductReviewFilterAdapter extends BaseAdapter {
        /**
         * 作为一个布局填充器
         */
        private LayoutInflater mLayoutInflater;
        private String[] mTitleStrings;
        private ProductReviewForIpadContent mReviewForIpadContent;
        private int mDataType;

        /**
         * 构造方法
         *
         * @param context 上下文对象
         */
        public ProductReviewFilterAdapter(Context context, String[] titleStrings, ProductReviewForIpadContent reviewForIpadContent, int dataType) {
            // The inflater is built from the context once and reused for every row.
            mLayoutInflater = LayoutInflater.from(context);
            mTitleStrings = titleStrings;
            mReviewForIpadContent = reviewForIpadContent;
            mDataType = dataType;
        }

        @Override
        public int getCount() {
            return mTitleStrings.length;
        }

        @Override
        public String getItem(int position) {
            return mTitleStrings[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ProductReviewFilterAdapterViewHolder viewHolder;

            // A recycled view is reused only when it carries a holder in its tag; otherwise a
            // fresh row is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ProductReviewFilterAdapterViewHolder) convertView.getTag();
            } else {
                viewHolder = new ProductReviewFilterAdapterViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.product_radio_button_cell, null);

                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.product_radiobutton_cell_radio);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.product_radiobutton_cell_count);
                convertView.setTag(viewHolder);
            }

            // Recycled rows are reset to unchecked with the count visible before binding; the fill
            // methods then re-check a matching row and hide the count on row 0.
            viewHolder.radioButton.setChecked(false);
            viewHolder.textView.setVisibility(View.VISIBLE);
            switch (mDataType) {
                case FILTER_TIME_SORT_ID:
                    fillTimeData(position, viewHolder, mReviewForIpadContent);
                    break;
                case FILTER_RATE_SORT_ID:
                    fillRateData(position, viewHolder, mReviewForIpadContent);
                    break;
            }

            // A click on the radio itself writes the same result as onItemClick, using this row's
            // captured position and the current mSelectedPosition.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    switch (mSelectedPosition) {
                        case FILTER_TIME_SORT_ID:
                            intent.putExtra(FILTER_TIME_SORT_KEY, mFilterValueStrings[position]);
                            intent.putExtra(FILTER_TIME_KEY, mTimeAdapter.getItem(position));
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case FILTER_RATE_SORT_ID:
                            intent.putExtra(FILTER_RATE_SORT_KEY, position == 0 ? "all" : String.valueOf(6 - position));
                            intent.putExtra(FILTER_RATE_KEY, mRateAdapter.getItem(position));
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                    }
                    mSelectedButton.setChecked(false);
                    ((RadioButton) v).setChecked(true);
                }
            });

            return convertView;
        }

        /**
         * Checks the row whose value equals the incoming time filter, and row 0 also when no
         * filter or "all" was passed. Row 1 shows the last-two-weeks count and row 2 the
         * last-six-months count; rows past 2 get no count text here.
         */
        private void fillTimeData(int position, ProductReviewFilterAdapterViewHolder viewHolder, ProductReviewForIpadContent reviewForIpadContent) {

            if (mFilterTimeString != null && mFilterTimeString.equals(mFilterValueStrings[position])) {
                mSelectedButton = viewHolder.radioButton;
                viewHolder.radioButton.setChecked(true);
            }
            viewHolder.radioButton.setText(mTitleStrings[position]);
            switch (position) {
                case 0:
                    if (mFilterTimeString == null || mFilterTimeString.equals("all")) {
                        mSelectedButton = viewHolder.radioButton;
                        viewHolder.radioButton.setChecked(true);
                    }
                    viewHolder.textView.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getReviewSummaryInfo().getLast2WeeksCount()));
                    break;
                case 2:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getReviewSummaryInfo().getLast6MonthsCount()));
                    break;
            }
        }

        private void fillRateData(int position, ProductReviewFilterAdapterViewHolder viewHolder, ProductReviewForIpadContent reviewForIpadContent) {
            // Inverse of the rating mapping in onItemClick: an incoming "4" matches row 2 because
            // 6 minus 2 is 4, and a null or "all" filter checks row 0.
            if (mFilterRateString != null && mFilterRateString.equals(String.valueOf(6 - position))) {
                mSelectedButton = viewHolder.radioButton;
                viewHolder.radioButton.setChecked(true);
            }
            viewHolder.radioButton.setText(mTitleStrings[position]);
            switch (position) {
                case 0:
                    if (mFilterRateString == null || mFilterRateString.equals("all")) {
                        mSelectedButton = viewHolder.radioButton;
                        viewHolder.radioButton.setChecked(true);
                    }
                    viewHolder.textView.setVisibility(View.GONE);
                    break;
                // Rows 1 to 5 show the counts for five stars down to one star, in that order.
                case 1:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getProductReviewBarInfo().getRating5Count()));
                    break;
                case 2:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getProductReviewBarInfo().getRating4Count()));
                    break;
                case 3:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getProductReviewBarInfo().getRating3Count()));
                    break;
                case 4:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getProductReviewBarInfo().getRating2Count()));
                    break;
                case 5:
                    viewHolder.textView.setText(String.format(getString(R.string.product_detail_bracket_count),
                            mReviewForIpadContent.getProductReviewBarInfo().getRating1Count()));
                    break;
            }
        }
    }

    /**
     * Cached in each row's tag so recycled rows skip the findViewById lookups.
     */
    private class ProductReviewFilterAdapterViewHolder {
        RadioButton radioButton;
        TextView textView;
    }
}

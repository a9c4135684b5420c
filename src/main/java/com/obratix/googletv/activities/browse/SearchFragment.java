/*
 * Shows a search box that fetches keyword suggestions from the product service as the user types,
 * lists them, and opens a product list for a chosen or typed keyword. Each text change goes
 * through ArrayFitler, whose filtering calls the service and whose result publishing installs a
 * fresh SearchSuggestionAdapter and re-points D-pad focus. The last non-empty suggestion list is
 * kept in mKeywords, which is saved in the instance state, restored in onCreate and bound again in
 * onResume. Both a suggestion click and the go button end in redirectToProductList, which swaps
 * the main container to a ProductListFragment.
 */
package com.obratix.googletv.activities.browse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.product.KeywordItemInfo;
import com.obratix.googletv.entity.product.ProductSearchAdvancedConditionInfo;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchFragment extends BetterFragment {
    public static final String TAG = "SearchFragment";
    /**
     * Bundle key under which mKeywords is saved in onSaveInstanceState and read back in onCreate.
     */
    private static final String SAVED_DATA_AUTO_KEYWORDS = "SAVED_DATA_AUTO_KEYWORDS";

    private EditText mSearchEditText;
    private ListView mSearchSuggestionListView;
    private Button mGoSearchButton;

    private Filter mFilter;
    private LayoutInflater mInflater;
    /**
     * Last non-empty suggestion list, from the filter or from saved state; an empty result does
     * not clear it, so it can still hold suggestions for earlier text.
     */
    private List<KeywordItemInfo> mKeywords;
    /**
     * Never updated in place: each filter result and each onResume builds a new adapter and sets
     * it on the list.
     */
    private SearchSuggestionAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the data is restored here; the adapter is built from it in onResume, once the
            // views exist.
            mKeywords = (List<KeywordItemInfo>) savedInstanceState.getSerializable(SAVED_DATA_AUTO_KEYWORDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mFilter = new ArrayFitler();

        View view = inflater.inflate(R.layout.search, container, false);

        mSearchEditText = (EditText) view.findViewById(R.id.search_edittext);
        mSearchSuggestionListView = (ListView) view.findViewById(R.id.search_suggestion_listview);
        mGoSearchButton = (Button) view.findViewById(R.id.search_go_search_button);

        // Pointing up and down focus at each view itself keeps D-pad moves on the field and button
        // while there are no suggestions; publishResults and onResume later send down focus to the
        // list when it has rows.
        mGoSearchButton.setNextFocusUpId(R.id.search_go_search_button);
        mGoSearchButton.setNextFocusDownId(R.id.search_go_search_button);
        mSearchEditText.setNextFocusUpId(R.id.search_edittext);
        mSearchEditText.setNextFocusDownId(R.id.search_edittext);
        mSearchSuggestionListView.setNextFocusDownId(R.id.search_suggestion_listview);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSearchSuggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                        InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                // The clicked row's item comes from the current adapter, so its keyword is the one
                // shown in that row.
                KeywordItemInfo info = (KeywordItemInfo) parent.getItemAtPosition(position);
                redirectToProductList(info.getKeyword());
            }
        });
        mGoSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                        InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                // Empty text shows an error on the field and pulls focus back to it instead of
                // opening a product list.
                if (!StringUtil.isEmpty(mSearchEditText.getText().toString())) {
                    redirectToProductList(mSearchEditText.getText().toString());
                } else {
                    mSearchEditText.setError(getString(R.string.search_keyword_empty));
                    mSearchEditText.requestFocusFromTouch();
                }
            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a filter pass with the whole current text; Filter runs
                // performFiltering on a worker thread and publishResults on the UI thread.
                mFilter.filter(s);
            }
        });
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter or D-pad center, acted on only at key up so one press fires once, takes
                // the same path as the go button; returning false leaves the event unconsumed for
                // the field's own handling.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    mGoSearchButton.performClick();
                }
                return false;
            }
        });
        mSearchEditText.requestFocus();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mKeywords != null) {
            // If mKeywords is null, mAdapter keeps whatever it held, which is null on first start,
            // and the list is then set with no rows.
            mAdapter = new SearchSuggestionAdapter(mKeywords);
        }
        mSearchSuggestionListView.setAdapter(mAdapter);
        // Down focus moves to the list only when it has rows, as publishResults does for a
        // non-empty result.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mGoSearchButton.setNextFocusDownId(R.id.search_suggestion_listview);
            mSearchEditText.setNextFocusDownId(R.id.search_suggestion_listview);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no non-empty suggestion list has arrived; onCreate then leaves
        // mKeywords null.
        outState.putSerializable(SAVED_DATA_AUTO_KEYWORDS, (Serializable) mKeywords);
    }

    /**
     * Turns the typed text into suggestions: fetching happens in performFiltering, while
     * publishResults updates the shared fields and views.
     */
    private class ArrayFitler extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The text is trimmed before both the emptiness check and the service call, so
            // surrounding spaces are never sent.
            String query = constraint.toString().trim();
            if (!StringUtil.isEmpty(query)) {
                List<KeywordItemInfo> keywords = null;
                try {
                    // Network call, made on the filter's worker thread rather than the UI thread.
                    keywords = new ProductService().getAutoKeywords(query);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
                // After any of the three caught exceptions keywords is still null, so the count is
                // 0 and publishResults handles a failure the same way as no matches.
                results.values = keywords;
                results.count = (keywords == null ? 0 : keywords.size());
            } else {
                results.values = new ArrayList<KeywordItemInfo>();
                results.count = 0;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.count > 0) {
                // Only a non-empty result replaces mKeywords, which is what onSaveInstanceState
                // and onResume later use.
                mKeywords = (List<KeywordItemInfo>) results.values;
                mAdapter = new SearchSuggestionAdapter(mKeywords);
                mSearchSuggestionListView.setAdapter(mAdapter);
                mGoSearchButton.setNextFocusDownId(R.id.search_suggestion_listview);
                mSearchEditText.setNextFocusDownId(R.id.search_suggestion_listview);
            } else {
                // Empty or failed results clear the list with an empty adapter and give down focus
                // back to the button and field themselves.
                mAdapter = new SearchSuggestionAdapter(new ArrayList<KeywordItemInfo>());
                mSearchSuggestionListView.setAdapter(mAdapter);
                mGoSearchButton.setNextFocusDownId(R.id.search_go_search_button);
                mSearchEditText.setNextFocusDownId(R.id.search_edittext);
            }
        }
    }

    /**
     * Binds keyword rows to the suggestion list through a ViewHolder tag on each row view.
     */
    private class SearchSuggestionAdapter extends BaseAdapter {
        private List<KeywordItemInfo> keywords;

        public SearchSuggestionAdapter(List<KeywordItemInfo> infos) {
            keywords = infos;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so an adapter built from a null result shows
            // nothing.
            return keywords != null ? keywords.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return keywords != null ? keywords.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view is reused only when it carries a holder tag; otherwise a row is
            // inflated and tagged.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.search_list_cell, parent, false);
                holder.keywordTextView = (TextView) convertView.findViewById(R.id.search_list_cell_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.keywordTextView.setText(keywords.get(position).getKeyword());
            return convertView;
        }
    }

    private static class ViewHolder {
        public TextView keywordTextView;
    }

    /**
     * Builds a keyword search condition and shows its results, with the keyword as the page title.
     */
    private void redirectToProductList(String keyword) {
        ProductSearchAdvancedConditionInfo info = new ProductSearchAdvancedConditionInfo();
        // Apart from the keyword, every field gets a fixed value: sort BESTMATCH, -1 for the
        // brand, store department, category, sub-category and node ids, page 1 and both search
        // flags false.
        info.setSort("BESTMATCH");
        info.setKeyword(keyword);
        info.setBrandId(-1);
        info.setStoreDepaId(-1);
        info.setCategoryId(-1);
        info.setIsSubCategorySearch(false);
        info.setSubCategoryId(-1);
        info.setNValue("");
        info.setPageNumber(1);
        info.setNodeId(-1);
        info.setIsUPCCodeSearch(false);

        FragmentManager mFragmentManager = getFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO", info);
        bundle.putString("PARAMS_TITLE", keyword);

        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        // Added to the back stack under PRODUCT_LIST so Back returns from the product list to this
        // search screen.
        ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
        ft.commit();

    }
}

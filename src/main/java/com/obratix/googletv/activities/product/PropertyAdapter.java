package com.obratix.googletv.activities.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Wraps the option adapter of a property spinner and puts a header row at position 0, so option i
 * sits at position i + 1. The closed spinner shows the group's prompt in the header layout while
 * no option is chosen. In the drop-down list the header is an empty row that cannot be chosen.
 * Options named by setDisableIntegers are shown disabled and cannot be chosen either.
 */
public class PropertyAdapter extends BaseAdapter implements SpinnerAdapter {

	protected static final int EXTRA = 1;

	/**
	 * Marks the header views, so they are never handed to the wrapped adapter for reuse.
	 */
	private static final Object HEADER_TAG = new Object();

	private SpinnerAdapter mAdapter;

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	private int mHeaderLayout;

	private String mPrompt;

	/**
	 * 0-based option indexes (spinner position - 1), not spinner positions.
	 */
	private List<Integer> mDisableIntegers;

	public PropertyAdapter(SpinnerAdapter adapter, int headerLayout, String prompt, Context context) {
		mAdapter = adapter;
		mHeaderLayout = headerLayout;
		mPrompt = prompt;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Takes effect on the next notifyDataSetChanged.
	 */
	public void setDisableIntegers(List<Integer> disableIntegers) {
		mDisableIntegers = disableIntegers;
	}

	@Override
	public int getCount() {
		return mAdapter.getCount() + EXTRA;
	}

	/**
	 * Null for the header; otherwise the wrapped adapter's item at position - 1.
	 */
	@Override
	public Object getItem(int position) {
		return position >= EXTRA ? mAdapter.getItem(position - EXTRA) : null;
	}

	@Override
	public long getItemId(int position) {
		return position >= EXTRA ? mAdapter.getItemId(position - EXTRA) : position - EXTRA;
	}

	@Override
	public boolean hasStableIds() {
		return mAdapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The root of the header layout is the TextView itself.
			TextView headerView = (TextView) mLayoutInflater.inflate(mHeaderLayout, parent, false);
			headerView.setText(mPrompt);
			headerView.setTag(HEADER_TAG);
			return headerView;
		}
		return mAdapter.getView(position - EXTRA, reusable(convertView), parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			View emptyView = new View(mContext);
			emptyView.setTag(HEADER_TAG);
			return emptyView;
		}
		View view = mAdapter.getDropDownView(position - EXTRA, reusable(convertView), parent);
		// Set on every call, because the row may be reused from another option.
		view.setEnabled(!isDisabled(position - EXTRA));
		return view;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return position >= EXTRA && !isDisabled(position - EXTRA);
	}

	private boolean isDisabled(int optionIndex) {
		return mDisableIntegers != null && mDisableIntegers.contains(optionIndex);
	}

	private View reusable(View convertView) {
		return convertView != null && convertView.getTag() == HEADER_TAG ? null : convertView;
	}
}

package com.obratix.googletv.activities.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.entity.product.ProductPropertyOptioninfo;

import java.util.List;

/**
 * The options of one property group, one row each showing the option's description. The same row
 * serves the closed spinner and its drop-down list. PropertyAdapter puts its header row in front.
 */
public class PropertySpinnerGroupAdapter extends BaseAdapter {

	private List<ProductPropertyOptioninfo> mOptioninfos;

	private LayoutInflater mLayoutInflater;

	public PropertySpinnerGroupAdapter(List<ProductPropertyOptioninfo> optioninfos, LayoutInflater inflater) {
		mOptioninfos = optioninfos;
		mLayoutInflater = inflater;
	}

	@Override
	public int getCount() {
		return mOptioninfos.size();
	}

	@Override
	public ProductPropertyOptioninfo getItem(int position) {
		return mOptioninfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of spinner_cell is the TextView itself.
		TextView textView;
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = (TextView) mLayoutInflater.inflate(R.layout.spinner_cell, parent, false);
		}
		textView.setText(getItem(position).getDescription());
		return textView;
	}
}

/*
 * Shows a dialog with one spinner per property option group of a product, lets the user pick one
 * option per group, and matches the picks against the product's known property combinations. Picks
 * are kept in mSelectedGroupId by group position and joined with ';' into a key in group order. A
 * full key equal to a combination's properties string is passed to the parent
 * ProductDetailOverviewFragment through reLoadData. When exactly one group is left unpicked,
 * checkSpinnerData disables that group's options that would complete no combination. The grid
 * adapter builds each spinner and its listener, so both maps are filled as rows are bound.
 */
package com.obratix.googletv.activities.product;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import com.obratix.googletv.R;
import com.obratix.googletv.entity.product.ProductDetailInfo;
import com.obratix.googletv.entity.product.ProductMapPropertyOptionInfo;
import com.obratix.googletv.entity.product.ProductPropertyOptionGroupInfo;
import com.obratix.googletv.entity.product.ProductPropertyOptioninfo;
import com.obratix.googletv.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailPropertyFragment extends DialogFragment {
	
	private LayoutInflater mLayoutInflater;
	private GridView mSpinnerList;
	private List<ProductMapPropertyOptionInfo> mMapPropertyOptionInfos = new ArrayList<ProductMapPropertyOptionInfo>();
	/**
	 * Maps group position to the chosen option code, with "" meaning no pick; the loops read keys
	 * 0 to size-1, so an entry is expected for every position from 0 up.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, String> mSelectedGroupId = new HashMap<Integer, String>();
	/**
	 * Maps group position to the spinner position (option index + 1) of the option preselected
	 * through isSelected, so the listener can ignore the callback for that default selection.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> mDefaultSelectedPosition = new HashMap<Integer, Integer>();
	/**
	 * Set after the first user pick; from then on, rebinding a multi-option row neither restores
	 * the isSelected defaults nor attaches a listener.
	 */
	private boolean mPropertyDataReset;
	
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.product_detail_property_frag, container, false);
		mSpinnerList = (GridView) view.findViewById(R.id.product_detail_property_dialog_list);
		mLayoutInflater = inflater;
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();

		// The activity is taken from the grandparent fragment, so this dialog must be shown from a
		// fragment nested inside another fragment.
		dialog.getWindow().setLayout(
				DisplayUtil.getPxByDp(getParentFragment().getParentFragment().getActivity(), getResources().getDimension(R.dimen.product_detail_property_dialog_width)),
				DisplayUtil.getPxByDp(getParentFragment().getParentFragment().getActivity(), getResources().getDimension(R.dimen.product_detail_property_dialog_height)));
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawableResource(R.color.bg_light_black);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The property info is read from this argument without a null check, so callers must
		// always supply it under this key.
		ProductDetailInfo productDetailInfo = (ProductDetailInfo) getArguments().getSerializable("product detail info key");

		// When there are no combinations, mMapPropertyOptionInfos stays empty.
		if (productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos() != null && 
				productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos().size() > 0) {
			mMapPropertyOptionInfos = productDetailInfo.getPropertyInfo().getMapPropertyOptionInfos();
		}
		
		// The grid is only filled when at least one group offers a real choice; products whose
		// groups all have one option get no spinners.
		if (productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos() != null &&
				productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos().size() > 0
				&& productPropertyJudging(productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos())) {
			mSpinnerList.setVisibility(View.VISIBLE);
			mSpinnerList.setAdapter(new PropertySpinnerAdpter(productDetailInfo.getPropertyInfo().getPropertyOptionGroupInfos()));
		}
	}
	
	/**
	 * Returns true as soon as any group has more than one option; an empty list gives false.
	 */
	private boolean productPropertyJudging(List<ProductPropertyOptionGroupInfo> groupInfos) {
		for (ProductPropertyOptionGroupInfo optionGroupInfo : groupInfos) 
		{
			if (optionGroupInfo.getPropertyOptioninfos().size() > 1) return true;
		}
		
		return false;
	}
	
	// An empty code in the key matches any code in the same group position.
	static boolean matchesSelection(String properties, String key) {
		// The -1 limit keeps trailing empty segments, so the key "red;" splits into two codes and
		// still lines up with a two-group properties string.
		String[] codes = properties.split(";", -1);
		String[] selected = key.split(";", -1);
		// For properties "red;M", the key ";M" matches and "blue;M" does not, while "red" fails
		// here because the group counts differ.
		if (codes.length != selected.length) return false;
		for (int k = 0; k < codes.length; k++) {
			if (!selected[k].equals("") && !selected[k].equals(codes[k])) return false;
		}
		return true;
	}
	
	// Disables the options of the one unselected group that match no known property combination.
	public void checkSpinnerData(int groupPosition) {
		// Ends as the last group position whose code is "".
		int unckeckedPosition = -1;
		
		for (int i = 0; i < mSelectedGroupId.size(); i++)
		{
			if (mSelectedGroupId.get(i).equals("")) unckeckedPosition = i;
		}
		
		if (unckeckedPosition != -1) {
			// The grid child at the group position is taken as that group's spinner, so child
			// order must follow group order.
			PropertyAdapter propertyAdapter = (PropertyAdapter)(((Spinner)(mSpinnerList.getChildAt(unckeckedPosition))).getAdapter());
			if (propertyAdapter != null) {
				List<Integer> disableIntegers = new ArrayList<Integer>();

				// Adapter position 0 is the header, so count - 1 options are tried; each is put
				// into the empty slot in turn to build a full key.
				for (int i = 0; i < propertyAdapter.getCount() - 1; i++) {
					mSelectedGroupId.put(unckeckedPosition, ((ProductPropertyOptioninfo)propertyAdapter.getItem(i + 1)).getCode());
					String tmpString = "";
					for (int j = 0; j < mSelectedGroupId.size(); j++) {
						tmpString += mSelectedGroupId.get(j) + ";";
					}
					// Drops the trailing ';' left by the join.
					tmpString = tmpString.substring(0, tmpString.length() - 1);
					for (int j = 0; j < mMapPropertyOptionInfos.size(); j++) {
						ProductMapPropertyOptionInfo optionInfo = mMapPropertyOptionInfos.get(j);
						if (matchesSelection(optionInfo.getProperties(), tmpString)) break;
						// Reaching the last combination without a break means none fits, so option
						// index i (not its adapter position) is disabled; an empty combination
						// list disables nothing. Example: picks {0:"red",1:""}, size options S and
						// M, and combinations "red;S" and "blue;M" give the keys "red;S" (match)
						// and "red;M" (none), so [1] is disabled.
						if (j == mMapPropertyOptionInfos.size() - 1) disableIntegers.add(i);
					}
				}
				// Restores the empty slot that the trial keys overwrote.
				mSelectedGroupId.put(unckeckedPosition, "");
				
				propertyAdapter.setDisableIntegers(disableIntegers);
				propertyAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Backs the grid with one spinner row per option group.
	 */
	private class PropertySpinnerAdpter extends BaseAdapter {
		private List<ProductPropertyOptionGroupInfo> mGroupInfos;
		
		public PropertySpinnerAdpter(List<ProductPropertyOptionGroupInfo> groupInfos) {
			mGroupInfos = groupInfos;
		}
		
		@Override
		public int getCount() {
			return mGroupInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mGroupInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductPropertyOptionGroupInfo groupInfo = mGroupInfos.get(position);
			PropertySpinnerAdpterViewHolder viewHolder;
			if (convertView == null || convertView.getTag() == null)
			{
				viewHolder = new PropertySpinnerAdpterViewHolder();
				convertView =  mLayoutInflater.inflate(R.layout.product_detail_spinner, null);
				viewHolder.propertySpinner = (Spinner) convertView;
				// An id of position + 20000 lets the focus rules below refer to a row by its
				// position.
				convertView.setId(position + 20000);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (PropertySpinnerAdpterViewHolder)convertView.getTag();
			}
			
			// In the last two rows, D-pad down is pointed at the row itself, so focus stays on it.
			// This applies to the last row always, and to the second-to-last only when its
			// position is even. With 3 groups only position 2 gets it; with 4, positions 2 and 3
			// do.
			if (position == getCount() - 1 || position == getCount() - 2) 
			{
				if ((position + 1) % 2 == 1) 
				{
					convertView.setNextFocusDownId(position + 20000);
				} 
				else if(position == getCount() - 1)
				{
					convertView.setNextFocusDownId(position + 20000);
				}
				
				if(getCount() == 1) 
				{
					// A lone spinner sends focus up to the product image layout.
					convertView.setNextFocusUpId(R.id.product_detail_image_layout);
				}
			}

			fillData(groupInfo, viewHolder, position);
			
			return convertView;
		}
		
		// Spinner position 0 is the header, so option i sits at position i + 1.
		private void fillData(final ProductPropertyOptionGroupInfo groupInfo, PropertySpinnerAdpterViewHolder viewHolder, final int groupPosition) {
			
			// A new adapter pair is built on every bind, wrapping the group's options under a
			// header that shows the group description.
			PropertySpinnerGroupAdapter adapter = new PropertySpinnerGroupAdapter(groupInfo.getPropertyOptioninfos(), mLayoutInflater);
			PropertyAdapter propertyAdapter = new PropertyAdapter(adapter, R.layout.product_detail_spinner_head, groupInfo.getDescription(), getParentFragment().getParentFragment().getActivity());
			viewHolder.propertySpinner.setAdapter(propertyAdapter);
			
			// A group with one option is fixed: the option at position 1 is selected, its code
			// recorded and the spinner disabled, and no listener is attached.
			if (groupInfo.getPropertyOptioninfos().size() <= 1)	{
				viewHolder.propertySpinner.setSelection(1);
				mSelectedGroupId.put(groupPosition, groupInfo.getPropertyOptioninfos().get(0).getCode());
				viewHolder.propertySpinner.setEnabled(false);
			} else {
				if (!mPropertyDataReset) {	
					// Leaves the code of the first option flagged isSelected, or "" when none is,
					// and remembers that option's spinner position as the default.
					for (int i = 0; i < groupInfo.getPropertyOptioninfos().size(); i++){
						ProductPropertyOptioninfo optioninfo = groupInfo.getPropertyOptioninfos().get(i);
						
						if (optioninfo.isSelected()){
							mDefaultSelectedPosition.put(groupPosition, i + 1);
							viewHolder.propertySpinner.setSelection(i + 1);
							mSelectedGroupId.put(groupPosition, groupInfo.getPropertyOptioninfos().get(i).getCode());
							break;
						}
						mSelectedGroupId.put(groupPosition, "");
					}
					
					viewHolder.propertySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Position 0 is the header and records nothing; this also absorbs the
							// callbacks caused by resetting other spinners to 0 below.
							if (position != 0) {
								// Skips the callback for the default position set in fillData, so
								// the preselected option does not count as a user pick. After the
								// map is cleared below, every non-header pick passes.
								if (mDefaultSelectedPosition.size() < groupPosition 
										|| mDefaultSelectedPosition.get(groupPosition) == null 
										|| mDefaultSelectedPosition.get(groupPosition) != position) {
									mSelectedGroupId.put(groupPosition, groupInfo.getPropertyOptioninfos().get(position - 1).getCode());
									
									// The new code must be in the map before checkMapPropertyList
									// joins the key.
									checkMapPropertyList(groupPosition);
									mPropertyDataReset = true;

									int emptyCount = 0;
									
									for (int i=0; i < mSelectedGroupId.size() ; i++) {
										if (mSelectedGroupId.get(i).equals("")) emptyCount++;
									}
									
									// Once every group has a choice, only this group's pick is
									// kept. The other groups with more than one option go back
									// to the header, and the options still possible are
									// recomputed.
									if (emptyCount == 0) {
										mDefaultSelectedPosition.clear();
										for (int i = 0; i < mSpinnerList.getChildCount(); i++) {
											if (i != groupPosition && mGroupInfos.get(i).getPropertyOptioninfos().size() > 1) {
												mSelectedGroupId.put(i, "");
												((Spinner)(mSpinnerList.getChildAt(i))).setSelection(0);
											}
										}
										
										checkSpinnerData(groupPosition);
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
						
					});
				}
			}
		}
		
		/**
		 * Joins the picks into a key in group order, so {0:"red",1:"M"} gives "red;M". With
		 * exactly one empty slot, it hands over to checkSpinnerData.
		 */
		private void checkMapPropertyList(int groupPosition) {
			String propertyString = "";
			for (int j = 0; j < mSelectedGroupId.size(); j++) {
				propertyString += mSelectedGroupId.get(j) + ";";
			}
			propertyString = propertyString.substring(0, propertyString.length() - 1);
			
			int emptyCount = 0;
			for (int i=0; i < mSelectedGroupId.size() ; i++) {
				if (mSelectedGroupId.get(i).equals("")) emptyCount++;
			}
			
			if (emptyCount == 1 && mSelectedGroupId.containsValue("")) {
				checkSpinnerData(groupPosition);
			}
			else if (mSelectedGroupId.size() == mGroupInfos.size()) {
				for(ProductMapPropertyOptionInfo optionInfo : mMapPropertyOptionInfos) {
					if (optionInfo.getProperties().equals(propertyString)) {
						Fragment fragment = getParentFragment();
						
						if (fragment instanceof ProductDetailOverviewFragment){
				    		ProductDetailOverviewFragment productDetailOverviewFragment = (ProductDetailOverviewFragment)fragment;
				    		productDetailOverviewFragment.reLoadData(optionInfo);
				    	}
						
						return;
					}
				}
			}
		}
		
	}
	
	/**
	 * Holds the row's Spinner, which is the inflated row view itself.
	 */
	private static class PropertySpinnerAdpterViewHolder {
		Spinner propertySpinner;
	}
}

/*
 * Lets the user pick one shipping method from a list passed in the starting intent and returns the
 * choice. The caller supplies the serializable list under SHIPPING_METHOD_INFOS and an order index
 * that is echoed back unchanged. Clicking an item finishes with RESULT_OK carrying that method and
 * the index. The adapter checks the radio button only on the row at mCheckedIndex, which the
 * selection listener updates as focus moves; on TV the first default method starts selected.
 */
package com.obratix.googletv.activities.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.entity.checkout.UIShippingMethodInfo;

import java.io.Serializable;
import java.util.List;

public class ShippingMethodActivity extends Activity {
	public static final String SHIPPING_METHOD_INFOS ="SHIPPING_METHOD_INFOS";
	public static final String SHIPPING_METHOD_SELECTED_INFO ="SHIPPING_METHOD_SELECTED_INFO";
	/**
	 * Read with a default of -1, so a caller that omits it gets -1 back.
	 */
	public static final String SHIPPING_ORDER_INDEX ="SHIPPING_ORDER_INDEX";
	
	private ListView mShippingMethodListView;
	private List<UIShippingMethodInfo> mShippingMethodInfos;
	private ShippingMethodAdapter mAdapter;
	/**
	 * Starts at 0, so the first row shows as checked before any selection event arrives.
	 */
	private int mCheckedIndex;
	private int mOrderIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_method);
		
		mShippingMethodListView = (ListView) findViewById(R.id.shipping_method_listview);
		mShippingMethodInfos = (List<UIShippingMethodInfo>)getIntent().getSerializableExtra(SHIPPING_METHOD_INFOS);
		mOrderIndex = getIntent().getIntExtra(SHIPPING_ORDER_INDEX, -1);
		// Without a list no adapter or listeners are set and the screen stays empty; back then
		// returns without a result intent.
		if(mShippingMethodInfos!=null){
			mAdapter = new ShippingMethodAdapter(mShippingMethodInfos);
			mShippingMethodListView.setAdapter(mAdapter);
			mShippingMethodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent();
					intent.putExtra(SHIPPING_METHOD_SELECTED_INFO,(Serializable)mShippingMethodInfos.get(position));
					intent.putExtra(SHIPPING_ORDER_INDEX,mOrderIndex);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			// Focus selection, not click, moves the check mark; notifyDataSetChanged redraws every
			// visible row against the new mCheckedIndex.
			mShippingMethodListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {				
					mCheckedIndex = position;
					mAdapter.notifyDataSetChanged();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {				
				}
			});
			// Only the first default wins: with defaults at positions 1 and 3, the selection lands
			// on 1 and the selection listener checks that row.
			if(NeweggGTVApp.isRunOnTV()){
				for(int i=0;i<mShippingMethodInfos.size();i++){
					if(mShippingMethodInfos.get(i).getIsDefault()){
						mShippingMethodListView.requestFocusFromTouch();
						mShippingMethodListView.setSelection(i);
						break;
					}
				}				
			}
		}
	}
	
	private static class ViewHolder {
		public RadioButton shippingMethodTitleRadioButton;
		public TextView shippingMethodFeeTextView;
	}
	
	private class ShippingMethodAdapter extends BaseAdapter{
		private List<UIShippingMethodInfo> mInfos;
		
		public ShippingMethodAdapter(List<UIShippingMethodInfo> infos){
			mInfos = infos;
		}
		@Override
		public int getCount() {
			return mInfos.size();
		}
		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled row is reused only if it already carries a ViewHolder tag; otherwise a
			// new one is inflated and tagged.
			if(convertView == null || convertView.getTag()== null){
				viewHolder = new ViewHolder();
				convertView = (View)getLayoutInflater().inflate(R.layout.shipping_method_item_cell,parent, false);
				viewHolder.shippingMethodTitleRadioButton = (RadioButton)convertView.findViewById(R.id.shipping_method_item_radiobutton);
				viewHolder.shippingMethodFeeTextView = (TextView)convertView.findViewById(R.id.shipping_method_item_fee);
				convertView.setTag(viewHolder);
			}else viewHolder = (ViewHolder)convertView.getTag();
			if(mCheckedIndex == position) viewHolder.shippingMethodTitleRadioButton.setChecked(true);
			else viewHolder.shippingMethodTitleRadioButton.setChecked(false);
			// The radio button is not clickable, so taps reach the list's item-click handler
			// instead of toggling it.
			viewHolder.shippingMethodTitleRadioButton.setClickable(false);
			viewHolder.shippingMethodTitleRadioButton.setText(mInfos.get(position).getName());
			viewHolder.shippingMethodFeeTextView.setText(mInfos.get(position).getShippingChargeInfo());
			return convertView;
		}
	}
}

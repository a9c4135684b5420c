/*
 * Shows a product title and one of two fixed HTML texts, combo tips or return policy, chosen by an
 * int passed in the fragment's arguments.
 */
package com.obratix.googletv.activities.product;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;

public class ProductComboTipsAndReturnPolicyFragment extends BetterFragment{
	
	public static final int TIPS_KEY = 0;
	public static final int RETURN_POLICY_KEY = 1;
	public static final String TIPS_RETURN_POLICY_KEY = "tips or returnpolicy"; 
	
	private int mType;
	
	private String mProductTitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getArguments();
		// Arguments must be set before onCreate. A missing type key reads as 0, which selects the
		// tips text.
		mType = b.getInt(TIPS_RETURN_POLICY_KEY);
		// The title is read under a literal key, so callers must use exactly "product title key".
		mProductTitle = b.getString("product title key");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.product_combo_tips_return_policy, null);
		TextView tvTitle = (TextView)v.findViewById(R.id.combo_tips_return_policy_title);
		TextView tvContent = (TextView)v.findViewById(R.id.combo_tips_return_policy);
		// A null title leaves the layout's own title text.
		if(mProductTitle != null){
			tvTitle.setText(mProductTitle);
		}
		// Any type other than the two constants leaves the content view as the layout defines it.
		switch(mType){
		case TIPS_KEY:
			tvContent.setText(Html.fromHtml(getString(R.string.combo_product_tips)));
			break;
		case RETURN_POLICY_KEY:
			tvContent.setText(Html.fromHtml(getString(R.string.combo_product_return_policy)));
			break;
		}	
		return v;
	}

}

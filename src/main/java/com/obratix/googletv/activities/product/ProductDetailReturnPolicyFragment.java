/*
 * Shows a product's return policy as plain text under the product title, fetched by the return
 * policy id from the fragment arguments. The fetch runs through a CBContentResolver, which a
 * ContentStateObserver ties to the content, loading and error views. The resolver is marked
 * visible or not as the fragment resumes and pauses. The received HTML string is saved in the
 * instance state, so a recreated fragment shows it without querying again; a null result shows the
 * empty view instead.
 */
package com.obratix.googletv.activities.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.product.ProductReturnPolicy;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class ProductDetailReturnPolicyFragment extends BetterFragment {
	public final static String RETURN_POLICY_KEY = "return policy key";
	private final static String KEY_RETURN_POLICY_CONTENT = "KEY_RETURN_POLICY_CONTENT";
	
	private TextView mReturnPolicyTitle;
	private TextView mReturnPolicyWebView;
	private TextView mReturnPolicyEmptyTextView;
	private View mDIviderView;
	private String mReturnPolicyId;
	private String mProductTitle;
	/**
	 * Policy HTML as received; null until a load delivers it.
	 */
	private String mProductReturnPolicyString;
	/**
	 * Not saved in the instance state, so it only lasts while this instance is kept, such as when
	 * only its view is rebuilt.
	 */
	private boolean mDataLoaded;
	private CBContentResolver<ProductReturnPolicy> mResolver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		
		mReturnPolicyId = bundle.getString(RETURN_POLICY_KEY);
		mProductTitle = bundle.getString("product title key");
		
		if (savedInstanceState != null) {
			mProductReturnPolicyString = savedInstanceState.getString(KEY_RETURN_POLICY_CONTENT);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (mResolver != null) {
			mResolver.setVisible(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (mResolver != null) {
			mResolver.setVisible(false);
		}
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves null when nothing has loaded yet, so onCreate leaves the string null and the next
		// onActivityCreated queries again.
		outState.putString(KEY_RETURN_POLICY_CONTENT, mProductReturnPolicyString);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent drops the root's XML layout params, so match_parent is set
		// explicitly below.
		View view = inflater.inflate(R.layout.product_detail_returnpolicy, null);
		mReturnPolicyTitle = (TextView)view.findViewById(R.id.product_detail_return_policy_title);
		mReturnPolicyWebView = (TextView)view.findViewById(R.id.product_detail_return_policy_textView);
		mReturnPolicyEmptyTextView = (TextView)view.findViewById(R.id.product_detail_return_policy_empty);
		mDIviderView = (View)view.findViewById(R.id.product_detail_return_policy_divider);
		
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Cached HTML is shown, and a finished load with no HTML shows the empty view; only
		// otherwise is a query started.
		if (mProductReturnPolicyString != null) {
			showReturnPolicy(mProductReturnPolicyString);
		} else if (mDataLoaded && mProductReturnPolicyString == null) {
			showEmptyView();
		} else {
			setReturnPolicy();
		}
	}
	
	private void setReturnPolicy() {
		mResolver = new CBContentResolver<ProductReturnPolicy>() {

			@Override
			public ProductReturnPolicy query() throws JsonParseException,
					IOException, ServiceException, BizException {
				return new ProductService().getProductReturnPolicy(mReturnPolicyId);
			}
			
			@Override
			public void onLoaded(ProductReturnPolicy result) {
				// A null result and a detached fragment both lead to the empty view, and in either
				// case the load counts as done.
				if (result != null && isAdded())
				{
					String htmlStr = result.getReturnPolicyHtmlContent();
					mProductReturnPolicyString = htmlStr;
					showReturnPolicy(htmlStr);
				}
				else {
					showEmptyView();
				}
				mDataLoaded = true;
			}
		};
		
		ContentStateObserver observer = new ContentStateObserver();
		// The state views are looked up in the activity's content view, reached through the parent
		// fragment.
		observer.setView(getParentFragment().getActivity().getWindow().getDecorView().findViewById(android.R.id.content), R.id.product_detail_return_policy_layout, R.id.loading, R.id.error);
		observer.setResolver(mResolver);
		// Made visible before the query starts; the first onResume, which runs after
		// onActivityCreated, sets it again.
		mResolver.setVisible(true);
		mResolver.startQuery();
	}
	
	// Turns the policy HTML into plain text for the TextView.
	private void showReturnPolicy(String htmlStr) {
		mReturnPolicyTitle.setText(mProductTitle);
		
		// Keeps the text from "<body>" up to "</body>"; the opening tag itself is removed later by
		// the tag strip.
		if (htmlStr.contains("<body>") && htmlStr.contains("</body>")) {
			htmlStr = htmlStr.substring(htmlStr.indexOf("<body>"), htmlStr.indexOf("</body>"));
		}
		
		// Only all-lower or all-upper tags without attributes are mapped; "<li class=x>" or "<Li>"
		// is simply stripped as a tag.
		if (htmlStr.contains("<LI>") || htmlStr.contains("<li>")) {
			htmlStr = htmlStr.replace("<LI>", "●\t").replace("<li>", "●\t");
		}
		
		if (htmlStr.contains("<p>") || htmlStr.contains("<P>")) {
			htmlStr = htmlStr.replace("<p>", "\n\t\t").replace("<P>", "\n\t\t");
		}
		
		if (htmlStr.contains("</p>") || htmlStr.contains("</P>")) {
			htmlStr = htmlStr.replace("</p>", "\n").replace("</P>", "\n");
		}
		
		// Removes every remaining tag. Example: "<body><p>Returns<li>30 days</p></body>" ends as
		// "\n\t\tReturns●\t30 days\n".
		htmlStr = htmlStr.replaceAll("\\<[^>]*>","");
		// Only &nbsp; and &amp; are decoded. &amp; goes last, so "&amp;nbsp;" becomes "&nbsp;",
		// not a space.
		htmlStr = htmlStr.replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
		mReturnPolicyWebView.setText(htmlStr);
		mReturnPolicyWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}
	
	/**
	 * Leaves only the empty-state message visible.
	 */
	private void showEmptyView() {
		mReturnPolicyEmptyTextView.setVisibility(View.VISIBLE);
		mReturnPolicyTitle.setVisibility(View.GONE);
		mDIviderView.setVisibility(View.GONE);
		mReturnPolicyWebView.setVisibility(View.GONE);
	}
}

package com.obratix.googletv.activities.purchased;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.purchased.PurchasedRequestData;
import com.obratix.googletv.util.IntentUtil;

/**
 * Root of the Purchased menu entry. It shows the logged-in customer's purchased items in a child
 * PurchasedListFragment. With no user and no saved state, the fragment hides itself and starts
 * LoginActivity, as the wish list does.
 */
public class PurchasedFragment extends BetterFragment {

	public static final String TAG = "PurchasedFragment";

	private static final int REQUEST_CODE_LOGIN = 1;

	private View mContentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.purchased_main, container, false);
		CustomerInfo customerInfo = AuthManager.getInstance().getLoginUserInfo();
		// Only a fresh start redirects, so recreating the fragment does not open a second login
		// screen.
		if (customerInfo == null && savedInstanceState == null) {
			mContentView.setVisibility(View.GONE);
			IntentUtil.redirectToSubActivity(this, getActivity(), LoginActivity.class, REQUEST_CODE_LOGIN);
		}
		return mContentView;
	}

	/**
	 * The list is put in place here rather than in onActivityResult, because the child fragment
	 * manager only accepts transactions again once the fragment is started. While login is still
	 * pending there is no user and nothing is shown.
	 */
	@Override
	public void onResume() {
		super.onResume();
		CustomerInfo customerInfo = AuthManager.getInstance().getLoginUserInfo();
		if (customerInfo != null) {
			showPurchasedList(customerInfo);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If login does not succeed, this fragment is popped instead of being left hidden and
		// empty.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (resultCode == Activity.RESULT_OK) {
				mContentView.setVisibility(View.VISIBLE);
			} else {
				getFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * A list already shown for the same customer number is kept, with its pages and position. A
	 * different login always gets a new list.
	 */
	private void showPurchasedList(CustomerInfo customerInfo) {
		FragmentManager manager = getChildFragmentManager();
		Fragment current = manager.findFragmentByTag(PurchasedListFragment.TAG);
		if (current != null && current.getArguments() != null) {
			PurchasedRequestData shown = (PurchasedRequestData) current.getArguments().getSerializable(
					PurchasedListFragment.PARAMS_PURCHASED_REQUEST_DATA);
			if (shown != null && shown.getCustomerNumber() == customerInfo.getCustomerNumber()) {
				return;
			}
		}

		// All of the customer's purchases; the list fragment sets the page index for each query.
		PurchasedRequestData requestData = new PurchasedRequestData();
		requestData.setLoginName(customerInfo.getLoginName());
		requestData.setCustomerNumber(customerInfo.getCustomerNumber());
		requestData.setShowAll(true);

		Bundle bundle = new Bundle();
		bundle.putSerializable(PurchasedListFragment.PARAMS_PURCHASED_REQUEST_DATA, requestData);
		PurchasedListFragment fragment = new PurchasedListFragment();
		fragment.setArguments(bundle);
		manager.beginTransaction()
				.replace(R.id.purchased_list_container, fragment, PurchasedListFragment.TAG).commit();
	}
}

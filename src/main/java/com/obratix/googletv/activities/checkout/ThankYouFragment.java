/*
 * Shows the order confirmation after checkout. onCreateView inflates the layout and, when a
 * session id argument is present, builds a resolver whose query asks CheckOutService for the
 * thank-you info. onActivityCreated either fills the views from saved state or starts that query
 * through a ContentStateObserver given the container, loading and error view ids. When the query
 * returns, onLoaded keeps the result for saving and calls fillData, which writes the greeting, the
 * joined order numbers and the submit time, and wires the continue button to unwind the back
 * stack.
 */
package com.obratix.googletv.activities.checkout;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.checkout.UIOrderInfo;
import com.obratix.googletv.entity.checkout.UIThankyouInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.CheckOutService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.util.List;

/**
 * The Fragment of product thankyou view
 */
public class ThankYouFragment extends BetterFragment {
	public static final String TAG = "THANK_YOU";
	/**
	 * Bundle key under which mThankyouInfo is saved in onSaveInstanceState and read back in
	 * onActivityCreated.
	 */
	private static final String SAVED_DATA_THANK_YOU_INFO = "SAVED_DATA_THANK_YOU_INFO";

	public static final String PARAMS_SESSION_ID = "PARAMS_SESSION_ID";
	private String mSessionID;
	private CBContentResolver<UIThankyouInfo> mResolver;
	private UIThankyouInfo mThankyouInfo;
	private ContentStateObserver mObserver;

	private Button mContinueShoppingButton;

	private TextView mThankYouToastTextView;

	private TextView mOrderNumberTextView;

	private TextView mOrderSubmitTimeTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = findView(inflater, container);

		// Without arguments or with an empty session id, no resolver is built and
		// onActivityCreated has nothing to start, so the views keep their layout defaults.
		if (getArguments() != null) {
			mSessionID = getArguments().getString(PARAMS_SESSION_ID);
		}

		if (!StringUtil.isEmpty(mSessionID)) {
			getData();
		}

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mThankyouInfo != null) {
			outState.putSerializable(SAVED_DATA_THANK_YOU_INFO, mThankyouInfo);
		}
	}

	/**
	 * Only builds the resolver; the query itself is started later in onActivityCreated, after the
	 * observer is attached to the view.
	 */
	private void getData() {
		mResolver = new CBContentResolver<UIThankyouInfo>() {
			@Override
			public UIThankyouInfo query() throws IOException, ServiceException, BizException, Exception {
				CheckOutService service = new CheckOutService();
				return service.thankyou(mSessionID);
			}

			@Override
			public void onLoaded(UIThankyouInfo result) {
				super.onLoaded(result);
				if (result != null) {
					mThankyouInfo = result;
					fillData(result);
				}
			}

		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Info saved before recreation takes priority, so a restored screen is filled directly and
		// the service is not asked again.
		if (savedInstanceState != null) {
			mThankyouInfo = (UIThankyouInfo) savedInstanceState.getSerializable(SAVED_DATA_THANK_YOU_INFO);
		}

		if (mThankyouInfo != null) {
			fillData(mThankyouInfo);
		} else if (mResolver != null) {

			mObserver = new ContentStateObserver();
			mObserver.setView(getView(), R.id.thankyou_container, R.id.loading, R.id.error);
			mObserver.setResolver(mResolver);
			mResolver.setVisible(true);
			mResolver.startQuery();
		}
	}

	/**
	 * Needs findView to have run first, and expects AuthManager to return a logged-in user,
	 * because the greeting reads its login name.
	 */
	protected void fillData(UIThankyouInfo result) {
		mThankYouToastTextView.setText(getString(R.string.checkout_thankyou_toast, AuthManager.getInstance()
				.getLoginUserInfo().getLoginName()));

		final List<UIOrderInfo> orders = result.getOrderInfoList();
		StringBuilder allSONumber = new StringBuilder("");
		// Joins every order number with commas and no trailing comma, so orders numbered 101 and
		// 102 give "101,102"; a null or empty list gives an empty string and leaves the
		// order-number text unchanged.
		for (int i = 0; orders != null && i < orders.size(); i++) {
			if (i == orders.size() - 1) {
				allSONumber.append(orders.get(i).getSONumber());
			} else {
				allSONumber.append(orders.get(i).getSONumber() + ",");
			}
		}

		if (!StringUtil.isEmpty(allSONumber.toString())) {
			mOrderNumberTextView.setText(getString(R.string.checkout_order_number) + allSONumber.toString().trim());
		}

		mOrderSubmitTimeTextView.setText(getString(R.string.checkout_submitted) + result.getSubmittedDate());

		mContinueShoppingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops the first back-stack entry and everything above it, returning to the screen
				// shown before any transaction was added; with an empty stack the click does
				// nothing.
				if (getFragmentManager().getBackStackEntryCount() > 0
						&& getFragmentManager().getBackStackEntryAt(0) != null) {
					getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(0).getId(),
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		});
		// Focus is requested in a posted runnable so it happens after the view is laid out.
		mContinueShoppingButton.post(new Runnable() {
			@Override
			public void run() {
				mContinueShoppingButton.requestFocus();
			}
		});

	}

	private View findView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.thankyou, container, false);
		mThankYouToastTextView = (TextView) view.findViewById(R.id.thankyou_info_textview);
		mOrderNumberTextView = (TextView) view.findViewById(R.id.thankyou_order_number_textview);
		mOrderSubmitTimeTextView = (TextView) view.findViewById(R.id.thankyou_order_submit_time);
		mContinueShoppingButton = (Button) view.findViewById(R.id.thankyou_continue_shopping_button);
		return view;
	}

	@Override
	public void onResume() {
		// The resolver is told it is visible only while the fragment is resumed, and onPause
		// clears the flag again.
		if (mResolver != null) {
			mResolver.setVisible(true);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mResolver != null) {
			mResolver.setVisible(false);
		}
		super.onPause();
	}
}

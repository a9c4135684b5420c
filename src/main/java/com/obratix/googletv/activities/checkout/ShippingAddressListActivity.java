/*
 * Shows the logged-in customer's shipping addresses as a vertical list of inflated rows and lets
 * the user pick, add, edit or delete one. The list comes from a CBContentResolver query against
 * CheckOutService, watched by a ContentStateObserver that switches between the container, loading
 * and error views. The list is kept in m_addressList so it survives recreation through the
 * saved-state bundle. Tapping a row makes it the default shipping address in a background task
 * and, on success, finishes with RESULT_OK carrying that address; add and edit open
 * ShippingAddressAddActivity and reload on RESULT_OK. Successful changes set m_IsEdit, which is
 * handed back when the user presses back.
 */
package com.obratix.googletv.activities.checkout;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.checkout.UIAddressInfo;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.webservice.CheckOutService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class ShippingAddressListActivity extends BetterActivity {

	private ProgressDialog mProgressDialog;
	/**
	 * One request code serves both add and edit launches, so onActivityResult cannot tell them
	 * apart; either one reloads the whole list on RESULT_OK.
	 */
	private int ADD_SHIPPING_ADDRESS_REQUEST = 1;

	public static final String Extra_SELECTED_ADDRESS = "SELECTED_ADDRESS";
	public static final String Extra_RESULT_IS_EDIT = "IS_EDIT";

	/**
	 * Bundle key under which the fetched address list is stored across recreation.
	 */
	private static final String m_SaveState_AddressListKey = "SaveSate_AddressListKey";

	private CBContentResolver<List<UIAddressInfo>> mResolver;
	private ContentStateObserver mObserver;
	
	/**
	 * Becomes true once an address was added, edited or deleted; it is reported to the caller only
	 * through Extra_RESULT_IS_EDIT on back press.
	 */
	private Boolean m_IsEdit = false;
	
	private CustomerInfo m_loginUser;
	
	private List<UIAddressInfo> m_addressList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address_list);
		mProgressDialog = null;
		m_loginUser = AuthManager.getInstance().getLoginUserInfo();
		
		// A restored list skips the network query and rows are rebuilt directly; mResolver then
		// stays null, which is why onPause and onResume check it.
		if(savedInstanceState != null && savedInstanceState.containsKey(m_SaveState_AddressListKey))
		{
			// Unchecked cast that relies on onSaveInstanceState having stored the same List as a
			// Serializable.
			m_addressList = (List<UIAddressInfo>) savedInstanceState.getSerializable(m_SaveState_AddressListKey);
			BuildAddressList(m_addressList);
		}
		else{
			loadData(m_loginUser);
		}

		Button addButton = (Button) findViewById(R.id.button_Add);
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ShippingAddressListActivity.this,
						ShippingAddressAddActivity.class);
				intent.putExtra("Action", "Action_AddShippingAddress");
				startActivityForResult(intent, ADD_SHIPPING_ADDRESS_REQUEST);
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Nothing is saved if the query had not finished yet, so the key is absent and onCreate
		// fetches again.
		if(m_addressList != null)
			savedInstanceState.putSerializable(m_SaveState_AddressListKey, (Serializable)m_addressList);
	}
	
	/**
	 * Back always yields RESULT_CANCELED, but the extra still tells the caller whether the address
	 * set changed so it can refresh.
	 */
	public void onBackPressed(){
		Intent intent = new Intent();
		intent.putExtra(Extra_RESULT_IS_EDIT, m_IsEdit);
		this.setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}
	
	@Override
	public void onPause() {
		// mResolver is null until loadData has run, for example after a restore from the bundle.
		if (mResolver != null) {
			mResolver.setVisible(false);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mResolver != null) {
			mResolver.setVisible(true);
		}
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK from add or edit marks the list as changed and re-queries; a cancel only puts
		// TV focus back on the first row.
		if (requestCode == ADD_SHIPPING_ADDRESS_REQUEST) {
			if (resultCode == RESULT_OK) {
				m_IsEdit = true;
				loadData(m_loginUser);
			}else if(resultCode == RESULT_CANCELED){
				if(NeweggGTVApp.isRunOnTV()){
					// On TV, the first row's content layout gets focus after returning unchanged,
					// so a row is focused again.
					LinearLayout addressContainer = (LinearLayout) findViewById(R.id.layout_Address_List);
					if(addressContainer.getChildCount()>0){
						addressContainer.getChildAt(0)
						.findViewById(R.id.shipping_address_list_item_ContentLayout)
						.requestFocusFromTouch();
					}
				}
			}
		}
	}

	/**
	 * Each call builds a fresh resolver and observer, replacing any earlier ones; the observer is
	 * bound to the content root and the three view ids before the query starts.
	 */
	private void loadData(final CustomerInfo loginUserInfo) {

		mResolver = new CBContentResolver<List<UIAddressInfo>>() {
			@Override
			public List<UIAddressInfo> query() throws IOException,
					ServiceException, BizException, Exception {
				int customerNumber = loginUserInfo.getCustomerNumber();
				// A BizException is swallowed and null is returned, so onLoaded gets null and
				// BuildAddressList leaves the container empty; other exceptions propagate out of
				// query to the resolver.
				try{
					return new CheckOutService()
							.getShippingAddressList(customerNumber);
				}catch(BizException e){
				}
				return null;
			}

			@Override
			public void onLoaded(List<UIAddressInfo> result) {
				super.onLoaded(result);
				// Kept in the field so onSaveInstanceState can persist the latest result.
				m_addressList = result;
				BuildAddressList(result);
			}

		};

		mObserver = new ContentStateObserver();
		mObserver.setView(
				getWindow().getDecorView().findViewById(android.R.id.content),
				R.id.view_container, R.id.view_loading, R.id.view_error);
	
		mObserver.setResolver(mResolver);
		mResolver.setVisible(true);
		mResolver.startQuery();

	}

	/**
	 * Clears the container and inflates one row per address. The edit button, delete button and
	 * content layout each carry the row's UIAddressInfo as their tag, so listeners read the
	 * address from the clicked view. A null list leaves the container empty; a null element leaves
	 * the texts unset but is still tagged.
	 */
	void BuildAddressList(List<UIAddressInfo> addressList) {

		LinearLayout addressContainer = (LinearLayout) findViewById(R.id.layout_Address_List);
		addressContainer.removeAllViews();
		if (addressList != null) {
			for (int i = 0; i < addressList.size(); i++) {

				FrameLayout itemLayout = (FrameLayout) getLayoutInflater()
						.inflate(R.layout.shipping_address_list_item_cell,
								addressContainer, false);

				TextView contactWithTextView = (TextView) itemLayout
						.findViewById(R.id.shipping_address_list_item_ContactWith);
				TextView addressTextView = (TextView) itemLayout
						.findViewById(R.id.shipping_address_list_item_Address);
				TextView detailView = (TextView) itemLayout
						.findViewById(R.id.shipping_address_list_item_Detail);
				TextView isDefaultView = (TextView) itemLayout
						.findViewById(R.id.shipping_address_list_item_isDefault);

				LinearLayout contentLayout = (LinearLayout) itemLayout
						.findViewById(R.id.shipping_address_list_item_ContentLayout);
				Button editButton = (Button) itemLayout
						.findViewById(R.id.shipping_address_list_item_button_Edit);
				Button deleteButton = (Button) itemLayout
						.findViewById(R.id.shipping_address_list_item_button_delete);
				
				UIAddressInfo addressInfo = addressList.get(i);
				if (addressInfo != null) {
					contactWithTextView.setText(addressInfo
							.getContactWith());
					addressTextView.setText(addressInfo
							.getAddress());
					detailView.setText(addressInfo.getAddressDetail());
					if(addressInfo.getIsDefault())
					{
						isDefaultView.setVisibility(View.VISIBLE);
					}
					else{
						isDefaultView.setVisibility(View.GONE);
					}
				}
				editButton.setTag(addressInfo);
				deleteButton.setTag(addressInfo);
				
				contentLayout.setTag(addressInfo);
				// The last address cannot be deleted: with one address the delete button is GONE,
				// with two or more every row shows it.
				if(addressList.size() > 1)
					deleteButton.setVisibility(View.VISIBLE);
				else
					deleteButton.setVisibility(View.GONE);
				
				// The row's radio button mirrors focus, so moving focus to another row unchecks
				// the previous one.
				contentLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						RadioButton rb = (RadioButton) v.findViewById(R.id.shipping_address_list_item_isSelected);
						rb.setChecked(hasFocus);						
					}
				});
				
				contentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						final UIAddressInfo addressInfo = (UIAddressInfo) arg0
								.getTag();

						// when click this address , set default
						AsyncTask<UIAddressInfo, Void, Boolean> task = new AsyncTask<UIAddressInfo, Void, Boolean>() {
							String mErrorMessage = null;

							@Override
							protected void onPreExecute() {

								// Shares the mProgressDialog field with the delete task, so
								// onDestroy can dismiss whichever dialog was shown last.
								mProgressDialog = new ProgressDialog(
										ShippingAddressListActivity.this,
										ProgressDialog.STYLE_SPINNER);
								mProgressDialog
										.setCanceledOnTouchOutside(false);
								mProgressDialog.setMessage("Loading...");
								mProgressDialog.show();
							}

							@Override
							protected Boolean doInBackground(
									UIAddressInfo... params) {
								try {
									return new CheckOutService()
											.setDefaultShippingAddress(
													m_loginUser
															.getCustomerNumber(),
													params[0].getId());

								} catch (Exception e) {
									mErrorMessage = ExceptionUtil
											.getErrorDescription(e);
								}
								// Reached only after an exception; if the service itself returns
								// false, mErrorMessage stays null, no toast appears and the screen
								// stays open.
								return false;
							}

							@Override
							protected void onPostExecute(Boolean result) {

								if (mProgressDialog != null) {
									mProgressDialog.dismiss();
								}

								// Checks the Boolean for null before unboxing it.
								if (result != null && result) {
									Intent resultIntent = new Intent();
									resultIntent.putExtra(Extra_SELECTED_ADDRESS,addressInfo);
									setResult(RESULT_OK, resultIntent);
									ShippingAddressListActivity.this.finish();
								} else if (mErrorMessage != null) {
									Toast.makeText(
											ShippingAddressListActivity.this,
											mErrorMessage, Toast.LENGTH_LONG)
											.show();
								}
							}

						};
						AsyncTaskUtil.execute(task, addressInfo);
					}
				});
				
				deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						final UIAddressInfo addressInfo = (UIAddressInfo) arg0
								.getTag();
						// Deletion runs only from the Yes button; No just closes the dialog.
						AlertDialog alertDialog = new AlertDialog.Builder(
								ShippingAddressListActivity.this)
								.setPositiveButton("Yes",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												deleteAddress(addressInfo);
											}
										})
								.setNegativeButton("No",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create();
						alertDialog.setTitle(R.string.message_confirm_delete);
						alertDialog.show();
					}
				});

				editButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						UIAddressInfo addressInfo = (UIAddressInfo) arg0
								.getTag();
						Intent intent = new Intent(
								ShippingAddressListActivity.this,
								ShippingAddressAddActivity.class);
						// The "Action" extra tells the add screen to edit rather than create, and
						// the address goes along under "AddressData".
						intent.putExtra("Action", "Action_EditShippingAddress");
						intent.putExtra("AddressData", addressInfo);
						startActivityForResult(intent,
								ADD_SHIPPING_ADDRESS_REQUEST);
					}
				});
				addressContainer.addView(itemLayout);
			}
			// After a rebuild on TV, focus goes to the first row so the focus listener checks its
			// radio button.
			if(NeweggGTVApp.isRunOnTV() && addressContainer.getChildCount() > 0){
				addressContainer.getChildAt(0)
				.findViewById(R.id.shipping_address_list_item_ContentLayout)
				.requestFocusFromTouch();
			}
		}

	}

	/**
	 * Deletes in the background; on success it marks the list as changed and re-queries the full
	 * list through loadData instead of removing the row locally.
	 */
	private void deleteAddress(final UIAddressInfo addressInfo) {
		AsyncTask<UIAddressInfo, Void, Boolean> task = new AsyncTask<UIAddressInfo, Void, Boolean>() {
			String mErrorMessage = null;

			@Override
			protected void onPreExecute() {

				mProgressDialog = new ProgressDialog(
						ShippingAddressListActivity.this,
						ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setMessage(getResources().getString(
						R.string.message_deleting));
				mProgressDialog.show();
			}

			@Override
			protected Boolean doInBackground(UIAddressInfo... params) {
				try {
					return new CheckOutService()
							.deleteShippingAddress(m_loginUser
									.getCustomerNumber(), params[0]);

				} catch (Exception e) {
					mErrorMessage = ExceptionUtil
							.getErrorDescription(e);
				}
				// An exception leaves mErrorMessage set for a toast; a plain false from the
				// service shows nothing.
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}

				if (result != null && result) {
					m_IsEdit = true;
					loadData(m_loginUser);
				} else if (mErrorMessage != null) {
					Toast.makeText(ShippingAddressListActivity.this,
							mErrorMessage, Toast.LENGTH_LONG).show();
				}
			}

		};
		AsyncTaskUtil.execute(task, addressInfo);
	}

	/**
	 * Dismisses any dialog a pending task still shows and clears the field, so a later
	 * onPostExecute skips its dismiss.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}

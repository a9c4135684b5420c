/*
 * Lets a signed-in customer add or edit a shipping address, or add or edit a billing address,
 * through one form, choosing which by the action string in the starting Intent. onCreate binds the
 * views, loads the state list from a bundled JSON asset and fills the form from any address passed
 * in. Save validates the form into a new address object and posts it to the checkout web service
 * on a background task. A successful save returns that object to the caller as the activity result
 * and finishes, while a failure only shows the error. m_Action and m_EditAddressInfo, set once in
 * onCreate, steer the title, the save call and Reset.
 */
package com.obratix.googletv.activities.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.checkout.StateInfo;
import com.obratix.googletv.entity.checkout.UIAddressInfo;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.CheckOutService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class ShippingAddressAddActivity extends BetterActivity implements
		View.OnFocusChangeListener {
	/** add shipping address action<br> */
	public static final String Action_AddShippingAddress = "Action_AddShippingAddress";
	/** edit shipping address action<br> */
	public static final String Action_EditShippingAddress = "Action_EditShippingAddress";
	/** add or edit billing address action<br> */
	public static final String Action_AddOrEditBillingAddress = "Action_AddOrEditBillingAddress";

	/** extra data address info in Intent<br> */
	public static final String Intent_Extra_AddressData = "AddressData";
	/** extra data action in Intent<br> */
	public static final String Intent_Extra_Action = "Action";
	/** result extra address data<br> */
	public static final String Extra_Result_AddressData = "Result_AddressData";

	/**
	 * Read once in onCreate; its customer number picks the account the save goes to, and its login
	 * name is stamped on each built address.
	 */
	private CustomerInfo loginUser = null;
	private Button btnReset;
	private Button btnSave;
	private TextView textViewTitle;
	private TextView textViewTip;

	private EditText editTextFirstName;
	private EditText editTextMiddleName;
	private EditText editTextLastName;
	private EditText editTextAddress1;
	private EditText editTextAddress2;
	private EditText editTextPhone1;
	private EditText editTextPhone2;
	private EditText editTextPhone3;
	private EditText editTextPhoneExt;
	private EditText editTextCity;
	private EditText editTextZipCode;
	private CheckBox checkBoxAlsoBilling;
	private CheckBox checkBoxSetDefault;
	private Spinner spinnerState;
	
	/**
	 * Parsed from the state.json asset, it backs the state spinner, so spinner positions match
	 * list indexes.
	 */
	private ArrayList<StateInfo> stateList;
	/**
	 * Created in onPreExecute and cleared in onDestroy, so the other code checks it for null
	 * before dismissing.
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * Null when adding; when editing, it keeps the original record for Reset and for the fields
	 * the form does not show.
	 */
	public UIAddressInfo m_EditAddressInfo;
	public String m_Action;

	/**
	 * The views must all be bound before SetAddressInfo runs, and the state adapter must be set
	 * first too, because SetAddressInfo finds the saved state by scanning the spinner's adapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address_add);

		textViewTip = (TextView) findViewById(R.id.textView_tip);
		textViewTitle = (TextView) findViewById(R.id.textView_title);

		editTextFirstName = ((EditText) findViewById(R.id.editText_firstName));
		editTextMiddleName = ((EditText) findViewById(R.id.editText_middleName));
		editTextLastName = ((EditText) findViewById(R.id.editText_LastName));
		editTextAddress1 = ((EditText) findViewById(R.id.editText_address1));
		editTextAddress2 = ((EditText) findViewById(R.id.editText_address2));
		editTextCity = (EditText) findViewById(R.id.editText_city);
		spinnerState = ((Spinner) findViewById(R.id.spinner_state));
		editTextZipCode = ((EditText) findViewById(R.id.editText_zipCode));
		editTextPhone1 = ((EditText) findViewById(R.id.editText_phone1));
		editTextPhone2 = ((EditText) findViewById(R.id.editText_phone2));
		editTextPhone3 = ((EditText) findViewById(R.id.editText_phone3));
		editTextPhoneExt = ((EditText) findViewById(R.id.editText_phoneExt));

		checkBoxAlsoBilling = ((CheckBox) findViewById(R.id.checkBox_alsoBillingAddress));
		checkBoxSetDefault = ((CheckBox) findViewById(R.id.checkBox_setDefaultAddress));

		btnSave = (Button) findViewById(R.id.button_ShipppingAddress_Save);
		btnReset = (Button) findViewById(R.id.button_ShipppingAddress_Reset);

		editTextFirstName.setOnFocusChangeListener(this);
		editTextMiddleName.setOnFocusChangeListener(this);
		editTextLastName.setOnFocusChangeListener(this);
		editTextAddress1.setOnFocusChangeListener(this);
		editTextAddress2.setOnFocusChangeListener(this);
		editTextCity.setOnFocusChangeListener(this);
		editTextZipCode.setOnFocusChangeListener(this);
		editTextPhone1.setOnFocusChangeListener(this);
		editTextPhone2.setOnFocusChangeListener(this);
		editTextPhone3.setOnFocusChangeListener(this);
		editTextPhoneExt.setOnFocusChangeListener(this);

		this.btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShippingAddressAddActivity.this.Reset();
			}
		});

		this.btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShippingAddressAddActivity.this.Save();
			}
		});
		// Also set again in SetAddressInfo, so focus starts on the first name in both the add and
		// edit cases.
		editTextFirstName.requestFocus();

		loginUser = AuthManager.getInstance().getLoginUserInfo();

		InitState();

		// The action extra is read without a null check, and the title chooser below calls a
		// method on it.
		Intent i = getIntent();
		m_Action = i.getStringExtra(Intent_Extra_Action);
		Serializable data = i.getSerializableExtra(Intent_Extra_AddressData);

		// With no address extra the form stays blank and m_EditAddressInfo stays null, which the
		// billing branch uses to pick the add title over the edit title.
		if (data != null) {
			m_EditAddressInfo = (UIAddressInfo) data;
			SetAddressInfo(m_EditAddressInfo);
		}

		if (m_Action.equalsIgnoreCase(Action_AddShippingAddress))
			textViewTitle.setText(R.string.shippingAddress_Add_title);
		else if (m_Action.equalsIgnoreCase(Action_EditShippingAddress))
			textViewTitle.setText(R.string.shippingAddress_Edit_title);
		else if (m_Action.equalsIgnoreCase(Action_AddOrEditBillingAddress)) {
			// 8 is View.GONE, so the two options disappear and take no space for billing
			// addresses.
			this.checkBoxAlsoBilling.setVisibility(8);
			this.checkBoxSetDefault.setVisibility(8);
			if (m_EditAddressInfo == null)
				textViewTitle.setText(R.string.billingAddress_Add_title);
			else
				textViewTitle.setText(R.string.billingAddress_Edit_title);
		}
	}

	/**
	 * Shows a hint for whichever text field has just gained focus. On focus loss the tip falls
	 * back to the empty string resource, so a stale hint never stays after leaving a field. All
	 * four phone boxes share one hint.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		int tipTextId = R.string.empty_str;
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.editText_firstName:
				tipTextId = R.string.tip_Address_firstName;
				break;
			case R.id.editText_middleName:
				tipTextId = R.string.tip_Address_middleName;
				break;
			case R.id.editText_LastName:
				tipTextId = R.string.tip_Address_lastName;
				break;

			case R.id.editText_address1:
				tipTextId = R.string.tip_Address_Address1;
				break;
			case R.id.editText_address2:
				tipTextId = R.string.tip_Address_Address2;
				break;
			case R.id.editText_phone1:
			case R.id.editText_phone2:
			case R.id.editText_phone3:
			case R.id.editText_phoneExt:
				tipTextId = R.string.tip_Address_phoneNumber;
				break;
			case R.id.editText_zipCode:
				tipTextId = R.string.tip_Address_zipCode;
				break;
			case R.id.editText_city:
				tipTextId = R.string.tip_Address_city;
			}
		}
		this.textViewTip.setText(tipTextId);
	}

	/**
	 * Reads the bundled state.json as text and uses Gson with a TypeToken to turn the JSON array
	 * into a typed StateInfo list. It then binds that list to the spinner with a custom cell
	 * layout, and each state shows as its toString text.
	 */
	private void InitState() {
		String szJson = getFromAssets("state.json");
		Type listType = new TypeToken<ArrayList<StateInfo>>() {
		}.getType();

		stateList = new Gson().fromJson(szJson, listType);

		Spinner spPro = (Spinner) findViewById(R.id.spinner_state);
		ArrayAdapter<StateInfo> aaPro = new ArrayAdapter<StateInfo>(this,
				R.layout.spinner_cell, stateList);
		aaPro.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spPro.setAdapter(aaPro);
	}

	/**
	 * When editing, this restores the values first passed in. When adding, m_EditAddressInfo is
	 * null, so the form is cleared instead.
	 */
	private void Reset() {
		SetAddressInfo(m_EditAddressInfo);
	}

	/**
	 * Does nothing when GetAddressInfo returns null, since that means validation failed and the
	 * error is already on screen.
	 */
	private void Save() {
		final UIAddressInfo addressInfo = GetAddressInfo();
		if (addressInfo == null)
			return;
		else {
			// The form cannot edit the id, company name, label or source, so they are copied from
			// the original record. Without this, an edit would send an address with no id.
			if (m_EditAddressInfo != null) {
				addressInfo.setId(m_EditAddressInfo.getId());
				addressInfo.setCompanyName(m_EditAddressInfo.getCompanyName());
				addressInfo
						.setAddressLabel(m_EditAddressInfo.getAddressLabel());
				addressInfo.setAddressSource(m_EditAddressInfo
						.getAddressSource());
			}
		}
		AsyncTask<UIAddressInfo, Void, Boolean> saveTask = new AsyncTask<UIAddressInfo, Void, Boolean>() {
			// Set on the worker thread and read in onPostExecute, so an exception's text can be
			// shown on the UI thread.
			String mErrorMessage = null;

			/** {@inheritDoc} */
			@Override
			protected void onPreExecute() {
				// The dialog cannot be dismissed by touching outside it, which stops a second save
				// from starting while one is running.
				mProgressDialog = new ProgressDialog(
						ShippingAddressAddActivity.this, 0);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog
						.setMessage(ShippingAddressAddActivity.this
								.getResources().getString(
										R.string.message_Saving));
				mProgressDialog.show();
			}

			/** {@inheritDoc} */
			@Override
			protected Boolean doInBackground(UIAddressInfo... params) {
				// Unlike onCreate, these checks use case-sensitive equals. If the action matches
				// none of the three, the method returns false and the form shows no message.
				try {
					if (m_Action.equals(ShippingAddressAddActivity.Action_AddShippingAddress)) {
						return new CheckOutService().AddShippingAddress(
								loginUser.getCustomerNumber(), params[0]);
						
					} else if (m_Action.equals(ShippingAddressAddActivity.Action_EditShippingAddress)) {
						return new CheckOutService().EditShippingAddress(
								loginUser.getCustomerNumber(), params[0]);
					} else if (m_Action.equals(ShippingAddressAddActivity.Action_AddOrEditBillingAddress)) {
						return new CheckOutService().AddOrEditBillingAddress(
								loginUser.getCustomerNumber(),
								params[0]);
					}
							
				} catch (Exception e) {
					mErrorMessage = ExceptionUtil.getErrorDescription(e);
				}
				// This point is reached after an exception or when no action matched; either way
				// the result is false.
				return false;
			}

			/** {@inheritDoc} */
			@Override
			protected void onPostExecute(Boolean result) {
				if (mProgressDialog != null) {
					// dismiss the progress dialog
					mProgressDialog.dismiss();
				}
				// On success the caller gets the submitted address, with any copied id, in the
				// Extra_Result_AddressData extra.
				if (result != null && result) {
					Intent intent = new Intent();
					intent.putExtra(Extra_Result_AddressData, addressInfo);
					ShippingAddressAddActivity.this.setResult(
							Activity.RESULT_OK, intent);
					ShippingAddressAddActivity.this.finish();
				} else {
					// A false result from the service itself leaves mErrorMessage null, so the
					// activity just stays open with no toast.
					if (mErrorMessage != null) {
						Toast.makeText(ShippingAddressAddActivity.this,
								mErrorMessage, Toast.LENGTH_LONG).show();
					}
				}
			}

		};
		// The task and the address are handed to AsyncTaskUtil, and the address arrives in
		// doInBackground as params[0].
		AsyncTaskUtil.execute(saveTask, addressInfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog that is still up from an unfinished save, so it is not left tied to a
		// destroyed activity.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Reverses the formats that GetAddressInfo writes, so the form can round-trip a saved address.
	 * A null argument clears every field and selects the first state.
	 */
	private void SetAddressInfo(UIAddressInfo data) {
		if (data != null) {
			editTextCity.setText(data.getCity());
			editTextAddress1.setText(data.getAddress1());
			editTextAddress2.setText(data.getAddress2());
			editTextCity.setText(data.getCity());
			editTextZipCode.setText(data.getZipCode());
			checkBoxAlsoBilling.setChecked(data.getIsAlsoBillingAddress());
			checkBoxSetDefault.setChecked(data.getIsDefault());

			// The contact name is split on single spaces. For example, "John Q Public" fills all
			// three fields. "John Public" fills first and last and clears the middle. A single
			// word or an empty value leaves the name fields as they were, and any tokens past the
			// third are dropped.
			String[] contactArray = data.getContactWith().split(" ");
			if (contactArray.length > 2) {
				editTextFirstName.setText(contactArray[0]);
				editTextMiddleName.setText(contactArray[1]);
				editTextLastName.setText(contactArray[2]);
			} else if (contactArray.length == 2) {
				editTextFirstName.setText(contactArray[0]);
				editTextMiddleName.setText("");
				editTextLastName.setText(contactArray[1]);
			}

			// For example, "555-123-4567EXT89" splits into "555-123-4567" and "89". The extension
			// box is written only when an EXT part exists.
			String[] phoneArray = data.getPhone().split("EXT");
			if (phoneArray.length > 1)// set phone ext
			{
				String phoneExt = phoneArray[1];
				editTextPhoneExt.setText(phoneExt);
			}

			// The three phone boxes are filled only when the number part has at least three
			// dash-separated pieces; otherwise they keep their current text.
			String[] phoneInfo = phoneArray[0].split("-");
			if (phoneInfo.length > 2) {
				this.editTextPhone1.setText(phoneInfo[0]);
				this.editTextPhone2.setText(phoneInfo[1]);
				this.editTextPhone3.setText(phoneInfo[2]);
			}

			// Matches on the state code, ignoring case. If no entry matches, the spinner keeps its
			// current selection.
			for (int i = 0; i < this.spinnerState.getAdapter().getCount(); i++) {
				StateInfo stateInfo = (StateInfo) this.spinnerState
						.getItemAtPosition(i);
				if (stateInfo.getCode().equalsIgnoreCase(
						data.getState())) {
					this.spinnerState.setSelection(i);
					break;
				}
			}
		} else {
			editTextFirstName.setText("");
			editTextMiddleName.setText("");
			editTextLastName.setText("");
			editTextAddress1.setText("");
			editTextAddress2.setText("");
			editTextCity.setText("");
			editTextZipCode.setText("");
			editTextPhone1.setText("");
			editTextPhone2.setText("");
			editTextPhone3.setText("");
			editTextPhoneExt.setText("");
			checkBoxAlsoBilling.setChecked(false);
			checkBoxSetDefault.setChecked(false);
			spinnerState.setSelection(0);
		}
		editTextFirstName.requestFocus();
	}

	/**
	 * Returns null and marks the first failing field when input is invalid; otherwise it returns a
	 * new address built from the form. The checks run in order, so only one error shows at a time.
	 * Middle name, second address line and extension may be empty.
	 */
	private UIAddressInfo GetAddressInfo() {
		UIAddressInfo addressInfo = null;
		String firstName = this.editTextFirstName.getText().toString().trim();
		String middleName = this.editTextMiddleName.getText().toString().trim();
		String lastName = this.editTextLastName.getText().toString().trim();
		String address1 = this.editTextAddress1.getText().toString().trim();
		String address2 = this.editTextAddress2.getText().toString().trim();
		String city = this.editTextCity.getText().toString().trim();
		String postCode = this.editTextZipCode.getText().toString().trim();

		String phone1 = this.editTextPhone1.getText().toString().trim();
		String phone2 = this.editTextPhone2.getText().toString().trim();
		String phone3 = this.editTextPhone3.getText().toString().trim();
		String phoneExt = this.editTextPhoneExt.getText().toString().trim();
		// The cast assumes the spinner has a selection, which InitState provides by filling it
		// from the state list.
		String state = ((StateInfo) spinnerState.getSelectedItem()).getCode();

		if (StringUtil.isEmpty(firstName)) {
			editTextFirstName.setError(getString(R.string.error_tip_first_name_empty));
			editTextFirstName.requestFocus();
		} else if (StringUtil.isEmpty(lastName)) {
			editTextLastName.setError(getString(R.string.error_tip_last_name_empty));
			editTextLastName.requestFocus();
		} else if (StringUtil.isEmpty(address1)) {
			editTextAddress1.setError(getString(R.string.error_tip_address1_empty));
			editTextAddress1.requestFocus();
		} else if (StringUtil.isEmpty(city)) {
			editTextCity.setError(getString(R.string.error_tip_city_empty));
			editTextCity.requestFocus();
		} else if (StringUtil.isEmpty(postCode)) {
			editTextZipCode.setError(getString(R.string.error_tip_zip_code_empty));
			editTextZipCode.requestFocus();
		} else if (StringUtil.isEmpty(phone1)) {
			editTextPhone1.setError(getString(R.string.error_tip_phone_empty));
			editTextPhone1.requestFocus();
		} else if (StringUtil.isEmpty(phone2)) {
			editTextPhone2.setError(getString(R.string.error_tip_phone_empty));
			editTextPhone2.requestFocus();
		} else if (StringUtil.isEmpty(phone3)) {
			editTextPhone3.setError(getString(R.string.error_tip_phone_empty));
			editTextPhone3.requestFocus();
		} else if (firstName.length() + middleName.length() + lastName.length() > 30) {
			Toast.makeText(
					ShippingAddressAddActivity.this,
					"The combined length of the MI, First name and Last name may not exceed 30 characters.",
					Toast.LENGTH_LONG).show();
			editTextFirstName.requestFocus();
		} else {
			addressInfo = new UIAddressInfo();

			// An empty middle name is left out of the contact string, so the split in
			// SetAddressInfo sees two tokens and clears the middle field.
			if (StringUtil.isEmpty(middleName))
				addressInfo.setContactWith(firstName + " " + lastName);
			else
				addressInfo.setContactWith(firstName + " " + middleName + " "
						+ lastName);

			// The result has the form "555-123-4567", or "555-123-4567EXT89" when an extension is
			// given, which is the layout SetAddressInfo parses back.
			if (StringUtil.isEmpty(phoneExt)) {
				addressInfo.setPhone(phone1 + "-" + phone2 + "-" + phone3);
			} else {
				addressInfo.setPhone(phone1 + "-" + phone2 + "-" + phone3
						+ "EXT" + phoneExt);
			}

			addressInfo.setAddress1(address1);
			addressInfo.setAddress2(address2);
			addressInfo.setState(state);
			addressInfo.setZipCode(postCode);
			addressInfo.setCity(city);
			addressInfo.setIsAlsoBillingAddress(checkBoxAlsoBilling.isChecked());
			addressInfo.setIsDefault(checkBoxSetDefault.isChecked());

			addressInfo.setLoginName(loginUser.getLoginName());
		}

		return addressInfo;
	}

	/**
	 * Returns the named asset decoded as UTF-8. On any failure it prints the stack trace and
	 * returns the empty string.
	 */
	private String getFromAssets(String fileName) {
		String result = "";
		InputStream in = null;
		try {
			in = getResources().getAssets().open(fileName);
			// The buffer is sized from available(), and a single read call fills it.
			int length = in.available();
			byte[] buffer = new byte[length];

			in.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing happens in finally, so the stream is released on both the success and
			// failure paths.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}

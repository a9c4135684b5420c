/*
 * Form for adding or editing a credit card payment method: card number, holder name, expiry month
 * and year, and a default flag. onCreate fills the spinners first, then reads the action and an
 * optional existing card from the launching intent and loads that card into the form. The save
 * button validates the form into a UICreditCardPaymentInfo and sends it on a background task to
 * the add or edit service call chosen by m_Action, showing a progress dialog meanwhile. Success
 * returns RESULT_OK and finishes; a failure with an error description is shown as a toast.
 */
package com.obratix.googletv.activities.checkout;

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
import com.obratix.googletv.entity.checkout.KeyValueInfo;
import com.obratix.googletv.entity.checkout.UICreditCardPaymentInfo;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.CheckOutService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class PaymentMethodAddActivity extends BetterActivity implements View.OnFocusChangeListener {

	/**
	 * Intent extra keys a caller uses to pass the action string and, for editing, the existing
	 * card.
	 */
	public final static String Intent_Extra_Action = "Action";
	public final static String Intent_Extra_PaymentData = "PaymentData";
	
	public final static String Action_AddPaymentMethod = "Action_AddPaymentMethod";
	public final static String Action_EditPaymentMethod = "Action_EditPaymentMethod";
	/**
	 * Placeholder first entries of the spinners; GetPaymentInfo refuses to save while either is
	 * still selected.
	 */
	private final String spinnerYearDefault = "Year";
	private final String spinnerMonthDefault = "Month";
	
	private TextView textViewTip;
	private TextView textViewTitle;
	private EditText editTextCreditCardNumber;
	private EditText editTextCardHolderName;
	private Spinner spinnerMonth;
	private Spinner spinnerYear;
	private CheckBox checkBoxSetDefault;
	private Button btnSave;
	
	private CustomerInfo loginUser;
    /**
     * Each entry's key is the two-character year that is shown, matched when loading and written
     * into the expiry string; the value holds the full year.
     */
    private ArrayList<KeyValueInfo> m_YearList;
    private ArrayList<String> m_MonthList;
	/**
	 * Chooses the title in onCreate and which service call doInBackground makes.
	 */
	public String m_Action;
	/**
	 * Set only when the intent carries a card; Save copies its transaction number into the info
	 * being sent.
	 */
	public UICreditCardPaymentInfo m_EditPaymentMethodInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.payment_method_add);
		
		//find views
		textViewTip = (TextView)findViewById(R.id.textView_tip);
		textViewTitle = (TextView)findViewById(R.id.textView_title);
		editTextCreditCardNumber = (EditText)findViewById(R.id.editText_CreditCardNumber);
		editTextCardHolderName = (EditText)findViewById(R.id.editText_CardHolderName);
		checkBoxSetDefault = (CheckBox)findViewById(R.id.checkBox_setDefaultAddress);
		spinnerMonth = (Spinner)findViewById(R.id.spinner_Month);
		spinnerYear = (Spinner)findViewById(R.id.spinner_Year);
		btnSave = (Button)findViewById(R.id.button_Save);
		
		//bind listener
		editTextCreditCardNumber.setOnFocusChangeListener(this);
		editTextCardHolderName.setOnFocusChangeListener(this);
		spinnerMonth.setOnFocusChangeListener(this);
		spinnerYear.setOnFocusChangeListener(this);
		
		btnSave.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Save();
			}
			
		});
		
		editTextCreditCardNumber.requestFocus();
		
		// Supplies the customer number passed to both service calls.
		loginUser = AuthManager.getInstance().getLoginUserInfo();
		
		//init SpinnerYear And SpinnerMonth
		InitExpDate();
		
		//get data from intent
		Intent intent = getIntent();
		m_Action = intent.getStringExtra(Intent_Extra_Action);
		Serializable serializable = intent.getSerializableExtra(Intent_Extra_PaymentData);
		// The card is loaded only after InitExpDate has run, because matching its expiry date
		// reads the spinner items.
		if(serializable != null){
			m_EditPaymentMethodInfo = (UICreditCardPaymentInfo)serializable;
			SetPaymentMethodInfo(m_EditPaymentMethodInfo);
		}
		
		// An action matching neither constant leaves the title from the layout unchanged.
		if(m_Action.equalsIgnoreCase(Action_AddPaymentMethod))
			textViewTitle.setText(R.string.paymentMethod_Add_title);
		else if(m_Action.equalsIgnoreCase(Action_EditPaymentMethod))
			textViewTitle.setText(R.string.paymentMethod_Edit_title);
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Defaults to the empty string, so losing focus, or focus on a spinner, clears the tip
		// line.
		int tipStringID = R.string.empty_str;
		
		if(hasFocus)
		{
			switch (v.getId()) {
			case R.id.editText_CreditCardNumber:
				tipStringID = R.string.tip_PaymentMethodAdd_CardNumber;
				break;
			case R.id.editText_CardHolderName:
				tipStringID = R.string.tip_PaymentMethodAdd_HolderName;
				break;
			default:
				break;
			}
		}
		textViewTip.setText(tipStringID);
	}
	
	/**
	 * Shared between the save task, which creates and dismisses it, and onDestroy.
	 */
	private ProgressDialog mProgressDialog = null;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Dismissing here keeps a dialog from outliving the window it belongs to when the activity
		// is destroyed mid-save.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	private void InitExpDate()
	{
		//init Month 
		m_MonthList = new ArrayList<String>();
		// Placeholder at index 0, so a new form starts with no month chosen.
		m_MonthList.add(spinnerMonthDefault);
		m_MonthList.add("01");
		m_MonthList.add("02");
		m_MonthList.add("03");
		m_MonthList.add("04");
		m_MonthList.add("05");
		m_MonthList.add("06");
		m_MonthList.add("07");
		m_MonthList.add("08");
		m_MonthList.add("09");
		m_MonthList.add("10");
		m_MonthList.add("11");
		m_MonthList.add("12");
		ArrayAdapter<String> adapterMonth = new ArrayAdapter<String>(PaymentMethodAddActivity.this,android.R.layout.simple_spinner_item, m_MonthList);
		adapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMonth.setAdapter(adapterMonth);
		
		//init Year
		m_YearList = new ArrayList<KeyValueInfo>();
		KeyValueInfo infoYear = new KeyValueInfo();
		infoYear.setKey(spinnerYearDefault);
		infoYear.setValue(spinnerYearDefault);
		m_YearList.add(infoYear);
		// Fourteen entries follow the placeholder, starting with the current year and counting up
		// by one.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for(int i=0; i<14; i++)
		{
			infoYear = new KeyValueInfo();
			String y = Integer.toString((year+i));
			infoYear.setKey(y.substring(2));//only show last 2 number
			infoYear.setValue(y);
			m_YearList.add(infoYear);
		}
		ArrayAdapter<KeyValueInfo> adapterYear = new ArrayAdapter<KeyValueInfo>(PaymentMethodAddActivity.this,android.R.layout.simple_spinner_item, m_YearList);
		adapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerYear.setAdapter(adapterYear);
	}
	
	private void Save()
	{
		// Null means validation failed and the error is already on screen, so nothing is sent.
		UICreditCardPaymentInfo addressInfo = GetPaymentInfo();
		
		if(addressInfo != null){
			if(m_EditPaymentMethodInfo != null){
				// When editing, the saved card carries over the existing record's transaction
				// number.
				addressInfo.setTransactionNumber(m_EditPaymentMethodInfo.getTransactionNumber());
			}
			
			AsyncTask<UICreditCardPaymentInfo, Void, Boolean> task = new AsyncTask<UICreditCardPaymentInfo, Void, Boolean>(){
				String mErrorMessage = null;
				
				@Override
				protected void onPreExecute() {
					// Created on the UI thread before the background work begins.
					mProgressDialog = new ProgressDialog(PaymentMethodAddActivity.this, 0);
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.setMessage(getResources().getString(R.string.message_Saving));
					mProgressDialog.show();
				}
				
				@Override
				protected Boolean doInBackground(
						UICreditCardPaymentInfo... params) {
					try {
						// An action matching neither constant falls through and returns false with
						// no error message.
						if(m_Action.equals(Action_AddPaymentMethod))
						{
							CheckOutService ws = new CheckOutService();
							return ws.AddPaymentMethod(loginUser.getCustomerNumber(), params[0]);
						}
						else if(m_Action.equals(Action_EditPaymentMethod))
						{
							CheckOutService ws = new CheckOutService();
							return ws.EditPaymentMethod(loginUser.getCustomerNumber(), params[0]);
						}
					}
					catch (Exception e) {
						// Any exception from either call becomes a readable description, and the
						// task then returns false.
						mErrorMessage = ExceptionUtil.getErrorDescription(e);
					}
					
					return false;
				}
				
				@Override
				protected void onPostExecute(Boolean result) {
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
					// False without an error message closes the dialog and leaves the form open
					// with no message.
					if (result != null && result) {
						PaymentMethodAddActivity.this.setResult(RESULT_OK);
						PaymentMethodAddActivity.this.finish();
					} else if (mErrorMessage != null) {
						Toast.makeText(PaymentMethodAddActivity.this,
								mErrorMessage, Toast.LENGTH_LONG).show();
					}
				}
			};
			AsyncTaskUtil.execute(task, new UICreditCardPaymentInfo[]{addressInfo});
			
		}
	}
	
	private void SetPaymentMethodInfo(UICreditCardPaymentInfo creditCardInfo)
	{
		if(creditCardInfo != null){
			editTextCreditCardNumber.setText(creditCardInfo.getCardNumber());
			editTextCardHolderName.setText(creditCardInfo.getHolderName());
			checkBoxSetDefault.setChecked(creditCardInfo.getIsDefault());
			// Expects the same month, slash and two-character year key form that GetPaymentInfo
			// builds; the first part is matched against month items, the second against year keys.
			String[] expDate = creditCardInfo.getExpirationDate().split("/");
			for(int i=0; i<spinnerMonth.getAdapter().getCount(); i++)
			{
				String month = (String)spinnerMonth.getItemAtPosition(i);
				// A month or year with no match leaves that spinner on its current selection, the
				// placeholder for a fresh form.
				if(month.equalsIgnoreCase(expDate[0]))
				{
					spinnerMonth.setSelection(i);
					break;
				}
			}

			for(int i=0; i<spinnerYear.getAdapter().getCount(); i++)
			{
				KeyValueInfo year = (KeyValueInfo)spinnerYear.getItemAtPosition(i);
				if(year.getKey().equalsIgnoreCase(expDate[1]))
				{
					spinnerYear.setSelection(i);
					break;
				}
			}
		}
		else{
			// Unreachable from onCreate, which calls this only with a non-null card; this branch
			// resets every field.
			editTextCreditCardNumber.setText("");
			editTextCardHolderName.setText("");
			checkBoxSetDefault.setChecked(false);
			spinnerMonth.setSelection(0);
			spinnerYear.setSelection(0);
		}
		editTextCreditCardNumber.requestFocus();
	}
	
	private UICreditCardPaymentInfo GetPaymentInfo()
	{
		UICreditCardPaymentInfo creditCartInfo = null;
		
		String cardNumber = editTextCreditCardNumber.getText().toString().trim();
		String holderName = editTextCardHolderName.getText().toString().trim();
		String month = (String)spinnerMonth.getSelectedItem();
		String year = ((KeyValueInfo)spinnerYear.getSelectedItem()).getKey();

		// Checks run in order and only the first failure is reported, leaving the result null.
		if(StringUtil.isEmpty(cardNumber))
		{
			editTextCreditCardNumber.setError(getString(R.string.error_tip_card_number_empty));
			editTextCreditCardNumber.requestFocus();
		}
		else if(StringUtil.isEmpty(holderName))
		{
			editTextCardHolderName.setError(getString(R.string.error_tip_holder_name_empty));
			editTextCardHolderName.requestFocus();
		}
		else if(month.equalsIgnoreCase(spinnerMonthDefault))
		{
			spinnerMonth.requestFocus();
			spinnerMonth.setSelected(true);
			Toast.makeText(getBaseContext(), R.string.tip_PaymentMethodAdd_ExpDateError, Toast.LENGTH_LONG).show();
		}
		else if(year.equalsIgnoreCase(spinnerYearDefault))
		{
			spinnerYear.requestFocus();
			spinnerYear.setSelected(true);
			Toast.makeText(getBaseContext(), R.string.tip_PaymentMethodAdd_ExpDateError, Toast.LENGTH_LONG).show();
		}
		else{
			creditCartInfo = new UICreditCardPaymentInfo();
			creditCartInfo.setCardNumber(cardNumber);
			creditCartInfo.setHolderName(holderName);
			creditCartInfo.setBankPhone("888-888-8888");//use default
			// The expiry string joins the month item and the two-character year key with a slash,
			// the form SetPaymentMethodInfo splits.
			creditCartInfo.setExpirationDate(month+"/"+year);
			creditCartInfo.setIsDefault(checkBoxSetDefault.isChecked());
			String flag = cardNumber.substring(0, 1);
			//pay terms code chosen by the first digit of the card number
			if(flag.equals("3")){
				creditCartInfo.setPaytermsCode("004");
			}
			else if(flag.equals("4")){
				creditCartInfo.setPaytermsCode("001");
			}
			else if(flag.equals("5")){
				creditCartInfo.setPaytermsCode("002");
			}
			else if(flag.equals("6")){
				creditCartInfo.setPaytermsCode("003");
			}
			else
			{
				creditCartInfo.setPaytermsCode("N/A");//other default
			}
			
		}
		
		return creditCartInfo;
	}
}

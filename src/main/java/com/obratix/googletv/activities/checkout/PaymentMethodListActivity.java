/*
 * Shows the logged-in customer's saved credit-card payment methods as rows, each of which can be
 * chosen, edited or deleted, and adds new ones through PaymentMethodAddActivity. Choosing a row
 * makes it the default on the server, then returns it to the caller with RESULT_OK. The list is
 * fetched through a CBContentResolver, and a ContentStateObserver switches the container, loading
 * and error views while it loads. The loaded list is kept in m_PaymentList and saved into instance
 * state, so a recreated activity rebuilds the rows without a new query. m_IsEdit records whether
 * an add, edit or delete succeeded, and the back key reports it to the caller.
 */
package com.obratix.googletv.activities.checkout;

import android.app.Activity;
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
import com.obratix.googletv.entity.checkout.UICreditCardPaymentInfo;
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

public class PaymentMethodListActivity extends BetterActivity {

	/**
	 * Read once in onCreate; its customer number is sent with every service call made here.
	 */
	private CustomerInfo loginUser;
	/**
	 * Set by onLoaded or restored from instance state; it is cast to Serializable when saved, so
	 * the list object must be serializable.
	 */
	private List<UICreditCardPaymentInfo> m_PaymentList;
	private static final String m_SaveState_Payment_List_Key = "SaveSate_AddressListKey";
	/**
	 * Add and edit both use this request code, so onActivityResult treats both results the same
	 * way.
	 */
	private int ADD_PAYMENT_REQUEST = 1;
	/**
	 * Becomes true after a successful add, edit or delete and is never reset; onBackPressed
	 * returns it under Extra_RESULT_IS_EDIT.
	 */
	private Boolean m_IsEdit = false;
	public static final String Extra_SELECTED_PAYMENT = "SELECTED_PAYMENT";
	public static final String Extra_RESULT_IS_EDIT = "IS_EDIT";
	
	/**
	 * Shared by the select and delete tasks; each task's onPreExecute replaces the reference with
	 * a new dialog.
	 */
	private ProgressDialog mProgressDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.payment_method_list);
		loginUser =  AuthManager.getInstance().getLoginUserInfo();
		
		// The key is present only if a non-null list was saved, so a list restored here skips
		// loadData and the network query.
		if(savedInstanceState != null && savedInstanceState.containsKey(m_SaveState_Payment_List_Key)){
			m_PaymentList = (List<UICreditCardPaymentInfo>)savedInstanceState.getSerializable(m_SaveState_Payment_List_Key);
			BuildPaymentList(m_PaymentList);
		}else{
			loadData(loginUser);
		}
		
		Button addButton = (Button)findViewById(R.id.button_Add);
		addButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(PaymentMethodListActivity.this, PaymentMethodAddActivity.class);
				mIntent.putExtra("Action", "Action_AddPaymentMethod");
				startActivityForResult(mIntent, ADD_PAYMENT_REQUEST);
			}
			
		});
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		if(m_PaymentList != null){
			outState.putSerializable(m_SaveState_Payment_List_Key, (Serializable)m_PaymentList);
		}
	}
	
	/**
	 * A successful add or edit sets m_IsEdit and reloads the whole list from the server.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(requestCode == ADD_PAYMENT_REQUEST){
			if(resultCode == Activity.RESULT_OK){
				m_IsEdit = true;
				loadData(loginUser);
			}else if(resultCode == Activity.RESULT_CANCELED){
				// On TV a cancelled add or edit puts focus back on the first row, so D-pad
				// navigation has a starting point.
				if(NeweggGTVApp.isRunOnTV()){
					LinearLayout ll_PaymentList = (LinearLayout)findViewById(R.id.layout_Payment_Method_List);
					if(ll_PaymentList.getChildCount() > 0){
						View v = ll_PaymentList.getChildAt(0).findViewById(R.id.item_ContentLayout);
						v.requestFocusFromTouch();
					}
				}
			}
		}
	}
	
	@Override
	public void onBackPressed(){
		// Back always returns RESULT_CANCELED; only the default-setting path in a row click
		// returns RESULT_OK with a chosen payment.
		Intent mIntent = new Intent();
		mIntent.putExtra(Extra_RESULT_IS_EDIT, m_IsEdit);
		setResult(Activity.RESULT_CANCELED, mIntent);
		super.onBackPressed();
	}
	
	@Override
	public void onPause(){
		// The resolver exists only after loadData has run, so when the list came from saved state
		// it stays null and is skipped.
		if(mResolver != null)
			 mResolver.setVisible(false);
		super.onPause();
	}
	
	@Override
	public void onResume(){
		if(mResolver != null)
			 mResolver.setVisible(true);
		super.onResume();
	}
	
	/**
	 * Replaced by a new resolver on each loadData call.
	 */
	private CBContentResolver<List<UICreditCardPaymentInfo>> mResolver;  
    private ContentStateObserver mObserver; 
    
    /**
     * Each call builds a fresh resolver and observer pair; query runs the service call, and
     * onLoaded stores the list and rebuilds the rows.
     */
    private void loadData(final CustomerInfo loginUserInfo) {  
        mResolver = new CBContentResolver<List<UICreditCardPaymentInfo>>(){  
              		
            @Override  
            public List<UICreditCardPaymentInfo> query() throws IOException,  
                    ServiceException, BizException, Exception {
            	List<UICreditCardPaymentInfo> result = null;
            	// A BizException leaves result null, so query returns null; other exceptions pass
            	// out of query to the resolver.
            	try {
            		CheckOutService service = new CheckOutService();
            		int customerNumber = loginUserInfo.getCustomerNumber();
            		result = service.getPaymentMethodList(customerNumber);
				} catch (BizException e) {
					
				}
                return result;
            }  
              
            @Override  
            public void onLoaded(List<UICreditCardPaymentInfo> result) {  
                super.onLoaded(result);
                m_PaymentList = result;
                BuildPaymentList(result);
            }  
        };  
        mObserver = new ContentStateObserver();  
        mObserver.setView(getWindow().getDecorView().findViewById(android.R.id.content), R.id.view_container, R.id.view_loading, R.id.view_error);  
        mObserver.setResolver(mResolver);
        mResolver.setVisible(true);
        mResolver.startQuery();  
    } 
    
    /**
     * Clears every row first so a reload does not duplicate entries; a null list leaves the
     * container empty.
     */
    void BuildPaymentList(List<UICreditCardPaymentInfo> result) {
		LinearLayout ll_PaymentList = (LinearLayout)findViewById(R.id.layout_Payment_Method_List);
		ll_PaymentList.removeAllViews();
		if(result != null){
			for(int i = 0; i< result.size(); i++){
				FrameLayout rowLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.payment_method_item_cell, ll_PaymentList, false);
				TextView tv_CreditNumber = (TextView)rowLayout.findViewById(R.id.textView_CreditCardNumber);
				TextView tv_ExpDate = (TextView)rowLayout.findViewById(R.id.textView_ExpDate);
				TextView tv_IsDefault = (TextView)rowLayout.findViewById(R.id.textView_isDefault);
				LinearLayout contentLayout = (LinearLayout)rowLayout.findViewById(R.id.item_ContentLayout);
				Button bt_Edit = (Button)rowLayout.findViewById(R.id.button_Edit);
				Button bt_Delete = (Button)rowLayout.findViewById(R.id.button_delete);
				
				final UICreditCardPaymentInfo paymentInfo = result.get(i);
				// A null entry still gets a row, which keeps the layout's default texts and null
				// tags.
				if(paymentInfo != null){
					tv_CreditNumber.setText(paymentInfo.getPaytermsType() + ": " + paymentInfo.getCardNumber());
					tv_ExpDate.setText("Exp.Date: " + paymentInfo.getExpirationDate());
					if(paymentInfo.getIsDefault()){
						tv_IsDefault.setVisibility(View.VISIBLE);
					}else{
						tv_IsDefault.setVisibility(View.GONE);
					}		
				}


				// The tags let each listener read its payment from the clicked view instead of
				// capturing the loop variable.
				bt_Edit.setTag(paymentInfo);
				bt_Delete.setTag(paymentInfo);
				contentLayout.setTag(paymentInfo);  
           
				// The radio button inside the row follows focus, so the focused row appears
				// selected.
				contentLayout.setOnFocusChangeListener(new View.OnFocusChangeListener(){

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						RadioButton isSelectRadioButton = (RadioButton) v.findViewById(R.id.radioButton_isSelected);
						isSelectRadioButton.setChecked(hasFocus);
					}
				
				});
			
				// A click sets this payment as the customer's default on the server; only after
				// that succeeds is it returned to the caller.
				contentLayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						final UICreditCardPaymentInfo paymentInfo = (UICreditCardPaymentInfo)v.getTag();
						
						AsyncTask<UICreditCardPaymentInfo, Void, Boolean> task = new AsyncTask<UICreditCardPaymentInfo, Void, Boolean>(){
							
							String mErrorMessage = null;
							
							@Override
							protected void onPreExecute() {
								mProgressDialog = new ProgressDialog(PaymentMethodListActivity.this, 0);
								mProgressDialog.setCanceledOnTouchOutside(false);
								mProgressDialog.setMessage("Loading...");
								mProgressDialog.show();								
							}
	
							@Override
							protected Boolean doInBackground(
									UICreditCardPaymentInfo... params) {
								// Starts as false, so an exception counts as failure and
								// mErrorMessage explains it.
								Boolean result = false;
								try{
									CheckOutService checkOutService = new CheckOutService();
									result = checkOutService.setDefaultPaymentMethod(loginUser.getCustomerNumber(), params[0].getTransactionNumber());
								}catch(Exception ex){
									mErrorMessage = ExceptionUtil.getErrorDescription(ex);
								}
								return result;
							}
							
							@Override
							protected void onPostExecute(Boolean result){
								if(mProgressDialog != null){
									mProgressDialog.dismiss();
								}
								// result is a Boolean object, so it is checked for null before
								// unboxing; a false result with no exception shows no message.
								if(result != null && result){
									Intent intent = new Intent();
									intent.putExtra(Extra_SELECTED_PAYMENT, paymentInfo);
									setResult(Activity.RESULT_OK, intent);
									PaymentMethodListActivity.this.finish();
								}else{
									if(mErrorMessage != null){
										Toast.makeText(PaymentMethodListActivity.this, mErrorMessage, Toast.LENGTH_LONG).show();									
									}
								}
							}
						};
						
						AsyncTaskUtil.execute(task, paymentInfo);
					}					
				});
				// Deletion runs only after the user picks Yes in a confirmation dialog; No just
				// closes the dialog.
				bt_Delete.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						final UICreditCardPaymentInfo paymentInfo = (UICreditCardPaymentInfo)v.getTag();
						
						AlertDialog mDialog = (new AlertDialog.Builder(PaymentMethodListActivity.this))
						.setPositiveButton("Yes", new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog,	int which) {	
								deletePaymentMethod(paymentInfo);
							}
							
							
						}).setNegativeButton("No", new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog,
									int which) {	
								dialog.dismiss();							
							}
							
						}).create();
						mDialog.setTitle(R.string.message_confirm_delete);
						mDialog.show();
						
					}
					
				});
				
				// Edit reuses the add screen with the Action_EditPaymentMethod action and the
				// entry in PaymentData; a RESULT_OK reloads the list.
				bt_Edit.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						UICreditCardPaymentInfo paymentInfo = (UICreditCardPaymentInfo)v.getTag();
						Intent mIntent = new Intent(PaymentMethodListActivity.this, PaymentMethodAddActivity.class);
						mIntent.putExtra("Action", "Action_EditPaymentMethod");
						mIntent.putExtra("PaymentData", paymentInfo);
						startActivityForResult(mIntent, ADD_PAYMENT_REQUEST);
					}
					
				});
				ll_PaymentList.addView(rowLayout);
			}
			// On TV, focusing the first row also fires its focus listener, which checks that row's
			// radio button.
			if(NeweggGTVApp.isRunOnTV() && ll_PaymentList.getChildCount() > 0){
				View v = ll_PaymentList.getChildAt(0).findViewById(R.id.item_ContentLayout);
				v.requestFocusFromTouch();
			}
		}		
	}
    
    /**
     * Sends the whole entry to the service; on success sets m_IsEdit and calls loadData, which
     * builds a new resolver and refetches the list.
     */
    private void deletePaymentMethod(final UICreditCardPaymentInfo paymentInfo){
    	AsyncTask<UICreditCardPaymentInfo, Void, Boolean> task = new AsyncTask<UICreditCardPaymentInfo, Void, Boolean>(){

			String mErrorMessage = null;	
			@Override
			protected void onPreExecute(){
				mProgressDialog = new ProgressDialog(PaymentMethodListActivity.this, 0);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setMessage(getResources().getString(R.string.message_deleting));
				mProgressDialog.show();
			}
			
			@Override
			protected Boolean doInBackground(UICreditCardPaymentInfo... params) {
				Boolean result = false;
				try{
					CheckOutService service = new CheckOutService();
					int customerNumber = loginUser.getCustomerNumber();
					result = service.deletePaymentMethod(customerNumber, params[0]);		
				}catch(Exception ex){
					mErrorMessage = ExceptionUtil.getErrorDescription(ex);
				}
				return result;
			}	
			
			@Override
			protected void onPostExecute(Boolean result){
				if(mProgressDialog != null){
					mProgressDialog.dismiss();
				}
				if(result != null && result){
					m_IsEdit = true;
					loadData(loginUser);
				}else{
					if(mErrorMessage != null){
						Toast.makeText(PaymentMethodListActivity.this, mErrorMessage, Toast.LENGTH_LONG).show();									
					}
				}
			}	
    	};
    	
    	AsyncTaskUtil.execute(task, paymentInfo);
    }
    
    /**
     * Dismisses a dialog left by an unfinished task so it is not left attached to a destroyed
     * window.
     */
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	if(mProgressDialog != null){
    		mProgressDialog.dismiss();
    		mProgressDialog = null;
    	}
    }
}

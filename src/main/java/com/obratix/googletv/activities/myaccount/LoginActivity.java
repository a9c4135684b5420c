/*
 * Shows a login form of email, password and a remember checkbox, filled in from AuthManager,
 * checks the input and runs the login web call in the background through a retained
 * progress-dialog fragment. The fragment keeps a reference to the activity: onCreate and onStart
 * set it and onStop clears it. If the call finishes while no activity is attached, its outcome
 * waits as a Runnable until the next setTargetActivity with a non-null activity. On success the
 * credentials and customer go to AuthManager, RESULT_OK is set and the activity finishes. In
 * shopping mode the result intent also carries a ShoppingLoginResultInfo.
 */
package com.obratix.googletv.activities.myaccount;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.myaccount.CustomerLoginInfo;
import com.obratix.googletv.entity.myaccount.LoginResultInfo;
import com.obratix.googletv.entity.myaccount.ShoppingLoginResultInfo;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.MyAccountService;

public class LoginActivity extends BetterActivity implements
		OnFocusChangeListener, OnKeyListener, OnClickListener {
	/**
	 * Boolean intent extra read in onCreate; when true, login goes through shoppingLogin and the
	 * reply is returned under EXTRA_SHOPPING_LOGIN_RESULT.
	 */
	public static final String EXTRA_IS_SHOPPING_LOGIN = "Extra_IsShoppingLogin";
	public static final String EXTRA_SHOPPING_LOGIN_RESULT = "Extra_ShoppingLoginResult";

	/**
	 * The same tag both shows the progress fragment and finds the retained one after the activity
	 * is recreated.
	 */
	private static final String FRAGMENT_TAG_PROCESS_DIALOG_FRAGMENT = "ProcessDialogFragment";
	private static final int REQUEST_CODE_REGISTER = 1;// request code for
														// register
	private TextView textViewTip;
	private EditText editTextEmail;
	private EditText editTextPassword;
	private CheckBox checkBoxRemember;
	private Button buttonLogin;
	private Button buttonRegister;
	private boolean mIsShoppingLogin;

	/**
	 * Progress fragment last shown or found by tag; null until a login starts or a retained one is
	 * found.
	 */
	private ProcessDialogFragment mDialogFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myaccount_login);

		textViewTip = (TextView) findViewById(R.id.textView_tip);
		editTextEmail = (EditText) findViewById(R.id.editText_email);
		editTextPassword = (EditText) findViewById(R.id.editText_password);
		checkBoxRemember = (CheckBox) findViewById(R.id.checkBox_remember);
		buttonLogin = (Button) findViewById(R.id.button_login);
		buttonRegister = (Button) findViewById(R.id.button_register);

		editTextEmail.setOnFocusChangeListener(this);
		editTextPassword.setOnFocusChangeListener(this);
		editTextPassword.setOnKeyListener(this);

		buttonLogin.setOnClickListener(this);
		buttonRegister.setOnClickListener(this);

		// init data
		AuthManager authManager = AuthManager.getInstance();
		String loginName = authManager.getLoginName();
		String password = authManager.getPassword();

		boolean rememberPassword;

		// The checkbox starts unchecked only when a login name is stored without a password; name
		// "a@b" with an empty password gives false, while both empty gives true.
		if (StringUtil.isEmpty(password) && (!StringUtil.isEmpty(loginName))) {
			rememberPassword = false;
		} else {
			rememberPassword = true;
		}

		editTextEmail.setText(loginName);
		editTextPassword.setText(password);
		checkBoxRemember.setChecked(rememberPassword);

		// Focus goes to the first field that still needs input.
		if (StringUtil.isEmpty(loginName))
			editTextEmail.requestFocusFromTouch();
		else
			editTextPassword.requestFocusFromTouch();

		Bundle bundle = this.getIntent().getExtras();
		boolean isShoppingLogin = false;
		if (bundle != null) {
			isShoppingLogin = bundle
					.getBoolean(EXTRA_IS_SHOPPING_LOGIN, false);
		}
		mIsShoppingLogin = isShoppingLogin;

		// A retained fragment survives recreation; reattaching it here lets a login that finished
		// meanwhile deliver its pending result.
		mDialogFragment = (ProcessDialogFragment) getSupportFragmentManager()
				.findFragmentByTag(FRAGMENT_TAG_PROCESS_DIALOG_FRAGMENT);
		if (mDialogFragment != null)
			mDialogFragment.setTargetActivity(this);
	}

	/**
	 * Shows the reply's error message, or errorMessage when there was no reply. Nothing is shown
	 * when the chosen message is null.
	 */
	static void showError(Context context, LoginResultInfo result, String errorMessage) {
		// A non-null reply wins even when its message is null, in which case errorMessage is
		// ignored and nothing is shown.
		String message = (result != null) ? result.getErrorMessage() : errorMessage;
		if (message != null)
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Pairs with the detach in onStop, so results that arrive while the activity is stopped
		// wait in the fragment instead of reaching a stopped activity.
		if (mDialogFragment != null)
			mDialogFragment.setTargetActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (mDialogFragment != null)
			mDialogFragment.setTargetActivity(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A missing extras bundle or a missing "Extra_RegisterResult" value leaves this activity
		// open.
		if ((requestCode == REQUEST_CODE_REGISTER) && (resultCode == RESULT_OK)) {
			LoginResultInfo loginResult = null;
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				loginResult = (LoginResultInfo) bundle
						.getSerializable("Extra_RegisterResult");
			}

			if (loginResult != null) {
				// The one-argument overloads pass a null password, so a newly registered user
				// never has a password handed to AuthManager.
				if (!mIsShoppingLogin)
					setLoginResult(loginResult);
				else
					setShoppingResult(loginResult);
			}
		}
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// The soft keyboard is hidden on every click before the click is dispatched by view id.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		switch (v.getId()) {
		case R.id.button_login:
			login();
			break;

		case R.id.button_register:
			gotoRegister();
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus sets the tip to the empty string resource; gaining focus on either field
		// shows that field's tip.
		int tipStringId = R.string.empty_str;

		if (hasFocus) {
			switch (v.getId()) {
			case R.id.editText_email:
				tipStringId = R.string.tip_login_email;
				break;

			case R.id.editText_password:
				tipStringId = R.string.tip_login_password;
				break;
			}
		}

		textViewTip.setText(tipStringId);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled;

		// Only the key-up of Enter or D-pad center triggers, so one press starts login once; other
		// keys return false and reach the EditText as usual.
		if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			handled = true;

			// Moving focus and clicking the button goes through onClick, so the keyboard is hidden
			// and login runs.
			buttonLogin.requestFocusFromTouch();
			buttonLogin.performClick();
		} else {
			handled = false;
		}

		return handled;
	}

	private void login() {
		// Only the name is trimmed; spaces around the password stay part of it.
		String userName = editTextEmail.getText().toString().trim();
		String password = editTextPassword.getText().toString();

		boolean needRememberMe = checkBoxRemember.isChecked();

		if (!validate(userName, password))
			return;

		CustomerLoginInfo loginInfo = new CustomerLoginInfo();
		loginInfo.setLoginName(userName);
		loginInfo.setPassword(password);

		// show dialog
		ProcessDialogFragment fragment = new ProcessDialogFragment();
		mDialogFragment = fragment;
		fragment.setTargetActivity(this);
		fragment.show(getSupportFragmentManager(),
				FRAGMENT_TAG_PROCESS_DIALOG_FRAGMENT);

		if (mIsShoppingLogin)
			fragment.shoppingLogin(loginInfo, needRememberMe);
		else
			fragment.login(loginInfo, needRememberMe);
	}

	private void gotoRegister() {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivityForResult(intent, REQUEST_CODE_REGISTER);
	}

	/**
	 * Called by the fragment after a successful login with a null password when remember is
	 * unchecked, or by the overload below; loginResult must be non-null because its customer is
	 * read.
	 */
	final void setLoginResult(String loginName, String password,
			LoginResultInfo loginResult) {
		AuthManager authManager = AuthManager.getInstance();
		authManager.setAuthData(loginName, password,
				loginResult.getCustomer());

		setResult(RESULT_OK);
		finish();
	}

	private void setLoginResult(LoginResultInfo loginResult) {
		// loginName stays null when the reply carries no customer.
		String loginName = null;
		if (loginResult != null) {
			CustomerInfo customer = loginResult.getCustomer();
			if (customer != null)
				loginName = customer.getLoginName();
		}

		setLoginResult(loginName, null, loginResult);
	}

	/**
	 * Stores the credentials and customer, then hands shoppingResult back to the caller in the
	 * result intent.
	 */
	final void setShoppingResult(String loginName, String password,
			ShoppingLoginResultInfo shoppingResult) {
		AuthManager authManager = AuthManager.getInstance();
		authManager.setAuthData(loginName, password,
				shoppingResult.getCustomer());

		Intent intent = new Intent();
		intent.putExtra(EXTRA_SHOPPING_LOGIN_RESULT, shoppingResult);

		setResult(RESULT_OK, intent);
		finish();
	}

	private void setShoppingResult(LoginResultInfo loginResult) {
		String loginName = null;
		ShoppingLoginResultInfo shoppingResult = null;

		if (loginResult != null) {
			CustomerInfo customer = loginResult.getCustomer();
			if (customer != null) {
				loginName = customer.getLoginName();

				// transfer data to ShoppingLoginResultInfo
				shoppingResult = new ShoppingLoginResultInfo();
				shoppingResult.setCustomer(customer);
				shoppingResult.setLoginStatus(loginResult.getLoginStatus());
				shoppingResult.setErrorMessage(loginResult.getErrorMessage());
			}
		}

		setShoppingResult(loginName, null, shoppingResult);
	}

	private boolean validate(String userName, String password) {
		boolean valid = false;

		// Checked in order; only the first empty field gets the error and the focus.
		if (StringUtil.isEmpty(userName)) {
			editTextEmail.setError(getString(R.string.error_tip_login_email_empty));
			editTextEmail.requestFocus();
		} else if (StringUtil.isEmpty(password)) {
			editTextPassword
					.setError(getString(R.string.error_tip_login_password_empty));
			editTextPassword.requestFocus();
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Owns the progress dialog and the background login task, and delivers their outcome to
	 * whichever LoginActivity is attached at the time.
	 */
	public static class ProcessDialogFragment extends DialogFragment {
		LoginActivity mTargetActivity;
		Runnable mTargetAction;

		/**
		 * Attaching a non-null activity runs and clears any pending action, so a result that
		 * finished while detached is delivered once; passing null only detaches.
		 */
		public void setTargetActivity(LoginActivity activity) {
			mTargetActivity = activity;

			if (activity != null && mTargetAction != null) {
				mTargetAction.run();
				mTargetAction = null;
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Retained so the fragment, and the task whose callbacks refer to it, survive activity
			// recreation.
			setRetainInstance(true);
		}

		@Override
		public void onDestroyView() {
			if (getDialog() != null && getRetainInstance()) {
				// With the dismiss message cleared, tearing down the dialog during recreation does
				// not reach onDismiss, which would drop the target and the pending action.
				getDialog().setDismissMessage(null);
			}
			super.onDestroyView();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);

			// Once dismissed, no pending result and no activity reference remain.
			mTargetAction = null;
			mTargetActivity = null;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			ProgressDialog dialog = new ProgressDialog(getActivity(), 0);
			dialog.setMessage(getResources().getString(
					R.string.message_logging));
			dialog.setCanceledOnTouchOutside(false);

			return dialog;
		}

		public void login(final CustomerLoginInfo loginInfo,
				final boolean rememberPassword) {
			// Drops any result still pending from an earlier attempt before starting a new one.
			mTargetAction = null;

			AsyncTask<Void, Void, LoginResultInfo> task = new AsyncTask<Void, Void, LoginResultInfo>() {
				// Set on the background thread when the call throws, and read later in
				// onPostExecute.
				String mErrorMessage = null;

				@Override
				protected LoginResultInfo doInBackground(Void... params) {
					LoginResultInfo result;

					try {
						MyAccountService service = new MyAccountService();
						result = service.login(loginInfo);
					} catch (Exception ex) {
						// Any exception becomes a null result plus a description, which sends the
						// outcome to showError.
						mErrorMessage = ExceptionUtil.getErrorDescription(ex);
						result = null;
					}

					return result;
				}

				@Override
				protected void onPostExecute(final LoginResultInfo result) {
					Runnable doAction = new Runnable() {

						@Override
						public void run() {
							// If the fragment was removed meanwhile, the result is dropped without
							// dismissing.
							if (!isAdded())
								return;

							// login status 1 means success
							if ((result != null)
									&& (result.getLoginStatus() == 1)) {
								String loginName = loginInfo.getLoginName();
								// The password is passed on only when remember was checked;
								// otherwise AuthManager gets null.
								String password = rememberPassword ? loginInfo
										.getPassword() : null;
								
								mTargetActivity.setLoginResult(loginName,
										password, result);
							} else {
								// A reply whose status is not 1 shows the server's message; a
								// thrown exception shows mErrorMessage instead.
								showError(mTargetActivity, result, mErrorMessage);
							}

							// Runs after success too; setLoginResult has already called finish on
							// the activity.
							dismiss();
						}
					};

					// The action runs at once when attached and is otherwise queued for
					// setTargetActivity; a later queued action replaces an earlier one.
					if (mTargetActivity != null) {
						doAction.run();
					} else {
						mTargetAction = doAction;
					}

				}
			};

			AsyncTaskUtil.execute(task);
		}

		public void shoppingLogin(final CustomerLoginInfo loginInfo,
				final boolean rememberPassword) {
			// Mirrors login but calls the shopping service and reports through setShoppingResult,
			// so the caller receives the full shopping reply.
			mTargetAction = null;

			AsyncTask<Void, Void, ShoppingLoginResultInfo> task = new AsyncTask<Void, Void, ShoppingLoginResultInfo>() {
				String mErrorMessage = null;

				@Override
				protected ShoppingLoginResultInfo doInBackground(
						Void... params) {
					ShoppingLoginResultInfo result;

					try {
						MyAccountService service = new MyAccountService();
						result = service.shoppingLogin(loginInfo);
					} catch (Exception ex) {
						mErrorMessage = ExceptionUtil.getErrorDescription(ex);
						result = null;
					}

					return result;
				}

				@Override
				protected void onPostExecute(
						final ShoppingLoginResultInfo result) {
					Runnable doAction = new Runnable() {

						@Override
						public void run() {
							if (!isAdded())
								return;

							// login status 1 means success
							if ((result != null)
									&& (result.getLoginStatus() == 1)) {
								String loginName = loginInfo.getLoginName();
								String password = rememberPassword ? loginInfo
										.getPassword() : null;
								mTargetActivity.setShoppingResult(loginName,
										password, result);
							} else {
								showError(mTargetActivity, result, mErrorMessage);
							}

							dismiss();
						}
					};

					if (mTargetActivity != null) {
						doAction.run();
					} else {
						mTargetAction = doAction;
					}
				}
			};

			AsyncTaskUtil.execute(task);
		}
	}
}

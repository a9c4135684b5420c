/*
 * Collects an email and a password, each entered twice, checks them locally, then runs the
 * registration request on a background task inside a progress dialog fragment that is retained
 * across activity recreation. The activity attaches itself to that fragment in onCreate and
 * onStart and detaches in onStop. A result that arrives while no activity is attached is stored as
 * a pending Runnable and runs on the next attach. On success the activity returns the
 * LoginResultInfo through setResult and finishes. Focus changes on the input fields update a tip
 * line, and Enter on the confirm-password field presses the create button.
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
import android.widget.EditText;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.myaccount.CustomerRegisterInfo;
import com.obratix.googletv.entity.myaccount.LoginResultInfo;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.MyAccountService;

public class RegisterActivity extends BetterActivity implements
		OnFocusChangeListener, OnKeyListener, OnClickListener {

	/**
	 * Key under which setQuickRegisterResult puts the LoginResultInfo into the result Intent.
	 */
	public static final String EXTRA_REGISTER_RESULT = "Extra_RegisterResult";
	private static final String FRAGMENT_TAG_PROCESS_DIALOG_FRAGMENT = "ProcessDialogFragment";

	/**
	 * Both bounds are inclusive: passwords of 6 to 30 characters pass, while 5 or 31 characters
	 * fail validate.
	 */
	private static final int PASSWORD_MIN_LENGTH = 6;
	private static final int PASSWORD_MAX_LENGTH = 30;

	private ProcessDialogFragment mDialogFragment;

	private TextView textViewTip;

	private EditText editTextEmail;
	private EditText editTextConfirmEmail;
	private EditText editTextPassword;
	private EditText editTextConfirmPassword;
	private Button buttonCreateAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount_register);

		// initial UI components
		textViewTip = (TextView) findViewById(R.id.textView_tip);
		editTextEmail = (EditText) findViewById(R.id.editText_email);
		editTextConfirmEmail = (EditText) findViewById(R.id.editText_confirm_email);
		editTextPassword = (EditText) findViewById(R.id.editText_password);
		editTextConfirmPassword = (EditText) findViewById(R.id.editText_confirm_password);
		buttonCreateAccount = (Button) findViewById(R.id.button_create_account);

		// set listeners
		editTextEmail.setOnFocusChangeListener(this);
		editTextConfirmEmail.setOnFocusChangeListener(this);
		editTextPassword.setOnFocusChangeListener(this);
		editTextConfirmPassword.setOnKeyListener(this);
		editTextConfirmPassword.setOnFocusChangeListener(this);
		buttonCreateAccount.setOnClickListener(this);

		// focus to input email text box
		editTextEmail.requestFocusFromTouch();

		// After a configuration change the retained fragment is found again by its tag and
		// re-pointed at this new activity, so a pending result can be delivered here.
		mDialogFragment = (ProcessDialogFragment) getSupportFragmentManager()
				.findFragmentByTag(FRAGMENT_TAG_PROCESS_DIALOG_FRAGMENT);
		if (mDialogFragment != null) {
			mDialogFragment.setTargetActivity(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mDialogFragment != null) {
			mDialogFragment.setTargetActivity(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Detaching while stopped makes a finished task queue its result in mTargetAction instead
		// of calling into a stopped activity.
		if (mDialogFragment != null) {
			mDialogFragment.setTargetActivity(null);
		}
	}

	@Override
	public void onClick(View v) {

		// The soft keyboard is hidden for any click before the view id is dispatched.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		switch (v.getId()) {
		case R.id.button_create_account:
			quickRegister();
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The empty string is the default, so losing focus, or focus on an unlisted view, clears
		// the tip.
		int strId = R.string.empty_str;
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.editText_email:
				strId = R.string.tip_register_email;
				break;
			case R.id.editText_password:
				strId = R.string.tip_register_password;
				break;
			case R.id.editText_confirm_email:
				strId = R.string.tip_register_confirm_email;
				break;
			case R.id.editText_confirm_password:
				strId = R.string.tip_register_confirm_password;
				break;
			}
		}

		textViewTip.setText(strId);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only ACTION_UP triggers, so one key press fires the click once even though both down and
		// up events arrive; returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				&& event.getAction() == KeyEvent.ACTION_UP) {

			buttonCreateAccount.requestFocusFromTouch();
			buttonCreateAccount.performClick();

			result = true;
		}
		return result;
	}

	private void quickRegister() {
		String email = editTextEmail.getText().toString().trim();
		String confirmEmail = editTextConfirmEmail.getText().toString().trim();
		// Emails are trimmed but passwords are not, so spaces count toward the password length and
		// must match in the confirmation.
		String password = editTextPassword.getText().toString();
		String confirmPassword = editTextConfirmPassword.getText().toString();

		if (validate(email, confirmEmail, password, confirmPassword)) {
			ProcessDialogFragment fragment = new ProcessDialogFragment();
			// The fragment is stored before showing so onStop and onStart can detach and reattach
			// it. The target is set before the service call so a result can be delivered at once.
			mDialogFragment = fragment;
			fragment.setTargetActivity(this);
			fragment.show(getSupportFragmentManager(),
					FRAGMENT_TAG_PROCESS_DIALOG_FRAGMENT);

			fragment.callQuickRegisterService(email, password);
		}
	}

	/**
	 * Called by ProcessDialogFragment only for a result whose loginStatus is 1.
	 */
	final void setQuickRegisterResult(LoginResultInfo loginResultInfo) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_REGISTER_RESULT, loginResultInfo);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 验证
	 * 
	 * @return 如果通过验证，返回true; 否则返回false
	 */
	private boolean validate(String email, String confirmEmail,
			String password, String confirmPassword) {

		// 邮箱验证
		if (!StringUtil.isEmail(email)) {
			editTextEmail
					.setError(getString(R.string.error_tip_register_email_empty));
			editTextEmail.requestFocus();
			return false;
		}

		if (!confirmEmail.equals(email)) {
			editTextConfirmEmail
					.setError(getString(R.string.error_tip_register_confirm_email_empty));
			editTextConfirmEmail.requestFocus();
			return false;
		}

		// 密码验证
		boolean issEmpty = StringUtil.isEmpty(password);
		// Checks run in field order and stop at the first failure, which gets an error and focus;
		// for example "abc12" (5 characters) gets the length-invalid message rather than the empty
		// one.
		if (issEmpty || (password.length() < PASSWORD_MIN_LENGTH)
				|| (password.length() > PASSWORD_MAX_LENGTH)) {
			String msg = issEmpty ? getString(R.string.error_tip_register_password_empty)
					: getString(R.string.error_tip_register_password_length_invalid);
			editTextPassword.setError(msg);
			editTextPassword.requestFocus();
			return false;
		}

		if (!confirmPassword.equals(password)) {
			// The confirmation field is cleared on mismatch, so the user retypes it from scratch.
			editTextConfirmPassword.setText("");
			editTextConfirmPassword
					.setError(getString(R.string.error_tip_register_confirm_password_empty));
			editTextConfirmPassword.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Retained dialog fragment that owns the registration task and bridges its result to whichever
	 * RegisterActivity is currently attached.
	 */
	public static class ProcessDialogFragment extends DialogFragment {

		RegisterActivity mTargetActivity;

		public void setTargetActivity(RegisterActivity activity) {
			mTargetActivity = activity;
			// A pending action runs only when a non-null activity attaches, and it is then cleared
			// so it runs at most once.
			if (activity != null && mTargetAction != null) {
				mTargetAction.run();
				mTargetAction = null;
			}
		}

		Runnable mTargetAction;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}

		@Override
		public void onDestroyView() {
			// For a retained fragment, clearing the dismiss message stops the dialog's teardown on
			// recreation from dismissing the fragment.
			if (getDialog() != null && getRetainInstance()) {
				getDialog().setDismissMessage(null);
			}
			super.onDestroyView();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			// After dismissal no pending result is kept and no activity is referenced.
			mTargetAction = null;
			mTargetActivity = null;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			ProgressDialog dialog = new ProgressDialog(getActivity(),
					DialogFragment.STYLE_NORMAL);
			dialog.setMessage(getResources().getString(
					R.string.message_logging));
			// Touches outside the dialog do not close it while the request runs.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		private void callQuickRegisterService(final String email,
				final String password) {
			// Drops any action left over from an earlier call before the new task starts.
			mTargetAction = null;
			AsyncTask<Void, Void, LoginResultInfo> task = new AsyncTask<Void, Void, LoginResultInfo>() {

				String mErrorMessage = null;

				@Override
				protected LoginResultInfo doInBackground(Void... params) {
					// Stays null when the service call throws; mErrorMessage then carries the
					// exception description, and both go to LoginActivity.showError.
					LoginResultInfo result = null;
					try {
						CustomerRegisterInfo registerInfo = new CustomerRegisterInfo();
						registerInfo.setLoginName(email);
						registerInfo.setPassword(password);
						result = new MyAccountService().register(registerInfo);
					} catch (Exception e) {
						mErrorMessage = ExceptionUtil.getErrorDescription(e);
					}
					return result;
				}

				@Override
				protected void onPostExecute(final LoginResultInfo result) {

					Runnable action = new Runnable() {
						@Override
						public void run() {
							// A result that comes after the dialog was dismissed is dropped.
							if (!isAdded())
								return;
							// Only loginStatus 1 counts as success; another status shows the
							// result's error message.
							if ((result != null)
									&& (result.getLoginStatus() == 1))
								mTargetActivity.setQuickRegisterResult(result);
							else
								LoginActivity.showError(mTargetActivity, result, mErrorMessage);
							dismiss();
						}
					};
					// Delivers immediately when an activity is attached; otherwise the action
					// waits for setTargetActivity.
					if (mTargetActivity != null) {
						action.run();
					} else {
						mTargetAction = action;
					}
				}
			};

			AsyncTaskUtil.execute(task, new Void[0]);
		}
	}
}

/*
 * Collects a feedback message and an optional email, validates them, and posts a plain-text report
 * to the account web service. onCreateView inflates the form, copies saved or earlier field values
 * into it, and starts two background lookups that fill mWWWServerName and mSSLServerName. onResume
 * may then replace the email with the logged-in user's login name. A send click validates the
 * input, builds the report from device data, those server names and the form text, and runs the
 * post in another background task behind a progress dialog. Each task callback checks isAdded
 * before it touches the fragment.
 */
package com.obratix.googletv.activities.more;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.myaccount.FeedBackServiceResult;
import com.obratix.googletv.entity.myaccount.ServerNameInfo;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.MyAccountService;
import com.obratix.googletv.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class FeedbackFragment extends BetterFragment implements View.OnClickListener {
    public static final String TAG = "FeedbackFragment";

    /**
     * These stay null until onCreateView runs, which is why onSaveInstanceState checks each one
     * for null.
     */
    private View mContainerView;
    private TextView mEmailTextView;
    private TextView mContentTextView;
    private CheckBox mIsAnonymousCheckBox;

    private ProgressDialog mDialog;

    /**
     * Last known form values. restoreState fills them from a saved bundle, onResume from the login
     * name, and sendFeedBack from the trimmed field text; setControlState copies them back into
     * the views. They live on the fragment instance, so they survive the view being destroyed and
     * recreated without a saved bundle.
     */
    private String mEmail;
    private String mContentString;
    private boolean mIsChecked;
    private static final String KEY_EMAIL = "KEY_EMAIL"; //$NON-NLS-1$
    private static final String KEY_CONTENT = "KEY_CONTENT"; //$NON-NLS-1$
    private static final String KEY_ANONYMOUS = "KEY_ANONYMOUS"; //$NON-NLS-1$

    /**
     * Filled in the background by the lookups started in onCreateView. They stay null if a lookup
     * fails or has not finished by the time the report is built.
     */
    private String mWWWServerName;
    private String mSSLServerName;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live view text rather than the fields, so edits that were never sent are kept.
        // If the view was never created, the keys are stored as null and false.
        outState.putString(KEY_EMAIL, mEmailTextView == null ? null : mEmailTextView.getText().toString());
        outState.putString(KEY_CONTENT, mContentTextView == null ? null : mContentTextView.getText().toString());
        outState.putBoolean(KEY_ANONYMOUS,
                mIsAnonymousCheckBox == null ? false
                        : mIsAnonymousCheckBox.isChecked());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismisses a send dialog that is still showing, so it does not stay attached to a window
        // that is going away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainerView = inflater.inflate(R.layout.feedback, container, false);
        mEmailTextView = (TextView) mContainerView.findViewById(R.id.txtEmail);
        mContentTextView = (TextView) mContainerView.findViewById(R.id.txtContent);
        mIsAnonymousCheckBox = (CheckBox) mContainerView.findViewById(R.id.chkAnonymouseSend);

        // restoreState must run before setControlState: it loads the saved values into the fields,
        // and setControlState then writes those fields into the views.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        setControlState();

        Button sendButton = (Button) mContainerView.findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);

        // Server names are reported along with the feedback
        getWWWServerName();
        getSSLServerName();

        return mContainerView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs after onCreateView, so a login name overrides an email restored from saved
        // state. A login name that is not an email leaves mEmail unchanged.
        CustomerInfo customerInfo = AuthManager.getInstance().getLoginUserInfo();

        if (customerInfo != null && customerInfo.getLoginName() != null && StringUtil.isEmail(customerInfo.getLoginName()))
            mEmail = customerInfo.getLoginName();

        // mEmail can still be null when nobody is logged in and nothing was restored; in that case
        // the field keeps its current text.
        if (mEmailTextView != null && mEmail != null) {
            mEmailTextView.setText(mEmail);
        }
    }

    /**
     * On a fresh start the fields are null, and TextView shows null text as empty.
     */
    private void setControlState() {
        mEmailTextView.setText(mEmail);
        mContentTextView.setText(mContentString);
        mIsAnonymousCheckBox.setChecked(mIsChecked);
    }

    private void restoreState(Bundle savedInstanceState) {
        mEmail = savedInstanceState.getString(KEY_EMAIL);
        mContentString = savedInstanceState.getString(KEY_CONTENT);
        mIsChecked = savedInstanceState.getBoolean(KEY_ANONYMOUS);
    }

    /**
     * The checks run in a fixed order. The email checks apply only when the anonymous box is
     * unchecked: first emptiness, then format. Content must be non-empty after trimming. Each
     * failure sets an error on its field, focuses it and stops. For example, with the box checked
     * and a blank email, the code goes straight to the content check.
     */
    private void sendFeedBack() {
        mEmail = mEmailTextView.getText().toString().trim();
        mContentString = mContentTextView.getText().toString().trim();

        // The checkbox only skips the email checks. Whatever text is in the email field still goes
        // into the report as Customer Email.
        if (!mIsAnonymousCheckBox.isChecked()) {
            if (StringUtil.isEmpty(mEmail)) {
                mEmailTextView.setError(getString(R.string.more_feedback_email_hint));
                mEmailTextView.requestFocus();
                return;
            } else if (!StringUtil.isEmail(mEmail)) {
                mEmailTextView.setError(getString(R.string.more_feedback_email_error));
                mEmailTextView.requestFocus();
                return;
            }
        }

        if (StringUtil.isEmpty(mContentString)) {
            mContentTextView.setError(getString(R.string.more_feedback_content_hint));
            mContentTextView.requestFocus();
            return;
        } else {
            requestService(getSendContent());
        }
    }

    /**
     * Fire-and-forget lookup. Any parse, IO or service failure yields null, and mWWWServerName
     * keeps its previous value.
     */
    private void getWWWServerName() {
        AsyncTask<Void, Void, ServerNameInfo> task = new AsyncTask<Void, Void, ServerNameInfo>() {

            @Override
            protected ServerNameInfo doInBackground(Void... params) {
                ServerNameInfo serverNameInfo = null;

                try {
                    MyAccountService fishMarksService = new MyAccountService();
                    serverNameInfo = fishMarksService.getWWWServerName();
                } catch (JsonParseException e) {
                    serverNameInfo = null;
                } catch (IOException e) {
                    serverNameInfo = null;
                } catch (ServiceException e) {
                    serverNameInfo = null;
                }
                return serverNameInfo;
            }

            @Override
            protected void onPostExecute(ServerNameInfo result) {

                // Drops the result once the fragment is detached.
                if (!isAdded()) {
                    return;
                } else {
                    if (result != null && result.getServerName() != null) mWWWServerName = result.getServerName();
                }

            }

        };

        AsyncTaskUtil.execute(task, new Void[0]);
    }

    /**
     * Same flow as getWWWServerName, but it fills mSSLServerName from getSSLServerName.
     */
    private void getSSLServerName() {
        AsyncTask<Void, Void, ServerNameInfo> task = new AsyncTask<Void, Void, ServerNameInfo>() {

            @Override
            protected ServerNameInfo doInBackground(Void... params) {
                ServerNameInfo serverNameInfo = null;

                try {
                    MyAccountService fishMarksService = new MyAccountService();
                    serverNameInfo = fishMarksService.getSSLServerName();
                } catch (JsonParseException e) {
                    serverNameInfo = null;
                } catch (IOException e) {
                    serverNameInfo = null;
                } catch (ServiceException e) {
                    serverNameInfo = null;
                }
                return serverNameInfo;
            }

            @Override
            protected void onPostExecute(ServerNameInfo result) {

                if (!isAdded()) {
                    return;
                } else {
                    if (result != null && result.getServerName() != null) mSSLServerName = result.getServerName();
                }

            }

        };

        AsyncTaskUtil.execute(task, new Void[0]);
    }

    /**
     * Builds the report body: a header, then one label and value per item, each followed by " \n
     * ". Only the message text goes through StringUtil.encodeURL. The email, server names and
     * device data are appended as they are, and StringBuffer writes a null value as the text null.
     */
    private String getSendContent() {

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        String density;

        // Maps densityDpi to a label: 320 gives DENSITY_XHIGH, 240 DENSITY_HIGH, 160
        // DENSITY_MEDIUM and 120 DENSITY_LOW. Any other value, such as 213 on a TV-density screen,
        // falls back to DENSITY_DEFAULT.
        if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            density = "DENSITY_XHIGH";
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            density = "DENSITY_HIGH";
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            density = "DENSITY_MEDIUM";
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
            density = "DENSITY_LOW";
        } else {
            density = "DENSITY_DEFAULT";
        }

        StringBuffer sendBuffer = new StringBuffer();
        sendBuffer.append("FeedBackContent");
        sendBuffer.append("  \n ");
        sendBuffer.append("AppVersion: ");
        sendBuffer.append(getCurrentVersion());
        sendBuffer.append(" \n ");
        sendBuffer.append("System: ");
        sendBuffer.append("Android OS " + android.os.Build.VERSION.RELEASE);
        sendBuffer.append(" \n ");
        sendBuffer.append("Device Model: ");
        sendBuffer.append(getDevice());
        sendBuffer.append(" \n ");
        sendBuffer.append("Resolution: ");
        // Width then height in pixels, for example 1920*1080.
        sendBuffer.append(width + "*" + height);
        sendBuffer.append(" \n ");
        sendBuffer.append("Density: ");
        sendBuffer.append(density);
        sendBuffer.append(" \n ");
        sendBuffer.append("WWW Server Name: ");
        sendBuffer.append(mWWWServerName);
        sendBuffer.append(" \n ");
        sendBuffer.append("SSL Server Name: ");
        sendBuffer.append(mSSLServerName);
        sendBuffer.append(" \n ");
        sendBuffer.append("Customer Email: ");
        sendBuffer.append(mEmail);
        sendBuffer.append(" \n ");
        sendBuffer.append("Content= ");

        // If encoding throws, the stack trace is printed and the report ends right after "Content=
        // " with no message text.
        try {
            sendBuffer.append(StringUtil.encodeURL(mContentString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sendBuffer.toString();
    }

    /**
     * Returns this app's versionName from the package manager, or null if the package lookup
     * throws. The fragment must be attached, because this calls getActivity.
     */
    private String getCurrentVersion() {
        String clientVersion = null;
        try {
            clientVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return clientVersion;
    }

    private String getDevice() {
        String devicesString = Build.MODEL;
        // A model string of exactly sdk is reported as Android Simulator; any other model passes
        // through unchanged.
        if (devicesString.equals("sdk")) {
            devicesString = "Android Simulator";
        }
        return devicesString;
    }

    /**
     * Shows a cancelable progress dialog and posts the report in the background. Cancelling the
     * dialog only hides it; the task keeps running and its callback still reports the outcome.
     */
    private void requestService(final String feedBack) {
        mDialog = new ProgressDialog(getActivity());
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setMessage(getString(R.string.sending));
        mDialog.show();

        AsyncTask<Void, Void, FeedBackServiceResult> task = new AsyncTask<Void, Void, FeedBackServiceResult>() {
            // Written on the background thread and read in onPostExecute. A non-null value means
            // the call threw, and it takes priority over any result.
            String mErrorMessage = null;

            @Override
            protected FeedBackServiceResult doInBackground(Void... params) {
                FeedBackServiceResult feedBackServiceResult = null;

                try {
                    MyAccountService fishMarksService = new MyAccountService();
                    feedBackServiceResult = fishMarksService.sendFeedback(feedBack);
                } catch (Exception e) {
                    // If the fragment is already detached, the error is dropped and null is
                    // returned.
                    if (!isAdded()) {
                        return feedBackServiceResult;
                    } else {
                        mErrorMessage = ExceptionUtil.getErrorDescription(e);
                    }
                }

                return feedBackServiceResult;
            }

            @Override
            protected void onPostExecute(FeedBackServiceResult result) {
                // Stops when the fragment is detached, because getString and the views need an
                // attached fragment.
                if (!isAdded()) {
                    return;
                } else {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }

                    // The outcome is decided in order. An error message is shown first. Otherwise,
                    // a result whose getResult is true counts as success. A false result, or a
                    // null result with no error, shows the send-failed toast.
                    if (mErrorMessage != null) {
                        Toast.makeText(FeedbackFragment.this.getActivity(), mErrorMessage, Toast.LENGTH_LONG).show();
                    } else if (result != null) {
                        if (result.getResult()) {
                            Toast.makeText(FeedbackFragment.this.getActivity(), getString(R.string.more_feedback_send_success), Toast.LENGTH_SHORT).show();

                            CustomerInfo customerInfo = AuthManager.getInstance().getLoginUserInfo();

                            // On success the message is always cleared, but the email is cleared
                            // only when no user is logged in, so a logged-in user's address stays
                            // in place.
                            if (customerInfo == null) {
                                mEmailTextView.setText("");
                            }

                            mContentTextView.setText("");
                            mEmailTextView.requestFocus();
                        } else {
                            Toast.makeText(FeedbackFragment.this.getActivity(), getString(R.string.more_feedback_send_false), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FeedbackFragment.this.getActivity(), getString(R.string.more_feedback_send_false), Toast.LENGTH_SHORT).show();
                    }
                }

            }

        };

        AsyncTaskUtil.execute(task, new Void[0]);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is registered with this listener, in onCreateView.
        switch (v.getId()) {
            case R.id.btnSend:
                sendFeedBack();
                break;

            default:
                break;
        }

    }
}

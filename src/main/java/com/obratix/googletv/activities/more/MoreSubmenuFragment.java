/*
 * Shows the "More" screen: a column of radio buttons that each swap a different child fragment
 * into R.id.subcontent_container, plus a login/logout area whose widgets follow AuthManager's
 * current user. On a fresh create the feedback pane is loaded at once. After a restore, the child
 * fragment manager brings back the earlier pane, and mIsOnSaveInstanceNotNull makes the first
 * checked-change callback a no-op so that pane is not replaced. Login opens LoginActivity for a
 * result and refreshes the account area only on RESULT_OK. Logout clears the auth data, refreshes
 * the area and, under MainActivity, returns to home.
 */
package com.obratix.googletv.activities.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.activities.MainActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.util.IntentUtil;

/**
 * The submenu fragment of "More" in main page.
 * 
 */
public class MoreSubmenuFragment extends BetterFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    public static final String TAG = "MoreSubmenuFragment";
    
    /**
     * Sent with the LoginActivity request and matched in onActivityResult to recognise its reply.
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    
    /**
     * Root of the inflated layout, kept so updateAccountInfo can look up the account widgets
     * later; it is null until onCreateView runs.
     */
    private View mContentView;
    /**
     * True only between a restored onCreate and the next onCheckedChanged call, whatever that
     * call's checked state.
     */
    private boolean mIsOnSaveInstanceNotNull;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        // Only a fresh create loads Feedback; on a restore the child fragment manager re-creates
        // the pane that was showing, and loading here would replace it.
        if (savedInstanceState == null) {
            loadFeedback();
        } else {
            mIsOnSaveInstanceNotNull = true;
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more, container, false);
        RadioButton radioFeedback = (RadioButton) view.findViewById(R.id.txtFeedback);
        RadioButton radioPrivacyNotice = (RadioButton) view.findViewById(R.id.txtPrivacyNotice);
        RadioButton radioPolicyAgreement = (RadioButton) view.findViewById(R.id.txtPolicyAgreement);
        RadioButton radioAbout = (RadioButton) view.findViewById(R.id.txtAbout);
        RadioButton radioHelp = (RadioButton) view.findViewById(R.id.txtHelp);
        Button btnLogin = (Button) view.findViewById(R.id.btnLogin);
        Button btnLogout = (Button) view.findViewById(R.id.btnLogout);

        // Gives D-pad navigation a starting point on the first menu item.
        radioFeedback.requestFocus();
        radioFeedback.setOnCheckedChangeListener(this);
        radioPrivacyNotice.setOnCheckedChangeListener(this);
        radioPolicyAgreement.setOnCheckedChangeListener(this);
        radioAbout.setOnCheckedChangeListener(this);
        radioHelp.setOnCheckedChangeListener(this);
        
        btnLogin.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        
        mContentView = view;
        // Must follow the assignment above because updateAccountInfo reads mContentView.
        updateAccountInfo();
        
        return view;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == REQUEST_CODE_LOGIN) {
            // A cancelled or failed login leaves the account area as it was.
            if (resultCode == Activity.RESULT_OK) {
                updateAccountInfo();
            }
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Example: after a restore the flag is true, so the first callback falls to the else
        // branch and only clears the flag. Later checks load their pane. Unchecks of the previous
        // button also land in else and just set the flag false again.
        if (isChecked && !mIsOnSaveInstanceNotNull) {
            switch (view.getId()) {
                case R.id.txtHelp:
                    loadHelp();
                    break;
                case R.id.txtFeedback:
                    loadFeedback();
                    break;
                case R.id.txtPrivacyNotice:
                    loadPrivacyNotice();
                    break;
                case R.id.txtPolicyAgreement:
                    loadPolicyAgreement();
                    break;
                case R.id.txtAbout:
                    loadAbout();
                    break;
                default:
                    break;
            }
        } else {
            mIsOnSaveInstanceNotNull = false;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.btnLogout:
                logout();
                break;
        }

    }
    
    private void loadFeedback() {
        FeedbackFragment fragment = new FeedbackFragment();
        // replace removes the previous child pane first. Feedback is the only pane added with a
        // tag.
        getChildFragmentManager().beginTransaction().replace(
            R.id.subcontent_container, fragment, "FeedbackFragment").commit();
    }
    
    private void loadPrivacyNotice() {
        PrivacyNoticeFragment fragment = new PrivacyNoticeFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.subcontent_container, fragment)
            .commit();
    }

    private void loadPolicyAgreement() {
        PolicyAgreementFragment fragment = new PolicyAgreementFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.subcontent_container, fragment)
            .commit();
    }

    private void loadAbout() {
        AboutFragment fragment = new AboutFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.subcontent_container, fragment)
            .commit();
    }

    private void loadHelp() {
        HelpFragment fragment = new HelpFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.subcontent_container, fragment)
            .commit();
    }
    
    /**
     * A null user from AuthManager means signed out. The Help item's down-focus target is pointed
     * at whichever button stays visible, so D-pad down never lands on a GONE view.
     */
    private void updateAccountInfo() {
        View view = mContentView;
        Button btnLogin = (Button) view.findViewById(R.id.btnLogin);
        Button btnLogout = (Button) view.findViewById(R.id.btnLogout);
        TextView txtSignedLabel = (TextView) view.findViewById(R.id.txtSignedLabel);
        TextView txtUserName = (TextView) view.findViewById(R.id.txtUserName);
        RadioButton txtHelp = (RadioButton) view.findViewById(R.id.txtHelp);

        CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
        if (loginUserInfo != null) {
            txtUserName.setText(loginUserInfo.getDisplayName());
            txtSignedLabel.setVisibility(View.VISIBLE);
            txtUserName.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
            txtHelp.setNextFocusDownId(R.id.btnLogout);
        } else {
            txtSignedLabel.setVisibility(View.GONE);
            txtUserName.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);
            txtHelp.setNextFocusDownId(R.id.btnLogin);
        }
    }
    
    private void login() {
        // The result comes back through onActivityResult with REQUEST_CODE_LOGIN.
        IntentUtil.redirectToSubActivity(this, getActivity(), LoginActivity.class, REQUEST_CODE_LOGIN);
    }
    
    private void logout() {
        // Auth data is cleared before the refresh so updateAccountInfo sees no user and shows the
        // login button.
        AuthManager.getInstance().clearAuthData();
        updateAccountInfo();
        
        Activity activity = getActivity();
        // The jump home happens only when the host activity is a MainActivity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).gotoHome();
        }
    }
}

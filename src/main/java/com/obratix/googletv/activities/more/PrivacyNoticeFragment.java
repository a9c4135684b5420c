/*
 * Builds a WebView in code and fills it at once from privacynotice.html, with the same formatted
 * CSS string as the policy agreement page in front. Nothing is kept between view creations, so the
 * asset is read again each time onCreateView runs. If opening or reading fails, the stack trace is
 * printed and an empty transparent WebView is returned. Key handling matches
 * PolicyAgreementFragment but sends focus to txtPrivacyNotice.
 */
package com.obratix.googletv.activities.more;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrivacyNoticeFragment extends BetterFragment implements View.OnKeyListener {

    public static final String TAG = "PrivacyNoticeFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is used; this WebView is the fragment's whole view.
        WebView webView = new WebView(getActivity());
        webView.setBackgroundColor(0);
        try {
            AssetManager manager = getResources().getAssets();
            InputStream is = manager.open("privacynotice.html");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String tmp;
            StringBuffer strHtml = new StringBuffer();

            try {
                strHtml.append(String.format(getString(R.string.policy_agreement_css),
                    getResources().getDimensionPixelSize(R.dimen.more_privacy_notice_title_textsize),
                    getResources().getDimensionPixelSize(R.dimen.more_privacy_notice_content_textsize)));
                while ((tmp = br.readLine()) != null) {
                    strHtml.append(tmp);
                }
            } finally {
                // Closing the BufferedReader also closes the reader and asset stream it wraps.
                br.close();
            }
            // Reached only when the whole file was read; any exception skips loading.
            webView.loadDataWithBaseURL(null, strHtml.toString(), "text/html", "utf-8", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        webView.setOnKeyListener(this);
        
        return webView;
    }

    /**
     * 
     * In order to response to remote control device to focus
     * Main menu, when user press DPAD_LEFT on Sub-Menu
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Left moves focus to the parent's txtPrivacyNotice and right is consumed, for both press
        // and release. Other keys return false for the WebView to handle.
        boolean ret = true;

        // Response according different keyCode
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            getParentFragment().getView().findViewById(R.id.txtPrivacyNotice).requestFocus();
            break;

        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // Consume the key so focus stays on the web view
            break;

        default:
            ret = false;
        }
        return ret;
    }
}

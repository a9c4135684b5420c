/*
 * Shows policy_agreement.html from the assets in a WebView. On first use, a CBContentResolver
 * builds the page: a CSS string formatted with two text sizes, then the asset's lines. A
 * ContentStateObserver ties that resolver to the web view, loading and error views. The finished
 * string is kept in mStrHtml and written to the instance state, so a restored fragment loads it
 * directly and never builds a resolver. The resolver's visibility follows onResume and onPause.
 * D-pad left hands focus back to the matching item in the parent menu.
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
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.webservice.ServiceException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PolicyAgreementFragment extends BetterFragment implements View.OnKeyListener {

    public static final String TAG = "PolicyAgreementFragment";
    /**
     * Bundle key under which the built HTML survives recreation.
     */
    private static final String HTML_CONTENT = "content";

    private View mMainView;
    private WebView mWebview;
    /**
     * Null until onLoaded runs or a restore supplies it; onActivityCreated uses its nullness to
     * choose between showing it and querying.
     */
    private String mStrHtml;

    private CBContentResolver<String> mResolver;
    private ContentStateObserver mObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mStrHtml = savedInstanceState.getString(HTML_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.more_policy_agreement, container, false);
        mWebview = (WebView) mMainView.findViewById(R.id.more_policy_agreement_web_view);
        // Colour 0 is fully transparent, so the screen behind shows through the page.
        mWebview.setBackgroundColor(0);

        mWebview.setOnKeyListener(this);

        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On the restored path no observer exists, so the loading and error views are hidden here
        // by hand.
        if (mStrHtml != null) {
            hideLoadingView();
            mWebview.loadDataWithBaseURL(null, mStrHtml, "text/html", "utf-8", null);
        } else {
            setupResolver();
        }
    }

    private void hideLoadingView() {
        mMainView.findViewById(R.id.loading).setVisibility(View.GONE);
        mMainView.findViewById(R.id.error).setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null if loading had not finished; the restored fragment then queries again.
        outState.putString(HTML_CONTENT, mStrHtml);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mResolver stays null on the restored path, hence the null checks here and in onPause.
        if (mResolver != null) {
            mResolver.setVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mResolver != null) {
            mResolver.setVisible(false);
        }
    }

    private void setupResolver() {
        mResolver = new CBContentResolver<String>() {

            @Override
            public String query() throws IOException, ServiceException, FileNotFoundException {
                AssetManager manager = getResources().getAssets();
                InputStream is = manager.open("policy_agreement.html");
                try {
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    String tmp;
                    StringBuffer strHtml = new StringBuffer();
                    // The format string receives the title size and then the content size, both in
                    // pixels.
                    strHtml.append(String.format(getString(R.string.policy_agreement_css),
                        getResources().getDimensionPixelSize(R.dimen.more_privacy_notice_title_textsize),
                        getResources().getDimensionPixelSize(R.dimen.more_privacy_notice_content_textsize)));
                    // readLine drops line terminators, so the asset's lines are joined with
                    // nothing between them.
                    while ((tmp = br.readLine()) != null) {
                        strHtml.append(tmp);
                    }
                    return strHtml.toString();
                } finally {
                    // Closes the asset stream even when formatting or reading throws.
                    is.close();
                }
            }

            @Override
            public void onLoaded(String result) {
                // Storing the result lets onSaveInstanceState persist it.
                mStrHtml = result;
                mWebview.loadDataWithBaseURL(null, mStrHtml, "text/html", "utf-8", null);
            }

        };
        mObserver = new ContentStateObserver();
        // The observer gets the content, loading and error view ids within mMainView.
        mObserver.setView(mMainView, R.id.more_policy_agreement_web_view, R.id.loading, R.id.error);
        mObserver.setResolver(mResolver);

        // Visibility is set before the query starts.
        mResolver.setVisible(true);
        mResolver.startQuery();
    }

    /**
     * 
     * In order to response to remote control device to focus
     * Main menu, when user press DPAD_LEFT on Sub-Menu
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so each branch runs for both the press and the release.
        // Left moves focus to the parent's txtPolicyAgreement, right is swallowed, and every other
        // key returns false so the WebView handles it.
        boolean ret = true;

        // Response according different keyCode
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            getParentFragment().getView().findViewById(R.id.txtPolicyAgreement).requestFocus();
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

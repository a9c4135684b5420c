/*
 * Shows one help page chosen in HelpFragment. It reads the topic's view id and title from the
 * intent extras, sets the title, and loads the matching HTML file from the app's assets into a
 * WebView. A cancel button closes the screen. A key listener on the WebView changes how D-pad left
 * and right behave there.
 */
package com.obratix.googletv.activities.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;

public class MoreHelpDetailActivity extends BetterActivity implements View.OnKeyListener {
    /**
     * Kept as a field so that onKey can move focus to it.
     */
    private Button mCancleButton;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_help_detail);

        TextView moreHelpTitleTextView = (TextView) findViewById(R.id.more_help_title);
        WebView moreHelpContentWebView = (WebView) findViewById(R.id.more_help_content);
        mCancleButton = (Button) findViewById(R.id.more_help_detail_cancel_button);

        // Both extras come from HelpFragment.onClick. The id is a view id from that fragment's
        // layout, not a page number.
        Bundle bundle = getIntent().getExtras();
        int id = bundle.getInt(HelpFragment.POSITION);
        String title = bundle.getString(HelpFragment.TITLE);

        // A missing title, which happens when HelpFragment hit its default case, leaves the
        // layout's own title text in place.
        if (title != null) {
            moreHelpTitleTextView.setText(title);
        }

        // The transparent background lets the layout behind show through the page.
        moreHelpContentWebView.setBackgroundColor(Color.TRANSPARENT);
        moreHelpContentWebView.setOnKeyListener(this);

        // Maps each topic id to an HTML file in the app's asset folder. An unknown id loads
        // nothing, and the WebView stays blank.
        switch (id) {
            case R.id.more_help_main_screens:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_help_main_screens.html");
                break;
            case R.id.more_help_how_to_navigating:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_navigating.html");
                break;
            case R.id.more_help_how_to_login:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_login.html");
                break;
            case R.id.more_help_how_to_register:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_register.html");
                break;
            case R.id.more_help_how_to_browsing:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_browsing.html");
                break;
            case R.id.more_help_how_to_search:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_searching.html");
                break;
            case R.id.more_help_how_to_filter:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_filter.html");
                break;
            case R.id.more_help_how_to_product_page:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_product_page.html");
                break;
            case R.id.more_help_how_to_shopping_cart:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_shopping_cart.html");
                break;
            case R.id.more_help_how_to_checkout:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_checkout.html");
                break;
            case R.id.more_help_how_to_wish_list:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_wishlist.html");
                break;
            case R.id.more_help_how_to_order_history:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_order_history.html");
                break;
            case R.id.more_help_how_to_browse_history:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_browse_history.html");
                break;
            case R.id.more_help_how_to_sync:
                moreHelpContentWebView.loadUrl("file:///android_asset/more_how_to_sycn.html");
                break;
            default:
                break;
        }

        mCancleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closing this activity returns to the screen that opened it.
                finish();
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        // Left is swallowed; right moves focus to the cancel button
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mCancleButton.requestFocus();
                result = true;
                break;
        }

        // Any other key returns false, so the WebView and its host handle it as usual.
        return result;
    }

}

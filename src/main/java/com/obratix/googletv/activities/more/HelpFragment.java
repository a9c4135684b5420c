/*
 * Shows a list of help topics and opens MoreHelpDetailActivity for the one that is clicked. Each
 * of the fourteen topic views sends its own view id under POSITION and its title under TITLE. The
 * detail activity switches on the same ids to pick the page to load, so a topic added here needs a
 * matching case there.
 */
package com.obratix.googletv.activities.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.util.IntentUtil;

public class HelpFragment extends BetterFragment implements View.OnClickListener {
    public final static String TAG = "HelpFragment";
    /**
     * Bundle keys shared with MoreHelpDetailActivity, which reads them back from its intent
     * extras. POSITION carries a layout view id, not a list index.
     */
    public final static String POSITION = "position";//$NON-NLS-1$
    public final static String TITLE = "tilte";//$NON-NLS-1$

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_help, null);

        TextView moreHelpMainScreens = (TextView) view.findViewById(R.id.more_help_main_screens);
        TextView moreHelpHowToNavigating = (TextView) view.findViewById(R.id.more_help_how_to_navigating);
        TextView moreHelpHowToLogin = (TextView) view.findViewById(R.id.more_help_how_to_login);
        TextView moreHelpHowToRegister = (TextView) view.findViewById(R.id.more_help_how_to_register);
        TextView moreHelpHowToBrowsing = (TextView) view.findViewById(R.id.more_help_how_to_browsing);
        TextView moreHelpHowToSearch = (TextView) view.findViewById(R.id.more_help_how_to_search);
        TextView moreHelpHowToFilter = (TextView) view.findViewById(R.id.more_help_how_to_filter);
        TextView moreHelpHowToProductPate = (TextView) view.findViewById(R.id.more_help_how_to_product_page);
        TextView moreHelpHowToShoppingCart = (TextView) view.findViewById(R.id.more_help_how_to_shopping_cart);
        TextView moreHelpHowToCheckout = (TextView) view.findViewById(R.id.more_help_how_to_checkout);
        TextView moreHelpHowToWishList = (TextView) view.findViewById(R.id.more_help_how_to_wish_list);
        TextView moreHelpHowToOrderHistory = (TextView) view.findViewById(R.id.more_help_how_to_order_history);
        TextView moreHelpHowToBrowseHistory = (TextView) view.findViewById(R.id.more_help_how_to_browse_history);
        TextView moreHelpHowToSycn = (TextView) view.findViewById(R.id.more_help_how_to_sync);

        // All topic views share this fragment as their click listener; onClick tells them apart by
        // view id.
        moreHelpMainScreens.setOnClickListener(this);
        moreHelpHowToNavigating.setOnClickListener(this);
        moreHelpHowToLogin.setOnClickListener(this);
        moreHelpHowToRegister.setOnClickListener(this);
        moreHelpHowToBrowsing.setOnClickListener(this);
        moreHelpHowToSearch.setOnClickListener(this);
        moreHelpHowToFilter.setOnClickListener(this);
        moreHelpHowToProductPate.setOnClickListener(this);
        moreHelpHowToShoppingCart.setOnClickListener(this);
        moreHelpHowToCheckout.setOnClickListener(this);
        moreHelpHowToWishList.setOnClickListener(this);
        moreHelpHowToOrderHistory.setOnClickListener(this);
        moreHelpHowToBrowseHistory.setOnClickListener(this);
        moreHelpHowToSycn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // A new bundle for each click carries the clicked id and, for a known topic, its title
        // string.
        Bundle bundle = new Bundle();

        int id = view.getId();
        // The id is stored before the switch, so an id with no matching case still reaches the
        // detail activity, only without a TITLE entry.
        bundle.putInt(POSITION, id);
        switch (id) {
            // Each case pairs a topic view with its string resource. For example, a click on
            // more_help_how_to_login stores that view's id and the more_how_to_login title.
            case R.id.more_help_main_screens:
                bundle.putString(TITLE, getString(R.string.more_main_screens));
                break;
            case R.id.more_help_how_to_navigating:
                bundle.putString(TITLE, getString(R.string.more_how_to_navigating));
                break;
            case R.id.more_help_how_to_login:
                bundle.putString(TITLE, getString(R.string.more_how_to_login));
                break;
            case R.id.more_help_how_to_register:
                bundle.putString(TITLE, getString(R.string.more_how_to_register));
                break;
            case R.id.more_help_how_to_browsing:
                bundle.putString(TITLE, getString(R.string.more_how_to_browsing));
                break;
            case R.id.more_help_how_to_search:
                bundle.putString(TITLE, getString(R.string.more_how_to_search));
                break;
            case R.id.more_help_how_to_filter:
                bundle.putString(TITLE, getString(R.string.more_how_to_filter));
                break;
            case R.id.more_help_how_to_product_page:
                bundle.putString(TITLE, getString(R.string.more_how_to_product_page));
                break;
            case R.id.more_help_how_to_shopping_cart:
                bundle.putString(TITLE, getString(R.string.more_how_to_shopping_cart));
                break;
            case R.id.more_help_how_to_checkout:
                bundle.putString(TITLE, getString(R.string.more_how_to_checkout));
                break;
            case R.id.more_help_how_to_wish_list:
                bundle.putString(TITLE, getString(R.string.more_how_to_wish_list));
                break;
            case R.id.more_help_how_to_order_history:
                bundle.putString(TITLE, getString(R.string.more_how_to_order_history));
                break;
            case R.id.more_help_how_to_browse_history:
                bundle.putString(TITLE, getString(R.string.more_how_to_browse_history));
                break;
            case R.id.more_help_how_to_sync:
                bundle.putString(TITLE, getString(R.string.more_how_to_sync));
                break;
            default:
                break;
        }
        // The detail screen is started on every click, including ids that fell through to default;
        // the bundle is handed over together with the target class.
        IntentUtil.redirectToNextNewActivity(getActivity(), MoreHelpDetailActivity.class, bundle);
    }

}

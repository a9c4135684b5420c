package com.obratix.googletv.activities.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;

/**
 * The About panel of the More screen. The description comes with the layout; only the version of
 * the installed package is filled in here.
 */
public class AboutFragment extends BetterFragment {

    public static final String TAG = "AboutFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about, container, false);

        // getAppVersion gives "" when the version name cannot be read.
        TextView versionTextView = (TextView) view.findViewById(R.id.version);
        versionTextView.setText(NeweggGTVApp.getAppVersion(getActivity()));

        return view;
    }
}

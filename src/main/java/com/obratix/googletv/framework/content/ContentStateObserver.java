package com.obratix.googletv.framework.content;

import android.view.View;
import android.widget.TextView;

import com.obratix.googletv.R;
import com.obratix.googletv.util.ExceptionUtil;

/**
 * Shows the content, loading or error view of one CBContentResolver: loading while it queries,
 * content once it has loaded, error when it failed. The error view's R.id.retry runs the query
 * again and its R.id.errormessage gets the reason. setView and setResolver may come in either
 * order; without setView, or for ids not found under the root, nothing is shown or hidden.
 */
public class ContentStateObserver implements StateObserver {
    private CBContentResolver<?> mResolver;
    private View mContentView;
    private View mLoadingView;
    private View mErrorView;

    public void setView(View root, int contentId, int loadingId, int errorId) {
        mContentView = root.findViewById(contentId);
        mLoadingView = root.findViewById(loadingId);
        mErrorView = root.findViewById(errorId);
        View retry = mErrorView != null ? mErrorView.findViewById(R.id.retry) : null;
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mResolver != null) {
                        mResolver.startQuery();
                    }
                }
            });
        }
        update();
    }

    public void setResolver(CBContentResolver<?> resolver) {
        mResolver = resolver;
        resolver.registerObserver(this);
        update();
    }

    @Override
    public void onLoading() {
        update();
    }

    @Override
    public void onLoaded() {
        update();
    }

    /**
     * A resolver that has not started yet leaves the views as they are.
     */
    private void update() {
        if (mResolver == null) {
            return;
        }
        if (mResolver.isLoading()) {
            show(mLoadingView, mContentView, mLoadingView, mErrorView);
        } else if (mResolver.getError() != null) {
            setErrorMessage(mErrorView, mResolver.getError());
            show(mErrorView, mContentView, mLoadingView, mErrorView);
        } else if (mResolver.isLoaded()) {
            show(mContentView, mContentView, mLoadingView, mErrorView);
        }
    }

    /**
     * Makes the shown view VISIBLE and the other given views GONE; null views are skipped.
     */
    static void show(View shown, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Puts the reason for the error into the error view's R.id.errormessage, if it has one.
     */
    static void setErrorMessage(View errorView, Exception error) {
        View message = errorView != null ? errorView.findViewById(R.id.errormessage) : null;
        if (message instanceof TextView) {
            ((TextView) message).setText(ExceptionUtil.getErrorDescription(error));
        }
    }
}

package com.obratix.googletv.framework.content;

import android.app.Activity;
import android.view.View;

import com.obratix.googletv.R;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;

/**
 * Shows the content, empty, loading or error view for one or more MyDecoratedAdapters. While the
 * adapters hold items the content stays shown, and the progress and failure of each further page
 * appear as the adapter's loading and error rows. Only while they hold none does the loading or
 * error view take the content's place, and a load that ends without items shows the empty view
 * when there is one. The error view's R.id.retry retries the failed adapters. Ids not found under
 * the root are skipped.
 */
public class CollectionStateObserver implements StateObserver {
    private MyDecoratedAdapter<?>[] mAdapters = new MyDecoratedAdapter<?>[0];
    private View mContentView;
    private View mEmptyView;
    private View mLoadingView;
    private View mErrorView;

    /**
     * Uses the activity's content view as root, with the default ids of setView(View).
     */
    public void setActivity(Activity activity) {
        setView(activity.findViewById(android.R.id.content));
    }

    /**
     * Uses the default ids R.id.content, R.id.empty, R.id.loading and R.id.error.
     */
    public void setView(View root) {
        setView(root, R.id.content, R.id.empty, R.id.loading, R.id.error);
    }

    public void setView(View root, int contentId, int loadingId, int errorId) {
        setView(root, contentId, View.NO_ID, loadingId, errorId);
    }

    public void setView(View root, int contentId, int emptyId, int loadingId, int errorId) {
        mContentView = root.findViewById(contentId);
        mEmptyView = emptyId != View.NO_ID ? root.findViewById(emptyId) : null;
        mLoadingView = root.findViewById(loadingId);
        mErrorView = root.findViewById(errorId);
        View retry = mErrorView != null ? mErrorView.findViewById(R.id.retry) : null;
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (MyDecoratedAdapter<?> adapter : mAdapters) {
                        if (adapter.hasError()) {
                            adapter.retry();
                        }
                    }
                }
            });
        }
    }

    /**
     * For a view inflated again: points at the new views and shows the current state in them.
     */
    public void resetView(View root, int contentId, int emptyId, int loadingId, int errorId) {
        setView(root, contentId, emptyId, loadingId, errorId);
        update();
    }

    public void setAdapters(MyDecoratedAdapter<?>... adapters) {
        for (MyDecoratedAdapter<?> adapter : mAdapters) {
            adapter.unregisterStateObserver(this);
        }
        mAdapters = adapters;
        for (MyDecoratedAdapter<?> adapter : mAdapters) {
            adapter.registerStateObserver(this);
        }
    }

    public void showContent() {
        show(mContentView);
    }

    /**
     * True while any of the adapters is in error, i.e. shows its error row.
     */
    public boolean hasError() {
        for (MyDecoratedAdapter<?> adapter : mAdapters) {
            if (adapter.hasError()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoading() {
        update();
    }

    @Override
    public void onLoaded() {
        update();
    }

    private void update() {
        boolean empty = true;
        boolean loading = false;
        Exception error = null;
        for (MyDecoratedAdapter<?> adapter : mAdapters) {
            empty &= adapter.isEmpty();
            loading |= adapter.isLoading();
            if (adapter.hasError()) {
                error = adapter.getError();
            }
        }
        if (!empty) {
            show(mContentView);
        } else if (loading) {
            show(mLoadingView);
        } else if (error != null) {
            ContentStateObserver.setErrorMessage(mErrorView, error);
            show(mErrorView);
        } else if (mEmptyView != null) {
            show(mEmptyView);
        } else {
            show(mContentView);
        }
    }

    private void show(View shown) {
        ContentStateObserver.show(shown, mContentView, mEmptyView, mLoadingView, mErrorView);
    }
}

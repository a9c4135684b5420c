package com.obratix.googletv.framework.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.HasPageInfo;
import com.obratix.googletv.entity.PageInfo;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.StateObserver;
import com.obratix.googletv.util.AsyncTaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging list adapter. Each startQuery appends one page, queried on a background thread.
 * While a page loads, or after it failed, one status row follows the items: the loading row or
 * the error row, whose retry runs the failed query again. ListScrollListener asks for the next
 * page when the list is scrolled to its end while more pages exist.
 */
public abstract class MyDecoratedAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private ArrayList<T> mList;
    private boolean mHasMore;
    private boolean mLoading;
    private Exception mError;
    private boolean mVisible;
    private CBCollectionResolver<T> mResolver;
    private OnCollectionLoadedListener<T> mListener;
    private final List<StateObserver> mStateObservers = new ArrayList<StateObserver>();

    public interface OnCollectionLoadedListener<T> {
        /**
         * Runs on the UI thread once the page is appended, before the adapter leaves the
         * loading state; the result may be null.
         */
        void onLoaded(HasCollection<T> result);

        /**
         * Runs after the list and the state observers have been updated.
         */
        void onPostLoaded(HasCollection<T> result);
    }

    public MyDecoratedAdapter(Context context) {
        this(context, null);
    }

    /**
     * The items are copied, so the list passed in is not changed by later pages.
     */
    public MyDecoratedAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list != null ? new ArrayList<T>(list) : new ArrayList<T>();
    }

    /**
     * The position is the index of the item in getList().
     */
    protected abstract View newNormalView(int position, View convertView, ViewGroup parent);

    protected abstract View newLoadingView(Context context, ViewGroup parent);

    protected abstract View newErrorView(Context context, ViewGroup parent);

    @Override
    public int getCount() {
        return mList.size() + (mLoading || mError != null ? 1 : 0);
    }

    /**
     * Null for the status row and for any position outside the list.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The status row is never recycled, so it is never handed to newNormalView as convertView.
     */
    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? 0 : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < mList.size()) {
            return newNormalView(position, convertView, parent);
        }
        return mLoading ? newLoadingView(mContext, parent) : newErrorView(mContext, parent);
    }

    /**
     * True while there are no items, whatever the status row.
     */
    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list != null ? new ArrayList<T>(list) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean hasError() {
        return mError != null;
    }

    /**
     * The exception of the failed page, or null.
     */
    public Exception getError() {
        return mError;
    }

    /**
     * Scrolling loads no page while the adapter is not visible.
     */
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setOnCollectionLoadedListener(OnCollectionLoadedListener<T> listener) {
        mListener = listener;
    }

    /**
     * onLoading is called when a page query starts and onLoaded when it has ended, either way.
     * An observer may unregister itself from within these calls.
     */
    public void registerStateObserver(StateObserver observer) {
        mStateObservers.add(observer);
    }

    public void unregisterStateObserver(StateObserver observer) {
        mStateObservers.remove(observer);
    }

    /**
     * Runs the last query again with the same resolver.
     */
    public void retry() {
        if (mResolver != null) {
            startQuery(mResolver);
        }
    }

    /**
     * Queries the next page and appends it. If the result has a PageInfo, more pages exist while
     * its total count is above the number of items held; otherwise the flag stays as it was set.
     * The listener may still change it.
     */
    public void startQuery(final CBCollectionResolver<T> resolver) {
        mResolver = resolver;
        mLoading = true;
        mError = null;
        notifyDataSetChanged();
        for (StateObserver observer : new ArrayList<StateObserver>(mStateObservers)) {
            observer.onLoading();
        }
        AsyncTaskUtil.execute(new AsyncTask<Void, Void, HasCollection<T>>() {
            private Exception mException;

            @Override
            protected HasCollection<T> doInBackground(Void... params) {
                try {
                    return resolver.query();
                } catch (Exception e) {
                    mException = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(HasCollection<T> result) {
                onQueryFinished(result, mException);
            }
        });
    }

    private void onQueryFinished(HasCollection<T> result, Exception error) {
        if (error == null) {
            if (result != null && result.getList() != null) {
                mList.addAll(result.getList());
            }
            if (result instanceof HasPageInfo) {
                PageInfo pageInfo = ((HasPageInfo) result).getPageInfo();
                if (pageInfo != null) {
                    mHasMore = pageInfo.getTotalCount() > mList.size();
                }
            }
            if (mListener != null) {
                mListener.onLoaded(result);
            }
        }
        mError = error;
        mLoading = false;
        notifyDataSetChanged();
        for (StateObserver observer : new ArrayList<StateObserver>(mStateObservers)) {
            observer.onLoaded();
        }
        if (error == null && mListener != null) {
            mListener.onPostLoaded(result);
        }
    }

    /**
     * Starts the next page when the last item comes into view, while the adapter is visible,
     * has more pages, and is neither loading nor in error.
     */
    public static class ListScrollListener<T> implements AbsListView.OnScrollListener {
        private final MyDecoratedAdapter<T> mAdapter;
        private final CBCollectionResolver<T> mResolver;

        public ListScrollListener(MyDecoratedAdapter<T> adapter, CBCollectionResolver<T> resolver) {
            mAdapter = adapter;
            mResolver = resolver;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            if (firstVisibleItem + visibleItemCount >= totalItemCount && mAdapter.mVisible
                    && mAdapter.hasMore() && !mAdapter.isLoading() && !mAdapter.hasError()) {
                mAdapter.startQuery(mResolver);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }
}

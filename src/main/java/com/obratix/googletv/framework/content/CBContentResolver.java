package com.obratix.googletv.framework.content;

import android.os.AsyncTask;

import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.webservice.ServiceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one result: query runs on a background thread, and the callbacks and observers run on
 * the UI thread. On success the observers run, then onLoaded, so that what onLoaded shows stands,
 * then onPostLoaded; on failure onError runs, then the observers. A load that ends while the
 * resolver is not visible is held and delivered by setVisible(true). startQuery may be called
 * again, e.g. to retry.
 */
public abstract class CBContentResolver<T> {
    private final List<StateObserver> mObservers = new ArrayList<StateObserver>();
    private boolean mVisible;
    private boolean mLoading;
    private boolean mLoaded;
    private Exception mError;

    /**
     * Set when a query has finished but its result has not been delivered yet.
     */
    private boolean mPending;
    private T mPendingResult;
    private Exception mPendingError;

    public abstract T query() throws Exception;

    /**
     * Receives the result of a successful query, null included.
     */
    public void onLoaded(T result) {
    }

    /**
     * Runs after onLoaded, once the observers have shown the content.
     */
    public void onPostLoaded(T result) {
    }

    /**
     * Runs instead of onLoaded when query throws. The code is the BizException code or the HTTP
     * status of a ServiceException, otherwise null.
     */
    public void onError(String errorCode, String errorDescription) {
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        if (visible && mPending) {
            deliver();
        }
    }

    public void startQuery() {
        mLoading = true;
        mLoaded = false;
        mError = null;
        mPending = false;
        for (StateObserver observer : new ArrayList<StateObserver>(mObservers)) {
            observer.onLoading();
        }
        AsyncTaskUtil.execute(new AsyncTask<Void, Void, T>() {
            private Exception mException;

            @Override
            protected T doInBackground(Void... params) {
                try {
                    return query();
                } catch (Exception e) {
                    mException = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result) {
                mPendingResult = result;
                mPendingError = mException;
                mPending = true;
                if (mVisible) {
                    deliver();
                }
            }
        });
    }

    private void deliver() {
        T result = mPendingResult;
        mPending = false;
        mPendingResult = null;
        mLoading = false;
        mError = mPendingError;
        if (mError == null) {
            mLoaded = true;
            notifyLoaded();
            onLoaded(result);
            onPostLoaded(result);
        } else {
            String code = null;
            if (mError instanceof BizException) {
                code = ((BizException) mError).getCode();
            } else if (mError instanceof ServiceException) {
                code = String.valueOf(((ServiceException) mError).getResponseCode());
            }
            onError(code, ExceptionUtil.getErrorDescription(mError));
            notifyLoaded();
        }
    }

    private void notifyLoaded() {
        for (StateObserver observer : new ArrayList<StateObserver>(mObservers)) {
            observer.onLoaded();
        }
    }

    void registerObserver(StateObserver observer) {
        mObservers.add(observer);
    }

    boolean isLoading() {
        return mLoading;
    }

    boolean isLoaded() {
        return mLoaded;
    }

    /**
     * The exception of the last delivered query, or null.
     */
    Exception getError() {
        return mError;
    }
}

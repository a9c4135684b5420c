/*
 * Stand-in for ImageLoader of the libs-for-android image loader, which no package registry
 * serves. A small replacement written for this project with only what its code uses.
 */
package com.google.android.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.net.ContentHandler;
import java.net.URL;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Binds image URLs to ImageViews. Images are fetched on background threads and set on the
 * handler's thread, the main thread by default; bind must be called on that thread too. Loaded
 * bitmaps stay in a memory cache of the given size in bytes. A URL whose load failed is reported
 * as ERROR by later binds.
 */
public final class ImageLoader {

    /**
     * The name under which the Application serves the loader from getSystemService.
     */
    public static final String IMAGE_LOADER_SERVICE = "com.google.android.imageloader";

    public enum BindResult {
        /** The image was in memory and is shown. */
        OK,
        /** The image is being loaded and will be shown when it arrives. */
        LOADING,
        /** The image failed to load before; the view is left empty. */
        ERROR
    }

    public interface Callback {
        void onImageLoaded(ImageView view, String url);

        void onImageError(ImageView view, String url, Throwable error);
    }

    private static class Binding {
        final String url;
        final Callback callback;

        Binding(String url, Callback callback) {
            this.url = url;
            this.callback = callback;
        }
    }

    private final ThreadPoolExecutor mExecutor;
    private final ContentHandler mBitmapHandler;
    private final LruCache<String, Bitmap> mCache;
    private final Handler mHandler;
    private final Map<ImageView, Binding> mBindings = new WeakHashMap<ImageView, Binding>();
    private final Set<String> mLoading = new HashSet<String>();
    private final Set<String> mErrors = new HashSet<String>();

    /**
     * Finds the loader the Application serves under IMAGE_LOADER_SERVICE.
     */
    public static ImageLoader get(Context context) {
        ImageLoader loader = (ImageLoader) context.getApplicationContext().getSystemService(
                IMAGE_LOADER_SERVICE);
        if (loader == null) {
            throw new IllegalStateException("ImageLoader not available");
        }
        return loader;
    }

    /**
     * @param taskLimit the number of images loaded at the same time
     * @param streamFactory not used; URLs are opened with the default handlers
     * @param bitmapHandler turns a connection into a Bitmap or throws IOException
     * @param prefetchHandler not used, since nothing is prefetched
     * @param cacheSize the memory cache size in bytes
     * @param handler the handler results are delivered on, or null for the main thread
     */
    public ImageLoader(int taskLimit, URLStreamHandlerFactory streamFactory,
            ContentHandler bitmapHandler, ContentHandler prefetchHandler, long cacheSize,
            Handler handler) {
        mExecutor = new ThreadPoolExecutor(taskLimit, taskLimit, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        mExecutor.allowCoreThreadTimeOut(true);
        mBitmapHandler = bitmapHandler;
        mCache = new LruCache<String, Bitmap>((int) cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /**
     * Shows the image of the URL in the view. A cached image is set at once (OK). Otherwise the
     * view is cleared and, unless the URL failed before (ERROR), the image is loaded (LOADING)
     * and set when it arrives, if the view has not been bound to another URL meanwhile; the
     * callback, if any, then hears of the load or the failure. A null URL gives ERROR.
     */
    public BindResult bind(ImageView view, String url, Callback callback) {
        Bitmap bitmap = url != null ? mCache.get(url) : null;
        if (bitmap != null) {
            mBindings.remove(view);
            view.setImageBitmap(bitmap);
            return BindResult.OK;
        }
        view.setImageDrawable(null);
        if (url == null || mErrors.contains(url)) {
            mBindings.remove(view);
            return BindResult.ERROR;
        }
        mBindings.put(view, new Binding(url, callback));
        if (mLoading.add(url)) {
            mExecutor.execute(new LoadTask(url));
        }
        return BindResult.LOADING;
    }

    private class LoadTask implements Runnable {
        private final String mUrl;

        LoadTask(String url) {
            mUrl = url;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = (Bitmap) mBitmapHandler.getContent(new URL(mUrl).openConnection());
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(mUrl, result, failure);
                }
            });
        }
    }

    private void onLoaded(String url, Bitmap bitmap, Exception error) {
        mLoading.remove(url);
        if (bitmap != null) {
            mCache.put(url, bitmap);
        } else {
            mErrors.add(url);
        }
        List<ImageView> views = new ArrayList<ImageView>();
        List<Binding> bindings = new ArrayList<Binding>();
        for (Map.Entry<ImageView, Binding> entry : mBindings.entrySet()) {
            if (entry.getValue().url.equals(url)) {
                views.add(entry.getKey());
                bindings.add(entry.getValue());
            }
        }
        for (int i = 0; i < views.size(); i++) {
            ImageView view = views.get(i);
            Callback callback = bindings.get(i).callback;
            mBindings.remove(view);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.onImageLoaded(view, url);
                }
            } else if (callback != null) {
                callback.onImageError(view, url, error);
            }
        }
    }
}

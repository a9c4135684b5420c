/*
 * Sets up process-wide services when the app starts: file and HTTP response caches, auth,
 * analytics, the cart, and a shared ImageLoader. Other code fetches the ImageLoader from any
 * Context through getSystemService under a custom name. The static user agent and TV flag are
 * filled only in onCreate, so their getters return null or false before it runs. The navigation
 * list is plain static state that callers set and read, and onTerminate clears it.
 */
package com.obratix.googletv;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.google.android.imageloader.BitmapContentHandler;
import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.entity.product.ProductListNavigationContentInfo;
import com.obratix.googletv.framework.cache.MyFileCache;
import com.obratix.googletv.framework.cache.MyFileResponseCache;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.StringUtil;

import java.io.File;
import java.net.ContentHandler;
import java.util.List;

public class NeweggGTVApp extends Application {

	// Image memory cache: an eighth of the heap, at most 4 MiB.
	private static final long IMAGE_CACHE_SIZE 
		= Math.min((Runtime.getRuntime().maxMemory() / 8), 4L * 1024 * 1024);

	private static final int IMAGE_TASK_LIMIT = 3;
	private static String sUserAgent;
	private static boolean sIsRunOnTV;
	/**
	 * Null until setNavigationInfos is called; it is shared by every caller in the process and set
	 * back to null in onTerminate.
	 */
	private static List<ProductListNavigationContentInfo> mNavigationInfos;
	
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		MyFileCache.install(getApplicationContext());
		ImageUrlUtil.setContext(this);
		AuthManager.setup(this);
		GoogleAnalyticsManager.setup(this);
		// Built here so that getSystemService can return it once components start asking for the
		// image loader.
		mImageLoader = createImageLoader(this);
		sUserAgent = getResources().getString(R.string.user_agent);
		checkIsRunOnTV();
		Cart.getInstance().install(this);
		enableHttpResponseCache();
	}
	
	private void checkIsRunOnTV() {
		// The result is computed once at startup and cached in a static field for isRunOnTV.
		sIsRunOnTV = getPackageManager().hasSystemFeature("com.google.android.tv");
	}
	
	private static ImageLoader createImageLoader(Context context) {
      // Installed before the capture calls below wrap the bitmap and sink handlers.
      MyFileResponseCache.install(context);
    ContentHandler bitmapContentHandler = 
        MyFileResponseCache.capture(new BitmapContentHandler(), null);
    ContentHandler sinkContentHandler = MyFileResponseCache.capture(
        MyFileResponseCache.sink(), null);
    return new ImageLoader(IMAGE_TASK_LIMIT, null, bitmapContentHandler, 
        sinkContentHandler, IMAGE_CACHE_SIZE, null);
  }
	
	private void enableHttpResponseCache() {
	    // 10 × 1024 × 1024 = 10,485,760 bytes.
	    long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
	    try {
	        // Looked up by reflection so the app still runs where the class does not exist. Any
	        // lookup or invocation exception is caught and only logged.
	        Class.forName("android.net.http.HttpResponseCache")
	            .getMethod("install", File.class, long.class)
	            .invoke(null, getHttpCacheDir(), httpCacheSize);
	        Log.d("NeweggGTVApp", "HttpResponseCache available");
	    } catch (Exception httpResponseCacheNotAvailable) {
	        Log.d("NeweggGTVApp", "HttpResponseCache not available");
	    }
	}

	private File getHttpCacheDir() {
		// Uses external storage only while it is mounted, and otherwise falls back to the internal
		// cache directory.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + 
					"/Android/data/" + getPackageName() + "/httpcache");
		}
		else{
			return getCacheDir();
		}
	}
	
	@Override
	public Object getSystemService(String name) {
		// Callers get the shared loader with
		// context.getSystemService("com.google.android.imageloader"). Every other name goes to the
		// platform.
		if ("com.google.android.imageloader".equals(name)) {
	    return mImageLoader;
	  } 
    else {
	    return super.getSystemService(name);
		}
	}
	
	@Override
	public void onTerminate() {
		mImageLoader = null;
		mNavigationInfos = null;
		super.onTerminate();
	}
	
	public static String getUserAgent() {
		return sUserAgent;
	}
	
	public static boolean isRunOnTV() {
		return sIsRunOnTV;
	}
	
	public static List<ProductListNavigationContentInfo> getNavigationInfos() {
		return mNavigationInfos;
	}
	
	public static void setNavigationInfos(List<ProductListNavigationContentInfo> navigationInfos) {
		mNavigationInfos = navigationInfos;
	}
	
	public static String getAppVersion(Context context) {  
	    // Returns an empty string when the version name is null or empty, and also when the
	    // package lookup fails.
	    String versionName = "";  
	    PackageManager packageManager = context.getPackageManager();  
	    // get the version name  
	    try {  
	        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);  
	        versionName = packageInfo.versionName;  
	        if (StringUtil.isEmpty(versionName)) {  
	            return "";  
	        }  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }  
	    return versionName;  
	}
}

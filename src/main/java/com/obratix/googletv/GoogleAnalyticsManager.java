/*
 * Builds a visitor string for tracking requests from persisted visit counters and a cookie value
 * fetched over HTTP. setup must run first; the constructor restores the last GAStoreData from JSON
 * in SharedPreferences. getMobileVistor starts a session on first use. That session bumps the
 * counters, fetches the NVTC value, builds "UTMA=…&NVTC=…&VERSIONINFO=GoogleTV app
 * V<versionName>", caches it and saves the counters. clearMobileVistor drops the cached string so
 * the next getMobileVistor starts a new session.
 */
package com.obratix.googletv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoogleAnalyticsManager {
	private static final String PREFERENCES_KEY_GA_DATA = "storage_ga_data";
	private static final String STORAGE_KEY_GA_DATA = "ga_data";
	/**
	 * Base URL that getNVTC extends with query parameters and requests.
	 */
	public static String TRACKING_URL = "http://tracking.example/viewtracking.aspx";
	
	/**
	 * Cached visitor string; null until a session succeeds or after clearMobileVistor.
	 */
	private String mMobileVistor;
	
	private GAStoreData mStoreData;
	
	private SharedPreferences mSharedPreferences;
	
	private PackageInfo mPackageInfo;
	
	public synchronized String getMobileVistor() {
		/// start a session if none has been started yet
		if (mMobileVistor == null) {
			startNewSession();
		}
		return mMobileVistor;
	}
	
	public synchronized void clearMobileVistor() {
		mMobileVistor = null;
	}
	
	public void startNewSession() {
		// Timestamps are kept in seconds, not milliseconds.
		long now = System.currentTimeMillis() / 1000;
		long timeStampFirst;
		long timeStampPrevious;
		long timeStampCurrent;
		int userId;
		int visits;
		// A continuing visitor keeps the first time and the user id, moves the last current time
		// to previous, and adds one visit. With stored first=1000, current=5000, visits=3 and
		// now=9000, the result is 1000, 5000, 9000 and 4 visits.
		if (mStoreData != null) {
			timeStampFirst = mStoreData.getTimeStampFirst(); 
			timeStampPrevious = mStoreData.getTimeStampCurrent(); 
			timeStampCurrent = now;
			userId = mStoreData.getUserId();
			visits = mStoreData.getVisits() + 1;
		} else {
			timeStampFirst = now;
			timeStampPrevious = now; 
			timeStampCurrent = now;
			// Masking clears the sign bit, so the id is between 0 and Integer.MAX_VALUE.
			userId = (new SecureRandom().nextInt()) & Integer.MAX_VALUE; 
			visits = 1;
		}
		try {
			GAStoreData storeData = new GAStoreData(timeStampFirst, timeStampPrevious, timeStampCurrent, userId, visits);
			String UTMA = getUTMA(storeData);
			// Performs a network request. If it throws, the catch below leaves mStoreData,
			// mMobileVistor and the stored counters unchanged, so the visit is not counted.
			String NVTC = getNVTC();
			String APPVersion = mPackageInfo.versionName;
			// Assigned only after getUTMA and getNVTC succeed, keeping memory and storage in step.
			mStoreData = storeData;
			mMobileVistor = "UTMA" + "=" + UTMA + "&" + "NVTC" + "=" + NVTC + "&" + "VERSIONINFO" + "=" + "GoogleTV app V" + APPVersion;
			
			String storeDataStr = new Gson().toJson(storeData);
			mSharedPreferences.edit()
				.putString(STORAGE_KEY_GA_DATA, storeDataStr)
				.commit();
		} catch (Exception e) {
			Log.d("GoogleAnalyticsManager.startNewSession", e.toString());
		}
	}

	/**
	 * Joins the fields with dots as "1.userId.first.previous.current.visits". For example, id 42
	 * with the numbers above gives "1.42.1000.5000.9000.4". Returns null for a null input.
	 */
	private String getUTMA(GAStoreData storeData) {
		String result = null;
		if (storeData != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("1").append(".");
	        sb.append(storeData.getUserId()).append(".");
	        sb.append(storeData.getTimeStampFirst()).append(".");
	        sb.append(storeData.getTimeStampPrevious()).append(".");
	        sb.append(storeData.getTimeStampCurrent()).append(".");
	        sb.append(storeData.getVisits());
	        result = sb.toString();
		}
        return result;
	}
	
	/**
	 * Requests the tracking URL with nm_mc=true and SiteID=0001 and reads the NVTC cookie value
	 * from the response. Returns null when no NVTC entry matches.
	 */
	private String getNVTC() throws Exception {
		Uri.Builder uriBuilder = Uri.parse(TRACKING_URL).buildUpon();
		uriBuilder.appendQueryParameter("nm_mc", "true");
		uriBuilder.appendQueryParameter("SiteID", "0001");
		
		String urlStr = uriBuilder.build().toString();
		URL url = new URL(urlStr);
		
		HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
		String cookie;
		try {
			// Sends the request and waits for headers; the status code itself is not checked.
			urlCon.getResponseCode();
	
			// If the header appears several times, HttpURLConnection returns only the last value.
			cookie = urlCon.getHeaderField("Set-Cookie");
		} finally {
			urlCon.disconnect();
		}
		
	    // Case-insensitive, and the word boundary keeps a name like XNVTC from matching. For
	    // "NVTC=ab12; path=/" the group is "ab12".
	    Pattern pattern = Pattern.compile("\\bNVTC=([^\\s;]+)", Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(cookie);

	    String value = null;
	    if (matcher.find()) {
	        value = matcher.group(1);
	    }
	    
	    return value;
	}
	
	/**
	 * Missing or unparsable JSON leaves mStoreData null, so the next session is treated as a first
	 * visit with a new random user id.
	 */
	private void restoreAuthData() {
		GAStoreData storeData = null;
		try {
			String storeDataStr = mSharedPreferences.getString(STORAGE_KEY_GA_DATA, null);
			if (storeDataStr != null) {
				storeData = new Gson().fromJson(storeDataStr, GAStoreData.class);
			}
		} catch (Exception e) {
			Log.d("GoogleAnalyticsManager.restoreAuthData", e.toString());
		}
		mStoreData = storeData;
	}
	
	private GoogleAnalyticsManager(SharedPreferences sharedPreferences, PackageInfo packageInfo) {
		mSharedPreferences = sharedPreferences;
		mPackageInfo = packageInfo;
		restoreAuthData();
	}
	
	private static GoogleAnalyticsManager mInstance = null;
	
	public static GoogleAnalyticsManager getInstance() {
		/// should call GoogleAnalyticsManager.setup() at very beginning of application activity before calling getInstance()
		return mInstance;
	}
	
	/**
	 * Call setup method at very beginning of application activity before getInstance()
	 * @param application
	 */
	public static void setup(Application application) {
		// Any failure, for example a missing package name, is swallowed and leaves getInstance
		// returning null.
		try {
			SharedPreferences sharedPreferences = application.getSharedPreferences(PREFERENCES_KEY_GA_DATA, Context.MODE_PRIVATE);
			PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
			mInstance = new GoogleAnalyticsManager(sharedPreferences, packageInfo);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * The SerializedName keys define the stored JSON layout read back by restoreAuthData.
	 */
	private static class GAStoreData implements Serializable {
		private static final long serialVersionUID = -6011374034563623915L;
		
		@SerializedName("TimeStampFirst")
		private long mTimeStampFirst;
		
		@SerializedName("TimeStampPrevious")
		private long mTimeStampPrevious;
		
		@SerializedName("TimeStampCurrent")
		private long mTimeStampCurrent;
		
		@SerializedName("UserId")
		private int mUserId;
		
		@SerializedName("Visits")
		private int mVisits;
		
		public long getTimeStampFirst() {
			return mTimeStampFirst;
		}
		
		public long getTimeStampPrevious() {
			return mTimeStampPrevious;
		}
		
		public long getTimeStampCurrent() {
			return mTimeStampCurrent;
		}
		
		public int getUserId() {
			return mUserId;
		}
		
		public int getVisits() {
			return mVisits;
		}
		
		public GAStoreData(long timeStampFirst, long timeStampPrevious, 
				long timeStampCurrent, int userId, int visits) {
			mTimeStampFirst = timeStampFirst;
			mTimeStampPrevious = timeStampPrevious;
			mTimeStampCurrent = timeStampCurrent;
			mUserId = userId;
			mVisits = visits;
		}
	}
}

/*
 * Holds the signed-in user's login name, password and customer info in memory, and mirrors them as
 * one encrypted JSON string in private SharedPreferences. setup must run first. It saves the
 * Application and builds the singleton, whose constructor decrypts and parses the stored string;
 * getInstance returns null until then. setAuthData replaces the memory fields and the stored
 * string together. clearAuthData goes through setAuthData with nulls and also clears the cart's
 * promo code using the Application saved by setup.
 */
package com.obratix.googletv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.framework.security.Encryptor;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to manage user authentication info.
 */
public final class AuthManager {
	/**
	 * Name of the SharedPreferences file opened in setup.
	 */
	private static final String PREFERENCES_KEY_AUTH_DATA = "storage_auth_data";
	/**
	 * Key inside that file for the encrypted JSON form of AuthStoreData.
	 */
	private static final String STORAGE_KEY_LOGIN_DATA = "login_user_data";
	
	private String mLoginName;
	private String mPassword;
	private CustomerInfo mLoginUserInfo;
	
	private SharedPreferences mSharedPreferences;
	
	public String getLoginName() {
		return mLoginName;
	}
	
	public String getPassword() {
		return mPassword;
	}
	
	public CustomerInfo getLoginUserInfo() {
		return mLoginUserInfo;
	}
	
	/**
	 * Null whenever no customer info is held, which is the signed-out state.
	 */
	public String getAuthToken() {
		String authToken = null;
		CustomerInfo loginUserInfo = getLoginUserInfo();
		if (loginUserInfo != null) {
			authToken = loginUserInfo.getAuthToken();
		}
		return authToken;
	}
	
	public void setAuthData(String loginName, String password, CustomerInfo loginUserInfo) {
		String storeLoginName = null;
		String storePassword = null;
		CustomerInfo storeLoginUserInfo = null;
		String storeDataStr = null;
		// Data is kept only when the name is non-empty and the info is non-null; otherwise all
		// three fields and the stored entry become null, so any such call acts as sign-out. A null
		// password is still kept.
		if (!StringUtil.isEmpty(loginName) && loginUserInfo != null) {
			storeLoginName = loginName;
			storePassword = password;
			storeLoginUserInfo = loginUserInfo;
			try {
				AuthStoreData storeData = new AuthStoreData(loginName, password, loginUserInfo);
				String jsonString = new Gson().toJson(storeData);
				storeDataStr = Encryptor.encrypt(jsonString);
			} catch (Exception e) {
				// On a serialization or encryption failure the memory fields are still set but
				// storeDataStr stays null, so the stored entry is cleared and this login is not
				// restored after restart.
				Log.d("AuthManager.setAuthData", e.toString());
			}
		}
		mLoginName = storeLoginName;
		mPassword = storePassword;
		mLoginUserInfo = storeLoginUserInfo;
		// commit writes synchronously, and putString with a null value removes the key.
		mSharedPreferences.edit()
			.putString(STORAGE_KEY_LOGIN_DATA, storeDataStr)
			.commit();
	}
	
	public void clearAuthData() {
		setAuthData(null, null, null);
		// mApp is set in setup, so this needs setup to have run.
		Cart.getInstance().savePromoCode(null, mApp.getApplicationContext());
	}
	
	private void restoreAuthData() {
		String storeLoginName = null;
		String storePassword = null;
		CustomerInfo storeLoginUserInfo = null;
		try {
			String storeDataStr = mSharedPreferences.getString(STORAGE_KEY_LOGIN_DATA, null);
			// A missing key leaves all three fields null, that is, signed out.
			if (storeDataStr != null) {
				storeDataStr = Encryptor.decrypt(storeDataStr);
				AuthStoreData storeData = new Gson().fromJson(storeDataStr, AuthStoreData.class);
				storeLoginName = storeData.getLoginName();
				storePassword = storeData.getPassword();
				storeLoginUserInfo = storeData.getLoginUserInfo();
			}
		} catch (Exception e) {
			// Any decrypt or parse failure also falls through to the null fields below, so a bad
			// stored entry acts as signed out.
			Log.d("AuthManager.restoreAuthData", e.toString());
		}
		mLoginName = storeLoginName;
		mPassword = storePassword;
		mLoginUserInfo = storeLoginUserInfo;
	}
	
	private AuthManager(SharedPreferences sharedPreferences) {
		mSharedPreferences = sharedPreferences;
		restoreAuthData();
	}
	
	private static AuthManager mInstance = null;
	private static Application mApp = null;
	
	public static AuthManager getInstance() {
		/// should call AuthManager.setup() at very beginning of application activity before calling getInstance()
		return mInstance;
	}
	
	/**
	 * Call setup method at very beginning of application activity before getInstance
	 * @param application
	 */
	public static void setup(Application application) {
		SharedPreferences sharedPreferences = application.getSharedPreferences(PREFERENCES_KEY_AUTH_DATA, Context.MODE_PRIVATE);
		mApp = application;
		mInstance = new AuthManager(sharedPreferences);
	}
	
	/**
	 * The SerializedName keys define the stored JSON; renaming them would stop old entries mapping
	 * onto these fields, and they would restore as null.
	 */
	private static class AuthStoreData implements Serializable {
		private static final long serialVersionUID = -6336325577270809956L;
		
		@SerializedName("LoginName")
		private String mLoginName;
		
		@SerializedName("Password")
		private String mPassword;
		
		@SerializedName("LoginUserInfo")
		private CustomerInfo mLoginUserInfo;
		
		public String getLoginName() {
			return mLoginName;
		}
		
		public String getPassword() {
			return mPassword;
		}
		
		public CustomerInfo getLoginUserInfo() {
			return mLoginUserInfo;
		}
		
		public AuthStoreData(String loginName, String password, 
				CustomerInfo loginUserInfo) {
			mLoginName = loginName;
			mPassword = password;
			mLoginUserInfo = loginUserInfo;
		}
	}
}

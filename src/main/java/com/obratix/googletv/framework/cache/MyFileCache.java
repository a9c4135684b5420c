package com.obratix.googletv.framework.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Process-wide cache of Serializable values, one file per key in the app's cache directory, so
 * entries outlive the process. install must run before any other call. Reads and writes that
 * fail are logged: a failed read is a miss, a failed write leaves no entry.
 */
public final class MyFileCache implements MyCache {
	private static final String LOG_TAG = "MyFileCache";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
	private static final MyFileCache instance = new MyFileCache();

	private File mDir;

	private MyFileCache() {
	}

	public static void install(Context context) {
		instance.mDir = new File(context.getCacheDir(), "objects");
		instance.mDir.mkdirs();
	}

	public static MyFileCache getInstance() {
		return instance;
	}

	/**
	 * Null when the key is missing or was stored more than expireDays days ago. With 1 day, an
	 * entry put 25 hours ago is a miss.
	 */
	public Object get(String key, int expireDays) {
		File file = getFile(key);
		if (System.currentTimeMillis() - file.lastModified() > expireDays * DAY_MILLIS) {
			return null;
		}
		return read(file);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(String key) {
		return (T) read(getFile(key));
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(String key, T t) {
		Object value = read(getFile(key));
		return value != null ? (T) value : t;
	}

	/**
	 * The value must be Serializable, or null.
	 */
	@Override
	public synchronized <T> void put(String key, T o) {
		File file = getFile(key);
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(o);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error while writing " + key, e);
			file.delete();
		}
	}

	@Override
	public synchronized void remove(String key) {
		getFile(key).delete();
	}

	@Override
	public boolean exists(String key) {
		return getFile(key).exists();
	}

	private synchronized Object read(File file) {
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream fis = new FileInputStream(file);
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				return in.readObject();
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error while reading " + file.getName(), e);
			return null;
		}
	}

	private File getFile(String key) {
		try {
			return new File(mDir, URLEncoder.encode(key, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}

package com.obratix.googletv.framework.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.security.MessageDigest;

/**
 * Keeps downloaded responses as files in the app's cache directory, one per URL. A handler
 * wrapped by capture reads a response from its file when there is one, and otherwise downloads
 * it into the file first, so each URL is fetched once. install must run before capture is used.
 */
public final class MyFileResponseCache {
	private static File sDir;

	private MyFileResponseCache() {
	}

	public static void install(Context context) {
		sDir = new File(context.getCacheDir(), "responses");
		sDir.mkdirs();
	}

	/**
	 * The cookie is not used.
	 */
	public static ContentHandler capture(final ContentHandler handler, Object cookie) {
		return new ContentHandler() {
			@Override
			public Object getContent(URLConnection connection) throws IOException {
				File file = getFile(connection.getURL().toString());
				if (!file.exists()) {
					download(connection, file);
				}
				return handler.getContent(file.toURI().toURL().openConnection());
			}
		};
	}

	/**
	 * Reads the response to its end and returns null.
	 */
	public static ContentHandler sink() {
		return new ContentHandler() {
			@Override
			public Object getContent(URLConnection connection) throws IOException {
				InputStream in = connection.getInputStream();
				try {
					byte[] buffer = new byte[8192];
					while (in.read(buffer) != -1) {
					}
				} finally {
					in.close();
				}
				return null;
			}
		};
	}

	/**
	 * Writes to a temporary file renamed when complete, so a failed download leaves no file.
	 */
	private static void download(URLConnection connection, File file) throws IOException {
		File temp = File.createTempFile("download", null, sDir);
		try {
			InputStream in = connection.getInputStream();
			try {
				OutputStream out = new FileOutputStream(temp);
				try {
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("Cannot store " + file);
			}
		} finally {
			temp.delete();
		}
	}

	private static File getFile(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return new File(sDir, new BigInteger(1, digest).toString(16));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}

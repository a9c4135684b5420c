/*
 * Requests a URL once without following redirects and returns its Location header, or null when
 * absent, always disconnecting afterward.
 */
package com.obratix.googletv.util;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlRedirect {
  public static String connect(String urlStr) throws Exception {
    String redirect = null;
    URL url = new URL(urlStr);
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    try {
      con.setInstanceFollowRedirects(false);
      // Sends the request; the code itself is not used.
      con.getResponseCode();
      redirect = con.getHeaderField("Location");
    } finally {
      con.disconnect();
    }

    return redirect;
  }
}

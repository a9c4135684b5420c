/*
 * Reads video uploads, playlists and playlist contents from the YouTube GData feeds and returns
 * the payload inside each reply. Each public method builds a feed URL on the GData host with a
 * one-based start-index, version 2 and the JSON-C format. It then fetches the URL through the
 * inherited three-argument get. The reply is parsed into a FeedsResult wrapper by a Gson from
 * getGsonInstance, which reads timestamps as UTC, and only the wrapper's data part is returned. No
 * state is kept between calls, so the methods can run in any order.
 */
package com.obratix.googletv.webservice;

import android.net.Uri;

import com.obratix.googletv.entity.youtube.FeedsResult;
import com.obratix.googletv.entity.youtube.Playlist;
import com.obratix.googletv.entity.youtube.Playlists;
import com.obratix.googletv.entity.youtube.Uploads;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The service provides the access to the YouTube GData feeds.
 * 
 */
public class YouTubeService extends BaseService {
	/**
	 * This is the base of every feed URL built here; each path call replaces any path on it.
	 */
	public static String YOUTUBE_GDATA_HOST = "http://gdata.youtube.com";

	/**
	 * This is the user segment in the uploads and playlists feed paths.
	 */
	private static final String YOUTUBE_NEWEGG_ID = "newegg";

	/**
	 * Builds a Gson that parses timestamps in this pattern as UTC. The Z is quoted, so it must
	 * appear literally and is not read as a time zone.
	 */
	private Gson getGsonInstance() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		final SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Every Date field in a feed reply goes through this deserializer. A string that does not
		// match the pattern turns its ParseException into a JsonParseException, which propagates
		// out of fromJson to the caller.
		gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
			@Override
			public Date deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context) throws JsonParseException {
				try {
					return dateFormat.parse(json.getAsString());
				} catch (ParseException e) {
					throw new JsonParseException(e);
				}
			}
		});
		Gson gson = gsonBuilder.create();
		return gson;
	}

	public Uploads getNeweggUploads(int startIndex, int maxResults)
			throws IOException, JsonParseException, ServiceException {
		Uri.Builder builder = Uri.parse(YOUTUBE_GDATA_HOST).buildUpon();
		builder.path("feeds/api/users");
		builder.appendPath(YOUTUBE_NEWEGG_ID);
		builder.appendPath("uploads");
		builder.appendQueryParameter("start-index", String
				.valueOf(startIndex + 1));
		// A count of zero or less omits max-results and leaves the page size to the feed.
		if (maxResults > 0) {
			builder.appendQueryParameter("max-results", String.valueOf(maxResults));
		}
		builder.appendQueryParameter("v", "2");
		builder.appendQueryParameter("alt", "jsonc");

		String responseJson = get(builder.build().toString(), true, false);

		// Unwrap the parsed GData result
		Type dataType = new TypeToken<FeedsResult<Uploads>>() {
		}.getType();

		// The TypeToken keeps the Uploads argument of the generic wrapper, so Gson fills its data
		// with Uploads instead of a map.
		FeedsResult<Uploads> result = getGsonInstance().fromJson(responseJson,
				dataType);

		return result.getData();
	}

	public Playlists getNeweggPlaylists(int startIndex) throws IOException,
			JsonParseException, ServiceException {
		Uri.Builder builder = Uri.parse(YOUTUBE_GDATA_HOST).buildUpon();
		builder.path("feeds/api/users");
		builder.appendPath(YOUTUBE_NEWEGG_ID);
		builder.appendPath("playlists");
		builder.appendQueryParameter("start-index", String
				.valueOf(startIndex + 1));
		builder.appendQueryParameter("v", "2");
		builder.appendQueryParameter("alt", "jsonc");

		String responseJson = get(builder.build().toString(), true, false);

		// Unwrap the parsed GData result
		Type dataType = new TypeToken<FeedsResult<Playlists>>() {
		}.getType();

		FeedsResult<Playlists> result = getGsonInstance().fromJson(responseJson,
				dataType);

		return result.getData();
	}

	public Playlist getNeweggPlaylist(String id, int startIndex)
			throws IOException, JsonParseException, ServiceException {
		Uri.Builder builder = Uri.parse(YOUTUBE_GDATA_HOST).buildUpon();
		// Unlike the user feeds above, this path is keyed by the playlist id, which appendPath
		// encodes as one segment.
		builder.path("feeds/api/playlists");
		builder.appendPath(id);
		builder.appendQueryParameter("start-index", String
				.valueOf(startIndex + 1));
		builder.appendQueryParameter("v", "2");
		builder.appendQueryParameter("alt", "jsonc");

		String responseJson = get(builder.build().toString(), true, false);

		// Unwrap the parsed GData result
		Type dataType = new TypeToken<FeedsResult<Playlist>>() {
		}.getType();

		FeedsResult<Playlist> result = getGsonInstance().fromJson(responseJson,
				dataType);

		return result.getData();
	}
}

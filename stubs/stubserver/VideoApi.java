/*
 * Part of the stand-in server (see StubServer): the video feed API (uploads, playlists and one
 * playlist's videos in the JSON-C shape), the video page that YouTubeUtil.getVideoUrl scrapes for
 * its stream map, the video files that map points at (signed per video and format), and the
 * tracking request that hands out the NVTC cookie. Any channel name in a feed path is answered
 * with the catalogue's channel.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.Catalogue.PlaylistDef;
import stubserver.Catalogue.Video;
import stubserver.StubServer.Call;
import stubserver.StubServer.Json;
import stubserver.StubServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the video feeds, the watch page, signed video file addresses and the tracking cookie from
 * the in-memory catalogue, with feeds paged by start-index and max-results.
 */
final class VideoApi {
	static final int DEFAULT_PAGE = 25;
	static final int MAX_PAGE = 50;
	/** itag, MIME type, quality of the formats each video page offers. */
	static final String[][] FORMATS = { { "22", "video/mp4", "hd720" }, { "43", "video/webm", "medium" },
			{ "18", "video/mp4", "medium" } };

	private final State mState;
	private final Catalogue mCat;
	private final String mSecret;
	/** The page size for calls without max-results; StubServer.feedPageSize sets it. */
	int pageSize = DEFAULT_PAGE;

	VideoApi(State state) {
		mState = state;
		mCat = state.cat;
		mSecret = state.randomHex(8);
	}

	Reply handle(Call c) {
		if (!c.is("GET")) {
			return Reply.badMethod();
		}
		String s0 = c.seg(0);
		if (s0.equals("viewtracking.aspx")) {
			return tracking(c);
		} else if (s0.equals("videos")) {
			return videoFile(c);
		} else if (s0.equals("watch")) {
			return watchPage(c.q("v"));
		}
		// feeds/api/users/{user}/uploads | playlists, feeds/api/playlists/{id}
		if (!c.seg(1).equals("api")) {
			return Reply.notFound();
		}
		// Any alt other than jsonc gives HTTP 400 here, unlike the real feed API, which answers
		// Atom when alt is left out and also serves other formats.
		if (!"jsonc".equals(c.q("alt"))) {
			return Reply.text(400, "only alt=jsonc is served");
		}
		int start = Math.max(1, c.qInt("start-index", 1));
		int max = Math.min(MAX_PAGE, Math.max(1, c.qInt("max-results", pageSize)));
		// The user name in the path is never read, so any name gets the catalogue's one channel,
		// where the real API gives that user's own uploads and playlists.
		if (c.seg(2).equals("users") && c.segCount() == 5) {
			if (c.seg(4).equals("uploads")) {
				return Reply.json(uploads(start, max));
			} else if (c.seg(4).equals("playlists")) {
				return Reply.json(playlists(start, max));
			}
		} else if (c.seg(2).equals("playlists") && c.segCount() == 4) {
			PlaylistDef p = mCat.playlist(c.rawSeg(3));
			return p == null ? Reply.notFound() : Reply.json(playlist(p, start, max));
		}
		return Reply.notFound();
	}

	// ---------------------------------------------------------------------------------------
	// Feeds.

	private String date(long time) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(time));
	}

	private long uploaded(Video v) {
		return mState.startedAt - v.days * ShopApi.DAY;
	}

	private JsonObject thumbnail(String key) {
		return Json.obj("sqDefault", mState.base + "images/120/" + key + ".png", "hqDefault", mState.base + "images/480/" + key + ".png");
	}

	private JsonObject video(Video v) {
		String watch = mState.base + "watch?v=" + StubServer.encode(v.id);
		return Json.obj("id", v.id, "uploaded", date(uploaded(v)), "updated", date(uploaded(v)), "uploader", mCat.channel,
				"category", v.category, "title", v.title, "description", v.description, "thumbnail", thumbnail("video-" + v.id),
				"player", Json.obj("default", watch, "mobile", watch), "duration", v.duration, "viewCount", v.views);
	}

	private List<Video> newestFirst(List<Video> videos) {
		List<Video> list = new ArrayList<Video>(videos);
		Collections.sort(list, new Comparator<Video>() {
			@Override
			public int compare(Video a, Video b) {
				return Integer.compare(a.days, b.days);
			}
		});
		return list;
	}

	private static <T> List<T> slice(List<T> all, int start, int max) {
		int from = start - 1;
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + max));
	}

	private JsonObject uploads(int start, int max) {
		List<Video> all = newestFirst(mCat.videos);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (Video v : slice(all, start, max)) {
			items.add(video(v));
		}
		String updated = all.isEmpty() ? date(mState.startedAt) : date(uploaded(all.get(0)));
		return Json.obj("apiVersion", "2.1", "data", Json.obj("updated", updated, "totalItems", all.size(), "startIndex", start,
				"itemsPerPage", max, "items", items));
	}

	private JsonObject playlists(int start, int max) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (PlaylistDef p : slice(mCat.playlists, start, max)) {
			items.add(Json.obj("id", p.id, "title", p.title, "description", p.description, "author", mCat.channel, "size",
					p.videos.size(), "thumbnail", thumbnail("video-" + p.videos.get(0))));
		}
		return Json.obj("apiVersion", "2.1", "data", Json.obj("totalItems", mCat.playlists.size(), "startIndex", start,
				"itemsPerPage", max, "items", items));
	}

	private JsonObject playlist(PlaylistDef p, int start, int max) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		List<String> page = slice(p.videos, start, max);
		for (int i = 0; i < page.size(); i++) {
			Video v = mCat.video(page.get(i));
			items.add(Json.obj("position", start + i, "id", p.id + "-" + (start + i), "author", mCat.channel, "video", video(v)));
		}
		return Json.obj("apiVersion", "2.1", "data", Json.obj("id", p.id, "author", mCat.channel, "title", p.title, "description",
				p.description, "thumbnail", thumbnail("video-" + p.videos.get(0)), "totalItems", p.videos.size(), "startIndex",
				start, "itemsPerPage", max, "items", items));
	}

	// ---------------------------------------------------------------------------------------
	// Video page and files.

	private String signature(String id, String itag) {
		return State.hash(mSecret + "|" + id + "|" + itag).substring(0, 20).toUpperCase(Locale.US);
	}

	/**
	 * A page whose flash variables carry url_encoded_fmt_stream_map: entries joined by ",", fields
	 * by "&", values encoded once inside the entry and the whole map encoded again.
	 */
	private Reply watchPage(String id) {
		Video v = mCat.video(id);
		if (v == null) {
			return Reply.notFound();
		}
		StringBuilder map = new StringBuilder();
		for (String[] f : FORMATS) {
			String url = mState.base + "videos/" + StubServer.encode(v.id) + "." + f[1].substring(6) + "?itag=" + f[0];
			map.append(map.length() > 0 ? "," : "").append("itag=").append(f[0]).append("&type=").append(StubServer.encode(f[1]))
					.append("&quality=").append(f[2]).append("&url=").append(StubServer.encode(url)).append("&sig=")
					.append(signature(v.id, f[0]));
		}
		String title = v.title.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
		String html = "<!DOCTYPE html>\n<html><head><title>" + title + "</title></head><body>\n<h1>" + title + "</h1>\n"
				+ "<embed type=\"application/x-shockwave-flash\" flashvars=\"video_id=" + StubServer.encode(v.id)
				+ "&amp;url_encoded_fmt_stream_map=" + StubServer.encode(map.toString()) + "&amp;length_seconds=" + v.duration
				+ "\">\n<p>" + v.description.replace("&", "&amp;").replace("<", "&lt;") + "</p>\n</body></html>\n";
		return Reply.html(html);
	}

	private static final Pattern FILE = Pattern.compile("(.+)\\.(mp4|webm)");

	/** Answers only a known video with the signature the page gave for that format. */
	private Reply videoFile(Call c) {
		Matcher m = FILE.matcher(c.rawSeg(1));
		if (!m.matches() || mCat.video(m.group(1)) == null) {
			return Reply.notFound();
		}
		String itag = c.q("itag");
		String type = null;
		for (String[] f : FORMATS) {
			if (f[0].equals(itag)) {
				type = f[1];
			}
		}
		if (type == null || !type.endsWith(m.group(2)) || !signature(m.group(1), itag).equals(c.q("signature"))) {
			return Reply.text(403, "bad or missing signature");
		}
		return Reply.bytes(200, type, placeholderVideo(type));
	}

	/** Placeholder bytes with the container's file-type header; not a playable film. */
	private static byte[] placeholderVideo(String type) {
		// Every file is the same 24-byte header with no media after it, unlike the real video
		// hosts, which send the actual stream.
		byte[] brand = (type.endsWith("mp4") ? "isom" : "webm").getBytes();
		byte[] b = new byte[24];
		b[3] = 24;
		System.arraycopy("ftyp".getBytes(), 0, b, 4, 4);
		System.arraycopy(brand, 0, b, 8, 4);
		b[14] = 2;
		System.arraycopy(brand, 0, b, 16, 4);
		System.arraycopy("mp41".getBytes(), 0, b, 20, 4);
		return b;
	}

	// ---------------------------------------------------------------------------------------
	// Tracking.

	/** Hands out an NVTC visitor value, or renews the one the caller already sends. */
	private Reply tracking(Call c) {
		String nvtc = null;
		String cookie = c.header("Cookie");
		Matcher m = Pattern.compile("\\bNVTC=([^\\s;&]+)").matcher(cookie);
		if (m.find() && mState.visitors.containsKey(m.group(1))) {
			nvtc = m.group(1);
		}
		if (nvtc == null) {
			nvtc = mState.randomHex(10);
		}
		Integer visits = mState.visitors.get(nvtc);
		mState.visitors.put(nvtc, visits == null ? 1 : visits + 1);
		return Reply.text(200, "").header("Set-Cookie", "NVTC=" + nvtc + "; path=/").header("Cache-Control", "no-cache");
	}
}

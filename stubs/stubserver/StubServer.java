/*
 * Stand-in server for tests and local runs; not the real shop. One plain HTTP server on 127.0.0.1
 * (a free port) answers every web call the app makes: the shop API (both BaseService hosts), the
 * video feed API (YouTubeService), the video page that YouTubeUtil.getVideoUrl reads and the video
 * files it points at, the tracking request (GoogleAnalyticsManager) and every image address.
 * It serves the small catalogue in catalogue.json and keeps accounts, tokens, addresses, cards,
 * wish lists, checkout sessions, orders, review votes and feedback in memory.
 *
 * Use:
 *   StubServer server = StubServer.start();  // binds 127.0.0.1 on a free port, state is fresh
 *   server.url();                             // "http://127.0.0.1:<port>/", for all the hosts
 *   server.failNext(500);                     // the next call answers HTTP 500
 *   server.failAll(503);                      // every call answers 503 ...
 *   server.failAll(0);                        // ... until cleared
 *   server.releaseAppVersion("1.1", false);   // the configuration names a newer version
 *   server.feedPageSize(2);                   // smaller video feed pages
 *   server.stop();
 * The app reaches it once its addresses are set before the first call:
 *   BaseService.RESTFUL_SERVICE_HOST_WWW = BaseService.RESTFUL_SERVICE_HOST_SSL = server.url();
 *   YouTubeService.YOUTUBE_GDATA_HOST = server.url();
 *   GoogleAnalyticsManager.TRACKING_URL = server.url() + "viewtracking.aspx";
 *   YouTubeUtil.VIDEO_PAGE_URL = server.url() + "watch";
 * catalogue.json also holds one ready account (demo@example.com, password demo1234) with an
 * address and a card; more can be registered through the app.
 * failNext/failAll count only the JSON calls and the video page; images, video files and the
 * tracking request are never failed. For a network error, stop() the server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	private final HttpServer mServer;
	private final ExecutorService mExecutor;
	private final String mUrl;
	private final State mState;
	private final ShopApi mShop;
	private final OrderApi mOrders;
	private final AccountApi mAccounts;
	private final VideoApi mVideos;
	private final byte[] mPlaceholderImage;

	private int mFailNext;
	private int mFailAll;

	private StubServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
		mState = new State(Catalogue.load(), mUrl);
		mShop = new ShopApi(mState);
		mOrders = new OrderApi(mState);
		mAccounts = new AccountApi(mState);
		mVideos = new VideoApi(mState);
		mPlaceholderImage = Catalogue.resource("placeholder.png");
		mExecutor = Executors.newCachedThreadPool();
		mServer.setExecutor(mExecutor);
		mServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
	}

	/** Starts a server with fresh state on 127.0.0.1 and a free port. */
	public static StubServer start() {
		try {
			StubServer server = new StubServer();
			server.mServer.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	/** "http://127.0.0.1:<port>/" */
	public String url() {
		return mUrl;
	}

	/** The next call answers with this HTTP status (see the class comment). */
	public synchronized void failNext(int status) {
		mFailNext = status;
	}

	/** Every call answers with this HTTP status until failAll(0). */
	public synchronized void failAll(int status) {
		mFailAll = status;
	}

	/**
	 * Releases a newer app version: the configuration call then names it as the newest, with the
	 * store address; a forced release no longer allows the versions before it.
	 */
	public void releaseAppVersion(String version, boolean forced) {
		synchronized (mState) {
			if (forced) {
				mState.appVersions.clear();
			}
			mState.appVersions.add(version);
		}
	}

	/** The page size of the video feeds for calls that name none (25 at start, as the real feeds). */
	public void feedPageSize(int size) {
		synchronized (mState) {
			mVideos.pageSize = size;
		}
	}

	public void stop() {
		mServer.stop(0);
		mExecutor.shutdownNow();
	}

	private synchronized int takeFailure() {
		int status = mFailAll != 0 ? mFailAll : mFailNext;
		mFailNext = 0;
		return status;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Call call = new Call(exchange, mUrl);
			String first = call.seg(0);
			if (first.equals("images")) {
				reply = Reply.bytes(200, "image/png", mPlaceholderImage).header("Cache-Control", "max-age=86400");
			} else if (first.equals("videos") || first.equals("viewtracking.aspx")) {
				synchronized (mState) {
					reply = mVideos.handle(call);
				}
			} else {
				int failure = takeFailure();
				if (failure != 0) {
					reply = Reply.text(failure, "stand-in failure " + failure);
				} else {
					synchronized (mState) {
						reply = route(call);
					}
				}
			}
		} catch (RuntimeException e) {
			reply = Reply.text(500, "stand-in error: " + e);
		}
		try {
			for (Map.Entry<String, String> h : reply.headers.entrySet()) {
				exchange.getResponseHeaders().add(h.getKey(), h.getValue());
			}
			exchange.getResponseHeaders().set("Content-Type", reply.type);
			exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
			if (reply.body.length > 0) {
				OutputStream out = exchange.getResponseBody();
				out.write(reply.body);
				out.close();
			}
		} finally {
			exchange.close();
		}
	}

	/** Path segments are matched in lower case; %2F and empty segments are folded away. */
	private Reply route(Call c) {
		switch (c.seg(0)) {
		case "dailydeals.egg":
		case "promotions.egg":
		case "configuration":
		case "stores.egg":
		case "store.egg":
		case "search.egg":
		case "autokeywords.egg":
		case "products.egg":
		case "combos.egg":
		case "returnpolicies.egg":
			return mShop.handle(c);
		case "shoppingcart.egg":
		case "shoppingcartisdirectcheckout.egg":
		case "checkoutforipad.egg":
		case "ordersforipad.egg":
		case "checkout.egg":
			return mOrders.handle(c);
		case "myaccount.egg":
			return mOrders.purchased(c);
		case "login.egg":
		case "shoppinglogin.egg":
		case "register.egg":
		case "customers":
		case "wishlist.egg":
		case "reviews.egg":
		case "feedback.egg":
		case "server.egg":
			return mAccounts.handle(c);
		case "feeds":
		case "watch":
			return mVideos.handle(c);
		default:
			return Reply.notFound();
		}
	}

	// ---------------------------------------------------------------------------------------
	// One request.

	static final class Call {
		final String method;
		final String base;
		/** Path segments in lower case, and as sent (decoded). */
		final List<String> segs = new ArrayList<String>();
		final List<String> rawSegs = new ArrayList<String>();
		final Map<String, String> query = new LinkedHashMap<String, String>();
		final String body;
		final String token;
		private final com.sun.net.httpserver.Headers mHeaders;

		Call(HttpExchange ex, String base) throws IOException {
			this.method = ex.getRequestMethod().toUpperCase(Locale.US);
			this.base = base;
			String rawPath = ex.getRequestURI().getRawPath();
			for (String part : rawPath.replaceAll("(?i)%2F", "/").split("/")) {
				if (part.length() > 0) {
					String decoded = decode(part.replace("+", "%2B"));
					rawSegs.add(decoded);
					segs.add(decoded.toLowerCase(Locale.US));
				}
			}
			String rawQuery = ex.getRequestURI().getRawQuery();
			if (rawQuery != null) {
				parseForm(rawQuery, query);
			}
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) > 0) {
				buf.write(chunk, 0, n);
			}
			this.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
			String t = ex.getRequestHeaders().getFirst("X-AuthToken");
			this.token = t == null ? "" : t.trim();
			this.mHeaders = ex.getRequestHeaders();
		}

		String header(String name) {
			String value = mHeaders.getFirst(name);
			return value == null ? "" : value;
		}

		String seg(int i) {
			return i < segs.size() ? segs.get(i) : "";
		}

		String rawSeg(int i) {
			return i < rawSegs.size() ? rawSegs.get(i) : "";
		}

		int segCount() {
			return segs.size();
		}

		String q(String key) {
			for (Map.Entry<String, String> e : query.entrySet()) {
				if (e.getKey().equalsIgnoreCase(key)) {
					return e.getValue();
				}
			}
			return "";
		}

		int qInt(String key, int fallback) {
			return Json.toInt(q(key), fallback);
		}

		boolean is(String verb) {
			return method.equals(verb);
		}

		/** The body as a JSON object; anything else gives an empty object. */
		JsonObject json() {
			try {
				JsonElement e = JsonParser.parseString(body);
				return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
			} catch (RuntimeException ex) {
				return new JsonObject();
			}
		}

		Map<String, String> form() {
			Map<String, String> map = new LinkedHashMap<String, String>();
			parseForm(body, map);
			return map;
		}

		private static void parseForm(String text, Map<String, String> into) {
			for (String pair : text.split("&")) {
				if (pair.length() == 0) {
					continue;
				}
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				into.put(decode(k), decode(v));
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// One answer.

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<String, String>();

		private Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply json(JsonElement e) {
			return new Reply(200, "application/json; charset=utf-8", Json.GSON.toJson(e == null ? JsonNull.INSTANCE : e)
					.getBytes(StandardCharsets.UTF_8)).header("Cache-Control", "no-cache");
		}

		static Reply text(int status, String text) {
			return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}

		static Reply html(String html) {
			return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)).header("Cache-Control", "no-cache");
		}

		static Reply bytes(int status, String type, byte[] body) {
			return new Reply(status, type, body);
		}

		static Reply notFound() {
			return text(404, "no such resource on the stand-in");
		}

		static Reply badMethod() {
			return text(405, "method not allowed");
		}

		Reply header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	// ---------------------------------------------------------------------------------------
	// JSON and money helpers shared by the handlers.

	static final class Json {
		static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

		/** obj("Key", value, "Key2", value2, ...); null values are left out of the output. */
		static JsonObject obj(Object... keysAndValues) {
			JsonObject o = new JsonObject();
			for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
				o.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
			}
			return o;
		}

		static JsonArray arr(Collection<?> items) {
			JsonArray a = new JsonArray();
			for (Object item : items) {
				a.add(el(item));
			}
			return a;
		}

		static JsonElement el(Object v) {
			if (v == null) {
				return JsonNull.INSTANCE;
			} else if (v instanceof JsonElement) {
				return (JsonElement) v;
			} else if (v instanceof String) {
				return new JsonPrimitive((String) v);
			} else if (v instanceof Number) {
				return new JsonPrimitive((Number) v);
			} else if (v instanceof Boolean) {
				return new JsonPrimitive((Boolean) v);
			} else if (v instanceof Collection) {
				return arr((Collection<?>) v);
			}
			throw new IllegalArgumentException("not a JSON value: " + v.getClass());
		}

		/** The ServiceResult envelope with code "000". */
		static JsonObject ok(Object body) {
			return obj("Code", "000", "Description", null, "Body", body);
		}

		/** The ServiceResult envelope for a business error. */
		static JsonObject fail(String code, String description) {
			return obj("Code", code, "Description", description);
		}

		static String str(JsonObject o, String key) {
			JsonElement e = o == null ? null : o.get(key);
			return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
		}

		static int integer(JsonObject o, String key, int fallback) {
			return toInt(str(o, key), fallback);
		}

		static boolean bool(JsonObject o, String key) {
			return "true".equalsIgnoreCase(str(o, key));
		}

		static JsonArray array(JsonObject o, String key) {
			JsonElement e = o == null ? null : o.get(key);
			return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
		}

		static int toInt(String s, int fallback) {
			try {
				return Integer.parseInt(s.trim());
			} catch (RuntimeException e) {
				return fallback;
			}
		}

		/** 129999 gives "$1,299.99"; -2500 gives "-$25.00". */
		static String money(long cents) {
			String s = String.format(Locale.US, "$%,.2f", Math.abs(cents) / 100.0);
			return cents < 0 ? "-" + s : s;
		}

		/** A number for the entity fields that are BigDecimal or float. */
		static BigDecimal number(long cents) {
			return BigDecimal.valueOf(cents, 2);
		}

		static long cents(double dollars) {
			return Math.round(dollars * 100);
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

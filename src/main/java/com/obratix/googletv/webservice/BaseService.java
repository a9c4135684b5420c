/*
 * Base for REST calls to the shop API. get, post and delete build an HttpRequest, apply common
 * headers, and by default add an auth-token header and a visitor cookie. They then fetch the
 * status code on a shared thread pool with a bounded wait, returning the body for a 2xx status and
 * throwing ServiceException otherwise; transport failures become IOException. Subclasses build
 * URLs on the host fields, which the static initializer sets once from an environment selector.
 * processServiceResult unwraps the ServiceResult envelope and turns a non-success code into
 * BizException.
 */
package com.obratix.googletv.webservice;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.GoogleAnalyticsManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.ServiceResult;
import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Service基类 提供Restful服务的GET, POST, DELETE调用，支持返回结果的反序列化
 * 
 */
public class BaseService {
	/**
	 * This is 60 seconds. It is used as the connect timeout, the read timeout and the limit on
	 * waiting for the status-code future.
	 */
	private static final int TIMEOUT = 60000;

	private static final int EnvironmentType_LANTestRelease = 1;
	private static final int EnvironmentType_ProductionRelease = 2;
	private static final int EnvironmentType_E4TestRelease = 3;

	/**
	 * Selects which branch of the static block fills the host fields. Setting it to 1 or 3
	 * switches to the test hosts; any other value leaves both hosts null.
	 */
	private static final int CURRENTEN_ENVIRONMENT_TYPE = EnvironmentType_ProductionRelease;

	public static String RESTFUL_SERVICE_HOST_WWW = null;
	public static String RESTFUL_SERVICE_HOST_SSL = null;

	public static final String HEADER_AUTH_TOKEN = "X-AuthToken";
	/**
	 * Shared by every request from every subclass. With more than 10 concurrent calls, tasks
	 * queue, and the time spent queued counts against the caller's TIMEOUT wait.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(10);

	/**
	 * processServiceResult compares this with ServiceResult.getCode(); any other code, including
	 * null, raises BizException.
	 */
	public static final String SUCCESS_CODE = "000";

	/**
	 * Subclasses append this to resource names, so "ShoppingCart" + URL_EXTENSION gives
	 * "ShoppingCart.egg".
	 */
	protected static final String URL_EXTENSION = ".egg";

	static {
		switch (CURRENTEN_ENVIRONMENT_TYPE) {
		case EnvironmentType_ProductionRelease:
			RESTFUL_SERVICE_HOST_WWW = "http://www.api.shop.example/";
			RESTFUL_SERVICE_HOST_SSL = "https://secure.api.shop.example/";
			break;
		case EnvironmentType_LANTestRelease:
			RESTFUL_SERVICE_HOST_WWW = "http://203.0.113.40/";
			RESTFUL_SERVICE_HOST_SSL = "http://203.0.113.40:443/";
			break;
		case EnvironmentType_E4TestRelease:
			RESTFUL_SERVICE_HOST_WWW = "http://wwwtest.api.shop.example/";
			RESTFUL_SERVICE_HOST_SSL = "http://ssltest.api.shop.example/";
			break;
		default:

		}
	}

	/**
	 * GET Restful服务
	 * 
	 * @param actionPath
	 *            请求的URL
	 * @return 返回的body
	 * @throws ServiceException
	 */
	protected static String get(String actionPath) throws MalformedURLException, IOException, ServiceException {
		// Caching is off in this overload.
		return get(actionPath, false);
	}

	/**
	 * 支持缓存的 GET Restful服务
	 * 
	 * @param actionPath
	 *            请求的URL
	 * @param useCaches
	 *            是否使用缓存
	 * @return 返回的body
	 * @throws ServiceException
	 */
	protected static String get(String actionPath, boolean useCaches) throws MalformedURLException, IOException, ServiceException {
		// This overload adds the auth header and visitor cookie.
		return get(actionPath, useCaches, true);
	}

	/**
	 * GET Restful服务
	 * 
	 * @param actionPath
	 *            请求的URL
	 * @param useCaches
	 *            是否使用缓存
	 * @param isNeweggService
	 *            是否需要附加认证头和访客Cookie
	 * @return 返回的body
	 * @throws MalformedURLException
	 * @throws ServiceException
	 *             HTTP状态码不是2xx时抛出
	 */
	protected static String get(String actionPath, boolean useCaches, boolean isNeweggService) throws MalformedURLException, IOException, ServiceException {
		HttpRequest httpRequest = null;
		try {
			httpRequest = HttpRequest.get(actionPath);
			httpRequest.useCaches(true);

			// decorateHttpRequest ends by setting useCaches to the argument, so the argument is
			// what takes effect.
			decorateHttpRequest(httpRequest, useCaches);

			if (isNeweggService) {
				addAuthKeyHeader(httpRequest);
				addMobileVisitorCookie(httpRequest);
			}

			// code() is what sends the request, so all headers must be set before this point.
			// Running code() as a FutureTask lets task.get bound the wait to TIMEOUT; an exception
			// inside it arrives as ExecutionException.
			FutureTask<Integer> task = new FutureTask<Integer>(new GetHttpCodeCallable(httpRequest));
			executor.execute(task);
			int statusCode = task.get(TIMEOUT, TimeUnit.MILLISECONDS);

			if (isSuccessful(statusCode)) {
				// The body is read on the calling thread once the status is known, and it is
				// gunzipped if needed because uncompress was enabled.
				return httpRequest.body();
			} else
				throw new ServiceException(statusCode);

		} catch (InterruptedException ex) {
			// All four failure kinds become IOException carrying only the original's toString
			// text; the cause is not chained.
			throw new IOException(ex.toString());
		} catch (ExecutionException ex) {
			throw new IOException(ex.toString());
		} catch (TimeoutException ex) {
			throw new IOException(ex.toString());
		} catch (HttpRequest.HttpRequestException ex) {
			throw new IOException(ex.toString());
		} finally {
			// Disconnect runs on every path, including success after body() has been read.
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}
	}

	/**
	 * Sends the body as JSON rather than as a form.
	 */
	protected static String post(String actionPath, String bodyString) throws MalformedURLException, IOException, ServiceException {
		return post(actionPath, bodyString, false);
	}

	/**
	 * POST Restful服务
	 * 
	 * @param actionPath
	 *            请求的URL
	 * @param bodyString
	 *            发送的body
	 * @param isForm
	 *            是否以表单提交
	 * @return 返回的body
	 * @throws ServiceException
	 */
	protected static String post(String actionPath, String bodyString, boolean isForm) throws MalformedURLException, IOException, ServiceException {
		return post(actionPath, bodyString, isForm, true);
	}

	/**
	 * Form bodies carry no charset parameter; JSON bodies declare UTF-8. send() writes the body,
	 * so it must follow every header call and come before the status task.
	 */
	protected static String post(String actionPath, String bodyString, boolean isForm, boolean isNeweggService) throws MalformedURLException, IOException,
			ServiceException {
		HttpRequest httpRequest = null;
		try {
			httpRequest = HttpRequest.post(actionPath);

			if (isForm) {
				httpRequest.contentType("application/x-www-form-urlencoded");
			} else {
				httpRequest.contentType("application/json", "UTF-8");
			}

			decorateHttpRequest(httpRequest, false);

			if (isNeweggService) {
				addAuthKeyHeader(httpRequest);
				addMobileVisitorCookie(httpRequest);
			}

			httpRequest.send(bodyString);

			FutureTask<Integer> task = new FutureTask<Integer>(new GetHttpCodeCallable(httpRequest));
			executor.execute(task);
			int statusCode = task.get(TIMEOUT, TimeUnit.MILLISECONDS);

			if (isSuccessful(statusCode)) {
				return httpRequest.body();
			} else
				throw new ServiceException(statusCode);

		} catch (InterruptedException ex) {
			throw new IOException(ex.toString());
		} catch (ExecutionException ex) {
			throw new IOException(ex.toString());
		} catch (TimeoutException ex) {
			throw new IOException(ex.toString());
		} catch (HttpRequest.HttpRequestException ex) {
			throw new IOException(ex.toString());
		} finally {
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}

	}

	/**
	 * DELETE Restful服务
	 * 
	 * @param actionPath
	 *            请求的URL
	 * @return 返回的body
	 * @throws MalformedURLException
	 * @throws ServiceException
	 *             HTTP状态码不是2xx时抛出
	 */
	protected static String delete(String actionPath) throws MalformedURLException, IOException, ServiceException {
		// This overload adds the auth header and visitor cookie.
		return delete(actionPath, true);
	}

	/**
	 * DELETE Restful服务
	 * 
	 * @param actionPath
	 * @param isNeweggService
	 *            是否需要附加认证头和访客Cookie
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ServiceException
	 */
	protected static String delete(String actionPath, boolean isNeweggService) throws MalformedURLException, IOException, ServiceException {
		HttpRequest httpRequest = null;
		try {
			httpRequest = HttpRequest.delete(actionPath);
			// No body is sent, and caching is turned off.
			decorateHttpRequest(httpRequest, false);
			if (isNeweggService) {
				addAuthKeyHeader(httpRequest);
				addMobileVisitorCookie(httpRequest);
			}
			FutureTask<Integer> task = new FutureTask<Integer>(new GetHttpCodeCallable(httpRequest));
			executor.execute(task);
			int statusCode = task.get(TIMEOUT, TimeUnit.MILLISECONDS);

			if (isSuccessful(statusCode)) {
				return httpRequest.body();
			} else
				throw new ServiceException(statusCode);

		} catch (InterruptedException ex) {
			throw new IOException(ex.toString());
		} catch (ExecutionException ex) {
			throw new IOException(ex.toString());
		} catch (TimeoutException ex) {
			throw new IOException(ex.toString());
		} catch (HttpRequest.HttpRequestException ex) {
			throw new IOException(ex.toString());
		} finally {
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}
	}

	/** 处理服务返回的结果 **/
	@SuppressWarnings("unchecked")
	protected <T> T processServiceResult(String json, Type typeToken) throws JsonParseException, BizException {
		// typeToken must describe a ServiceResult<X> type, for example new
		// TypeToken<ServiceResult<Foo>>(){}.getType(). If Gson yields null, as for empty JSON, the
		// method returns null without checking any code.
		T returnData = null;
		ServiceResult<T> result = new Gson().fromJson(json, typeToken);
		if (result != null) {
			returnData = result.getBody();

			// The body has already been read, but it is discarded when BizException is thrown.
			if (!SUCCESS_CODE.equals(result.getCode())) {
				throw new BizException(result.getCode(), result.getDescription());
			}
		}
		return returnData;
	}

	private static boolean isSuccessful(int httpCode) {
		// Accepts 200 through 299: 204 passes, while 304 leads the callers to throw
		// ServiceException.
		return httpCode >= HttpURLConnection.HTTP_OK && httpCode < HttpURLConnection.HTTP_MULT_CHOICE;
	}

	/**
	 * Requests JSON and gzip, and uncompress(true) lets body() inflate gzip replies without the
	 * caller doing anything. The same TIMEOUT is used for connect and read.
	 */
	private static void decorateHttpRequest(HttpRequest httpRequest, boolean useCaches) {
		httpRequest.acceptJson();

		httpRequest.acceptCharset("UTF-8");
		httpRequest.acceptGzipEncoding();
		httpRequest.uncompress(true);
		httpRequest.userAgent(NeweggGTVApp.getUserAgent());
		httpRequest.readTimeout(TIMEOUT);
		httpRequest.connectTimeout(TIMEOUT);

		httpRequest.useCaches(useCaches);
	}

	/**
	 * The header is added only for a non-empty token.
	 */
	private static void addAuthKeyHeader(HttpRequest httpRequest) {
		String authTokenString = AuthManager.getInstance().getAuthToken();
		if (authTokenString != null && authTokenString.length() > 0) {
			httpRequest.header(HEADER_AUTH_TOKEN, authTokenString);
		}
	}

	/**
	 * A null visitor adds no cookie, but an empty string still sends "MobileVisitor=".
	 */
	private static void addMobileVisitorCookie(HttpRequest httpRequest) {

		String mobileVisitor = GoogleAnalyticsManager.getInstance().getMobileVistor();
		if (mobileVisitor != null) {
			httpRequest.header("Cookie", "MobileVisitor=" + mobileVisitor);
		}

	}

	/**
	 * call() blocks on code() until the response status arrives, which lets the executor run the
	 * wait under the TIMEOUT limit.
	 */
	private static class GetHttpCodeCallable implements Callable<Integer> {

		private final HttpRequest request;

		public GetHttpCodeCallable(HttpRequest request) {
			this.request = request;
		}

		@Override
		public Integer call() throws Exception {
			return request.code();
		}

	}

}

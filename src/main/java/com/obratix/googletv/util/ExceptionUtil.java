/*
 * Turns a Throwable into a message for the user. Types are checked in order: network failures,
 * JSON parse failures, ServiceException mapped by its HTTP response code, and BizException with
 * its own description. Anything else gets a generic message.
 */
package com.obratix.googletv.util;

import com.obratix.googletv.entity.BizException;
import com.github.kevinsawicki.http.HttpRequest;
import com.obratix.googletv.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class ExceptionUtil
{
	public static String getErrorDescription(Throwable e)
	{
		// HttpRequestException is that library's unchecked wrapper for I/O failures, so it gets
		// the same network message as IOException.
		if (e instanceof IOException || e instanceof HttpRequest.HttpRequestException)
		{
			return "Sorry, a network error occurs, please try again later.";
		}

		else if (e instanceof JsonParseException)
		{
			return "Sorry, data parse error occurs, please try again later.";
		}

		else if (e instanceof ServiceException)
		{
			ServiceException serviceException = (ServiceException) e;
			return ExceptionUtil.buildErrorDescription(serviceException.getResponseCode());
		}

		else if (e instanceof BizException)
		{
			BizException bizException = (BizException) e;
			return bizException.getDescription();
		}

		else
		{
			return "Sorry, a unknown error occurs, please try again later.";
		}
	}

	/**
	 * The 3xx range is tested before the switch: 302 gives the redirection text, 404 a set text,
	 * and an unlisted code such as 418 the generic default.
	 */
	private static String buildErrorDescription(int httpStatusCode)
	{
		String errorDescription;

		if (httpStatusCode >= 300 && httpStatusCode < 400)
		{
			errorDescription = "Service have a redirection, but we doesn't handle it yet";
		}
		else
		{
			switch (httpStatusCode)
			{
				case 400:
					errorDescription = "Bad Request";
					break;
				case 401:
					errorDescription = "Unauthorized";
					break;
				case 403:
					errorDescription = "You have no rights to access the resources";
					break;
				case 404:
					errorDescription = "No resource were found";
					break;
				case 500:
					errorDescription = "Internal server error occurs, please try again later";
					break;
				case 502:
					errorDescription = "Bad gateway";
					break;
				case 503:
					errorDescription = "Service Unvailable, please try again later";
					break;
				case 504:
					errorDescription = "Gateway timeout, please try again later";
					break;
				default:
					errorDescription = "There is a error occurs, please try again later";
			}
		}
		return errorDescription;
	}
}

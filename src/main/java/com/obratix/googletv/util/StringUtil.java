package com.obratix.googletv.util;

import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil
{
	/**
	 * A number such as "19", "19.99" or "1,299.99".
	 */
	private static final Pattern NUMBER = Pattern.compile("\\d[\\d,]*(\\.\\d+)?");

	/**
	 * True for null and for "". Blank text is not empty; callers that care trim first.
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	/**
	 * UTF-8 form encoding, e.g. "a b&c" becomes "a+b%26c".
	 */
	public static String encodeURL(String str) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(str, "UTF-8");
	}

	public static String decodeURL(String str) throws UnsupportedEncodingException
	{
		return URLDecoder.decode(str, "UTF-8");
	}

	public static boolean isEmail(String str)
	{
		return !isEmpty(str) && Patterns.EMAIL_ADDRESS.matcher(str.trim()).matches();
	}

	/**
	 * A plain number without "$": "19.99" is one, "$19.99" and "COMING SOON" are not.
	 */
	public static boolean isNumber(String str)
	{
		return str != null && NUMBER.matcher(str.trim()).matches();
	}

	/**
	 * A price with or without "$": "19.99" and "$19.99" are prices, "See Price in Cart" is not.
	 * Null is not a price.
	 */
	public static boolean isPrice(String str)
	{
		if (str == null)
		{
			return false;
		}
		String price = str.trim();
		if (price.startsWith("$"))
		{
			price = price.substring(1).trim();
		}
		return NUMBER.matcher(price).matches();
	}

	/**
	 * True when the discount text holds a number above zero, e.g. "$5.00" or "15%". Null, blank,
	 * "0", "$0.00" and "0%" give false.
	 */
	public static boolean isShowOriginalPrice(String discount)
	{
		return stringToPrice(discount) > 0;
	}

	/**
	 * The first number in the text: "$4.99" and "4.99" give 4.99, "$1,299.00" gives 1299. Text
	 * without a number, such as "FREE", or null gives 0.
	 */
	public static float stringToPrice(String str)
	{
		if (str == null)
		{
			return 0;
		}
		Matcher matcher = NUMBER.matcher(str);
		return matcher.find() ? Float.parseFloat(matcher.group().replace(",", "")) : 0;
	}
}

/*
 * Formats a date with a pattern, building a new SimpleDateFormat on each call so no formatter
 * instance is shared between callers or threads.
 */
package com.unicom.zwounipay.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

	public static String format2(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}
}

/*
 * Accepts exactly 11 digits where the first is 1 and the second is 3 to 9.
 */
package com.unicom.zwounipay.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {

	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		}
		
		// These prefixes are rejected before the regex, which alone would allow any second digit:
		// "12345678901" fails here, while "13800000000" reaches the regex and passes.
		if (phone.startsWith("10") || phone.startsWith("11") || phone.startsWith("12")) {
			return false;
		}
		final String ePhone = "^1[0-9]{10}";
		Pattern pattern = Pattern.compile(ePhone);
		Matcher matcher = pattern.matcher(phone);

		return matcher.matches();
	}

}

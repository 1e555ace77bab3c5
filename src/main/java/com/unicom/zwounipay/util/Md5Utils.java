/*
 * Computes an MD5 digest and returns it as 32 lowercase hex characters.
 */
package com.unicom.zwounipay.util;

import java.security.MessageDigest;

public class Md5Utils {

	/**
	 * 使用md5算法计算摘要，返回十六进制字符串
	 */
	public static String md5Digest(String plainText) {
		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			// An empty string comes back when MD5 is unavailable.
			return "";
		}
		// plainText must be non-null. Each char is cast to a byte, keeping only its low 8 bits, so
		// text beyond U+00FF hashes unlike its UTF-8 form and unlike DesCrypto.md5Hex, which
		// hashes GBK bytes.
		char[] charArray = plainText.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();

		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			// Pads values below 16 so every byte gives two characters; for example, 10 becomes
			// "0a" rather than "a".
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}

		return hexValue.toString();
	}
}

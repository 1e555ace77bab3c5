/*
 * Parses JSON through a lazily created converter; a GsonParser is built on the first parse call
 * and reused by every later call.
 */
package com.unicom.zwounipay.json;

public class JsonHelper {
	private static JsonConverter converter;

	private static JsonConverter getConverter() {
		if (converter == null) {
			synchronized (JsonHelper.class) {
				if (converter == null) {
					converter = new GsonParser();
				}
			}
		}

		return converter;
	}

	public static <T> T parse(String json, Class<T> clazz) {

		return getConverter().fromJson(json, clazz);

	}
}

/*
 * Abstraction for turning a JSON string into an object of a given class.
 */
package com.unicom.zwounipay.json;

public interface JsonConverter {
	public <T> T fromJson(String json, Class<T> clazz);
}

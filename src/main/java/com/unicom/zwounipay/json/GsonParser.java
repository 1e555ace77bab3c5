/*
 * Adapts one shared Gson instance to JsonConverter, so the static parseJson and the instance
 * fromJson both turn JSON into the requested class the same way.
 */
package com.unicom.zwounipay.json;

import com.google.gson.Gson;

public class GsonParser implements JsonConverter {
    private static Gson gson;

    static {
        gson = new Gson();
    }

    public static <T> T parseJson(String jsonString, Class<T> cls) {
        return gson.fromJson(jsonString, cls);
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return parseJson(json, clazz);
    }
}

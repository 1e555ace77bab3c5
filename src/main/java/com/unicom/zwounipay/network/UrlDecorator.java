/*
 * Builds a GET URL by appending URL-encoded parameters to a base URL.
 */
package com.unicom.zwounipay.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Appends GET parameters to a URL as an encoded query.
 */
public class UrlDecorator {
    private String url;

    public UrlDecorator(String url) {
        this.url = url;
    }

    public String composeParams(HashMap<String, String> params) {
        // Null or empty params return the base URL untouched.
        if (params == null || params.isEmpty())
            return url;

        StringBuilder builder = new StringBuilder(url);
        // Continues an existing query: "a?x=1" with {k:"v w"} becomes "a?x=1&k=v+w".
        builder.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        // Pairs follow HashMap iteration order, not insertion order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first)
                builder.append("&");
            first = false;
            builder.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private String encode(String value) {
        // A null key or value encodes as an empty string, giving for example "k=".
        if (value == null)
            return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

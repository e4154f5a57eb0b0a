package com.renvorio.shoppingguide.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query of an API call: each value URL-encoded, plus the app's package name.
 */
public class ParamsBuilder {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        query.put("app", encode(context.getPackageName()));
        return query;
    }

    /**
     * The query for a route and its parameters, given as name, value, name, value...
     */
    public static Map<String, String> route(Context context, String route, String... namesAndValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", encode(route));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], encode(namesAndValues[i + 1]));
        }
        return build(params, context);
    }
}

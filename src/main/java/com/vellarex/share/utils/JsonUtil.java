package com.vellarex.share.utils;

import org.json.JSONObject;

/**
 * Reads values from platform answers without throwing: a missing key gives 0 or null.
 */
public class JsonUtil {

    public static int parseInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String parseString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}

/*
 * Wraps org.json lookups so that bad input gives defaults instead of exceptions: null for objects
 * and strings, 0 for ints, and false for booleans.
 */
package com.qiyukf.videomodule.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 解析工具
 */
public final class JsonUtils {

    /**
     * 解析 json
     *
     * @param src 原数据
     * @return json 对象
     */
    public static final JSONObject parseJson(String src) {
        try {
            // Text that is not a JSON object, such as "-1", yields null.
            return new JSONObject(src);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final int getInt(JSONObject obj, String key) {
        try {
            // Only JSONException is caught here, unlike getString and getJsonObject, which catch
            // every Exception.
            return obj.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final boolean getBoolean(JSONObject obj, String key) {
        try {
            return obj.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public static final String getString(JSONObject obj, String key) {
        try {
            // Catching every Exception also covers a null obj, so a lookup inside a missing nested
            // object yields null.
            return obj.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static final JSONObject getJsonObject(JSONObject obj, String key) {
        try {
            return obj.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

}

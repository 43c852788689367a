/*
 * Parses a JSON array string into a typed list with fastjson, returning null instead of throwing
 * when parsing fails.
 */
package com.brarofen.android.uitl;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtil {

    public static <T>List<T> jsonArrayToJsonList(String jsonString, Class<T> tClass) {
        List<T> jsonList = null;
        try {
            jsonList = JSONObject.parseArray(jsonString, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonList;
    }
}

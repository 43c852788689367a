package com.qiyukf.videomodule.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储工具类
 */
public final class PreferenceHelper {

    private static Context appContext;

    private static String namespace;

    /**
     * 初始化
     * @param context 上下文
     * @param tag 命名空间
     */
    public static void init(Context context, String tag) {
        // Must run before any get or put, because getPrefs reads both fields on every call.
        appContext = context.getApplicationContext();
        namespace = tag;
    }

    /**
     * 获取boolean类型数据
     * @param key 数据key
     * @return 数据value
     */
    public static boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    /**
     * 存储boolean类型数据
     * @param key 数据key
     * @param value 数据value
     */
    public static void putBoolean2(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        applyEditor(editor.putBoolean(key, value));
    }

    /**
     * 获取int类型数据
     * @param key 数据key
     * @param defaultValue 默认值
     * @return 数据value
     */
    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * 存储int类型数据
     * @param key 数据key
     * @param value 数据value
     */
    public static void putInt2(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        applyEditor(editor.putInt(key, value));
    }

    private static SharedPreferences getPrefs() {
        // The file name is prefixed per namespace, e.g. tag "abc" gives the file "Unicorn.abc".
        return appContext.getSharedPreferences("Unicorn." + namespace, Context.MODE_PRIVATE);
    }

    private static void applyEditor(SharedPreferences.Editor editor) {
        // apply writes to disk in the background; the new value is readable through getPrefs at
        // once.
        editor.apply();
    }
}

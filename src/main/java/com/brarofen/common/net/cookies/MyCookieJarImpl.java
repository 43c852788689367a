package com.brarofen.common.net.cookies;

import android.text.TextUtils;

import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie store shared by all instances. It maps host to (cookie name to cookie), so a
 * later cookie with the same name on the same host replaces the earlier one.
 */
public class MyCookieJarImpl implements CookieJar {
    //Cookie缓存区
    private static ConcurrentHashMap<String, Map<String, Cookie>> cookieStore = new ConcurrentHashMap<>();

    /**
     * Only empties the in-memory store. The passport value already written to MMKV in
     * saveFromResponse is kept.
     */
    public static void clearCookies() {
        cookieStore.clear();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // 将Cookie缓存到本地
        if (!cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                String keyString = cookie.toString();
                // Cookie.toString() starts with "name=value", so this matches any cookie whose
                // name begins with Brarofen_Passport.
                if (keyString.startsWith("Brarofen_Passport")) {
                    // Keeps only the part before the first attribute, name included. For example,
                    // "Brarofen_Passport=abc; path=/" stores "Brarofen_Passport=abc".
                    String[] key = keyString.split(";");
                    String tgd = key[0];
                    MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, tgd);
                }
            }
        }
        // Lookup is by exact host, so subdomains do not share cookies. An empty list still creates
        // an empty entry for a new host.
        Map<String, Cookie> tempMaps = cookieStore.computeIfAbsent(url.host(), k -> new ConcurrentHashMap<>());
        for (int i = 0; i < cookies.size(); i++) {
            // Keyed by name only, so path and domain differences between same-named cookies
            // are lost. An already expired cookie removes the stored one of that name.
            if (cookies.get(i).expiresAt() < System.currentTimeMillis()) {
                tempMaps.remove(cookies.get(i).name());
            } else {
                tempMaps.put(cookies.get(i).name(), cookies.get(i));
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // 客户端会调用该方法获取Cookie
        String tempData = url.host();
        // Stored cookies come first; the passport and tgid cookies built below are appended after
        // them. The list can hold two Brarofen_Passport entries.
        Map<String, Cookie> cookies = cookieStore.get(tempData);
        List<Cookie> tempCookies = new ArrayList<>();
        if (cookies != null) {
            for (Cookie cuCookie : cookies.values()) {
                tempCookies.add(cuCookie);
            }
        }
        // If building the cookie throws, the passport cookie is left out and the request goes on
        // with the rest.
        try {
            String cookieStrings = PublicUtils.getSocketCookieStr();
            if (!TextUtils.isEmpty(cookieStrings)) {
                // Domain and path are taken from this request, so the cookie always matches the
                // URL it is sent with.
                Cookie cookies1 = new Cookie.Builder()
                        .name("Brarofen_Passport")
                        .value(cookieStrings)
                        .expiresAt(32520716039L)
                        .domain(tempData)
                        .path(url.encodedPath())
                        .build();

                if (cookies1 != null) {
                    tempCookies.add(cookies1);
                }
            }
        } catch (Exception e) {
        }
        String tgid = MmkvConfigUtils.getInstance().readString("tgid");
        if (!TextUtils.isEmpty(tgid)) {
            Cookie cookies1 = new Cookie.Builder()
                    .name("tgid")
                    .value(tgid)
                    .expiresAt(32520716039L)
                    .domain(tempData)
                    .path(url.encodedPath())
                    .build();
            if (cookies1 != null) {
                tempCookies.add(cookies1);
            }
        }
        return tempCookies;
    }
}

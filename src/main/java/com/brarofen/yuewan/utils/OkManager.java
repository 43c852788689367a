package com.brarofen.yuewan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.common.utils.PublicUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plain OkHttp requests of the yuewan screens that do not go through Retrofit (the spending
 * records, for example).
 */
public class OkManager {
    private static volatile OkManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static OkManager getInstance() {
        if (instance == null) {
            synchronized (OkManager.class) {
                if (instance == null) {
                    instance = new OkManager();
                }
            }
        }
        return instance;
    }

    /**
     * GET url with the params as its query; withCookie sends the signed-in user's cookie along.
     * The answer (or the failure) goes to callback on OkHttp's thread.
     */
    public void getSendGift(Context context, String url, Map<String, String> params, boolean withCookie, Callback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callback.onFailure(null, new java.io.IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).get();
        if (withCookie) {
            String cookie = PublicUtils.getCookieStr();
            if (!TextUtils.isEmpty(cookie)) {
                request.addHeader("Cookie", cookie);
            }
        }
        client.newCall(request.build()).enqueue(callback);
    }

    /**
     * POSTs the picture file at filePath to url as a multipart form (part "file"), with the given cookie when there is
     * one. The answer (or the failure) goes to callback on OkHttp's thread.
     */
    public void postCommitImg(String url, String filePath, String cookie, Callback callback) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            callback.onFailure(null, new java.io.IOException("no file: " + filePath));
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .build();
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (!TextUtils.isEmpty(cookie)) {
            request.addHeader("Cookie", cookie);
        }
        client.newCall(request.build()).enqueue(callback);
    }
}

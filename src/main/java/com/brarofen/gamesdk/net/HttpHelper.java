package com.brarofen.gamesdk.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The game SDK's HTTP client. GET sends the parameters in the query, POST as a form; each answer
 * comes back on the main thread through ICallBackResponse (a 2xx body to onSuccess, anything else
 * to onFailure). The secure instance (getInstance(true)) only sends to https addresses.
 *
 * The time the server gives in its Date header is kept, so that getServerTimestamp() can stamp
 * requests with the server's clock rather than the device's.
 *
 * With the Java system property stub.server set (the stand-in API server on this machine, as
 * DomainManager uses it), a request to https://host/path goes to that server as /host/path.
 */
public class HttpHelper {

    private static final String STUB_SERVER = "stub.server";

    private static volatile HttpHelper INSTANCE;
    private static volatile HttpHelper SECURE_INSTANCE;

    /** Server clock minus device clock, in ms, from the last answer that had a Date header. */
    private static volatile long serverTimeOffset;

    private final boolean isSecurity;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpHelper(boolean isSecurity) {
        this.isSecurity = isSecurity;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static HttpHelper getInstance() {
        return getInstance(false);
    }

    public static HttpHelper getInstance(boolean isSecurity) {
        if (isSecurity) {
            if (SECURE_INSTANCE == null) {
                synchronized (HttpHelper.class) {
                    if (SECURE_INSTANCE == null) {
                        SECURE_INSTANCE = new HttpHelper(true);
                    }
                }
            }
            return SECURE_INSTANCE;
        }
        if (INSTANCE == null) {
            synchronized (HttpHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpHelper(false);
                }
            }
        }
        return INSTANCE;
    }

    /** Device time plus the offset to the server's clock last seen, in ms. */
    public static long serverTimeMillis() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public void get(String url, Map<String, ?> params, ICallBackResponse callBack) {
        HttpUrl httpUrl = toHttpUrl(url, callBack);
        if (httpUrl == null) {
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    public void post(String url, Map<String, ?> params, ICallBackResponse callBack) {
        post(url, params, null, callBack);
    }

    public void post(String url, Map<String, ?> params, Map<String, String> headers, ICallBackResponse callBack) {
        HttpUrl httpUrl = toHttpUrl(url, callBack);
        if (httpUrl == null) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(httpUrl).post(form.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // the form body sets its own content type
                if (!"Content-Type".equalsIgnoreCase(e.getKey())) {
                    request.header(e.getKey(), e.getValue());
                }
            }
        }
        send(request.build(), callBack);
    }

    /** The address to send to, or null (after onFailure) when the url can't be used. */
    private HttpUrl toHttpUrl(String url, ICallBackResponse callBack) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || (isSecurity && !httpUrl.isHttps())) {
            deliverFailure(callBack, -1, "请求地址错误");
            return null;
        }
        String stubServer = System.getProperty(STUB_SERVER);
        if (!TextUtils.isEmpty(stubServer)) {
            HttpUrl stub = HttpUrl.parse(stubServer.replaceAll("/+$", "") + "/" + httpUrl.host() + httpUrl.encodedPath());
            if (stub != null) {
                httpUrl = stub.newBuilder().encodedQuery(httpUrl.encodedQuery()).build();
            }
        }
        return httpUrl;
    }

    private void send(Request request, ICallBackResponse callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    Date date = response.headers().getDate("Date");
                    if (date != null) {
                        serverTimeOffset = date.getTime() - System.currentTimeMillis();
                    }
                    String text = body == null ? null : body.string();
                    if (response.isSuccessful()) {
                        mainHandler.post(() -> callBack.onSuccess(text));
                    } else {
                        deliverFailure(callBack, response.code(), response.message());
                    }
                } catch (IOException e) {
                    deliverFailure(callBack, -1, e.getMessage());
                }
            }
        });
    }

    private void deliverFailure(ICallBackResponse callBack, int code, String msg) {
        mainHandler.post(() -> callBack.onFailure(code, msg));
    }
}

/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because no reachable registry serves
 * it and its service cloud cannot be reached here. The side of the SDK that a video-call module uses:
 * the web API goes to the stand-in API server (Java property stub.server, domain key QIYU), there is
 * no agent to send commands to, permissions and images go through Android and the app's image loader.
 */
package com.qiyukf.unicorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qiyukf.basemodule.interfaces.UnicornService;
import com.qiyukf.basemodule.interfaces.VideoImageLoaderListener;
import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UnicornServiceImpl implements UnicornService {
    private static final String DOMAIN_KEY = "QIYU";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final UnicornImageLoader imageLoader;
    private final Set<Integer> registeredCmds = new HashSet<>();
    private int permissionRequestCode = -1;
    private VideoRequestCallback<String> permissionCallback;

    public UnicornServiceImpl(UnicornImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean openActivity(Context context) {
        return Unicorn.openServiceActivity(context, null, null);
    }

    /** There is no agent behind the stand-in to send a command to. */
    @Override
    public void sendCmd(int command, String message) {
    }

    @Override
    public void onUrlClick(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void urlGet(String path, Map<String, String> params, VideoRequestCallback<String> callback) {
        HttpUrl url = webApiUrl(path, callback);
        if (url == null) {
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), callback);
    }

    @Override
    public void urlPost(String path, Map<String, String> params, VideoRequestCallback<String> callback) {
        HttpUrl url = webApiUrl(path, callback);
        if (url == null) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** The service's address, or null (after telling the callback) when no server is configured. */
    private static HttpUrl webApiUrl(String path, VideoRequestCallback<String> callback) {
        String base = System.getProperty("stub.server");
        HttpUrl url = base == null ? null : HttpUrl.parse(base.replaceAll("/+$", "") + "/" + DOMAIN_KEY + path);
        if (url == null && callback != null) {
            callback.onException(new IOException("Qiyu service not reachable"));
        }
        return url;
    }

    private static void send(Request request, VideoRequestCallback<String> callback) {
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onException(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailed(response.code());
                }
            }
        });
    }

    /** Succeeds at once when all are granted; otherwise asks Android and answers in requestPermissionsResult. */
    @Override
    public void requestPermissions(Activity activity, List<String> permissions, int requestCode, VideoRequestCallback<String> callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess(null);
            return;
        }
        permissionRequestCode = requestCode;
        permissionCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode || permissionCallback == null) {
            return;
        }
        VideoRequestCallback<String> callback = permissionCallback;
        permissionCallback = null;
        permissionRequestCode = -1;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onFailed(requestCode);
                return;
            }
        }
        callback.onSuccess(null);
    }

    /** The commands the module wants passed on to it (no agent sends any here). */
    @Override
    public void receiveRegisterCmds(Set<Integer> commands) {
        synchronized (registeredCmds) {
            registeredCmds.clear();
            registeredCmds.addAll(commands);
        }
    }

    @Override
    public void loadImageHead(String url, int width, int height, VideoImageLoaderListener listener) {
        if (imageLoader == null || TextUtils.isEmpty(url)) {
            listener.onLoadFailed(new IllegalArgumentException("no image"));
            return;
        }
        imageLoader.loadImage(url, width, height, new ImageLoaderListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                listener.onLoadComplete(bitmap);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                listener.onLoadFailed(e);
            }
        });
    }
}

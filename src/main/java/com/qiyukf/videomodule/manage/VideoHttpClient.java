/*
 * Sends the video-session HTTP requests through the Unicorn service held by VideoUIKit and turns
 * the raw string replies into JSON callbacks. Each request fills a parameter map from VideoUIKit
 * state, such as app key, session id, device and room name. It also passes a wrapper built by
 * toStringCallback, which parses the body, checks its "code" field and delivers the outcome on the
 * main thread. getTokenAndProtocol runs the token and protocol requests side by side, stores both
 * results in VideoUIKit and reports success once both have come back.
 */
package com.qiyukf.videomodule.manage;

import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.types.HangupReason;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.MainThreadHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 视频相关网络请求
 */

public class VideoHttpClient {
    /**
     * Reports a hang-up to the server. "type" carries the reason's numeric code, so USER_HANGUP is
     * sent as "5", and foreignId is added only when VideoUIKit holds a non-empty one.
     */
    public static void videoHangUp(HangupReason hangupReason, VideoRequestCallback<JSONObject> callback) {
        final Map<String, String> params = new HashMap<String, String>();
        final String appkey = VideoUIKit.getInstance().getQYAppkey();
        params.put("appkey", appkey);
        final String sessionid = VideoUIKit.getInstance().getSessionId();
        params.put("sessionId", sessionid);
        params.put("device", VideoUIKit.getInstance().getDevice());
        params.put("type", String.valueOf(hangupReason.getCode()));
        if (!TextUtils.isEmpty(VideoUIKit.getInstance().getForeignId())) {
            params.put("foreignId", VideoUIKit.getInstance().getForeignId());
        }
        VideoUIKit.getInstance().getUnicornService().urlPost("/webapi/video/hangup", params, toStringCallback(callback));
    }

    public static void getToken(String uid, VideoRequestCallback<JSONObject> callback) {
        final Map<String, String> params = new HashMap<String, String>();
        final String appKey = VideoUIKit.getInstance().getQYAppkey();
        params.put("appkey", appKey);
        params.put("sessionId", VideoUIKit.getInstance().getSessionId());
        // The channel name is read from VideoUIKit's main meeting info at call time, so the room
        // name has to be stored there before this request is made.
        final String roomName = VideoUIKit.getInstance().getMainMeetingInfo().getRoomName();
        params.put("channelName", roomName);
        params.put("uid", uid);
        VideoUIKit.getInstance().getUnicornService().urlGet("/webapi/video/token", params, toStringCallback(callback));
    }

    /**
     * The reply's "result" object carries the "protocolUrl" field, which getTokenAndProtocol
     * extracts and stores.
     */
    public static void getProtocolUrl(VideoRequestCallback<JSONObject> callback){
        final Map<String, String> params = new HashMap<String, String>();
        final String appKey = VideoUIKit.getInstance().getQYAppkey();
        params.put("appKey", appKey);
        String deviceId = VideoUIKit.getInstance().getDevice();
        params.put("deviceId", deviceId);
        VideoUIKit.getInstance().getUnicornService().urlGet("/webapi/user/video/protocol/check.action", params, toStringCallback(callback));
    }

    public static void getTokenAndProtocol(String uid, VideoRequestCallback<Boolean> callback) {
        // Counts successful replies across both requests. Whichever request finishes second sees
        // the count reach 2 and reports true, so onSuccess(true) fires once and only after both
        // the token and the URL are stored.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        getToken(uid, new VideoRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String token = JsonUtils.getString(data, "result");
                VideoUIKit.getInstance().getMainMeetingInfo().setToken(token);
                Log.e("VideoHttpClient", "getTokenAndProtocol onSuccess: token");
                if (atomicInteger.incrementAndGet() == 2) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int code) {
                // A failure of either request is forwarded at once without touching the counter,
                // so the caller gets onFailed and never onSuccess. If both requests fail, onFailed
                // is delivered once for each of them.
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });

        getProtocolUrl(new VideoRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject result = JsonUtils.getJsonObject(data, "result");
                String url = JsonUtils.getString(result, "protocolUrl");
                VideoUIKit.getInstance().setProtocolUrl(url);
                Log.e("VideoHttpClient", "getTokenAndProtocol onSuccess: url");
                if (atomicInteger.incrementAndGet() == 2) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }


    /**
     * Adapts the service's String callback into the JSONObject callback that callers pass in.
     */
    private static VideoRequestCallback<String> toStringCallback(final VideoRequestCallback<JSONObject> callback) {
        return new VideoRequestCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                try {
                    // the response body may carry the channel token, so it is not logged
                    Log.e("VideoHttpClient", "onSuccess");
                    // Parsing runs on the thread that delivered the reply, and only the result is
                    // handed to the main thread. Any throwable from parsing the body or reading
                    // its code goes to onException instead of propagating.
                    final JSONObject object = JsonUtils.parseJson(response);
                    final int code = JsonUtils.getInt(object, "code");
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The null check lets callers fire a request without a callback.
                            if (callback != null) {
                                // Only a body whose code is 200 counts as success, and the whole
                                // object is passed on, not just its "result". A body with code 500
                                // reaches onFailed(500).
                                if (code == 200) {
                                    callback.onSuccess(object);
                                } else {
                                    callback.onFailed(code);
                                }
                            }
                        }
                    });
                } catch (final Throwable e) {
                    MainThreadHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onException(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int code) {
                // Transport failures and exceptions from the service are also re-posted to the
                // main thread, so every outcome reaches the caller on that thread.
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
            }

            @Override
            public void onException(final Throwable exception) {
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
            }
        };
    }
}

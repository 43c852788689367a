package com.brarofen.aiAudio.aicloud;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.brarofen.aiAudio.aicloud.sign.CryptTools;
import com.brarofen.commonnet.OkHttpClientSingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Speech input (dictation) over the aiCloud's WebSocket: the microphone frames the room hands in
 * (writeAudioWithArgo) go to the cloud as 16 kHz mono PCM, each text frame the cloud answers goes
 * to the listener's onResult (IatResultParser reads it), and onEnd follows when the cloud closes
 * the session (it does after the last result, or after a minute of audio). The address is signed
 * with the account's key and secret (HMAC-SHA256 over host, date and request line).
 * Callbacks arrive on the main thread.
 */
public class IatManager {

    /** The language spoken. */
    public enum Type {
        ZH_CN("zh_cn");

        final String language;

        Type(String language) {
            this.language = language;
        }
    }

    private static final String HOST = "iat-api.xfyun.cn";
    private static final String PATH = "/v2/iat";
    private static final int STATUS_FIRST = 0;
    private static final int STATUS_CONTINUE = 1;
    private static final int STATUS_LAST = 2;

    private static volatile IatManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAppId;
    private String mApiKey;
    private String mApiSecret;
    private WebSocket mWebSocket;
    private IIatListener mListener;
    private Type mType = Type.ZH_CN;
    private volatile boolean mListening;
    private boolean mFirstFrame;

    public static IatManager getInstance() {
        if (sInstance == null) {
            synchronized (IatManager.class) {
                if (sInstance == null) {
                    sInstance = new IatManager();
                }
            }
        }
        return sInstance;
    }

    private IatManager() {
    }

    /** The account: app id, API key and API secret. */
    public synchronized void init(String appId, String apiKey, String apiSecret) throws AiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            throw new AiException(AiException.ERR_INV_ARG, "IatManager.init | empty account");
        }
        mAppId = appId;
        mApiKey = apiKey;
        mApiSecret = apiSecret;
    }

    public boolean isListening() {
        return mListening;
    }

    /** Opens a session; audio written from now on is recognised in the given language. */
    public synchronized void startListening(Type type, IIatListener listener) throws AiException {
        if (mAppId == null) {
            throw new AiException(AiException.ERR_STATE, "IatManager.startListening | init first");
        }
        if (mListening) {
            return;
        }
        mType = type;
        mListener = listener;
        mFirstFrame = true;
        mListening = true;
        Request request = new Request.Builder().url(signedUrl()).build();
        mWebSocket = OkHttpClientSingleton.getInstance().newWebSocket(request, new SessionListener());
    }

    /**
     * A frame of 16-bit little-endian PCM from the voice engine, starting at offset, with the given
     * number of interleaved channels; it is mixed down to mono and sent.
     */
    public void writeAudioWithArgo(byte[] audio, int offset, int channels) {
        WebSocket webSocket;
        boolean first;
        synchronized (this) {
            if (!mListening || mWebSocket == null || audio == null) {
                return;
            }
            webSocket = mWebSocket;
            first = mFirstFrame;
            mFirstFrame = false;
        }
        byte[] mono = toMono(audio, offset, Math.max(1, channels));
        webSocket.send(frame(first ? STATUS_FIRST : STATUS_CONTINUE, mono));
    }

    /** Ends the session: the cloud gets the last frame, answers its final result and closes. */
    public synchronized void cancel() {
        if (mWebSocket != null && mListening) {
            mWebSocket.send(frame(STATUS_LAST, new byte[0]));
        }
        mListening = false;
    }

    /** No more callbacks go to the listener. */
    public synchronized void removeListening() {
        mListener = null;
    }

    /** Closes the session at once. */
    public synchronized void destroy() {
        mListening = false;
        if (mWebSocket != null) {
            mWebSocket.close(1000, "destroy");
            mWebSocket = null;
        }
    }

    private static byte[] toMono(byte[] audio, int offset, int channels) {
        int frameBytes = 2 * channels;
        int frames = Math.max(0, (audio.length - offset) / frameBytes);
        byte[] mono = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            int sum = 0;
            for (int c = 0; c < channels; c++) {
                int at = offset + i * frameBytes + c * 2;
                sum += (short) ((audio[at] & 0xFF) | (audio[at + 1] << 8));
            }
            int sample = sum / channels;
            mono[2 * i] = (byte) sample;
            mono[2 * i + 1] = (byte) (sample >> 8);
        }
        return mono;
    }

    private String frame(int status, byte[] audio) {
        try {
            JSONObject data = new JSONObject();
            data.put("status", status);
            data.put("format", "audio/L16;rate=" + Constant.SAMPLE_RATE);
            data.put("encoding", "raw");
            data.put("audio", Base64.encodeToString(audio, Base64.NO_WRAP));
            JSONObject frame = new JSONObject();
            if (status == STATUS_FIRST) {
                frame.put("common", new JSONObject().put("app_id", mAppId));
                frame.put("business", new JSONObject()
                        .put("language", mType.language)
                        .put("domain", "iat")
                        .put("accent", "mandarin")
                        .put("dwa", "wpgs"));
            }
            frame.put("data", data);
            return frame.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String signedUrl() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String signatureOrigin = "host: " + HOST + "\ndate: " + date + "\nGET " + PATH + " HTTP/1.1";
        String signature = CryptTools.hmacEncrypt("HmacSHA256", signatureOrigin, mApiSecret);
        String authorization = CryptTools.base64Encode("api_key=\"" + mApiKey + "\", algorithm=\"hmac-sha256\", "
                + "headers=\"host date request-line\", signature=\"" + signature + "\"");
        try {
            return "wss://" + HOST + PATH + "?authorization=" + URLEncoder.encode(authorization, "UTF-8")
                    + "&date=" + URLEncoder.encode(date, "UTF-8") + "&host=" + HOST;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class SessionListener extends WebSocketListener {

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            mMainHandler.post(() -> {
                IIatListener listener = mListener;
                if (listener != null && webSocket == mWebSocket) {
                    listener.onResult(text);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            mMainHandler.post(() -> {
                if (!ended(webSocket)) {
                    return;
                }
                IIatListener listener = mListener;
                if (listener != null) {
                    listener.onEnd();
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            mMainHandler.post(() -> {
                if (!ended(webSocket)) {
                    return;
                }
                IIatListener listener = mListener;
                if (listener != null) {
                    listener.onError(new AiException(AiException.ERR_NET, "IatManager | session failed", t));
                }
            });
        }
    }

    /** The session of this socket is over; false when it is an older session's socket. */
    private synchronized boolean ended(WebSocket webSocket) {
        if (webSocket != mWebSocket) {
            return false;
        }
        mWebSocket = null;
        mListening = false;
        return true;
    }
}

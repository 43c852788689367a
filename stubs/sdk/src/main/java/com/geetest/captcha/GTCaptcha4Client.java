// Stand-in for the Geetest captcha SDK (com.geetest.captcha, GT4), used because no reachable registry
// serves it. Geetest's captcha is an anti-bot cloud service that cannot be had here: this plain stand-in
// shows no puzzle; verifyWithCaptcha passes at once (on the main thread) with a locally made result in
// the JSON form the SDK reports (captcha_id, lot_number, pass_token, gen_time, captcha_output).
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Context context;
    private String captchaId = "";
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private boolean destroyed;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId == null ? "" : captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            try {
                JSONObject result = new JSONObject();
                result.put("captcha_id", captchaId);
                result.put("lot_number", randomHex(16));
                result.put("pass_token", randomHex(32));
                result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
                result.put("captcha_output", randomHex(24));
                if (successListener != null) {
                    successListener.onSuccess(true, result.toString());
                }
            } catch (JSONException e) {
                if (failureListener != null) {
                    failureListener.onFailure("{\"code\":\"-1\",\"msg\":\"" + e.getMessage() + "\"}");
                }
            }
        });
        return this;
    }

    public void cancel() {
        destroyed = true;
    }

    public void destroy() {
        destroyed = true;
        successListener = null;
        failureListener = null;
    }

    private static String randomHex(int n) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }
}

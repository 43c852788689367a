// Stand-in for the Geetest captcha SDK (com.geetest.sdk, GT3), used because no reachable registry serves it.
// Geetest's captcha is an anti-bot cloud service that cannot be had here: this plain stand-in shows no
// puzzle. startCustomFlow reports onButtonClick; getGeetest passes the check at once (on the main thread)
// with the api1 data's challenge and a locally made validate/seccode, in the JSON form GT3 reports.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;
    private boolean open;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        open = true;
        handler.post(() -> {
            if (config != null && config.getListener() != null) {
                config.getListener().onButtonClick();
            }
        });
    }

    public void getGeetest() {
        handler.post(() -> {
            if (!open || config == null || config.getListener() == null) {
                return;
            }
            GT3Listener listener = config.getListener();
            JSONObject api1 = config.getApi1Json();
            String challenge = api1 == null ? "" : api1.optString("challenge");
            if (challenge.isEmpty()) {
                listener.onFailed(new GT3ErrorBean("-1", "api1 has no challenge"));
                return;
            }
            try {
                String validate = randomHex(32);
                JSONObject result = new JSONObject();
                result.put("geetest_challenge", challenge);
                result.put("geetest_validate", validate);
                result.put("geetest_seccode", validate + "|jordan");
                listener.onDialogResult(result.toString());
            } catch (JSONException e) {
                listener.onFailed(new GT3ErrorBean("-1", e.getMessage()));
            }
        });
    }

    public void dismissGeetestDialog() {
        open = false;
    }

    private static String randomHex(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }
}

/*
 * Stand-in for the Shumei anti-fraud SDK (device fingerprint), used because no reachable registry
 * serves it. The Shumei cloud is not rebuilt: the device id is made on the device (a random id kept
 * in the app's preferences, so it stays the same across starts) and handed to the registered
 * callback.
 */
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

public final class SmAntiFraud {
    private static final String PREFS = "sm_anti_fraud";
    private static volatile String sDeviceId = "";
    private static IServerSmidCallback sCallback;

    private SmAntiFraud() {
    }

    public static class SmOption {
        public String organization;
        public String appId;
        public String publicKey;
        /** device facts the SDK must not collect, e.g. "ssid" */
        public Set<String> notCollect;
    }

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        sCallback = callback;
    }

    /** Makes (first time) or reads the device id; false when no organization is given. */
    public static boolean create(Context context, SmOption option) {
        if (option == null || option.organization == null || option.organization.isEmpty()) {
            if (sCallback != null) {
                sCallback.onError(-1);
            }
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("smid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("smid", id).apply();
        }
        sDeviceId = id;
        if (sCallback != null) {
            sCallback.onSuccess(id);
        }
        return true;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }
}

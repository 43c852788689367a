/*
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK, used because no reachable registry serves it.
 * One-key login is a carrier sign-in service that cannot be had here: every init, pre-login and
 * login call answers with a failure code, so the app falls back to its other login ways. The SIM and
 * operator queries read the device's own telephony state.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.AuthListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

public final class OneKeyLoginManager {
    /** Failure code answered by every call that would need the carrier service. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "{\"innerDesc\":\"one-key login service not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private int preLoginTimeOut = 4;
    private boolean checkProcesses = true;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void loginAuth(AuthListener listener) {
        if (listener != null) {
            listener.getToken(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void setTimeOutForPreLogin(int seconds) {
        preLoginTimeOut = seconds;
    }

    public void checkProcessesEnable(boolean enable) {
        checkProcesses = enable;
    }

    /** CMCC, CUCC or CTCC from the SIM's operator code; UNKNOWN_OPERATOR otherwise. */
    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return "UNKNOWN_OPERATOR";
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "UNKNOWN_OPERATOR";
        }
    }

    public int currentSimCounts(Context context) {
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            if (sm != null) {
                return sm.getActiveSubscriptionInfoCount();
            }
        } catch (SecurityException ignored) {
            // without READ_PHONE_STATE fall back to the SIM state
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    /** No pre-login ever succeeds here, so there is never a cached number. */
    public boolean getScripCache(Context context) {
        return false;
    }

    public void clearScripCache(Context context) {
    }
}

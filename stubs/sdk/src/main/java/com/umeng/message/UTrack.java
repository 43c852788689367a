/*
 * Stand-in for the Umeng push SDK (com.umeng.message.UTrack), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Message statistics: counts the message clicks and dismissals the app reports. */
public class UTrack {
    private static UTrack sInstance;
    private int clickCount;
    private int dismissCount;

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void trackMsgClick(UMessage msg) {
        if (msg != null) {
            clickCount++;
        }
    }

    public void trackMsgDismissed(UMessage msg) {
        if (msg != null) {
            dismissCount++;
        }
    }

    public int getClickCount() {
        return clickCount;
    }
}

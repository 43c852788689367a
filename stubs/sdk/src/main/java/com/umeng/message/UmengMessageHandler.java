/*
 * Stand-in for the Umeng push SDK (com.umeng.message.UmengMessageHandler), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Handles arriving push messages. */
public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The default notification: the message's title and text with the app's icon. */
    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .build();
    }
}

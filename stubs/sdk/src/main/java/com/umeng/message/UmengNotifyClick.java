/*
 * Stand-in for the Umeng push SDK (com.umeng.message.UmengNotifyClick), used because no reachable
 * registry serves it. A screen opened by a tapped push hands it its intent; the message in the
 * intent's "body" extra (the push payload as JSON text) is reported through onMessage. No push cloud
 * sends anything here, so only intents built with such an extra carry a message.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    protected abstract void onMessage(UMessage message);

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException ignored) {
            // not a push payload
        }
    }
}

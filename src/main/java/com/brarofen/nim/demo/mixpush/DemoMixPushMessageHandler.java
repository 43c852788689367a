package com.brarofen.nim.demo.mixpush;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.brarofen.nim.activity.NotificationTransitActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * A tap on a push notification opens NotificationTransitActivity with the push payload as extras.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, NotificationTransitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (payload != null) {
            intent.putExtra("payload", new HashMap<>(payload));
        }
        context.startActivity(intent);
        return true;
    }
}

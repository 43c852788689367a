package com.brarofen.nim.demo.mixpush;

import android.content.Context;
import android.content.Intent;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.activity.NotificationTransitActivity;
import java.util.ArrayList;
import java.util.Map;

/**
 * A tap on a push notification opens NotificationTransitActivity with the push's chat (the payload's
 * sessionID and sessionType) as the notification's message list, which opens that chat (the system account's
 * push opens the system messages).
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, NotificationTransitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ArrayList<IMMessage> messages = new ArrayList<>();
        String sessionId = payload == null ? null : payload.get("sessionID");
        if (sessionId != null) {
            int type;
            try {
                type = Integer.parseInt(payload.get("sessionType"));
            } catch (NumberFormatException e) {
                type = SessionTypeEnum.P2P.getValue();
            }
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(type), 0);
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                // a one-to-one push comes from its chat's account (the system account's opens the system messages)
                message.setFromAccount(sessionId);
            }
            messages.add(message);
        }
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        context.startActivity(intent);
        return true;
    }
}

package com.brarofen.nim.demo.session;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.session.RecentCustomization;
import com.brarofen.nim.uikit.session.SessionEventListener;

/**
 * Installs the app's chat customisations and opens one-to-one chats.
 */
public class SessionHelper {

    /**
     * Registers the attachment parser with the IM service and keeps the recent-list digest and
     * avatar listeners for the chat kit.
     */
    public static void init(MsgAttachmentParser parser, RecentCustomization recentCustomization,
                            SessionEventListener sessionEventListener) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(parser);
        NimUIKitImpl.setRecentCustomization(recentCustomization);
        NimUIKitImpl.setSessionListener(sessionEventListener);
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, null, null);
    }
}

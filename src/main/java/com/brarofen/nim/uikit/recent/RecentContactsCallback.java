package com.brarofen.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.brarofen.nim.ui.data.model.ConversationInfo;

/**
 * What the recent contacts list tells its screen, and the digests the screen makes for it.
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount, int unreadCountOnlyPerson);

    void onItemClick(ConversationInfo recent);

    String getDigestOfAttachment(ConversationInfo recent, MsgAttachment attachment);

    String getDigestOfTipMsg(ConversationInfo recent);
}

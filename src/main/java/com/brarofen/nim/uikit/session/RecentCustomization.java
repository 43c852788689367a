package com.brarofen.nim.uikit.session;

import com.brarofen.nim.ui.data.model.ConversationInfo;

/**
 * Makes the one-line digest shown for a conversation in the recent contacts list.
 */
public interface RecentCustomization {
    String getDefaultDigest(ConversationInfo recent);
}

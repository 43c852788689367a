package com.brarofen.nim.fragment.observer;

import com.brarofen.nim.ui.data.model.ConversationInfo;

import java.util.List;

/**
 * A recent contacts screen that is told about changed and deleted conversations.
 */
public interface TwRecentContactInterface {
    void onRecentContactChanged(List<ConversationInfo> recentContacts);

    void onRecentContactDeleted(ConversationInfo recentContact);
}

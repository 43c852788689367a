package com.brarofen.nim.uikit.ait;

/**
 * Told by AitManager when an @mention is to be put into or was taken out of the input, and when
 * the member list for a mention should open.
 */
public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length, String type, String name);

    void onTextDelete(int start, int length);

    void onShowAitUserListPop(String teamId, boolean isAllowAll);
}

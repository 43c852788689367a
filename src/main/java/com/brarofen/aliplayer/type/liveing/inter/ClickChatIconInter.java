package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's chat button.
 */
public interface ClickChatIconInter {
    void clickChatIcon();
}

package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's follow button.
 */
public interface ClickAttentionIconInter {
    void clickAttentIcon();
}

package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's private-message button.
 */
public interface ClickImIconInter {
    void clickImIcon();
}

package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's gift button.
 */
public interface ClickGiftIconInter {
    void clickGiftIcon();
}

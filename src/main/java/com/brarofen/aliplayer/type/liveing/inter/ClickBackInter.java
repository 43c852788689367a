package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's back button.
 */
public interface ClickBackInter {
    void clickBackIcon();
}

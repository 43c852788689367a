package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's danmaku switch (the player shows or hides the danmaku itself).
 */
public interface ClickBarrageSwitchIconInter {
    void clickBarrageSwitchIcon();
}

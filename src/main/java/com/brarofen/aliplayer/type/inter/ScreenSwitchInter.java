package com.brarofen.aliplayer.type.inter;

/**
 * Told when a player enters full screen (landscape) and when it leaves it.
 */
public interface ScreenSwitchInter {
    void fullScreen();

    void closeFullScreen();
}

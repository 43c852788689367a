package com.brarofen.aliplayer.demo.listener;

/**
 * A single tap on the player's picture.
 */
public interface OnScreenSingleTagListener {
    void onScreenSingleTag();
}

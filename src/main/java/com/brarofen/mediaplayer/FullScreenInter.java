/*
 * Callback pair for entering and leaving full-screen playback.
 */
package com.brarofen.mediaplayer;

public interface FullScreenInter {
    void fullScreen();
    void closeFullScreen();
}

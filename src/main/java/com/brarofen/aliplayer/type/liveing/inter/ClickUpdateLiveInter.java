package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's refresh button or on its failure view: load the stream again.
 */
public interface ClickUpdateLiveInter {
    void clickUpdateLive();
}

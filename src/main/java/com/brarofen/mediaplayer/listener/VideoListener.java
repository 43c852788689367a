package com.brarofen.mediaplayer.listener;

/**
 * Playback events an IjkVideoView reports to its owner.
 */
public interface VideoListener {
    void onPrepared();

    void onVideoStarted();

    void onComplete();

    void onError();

    void onInfo(int what, int extra);

    void onVideoPaused();
}

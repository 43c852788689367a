package com.brarofen.mediaplayer.listener;

/**
 * Events an {@link com.brarofen.mediaplayer.player.AbstractPlayer} reports to the view it is bound to.
 */
public interface PlayerEventListener {
    void onError();

    void onCompletion();

    void onInfo(int what, int extra);

    void onPrepared();

    void onVideoSizeChanged(int width, int height);

    void onBufferingUpdate(int percent);
}

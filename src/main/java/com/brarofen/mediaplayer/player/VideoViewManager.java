package com.brarofen.mediaplayer.player;

/**
 * Keeps the one IjkVideoView that plays at a time (views whose config has addToPlayerManager).
 */
public class VideoViewManager {

    private static VideoViewManager sInstance;
    private IjkVideoView mPlayer;

    private VideoViewManager() {
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    /** Makes the view the current player; a different view playing before is released. */
    public void setCurrentVideoPlayer(IjkVideoView player) {
        if (mPlayer != null && mPlayer != player) {
            IjkVideoView old = mPlayer;
            mPlayer = null;
            old.release();
        }
        mPlayer = player;
    }

    public IjkVideoView getCurrentVideoPlayer() {
        return mPlayer;
    }

    /** Stops and releases the current player, if any. */
    public void stopPlayback() {
        releaseVideoPlayer();
    }

    public void releaseVideoPlayer() {
        if (mPlayer != null) {
            IjkVideoView player = mPlayer;
            mPlayer = null;
            player.release();
        }
    }

    /** True when the current player was in full screen and has left it. */
    public boolean onBackPressed() {
        if (mPlayer != null && mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
            return true;
        }
        return false;
    }

    void clearIf(IjkVideoView player) {
        if (mPlayer == player) {
            mPlayer = null;
        }
    }
}

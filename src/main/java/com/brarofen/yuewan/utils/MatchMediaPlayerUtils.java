/*
 * Plays one audio source at a time through a shared OCLMediaPlayer held in a static field. A
 * singleton wrapper tracks the current url and whether playback is still wanted. resetMedia must
 * be called to load a source: remote urls prepare asynchronously and start only if the same url is
 * still current and no pause has come in, while the bundled raw sound prepares and starts at once.
 * stopMedia releases the player, and getMediaPlayer builds a new one on the next use.
 */
package com.brarofen.yuewan.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.brarofen.common.R;
import com.brarofen.common.view.OCLMediaPlayer;
import com.brarofen.yuewan.YueWanApp;

public class MatchMediaPlayerUtils {

    /**
     * Shared by every caller; stopMedia sets it to null and getMediaPlayer recreates it.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    private static MatchMediaPlayerUtils mediaPlayerUtils = new MatchMediaPlayerUtils();
    private String currentUrl = "";
    OnPreparedListener onPreparedListener;
    /**
     * Cleared by pauseMedia and set again by resetMedia; read only when an asynchronous prepare
     * finishes.
     */
    private boolean playStatue = true;

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    public static MatchMediaPlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MatchMediaPlayerUtils();
        }
        return mediaPlayerUtils;
    }

    public boolean getState() {
        return getMediaPlayer().isPlaying();
    }

    public void resetMedia(String url, boolean isNeedDefault) {
        // Setting playStatue and currentUrl first lets a later pause or url change cancel the
        // pending start.
        playStatue = true;
        currentUrl = url;
        if (getMediaPlayer().isPlaying())
            getMediaPlayer().pause();
        try {
            getMediaPlayer().reset();
            if (isNeedDefault) {
                // The raw resource descriptor is closed in finally once the data source has been
                // set.
                AssetFileDescriptor fileDescriptor = YueWanApp.getInstance().getResources().openRawResourceFd(
                        R.raw.voice_teacher);//raw下的voice_teacher音效文件
                try {
                    getMediaPlayer().setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                } finally {
                    fileDescriptor.close();
                }
            } else {
                getMediaPlayer().setDataSource(url);
            }
            if (isNeedDefault) {
                // The default sound is prepared synchronously and starts whatever playStatue
                // holds.
                getMediaPlayer().prepare();
                startMedia();
                getMediaPlayer().setLooping(false);
            } else {
                getMediaPlayer().prepareAsync();
                getMediaPlayer().setOnPreparedListener(mp -> {
                    // For example, resetMedia("x", false) followed by setCurrentUrl("y") before
                    // preparation finishes leaves the player prepared but not started.
                    if (url.equals(currentUrl)) {
                        if (playStatue) {
                            startMedia();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while loading or preparing is only printed, and the player stays in
            // whatever state it reached.
            e.printStackTrace();
        }
    }

    public void startMedia() {
        getMediaPlayer().start();
        if (onPreparedListener != null) {
            // The listener fires after start, on both the synchronous and the asynchronous path.
            onPreparedListener.onPrepare(getMediaPlayer());
        }
    }

    public void pauseMedia() {
        try {
            // Clearing the flag first means a prepare still pending will not start playback.
            playStatue = false;
            getMediaPlayer().pause();
        } catch (Exception e) {

        }
    }

    public void stopMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            // The next call through getMediaPlayer creates a fresh player with no data source.
            mMediaPlayer = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public interface OnPreparedListener {
        void onPrepare(MediaPlayer mediaPlayer);
    }
}

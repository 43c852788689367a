/*
 * Keeps one process-wide audio player that every caller shares, since both the player and this
 * helper are static singletons. resetMedia records the requested address, resets the player, loads
 * the new source asynchronously and starts it once it is prepared. startMedia starts or resumes
 * playback and then tells the optional listener. stopMedia releases the player and drops it, so
 * the next getMediaPlayer call builds a fresh one.
 */
package com.brarofen.android.uitl.preview;

import android.media.MediaPlayer;
import android.util.Log;

public class FilesDetailsVoicePlayerUtils {
    /**
     * Can be null after stopMedia, so code here goes through getMediaPlayer, which recreates it on
     * demand.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    /**
     * 当前播放的音频地址，用于判断是否要播放
     */
    private String currentUrl = "";
    private static FilesDetailsVoicePlayerUtils mediaPlayerUtils = new FilesDetailsVoicePlayerUtils();

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    public static FilesDetailsVoicePlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new FilesDetailsVoicePlayerUtils();
        }
        return mediaPlayerUtils;
    }

    /**
     * Reads true only while sound is actually playing, so a paused or still-preparing player reads
     * false.
     */
    public boolean getState() {
        return getMediaPlayer().isPlaying();
    }

    public void resetMedia(final String mp3Url) {
        currentUrl = mp3Url;
        if (getMediaPlayer().isPlaying()) getMediaPlayer().pause();
        try {
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mp3Url);
            getMediaPlayer().prepareAsync();
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If resetMedia ran again with another address before this preparation
                    // finished, currentUrl has moved on, and this stale callback does not start
                    // playback.
                    if (mp3Url.equals(currentUrl)) startMedia();
                }
            });

        } catch (Exception e) {
            // currentUrl is already updated when a failure here is only logged.
            Log.d("dsd", e.getMessage());
        }
    }

    /**
     * The listener is told on every start, including a resume, not just after preparation.
     */
    public void startMedia() {
        getMediaPlayer().start();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepare(getMediaPlayer());
        }
    }

    public void pauseMedia() {
        if (getMediaPlayer().isPlaying()) getMediaPlayer().pause();
    }

    public void stopMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    OnPreparedListener onPreparedListener;

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public interface OnPreparedListener {
        void onPrepare(MediaPlayer mp);
    }

}

/*
 * Loads and plays one URL with the same flow as the recording player, but without progress
 * polling. resetMedia resets the shared static player, sets the URL and prepares it
 * asynchronously, and the prepared callback starts playback only if that URL is still currentUrl.
 * startMedia also notifies onPreparedListener. stopMedia releases the player and sets it to null,
 * so getMediaPlayer builds a new one on next use. This player is a separate static instance from
 * the one in MediaPlayerFromRecodeUtils.
 */
package com.brarofen.common.utils;

import android.media.MediaPlayer;
import android.util.Log;

import com.brarofen.common.view.OCLMediaPlayer;

import java.io.IOException;

/**
 * 功能：公用的媒体播放器
 */

public class MediaPlayerUtils {

    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();

    private static MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();

    private String currentUrl = "";

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    public static MediaPlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MediaPlayerUtils();
        }
        return mediaPlayerUtils;
    }

    public void resetMedia(final String mp3Url) {
        currentUrl = mp3Url;
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
        try {
            // reset returns the player to its idle state, which setDataSource requires, whatever
            // state the previous track left it in.
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mp3Url);
            getMediaPlayer().prepareAsync();
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (mp3Url.equals(currentUrl)) {
                        startMedia();
                    }
                }
            });
        } catch (IOException e) {
            // A bad source is only logged; currentUrl already holds the failed URL, and playback
            // does not start.
            Log.e("MediaPlayerUtils", "Unable to open data source: " + mp3Url, e);
        }
    }

    public void startMedia() {
        getMediaPlayer().start();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepare(getMediaPlayer());
        }
    }

    public void pauseMedia() {
        getMediaPlayer().pause();
    }

    /**
     * Unlike the recording variant, this leaves currentUrl unchanged and clears no listener.
     */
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

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }


    OnPreparedListener onPreparedListener;

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public interface OnPreparedListener {
        void onPrepare(MediaPlayer mediaPlayer);
    }

}

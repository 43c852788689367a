/*
 * Plays one audio URL at a time through a shared static player and reports progress by polling.
 * resetMedia resets the player, loads the URL and prepares it asynchronously. The prepared
 * callback calls startMedia only if the URL is still currentUrl, and startMedia starts playback,
 * notifies onPreparedListener and starts the poll. Each poll passes position and duration to
 * onPlayerPositionListener while playing; otherwise it reports completion and stops. stopMedia
 * releases the player, clears the listener and cancels the poll, and the next getMediaPlayer call
 * creates a new player.
 */
package com.brarofen.common.utils;

import android.media.MediaPlayer;
import android.view.View;

import com.brarofen.chatroom.utils.RxTimerUtil;
import com.brarofen.common.view.OCLMediaPlayer;

import java.io.IOException;

/**
 * 功能：公用的媒体播放器(录音使用)
 */

public class MediaPlayerFromRecodeUtils {

    /**
     * Static and shared by all callers; release sets it to null, so code should reach the player
     * through getMediaPlayer rather than this field.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();

    /**
     * Holds whichever view was last passed to bindView; this class reads it only in getBindView.
     */
    private static View mVoiceView;

    private static MediaPlayerFromRecodeUtils mediaPlayerUtils = new MediaPlayerFromRecodeUtils();

    private String currentUrl = "";
    /* 音频播放进度的计时器 */
    private RxTimerUtil mRxTimerUtil;

    /**
     * volatile so that a listener set or cleared through the setter is seen by the timer callback.
     */
    private volatile OnPlayerPositionListener onPlayerPositionListener;

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * The timer is created once, together with the singleton; the null check always passes during
     * construction.
     */
    private MediaPlayerFromRecodeUtils() {
        if (mRxTimerUtil == null) {
            mRxTimerUtil = new RxTimerUtil();
        }
    }

    public static MediaPlayerFromRecodeUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MediaPlayerFromRecodeUtils();
        }
        return mediaPlayerUtils;
    }

    public static void bindView(View view) {
        mVoiceView = view;
    }

    public static View getBindView() {
        return mVoiceView;
    }

    public void resetMedia(final String mp3Url) {
        currentUrl = mp3Url;
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
        try {
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mp3Url);
            getMediaPlayer().prepareAsync();
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Skips starting when currentUrl has since been replaced by another resetMedia
                    // or setCurrentUrl call.
                    if (mp3Url.equals(currentUrl)) {
                        startMedia();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays, so the first poll reports completion to the listener the caller sets
            // after this call.
            initTimerInterval();
        }
    }

    public void startMedia() {
        getMediaPlayer().start();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepare(getMediaPlayer());
        }
        initTimerInterval();
    }

    /**
     * 用于获取更新UI剩余时间的时间计时
     */
    private void initTimerInterval() {
        if (null != mRxTimerUtil) {
            // Cancelling first keeps a single poll running when startMedia is called again.
            mRxTimerUtil.cancel();
            mRxTimerUtil.interval(800, new RxTimerUtil.IRxNext() {

                @Override
                public void doNext(long number) {
                    // Anything other than active playback counts as completion, including a pause.
                    // The listener then gets onPlayComplete once and the poll stops; for example,
                    // a pause between ticks ends progress updates until startMedia runs again.
                    if (onPlayerPositionListener != null &&
                            getMediaPlayer().isPlaying()) {
                        final int totalTime = getMediaPlayer().getDuration();
                        final int position = getMediaPlayer().getCurrentPosition();
                        onPlayerPositionListener.getRemainPosition(position, totalTime);
                    } else {
                        if (onPlayerPositionListener != null) {
                            onPlayerPositionListener.onPlayComplete();
                        }
                        if (null != mRxTimerUtil) {
                            mRxTimerUtil.cancel();
                        }
                    }
                }
            });
        }
    }

    public void pauseMedia() {
        getMediaPlayer().pause();
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            // Cleared so that getCurrentUrl reports no track once the player is gone.
            currentUrl = "";
            mMediaPlayer = null;
        }
    }

    public void stopMedia() {
        release();
        // The listener is cleared before the cancel, so a tick that still runs finds no listener
        // and reports nothing.
        setOnPlayerPositionListener(null);
        if (null != mRxTimerUtil) {
            mRxTimerUtil.cancel();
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

    public void setOnPlayerPositionListener(OnPlayerPositionListener onPlayerPositionListener) {
        this.onPlayerPositionListener = onPlayerPositionListener;
    }

    public interface OnPreparedListener {
        void onPrepare(MediaPlayer mediaPlayer);
    }

    public interface OnPlayerPositionListener {
        void getRemainPosition(int position, int totalTime);

        void onPlayComplete();
    }

}

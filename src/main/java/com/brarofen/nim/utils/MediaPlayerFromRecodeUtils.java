/*
 * Plays audio clips from URLs through one static OCLMediaPlayer and reports playback progress.
 * resetMedia loads a URL, and playback starts once it is prepared. An 800 ms RxTimerUtil poll then
 * passes the position and duration to the OnPlayerPositionListener, and on the first tick that
 * finds the player not playing it calls onPlayComplete and stops. release and stopMedia drop the
 * player, and getMediaPlayer creates a new one on next use. bindView keeps a caller's View in a
 * static field.
 */
package com.brarofen.nim.utils;

import android.media.MediaPlayer;
import android.view.View;

import com.brarofen.chatroom.utils.RxTimerUtil;
import com.brarofen.nim.view.OCLMediaPlayer;

import java.io.IOException;

public class MediaPlayerFromRecodeUtils {
    private static View mVoiceView;
    /**
     * Static and shared by every caller. release sets it to null, and getMediaPlayer recreates it.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    private static MediaPlayerFromRecodeUtils mediaPlayerUtils = new MediaPlayerFromRecodeUtils();

    /**
     * Creates the timer helper that initTimerInterval polls with.
     */
    private MediaPlayerFromRecodeUtils() {
        if (mRxTimerUtil == null) {
            mRxTimerUtil = new RxTimerUtil();
        }
    }

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    public static MediaPlayerFromRecodeUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MediaPlayerFromRecodeUtils();
        }
        return mediaPlayerUtils;
    }

    /**
     * Holds whatever view the caller binds. Playback never reads it.
     */
    public static void bindView(View view) {
        MediaPlayerFromRecodeUtils.mVoiceView = view;
    }

    public static View getBindView() {
        return mVoiceView;
    }

    public boolean getState() {
        return MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying();
    }

    private String currentUrl = "";

    /**
     * currentUrl records the latest request. A slower prepare of an earlier url then finishes
     * without starting playback. An IOException leaves the player reset and silent, and the first
     * poll then reports completion.
     */
    public void resetMedia(final String url) {
        currentUrl = url;
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying())
            MediaPlayerFromRecodeUtils.getMediaPlayer().pause();
        try {
            MediaPlayerFromRecodeUtils.getMediaPlayer().reset();
            MediaPlayerFromRecodeUtils.getMediaPlayer().setDataSource(url);
            MediaPlayerFromRecodeUtils.getMediaPlayer().prepareAsync();
            MediaPlayerFromRecodeUtils.getMediaPlayer().
                    setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (url.equals(currentUrl))
                                startMedia();
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            initTimerInterval();
        }
    }

    /**
     * Starts playback, tells the prepared listener, then restarts the progress poll.
     */
    public void startMedia() {
        MediaPlayerFromRecodeUtils.getMediaPlayer().start();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepare(MediaPlayerFromRecodeUtils.getMediaPlayer());
        }
        initTimerInterval();
    }

    public void pauseMedia() {
        MediaPlayerFromRecodeUtils.getMediaPlayer().pause();
    }

    /**
     * Removes the completion listeners before releasing the player, and clears currentUrl so a
     * late prepare callback no longer matches.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            currentUrl = "";
            mMediaPlayer = null;
        }
    }

    /**
     * Also clears the position listener and cancels polling, so no onPlayComplete arrives after a
     * stop.
     */
    public void stopMedia() {
        release();
        setOnPlayerPositionListener(null);
        if (mRxTimerUtil != null) mRxTimerUtil.cancel();
    }

    public String getCurrentUrl(){
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl){
        this.currentUrl = currentUrl;
    }

    OnPreparedListener onPreparedListener;

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public interface OnPreparedListener {
        void onPrepare(MediaPlayer mediaPlayer);
    }

    private RxTimerUtil mRxTimerUtil;
    /**
     * Volatile because the interval callback reads it.
     */
    private volatile OnPlayerPositionListener onPlayerPositionListener;

    /**
     * Cancelling first keeps only one poll running. While playing, each tick passes milliseconds:
     * 3.2 s into a 10 s clip gives (3200, 10000). A paused, finished or never-started player
     * triggers onPlayComplete and ends polling.
     */
    private void initTimerInterval() {
        if (mRxTimerUtil != null) {
            mRxTimerUtil.cancel();
            mRxTimerUtil.interval(800, new RxTimerUtil.IRxNext() {

                @Override
                public void doNext(long number) {
                    if (onPlayerPositionListener != null && MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {
                        int allsecond = MediaPlayerFromRecodeUtils.getMediaPlayer().getDuration();
                        int cursecond = MediaPlayerFromRecodeUtils.getMediaPlayer().getCurrentPosition();
                        onPlayerPositionListener.getRemainPosition(cursecond, allsecond);
                    } else {
                        if (onPlayerPositionListener != null)
                            onPlayerPositionListener.onPlayComplete();
                        if (mRxTimerUtil != null) mRxTimerUtil.cancel();
                    }
                }
            });
        }
    }


    public interface OnPlayerPositionListener {

        void getRemainPosition(int cur, int all);

        void onPlayComplete();

    }

    public void setOnPlayerPositionListener(OnPlayerPositionListener onPlayerPositionListener) {
        this.onPlayerPositionListener = onPlayerPositionListener;
    }



}

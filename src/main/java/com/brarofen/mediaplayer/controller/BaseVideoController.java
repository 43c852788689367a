package com.brarofen.mediaplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.mediaplayer.FullScreenInter;

import java.util.Locale;

/**
 * Controls laid over an IjkVideoView: inflates {@link #getLayoutId()}, follows the view's play
 * state and player state (normal / full screen), and refreshes the progress once a second while
 * playing.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected MediaPlayerControl mMediaPlayer;
    protected View mControllerView;
    protected FullScreenInter mFullScreenInter;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;
    protected boolean mShowing = true;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                setProgress(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                postDelayed(this, 1000);
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setFullScreenChange(FullScreenInter fullScreenInter) {
        mFullScreenInter = fullScreenInter;
    }

    /** Play state of the view (see IjkVideoView's STATE_ constants). */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
        removeCallbacks(mProgressUpdater);
        if (playState == 3) {
            post(mProgressUpdater);
        }
    }

    /** Player state of the view: 10 normal, 11 full screen. */
    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    /** Shows the progress: position and duration in milliseconds. */
    protected void setProgress(long position, long duration) {
    }

    /** Enters full screen, or leaves it, and tells the FullScreenInter. */
    protected void doStartStopFullScreen() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
            if (mFullScreenInter != null) {
                mFullScreenInter.closeFullScreen();
            }
        } else {
            mMediaPlayer.startFullScreen();
            if (mFullScreenInter != null) {
                mFullScreenInter.fullScreen();
            }
        }
    }

    /** Pauses when playing, else plays. */
    protected void doPauseResume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Leaves full screen first; true when the back press was used so. */
    public boolean onBackPressed() {
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) {
            doStartStopFullScreen();
            return true;
        }
        return false;
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    protected static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mProgressUpdater);
    }
}

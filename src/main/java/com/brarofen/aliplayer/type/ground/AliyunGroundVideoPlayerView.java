package com.brarofen.aliplayer.type.ground;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * The live video on the group's recommend page: plays the room's stream (setLocalSource) as soon as
 * it is ready, starting muted when told so; a tap calls the single-tap callback, and when the
 * stream fails the status view (setVideoParentView) shows and tapping it calls the update-live
 * callback (which retries). Android's own VideoView does the playing here.
 */
public class AliyunGroundVideoPlayerView extends FrameLayout {

    public interface OnClickCallback {
        void onClick();
    }

    public interface OnAutoPlayListener {
        void onAutoPlay();
    }

    private final VideoView mVideoView;
    private MediaPlayer mMediaPlayer;
    private PlayerConfig mPlayerConfig = new PlayerConfig();
    private UrlSource mSource;
    private ViewGroup mVideoParentView;
    private OnClickCallback mUpdateLive;
    private OnClickCallback mSingleTab;
    private OnAutoPlayListener mAutoPlayListener;
    private boolean mMute;
    private boolean mAllowDoubleClick = true;

    public AliyunGroundVideoPlayerView(Context context) {
        this(context, null);
    }

    public AliyunGroundVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> {
            mMediaPlayer = mp;
            applyMute();
            showFailed(false);
            mVideoView.start();
            if (mAutoPlayListener != null) {
                mAutoPlayListener.onAutoPlay();
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mMediaPlayer = null;
            showFailed(true);
            onPlayFailed(what, extra);
            return true;
        });
    }

    /** Called after the stream failed (MediaPlayer's what and extra); for views that report it on. */
    protected void onPlayFailed(int what, int extra) {
    }

    /** With double taps allowed a tap is only passed on when it is not the second of two quick taps. */
    public void setAllowDoubleClick(boolean allowDoubleClick) {
        mAllowDoubleClick = allowDoubleClick;
    }

    public void initBtnClick() {
        setOnClickListener(new OnClickListener() {
            private long lastTap;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                boolean second = now - lastTap < 300;
                lastTap = now;
                if ((!mAllowDoubleClick || !second) && mSingleTab != null) {
                    mSingleTab.onClick();
                }
            }
        });
    }

    public void setVideoParentView(ViewGroup videoParentView) {
        mVideoParentView = videoParentView;
        if (videoParentView != null) {
            videoParentView.setVisibility(GONE);
            videoParentView.setOnClickListener(v -> {
                if (mUpdateLive != null) {
                    mUpdateLive.onClick();
                }
            });
        }
    }

    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        if (playerConfig != null) {
            mPlayerConfig = playerConfig;
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyMute();
    }

    public boolean isMute() {
        return mMute;
    }

    public void addClickUpdateLive(OnClickCallback callback) {
        mUpdateLive = callback;
    }

    public void addClickSingleTab(OnClickCallback callback) {
        mSingleTab = callback;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        mAutoPlayListener = listener;
    }

    public void setLocalSource(UrlSource source) {
        mSource = source;
        if (source != null && source.getUri() != null) {
            mVideoView.setVideoURI(Uri.parse(source.getUri()));
        }
    }

    /** Opens the last source again (after a failure). */
    public void reTry() {
        setLocalSource(mSource);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void onPause() {
        mVideoView.pause();
    }

    public void onResume() {
        if (mSource != null) {
            mVideoView.start();
        }
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
        mMediaPlayer = null;
    }

    private void applyMute() {
        if (mMediaPlayer != null) {
            try {
                float volume = mMute ? 0f : 1f;
                mMediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // the player was released meanwhile
            }
        }
    }

    private void showFailed(boolean failed) {
        if (mVideoParentView != null) {
            mVideoParentView.setVisibility(failed ? VISIBLE : GONE);
        }
    }
}

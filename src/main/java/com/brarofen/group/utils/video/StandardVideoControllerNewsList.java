package com.brarofen.group.utils.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.controller.StandardVideoController;

/**
 * Video controls of a news post in a list or on its detail page. Before playing, the video's
 * length (setMediaDuration, in milliseconds) shows over the cover. Controller type 1 is the
 * in-list style: no title bar even in full screen. When the video ends, replay and share buttons
 * show. In play mode (started by scrolling, setPlayMode(true)) the controls stay hidden until
 * the video is tapped. Taps, replays, shares and the playing time go to the listener.
 */
public class StandardVideoControllerNewsList extends StandardVideoController {

    public interface OnVideoViewControllListener {
        void onVideoViewOnClick();

        void onVideoViewReplay();

        void onVideoShareClick();

        void onProgressChanged(String currTime, int currPosition);
    }

    protected TextView mLimitDuration;
    protected View mReplay;
    protected View mShare;
    protected int mControllerType;
    protected long mMediaDuration;
    protected boolean mPlayMode;
    private OnVideoViewControllListener mListener;

    public StandardVideoControllerNewsList(@NonNull Context context) {
        super(context);
    }

    public StandardVideoControllerNewsList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_standard_controller_news_list;
    }

    @Override
    protected void initView() {
        // looked up first: the base view's initView already calls this class's setPlayState, which uses them
        mLimitDuration = mControllerView.findViewById(R.id.tv_limit_duration);
        mReplay = mControllerView.findViewById(R.id.ll_replay);
        mShare = mControllerView.findViewById(R.id.ll_share);
        super.initView();
        mReplay.setOnClickListener(v -> {
            if (mMediaPlayer != null) {
                mMediaPlayer.refresh();
            }
            if (mListener != null) {
                mListener.onVideoViewReplay();
            }
        });
        mShare.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVideoShareClick();
            }
        });
        setOnClickListener(v -> {
            if (mShowing) {
                hide();
            } else {
                show();
            }
            if (mListener != null) {
                mListener.onVideoViewOnClick();
            }
        });
    }

    public void setControllerType(int controllerType) {
        mControllerType = controllerType;
        if (controllerType == 1) {
            mTopContainer.setVisibility(GONE);
        }
    }

    public void setMediaDuration(long durationMs) {
        mMediaDuration = durationMs;
        mLimitDuration.setText(stringForTime(durationMs));
        mLimitDuration.setVisibility(durationMs > 0 && mCurrentPlayState != 3 ? VISIBLE : GONE);
    }

    /** Play mode: the video was started by scrolling, so its controls stay hidden. */
    /** Whether playback was started by scrolling (setPlayMode(true)) rather than by a tap. */
    public boolean isAutoPlay() {
        return mPlayMode;
    }

    public void setPlayMode(boolean playMode) {
        mPlayMode = playMode;
        if (playMode) {
            hide();
        }
    }

    public void setOnVideoViewOnClickListener(OnVideoViewControllListener listener) {
        mListener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        boolean showLength = mMediaDuration > 0 && (playState == 0 || playState == 5);
        mLimitDuration.setVisibility(showLength ? VISIBLE : GONE);
        mReplay.setVisibility(playState == 5 ? VISIBLE : GONE);
        mShare.setVisibility(playState == 5 ? VISIBLE : GONE);
        if (playState == 3 && mPlayMode) {
            hide();
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        if (mControllerType == 1) {
            mTopContainer.setVisibility(GONE);
        }
    }

    @Override
    protected void setProgress(long position, long duration) {
        super.setProgress(position, duration);
        if (mListener != null) {
            mListener.onProgressChanged(stringForTime(position), (int) position);
        }
    }
}

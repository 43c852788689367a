package com.brarofen.group.utils.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.controller.StandardVideoController;

/**
 * Video controls of a post in a list. Before playing, the video's length (setMediaDuration, in
 * milliseconds) shows over the cover. Controller type 1 is the in-list style: no title bar even
 * in full screen. A tap on the video and the playing time are reported to the listener.
 */
public class StandardVideoControllerPostList extends StandardVideoController {

    public interface OnVideoViewControllListener {
        void onVideoViewOnClick();

        void onProgressChanged(String currTime);
    }

    protected TextView mLimitDuration;
    protected int mControllerType;
    protected long mMediaDuration;
    private OnVideoViewControllListener mListener;

    public StandardVideoControllerPostList(@NonNull Context context) {
        super(context);
    }

    public StandardVideoControllerPostList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_standard_controller_post_list;
    }

    @Override
    protected void initView() {
        // Looked up first: the base initView already sets the idle state, which shows or hides it.
        mLimitDuration = mControllerView.findViewById(R.id.tv_limit_duration);
        super.initView();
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

    public void setOnVideoViewOnClickListener(OnVideoViewControllListener listener) {
        mListener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The length over the cover shows only while the video is not playing.
        boolean showLength = mMediaDuration > 0 && (playState == 0 || playState == 5);
        mLimitDuration.setVisibility(showLength ? VISIBLE : GONE);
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
            mListener.onProgressChanged(stringForTime(position));
        }
    }
}

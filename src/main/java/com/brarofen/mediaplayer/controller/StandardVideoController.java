package com.brarofen.mediaplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.mediaplayer.R;

/**
 * The standard controls: cover (thumb), start button, loading, title bar, play/pause, times,
 * seek bar, full screen, replay after the end and retry after an error.
 */
public class StandardVideoController extends BaseVideoController implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    protected ImageView mThumb;
    protected ImageView mStartPlay;
    protected ProgressBar mLoading;
    protected LinearLayout mTopContainer;
    protected LinearLayout mBottomContainer;
    protected TextView mTitle;
    protected ImageView mPlayButton;
    protected TextView mCurrTime;
    protected TextView mTotalTime;
    protected SeekBar mSeekBar;
    protected ImageView mFullScreenButton;
    protected ProgressBar mBottomProgress;
    protected LinearLayout mCompleteContainer;
    protected ImageView mRefresh;
    protected boolean mHideLoading;
    private boolean mDragging;

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_layout_standard_controller;
    }

    @Override
    protected void initView() {
        mThumb = mControllerView.findViewById(R.id.thumb);
        mStartPlay = mControllerView.findViewById(R.id.start_play);
        mLoading = mControllerView.findViewById(R.id.loading);
        mTopContainer = mControllerView.findViewById(R.id.top_container);
        mBottomContainer = mControllerView.findViewById(R.id.bottom_container);
        mTitle = mControllerView.findViewById(R.id.title);
        mPlayButton = mControllerView.findViewById(R.id.iv_play);
        mCurrTime = mControllerView.findViewById(R.id.curr_time);
        mTotalTime = mControllerView.findViewById(R.id.total_time);
        mSeekBar = mControllerView.findViewById(R.id.seekBar);
        mFullScreenButton = mControllerView.findViewById(R.id.fullscreen);
        mBottomProgress = mControllerView.findViewById(R.id.bottom_progress);
        mCompleteContainer = mControllerView.findViewById(R.id.complete_container);
        mRefresh = mControllerView.findViewById(R.id.iv_refresh);
        mStartPlay.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mFullScreenButton.setOnClickListener(this);
        mControllerView.findViewById(R.id.back).setOnClickListener(this);
        mControllerView.findViewById(R.id.iv_replay).setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        setOnClickListener(v -> {
            if (mShowing) {
                hide();
            } else {
                show();
            }
        });
        setPlayState(0);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    /** The loading circle stays hidden from now on. */
    public void hideLoadingProgress() {
        mHideLoading = true;
        mLoading.setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        if (mediaPlayer != null) {
            mTitle.setText(mediaPlayer.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_play || id == R.id.iv_play) {
            doPauseResume();
        } else if (id == R.id.fullscreen) {
            doStartStopFullScreen();
        } else if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.iv_replay || id == R.id.iv_refresh) {
            if (mMediaPlayer != null) {
                mMediaPlayer.refresh();
            }
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case -1: // error
                mLoading.setVisibility(GONE);
                mStartPlay.setVisibility(GONE);
                mRefresh.setVisibility(VISIBLE);
                break;
            case 0: // idle
                mThumb.setVisibility(VISIBLE);
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mRefresh.setVisibility(GONE);
                mBottomContainer.setVisibility(GONE);
                mBottomProgress.setVisibility(GONE);
                mPlayButton.setSelected(false);
                setProgress(0, 0);
                break;
            case 1: // preparing
            case 6: // buffering
                mStartPlay.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mRefresh.setVisibility(GONE);
                mLoading.setVisibility(mHideLoading ? GONE : VISIBLE);
                break;
            case 2: // prepared
            case 7: // buffered
                mLoading.setVisibility(GONE);
                break;
            case 3: // playing
                mThumb.setVisibility(GONE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                mPlayButton.setSelected(true);
                mBottomProgress.setVisibility(mShowing ? GONE : VISIBLE);
                mBottomContainer.setVisibility(mShowing ? VISIBLE : GONE);
                break;
            case 4: // paused
                mPlayButton.setSelected(false);
                mStartPlay.setVisibility(VISIBLE);
                break;
            case 5: // completed
                mThumb.setVisibility(VISIBLE);
                mCompleteContainer.setVisibility(VISIBLE);
                mBottomContainer.setVisibility(GONE);
                mBottomProgress.setVisibility(GONE);
                mPlayButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        boolean full = playerState == 11;
        mFullScreenButton.setSelected(full);
        mTopContainer.setVisibility(full && mShowing ? VISIBLE : GONE);
    }

    @Override
    public void show() {
        super.show();
        if (mCurrentPlayState == 3 || mCurrentPlayState == 4) {
            mBottomContainer.setVisibility(VISIBLE);
            mBottomProgress.setVisibility(GONE);
        }
        if (mCurrentPlayerState == 11) {
            mTopContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide() {
        super.hide();
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
        if (mCurrentPlayState == 3 || mCurrentPlayState == 4) {
            mBottomProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void setProgress(long position, long duration) {
        if (mDragging) {
            return;
        }
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        mSeekBar.setProgress(percent);
        mBottomProgress.setProgress(percent);
        if (mMediaPlayer != null) {
            int buffered = mMediaPlayer.getBufferPercentage();
            mSeekBar.setSecondaryProgress(buffered);
            mBottomProgress.setSecondaryProgress(buffered);
        }
        mCurrTime.setText(stringForTime(position));
        mTotalTime.setText(stringForTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mMediaPlayer != null) {
            mCurrTime.setText(stringForTime(mMediaPlayer.getDuration() * progress / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mDragging = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(mMediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax());
        }
    }
}

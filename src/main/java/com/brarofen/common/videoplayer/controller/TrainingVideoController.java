package com.brarofen.common.videoplayer.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.brarofen.mediaplayer.controller.StandardVideoController;
import com.brarofen.mediaplayer.player.IjkVideoView;

/**
 * Player controls of a training course's video. While the course is not bought (isClick), the
 * video plays as a preview: when it ends the screen is told (finishBack) and a tap on the player
 * asks it to offer the course for sale (clickBuyVideo) instead of replaying.
 */
public class TrainingVideoController extends StandardVideoController {

    public interface FinishBack {
        void finishBack();

        void clickBuyVideo();
    }

    private FinishBack finishBack;
    private boolean isClick;

    public TrainingVideoController(@NonNull Context context) {
        super(context);
    }

    public void setFinishBack(FinishBack finishBack, boolean isClick) {
        this.finishBack = finishBack;
        this.isClick = isClick;
    }

    /** Starts (or resumes) the video. */
    public void startPlayVoide() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (playState == IjkVideoView.STATE_PLAYBACK_COMPLETED && isClick && finishBack != null) {
            finishBack.finishBack();
        }
    }

    @Override
    public void onClick(View v) {
        if (isClick && finishBack != null && mCurrentPlayState == IjkVideoView.STATE_PLAYBACK_COMPLETED) {
            finishBack.clickBuyVideo();
            return;
        }
        super.onClick(v);
    }
}

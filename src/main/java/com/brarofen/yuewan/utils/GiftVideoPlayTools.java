/*
 * Starts a gift animation video inside a given RelativeLayout and maps that engine's callbacks
 * onto one VideoPlayListener. It plays either through the transparent-video manager with an Ijk
 * player or through GiftVideoManager. The caller supplies the container, the lifecycle owner and
 * the listener. On completion the engine-specific manager is handed back, so the listener can act
 * on it.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.brarofen.alphavideo.BaseAlphaVideoManager;
import com.brarofen.alphavideo.BrarofenIPlayerAction;
import com.brarofen.alphavideo.BrarofenPlayerController;
import com.brarofen.common.alphavideo.IjkPlayerImpl;
import com.brarofen.mediaplayer.listener.VideoListener;

public class GiftVideoPlayTools {

    /**
     * Tag used only by the monitor callback's log line.
     */
    private static String TAG = "GiftVideoPlayTools";
    /**
     * @param activity 当前页面
     * @param soundType 为1时视频带声音
     * @param mRootView 承载视频的容器
     * @param useAlpha  是否使用透明视频播放
     * @param video_url 视频地址
     */
    public static void videoStartPlay(Activity activity, int soundType, RelativeLayout mRootView, boolean useAlpha, String video_url, LifecycleOwner owner, VideoPlayListener videoPlayListener) {
        // In this branch the alpha manager creates the player controller; errors release it here,
        // and completions pass it to the listener.
        if (useAlpha) {
            BaseAlphaVideoManager alphaVideoManager = new BaseAlphaVideoManager(mRootView);
            IPlayerController controller = alphaVideoManager.initPlayerController(activity, owner, new BrarofenIPlayerAction() {
                @Override
                public void endError(boolean hasVideoStart, int what, int extra, String msg, BrarofenPlayerController playerController) {
                    // Once the activity is finishing, error handling stops here, so neither the
                    // listener call nor the release runs.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    if (videoPlayListener != null) videoPlayListener.onVideoPlayError();
                    alphaVideoManager.releasePlayerController(playerController);
                }

                @Override
                public void startAction() {
                    super.startAction();
                    if (videoPlayListener != null) videoPlayListener.onVideoPlayStart();
                }

                @Override
                public void endAction(BrarofenPlayerController playerController) {
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    // Nothing is released on completion in this branch; the manager and controller
                    // are passed to the listener instead.
                    if (videoPlayListener != null) videoPlayListener.onVideoPlayComplete(alphaVideoManager, playerController);
                }
            }, (state, playType, what, extra, errorInfo) -> {
                // Monitor events are only logged.
                Log.i(TAG, "call monitor(), state: " + state + ", playType = " + playType + ", what = " + what + ", extra = " + extra + ", errorInfo = " + errorInfo);
            }, new IjkPlayerImpl(activity));

            if (soundType == 1) {
                // The tag is set on the player view before playback starts, and it is the only use
                // of soundType in this branch.
                controller.getView().setTag("video_sound");
            }
            alphaVideoManager.startPlayRemoteVideo(video_url, controller);
        } else {
            GiftVideoManager giftVideoManager = new GiftVideoManager(activity, soundType, mRootView, owner, video_url.contains("file://"));
            giftVideoManager.startPlay(video_url, new VideoListener() {
                @Override
                public void onVideoStarted() {
                    // The player view is attached to the container only once playback has actually
                    // started.
                    giftVideoManager.attachToParentView();
                    if (videoPlayListener != null) videoPlayListener.onVideoPlayStart();
                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onVideoPaused() {

                }

                @Override
                public void onInfo(int key, int value) {
                }

                @Override
                public void onComplete() {
                    // Completion is dropped while the activity is finishing.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    if (videoPlayListener != null) videoPlayListener.onVideoPlayComplete(giftVideoManager);
                }

                @Override
                public void onError() {
                    // Unlike the alpha branch, error handling here has no finishing check, so the
                    // listener is notified and the view released in every case.
                    if (videoPlayListener != null) videoPlayListener.onVideoPlayError();
                    giftVideoManager.releasePlayerView();
                }
            });
        }
    }

    /**
     * Implementers must provide both completion overloads; each branch calls only its own.
     */
    public interface VideoPlayListener {

        void onVideoPlayStart();

        void onVideoPlayComplete(BaseAlphaVideoManager videoManager, BrarofenPlayerController playerController);

        void onVideoPlayComplete(GiftVideoManager videoManager);

        void onVideoPlayError();
    }
}

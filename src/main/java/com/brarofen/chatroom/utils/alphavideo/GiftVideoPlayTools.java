/*
 * Starts a gift animation video inside a container view with one of three players chosen by
 * videoType, and reports start, completion and failure through VideoPlayListener. Each branch
 * creates a player manager and a callback. The callback notifies the listener when playback starts
 * and hands the manager back on completion, leaving release to the caller. On error, the callback
 * notifies the listener first and then releases the player itself. Completion is not reported once
 * the activity is finishing. Setup exceptions are caught and turned into onVideoPlayError, so
 * callers get a callback instead of a thrown exception.
 */
package com.brarofen.chatroom.utils.alphavideo;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.brarofen.alphavideo.BaseAlphaVideoManager;
import com.brarofen.alphavideo.BrarofenIPlayerAction;
import com.brarofen.alphavideo.BrarofenPlayerController;
import com.brarofen.mediaplayer.listener.VideoListener;

public class GiftVideoPlayTools {

    private static String TAG = "GiftVideoPlayTools";

    /**
     * Caller-supplied callbacks: start is reported when playback begins, and one of the two
     * completion overloads is called when it ends, depending on the player used.
     */
    public interface VideoPlayListener {
        void onVideoPlayStart();

        /**
         * Called by the GiftVideoManager and AliyunGiftVideoManager paths, each passing its own
         * manager.
         */
        void onVideoPlayComplete(BaseGiftVideoManager baseGiftVideoManager);

        /**
         * Called only by the alpha player path, which passes its manager together with the
         * controller that played.
         */
        void onVideoPlayComplete(BaseAlphaVideoManager baseGiftVideoManager, BrarofenPlayerController controller);

        void onVideoPlayError();
    }

    /**
     * videoType 2 uses the Aliyun player, 1 the alpha player, and any other value
     * GiftVideoManager. An exception during setup, including a null videoUrl on the default path,
     * is caught here and reported through onVideoPlayError.
     */
    public static void videoStartPlay(Activity activity, int video_sound, ViewGroup mVideoContainer, int videoType, String videoUrl, LifecycleOwner lifecycleOwner, VideoPlayListener videoPlayListener) {

        try {
            if (videoType == 2) {
                aliVideoStartPlay(activity, video_sound, mVideoContainer, videoUrl, lifecycleOwner, videoPlayListener);
                return;
            } else if (videoType == 1) {
                BaseAlphaVideoManager alphaVideoManager = new BaseAlphaVideoManager(mVideoContainer);
                BrarofenIPlayerAction mPlayerCallback = new BrarofenIPlayerAction() {
                    @Override
                    public void endError(boolean needRetry, int what, int extra, String errorInfo, BrarofenPlayerController controller) {
                        // When the activity is finishing, this returns before the listener call
                        // and before the controller release below.
                        if (activity != null && activity.isFinishing()) {
                            //当前页面已经关闭了
                            return;
                        }

                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayError();
                        }

                        // On error the controller is released here. On normal completion release
                        // is left to the listener, which receives both the manager and the
                        // controller.
                        alphaVideoManager.releasePlayerController(controller);

                    }

                    @Override
                    public void startAction() {
                        // The base startAction runs first, and then the listener is told that
                        // playback began.
                        super.startAction();
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayStart();
                        }
                    }

                    @Override
                    public void endAction(BrarofenPlayerController controller) {
                        if (activity != null && activity.isFinishing()) {
                            //当前页面已经关闭了
                            return;
                        }
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayComplete(alphaVideoManager, controller);
                        }
                    }
                };

                // The monitor lambda only logs each reported state, and IjkPlayerImpl supplies the
                // underlying player for the alpha view.
                IPlayerController controller = alphaVideoManager.initPlayerController(activity,
                        lifecycleOwner, mPlayerCallback, (state, playType, what, extra, errorInfo) -> Log.i(TAG,
                                "call monitor(), " +
                                        "state: " + state + ", " +
                                        "playType = " + playType + ", " +
                                        "what = " + what + ", " +
                                        "extra = " + extra + ", " +
                                        "errorInfo = " + errorInfo),
                        new IjkPlayerImpl(activity));
                // Only video_sound 1 tags the player view with "video_sound"; any other value sets
                // no tag here.
                if (video_sound == 1) {
                    controller.getView().setTag("video_sound");
                }
                // Starts playback of the remote URL through the controller built above; start and
                // end events arrive through mPlayerCallback.
                alphaVideoManager.startPlayRemoteVideo(videoUrl, controller);
            } else {

                GiftVideoManager giftVideoManager = new GiftVideoManager(activity, video_sound, mVideoContainer, lifecycleOwner, videoUrl.contains("file://"));

                giftVideoManager.startPlay(videoUrl, new VideoListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onVideoStarted() {

                        // The player view is added to the container only once playback has
                        // started, and the listener is notified after that.
                        giftVideoManager.attachToParentView();

                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayStart();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (activity != null && activity.isFinishing()) {
                            //当前页面已经关闭了
                            return;
                        }

                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayComplete(giftVideoManager);
                        }
                    }

                    @Override
                    public void onError() {
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlayError();
                        }

                        giftVideoManager.releasePlayerView();
                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }

                    @Override
                    public void onVideoPaused() {

                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from the alpha and default branches end here, while the Aliyun branch
            // catches its own inside aliVideoStartPlay.
            Log.e(TAG, "videoStartPlay failed", e);
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayError();
            }
        }
    }

    /**
     * Same flow as the default branch, but with the Aliyun player and no local-file flag.
     * Exceptions during setup are caught here too and reported through onVideoPlayError.
     */
    public static void aliVideoStartPlay(Activity activity, int video_sound, ViewGroup mVideoContainer, String videoUrl, LifecycleOwner lifecycleOwner, VideoPlayListener videoPlayListener) {

        try {

            // Created before startPlay so that the listener below can attach or release this same
            // manager.
            AliyunGiftVideoManager giftVideoManager = new AliyunGiftVideoManager(activity, video_sound, mVideoContainer, lifecycleOwner);


            giftVideoManager.startPlay(videoUrl, new VideoListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onVideoStarted() {

                    // The view is attached to the container only when playback reports started, as
                    // in the default branch.
                    giftVideoManager.attachToParentView();

                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onComplete() {
                    if (activity != null && activity.isFinishing()) {
                        //当前页面已经关闭了
                        return;
                    }

                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayComplete(giftVideoManager);
                    }
                }

                @Override
                public void onError() {
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayError();
                    }

                    giftVideoManager.releasePlayerView();
                }

                @Override
                public void onInfo(int what, int extra) {

                }

                @Override
                public void onVideoPaused() {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "aliVideoStartPlay failed", e);
            if (videoPlayListener != null) {
                videoPlayListener.onVideoPlayError();
            }
        }
    }
}

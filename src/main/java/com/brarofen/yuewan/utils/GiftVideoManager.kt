/*
 * Wraps one IjkVideoView that plays gift videos inside a given RelativeLayout and ties its
 * playback to the owner's lifecycle. Construction registers the manager as a lifecycle observer
 * and builds the view. Callers then attach the view with attachToParentView and start it with
 * startPlay, and finish with videoPlayEnd or releasePlayerView. The owner's pause, resume and
 * destroy events are forwarded to the view. release removes the observer again, so a released
 * manager stops reacting to lifecycle events.
 */
package com.brarofen.yuewan.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig

import java.lang.ref.WeakReference

/**
 * video_sound equal to 1 only tags the view. locationPath true turns the player cache off.
 */
class GiftVideoManager(
        val context: Context?,
        val video_sound: Int,
        val mVideoContainer: RelativeLayout,
        val owner: LifecycleOwner, val locationPath: Boolean
) : LifecycleObserver {
    var ijkVideoView: IjkVideoView? = null

    /**
     * Observer registration runs before the view is built. A null context makes initVideoPlay
     * throw at the non-null assertion.
     */
    init {
        init(owner)
        initVideoPlay(context)
    }


    private fun init(owner: LifecycleOwner) {
        val lifecycle = owner.lifecycle
        lifecycle.addObserver(this)
    }


    private fun initVideoPlay(context: Context?) {
        ijkVideoView = IjkVideoView(context!!)
        if (video_sound == 1) {
            // Any video_sound other than 1 leaves the tag unset.
            ijkVideoView?.tag = "video_sound"
        }
        ijkVideoView?.setPlayerConfig(
                PlayerConfig.Builder()
                        .setCustomMediaPlayer(object : IjkPlayer(context) {
                            // Runs when the custom player sets its options, enabling accurate
                            // seeking in the underlying media player.
                            override fun setOptions() {
                                mMediaPlayer.setOption(
                                        4,
                                        "enable-accurate-seek",
                                        1L
                                )
                            }
                        })
                        .savingProgress()
                        .enableCache(!locationPath)
                        .build()
        )
        // A transparent background lets the container show through wherever the video frame does
        // not cover the view.
        ijkVideoView?.setBackgroundColor(ResUtil.getColor(R.color.base_transparent))
        ijkVideoView?.setScreenScale(3)
    }

    /**
     * The listener is set before the URL and start, so it receives the callbacks of this playback.
     */
    fun startPlay(videoUrl: String?, videoListener: VideoListener?) {
        ijkVideoView?.setVideoListener(videoListener)
        ijkVideoView?.setUrl(videoUrl)
        ijkVideoView?.startPlay()
    }

    fun attachToParentView() {
        // indexOfChild returns -1 only when the view is not a direct child, so repeated calls add
        // it once. A parent elsewhere is removed first because addView throws for a view that
        // still has a parent.
        if (mVideoContainer.indexOfChild(ijkVideoView) == -1) {
            if (ijkVideoView?.parent != null) {
                (ijkVideoView?.parent as ViewGroup).removeView(ijkVideoView)
            }
            val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            mVideoContainer.addView(ijkVideoView, params)
        }
    }

    fun detachToParentView() {
        // Removal is posted to the container's queue, so the view is still attached when this
        // returns.
        mVideoContainer.post { mVideoContainer.removeView(ijkVideoView) }
    }

    fun resume() {
        ijkVideoView?.resume()
    }

    fun pause() {
        ijkVideoView?.pause()
    }

    fun stop() {
        ijkVideoView?.stopPlayback()
    }

    /**
     * Removing the observer keeps later ON_PAUSE, ON_RESUME and ON_DESTROY events away from the
     * released player.
     */
    fun release() {
        ijkVideoView?.reset()
        ijkVideoView?.release()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * 释放资源
     */
    fun releasePlayerView() {
        // Because detaching is posted, release runs before the view actually leaves the container.
        detachToParentView()
        release()
    }


    /**
     * 播放结束：需要动画时将视频缩小并移向目标点后释放，否则直接释放
     */
    fun videoPlayEnd(
            mActivity: WeakReference<Activity>?,
            ifShowAnima: Boolean,
            moveIn: IntArray?
    ) {
        // With animation requested but no target point, the view is released at once. Without
        // animation it is released directly.
        if (ifShowAnima) {
            if (moveIn == null) {
                ijkVideoView?.clearAnimation()
                releasePlayerView()
            } else {

                val animationSet = AnimationSet(true)
                animationSet.duration = 1500L
                animationSet.isFillEnabled = true
                // fillAfter keeps the shrunk, moved state after the animation ends, so the view
                // does not snap back to full size during the one-second wait before release.
                animationSet.fillAfter = true
                // The offset moves the view's centre, assumed to sit at the screen centre, onto
                // the target. For example, on a 1080×1920 screen with target (100, 200), endX =
                // 100 − 540 = −440 and endY = 200 − 960 = −760.
                val endX: Int = moveIn[0] - (DimensionUtil.screenWidth() / 2)
                val endY: Int = moveIn[1] - (DimensionUtil.screenHeight() / 2)
                val translateAnimation = TranslateAnimation(0f, endX.toFloat(), 0f, endY.toFloat())
                translateAnimation.duration = 1500L
                translateAnimation.isFillEnabled = true
                translateAnimation.fillAfter = true
                // Shrinks to 8% around the view's own centre while the translation runs in
                // parallel over the same 1500 ms.
                val scaleAnimation = ScaleAnimation(
                        1f, 0.08f,
                        1f, 0.08f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                )
                scaleAnimation.duration = 1500L
                scaleAnimation.isFillEnabled = true
                scaleAnimation.fillAfter = true
                animationSet.addAnimation(scaleAnimation)
                animationSet.addAnimation(translateAnimation)
                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The activity is checked again inside the delayed block because it may
                        // finish during the 1000 ms wait. If it has, release is skipped here.
                        if (mActivity?.get() != null && mActivity?.get()?.isFinishing == false) {
                            mVideoContainer.postDelayed({
                                if (mActivity?.get() != null && mActivity?.get()?.isFinishing == false) {
                                    ijkVideoView?.clearAnimation()
                                    ijkVideoView?.visibility = View.GONE
                                    releasePlayerView()
                                }
                            }, 1000L)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                ijkVideoView?.startAnimation(animationSet)
            }
        } else {
            releasePlayerView()
        }
    }

    /**
     * Lifecycle events map one to one onto pause, resume and full release.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resume()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releasePlayerView()

    }
}

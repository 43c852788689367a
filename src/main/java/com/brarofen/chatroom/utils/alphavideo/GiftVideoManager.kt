/*
 * Wraps a single IjkVideoView that plays a gift video inside a container view supplied by the
 * caller, and ties it to the caller's lifecycle. The constructor registers the manager as a
 * lifecycle observer and builds the configured view. The caller then passes a URL and listener to
 * startPlay and puts the view on screen with attachToParentView. videoPlayEnd either tears down at
 * once or first shrinks the video toward a target point and then tears down. Pause, resume and
 * destroy events from the owner are forwarded to the player, and destroy also releases it.
 */
package com.brarofen.chatroom.utils.alphavideo

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig

import java.lang.ref.WeakReference

class GiftVideoManager(context: Context?,video_sound:Int, mVideoContainer: ViewGroup, owner: LifecycleOwner,locationPath:Boolean) : BaseGiftVideoManager,
        LifecycleObserver {
    /**
     * Created once during construction and never replaced, so a manager cannot play again after
     * releasePlayerView has run.
     */
    private var ijkVideoView: IjkVideoView? = null
    val mVideoContainer: ViewGroup = mVideoContainer
    val context: Context? = context
    val owner: LifecycleOwner = owner
    /**
     * Only the value 1 has an effect: it tags the view with "video_sound". Any other value leaves
     * the tag unset.
     */
    val  video_sound: Int = video_sound
    /**
     * When true, the player cache is disabled, because enableCache receives !locationPath.
     */
    val  locationPath: Boolean = locationPath

    /**
     * The observer is registered before the view is built, and initVideoPlay dereferences context
     * with !!, so a null context throws while the observer is already registered.
     */
    init {
        init(owner)
        initVideoPlay(context)
    }

    private fun init(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }


    private fun initVideoPlay(context: Context?) {
        ijkVideoView = IjkVideoView(context!!)
        if(this.video_sound==1){
            ijkVideoView?.tag = "video_sound"
        }
        ijkVideoView?.setPlayerConfig(
            PlayerConfig.Builder()
                .setCustomMediaPlayer(object : IjkPlayer(context) {
                    override fun setOptions() {
                        // player option category (4): enable accurate seek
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
        ijkVideoView?.setBackgroundColor(ResUtil.getColor(R.color.room_transparent))
        ijkVideoView?.setScreenScale(3)
    }

    fun startPlay(videoUrl: String?,videoListener: VideoListener?) {
        ijkVideoView?.setVideoListener(videoListener)
        ijkVideoView?.setUrl(videoUrl)
        ijkVideoView?.startPlay()
    }

    fun attachToParentView() {
        // Checking indexOfChild makes repeated calls harmless: while the view is already in this
        // container, nothing changes.
        if (mVideoContainer.indexOfChild(ijkVideoView) == -1) {
            // A view can have only one parent, and addView throws if the child still has one, so
            // the view is first detached from any other container.
            if (ijkVideoView?.parent != null) {
                (ijkVideoView?.parent as ViewGroup).removeView(ijkVideoView)
            }
            // Any container that is not one of the three checked layout types gets plain
            // MATCH_PARENT params.
            var layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (mVideoContainer is RelativeLayout) {
                layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else if (mVideoContainer is LinearLayout) {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
                // This sets gravity on the container itself, so it applies to all of the
                // container's children, not only the video.
                mVideoContainer.gravity = Gravity.CENTER
            } else if (mVideoContainer is FrameLayout) {
                layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            mVideoContainer.addView(ijkVideoView, layoutParams)
        }
    }

    fun detachToParentView() {
        // The removal is posted and runs later on the UI thread. In releasePlayerView, release
        // therefore runs first, while the view is still attached.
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
     * The lifecycle observer is removed last, so that later lifecycle events no longer reach a
     * released player.
     */
    fun release() {
        ijkVideoView?.reset()
        ijkVideoView?.release()
        owner.lifecycle.removeObserver(this)
    }

    override fun releasePlayerView() {
        detachToParentView()
        release()
    }




    /**
     * moveIn is a target point in screen pixels. The translation is the target minus the screen
     * centre, so the view must start centred. Example: on a 1080x1920 screen with moveIn (900,
     * 300), the view moves by (360, -660) while it shrinks to 8% around its own centre over 1500
     * ms.
     */
    override fun videoPlayEnd(mActivity: WeakReference<Activity?>?, ifShowAnima: Boolean,moveIn:IntArray?) {
        if (ifShowAnima) {
            if (moveIn == null) {
                ijkVideoView?.clearAnimation()
                releasePlayerView()
                return
            }
            val animationSet = AnimationSet(true)
            animationSet.duration = 1500
            // fillAfter keeps the shrunken, moved state visible after the animation ends, until
            // the view is hidden and removed.
            animationSet.fillAfter = true
            animationSet.isFillEnabled = true

            val translateAnimation = TranslateAnimation(0.0f, (moveIn[0] - (DimensionUtil.screenWidth()/2)) .toFloat(), 0.0f, (moveIn[1] - (DimensionUtil.screenHeight()/2)).toFloat())
            translateAnimation.duration = 1500
            translateAnimation.fillAfter = true
            translateAnimation.isFillEnabled = true

            val scaleAnimation = ScaleAnimation(
                1.0f, 0.08.toFloat(), 1.0f, 0.08.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation.duration = 1500
            scaleAnimation.fillAfter = true;
            scaleAnimation.isFillEnabled = true

            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(translateAnimation)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                // The activity is checked again after the one-second delay, because it may start
                // finishing in between. When it is gone or finishing, this path does not release
                // anything.
                override fun onAnimationEnd(animation: Animation) {
                    val activity = mActivity?.get()
                    if (activity != null && !activity.isFinishing) {
                        mVideoContainer.postDelayed({
                            val activity = mActivity?.get()
                            if (activity != null && !activity.isFinishing) {
                                ijkVideoView?.clearAnimation()
                                ijkVideoView?.visibility= View.GONE
                                releasePlayerView()
                            }
                        }, 1000)
                    }
                }

            })
            ijkVideoView?.startAnimation(animationSet)
        }else {
            releasePlayerView()
        }
    }

    /**
     * Annotation-based callbacks, called by the owner's lifecycle while this object is registered
     * as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releasePlayerView()
    }
}

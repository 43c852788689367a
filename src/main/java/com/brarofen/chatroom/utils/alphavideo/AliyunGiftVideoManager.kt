/*
 * Plays a gift video that carries an alpha channel through an AliPlayer into a transparent
 * TextureView placed inside a container the caller supplies, then tears both down when playback
 * ends or the owning lifecycle is destroyed. Construction registers the manager as a lifecycle
 * observer and creates the player and the view. startPlay wires the callbacks and prepares the
 * source, and the prepared callback starts playback. attachToParentView puts the view into the
 * container so its surface can reach the player. videoPlayEnd either releases at once or first
 * animates the view shrinking toward a target point.
 */
package com.brarofen.chatroom.utils.alphavideo

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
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

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.mediaplayer.listener.VideoListener

import java.lang.ref.WeakReference

/**
 *  阿里云送礼视频管理类
 **/
class AliyunGiftVideoManager(val context: Context?, val video_sound:Int, val mVideoContainer:ViewGroup, val owner: LifecycleOwner) : LifecycleObserver, BaseGiftVideoManager {
    /**
     * Set to null by release; every later call goes through a safe call, so a released manager
     * plays nothing even if startPlay runs again.
     */
    private var aliPlayer: AliPlayer? = null
    /**
     * Created only when the constructor received a non-null context, and kept across detach so the
     * same view can be added again.
     */
    var textureView: TextureView? = null

    init {
        init(owner)
        initVideoPlay(context)
    }

    private fun init(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    private fun initVideoPlay(context: Context?) {
        // The null checks keep this method from replacing a player or view that already exists.
        if(aliPlayer == null){
            aliPlayer = AliPlayerFactory.createAliPlayer(AppContext.mAppContext)
            aliPlayer?.setAlphaRenderMode(IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_LEFT) // 透明通道位于画面左侧
            aliPlayer?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        }
        if(textureView == null && context != null){
            textureView = TextureView(context).apply {
                // A non-opaque view lets the transparent pixels of the video show the content
                // behind it.
                isOpaque = false
            }
        }
    }

    /**
     * Each call replaces the listeners, so only the latest videoListener gets callbacks;
     * onPrepared and onVideoStarted are both reported just before start is called.
     */
    fun startPlay(videoUrl : String?, videoListener : VideoListener?){
        aliPlayer?.setOnPreparedListener {
            videoListener?.onPrepared()
            videoListener?.onVideoStarted()
            aliPlayer?.start()
        }
        aliPlayer?.setOnCompletionListener {
            videoListener?.onComplete()
        }
        aliPlayer?.setOnErrorListener {
            videoListener?.onError()
        }
        val source = UrlSource()
        source.setUri(videoUrl)

        aliPlayer?.setDataSource(source)
        // The player gets a surface only from onSurfaceTextureAvailable, so the view's surface
        // must become available after this listener is set.
        textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener{
            private var playSurface: Surface? = null

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Any earlier Surface wrapper is released before the new texture is wrapped, so
                // wrappers do not pile up across availability events.
                playSurface?.release()
                playSurface = Surface(surface)
                aliPlayer?.setSurface(playSurface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                aliPlayer?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                aliPlayer?.setSurface(null)
                playSurface?.release()
                playSurface = null
                // Returning true lets the TextureView release the SurfaceTexture itself, since the
                // player no longer draws to it.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

        }
        // Playback starts only from the prepared listener set above, not here.
        aliPlayer?.prepare()
    }

     fun attachToParentView() {
        // The view is added only when it is not already a child; a view held by another parent is
        // removed first, because a view can have only one parent.
        if (mVideoContainer.indexOfChild(textureView) == -1) {
            if (textureView?.parent != null)
                (textureView?.parent as ViewGroup).removeView(textureView)
            // These plain params are used for any container that is not one of the three types
            // below.
            var parentLayoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            when (mVideoContainer) {
                is RelativeLayout -> {
                    parentLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    parentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                is LinearLayout -> {
                    parentLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    mVideoContainer.gravity = Gravity.CENTER
                }
                is FrameLayout -> {
                    parentLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            mVideoContainer.addView(textureView, parentLayoutParams)
        }
      }

    fun detachToParentView() {
        // Posting defers the removal to the container's queue, so it runs on the UI thread after
        // the current work, such as an animation callback.
        mVideoContainer.post { mVideoContainer.removeView(textureView) }
    }

    /**
     * destroy media player resource
     */
    fun release() {
        // Removing the observer afterwards means a later ON_DESTROY does not release a second
        // time.
        aliPlayer?.reset()
        aliPlayer?.release()
        aliPlayer = null
        owner.lifecycle.removeObserver(this)
    }

    /**
     * The detach is posted while the release runs at once, so the player is freed before the view
     * leaves the container.
     */
    override fun releasePlayerView() {
        detachToParentView()
        release()
    }

    override fun videoPlayEnd(mActivity: WeakReference<Activity?>?, ifShowAnima: Boolean, moveIn: IntArray?) {
        // No animation releases at once, a null target clears any animation and releases, and
        // otherwise the view flies toward moveIn.
        if(ifShowAnima){
            if(moveIn == null){
                textureView?.clearAnimation()
                releasePlayerView()
            } else {
                val animSet = AnimationSet(true)
                animSet.duration = 1500
                // fillAfter keeps the shrunken, moved state on screen until clearAnimation is
                // called.
                animSet.fillAfter = true
                animSet.isFillEnabled = true

                // The offset is measured from the screen centre; on a 1080x1920 screen, moveIn
                // (900, 300) gives a move of (360, -660).
                val targetX = moveIn[0] - DimensionUtil.screenWidth() / 2
                val targetY = moveIn[1] - DimensionUtil.screenHeight() / 2

                val translateAnimation = TranslateAnimation(0f, targetX.toFloat(), 0f, targetY.toFloat())
                translateAnimation.duration = 1500
                translateAnimation.isFillEnabled = true
                translateAnimation.fillAfter = true

                // The view shrinks to 8% around its own centre, so a 1080px wide view ends at
                // about 86px.
                val scaleAnimation = ScaleAnimation(1f, 0.08f, 1f, 0.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                scaleAnimation.duration = 1500
                scaleAnimation.isFillEnabled = true
                scaleAnimation.fillAfter = true
                animSet.addAnimation(scaleAnimation)
                animSet.addAnimation(translateAnimation)
                animSet.setAnimationListener(object: Animation.AnimationListener{
                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                            // Cleanup is skipped when the weak reference is missing or the
                            // activity is gone or finishing; in that case ON_DESTROY is left to
                            // release.
                            if (mActivity?.get() != null && mActivity.get()?.isFinishing == false) {
                                // The shrunken view stays for one more second, and the activity is
                                // checked again before cleanup.
                                mVideoContainer.postDelayed({
                                    if (mActivity.get() != null && mActivity.get()?.isFinishing == false) {
                                        textureView?.clearAnimation()
                                        textureView?.visibility = View.GONE
                                        releasePlayerView()
                                    }
                                }, 1000)
                            }
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }

                })
                textureView?.startAnimation(animSet)
            }
        } else {
            releasePlayerView()
        }
    }

    /**
     * This makes sure the player and view are freed when the owner is destroyed, even if
     * videoPlayEnd never ran.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releasePlayerView()
    }
}

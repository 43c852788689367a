/*
 * Renders one video page inside the Mojito media viewer. init inflates a layout holding a cover
 * image and an IjkVideoView, configures the player and controller, and sets the URL. The video
 * view stays hidden until loadAnimFinish, so Mojito's enter and exit transitions animate only the
 * cover returned by providerRealView. pageChange starts or stops playback after the configured
 * animation duration. beginBackToMin brings the cover back and releases the player. init must run
 * before any other override, because the three lateinit views are first assigned there.
 */
package com.brarofen.group.utils.video

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.group.R
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.AbstractPlayer
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.mediaplayer.player.VideoViewManager
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.interfaces.OnMojitoViewCallback
import net.lanrorel.mojito.loader.ContentLoader
import net.lanrorel.mojito.loader.OnLongTapCallback
import net.lanrorel.mojito.loader.OnTapCallback

class IJKPlayerImpl : ContentLoader {

    private var context: Context? = null
    /**
     * Assigned only in init. Reading this or the other lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frameLayout: View
    private lateinit var videoView: IjkVideoView
    private var targetUrl: String? = null

    /**
     * 封面
     */
    private lateinit var ivCover: ImageView

    override fun init(
        context: Context,
        originUrl: String,
        targetUrl: String?,
        videoAutomaticNext: Boolean,
        onMojitoViewCallback: OnMojitoViewCallback?
    ) {
        this.context = context
        this.targetUrl = targetUrl
        frameLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_group_mojito_video, null)
        videoView = frameLayout.findViewById(R.id.videoView)
        ivCover = frameLayout.findViewById(R.id.ivCover)
        videoView.setScreenScale(10)
        videoView.background = null
        // The view is kept GONE so the enter transition shows only the cover. loadAnimFinish makes
        // it visible afterwards.
        videoView.visibility = View.GONE
        videoView.setPlayerConfig(
            PlayerConfig.Builder()
                .setCustomMediaPlayer(object : IjkPlayer(context) {
                    // This override does not call super, so the parent's own setOptions body never
                    // runs. Only the two options below are applied.
                    override fun setOptions() {
                        //准确seek
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L)
                        //硬解码时自动旋转
                        mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L)
                    }
                } as AbstractPlayer?)
                .addToPlayerManager()
                .enableCache(true)
                .build()
        )
        val standardVideoControllerSquare = StandardVideoControllerSquare(context)
        standardVideoControllerSquare.hideLoadingProgress()
        // fullScreen is left empty. On leaving full screen, the system bars are restyled to match
        // Mojito's navigation-bar setting, which is only possible when the context is an Activity.
        standardVideoControllerSquare.setFullScreenChange(object : FullScreenInter {
            override fun fullScreen() {
            }

            override fun closeFullScreen() {
                val activity = if (context is Activity) {
                    context
                } else {
                    null
                } ?: return
                if (Mojito.mojitoConfig().transparentNavigationBar()) {
                    ImmersionBar.with(activity).transparentBar().init()
                } else {
                    ImmersionBar.with(activity).transparentStatusBar().init()
                }
            }
        })
        videoView.setVideoController(standardVideoControllerSquare)
        videoView.setTitle("")
        videoView.setVideoListener(object : VideoListener {
            override fun onPrepared() {

            }

            // The cover stays on top until real playback begins, then it is hidden.
            override fun onVideoStarted() {
                ivCover.visibility = View.GONE
            }

            override fun onVideoPaused() {

            }

            override fun onError() {

            }

            override fun onInfo(what: Int, extra: Int) {

            }

            // When the video ends, the host Activity's ViewPager moves to the next page and wraps
            // to the first. For example, with 3 pages, item 2 fails the test 2 < 2 and goes to 0,
            // while item 0 goes to 1. With no adapter, count is 0 and item 0 fails 0 < -1, so it
            // stays at 0.
            override fun onComplete() {
                if (context !is Activity) {
                    return
                }
                val activity = context
                // The pager is looked up by id in the Activity. If that id is absent, completion
                // does nothing.
                val viewPager: ViewPager? = activity.findViewById(R.id.viewPager)
                if (viewPager != null) {
                    val currentItem = viewPager.currentItem
                    val count = viewPager.adapter?.count ?: 0
                    if (currentItem < count - 1) {
                        viewPager.setCurrentItem(currentItem + 1)
                    } else {
                        viewPager.setCurrentItem(0)
                    }
                }
            }

        })
        videoView.setUrl(targetUrl)
    }

    override fun providerView(): View = frameLayout

    /**
     * Mojito animates this cover rather than the video surface during transitions.
     */
    override fun providerRealView(): View = ivCover

    /**
     * Shrinking back shows the still cover again, then stops and releases the player. After this,
     * a new init is needed before the video can play again.
     */
    override fun beginBackToMin(isResetSize: Boolean) {
        ivCover.visibility = View.VISIBLE
        videoView.stopPlayback()
        videoView.release()
    }

    override fun loadAnimFinish() {
        videoView.visibility = View.VISIBLE
    }

    /**
     * The action is delayed by Mojito's animation duration so playback changes after the page
     * transition. Hiding stops playback through the shared VideoViewManager instance rather than
     * through this view, while showing restarts this view directly.
     */
    override fun pageChange(isHidden: Boolean) {
        videoView.postDelayed(
            {
                if (isHidden) {
                    VideoViewManager.instance().stopPlayback()
                } else {
                    videoView.start()
                }
            }, Mojito.mojitoConfig().duration().toLong()
        )
    }

    override fun backToNormal() {}

    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) {}

    override fun onTapCallback(onTapCallback: OnTapCallback) {}

    /**
     * These fixed answers opt out of long-image handling, the transition API, size rebuilding and
     * touch handling. getDisplayRect returns an empty rect.
     */
    override fun isLongImage(width: Int, height: Int): Boolean = false

    override fun useTransitionApi(): Boolean = false

    override fun needReBuildSize(): Boolean = false//不支持

    override fun dragging(width: Int, height: Int, ratio: Float) {

    }

    override fun dispatchTouchEvent(
        isDrag: Boolean,
        isActionUp: Boolean,
        isDown: Boolean,
        isHorizontal: Boolean
    ): Boolean = false

    override fun getDisplayRect(): RectF {
        return RectF()
    }

}

/*
 * Shows one video page of the viewer. init inflates a layout holding a cover image and an
 * IJK-backed video view, configures the player, controller and listener, and sets the source, so
 * it must run before any other method touches the lateinit views. The cover stays up until
 * playback starts and returns when the view begins shrinking back, which also stops and releases
 * the player. The video view stays hidden until loadAnimFinish, and pageChange starts or stops
 * playback after the configured duration. Most other ContentLoader members return fixed values or
 * do nothing.
 */
package net.lanrorel.mojito.wrap

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.mediaplayer.player.VideoViewManager

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.R
import net.lanrorel.mojito.interfaces.OnMojitoViewCallback
import net.lanrorel.mojito.loader.ContentLoader
import net.lanrorel.mojito.loader.OnLongTapCallback
import net.lanrorel.mojito.loader.OnTapCallback

class IJKPlayerImpl : ContentLoader {
    private lateinit var frameLayout: View
    private lateinit var ivCover: ImageView
    private lateinit var videoView: IjkVideoView
    private var context: Context? = null
    private var targetUrl: String? = null

    override fun init(context: Context, originUrl: String, targetUrl: String?, videoAutomaticNext: Boolean, onMojitoViewCallback: OnMojitoViewCallback?) {
        // A target counts as a network source when it contains "http" anywhere, and a null target
        // counts as local; this flag picks both caching and the URL form.
        val networkUrl = targetUrl?.contains("http") == true
        this.context = context
        this.targetUrl = targetUrl
        // The layout is inflated with no parent and handed to the viewer through providerView.
        this.frameLayout = LayoutInflater.from(context).inflate(R.layout.layout_ijk_mojito_video, null)
        this.videoView = frameLayout.findViewById(R.id.videoView)
        this.ivCover = frameLayout.findViewById(R.id.ivCover)

        videoView.setScreenScale(10)
        videoView.background = null
        // The view is hidden so that only the cover shows during the opening animation;
        // loadAnimFinish reveals it.
        videoView.visibility = View.GONE
        // Caching is enabled only for network sources, and addToPlayerManager registers the player
        // with the shared VideoViewManager that pageChange later stops.
        videoView.setPlayerConfig(
                PlayerConfig.Builder()
                        .setCustomMediaPlayer(object : IjkPlayer(context) {
                            override fun setOptions() {
                                // category 4: player options
                                mMediaPlayer.setOption(4, "enable-accurate-seek", 1L)
                                mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L)
                            }
                        }).addToPlayerManager()
                        .enableCache(networkUrl)
                        .build()
        )
        val controller = StandardVideoController(context)
        controller.hideLoadingProgress()
        // On leaving full screen, the system bars are reset through ImmersionBar, but only when
        // the context is an Activity. Both the status and navigation bars are made transparent if
        // the config asks for a transparent navigation bar; otherwise only the status bar is.
        controller.setFullScreenChange(object : FullScreenInter {
            override fun closeFullScreen() {
                val activity = context as? Activity
                if (activity != null) {
                    if (Mojito.mojitoConfig().transparentNavigationBar()) {
                        ImmersionBar.with(activity).transparentBar().init()
                    } else {
                        ImmersionBar.with(activity).transparentStatusBar().init()
                    }
                }
            }

            override fun fullScreen() {

            }
        })
        videoView.setVideoController(controller)

        videoView.setTitle("")
        videoView.setVideoListener(object : VideoListener {
            override fun onPrepared() {

            }

            override fun onVideoStarted() {
                // The cover is removed only once playback has actually started, so it covers the
                // loading gap.
                ivCover.visibility = View.GONE
            }

            override fun onComplete() {
                // When auto-advance is on, the Activity's viewPager moves one page forward and
                // wraps to the first page after the last. With 5 items, page 2 goes to 3 and page
                // 4 goes to 0; with no adapter the count is 0, so the pager always goes to 0.
                if (videoAutomaticNext) {
                    context.let {
                        if (it is Activity) {
                            val viewPager: ViewPager? = it.findViewById(R.id.viewPager)
                            viewPager?.let { vp ->
                                val currentItem = vp.currentItem
                                val adapter: PagerAdapter? = vp.adapter
                                val itemCount: Int = adapter?.count ?: 0
                                if (currentItem < itemCount - 1) {
                                    vp.currentItem = currentItem + 1
                                } else {
                                    vp.currentItem = 0
                                }
                            }
                        }
                    }
                }
            }

            override fun onError() {

            }

            override fun onInfo(what: Int, extra: Int) {

            }

            override fun onVideoPaused() {

            }

        })
        if (networkUrl) {
            videoView.setUrl(targetUrl)
        } else {
            videoView.setUrl("file://$targetUrl")
        }
    }

    override fun providerView(): View {
        return frameLayout
    }

    override fun providerRealView(): View {
        // The cover image, not the video view, is reported as the real content view.
        return ivCover
    }

    override fun useTransitionApi(): Boolean {
        return false
    }

    override fun getDisplayRect(): RectF? {
        // The result is an empty all-zero rect, never null.
        return RectF()
    }

    override fun beginBackToMin(isResetSize: Boolean) {
        // The cover is shown again before the player is stopped and released, so the shrinking
        // view displays the still image.
        ivCover.visibility = View.VISIBLE
        videoView.stopPlayback()
        videoView.release()
    }

    override fun loadAnimFinish() {
        // The video view appears only after the opening animation ends.
        videoView.visibility = View.VISIBLE
    }

    override fun backToNormal() {
    }

    override fun isLongImage(width: Int, height: Int): Boolean {
        return false
    }

    override fun dispatchTouchEvent(isDrag: Boolean, isActionUp: Boolean, isDown: Boolean, isHorizontal: Boolean): Boolean {
        return false
    }

    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) {
    }

    override fun onTapCallback(onTapCallback: OnTapCallback) {
    }

    override fun dragging(width: Int, height: Int, ratio: Float) {
    }

    override fun needReBuildSize(): Boolean {
        return false
    }

    override fun pageChange(isHidden: Boolean) {
        // The action runs after the configured duration, in milliseconds since postDelayed takes
        // that unit; a value of 300 runs it 300 ms later. Hiding stops whichever player the shared
        // VideoViewManager holds, while showing starts this page's view.
        val duration = Mojito.mojitoConfig().duration()
        videoView.postDelayed({
            if (isHidden) {
                VideoViewManager.instance().stopPlayback()
            } else {
                videoView.start()
            }
        }, duration.toLong())
    }

}

/*
 * Plays one video inside the image viewer as its content loader. init must run first: it inflates
 * the layout, finds the video view, cover image and progress bar, hides the video, shows the
 * progress bar and hands targetUrl to the player. When the opening animation ends, loadAnimFinish
 * shows the video view and starts playback, and the first started event hides both the progress
 * bar and the cover. beginBackToMin brings the cover back and then stops and releases the player.
 */
package com.brarofen.nim.uikit.session.viewholder

import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.nim.R
import net.lanrorel.mojito.interfaces.OnMojitoViewCallback
import net.lanrorel.mojito.loader.ContentLoader
import net.lanrorel.mojito.loader.OnLongTapCallback
import net.lanrorel.mojito.loader.OnTapCallback

class IJKPlayerImpl : ContentLoader {

    private var targetUrl: String? = null

    /**
     * These lateinit fields are only assigned in init, so calling any other override before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var videoView: HackVideoView
    private lateinit var context: Context
    private lateinit var frameLayout: View
    private lateinit var ivCover: ImageView
    private lateinit var progress: ProgressBar

    override fun init(
        context: Context,
        originUrl: String,
        targetUrl: String?,
        videoAutomaticNext: Boolean,
        onMojitoViewCallback: OnMojitoViewCallback?
    ) {
        this.context = context
        this.targetUrl = targetUrl
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated with a null parent, so layout params on the root element are not
        // applied by this call.
        this.frameLayout= layoutInflater.inflate(R.layout.nim_video_layout,null)
        videoView =  frameLayout.findViewById<HackVideoView>(R.id.hackVideoView)
        ivCover =  frameLayout.findViewById<ImageView>(R.id.ivCover)
        progress = frameLayout.findViewById<ProgressBar>(R.id.progress)
        videoView.setBackground(null)
        videoView.visibility = View.GONE
        progress.visibility = View.VISIBLE
        // scale mode 10
        videoView.setScreenScale(10);
        videoView.setBackground(null);
        videoView.setUrl(targetUrl);
    }

    override fun providerView(): View {
        return  frameLayout
    }

    override fun providerRealView(): View {
        return ivCover
    }

    override fun beginBackToMin(isResetSize: Boolean) {
        ivCover.visibility = View.VISIBLE
        // The cover is shown first, so the still image takes the video's place once the player is
        // stopped and released.
        videoView.stopPlayback()
        videoView.release()
    }

    override fun loadAnimFinish() {
        videoView.visibility = View.VISIBLE
        // The listener is attached just before start, so only playback begun here updates the
        // views; on error only the progress bar is hidden, and the cover stays visible.
        videoView.setVideoListener(object : VideoListener {
            override fun onVideoStarted() {
                progress.visibility = View.GONE
                ivCover.visibility = View.GONE
            }

            override fun onVideoPaused() {
            }

            override fun onError() {
                progress.visibility = View.GONE
            }

            override fun onComplete() {
            }

            override fun onInfo(what: Int, extra: Int) {
            }

            override fun onPrepared() {
            }

        })
        videoView.start()
    }

    override fun backToNormal() {
    }

    override fun dragging(width: Int, height: Int, ratio: Float) {

    }

    override fun onTapCallback(onTapCallback: OnTapCallback) {
       videoView.setOnClickListener {
           // Tap coordinates are always reported as 0,0 rather than the real touch position.
           onTapCallback.onTap(it,0F,0F);
       }
    }

    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) {
    }

    override fun needReBuildSize(): Boolean {
        return false
    }

    override fun getDisplayRect(): RectF {
       return RectF()
    }

    override fun useTransitionApi(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(
        isDrag: Boolean,
        isActionUp: Boolean,
        isDown: Boolean,
        isHorizontal: Boolean
    ): Boolean {
        return false
    }

    override fun pageChange(isHidden: Boolean) {
    }

    override fun isLongImage(width: Int, height: Int): Boolean {
        return false
    }

    private fun loadInitUrl(){
        videoView.startPrepare(true)
    }
}

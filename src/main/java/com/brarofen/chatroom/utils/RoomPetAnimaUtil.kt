/*
 * Plays a pet animation inside a FrameLayout, either as a cycling sequence of SVGA files or as a
 * single VAP mp4 video. play always clears the previous animation first, then chooses a path from
 * the first URL's extension: SVGA goes to loadMultipleSvgaAnim, mp4 with an md5 goes to
 * VapVideoUtil, and anything else hides the container. The SVGA path keeps its state in this
 * object (decoded drawables, the completion counter and the play index), so only one container can
 * animate at a time. clearPetRes resets that state. Once all decodes finish, loadAnimation plays
 * each drawable once, and the finish callback moves to the next one, wrapping around.
 */
package com.brarofen.chatroom.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.VapVideoUtil
import java.net.URL

object RoomPetAnimaUtil {

    /**
     * Index into the list of playable URLs; it wraps to 0 after the last one.
     */
    private var currentAnimationIndex = 0 // 当前播放的动画索引
    /**
     * Counts decodes that have ended, whether they succeeded or failed; playback starts when it
     * equals the URL count.
     */
    private var curCount = 0 // 当前已加载完成的动画数
    /**
     * Decoded drawables keyed by URL; clearPetRes clears each one and then empties the map.
     */
    private val storePetSvga = mutableMapOf<String, SVGADrawable>()
    /**
     * Walks the ContextWrapper chain, because a view's context may wrap the Activity; returns null
     * if no Activity is found.
     */
    private fun getActivityFromView(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    //    animAssetsUrls 必传数据
//    vapMd5 可不传 如果 animAssetsUrls 为.mp4的话 必传 vapMd5 值
    @JvmStatic
    fun play(
        flPetAnimContent: FrameLayout,
        animAssetsUrls: List<String>,
        vapMd5: String?,
        svgaParser: SVGAParser
    ) {
        // Clearing first keeps the counters and the map from mixing with a previous play.
        clearPetRes(flPetAnimContent)
        // Only the first URL decides the animation type; an empty list throws here.
        val animUrl = animAssetsUrls[0]
        if (animUrl.endsWith(".svga")) {
            flPetAnimContent.visibility = View.VISIBLE
            val svgaImageView = SVGAImageView(flPetAnimContent.context)
            flPetAnimContent.addView(svgaImageView)
            loadMultipleSvgaAnim(
                svgaParser,
                svgaImageView,
                animAssetsUrls
            )
        } else if (animUrl.endsWith(".mp4")) {
            // An mp4 needs an md5; without one the container is hidden.
            if (!vapMd5.isNullOrEmpty()) {
                flPetAnimContent.visibility = View.VISIBLE
                val activity = getActivityFromView(flPetAnimContent)
                activity?.let {
                    VapVideoUtil.playVapVideo(
                        activity,
                        VapVideoFile(animUrl, vapMd5),
                        flPetAnimContent,
                        object : VapInter {
                            override fun vapSuccess() {

                            }

                            override fun vapFail() {

                            }
                        },
                        -1,
                        true
                    )
                }
            } else {
                flPetAnimContent.visibility = View.GONE
            }
        } else {
            // Any other extension hides the container.
            flPetAnimContent.visibility = View.GONE
        }
    }

    @JvmStatic
    fun loadMultipleSvgaAnim(
        svgaParser: SVGAParser,
        svgaImageView: SVGAImageView,
        svgaUrls: List<String>,
    ) {
        try {
            // All URLs are decoded at once. Playback starts only after every decode has completed
            // or failed, and then cycles through the URLs that decoded.
            for (svgaPath in svgaUrls) {
                // URL() can throw for a malformed path; the catch below then ends the loop, and
                // the remaining URLs are not decoded.
                svgaParser.decodeFromURL(URL(svgaPath),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // A null parent means clearPetRes has already removed the view, so
                            // late results are dropped without being counted.
                            if (svgaImageView.parent == null) return
                            val svgaDrawable = SVGADrawable(videoItem)
                            storePetSvga[svgaPath] = svgaDrawable
                            onDecodeFinished()
                        }

                        override fun onError() {
                            if (svgaImageView.parent == null) return
                            onDecodeFinished()
                        }

                        private fun onDecodeFinished() {
                            // For example, with 3 URLs and one failure, the third callback brings
                            // the count to 3 and playableUrls keeps the 2 successful URLs in their
                            // original order.
                            curCount++
                            if (curCount != svgaUrls.size) return
                            val playableUrls = svgaUrls.filter { storePetSvga.containsKey(it) }
                            // If every decode failed, nothing plays.
                            if (playableUrls.isEmpty()) return
                            svgaImageView.callback =
                                object : TwSVGACallback() {
                                    override fun onFinished(svgaImageView: SVGAImageView) {
                                        super.onFinished(svgaImageView)
                                        // With 2 playable URLs the index goes 0, 1, 0, 1 and so
                                        // on.
                                        if (currentAnimationIndex < (playableUrls.size - 1)) {
                                            currentAnimationIndex++
                                        } else {
                                            currentAnimationIndex = 0
                                        }
                                        if (svgaImageView.parent == null) return
                                        loadAnimation(
                                            svgaImageView,
                                            currentAnimationIndex,
                                            playableUrls,
                                        )
                                    }
                                }
                            loadAnimation(
                                svgaImageView,
                                0,
                                playableUrls,
                            )
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadAnimation(
        svgaImageView: SVGAImageView,
        index: Int,
        svgaUrls: List<String>,
    ) {
        // The index is always 0 or the wrapped index, so it stays within the list.
        val currentSvgaUrl = svgaUrls[index]
        svgaImageView.setBackgroundResource(0)
        storePetSvga[currentSvgaUrl]?.let {
            svgaImageView.setImageDrawable(it)
            // A single loop makes each animation end and fire onFinished, which advances the
            // sequence; Forward keeps the last frame on screen.
            svgaImageView.loops = 1
            svgaImageView.fillMode = SVGAImageView.FillMode.Forward
            svgaImageView.startAnimation()
        }
    }

    @JvmStatic
    fun clearPetRes(flPetAnimContent: FrameLayout?) {
        flPetAnimContent?.let {
            if (it.childCount > 0) {
                // Only the first child is inspected, since play adds a single view.
                val animView = flPetAnimContent.getChildAt(0)
                if (animView is SVGAImageView) {
                    animView.callback = null
                    animView.stopAnimation(true)
                    animView.clear()
                    animView.clearAnimation()
                } else if (animView is AnimView) {
                    animView.stopPlay()
                }
            }
            flPetAnimContent.removeAllViews()
        }
        // Shared state is reset even when the container is null.
        currentAnimationIndex = 0
        curCount = 0
        storePetSvga.forEach { it.value.clear() }
        storePetSvga.clear()
    }
}

/*
 * Plays a pet animation inside a FrameLayout, choosing the player from the first URL's extension.
 * For SVGA URLs, every URL is decoded, the results are cached, and once all decodes have returned
 * the decoded ones play one after another in a loop. For MP4 URLs, the first URL is handed to
 * VapLoader together with its md5. The play index, the decode counter and the drawable cache
 * belong to the singleton and are shared across calls. play runs clearPetRes first so that a new
 * batch starts from empty state.
 */
package com.brarofen.chatroom.utils

import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.uitl.VapLoader
import java.net.URL

object RoomSwitchPetAnimaUtil {
    /**
     * Position in the playable list of the SVGA now showing; onFinished advances it and
     * clearPetRes resets it to 0.
     */
    private var currentAnimationIndex = 0
    /**
     * Counts returned decode callbacks, both successes and errors, for the current batch; playback
     * starts only when it reaches the URL count.
     */
    private var curCount = 0
    private var vapLoader: VapLoader? = null
    /**
     * Decoded drawables keyed by URL, filled by onComplete, read by loadAnimation and released in
     * clearPetRes.
     */
    private val storePetSvga = mutableMapOf<String, SVGADrawable>()

    /**
     * 批量播放 SVGA / VAP 动画效果
     */
    @JvmStatic
    fun play(
        flPetAnimContent: FrameLayout,
        animAssetsUrls: MutableList<String>,
        vapMd5: String?,
        svgaParser: SVGAParser
    ) {
        clearPetRes(flPetAnimContent)
        // The list must be non-empty, and only the first URL's extension picks the player.
        val firstAssetsUrl = animAssetsUrls[0]
        when {
            firstAssetsUrl.endsWith(".svga") -> {
                flPetAnimContent.visibility = View.VISIBLE
                val anim = SVGAImageView(flPetAnimContent.context)
                flPetAnimContent.addView(anim)
                loadMultipleSvgaAnim(svgaParser, anim, animAssetsUrls)
            }
            firstAssetsUrl.endsWith(".mp4") -> {
                // An MP4 without an md5 is not played and its container is hidden.
                if (vapMd5.isNullOrEmpty()) {
                    flPetAnimContent.visibility = View.GONE
                } else {
                    flPetAnimContent.visibility = View.VISIBLE
                    vapLoader = VapLoader()
                    // The tag keeps the URL so that clearPetRes can cancel this load later.
                    flPetAnimContent.tag = firstAssetsUrl
                    vapLoader?.play(VapVideoFile(firstAssetsUrl, vapMd5), flPetAnimContent, -1)
                }
            }
            else -> {
                flPetAnimContent.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun loadMultipleSvgaAnim(
        svgaParser: SVGAParser,
        svgaImageView: SVGAImageView,
        svgaUrls: MutableList<String>
    ) {
        // The try covers URL construction and starting each decode, not the callbacks themselves.
        try {
            for (svgaPath in svgaUrls) {
                svgaParser.decodeFromURL(
                    URL(svgaPath),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // If clearPetRes has already detached the view, a late callback is
                            // ignored, so it neither fills the cache nor advances the counter of a
                            // newer batch.
                            if (svgaImageView.parent != null) {
                                val drawable = SVGADrawable(videoItem)
                                storePetSvga[svgaPath] = drawable
                                onDecodeFinished()
                            }
                        }

                        override fun onError() {
                            if (svgaImageView.parent != null) {
                                onDecodeFinished()
                            }
                        }

                        // Playback waits until every URL has decoded or failed, then cycles
                        // through the URLs that decoded.
                        private fun onDecodeFinished() {
                            // Example: with 3 URLs where one fails, the third callback brings the
                            // count to 3 and two URLs are playable.
                            if (++curCount != svgaUrls.size) return
                            val playableUrls =
                                svgaUrls.filter { storePetSvga.containsKey(it) }.toMutableList()
                            if (playableUrls.isEmpty()) return
                            svgaImageView.setCallback(object : TwSVGACallback() {
                                override fun onFinished(svgaImageView: SVGAImageView) {
                                    super.onFinished(svgaImageView)
                                    // With 2 playable URLs the index goes 0, 1, 0, 1 and so on,
                                    // one step per finished animation.
                                    currentAnimationIndex =
                                        if (currentAnimationIndex < playableUrls.size - 1) {
                                            // 动画还没到最后一个
                                            currentAnimationIndex + 1
                                        } else {
                                            // 所有动画播放完，则从头开始
                                            0
                                        }
                                    if (svgaImageView.parent != null) {
                                        loadAnimation(
                                            svgaImageView, currentAnimationIndex,
                                            playableUrls
                                        )
                                    }
                                }
                            })
                            loadAnimation(svgaImageView, 0, playableUrls)
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 动画加载完成后，加载对应的动画图片
     */
    fun loadAnimation(svgaImageView: SVGAImageView?, index: Int, svgaUrls: MutableList<String>) {
        // index must be a valid position in svgaUrls; if no drawable is cached for that URL, the
        // view is left unchanged.
        val svgaUrl = svgaUrls[index]
        svgaImageView?.setBackgroundResource(0)
        val animDrawable = storePetSvga[svgaUrl]
        animDrawable?.let {
            svgaImageView?.setImageDrawable(animDrawable)
            // Playing a single loop lets the animation finish, which triggers the cycling
            // callback; Forward holds the last frame until the next animation starts.
            svgaImageView?.loops = 1
            // [FillMode.Backward]：停在svga动画第一帧。
            // [FillMode.Forward]：停在svga动画最后一帧。
            svgaImageView?.fillMode=SVGAImageView.FillMode.Forward
            svgaImageView?.startAnimation()
        }
    }

    /**
     * 清除已经存在的宠物动画内容
     */
    @JvmStatic
    fun clearPetRes(flPetAnimContent: FrameLayout?) {
        flPetAnimContent?.run {
            if (childCount > 0) {
                // Only the first child is inspected, and play adds one child per call.
                val childView = flPetAnimContent.getChildAt(0)
                when (childView) {
                    is SVGAImageView -> {
                        // The callback is removed first so the cycling logic can no longer load
                        // another animation during teardown.
                        childView.setCallback(null)
                        childView.stopAnimation(true)
                        childView.clear()
                        childView.clearAnimation()
                    }
                    is AnimView -> {
                        childView.stopPlay()
                    }
                }
            }
            (tag as? String)?.takeIf {
                it.isNotEmpty()
            }?.let {
                vapLoader?.cancel(it)
                tag = null
            }
            removeAllViews()
        }
        // Shared state is reset even when the container is null.
        currentAnimationIndex = 0
        curCount = 0
        storePetSvga.forEach {
            // Each cached drawable is cleared before the map itself is emptied.
            it.value.clear()
        }
        storePetSvga.clear()
    }
}

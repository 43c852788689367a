/*
 * Loads an SVGA animation into an SVGAImageView, either from a URL or from an asset name, using
 * the shared parser. Both functions decode asynchronously through ParseCompletion. On success they
 * set the drawable, apply the loop count and fill mode, start playback and then call onSuccess. On
 * a reported failure they call onFail instead.
 */
package com.brarofen.common.utils

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.URL

fun SVGAImageView.loadSvgaNet(
    url: String?,
    loopMode: Int = 0,
    fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward,
    onSuccess: (() -> Unit)? = null,
    onFail: (() -> Unit)? = null
) {
    // The URL constructor throws for a null or malformed url, and the catch below turns that into
    // onFail rather than a crash.
    try {
        SVGAParser.shareParser().decodeFromURL(
            URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    this@loadSvgaNet.run {
                        setImageDrawable(drawable)
                        // With the default loopMode, loops is set to 0.
                        loops = loopMode
                        setFillMode(fillMode)
                        // Makes the view clear its frame once the animation stops.
                        clearsAfterStop = true
                        startAnimation()
                        // onSuccess fires only after startAnimation, so the caller sees playback
                        // already started.
                        onSuccess?.invoke()
                    }
                }

                override fun onError() {
                    onFail?.invoke()
                }
            }
        )
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        onFail?.invoke()
    }
}

fun SVGAImageView.loadSvgaAssets(
    assets: String?,
    loopMode: Int = 0,
    fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward,
    onSuccess: (() -> Unit)? = null,
    onFail: (() -> Unit)? = null
) {
    // A null or empty asset name skips decoding entirely and falls through to the elvis branch,
    // which calls onFail directly.
    assets?.takeIf {
        it.isNotEmpty()
    }?.also {
        SVGAParser.shareParser().decodeFromAssets(
            it,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    this@loadSvgaAssets.run {
                        setImageDrawable(drawable)
                        loops = loopMode
                        setFillMode(fillMode)
                        clearsAfterStop = true
                        startAnimation()
                        onSuccess?.invoke()
                    }
                }

                override fun onError() {
                    onFail?.invoke()
                }

            }
        )
    } ?: onFail?.invoke()
}

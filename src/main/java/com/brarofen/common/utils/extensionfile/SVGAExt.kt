/*
 * Extension functions play SVGA animations in an SVGAImageView from a URL, an asset path or a
 * local file, and each goes through the shared SVGAParser. Decoding runs asynchronously. On
 * completion, each loader sets an SVGADrawable, applies the loop count and fill mode, turns on
 * clearing after stop and starts playback. loadSvgaOrImg uses the file suffix to choose between
 * the URL loader and a plain image load.
 */
package com.brarofen.common.utils.extensionfile

import androidx.annotation.DrawableRes
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.common.R
import java.io.File
import java.io.FileInputStream
import java.net.URL

/**
 * url加载svga动画
 * @param url svga url
 * @param loops 播放次数 默认0 表示循环播放
 * @param fillMode 播放完成后的填充模式 默认Forward
 */
fun SVGAImageView.loadSvgaUrl(
    url: String?,
    loops: Int = 0,
    fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward
) {
    try {
        val parser = SVGAParser.shareParser()
        // URL(url) throws for a null or malformed string, and the catch below only prints that
        // exception, so the view keeps its current content.
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                // The drawable is set before startAnimation so that playback has a decoded video
                // to draw.
                setImageDrawable(drawable)
                setLoops(loops)
                setFillMode(fillMode)
                setClearsAfterStop(true)
                startAnimation()
            }

            override fun onError() {
                //TODO 此方法暂时没用到
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 本地svga动画加载
 * @param assetsPath
 * @param loops 0代表无限循环
 * @param fillMode 是否填充模式
 */
fun SVGAImageView.loadSvgaAssets(assetsPath: String?, loops: Int = 0, fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward) {
    try {
        // A null assetsPath skips decoding entirely and leaves the view unchanged.
        assetsPath?.let {
            val parser = SVGAParser.shareParser()
            parser.decodeFromAssets(assetsPath, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    setImageDrawable(drawable)
                    setLoops(loops)
                    setFillMode(fillMode)
                    setClearsAfterStop(true) // 停止后清除画面
                    startAnimation()
                }

                override fun onError() {
                    //TODO 此方法暂时没用到
                }
            })
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 使用SvgaOrImageView填充
 * @param img2placeholder 可以自定义占位图（xml中svga动画 fillMode 属性要设置成 backward）
 */
fun SVGAImageView.loadSvgaOrImg(url: String?, @DrawableRes img2placeholder: Int = R.color.transparent) {
    // The suffix check ignores case. For example, "a.SVGA" goes to loadSvgaUrl with the default
    // loops and fill mode, while null, "" or "a.png" go to loadRectImg with the placeholder.
    if (url != null && url.endsWith("svga", true)) {
        loadSvgaUrl(url)
    } else {
        loadRectImg(url, img2placeholder)
    }
}

/**
 * 使用本地文件地址加载 SVGA 动画
 * @param filePath 本地文件路径
 * @param loops
 * @param fillMode
 */
fun SVGAImageView.loadSvgaFile(
    filePath: String,
    loops: Int = 0,
    fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward
) {
    try {
        val parser = SVGAParser.shareParser()
        // A missing or unreadable file makes FileInputStream throw before the parser is reached,
        // and the catch below prints that exception.
        val inputStream = FileInputStream(File(filePath))

        // filePath is passed as the parser's cache key, and the trailing true asks the parser to
        // close the stream after decoding.
        parser.decodeFromInputStream(inputStream, filePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                setImageDrawable(drawable)
                setLoops(loops)
                setFillMode(fillMode)
                setClearsAfterStop(true)
                startAnimation()
            }

            override fun onError() {
                // TODO 错误处理
            }
        }, true)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

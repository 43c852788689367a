/*
 * Opens a full-screen Mojito preview in one of two ways: for one image or video anchored to a
 * single view, or for a list of items inside a RecyclerView. The single-source path sets up its
 * own URL pair, picks a loader by type and records the on-screen starting bounds. The multi-source
 * path hands all the work to the RecyclerView.mojito extension. In both paths the caller's builder
 * lambda runs last inside the Mojito configuration, so anything it sets replaces the defaults
 * chosen here.
 */
package com.brarofen.android.uitl

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.MojitoBuilder
import net.lanrorel.mojito.bean.MojitoBean
import net.lanrorel.mojito.bean.PreviewType
import net.lanrorel.mojito.bean.ViewParams
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.MultiContentLoader
import net.lanrorel.mojito.view.sketch.SketchImageLoadFactory
import net.lanrorel.mojito.wrap.IJKLoadFactory

object PreviewMedia {

    /**
     * 单个数据源
     */
    @JvmStatic
    fun start(
        context: Context?,
        originUrl: String?,
        targetUrl: String?,
        previewType: PreviewType,
        itemView: View,
        builder: (MojitoBuilder.() -> Unit) = {}
    ) {
        Mojito.start(context) {
            // Null URLs become empty strings, so urls always receives two values.
            urls(originUrl ?: "", targetUrl ?: "")
            setMultiContentLoader(object : MultiContentLoader {
                override fun providerLoader(position: Int): ImageViewLoadFactory {
                    // Images load through Sketch and videos through the IJK factory; the when has
                    // no else branch, so adding a new PreviewType value makes this stop compiling
                    // until it is handled.
                    return when(previewType) {
                        PreviewType.IMAGE -> SketchImageLoadFactory()
                        PreviewType.VIDEO -> IJKLoadFactory()
                    }
                }

                override fun providerEnableTargetLoad(position: Int): Boolean {
                    // Target loading is reported as enabled only for images.
                    return previewType == PreviewType.IMAGE
                }
            })

            // The view's screen position plus its measured size form the starting rectangle passed
            // to viewParams; a view that has not been laid out yet reports 0 width and height.
            val location = IntArray(2)
            val params = itemView.run {
                itemView.getLocationOnScreen(location)
                ViewParams().also {
                    it.left = location[0]
                    it.top = location[1]
                    it.width = width
                    it.height = height
                }
            }
            viewParams(arrayListOf(params))

            // Runs after the defaults above, so the caller can replace the URLs, the loader or the
            // view params.
            builder()
        }
    }

    /**
     * 多个数据源
     */
    @JvmStatic
    fun start(
        rv: RecyclerView,
        itemId:Int,
        position: Int,
        previewData: List<MojitoBean>,
        builder: (MojitoBuilder.() -> Unit) = {}
    ) {
        // Delegates to the RecyclerView extension in PreviewMediaKt.
        rv.mojito(itemId, position, previewData, builder)
    }

}

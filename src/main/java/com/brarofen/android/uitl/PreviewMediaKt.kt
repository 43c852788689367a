/*
 * Starts a Mojito preview over a list of MojitoBean items shown in this RecyclerView, choosing
 * image or video loading for each item. Both URL lists are built in the same order as previewData.
 * This lets a Mojito index i map back to previewData[i] in both loader callbacks.
 */
@file:JvmName("PreviewMediaKt")

package com.brarofen.android.uitl

import androidx.recyclerview.widget.RecyclerView
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.MojitoBuilder
import net.lanrorel.mojito.bean.MojitoBean
import net.lanrorel.mojito.bean.PreviewType
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.MultiContentLoader
import net.lanrorel.mojito.view.sketch.SketchImageLoadFactory
import net.lanrorel.mojito.wrap.IJKLoadFactory

/**
 * @description: 预览资源
 */
fun RecyclerView.mojito(
    itemId:Int,
    position: Int,
    previewData: List<MojitoBean>,
    builder: (MojitoBuilder.() -> Unit) = {}
) {
    Mojito.start(context) {
        // Null URLs become empty strings, which keeps both lists the same length as previewData.
        urls(previewData.map { it.originUrl ?: "" }, previewData.map { it.targetUrl ?: "" })
        setMultiContentLoader(object : MultiContentLoader {
            override fun providerLoader(position: Int): ImageViewLoadFactory {
                // This position is the callback's index, not the function argument, and it must
                // fall inside previewData's range or the lookup throws.
                return when(previewData[position].previewType) {
                    PreviewType.IMAGE -> SketchImageLoadFactory()
                    PreviewType.VIDEO -> IJKLoadFactory()
                }
            }

            override fun providerEnableTargetLoad(position: Int): Boolean {
                return previewData[position].previewType == PreviewType.IMAGE
            }
        })
        position(position)
        // Passes this RecyclerView together with itemId, the id the preview uses for each item's
        // view.
        views(this@mojito, itemId)

        builder()
    }
}

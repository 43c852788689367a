/*
 * Binds a single-image post (postType 2): the shared post fields come from convertCommonView, then
 * the first attachment's cover is sized and loaded into the picture view. Tapping the picture
 * opens the Mojito full-screen viewer with the cover and file urls, the tapped view as its source
 * and a percentage progress indicator. The class is open so other row types can reuse this
 * binding.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.impl.DefaultPercentProgress
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.loader.InstanceLoader

open class JavaPostSingleImageMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam) :
    JavaPostBaseMultiItem(context, javaPostMultiParam), ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_single_image
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 2
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)
        val attachmentList = item.attachments
        // A post without attachments is bound with the shared fields only.
        if (null != attachmentList && attachmentList.isNotEmpty()) {
            val attachment: Attachment = attachmentList[0]
            val ivPic = holder.getView<ImageView>(R.id.itemPostPic)
            // The view is sized from the attachment before the image is loaded into it.
            setImageViewWidthAndHeight(ivPic, attachment, false)
            GlideTools.loadImageCenterCrop(context, attachment.coverUrl, ivPic, 0, -1)
            holder.setOnClickListener(R.id.itemPostPic,
                View.OnClickListener { v: View ->
                    if (!TextUtils.isEmpty(attachment.coverUrl)) {
                        val imageList = ArrayList<Attachment>()
                        imageList.add(attachment)
                        Mojito.start(context) {
                            // Mojito takes the cover as the preview url and the file url as the
                            // full image to load.
                            urls(attachment.coverUrl, attachment.fileUrl)
                            // The tapped view is passed so the viewer can animate from and back to
                            // it.
                            views(ivPic)
                            // Each viewer session gets a new DefaultPercentProgress instance from
                            // this loader.
                            setProgressLoader(object : InstanceLoader<IProgress> {
                                override    fun providerInstance(): IProgress {
                                    return DefaultPercentProgress()
                                }
                            })
                        }
                    }
                })
        }
    }
}

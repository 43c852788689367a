/*
 * Binds the post whose postType is 13 into a score-detail layout. It loads the first attachment's
 * cover into an avatar image and fills the text fields from the post, its user and its rate info.
 * It passes the whole post to JavaCaptainScoreView. Click handlers open a description popup, close
 * the hosting screen, or open the first attachment in the Mojito viewer.
 */
package com.brarofen.post.multiItem.javapost

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.pop.PostScoreSimpleDesPop
import com.brarofen.post.view.JavaCaptainScoreView
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.impl.DefaultPercentProgress
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.loader.InstanceLoader

class JavaPostScoreDetailMultiItem(
    context: Context
) : JavaPostBaseMultiItem(context, JavaPostMultiParam()), ItemViewDelegate<JavaPostBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_item_captaion_score_detail
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 13
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // Uses the first attachment's cover URL, or an empty string when attachments is null or
        // empty.
        val imgUrl = item.attachments?.let { if (it.isNotEmpty()) it[0].coverUrl else "" } ?: ""
        val ivAvatar = holder.getView(R.id.ivAvatar) as ImageView
        GlideTools.loadImageCenterCrop(
            context,
            imgUrl,
            ivAvatar,
            1,
            -1
        )
        holder.setText(R.id.tvScoreName, item.postTitle)
        holder.setText(R.id.tvScoreDesc, item.postContent)
        // Shows the adding user's nickname followed by a fixed suffix.
        holder.setText(R.id.tvScoreAddUser, item.userInfo?.nickName + "添加")
        holder.setText(R.id.tvTableTitle, item.rateInfo?.tabTitle)
        val javaScoreView = holder.getView<JavaCaptainScoreView>(R.id.javaCaptainScoreView)
        javaScoreView.setData(item)
        holder.setOnClickListener(R.id.clickSimpleDes) {
            PostScoreSimpleDesPop(context, item).showPopupWindow()
        }
        holder.setOnClickListener(R.id.clickSimpleClose) {
            (context as Activity).finish()
        }
        // NoDoubleClickListener filters repeated taps, so a quick double tap opens only one
        // viewer.
        holder.setOnClickListener(R.id.ivAvatar, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val attachments = item.attachments
                attachments?.let {
                    // Nothing happens when there are no attachments, matching the empty URL the
                    // avatar was loaded with.
                    if (it.isNotEmpty()) {
                        val attachment = it[0]
                        Mojito.start(context) {
                            // Opens a single image, with the cover as preview and the file URL as
                            // the full source, animating from the avatar view.
                            urls(attachment.coverUrl, attachment.fileUrl)
                            views(ivAvatar)
                            setProgressLoader(object : InstanceLoader<IProgress> {
                                override fun providerInstance(): IProgress {
                                    return DefaultPercentProgress()
                                }
                            })
                        }
                    }

                }
            }
        })
    }
}

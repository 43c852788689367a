/*
 * Renders a post whose postType is 3 as a nested RecyclerView of up to nine square thumbnails. The
 * cell size is computed once in the constructor from the screen width and reused by every cell.
 * convert first binds the shared post views through the base class, then builds a fresh adapter
 * over the truncated list, picks a grid or a horizontal row, and wires clicks. A tap opens the
 * Mojito viewer over every attachment, not only the nine shown, starting at the tapped index.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.impl.DefaultPercentProgress
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.loader.InstanceLoader

class JavaPostMoreImagesMultiItem(
    context: Context,
    javaPostMultiParam: JavaPostMultiParam,
) :
    JavaPostBaseMultiItem(context, javaPostMultiParam), ItemViewDelegate<JavaPostBean> {

    /**
     * Side length in pixels of each thumbnail cell, shared by every cell this delegate binds.
     */
    private var itemMediaWidthUpFour = 0

    init {
        // Three cells share the screen width minus 56dp, e.g. 1080px wide at density 3: (1080 -
        // 168) / 3 = 304px.
        itemMediaWidthUpFour = if (javaPostMultiParam.fromJavaPostDetail) {
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(56f)) / 3
        } else {
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(56f)) / 3
        }
        // Integer division yields 0 only when less than 3px remain, so a fixed 108dp is used
        // instead.
        if (itemMediaWidthUpFour == 0) {
            itemMediaWidthUpFour = DimensionUtil.dp2px(108f)
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_more_image
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        // The adapter routes a post to this delegate only when postType equals 3.
        return item.postType == 3
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)

        val attachments = item.attachments
        // When attachments is null, convertCommonView has still run but no picture list is set up.
        attachments?.let { attachments ->
            val itemMorePic = holder.getView<RecyclerView>(R.id.itemMorePic)
            // at most nine pictures are shown
            val list = mutableListOf<Attachment>()
            // Keeps indexes 0 to 8 in their original order, so cell positions match the first nine
            // attachment indexes.
            attachments.forEachIndexed { index, attachment ->
                if (index < 9) {
                    list.add(attachment)
                }
            }
            // A new adapter is built on every bind, capturing this post's truncated list.
            val adapter = object :
                CommonAdapter<Attachment>(
                    context,
                    R.layout.item_java_post_more_image_itempic,
                    list
                ) {
                override fun convert(holder: ViewHolder, item: Attachment, position: Int) {
                    val itemPic = holder.getView<View>(R.id.itemCardPostMorePic) as CardView
                    val layoutParams = itemPic.layoutParams as FrameLayout.LayoutParams
                    // margins depend on the column in the three-column grid
                    when (position % 3) {
                        0 -> {
                            layoutParams.leftMargin = 0
                            layoutParams.rightMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4).toInt()
                        }
                        1 -> {
                            layoutParams.leftMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_2).toInt()
                            layoutParams.rightMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_2).toInt()
                        }
                        2 -> {
                            layoutParams.leftMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4).toInt()
                            layoutParams.rightMargin = 0
                        }
                    }
                    // Width and height are set equal, so every cell is square whatever layout
                    // manager is used.
                    layoutParams.width = itemMediaWidthUpFour
                    layoutParams.height = itemMediaWidthUpFour
                    itemPic.layoutParams = layoutParams
                    GlideTools.loadImageCenterCrop(
                        mContext, item.coverUrl, holder.getView(
                            R.id.itemPostMorePic
                        ), 0, com.brarofen.android.R.color.base_f2f0f2
                    )
                }
            }
            // Three or more pictures use a three-column grid. One or two are laid out in a single
            // horizontal row.
            if (list.size > 2) {
                itemMorePic.layoutManager = GridLayoutManager(context, 3)
            } else {
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                itemMorePic.layoutManager = manager
            }
            itemMorePic.itemAnimator = DefaultItemAnimator()
            // Turning off nested scrolling keeps the inner list from taking scroll gestures from
            // the outer feed.
            itemMorePic.isNestedScrollingEnabled = false
            itemMorePic.adapter = adapter
            adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    // Guards against a position outside the attachment list before it is used as
                    // the viewer's start index.
                    if (position >= attachments.size) {
                        return
                    }
                    val coverUrls = ArrayList<String>()
                    val fileUrls = ArrayList<String>()
                    // Collects URLs from the full attachment list, so the viewer can page past the
                    // ninth picture even though only nine cells exist.
                    attachments.forEach {
                        coverUrls.add(it.coverUrl)
                        fileUrls.add(it.fileUrl)
                    }
                    Mojito.start(context) {
                        urls(coverUrls, fileUrls)
                        setActivityCoverLoader(TwActivityVideoCoverLoader())
                        // Passes the inner RecyclerView and each cell's image view id, so the
                        // viewer can find the source view for each shown position.
                        views(
                            itemMorePic, R.id.itemPostMorePic
                        )
                        position(position)
                        setProgressLoader(object : InstanceLoader<IProgress> {
                            override fun providerInstance(): IProgress {
                                return DefaultPercentProgress()
                            }
                        })
                    }
                }

                // Returning false leaves long presses unconsumed.
                override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                    return false
                }
            })
        }
    }
}

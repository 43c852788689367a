/*
 * Binds system-message rows in a multi-type list, choosing each row's layout from the item's type
 * and filling time, avatar, subtitle, title, body, image and link label from one MsgContent. The
 * time and subtitle steps run for every row before a when on itemViewType fills the type-specific
 * views. Rows are recycled, so each branch sets every visibility and margin it depends on in both
 * its cases rather than relying on XML defaults. The shared dp16 and dp38 values and the two
 * private extensions keep margin and link-label logic in one place.
 */
package com.brarofen.nim.ui.sysmsg

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.MsgContent
import com.brarofen.nim.uikit.common.util.sys.TimeUtil

/**
 * Passing null starts the adapter with no data; rows are supplied later through the base adapter's
 * data methods.
 */
class SystemMsgContentAdapter : BaseMultiItemQuickAdapter<MsgContent, BaseViewHolder>(null) {

    /**
     * Each type value maps to a layout, and several types reuse one layout, so a branch below may
     * change visibility inside a shared layout.
     */
    init {
        addItemType(SystemMsgType.MSG_TEXT.value, R.layout.nim_item_system_msg_txt)
        addItemType(SystemMsgType.MSG_TEXT_TITLE.value, R.layout.nim_item_system_msg_txt_title)
        addItemType(SystemMsgType.MSG_TEXT_LINK.value, R.layout.nim_item_system_msg_txt_link)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_LINK.value, R.layout.nim_item_system_msg_txt_title)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_IMAGE.value, R.layout.nim_item_system_msg_txt_title_imag)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_IMAGE_POP.value, R.layout.nim_item_system_msg_txt_title_imag)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_IMAGE_LINK.value, R.layout.nim_item_system_msg_txt_title_imag)
    }

    override fun convert(holder: BaseViewHolder, item: MsgContent) {

        // If parsing or formatting throws, the stack trace is printed and tvMsgTime is not set for
        // this item; the avatar and content steps below still run.
        try {
            val gigaTime = item.created_at
            // created_at must match this pattern exactly, with a four-digit year and 24-hour time,
            // for the parse to yield a Date.
            val date = TimeUtils.string2Date(gigaTime, "yyyy-MM-dd HH:mm:ss")
            holder.setText(R.id.tvMsgTime, TimeUtil.getTimeShowString2(date.time))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val icon = holder.getView<ImageView>(R.id.ivAvatar)
        icon.loadCropCircleImg(item.icon)
        //设立副标题
        val subtitle = holder.getView<TextView>(R.id.tvSubTitle)
        // When a subtitle is shown, the avatar moves down to 38dp to sit below it; otherwise it
        // returns to 16dp. Both branches set the margin because a recycled view may still carry
        // the other value.
        if (item.t_subtype_text.isNullOrEmpty().not()) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = item.t_subtype_text
            // The avatar's parent must be a RelativeLayout, or this cast throws
            // ClassCastException.
            val layoutParams = icon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = dp38
            icon.layoutParams = layoutParams
        } else {
            val layoutParams = icon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = dp16
            icon.layoutParams = layoutParams
            subtitle.visibility = View.GONE
        }

        // itemViewType is the type value that was used to pick the layout in init, so each branch
        // only looks up views that its layout is expected to contain.
        when (holder.itemViewType) {
            SystemMsgType.MSG_TEXT.value -> {
                holder.setText(R.id.tvMsgContent, item.content)
            }
            SystemMsgType.MSG_TEXT_TITLE.value -> {
                holder.setText(R.id.tvMsgContent, item.content)
                holder.setText(R.id.tvMsgTitle, item.title)

                holder.getView<TextView>(R.id.tvMsgTitle).run {
                    text = item.title
                    setMarginTo(0f)
                }
            }
            SystemMsgType.MSG_TEXT_LINK.value -> {
                val tvMsgContent = holder.getView<TextView>(R.id.tvMsgContent)
                // Null fields become empty strings so the span builder always receives text.
                val content = item.content ?: ""
                val linkText = item.link_text ?: ""
                var contentSpan = SpanUtils.with(tvMsgContent)
                    .append(content)
                // The link suffix is added only when link_text has text. For example, content "Hi"
                // with link_text "Go" renders as "Hi Go >>", with the suffix in the link color.
                if (item.link_text.isNullOrEmpty().not()) {
                    contentSpan
                        .append(" $linkText >>")
                        .setForegroundColor(ResUtil.getColor(R.color.nim_bg_4e86f7))
                }
                // create() builds the span and applies it to tvMsgContent; without this call, none
                // of the appended text is shown.
                contentSpan.create()
            }
            SystemMsgType.MSG_TEXT_TITLE_LINK.value -> {
                val tvClickLink = holder.getView<TextView>(R.id.tvClickLink)
                val tvMsgContent = holder.getView<TextView>(R.id.tvMsgContent)
                val tvMsgTitle = holder.getView<TextView>(R.id.tvMsgTitle)
                tvClickLink.clickTipText(item.link_text)
                tvMsgTitle.text = item.title
                tvMsgContent.text = item.content
                val layoutParams =
                    tvMsgTitle.layoutParams as RelativeLayout.LayoutParams
                // The title gets a fixed 10dp top margin in this type.
                layoutParams.topMargin = DimensionUtil.dp2px(10f)
                tvMsgTitle.layoutParams = layoutParams
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.VISIBLE
            }

            SystemMsgType.MSG_TEXT_TITLE_IMAGE.value -> {
                val tvClickLink = holder.getView<TextView>(R.id.tvClickLink)
                val tvMsgContent = holder.getView<TextView>(R.id.tvMsgContent)
                val tvMsgTitle = holder.getView<TextView>(R.id.tvMsgTitle)
                tvClickLink.clickTipText(item.link_text)
                val title = item.title
                // A present title gets a 2dp gap above the content, while a missing title hides
                // tvMsgTitle and gives the content 8dp. The next two types repeat this rule.
                if (title.isNullOrEmpty().not()) {
                    tvMsgTitle.visibility = View.VISIBLE
                    tvMsgContent.setMarginTo(2f)
                    tvMsgTitle.text = item.title
                } else {
                    tvMsgTitle.visibility = View.GONE
                    tvMsgContent.setMarginTo(8f)
                }
                tvMsgContent.text = item.content
                holder.getView<ImageView>(R.id.ivImage).loadRectImg(item.pic)

                // This type shares its layout with the POP and LINK types, and the types differ
                // mainly in the visibility of llLink, which is hidden here and shown in both of
                // those.
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.GONE
            }

            SystemMsgType.MSG_TEXT_TITLE_IMAGE_POP.value -> {
                val tvClickLink = holder.getView<TextView>(R.id.tvClickLink)
                val tvMsgContent = holder.getView<TextView>(R.id.tvMsgContent)
                val tvMsgTitle = holder.getView<TextView>(R.id.tvMsgTitle)
                tvClickLink.clickTipText(item.link_text)
                val title = item.title
                if (title.isNullOrEmpty().not()) {
                    tvMsgTitle.visibility = View.VISIBLE
                    tvMsgContent.setMarginTo(2f)
                    tvMsgTitle.text = item.title
                } else {
                    tvMsgTitle.visibility = View.GONE
                    tvMsgContent.setMarginTo(8f)
                }
                tvMsgContent.text = item.content
                holder.getView<ImageView>(R.id.ivImage).loadRectImg(item.pic)
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.VISIBLE
            }

            SystemMsgType.MSG_TEXT_TITLE_IMAGE_LINK.value -> {
                val tvClickLink = holder.getView<TextView>(R.id.tvClickLink)
                tvClickLink.clickTipText(item.link_text)
                val tvMsgTitle = holder.getView<TextView>(R.id.tvMsgTitle)
                val tvMsgContent = holder.getView<TextView>(R.id.tvMsgContent)
                val title = item.title
                if (title.isNullOrEmpty().not()) {
                    tvMsgContent.setMarginTo(2f)
                    tvMsgTitle.visibility = View.VISIBLE
                    tvMsgTitle.text = item.title
                } else {
                    tvMsgTitle.visibility = View.GONE
                    tvMsgContent.setMarginTo(8f)
                }
                tvMsgContent.text = item.content
                holder.getView<ImageView>(R.id.ivImage).loadRectImg(item.pic)
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.VISIBLE
            }

        }
    }

    /**
     * Both pixel values are computed once, when the companion is first used, so they reflect the
     * display density at that time.
     */
    companion object {
        val dp16 = DimensionUtil.dp2px(16f)
        val dp38 = DimensionUtil.dp2px(38f)
    }

    /**
     * The top argument is in dp and is converted to px. The call does nothing if the view has no
     * layout params yet, and it throws if those params are not RelativeLayout params.
     */
    private fun View.setMarginTo(top: Float) {
        if (layoutParams == null) return
        val layoutParams =
            layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = DimensionUtil.dp2px(top)
        this.layoutParams = layoutParams
    }

    private fun TextView.clickTipText(text: String?) {
        // A null or empty label falls back to this fixed text, so the link row never shows blank.
        this.text = if (text.isNullOrEmpty()) "查看详情" else text
    }
}

/*
 * Binds PanelItem rows of two view types: type 0 is a game panel card and type 1 is a section
 * title. The child click ids set in init send taps on the card root and the tip icon to the
 * fragment's child click listener. Pixel sizes are worked out once in init and reused on every
 * bind to set per-position margins and heights.
 */
package com.brarofen.yuewan.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.PanelItem

internal class HotPanelAdapter : BaseMultiItemQuickAdapter<PanelItem, BaseViewHolder>(null) {
    /**
     * Pixel values of 43dp, 38dp and 8dp, used for title heights and the first card's top margin.
     */
    private val dp43: Int
    private val dp38: Int
    private val dp8: Int

    init {
        addItemType(0, R.layout.item_game_wolf_hot_pannel)
        addItemType(1, R.layout.item_game_wolf_hot_pannel_title)
        // Without these ids, setOnItemChildClickListener in GameHotPanelListFragment would get no
        // taps on panelItemRoot or ivTip.
        addChildClickViewIds(R.id.panelItemRoot, R.id.ivTip)
        dp38 =
            DimensionUtil.dp2px(38f)
        dp43 = DimensionUtil.dp2px(43f)
        dp8 = DimensionUtil.dp2px(8f)
    }

    override fun convert(holder: BaseViewHolder, item: PanelItem) {
        when (holder.itemViewType) {
            0 -> {
                val ivRoomPic = holder.getView<ImageView>(R.id.ivRoomPic)
                val rootView = holder.getView<View>(R.id.panelItemRoot)
                // One rounded drawable fills all three image fallback slots.
                GlideTools.loadImageCenterCrop(
                    ivRoomPic.context,
                    item.bgUrl, ivRoomPic, 0, com.brarofen.common.R.drawable.bg_f1eee6_round4,
                    com.brarofen.common.R.drawable.bg_f1eee6_round4, com.brarofen.common.R.drawable.bg_f1eee6_round4
                )
                // The new icon shows only when item.type is 1.
                holder.setVisible(R.id.ivRoomNewIcon, item.type == 1)
                if (!TextUtils.isEmpty(item.preViewDesc)) {
                    holder.setText(R.id.tvPreHot, item.preViewDesc)
                    holder.setVisible(R.id.tvPreHot, true)
                } else {
                    holder.setVisible(R.id.tvPreHot, false)
                }
                // The tip icon is shown only when there is a guide URL to open.
                holder.getView<View>(R.id.ivTip).visibility = if (TextUtils.isEmpty(item.guideUrl)) View.GONE else View.VISIBLE
                val adapterPosition = holder.absoluteAdapterPosition
                val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
                // Only the first row gets an 8dp top margin. Other rows are set back to 0 because
                // recycled views keep the old margin.
                layoutParams.topMargin = if (adapterPosition == 0) dp8 else 0
                rootView.layoutParams = layoutParams
            }
            1 -> {
                val adapterPosition = holder.absoluteAdapterPosition
                val rootView = holder.getView<View>(R.id.itemRoot)
                val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
                // A title at position 0 is 38dp tall, and a title at any other position, such as
                // 5, is 43dp.
                layoutParams.height = if (adapterPosition == 0) dp38 else dp43
                rootView.layoutParams = layoutParams
                holder.setText(R.id.tvName, item.itemTitle)
            }
        }
    }
}

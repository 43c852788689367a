/*
 * Binds each hot-room entry to one row with a title, an online-count label, a nested avatar strip,
 * a rounded cover and a colored tag. The adapter starts with no data, and items are supplied
 * through the base adapter. Every bind gives the row's inner recycler view a fresh avatar adapter,
 * which replaces anything a recycled row showed before.
 */
package com.brarofen.commonlist.fragment.music

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.commonlist.R
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntity

class HotRoomItemAdapter : BaseQuickAdapter<HotRoomItemEntity, BaseViewHolder>(
    R.layout.cl_music_item_home_hot_room,
    null
) {

    override fun convert(holder: BaseViewHolder, item: HotRoomItemEntity) {
        // 设置房间名
        holder.setText(R.id.tvSongRoomName, item.title)
        // 设置房间人数
        holder.setText(R.id.tvOnlineNumber, "${item.number}人在线")
        // 设置头像
        val rvAvatars = holder.getView<RecyclerView>(R.id.rvAvatars)
        // At most four avatars are shown. A shorter list gives fewer, and an empty list leaves the
        // strip blank.
        rvAvatars.adapter = HotRoomItemInnerAvatarsAdapter(item.user_avatars.take(4))
        // 设置封面
        holder.getView<ImageView>(R.id.ivSongRoom)
            .loadCropRoundWithPlaceholderRes(
                item.icon,
                R.drawable.cl_music_sp_placeholder_item_hot_room,
                DimensionUtil.dp2px(5f)
            )
        // 设置标签
        holder.getView<RoundTextView>(R.id.tvItemTagName).run {
            // The text and the border parse the same nav_color with the same default, so changing
            // one call without the other makes them differ.
            setTextColor(ColorUtils.parseColor(item.nav_color, "#DFBC74"))
            delegate.setStrokeColor(ColorUtils.parseColor(item.nav_color, "#DFBC74"))
            text = item.nav
        }
    }
}

/*
 * Binds a flat list of WolfTogetherPlayUser records to one row layout, showing avatar, name,
 * rating, play count, sex icon, game name and follow state. It does no click handling itself; the
 * ids registered in init only mark which child views forward clicks to a listener the host
 * attaches.
 */
package com.brarofen.nim.ui.friend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.WolfTogetherPlayUser

class WolfTogetherPlayAdapter : BaseQuickAdapter<WolfTogetherPlayUser, BaseViewHolder>(R.layout.item_wolfapp_together_play) {
    override fun convert(holder: BaseViewHolder, item: WolfTogetherPlayUser) {
        var avatarUrl = item.headImg
        GlideTools.loadImageCenterCrop(
            context,
            avatarUrl,
            holder.getView(R.id.iv_friend_header),
            1,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer
        )
        holder.setText(R.id.tv_friend_name, item.nickName)
        holder.setText(R.id.tv_rating_name,item.ratingName)
        // The count is always printed, even at zero, which gives "一起玩过0局".
        holder.setText(R.id.tvTogetherPlayDes, "一起玩过" + item.togetherCount + "局")
        holder.setImageResource(
            R.id.iv_friend_sex,
            if (item.sex == 1) R.drawable.nim_ic_wolf_sex_boy else R.drawable.nim_ic_wolf_sex_girl
        )
        holder.setText(R.id.tv_table_type_des, item.gameName)
        // The room button shows only for a positive roomId, and ivGamePlaying follows inGame on
        // its own.
        holder.setVisible(R.id.flFollowRoom, item.roomId > 0)
        holder.setVisible(R.id.ivGamePlaying, item.inGame)
        // The label reflects follow at bind time, so a change to follow appears only after the row
        // is rebound.
        holder.setText(R.id.tvToPlayAttention, if (item.follow) "已关注" else "关注")
    }

    init {
        addChildClickViewIds(
            R.id.cd_friend_header,
            R.id.itemRoot,
            R.id.tvToPlayAttention,
            R.id.flFollowRoom,
            R.id.tv_table_type_des,
            R.id.ivChatIcon
        )
    }
}

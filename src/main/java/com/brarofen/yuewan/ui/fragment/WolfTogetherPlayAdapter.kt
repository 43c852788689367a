/*
 * Binds each WolfTogetherPlayUser to one row of item_wolf_together_play: it fills the avatar,
 * names, rating, shared-game count, sex icon and game name, and toggles the room marker, in-game
 * marker and follow label from the item's fields. Clicks on six child views are registered once,
 * so the host can tell them apart by view id.
 */
package com.brarofen.yuewan.ui.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTogetherPlayUser

class WolfTogetherPlayAdapter() : BaseQuickAdapter<WolfTogetherPlayUser,BaseViewHolder>(R.layout.item_wolf_together_play) {
    init {
        addChildClickViewIds(R.id.cd_friend_header,R.id.itemRoot,R.id.tvToPlayAttention,R.id.flFollowRoom,R.id.tv_table_type_des,R.id.ivChatIcon)
    }
    override fun convert(holder: BaseViewHolder, item: WolfTogetherPlayUser) {
        GlideTools.loadImageCenterCrop(context, item.headImg, holder.getView<ImageView>(R.id.iv_friend_header),1,com.brarofen.android.R.color.base_transparent,com.brarofen.android.R.drawable.con_ic_wheat_placeholer,com.brarofen.android.R.drawable.con_ic_wheat_placeholer)
        holder.setText(R.id.tv_friend_name, item.nickName)
        holder.setText(R.id.tv_rating_name, item.ratingName)
        holder.setText(R.id.tvTogetherPlayDes, "一起玩过" +  item.togetherCount + "局")
        // Any sex value other than 1 gets the girl icon.
        holder.setImageResource(R.id.iv_friend_sex,if(item.sex==1) R.drawable.ic_wolf_toplay_sex_boy else R.drawable.ic_wolf_toplay_sex_girl)
        holder.setText(R.id.tv_table_type_des, item.gameName)
        // The room entry shows only for a positive roomId, so zero or a negative value hides it.
        holder.setVisible(R.id.flFollowRoom,item.roomId >0)
        holder.setVisible(R.id.ivGamePlaying,item.inGame)
        holder.setText(R.id.tvToPlayAttention,if(item.follow)"已关注" else "关注")
    }
}

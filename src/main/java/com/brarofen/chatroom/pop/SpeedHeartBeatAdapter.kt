/*
 * Binds each Rank to a pop_item_speed_heart_list row, showing its order number, the user on the
 * left, the teammate on the right and the score as heart distance text.
 */
package com.brarofen.chatroom.pop

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.Rank

class SpeedHeartBeatAdapter : BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.pop_item_speed_heart_list) {
    override fun convert(holder: BaseViewHolder, item: Rank) {
        // order is turned into a string because setText with an Int would be read as a string
        // resource id.
        holder.setText(R.id.tvNumber, item.order.toString())
        holder.setText(R.id.tvUserNameLeft, item.user_info.nickname)
        holder.setText(R.id.tvUserNameRight, item.teammate_info.nickname)
        holder.getView<ImageView>(R.id.ivAvatarLeft).loadAvatar(item.user_info.avatar)
        holder.getView<ImageView>(R.id.ivAvatarRight).loadAvatar(item.teammate_info.avatar)
        // distanceHeartBeatText takes an Int, so score is converted with toInt first.
        holder.getView<TextView>(R.id.tvHeartDistance).distanceHeartBeatText(item.score.toInt())
    }
}

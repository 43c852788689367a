/*
 * Binds speed-pairing contestant rows in a BaseQuickAdapter. Each SpeedContestantsItem shows the
 * user and the teammate as circular avatars with a thin coloured border, plus their nicknames, and
 * rows are striped by position.
 */
package com.brarofen.chatroom.pop

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.SpeedContestantsItem

class SpeedGameContestantsAdapter : BaseQuickAdapter<SpeedContestantsItem, BaseViewHolder>(
    R.layout.room_item_speed_game_contestants
) {

    override fun convert(holder: BaseViewHolder, item: SpeedContestantsItem) {
        // Even positions get the striped background, and odd positions clear it with 0. The clear
        // is needed because a recycled holder keeps the previous row's background. So positions 0
        // and 2 are striped and 1 is plain.
        if (holder.bindingAdapterPosition % 2 == 0) {
            holder.setBackgroundResource(R.id.itemRoot, R.drawable.room_bg_item_speed_game_contestants)
        } else {
            holder.setBackgroundResource(R.id.itemRoot, 0)
        }
        holder.getView<ImageView>(R.id.ivAvatarLeft).apply {
            // The border is 0.5 dp turned into pixels in room_C842FF, and the right avatar uses
            // the same settings.
            loadCropCircleImgWithBoard(
                item.user_info.avatar,
                DimensionUtil.dp2px(0.5f),
                ResUtil.getColor(R.color.room_C842FF)
            )
        }
        holder.getView<ImageView>(R.id.ivAvatarRight).apply {
            loadCropCircleImgWithBoard(
                item.teammate_info.avatar,
                DimensionUtil.dp2px(0.5f),
                ResUtil.getColor(R.color.room_C842FF)
            )
        }
        // Nicknames are set on every bind, so a recycled row never keeps an earlier pair's names.
        val tvUserNameLeft = holder.getView<TextView>(R.id.tvUserNameLeft)
        val tvUserNameRight = holder.getView<TextView>(R.id.tvUserNameRight)
        tvUserNameLeft.text = item.user_info.nickname
        tvUserNameRight.text = item.teammate_info.nickname
    }


}

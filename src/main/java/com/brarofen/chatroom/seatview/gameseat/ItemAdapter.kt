/*
 * Binds each TurWarUser to a row of item_tugwar_avatar. It loads item.avatar into ivTugWarAvatar
 * with a bordered circular crop, using a red or blue placeholder chosen by item.team.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.chatroom.R

class ItemAdapter : BaseQuickAdapter<TurWarUser, BaseViewHolder>(R.layout.item_tugwar_avatar) {
    /**
     * Border width for every avatar load, worked out once per adapter as 1dp converted to pixels.
     */
    private val boardWidth = DimensionUtil.dp2px(1f).toFloat()

    override fun convert(holder: BaseViewHolder, item: TurWarUser) {
        when (item.team) {
            TugWarTeam.RED -> holder.getView<ImageView>(R.id.ivTugWarAvatar).loadCropCircleImgWithBoard(item.avatar, boardWidth, -1, R.drawable.room_ic_tug_war_avatar_placeholder_red)
            TugWarTeam.BLUE -> holder.getView<ImageView>(R.id.ivTugWarAvatar).loadCropCircleImgWithBoard(item.avatar, boardWidth, -1, R.drawable.room_ic_tug_war_avatar_placeholder_blue)
        }
    }
}

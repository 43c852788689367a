/*
 * Binds each RedPacketDetailItem to the detail row: circular avatar, nickname, amount with a 钻
 * suffix, creation time and a luck label.
 */
package com.brarofen.nim.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.RedPacketDetailItem

class RedPacketDetailItemAdapter :  BaseQuickAdapter<RedPacketDetailItem, BaseViewHolder>(R.layout.nim_item_red_packet_detail) {

    override fun convert(holder: BaseViewHolder, item: RedPacketDetailItem) {
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.loadCropCircleImg(item.avatar, 0)
        holder.setText(R.id.tvName, item.nickname)
        holder.setText(R.id.tvRedPacketValue, "${item.money}钻")
        holder.setText(R.id.tvTime, item.crate_time)
        // The luck label shows only when best equals 1; any other value hides it with GONE.
        holder.setGone(R.id.tvLuck, item.best != 1)

    }


}

package com.brarofen.chatroom.pop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.chatroom.R

/**
 * The rows of BaseHostDriveTimeInfoPop: one driving-time line a row, shown as given.
 */
class DriveTimeInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_rv_drive_time_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_drive_time, item)
    }
}

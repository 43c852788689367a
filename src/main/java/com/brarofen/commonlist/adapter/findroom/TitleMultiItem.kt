/*
 * Draws section header rows, itemViewType -1, by putting the item's roomTitle in the title view.
 * It has no click handling.
 */
package com.brarofen.commonlist.adapter.findroom

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.WolfRoomItemBean

class TitleMultiItem(
    override val itemViewType: Int = -1,
    override val layoutId: Int = R.layout.cl_item_follow_room_title
) : BaseItemProvider<WolfRoomItemBean.DataBean>() {
    override fun convert(helper: BaseViewHolder, item: WolfRoomItemBean.DataBean) {
        helper.setText(R.id.tvRoomTitle, item.roomTitle)
    }
}

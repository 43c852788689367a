/*
 * Binds section header rows in the same list: with the default view type -1, the row shows only
 * the item's roomTitle in its title view.
 */
package com.brarofen.yuewan.adapter.findroom

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

class TitleMultiItem(
    override val itemViewType: Int = -1,
    override val layoutId: Int = R.layout.item_follow_room_title
) : BaseItemProvider<WolfTablesListBean.DataBean>() {

    override fun convert(helper: BaseViewHolder, item: WolfTablesListBean.DataBean) {
        helper.setText(R.id.tvRoomTitle, item.roomTitle)
    }

}

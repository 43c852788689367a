/*
 * Binds section-title entries, those with itemType -1, by writing roomTitle into the title view.
 */
package com.brarofen.yuewan.multiitem.followroom

import android.content.Context
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

/**
 * 桌子标题
 */
class RoomTitleMultiItem(val context: Context) : ItemViewDelegate<WolfTablesListBean.DataBean> {
    override fun getItemViewLayoutId(): Int = R.layout.item_follow_room_title

    override fun convert(holder: ViewHolder?, t: WolfTablesListBean.DataBean?, position: Int) {
        // A null holder or entry skips binding.
        if (holder == null || t == null) {
            return
        }
        holder.setText(R.id.tvRoomTitle, t.roomTitle)
    }

    override fun isForViewType(t: WolfTablesListBean.DataBean?, position: Int): Boolean {
        // Claims only -1 entries, apart from the 0 and 3 entries the other delegates take.
        return t != null && t.itemType == -1
    }
}

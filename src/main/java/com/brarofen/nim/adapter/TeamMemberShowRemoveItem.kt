/*
 * Draws the remove-member button for items with itemType 2. It uses the same layout as the add
 * button and differs only in the icon set into ivAvatar; it reads no other field of the item.
 */
package com.brarofen.nim.adapter

import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.TeamMemberItem

class TeamMemberShowRemoveItem() : ItemViewDelegate<TeamMemberItem> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.nim_item_member_show_add_or_remove
    }

    override fun isForViewType(item: TeamMemberItem?, position: Int): Boolean {
        return item != null && item.itemType == 2
    }


    override fun convert(holder: ViewHolder, dataBean: TeamMemberItem?, position: Int) {
        if (dataBean == null) {
            return
        }
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.setImageResource(R.drawable.nim_ic_team_remove_member)
    }
}

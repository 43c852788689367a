/*
 * Draws an ordinary team member cell for items with itemType 0. It loads the avatar cropped to a
 * circle and shows the nickname. Types 1 and 2 are the add and remove buttons, drawn by the
 * sibling delegates.
 */
package com.brarofen.nim.adapter

import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.TeamMemberItem

class TeamMemberShowItem() : ItemViewDelegate<TeamMemberItem> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.nim_item_member_contract
    }

    override fun isForViewType(item: TeamMemberItem?, position: Int): Boolean {
        return item != null && item.itemType == 0
    }


    override fun convert(holder: ViewHolder, dataBean: TeamMemberItem?, position: Int) {
        if (dataBean == null) {
            return
        }
        holder.getView<ImageView>(R.id.ivAvatar).loadCropCircleImg(dataBean.avatar)
        holder.setText(R.id.tvFriendName,dataBean.nickname)

    }
}

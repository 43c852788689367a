/*
 * Shows team members with three view types: type 0 draws a member's name and avatar, while types 1
 * and 2 share one icon layout and differ only in the add or remove drawable. setNewData appends
 * these action tiles to the caller's list before handing it to the adapter, so the tiles come
 * after the members.
 */
package com.brarofen.nim.ui.team

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.TeamMemberItem

class SettingsTeamMembersAdapter :
    BaseMultiItemQuickAdapter<TeamMemberItem, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.nim_item_settings_team_members)
        addItemType(1, R.layout.nim_item_icon)
        addItemType(2, R.layout.nim_item_icon)
    }

    /**
     * 设置数据，区分是否群主，是否只展示移除，是否展示增加
     *
     * @param data [MutableList]<[TeamMemberItem]>
     * @param isTeamLeader Boolean
     * @param onlyRemove Boolean
     */
    fun setNewData(
        data: MutableList<TeamMemberItem>?,
        isTeamLeader: Boolean,
        onlyRemove: Boolean
    ) {
        // Only a team leader gets tiles. With onlyRemove false the list gains add then remove;
        // with onlyRemove true it gains only remove; a non-leader's list is passed through
        // unchanged. The given list is changed in place, and a null list gets nothing added.
        if (isTeamLeader) {
            if (!onlyRemove) {
                data?.add(TeamMemberItem(null, null, null, 0, 0, 1, false, ""))
            }
            data?.add(TeamMemberItem(null, null, null, 0, 0, 2, false, ""))
        }
        setNewInstance(data)
    }

    override fun convert(holder: BaseViewHolder, item: TeamMemberItem) {
        when(item.itemType){
            0 -> {
                holder.setText(R.id.tvName, item.nickname)
                holder.getView<ImageView>(com.brarofen.nim.R.id.ivAvatar).loadCropCircleImg(item.avatar)
            }
            1 -> {
                holder.getView<ImageView>(com.brarofen.nim.R.id.ivAvatar)
                    .setImageResource(R.drawable.nim_ic_team_add_member)
            }
            2 -> {
                holder.getView<ImageView>(com.brarofen.nim.R.id.ivAvatar)
                    .setImageResource(R.drawable.nim_ic_team_remove_member)
            }
        }
    }
}

/*
 * Binds team members into rows showing avatar, nickname and a checkbox that mirrors each item's
 * isSelected flag. A refresh that carries a payload updates only the checkbox.
 */
package com.brarofen.nim.ui.team

import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.TeamMemberItem

class RemoveTeamMembersAdapter :
    BaseQuickAdapter<TeamMemberItem, BaseViewHolder>(R.layout.nim_item_contract_selector) {
    override fun convert(holder: BaseViewHolder, item: TeamMemberItem) {
        holder.getView<ImageView>(com.brarofen.nim.R.id.ivAvatar).loadCropCircleImg(item.avatar)
        holder.setText(com.brarofen.nim.R.id.tvFriendName, item.nickname)
        holder.getView<CheckBox>(R.id.cbSelect).isChecked = item.isSelected
    }

    /**
     * Any non-empty payload list, whatever it holds, skips rebinding the avatar and name and only
     * resyncs the checkbox. An empty list falls back to the full bind.
     */
    override fun convert(holder: BaseViewHolder, item: TeamMemberItem, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            holder.getView<CheckBox>(R.id.cbSelect).isChecked = item.isSelected
        }
    }
}

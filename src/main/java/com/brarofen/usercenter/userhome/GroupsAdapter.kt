/*
 * Binds group entries into one row layout with three mutually exclusive sections picked by type.
 * Type 1 shows only the title text, type 2 shows only the no-group text, and any other type shows
 * the group card with cover, name and member count. Only the card branch reads the group fields.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GroupInfoEntity

/**
 * Desc: 团队首页适配器
 */
class GroupsAdapter : BaseQuickAdapter<GroupInfoEntity, BaseViewHolder>(R.layout.uc_item_user_group) {

    override fun convert(holder: BaseViewHolder, item: GroupInfoEntity) {
        val bgImage = holder.getView<ViewGroup>(R.id.cl_group_info)
        val mMyGroupText = holder.getView<TextView>(R.id.tv_group_title)
        val mNoGroupText = holder.getView<TextView>(R.id.tv_no_group)
        // Every branch sets all three visibilities because holders are recycled; a skipped one
        // would keep the previous row's state.
        if (item.type == 1) {
            bgImage.visibility = View.GONE
            mMyGroupText.visibility = View.VISIBLE
            mNoGroupText.visibility = View.GONE
        } else if (item.type == 2) {
            bgImage.visibility = View.GONE
            mMyGroupText.visibility = View.GONE
            mNoGroupText.visibility = View.VISIBLE
        } else {
            bgImage.visibility = View.VISIBLE
            mMyGroupText.visibility = View.GONE
            mNoGroupText.visibility = View.GONE
            GlideTools.loadImageCenterCrop(holder.getView<ImageView>(R.id.iv_group_icon).context, item.groupCover, holder.getView<ImageView>(R.id.iv_group_icon), 0, -1)
            holder.setText(R.id.tv_group_name, item.groupName)
            // The count is followed by fansName, or by 成员 when fansName is empty; e.g. members 12
            // with no fansName gives 12成员.
            holder.setText(R.id.tv_group_num, item.members.toString() + (if (TextUtils.isEmpty(item.fansName)) "成员" else item.fansName))
        }
    }
}

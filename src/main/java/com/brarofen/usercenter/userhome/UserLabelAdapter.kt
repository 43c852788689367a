/*
 * Binds each UserLabel to a text row showing label_name, colored by itemType: one color for 2 and
 * another for 1.
 */
package com.brarofen.usercenter.userhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.UserLabel

class UserLabelAdapter : BaseQuickAdapter<UserLabel, BaseViewHolder>(R.layout.uc_item_user_label) {
    override fun convert(holder: BaseViewHolder, item: UserLabel) {
        // Other itemType values set no color, so the row keeps whatever color it already has.
        if (item.itemType == 2) {
            holder.setTextColor(R.id.tvLabel, ResUtil.getColor(R.color.uc_color_4579FF))
        } else if (item.itemType == 1) {
            holder.setTextColor(R.id.tvLabel, ResUtil.getColor(R.color.uc_color_333333))
        }
        holder.setText(R.id.tvLabel, item.label_name)
    }
}

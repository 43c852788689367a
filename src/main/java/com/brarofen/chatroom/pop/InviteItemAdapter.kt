/*
 * Binds each PopInviteBean to an invite row showing its name, circular avatar, level icon, age,
 * invite button state and gender badge. Each branch writes both the text and the color of the
 * views it touches, so a recycled row never keeps the previous item's state.
 */
package com.brarofen.chatroom.pop

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PopInviteBean

internal class InviteItemAdapter :
    BaseQuickAdapter<PopInviteBean, BaseViewHolder>(R.layout.pop_invite_item, null) {
    override fun convert(holder: BaseViewHolder, item: PopInviteBean) {
        holder.setText(R.id.tv_name, item.nickname)
        holder.getView<ImageView>(R.id.iv_avatar).loadCropCircleImg(item.avatar)
        holder.getView<ImageView>(R.id.iv_level).loadCropRectImg(item.vipicon)
        holder.setText(R.id.tv_age, "${item.age}")
        // The invite button is active only when clicking is allowed and isInvite is not 1. For
        // example, isCanClickInviteBtn true with isInvite 1 still shows "已邀请" on the lighter
        // background.
        if (item.isCanClickInviteBtn && 1 != item.isInvite) {
            holder.getView<RoundTextView>(R.id.btn_invite).setText("邀请")
            holder.getView<RoundTextView>(R.id.btn_invite).delegate
                .setBackgroundColor(ResUtil.getColor(R.color.room_ff6691))
        } else {
            holder.getView<RoundTextView>(R.id.btn_invite).setText("已邀请")
            holder.getView<RoundTextView>(R.id.btn_invite).delegate
                .setBackgroundColor(ResUtil.getColor(R.color.room_66ff6691))
        }
        // A sex of 1 gets the girl icon, and any other value, including 0, gets the boy icon and
        // background.
        if (item.sex == 1) {
            holder.getView<ImageView>(R.id.iv_gender)
                .setImageResource(R.drawable.room_ic_gender_girl)
            holder.getView<RoundLinearLayout>(R.id.ll_gender).delegate
                .setBackgroundColor(ResUtil.getColor(R.color.room_27b5fe))
        } else {
            holder.getView<ImageView>(R.id.iv_gender)
                .setImageResource(R.drawable.room_ic_gender_boy)
            holder.getView<RoundLinearLayout>(R.id.ll_gender).delegate
                .setBackgroundColor(ResUtil.getColor(R.color.room_ff94ab))
        }
        holder.setText(R.id.tv_name, item.nickname)
    }
}

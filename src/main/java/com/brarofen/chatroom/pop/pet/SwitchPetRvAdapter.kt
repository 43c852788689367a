/*
 * Binds each SwitchPetItem to a row with its picture, name, selection mark, and either a status
 * label or a price with a coin icon. A full bind chooses between label and price from salesType
 * and pick, while a partial update carrying a payload touches only the selection mark.
 */
package com.brarofen.chatroom.pop.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SwitchPetItem

//房间-切换宠物
internal class SwitchPetRvAdapter :
    BaseQuickAdapter<SwitchPetItem, BaseViewHolder>(R.layout.room_pop_switch_pet_item) {
    override fun convert(holder: BaseViewHolder, item: SwitchPetItem) {
        val ivPic = holder.getView<ImageView>(R.id.ivPic)
        val ivMark = holder.getView<ImageView>(R.id.ivPetSelectMark)
        val ivCoin = holder.getView<ImageView>(R.id.ivCoin)
        val tvPetPrice = holder.getView<TextView>(R.id.tvPetPrice)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val llPetPrice = holder.getView<View>(R.id.llPetPrice)
        val tvPetName = holder.getView<TextView>(R.id.tvPetName)
        GlideApp.with(ivPic.context).load(item.icon).into(ivPic)
        ivMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        tvPetName.text = item.name
        // Ownership wins over sale type: salesType 1 or any pick other than -1 shows the owned
        // label, so an item with salesType 2 and pick 3 shows owned rather than a price.
        if (item.salesType == 1 || item.pick != -1) {
            tvState.text = "已拥有"
            tvState.visibility = View.VISIBLE
            llPetPrice.visibility = View.GONE
        } else {
            // Reached only with pick equal to -1: salesType 2 shows the price with its coin icon,
            // and salesType 3 shows the event-reward label instead of a price.
            if (item.salesType == 2 && item.pick == -1) {
                tvState.visibility = View.GONE
                llPetPrice.visibility = View.VISIBLE
                tvPetPrice.text = item.money.toString()
                GlideApp.with(ivPic.context).load(item.moneyIcon).into(ivCoin)
            } else if (item.salesType == 3 && item.pick == -1) {
                tvState.text = "活动获得"
                tvState.visibility = View.VISIBLE
                llPetPrice.visibility = View.GONE
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SwitchPetItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val ivMark = holder.getView<ImageView>(R.id.ivPetSelectMark)
        // An empty payload list means a full rebind; a non-empty one only toggles ivPetSelectMark,
        // leaving the picture, name and price as they were bound before.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            ivMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Binds each PetLevelItem to a row showing its level number, a lock icon that is visible only when
 * the item is locked, and an enabled or disabled background chosen by curSelected.
 */
package com.brarofen.chatroom.pop.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.chatroom.R

//房间-切换宠物
internal class SwitchPetLevelAdapter :
    BaseQuickAdapter<PetLevelItem, BaseViewHolder>(R.layout.room_pop_switch_pet_level_item) {
    override fun convert(holder: BaseViewHolder, item: PetLevelItem) {
        val itemView = holder.getView<TextView>(R.id.tvPetLevel)
        val ivLock = holder.getView<ImageView>(R.id.ivPetLevelLock)
        if (item.isLock) {
            ivLock.visibility = View.VISIBLE
        } else {
            ivLock.visibility = View.GONE
        }
        itemView.text = item.level.toString()
        if (item.curSelected) {
            itemView.setBackgroundResource(R.drawable.room_pop_switch_pet_level_enable)
        } else {
            itemView.setBackgroundResource(R.drawable.room_pop_switch_pet_level_disable)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PetLevelItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val itemView = holder.getView<TextView>(R.id.tvPetLevel)
        // With no payload the row is fully rebound; with any payload only the background is
        // refreshed, so a selection change sent as a partial update leaves the level text and lock
        // icon untouched.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            if (item.curSelected) {
                itemView.setBackgroundResource(R.drawable.room_pop_switch_pet_level_enable)
            } else {
                itemView.setBackgroundResource(R.drawable.room_pop_switch_pet_level_disable)
            }
        }
    }
}

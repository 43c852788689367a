/*
 * Lists donate prices as rows, each pairing the item's price string with the same money icon given
 * to the constructor.
 */
package com.brarofen.chatroom.pop.pet

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R

class DonateItemPrinceAdapter(
    private val moneyIcon: String?
) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.room_pop_switch_pet_donate_item_rv) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvDonatePrice, item)
        // Glide takes its context from the icon view itself, so the adapter needs no context of
        // its own.
        val ivMoneyIcon = holder.getView<ImageView>(R.id.ivMoneyIcon)
        GlideApp.with(ivMoneyIcon.context)
            .load(moneyIcon)
            .into(ivMoneyIcon)
    }
}

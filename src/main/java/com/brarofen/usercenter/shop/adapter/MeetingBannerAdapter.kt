/*
 * Feeds a youth Banner with meeting-gift entries. onCreateHolder inflates one banner item layout
 * per page and wraps it in a MeetingBannerHolder. onBindView then loads each entry's pic into that
 * holder's image with center crop. The list lives in the base adapter's mDatas, and updateData
 * replaces it wholesale.
 */
package com.brarofen.usercenter.shop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.SubShoppingMeetingGiftData
import com.youth.banner.adapter.BannerAdapter

class MeetingBannerAdapter(
    mDatas: MutableList<SubShoppingMeetingGiftData>?,
    private val context: Context
) :
    BannerAdapter<SubShoppingMeetingGiftData, MeetingBannerHolder>(mDatas) {
    /**
     * Clears the list before adding, so the banner shows exactly the new entries; data must be
     * non-null, since the !! throws otherwise.
     */
    fun updateData(data: List<SubShoppingMeetingGiftData>?) {
        mDatas.clear()
        mDatas.addAll(data!!)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MeetingBannerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_common_shop_rec_banner, parent, false)
        return MeetingBannerHolder(view)
    }

    override fun onBindView(
        holder: MeetingBannerHolder?,
        data: SubShoppingMeetingGiftData?,
        position: Int,
        size: Int
    ) {
        GlideTools.loadImageCenterCrop(
            context,
            data?.pic,
            holder?.imageView,
            0,
            com.brarofen.android.R.color.base_transparent
        )
    }
}

/*
 * Supplies banner entries to a carousel: each page inflates the banner item layout into a holder,
 * then loads the entry's image URL into it center-cropped.
 */
package com.brarofen.game.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.game.bean.DailyBanner
import com.youth.banner.adapter.BannerAdapter

/**
 * 任务中心banner
 *
 */
class LyTaskBannerAdapter(mDatas: List<DailyBanner>?, private val context: Context) :
    BannerAdapter<DailyBanner, LYTaskBannerHolder>(mDatas) {

    fun updateData(data: List<DailyBanner>?) {
        // Replaces the contents in place; a null argument throws at the assertion after the old
        // entries are already cleared.
        mDatas.clear()
        mDatas.addAll(data!!)

        //更新数据
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LYTaskBannerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ly_task_banner, parent, false)
        return LYTaskBannerHolder(view)
    }

    override fun onBindView(
        holder: LYTaskBannerHolder?,
        data: DailyBanner?,
        position: Int,
        size: Int,
    ) {
        // A null holder or entry is passed to the image loader as null, not skipped.
        GlideTools.loadImageCenterCrop(
            context,
            data?.imgUrl,
            holder?.imageView,
            0,
            com.brarofen.android.R.color.base_transparent
        )
    }
}

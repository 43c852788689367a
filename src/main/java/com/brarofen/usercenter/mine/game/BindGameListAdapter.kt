/*
 * Fills a bound-game card with its background and icon images and its title, plus up to three
 * label/value rows taken from descDetail by position. Entries after the third are never shown.
 * Rows with no entry are hidden but still take up their space.
 */
package com.brarofen.usercenter.mine.game

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R

/**
 * @description 绑定游戏列表适配器
 */
class BindGameListAdapter : BaseQuickAdapter<BindGameData.BindGame, BaseViewHolder>(R.layout.uc_item_bind_game_list) {

    override fun convert(holder: BaseViewHolder, item: BindGameData.BindGame) {
        holder.getView<ImageView>(R.id.ivBg).loadCropRectImg(item.bg_pic)
        holder.getView<ImageView>(R.id.ivGameIc).loadCropRectImg(item.icon)
        holder.setText(R.id.tvRoleName, item.title)

        val tvGameArea = holder.getView<TextView>(R.id.tvGameArea)
        val tvGameAreaContent = holder.getView<TextView>(R.id.tvGameAreaContent)
        val tvGameRank = holder.getView<TextView>(R.id.tvGameRank)
        val tvGameRankContent = holder.getView<TextView>(R.id.tvGameRankContent)
        val tvGameGoodAt = holder.getView<TextView>(R.id.tvGameGoodAt)
        val tvGameGoodAtContent = holder.getView<TextView>(R.id.tvGameGoodAtContent)

        // The pairs are in row order, so the pair at index i shows descDetail[i].
        val textIds = arrayListOf(
                tvGameArea to tvGameAreaContent,
                tvGameRank to tvGameRankContent,
                tvGameGoodAt to tvGameGoodAtContent
        )
        textIds.forEachIndexed { index, it ->
            // 显示内容
            val detailData = item.descDetail.getOrNull(index)
            // With two entries, rows one and two are shown and row three is hidden. INVISIBLE
            // keeps the hidden row's space in the layout, so the card height does not depend on
            // how many entries there are.
            if (detailData != null) {
                it.first.visibility = View.VISIBLE
                it.second.visibility = View.VISIBLE
                it.first.text = detailData.title
                it.second.text = detailData.data
            } else {
                it.first.visibility = View.INVISIBLE
                it.second.visibility = View.INVISIBLE
            }
        }
    }
}

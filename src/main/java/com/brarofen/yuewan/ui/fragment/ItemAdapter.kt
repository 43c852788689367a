/*
 * Binds season rank rows with avatar, rank icon, name and level name, and numbers them from the
 * row position plus 4. When rankId is 2, the row shows stars. Otherwise it shows the item's value
 * text. setRankId only stores the id, so call it before items are bound.
 */
package com.brarofen.yuewan.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.SeasonItemInfo
import com.brarofen.yuewan.view.RankSeasonStarView

internal class ItemAdapter : BaseQuickAdapter<SeasonItemInfo, BaseViewHolder>(R.layout.item_season_server_rank_list) {
    /**
     * Only the value 2 changes how rows look. Any other value shows the value text.
     */
    private var rankId = 0

    override fun convert(holder: BaseViewHolder, item: SeasonItemInfo) {
        loadCropRectImg(holder.getView<ImageView>(R.id.ivItemAvatar), item.headImg, com.brarofen.common.R.color.bg_999999)
        loadCropRectImg(holder.getView<ImageView>(R.id.ivRankLevel), item.rankIcon, com.brarofen.android.R.color.base_transparent)
        holder.setText(R.id.tvUserName, item.userNick)
        holder.setText(R.id.tvRankLevelName, item.levelName)
        // Position 0 is labeled "4", position 1 is "5", and so on.
        holder.setText(R.id.tvNum, (holder.bindingAdapterPosition + 4).toString())
        val rankStarView: RankSeasonStarView = holder.getView(R.id.rankStar)
        val tvNum: TextView = holder.getView(R.id.tvRankStarNum)
        if (isRan2) {
            rankStarView.setVisibility(View.VISIBLE)
            // A starCount of 0 or more shows one lit star and the count, for example 12 becomes
            // one star and "x12". A negative count shows starSlot stars, with fiveStar of them
            // lit.
            if (item.starCount >= 0) {
                rankStarView.count = 1
                rankStarView.activeCount = 1
                tvNum.setVisibility(View.VISIBLE)
                tvNum.text = "x" + item.starCount
            } else {
                tvNum.setVisibility(View.GONE)
                rankStarView.count = item.starSlot
                rankStarView.activeCount = item.fiveStar
            }
        } else {
            // For other rank ids the stars are hidden and tvRankStarNum shows item.value.
            rankStarView.setVisibility(View.GONE)
            tvNum.setVisibility(View.VISIBLE)
            tvNum.text = item.value
        }
    }

    private val isRan2: Boolean
        get() = rankId == 2

    /**
     * This does not refresh rows that are already bound.
     */
    fun setRankId(rankId: Int) {
        this.rankId = rankId
    }
}

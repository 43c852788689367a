/*
 * Binds each room entry to an item_watch_war row. The row shows the room's cover, name, type,
 * elapsed or waiting time, game day, player count, cost or reward, optional label and star rating.
 * Each branch sets visibility both ways, because recycled rows keep whatever the previous item
 * left behind. Colours come from server strings passed to ColorUtils.parseColor. Only the waiting
 * state has a fallback colour.
 */
package com.brarofen.yuewan.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

class MatchRoomListAdapter :
    BaseQuickAdapter<WolfTablesListBean.DataBean, BaseViewHolder>(R.layout.item_watch_war) {
    /**
     * Converted to pixels once per adapter instead of on every bind.
     */
    private val dp12 = DimensionUtil.dp2px(12f)
    override fun convert(holder: BaseViewHolder, item: WolfTablesListBean.DataBean) {
        val position = holder.layoutPosition
        val itemRoot = holder.getView<View>(R.id.itemRoot)
        val layoutParams = itemRoot.layoutParams as RecyclerView.LayoutParams
        // Only the row at layout position 0 gets a 12dp top margin. Other rows reset it to 0 so
        // that a recycled first row does not keep its margin.
        layoutParams.topMargin = if (position == 0) dp12 else 0
        itemRoot.layoutParams = layoutParams

        holder.getView<ImageView>(R.id.ivAvatar).apply {
            loadCropRectImg(item.imgCover)
        }
        holder.setText(R.id.tvTableName, item.roomName)
        holder.setText(R.id.tvName, item.roomTypeDesc)
        val tvStartTime: RoundTextView = holder.getView(R.id.tvStartTime)
        // Status 1 shows the started state with the day badge. Elapsed time is gameTime divided by
        // 60, and a quotient of zero or less is shown as 1.
        if (item.roomStatus == 1) {
            holder.setVisible(R.id.ivDayBg, true)
            holder.setVisible(R.id.tvDay, true)
            val time = item.gameTime / 60
            tvStartTime.text = "已经开局${if (time <= 0) 1 else time}分钟"
            tvStartTime.delegate.setBackgroundColor(ColorUtils.parseColor(item.gameTimeColor))
        } else {
            holder.setVisible(R.id.ivDayBg, false)
            holder.setVisible(R.id.tvDay, false)
            tvStartTime.text = "等待开局"
            // A null or empty server colour falls back to #FFBAA8.
            tvStartTime.delegate.setBackgroundColor(
                ColorUtils.parseColor(
                    if (item.gameTimeColor.isNullOrEmpty()) "#FFBAA8" else item.gameTimeColor
                )
            )
        }
        // The day icon and text are bound in both states. Only their visibility depends on the
        // status.
        holder.getView<ImageView>(R.id.ivDayBg).loadCropRectImg(item.gameDayIcon)
        holder.setText(R.id.tvDay, String.format("第%s天", item.gameDay))
        holder.setText(R.id.tvWatchCount, item.players.toString())
        // A coin room takes priority and shows needCoins with the gold icon. Otherwise a reward is
        // shown only when both its type and its amount are non-zero: type 2 uses the gold icon and
        // any other type uses the diamond icon.
        if (item.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "" + item.needCoins)
            holder.setImageResource(R.id.ivIcGold, R.drawable.icon_gold_home)
        } else if (item.roomRewardCostType != 0 && item.roomRewardCosts != 0) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "奖金${item.roomRewardCosts}")
            holder.setImageResource(
                R.id.ivIcGold,
                if (item.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home
            )
        } else {
            holder.setVisible(R.id.ivIcGold, false)
            holder.setVisible(R.id.tvGoldValue, false)
        }

        val tvRoomLabel: RoundTextView = holder.getView(R.id.tvRoomLabel)
        // The label appears only when roomLabel is present; otherwise the view is removed from the
        // layout with GONE.
        item.roomLabel?.let {
            tvRoomLabel.visibility = View.VISIBLE
            tvRoomLabel.text = it.labelName
            tvRoomLabel.delegate.setBackgroundColor(ColorUtils.parseColor(it.labelBgColor))
        } ?: kotlin.run {
            tvRoomLabel.visibility = View.GONE
        }

        val viewStar: WolfStarRatingBar = holder.getView(R.id.viewStar)
        val levelInfo = item.roomLevelInfo
        // INVISIBLE keeps the rating's space in the row. The rating is hidden when level info is
        // missing or when both of its levels are 0.
        if (levelInfo == null || (levelInfo.roomLevel == 0 && levelInfo.tempStarLevel == 0)) {
            viewStar.visibility = View.INVISIBLE
        } else {
            // Takes the temporary star level first and the room level second.
            viewStar.setCountNum(levelInfo.tempStarLevel, levelInfo.roomLevel)
            viewStar.visibility = View.VISIBLE
        }
    }
}

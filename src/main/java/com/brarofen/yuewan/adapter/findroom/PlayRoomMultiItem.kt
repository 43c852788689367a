/*
 * Binds one game-table row in a room list and handles taps on it. convert fills the cover, names,
 * player count, status pill, coin or reward badge, label and star bar. Every branch sets both the
 * shown and hidden state, so a recycled view keeps nothing from its last item. onClick first
 * reports the tab name and room type, then stops with a toast if the table is locked. Otherwise it
 * joins through one of two service calls, chosen by AppUtil.isNewJoinGame(). Both calls carry an
 * entrance type of tabIndexType + 3200.
 */
package com.brarofen.yuewan.adapter.findroom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.parseColor
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

/**
 * itemViewType defaults to 0, and a row is sent here only when its type matches. tabName is sent
 * as the report action, and tabIndexType sets the entrance type.
 */
class PlayRoomMultiItem(
    override val itemViewType: Int = 0,
    override val layoutId: Int = R.layout.item_watch_war,
    private val tabIndexType: Int, private val tabName: String
) : BaseItemProvider<WolfTablesListBean.DataBean>() {
    /**
     * Pixel sizes are computed once for each provider instance instead of on each bind.
     */
    private val dp3 = DimensionUtil.dp2px(3f)
    private val dp12 = DimensionUtil.dp2px(12f)
    override fun convert(holder: BaseViewHolder, item: WolfTablesListBean.DataBean) {
        // layoutPosition gives the first row a 12dp top gap and every other row 3dp. Both branches
        // set the margin, so a recycled view never keeps the first row's gap.
        val position = holder.layoutPosition

        val itemRoot = holder.getView<View>(R.id.itemRoot)

        // The cast assumes the row's parent is a RecyclerView, because only
        // RecyclerView.LayoutParams are handled.
        val layoutParams = itemRoot.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            layoutParams.topMargin = dp12
        } else {
            layoutParams.topMargin = dp3
        }
        // The params are assigned back so the new margin is applied to the view.
        itemRoot.layoutParams = layoutParams

        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.imgCover)
        holder.setText(R.id.tvTableName, item.roomName)
        holder.setText(R.id.tvName, item.roomTypeDesc)
        holder.getView<ImageView>(R.id.ivDayBg).loadCropRectImg(item.gameDayIcon)
        holder.setText(R.id.tvDay, String.format("第%s天", item.gameDay))
        holder.setText(R.id.tvWatchCount, item.players.toString())

        val tvStartTime = holder.getView<RoundTextView>(R.id.tvStartTime)
        val delegate = tvStartTime.delegate
        // Any roomStatus other than 1 takes the waiting branch, which hides the day image and day
        // text.
        if (item.roomStatus == 1) {//已开局
            holder.setVisible(R.id.ivDayBg, true)
            holder.setVisible(R.id.tvDay, true)
            // Integer division truncates, and coerceAtLeast keeps the count above zero. For
            // example, gameTime 150 gives 2, and gameTime 45 gives 0, which is raised to 1.
            val max = (item.gameTime / 60).coerceAtLeast(1)
            tvStartTime.text = String.format("已经开局%s分钟", max)
            // The started branch uses gameTimeColor as it is. Only the waiting branch falls back
            // to #FFBAA8 when the color is null or empty.
            delegate.backgroundColor = item.gameTimeColor.parseColor()
        } else {
            holder.setVisible(R.id.ivDayBg, false)
            holder.setVisible(R.id.tvDay, false)
            tvStartTime.text = "等待开局"
            delegate.backgroundColor = if (item.gameTimeColor.isNullOrEmpty()) {
                "#FFBAA8".parseColor()
            } else {
                item.gameTimeColor.parseColor()
            }
        }
        //金币房
        if (item.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "" + item.needCoins)
            holder.setImageResource(R.id.ivIcGold,R.drawable.icon_gold_home)
        } else {
            // The reward badge needs both type and cost to be non-zero. Type 2 uses the gold icon
            // and any other type uses the diamond icon; for example, type 1 with cost 50 shows the
            // reward text 50 with the diamond.
            if (item.roomRewardCostType != 0 && item.roomRewardCosts != 0) {//奖金房
                holder.setVisible(R.id.ivIcGold, true)
                holder.setVisible(R.id.tvGoldValue, true)
                holder.setText(R.id.tvGoldValue, "奖金" + item.roomRewardCosts)
                val typeImage = when (item.roomRewardCostType) {
                    2 ->R.drawable.icon_gold_home
                      else ->  R.drawable.icon_dimand_home
                }
                holder.setImageResource(R.id.ivIcGold,typeImage)
            } else {
                // Both views are hidden so a recycled row drops a badge left from its previous
                // item.
                holder.setVisible(R.id.ivIcGold, false)
                holder.setVisible(R.id.tvGoldValue, false)
            }
        }

        val tvRoomLabel = holder.getView<RoundTextView>(R.id.tvRoomLabel)
        // A missing label uses GONE and frees its space, while the star bar below uses INVISIBLE
        // and keeps its space.
        if (item.roomLabel != null) {
            tvRoomLabel.visibility = View.VISIBLE
            tvRoomLabel.text = item.roomLabel?.labelName
            tvRoomLabel.delegate.backgroundColor = item.roomLabel?.labelBgColor.parseColor()
        } else {
            tvRoomLabel.visibility = View.GONE
        }

        val starBar = holder.getView<WolfStarRatingBar>(R.id.viewStar)
        item.roomLevelInfo?.let {
            // The bar shows when either value is non-zero. tempStarLevel is passed before
            // roomLevel.
            if (it.roomLevel != 0 || it.tempStarLevel != 0) {
                starBar.setCountNum(it.tempStarLevel, it.roomLevel)
                starBar.visibility = View.VISIBLE
            } else {
                starBar.visibility = View.INVISIBLE
            }
        } ?: let {
            starBar.visibility = View.INVISIBLE
        }
    }

    /**
     * The body runs only when the context is a FragmentActivity; with any other context the tap
     * does nothing, and no report is sent.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: WolfTablesListBean.DataBean,
        position: Int
    ) {
        (context as? FragmentActivity)?.run {
            // The report is sent before the lock check, so taps on locked tables are counted too.
            addReport(tabName, data.roomType.toString())
            // A null playLimit lets the join go ahead; only canPlay == 0 blocks it. A blank
            // lockToast falls back to the default locked text.
            if (data.playLimit != null && data.playLimit.canPlay == 0) {
                BaseToastUtils.getInstance().showToast(
                    if (TextUtils.isEmpty(data.playLimit.lockToast)) {
                        "游戏桌已锁"
                    } else {
                        data.playLimit.lockToast
                    }
                )
                return
            }
            // The new path builds its parameters with the JoinGameBean builder. The legacy path
            // serializes a JoinCocosRoomBean to JSON for onGameInfoCheck.
            if (AppUtil.isNewJoinGame()) {
                val imService = ARouterUtil.navigationChatRoomService()
                imService?.joinGame(
                    this,
                    JoinGameBean.configGameEntryParams(
                        data.roomNum.toInt(),
                        data.cid,
                        1,
                        data.roomType
                    )
                        .entranceType(tabIndexType + 3200)
                )
            } else {
                val joinCocosRoomBean = JoinCocosRoomBean(
                    data.roomNum.toInt(),
                    data.cid,
                    1,
                    data.roomType,
                    ""
                )
                // The entrance type is the same in both paths; for example, tabIndexType 2 gives
                // 3202.
                joinCocosRoomBean.entrance_type = tabIndexType + 3200
                (ARouterUtil.navigationChatRoomService()
                    ?: return).onGameInfoCheck(
                    this,
                    GsonUtil.toJson(joinCocosRoomBean),
                    null,
                    -1,
                    true
                )
            }
        }
    }

    /**
     * Any exception from building or sending the report is caught and printed, so the join flow
     * still runs.
     */
    private fun addReport(action: String, nums: String) {
        try {
            val mapCreate = HashMap<String, String>()
            mapCreate["action"] = action
            mapCreate["nums"] = nums
            ReportEvenUtils.reportEven(mapCreate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Draws one room row in the list and turns a tap on it into a game join. convert fills the cover,
 * names, day, player count, status badge, price or reward, label and star bar from one DataBean.
 * Each optional view is set both shown and hidden, so a recycled row never keeps another room's
 * state. onClick reports the tab and room type, then either shows a lock toast or joins through
 * the chat-room service, using the new or old join path as AppUtil.isNewJoinGame decides. tabName
 * is used only in the report, and tabIndexType only in the entrance type.
 */
package com.brarofen.commonlist.adapter.findroom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.flyco.roundview.RoundViewDelegate
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.entity.WolfRoomItemBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

class PlayRoomMultiItem(
    override val itemViewType: Int = 0,
    override val layoutId: Int = R.layout.cl_wolf_item_watch_war,
    private val tabIndexType: Int,
    private val tabName: String
) : BaseItemProvider<WolfRoomItemBean.DataBean>() {
    /**
     * Pixel sizes are computed once per provider, not on every bind.
     */
    private val dp2 = DimensionUtil.dp2px(2f)
    private val dp11 = DimensionUtil.dp2px(11f)
    override fun convert(holder: BaseViewHolder, item: WolfRoomItemBean.DataBean) {
        val adapterPosition=holder.layoutPosition
        val shadowLayout: View = holder.getView(R.id.shadowLayout)
        val lp = shadowLayout.layoutParams as RecyclerView.LayoutParams
        // Only the first row in the list gets an 11dp top gap. The margin is reset to 0 otherwise,
        // because the holder may have been the first row before.
        lp.topMargin = if (adapterPosition == 0) dp11 else 0
        shadowLayout.layoutParams = lp
        holder.getView<ImageView>(R.id.ivAvatar)
            .loadCropRectImg(item.imgCover)
        holder.setText(R.id.tvTableName, item.roomName)
        holder.setText(R.id.tvName, item.roomTypeDesc)

        holder.getView<ImageView>(R.id.ivDayBg)
            .loadCropRectImg(item.gameDayIcon)
        // Shows "Day N" from gameDay. It is hidden below for rooms that are not in a game.
        holder.setText(R.id.tvDay, String.format("第%s天", item.gameDay))
        holder.setText(R.id.tvWatchCount, item.players.toString())

        val tvStartTime: RoundTextView = holder.getView(R.id.tvStartTime)
        val tvStartTimeDelegate: RoundViewDelegate = tvStartTime.delegate
        if (item.roomStatus == 1) {// 状态 0准备 1游戏中
            holder.setVisible(R.id.ivDayBg, true)
            holder.setVisible(R.id.tvDay, true)
            // gameTime is divided by 60 with integer division and shown as minutes, with a floor
            // of 1: 45 gives 1 and 150 gives 2.
            val time = (item.gameTime / 60).coerceAtLeast(1)
            tvStartTime.text = String.format("已经开局%s分钟", time)
            // Unlike the waiting branch, the in-game branch has no fallback colour and parses
            // gameTimeColor as it is.
            tvStartTimeDelegate.setBackgroundColor(ColorUtils.parseColor(item.gameTimeColor))
        } else {
            holder.setVisible(R.id.ivDayBg, false)
            holder.setVisible(R.id.tvDay, false)
            tvStartTime.text = "等待开局"
            // A null or empty gameTimeColor falls back to the fixed waiting colour.
            tvStartTimeDelegate.setBackgroundColor(
                ColorUtils.parseColor(
                    item.gameTimeColor.takeIf { !it.isNullOrEmpty() }
                        ?: "#FFBAA8"
                )
            )
        }


        // A coin room takes precedence and shows needCoins with the gold icon. A reward shows only
        // when both its type and its amount are nonzero.
        if (item.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "" + item.needCoins)
            holder.setImageResource(R.id.ivIcGold, R.drawable.cl_icon_gold_home)
        } else if (item.roomRewardCostType != 0 && item.roomRewardCosts != 0) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "奖金" + item.roomRewardCosts)
            // Reward type 2 uses the gold icon, and any other nonzero type uses the diamond icon.
            holder.setImageResource(
                R.id.ivIcGold,
                if (item.roomRewardCostType == 2) R.drawable.cl_icon_gold_home else R.drawable.cl_icon_dimand_home
            )
        } else {
            holder.setVisible(R.id.ivIcGold, false)
            holder.setVisible(R.id.tvGoldValue, false)
        }
        val tvRoomLabel: RoundTextView = holder.getView(R.id.tvRoomLabel)
        // The label text and background both come from roomLabel. Without one, the view is GONE
        // and frees its space.
        if (item.roomLabel != null) {
            tvRoomLabel.visibility = View.VISIBLE
            tvRoomLabel.text = item.roomLabel?.labelName
            tvRoomLabel.delegate.setBackgroundColor(ColorUtils.parseColor(item.roomLabel?.labelBgColor))
        } else {
            tvRoomLabel.visibility = View.GONE
        }
        val starBar: WolfStarRatingBar = holder.getView(R.id.viewStar)
        val roomLevelInfo = item.roomLevelInfo
        // && binds tighter than ||, so the bar hides when the info is null or when level and star
        // are both 0. INVISIBLE keeps the row layout steady.
        if (roomLevelInfo == null || roomLevelInfo.roomLevel == 0 && roomLevelInfo.tempStarLevel == 0) {
            starBar.visibility = View.INVISIBLE
        } else {
            starBar.setCountNum(roomLevelInfo.tempStarLevel, roomLevelInfo.roomLevel)
            starBar.visibility = View.VISIBLE
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: WolfRoomItemBean.DataBean,
        position: Int
    ) {
        // If the context is not a FragmentActivity, the tap does nothing, not even the report.
        val context = context as? FragmentActivity
        if (context != null) {
            addReport(tabName, data.roomType.toString())
            // canPlay 0 blocks the join and shows lockToast, or "game table locked" when it is
            // empty.
            if (data.playLimit != null && data.playLimit.canPlay==0){
                BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(data.playLimit.lockToast)) "游戏桌已锁" else data.playLimit.lockToast)
            }else{
                // The entrance type is tabIndexType plus 3200, so tab 2 gives 3202. The old path
                // below uses the same value.
                if (AppUtil.isNewJoinGame()) {//新版游戏房
                    ARouterUtil.navigationChatRoomService()?.apply {
                        joinGame(
                            context, JoinGameBean.configGameEntryParams(
                                data.roomNum.toInt(),
                                data.cid,
                                1,
                                data.roomType
                            ).entranceType(tabIndexType + 3200)
                        )
                    }
                } else {//旧版游戏房
                    // The old path packs the same room number, cid and room type into a
                    // JoinCocosRoomBean and hands it over as JSON.
                    val bean = JoinCocosRoomBean(
                        data.roomNum.toInt(),
                        data.cid,
                        1,
                        data.roomType,
                        ""
                    )
                    bean.entrance_type = tabIndexType + 3200
                    ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(context, GsonUtil.toJson(bean), null, -1, true)
                }
            }

        }
    }

    /**
     * Sends one report with the action and a count field. Any failure is only printed and never
     * reaches the click handler.
     */
    private fun addReport(action: String, nums: String) {
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            map["nums"] = nums
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Renders one team-list row for items whose deskType is "style1", as one delegate of a multi-type
 * list adapter over PcTeamTypeid18Bean.DataBean. convert fills in the count, avatar, titles, area
 * tag, a cost or reward badge, the join state, a corner badge and an optional countdown. The
 * layout, and which cost views are touched, depend on whether PlatformUtil.getPlatform() returns
 * "124". The countdown runs convert → repareTime → repareTimeUI → formatDuration, and the
 * TimerTextView's tag holds the second it counts toward, so rebinding does not restart a running
 * timer. Tapping the row calls goToGame, which either joins a room directly or passes the click to
 * the pop's callback.
 */
package com.brarofen.chatroom.multiltem.teamlist.leyuan

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameDisneylandTeamListPop
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.views.room.TimerTextView

/**
 * style1 样式的队伍显示条目
 */
class LYBlockHeadEvenItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameDisneylandTeamListPop.BaseGameListPopBack
) : ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    override fun getItemViewLayoutId(): Int {
        // Each layout has its own cost views: llReward, tvCoinCount and tvRewardCount are set only
        // on "124", and tvGoldTital and tvGoldCount only on the other layout.
        return if ("124" == PlatformUtil.getPlatform()) {
            R.layout.item_pop_game_ly_list_new_enent_block_head
        } else {
            R.layout.item_pop_game_disneyland_list_event_block_head
        }
    }

    override fun isForViewType(dataBean: PcTeamTypeid18Bean.DataBean, position: Int): Boolean {
        // TextUtils.equals treats a null deskType as no match, so only the exact string "style1"
        // selects this delegate.
        return TextUtils.equals("style1", dataBean.deskType)
    }

    override fun convert(
        holder: ViewHolder,
        dataBean: PcTeamTypeid18Bean.DataBean,
        position: Int
    ) {
        // Counts above 99 are capped for display. For example, 150 shows "99+" and 99 shows "99".
        holder.setText(
            R.id.tv_team_dec,
            if (dataBean.num > 99) "99+" else dataBean.num.toString()
        )
        GlideTools.loadImageCenterCrop(
            mContext, dataBean.pic, holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
        )
        holder.setText(R.id.tv_des_team, dataBean.desc)
        // A non-empty subtitle is wrapped in full-width parentheses, so "A" becomes "（A）". An
        // empty or null subtitle writes "", which clears any text left on a reused row.
        holder.setText(
            R.id.tv_des_team_small,
            if (TextUtils.isEmpty(dataBean.subTitle)) {
                ""
            } else {
                "（${dataBean.subTitle}）"
            }
        )
        // The color is applied only when a color string exists and the view is a RoundTextView.
        // Otherwise the tag keeps its current background, which on a reused row may be the
        // previous item's color.
        if (!TextUtils.isEmpty(dataBean.area_color) && holder.getView<View>(R.id.tv_tag) is RoundTextView) {
            val tv = holder.getView<RoundTextView>(R.id.tv_tag)
            tv.delegate.setBackgroundColor(ColorUtils.parseColor(dataBean.area_color))
        }
        holder.setText(R.id.tv_tag, dataBean.area) //地点

        // coinsRoom == 1 takes priority over the reward type. A reward badge shows only for cost
        // type 1 or 2, where 2 picks the gold icon and 1 the diamond icon. Any other value hides
        // the badge.
        if (dataBean.coinsRoom == 1) { //星币游戏
            if (PlatformUtil.getPlatform() == "124") {
                holder.setText(R.id.tvCoinCount, dataBean.needCoinsStr)
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, true)
            } else {
                // The title is cleared so that a reused row does not keep the "奖金" label set by
                // the reward branch.
                holder.setText(R.id.tvGoldTital, "")
                holder.setText(R.id.tvGoldCount, dataBean.needCoinsStr)
                holder.setImageResource(R.id.iv_gold_num, com.brarofen.android.R.drawable.icon_ly_small_gold)
                holder.setVisible(R.id.llCoin, true)
            }
        } else if (dataBean.roomRewardCostType == 1 || dataBean.roomRewardCostType == 2) {//有奖励消耗
            if (PlatformUtil.getPlatform() == "124") {
                holder.setImageResource(
                    R.id.iv_reward_num,
                    if (dataBean.roomRewardCostType == 2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond
                ) //2代表消耗金币
                holder.setText(
                    R.id.tvRewardCount,
                    dataBean.roomRewardCostsStr
                )
                holder.setVisible(R.id.llCoin, false)
                holder.setVisible(R.id.llReward, true)
            } else {
                holder.setImageResource(
                    R.id.iv_gold_num,
                    if (dataBean.roomRewardCostType == 2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond
                ) //2代表消耗金币
                holder.setText(R.id.tvGoldTital, "奖金")
                holder.setText(
                    R.id.tvGoldCount,
                    dataBean.roomRewardCostsStr
                )
                holder.setVisible(R.id.llCoin, true)
            }
        } else { //都有可能不要
            if (PlatformUtil.getPlatform() == "124") {
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, false)
            } else {
                // Off "124" only llCoin is hidden, which matches the other branches: none of them
                // touches llReward on that layout.
                holder.setVisible(R.id.llCoin, false)
            }
        }

        //加入&进行中
        if (null != holder.getView<TextView>(R.id.tv_join)) {
            // roomStatus 1 shows the join label with the light background. Every other value shows
            // the in-game label with the dark background.
            if (dataBean.roomStatus == 1) {//房间状态,1加入
                holder.setText(R.id.tv_join, "加入")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light_for_leyuan)
            } else {
                holder.setText(R.id.tv_join, "游戏中")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark_for_leyuan)
            }
            // The same click listener is set whether or not the layout has tv_join, so the row is
            // always tappable.
            holder.setOnClickListener(R.id.rl_content) {
                goToGame(dataBean)
            }
        } else {
            holder.setOnClickListener(R.id.rl_content) {
                goToGame(dataBean)
            }
        }

        // The corner badge is set in order: last-played (or hidden), then my-room, then YingXin.
        // Each later match overwrites the icon, so when all three hold, the YingXin icon shows.
        if (null != mPreviousInter && mPreviousInter.previousFid == dataBean.fid) {//上次游玩队伍
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }
        // A current uid of 0 never counts as a match, so rows with createUserId 0 are not marked
        // as the user's own room when no uid is known.
        if (dataBean.createUserId == mCurrentUid && mCurrentUid != 0) {//我的房间
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
        if (dataBean.isYingXinRoom) {
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }

        // The countdown area shows only when both timestamps are positive. Otherwise it is hidden,
        // so a reused row does not show an old timer.
        if (dataBean.startTime > 0 && dataBean.endTime > 0) {
            holder.setVisible(R.id.ll_time, true)
            repareTime(holder, dataBean)
        } else {
            holder.setVisible(R.id.ll_time, false)
        }

    }


    /**
     * Times are in seconds, since they are compared with currentTimeMillis()/1000. Example: start
     * 1000, end 1600, now 900. The timer counts 100 s to the start with callBack true. When it
     * finishes, this method runs again after 1 s, finds now ≥ 1000, and counts down to 1600
     * without a follow-up.
     */
    private fun repareTime(
        holder: ViewHolder,
        t: PcTeamTypeid18Bean.DataBean
    ) {
        val tvTimeTital: TextView = holder.getView(R.id.tv_time_tital)
        // Multiplying by 1L widens the value to Long for the comparison and for the tag.
        val startTime = t.startTime * 1L
        val endTime = t.endTime * 1L
        val currentTime = System.currentTimeMillis() / 1000
        if (currentTime < startTime) { //即将开始
            repareTimeUI(
                holder,
                t,
                startTime,
                true
            )
            tvTimeTital.text = "即将开始"
        } else { //剩余时间
            repareTimeUI(
                holder,
                t,
                endTime,
                false
            )
            tvTimeTital.text = "剩余时间"
        }

    }


    /**
     * @param callBack 计时结束后是否重新刷新时间
     */
    private fun repareTimeUI(
        holder: ViewHolder,
        t: PcTeamTypeid18Bean.DataBean,
        prepareTime: Long,
        callBack: Boolean
    ) {
        // The tag stores the target second of the running countdown, and later binds compare
        // against it.
        val tvTimeValue: TimerTextView = holder.getView(R.id.tv_time_value)
        var beforeTime = 0L
        try {
            // A tag that is not a Long makes the cast throw. The catch resets beforeTime to 0,
            // which forces a restart.
            if(tvTimeValue.tag !=null){
                beforeTime = tvTimeValue.tag as Long
            }
        }catch (e:Exception){
            beforeTime = 0L
        }
        // A rebind with the same target while the timer runs leaves the timer alone. The timer
        // restarts if it is stopped, or if the target changed, for example from start time to end
        // time.
        if(!tvTimeValue.isRun || beforeTime != prepareTime){
            if (tvTimeValue.isRun) {
                tvTimeValue.stopRun()
            }
            tvTimeValue.tag = prepareTime
            tvTimeValue.setTimes(formatDuration(prepareTime))
            tvTimeValue.beginRun()
            // The finish listener re-runs repareTime one second later, with the holder and item
            // captured at this bind, and only for the pre-start countdown.
            tvTimeValue.setTimeFinish {
                if (callBack) {
                    tvTimeValue.postDelayed({
                        repareTime(
                            holder,
                            t
                        )
                    },1000)
                }
            }
        }

    }


    /**
     * A dataType of "room" joins through JoinInRoomUtils with typeid and channel_name and copies
     * the live flag. Any other value sends fid, gameId and roomType to the pop's callback.
     */
    private fun goToGame(
        t: PcTeamTypeid18Bean.DataBean
    ) {
        if ("room" == t.dataType) {
            val temp = JoinInRoomBean(
                t.typeid,
                t.channel_name,
                0,
                false
            )
            temp.live = t.live
            JoinInRoomUtils.clickJoinRoom(mContext, temp)
        } else {
            baseGameListPopBack.clickItemGameTable(GameClickBean(t.fid, t.gameId,t.roomType))
        }
    }


    /**
     * Returns [minutes, seconds] left from now until endTime, in seconds. For example, 125 s left
     * gives [2, 5]. Minutes are not capped, so 3700 s gives [61, 40]. A target at or before now
     * returns null.
     */
    private fun formatDuration(endTime: Long): LongArray? {
        return try {
            val currentTime = System.currentTimeMillis() / 1000
            val duration = endTime - currentTime
            if (duration <= 0) return null
            val minutes = duration / 60
            val seconds = duration % 60
            longArrayOf(
                minutes,
                seconds
            )
        } catch (e: Exception) {
            null
        }

    }


}

/*
 * Renders one team-list row for items whose deskType is "hour_match", as a delegate of a
 * multi-type list adapter over PcTeamTypeid18Bean.DataBean. convert shows areaNum as the count
 * and, on platform "124", a rank-requirement text. It also shows the avatar, titles, area tag, a
 * cost or reward badge, the join state, a corner badge and a countdown. The countdown logic
 * matches the style1 row: repareTime picks the start or end target, and repareTimeUI reuses a
 * running TimerTextView when its tag already holds that target. Every tap goes through goToGame to
 * the pop's callback, and no room is joined directly here.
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
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameDisneylandTeamListPop
import com.brarofen.chatroom.views.room.TimerTextView

/**
 * 整点赛的队伍显示条目
 */
class LYEvenItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameDisneylandTeamListPop.BaseGameListPopBack
) : ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    override fun getItemViewLayoutId(): Int {
        // The "124" layout holds tvLevelLimit, llReward and the reward views. The other layout is
        // driven through tvGoldTital, tvGoldCount and iv_gold_num.
        return if ("124" == PlatformUtil.getPlatform()) {
            R.layout.item_pop_game_ly_list_new_enent
        } else {
            R.layout.item_pop_game_disneyland_list_event
        }
    }

    override fun isForViewType(dataBean: PcTeamTypeid18Bean.DataBean, position: Int): Boolean {
        // Only the exact deskType "hour_match" selects this row, and a null deskType never
        // matches.
        return TextUtils.equals("hour_match", dataBean.deskType)
    }

    override fun convert(
        holder: ViewHolder,
        dataBean: PcTeamTypeid18Bean.DataBean,
        position: Int
    ) {
        // areaNum is shown as given, with no 99+ cap. A null or empty value shows "0".
        var countNum = if(dataBean.areaNum == null || TextUtils.isEmpty(dataBean.areaNum)) "0"
        else dataBean.areaNum
        holder.setText(
            R.id.tv_team_dec,
            countNum
        )
        if ("124" == PlatformUtil.getPlatform()) {
            // The safe call skips this when the layout has no tvLevelLimit. A null or empty
            // rankLimitDesc falls back to the "no requirement" text.
            holder.getView<TextView>(R.id.tvLevelLimit)?.apply {
                text = if (dataBean.rankLimitDesc.isNullOrEmpty()) {
                    "段位要求：无"
                } else {
                    dataBean.rankLimitDesc
                }
            }
        }

        GlideTools.loadImageCenterCrop(
            mContext, dataBean.pic, holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
        )
        holder.setText(R.id.tv_des_team, dataBean.desc)
        // The subtitle is wrapped in full-width parentheses, or cleared to "" when it is empty, so
        // a reused row does not keep an older subtitle.
        holder.setText(
            R.id.tv_des_team_small,
            if (TextUtils.isEmpty(dataBean.subTitle)) {
                ""
            } else {
                "（${dataBean.subTitle}）"
            }
        )
        // The tag is recolored only for a non-empty color on a RoundTextView. Otherwise the
        // previous background stays.
        if (!TextUtils.isEmpty(dataBean.area_color) && holder.getView<View>(R.id.tv_tag) is RoundTextView) {
            val tv = holder.getView<RoundTextView>(R.id.tv_tag)
            tv.delegate.setBackgroundColor(ColorUtils.parseColor(dataBean.area_color))
        }
        holder.setText(R.id.tv_tag, dataBean.area) //地点

        // A coin room wins over reward settings. Cost type 2 shows the gold icon and type 1 the
        // diamond icon, and every other case hides the badge views.
        if (dataBean.coinsRoom == 1) { //星币游戏
            if (PlatformUtil.getPlatform() == "124") {
                holder.setText(R.id.tvCoinCount, dataBean.needCoinsStr)
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, true)
            } else {
                // The title is blanked because the reward branch writes "奖金" into the same view,
                // and rows are reused.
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
                holder.setVisible(R.id.llCoin, false)
            }
        }

        //加入&进行中
        if (null != holder.getView<TextView>(R.id.tv_join)) {
            // Only roomStatus 1 gives the join label with the light background. All other statuses
            // show the in-game label with the dark background.
            if (dataBean.roomStatus == 1) {//房间状态,1加入
                holder.setText(R.id.tv_join, "加入")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light_for_leyuan)
            } else {
                holder.setText(R.id.tv_join, "游戏中")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark_for_leyuan)
            }
            // The click listener is bound in both branches, so rows without tv_join still respond.
            holder.setOnClickListener(R.id.rl_content) { goToGame(dataBean) }
        } else {
            holder.setOnClickListener(R.id.rl_content) { goToGame(dataBean) }
        }

        // Later badge checks overwrite earlier ones: my-room replaces last-played, and YingXin
        // replaces both. The badge is hidden only when the last-played check fails and neither
        // later check applies.
        if (null != mPreviousInter && mPreviousInter.previousFid == dataBean.fid) {//上次游玩队伍
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }
        // A current uid of 0 is excluded, so rows whose creator id is 0 are not marked when no uid
        // is known.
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

        // Both times must be positive for the countdown. Otherwise ll_time is hidden.
        if (dataBean.startTime > 0 && dataBean.endTime > 0) {
            holder.setVisible(R.id.ll_time, true)
            repareTime(holder, dataBean)
        } else {
            holder.setVisible(R.id.ll_time, false)
        }

    }


    /**
     * Before startTime the timer counts to the start and then re-checks one second after
     * finishing. At or after startTime it counts to endTime once. For example, with start 500, end
     * 800 and now 600, it counts 200 s to 800 with no follow-up.
     */
    private fun repareTime(
        holder: ViewHolder,
        t: PcTeamTypeid18Bean.DataBean
    ) {
        val tvTimeTital: TextView = holder.getView(R.id.tv_time_tital)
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
        // The tag remembers the target second that the running countdown counts toward.
        val tvTimeValue: TimerTextView = holder.getView(R.id.tv_time_value)
        var beforeTime = 0L
        try {
            if(tvTimeValue.tag !=null){
                // A non-Long tag throws here and is treated as 0, which forces a fresh start
                // below.
                beforeTime = tvTimeValue.tag as Long
            }
        }catch (e:Exception){
            beforeTime = 0L
        }
        // Restarting only on a stopped timer or a changed target keeps a countdown running
        // smoothly across repeated binds of the same item.
        if(!tvTimeValue.isRun || beforeTime != prepareTime){
            if (tvTimeValue.isRun) {
                tvTimeValue.stopRun()
            }
            tvTimeValue.tag = prepareTime
            tvTimeValue.setTimes(formatDuration(prepareTime))
            tvTimeValue.beginRun()
            // Only the pre-start countdown schedules a re-check, one second after finishing, using
            // this bind's holder and item.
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


    private fun goToGame(
        t: PcTeamTypeid18Bean.DataBean
    ) {
        // Every tap is reported to the pop's callback with fid, gameId and roomType.
        baseGameListPopBack.clickItemGameTable(GameClickBean(t.fid, t.gameId,t.roomType))
    }


    /**
     * Converts the seconds left until endTime into [minutes, seconds]. For example, 61 s gives [1,
     * 1]. Minutes can exceed 59. Zero or negative time left returns null.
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

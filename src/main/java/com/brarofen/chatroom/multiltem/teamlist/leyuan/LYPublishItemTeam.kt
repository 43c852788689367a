/*
 * Binds a team-list row for desks of type "quick_join", alongside the delegate for the other desk
 * types. It follows the same path: a platform-chosen layout, then convert filling in texts, image,
 * tag tint, a coin or reward panel, the join button and a corner badge. It shows the area number
 * where the other delegate shows a seat count, and it sets no background, star bar or area image.
 * Row taps forward fid, gameId and roomType to the pop's callback.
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

/**
 * 发布中ItemAdapter
 */
class LYPublishItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameDisneylandTeamListPop.BaseGameListPopBack
) : ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    /**
     * Platform "124" gets its own "public" layout, and convert branches on the same platform
     * string wherever that layout's views differ.
     */
    override fun getItemViewLayoutId(): Int {
        if("124" == PlatformUtil.getPlatform()) {
            return R.layout.item_pop_game_ly_list_new_public
        } else {
            return R.layout.item_pop_game_disneyland_list_public
        }
    }

    override fun isForViewType(dataBean: PcTeamTypeid18Bean.DataBean, position: Int): Boolean {
        // Only an exact "quick_join" matches; a null deskType returns false and is left to the
        // other delegate.
        return TextUtils.equals("quick_join", dataBean.deskType)
    }

    override fun convert(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean, position: Int) {
        // TextUtils.isEmpty already treats null as empty, so a missing or blank area number is
        // shown as "0".
        holder.setText(R.id.tv_team_dec, if (dataBean.getAreaNum() == null || TextUtils.isEmpty(dataBean.getAreaNum())) "0" else dataBean.getAreaNum())

        if("124" == PlatformUtil.getPlatform()) {
            val tvLevelLimit = holder.getView<TextView?>(R.id.tvLevelLimit)
            if (tvLevelLimit != null) {
                // A null or empty rankLimitDesc falls back to the fixed "no rank requirement"
                // text.
                tvLevelLimit.text = if (dataBean.rankLimitDesc?.isEmpty() == false) dataBean.rankLimitDesc else "段位要求：无"
            }
        }

        GlideTools.loadImageCenterCrop(
            mContext,
            dataBean.getPic(),
            holder.getView(R.id.riv_header_team_item),
            1,
            R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer,
            R.drawable.ic_wheat_placeholer
        )
        holder.setText(R.id.tv_des_team, dataBean.getDesc())
        holder.setText(R.id.tv_des_team_small, if (TextUtils.isEmpty(dataBean.getSubTitle())) "" else "（" + dataBean.getSubTitle() + "）")
        // Only the tag view is tinted here, and only when it is a RoundTextView and the bean
        // carries an area color.
        if (!TextUtils.isEmpty(dataBean.getArea_color()) && holder.getView<View?>(R.id.tv_tag) is RoundTextView) {
            val roundTextView = holder.getView<RoundTextView>(R.id.tv_tag)
            roundTextView.delegate.setBackgroundColor(
                ColorUtils.parseColor(dataBean.getArea_color())
            )
        }

        holder.setText(R.id.tv_tag, dataBean.getArea())
        //coinsRoom == 1 代表是金币福利房
        // rewardCostType == 1：钻石福利 == 2：金币福利
        if (dataBean.getCoinsRoom() == 1) {
            // A coin room takes precedence over any reward type. On "124" the coin panel is shown
            // and the reward panel hidden. Elsewhere the single llCoin row is reused with an empty
            // title and the gold icon.
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setText(R.id.tvCoinCount, dataBean.getNeedCoinsStr())
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, true)
            } else {
                holder.setText(R.id.tvGoldTital, "")
                holder.setText(R.id.tvGoldCount, dataBean.getNeedCoinsStr())
                holder.setImageResource(R.id.iv_gold_num, com.brarofen.android.R.drawable.icon_ly_small_gold)
                holder.setVisible(R.id.llCoin, true)
            }
        } else if (dataBean.getRoomRewardCostType() == 1 || dataBean.getRoomRewardCostType() == 2) {
            // Reward type 2 shows the gold icon and type 1 the diamond icon. Non-"124" layouts
            // show the amount in the llCoin row under the "奖金" title.
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setImageResource(
                    R.id.iv_reward_num,
                    if (dataBean.getRoomRewardCostType() == 2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond
                )
                holder.setText(R.id.tvRewardCount, dataBean.getRoomRewardCostsStr())
                holder.setVisible(R.id.llCoin, false)
                holder.setVisible(R.id.llReward, true)
            } else {
                holder.setImageResource(
                    R.id.iv_gold_num,
                    if ((dataBean.getRoomRewardCostType() == 2)) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond
                )
                holder.setText(R.id.tvGoldTital, "奖金")
                holder.setText(R.id.tvGoldCount, dataBean.getRoomRewardCostsStr())
                holder.setVisible(R.id.llCoin, true)
            }
        } else {
            // No coin room and no known reward type, so every cost panel in the current layout is
            // hidden.
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, false)
            } else {
                holder.setVisible(R.id.llCoin, false)
            }
        }

        // roomStatus 1 shows "加入" on the light background, and any other status shows "游戏中" on the
        // dark one. The row click is bound in both branches, so the row responds even in layouts
        // without tv_join.
        if (holder.getView<View?>(R.id.tv_join) != null) {
            if (dataBean.getRoomStatus() == 1) {
                holder.setText(R.id.tv_join, "加入")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light_for_leyuan)
            } else {
                holder.setText(R.id.tv_join, "游戏中")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark_for_leyuan)
            }

            holder.setOnClickListener(R.id.rl_content, View.OnClickListener { goToGame(dataBean) })
        } else {
            holder.setOnClickListener(R.id.rl_content, View.OnClickListener { goToGame(dataBean) })
        }

        //最近游戏
        if (mPreviousInter != null && mPreviousInter.previousFid == dataBean.getFid()) {
            // The badge checks run in order on one view, and only this first check can hide it.
            // Later matches replace the drawable, so priority is Yingxin room, then my room, then
            // most recent.
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted)
            )
            holder.setVisible(
                R.id.riv_header_team_item_top,
                true
            )
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }

        //我的房间
        if (dataBean.getCreateUserId() == mCurrentUid && mCurrentUid != 0) {
            // A current uid of 0 is excluded, so a creator id of 0 never produces the my-room
            // badge.
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom)
            )
            holder.setVisible(
                R.id.riv_header_team_item_top,
                true
            )
        }

        //赢信房间
        if (dataBean.isYingXinRoom()) {
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom)
            )
            holder.setVisible(
                R.id.riv_header_team_item_top,
                true
            )
        }
    }

    private fun goToGame(dataBean: PcTeamTypeid18Bean.DataBean) {
        // Only fid, gameId and roomType go to the callback, which decides how the chosen table is
        // opened.
        baseGameListPopBack.clickItemGameTable(GameClickBean(dataBean.fid, dataBean.gameId, dataBean.roomType))
    }
}

/*
 * Binds one team-list row for every desk whose type is not "hour_match", "quick_join" or "style1",
 * as one delegate of a multi-type list adapter. The layout is picked from the platform string, and
 * convert fills that layout from the bean: background, image, seat count, texts, area tint, star
 * rating, a coin or reward panel, the join button and a corner badge. Views that exist in only one
 * layout are null-checked before use. Tapping the row content sends the room's fid, gameId and
 * roomType to the pop's callback through goToGame.
 */
package com.brarofen.chatroom.multiltem.teamlist.leyuan

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.ratingbar.LYStarRatingBar
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameDisneylandTeamListPop

/**
 * 非发布中ItemAdapter
 */
class LYNomalItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameDisneylandTeamListPop.BaseGameListPopBack
) : ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    /**
     * Platform "124" uses a different layout from all other platforms, so convert must check the
     * platform again, or null-check views, wherever the two layouts differ.
     */
    override fun getItemViewLayoutId(): Int {
        if("124" == PlatformUtil.getPlatform()) {
            return R.layout.item_pop_game_ly_list_new
        } else {
            return R.layout.item_pop_game_disneyland_list
        }
    }

    override fun isForViewType(dataBean: PcTeamTypeid18Bean.DataBean, position: Int): Boolean {
        // TextUtils.equals returns false when deskType is null, so a bean with no desk type is
        // also claimed by this delegate.
        return !(TextUtils.equals("hour_match", dataBean.deskType) || TextUtils.equals("quick_join", dataBean.deskType)|| TextUtils.equals("style1", dataBean.deskType))
    }

    override fun convert(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean, position: Int) {
        // Only layouts other than "124" get a background here: buildTypeId 2 or 3 gets the luxury
        // drawable, and any other value gets the default one.
        if(!PlatformUtil.getPlatform().equals("124")) {
            if (dataBean.buildTypeId == 2 || dataBean.buildTypeId == 3) {
                holder.setBackgroundRes(R.id.bg_default, R.drawable.icon_leyuan_luxury_bg)
            } else {
                holder.setBackgroundRes(R.id.bg_default, R.drawable.icon_leyuan_default_bg)
            }
        }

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
        // Shows occupancy as num over total; for example num 3 and total 6 give "3/6".
        holder.setText(R.id.tv_table_person, dataBean.getNum().toString() + "/" + dataBean.getTotal())
        holder.setText(R.id.tv_des_team, dataBean.getDesc())
        // The subtitle is wrapped in full-width parentheses, or the view is cleared when there is
        // no subtitle.
        holder.setText(R.id.tv_des_team_small, if (TextUtils.isEmpty(dataBean.getSubTitle())) "" else "（" + dataBean.getSubTitle() + "）")
        // The area color is applied to the tag and the table-number views only when each is a
        // RoundTextView, because the tint goes through that view's delegate.
        if (!TextUtils.isEmpty(dataBean.getArea_color())) {
            if (holder.getView<View?>(R.id.tv_tag) is RoundTextView) {
                val roundTextView = holder.getView<RoundTextView>(R.id.tv_tag)
                roundTextView.delegate.setBackgroundColor(
                    ColorUtils.parseColor(dataBean.getArea_color())
                )
            }
            if (holder.getView<View?>(R.id.tv_table_num) is RoundTextView) {
                val roundTextView = holder.getView<RoundTextView>(R.id.tv_table_num)
                roundTextView.delegate.setBackgroundColor(
                    ColorUtils.parseColor(dataBean.getArea_color())
                )
            }
        }

        if (holder.getView<View?>(R.id.ivAreaImg) != null) {
            holder.getView<ImageView>(R.id.ivAreaImg).loadImage(dataBean.area_img)
        }

        holder.setText(R.id.tv_tag, dataBean.getArea())
        // The gender icon is shown only on platform "124", but its drawable is set on every
        // platform: sex 1 gives the boy icon and any other value gives the girl icon.
        holder.setVisible(R.id.iv_nannv, "124" == PlatformUtil.getPlatform())
        holder.setImageDrawable(
            R.id.iv_nannv,
            ResUtil.getDrawable(if (dataBean.getSex() == 1) R.drawable.ic_game_ly_boy else R.drawable.ic_game_ly_girl)
        )
        // The star bar is shown only when room level info exists, and it is filled from
        // tempStarLevel and roomLevel; without that info the bar is hidden. The two local zero
        // defaults are never passed on.
        val roomLevelInfo = dataBean.getRoomLevelInfo()
        val starRatingBar: LYStarRatingBar? = holder.getView(R.id.view_star)
        var roomLevel = 0
        var starLevel = 0
        if (roomLevelInfo != null) {
            if (starRatingBar != null) {
                starRatingBar.visibility = View.VISIBLE
            }
            roomLevel = roomLevelInfo.roomLevel
            starLevel = roomLevelInfo.tempStarLevel
            if (starRatingBar != null) {
                starRatingBar.setCountNum(starLevel, roomLevel)
            }
        } else {
            if (starRatingBar != null) {
                starRatingBar.visibility = View.GONE
            }
        }

        holder.setText(R.id.tv_table_num, if (TextUtils.isEmpty(dataBean.getRoomDesc())) "" else dataBean.getRoomDesc())
        //coinsRoom == 1 代表是金币福利房
        // rewardCostType == 1：钻石福利 == 2：金币福利
        if (dataBean.getCoinsRoom() == 1) {
            // A coin room takes precedence over any reward type. Platform "124" has separate coin
            // and reward panels and shows only the coin one. Other layouts have one llCoin row, so
            // the title is cleared and the gold icon is set for the coin case.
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
            // Reward type 2 shows the gold icon and type 1 the diamond icon. Other platforms reuse
            // the llCoin row with the "奖金" title instead of a separate reward panel.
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
            // Neither a coin room nor a known reward type: every cost panel that exists in this
            // layout is hidden.
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, false)
            } else {
                holder.setVisible(R.id.llCoin, false)
            }
        }

        // roomStatus 1 shows "加入" on the light background, and any other status shows "游戏中" on the
        // dark one. Both branches bind the same row click, so the row is tappable whether or not
        // the join button exists.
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
            // The three badge checks write to the same view in order, and only this first one can
            // hide it. A later match overwrites the drawable, so the Yingxin badge wins over my
            // room, and my room wins over most recent. For example, a room the user created that
            // is also the previous fid shows the my-room badge.
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }

        //我的房间
        if (dataBean.getCreateUserId() == mCurrentUid && mCurrentUid != 0) {
            // A current uid of 0 never matches, so rooms whose creator id is 0 are not marked as
            // the user's own.
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
        //赢信房间
        if (dataBean.isYingXinRoom()) {
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
    }

    private fun goToGame(dataBean: PcTeamTypeid18Bean.DataBean) {
        // The click carries only fid, gameId and roomType; what happens next is decided by the
        // pop's callback.
        baseGameListPopBack.clickItemGameTable(GameClickBean(dataBean.fid, dataBean.gameId, dataBean.roomType))
    }

}

/*
 * Renders achievement cards, and whether platform equals "124" picks the layout, the background
 * style and the badge drawables. Each bind paints the style images, date, percentile and finish
 * count. It then uses finishLevel and maxLevel to choose between the current-level and next-level
 * panels and to set how many stars the XLHRatingBar draws. The back and next arrow listeners swap
 * panels and call setNextLevelInfo with the level entry at finishLevel-1 or finishLevel. That
 * method fills the description, the target count and up to three reward cards. Holders are
 * recycled, so a view hidden or filled for one item keeps that state until a later bind sets it
 * again.
 */
package com.brarofen.usercenter.mine.wolf.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.wolf.bean.WardAchieveEntity
import com.brarofen.usercenter.util.Dian9LoadUtils

/**
 * 成就列表适配器
 */
class WarAchieveAdapter(platform: String) : BaseQuickAdapter<WardAchieveEntity.WardAchieve, BaseViewHolder>(
    if ("124" == platform) {
        R.layout.uc_item_wolf_achieve_leyuan
    } else {
        R.layout.uc_item_wolf_achieve
    }, null
){


    // The layout id is fixed once in the constructor call, so reassigning this property afterwards
    // changes which branches convert takes but not the inflated layout.
    var platform:String = platform
    override fun convert(holder: BaseViewHolder, item: WardAchieveEntity.WardAchieve) {
        // When achievementStyle is null this whole block is skipped, so the background, cup, role
        // image and level arrow keep whatever the holder showed before.
        item.achievementStyle?.let {
            val cardView = holder.getView<ViewGroup>(R.id.cd_achieve_content)
            // For "124", backendColor is loaded as an image into bgAchieveITem. Otherwise it is
            // parsed as a colour and applied only if cd_achieve_content is a CardView.
            if ("124" == platform) {
                val bgAchieve = holder.getView<ImageView>(R.id.bgAchieveITem)
                bgAchieve.loadImage(it.backendColor)
            } else {
                if (cardView is CardView) {
                    cardView.setCardBackgroundColor(
                        ColorUtils.parseColor(
                            it.backendColor
                        )
                    )
                }
            }
            holder.getView<ImageView>(R.id.iv_wolf_role_cup).loadCropRectImg(
                it.cupImg,R.color.uc_color_00000000
            )
            // The cup background image is loaded only on the "124" platform.
            if ("124" == platform && holder.getView<View>(R.id.iv_wolf_role_cup_bg) != null) {
                holder.getView<ImageView>(R.id.iv_wolf_role_cup_bg).loadCropRectImg(
                    it.cupBgImg,R.color.uc_color_00000000
                )
            }
            holder.getView<ImageView>(R.id.iv_wolf_role).loadCropRectImg(
                it.backendImg,R.color.uc_color_00000000
            )
            val clWolfLevel = holder.getView<ViewGroup>(R.id.ll_wolf_level)
            Dian9LoadUtils.loadDian9Tu(clWolfLevel.context, clWolfLevel, it.arrowImg)
            clWolfLevel.tag = it.arrowImg
        }

        holder.setText(R.id.tv_time,"达成日期：${item.finishDate}")
        // A null topPercent leaves tv_percent with its previous text.
        item.topPercent?.let {
            holder.setText(R.id.tv_percent,it)
        }
        holder.setText(R.id.tv_finish_count,item.finishCount.toString())
        val xRatingBar = holder.getView<XLHRatingBar>(R.id.view_star)
        // The next arrow previews the following level. For example, finishLevel 2 sets the bar to
        // 3 stars, leaves countSelected as it was, and describes achievementLevels[2], the entry
        // just after the current one at index 1.
        holder.getView<ImageView>(R.id.iv_level_next).setOnClickListener {
            xRatingBar.countNum = item.finishLevel + 1
            holder.setVisible(R.id.cl_wolf_curr_level, false)
            holder.setVisible(R.id.cl_wolf_next_level, true)
            setNextLevelInfo(item.achievementInfo!!.intro, item.achievementStyle?.rewardsBg,item.achievementInfo?.achievementLevels?.get(item.finishLevel), holder)
        }
        // The back arrow restores the current level: finishLevel stars, the current panel, and the
        // entry at index finishLevel-1.
        holder.getView<ImageView>(R.id.iv_level_last).setOnClickListener {
            xRatingBar.countNum = item.finishLevel
            holder.setVisible(R.id.cl_wolf_curr_level, true)
            holder.setVisible(R.id.cl_wolf_next_level, false)
            setNextLevelInfo(item.achievementInfo!!.intro, item.achievementStyle?.rewardsBg,item.achievementInfo?.achievementLevels?.get(item.finishLevel - 1), holder)
        }
        item.achievementInfo?.let {
            // Names of exactly three characters get two trailing spaces appended. Any other
            // length, or null, is shown as it is.
            if (it.achievementName != null && it.achievementName.length == 3) {
                holder.setText(R.id.tv_wolf_level, it.achievementName + "  ")
            } else {
                holder.setText(R.id.tv_wolf_level, it.achievementName)
            }
            val maxLevel = item.maxLevel //成就总等级
            // With nothing finished yet, only the next-level panel shows, with no back arrow and
            // no badge, and the bar draws maxLevel empty stars.
            if (item.finishLevel == 0) {
                holder.setVisible(R.id.cl_wolf_curr_level, false)
                holder.setVisible(R.id.cl_wolf_next_level, true)
                holder.setVisible(R.id.iv_level_last, false)
                xRatingBar.countNum = maxLevel
                xRatingBar.countSelected =0
                holder.setVisible(R.id.iv_wolf_achieved, false)
            } else {
                holder.setVisible(R.id.cl_wolf_curr_level, true)
                holder.setVisible(R.id.cl_wolf_next_level, false)
                // An achievement counts as fully complete only when finishLevel equals a positive
                // maxLevel. For example, with maxLevel 3 and finishLevel 3 the next arrow is
                // hidden, all 3 stars are filled and the finished badge is shown.
                if (item.finishLevel == maxLevel && maxLevel > 0) {
                    holder.setVisible(R.id.iv_level_next, false)
                    xRatingBar.countNum = maxLevel
                    xRatingBar.countSelected = maxLevel
                    holder.setVisible(R.id.iv_wolf_achieved, true)
                    holder.getView<ImageView>(R.id.iv_wolf_achieved).setImageResource(
                        if ("124" == platform) {
                            R.drawable.uc_ic_leyuan_finished
                        } else {
                            R.drawable.uc_ic_wolf_finished
                        })
                } else {
                    // Partly complete: the bar is sized to finishLevel rather than maxLevel, so
                    // finishLevel 2 of maxLevel 5 draws 2 stars, both selected.
                    holder.setVisible(R.id.iv_level_next, true)
                    xRatingBar.countNum = item.finishLevel
                    xRatingBar.countSelected = item.finishLevel
                    holder.setVisible(R.id.iv_wolf_achieved, true)
                    holder.getView<ImageView>(R.id.iv_wolf_achieved).setImageResource(
                        if ("124" == platform) {
                            R.drawable.uc_ic_leyuan_achieve
                        } else {
                            R.drawable.uc_ic_wolf_achieved
                        })
                }
                holder.setVisible(R.id.iv_level_last, true)
            }
            // Level 0 describes the first entry (index 0), and any other level describes the last
            // finished one. For example, finishLevel 2 gives index 1, the same entry the back
            // arrow uses.
            val index = if (item.finishLevel == 0) 0 else item.finishLevel - 1
            setNextLevelInfo(it.intro, item.achievementStyle?.rewardsBg, it.achievementLevels?.get(index), holder)
        }
    }

    // The second argument passed to ColorUtils.parseColor depends on the platform: "#33000000" for
    // "124", "#00000000" otherwise.
    private fun setCardViewbg(cardView: CardView, bgColor: String?) {
        cardView.setCardBackgroundColor(
            ColorUtils.parseColor(
                bgColor,
                if ("124" == platform) "#33000000" else "#00000000"
            )
        )
    }

    /**
     * 设置下一级内容
     */
    private fun setNextLevelInfo(
        intro:String,
        rewardsBg:String?,
        achievementLevel: WardAchieveEntity.AchievementLevel?,
        holder: BaseViewHolder
    ) {
        // A null level entry leaves every level-detail view unchanged.
        achievementLevel?.let {
            // intro is used as a format string with startRange as its argument, and the same text
            // goes to both panels' content views. For example, intro "Win %s games" with
            // startRange 10 gives "Win 10 games" and tv_total_count shows "/10".
            holder.setText(
                R.id.tv_content,
                String.format(intro,it.startRange.toString())
            )
            holder.setText(
                R.id.tv_content1,
                String.format(intro,it.startRange.toString())
            )
            holder.setText(R.id.tv_total_count, "/" + it.startRange)
            val rewardEntities = it.rewards
            rewardEntities?.let {
                // One, two or three rewards show that many cards, filled in order. Any other size,
                // including 0 or more than 3, hides all three cards, and null rewards leave their
                // visibility unchanged.
                if (it.size == 1) {
                    holder.setVisible(R.id.cv_award1, true)
                    holder.setVisible(R.id.cv_award2, false)
                    holder.setVisible(R.id.cv_award3, false)
                    holder.getView<ImageView>(R.id.iv_award1).loadCropRectImg(
                        it[0].minIcon,R.color.uc_color_00000000
                    )
                    holder.setText(R.id.tv_award_duration1, it[0].intro)
                    // The reward background is applied only to the cards made visible in this
                    // branch.
                    setCardViewbg(holder.getView<CardView>(R.id.cv_award1), rewardsBg)
                } else if (it.size == 2) {
                    holder.setVisible(R.id.cv_award1, true)
                    holder.setVisible(R.id.cv_award2, true)
                    holder.setVisible(R.id.cv_award3, false)

                    holder.getView<ImageView>(R.id.iv_award1).loadCropRectImg(
                        it[0].minIcon,R.color.uc_color_00000000
                    )
                    holder.setText(R.id.tv_award_duration1, it[0].intro)
                    holder.getView<ImageView>(R.id.iv_award2).loadCropRectImg(
                        it[1].minIcon,R.color.uc_color_00000000
                    )
                    holder.setText(R.id.tv_award_duration2, it[1].intro)
                    setCardViewbg(holder.getView<CardView>(R.id.cv_award1), rewardsBg)
                    setCardViewbg(holder.getView<CardView>(R.id.cv_award2), rewardsBg)
                } else if (it.size == 3) {
                    holder.setVisible(R.id.cv_award1, true)
                    holder.setVisible(R.id.cv_award2, true)
                    holder.setVisible(R.id.cv_award3, true)
                    holder.getView<ImageView>(R.id.iv_award1).loadCropRectImg(
                        it[0].minIcon,R.color.uc_color_00000000
                    )
                    holder.setText(R.id.tv_award_duration1, it[0].intro)
                    holder.getView<ImageView>(R.id.iv_award2).loadCropRectImg(
                        it[1].minIcon,R.color.uc_color_00000000
                    )
                    holder.setText(R.id.tv_award_duration2, it[1].intro)
                    holder.getView<ImageView>(R.id.iv_award3).loadCropRectImg(
                        it[2].minIcon,R.color.uc_color_00000000
                    )
                    holder.setText(R.id.tv_award_duration3, it[2].intro)
                    setCardViewbg(holder.getView<CardView>(R.id.cv_award1), rewardsBg)
                    setCardViewbg(holder.getView<CardView>(R.id.cv_award2), rewardsBg)
                    setCardViewbg(holder.getView<CardView>(R.id.cv_award3), rewardsBg)
                } else {
                    holder.setVisible(R.id.cv_award1, false)
                    holder.setVisible(R.id.cv_award2, false)
                    holder.setVisible(R.id.cv_award3, false)
                }
            }
        }

    }
}

/*
 * Binds each WardRecordEntity.WardRecord to a row of uc_item_wolf_war_record. The numeric outcome
 * picks both the caption and the row background, and mvp is read as a flag that is on only at 1.
 * createTime is formatted as a date-time string before display.
 */
package com.brarofen.usercenter.mine.wolf.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity

/**
 * 战绩列表适配器
 */
class WarRecordsAdapter : BaseQuickAdapter<WardRecordEntity.WardRecord, BaseViewHolder>(
    R.layout.uc_item_wolf_war_record, null){
    override fun convert(holder: BaseViewHolder, item: WardRecordEntity.WardRecord) {

        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        val tvGameWin = holder.getView<TextView>(R.id.tvGameWin)
        // Only outcome 1 counts as a win. Outcome 2 and every other value, including 0, get the
        // loss background and caption.
        when (item.outcome) {
            1 -> {
                tvGameWin.text = String.format("%s", "游戏胜利")
                ivBackground.setBackgroundResource(R.drawable.uc_bg_rv_item_wolf_war_record_win)
            }
            2 -> {
                ivBackground.setBackgroundResource(R.drawable.uc_bg_rv_item_wolf_war_record_fail)
                tvGameWin.text = String.format("%s", "游戏失败")
            }
            else -> {
                ivBackground.setBackgroundResource(R.drawable.uc_bg_rv_item_wolf_war_record_fail)
                tvGameWin.text = String.format("%s", "游戏失败")
            }
        }
        holder.setVisible(R.id.ivMvpIcon,item.mvp == 1)
        holder.setText(R.id.tvGameName,item.gameTypeDesc)
        // createTime is treated as epoch milliseconds and shown to the minute with the pattern
        // yyyy-MM-dd HH:mm, so seconds are dropped.
        holder.setText(R.id.tvGameTime,TimeUtils.millis2String(item.createTime,TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")))
        holder.setText(R.id.tvUserLevel,item.roleName)
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(
            item.roleIcon,R.color.uc_color_00000000
        )
    }
}

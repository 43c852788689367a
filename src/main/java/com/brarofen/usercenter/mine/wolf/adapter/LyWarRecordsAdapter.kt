/*
 * Binds each ItemLYKillRecord to one row of uc_ly_item_wolf_war_record. The boolean result picks
 * the win or loss caption and isMvp toggles the MVP icon. Name, start time, profession text,
 * colour and image are copied from the record unchanged.
 */
package com.brarofen.usercenter.mine.wolf.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.wolf.bean.ItemLYKillRecord

/**
 * 战绩列表适配器
 */
class LyWarRecordsAdapter : BaseQuickAdapter<ItemLYKillRecord, BaseViewHolder>( R.layout.uc_ly_item_wolf_war_record,null){
    override fun convert(holder: BaseViewHolder, item: ItemLYKillRecord) {
        val tvGameWin = holder.getView<TextView>(R.id.tvGameWin)
        if (item.result){
            tvGameWin.text =String.format("%s","游戏胜利")
        }else{
            //游戏失败
            tvGameWin.text = String.format("%s", "游戏失败")
        }
        holder.setVisible(R.id.ivMvpIcon,item.isMvp)
        holder.setText(R.id.tvGameName,item.templateName)
        holder.setText(R.id.tvGameTime,item.gameStartTime)
        holder.getView<TextView>(R.id.tvUserLevel).apply{
            text=item.professionsName
            // professionsColor is parsed with "#4d4945" passed as the second argument to
            // ColorUtils.parseColor.
            setTextColor(ColorUtils.parseColor(item.professionsColor,"#4d4945"))
        }
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(
            item.professionsImg,R.color.uc_color_00000000)
    }
}

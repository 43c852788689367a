/*
 * Shows the centered result popup after a purchase, with a title, an icon and a caption taken from
 * the constructor values. onCreateContentView picks the gift layout for payType 98 or 99 and the
 * normal layout otherwise. onViewCreated then sets the gravity and background and calls initView
 * to fill in the views. payType also picks the title and, for 98 and 99 only, overrides the icon
 * size and the caption margin.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * Description:显示抽奖、使用、兑换等的弹框
 *
 */
class GameGoosPayResultPop(
    val mContext: Context,
    val payType: Int,
    val icon: String,
    val contentStr2: String
) : BaseLazyPopupWindow(mContext) {

    override fun onCreateContentView(): View {
        // Both layouts must provide tvTitle, ivClose, ivRechargeGlod, tvGoldRecharge and
        // tvConfirm, because initView looks up all of them for every payType.
        if(99 == payType || 98 == payType){
            return createPopupById(R.layout.uc_pop_goods_pay_result_for_gift)
        }
        return createPopupById(R.layout.uc_pop_goods_pay_result)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    private fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // A payType other than 1, 2, 3, 98 or 99 leaves the title as the layout defines it.
        when (payType) {
            1 -> {
                tvTitle.text = "恭喜获得"
            }
            2 -> {
                tvTitle.text = "续费成功"
            }
            3 -> {
                tvTitle.text = "兑换成功"
            }
            99 -> {
                tvTitle.text = "已成功赠送好友"
            }
            98 -> {
                tvTitle.text = "已成功赠送好友"
            }
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            this.dismiss()
        }

        val ivRechargeGlod = findViewById<SVGAImageView>(R.id.ivRechargeGlod)

        // Only these two exact spellings go to the SVGA player with the shared parser; a name
        // ending in Svga, for example, falls through to loadImage.
        if(icon.endsWith("svga") || icon.endsWith("SVGA")){
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivRechargeGlod, icon)
        }else {
            ivRechargeGlod.loadImage(icon)
        }


        val tvGoldRecharge = findViewById<TextView>(R.id.tvGoldRecharge)

        tvGoldRecharge.text = contentStr2

        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            this.dismiss()
        }

        //设置样式
        var rechargeGlodParams = ivRechargeGlod.layoutParams as ConstraintLayout.LayoutParams
        // The cast above requires ivRechargeGlod to have a ConstraintLayout parent. For 98 the
        // icon becomes 80 by 80 dp with an 80 dp top margin, for 99 it becomes 100 by 125 dp with
        // a 55 dp margin, and any other type keeps the layout's sizes.
        if(98 == payType){
            rechargeGlodParams.width = DimensionUtil.dp2px(80.0f)
            rechargeGlodParams.height = DimensionUtil.dp2px(80.0f)
            rechargeGlodParams.topMargin = DimensionUtil.dp2px(80.0f)
        }else if(99 == payType){
            rechargeGlodParams.width = DimensionUtil.dp2px(100.0f)
            rechargeGlodParams.height = DimensionUtil.dp2px(125.0f)
            rechargeGlodParams.topMargin = DimensionUtil.dp2px(55.0f)
        }
        // Assigning the params back makes the view lay out again with the new size.
        ivRechargeGlod.layoutParams = rechargeGlodParams

        var rechargeGlodContentParams = tvGoldRecharge.layoutParams as ConstraintLayout.LayoutParams
        // The caption also needs a ConstraintLayout parent for the cast; its bottom margin becomes
        // 22 dp for 98 and 12 dp for 99.
        if(98 == payType){
            rechargeGlodContentParams.bottomMargin = DimensionUtil.dp2px(22.0f)
        }else if(99 == payType){
            rechargeGlodContentParams.bottomMargin = DimensionUtil.dp2px(12.0f)
        }
        tvGoldRecharge.layoutParams = rechargeGlodContentParams

    }

}

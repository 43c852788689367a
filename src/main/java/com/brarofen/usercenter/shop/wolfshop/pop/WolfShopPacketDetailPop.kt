/*
 * Shows a detail popup for one pack reward with its animation or picture, its name and its count.
 * The init block clears the background and calls initView, which assumes the layout from
 * onCreateContentView is already in place so that findViewById can find its views.
 */
package com.brarofen.usercenter.shop.wolfshop.pop

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow

class WolfShopPacketDetailPop(context: Context, private val item: PackRewardData) :
    BasePopupWindow(context) {

    private lateinit var svga: SVGAImageView
    private lateinit var tvDesc: TextView
    private lateinit var tvDescCount: TextView
    private var btnConfirm: TextView? = null


    init {
        setBackground(R.color.base_transparent)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_wolf_pop_shop_packet_detail)
    }


    private fun initView() {
        svga = findViewById(com.brarofen.usercenter.R.id.svga)
        tvDesc = findViewById(com.brarofen.usercenter.R.id.tvDesc)
        tvDescCount = findViewById(com.brarofen.usercenter.R.id.tvDescCount)


        var bg = findViewById<RelativeLayout>(com.brarofen.usercenter.R.id.bg)
        bg.post {
            // Posted so the padding is applied once the view is attached. For example, at density
            // 3, dp2px(60) is 180 px, and 180 × 0.2 / 2 gives 18 px on each side.
            val padding = (DimensionUtil.dp2px(60f) * 0.2f).toInt() / 2
            bg.setPadding(padding, padding, padding, padding)
        }
        // The suffix test only matches all-lowercase or all-uppercase "svga", so an icon ending in
        // "Svga" goes through loadImage instead.
        if (item.icon.endsWith("svga") || item.icon.endsWith("SVGA")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svga, item.icon)
        } else {
            svga.loadImage(item.icon)
        }
        tvDesc.setText(item.name)
        // Number and unit are joined with no separator, so num 3 with unit "个" shows as "数量：3个".
        tvDescCount.setText("数量：${item.num}${item.unit}")
    }


}

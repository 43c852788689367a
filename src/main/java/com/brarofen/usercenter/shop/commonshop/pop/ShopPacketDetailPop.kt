/*
 * Shows one package reward in a centered dialog. init sets gravity and background and then calls
 * initView, which binds the icon and the caption. The icon loads as SVGA when its url ends in svga
 * or SVGA, and as a plain image otherwise. The caption joins name, " x", count and unit, so name
 * N, num 3 and unit U give "N x3U". The confirm button only dismisses, and the lateinit views are
 * set only in initView, so reading them earlier throws.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow

/**
 * > 模态框  礼包奖励
 */
class ShopPacketDetailPop(context: Context, private val item: PackRewardData) :
    BasePopupWindow(context) {

    private lateinit var svga: SVGAImageView
    private lateinit var tvDesc: TextView
    private lateinit var btnConfirm: TextView

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_shop_packet_detail)
    }

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        initView()
    }

    private fun initView() {
        svga = findViewById(R.id.svga)
        tvDesc = findViewById(R.id.tvDesc)
        btnConfirm = findViewById(R.id.btnConfirm)
        if (item.icon.endsWith("svga") || item.icon.endsWith("SVGA")) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), svga, item.icon)
        } else {
            svga.loadImage(item.icon)
        }
        tvDesc.text = item.name + " x" + item.num + item.unit
        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

}

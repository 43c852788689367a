/*
 * Shows a centered popup on a translucent background that plays an SVGA animation loaded from the
 * given string with the given attributes. Tapping either the close icon or the animation itself
 * dismisses it.
 */
package com.brarofen.usercenter.mine.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.SvgaAttr
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow

class BaseWolfRechargeShowSvgaPop(context: Context,private val svgaString: String,private val svgaAtrr: List<SvgaAttr>) : BasePopupWindow(context) {

    private lateinit var svga: SVGAImageView
    private lateinit var ivClose: ImageView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_99000000)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_wolf_recharge_show_svga)
    }



    private fun initView() {
        svga = findViewById(R.id.svga)
        ivClose = findViewById(R.id.ivClose)
        // Loading starts as soon as the popup is constructed, before it is shown, and uses the
        // shared parser instance.
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),svga,svgaString,svgaAtrr)
        ivClose.setOnClickListener {
            dismiss()
        }
        svga.setOnClickListener {
            dismiss()
        }
    }

}

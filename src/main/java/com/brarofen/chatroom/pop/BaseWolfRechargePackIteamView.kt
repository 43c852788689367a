/*
 * Renders one reward as a small compound view that inflates its item layout into itself. setData
 * sends the reward's icon URL to an SVGA or a plain image loader, chosen by its ending, and puts
 * desc in the text view. A null reward changes nothing.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadImage
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GlobalSocketAwardsBean
import com.brarofen.chatroom.utils.SvgnImageUtils

class BaseWolfRechargePackIteamView @JvmOverloads
    /**
     * A null context throws at context!! before the view is built.
     */
    constructor(context: Context?, attrs: AttributeSet?=null, defStyle: Int = 0)
    : FrameLayout(context!!, attrs, defStyle) {

    init {
        initView(context)
    }

    private var tvGiftNum: TextView? = null
    private var ivGift: SVGAImageView? = null

    fun initView(context: Context?) {
        // Passing this as root attaches the inflated layout to this FrameLayout, so the returned
        // view is this and the ids are found inside it.
        val view = inflate(context, R.layout.layout_room_wolf_recharge_pack_item, this)
        tvGiftNum = view.findViewById(R.id.tv_item_gift_name_one)
        ivGift = view.findViewById(R.id.iv_gift_icon_one)
    }

    fun setData(wolfLotteryReward: GlobalSocketAwardsBean?) {
        wolfLotteryReward?.let {
            if (it.icon != null) {
                val imgUrl = it.icon
                // As in the single-reward popup, only lower-case "svga" or upper-case "SVGA"
                // endings use the SVGA loader.
                if (imgUrl.endsWith("svga") || imgUrl.endsWith("SVGA")) {
                    //加载svga
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGift, imgUrl)
                } else {
                    ivGift?.loadImage(imgUrl)
                }
            }
            tvGiftNum?.text = it.desc
        }
    }

}

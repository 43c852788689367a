/*
 * Shows one reward as a small tile with an icon and a count label, inflated from a layout into
 * this FrameLayout. The constructor inflates the layout and finds both views, then setData fills
 * them from one reward bean. It picks an SVGA loader or a cropped static image loader by how the
 * icon URL ends.
 */
package com.brarofen.game.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.game.bean.GameSignRewardBean

class GameWolfSignSuccessItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr){
    private var ivGift: SVGAImageView? = null
    private var tvGiftNum: TextView? = null
    init {
        initView(context)
    }
    fun initView(context: Context?){
        val view = inflate(context, R.layout.layout_room_game_wolf_sign_success_item, this)
        tvGiftNum = view.findViewById(R.id.tv_item_gift_name_one)
        ivGift = view.findViewById(R.id.iv_gift_icon_one)
    }
    /**
     * A null bean leaves both views untouched. The parser comes from the caller, so every tile
     * built by GameWolfSignSuccessView uses the one parser given to that view's setData.
     */
    fun setData(gameSignRewardBean: GameSignRewardBean?,svgaParser:SVGAParser){
        gameSignRewardBean?.let {
            ivGift?.let {giftIcon->
                when {
                    gameSignRewardBean.icon_url.endsWith("svga") -> {
                        SvgnImageUtils.getInstance().loadSvgaNetOnce(svgaParser, giftIcon, gameSignRewardBean.icon_url)
                    }
                    gameSignRewardBean.icon_url.endsWith("SVGA") -> {
                        SvgnImageUtils.getInstance().loadSvgaNetOnce(svgaParser, giftIcon, gameSignRewardBean.icon_url)
                    }
                    else -> {
                        giftIcon.loadCropRectImg(gameSignRewardBean.icon_url)
                    }
                }
            }
            // A null count is shown as "x 0"; a count of 3 gives "x 3".
            tvGiftNum?.let {
                it.text = "x " + (gameSignRewardBean.count ?: 0)
            }
        }
    }
}

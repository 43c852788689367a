/*
 * Shows one sign-in reward cell with a gift icon, a count label and a current-day marker. The
 * constructor inflates the layout and binds the three child views through initView. setData fills
 * the icon and count from a GameSignRewardBean, then uses status and isMoreGift together to set
 * the text colour and the marker's visibility. For example, status 2 with isMoreGift false gives
 * white text and a hidden marker.
 */
package com.brarofen.game.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.game.bean.GameSignRewardBean

/**
 * 签到 礼物item
 */
class GameSignGiftIteamView : FrameLayout {

    private var ivGift: ImageView? = null
    private var tvGiftNum: TextView? = null
    private var ivCurrDay: ImageView? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     *  初始化
     */
    fun initView(context: Context?) {
        val rootView = inflate(
            context,
            R.layout.layout_room_game_sign_gift_item,
            this
        )
        tvGiftNum = rootView.findViewById(R.id.tv_gift_num)
        ivCurrDay = rootView.findViewById(R.id.iv_curr_day)
        ivGift = rootView.findViewById(R.id.iv_gift)
    }

    /**
     * gameSignRewardBean 当前奖励数据
     * status 为 2 时文字变白，isMoreGift 决定是否显示当天标记
     */
    fun setData(gameSignRewardBean: GameSignRewardBean?, status: Int, isMoreGift: Boolean) {
        // A null bean leaves every child view as it was.
        if (gameSignRewardBean != null) {
            ivGift?.let {
                it.loadCropRectImg(gameSignRewardBean.icon_url)
            }

            // 设置数量
            if(!TextUtils.isEmpty(gameSignRewardBean.count)){
                // Null or empty count writes "" so reused cells drop stale numbers.
                tvGiftNum?.run {
                    text = gameSignRewardBean.count
                }
            }else{
                tvGiftNum?.run {
                    text = ""
                }
            }

            // 更新ui
            if(status == 2){
                // Status exactly 2 gives white text; every other status uses the colour in the
                // else branch.
                tvGiftNum?.run {
                    setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                }
                ivCurrDay?.run {
                    // GONE rather than INVISIBLE, so a hidden marker takes no layout space.
                    visibility = if (isMoreGift)VISIBLE else GONE
                }
            }else{
                tvGiftNum?.run {
                    // This ColorUtils is imported from the chatroom utils package, a different
                    // class from the one the Ly cell uses, and it takes two colour strings.
                    setTextColor(ColorUtils.parseColor("#BD4C03","#ffffff"))
                }
                ivCurrDay?.run {
                    // For any status other than 2 the marker is hidden, whatever isMoreGift is.
                    visibility = GONE
                }
            }
        }
    }
}

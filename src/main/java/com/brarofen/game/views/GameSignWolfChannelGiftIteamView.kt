/*
 * Shows one reward cell for the channel sign-in: a gift icon, a count label and a current-day
 * marker. The constructor inflates the layout and binds the views through initView. setData fills
 * the icon URL and count from a GameSignRewardBean and shows the marker only when status is 2.
 */
package com.brarofen.game.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.game.bean.GameSignRewardBean

class GameSignWolfChannelGiftIteamView : FrameLayout {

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
            R.layout.layout_room_wolf_channel_sign_gift_item,
            this
        )
        tvGiftNum = rootView.findViewById(R.id.tv_gift_num)
        ivCurrDay = rootView.findViewById(R.id.iv_curr_day)
        ivGift = rootView.findViewById(R.id.iv_gift)
    }

    /**
     * gameSignRewardBean 当前奖励数据
     * status 为 2 时显示当天标记
     */
    fun setData(gameSignRewardBean: GameSignRewardBean?, status: Int, isMoreGift: Boolean) {
        // A null bean returns early, leaving the previous icon, count and marker state.
        if (gameSignRewardBean != null) {
            ivGift?.let {
                it.loadCropRectImg(gameSignRewardBean.icon_url)
            }

            // 设置数量
            if(!TextUtils.isEmpty(gameSignRewardBean.count)){
                // Null or empty count is written as "" so a recycled cell shows no stale number.
                tvGiftNum?.run {
                    text = gameSignRewardBean.count
                }
            }else{
                tvGiftNum?.run {
                    text = ""
                }
            }

            // 当天标记
            ivCurrDay?.run {
                // Status 2 shows the marker and any other value hides it with GONE, so it takes no
                // layout space.
                visibility = if (status == 2) VISIBLE else GONE
            }
        }
    }
}

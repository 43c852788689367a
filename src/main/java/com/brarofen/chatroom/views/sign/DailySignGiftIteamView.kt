/*
 * Shows one gift cell in the daily sign-in reward list: the gift icon, its size and its count.
 * setData does nothing when the bean is null. Otherwise it resizes the icon from the bean's width
 * and height, loads the icon, fills the count text and picks the text colour from status.
 */
package com.brarofen.chatroom.views.sign

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.game.bean.GameSignRewardBean

class DailySignGiftIteamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var ivGift: ImageView? = null
    private var flGift: FrameLayout? = null
    private var tvGiftNum: TextView? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val view = inflate(context, R.layout.layout_room_daily_sign_gift_item, this)
        flGift = view.findViewById(R.id.fl_gift)
        tvGiftNum = view.findViewById(R.id.tv_gift_num)
        ivGift = view.findViewById(R.id.iv_gift)

    }


    fun setData(gameSignRewardBean: GameSignRewardBean?, status: Int) {
        gameSignRewardBean?.let {
            var ivGiftLp = ivGift?.layoutParams
            var ivLp: LayoutParams? = null
            // Inside this FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams; with
            // any other params type the icon size is left as it is.
            if (ivGiftLp is LayoutParams) {
                ivLp = ivGiftLp
            }
            // Only a non-square size with both sides nonzero is used as given (40 by 20 becomes
            // dp2px(40) by dp2px(20)) and the frame background is removed. A square or zero size
            // sets just the width to 32dp and keeps the layout height.
            if (it.width != it.height && it.width != 0 && it.height != 0) {
                ivLp?.width = DimensionUtil.dp2px(it.width.toFloat())
                ivLp?.height = DimensionUtil.dp2px(it.height.toFloat())
                flGift?.setBackgroundResource(0)
            } else {
                ivLp?.width = DimensionUtil.dp2px(32f)
            }
            ivGift?.loadCropRectImg(it.icon_url)

            // An empty count clears the text, so a reused cell does not keep an earlier number.
            if (!TextUtils.isEmpty(it.count)) {
                tvGiftNum?.text = it.count
            } else {
                tvGiftNum?.text = ""
            }
            // Status 1 or 2 gives white text; any other status uses the colour pair given to
            // ColorUtils.parseColor.
            if (1 == status || 2 == status) {
                tvGiftNum?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            } else {
                tvGiftNum?.setTextColor(ColorUtils.parseColor("#999999", "#ffffff"))
            }

        }


    }


}

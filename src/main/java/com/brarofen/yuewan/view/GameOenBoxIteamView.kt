/*
 * Shows one lottery reward. Init inflates a result-item layout into this frame; setData then loads
 * the reward goods' icon and shows their count in the form "x N".
 */
package com.brarofen.yuewan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.loadImage
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfLotteryReward

class GameOenBoxIteamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var tvGiftNum: TextView? = null
    private var ivGift: ImageView? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Passing this as the root attaches the layout, so the returned view is this frame and the
        // lookups search inside it.
        val view = FrameLayout.inflate(context, R.layout.layout_wolf_box_result_item, this)
        tvGiftNum = view.findViewById(R.id.tv_item_gift_name_one)
        ivGift = view.findViewById(R.id.iv_gift_icon_one)
    }

    /**
     * A null reward leaves whatever was shown before.
     */
    fun setData(wolfLotteryReward: WolfLotteryReward?) {
        if (wolfLotteryReward != null) {
            ivGift?.loadImage(wolfLotteryReward.goods?.icon)
            // A missing goods object or count is shown as "x 0".
            tvGiftNum?.text = "x ${wolfLotteryReward.goods?.num ?: 0}"
        }
    }
}

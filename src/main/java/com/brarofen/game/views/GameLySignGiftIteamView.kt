/*
 * Shows one sign-in reward cell: a framed gift icon with a count label, tinted by the reward's
 * status. The constructor inflates the layout into this view and looks up the three child views
 * through initView. setData then copies the icon URL and count from a GameSignRewardBean and picks
 * a background and text colour by status. setData is meant to run after construction, so the child
 * references are already set.
 */
package com.brarofen.game.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.game.bean.GameSignRewardBean

class GameLySignGiftIteamView : FrameLayout {

    private var ivGift: ImageView? = null
    private var tvGiftNum: TextView? = null
    private var flGift: ViewGroup? = null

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
        // Passing this as root attaches the layout to this FrameLayout and returns this view, so
        // the findViewById calls below search the inflated children.
        val rootView = inflate(
            context,
            R.layout.layout_room_game_ly_sign_gift_item,
            this
        )
        flGift = rootView.findViewById(R.id.fl_gift)
        tvGiftNum = rootView.findViewById(R.id.tv_gift_num)
        ivGift = rootView.findViewById(R.id.iv_gift)
    }

    /**
     * gameSignRewardBean 当前奖励数据
     * status 为 2 时使用另一套背景和文字颜色
     */
    fun setData(gameSignRewardBean: GameSignRewardBean?, status: Int, isMoreGift: Boolean) {
        // A null bean returns without touching the views, so a reused cell keeps its previous
        // icon, count and colours.
        if (gameSignRewardBean != null) {
            ivGift?.let {
                it.loadCropRectImg(gameSignRewardBean.icon_url)
            }
            // 设置数量
            if(!TextUtils.isEmpty(gameSignRewardBean.count)){
                // isEmpty is true for null or "", and that case writes "" explicitly so a recycled
                // cell does not keep an older count.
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
                // Only status exactly 2 takes this background and text colour; every other value,
                // including 0 or negatives, gets the pair in the else branch.
                flGift?.setBackgroundResource(R.drawable.room_ffc619_noline_round6)
                tvGiftNum?.run {
                    setTextColor(ColorUtils.parseColor("#BF631C"))
                }
            }else{
                flGift?.setBackgroundResource(R.drawable.room_f2ede5_noline_round6)
                tvGiftNum?.run {
                    setTextColor(ColorUtils.parseColor("#807A72"))
                }
            }
        }
    }
}

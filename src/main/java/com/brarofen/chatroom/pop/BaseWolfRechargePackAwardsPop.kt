/*
 * Shows a centred, dimmed popup listing the rewards in the list it is given. With exactly one
 * reward, the icon and desc go into the single-reward layout. With any other count,
 * addOpenBoxResultView first sizes the outer box and the content's top margin by count. It then
 * adds one item view per reward to a FrameLayout, placing each one by its left and top margins.
 * The result is rows of at most four items.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GlobalSocketAwardsBean
import com.brarofen.chatroom.utils.SvgnImageUtils
import razerdp.basepopup.BasePopupWindow

class BaseWolfRechargePackAwardsPop(context: Context, private val list: List<GlobalSocketAwardsBean>) : BasePopupWindow(
    context
) {

    init {
        // Centred on screen over a translucent background, and a tap outside closes it.
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_99000000)
        isOutSideDismiss = true
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_room_game_sign_wolf_success)
    }

    /**
     * These lateinit fields have no initializers, so the values initView assigns from the earlier
     * init block are not reset when the declarations are reached.
     */
    private lateinit var flBoxResult: FrameLayout  // 结果内容布局
    private lateinit var flResultContent: FrameLayout  // 结果内容布局
    private lateinit var flBoxResultTen: FrameLayout  // 结果内容布局
    private lateinit var flBoxResultOne: ConstraintLayout  // 结果内容布局
    private lateinit var tvItemGiftNameOne: TextView
    private lateinit var ivGiftIconOne: SVGAImageView
    private fun initView() {
        flBoxResult = findViewById(R.id.fl_game_sign_success)
        flBoxResultTen = findViewById(R.id.fl_sing_result_more)
        flResultContent = findViewById(R.id.fl_result_content)
        flBoxResultOne = findViewById(R.id.fl_box_result_one)
        tvItemGiftNameOne = findViewById(R.id.tv_item_gift_name_one)
        ivGiftIconOne = findViewById(R.id.iv_gift_icon_one)
        // An empty list falls through to addOpenBoxResultView, which adds nothing for zero
        // rewards.
        val size = list.size
        if (size == 1) {
            val socketAwardsBean = list[0]
            if (socketAwardsBean.icon != null) {
                val imgUrl = socketAwardsBean.icon
                // Only the exact endings "svga" and "SVGA" use the SVGA loader; any other ending,
                // including "Svga", goes to loadImage.
                if (imgUrl.endsWith("svga") || imgUrl.endsWith("SVGA")) {
                    //加载svga
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGiftIconOne, socketAwardsBean.icon)
                } else {
                    ivGiftIconOne.loadImage(socketAwardsBean.icon)
                }
            }
            tvItemGiftNameOne.text = socketAwardsBean.desc
        } else {
            addOpenBoxResultView(list)
        }
    }


    private fun addOpenBoxResultView(rewards: List<GlobalSocketAwardsBean>?) {
        if (rewards != null && rewards.size > 0) {
            val size = rewards.size
            // Both layout params are changed in place, before any item views are added.
            val boxResultLayoutParams: ViewGroup.LayoutParams = flBoxResult.layoutParams
            val parames = flResultContent.layoutParams as FrameLayout.LayoutParams
            // For example, 2 rewards give a 220x280dp box with a 108dp top margin, 5 give
            // 220x280dp with 74dp, 8 give 270x325dp with 96dp, and 9 or 10 give 270x325dp with
            // 67dp.
            if (size < 7) { // 少于7个
                boxResultLayoutParams.width = DimensionUtil.dp2px(220f)
                boxResultLayoutParams.height = DimensionUtil.dp2px(280f)
                if (2 == size) { // 2个时 要高些
                    parames.setMargins(0, DimensionUtil.dp2px(108f), 0, 0)
                } else {
                    parames.setMargins(0, DimensionUtil.dp2px(74f), 0, 0)
                }
            } else { // 7个及以上
                boxResultLayoutParams.width = DimensionUtil.dp2px(270f)
                boxResultLayoutParams.height = DimensionUtil.dp2px(325f)
                //多行内容都显示在内容中间
                if (7 == size || 8 == size) {
                    parames.setMargins(0, DimensionUtil.dp2px(96f), 0, 0)
                } else {
                    parames.setMargins(0, DimensionUtil.dp2px(67f), 0, 0)
                }
            }
            // Clears item views from any earlier call, so items are not stacked twice.
            flBoxResultTen.removeAllViews()
            // Rows are 84dp apart. Columns step 64dp, except in the two-item case, which uses
            // 86dp.
            val itemVerticalSpace = DimensionUtil.dp2px(84f)
            val itemHorizontalSpace = DimensionUtil.dp2px(86f)
            val offsetX3 = DimensionUtil.dp2px(23f)
            val offsetX4 = DimensionUtil.dp2px(32f)
            val offsetX7 = DimensionUtil.dp2px(29f)
            val lineHorizontalSpace = DimensionUtil.dp2px(64f)
            var i = 0
            val length = rewards.size
            while (i < length) {
                val view = BaseWolfRechargePackIteamView(this.context)
                view.setData(rewards[i])
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The count picks the pattern, and the index i picks each item's left and top
                // margin inside the FrameLayout.
                when (size) {
                    2 -> {
                        if (i == 1) { // 两个item 第二个向右移动86
                            layoutParams.leftMargin = itemHorizontalSpace
                        }
                    }
                    // Three items: i=0 sits alone at x=43dp (86/2) on row 0. i=1 gets (1/2)*86 =
                    // 0dp and i=2 gets (2/2)*86 = 86dp, both on the row at y=84dp.
                    3 -> {
                        if (i == 0) {
                            val marginLeft = itemHorizontalSpace / 2
                            layoutParams.setMargins(marginLeft, 0, 0, 0)
                        } else {
                            layoutParams.setMargins((i / 2) * itemHorizontalSpace, itemVerticalSpace, 0, 0)
                        }
                    }
                    // Four items form a 2x2 grid; the right column sits at 64+23 = 87dp.
                    4 -> {
                        when (i) {
                            0 -> {
                                layoutParams.setMargins(0, 0, 0, 0)
                            }
                            1 -> {
                                layoutParams.setMargins(lineHorizontalSpace + offsetX3, 0, 0, 0)
                            }
                            2 -> {
                                layoutParams.setMargins(0, itemVerticalSpace, 0, 0)
                            }
                            3 -> {
                                // 第四个右偏移 向中靠拢  两个item的间距 23
                                layoutParams.setMargins(lineHorizontalSpace + offsetX3, itemVerticalSpace, 0, 0)
                            }
                        }
                    }
                    // Five items: the top row is at x=32dp and 96dp. i=2, 3 and 4 share the y=84dp
                    // row at x=0, 64 and 128dp.
                    5 -> {
                        if (i < 2) {
                            // 第一,二 item 位移 32
                            layoutParams.setMargins(offsetX4 + (i % 2) * lineHorizontalSpace, 0, 0, 0)
                        } else if (i < 4) {
                            // 第三，四 item 位移背景左侧
                            layoutParams.setMargins((i % 2) * lineHorizontalSpace, itemVerticalSpace, 0, 0)
                        } else {
                            // 第五 item 显示在正中，第五个item跟第三，四个item竖直方向上 偏移 间距84 背景向右移动 2x 间距64
                            layoutParams.setMargins((2 * lineHorizontalSpace), itemVerticalSpace, 0, 0)
                        }
                    }
                    // Six items: two rows of three at x=0, 64 and 128dp.
                    6 -> {
                        // 显示在背景左侧
                        if (i < 3) {
                            layoutParams.setMargins((i % 3) * lineHorizontalSpace, 0, 0, 0)
                        } else {
                            layoutParams.setMargins((i % 3) * lineHorizontalSpace, itemVerticalSpace, 0, 0)
                        }
                    }
                    // Seven items: the top row is at x=29, 93 and 157dp. The second row holds
                    // four, at x=0, 64, 128 and 192dp.
                    7 -> {
                        if (i < 3) {
                            layoutParams.setMargins((i % 3) * lineHorizontalSpace + offsetX7, 0, 0, 0)
                        } else if (i < 6) {
                            // 第四至六 item 位移背景左侧
                            layoutParams.setMargins((i % 3) * lineHorizontalSpace, itemVerticalSpace, 0, 0)
                        } else {
                            // 第七个 item 向右移动 3x 间距64
                            layoutParams.setMargins((3 * lineHorizontalSpace), itemVerticalSpace, 0, 0)
                        }
                    }
                    // Eight items: two full rows of four at x=0 to 192dp.
                    8 -> {
                        // 显示在背景左侧
                        if (i < 4) {
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace, 0, 0, 0)
                        } else {
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace, itemVerticalSpace, 0, 0)
                        }
                    }
                    // Nine items: two rows of four, then the ninth alone at x=23+64 = 87dp, y=2*84
                    // = 168dp.
                    9 -> {
                        if (i < 4) {
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace, 0, 0, 0)
                        } else if (i < 8) {
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace, itemVerticalSpace, 0, 0)
                        } else {
                            // 第九个 item 显示在第三行
                            layoutParams.setMargins(offsetX3 + lineHorizontalSpace, itemVerticalSpace * 2, 0, 0)
                        }
                    }
                    // Ten items: (i/4)*84 gives y=84dp for i=4..7 and 168dp for i=8, 9. The two on
                    // the third row shift one column right, to x=64dp and 128dp.
                    10 -> {
                        if (i < 4) {
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace, 0, 0, 0)
                        } else if (i < 8) {
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace, (i / 4) * itemVerticalSpace, 0, 0)
                        } else { //  第九第十个在第三行
                            layoutParams.setMargins((i % 4) * lineHorizontalSpace + lineHorizontalSpace, (i / 4) * itemVerticalSpace, 0, 0)
                        }
                    }
                }
                // Each item goes in with its own params, so the margins decide its position
                // relative to the FrameLayout's top-left.
                flBoxResultTen.addView(view, layoutParams)
                ++i
            }
        }
    }


}

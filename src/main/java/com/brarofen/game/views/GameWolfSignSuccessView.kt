/*
 * Shows the result panel for sign-in rewards, with a title image and one or more reward icons.
 * With exactly one reward it fills a fixed single slot. With two or more it builds one
 * GameWolfSignSuccessItemView per reward and places each tile by left and top margins inside a
 * FrameLayout. It also resizes the outer background and moves the content area down by an amount
 * that depends on the count. The init block runs initView, so every view field is bound before
 * setData or startTitleAnimation is called.
 */
package com.brarofen.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.game.bean.GameSignRewardBean

class GameWolfSignSuccessView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context!!, attrs, defStyleAttr){
    private var flGameSignSuccess: FrameLayout? = null
    private var flResultContent: FrameLayout? = null
    /**
     * setData clears this container and refills it with one tile per reward whenever there are two
     * or more.
     */
    private var flSingResultMore: FrameLayout? = null
    private var flSingResultOne: ViewGroup? = null
    private var tvItemGiftNameOne: TextView? = null //中间显示内容只有一个
    private var ivGiftIconOne: SVGAImageView? = null //中间显示内容只有一个
    /**
     * Found through this view's own findViewById. That gives the same result as the inflated root,
     * because inflate attaches the layout into this view and returns it.
     */
    private var ivSuccessTital: ImageView? = null

    init {
        initView(context)
    }
    fun initView(context: Context?){
        val view = inflate(context, R.layout.layout_room_game_sign_wolf_success, this)
        flGameSignSuccess = view.findViewById(R.id.fl_game_sign_success)//最外层背景
        flResultContent = view.findViewById(R.id.fl_result_content)//中间显示内容区域
        flSingResultMore = view.findViewById(R.id.fl_sing_result_more)//中间显示内容超过一个
        flSingResultOne = view.findViewById(R.id.fl_box_result_one)//中间显示内容只有一个
        tvItemGiftNameOne = view.findViewById(R.id.tv_item_gift_name_one)
        ivGiftIconOne = view.findViewById(R.id.iv_gift_icon_one)
        ivSuccessTital = findViewById(R.id.iv_success_tital)

    }

    /**
     * An empty list changes nothing and leaves whatever was shown before. The single-slot branch
     * requires the first reward's icon_url to be non-null, because !! throws otherwise.
     */
    fun setData(mSuccessListData: List<GameSignRewardBean> ,svgaParser:SVGAParser){

        if (mSuccessListData.isNotEmpty()) {
            if (1 == mSuccessListData.size) {
                flSingResultOne?.visibility = VISIBLE
                flSingResultMore?.visibility = GONE
                tvItemGiftNameOne!!.text = "x " + mSuccessListData[0].count
                val mUrl = mSuccessListData[0].icon_url!!
                when {
                    mUrl.endsWith("svga") -> {
                        SvgnImageUtils.getInstance().loadSvgaNetOnce(svgaParser, ivGiftIconOne, mUrl)
                    }
                    mUrl.endsWith("SVGA") -> {
                        SvgnImageUtils.getInstance().loadSvgaNetOnce(svgaParser, ivGiftIconOne, mUrl)
                    }
                    else -> {
                        // Static icons in the single slot go through Glide with center fit and a
                        // transparent placeholder. This differs from the cropped loader that the
                        // multi-item tiles use.
                        GlideTools.loadImageCenterFitCenter(context, mUrl, ivGiftIconOne, 0, com.brarofen.android.R.color.base_transparent)
                    }
                }
            }else{
                // Clearing first stops repeated setData calls from piling new tiles on top of old
                // ones.
                flSingResultMore?.removeAllViews()
                flSingResultMore?.visibility = VISIBLE
                flSingResultOne?.visibility = GONE
                // Both params objects are changed in place. The top margin applies only when the
                // content area's params are FrameLayout params; otherwise lp stays null and the
                // margin calls do nothing.
                val layoutParamOut: ViewGroup.LayoutParams? = flGameSignSuccess?.layoutParams
                val layoutParam: ViewGroup.LayoutParams? = flResultContent?.layoutParams
                var lp: FrameLayout.LayoutParams? = null
                if (layoutParam is FrameLayout.LayoutParams) {
                    lp = layoutParam
                }
                val mSize: Int = mSuccessListData.size
                // Up to six rewards use a 220×280 dp panel, and seven or more use 270×325 dp. The
                // content's top margin is 108 dp for 2 rewards, 74 dp for 3–6, 96 dp for 7–8, and
                // 67 dp for 9 or more.
                if (mSize < 7) {
                    layoutParamOut?.width = DimensionUtil.dp2px(220f)
                    layoutParamOut?.height = DimensionUtil.dp2px(280f)
                    if (2 == mSize) {
                        lp?.setMargins(0, DimensionUtil.dp2px(108f), 0, 0)
                    } else {
                        lp?.setMargins(0, DimensionUtil.dp2px(74f), 0, 0)
                    }
                } else {
                    layoutParamOut?.width = DimensionUtil.dp2px(270f)
                    layoutParamOut?.height = DimensionUtil.dp2px(325f)
                    if (7 == mSize || 8 == mSize) {
                        lp?.setMargins(0, DimensionUtil.dp2px(96f), 0, 0)
                    } else {
                        lp?.setMargins(0, DimensionUtil.dp2px(67f), 0, 0)
                    }
                }

                // Every layout moves down one row by 84 dp. Columns step by 64 dp, except for two
                // and three rewards, which step by the 86 dp cell width. The 23, 32 and 29 dp
                // offsets shift short rows sideways.
                val mCurItemHeight = DimensionUtil.dp2px(84f)
                val mCurItemWidth = DimensionUtil.dp2px(86f)
                val margin_Left_Right_Offset = DimensionUtil.dp2px(23f)
                val margin_Left_Right_Offset_1 = DimensionUtil.dp2px(32f)
                val margin_Left_Right_Offset_2 = DimensionUtil.dp2px(29f)
                val margin_Left_Right_Item = DimensionUtil.dp2px(64f)

                val mItemSize = mSuccessListData.size
                // Each tile is new and wraps its content. Its position comes only from its left
                // and top margins, counted from the container's top-left corner. Branches cover
                // two to ten rewards.
                for (i in 0 until mItemSize) {
                    val itemView = GameWolfSignSuccessItemView(context)
                    itemView.setData(mSuccessListData[i],svgaParser)
                    val curLp = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Two rewards: the first stays at the origin, and the second is one cell width
                    // (86 dp) to its right.
                    if (mSize == 2 && i == 1) {
                        curLp.leftMargin = mCurItemWidth
                    } else if (mSize == 3) {
                        if (i == 0) {
                            curLp.setMargins(mCurItemWidth / 2, 0, 0, 0)
                        } else {
                            curLp.setMargins(i / 2 * mCurItemWidth, mCurItemHeight, 0, 0)
                        }
                    } else if (mSize == 4) {
                        when (i) {
                            0 -> {
                                curLp.setMargins(0, 0, 0, 0)
                            }
                            1 -> {
                                curLp.setMargins(margin_Left_Right_Offset + margin_Left_Right_Item, 0, 0, 0)
                            }
                            2 -> {
                                curLp.setMargins(0, mCurItemHeight, 0, 0)
                            }
                            3 -> {
                                curLp.setMargins(
                                        margin_Left_Right_Offset + margin_Left_Right_Item, mCurItemHeight,
                                        0,
                                        0
                                )
                            }
                        }
                    } else if (mSize == 5) {
                        // Five rewards: the top two are at x = 32 and 96 dp. The bottom three are
                        // at 0, 64 and 128 dp; the fifth uses a fixed 128 dp rather than the
                        // modulo.
                        if (i < 2) {
                            curLp.setMargins(margin_Left_Right_Offset_1 + i % 2 * margin_Left_Right_Item, 0, 0, 0)
                        } else if (i < 4) {
                            curLp.setMargins(i % 2 * margin_Left_Right_Item, mCurItemHeight, 0, 0)
                        } else {
                            curLp.setMargins(margin_Left_Right_Item * 2, mCurItemHeight, 0, 0)
                        }
                    } else if (mSize == 6) {
                        // Six rewards: two rows of three at x = 0, 64 and 128 dp.
                        if (i < 3) {
                            curLp.setMargins(i % 3 * margin_Left_Right_Item, 0, 0, 0)
                        } else {
                            curLp.setMargins(i % 3 * margin_Left_Right_Item, mCurItemHeight, 0, 0)
                        }
                    } else if (mSize == 7) {
                        // Seven rewards: the top three are offset by 29 dp to x = 29, 93 and 157.
                        // Indices 3–5 go to 0, 64 and 128 dp on the second row, and the seventh
                        // goes to 192 dp.
                        if (i < 3) {
                            curLp.setMargins(margin_Left_Right_Offset_2 + i % 3 * margin_Left_Right_Item, 0, 0, 0)
                        } else if (i < 6) {
                            curLp.setMargins(i % 3 * margin_Left_Right_Item, mCurItemHeight, 0, 0)
                        } else {
                            curLp.setMargins(margin_Left_Right_Item * 3, mCurItemHeight, 0, 0)
                        }
                    } else if (mSize == 8) {
                        // Eight rewards: two rows of four at x = 0, 64, 128 and 192 dp.
                        if (i < 4) {
                            curLp.setMargins(i % 4 * margin_Left_Right_Item, 0, 0, 0)
                        } else {
                            curLp.setMargins(i % 4 * margin_Left_Right_Item, mCurItemHeight, 0, 0)
                        }
                    } else if (mSize == 9) {
                        // Nine rewards: two rows of four, then the ninth alone on a third row at x
                        // = 87 dp, y = 168 dp.
                        if (i < 4) {
                            curLp.setMargins(i % 4 * margin_Left_Right_Item, 0, 0, 0)
                        } else if (i < 8) {
                            curLp.setMargins(i % 4 * margin_Left_Right_Item, mCurItemHeight, 0, 0)
                        } else {
                            curLp.setMargins(
                                    margin_Left_Right_Offset + margin_Left_Right_Item,
                                    mCurItemHeight * 2,
                                    0,
                                    0
                            )
                        }
                    } else if (mSize == 10) {
                        // Ten rewards: i / 4 gives the row index. Indices 8 and 9 land on row 2
                        // (168 dp) at x = 64 and 128 dp, between the four tiles above.
                        if (i < 4) {
                            curLp.setMargins(i % 4 * margin_Left_Right_Item, 0, 0, 0)
                        } else if (i < 8) {
                            curLp.setMargins(i % 4 * margin_Left_Right_Item, i / 4 * mCurItemHeight, 0, 0)
                        } else {
                            curLp.setMargins(
                                    i % 4 * margin_Left_Right_Item + margin_Left_Right_Item,
                                    i / 4 * mCurItemHeight,
                                    0,
                                    0
                            )
                        }
                    }
                    flSingResultMore?.addView(itemView, curLp)
                }
            }
        }
    }

    /**
     * post queues the block on the title view, so it still runs if this is called before the view
     * is attached. The title scales from 1.4× down to normal size around its centre over 240 ms,
     * and fillAfter keeps the final scale. Clearing the old animation first makes a repeat call
     * restart from 1.4×.
     */
    fun startTitleAnimation() {
        ivSuccessTital?.post {
            val animation = ScaleAnimation(
                    1.4f,
                    1.0f,
                    1.4f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            )
            animation.duration = 240
            animation.fillAfter = true
            ivSuccessTital?.clearAnimation()
            ivSuccessTital?.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The title is made visible only when scaling begins, so a hidden title never
                    // shows at its normal size before the animation starts.
                    ivSuccessTital?.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }
}

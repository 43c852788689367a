/*
 * Shows the result of an opening: an optional video plays in flAnimRoot, and a grid of won gifts
 * is then built in frRecyclerView. The grid appears 1300 ms after the video starts, or at once
 * when the animation switch is off or the video fails. Callers set the callback, then call
 * startPlayOpenAnim with the gift list and setMoneyData with the balance strings, which also picks
 * which of the two repeat buttons is visible. The switch state lives in showRecyleItemAnim and is
 * persisted through MMKV, so it carries over between openings. The grid's span count and top
 * margin depend on how many gifts came back, and each of the first nine cells pops in with a
 * staggered scale animation.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.itemdecoration.AmethystItemDecoration

/**
 * Requires context to be a FragmentActivity, because the animation callbacks cast it to check
 * isFinishing and to post to the UI thread.
 */
class ComAmethystGoldResultView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context!!, attrs, defStyleAttr) {

    private lateinit var cardViewRoot: CardView
    private lateinit var flAnimRoot: FrameLayout
    private lateinit var rlGiftList: RelativeLayout
    private lateinit var frRecyclerView: FrameLayout
    /**
     * Span count for the grid: 3 for plain rows, or 12 when the gift count is not a multiple of 3,
     * so SpanSizeLookup can fill short trailing rows with wider cells.
     */
    private var oneNum = 1
    /**
     * Gifts of the current opening. startPlayOpenAnim clears and refills it, and the layout
     * choice, the single-gift caption and the adapter all read it.
     */
    private var listGift = mutableListOf<OpenAmethstGoldResultBean>()
    /**
     * Count reported to the callback when a repeat button is tapped; replaced on each opening.
     */
    private var num = 1
    private var isGoldMagic = false
    /**
     * Only used when exactly one gift is shown, to reveal ivGiftGoldHit.
     */
    private var isGoldHit = false

    private lateinit var rlAgainOpen: RelativeLayout
    private lateinit var tvConfirm: TextView
    private lateinit var tvAgainOpen: TextView
    private lateinit var tvAgainOpenSvga: TextView
    private lateinit var llOpenAnimSwitch: LinearLayout
    private lateinit var ivCustomInput: ImageView
    /**
     * When true, the opening video plays before the grid. llOpenAnimSwitch toggles it, and it is
     * stored under com_amethyst_gold_show_anim with a default of true.
     */
    private var showRecyleItemAnim = true

    private lateinit var tvMoney: TextView

    private lateinit var tvSingleGiftDesc: TextView
    private lateinit var ivGiftGoldHit : SVGAImageView
    /**
     * Spacing for the newest grid; initRVOne creates a new one for each new RecyclerView.
     */
    private lateinit var decor: AmethystItemDecoration

    init {
        initView(context)
    }

    /**
     * Inflates the layout into this view, binds the widgets, restores the animation switch and
     * wires the buttons. It runs once from init, before any other method.
     */
    fun initView(context: Context?) {
        val view = RelativeLayout.inflate(context, R.layout.com_amethyst_gold_result_layout, this)
        cardViewRoot = view.findViewById(R.id.cardViewRoot)
        rlGiftList = view.findViewById(R.id.rlGiftList)
        flAnimRoot = view.findViewById(R.id.flAnimRoot)
        frRecyclerView = view.findViewById(R.id.frRecyclerView)
        rlAgainOpen = view.findViewById(R.id.rlAgainOpen)
        tvConfirm = view.findViewById(R.id.tvConfirm)

        // The gradient is applied in a post so it is built after layout, when measuredHeight gives
        // the text's real height; built earlier, it could span zero pixels.
        tvConfirm.post(Runnable {
            val paint = tvConfirm.paint
            paint.shader = getTextShader(tvConfirm)
            tvConfirm.postInvalidate()
        })

        tvAgainOpen = view.findViewById(R.id.tvAgainOpen)
        tvAgainOpen.post(Runnable {
            val paint = tvAgainOpen.paint
            paint.shader = getTextShader(tvAgainOpen)
            tvAgainOpen.postInvalidate()
        })
        tvAgainOpenSvga = view.findViewById(R.id.tvAgainOpenSvga)
        tvAgainOpenSvga.post(Runnable {
            val paint = tvAgainOpenSvga.paint
            paint.shader = getTextShader(tvAgainOpenSvga)
            tvAgainOpenSvga.postInvalidate()
        })
        llOpenAnimSwitch = view.findViewById(R.id.llOpenAnimSwitch)
        ivCustomInput = view.findViewById(R.id.ivCustomInput)

        showRecyleItemAnim = MmkvDataUtils.getInstance().readBoolean("com_amethyst_gold_show_anim", true)

        tvMoney = view.findViewById(R.id.tvMoney)
        tvSingleGiftDesc = view.findViewById(R.id.tvSingleGiftDesc)
        ivGiftGoldHit = view.findViewById(R.id.ivGiftGoldHit)


        showRecyleItemAnim = MmkvDataUtils.getInstance().readBoolean("com_amethyst_gold_show_anim", true)
        // The switch image is selected when the animation is off, so selected means the video is
        // skipped.
        ivCustomInput.isSelected = !showRecyleItemAnim
        // Each tap flips the switch and writes it back at once. The change affects the next
        // startPlayOpenAnim, not an opening already playing.
        llOpenAnimSwitch.setOnClickListener {
            showRecyleItemAnim = !showRecyleItemAnim
            ivCustomInput.isSelected = !showRecyleItemAnim
            MmkvDataUtils.getInstance().writeBoolean("com_amethyst_gold_show_anim", showRecyleItemAnim)
        }

        // Confirm only hides the list and this view; the grid stays in frRecyclerView until the
        // next opening or release.
        tvConfirm.setOnClickListener {
            rlGiftList.visibility = View.GONE
            visibility = View.GONE
        }
        // Both repeat controls report the same num, and setMoneyData makes only one of them
        // visible.
        tvAgainOpen.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onCallBackLisentener.onClickNum(num)
            }
        })

        rlAgainOpen.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onCallBackLisentener.onClickNum(num)
            }
        })
        // Setting a listener on the root makes it clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        setOnClickListener {
            Log.d("openMyGiftBox", "openMyGiftBox4")
        }
    }

    /**
     * Stores this opening's flags, clears the old grid and shows the view. It then either plays
     * the video, whose listener builds the grid later, or builds the grid right away.
     */
    fun startPlayOpenAnim(isGoldMagic: Boolean, list: List<OpenAmethstGoldResultBean>, num: Int, isGoldHit: Boolean) {
        this.isGoldMagic = isGoldMagic
        this.isGoldHit = isGoldHit
        this.num = num
        // With isGoldMagic the repeat label always offers one more opening; otherwise it shows
        // num, e.g. num 10 puts 10 in the label.
        tvAgainOpen.text = if(isGoldMagic) "再开启1次" else "再开启${num}次"
        // Finished videos remove themselves, but if more than three children have piled up, the
        // oldest at index 0 is dropped before another is added.
        if (flAnimRoot.childCount > 3) {
            flAnimRoot.removeViewAt(0)
        }
        listGift.clear()
        listGift.addAll(list)
        // The previous grid is removed now so it is not visible while the new video plays.
        frRecyclerView.removeAllViews()
        visibility = View.VISIBLE

        if (showRecyleItemAnim) {
            val animView = initCreateAnim()
            if(isGoldMagic) {
                animView.startPlay(
                    context.assets,
                    "com_chat_gold_magic_open_anim.mp4"
                )
            } else {
                animView.startPlay(
                    context.assets,
                    "com_chat_amethyst_open_anim.mp4"
                )
            }

        } else {
            rlGiftList.visibility = View.VISIBLE
            initGiftListView()
        }
    }

    /**
     * Shows the balances and picks the repeat control: rlAgainOpen only for a gold magic opening
     * with isGoldHit, and tvAgainOpen in every other case. These flags come in separately from
     * those passed to startPlayOpenAnim.
     */
    fun setMoneyData(isGoldMagic : Boolean, diamondStr: String, numberStr : String, goldNumStr : String, isGoldHit : Boolean) {
        if(!isGoldMagic) {
            tvMoney.text = "钻石$diamondStr 紫晶$numberStr"
            rlAgainOpen.visibility = View.GONE
            tvAgainOpen.visibility = View.VISIBLE
        } else {
            // The gold magic balance is appended only for gold magic openings.
            tvMoney.text = "钻石$diamondStr 紫晶$numberStr 黄金魔法$goldNumStr"
            if(isGoldHit) {
                rlAgainOpen.visibility = View.VISIBLE
                tvAgainOpen.visibility = View.GONE
            } else {
                rlAgainOpen.visibility = View.GONE
                tvAgainOpen.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a fresh RecyclerView each time and picks span count and top margin from the gift
     * count. With 10 or more gifts: 3 columns and no margin. With 9 or fewer: 3 columns when the
     * count divides by 3, else 12 spans. With 6 or fewer, a top margin pushes the smaller grid
     * down: 63dp for one gift, 88dp for two or three, 58dp for four to six. An empty list gets 3
     * columns and 88dp.
     */
    private fun initGiftListView() {
        val zoomInRecyclerView = RecyclerView(context)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // With clipChildren off, cells are not clipped to their own bounds while they draw.
        zoomInRecyclerView.clipChildren = false
        if (listGift.size > 9) {
            oneNum = 3
        } else {
            oneNum = if (listGift.size % 3 == 0) {
                3
            } else {
                12
            }
            if (listGift.size <= 6) {
                if (listGift.size < 4) {
                    if (listGift.size == 1) {
                        layoutParams.setMargins(0, DimensionUtil.dp2px(63f), 0, 0)
                    } else {
                        layoutParams.setMargins(0, DimensionUtil.dp2px(88f), 0, 0)
                    }
                } else {
                    layoutParams.setMargins(0, DimensionUtil.dp2px(58f), 0, 0)
                }
            }
        }

        // Cleared again because this can run from a delayed callback after startPlayOpenAnim, and
        // only the newest grid should remain.
        frRecyclerView.removeAllViews()
        frRecyclerView.addView(zoomInRecyclerView, layoutParams)
        initRVOne(true, zoomInRecyclerView)
    }

    /**
     * 第一次进来每一个item都播放动画
     */
    private fun initRVOne(needAnima: Boolean, recyclerView: RecyclerView) {
        // Shared by every bind of this adapter. It turns false the first time a position beyond 8
        // is bound, and after that no cell animates, even when scrolling back to the top.
        var isFirstShow = true

        // A single gift gets a caption with its title and count, plus the gold hit effect when
        // isGoldHit; with any other count both are hidden.
        if(listGift.size == 1) {
            tvSingleGiftDesc.visibility = View.VISIBLE
            tvSingleGiftDesc.text = "恭喜您获得 ${listGift[0].title} 紫晶礼物${listGift[0].giftNum}个"
            if(isGoldHit) {
                ivGiftGoldHit.visibility = View.VISIBLE
            } else {
                ivGiftGoldHit.visibility = View.GONE
            }
        } else {
            tvSingleGiftDesc.visibility = View.GONE
            ivGiftGoldHit.visibility = View.GONE
        }

        val adapter: CommonAdapter<OpenAmethstGoldResultBean> = object :
            CommonAdapter<OpenAmethstGoldResultBean>(context, R.layout.item_amethyst_gold_gift, listGift) {
            override fun convert(viewHolder: ViewHolder, openMyGiftBoxResultBodyGift: OpenAmethstGoldResultBean?, position: Int) {
                val llRcyleItem = viewHolder.getView<FrameLayout>(R.id.flRcyleItem)
                val ivGiftBg = viewHolder.getView<SVGAImageView>(R.id.ivGiftBg)
                val iconImage = viewHolder.getView<ImageView>(R.id.iv_image_icon)
                val tvGIftNum = viewHolder.getView<TextView>(R.id.tvGIftNum)

                openMyGiftBoxResultBodyGift?.apply {
                    // gift_type 1 gets the large background and an SVGA overlay loaded from
                    // assets. Any other type stops and hides the overlay, which matters when a
                    // holder is reused.
                    if(gift_type == 1) {
                        llRcyleItem.setBackgroundResource(R.drawable.open_amethyst_big_git_item_bg)
                        ivGiftBg.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "com_gold_result_bg.svga", ivGiftBg)
                    } else {
                        llRcyleItem.setBackgroundResource(R.drawable.open_amethyst_git_item_bg)
                        ivGiftBg.stopAnimation(false)
                        ivGiftBg.visibility = View.GONE
                    }
                    // One gift is drawn enlarged: a 137dp cell with a 189dp overlay, a 100dp icon
                    // for type 1 or 90dp otherwise, and the count label inset 12dp.
                    if (listGift.size == 1) {
                        val layoutParams = llRcyleItem.layoutParams
                        layoutParams.width = DimensionUtil.dp2px(137f)
                        layoutParams.height = DimensionUtil.dp2px(137f)
                        llRcyleItem.layoutParams = layoutParams

                        val bigLayoutParams = ivGiftBg.layoutParams
                        bigLayoutParams.width = DimensionUtil.dp2px(189f)
                        bigLayoutParams.height = DimensionUtil.dp2px(189f)
                        ivGiftBg.layoutParams = bigLayoutParams

                        val giftIvParams = iconImage.layoutParams
                        if(gift_type == 1) {
                            giftIvParams.width = DimensionUtil.dp2px(100f)
                            giftIvParams.height = DimensionUtil.dp2px(100f)
                        } else {
                            giftIvParams.width = DimensionUtil.dp2px(90f)
                            giftIvParams.height = DimensionUtil.dp2px(90f)
                        }
                        iconImage.layoutParams = giftIvParams
                        val layoutParamsTvGIftNum = tvGIftNum.layoutParams as FrameLayout.LayoutParams
                        layoutParamsTvGIftNum.rightMargin = DimensionUtil.dp2px(12f)
                        layoutParamsTvGIftNum.bottomMargin = DimensionUtil.dp2px(12f)
                        tvGIftNum.layoutParams = layoutParamsTvGIftNum
                    } else {
                        // In a grid only the icon size changes: 61dp for type 1, 55dp otherwise.
                        val layoutParams = iconImage.layoutParams
                        if(gift_type == 1) {
                            layoutParams.width = DimensionUtil.dp2px(61f)
                            layoutParams.height = DimensionUtil.dp2px(61f)
                        } else {
                            layoutParams.width = DimensionUtil.dp2px(55f)
                            layoutParams.height = DimensionUtil.dp2px(55f)
                        }
                        iconImage.layoutParams = layoutParams
                    }

                    tvGIftNum.text = "x${giftNum}"
                    GlideTools.loadImageCenterCrop(context, pic, iconImage, 0, R.color.room_transparent)
                }
                // Cells at positions 0 to 8 start invisible and scale from 0.1 to 1 over 200 ms,
                // each 90 ms after the previous one: position 0 starts at 90 ms and position 8 at
                // 810 ms, finishing by 1010 ms.
                if (position <= 8 && isFirstShow) {
                    llRcyleItem.visibility = View.INVISIBLE
                    val xAnimator = ObjectAnimator.ofFloat(llRcyleItem, "scaleX", 0.1f, 1f)
                    val yAnimator = ObjectAnimator.ofFloat(llRcyleItem, "scaleY", 0.1f, 1f)
                    xAnimator.interpolator = CustomInterpolator()
                    yAnimator.interpolator = CustomInterpolator()
                    xAnimator.startDelay = (position + 1) * 90L
                    yAnimator.startDelay = (position + 1) * 90L
                    xAnimator.duration = 200
                    yAnimator.duration = 200
                    xAnimator.start()
                    yAnimator.start()
                    // Visibility is restored on start and again on end, and both steps are skipped
                    // once the activity is finishing.
                    xAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            if ((context as FragmentActivity).isFinishing) {
                                return
                            }
                            (context as FragmentActivity).runOnUiThread { llRcyleItem.visibility = View.VISIBLE }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if ((context as FragmentActivity).isFinishing) {
                                return
                            }
                            (context as FragmentActivity).runOnUiThread { llRcyleItem.visibility = View.VISIBLE }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                } else {
                    // The first position past 8 ends the intro for this adapter; later binds show
                    // their cells at once.
                    isFirstShow = false
                    llRcyleItem.visibility = View.VISIBLE
                }
            }

            // The SVGA overlay restarts whenever a cell showing it is attached, and stops on
            // detach, so offscreen cells do not keep animating.
            override fun onViewAttachedToWindow(viewHolder: com.brarofen.android.ui.adapter.ViewHolder) {
                super.onViewAttachedToWindow(viewHolder)
                val ivGiftBg = viewHolder.getView<SVGAImageView>(R.id.ivGiftBg)
                if(ivGiftBg.visibility == View.VISIBLE) {
                    ivGiftBg.startAnimation()
                }
            }

            override fun onViewDetachedFromWindow(viewHolder: com.brarofen.android.ui.adapter.ViewHolder) {
                super.onViewDetachedFromWindow(viewHolder)
                val ivGiftBg = viewHolder.getView<SVGAImageView>(R.id.ivGiftBg)
                ivGiftBg.stopAnimation(true)
            }
        }
        // Span count 12 pairs with SpanSizeLookup; with 3 columns every cell takes one span.
        val gridLayoutManager = GridLayoutManager(context, oneNum, RecyclerView.VERTICAL, false)
        if (oneNum == 12) {
            gridLayoutManager.spanSizeLookup = SpanSizeLookup(listGift.size)
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The decoration gets the same span count, gaps of 12dp and 16dp, a flag for the 12-span
        // mode and the gift count.
        decor = AmethystItemDecoration(oneNum, DimensionUtil.dp2px(12f), DimensionUtil.dp2px(16f),
            false, oneNum == 12, listGift.size
        )
        recyclerView.addItemDecoration(decor!!)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.adapter = adapter
    }

    /**
     * Spreads up to 9 gifts over 12 spans. Sizes 8 and 5 end with two cells of 6, and sizes 7 and
     * 4 end with one full-width cell of 12. For example, size 8 gives two rows of three (4+4+4),
     * then a row of two (6+6). Size 2 gives two halves, size 1 one full row, and any other size
     * gets 4 spans per cell.
     */
    class SpanSizeLookup(var size: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (size == 8) {
                if (position < 6) {
                    4
                } else {
                    6
                }
            } else if (size == 7) {
                if (position < 6) {
                    4
                } else {
                    12
                }
            } else if (size == 5) {
                if (position < 3) {
                    4
                } else {
                    6
                }
            } else if (size == 4) {
                if (position < 3) {
                    4
                } else {
                    12
                }
            } else if (size == 2) {
                6
            } else if (size == 1) {
                12
            } else {
                4
            }
        }
    }

    /**
     * 获取渐变色渲染
     */
    private fun getTextShader(view: View): LinearGradient {
        return LinearGradient(
            0f,
            0f,
            0f,
            view.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),
            ColorUtils.parseColor("#A95001"),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Removes only the grid; any AnimView in flAnimRoot is left in place.
     */
    fun release() {
        frRecyclerView.removeAllViews()
    }

    /**
     * Creates a new AnimView for each opening, adds it to flAnimRoot and returns it ready for
     * startPlay. Its listener drives the rest of the flow: a failure shows the grid at once, the
     * video start schedules the grid after 1300 ms, and completion removes the AnimView.
     */
    private fun initCreateAnim(): AnimView {
        val animView = AnimView(context)
        animView.enableVersion1(true)
        animView.setScaleType(ScaleType.FIT_CENTER)
        animView.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                Log.e("GoldResultView", "vap onFailed:")
                if ((context as FragmentActivity).isFinishing) {
                    return
                }
                (context as FragmentActivity).runOnUiThread {
                    try {
                        rlGiftList.visibility = View.VISIBLE
                        initGiftListView()
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onVideoStart() {
                // Both runnables are posted with the same 1300 ms delay, so they run in posting
                // order: the list container is shown first, then the grid is built inside it.
                flAnimRoot.postDelayed(Runnable {
                    if ((context as FragmentActivity).isFinishing) {
                        return@Runnable
                    }
                    (context as FragmentActivity).runOnUiThread { rlGiftList.visibility = View.VISIBLE }
                }, 1300L)

                flAnimRoot.postDelayed(Runnable { initGiftListView() }, (1300).toLong())

            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoComplete() {
                if ((context as FragmentActivity).isFinishing) {
                    return
                }
                try {
                    (context as FragmentActivity).runOnUiThread {
                        // Removing the finished AnimView keeps flAnimRoot from gaining one child
                        // per opening.
                        flAnimRoot.removeView(animView)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onVideoDestroy() {}
            override fun onAnimationEnd(p0: View) {
            }
        })
        // Plays once, with sound.
        animView.setLoop(1)
        animView.setMute(false)
        // Scales 473dp by 2250/945 in integer math, which truncates. For example, if dp2px gives
        // 1419 px, then 1419*2250/945 = 3378 px. The height argument -1 equals MATCH_PARENT.
        val width = DimensionUtil.dp2px(473f) * 2250 / 945
        flAnimRoot.addView(animView, width, -1)
        val layoutParams =
            animView.getLayoutParams() as FrameLayout.LayoutParams
        // Centred horizontally, so a width larger than flAnimRoot overflows equally on both sides.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        animView.setLayoutParams(layoutParams)
        return animView
    }

    /**
     * Must be set through setOnCallBackLisentener before either repeat control is tapped, because
     * reading an unset lateinit throws.
     */
    private lateinit var onCallBackLisentener: GiftResultByCallBack

    fun setOnCallBackLisentener(giftResultByCallBack: GiftResultByCallBack) {
        this.onCallBackLisentener = giftResultByCallBack
    }

    /**
     * Receives the count to open again, which is num from the last startPlayOpenAnim.
     */
    interface GiftResultByCallBack {
        fun onClickNum(number: Int)
    }
}

/*
 * Shows the result popup after a box is opened, styled in one of two themes chosen by a flag.
 * startPlayOpenAnim is the entry point: it applies the theme and stores the opened items. It then
 * either plays an opening video or shows the gift grid right away. When a video plays, its start
 * callback builds the grid 1300 ms later, and a failure builds it at once; initGiftListView lays
 * out the grid and hands any full-screen gift to the chat-room service. Buttons report back
 * through GiftResultByCallBack, and the "show animation" choice is saved in MMKV.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.FullScreenBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.itemdecoration.AmethystItemDecoration

/**
 * Everything is created in initView from the constructor, so the popup is ready as soon as it
 * exists; it stays hidden until startPlayOpenAnim makes it visible.
 */
class ComLuckyMagicResultView : RelativeLayout {

    /**
     * Chooses between the two themes (title art, backgrounds, text colours) and the item
     * backgrounds used in the grid; set on each startPlayOpenAnim call.
     */
    private var isLuckMagic: Boolean = false
    
    private lateinit var tvConfirm: TextView
    private lateinit var tvAmethysOpen: TextView
    private lateinit var tvAgainOpen: TextView
    private lateinit var flPopRoot: FrameLayout
    private lateinit var llOpenAnimSwitch: View
    private lateinit var ivDontShowAnim: ImageView
    private lateinit var llOpenNum: View
    private lateinit var cardViewRoot: CardView
    private lateinit var ivCustomInput: ImageView
    private lateinit var flOpenRight2: ViewGroup
    private lateinit var rflCustomBg: RoundFrameLayout
    private lateinit var llButton: View
    private lateinit var rlGiftList: RelativeLayout
    private lateinit var rlGiftPlay: RelativeLayout
    private lateinit var frRecyclerView: FrameLayout
    private lateinit var flAnimRoot: FrameLayout
    private lateinit var etCustomInput: EditText
    private lateinit var tvMoney: TextView
    private lateinit var ivTitle: ImageView

    private lateinit var tvSingleGiftDesc: TextView
    private lateinit var ivGiftGoldHit: SVGAImageView

    /**
     * Holds the items of the current result; startPlayOpenAnim clears and refills it, and the grid
     * adapter reads it directly, so it must not change while a grid is shown.
     */
    private val listGift = mutableListOf<OpenBoxBean.DataBean>()
    /**
     * Must be set through setOnCallBackLisentener before any button is tapped, since reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var onCallBackLisentener: GiftResultByCallBack

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * True while the custom-quantity row (flOpenRight2) replaces the normal button row (llButton);
     * llOpenNum flips it and flPopRoot resets it.
     */
    private var isCustomInput = false

    /**
     * Span count of the grid, either 3 or 12, recomputed in initGiftListView from the item count
     * before initRVOne builds the layout manager.
     */
    private var oneNum = 1
    /**
     * Quantity sent with onClickNum by the "open again" button; it comes from startPlayOpenAnim or
     * from a confirmed custom entry.
     */
    private var num = 1

    /**
     * When true, the opening video plays before the grid appears; ivDontShowAnim is selected when
     * this is false.
     */
    private var showRecyleItemAnim = true
    private lateinit var decor: AmethystItemDecoration

    /**
     * Inflates the layout into this view, looks up all children, restores the saved animation
     * choice and wires every click handler. It must run before any other method, because they all
     * use the lateinit views.
     */
    fun initView(context: Context) {
        val view: View = inflate(context, R.layout.com_lucky_magic_result_layout, this)
        flPopRoot = view.findViewById(R.id.flPopRoot)
        cardViewRoot = view.findViewById(R.id.cardViewRoot)
        rlGiftList = view.findViewById(R.id.rlGiftList)
        ivTitle = view.findViewById(R.id.ivTitle)
        rlGiftPlay = view.findViewById(R.id.rlGiftPlay)
        flAnimRoot = view.findViewById(R.id.flAnimRoot)
        frRecyclerView = view.findViewById(R.id.frRecyclerView)
        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvAgainOpen = view.findViewById(R.id.tvAgainOpen)
        llOpenAnimSwitch = view.findViewById(R.id.llOpenAnimSwitch)
        ivDontShowAnim = view.findViewById(R.id.ivDontShowAnim)
        llOpenNum = view.findViewById(R.id.llOpenNum)
        ivCustomInput = view.findViewById(R.id.ivCustomInput)
        flOpenRight2 = findViewById(R.id.flOpenRight2)
        rflCustomBg = findViewById(R.id.rflCustomBg)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen)
        llButton = findViewById(R.id.llButton)

        // Defaults to true, so the video plays until the user turns it off; the same key is
        // written by the switch below.
        showRecyleItemAnim = MmkvDataUtils.getInstance().readBoolean("com_lucky_magic_show_anim", true)

        tvMoney = view.findViewById(R.id.tvMoney)

        //单个礼物显示详情
        tvSingleGiftDesc = view.findViewById(R.id.tvSingleGiftDesc)
        ivGiftGoldHit = view.findViewById(R.id.ivGiftGoldHit)
        ivDontShowAnim.setSelected(!showRecyleItemAnim)

        // Tapping the backdrop resets custom-input mode and the button row as well as hiding the
        // popup, so the next opening starts in the normal state.
        flPopRoot.setOnClickListener {
            isCustomInput = false
            llButton.setVisibility(View.VISIBLE)
            flOpenRight2.setVisibility(View.GONE)
            ivCustomInput.isSelected = false
            rlGiftList.setVisibility(View.GONE)
            this@ComLuckyMagicResultView.setVisibility(GONE)
        }
        // Flips the setting, saves it for later sessions and reports it; the selected icon means
        // "don't show".
        llOpenAnimSwitch.setOnClickListener {
            showRecyleItemAnim = !showRecyleItemAnim
            ivDontShowAnim.setSelected(!showRecyleItemAnim)
            MmkvDataUtils.getInstance().writeBoolean("com_lucky_magic_show_anim", showRecyleItemAnim)
            onCallBackLisentener!!.onChangeShowAnim(showRecyleItemAnim)
        }
        // Toggles between the normal buttons and the custom-quantity row; the keyboard is hidden
        // only when leaving custom mode.
        llOpenNum.setOnClickListener {
            if (isCustomInput) {
                llButton.setVisibility(View.VISIBLE)
                flOpenRight2.visibility = View.GONE
                ivCustomInput.isSelected = false
                val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etCustomInput.windowToken, 0)
            } else {
                llButton.setVisibility(View.GONE)
                flOpenRight2.visibility = View.VISIBLE
                ivCustomInput.isSelected = true
            }
            isCustomInput = !isCustomInput
        }
        // Unlike the backdrop tap, this hides the popup without resetting custom-input mode.
        tvConfirm.setOnClickListener {
            rlGiftList.setVisibility(View.GONE)
            this@ComLuckyMagicResultView.setVisibility(GONE)
        }
        // Submits a typed quantity: it requests that many openings and makes it the new default
        // for "open again".
        tvAmethysOpen.setOnClickListener {
            try {
                val strNum: String = etCustomInput.text.toString().trim({ it <= ' ' })
                //用自定义的去购买
                if (TextUtils.isEmpty(strNum) || "0" == strNum) {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                    return@setOnClickListener
                }
                // A non-numeric or out-of-range entry makes toInt throw; the catch only prints it,
                // so num, the label and the callback are untouched.
                num = strNum.toInt()
                onCallBackLisentener!!.onClickNum(num)
                tvAgainOpen.text = "再开启${num}次"
                val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etCustomInput.getWindowToken(), 0)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Repeats the last quantity, for example 10 after "再开启10次" was shown; taps go through
        // NoDoubleClickListener.
        tvAgainOpen.setOnClickListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                onCallBackLisentener.onClickNum(num)
            }
        })

        // Registering a listener makes the root clickable, so taps that land on it are consumed
        // here and don't reach views underneath.
        setOnClickListener {
            Log.d("openMyGiftBox", "openMyGiftBox4")
        }
    }

    /**
     * Starts a new result: sets the theme, stores the items and the quantity, and shows the popup.
     * isDontShow overrides the saved animation choice for this call without writing it back. With
     * animation on, the grid is built by the video callbacks; otherwise it is built immediately.
     */
    fun startPlayOpenAnim(
        isLuckMagic: Boolean,
        list: List<OpenBoxBean.DataBean>,
        num: Int,
        isDontShow: Boolean
    ) {
        this.isLuckMagic = isLuckMagic
        showRecyleItemAnim = !isDontShow
        this.num = num

        tvAgainOpen.text = "再开启${num}次"
        ivDontShowAnim.setSelected(!showRecyleItemAnim)

        val strBtnColor = "#302A87"
        if (isLuckMagic){
            ivTitle.setImageResource(R.drawable.com_lucky_magic_result_title)
            rlGiftList.setBackgroundResource(R.drawable.bg_lucky_magic_box_pop)
            tvConfirm.setBackgroundResource(R.drawable.bg_lucky_magic_open_btn)
            tvAgainOpen.setBackgroundResource(R.drawable.bg_lucky_magic_open_btn)
            tvConfirm.setTextColor(ColorUtils.parseColor(strBtnColor))
            tvAgainOpen.setTextColor(ColorUtils.parseColor(strBtnColor))
        } else {
            ivTitle.setImageResource(R.drawable.com_love_magic_result_title)
            rlGiftList.setBackgroundResource(R.drawable.bg_love_magic_box_pop)
            tvConfirm.setBackgroundResource(R.drawable.bg_love_magic_open_btn)
            tvAgainOpen.setBackgroundResource(R.drawable.bg_love_magic_open_btn)
            tvConfirm.setTextColor(ColorUtils.parseColor("#CD205A"))
            tvAgainOpen.setTextColor(ColorUtils.parseColor("#CD205A"))
        }
        // The custom-input background and the short confirm button follow the same theme flag as
        // the other buttons.
        rflCustomBg.getDelegate()?.backgroundColor = ColorUtils.parseColor(if (isLuckMagic) "#16196A" else "#45005B")
        tvAmethysOpen.setTextColor(ColorUtils.parseColor(if (!isLuckMagic) "#CD205A" else strBtnColor))
        tvAmethysOpen.setBackgroundResource(if (isLuckMagic) R.drawable.bg_lucky_magic_short_btn else R.drawable.bg_love_magic_short_btn)

        // Each animated opening adds a new AnimView to flAnimRoot; when more than three children
        // are present, the earliest-added one is dropped so they don't pile up.
        if (flAnimRoot.childCount > 3) {
            flAnimRoot.removeViewAt(0)
        }
        listGift.clear()
        listGift.addAll(list)
        // Clears the previous grid at once, so old items are not visible while the video plays.
        frRecyclerView.removeAllViews()

        this@ComLuckyMagicResultView.setVisibility(View.VISIBLE)
        if (showRecyleItemAnim) {
            val animView = initCreateAnim()
            if (isLuckMagic) {
                animView.startPlay(context.assets, "com_chat_lucky_magic_open_anim.mp4")
            } else {
                animView.startPlay(context.assets, "com_chat_love_magic_open_anim.mp4")
            }
        } else {
            rlGiftList.setVisibility(View.VISIBLE)
            initGiftListView()
        }
    }

    /**
     * Writes both balance strings into tvMoney with their labels.
     */
    fun setMoneyData(isGoldMagic: Boolean, diamondStr: String, dianStr: String) {
        tvMoney.setText("钻石：${diamondStr}  " + "点点币：${dianStr} ")
    }


    /**
     * 初始换所有的开出来的东西给到用户
     */
    private fun initGiftListView() {
        // Scans every item, so if several have gift_type 2, the last one is played full screen.
        var fullItem: OpenBoxBean.DataBean? = null
        listGift.forEach {
            if (it.gift_type == 2) {
                fullItem = it
            }
        }
        // The full-screen gift is serialised to JSON and played in rlGiftPlay, which is cleared
        // first. The cast requires this view's context to be an AppCompatActivity, or it throws
        // ClassCastException.
        fullItem?.let {
            rlGiftPlay.removeAllViews()
            var info = FullScreenBean(it.app_gif,
                    it.video_app_url,
                    it.video_sound,
                    it.video_type,
                    10000,
                    it.id,
                    0, it.attr)
            info.vap_app_url = it.vap_app_url
            info.vap_app_md5 = it.vap_app_md5
            info.giftDuration = it.giftime.toLong()
            info.isLargeGift = true
            info.setIsGift(true)
            info.pag_app_url = it.pag_app_url
            info.setFullScreenGift(1)
            ARouterUtil.navigationChatRoomService()
                .initFullScreenAnimation(flAnimRoot.context as AppCompatActivity, rlGiftPlay, GsonUtil.toJson(info))
        }
        // Builds a new RecyclerView each time instead of reusing one, so no adapter, decoration or
        // layout manager carries over from an earlier result.
        val recyclerView = RecyclerView(context)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.setClipChildren(false)
        // Choosing columns and top margin: more than 9 items use 3 columns with no margin. Counts
        // of 3, 6 or 9 also use 3 columns. Other counts use 12 spans with SpanSizeLookup to centre
        // short last rows. Up to 6 items get a top margin: 63 dp for 1 item, 88 dp for 2–3 and 58
        // dp for 4–6. For example, 5 items give oneNum 12 and a 58 dp margin.
        if (listGift.size > 9) {
            oneNum = 3
        } else {
            if (listGift.size % 3 == 0) {
                oneNum = 3
            } else {
                oneNum = 12
            }
            if (listGift.size <= 6) {
                if (listGift.size < 4) {
                    if (listGift.size == 1) {
                        layoutParams.setMargins(0, DimensionUtil.dp2px(63F), 0, 0)
                    } else {
                        layoutParams.setMargins(0, DimensionUtil.dp2px(88F), 0, 0)
                    }
                } else {
                    layoutParams.setMargins(0, DimensionUtil.dp2px(58F), 0, 0)
                }
            }
        }
        frRecyclerView.removeAllViews()
        frRecyclerView.addView(recyclerView, layoutParams)
        initRVOne(true, recyclerView)
    }

    /**
     * 设置数据源
     */
    private fun initRVOne(needAnima: Boolean, recyclerView: RecyclerView) {
        // Shared by every bind of this adapter: once a cell past position 8 is bound, it becomes
        // false, and later binds, including scrolling back to the first nine, show cells without
        // animating.
        var isFirstShow = true

        // A single item gets a caption with its title and count. The count comes from the first
        // uids entry and defaults to 1 when uids is null or empty.
        if (listGift.size == 1) {
            var giftNum = 1
            if (listGift[0].uids != null && !listGift[0].uids.isEmpty()) {
                giftNum = listGift[0].uids[0].num
            }
            tvSingleGiftDesc.visibility = View.VISIBLE
            tvSingleGiftDesc.text = "恭喜您获得 ${listGift[0].title} 礼物${giftNum}个"
        } else {
            tvSingleGiftDesc.visibility = View.GONE
            ivGiftGoldHit.visibility = View.GONE
        }

        val commonAdapter: CommonAdapter<OpenBoxBean.DataBean> = object : CommonAdapter<OpenBoxBean.DataBean>(context, R.layout.item_lucky_magic_gift, listGift) {
            override fun convert(
                holder: ViewHolder,
                openAmethstGoldResultBean: OpenBoxBean.DataBean?,
                position: Int
            ) {
                val flRcyleItem = holder.getView<FrameLayout>(R.id.flRcyleItem)
                val ivGiftBg = holder.getView<SVGAImageView>(R.id.ivGiftBg)
                val ivImageIcon = holder.getView<ImageView>(R.id.iv_image_icon)
                val tvGiftNum = holder.getView<TextView>(R.id.tvGIftNum)
                openAmethstGoldResultBean?.let {
                    // Any positive gift_type counts as large: it gets the large background and a
                    // looping SVGA glow. Normal items stop and hide the glow, because recycled
                    // holders may still carry it from a large item.
                    if (it.gift_type > 0) {
                        //大的
                        flRcyleItem.setBackgroundResource(if (isLuckMagic) R.drawable.open_lucky_magic_big_git_item_bg else R.drawable.open_love_magic_big_git_item_bg)
                        ivGiftBg.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "com_gold_result_bg.svga", ivGiftBg)
                    } else {
                        //普通的
                        flRcyleItem.setBackgroundResource(if (isLuckMagic) R.drawable.open_lucky_magic_git_item_bg else R.drawable.open_love_magic_git_item_bg)
                        ivGiftBg.stopAnimation(false)
                        ivGiftBg.visibility = View.GONE
                    }
                    // A lone item is shown enlarged: a 137 dp cell, a 189 dp glow and a 100 dp or
                    // 90 dp icon. In a multi-item grid only the icon is sized, 61 dp or 55 dp.
                    if (listGift.size == 1) {
                        val layoutParamsRoot = flRcyleItem.getLayoutParams()
                        layoutParamsRoot.width = DimensionUtil.dp2px(137F)
                        layoutParamsRoot.height = DimensionUtil.dp2px(137F)
                        flRcyleItem.layoutParams = layoutParamsRoot

                        val layoutParamsAnim = ivGiftBg.getLayoutParams()
                        layoutParamsAnim.width = DimensionUtil.dp2px(189F)
                        layoutParamsAnim.height = DimensionUtil.dp2px(189F)
                        ivGiftBg.layoutParams = layoutParamsAnim

                        val layoutParams = ivImageIcon.getLayoutParams()
                        if (it.gift_type > 0) {
                            //大的
                            layoutParams.width = DimensionUtil.dp2px(100F)
                            layoutParams.height = DimensionUtil.dp2px(100F)
                        } else {
                            //普通的
                            layoutParams.width = DimensionUtil.dp2px(90F)
                            layoutParams.height = DimensionUtil.dp2px(90F)
                        }
                        ivImageIcon.layoutParams = layoutParams

                        val layoutParamsNum = tvGiftNum.getLayoutParams() as FrameLayout.LayoutParams
                        layoutParamsNum.rightMargin = DimensionUtil.dp2px(12F)
                        layoutParamsNum.bottomMargin = DimensionUtil.dp2px(12F)
                        tvGiftNum.layoutParams = layoutParamsNum
                    } else {
                        val layoutParams = ivImageIcon.getLayoutParams()
                        if (it.gift_type > 0) {
                            //大的
                            layoutParams.width = DimensionUtil.dp2px(61F)
                            layoutParams.height = DimensionUtil.dp2px(61F)
                        } else {
                            //普通的
                            layoutParams.width = DimensionUtil.dp2px(55F)
                            layoutParams.height = DimensionUtil.dp2px(55F)
                        }
                        ivImageIcon.layoutParams = layoutParams
                    }
                    var giftNum = 1
                    if (it.uids != null && !it.uids.isEmpty()) {
                        giftNum = it.uids[0].num
                    }
                    tvGiftNum.text = "x${giftNum}"
                    GlideTools.loadImageCenterCrop(context, it.pic, ivImageIcon, 0, R.color.room_transparent)
                }

                // Each of the first nine cells starts hidden and scales from 0.1 to 1 over 200 ms,
                // with a delay of (position + 1) × 90 ms. Position 0 starts at 90 ms and position
                // 8 at 810 ms, so the grid fills in order.
                if (position <= 8 && isFirstShow) {
                    flRcyleItem.visibility = View.INVISIBLE
                    var scaleXAnim: ObjectAnimator? = null
                    var scaleYAnim: ObjectAnimator? = null
                    scaleXAnim = ObjectAnimator.ofFloat(flRcyleItem, "scaleX", 0.1f, 1.0f)
                    scaleYAnim = ObjectAnimator.ofFloat(flRcyleItem, "scaleY", 0.1f, 1.0f)
                    scaleXAnim.setInterpolator(CustomInterpolator())
                    scaleYAnim.setInterpolator(CustomInterpolator())
                    scaleXAnim.startDelay = (position + 1) * 90L
                    scaleYAnim.startDelay = (position + 1) * 90L
                    scaleXAnim.duration = 200
                    scaleYAnim.duration = 200
                    scaleXAnim.start()
                    scaleYAnim.start()
                    // Only the X animation has the listener; it reveals the cell when scaling
                    // starts and again at the end, and is skipped if the activity is finishing.
                    scaleXAnim.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            if (!(context as FragmentActivity).isFinishing) {
                                (context as FragmentActivity).runOnUiThread { flRcyleItem.visibility = View.VISIBLE }
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!(context as FragmentActivity).isFinishing) {
                                (context as FragmentActivity).runOnUiThread { flRcyleItem.visibility = View.VISIBLE }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                } else {
                    isFirstShow = false
                    flRcyleItem.visibility = View.VISIBLE
                }

            }

            // Restarts the glow when a cell with a visible glow scrolls back on screen.
            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                val ivGiftBg = holder.getView<SVGAImageView>(R.id.ivGiftBg)
                if (ivGiftBg.visibility == View.VISIBLE) {
                    ivGiftBg.startAnimation()
                }
            }

            // Stops the glow whenever a cell leaves the window, so off-screen cells don't keep
            // animating.
            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                val ivGiftBg = holder.getView<SVGAImageView>(R.id.ivGiftBg)
                ivGiftBg.stopAnimation(true)
            }
        }
        // With 12 spans, SpanSizeLookup gives each cell a width in spans; with 3 columns every
        // cell takes one.
        val layoutManager = GridLayoutManager(context, oneNum, RecyclerView.VERTICAL, false)
        if (oneNum == 12) {
            layoutManager.setSpanSizeLookup(SpanSizeLookup(listGift.size))
        }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        // Receives the span count, spacings of 12 dp and 16 dp, a flag for 12-span mode, and the
        // item count.
        decor = AmethystItemDecoration(oneNum,
                DimensionUtil.dp2px(12F),
                DimensionUtil.dp2px(16F),
                false,
                oneNum == 12, listGift.size)
        recyclerView.addItemDecoration(decor)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setAdapter(commonAdapter)
    }

    /**
     * Gives cell widths in a 12-span grid so that a short last row is spread evenly: 4 spans put
     * three in a row, 6 spans two and 12 spans one. For 8 items, positions 0–5 take 4 and
     * positions 6–7 take 6. For 7 items, the seventh takes the whole row. Any count not listed
     * gets 4 for every cell.
     */
    class SpanSizeLookup(var size: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            when (size) {
                8 -> {
                    return if (position < 6) {
                        4
                    } else {
                        6
                    }
                }
                7 -> {
                    return if (position < 6) {
                        4
                    } else {
                        12
                    }
                }
                5 -> {
                    return if (position < 3) {
                        4
                    } else {
                        6
                    }
                }
                4 -> {
                    return if (position < 3) {
                        4
                    } else {
                        12
                    }
                }
                2 -> {
                    return 6
                }
                1 -> {
                    return 12
                }
                else -> return 4
            }
        }
    }

    /**
     * Builds a vertical gradient from the view's top to its measured height, so it only fits after
     * the view has been measured.
     */
    private fun getTextShader(textView: View): LinearGradient {
        return LinearGradient(0f, 0f, 0f, textView.getMeasuredHeight().toFloat(), ColorUtils.parseColor("#943800"), ColorUtils.parseColor("#A95001"), Shader.TileMode.CLAMP)
    }

    /**
     * Drops the current grid and its adapter; the popup itself stays attached.
     */
    fun release() {
        frRecyclerView.removeAllViews()
    }

    /**
     * Creates the opening-video player, centres it horizontally in flAnimRoot, and wires the
     * callbacks that reveal the grid. Playback is started by the caller with a file from assets.
     */
    private fun initCreateAnim(): AnimView {
        val animPlayer = AnimView(context)
        animPlayer.enableVersion1(true)
        animPlayer.setScaleType(ScaleType.FIT_CENTER)
        animPlayer.setAnimListener(object : IAnimListener {
            // If the video can't play, the grid is shown immediately on the UI thread, so the
            // result is still displayed. Any exception while doing so is swallowed.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                Log.e("shellray", "vap onFailed:")
                if ((context as FragmentActivity).isFinishing) {
                    return
                }
                (context as FragmentActivity).runOnUiThread {
                    try {
                        rlGiftList.setVisibility(View.VISIBLE)
                        initGiftListView()
                    } catch (e: java.lang.Exception) {
                    }
                }
            }

            // Removes this player once it finishes; players that never complete stay until the
            // child-count trim in startPlayOpenAnim.
            override fun onVideoComplete() {
                if (!(context as FragmentActivity).isFinishing) {
                    try {
                        (context as FragmentActivity).runOnUiThread {
                            flAnimRoot.removeView(animPlayer)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }

            // The list container and the grid are revealed 1300 ms after playback starts, while
            // the video is still running. The grid post doesn't check whether the activity is
            // finishing.
            override fun onVideoStart() {
                flAnimRoot.postDelayed({
                    if ((context as FragmentActivity).isFinishing) {
                        return@postDelayed
                    }
                    (context as FragmentActivity).runOnUiThread { rlGiftList.setVisibility(View.VISIBLE) }
                }, 1300)
                flAnimRoot.postDelayed({ initGiftListView() }, 1300)
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoDestroy() {}
            override fun onAnimationEnd(view: View) {}
        })
        // Plays once with sound.
        animPlayer.setLoop(1)
        animPlayer.setMute(false)
        // Integer math multiplies before dividing to keep precision; if dp2px(473) is 1419 px, the
        // result is 2250 × 1419 / 945 = 3378. This value is passed as the width argument of
        // addView, and the height matches the parent.
        var imageWidth: Int = DimensionUtil.dp2px(473F)
        var imageHeight = 2250 * imageWidth / 945
        flAnimRoot.addView(animPlayer, imageHeight, ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutParams: ViewGroup.LayoutParams = animPlayer.getLayoutParams()
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        animPlayer.setLayoutParams(layoutParams)
        return animPlayer
    }


    /**
     * Must be called before the popup is shown, since every button handler reads this listener.
     */
    fun setOnCallBackLisentener(giftResultByCallBack: GiftResultByCallBack) {
        this.onCallBackLisentener = giftResultByCallBack
    }

    /**
     * onChangeShowAnim fires when the animation switch is toggled; onClickNum fires from the
     * custom-quantity confirm and from "open again", carrying the number of openings requested.
     */
    interface GiftResultByCallBack {
        fun onChangeShowAnim(isShowAnim: Boolean)
        fun onClickNum(number: Int)
    }
}

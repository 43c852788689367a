/*
 * Shows a bottom popup where the user opens a magic gift box in a chat room, in one of two visual
 * themes chosen by giftid (155 sets isLuckMagic). The constructor registers on EventBus, binds
 * views in initView, attaches handlers in initListener, and loads balances, unit price and prize
 * lines through getMagicTreasureInfo. Every open action (1, 10, a custom count, or a count picked
 * in the result view) goes through openMyGiftBox. It guards with isBoxOpen, sends the request, and
 * then plays the result, retries after confirmation, asks for recharge or shows a toast. dismiss
 * stops the animations, releases the result view and unregisters from EventBus, while tag 5055
 * events reload the info as long as the popup stays registered.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.addTextChangedListener

import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MagicContentArr
import com.brarofen.chatroom.bean.MagicTreasureInfo
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.newgiftpanel.BaseSendGiftAllConfirmPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.ComLuckyMagicResultView
import com.brarofen.chatroom.views.MagicHistoryView
import com.brarofen.chatroom.views.StrokeTextView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 爱情魔法  / 幸运魔法  合并一起写
 */
class LuckyBoxPop(
    context: Context,
    private val cid: Int,
    private val giftid: Int,
    private val imTeamId: String,
    private val imuid: String,
    private var rechargeBackInter: RechargeBackInter? = null,
) :
    BasePopupWindow(context) {
    /**
     * View references are assigned by findViewById in initView and read afterwards with ?. or
     * after a null check, so initView must run before any listener or network callback touches
     * them.
     */
    private var etCustomInput: EditText? = null
    private var flContainerResult: ComLuckyMagicResultView? = null
    private var flOpenLeft: ViewGroup? = null
    private var flOpenRight: ViewGroup? = null
    private var flOpenRight2: ViewGroup? = null
    private var flPopRoot: FrameLayout? = null
    private var groupAmethysOpen1: Group? = null
    private var groupAmethysOpen2: Group? = null
    private var historyView: MagicHistoryView? = null
    private var ivBg: ImageView? = null
    private var ivCustomInput: ImageView? = null
    private var ivDiamondPriceLeft: ImageView? = null
    private var ivDiamondPriceRight: ImageView? = null
    private var ivDontShowAnim: ImageView? = null
    private var ivMagicAmethys: ImageView? = null
    private var ivMagicDesc: View? = null
    private var ivMagicDiamond: ImageView? = null
    private var ivMagicOpenRecord: View? = null
    private var llAmethysInput: ViewGroup? = null
    private var llAmethysOpenDesc: LinearLayout? = null
    private var llDontShowAnimStyle: ViewGroup? = null
    private var magicTab1: ImageView? = null
    private var rflCustomBg: RoundFrameLayout? = null
    private var svgaAmeThys: SVGAImageView? = null
    private var svgaBao: SVGAImageView? = null
    private var tvAmethysOpen: TextView? = null
    private var tvHitStr: TextView? = null
    private var tvMagicDiamond: TextView? = null
    private var tvMagicDian: TextView? = null
    private var tvOpenLeft: TextView? = null
    private var tvOpenPriceOne: StrokeTextView? = null
    private var tvOpenPriceTen: StrokeTextView? = null
    private var tvOpenRight: TextView? = null
    private var tvPriceNum: TextView? = null

    /**
     * Set to true just before an open request is sent and cleared in onNext, onError and dismiss;
     * openMyGiftBox returns at once while it is true, so repeated taps cannot send overlapping
     * requests.
     */
    private var isBoxOpen = false
    //在自定义数量和默认打开方式循环切换
    private var isCustomInput = false
    /**
     * Holds the inverse of the stored "com_lucky_magic_show_anim" flag, so a missing key (default
     * true) means animations are shown; it is passed to the result view when a box is opened.
     */
    private var isDontShowAnim = false
    /**
     * True only when giftid is 155; it selects drawables, colors, the looping SVGA asset and the
     * history type throughout the class.
     */
    private var isLuckMagic = false
    /**
     * Filled from the last successful info load and 0 before that; the custom-count text watcher
     * multiplies it by the typed count, so "3" with a unit price of 20 shows 60, and empty or
     * non-numeric input shows 0.
     */
    private var unitPrice = 0
    /**
     * Read once at construction and sent as a string in every open request.
     */
    private var mCurrentUid = 0

    /**
     * initListener depends on the fields initView assigns, and getMagicTreasureInfo comes after
     * both so its callback writes into views that are already bound; EventBus registration is
     * skipped if this instance is already registered.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(com.brarofen.android.R.color.base_transparent)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
        getMagicTreasureInfo()
        // Lets the popup move when the soft keyboard opens; the next call picks the anchor view
        // for that move.
        setAdjustInputMethod(true)
        // 键盘弹出时以 viewSoftTop 为对齐位置
        setAdjustInputMode(R.id.viewSoftTop, 589824)
        // Runs after the info request has been started but before any open request can be made, so
        // openMyGiftBox always sees this value.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_lucky_box)
    }

    /**
     * Slides the panel up from the bottom over 200 ms, matching the bottom gravity set in init.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    private fun initView() {
        // In landscape the outer container dismisses on tap, while the inner panel gets an empty
        // click listener so taps on its content are consumed and do not reach the outer one.
        if (SystemUtil.isHorizontalScreen()) {
            findViewById<ViewGroup>(R.id.flAmethysPop).setOnClickListener { v: View? -> dismiss() }
            val viewgroup = findViewById<ViewGroup>(R.id.clAmethysPop)
            viewgroup.setOnClickListener { v: View? ->
                //do nothing
            }
            // Panel is 375dp wide, and -1 (MATCH_PARENT) makes it full height, centered
            // horizontally.
            val params = FrameLayout.LayoutParams(DimensionUtil.dp2px(375f), -1)
            params.gravity = Gravity.CENTER_HORIZONTAL
            viewgroup.layoutParams = params

        }


        // Negated because the stored key keeps the "show animation" sense, with a default of true.
        isDontShowAnim = !MmkvDataUtils.getInstance().readBoolean("com_lucky_magic_show_anim", true)
        flPopRoot = findViewById(R.id.flPopRoot)
        svgaAmeThys = findViewById(R.id.svgaAmeThys)
        svgaBao = findViewById(R.id.svgaBao)
        magicTab1 = findViewById(R.id.magicTab1)
        ivBg = findViewById(R.id.ivBg)
        ivMagicDiamond = findViewById(R.id.ivMagicDiamond)
        ivMagicAmethys = findViewById(R.id.ivMagicAmethys)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)
        tvMagicDian = findViewById(R.id.tvMagicAmethys)

        tvHitStr = findViewById(R.id.tvHitStr)
        ivMagicDesc = findViewById(R.id.ivMagicDesc)
        ivMagicOpenRecord = findViewById(R.id.ivMagicOpenRecord)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        flOpenLeft = findViewById(R.id.flOpenLeft)
        ivDiamondPriceLeft = findViewById(R.id.ivDiamondPriceLeft)
        ivDiamondPriceRight = findViewById(R.id.ivDiamondPriceRight)
        tvOpenPriceOne = findViewById(R.id.tvOpenPriceOne)
        tvOpenLeft = findViewById(R.id.tvOpenLeft)
        // The shader is applied inside post because measuredHeight is still 0 before layout; after
        // the first measure the gradient spans the real text height.
        if (null != tvOpenLeft) {
            tvOpenLeft!!.post {
                tvOpenLeft!!.paint.shader = getTextShader(tvOpenLeft!!)
                tvOpenLeft!!.postInvalidate()
            }
        }
        flOpenRight = findViewById(R.id.flOpenRight)
        tvOpenPriceTen = findViewById(R.id.tvOpenPriceTen)
        tvOpenRight = findViewById(R.id.tvOpenRight)
        if (null != tvOpenRight) {
            tvOpenRight!!.post {
                tvOpenRight!!.paint.shader = getTextShader(tvOpenRight!!)
                tvOpenRight!!.postInvalidate()
            }
        }
        groupAmethysOpen1 = findViewById(R.id.groupAmethysOpen1)
        flOpenRight2 = findViewById(R.id.flOpenRight2)
        rflCustomBg = findViewById(R.id.rflCustomBg)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvPriceNum = findViewById(R.id.tvPriceNum)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen)
        llDontShowAnimStyle = findViewById(R.id.llDontShowAnimStyle)
        ivDontShowAnim = findViewById(R.id.ivDontShowAnim)
        groupAmethysOpen2 = findViewById(R.id.groupAmethysOpen2)
        llAmethysInput = findViewById(R.id.llAmethysInput)
        ivCustomInput = findViewById(R.id.ivCustomInput)
        flContainerResult = findViewById(R.id.flContainer)
        historyView = findViewById(R.id.historyView)
        // Every theme-dependent choice below branches on this one flag, so adding a theme means
        // changing each of these conditionals.
        isLuckMagic = giftid == 155
        ivMagicDiamond?.setImageResource(
            if (isLuckMagic) R.drawable.room_lucky_magic_diamond else
                R.drawable.room_love_magic_diamond
        )
        ivMagicAmethys?.setImageResource(
            if (isLuckMagic) R.drawable.room_lucky_magic_diandian else
                R.drawable.room_love_magic_diandian
        )
        ivBg?.setImageResource(
            if (isLuckMagic) R.drawable.room_lucky_magic_bg else
                R.drawable.room_love_magic_bg
        )
        magicTab1?.setImageResource(
            if (isLuckMagic) R.drawable.room_lucky_magic_icon else
                R.drawable.room_love_magic_icon
        )

        flOpenLeft?.setBackgroundResource(
            if (isLuckMagic) R.drawable.bg_lucky_magic_open_btn else
                R.drawable.bg_love_magic_open_btn
        )
        flOpenRight?.setBackgroundResource(
            if (isLuckMagic) R.drawable.bg_lucky_magic_open_btn else
                R.drawable.bg_love_magic_open_btn
        )
        ivDiamondPriceLeft?.setImageResource(
            if (isLuckMagic) R.drawable.room_lucky_magic_blue_diamond
            else
                R.drawable.room_love_magic_red_diamond
        )
        ivDiamondPriceRight?.setImageResource(
            if (isLuckMagic) R.drawable.room_lucky_magic_blue_diamond
            else
                R.drawable.room_love_magic_red_diamond
        )
        // Both price labels get a 2dp outline in the theme color, the same color used for the
        // open-button text.
        tvOpenPriceOne?.changeOutColor(
            (DimensionUtil.dp2px(2f)),
            ColorUtils.parseColor(
                if (isLuckMagic) "#302A87" else "#CD205A"
            )
        )
        tvOpenPriceTen?.changeOutColor(
            (DimensionUtil.dp2px(2f)),
            ColorUtils.parseColor(
                if (isLuckMagic) "#302A87" else "#CD205A"
            )
        )
        tvOpenLeft?.setTextColor(
            ColorUtils.parseColor(if (isLuckMagic) "#302A87" else "#CD205A")
        )
        tvOpenRight?.setTextColor(
            ColorUtils.parseColor(if (isLuckMagic) "#302A87" else "#CD205A")
        )
        // The custom-input background color is set through the round layout's delegate rather than
        // on the view itself.
        rflCustomBg?.delegate?.setBackgroundColor(
            ColorUtils.parseColor(if (isLuckMagic) "#16196A" else "#45005B")
        )
        tvAmethysOpen?.setTextColor(
            ColorUtils.parseColor(if (isLuckMagic) "#302A87" else "#CD205A")
        )
        tvAmethysOpen?.setBackgroundResource(
            if (isLuckMagic) R.drawable.bg_lucky_magic_short_btn else
                R.drawable.bg_love_magic_short_btn
        )
        // The checkbox starts in the state read from storage a few lines above.
        ivDontShowAnim?.isSelected = isDontShowAnim
        // Loops the theme's box animation from assets; dismiss stops it.
        SvgnImageUtils.getInstance().loadSvgnAssetsResLoops(
            if (isLuckMagic) "luck_magic_box.svga" else "love_magic_box.svga"
            , SVGAParser.shareParser(), svgaAmeThys
        )
    }

    private fun initListener() {
        // Tapping the root area outside the panel closes the popup.
        flPopRoot?.setOnClickListener {
            dismiss()
        }
        ivMagicDesc?.setOnClickListener {
            ARouterUtil.navigationChatRoomService().startWebActivity(
                "https://app.example/activity/36C33a2dem?v=1656553263108#/", false
            )
        }
        // Opens the history view with the record type that matches the current theme.
        ivMagicOpenRecord?.setOnClickListener {
            historyView?.show(
                if (isLuckMagic) MagicHistoryView.HISTORY.LUCKY_MAGIC else MagicHistoryView.HISTORY.LOVE_MAGIC
            )

        }
        // 自定义数量变化时刷新总价
        etCustomInput?.addTextChangedListener(afterTextChanged = { editable ->
            val count = editable?.toString()?.trim()?.toIntOrNull() ?: 0
            tvPriceNum?.text = (count * unitPrice).toString()
        })
        // Switches between the fixed 1/10 buttons (group 1) and the custom-count input (group 2).
        // The branch reads the old value of isCustomInput before it is flipped, and the keyboard
        // is hidden only when leaving custom mode.
        llAmethysInput?.setOnClickListener {
            if (isCustomInput) {
                groupAmethysOpen1?.visibility = View.VISIBLE
                groupAmethysOpen2?.visibility = View.GONE
                ivCustomInput?.isSelected = false
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    etCustomInput?.windowToken, 0
                )
            } else {
                groupAmethysOpen1?.visibility = View.GONE
                groupAmethysOpen2?.visibility = View.VISIBLE
                ivCustomInput?.isSelected = true
            }
            isCustomInput = !isCustomInput
        }
        // Flips the checkbox and writes the negated value, so the stored key keeps the "show
        // animation" sense: turning "don't show" on stores false.
        llDontShowAnimStyle?.setOnClickListener {
            if (isDontShowAnim) {
                ivDontShowAnim?.isSelected = false
            } else {
                ivDontShowAnim?.isSelected = true
            }
            isDontShowAnim = !isDontShowAnim
            MmkvDataUtils.getInstance()
                .writeBoolean("com_lucky_magic_show_anim", !isDontShowAnim)
        }
        // The fixed buttons pass isFormResultPage false, so openMyGiftBox ignores them while the
        // result view is visible.
        flOpenLeft?.setOnClickListener { v: View? ->
            openMyGiftBox(
                1,
                false
            )
        }
        flOpenRight?.setOnClickListener { v: View? ->
            openMyGiftBox(
                10,
                false
            )
        }
        // Both balance labels start recharge with 0f; nothing happens when no callback was given
        // or after dismiss has cleared it.
        tvMagicDiamond?.setOnClickListener {
            val rechargeBackInter = rechargeBackInter
            if (rechargeBackInter != null) {
                rechargeBackInter.clickRecharge(0f)
            }
        }
        tvMagicDian?.setOnClickListener {
            val rechargeBackInter = rechargeBackInter
            if (rechargeBackInter != null) {
                rechargeBackInter.clickRecharge(0f)
            }
        }



        tvAmethysOpen?.setOnClickListener {
            try {
                // input.toInt() throws for non-digits or values beyond Int range. The catch below
                // shows the "enter a quantity" toast, so no request is sent.
                val input = etCustomInput?.text.toString().trim()
                // Empty input and the literal "0" show the toast without a request; any other text
                // goes to toInt, where the catch below handles bad input.
                if (!TextUtils.isEmpty(input) && "0" != input) {
                    val num: Int = input.toInt()
                    openMyGiftBox(num, false)
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        etCustomInput?.windowToken, 0
                    )
                } else {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.getInstance().showToast("请输入数量")
            }
        }
        // onClickNum reopens with isFormResultPage true, which skips the visible-overlay check;
        // onChangeShowAnim updates only the field and checkbox, not the stored preference.
        flContainerResult?.setOnCallBackLisentener(object :
            ComLuckyMagicResultView.GiftResultByCallBack {
            override fun onClickNum(number: Int) {
                openMyGiftBox(number, true)
            }

            override fun onChangeShowAnim(isShowAnim: Boolean) {
                isDontShowAnim = !isShowAnim
                ivDontShowAnim?.isSelected = isDontShowAnim
            }
        })

    }

    /**
     * 获取魔法信息
     */
    private fun getMagicTreasureInfo() {
        // Skips the request when the host is finishing; each callback repeats this check so a
        // closing screen's views are not updated.
        if (null == context || null != context && context.isFinishing) return
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getMagicTreasureInfo(giftid)
            .compose(RxUtil.io_main<BaseResp<MagicTreasureInfo>>())
            .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>?>() {
                override fun onNext(t: BaseResp<MagicTreasureInfo>) {
                    super.onNext(t)
                    if (null == context || null != context && context.isFinishing) return
                    // Success needs code 0 and non-null data; anything else shows the server
                    // message or a default toast.
                    if (t.code == 0 && t.data != null) {
                        tvMagicDiamond?.text = t.data.diamond_str
                        tvMagicDian?.text = t.data.money_str
                        // The ten-box label is computed locally as unit price × 10 and padded with
                        // spaces, e.g. 20 gives " 200 ".
                        unitPrice = t.data.unit_price
                        tvOpenPriceOne?.text = " " + t.data.unit_price + " "
                        tvOpenPriceTen?.text = " " + t.data.unit_price * 10 + " "
                        // The old lines are cleared before adding new ones, because this method
                        // runs again after each open and on tag 5055 and would otherwise stack
                        // duplicate rows.
                        llAmethysOpenDesc?.removeAllViews()
                        if (t.data.contentArr != null && !t.data.contentArr.isEmpty()) {
                            for (mti in t.data.contentArr) {
                                llAmethysOpenDesc?.addView(getStrokeTextView(mti))
                            }
                        }
                        // Passes the same balance strings to the result view so its display
                        // matches the header.
                        flContainerResult?.setMoneyData(
                            false,
                            t.data.diamond_str,
                            t.data.money_str
                        )
                        if (!TextUtils.isEmpty(t.data.hit_tips)) {
                            // hit_tips is rendered as HTML; an empty value clears the text so a
                            // tip from an earlier load does not remain.
                            tvHitStr?.text = Html.fromHtml(t.data.hit_tips)
                        } else {
                            tvHitStr?.text = ""
                        }
                        // is_hit == 1 starts the looping burst animation. Any other value stops
                        // it and hides the view.
                        if (1 == t.data.is_hit) {
                            svgaBao?.visibility = View.VISIBLE
                            // Loading is posted after the view becomes visible.
                            svgaBao?.post {
                                SvgnImageUtils.getInstance().loadSvgnAssetsResLoops(
                                    "amethys_bao.svga"
                                    , SVGAParser.shareParser(), svgaBao
                                )
                            }
                        } else {
                            svgaBao?.stopAnimation()
                            svgaBao?.visibility = View.GONE
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(t.message)
                            ) t.message else "魔法信息加载失败"
                        )
                    }
                }

                // A network failure shows the default load-failed toast unless the host is
                // finishing.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (null == context || null != context && context.isFinishing) return

                    BaseToastUtils.getInstance().showToast(
                        "魔法信息加载失败"
                    )
                }
            })

    }

    /**
     * Builds a top-to-bottom gradient across the view's measured height, clamped at the ends; it
     * is only valid after layout, which is why the callers post it.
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
     * Builds one description row per server entry, with the text color taken from mti.color and a
     * fixed 2dp outline.
     */
    private fun getStrokeTextView(mti: MagicContentArr): TextView {
        val textView = StrokeTextView(context)
        textView.setTextColor(
            ColorUtils.parseColor(
                mti.color
            )
        )
        textView.changeOutColor(
            (DimensionUtil.dp2px(2f)),
            ColorUtils.parseColor(
                "#60330E"
            )
        )
        textView.text = mti.txt
        return textView
    }

    /**
     * 开魔法
     * @param num
     */
    fun openMyGiftBox(num: Int, isFormResultPage: Boolean, paySure: Int = 0) {
        // 第一次进来带有浮层的时候拦截点击事件
        if (!isFormResultPage && null != flContainerResult) {
            // While the result view is visible, open requests from the main buttons are dropped;
            // only calls from the result view get through.
            if (flContainerResult!!.visibility == View.VISIBLE) {
                return
            }
        }

        // Second guard: one request at a time. The flag is set before the request is built, so a
        // tap that arrives during the call is ignored.
        if (isBoxOpen) {
            return
        }
        isBoxOpen = true
        // num is the box count, paySure is 0 on a first attempt and 1 after the user confirms; the
        // remaining literal arguments are fixed for every call.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).openGiftBox(
            "json", giftid, num, mCurrentUid.toString() + "", 4, cid,
            0,
            0,
            1,
            imTeamId,
            imuid, 1,
            paySure
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OpenBoxBean?>() {
                override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)
                    if (null == context || null != context && context.isFinishing) return

                    // A success needs error 0 and a non-empty list. It reloads info so balances
                    // refresh, hands the list to the result view, and broadcasts tag 5056.
                    if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                        getMagicTreasureInfo()
                        openBoxSuccess(openBoxBean.data, num)

                        // 广播开启成功事件
                        val tagBean = EvenTagBean()
                        tagBean.tag = 5056
                        EventBus.getDefault().post(tagBean)
                    } else if (openBoxBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (openBoxBean.error == -1100) {
                        if (openBoxBean.data != null && openBoxBean.data.size > 0) {
                            var pop: BaseSendGiftAllConfirmPop? = null
                            pop = BaseSendGiftAllConfirmPop(
                                context,
                                object : BaseSendGiftAllConfirmPop.BaseSureBack {
                                    override fun clickSure(giftNotice: Int) {
                                        openMyGiftBox(num, isFormResultPage, 1)
                                    }

                                    override fun clickNo() {}
                                }
                            )
                            pop.updateContent(
                                openBoxBean.data[0].tips,
                                openBoxBean.data[0].remark
                            )
                            pop.showPopupWindow()
                        }
                    } else if (openBoxBean.error == -2) {
                        if (rechargeBackInter != null) {
                            val rechargeBackInter = rechargeBackInter
                            if (rechargeBackInter != null) {
                                rechargeBackInter.clickRecharge(0f)
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("余额不足")
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(openBoxBean.error_msg))
                                "操作失败"
                            else openBoxBean.error_msg
                        )
                    }
                    // Runs after every branch, but the early return for a finishing host skips it;
                    // in that case dismiss clears the flag.
                    isBoxOpen = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network failure only clears the guard here; any message is left to the
                    // base observer.
                    isBoxOpen = false
                }
            })
    }

    /**
     * Hands the server's prize list to the result view together with the requested count, the
     * theme and the animation flag.
     */
    private fun openBoxSuccess(ddList: List<OpenBoxBean.DataBean>, num: Int) {
        val listData = ArrayList<OpenAmethstGoldResultBean>()
        for (dataBean in ddList) {
            val bean = OpenAmethstGoldResultBean()
            bean.id = dataBean.id
            bean.box_num = dataBean.box_num
            bean.pic = dataBean.pic
            bean.gift_type = dataBean.gift_type
            bean.title = dataBean.title
            if (dataBean.uids != null && !dataBean.uids.isEmpty()) {
                bean.giftNum = dataBean.uids[0].num
            } else {
                bean.giftNum = 1
            }
            listData.add(bean)
        }

        flContainerResult?.startPlayOpenAnim(
            isLuckMagic,
            ddList,
            num,
            isDontShowAnim
        )
    }

    /**
     * Runs on the main thread while registered. Tag 5055 reloads the info and every other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvenTagBean?) {
        if (event == null) {
            return
        }
        when (event.tag) {
            5055 -> {
                getMagicTreasureInfo()
            }
        }
    }

    /**
     * Clears the request guard and the recharge callback, releases the result view, stops both
     * SVGA animations and unregisters from EventBus, so no event reloads info after the popup
     * closes.
     */
    override fun dismiss() {
        super.dismiss()
        isBoxOpen = false
        rechargeBackInter = null
        flContainerResult?.release()
        svgaAmeThys?.stopAnimation(true)
        svgaBao?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

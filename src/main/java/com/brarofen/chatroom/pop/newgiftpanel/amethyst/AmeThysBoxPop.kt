/*
 * Shows a bottom-anchored popup where the user opens paid boxes, either with fixed counts of 1, 10
 * or 52 or with a typed count, and plays the returned prizes in a result view. Construction binds
 * the views, attaches the listeners, registers with EventBus and loads box info from
 * ChatRoomService. That response sets the unit price that the price labels and the typed-count
 * total depend on. Every open goes through openMyGiftBox, which allows one request at a time
 * through isBoxOpen, reloads box info on success and hands the prizes to openBoxSuccess. dismiss
 * releases the result view, stops the animations and unregisters from EventBus.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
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
import com.brarofen.chatroom.views.ComAmethystGoldResultView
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
 * @Description 紫晶魔盒
 */
class AmeThysBoxPop constructor(
    context: Context,
    cid: Int,
    giftid: Int,
    imTeamId: String?,
    imuid: String?,
    rechargeBackInter: RechargeBackInter? = null
) : BasePopupWindow(
    context
) {


    /**
     * Price of one open, set on each successful info load; it stays 0 until then, and while it is
     * 0 the typed-count total stays blank.
     */
    private var unitPrice = 0
    private var cid = 0
    private var giftid = 0
    private var imTeamId: String? = null
    private var imuid: String? = null
    private var rechargeBackInter: RechargeBackInter? = null
    /**
     * True while an open request is in flight, so taps during that time are ignored; it is cleared
     * when a response is handled, on error, and in dismiss.
     */
    private var isBoxOpen = false
    /**
     * 当前用户ID
     */
    private var mCurrentUid = 0

    private var svgaAmeThys: SVGAImageView? = null
    private var svgaBao: SVGAImageView? = null
    private var ivMagicDiamond: ImageView? = null
    private var ivMagicAmethys: ImageView? = null
    private var tvMagicDiamond: TextView? = null
    private var tvMagicAmethys: TextView? = null
    private var tvHitStr: TextView? = null
    private var ivMagicDesc: View? = null
    private var ivMagicOpenRecord: View? = null
    private var llAmethysOpenDesc: LinearLayout? = null
    private var flOpenLeft: ViewGroup? = null
    private var tvOpenPriceOne: StrokeTextView? = null
    private var tvOpenLeft: TextView? = null
    private var flOpenRight: ViewGroup? = null
    private var tvOpenPriceTen: StrokeTextView? = null
    private var tvOpenRight: TextView? = null
    private var groupAmethysOpen1: Group? = null
    private var flOpenLeft2: ViewGroup? = null
    private var tvOpenPriceMore: StrokeTextView? = null
    private var tvAmethysOpenMore: TextView? = null
    private var flOpenRight2: ViewGroup? = null
    private var etCustomInput: EditText? = null
    private var tvPriceNum: TextView? = null
    private var tvAmethysOpen: TextView? = null
    private var tvAmethysGiftDesc: TextView? = null
    private var historyView: MagicHistoryView? = null
    private var groupAmethysOpen2: Group? = null

    private var llAmethysInput: ViewGroup? = null
    /**
     * Its selected state follows isCustomInput, marking whether the typed-count row is showing.
     */
    private var ivCustomInput: ImageView? = null

    /**
     * Result view for opened prizes; while it is visible, openMyGiftBox rejects opens that don't
     * come from it.
     */
    private var flContainerResult: ComAmethystGoldResultView? = null
    /**
     * True while groupAmethysOpen2 (the typed-count row) is shown in place of groupAmethysOpen1;
     * it is flipped by the llAmethysInput click.
     */
    private var isCustomInput: Boolean = false

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_amethys_box)
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }

    init {
        // The constructor parameters are plain parameters, so they are copied into fields for
        // openMyGiftBox and the listeners to read later.
        this.cid = cid
        this.giftid = giftid
        this.imTeamId = imTeamId
        this.imuid = imuid
        this.rechargeBackInter = rechargeBackInter
        setPopupGravity(Gravity.BOTTOM)
        setBackground(com.brarofen.android.R.color.base_transparent)

        // The check avoids registering the same instance twice; dismiss unregisters with the
        // matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initView must run before initListener because the listeners are attached to the fields
        // it fills, and getMagicTreasureInfo comes after both so its response finds the views
        // bound.
        initView()
        initListener()

        getMagicTreasureInfo()
        //setAdjustInputMethod 为true 的时候，当键盘弹起时，popupwindow会自适应键盘的高度
        //以 viewSoftTop 作为键盘弹起时的对齐视图
        setAdjustInputMethod(true)
        setAdjustInputMode(R.id.viewSoftTop, 589824)

        // Read once here; openMyGiftBox sends it as a string with every open request.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    private fun initView() {
        // In landscape the panel is fixed at 375dp wide and centered. Taps on the surrounding
        // frame dismiss the popup, while the empty listener on the panel consumes taps so they
        // don't reach the frame.
        if (SystemUtil.isHorizontalScreen()) {
            findViewById<ViewGroup>(R.id.flAmethysPop).setOnClickListener { v: View? -> dismiss() }
            val clAmethysPop = findViewById<ViewGroup>(R.id.clAmethysPop)
            clAmethysPop.setOnClickListener { }
            val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(DimensionUtil.dp2px(375F), ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            clAmethysPop.layoutParams = params
        }

        svgaAmeThys = findViewById(R.id.svgaAmeThys)
        svgaBao = findViewById(R.id.svgaBao)
        ivMagicDiamond = findViewById(R.id.ivMagicDiamond)
        ivMagicAmethys = findViewById(R.id.ivMagicAmethys)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)
        tvMagicAmethys = findViewById(R.id.tvMagicAmethys)
        tvHitStr = findViewById(R.id.tvHitStr)
        ivMagicDesc = findViewById(R.id.ivMagicDesc)
        ivMagicOpenRecord = findViewById(R.id.ivMagicOpenRecord)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        flOpenLeft = findViewById(R.id.flOpenLeft)
        tvOpenPriceOne = findViewById(R.id.tvOpenPriceOne)
        if (tvOpenPriceOne != null) {
            // A 2dp outline in the same brown is applied to all three price labels.
            tvOpenPriceOne!!.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903"))
        }
        tvOpenLeft = findViewById(R.id.tvOpenLeft)
        if (tvOpenLeft != null) {
            // The shader is set in post because getTextShader reads measuredHeight, which is 0
            // before layout and would give a gradient with no height.
            tvOpenLeft!!.post {
                tvOpenLeft!!.paint.shader = getTextShader(tvOpenLeft!!)
                tvOpenLeft!!.postInvalidate()
            }
        }
        flOpenRight = findViewById(R.id.flOpenRight)
        tvOpenPriceTen = findViewById(R.id.tvOpenPriceTen)
        if (tvOpenPriceTen != null) {
            tvOpenPriceTen!!.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903"))
        }
        tvOpenRight = findViewById(R.id.tvOpenRight)
        if (tvOpenRight != null) {
            tvOpenRight!!.post {
                tvOpenRight!!.paint.shader = getTextShader(tvOpenRight!!)
                tvOpenRight!!.postInvalidate()
            }
        }
        groupAmethysOpen1 = findViewById(R.id.groupAmethysOpen1)
        flOpenLeft2 = findViewById(R.id.flOpenLeft2)
        tvOpenPriceMore = findViewById(R.id.tvOpenPriceMore)
        if (tvOpenPriceMore != null) {
            tvOpenPriceMore!!.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903"))
        }
        tvAmethysOpenMore = findViewById(R.id.tvAmethysOpenMore)
        if (tvAmethysOpenMore != null) {
            tvAmethysOpenMore!!.post {
                tvAmethysOpenMore!!.paint.shader = getTextShader(tvAmethysOpenMore!!)
                tvAmethysOpenMore!!.postInvalidate()
            }
        }
        flOpenRight2 = findViewById(R.id.flOpenRight2)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvPriceNum = findViewById(R.id.tvPriceNum)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen)
        if (tvAmethysOpen != null) {
            tvAmethysOpen!!.post {
                tvAmethysOpen!!.paint.shader = getTextShader(tvAmethysOpen!!)
                tvAmethysOpen!!.postInvalidate()
            }
        }
        tvAmethysGiftDesc = findViewById(R.id.tvAmethysGiftDesc)
        groupAmethysOpen2 = findViewById(R.id.groupAmethysOpen2)
        llAmethysInput = findViewById(R.id.llAmethysInput)
        ivCustomInput = findViewById(R.id.ivCustomInput)
        flContainerResult = findViewById(R.id.flContainer)
        historyView = findViewById(R.id.historyView)
    }

    private fun initListener() {
        ivMagicDesc?.setOnClickListener { v: View? ->
            ARouterUtil.navigationChatRoomService().startWebActivity("https://y.app.example/activity/340Cb43562m?v=1703303588331#/", false)
        }

        // Opens the history view on its ZI_JING tab; if the layout has no historyView, the tap
        // does nothing.
        ivMagicOpenRecord?.setOnClickListener { v: View? ->
            historyView?.let {
                historyView!!.show(MagicHistoryView.HISTORY.ZI_JING)
            }
        }

        etCustomInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recomputes the total as count × unitPrice, so "3" with a unitPrice of 20 shows
            // "60紫晶". Text that is not a valid Int, such as "abc" or a number past Int range,
            // throws into the catch, and the label keeps its previous text. Empty text, or a
            // unitPrice of 0, clears the label.
            override fun afterTextChanged(s: Editable?) {
                val text: String = s.toString().trim()

                if (!TextUtils.isEmpty(text) && unitPrice != 0) {
                    try {
                        tvPriceNum?.let {
                            tvPriceNum!!.text = (text.toInt() * unitPrice)
                                .toString() + "紫晶"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    tvPriceNum?.let {
                        tvPriceNum!!.text = ""
                    }
                }
            }

        })

        // Switches between the fixed-count buttons and the typed-count row, hiding the keyboard
        // when leaving the typed row. The flag flips after the branch, so the branch reads the
        // state being left.
        llAmethysInput?.setOnClickListener {
            if (isCustomInput) {
                groupAmethysOpen1?.let {
                    groupAmethysOpen1!!.visibility = View.VISIBLE
                }
                groupAmethysOpen2?.let {
                    groupAmethysOpen2!!.visibility = View.GONE
                }

                ivCustomInput?.let {
                    ivCustomInput!!.isSelected = false
                }

                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    etCustomInput?.windowToken,
                    0
                )
            } else {
                groupAmethysOpen1?.let {
                    groupAmethysOpen1!!.visibility = View.GONE
                }
                groupAmethysOpen2?.let {
                    groupAmethysOpen2!!.visibility = View.VISIBLE
                }

                ivCustomInput?.let {
                    ivCustomInput!!.isSelected = true
                }
            }
            isCustomInput = !isCustomInput
        }

        // The three fixed buttons open 1, 10 and 52 boxes, the same multipliers used for their
        // price labels in getMagicTreasureInfo.
        flOpenLeft?.let {
            it.setOnClickListener {
                openMyGiftBox(1)
            }
        }

        flOpenRight?.let {
            it.setOnClickListener {
                openMyGiftBox(10)
            }
        }

        flOpenLeft2?.let {
            it.setOnClickListener {
                openMyGiftBox(52)
            }
        }

        // Asks the host to recharge; after dismiss the callback is null and taps do nothing.
        tvMagicDiamond?.setOnClickListener {
            if (rechargeBackInter != null) {
                rechargeBackInter!!.clickRecharge(0.0f)
            }
        }

        tvAmethysOpen?.setOnClickListener {
            try {
                val customNum = etCustomInput?.text.toString().trim()
                // Empty input and the literal "0" get a toast. Text that toInt cannot parse throws
                // into the catch, which gives the same toast, so no request is sent and the keyboard
                // stays open.
                if (TextUtils.isEmpty(customNum) || "0" == customNum) {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                    return@setOnClickListener
                }
                // The keyboard is hidden only if this call does not throw, and it is hidden even
                // when openMyGiftBox ignores the request because of its guards.
                openMyGiftBox(customNum.toInt())

                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    etCustomInput?.windowToken,
                    0
                )
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.getInstance().showToast("请输入数量")
            }
        }

        // Counts chosen in the result view reopen with isFromResultPage = true, which is the only
        // way past the visibility guard in openMyGiftBox while the result is showing.
        flContainerResult?.let {
            flContainerResult!!.setOnCallBackLisentener(object :
                ComAmethystGoldResultView.GiftResultByCallBack {
                override fun onClickNum(num: Int) {
                    openMyGiftBox(num, true)
                }
            })
        }
    }

    /**
     * Loads the balance text, unit price, description lines and hit state for giftid, then fills
     * the header, price labels and result view. It runs from init, after each successful open and
     * on event tag 5055. The finishing check is repeated inside the callbacks because the activity
     * can finish while the request runs.
     */
    private fun getMagicTreasureInfo() {
        if (context == null || (context != null && context.isFinishing)) {
            return
        }

        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getMagicTreasureInfo(giftid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
                override fun onNext(respInfoType: BaseResp<MagicTreasureInfo>) {
                    super.onNext(respInfoType)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }

                    // Only code 0 with data updates the views; anything else shows the server
                    // message or a fallback toast and leaves the earlier values in place.
                    if (respInfoType.code == 0 && respInfoType.data != null) {
                        tvMagicDiamond?.let {
                            tvMagicDiamond!!.text = respInfoType.data!!.diamond_str
                        }

                        tvMagicAmethys?.let {
                            tvMagicAmethys!!.text = respInfoType.data!!.number_str
                        }

                        // Stored for the typed-count total in afterTextChanged.
                        unitPrice = respInfoType.data!!.unit_price

                        // The labels show the unit price times 1, 10 and 52, padded with spaces,
                        // so a price of 20 gives " 20 ", " 200 " and " 1040 ".
                        tvOpenPriceOne?.let {
                            tvOpenPriceOne!!.text = " ${respInfoType.data!!.unit_price} "
                        }
                        tvOpenPriceTen?.let {
                            tvOpenPriceTen!!.text = " ${respInfoType.data!!.unit_price * 10} "
                        }
                        tvOpenPriceMore?.let {
                            tvOpenPriceMore!!.text = " ${respInfoType.data!!.unit_price * 52} "
                        }

                        tvAmethysGiftDesc?.let {
                            tvAmethysGiftDesc!!.text = respInfoType.data!!.remark
                        }

                        llAmethysOpenDesc?.let {
                            // Cleared before refilling so that repeated loads don't stack
                            // duplicate lines.
                            llAmethysOpenDesc!!.removeAllViews()
                        }

                        if (respInfoType.data!!.contentArr != null && !respInfoType.data!!.contentArr
                                .isEmpty()
                        ) {
                            for (contentArr: MagicContentArr in respInfoType.data!!.contentArr) {
                                llAmethysOpenDesc?.let {
                                    llAmethysOpenDesc!!.addView(getStrokeTextView(contentArr))
                                }
                            }
                        }

                        // Passes the same balance strings shown in the header to the result view.
                        flContainerResult?.let {
                            flContainerResult!!.setMoneyData(
                                false, respInfoType.data!!.diamond_str,
                                respInfoType.data!!.number_str, "", false
                            )
                        }

                        if (!TextUtils.isEmpty(respInfoType.data!!.hit_tips)) {
                            tvHitStr?.let {
                                tvHitStr!!.text = Html.fromHtml(respInfoType.data!!.hit_tips)
                            }
                        } else {
                            tvHitStr?.let {
                                tvHitStr!!.text = ""
                            }
                        }

                        // is_hit of 1 shows the view and loops amethys_bao.svga, with the load
                        // posted after the view is made visible. Any other value stops the
                        // animation and hides the view.
                        if (1 == respInfoType.data!!.is_hit) {
                            svgaBao?.let {
                                svgaBao!!.visibility = View.VISIBLE
                                svgaBao!!.post {
                                    //展示动画
                                    SvgnImageUtils.getInstance()
                                        .loadSvgnAssetsResLoops(
                                            "amethys_bao.svga",
                                            SVGAParser.shareParser(), svgaBao
                                        )
                                }
                            }
                        } else {
                            svgaBao?.let {
                                svgaBao!!.stopAnimation()
                            }
                            svgaBao?.let {
                                svgaBao!!.visibility = View.GONE
                            }
                        }

                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(respInfoType.message)) respInfoType.message else "魔法信息加载失败"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("魔法信息加载失败")
                }
            })
    }

    /**
     * The gradient runs vertically from the view's top to its measured height; CLAMP repeats the
     * end colors beyond that range.
     */
    private fun getTextShader(view: View): LinearGradient {
        return LinearGradient(
            0F,
            0F,
            0F,
            view.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),
            ColorUtils.parseColor("#A95001"),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Builds one outlined line per entry, taking the text color from the entry's color string and
     * the text from txt.
     */
    private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
        val strokeTextView = StrokeTextView(context)
        strokeTextView.setTextColor(ColorUtils.parseColor(contentArr.color))
        strokeTextView.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
        strokeTextView.text = contentArr.txt
        return strokeTextView
    }


    /**
     * payNoti defaults to 0 and is set only by the retry from the confirmation popup in the -1100
     * branch.
     */
    private fun openMyGiftBox(num: Int, isFromResultPage: Boolean = false, payNoti: Int = 0) {
        //结果页展示时，只允许从结果页再次开启
        if (!isFromResultPage &&(flContainerResult != null &&flContainerResult!!.visibility == View.VISIBLE)){
            return
        }

        // The flag is set before the request is made, so a second tap before the response is
        // ignored.
        if (isBoxOpen) {
            return
        }
        isBoxOpen = true

        // The request varies only in format string and in giftid, num, the current uid, cid, the
        // two team ids and payNoti; the other arguments are the same on every call.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .openGiftBox(
                "json",
                giftid,
                num,
                "" + mCurrentUid,
                4,
                cid,
                0,
                0,
                1,
                imTeamId,
                imuid,
                1,
                payNoti
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OpenBoxBean>() {
                override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)

                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }

                    // Success needs error 0 and a non-empty data list. The box info is reloaded to
                    // refresh balances, the prizes are played, and an EvenTagBean with tag 5056 is
                    // posted.
                    if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data!!.size > 0) {
                        getMagicTreasureInfo()

                        openBoxSuccess(openBoxBean.data!!, num)

                        val bean = EvenTagBean()
                        bean.tag = 5056
                        EventBus.getDefault().post(bean)

                    } else if (openBoxBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (openBoxBean.error == -1100) {
                        // With data present, the first item's tips and remark fill a confirmation
                        // popup. Confirming retries with the same num and isFromResultPage,
                        // passing the popup's giftNotice as payNoti, and cancelling does nothing.
                        // With no data, nothing is shown.
                        if (openBoxBean?.data != null && openBoxBean.data!!.size > 0) {
                            val sendInfo: BaseSendGiftAllConfirmPop =
                                BaseSendGiftAllConfirmPop(context, object : BaseSendGiftAllConfirmPop.BaseSureBack {
                                    override fun clickSure(giftNotice: Int) {
                                        openMyGiftBox(num, isFromResultPage, giftNotice)
                                    }

                                    override fun clickNo() {

                                    }

                                })
                            sendInfo.updateContent(
                                openBoxBean.data!![0].tips,
                                openBoxBean.data!![0].remark
                            )

                            sendInfo.showPopupWindow()
                        }
                    } else if (openBoxBean.error == -2) {
                        // Low balance goes to the host's recharge callback when one is set;
                        // otherwise it is reported by toast.
                        if (rechargeBackInter != null) {
                            if (rechargeBackInter != null) {
                                rechargeBackInter!!.clickRecharge(0.0f)
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("余额不足")
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(
                                    openBoxBean.error_msg
                                )
                            ) "操作失败" else openBoxBean.error_msg
                        )
                    }

                    // The flag is reset after every handled branch, including -1100, so the retry
                    // from the confirmation popup passes the isBoxOpen check.
                    isBoxOpen = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed request also clears the flag, so the user can tap again.
                    isBoxOpen = false
                }
            })
    }

    /**
     * Converts each returned item into a result bean. giftNum comes from the first entry in uids,
     * so uids of [{num 3}, {num 5}] give 3, and a missing or empty uids list gives 1. The list is
     * then played with the requested count.
     */
    private fun openBoxSuccess(data: List<OpenBoxBean.DataBean>, num: Int) {
        val giftUrls: MutableList<OpenAmethstGoldResultBean> = mutableListOf()
        for (dataBean: OpenBoxBean.DataBean in data) {
            val resultBean: OpenAmethstGoldResultBean = OpenAmethstGoldResultBean()
            resultBean.id = dataBean.id
            resultBean.box_num = dataBean.box_num
            resultBean.pic = dataBean.pic
            resultBean.gift_type = dataBean.gift_type
            resultBean.title = dataBean.title

            if (dataBean.uids != null && !dataBean.uids.isEmpty()) {
                resultBean.giftNum = dataBean.uids[0].num
            } else {
                resultBean.giftNum = 1
            }
            giftUrls.add(resultBean)
        }

        flContainerResult?.let {
            flContainerResult!!.startPlayOpenAnim(false, giftUrls, num, false)
        }
    }


    /**
     * 收到刷新事件时重新加载魔盒信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(busEvent: BaseEvenTagBean?) {
        if (null == busEvent) return
        // Only tag 5055 triggers a reload; a null event or any other tag is ignored.
        if (5055 == busEvent.tag) {
            getMagicTreasureInfo()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing isBoxOpen lets a later open proceed. After rechargeBackInter is nulled, a -2
        // response shows the toast and a diamond tap does nothing.
        isBoxOpen = false
        rechargeBackInter = null

        if (flContainerResult != null) {
            // The result view is released and both SVGA views are stopped with true before the
            // EventBus unregister, which matches the registration in init.
            flContainerResult!!.release()
        }

        svgaAmeThys?.let {
            svgaAmeThys!!.stopAnimation(true)
        }

        svgaBao?.let {
            svgaBao!!.stopAnimation(true)
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}

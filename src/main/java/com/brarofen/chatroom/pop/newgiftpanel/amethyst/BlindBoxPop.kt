/*
 * Shows a bottom-anchored popup for opening a blind-box gift and drives the whole open flow. The
 * init block copies the constructor arguments, binds the views, skins them from the resource list
 * by type key, wires the click handlers and requests balance and price data. The open buttons, the
 * custom count and result-page repeats all go through openMyGiftBox; the isBoxOpen flag lets only
 * one request run at a time. A successful open refreshes the balances, posts a bus event and hands
 * the items to the result view. The popup registers with EventBus in init and unregisters in
 * dismiss, and in between it refetches balances on tag 5055.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.Log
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

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MagicContentArr
import com.brarofen.chatroom.bean.MagicTreasureInfo
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.BlindBoxHistoryView
import com.brarofen.chatroom.views.ComBlindMagicResultView
import com.brarofen.chatroom.views.StrokeTextView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * @Description 盲盒
 */
class BlindBoxPop(
    context: Context, cid: Int, imTeamId: String?, imuid: String?,
    giftBean: PacketGiftBean.DataBean, resDatas: List<BlindBoxResBean>?, rechargeBackInter: RechargeBackInter? = null
) : BasePopupWindow(context) {

    /**
     * Set from unit_price each time getMagicTreasureInfo succeeds, together with the one- and
     * ten-open price labels.
     */
    private var unitPrice = 0 //单价

    //礼物id
    private var giftid = 155

    // 圈子id
    private var imTeamId: String? = ""

    // 用户uid
    private var imuid: String? = ""

    // 资源配置
    private var resDatas: List<BlindBoxResBean>? = ArrayList()
    /**
     * Assigned in init from the non-null constructor argument, and nothing in this class reassigns
     * it, so the ?: 0 fallbacks in openMyGiftBox do not apply after construction.
     */
    private var giftBean: PacketGiftBean.DataBean? = null

    /**
     * Passed unchanged as an argument of every openBlindBox request.
     */
    private var cid = 0

    /**
     * 充值接口
     */
    private var rechargeBackInter: RechargeBackInter? = null

    /**
     * Stored in MMKV inverted, under a key that holds "show animation". It is handed to the result
     * view on every successful open.
     */
    private var isDontShowAnim = false //是否不显示开启动画

    //当前用户uid
    private var mCurrentUid = 0

    /**
     * Inflates room_pop_blind_box; every findViewById in initView resolves against this layout.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_blind_box)
    }

    /**
     * Slides the content up from the bottom over 200 ms, matching the Gravity.BOTTOM set in init.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    /**
     * Slides the content back down over 200 ms when the popup closes.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }

    /**
     * Outermost frame. A click that reaches it (not one taken by a child with its own listener)
     * dismisses the popup.
     */
    private var flPopRoot: FrameLayout? = null
    private var ivBg: ImageView? = null
    private var ivBgMagicTab: ImageView? = null
    private var ivMagicTab: ImageView? = null
    /**
     * Opens explain_url in a web page when clicked; its icon comes from the box_icon_question
     * resource.
     */
    private var ivMagicDesc // 说明
            : ImageView? = null
    /**
     * Icon image comes from the box_bg_num_diamond resource.
     */
    private var ivMagicDiamond // 钻石类型图标
            : ImageView? = null
    /**
     * Icon image comes from the box_bg_num_amethyst resource.
     */
    private var ivMagicAmethys: ImageView? = null
    /**
     * Shows diamond_str from the info response. Its background and stroke come from box_bg_num and
     * box_frame_num, and a click asks rechargeBackInter to recharge with 0f.
     */
    private var tvMagicDiamond: RoundTextView? = null //<------钻石换算
    /**
     * Shows money_str. It shares the box_bg_num and box_frame_num colors and the recharge click of
     * tvMagicDiamond.
     */
    private var tvMagicAmethys: RoundTextView? = null //<------紫水晶

    // 钻石提现比例
    private var tvHitStr: TextView? = null

    // 开启1次
    private var clOpenLeft // ivBg + tvOpenLeft + tvOpenPriceOne
            : ViewGroup? = null
    /**
     * Gets the same box_btn_open image as ivBgOpenRight, so both buttons share one background.
     */
    private var ivBgOpenLeft // openLeft背景
            : ImageView? = null
    private var tvOpenLeft // 开启1次
            : TextView? = null
    /**
     * Text is the unit price wrapped in spaces, for example " 30 " when unit_price is 30.
     */
    private var tvOpenPriceOne // 开启一次金额
            : TextView? = null
    /**
     * Rebuilt on each info load with one outlined text row per contentArr entry.
     */
    private var llAmethysOpenDesc // 动态开启规则
            : LinearLayout? = null

    // 开启10次
    private var clOpenRight // open10
            : ViewGroup? = null
    private var ivBgOpenRight: ImageView? = null
    private var tvOpenRight: TextView? = null
    /**
     * Text is ten times the unit price, for example " 300 " when unit_price is 30.
     */
    private var tvOpenPriceTen: TextView? = null
    /**
     * Plays the box_img SVGA from the network; dismiss stops it with clearing.
     */
    private var svgaBlindBox: SVGAImageView? = null
    /**
     * Cover image from box_front_img; a locally cached file is preferred over the URL.
     */
    private var ivBlindBoxCover: ImageView? = null

    /**
     * Toggles the no-animation flag and saves it to MMKV.
     */
    private var llDontShowAnimStyle: ViewGroup? = null // 不显示开启动画
    private var ivDontShowAnim: ImageView? = null
    /**
     * Switches between the fixed open buttons and the custom count input.
     */
    private var llAmethysInput: ViewGroup? = null // 自定义输入
    private var ivCustomInput: ImageView? = null // 自定义输入圆角
    private var tvAmethysOpen: TextView? = null // 自定义开启
    /**
     * Background image from box_btn_confirm, the same image handed to historyView.
     */
    private var ivBgInputConfirm: ImageView? = null // 自定义开启背景

    // 自定义开启 选择开启个数
    private var flBgCustomInput: RoundFrameLayout? = null
    /**
     * Its trimmed text is the count that tvAmethysOpen parses and sends.
     */
    private var etCustomInput: EditText? = null
    /**
     * Shown while isCustomInput is false; clOpenRight2 is always given the opposite visibility.
     */
    private var groupAmethysOpen: Group? = null
    private var clOpenRight2 // 自定义输入区域
            : ViewGroup? = null
    /**
     * Flipped only after the visibility swap, so the branch in the toggle handler reads the state
     * from before the click.
     */
    private var isCustomInput = false //是否显示自定义输入框
    /**
     * Set before a request is sent and cleared by the response, the error path or dismiss, so
     * repeated taps during a request are dropped.
     */
    private var isBoxOpen = false //正在开盒标志
    private var ivMagicOpenRecord: ImageView? = null // 开盒记录
    /**
     * Result page. While it is visible, main-page open buttons are ignored, and only calls marked
     * as coming from the result page go through.
     */
    private var flContainerResult: ComBlindMagicResultView? = null
    /**
     * Open history list. Its onHide callback restores the default title image.
     */
    private var historyView: BlindBoxHistoryView? = null

    /**
     * The fields are set before initView, updateViewRes and initListener run, because those steps
     * read resDatas, giftBean and giftid. initView must come before the other two, since they only
     * touch views it has found. The isRegistered check avoids EventBus throwing on a second
     * registration.
     */
    init {
        this.cid = cid
        giftid = giftBean.id
        this.imTeamId = imTeamId
        this.imuid = imuid
        this.giftBean = giftBean
        this.resDatas = resDatas
        this.rechargeBackInter = rechargeBackInter
        popupGravity = Gravity.BOTTOM
        // Transparent backdrop, so only the layout's own images show around the panel.
        setBackground(com.brarofen.android.R.color.base_transparent)
        /**
         * 注册事件
         */
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        updateViewRes()
        initListener()
        // Runs once at construction; later refreshes come from successful opens and tag-5055
        // events.
        getMagicTreasureInfo()

        // 开启输入框在布局的最外层，告诉PopupWindow，当输入框被键盘遮挡的时候整体往上移
        setAdjustInputMethod(true)
        // 键盘弹出时以viewSoftTop为对齐基准
        setAdjustInputMode(R.id.viewSoftTop, 589824)
        // Read once here. openMyGiftBox sends it as a string, and it can only run from later
        // clicks, so the value is set by then.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // The stored key means "show animation", with a default of true. So a fresh install gives
        // isDontShowAnim false and the open animation plays.
        isDontShowAnim = !MmkvDataUtils.getInstance().readBoolean("com_blind_magic_show_anim", true)
        flPopRoot = findViewById(R.id.flPopRoot)
        svgaBlindBox = findViewById(R.id.svgaBlindBox)
        ivMagicTab = findViewById(R.id.ivMagicTab)
        ivBgMagicTab = findViewById(R.id.ivBgMagicTab)
        ivBg = findViewById(R.id.ivBg)
        ivBlindBoxCover = findViewById(R.id.ivBlindBoxCover)
        ivMagicDiamond = findViewById(R.id.ivMagicDiamond)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)
        ivMagicAmethys = findViewById(R.id.ivMagicAmethys)
        tvMagicAmethys = findViewById(R.id.tvMagicAmethys)
        tvHitStr = findViewById(R.id.tvHitStr)
        ivMagicDesc = findViewById(R.id.ivMagicDesc)
        ivMagicOpenRecord = findViewById(R.id.ivMagicOpenRecord)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        // 开启1次
        clOpenLeft = findViewById(R.id.clOpenLeft)
        ivBgOpenLeft = findViewById(R.id.ivBgOpenLeft)
        tvOpenLeft = findViewById(R.id.tvOpenLeft)
        tvOpenPriceOne = findViewById(R.id.tvOpenPriceOne)

        clOpenRight = findViewById(R.id.clOpenRight)
        ivBgOpenRight = findViewById(R.id.ivBgOpenRight)
        tvOpenRight = findViewById(R.id.tvOpenRight)
        tvOpenPriceTen = findViewById(R.id.tvOpenPriceTen)

        groupAmethysOpen = findViewById(R.id.groupAmethysOpen)

        clOpenRight2 = findViewById(R.id.clOpenRight2)
        flBgCustomInput = findViewById(R.id.flBgCustomInput)
        ivBgInputConfirm = findViewById(R.id.ivBgInputConfirm)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen)

        llDontShowAnimStyle = findViewById(R.id.llDontShowAnimStyle)
        ivDontShowAnim = findViewById(R.id.ivDontShowAnim)
        llAmethysInput = findViewById(R.id.llAmethysInput)
        ivCustomInput = findViewById(R.id.ivCustomInput)

        flContainerResult = findViewById(R.id.flContainer)
        historyView = findViewById(R.id.historyView)
    }

    private fun initListener() {
        // Dismissing here also unregisters from EventBus and releases the result view, through the
        // overridden dismiss.
        flPopRoot?.setOnClickListener { dismiss() }
        ivMagicDesc?.setOnClickListener {
            // 规则说明
            if (giftBean != null && !TextUtils.isEmpty(giftBean!!.explain_url)) {
                ARouterUtil.navigationChatRoomService().startWebActivity(giftBean?.explain_url, false)
            } else {
                BaseToastUtils.getInstance().showToast("说明地址异常")
            }
        }

        // Passes the background image URL ("" when missing), the confirm button image and the two
        // colors. Each is taken from resDatas by type and is null when that type is absent.
        ivMagicOpenRecord?.setOnClickListener {
            // 开盒记录
            historyView?.show(giftid, getAnimRes("box_bg_img")?.img_url ?: "",
                getAnimRes("box_btn_confirm")?.img_url,
                getAnimRes("box_color_record")?.color, getAnimRes("box_color_button")?.color)
            // The title switches to the record image here, and historyView's onHide switches it
            // back.
            ivMagicTab?.let { updatePopTitleState(it, "box_title_record") }
        }
        historyView?.setOnCallBackLisentener(object : BlindBoxHistoryView.GiftHistoryByCallBack {
            override fun onHide() {
                // Restores the default title when the history list closes, whatever the title was
                // before it opened.
                ivMagicTab?.let { updatePopTitleState(it, "box_title_name") }
            }
        })
        // 切换自定义输入
        llAmethysInput?.setOnClickListener {
            // Leaving custom mode also hides the keyboard; entering it does not show the keyboard
            // from code.
            if (isCustomInput) {
                groupAmethysOpen?.visibility = View.VISIBLE
                clOpenRight2?.visibility = View.GONE
                ivCustomInput?.let { it1 -> updateIvSelectState(it1, false) }
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
            } else {
                groupAmethysOpen?.visibility = View.GONE
                clOpenRight2?.visibility = View.VISIBLE
                ivCustomInput?.let { it1 -> updateIvSelectState(it1, true) }
            }
            isCustomInput = !isCustomInput
            // Uses the flipped value, so the title shows box_title_num only while the custom input
            // is visible.
            ivMagicTab?.let { updatePopTitleState(it, if (isCustomInput) "box_title_num" else "box_title_name") }
        }

        // 不再显示动画效果
        llDontShowAnimStyle?.setOnClickListener {
            // The icon and the stored preference are both updated from the new value. The stored
            // value is inverted back to the "show animation" meaning.
            isDontShowAnim = !isDontShowAnim
            ivDontShowAnim?.let { it1 -> updateIvSelectState(it1, isDontShowAnim) }
            MmkvDataUtils.getInstance().writeBoolean("com_blind_magic_show_anim", !isDontShowAnim)
        }

        // false marks this as a main-page open, so it is dropped while the result page is visible.
        clOpenLeft?.setOnClickListener { openMyGiftBox(1, false) }
        clOpenRight?.setOnClickListener { openMyGiftBox(10, false) }
        // Both balance chips call the same recharge callback with 0f. Nothing happens when no
        // callback was passed in.
        tvMagicDiamond?.setOnClickListener {
            rechargeBackInter?.clickRecharge(0f)
        }
        tvMagicAmethys?.setOnClickListener { rechargeBackInter?.clickRecharge(0f) }
        // A valid count such as "12" opens 12 boxes. The keyboard is hidden right after the
        // request is sent, before any response comes back.
        tvAmethysOpen?.setOnClickListener {
            try {
                val trim = etCustomInput?.text.toString().trim()
                // Empty text and counts of zero or below are rejected here. Text that toInt cannot
                // parse, including numbers beyond the Int range, throws and is swallowed by the
                // catch. In that case no request is sent and the keyboard stays up.
                if (TextUtils.isEmpty(trim) || (trim.toIntOrNull() ?: 1) <= 0) {
                    // Shown for empty input and for zero or negative counts; nothing is sent.
                    BaseToastUtils.getInstance().showToast("请输入数量")
                    return@setOnClickListener
                }
                openMyGiftBox(trim.toInt(), false)

                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etCustomInput?.windowToken ?: null, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        flContainerResult?.setOnCallBackLisentener(object : ComBlindMagicResultView.GiftResultByCallBack {

            // Swaps the title between the congratulations image and the default image as the
            // result page shows or hides.
            override fun onShowResultPage(isShow: Boolean) {
                ivMagicTab?.let {
                    updatePopTitleState(it, if (isShow) "box_title_congrats" else "box_title_name")
                }
            }

            // Passes true so the visibility check is skipped, while the isBoxOpen guard still
            // applies.
            override fun onClickNum(number: Int) {
                openMyGiftBox(number, true)
            }

            // The value received is stored as-is into isDontShowAnim, and only the in-memory flag
            // and icon change here. The MMKV value changes only through the llDontShowAnimStyle
            // click.
            override fun onChangeShowAnim(isShowAnim: Boolean) {
                isDontShowAnim = isShowAnim
                ivDontShowAnim?.let { updateIvSelectState(it, isDontShowAnim) }
            }

            // In the result page the title goes back to congratulations, not to the default, when
            // custom input closes.
            override fun onShowCustomInput(isShowCustomInput: Boolean) {
                ivMagicTab?.let {
                    updatePopTitleState(it, if (isShowCustomInput) "box_title_num" else "box_title_congrats")
                }
            }
        })
    }

    /**
     * 获取盲盒信息
     */
    private fun getMagicTreasureInfo() {
        // The check runs both before the request and inside each callback, so no view is touched
        // once the Activity is finishing.
        if (context != null && !context.isFinishing) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getMagicTreasureInfo(giftid).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
                    public override fun onNext(response: BaseResp<MagicTreasureInfo>) {
                        super.onNext(response)
                        if (context != null && !context.isFinishing) {
                            // Success needs code 0 and non-null data; anything else shows the
                            // server message, or the fallback when that message is empty.
                            if (response.code == 0 && response.data != null) {
                                // 钻石
                                tvMagicDiamond?.text = response.data!!.diamond_str
                                // 紫水晶配置
                                tvMagicAmethys?.text = response.data!!.money_str
                                // 单价
                                unitPrice = response.data!!.unit_price
                                // Both labels come from unit_price; for example, 25 shows " 25 "
                                // and " 250 ".
                                tvOpenPriceOne?.text = " ${response.data!!.unit_price} "
                                tvOpenPriceTen?.text = " ${response.data!!.unit_price * 10} "
                                // Cleared first so that repeated refreshes, after every open and
                                // every tag-5055 event, do not pile up duplicate rule rows.
                                llAmethysOpenDesc?.removeAllViews()
                                // 开启盒子规则设置
                                if (response.data!!.contentArr != null && response.data!!.contentArr.isNotEmpty()) {
                                    for (arr in response.data!!.contentArr) {
                                        llAmethysOpenDesc?.addView(getStrokeTextView(arr))
                                    }
                                }
                                // The result view gets the same balance strings, with "" when a
                                // field is missing.
                                flContainerResult?.setMoneyData(response.data?.diamond_str ?: "", response.data?.money_str ?: "")
                                // 提现比例
                                if (!TextUtils.isEmpty(response.data?.hit_tips)) {
                                    // hit_tips is rendered as HTML; an empty or null value clears
                                    // the label.
                                    tvHitStr?.text = Html.fromHtml(response.data!!.hit_tips)
                                } else {
                                    tvHitStr?.text = ""
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(
                                    if (!TextUtils.isEmpty(response.message)) response.message else "盲盒信息加载失败")
                            }
                        }
                    }

                    // Network or parse failures only show a toast; the views keep their last
                    // values.
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        if (context != null && !context.isFinishing) {
                            BaseToastUtils.getInstance().showToast("盲盒信息加载失败")
                        }
                    }
                })
        }
    }

    /**
     * 更新视图资源
     */
    private fun updateViewRes() {
        // Each entry sets one piece of the skin according to its type, and types not listed in the
        // when are ignored. Every entry must have a non-null type, because the !! would throw. A
        // type that appears twice is applied twice, so the later entry wins.
        if (resDatas != null) {
            for (resBean in resDatas!!) {
                when (resBean!!.type!!) {
                    "box_bg_img" -> {
                        // 背景
                        val giftBean = DownloadResBean(resBean!!.img_url, resBean!!.md5, false, 3, 0)
                        if (RoomGiftUtils.ifExistsByUrl(giftBean)) {
                            val targetPath = File(RoomGiftUtils.getFileFolder(giftBean.resType)
                                    + RoomGiftUtils.getVideoNameByUrl(giftBean.url))
                            Log.i("qiub", "box_bg_img")
                            ivBg?.let {
                                GlideApp.with(context).load(targetPath).centerCrop().into(it)
                            }
                        } else {
                            ivBg?.let {
                                it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                            }
                        }
                    }

                    "box_title_bg" -> ivBgMagicTab?.let {
                        // ivMagicTab bg
                        it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                    }

                    "box_title_name" -> ivMagicTab?.let {
                        it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                    }

                    "box_icon_question" -> {
                        // 说明icon
                        ivMagicDesc?.let {
                            it.loadCropRectImg(resBean!!.img_url)
                        }
                    }

                    "box_icon_record" -> ivMagicOpenRecord?.let {
                        // 开盒记录icon
                        it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                    }

                    "box_img" -> {
                        // 盲盒动画
                        svgaBlindBox?.let {
                            // Loaded from the network URL through the shared SVGAParser; no local
                            // cache check is made here.
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), it, resBean!!.img_url)
                        }
                    }

                    "box_front_img" -> {
                        // 盲盒封面
                        val giftBean = DownloadResBean(resBean!!.img_url, resBean!!.md5, false, 3, 0)
                        // Same local-first lookup as box_bg_img, applied to the cover image.
                        if (RoomGiftUtils.ifExistsByUrl(giftBean)) {
                            val targetPath = File(RoomGiftUtils.getFileFolder(giftBean.resType)
                                    + RoomGiftUtils.getVideoNameByUrl(giftBean.url))
                            Log.i("qiub", "box_front_img")
                            ivBlindBoxCover?.let {
                                GlideApp.with(context).load(targetPath).centerCrop().into(it)
                            }
                        } else {
                            ivBlindBoxCover?.let {
                                it.loadCropRectImg(
                                    resBean!!.img_url, R.color.room_transparent)
                            }
                        }
                    }

                    "box_bg_num" -> {
                        // 钻石紫水晶背景色
                        tvMagicDiamond?.delegate?.setBackgroundColor(ColorUtils.parseColor(resBean!!.color))
                        tvMagicAmethys?.delegate?.setBackgroundColor(ColorUtils.parseColor(resBean!!.color))
                    }

                    "box_bg_num_amethyst" -> ivMagicAmethys?.let {
                        // 紫水晶图
                        it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                    }

                    "box_bg_num_diamond" -> ivMagicDiamond?.let {
                        // 钻石图
                        it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                    }

                    "box_color_button" -> {
                        // 开启1 10次  按钮颜色
                        tvOpenLeft?.setTextColor(ColorUtils.parseColor(resBean!!.color, "#ffffff"))
                        tvOpenPriceOne?.setTextColor(ColorUtils.parseColor(resBean!!.color, "#ffffff"))

                        tvOpenRight?.setTextColor(ColorUtils.parseColor(resBean!!.color, "#ffffff"))
                        tvOpenPriceTen?.setTextColor(ColorUtils.parseColor(resBean!!.color, "#ffffff"))

                        tvAmethysOpen?.setTextColor(ColorUtils.parseColor(resBean!!.color, "#ffffff"))
                    }

                    "box_btn_open" -> {
                        //开启
                        ivBgOpenLeft?.let {
                            // The same image fills both open-button backgrounds.
                            it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                        }
                        ivBgOpenRight?.let {
                            it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                        }
                    }

                    "box_btn_confirm" -> ivBgInputConfirm?.let {
                        // 自定义确认背景图
                        it.loadCropRectImg(resBean!!.img_url, R.color.room_transparent)
                    }

                    "box_frame_input" ->
                        // 输入框背景描边
                        flBgCustomInput?.delegate?.setStrokeColor(ColorUtils.parseColor(resBean!!.color))

                    "box_color_input" ->
                        // 输入框背景颜色
                        flBgCustomInput?.delegate?.setBackgroundColor(ColorUtils.parseColor(resBean!!.color))

                    "box_frame_num" -> {
                        // One stroke color outlines both balance chips, matching box_bg_num for
                        // their fill.
                        tvMagicDiamond?.delegate?.setStrokeColor(ColorUtils.parseColor(resBean!!.color))
                        tvMagicAmethys?.delegate?.setStrokeColor(ColorUtils.parseColor(resBean!!.color))
                    }
                }
            }
        }

        // 是否显示开启动画
        ivDontShowAnim?.let { updateIvSelectState(it, isDontShowAnim) }
        // 自定义输入框  默认不选中
        ivCustomInput?.let { updateIvSelectState(it, false) }
    }

    /**
     * 设置否与是 选中效果
     *
     * @param iv
     * @param isSelect
     */
    private fun updateIvSelectState(iv: ImageView, isSelect: Boolean) {
        // Looks up box_circle_select or box_circle. If that resource is missing or has no URL, the
        // bundled selected or unselected drawable is used instead.
        val animRes = getAnimRes(if (isSelect) "box_circle_select" else "box_circle")
        if (isSelect) {
            if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
                iv.loadRectImg(animRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_lucky_magic_selected)
            }
        } else {
            if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
                iv.loadRectImg(animRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_custom_lucky_magic_input)
            }
        }
    }

    /**
     * 更新标题背景
     *
     * @param iv
     * @param resType
     */
    private fun updatePopTitleState(iv: ImageView, resType: String) {
        // If no resource with a URL exists for resType, the title is left as it was rather than
        // cleared.
        val animRes = getAnimRes(resType)
        if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
            GlideApp.with(context).load(animRes.img_url).centerCrop().priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv)
        }
    }

    /**
     * Scans the whole list without stopping, so with two "box_circle" entries the second is
     * returned. It returns null when resDatas is null or has no match.
     */
    private fun getAnimRes(type: String): BlindBoxResBean? {
        var resBean: BlindBoxResBean? = null
        if (resDatas != null) {
            for (blindBoxResBean in resDatas!!) {
                if (blindBoxResBean!!.type == type) {
                    resBean = blindBoxResBean
                }
            }
        }
        return resBean
    }

    /**
     * 获取带边框的TextView
     *
     * @param contentArr
     * @return
     */
    private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
        // Each rule row gets its text color from the entry, plus a fixed brown outline 2 dp wide.
        val textView = StrokeTextView(context)
        textView.apply {
            setTextColor(ColorUtils.parseColor(contentArr.color))
            changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
            text = contentArr.txt
        }
        return textView
    }

    /**
     * 开启盲盒
     *
     * @param number 数量
     */
    private fun openMyGiftBox(number: Int, isFormResultPage: Boolean) {
        /**
         * 如果动画播放的时候点击则直接返回
         * 如果点击的是正在播放界面上的 继续有效
         */
        if (!isFormResultPage && flContainerResult?.visibility == View.VISIBLE) {
            // Main-page buttons are ignored while the result page is visible; result-page repeats
            // pass true and get past this check.
            return
        }

        // The check and the set both run on the main thread from click handlers, so two taps
        // cannot both get past the guard.
        if (isBoxOpen) {
            return
        }
        isBoxOpen = true

        // Sends the gift id, the requested count, the current uid as a string, cid, the team and
        // user ids and the gift worth. The last flag is 1 when priority_display is above 0 and 0
        // otherwise. Work runs on io and results come back on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .openBlindBox(
                "json",
                giftBean?.id ?: 0, number, "" + mCurrentUid, 4, cid, 0, 0, 1,
                imTeamId, imuid, giftBean?.worth ?: 0, if ((giftBean?.priority_display ?: 0) > 0) 1 else 0
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OpenBoxBean>() {
                public override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)
                    if (context != null && !context.isFinishing) {
                        // Success needs error 0 and at least one item; an empty item list falls
                        // through to the generic failure toast.
                        if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data!!.size > 0) {
                            //开启盲盒成功,刷新紫水晶
                            //发送事件刷新背包
                            getMagicTreasureInfo()
                            openBoxSuccess(openBoxBean.data!!, number)
                            val evenTagBean = EvenTagBean()
                            // Tag 5056 differs from the 5055 that onEvent reacts to, so this post
                            // does not trigger this popup's own refresh.
                            evenTagBean.tag = 5056 //刷新背包
                            EventBus.getDefault().post(evenTagBean)
                        } else if (openBoxBean.error == -1) {
                            //未登录
                            BaseToastUtils.getInstance().showToast("未登录")
                        } else if (openBoxBean.error == -2) {
                            //余额不足
                            if (rechargeBackInter != null) {
                                // An error of -2 calls the recharge callback when one is set, and
                                // after dismiss it falls back to the toast.
                                rechargeBackInter?.clickRecharge(0f)
                            } else {
                                BaseToastUtils.getInstance().showToast("余额不足")
                            }
                        } else {
                            // Any other error shows the server message, or "操作失败" when that
                            // message is empty.
                            BaseToastUtils.getInstance().showToast(
                                if (TextUtils.isEmpty(openBoxBean.error_msg))
                                    "操作失败"
                                else
                                    openBoxBean.error_msg
                            )
                        }
                        // Cleared after whichever branch ran, so the next open can be sent.
                        isBoxOpen = false
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    // Clears the guard on failure so the open buttons keep working.
                    isBoxOpen = false
                }
            })
    }

    /**
     * 开启盲盒成功
     *
     * @param data   回调数据
     * @param number 数量
     */
    private fun openBoxSuccess(data: List<OpenBoxBean.DataBean>, number: Int) {
        // giftNum comes from the first uids entry: uids [{num: 3}, {num: 5}] gives 3, and an empty
        // or null uids gives 1.
        var giftNum = 1
        val openAmethstGoldResultBeans: MutableList<OpenAmethstGoldResultBean?> = ArrayList()
        for (dataBean in data) {
            val bean = OpenAmethstGoldResultBean()
            bean.id = dataBean.id
            bean.box_num = dataBean.box_num
            bean.pic = dataBean.pic
            bean.gift_type = dataBean.gift_type
            bean.title = dataBean.title
            if (dataBean.uids != null && !dataBean.uids!!.isEmpty()) {
                giftNum = dataBean.uids!![0].num
                bean.giftNum = giftNum
            } else {
                bean.giftNum = 1
            }
            openAmethstGoldResultBeans.add(bean)
        }
        // The result view gets the raw item list, the requested count, the current animation flag
        // and the full resource list for its own skinning.
        flContainerResult?.startPlayOpenAnim(data, number, isDontShowAnim, resDatas)
    }

    //事件监听回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvenTagBean?) {
        // Runs on the main thread; null events and other tags are ignored.
        if (event != null && 5055 == event.tag) {
            getMagicTreasureInfo()
        }
    }

    /**
     * 卸载事件
     */
    override fun dismiss() {
        // Resets the guard and drops the recharge callback, releases the result view and stops the
        // SVGA with clearing. It unregisters from EventBus only if registered, so a second dismiss
        // does not throw.
        super.dismiss()
        isBoxOpen = false
        rechargeBackInter = null
        flContainerResult?.release()
        svgaBlindBox?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

/*
 * Shows a bottom-anchored popup where the user opens a gold box for one gift. On construction it
 * registers on EventBus, binds the views, wires the clicks and loads the box state from
 * ChatRoomService. getMagicTreasureInfo fills the balance texts, the progress bar, the stroked
 * description lines and the hit or no-hit state, and keeps that state in isGoldHit. Every open
 * request, from the button, the hit animation, a number tapped in the result view or a confirmed
 * dialog, goes through openGoldBox. On success it plays the result animation, reloads the info and
 * posts a tag-5056 event; a tag-5055 event also reloads the info.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MagicContentArr
import com.brarofen.chatroom.bean.MagicTreasureInfo
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.nim.gift.bean.OpenGoldProcessBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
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
 * cid, tid and imuid are sent with every open request, and giftid picks the info that is loaded.
 * rechargeBackInter may be null, in which case recharge taps do nothing and an
 * insufficient-balance result only shows its toast.
 */
class GoldMagicPop(val popContext: Context, val cid: Int, val giftid: Int, val tid: Int, val imTeamId: String?, val imuid: String?, val rechargeBackInter: RechargeBackInter? = null) : BasePopupWindow(popContext) {

    private lateinit var btnStartMagic: ImageView
    private lateinit var ivBoxDesc: ImageView
    private lateinit var ivBoxRecord: ImageView
    private lateinit var tvMagicDiamond: TextView
    private lateinit var rlDiamond: RelativeLayout
    private lateinit var tvMagicAmethys: TextView
    private lateinit var tvMagicBooks: TextView
    private lateinit var historyView: MagicHistoryView
    private lateinit var svgaMagicBoxHit: SVGAImageView
    private lateinit var svgaHit: SVGAImageView
    private lateinit var svgaGoldBox: SVGAImageView
    private lateinit var progress: ProgressBar
    private lateinit var llAmethysOpenDesc: LinearLayout
    private lateinit var tvTip: TextView
    private lateinit var flContainer: ComAmethystGoldResultView

    /**
     * Holds the is_hit state from the most recent completed info load and is reset to false on any
     * load failure; openBoxSuccess hands this value to the result animation.
     */
    private var isGoldHit = false

    /**
     * initView must run before initListener and initData because both use the lateinit views, and
     * reading one earlier throws UninitializedPropertyAccessException. The isRegistered check
     * matters because EventBus throws when the same subscriber registers twice.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(com.brarofen.android.R.color.base_transparent)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
        initData()
    }


    /**
     * Slides the popup in from the bottom over 200 ms, matching the bottom gravity set in init.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow()
    }

    override fun onCreateContentView(): View {
        val createPopupById = createPopupById(R.layout.pop_gold_magic)
        return createPopupById
    }


    private fun initView() {
        // In landscape the content is narrowed to 375dp and centred horizontally. Taps on the
        // outer frame dismiss the popup, while the empty listener on the inner root consumes taps
        // so they never reach that frame.
        if (SystemUtil.isHorizontalScreen()) {
            val flGoldMagicPop = findViewById<ViewGroup>(R.id.flGoldMagicPop)
            val rootView = findViewById<ViewGroup>(R.id.clGoldMagicPop)
            flGoldMagicPop.setOnClickListener { dismiss() }
            // 拦截内容区域点击，避免触发外层关闭
            rootView.setOnClickListener {

            }
            val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(375f), FrameLayout.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            rootView.layoutParams = layoutParams
        }
        ivBoxDesc = findViewById(R.id.ivBoxDesc)
        ivBoxRecord = findViewById(R.id.ivBoxRecord)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)

        tvMagicAmethys = findViewById(R.id.tvMagicAmethys)
        tvMagicBooks = findViewById(R.id.tvMagicBooks)
        rlDiamond = findViewById(R.id.rlDiamond)
        btnStartMagic = findViewById(R.id.btnStartMagic)

        historyView = findViewById(R.id.historyView)
        progress = findViewById(R.id.progress)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        tvTip = findViewById(R.id.tvTip)
        svgaMagicBoxHit = findViewById(R.id.svgaMagicBoxHit)
        svgaGoldBox = findViewById(R.id.svgaGoldBox)
        svgaHit = findViewById(R.id.svgaHit)
        flContainer = findViewById(R.id.flContainer)
    }

    private fun initListener() {
        // Opens the rules page in the chat room web activity.
        ivBoxDesc.setOnClickListener {
            ARouterUtil.navigationChatRoomService().startWebActivity("https://app.example/activity/354C139769m", false)
        }
        btnStartMagic.setOnClickListener {
            openGoldBox()
        }
        svgaMagicBoxHit.setOnClickListener {
            openGoldBox()
        }
        ivBoxRecord.setOnClickListener {
            // The history view must be made visible first, then filled with the HUANG_JIN history
            // type.
            historyView.visibility = View.VISIBLE
            historyView.show(MagicHistoryView.HISTORY.HUANG_JIN)
        }
        rlDiamond.setOnClickListener {
            if (rechargeBackInter != null) {
                rechargeBackInter.clickRecharge(0f)
            }
        }
        // The tapped number is ignored; each tap sends one more open request with the default
        // giftNotice of 0.
        flContainer.setOnCallBackLisentener(object : ComAmethystGoldResultView.GiftResultByCallBack {
            override fun onClickNum(number: Int) {
                openGoldBox()
            }
        })
    }

    private fun initData() {
        getMagicTreasureInfo()
    }


    /**
     * Runs the request on io and delivers on the main thread via RxUtil.io_main. The UI is updated
     * only when code is 0 and data is non-null; anything else shows the server message or a
     * default toast.
     */
    private fun getMagicTreasureInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getMagicTreasureInfo(giftid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
                    override fun onNext(response: BaseResp<MagicTreasureInfo>) {
                        super.onNext(response)
                        if (response.code == 0 && response.data != null) {
                            val data = response.data
                            tvMagicDiamond.text = data.diamond_str
                            tvMagicAmethys.text = data.number_str
                            tvMagicBooks.text = "${data.glod_num}个"
                            tvTip.text = data.remark
                            // max is reassigned only when it differs. setProgress with
                            // animate=true then moves toward gold_process, which ProgressBar
                            // clamps to its range; for example, max 100 with gold_process 30 fills
                            // the bar to 30%.
                            if (progress.max != data.gold_total) {
                                progress.max = data.gold_total
                            }
                            progress.setProgress(data.gold_process, true)
                            // The description lines are rebuilt from scratch on each load, so
                            // repeated refreshes do not stack copies. A null or empty contentArr
                            // leaves the area empty.
                            llAmethysOpenDesc.removeAllViews()
                            val contentArr = response.data.contentArr
                            if (contentArr != null && !contentArr.isEmpty()) {
                                contentArr.forEach {
                                    val element = it
                                    llAmethysOpenDesc.addView(getStrokeTextView(element))
                                }
                            }
                            // An is_hit of 1 swaps the start button for the hit animation view,
                            // which also opens the box on tap, and plays the asset on svgaHit. Any
                            // other value brings the button back.
                            if (data.is_hit == 1) {
                                //中奖
                                isGoldHit = true
                                btnStartMagic.visibility = View.GONE
                                svgaMagicBoxHit.visibility = View.VISIBLE
                                svgaHit.visibility = View.VISIBLE
                                SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "magic_box_hit.svga", svgaHit)
                            } else {
                                isGoldHit = false
                                //没有中奖
                                svgaHit.visibility = View.GONE
                                btnStartMagic.visibility = View.VISIBLE
                                svgaMagicBoxHit.visibility = View.GONE
                            }
                            // Passes the same balance texts and the just-set hit state to the
                            // result view, so it matches the header.
                            flContainer.setMoneyData(true, response.data.diamond_str, response.data.number_str, "${data.glod_num}个", isGoldHit)
                        } else {
                            // Any failed response clears the hit state, so the next open animation
                            // is played as a non-hit.
                            isGoldHit = false
                            val message = if (!TextUtils.isEmpty(response.message)) response.message else "魔法信息加载失败"
                            BaseToastUtils.getInstance().showToast(message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isGoldHit = false
                        BaseToastUtils.getInstance().showToast("魔法信息加载失败")
                    }
                })
    }

    /**
     * Builds one line using the entry's text colour and a 2dp outline in a fixed colour. Lines are
     * added in the order they appear in contentArr.
     */
    private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
        val textview = StrokeTextView(popContext)
        textview.setTextColor(ColorUtils.parseColor(contentArr.color))
        textview.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
        textview.text = contentArr.txt
        return textview
    }

    /**
     * Sends cid, tid and imuid with the fixed arguments 4 and 1, plus giftNotice, which is 0
     * unless a confirm dialog supplies one. The result is chosen by error: 0 with data succeeds,
     * -1100 asks for confirmation, -1 and -2 show their own toasts, and -2 also opens recharge.
     */
    private fun openGoldBox(giftNotice: Int = 0) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .openGoldBox(cid, 4, tid, imuid, 1, giftNotice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<OpenGoldProcessBean>() {
                    override fun onNext(openBoxBean: OpenGoldProcessBean) {
                        super.onNext(openBoxBean)
                        // An error of 0 with null or empty data does not count as success; it
                        // falls through to the generic failure toast at the end.
                        if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                            val magicBoxes = openBoxBean.data
                            // Runs before the reload below, which is asynchronous, so the
                            // animation uses the isGoldHit value from before this open.
                            openBoxSuccess(magicBoxes)
                            //刷新魔法信息
                            getMagicTreasureInfo()
                            // Posted on the default bus with tag 5056 for any other subscribers
                            // once an open succeeds.
                            val tagBean = EvenTagBean()
                            tagBean.tag = 5056
                            EventBus.getDefault().post(tagBean)
                        } else if (openBoxBean.error == -1100) {
                            // -1100 without data does nothing. With data, only the first entry's
                            // tips and remark fill the dialog. clickSure sends a fresh request
                            // with the chosen giftNotice, and clickNo leaves things as they are.
                            if (openBoxBean.data != null && openBoxBean.data.size > 0) {
                                val confirmPop = BaseSendGiftAllConfirmPop(popContext,
                                        object : BaseSendGiftAllConfirmPop.BaseSureBack {
                                            override fun clickSure(giftNotice: Int) {
                                                openGoldBox(giftNotice)
                                            }

                                            override fun clickNo() {

                                            }

                                        })
                                confirmPop.updateContent(openBoxBean.data[0].tips, openBoxBean.data[0].remark)
                                confirmPop.showPopupWindow()
                            }
                        } else if (openBoxBean.error == -1) {
                            //未登录
                            BaseToastUtils.getInstance().showToast("未登录")
                        } else if (openBoxBean.error == -2) {
                            //余额不足，请充值
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(openBoxBean.error_msg)) openBoxBean.error_msg else "开启黄金魔法失败")
                            // The safe call skips the recharge step when no callback was given,
                            // leaving only the toast.
                            rechargeBackInter?.clickRecharge(0f)
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(openBoxBean.error_msg)) openBoxBean.error_msg else "开启黄金魔法失败")
                        }
                    }

                    // Transport or parsing failures end here and show the default open-failed
                    // toast without changing any view state.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("开启黄金魔法失败")
                    }
                })
    }

    /**
     * 开启宝箱成功
     * @param data
     */
    private fun openBoxSuccess(data: List<OpenGoldProcessBean.DataBean>) {
        // Builds one result bean per entry, in order. giftNum is the num of the first uids entry,
        // or 1 when uids is null or empty; for example, uids of [{num:3},{num:5}] gives 3.
        val boxDataList = mutableListOf<OpenAmethstGoldResultBean>()
        data.forEach {
            val openAmethstGoldResultBean = OpenAmethstGoldResultBean()
            openAmethstGoldResultBean.id = it.id
            openAmethstGoldResultBean.box_num = it.box_num
            openAmethstGoldResultBean.pic = it.pic
            openAmethstGoldResultBean.gift_type = it.gift_type
            openAmethstGoldResultBean.title = it.title
            if (it.uids != null && !it.uids.isEmpty()) {
                openAmethstGoldResultBean.giftNum = it.uids[0].num
            } else {
                openAmethstGoldResultBean.giftNum = 1
            }
            boxDataList.add(openAmethstGoldResultBean)
        }
        // Hands the mapped list and the current hit state to the result view, which plays the
        // opening animation.
        flContainer.startPlayOpenAnim(true, boxDataList, 1, isGoldHit)
    }


    /**
     * Delivered on the main thread. Only tag 5055 triggers a reload; null events and all other
     * tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvenTagBean?) {
        if (event != null) {
            when (event.tag) {
                5055 -> {
                    getMagicTreasureInfo()
                }
            }
        }
    }

    /**
     * Stops both box animations and clears their frames. Unregistering means no further tag-5055
     * events reach this popup after it is dismissed.
     */
    override fun onDismiss() {
        super.onDismiss()
        svgaGoldBox.stopAnimation(true)
        svgaMagicBoxHit.stopAnimation(true)
        EventBus.getDefault().unregister(this)
    }
}

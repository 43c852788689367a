/*
 * Recharges one of two in-app currencies, chosen by the "rechargeType" extra, and plays a reward
 * animation when payment succeeds. The user picks one of six preset tiers or types a custom
 * amount, then picks a payment method. Those choices set the shared fields selectedAmount and
 * clickPosition, which the pay button passes to DiamondsViewModel. The view model answers through
 * diamondsLiveData, which carries the tiers, the explanation text and the balance, and through
 * diamondsSharedFlow, which carries events such as payment payloads, success and limit notices. A
 * success starts a chain of icon animations that counts showBalance upward, and isAnimating blocks
 * further payments until the chain finishes.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.brarofen.android.R
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityDiamondsKtBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.chatroom.bean.Location
import com.brarofen.usercenter.R as UcR
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import com.brarofen.usercenter.util.ViewAnimUtils

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

class DiamondsActivity : BaseBindingActivity<UcActivityDiamondsKtBinding>() {
    /**
     * 充钻类型 0充值钻石(默认) 1充值紫晶
     */
    var rechargeType = 0
    /**
     * Created through the viewModels delegate, so the view model is scoped to this activity and
     * outlives configuration changes.
     */
    private val viewModel by viewModels<DiamondsViewModel>()
    /**
     * Price of the current choice in currency units. Tier taps set it to the tier's diamond count
     * divided by 10, and the custom field sets it directly. The success animation also reads it to
     * work out the reward as amount times 10.
     */
    private var selectedAmount = 6//选中金额
    /**
     * 0 stands for the custom input slot and 1 to 6 for the preset tiers. The value drives the
     * minimum-amount check in clickPayBtn.
     */
    private var clickPosition = 1//选中的充值项，默认第一项
    /**
     * Taken from the "diamond" extra. When non-empty, observeState prefills the custom field, and
     * loading the tiers no longer selects the first one.
     */
    private var defaultDiamond = ""//默认的充值金额
    /**
     * Base balance that the animation adds its steps to. It is refreshed from diamondsLiveData and
     * from FlushDiamondInfo events.
     */
    private var showBalance = 0 // 动画过程中展示的余额数量
    /**
     * Sent as the "type" value in page reports made by addReport(pageName).
     */
    private var reportType = "diamond"
    override fun setUpView() {
        setToolbar(this, R.color.base_white, true)
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        rechargeType = intent?.getIntExtra("rechargeType", 0) ?: 0
        // For the second currency, every tier row that holds a view tagged "ivRechargeIcon" gets
        // the purple icon. Rows without that tag are skipped by the safe calls.
        if (1 == rechargeType) {
            binding?.run {
                tvTital.text = "紫晶充值"
                for (i in 0 until llRechargeContent1.childCount) {
                    val itemView = llRechargeContent1.getChildAt(i)
                    ((itemView?.findViewWithTag<ImageView>("ivRechargeIcon"))?.setImageResource(UcR.drawable.uc_ic_purple_small))
                }
                for (i in 0 until llRechargeContent2.childCount) {
                    val itemView = llRechargeContent2.getChildAt(i)
                    ((itemView?.findViewWithTag<ImageView>("ivRechargeIcon"))?.setImageResource(UcR.drawable.uc_ic_purple_small))
                }
                ivBalanceUnit.setImageResource(UcR.drawable.uc_ic_purple_big)
                ivDiamond.setImageResource(UcR.drawable.uc_ic_purple_big)
            }
        }
        binding?.run {
            tvAttentionTip.text =
                "关注" + PlatformUtil.getAppName() + "微信公众号，有惊喜哦~"
        }

        // The server type is rechargeType + 1, so 0 sends 1 and 1 sends 2. clickPayBtn uses the
        // same mapping for balance payments.
        viewModel.netDeiamondInfo(if (1 == rechargeType) 2 else 1)
    }

    override fun setUpListener() {
        binding?.run {
            //返回
            ivTitlebarBack.setOnClickListener {
                finish()
            }
            // Tapping the empty content or the top area closes the keyboard opened by the custom
            // amount field.
            val keyboardClick = View.OnClickListener {
                KeyboardUtils.hideSoftInput(etCustomInput)
            }
            llContent.setOnClickListener(keyboardClick)
            rlTop.setOnClickListener(keyboardClick)
            //历史账单
            tvTopRight.setOnClickListener {
                // A negative request code means no result is delivered back, so this works like a
                // plain launch of the history screen.
                startActivityForResult(
                    Intent(this@DiamondsActivity, BalanceHistoryActivity::class.java), -1
                )
            }
            // Each tab's number matches its diamondN and diaMonN views, and clickDiamondsTab reads
            // the price from those views.
            myLinear1.setOnClickListener {
                clickDiamondsTab(1)
            }
            myLinear2.setOnClickListener {
                clickDiamondsTab(2)
            }
            myLinear3.setOnClickListener {
                clickDiamondsTab(3)
            }
            myLinear4.setOnClickListener {
                clickDiamondsTab(4)
            }
            myLinear5.setOnClickListener {
                clickDiamondsTab(5)
            }
            myLinear6.setOnClickListener {
                clickDiamondsTab(6)
            }
            // Switching payment method only rewrites the button label. The balance method shows
            // the amount with the coin wording instead of the yuan sign.
            rbPaytypeWechat.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    needPays.text = "需支付￥$selectedAmount"
                }
            }
            rbPaytypeAlipay.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    needPays.text = "需支付￥$selectedAmount"
                }
            }
            rbPaytypeYwb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    needPays.text = "需支付" + selectedAmount + "点点币"
                }
            }
            needPays.setOnClickListener {
                // Ignores taps while the success animation runs, so a second payment cannot start
                // mid-count.
                if (isAnimating) {
                    return@setOnClickListener
                }
                //立即支付
                clickPayBtn()
            }
            // Gaining focus selects slot 0, which writes "￥" into the field. Losing focus clears
            // both the field and the exchange preview.
            etCustomInput.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        clickDiamondsTab(0)
                    } else {
                        tvInputExchange.text = ""
                        etCustomInput.setText("")
                    }
                }
            etCustomInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Derives the amount from the field text. For "￥25", stripping the sign gives 25,
                // the preview shows 250 and the button reads 需支付￥25. An empty field, a lone "￥" or
                // a value of zero such as "￥0" resets selectedAmount to 0 and disables the button.
                override fun afterTextChanged(s: Editable?) {
                    var inputNum = s.toString().trim()
                    if (TextUtils.isEmpty(inputNum) || "￥" == inputNum) {
                        selectedAmount = 0
                        needPays.text = "立即充值"
                        needPays.alpha = 0.5f
                        needPays.isClickable = false
                        tvInputExchange.text = ""
                        return
                    }
                    // The length check ensures something follows the sign before the text is
                    // parsed for the zero case.
                    if (inputNum.length > 1 && !TextUtils.isEmpty(inputNum.replace("￥", ""))) {
                        if (inputNum.replace("￥", "").toInt() == 0) {
                            selectedAmount = 0
                            needPays.text = "立即充值"
                            needPays.alpha = 0.5f
                            needPays.isClickable = false
                            tvInputExchange.text = ""
                            return
                        }
                    }
                    inputNum = inputNum.replace("￥", "")
                    // This branch catches text that is empty once every "￥" has been removed.
                    if (!TextUtils.isEmpty(inputNum)) {
                        selectedAmount = inputNum.toInt()
                        // The preview uses the same 1-to-10 rate as the tiers, so 25 shows as 250.
                        tvInputExchange.text = (selectedAmount * 10).toString()
                        needPays.alpha = 1f
                        needPays.isClickable = true
                        needPays.text = if (rbPaytypeYwb.isChecked) "需支付" + selectedAmount + "点点币" else "需支付￥$selectedAmount"
                    } else {
                        selectedAmount = 0
                        needPays.text = "立即充值"
                        needPays.alpha = 0.5f
                        needPays.isClickable = false
                        tvInputExchange.text = ""
                    }
                }
            })
            // The filter is added after the watcher. Every edit passes through CashierInputFilter
            // before afterTextChanged sees the text.
            etCustomInput.setFilters(arrayOf<InputFilter>(CashierInputFilter(binding!!.etCustomInput)))
        }
    }

    override fun observeState() {
        // Focus is requested before setText, because gaining focus runs clickDiamondsTab(0). That
        // call writes "￥", and the prefill must overwrite it, not the other way round.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding?.run {
                etCustomInput.requestFocus()
                try {
                    // The prefill is capped at 20000. A value that is not numeric is left
                    // unchanged and its exception is only printed.
                    if (defaultDiamond.toInt() > 20000) defaultDiamond = "20000"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                etCustomInput.setText(defaultDiamond)
                etCustomInput.setSelection(defaultDiamond.length + 1)
            }
        }
        // Sends a "recharge" page report every time the activity resumes, not only on first
        // display.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })
        viewModel.diamondsLiveData.observe(this) { data ->
            binding?.run {
                // Fills up to six tiers, and tiers the server does not send keep their layout
                // text.
                data.list?.let { datas ->
                    if (datas.size > 0) {
                        diamond1.text = datas[0].diamond.toString()
                        //价格
                        diaMon1.text = "￥" + datas[0].money
                        // Without a prefill, the first tier is selected. clickDiamondsTab then
                        // overwrites selectedAmount with diamond1/10, so a tier of 60 diamonds
                        // priced at 6 gives 6.
                        if (defaultDiamond.isEmpty()) {
                            selectedAmount = datas[0].money
                            clickDiamondsTab(1)
                        }
                    }
                    if (datas.size > 1) {
                        diamond2.text = datas[1].diamond.toString()
                        diaMon2.text = "￥" + datas[1].money
                    }
                    if (datas.size > 2) {
                        diamond3.text = datas[2].diamond.toString()
                        diaMon3.text = "￥" + datas[2].money
                    }
                    if (datas.size > 3) {
                        diamond4.text = datas[3].diamond.toString()
                        diaMon4.text = "￥" + datas[3].money
                    }
                    if (datas.size > 4) {
                        diamond5.text = datas[4].diamond.toString()
                        diaMon5.text = "￥" + datas[4].money
                    }
                    if (datas.size > 5) {
                        diamond6.text = datas[5].diamond.toString()
                        diaMon6.text = "￥" + datas[5].money
                    }
                }
                data.explain?.also {
                    tvExplain.text = Html.fromHtml(it)
                    // Explanation links containing "http" open a web page. "im1" and "im2" open
                    // customer-service pages with different titles, and any other link does
                    // nothing.
                    tvExplain.movementMethod = object : UrlSpanLinkMovementMethod() {
                        override fun onLinkClicked(url: String?) {
                            url?.also {
                                if (url.contains("http")) {
                                    ARouterUtil.navigationChatRoomService()
                                        ?.startWebActivity(url, false)
                                } else {
                                    if ("im1" == url) {
                                        if (ARouterUtil.navigationImService() != null) {
                                            ARouterUtil.navigationImService()
                                                ?.launchQiYuKfPage(this@DiamondsActivity, "我的客服")
                                        }
                                    } else if ("im2" == url) {
                                        ARouterUtil.navigationImService()
                                            ?.launchQiYuKfPage(
                                                this@DiamondsActivity,
                                                "未成年人专属客服"
                                            )
                                    }
                                }
                            }
                        }
                    }
                    tvExplain.setLinkTextColor(ResUtil.getColor(UcR.color.uc_color_3460ff))
                }
                // The balance comes from number for the second currency and from diamond
                // otherwise. A null or non-numeric value becomes 0.
                showBalance = (if (1 == rechargeType) {
                    data.number
                } else {
                    data.diamond
                })?.toIntOrNull() ?: 0
                diamondNum.text = showBalance.toString()
            }
        }
        // Collection runs in lifecycleScope, so events keep arriving until the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect { collector ->
                when (collector) {
                    is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> {
                        binding?.diamondNum?.text = collector.dimond.toString()
                        showBalance = collector.dimond
                    }
                    DiamondsViewModel.DimondsEven.OpenAuthenticationPop -> {
                        //开启身份验证弹框
                        UserVerifiedDialogFragment(this@DiamondsActivity).showDialog("userVerifiedDialogFragment")
                    }
                    // A success reported by the server gets the same animation as a success from
                    // the payment SDKs.
                    DiamondsViewModel.DimondsEven.RechargeSuccess -> {
                        onPaySuccess()
                    }
                    is DiamondsViewModel.DimondsEven.PayWeChat -> {
                        payWeChat(collector.data)
                    }
                    is DiamondsViewModel.DimondsEven.PayAli -> {
                        payAli(collector.data)
                    }
                    is DiamondsViewModel.DimondsEven.RechargeLimit -> {
                        // Confirming opens this screen for the other currency and finishes the
                        // current one. The fifth updataUi argument is the negation of hasLimit,
                        // and its button label names the other currency.
                        val sureText = BaseCommonSureText2Pop(
                            this@DiamondsActivity,
                            object : BaseCommonSureText2Pop.BaseSureBack {
                                override fun clickSure() {
                                    startActivityForResult(
                                        Intent(
                                            this@DiamondsActivity,
                                            DiamondsActivity::class.java
                                        ).apply {
                                            putExtra(
                                                "rechargeType",
                                                if (rechargeType == 0) 1 else 0
                                            )
                                        }, -1
                                    )
                                    finish()
                                }

                                override fun clickNo() {
                                }

                            })
                        sureText.updataUi(
                            collector.msg,
                            collector.tips,
                            "知道了",
                            if (1 == rechargeType) "充值钻石" else "充值紫晶",
                            !collector.hasLimit
                        )
                        sureText.showPopupWindow()
                    }
                    is DiamondsViewModel.DimondsEven.RechargeTips -> {
                        ARouterUtil.navigationChatRoomService()
                            ?.showRechargeTipsPop(this@DiamondsActivity, collector.msg, collector.tips)
                    }
                }.apply { }
            }
        }
    }

    /**
     * Highlights the chosen tab and derives selectedAmount from it, so a tier showing 300 gives
     * 30.
     */
    private fun clickDiamondsTab(clickPosition: Int) {
        this.clickPosition = clickPosition
        binding?.run {
            myLinear1.setBackgroundResource(getTabDrawable(clickPosition, 1))
            myLinear2.setBackgroundResource(getTabDrawable(clickPosition, 2))
            myLinear3.setBackgroundResource(getTabDrawable(clickPosition, 3))
            myLinear4.setBackgroundResource(getTabDrawable(clickPosition, 4))
            myLinear5.setBackgroundResource(getTabDrawable(clickPosition, 5))
            myLinear6.setBackgroundResource(getTabDrawable(clickPosition, 6))
            rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(clickPosition, 0))
            // 点击非自定义充值项，清除自定义充值数据，
            if (clickPosition != 0) {
                etCustomInput.setText("")
                KeyboardUtils.hideSoftInput(etCustomInput)
                etCustomInput.clearFocus()
            }
            selectedAmount = when (clickPosition) {
                0 -> {
                    0
                }
                1 -> {
                    diamond1.text.toString().toInt() / 10
                }
                2 -> {
                    diamond2.text.toString().toInt() / 10
                }
                3 -> {
                    diamond3.text.toString().toInt() / 10
                }
                4 -> {
                    diamond4.text.toString().toInt() / 10
                }
                5 -> {
                    diamond5.text.toString().toInt() / 10
                }
                6 -> {
                    diamond6.text.toString().toInt() / 10
                }
                else -> 6
            }
            // For the custom slot, writing "￥" makes the watcher reset the button to its disabled
            // state. The lines below repeat that state.
            if (clickPosition == 0) {
                etCustomInput.setText("￥")
                needPays.text = "立即充值"
                needPays.alpha = 0.5f
                needPays.isClickable = false
                tvInputExchange.text = ""
            } else {
                needPays.alpha = 1f
                needPays.isClickable = true
                needPays.text = if (rbPaytypeYwb.isChecked) "需支付" + selectedAmount + "点点币" else "需支付￥$selectedAmount"
            }
        }
    }

    /**
     * 立即支付
     */
    private fun clickPayBtn() {
        // The minimum of 10 applies only to custom amounts, and preset tiers are never checked.
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
        } else {
            binding?.run {
                //点点币
                if (rbPaytypeYwb.isChecked) {
                    // Balance payment sends the server type 1 or 2, while Alipay and WeChat get
                    // the raw rechargeType. If no method is checked, the tap does nothing.
                    viewModel.netBalancePay(selectedAmount, if (1 == rechargeType) 2 else 1)
                    addReport(selectedAmount.toString(), "balancePay")
                } else if (rbPaytypeAlipay.isChecked) {
                    viewModel.netAliPay(selectedAmount, rechargeType, false)
                    addReport(selectedAmount.toString(), "aliapppay")
                } else if (rbPaytypeWechat.isChecked) {
                    viewModel.netWChatPay(selectedAmount, rechargeType, false)
                    addReport(selectedAmount.toString(), "weChatPay")
                }
            }
        }
    }

    /**
     * 选项卡是否选中
     * @param clickPosition
     * @param viewPosition
     */
    private fun getTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        return if (clickPosition == viewPosition) {
            UcR.drawable.uc_bg_1aff6691_line1_ff6691_round8
        } else {
            UcR.drawable.uc_selector_chongzhi_background_music
        }
    }

    /**
     * 自定义选项卡是否选中
     * @param clickPosition
     * @param viewPosition
     */
    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        return if (clickPosition == viewPosition) {
            UcR.drawable.uc_bg_1aff6691_line1_ff6691_round5
        } else {
            UcR.drawable.uc_bg_ffffff_line1_ebebeb_round5
        }
    }

    /**
     * 调起微信支付
     * @param dataBean
     */
    fun payWeChat(dataBean: AlipayRecharge.DataBean?) {
        // Copies the order fields from the server payload into the SDK request. dataBean must not
        // be null here.
        PayManager.payWeChat(
            this,
            WeChatPayData(
                dataBean!!.noncestr,
                dataBean.appid,
                dataBean.sign,
                dataBean.partnerid,
                dataBean.prepayid,
                dataBean.timestamp,
                dataBean.packageX
            ),
            object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    // Codes 9001 and 9002 get specific messages, and every other code gets a
                    // generic retry message.
                    when (errorCode) {
                        9001 -> {
                            toastShort("您没有安装微信...")
                        }
                        9002 -> {
                            toastShort("当前版本不支持支付功能...")
                        }
                        else -> {
                            toastShort("支付失败请重试...")
                        }
                    }
                }
            })
    }

    /**
     * 调起支付宝支付
     * @param dataBean
     */
    fun payAli(dataBean: String) {
        // The server's order string goes straight to the SDK. Every failure shows the same toast,
        // and msg is ignored.
        PayManager.payAli(this, dataBean, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                toastShort("支付失败")
            }
        })
    }

    /**
     * 充值成功
     */
    fun onPaySuccess() {
        addAnimView()
    }

    /**
     * Sets the page name, then sends one event carrying reportType. It does nothing when
     * ReportUtils refuses reporting, and exceptions are only printed.
     */
    fun addReport(pageName: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: HashMap<String, String> = HashMap<String, String>()
                map["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 结束位置数据
     */
    private val locations: ArrayList<Location> = ArrayList()

    /**
     * 是否正在显示动画
     */
    private var isAnimating = false

    /**
     * 余额每次增加步长
     */
    private var balanceAddStep = 0f

    /**
     * 单击充值后触发动画
     */
    fun addAnimView() {
        // Setting isAnimating first blocks the pay button until startViewAim2 handles the last
        // icon.
        isAnimating = true
        locations.clear()
        locations.add(Location(-6.5f, 48f))
        locations.add(Location(66.5f, 37f))
        locations.add(Location(81.5f, -9f))
        locations.add(Location(53f, -26.5f))
        locations.add(Location(20f, -56.5f))
        locations.add(Location(-70f, 18.5f))
        locations.add(Location(-65f, 44.5f))
        locations.add(Location(35f, -36.5f))
        locations.add(Location(38f, 44.5f))
        locations.add(Location(-95f, -59f))
        // Uses the list size of 10, so the reward is spread evenly over the ten icons.
        balanceAddStep = selectedAmount * 10f / locations.size
        startViewAim1(locations[0], 0)
        SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_recharge_success)
    }

    /**
     * 创建飞动图片使用动画展示
     * @param location
     * @param index
     */
    private fun startViewAim1(location: Location, index: Int) {
        // Each icon is a 30dp view centred in the parent and tagged "animView" plus its index.
        // startScaleAnim finds it again by that tag.
        val itemView = ImageView(this@DiamondsActivity)
        itemView.tag = "animView" + index
        itemView.setImageResource(
            if (1 == rechargeType) UcR.drawable.uc_ic_purple_small
            else UcR.drawable.uc_input_balance_diamond_icon
        )
        val params = FrameLayout.LayoutParams(
            DimensionUtil.dp2px(30f), DimensionUtil.dp2px(30f)
        )
        params.gravity = Gravity.CENTER
        binding?.flAnimParentView?.addView(itemView, params)
        val rechargeDiamondViewAnim = ViewAnimUtils.getRechargeDiamondViewAnim(
            DimensionUtil.dp2px(location.x).toFloat(), DimensionUtil.dp2px(location.y).toFloat()
        )
        itemView.startAnimation(rechargeDiamondViewAnim)
        // The scale phase starts when icon 4 finishes its outward move, while later icons may
        // still be flying out.
        if (index == 4) {
            rechargeDiamondViewAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    if (isFinishing) return
                    startScaleAnim(0)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        // Each icon spawns the next one 100 ms later, so all ten appear over about 900 ms.
        itemView.postDelayed({
            if (!isFinishing) {
                val i1 = index + 1
                if (i1 < locations.size) {
                    startViewAim1(locations[i1], i1)
                }
            }
        }, 100)
    }

    /**
     * 缩放动画，最后处理往钻石数量位置飞动画
     * @param currIndex
     */
    private fun startScaleAnim(currIndex: Int) {
        // Scales icon currIndex and queues the next icon 90 ms later. If no view carries the
        // expected tag, the chain stops at that index and later icons are neither scaled nor
        // flown.
        if (currIndex < locations.size) {
            val tag = "animView$currIndex"
            val fromLocation = locations[currIndex]
            val animView = binding!!.flAnimParentView.findViewWithTag<View?>(tag)
            if (animView != null) {
                val rechargeScaleViewAnim = ViewAnimUtils.getRechargeScaleViewAnim(fromLocation)
                rechargeScaleViewAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        if (isFinishing) return
                        // Only after its own scale ends does each icon start flying to the
                        // balance.
                        startViewAim2(animView, fromLocation, currIndex)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                animView.startAnimation(rechargeScaleViewAnim)
                animView.postDelayed({
                    if (isFinishing) return@postDelayed
                    startScaleAnim(currIndex + 1)
                }, 90)
            }
        }
    }

    private fun startViewAim2(animView: View?, fromLocation: Location, index: Int) {
        if (animView != null) {
            // The flight is computed from window coordinates of the icon and of ivBalanceUnit, so
            // it lands on the balance icon wherever the layout places it.
            val fromWindowLocation = IntArray(2)
            animView.getLocationInWindow(fromWindowLocation)
            val toWindowLocation = IntArray(2)
            binding!!.ivBalanceUnit.getLocationInWindow(toWindowLocation)
            val rechargeRranslateViewAnim = ViewAnimUtils.getRechargeRranslateViewAnim(
                fromLocation, fromWindowLocation, toWindowLocation, 5f
            )
            animView.startAnimation(rechargeRranslateViewAnim)
            rechargeRranslateViewAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (isFinishing) return
                    // Removal is posted rather than done inside the animation callback.
                    binding!!.flAnimParentView.post { binding?.flAnimParentView?.removeView(animView) }
                    // Shows the running total from the unchanged base. With a step of 30, index 0
                    // shows base + 30 and index 9 shows base + 300.
                    val addNum = (balanceAddStep * (index + 1)).roundToInt()
                    binding!!.diamondNum.text = (showBalance + addNum).toString()
                    // Only the last icon commits the sum to showBalance, shows the toast, reloads
                    // the balance from the server and clears isAnimating.
                    if (locations.size - 1 == index) {
                        showBalance += addNum
                        toastShort("充值成功")
                        viewModel.netUserDiamondsInfo(rechargeType)
                        isAnimating = false
                        return
                    }
                    if (index == 0) {
                        // The first icon to land starts the pulsing of the balance icon.
                        startBalanceUnitViewScaleAnim(0)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * 钻石数量缩放动画
     * @param index
     */
    fun startBalanceUnitViewScaleAnim(index: Int) {
        // A 90 ms pulse to 1.3× around the view's centre that does not stay scaled afterwards.
        val scaleAnimation = ScaleAnimation(
            1f, 1.3f, 1f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 90
        scaleAnimation.fillAfter = false //动画执行完后是否停留在执行完的状态
        scaleAnimation.isFillEnabled = false //不启用fillBefore设置
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(anim: Animation?) {
                if (isFinishing) {
                    return
                }
                // Chains itself while index < locations.size. Starting at 0, indices 0 to 10 run,
                // which is 11 pulses taking about 990 ms.
                if (index < locations.size) {
                    startBalanceUnitViewScaleAnim(index + 1)
                }
            }
        })
        binding?.ivBalanceUnit?.startAnimation(scaleAnimation)
    }

    /**
     * Reports a payment attempt with its amount and method name. It does nothing when reporting is
     * off, and exceptions are only printed.
     */
    fun addReport(amount: String, recharge_type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["action"] = "recharge"
                map["amount"] = amount
                map["recharge_type"] = recharge_type
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Runs a diamond recharge screen: it loads recharge packages, banners, explanatory text and the
 * balance from DiamondsViewModel, and lets the user choose one of six preset tabs or type a custom
 * amount. Tab clicks, focus changes and the text watcher on the custom field all feed
 * selectedAmount and clickPosition, which decide the pay button state and which reward row is
 * shown. The pay button opens BaseNewRechargePayPop, whose choice comes back through
 * rechargePayBack and becomes a WeChat, Alipay or balance payment request. View-model events
 * collected from a shared flow then start the SDK payment, show dialogs or refresh the balance.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.KeyboardUtils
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
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityDiamondsPro1KtBinding
import com.brarofen.usercenter.mine.adapter.ComBannerAdapter
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DiamondRechargeBanner
import com.brarofen.usercenter.mine.entity.DiamondRechargeItem
import com.brarofen.usercenter.mine.entity.RechargeReward
import com.brarofen.usercenter.mine.popwindow.BaseNewRechargePayPop
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import com.brarofen.usercenter.widget.RechargeRewardView
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import kotlinx.coroutines.launch

/**
 * Implements RechargePayBack so the payment-method popup created in clickPayBtn can report the
 * chosen method back to this activity.
 */
class DiamondsType1Activity :
    BaseBindingActivity<UcActivityDiamondsPro1KtBinding>(),
    BaseNewRechargePayPop.RechargePayBack {
    /**
     * Holds the list LiveData and the event SharedFlow observed in observeState, and performs
     * every network request made here.
     */
    private val viewModel: DiamondsViewModel by viewModels()

    override fun setUpView() {
        setToolbar(this, com.brarofen.android.R.color.base_white, true)
        initBannrGroup()
        // A non-empty "diamond" extra makes observeState prefill the custom input, and it also
        // stops the list observer from auto-selecting tab 1.
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        // The list response arrives later through diamondsListLiveData; until then the tabs keep
        // their layout text, and the fields keep their defaults of amount 6 and position 1.
        viewModel.getDeiamondListInfo(1)
    }

    private fun initBannrGroup() {
        // 计算Banner的实际宽高
        val screenWidth = DimensionUtil.screenWidth()
        // Despite its name this is the banner's usable width, the screen width minus 30dp; with a
        // 1080px screen at density 3 that is 1080 - 90 = 990px.
        val screenHeight = screenWidth - DimensionUtil.dp2px(30f)
        // Height is a fixed fraction of that width; continuing the example, 990 * 0.2029 = 200.87,
        // truncated to 200px.
        val bannerHeight = (screenHeight * 0.2029f).toInt()
        //设置父布局高度

        val params: LinearLayout.LayoutParams =
            binding.flBanner.layoutParams as LinearLayout.LayoutParams
        // The height goes on the parent frame, so the banner inside is sized by its container
        // rather than by its own layout params.
        params.height = bannerHeight
        binding.flBanner.layoutParams = params

        val bannerAdapter =
            ComBannerAdapter(null, this@DiamondsType1Activity)
        // Starts with a null data list; real items arrive later through setDatas in the list
        // observer.
        binding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setBannerRound(DimensionUtil.dp2px(4f).toFloat())//设置圆角
            .isAutoLoop(true)
            .setLoopTime(3500L)
            .setAdapter(bannerAdapter)
            .setIndicator(CircleIndicator(this@DiamondsType1Activity))
            .setOnBannerListener(OnBannerListener<DiamondRechargeBanner?> { data, position ->
                if (data != null) {
                    // A click with a null item is ignored; otherwise the banner's typeid, value
                    // and full JSON are handed to the chat-room service, and nothing happens if
                    // that service is null.
                    val service = ARouterUtil.navigationChatRoomService()
                    service?.clickItemBaner(data.typeid, data.value, GsonUtil.toJson(data))
                }
            })
    }

    override fun setUpListener() {
        binding.ivTitlebarBack.setOnClickListener {
            finish()
        }
        // Tapping the content or top area only hides the keyboard; focus stays on the field, so
        // the custom input keeps its text.
        binding.llContent.setOnClickListener { KeyboardUtils.hideSoftInput(binding.etCustomInput) }
        binding.rlTop.setOnClickListener { KeyboardUtils.hideSoftInput(binding.etCustomInput) }
        binding.tvRechargeRecord.setOnClickListener {
            startActivityForResult(Intent(this, BalanceHistoryActivity::class.java), -1, null)
        }

        // Tab positions 1 to 6 map to the preset slots filled by the list observer; position 0 is
        // reserved for the custom input.
        binding.myLinear1.setOnClickListener { clickDiamondsTab(1) }
        binding.myLinear2.setOnClickListener { clickDiamondsTab(2) }
        binding.myLinear3.setOnClickListener { clickDiamondsTab(3) }
        binding.myLinear4.setOnClickListener { clickDiamondsTab(4) }
        binding.myLinear5.setOnClickListener { clickDiamondsTab(5) }
        binding.myLinear6.setOnClickListener { clickDiamondsTab(6) }
        binding.needPays.setOnClickListener { clickPayBtn() }
        // Focus is how the custom tab is entered and left: gaining focus selects position 0,
        // losing focus wipes the text, which makes the watcher below reset the amount and disable
        // the button.
        binding.etCustomInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // This sets the field to "￥", so the watcher runs at once and leaves the button
                // disabled until digits are typed.
                clickDiamondsTab(0)
            } else {
                binding.tvInputExchange.text = ""
                binding.etCustomInput.setText("")
            }
        }
        // TextWatcher callbacks run synchronously inside every setText on this field, including
        // the ones made by clickDiamondsTab and the focus listener.
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value: String = s.toString().trim()
                // These inputs count as no amount: an empty field, a lone "￥", or digits that
                // parse to zero such as "￥0" or "￥00".
                if (TextUtils.isEmpty(value) || value == "￥" || (value.length > 1 && !TextUtils.isEmpty(
                        value.replace("￥", "")
                    ) && Integer.parseInt(value.replace("￥", "")) == 0)
                ) {
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                    getRechargeRewards(-1)
                } else {
                    // Example: "￥25" gives result "25", so selectedAmount becomes 25, the exchange
                    // label shows 250 diamonds and the button reads the price of 25.
                    val result = value.replace("￥", "")
                    if (!TextUtils.isEmpty(result)) {
                        selectedAmount = Integer.parseInt(result)

                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                        binding.needPays.alpha = 1.0f
                        binding.needPays.isClickable = true
                        binding.needPays.text = "需支付￥$selectedAmount"
                        getRechargeRewards(0)
                    } else {
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.alpha = 0.5f
                        binding.needPays.isClickable = false
                        binding.tvInputExchange.text = ""
                        getRechargeRewards(-1)
                    }
                }
            }
        })
        // The filter is installed after the watcher, so every character the filter lets through
        // still triggers afterTextChanged.
        binding.etCustomInput.filters = arrayOf(CashierInputFilter(binding.etCustomInput))
    }

    /**
     * Currency amount to charge, shown on the button after "￥"; the diamond count is ten times
     * this value in both the tab and custom paths.
     */
    private var selectedAmount: Int = 6
    /**
     * Current selection: 0 means the custom input, 1 to 6 a preset tab; clickPayBtn uses it to
     * decide whether the minimum-amount rule applies.
     */
    private var clickPosition: Int = 1
    private var defaultDiamond = ""
    private var reportType = "diamond"
    /**
     * Packages from the latest list response, in server order; tab n reads element n - 1, and the
     * custom reward lookup scans the whole list.
     */
    private var diamondData: List<DiamondRechargeItem> = listOf()
    /**
     * Repaints all six tabs and the custom box so only the chosen one is highlighted, then sets
     * the amount, the button state and the rewards for that choice.
     */
    private fun clickDiamondsTab(clickPosition: Int) {
        this.clickPosition = clickPosition
        binding.myLinear1.setBackgroundResource(getTabDrawable(clickPosition, 1))
        binding.myLinear2.setBackgroundResource(getTabDrawable(clickPosition, 2))
        binding.myLinear3.setBackgroundResource(getTabDrawable(clickPosition, 3))
        binding.myLinear4.setBackgroundResource(getTabDrawable(clickPosition, 4))
        binding.myLinear5.setBackgroundResource(getTabDrawable(clickPosition, 5))
        binding.myLinear6.setBackgroundResource(getTabDrawable(clickPosition, 6))
        binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(clickPosition, 0))

        // For a preset tab, clearing the text and focus runs the watcher and focus listener, which
        // zero selectedAmount and disable the button, so the amount must be set after this block.
        if (clickPosition != 0) {
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }
        // Runs after the clearing above so the tab's amount overwrites the zero left by the
        // watcher; swapping these steps would leave preset tabs unpayable.
        setSelectedAmount(clickPosition)
        // For the custom tab, setting "￥" runs the watcher, which hides the rewards; the button is
        // then forced disabled until the user types.
        if (clickPosition == 0) {
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""
        } else {
            binding.needPays.alpha = 1.0f
            binding.needPays.isClickable = true
            binding.needPays.text = "需支付￥$selectedAmount"
        }
        // For position 0 the amount is still 0 here, so the custom lookup only matches packages
        // whose money is 0 or less and otherwise hides the reward row.
        getRechargeRewards(clickPosition)
    }

    /**
     * Takes -1 to hide rewards, 1 to 6 for a preset tab's own rewards, and any other value, in
     * practice 0, for the custom-amount lookup.
     */
    private fun getRechargeRewards(tabIndex: Int) {
        if (tabIndex == -1) {
            binding.flRechargeReward.visibility = View.GONE
            binding.llReards.removeAllViews()
            return
        } else if (tabIndex in 1..6) {
            showRechargeRewards(diamondData[tabIndex - 1].rewards)
        } else {//选择的自定义金额
            // The loop keeps the last package in list order whose money does not exceed the typed
            // amount; with packages of 6, 30 and 68 and an amount of 50, it picks the 30 package.
            var findItem: DiamondRechargeItem? = null
            for (item in diamondData) {
                if (item.money <= selectedAmount) findItem = item
            }
            if (findItem != null) {
                showRechargeRewards(findItem.rewards)
            } else {
                binding.flRechargeReward.visibility = View.GONE
                binding.llReards.removeAllViews()
            }
        }
    }

    /**
     * Rebuilds the reward row from scratch each call so that switching tabs never stacks old
     * views.
     */
    private fun showRechargeRewards(rewards: List<RechargeReward>?) {
        binding.llReards.removeAllViews()
        // On a null or empty list the row is cleared but its visibility is left as it was.
        if (!rewards.isNullOrEmpty()) {
            binding.flRechargeReward.visibility = View.VISIBLE
            rewards.forEach {
                val imageView = RechargeRewardView(this@DiamondsType1Activity)
                imageView.setData(it)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.leftMargin = DimensionUtil.dp2px(10f)
                layoutParams.rightMargin = DimensionUtil.dp2px(10f)
                binding.llReards.addView(imageView, layoutParams)
            }
        }
    }

    private fun clickPayBtn() {
        // Only custom amounts must be at least 10; a preset tab passes whatever amount it
        // computed.
        if (selectedAmount >= 10 || clickPosition != 0) {
            val rechargePayPop = BaseNewRechargePayPop(this, this)
            rechargePayPop.setData(selectedAmount)
            rechargePayPop.showPopupWindow()
        } else {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
        }
    }

    /**
     * Of the six tabs, only the one whose position equals the clicked position gets the
     * highlighted background.
     */
    private fun getTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        return if (clickPosition == viewPosition) R.drawable.uc_bg_ffe4ea_noline_round5 else R.drawable.uc_bg_fafafa_round5
    }

    /**
     * Called only with view position 0, so the custom box is highlighted exactly when the custom
     * input is active.
     */
    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        return if (clickPosition == viewPosition) R.drawable.uc_bg_1aff6691_line1_ff6691_round5 else R.drawable.uc_bg_fafafa_round5
    }

    /**
     * A preset amount is the tab's diamond text divided by ten with integer division, e.g. "600"
     * gives 60; the else branch restores the default of 6.
     */
    private fun setSelectedAmount(clickPosition: Int) {
        this.selectedAmount = when (clickPosition) {
            0 -> 0
            1 -> binding.diamond1.text.toString().toInt() / 10
            2 -> binding.diamond2.text.toString().toInt() / 10
            3 -> binding.diamond3.text.toString().toInt() / 10
            4 -> binding.diamond4.text.toString().toInt() / 10
            5 -> binding.diamond5.text.toString().toInt() / 10
            6 -> binding.diamond6.text.toString().toInt() / 10
            else -> 6
        }
    }

    override fun observeState() {
        // defaultDiamond must already be read from the intent by setUpView for this branch to run.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            // Requesting focus triggers the focus listener, which selects the custom tab before
            // the prefill text is written.
            binding.etCustomInput.requestFocus()
            try {
                // Numeric values above 20000 are capped at 20000; a non-numeric value throws, and
                // after the stack trace is printed it is written to the field unchanged.
                defaultDiamond = if (defaultDiamond.toInt() > 20000) "20000" else defaultDiamond
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This setText runs the watcher, which parses the prefilled amount and sets the button
            // and rewards.
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }
        // Sends the "recharge" page report on every resume, not just the first one.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })
        // Tabs, banner and amount are updated only when the response has a non-empty list; the
        // explanatory text and the balance are applied either way.
        viewModel.diamondsListLiveData.observe(this) { data ->
            if (!data.list.isNullOrEmpty()) {
                actid = data.actid
                diamondData = data.list
                if (diamondData.isNotEmpty()) {
                    binding.diamond1.text = diamondData[0].diamond
                    binding.diaMon1.text = "￥${diamondData[0].money}"
                    // Tab 1 is selected before slots 2 to 6 are filled; that works because
                    // selecting tab 1 reads only diamond1's text and the first package's rewards.
                    if (defaultDiamond.isEmpty()) {
                        selectedAmount = diamondData[0].money
                        clickDiamondsTab(1)
                    }
                }

                // The banner frame is made visible only when the response has banners.
                if (!data.banner.isNullOrEmpty()) {
                    binding.flBanner.visibility = View.VISIBLE
                    // A single banner has nothing to loop to, so auto-loop is turned off.
                    if (data.banner.size == 1) {
                        binding.banner.isAutoLoop(false)
                    }
                    binding.banner.setDatas(data.banner)
                }

                // Slots beyond the list size keep their previous text.
                if (diamondData.size > 1) {
                    binding.diamond2.text = diamondData[1].diamond
                    binding.diaMon2.text = "￥${diamondData[1].money}"
                }

                if (diamondData.size > 2) {
                    binding.diamond3.text = diamondData[2].diamond
                    binding.diaMon3.text = "￥${diamondData[2].money}"
                }

                if (diamondData.size > 3) {
                    binding.diamond4.text = diamondData[3].diamond
                    binding.diaMon4.text = "￥${diamondData[3].money}"
                }

                if (diamondData.size > 4) {
                    binding.diamond5.text = diamondData[4].diamond
                    binding.diaMon5.text = "￥${diamondData[4].money}"
                }

                if (diamondData.size > 5) {
                    binding.diamond6.text = diamondData[5].diamond
                    binding.diaMon6.text = "￥${diamondData[5].money}"
                }
            }

            if (data.explain != null) {
                // 设置带超链接的文本内容
                binding.tvExplain.setText(Html.fromHtml(data.explain))
                binding.tvExplain.movementMethod =
                    object : UrlSpanLinkMovementMethod() {
                        // Links containing "http" open in the web page, the exact values "im1" and
                        // "im2" open the customer-service page with different titles, and any
                        // other link does nothing.
                        override fun onLinkClicked(url: String?) {

                            if (url != null) {
                                if (url.contains("http")) {
                                    ARouterUtil.navigationChatRoomService()
                                        ?.startWebActivity(url, false)
                                } else if ("im1" == url) {
                                    if (ARouterUtil.navigationImService() != null) {
                                        ARouterUtil.navigationImService()
                                            ?.launchQiYuKfPage(this@DiamondsType1Activity, "我的客服")
                                    }
                                } else if ("im2" == url) {
                                    ARouterUtil.navigationImService()
                                        ?.launchQiYuKfPage(
                                            this@DiamondsType1Activity,
                                            "未成年人专属客服"
                                        )
                                }
                            }
                        }
                    }
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_3460ff))
            }
            // The balance text is replaced on every emission, even when the package list is empty.
            binding.diamondNum.text = data.balance
        }

        // Collection runs in lifecycleScope, so it stays active until the activity is destroyed,
        // including while it is in the background.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect {
                when (it) {
                    is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> {
                        binding.diamondNum.text = it.dimond.toString()
                    }
                    is DiamondsViewModel.DimondsEven.OpenAuthenticationPop -> {
                        UserVerifiedDialogFragment(this@DiamondsType1Activity).showDialog("userVerifiedDialogFragment")
                    }
                    is DiamondsViewModel.DimondsEven.RechargeSuccess -> {
                        onPaySuccess()
                    }
                    is DiamondsViewModel.DimondsEven.PayWeChat -> {
                        payWeChat(it.data)
                    }
                    is DiamondsViewModel.DimondsEven.PayAli -> {
                        payAli(it.data)
                    }
                    is DiamondsViewModel.DimondsEven.RechargeLimit -> {
                        // Shows a two-button dialog with the event's message and tips; "no" only
                        // closes it, while "sure" goes to the other recharge screen.
                        val basePop = BaseCommonSureText2Pop(
                            this@DiamondsType1Activity,
                            object : BaseCommonSureText2Pop.BaseSureBack {
                                override fun clickNo() {
                                }

                                // Opens DiamondsActivity with rechargeType 1 and finishes this
                                // screen, so going back does not return here.
                                override fun clickSure() {
                                    //跳转到其他支付方式页面
                                    val intent = Intent(
                                        this@DiamondsType1Activity,
                                        DiamondsActivity::class.java
                                    )
                                    intent.putExtra("rechargeType", 1)
                                    startActivityForResult(intent, -1, null)
                                    finish()
                                }
                            })
                        // The last argument is the negation of the event's hasLimit flag, passed
                        // straight to the dialog.
                        basePop.updataUi(
                            it.msg,
                            it.tips,
                            "知道了",
                            "充值紫晶",
                            !it.hasLimit
                        )
                        basePop.showPopupWindow()
                    }
                    is DiamondsViewModel.DimondsEven.RechargeTips -> {
                        val service = ARouterUtil.navigationChatRoomService()
                        service?.showRechargeTipsPop(this@DiamondsType1Activity, it.msg, it.tips)
                    }
                }
            }
        }
    }


    /**
     * Copies the server's WeChat order fields into WeChatPayData in constructor order; SDK success
     * runs the same path as a server RechargeSuccess event.
     */
    internal fun payWeChat(data: AlipayRecharge.DataBean) {
        PayManager.payWeChat(
            this@DiamondsType1Activity,
            WeChatPayData(
                data.noncestr,
                data.appid,
                data.sign,
                data.partnerid,
                data.prepayid,
                data.timestamp,
                data.packageX
            ),
            object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    // Codes 9001 and 9002 get their own messages; any other code gets a generic
                    // retry message.
                    when (errorCode) {
                        9001 -> {
                            this@DiamondsType1Activity.toastShort("您没有安装微信...")
                        }
                        9002 -> {
                            this@DiamondsType1Activity.toastShort("当前版本不支持支付功能...")
                        }
                        else -> {
                            this@DiamondsType1Activity.toastShort("支付失败请重试...")
                        }
                    }
                }
            })
    }

    /**
     * The order string from the server goes to the Alipay SDK unchanged; every failure code gets
     * the same toast.
     */
    internal fun payAli(data: String) {
        PayManager.payAli(
            this@DiamondsType1Activity,
            data,
            object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    this@DiamondsType1Activity.toastShort("支付失败")
                }
            })
    }

    /**
     * Shared by both SDK callbacks and the RechargeSuccess event, so a single purchase can reach
     * this more than once.
     */
    internal fun onPaySuccess() {
        // Asks the view model to reload the user's diamond info with argument 100; the refreshed
        // balance is shown from whatever it then emits.
        viewModel.netUserDiamondsInfo(100)
        toastShort("充值成功")
    }

    /**
     * Sets the page name on ReportEvenUtils before reporting, so later events carry this page
     * name; any exception is printed and ignored.
     */
    fun addReport(pageName: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["type"] = reportType
                //变更reportEven中的页面统计属性
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, map)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports one recharge attempt with its amount and method, without changing the page name;
     * errors are swallowed like the page report.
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
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Activity id from the latest list response; it stays empty until the list arrives and is sent
     * with WeChat and Alipay requests.
     */
    private var actid = ""
    /**
     * Tags 1, 2 and 3 choose WeChat, Alipay and balance payment; other tags do nothing, and the
     * price parameter is not read.
     */
    override fun rechargePayBack(tag: Int, price: Int) {
        when (tag) {
            1 -> { // 微信支付
                // The amount sent is selectedAmount, the same value given to the popup in
                // clickPayBtn; the report is sent as soon as the request starts, before any
                // payment result.
                viewModel.netWChatPay(selectedAmount, 0, false, actid, 1)
                addReport(selectedAmount.toString(), "weChatPay")
            }
            2 -> { // 支付宝
                viewModel.netAliPay(selectedAmount, 0, false, actid, 1)
                addReport(selectedAmount.toString(), "aliapppay")
            }
            3 -> {
                viewModel.netBalancePay(selectedAmount, 0)
                addReport(selectedAmount.toString(), "balancePay")
            }
            else -> {}
        }
    }
}

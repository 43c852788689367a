/*
 * Runs a recharge screen for diamonds, or for the second currency when the intent extra
 * rechargeType is 1. setUpView reads the extras and asks the view model for page info.
 * observeState then fills up to six price tiers from diamondsLiveData and handles
 * diamondsSharedFlow events, which start WeChat or Alipay payments, show the verification dialog
 * and show the limit popup. Tier taps, the custom-amount field and the payment radios all write
 * the shared selectedAmount and clickPosition, which clickPayBtn reads. observeState needs
 * setUpView to have read the extras first, because it uses defaultDiamond and rechargeType.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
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
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityDiamondsKtTxcBinding
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import kotlinx.coroutines.launch

/**
 *
 *  @Description: 充值界面
 *
 */
class TxcDiamondsActivity : BaseBindingActivity<UcActivityDiamondsKtTxcBinding>() {

    /**
     * Sends the network requests for this screen and returns their results through
     * diamondsLiveData and diamondsSharedFlow.
     */
    private val viewModel: DiamondsViewModel by viewModels()

    /**
     * When this is 1, setUpView swaps titles and icons. It is passed unchanged to netAliPay,
     * netWChatPay and netUserDiamondsInfo, but netDeiamondInfo and netBalancePay receive it mapped
     * (1 becomes 2, anything else becomes 1).
     */
    var rechargeType = 0                        //充值类型 0默认，1紫晶

    /**
     * The amount in yuan sent to the pay requests. A tier sets it to the tier's diamond count
     * divided by 10, and the custom field sets it to the typed number. A value of 0 means nothing
     * valid is selected and the pay button is disabled.
     */
    private var selectedAmount = 6                 // 当前选中的充值金额

    /**
     * A value of 0 means custom-input mode and 1 to 6 mean the fixed tiers. clickPayBtn applies
     * the ¥10 minimum only when this is 0.
     */
    private var clickPosition = 1                    //当前选中的充值金额的位置

    /**
     * When this is non-empty, observeState fills the custom field with it, and the first tier is
     * not auto-selected when page data arrives.
     */
    private var defaultDiamond = ""                // 传入的默认自定义金额

    /**
     * Sent as the "type" value in every page-view report from addReport(pageName).
     */
    private var reportType = "diamond"              // 上报统计时的type

    override fun setUpView() {
        setToolbar(this, com.brarofen.android.R.color.base_white, true)

        // Missing extras fall back to an empty default, "diamond" and type 0.
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        rechargeType = intent?.getIntExtra("rechargeType", 0) ?: 0
        // For type 1, the icon tagged "ivRechargeIcon" in each child of both tier rows is
        // replaced. A child without that tag is skipped through the safe call.
        if (1 == rechargeType) {
            binding.tvTital.setText("紫晶充值")
            binding.tvBalanceTitle.setText("紫晶：")

            val childCount1 = binding.llRechargeContent1.childCount
            for (position in 0 until childCount1) {
                binding.llRechargeContent1.getChildAt(position)?.let {
                    it.findViewWithTag<ImageView>("ivRechargeIcon")?.setImageResource(
                        R.drawable.uc_ic_purple_small
                    )
                }
            }
            val childCount2 = binding.llRechargeContent2.childCount
            for (position2 in 0 until childCount2) {
                binding.llRechargeContent2.getChildAt(position2)?.let {
                    it.findViewWithTag<ImageView>("ivRechargeIcon")?.setImageResource(
                        R.drawable.uc_ic_purple_small
                    )
                }
            }
            binding.ivDiamond.setImageResource(R.drawable.uc_ic_purple_big)
        }

        binding.tvAttentionTip.setText("关注${PlatformUtil.getAppName()}微信公众号，有惊喜哦~")

        //1.查询充值页基本信息
        viewModel.netDeiamondInfo(if (1 == rechargeType) 2 else 1)
    }

    override fun setUpListener() {
        // 关闭页面
        binding.ivTitlebarBack.setOnClickListener { finish() }

        // 隐藏键盘
        binding.llContent.setOnClickListener {
            // This only hides the keyboard. Focus stays on the field, so custom mode is kept.
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }

        binding.rlTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }

        // 跳转钻石历史页面
        binding.tvTopRight.setOnClickListener {
            val setting = Intent(this, BalanceHistoryActivity::class.java)
            startActivity(setting)
        }

        // 充值金额数选择
        binding.myLinear1.setOnClickListener { clickDiamondsTab(1) }
        // Tier N here matches the views diamondN, diaMonN and tvExtraN and the list entry N-1 in
        // the LiveData observer.
        binding.myLinear2.setOnClickListener { clickDiamondsTab(2) }
        binding.myLinear3.setOnClickListener { clickDiamondsTab(3) }
        binding.myLinear4.setOnClickListener { clickDiamondsTab(4) }
        binding.myLinear5.setOnClickListener { clickDiamondsTab(5) }
        binding.myLinear6.setOnClickListener { clickDiamondsTab(6) }

        // 支付方式切换显示金额
        binding.rbPaytypeWechat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Switching the payment radio only changes the label and leaves selectedAmount
                // alone. WeChat and Alipay show a yuan price, and the balance option shows the
                // amount in 点点币.
                binding.needPays.text = "需支付￥${selectedAmount}"
            }
        }
        binding.rbPaytypeAlipay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥${selectedAmount}"
            }
        }
        binding.rbPaytypeYwb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付${selectedAmount}点点币"
            }
        }

        // 点击充值按钮
        binding.needPays.setOnClickListener { clickPayBtn() }

        // 自定义金额模式
        binding.etCustomInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            // Gaining focus enters custom mode through clickDiamondsTab(0), which writes "￥" into
            // the field. Losing focus empties the field, so the text watcher resets selectedAmount
            // to 0.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    clickDiamondsTab(0)
                } else {
                    binding.tvInputExchange.setText("")
                    binding.etCustomInput.setText("")
                }
            }
        }

        // 输入钻石数改变时
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, the "￥" is stripped and the rest is parsed with toInt, so
                // whatever remains must be digits only. For example, "￥50" gives selectedAmount 50
                // and an exchange of 500.
                var inputStr = s.toString().trim()

                // The disabled state covers an empty field, a lone "￥", or text longer than one
                // character that parses to zero (for example "￥0" or "00").
                if (TextUtils.isEmpty(inputStr) || inputStr == "￥" ||
                    (inputStr.length > 1 && !TextUtils.isEmpty(inputStr.replace("￥", "")) &&
                            inputStr.replace("￥", "").toInt() == 0)
                ) {
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                } else {
                    inputStr = inputStr.replace("￥", "")
                    if (!TextUtils.isEmpty(inputStr)) {
                        selectedAmount = inputStr.toInt()
                        // The exchange preview uses the same ratio of 10 diamonds per yuan that
                        // setSelectedAmount divides by. For example, 25 shows 250.
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                        binding.needPays.alpha = 1f
                        binding.needPays.isClickable = true

                        // The unit in the label follows whichever payment radio is checked at the
                        // moment the text changes.
                        binding.needPays.text = if (binding.rbPaytypeYwb.isChecked) {
                            "需支付${selectedAmount}点点币"
                        } else {
                            "需支付￥${selectedAmount}"
                        }
                    } else {
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.alpha = 0.5f
                        binding.needPays.isClickable = false
                        binding.tvInputExchange.text = ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // The input filter is attached after the watcher, so every change the filter lets through
        // still reaches afterTextChanged.
        binding.etCustomInput.setFilters(arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput)))
    }

    override fun observeState() {

        // requestFocus runs the focus listener, which enters custom mode and writes "￥". The
        // setText below then replaces that text with the default amount, and the watcher
        // recomputes selectedAmount from it.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding.etCustomInput.requestFocus()

            try {
                // Values above 20000 are capped, so "50000" becomes "20000". A non-numeric default
                // throws, the exception is caught and printed, and the text is kept unchanged.
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }

        // Sends a "recharge" page-view report on every resume, including the first one.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })

        // Entries 0 to 5 fill the six tiers and any further entries are ignored. If fewer than six
        // arrive, the remaining tiers keep whatever text they already had.
        viewModel.diamondsLiveData.observe(this) {
            it.list?.let { listBeans ->
                if (listBeans.size > 0) {
                    // The tier text must be set before clickDiamondsTab(1) runs, because
                    // setSelectedAmount reads diamond1 back and overwrites the bean.money value
                    // just assigned. For example, a diamond value of 60 gives 6.
                    listBeans[0].let { bean ->
                        binding.diamond1.text = "${bean.diamond}"
                        binding.diaMon1.text = "￥${bean.money}"

                        if (defaultDiamond.isEmpty()) {
                            selectedAmount = bean.money
                            clickDiamondsTab(1)
                        }
                        // The badge shows only when the first extraData entry has type "up". A
                        // null or empty list hides it.
                        bean.extraData?.let { list ->
                            if (list.isNotEmpty() && (list[0].type == "up")) {
                                binding.tvExtra1.visibility = View.VISIBLE
                                binding.tvExtra1.text = list[0].title
                            } else {
                                binding.tvExtra1.visibility = View.GONE
                            }
                        } ?: let {
                            binding.tvExtra1.visibility = View.GONE
                        }
                    }
                }
                // Tiers 2 to 6 are filled the same way as tier 1, but none of them is
                // auto-selected.
                if (listBeans.size > 1) {
                    listBeans[1].let { bean ->
                        binding.diamond2.text = "${bean.diamond}"
                        binding.diaMon2.text = "￥${bean.money}"

                        bean.extraData?.let { list ->
                            if (list.isNotEmpty() && list[0].type == "up") {
                                binding.tvExtra2.visibility = View.VISIBLE
                                binding.tvExtra2.text = list[0].title
                            } else {
                                binding.tvExtra2.visibility = View.GONE
                            }
                        } ?: let {
                            binding.tvExtra2.visibility = View.GONE
                        }
                    }
                }
                if (listBeans.size > 2) {
                    listBeans[2].let { bean ->
                        binding.diamond3.text = "${bean.diamond}"
                        binding.diaMon3.text = "￥${bean.money}"

                        bean.extraData?.let { list ->
                            if (list.isNotEmpty() && list[0].type == "up") {
                                binding.tvExtra3.visibility = View.VISIBLE
                                binding.tvExtra3.text = list[0].title
                            } else {
                                binding.tvExtra3.visibility = View.GONE
                            }
                        } ?: let {
                            binding.tvExtra3.visibility = View.GONE
                        }
                    }
                }
                if (listBeans.size > 3) {
                    listBeans[3].let { bean ->
                        binding.diamond4.text = "${bean.diamond}"
                        binding.diaMon4.text = "￥${bean.money}"

                        bean.extraData?.let { list ->
                            if (list.isNotEmpty() && list[0].type == "up") {
                                binding.tvExtra4.visibility = View.VISIBLE
                                binding.tvExtra4.text = list[0].title
                            } else {
                                binding.tvExtra4.visibility = View.GONE
                            }
                        } ?: let {
                            binding.tvExtra4.visibility = View.GONE
                        }
                    }
                }
                if (listBeans.size > 4) {
                    listBeans[4].let { bean ->
                        binding.diamond5.text = "${bean.diamond}"
                        binding.diaMon5.text = "￥${bean.money}"

                        bean.extraData?.let { list ->
                            if (list.isNotEmpty() && list[0].type == "up") {
                                binding.tvExtra5.visibility = View.VISIBLE
                                binding.tvExtra5.text = list[0].title
                            } else {
                                binding.tvExtra5.visibility = View.GONE
                            }
                        } ?: let {
                            binding.tvExtra5.visibility = View.GONE
                        }
                    }
                }
                if (listBeans.size > 5) {
                    listBeans[5].let { bean ->
                        binding.diamond6.text = "${bean.diamond}"
                        binding.diaMon6.text = "￥${bean.money}"

                        bean.extraData?.let { list ->
                            if (list.isNotEmpty() && list[0].type == "up") {
                                binding.tvExtra6.visibility = View.VISIBLE
                                binding.tvExtra6.text = list[0].title
                            } else {
                                binding.tvExtra6.visibility = View.GONE
                            }
                        } ?: let {
                            binding.tvExtra6.visibility = View.GONE
                        }
                    }
                }
            }

            // The explanation is parsed as HTML. Link URLs containing "http" open a web page.
            // "im1" opens the service page only when the IM service is present, "im2" opens the
            // minors' service page, and any other link does nothing.
            it.explain?.let { explain ->
                binding.tvExplain.text = Html.fromHtml(explain)

                binding.tvExplain.movementMethod = object : UrlSpanLinkMovementMethod() {
                    override fun onLinkClicked(url: String?) {
                        url?.also {
                            if (url.contains("http")) {
                                ARouterUtil.navigationChatRoomService()
                                    ?.startWebActivity(url, false)
                            } else if ("im1" == url && null != ARouterUtil.navigationImService()) {
                                ARouterUtil.navigationImService()?.launchQiYuKfPage(this@TxcDiamondsActivity, "我的客服")
                            } else if ("im2" == url) {
                                ARouterUtil.navigationImService()?.launchQiYuKfPage(this@TxcDiamondsActivity, "未成年人专属客服")
                            }
                        }
                    }
                }
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_2dc1e2))
            }

            // Type 1 shows the response's number field and other types show its diamond field, in
            // both cases without a unit. The FlushDiamondInfo event later rewrites the same view
            // with a unit suffix.
            if (1 == rechargeType) {
                binding.diamondNum.text = "${it.number}"
            } else {
                binding.diamondNum.text = "${it.diamond}"
            }
            binding.tvYwb.text = "点点币余额：${it.money}"
        }

        // The collector lives in lifecycleScope, so it keeps handling events until the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect {
                when (it) {
                    //刷新充值页钻石信息
                    is DimondsEven.FlushDiamondInfo -> {
                        if (1 == rechargeType) {
                            // The refreshed balance gets the unit of the current recharge type,
                            // for example "120钻" for type 0.
                            binding.diamondNum.text = "${it.dimond}紫晶"
                        } else {
                            binding.diamondNum.text = "${it.dimond}钻"
                        }
                    }

                    //打开实名认证页面
                    is DimondsEven.OpenAuthenticationPop -> {
                        val dialog = UserVerifiedDialogFragment(this@TxcDiamondsActivity)
                        dialog.showDialog("userVerifiedDialogFragment")
                    }

                    //充值成功
                    is DimondsEven.RechargeSuccess -> {
                        onPaySuccess()
                    }

                    //微信支付
                    is DimondsEven.PayWeChat -> {
                        payWeChat(it.data)
                    }

                    //阿里支付
                    is DimondsEven.PayAli -> {
                        payAli(it.data)
                    }

                    //充值上限
                    is DimondsEven.RechargeLimit -> {
                        // Confirming the popup reopens this activity with the opposite
                        // rechargeType (0 becomes 1, and anything else becomes 0) and then
                        // finishes this one. The confirm label names that opposite currency.
                        val pop =
                            BaseCommonSureText2Pop(this@TxcDiamondsActivity,
                                object : BaseCommonSureText2Pop.BaseSureBack {
                                    override fun clickSure() {
                                        // type = 0 钻石
                                        // type = 1 紫晶
                                        val intent = Intent(
                                            this@TxcDiamondsActivity,
                                            TxcDiamondsActivity::class.java
                                        )
                                        intent.putExtra(
                                            "rechargeType",
                                            if (rechargeType == 0) {
                                                1
                                            } else {
                                                0
                                            }
                                        )
                                        startActivity(intent)
                                        finish()
                                    }

                                    override fun clickNo() {

                                    }
                                })

                        pop.updataUi(
                            it.msg,
                            it.tips,
                            "知道了",
                            if (1 == rechargeType) {
                                "充值钻石"
                            } else {
                                "充值紫晶"
                            },
                            !it.hasLimit
                        )
                        pop.showPopupWindow()
                    }

                    is DimondsEven.RechargeTips -> {
                        // Showing the tips popup is handled by the chat-room service. When that
                        // service is absent, nothing is shown.
                        ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(this@TxcDiamondsActivity, it.msg, it.tips)
                    }
                }
            }
        }
    }

    // 充值金额档位点击响应方法
    private fun clickDiamondsTab(position: Int) {
        // Position 0 is custom input and 1 to 6 are the tiers. clickPosition is recorded first so
        // that clickPayBtn can tell the two modes apart.
        clickPosition = position

        // Only the tier whose index equals position gets the highlight colour. Position 0
        // therefore leaves all six tiers unhighlighted.
        binding.myLinear1.delegate.setBackgroundColor(
            getTabDrawable(
                position,
                1
            )
        )
        binding.myLinear2.delegate.setBackgroundColor(
            getTabDrawable(
                position,
                2
            )
        )
        binding.myLinear3.delegate.setBackgroundColor(
            getTabDrawable(
                position,
                3
            )
        )
        binding.myLinear4.delegate.setBackgroundColor(
            getTabDrawable(
                position,
                4
            )
        )
        binding.myLinear5.delegate.setBackgroundColor(
            getTabDrawable(
                position,
                5
            )
        )
        binding.myLinear6.delegate.setBackgroundColor(
            getTabDrawable(
                position,
                6
            )
        )

        // Emptying the field and clearing its focus both trigger the watcher or the focus
        // listener, which set selectedAmount to 0 and disable the button. setSelectedAmount and
        // the enable step run afterwards, so their values win.
        if (position != 0) {
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }

        // This sets 0 for custom mode, or the chosen tier's diamond count divided by 10.
        setSelectedAmount(position)

        if (position == 0) {
            // Writing "￥" makes the watcher take its empty branch. The lines below set the same
            // disabled state directly.
            binding.etCustomInput.setText("￥")
            // 取消选中充值档位的样式变化，需要手动输入充值数额
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""
        } else {
            // 需要加载样式变化
            binding.needPays.alpha = 1f
            binding.needPays.isClickable = true
            binding.needPays.text = if (binding.rbPaytypeYwb.isChecked) {
                "需支付${selectedAmount}点点币"
            } else {
                "需支付￥${selectedAmount}"
            }
        }
    }

    // 点击充值按钮处理函数
    private fun clickPayBtn() {
        // The ¥10 minimum applies only to custom amounts, not to tiers. For example, a custom
        // amount of 5 shows the toast and sends no request.
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }

        // Only the first checked radio is used. If none is checked, no request and no report are
        // sent.
        if (binding.rbPaytypeYwb.isChecked) {
            // 点点币支付
            viewModel.netBalancePay(selectedAmount, if (1 == rechargeType) 2 else 1)
            // The report records the amount and a channel name specific to each payment method.
            addReport(selectedAmount.toString(), "balancePay")
        } else if (binding.rbPaytypeAlipay.isChecked) {
            // 支付宝支付
            viewModel.netAliPay(selectedAmount, rechargeType, false)
            addReport(selectedAmount.toString(), "aliapppay")
        } else if (binding.rbPaytypeWechat.isChecked) {
            //微信支付
            viewModel.netWChatPay(selectedAmount, rechargeType, false)
            addReport(selectedAmount.toString(), "weChatPay")
        }
    }

    // 充值档位的背景色
    private fun getTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        // Selected tiers get the uc_color_dbf8ff colour and all others get uc_color_f1f5f9.
        return ResUtil.getColor(
            if (clickPosition == viewPosition) R.color.uc_color_dbf8ff
            else R.color.uc_color_f1f5f9
        )
    }

    // 自定义金额充值档位选中的drawable
    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        return if (clickPosition == viewPosition) {
            R.drawable.uc_bg_1aff6691_line1_ff6691_round5
        } else R.drawable.uc_bg_ffffff_line1_c3c4d6_round10
    }

    private fun setSelectedAmount(position: Int) {
        // Integer division drops the remainder, so a tier showing "65" gives 6. The tier text must
        // hold an integer when tapped, otherwise toInt throws. Any position outside 0 to 6 gives
        // 6.
        selectedAmount = when (position) {
            0 -> 0
            1 -> (binding.diamond1.text.toString().toInt()) / 10
            2 -> (binding.diamond2.text.toString().toInt()) / 10
            3 -> (binding.diamond3.text.toString().toInt()) / 10
            4 -> (binding.diamond4.text.toString().toInt()) / 10
            5 -> (binding.diamond5.text.toString().toInt()) / 10
            6 -> (binding.diamond6.text.toString().toInt()) / 10
            else -> 6
        }
    }

    fun payWeChat(data: AlipayRecharge.DataBean) {
        // The server's order fields are passed to WeChatPayData in this order, and a successful
        // payment refreshes the balance.
        PayManager.payWeChat(
            this,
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
                    // The failure codes are matched against those PayManager reports. Codes 9001
                    // and 9002 have their own messages and every other code gets a generic retry
                    // message.
                    when (errorCode) {
                        9001 -> toastShort("您没有安装微信...")
                        9002 -> toastShort("当前版本不支持支付功能...")
                        else -> toastShort("支付失败请重试...")
                    }
                }
            }
        )
    }

    /**
     * The whole order string from the server goes straight to the Alipay SDK call.
     */
    fun payAli(data: String) {
        PayManager.payAli(
            this,
            data,
            object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    toastShort("支付失败")
                }
            }
        )
    }

    fun onPaySuccess() {
        // The balance is re-fetched using the raw rechargeType. The toast appears straight away,
        // without waiting for that request to finish.
        viewModel.netUserDiamondsInfo(rechargeType)  // 刷新顶部钻石信息

        toastShort("充值成功")
    }

    //页面统计
    fun addReport(pageName: String) {
        // Page-view reporting only runs when ReportUtils allows it. Any exception is caught and
        // printed, so reporting never interrupts the screen.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //充值统计
    fun addReport(amount: String, recharge_type: String) {
        // Each recharge report carries action "recharge", the amount in yuan as text and the
        // channel name given by clickPayBtn.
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

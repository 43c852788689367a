/*
 * Runs a diamond recharge screen. On startup it asks the view model for recharge options, and it
 * also reads an optional preset amount and a report type from the intent. Tapping a preset item or
 * typing a yuan amount into the custom field sets selectedAmount. clickPayBtn checks that amount
 * and opens a payment-method popup, and the popup calls back into rechargePayBack. rechargePayBack
 * asks the view model to start a WeChat, Alipay or balance payment. Results come back through the
 * view model's shared flow, which starts the SDK payment, refreshes the balance, or opens
 * verification and recharge-limit dialogs.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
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
import com.brarofen.usercenter.databinding.UcActivityDiamondsPro2KtBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DiamondRechargeItem
import com.brarofen.usercenter.mine.popwindow.BaseNewRechargePayPop
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import com.brarofen.usercenter.widget.RechargeItemClick
import com.brarofen.usercenter.widget.RechargeItemView
import kotlinx.coroutines.launch

/**
 * Implements the popup's RechargePayBack so the payment-method choice comes back here.
 * observeState reads defaultDiamond, which setUpView fills, so it depends on setUpView having run
 * first.
 */
class DiamondsType2Activity : BaseBindingActivity<UcActivityDiamondsPro2KtBinding>(), BaseNewRechargePayPop.RechargePayBack {
    private val viewModel by viewModels<DiamondsViewModel>()
    private var mBaseNewRechargePayPop: BaseNewRechargePayPop? = null
    /**
     * Amount in yuan. Once the list loads it becomes the first item's money, unless a preset
     * amount was passed in. Typing or tapping an item replaces it. clickPayBtn rejects any value
     * below 10.
     */
    private var selectedAmount = 6     //选中的充值金额
    /**
     * observeState caps this at "20000" when it parses as an integer.
     */
    private var defaultDiamond = ""     //直接传过来的钻石数量(封顶2w)
    /**
     * Sent as the "type" parameter of the page report in addReport(pageName).
     */
    private var reportType = ""         //上报钻石不足时类型,默认diamond

    private var diamondData: List<DiamondRechargeItem> = emptyList()
    /**
     * Passed back with every WeChat and Alipay request, and replaced each time a non-empty list
     * arrives.
     */
    private var actid: String = ""      //充值活动id

    override fun setUpView() {
        setToolbar(this, com.brarofen.android.R.color.base_white, true)

        // A missing extra leaves this empty, and then observeState skips the preset-input branch.
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"

        // The list result arrives through diamondsListLiveData, which observeState observes.
        viewModel.getDeiamondListInfo(2)
    }
    override fun setUpListener() {
        binding.ivTitlebarBack.setOnClickListener {
            finish()
        }
        binding.llContent.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.rlTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.tvTopRight.setOnClickListener {
            // The request code is negative, so no result is delivered back to this activity.
            startActivityForResult(Intent(this, BalanceHistoryActivity::class.java), -1, null)
        }
        // Returning false still lets the default IME action handling run after the pay attempt.
        binding.etCustomInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                clickPayBtn()
            }
            false
        }
        // Gaining focus switches to the custom tab and seeds "￥". Losing focus clears the text,
        // and the watcher below then resets selectedAmount to 0.
        binding.etCustomInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clickDiamondsTab()
            } else {
                binding.tvInputExchange.text = ""
                binding.etCustomInput.setText("")
            }
        }
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val inputString = s.toString().trim()
                // Treated as "no amount" when the text is empty, a lone "￥", or digits that parse
                // to zero once "￥" is stripped, such as "￥0" or "￥00".
                if (TextUtils.isEmpty(inputString) || inputString == "￥" || (inputString.length > 1 && !TextUtils.isEmpty(inputString.replace("￥", "")) && inputString.replace("￥", "").toInt() == 0)) {
                    selectedAmount = 0
                    binding.tvInputExchange.text = ""
                } else {
                    val intNum = inputString.replace("￥", "")
                    if (!TextUtils.isEmpty(intNum)) {
                        selectedAmount = intNum.toInt()
                        // Shows 10 diamonds per yuan: "￥25" gives selectedAmount 25 and a label of
                        // "250".
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                    } else {
                        selectedAmount = 0
                        binding.tvInputExchange.text = ""
                    }
                }
            }
        })
        binding.etCustomInput.filters = arrayOf(CashierInputFilter(binding.etCustomInput))
    }

    override fun observeState() {
        // A preset amount focuses the input, which makes the focus listener select the custom tab
        // and insert "￥". setText then overwrites that text with the number, and the watcher
        // derives selectedAmount from it.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding.etCustomInput.requestFocus()
            try {
                // If the text does not parse, the exception is caught and the original string is
                // still put into the field.
                defaultDiamond = if (defaultDiamond.toInt() > 20000) {
                    "20000"
                } else defaultDiamond
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            //光标处理
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }

        //生命周期管理
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Reports the "recharge" page on every resume, not just the first one.
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }

        })

        // An empty or null list leaves the current items and actid in place. The explanation text
        // and the balance are still updated.
        viewModel.diamondsListLiveData.observe(this) {
            if (!it.list.isNullOrEmpty()) {
                actid = it.actid
                diamondData = it.list
                // The check on defaultDiamond keeps a preset custom amount from being overwritten
                // by the first list item.
                if (diamondData.isNotEmpty() && defaultDiamond.isEmpty()) {
                    selectedAmount = diamondData[0].money
                }
                showRechargeItemView()
            }
            it.explain?.let {
                binding.tvExplain.text = Html.fromHtml(it)
                binding.tvExplain.movementMethod = object : UrlSpanLinkMovementMethod() {
                    override fun onLinkClicked(link: String?) {
                        link?.also {
                            when {
                                // Links containing "http" open a web page. "im1" and "im2" open
                                // customer-service pages with different titles, and any other link
                                // does nothing.
                                it.contains("http") -> {
                                    ARouterUtil.navigationChatRoomService()?.startWebActivity(it, false)
                                }
                                "im1" == it && ARouterUtil.navigationImService() != null -> {
                                    ARouterUtil.navigationImService()?.let {
                                        it.launchQiYuKfPage(this@DiamondsType2Activity, "我的客服")
                                    }
                                }
                                "im2" == it -> {
                                    ARouterUtil.navigationImService()?.let {
                                        it.launchQiYuKfPage(this@DiamondsType2Activity, "未成年人专属客服")
                                    }
                                }
                            }
                        }
                    }
                }
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_3460ff))
            }
            binding.diamondNum.text = it.balance
        }

        // Collected in lifecycleScope, so collection stops when the activity is destroyed. It is
        // launched once, from observeState.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect {
                when (it) {
                    is DiamondsViewModel.DimondsEven.PayAli -> {
                        payAli(it.data)
                    }
                    is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> {
                        binding.diamondNum.text = it.dimond.toString()
                    }
                    is DiamondsViewModel.DimondsEven.PayWeChat -> {
                        payWeChat(it.data)
                    }
                    is DiamondsViewModel.DimondsEven.RechargeSuccess -> {
                        onPaySuccess()
                    }
                    is DiamondsViewModel.DimondsEven.OpenAuthenticationPop -> {
                        UserVerifiedDialogFragment(this@DiamondsType2Activity, false).showDialog("userVerifiedDialogFragment")
                    }
                    is DiamondsViewModel.DimondsEven.RechargeLimit -> {
                        // Confirming opens DiamondsActivity with rechargeType 1 and closes this
                        // screen, while the other button does nothing. The last argument passed to
                        // updataUi is the inverse of hasLimit.
                        val sureText2Pop = BaseCommonSureText2Pop(this@DiamondsType2Activity,
                                object : BaseCommonSureText2Pop.BaseSureBack {
                                    override fun clickSure() {
                                        val intent = Intent(this@DiamondsType2Activity, DiamondsActivity::class.java)
                                        intent.putExtra("rechargeType", 1)
                                        startActivityForResult(intent, -1, null)
                                        finish()
                                    }

                                    override fun clickNo() {

                                    }

                                })
                        sureText2Pop.updataUi(it.msg, it.tips, "知道了", "充值紫晶", !it.hasLimit)
                        sureText2Pop.showPopupWindow()
                    }
                    is DiamondsViewModel.DimondsEven.RechargeTips -> {
                        ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(this@DiamondsType2Activity, it.msg, it.tips)
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds the item views, so repeated list updates do not add duplicates.
     */
    private fun showRechargeItemView() {
        binding.llRechargeContent.removeAllViews()
        val listSize = diamondData.size
        diamondData.forEachIndexed { index, item ->
            val rechargeItemView = RechargeItemView(this)
            // The flag is true for the first half of the items, by integer division: with 6 items
            // indexes 0 to 2 get true, and with 5 items only 0 and 1 do.
            rechargeItemView.setData(item, index < listSize/2, object : RechargeItemClick {
                override fun onRechargeItemClick(mRechargeItem: DiamondRechargeItem?) {
                    binding.etCustomInput.setText("")
                    KeyboardUtils.hideSoftInput(binding.etCustomInput)
                    binding.etCustomInput.clearFocus()
                    binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(1, 0))
                    // Assigned after the input is cleared and loses focus, because those steps run
                    // the watcher, which sets selectedAmount to 0.
                    selectedAmount = mRechargeItem?.money ?: 0

                    // Tapping an item opens payment straight away, and the same minimum of 10
                    // applies.
                    clickPayBtn()
                }
            })
            val linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            linearLayoutParams.leftMargin = DimensionUtil.dp2px(2.5f)
            linearLayoutParams.rightMargin = DimensionUtil.dp2px(2.5f)
            linearLayoutParams.bottomMargin = DimensionUtil.dp2px(10f)
            binding.llRechargeContent.addView(rechargeItemView, linearLayoutParams)
        }
    }

    //点击了自定义钻石
    private fun clickDiamondsTab() {
        // Pan mode keeps the focused input visible when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(0, 0))
        binding.etCustomInput.setText("￥")
        binding.tvInputExchange.text = ""
    }

    //点击支付按钮
    private fun clickPayBtn() {
        // Covers both custom input and preset items, so a typed "￥5" or an item worth 6 only shows
        // the toast.
        if (selectedAmount < 10) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }

        // A new popup is made only when none is showing, so repeated taps or IME "go" actions do
        // not stack popups. Each new popup gets the amount as it is at that moment.
        if (mBaseNewRechargePayPop == null || !mBaseNewRechargePayPop!!.isShowing) {
            mBaseNewRechargePayPop = BaseNewRechargePayPop(this, this)
            mBaseNewRechargePayPop!!.setData(selectedAmount)
            mBaseNewRechargePayPop!!.showPopupWindow()
        }
    }

    /**
     * 自定义区域选中状态
     * @param clickPosition 点击的tab位置
     * @param viewPosition 该tab所在的View的tab位置
     */
    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        // Callers pass (0,0) to highlight the custom area and (1,0) to return it to the plain
        // background.
        return if (clickPosition == viewPosition) {
            R.drawable.uc_bg_1aff6691_line1_ff6691_round5
        } else {
            R.drawable.uc_bg_fafafa_round5
        }
    }

    internal fun payWeChat(data: AlipayRecharge.DataBean) {
        // Copies the server's signing fields into WeChatPayData. Success takes the same path as a
        // flow-reported recharge success.
        PayManager.payWeChat(this, WeChatPayData(data.noncestr, data.appid, data.sign, data.partnerid, data.prepayid, data.timestamp, data.packageX), object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                when (errorCode) {
                    9001 -> {//未安装微信
                        toastShort(this@DiamondsType2Activity, "您没有安装微信...")
                    }
                    9002 -> {//不支持微信支付
                        toastShort(this@DiamondsType2Activity, "当前版本不支持支付功能...")
                    }
                    else -> {
                        // Any other error code gets the generic retry message.
                        toastShort(this@DiamondsType2Activity, "支付失败请重试...")
                    }
                }
            }
        })
    }

    internal fun payAli(data: String) {
        PayManager.payAli(this, data, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                // Every failure, whatever its code, shows the same short message.
                toastShort(this@DiamondsType2Activity, "支付失败")
            }

        })
    }

    //支付成功
    internal fun onPaySuccess() {
        // Reloads diamond info through the view model. The success toast appears right away and
        // does not wait for that request.
        viewModel.netUserDiamondsInfo(100)
        toastShort(this, "充值成功")
    }

    /**
     * Logs a page view with the report type. Exceptions are caught so that reporting problems
     * never interrupt the screen.
     */
    fun addReport(pageName: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val params = HashMap<String, String>()
                params["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs a recharge attempt with its amount and channel. It is sent when the request starts,
     * whatever the payment outcome.
     */
    fun addReport(amount: String, recharge_type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val params = HashMap<String, String>()
                params["action"] = "recharge"
                params["amount"] = amount
                params["recharge_type"] = recharge_type
                ReportEvenUtils.reportEven(params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the current selectedAmount, not price, and tags other than 1 to 3 do nothing. Balance
     * payment goes through netBalancePay, which takes no actid.
     */
    override fun rechargePayBack(tag: Int, price: Int) {
        //支付类型，1:微信 2:支付宝app支付 3:余额支付
        when(tag){
            1-> {
                viewModel.netWChatPay(selectedAmount,0,false,actid,2)
                addReport(selectedAmount.toString(),"weChatPay")
            }
            2-> {
                viewModel.netAliPay(selectedAmount,0,false,actid,2)
                addReport(selectedAmount.toString(),"aliapppay")
            }
            3-> {
                viewModel.netBalancePay(selectedAmount,0)
                addReport(selectedAmount.toString(),"balancePay")
            }
        }
    }
}

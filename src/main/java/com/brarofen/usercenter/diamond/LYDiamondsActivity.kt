/*
 * Recharge screen for one of two currencies, selected by the "rechargeType" extra, where the user
 * picks one of six preset tiers or types a custom amount, then pays by WeChat, Alipay or 点点币
 * balance through DiamondsViewModel. setUpView reads the extras, recolours the tiers for
 * rechargeType 1 and asks the view model for tier data. setUpListener wires the tier tabs, the
 * payment radios and the custom input, and observeState fills the tiers and reacts to payment
 * events. The tier tabs, the input watcher and clickPayBtn share the state in selectedAmount and
 * clickPosition. Every successful payment path ends in onPaySuccess, which reloads the balance.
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
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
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
import com.brarofen.usercenter.databinding.UcLyActivityDiamondsKtBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DemonInfoBean
import com.brarofen.usercenter.setting.activity.LyBalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import kotlinx.coroutines.launch

/**
 * Screen state lives in the fields below; the view model is reached only through net* calls,
 * diamondsLiveData and diamondsSharedFlow.
 */
class LYDiamondsActivity : BaseBindingActivity<UcLyActivityDiamondsKtBinding>() {
    private val viewModel by viewModels<DiamondsViewModel>()
    /**
     * Amount in yuan sent to the payment calls. It comes from a tier label divided by ten (label
     * 60 gives 6) or from the custom input as typed.
     */
    private var selectedAmount = 6
    /**
     * 0 means the custom input is active and 1 to 6 are the preset tabs; clickPayBtn applies its
     * minimum only when this is 0.
     */
    private var clickPosition = 1
    /**
     * When non-empty, observeState pre-fills the custom input with it, and the tier observer then
     * does not auto-select the first tab.
     */
    private var defaultDiamond = ""//首次进入默认填入值

    /**
     * Also decides the balance field the observer shows and the code sent to netDeiamondInfo and
     * netBalancePay, where 1 becomes 2 and anything else becomes 1.
     */
    private var rechargeType = 0//0钻石，1紫晶

    /**
     * Sent as the "type" value by addReport(pageName).
     */
    private var reportType = "diamond"

    override fun setUpView() {
        setCurrentBarType(3)
        // Missing extras or a null intent leave the field defaults in place.
        intent?.getStringExtra("diamond")?.let {
            defaultDiamond = it
        }
        intent?.getStringExtra("reportType")?.let {
            reportType = it
        }
        rechargeType =
            intent?.getIntExtra("rechargeType", 0) ?: 0
        // Each child of both tier rows is searched by tag; children without the tagged icon or
        // text view are skipped by the safe calls.
        if (1 == rechargeType) {
            binding.tvRechargeUnit.text = "紫晶"
            for (index in 0 until binding.llRechargeContent1.childCount) {
                binding.llRechargeContent1.getChildAt(index)?.findViewWithTag<ImageView>("ivRechargeIcon")
                    ?.setImageResource(R.drawable.uc_ic_purple_small)
                binding.llRechargeContent1.getChildAt(index)
                    ?.findViewWithTag<TextView>("ivRechargeDiamond")
                    ?.setTextColor(ColorUtils.parseColor("#C255C2"))
            }
            for (index in 0 until binding.llRechargeContent2.childCount) {
                binding.llRechargeContent2.getChildAt(index)?.findViewWithTag<ImageView>("ivRechargeIcon")
                    ?.setImageResource(R.drawable.uc_ic_purple_small)
                binding.llRechargeContent2.getChildAt(index)
                    ?.findViewWithTag<TextView>("ivRechargeDiamond")
                    ?.setTextColor(ColorUtils.parseColor("#C255C2"))
            }
            binding.tvInputExchange.setTextColor(ColorUtils.parseColor("#C255C2"))
            binding.diamondNum.setTextColor(ColorUtils.parseColor("#C255C2"))
            binding.ivDiamond.setImageResource(R.drawable.uc_ic_purple_big)
        }
        binding.tvAttentionTip.text =
            "关注${PlatformUtil.getAppName()}微信公众号，有惊喜哦~"
        // rechargeType 1 requests tier set 2, and every other value requests set 1.
        viewModel.netDeiamondInfo(if (1 != rechargeType) {
            1
        } else {
            2
        })
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.llContent.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.clTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.ivRight.setOnClickListener {
            val intent = Intent(this, LyBalanceHistoryActivity::class.java)
            startActivity(intent)
        }
        // Tab numbers 1 to 6 match list index plus one in the tier observer and the cases in
        // setSelectedAmount.
        binding.myLinear1.setOnClickListener {
            clickDiamondsTab(1)
        }
        binding.myLinear2.setOnClickListener {
            clickDiamondsTab(2)
        }
        binding.myLinear3.setOnClickListener {
            clickDiamondsTab(3)
        }
        binding.myLinear4.setOnClickListener {
            clickDiamondsTab(4)
        }
        binding.myLinear5.setOnClickListener {
            clickDiamondsTab(5)
        }
        binding.myLinear6.setOnClickListener {
            clickDiamondsTab(6)
        }
        // The radios only rewrite the label when they become checked; they do not change whether
        // the button is clickable.
        binding.rbPaytypeWechat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥$selectedAmount"
            }
        }
        binding.rbPaytypeAlipay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥$selectedAmount"
            }
        }
        binding.rbPaytypeYwb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付${selectedAmount}点点币"
            }
        }
        binding.needPays.setOnClickListener {
            clickPayBtn()
        }
        // Gaining focus switches to custom mode, which writes "￥" into the field. Losing focus,
        // including the clearFocus inside clickDiamondsTab, empties the field and the exchange
        // preview.
        binding.etCustomInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clickDiamondsTab(0)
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

            // Every text change, including the ones made by code in clickDiamondsTab and
            // observeState, goes through here and recomputes selectedAmount and the button state.
            override fun afterTextChanged(s: Editable?) {
                var temp = s.toString()
                temp = temp.trim()
                // Accepts text that is non-empty, is not just "￥", and is either one character
                // long or has a non-zero number after removing "￥". For example "￥25" gives 25,
                // while "￥0" and "￥" take the disabled branch.
                if (!TextUtils.isEmpty(temp) && temp != "￥" && (temp.length <= 1
                            || (!TextUtils.isEmpty(temp.replace("￥", "")) && temp.replace(
                        "￥",
                        ""
                    ).toInt() != 0))
                ) {
                    temp = temp.replace("￥", "")
                    if (!TextUtils.isEmpty(temp)) {
                        selectedAmount = temp.toInt()
                        // Previews ten units per yuan, so 25 shows 250, which is the inverse of
                        // the divide-by-ten in setSelectedAmount.
                        binding.tvInputExchange.text =
                            "${selectedAmount * 10}"
                        binding.needPays.isClickable = true
                        binding.needPays.setBackgroundResource(com.brarofen.android.R.drawable.con_ly_bg_btn_commit)
                        binding.needPays.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_804a20))
                        binding.needPays.text = if (binding.rbPaytypeYwb.isChecked) {
                            "需支付${selectedAmount}点点币"
                        } else {
                            "需支付￥$selectedAmount"
                        }
                    } else {
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.isClickable = false
                        binding.needPays.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_disable)
                        binding.needPays.setTextColor(ResUtil.getColor(R.color.uc_color_8c8c8c))
                        binding.tvInputExchange.text = ""
                    }
                } else {
                    // Disabled state: amount 0, grey background and not clickable, the same
                    // styling clickDiamondsTab(0) applies.
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.isClickable = false
                    binding.needPays.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_disable)
                    binding.needPays.setTextColor(ResUtil.getColor(R.color.uc_color_8c8c8c))
                    binding.tvInputExchange.text = ""
                }
            }
        })

        // Assigning the array replaces any filters set on the view before.
        binding.etCustomInput.filters = arrayOf<InputFilter>(
            CashierInputFilter(binding.etCustomInput)
        )
    }

    override fun observeState() {
        if (defaultDiamond.isNotEmpty()) {
            // requestFocus triggers the focus listener, which runs clickDiamondsTab(0) and writes
            // "￥". The setText below then replaces it with the pre-fill, so this order keeps the
            // pre-fill value.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding.etCustomInput.requestFocus()
            try{
                // Values above 20000 are capped. Text that does not parse as an Int stays as given
                // and the exception is only printed.
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }
        // Up to six tiers are filled, each guarded by the list size, so a shorter list leaves the
        // remaining labels as they were.
        viewModel.diamondsLiveData.observe(this) {
            if (it.list != null && it.list.size > 0) {
                binding.diamond1.text = it.list[0].diamond.toString()
                binding.diaMon1.text = "￥" + it.list[0].money
                // selectedAmount is set from money here, but clickDiamondsTab(1) then recomputes
                // it from the diamond label divided by ten. With diamond 60 and money 6 both give
                // 6, and the label value is the one that stays.
                if (defaultDiamond.isEmpty()) {//没有默认值时选中第一档
                    selectedAmount = it.list[0].money
                    clickDiamondsTab(1)
                }
            }
            if (it.list != null && it.list.size > 1) {
                binding.diamond2.text = it.list[1].diamond.toString()
                binding.diaMon2.text = "￥" + it.list[1].money
            }
            if (it.list != null && it.list.size > 2) {
                binding.diamond3.text = it.list[2].diamond.toString()
                binding.diaMon3.text = "￥" + it.list[2].money
            }
            if (it.list != null && it.list.size > 3) {
                binding.diamond4.text = it.list[3].diamond.toString()
                binding.diaMon4.text = "￥" + it.list[3].money
            }
            if (it.list != null && it.list.size > 4) {
                binding.diamond5.text = it.list[4].diamond.toString()
                binding.diaMon5.text = "￥" + it.list[4].money
            }
            if (it.list != null && it.list.size > 5) {
                binding.diamond6.text = it.list[5].diamond.toString()
                binding.diaMon6.text = "￥" + it.list[5].money
            }
            // The explain text is rendered as HTML. A link containing "http" opens a web page,
            // "im1" opens "我的客服" only when the IM service exists, "im2" opens the minors' service,
            // and other links do nothing.
            if (it.explain != null) {
                binding.tvExplain.text = Html.fromHtml(it.explain)
                binding.tvExplain.movementMethod =
                    object : UrlSpanLinkMovementMethod() {
                        override fun onLinkClicked(url: String?) {
                            url?.also {
                                if (url.contains("http")) {
                                    ARouterUtil.navigationChatRoomService()?.startWebActivity(
                                        url,
                                        false
                                    )
                                } else if ("im1" == url && ARouterUtil.navigationImService() != null) {
                                    ARouterUtil.navigationImService()?.launchQiYuKfPage(
                                        this@LYDiamondsActivity,
                                        "我的客服"
                                    )
                                } else if ("im2" == url) {
                                    ARouterUtil.navigationImService()?.launchQiYuKfPage(
                                        this@LYDiamondsActivity,
                                        "未成年人专属客服"
                                    )
                                }
                            }
                        }
                    }
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_e49c39))
            }
            // rechargeType 1 shows the number field and every other type shows the diamond field.
            if (1 == rechargeType) {
                binding.diamondNum.text = it.number.toString()
            } else {
                binding.diamondNum.text = it.diamond.toString()
            }
        }
        // Collects one-off events for as long as lifecycleScope is active.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect {
                when (it) {
                    is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> {
                        binding.diamondNum.text = it.dimond.toString()
                    }

                    is DiamondsViewModel.DimondsEven.OpenAuthenticationPop -> {
                        UserVerifiedDialogFragment(
                            this@LYDiamondsActivity
                        )
                            .showDialog("userVerifiedDialogFragment")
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

                    is DiamondsViewModel.DimondsEven.RechargeLimit ->{
                        // Confirming restarts this screen with the opposite rechargeType (0
                        // becomes 1, anything else becomes 0) and closes this one. Only that extra
                        // is passed, so the diamond pre-fill and reportType fall back to their
                        // defaults.
                        val pop = BaseCommonSureText2Pop(this@LYDiamondsActivity,object : BaseCommonSureText2Pop.BaseSureBack {
                            override fun clickSure() {
                                // 切换到另一种货币的充值页
                                val launchIntent = Intent(this@LYDiamondsActivity, LYDiamondsActivity::class.java)
                                launchIntent.putExtra("rechargeType", if (rechargeType == 0) 1 else 0)
                                startActivity(launchIntent)
                                finish()
                            }

                            override fun clickNo() {

                            }

                        })
                        // The second button names the other currency, matching the switch made in
                        // clickSure; the last argument is the negated hasLimit.
                        pop.updataUi(it.msg,it.tips,"知道了", if (1 == rechargeType) "充值钻石" else "充值紫晶",!it.hasLimit)
                        pop.showPopupWindow()
                    }

                    is DiamondsViewModel.DimondsEven.RechargeTips ->{
                        ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(this@LYDiamondsActivity,it.msg,it.tips)
                    }
                }
            }
        }
    }

    /**
     * Highlights the chosen tab and the custom box, then sets selectedAmount and the pay button.
     * For a tab, the input is cleared and unfocused first, which also resets the preview through
     * the focus listener.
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
        if (clickPosition != 0) {
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }
        // Must run before the label below, which prints selectedAmount.
        setSelectedAmount(clickPosition)
        // In custom mode the "￥" written here already sends the watcher to its disabled branch;
        // the explicit disabled styling repeats that and returns before any amount label is shown.
        if (clickPosition == 0) {
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.isClickable = false
            binding.needPays.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_disable)
            binding.needPays.setTextColor(ResUtil.getColor(R.color.uc_color_8c8c8c))
            binding.tvInputExchange.text = ""
            return
        } else {
            binding.needPays.setBackgroundResource(com.brarofen.android.R.drawable.con_ly_bg_btn_commit)
            binding.needPays.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_804a20))
            binding.needPays.isClickable = true
        }
        binding.needPays.text = if (binding.rbPaytypeYwb.isChecked) {
            "需支付${selectedAmount}点点币"
        } else {
            "需支付￥$selectedAmount"
        }
    }

    //点击支付
    private fun clickPayBtn() {
        // The ￥18 minimum applies only to custom amounts. Tier amounts are sent as they are; for
        // example a custom 10 shows a toast and sends nothing.
        if (selectedAmount < 18 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥18哦~")
            return
        }
        // Balance payment sends 2 for rechargeType 1 and 1 otherwise, while Alipay and WeChat get
        // rechargeType unchanged plus false. Each branch reports right after issuing the request,
        // so the report marks an attempt, not a success.
        if (binding.rbPaytypeYwb.isChecked) {//点点币支付
            viewModel.netBalancePay(
                selectedAmount, if (1 == rechargeType) {
                    2
                } else {
                    1
                }
            )
            addReport("${selectedAmount}", "balancePay")
        } else if (binding.rbPaytypeAlipay.isChecked) {//支付宝支付
            viewModel.netAliPay(selectedAmount, rechargeType, false)
            addReport("${selectedAmount}", "aliapppay")
        } else if (binding.rbPaytypeWechat.isChecked) {//微信支付
            viewModel.netWChatPay(selectedAmount, rechargeType, false)
            addReport("${selectedAmount}", "weChatPay")
        }
    }

    /**
     * Returns the highlighted outline when the two positions match and the plain outline
     * otherwise; getCustomInputTabDrawable uses the same rule.
     */
    private fun getTabDrawable(clickPosition: Int, viewPosition: Int) =
        if (clickPosition == viewPosition) {
            R.drawable.uc_bg_ffffff_line1_e5d032_round8
        } else {
            R.drawable.uc_bg_ffffff_line05_dfdbd3_round8
        }

    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int) =
        if (clickPosition == viewPosition) {
            R.drawable.uc_bg_ffffff_line1_e5d032_round8
        } else {
            R.drawable.uc_bg_ffffff_line05_dfdbd3_round8
        }

    /**
     * Tier amounts are the label's integer divided by ten with integer division, so "125" gives
     * 12. The tier labels must hold integer text, or toInt throws NumberFormatException.
     */
    private fun setSelectedAmount(clickPosition: Int) {
        selectedAmount = when (clickPosition) {
            0 -> {
                0
            }
            1 -> {
                binding.diamond1.text.toString().toInt() / 10
            }
            2 -> {
                binding.diamond2.text.toString().toInt() / 10
            }
            3 -> {
                binding.diamond3.text.toString().toInt() / 10
            }
            4 -> {
                binding.diamond4.text.toString().toInt() / 10
            }
            5 -> {
                binding.diamond5.text.toString().toInt() / 10
            }
            6 -> {
                binding.diamond6.text.toString().toInt() / 10
            }
            else -> {
                // Any position outside 0 to 6 falls back to 6.
                6
            }
        }
    }

    /***
     * 微信支付
     */
    private fun payWeChat(data: AlipayRecharge.DataBean) {
        // Copies the server order fields into WeChatPayData. Success goes to onPaySuccess, the two
        // specific error codes get their own toasts, and every other code gets a generic retry
        // toast.
        PayManager.payWeChat(
            this, WeChatPayData(
                noncestr = data.noncestr,
                appid = data.appid,
                prepayid = data.prepayid,
                partnerid = data.partnerid,
                sign = data.sign,
                packageX = data.packageX,
                timestamp = data.timestamp
            ), object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errCode: Int, msg: String) {
                    when (errCode) {
                        9001 -> {
                            this@LYDiamondsActivity.toastShort("您没有安装微信...")
                        }
                        9002 -> {
                            this@LYDiamondsActivity.toastShort("当前版本不支持支付功能...")
                        }
                        else -> {
                            this@LYDiamondsActivity.toastShort("支付失败请重试...")
                        }
                    }
                }
            }
        )
    }

    /***
     * 支付宝支付
     */
    private fun payAli(data: String) {
        // Hands the order string to the Alipay flow. Any failure shows one generic toast, and
        // errCode and msg are not used.
        PayManager.payAli(
            this, data, object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errCode: Int, msg: String) {
                    this@LYDiamondsActivity.toastShort("支付失败")
                }
            }
        )
    }

    /**
     * Shared by both SDK success callbacks and the RechargeSuccess event. It asks the view model
     * to reload the balance for the current rechargeType, and the FlushDiamondInfo event or the
     * LiveData observer then updates the label.
     */
    private fun onPaySuccess() {
        viewModel.netUserDiamondsInfo(rechargeType)
        toastShort("充值成功")
    }

    /**
     * Sends only when ReportUtils allows reporting. It records the page name first, then reports
     * it with type set to reportType, and any exception is printed and swallowed.
     */
    fun addReport(pageName: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, map)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Recharge event with the fixed action "recharge", the amount as text and the payment method
     * label. It is sent under the same ReportUtils check, and exceptions are swallowed.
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
}

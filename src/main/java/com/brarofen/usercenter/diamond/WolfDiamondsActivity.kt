/*
 * Shows a recharge screen for diamonds or, when rechargeType is 1, for the purple currency, in one
 * of two layouts picked by a stored boolean: six fixed amount tabs with a custom input, or a list
 * of package offers with its own custom input. setUpView reads the intent extras and that flag,
 * and setUpListener and onDestroy branch on the same flag, so they depend on setUpView having run
 * first. observeState renders what DiamondsViewModel publishes through diamondsLiveData and
 * diamondsSharedFlow. Taps and typing keep the shared selectedAmount and clickPosition fields
 * current, and the pay button or the pay-way popup callback passes that amount to the view model's
 * balance, Alipay or WeChat request. Payment data returned through the flow goes to PayManager,
 * and every success path ends in onPaySuccess, which asks the view model to reload the balance.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcWolfActivityDiamondsKtBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DemonInfoBean
import com.brarofen.usercenter.mine.popwindow.BaseWolfRechargePayPop
import com.brarofen.usercenter.mine.popwindow.BaseWolfRechargeShowSvgaPop
import com.brarofen.usercenter.mine.popwindow.BaseWolfRechargeTipsPop
import com.brarofen.usercenter.setting.activity.WolfBalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.util.SvgnImageUtils
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import kotlinx.coroutines.launch

/**
 * 钻石充值 页面
 */
class WolfDiamondsActivity : BaseBindingActivity<UcWolfActivityDiamondsKtBinding>(),
    BaseWolfRechargePayPop.RechargePayBack {

    /**
     * Created lazily through the activity's ViewModelProvider, so the same instance survives
     * configuration changes and keeps its LiveData value.
     */
    private val viewModel by viewModels<DiamondsViewModel>()

    //充值金额(选中的)
    private var selectedAmount = 6

    //充值的类型(0、钻石1、紫晶)
    var rechargeType = 0

    //0：自定义1：充值金额1 2：充值金额2 3：充值金额3 4：充值金额4 5：充值金额5 6：充值金额6
    private var clickPosition = 1

    /** 是否使用充值包赏模式 */
    private var diamondPackType = false

    //说明
    private var explainStr = ""
    //包赏列表适配器
    private var mAdapter: CommonAdapter<DemonInfoBean.DataBean.DiamondPackBean>? = null
    //数据
    private val listData = arrayListOf<DemonInfoBean.DataBean.DiamondPackBean>()
    //按照固定钻石,跳转的时候传
    private var defaultDiamond = ""
    //页面跳转时传入的埋点类型
    private var reportType = "diamond"


    override fun setUpView() {
        // Layout mode, currency and icons are set here, before any data arrives, so observeState
        // can depend on diamondPackType and rechargeType being final.
        setCurrentBarType(3)
        //挤压模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Missing extras or a null intent fall back to "diamond", "" and 0 respectively.
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        rechargeType=intent?.getIntExtra("rechargeType",0)?:0
        // False is the default when the key has never been stored, which selects the fixed-tab
        // layout.
        diamondPackType =
            MmkvConfigUtils.getInstance().readBoolean("useRechargePackage", false)
        if (diamondPackType) {
            binding.llNormal.visibility = View.GONE
            binding.llViewPack.visibility = View.VISIBLE
            initRecyclerView()
        } else {
            binding.llNormal.visibility = View.VISIBLE
            binding.llViewPack.visibility = View.GONE
        }
        // In purple mode every tab icon is swapped; findViewWithTag searches each child and its
        // descendants, and a child without a view tagged "ivRechargeIcon" is left unchanged.
        if (1 == rechargeType) {
            binding.ivBalanceIcon.setImageResource(R.drawable.uc_ic_purple_small)
            for (i in 0 until binding.llRechargeContent1.childCount) {
                val child = binding.llRechargeContent1.getChildAt(i)
                if (child != null) {
                    val ivRechargeIcon =
                        child.findViewWithTag<ImageView>("ivRechargeIcon")
                    if (ivRechargeIcon != null) {
                        ivRechargeIcon.setImageResource(R.drawable.uc_ic_purple_small)
                    }
                }
            }

            for (i in 0 until binding.llRechargeContent2.childCount) {
                val child = binding.llRechargeContent2.getChildAt(i)
                if (child != null) {
                    val ivRechargeIcon =
                        child.findViewWithTag<ImageView>("ivRechargeIcon")
                    if (ivRechargeIcon != null) {
                        ivRechargeIcon.setImageResource(R.drawable.uc_ic_purple_small)
                    }
                }
            }

            binding.ivDiamond.setImageResource(R.drawable.uc_ic_purple_big)
            binding.ivDiamondPack.setImageResource(R.drawable.uc_ic_purple_big)
            binding.ivDiamondPackIcon.setImageResource(R.drawable.uc_ic_purple_big)
            binding.ivDiamondPackTitle.setImageResource(R.drawable.uc_wolf_purple_package_title_bg)
        }


        // The tip text embeds the app name returned by PlatformUtil.
        binding.tvAttentionTip.text =
            "关注" + PlatformUtil.getAppName()
                .toString() + "微信公众号，有惊喜哦~"

        // Requests the page data; the LiveData observer in observeState fills the screen when it
        // answers.
        viewModel.netDeiamondInfo(if (1 == rechargeType) 2 else 1)

    }

    override fun setUpListener() {

        // These listeners exist only in the package layout; the fixed-tab listeners further down
        // are installed in both modes.
        if (diamondPackType) {
            binding.ivBackPack.setOnClickListener { finish() }
            // Tapping empty space hides the keyboard and drops focus so the focus listener below
            // runs again on the next tap into the input.
            binding.llViewPack.setOnClickListener {
                KeyboardUtils.hideSoftInput(binding.etCustomInputPack)
                binding.etCustomInputPack.clearFocus()//清除焦点 避免快速切换后的异常操作
            }
            // Opens the balance history page.
            binding.ivDiamondPackChangeList.setOnClickListener {
                val intent = Intent(this, WolfBalanceHistoryActivity::class.java)
                startActivityForResult(intent, -1)
            }
            // NoDoubleClickListener filters rapid repeated taps, so the tips popup is not opened
            // twice.
            binding.ivDiamondPackTips.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    if (TextUtils.isEmpty(explainStr)) {
                        return
                    }
                    val payWayPop = BaseWolfRechargeTipsPop(this@WolfDiamondsActivity, explainStr)
                    payWayPop.showPopupWindow()
                }
            })
            // Added only here and removed in onDestroy under the same diamondPackType check, so
            // add and remove always pair up.
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            // 输入框焦点变化
            binding.etCustomInputPack.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Prefills the currency sign; the watcher treats a lone "￥" as empty, so
                    // selectedAmount drops to 0 and the buy button hides until digits are typed.
                    binding.etCustomInputPack.setText("￥")
                    binding.tvInputExchangePack.text = ""
                }else{
                    binding.etCustomInputPack.clearFocus()
                }
            }
            //金额切换
            binding.etCustomInputPack.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Example: "￥25" gives money "25", selectedAmount 25, exchange label 250 (ten per
                // yuan) and button text "￥25元购买"; "￥0" or "￥00" hit the reset branch instead.
                override fun afterTextChanged(s: Editable?) {
                    val et = s.toString().trim()
                    // The reset branch covers empty text, a lone "￥", and any text whose digits
                    // after removing "￥" parse to zero.
                    if (TextUtils.isEmpty(et) || "￥" == et || (et.length > 1 && !TextUtils.isEmpty(
                            et.replace(
                                "￥",
                                ""
                            )
                        ) && 0 == et.replace("￥", "").toInt())
                    ) {
                        selectedAmount = 0
                        binding.needPaysPack.setText("")
                        binding.needPaysPack.visibility = View.GONE
                        binding.tvInputExchangePack.text = ""
                        return
                    }

                    // Only text made solely of "￥" signs, such as "￥￥", leaves money empty here,
                    // because a single sign was already handled above.
                    val money = et.replace("￥", "")
                    if (!TextUtils.isEmpty(money)) {
                        binding.needPaysPack.visibility = View.VISIBLE
                        selectedAmount = money.toInt()
                        binding.tvInputExchangePack.text = "${selectedAmount * 10}"
                        binding.needPaysPack.isClickable = true
                        binding.needPaysPack.setText("￥${selectedAmount}元购买")
                    } else {
                        binding.needPaysPack.visibility = View.GONE
                        selectedAmount = 0
                        binding.needPays.setText("")
                        binding.tvInputExchangePack.text = ""
                    }
                }
            })

            //限制自定义充值金额的输入
            binding.etCustomInputPack.filters =
                arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInputPack))


            // The popup's callback, rechargePayBack, applies the minimum-amount check, not this
            // click.
            binding.needPaysPack.setOnClickListener {
                //唤起支付方式弹窗
                payPackPop(selectedAmount)
            }
        }


        // Back arrow in the fixed-tab layout; the package layout has its own at ivBackPack.
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Taps on the content or the top area hide the keyboard opened by the custom input.
        binding.llContent.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.clTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }

        // Same history page as the package layout's list button.
        binding.ivRight.setOnClickListener {
            val intent = Intent(this, WolfBalanceHistoryActivity::class.java)
            startActivityForResult(intent, -1)
        }
        // Tabs map to positions 1 through 6, matching the order of the diamond1..diamond6 labels
        // read by setSelectedAmount.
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

        //单选按钮选中时，更新支付按钮文本
        binding.rbPaytypeWechat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.needPays.text =
                    "￥${selectedAmount}购买"
            }
        }

        //单选按钮选中时，更新支付按钮文本
        binding.rbPaytypeAlipay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.needPays.text =
                    "￥${selectedAmount}购买"
            }
        }
        //单选按钮选中时，更新支付按钮文本
        binding.rbPaytypeYwb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.needPays.text = "${selectedAmount}点点币购买"
            }
        }

        // All payment-method branching happens in clickPayBtn.
        binding.needPays.setOnClickListener {
            clickPayBtn()
        }

        // 输入框焦点变化
        binding.etCustomInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clickDiamondsTab(0)
            } else {
                binding.tvInputExchange.text = ""//选中转换
                binding.etCustomInput.setText("")
            }
        }
        //金额切换
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Example: "￥30" gives selectedAmount 30, exchange label 300, full alpha and a
            // clickable button whose label follows the checked radio button.
            override fun afterTextChanged(s: Editable?) {
                val et = s.toString().trim()
                if (TextUtils.isEmpty(et) || "￥" == et || (et.length > 1 && !TextUtils.isEmpty(
                        et.replace(
                            "￥",
                            ""
                        )
                    ) && (0 == et.replace("￥", "").toInt()))
                ) {
                    // Half alpha plus isClickable false keep the button inactive until a positive
                    // amount is present.
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f//不可操作
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                    return
                }

                val money = et.replace("￥", "")
                if (!TextUtils.isEmpty(money)) {
                    selectedAmount = money.toInt()
                    binding.tvInputExchange.text = "${selectedAmount * 10}"
                    binding.needPays.alpha = 1f
                    binding.needPays.isClickable = true
                    binding.needPays.text = if(binding.rbPaytypeYwb.isChecked) "${selectedAmount}点点币购买" else "￥${selectedAmount}购买"
                } else {
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                }
            }
        })

        //限制自定义充值金额的输入
        binding.etCustomInput.filters =
            arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput))

    }

    override fun observeState() {
        // A preset amount from the intent becomes the custom input; if the focus request succeeds,
        // the focus listener selects tab 0 and writes "￥", which the setText below then replaces.
        if (defaultDiamond.isNotEmpty()) {
            //跟待充值的当成 默认的自定义充值金额
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            binding.etCustomInput.requestFocus()
            try {
                // Values above 20000 are capped, e.g. "30000" becomes "20000"; non-numeric text
                // throws, is caught and is put into the input unchanged.
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"//最高2w
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }


        // Runs on every resume, including the first, so returning from the history page or from
        // payment apps reports the "recharge" page again.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                //从其他页面返回到本页面
                addReport("recharge")
            }
        })



        // Each emission refreshes the layout chosen in setUpView, the explain text and the
        // balance.
        viewModel.diamondsLiveData.observe(this) {

            if (diamondPackType) {
                // Rows are replaced only for a non-empty list, so a null or empty packageList
                // keeps the rows already shown.
                if (it.packageList != null && !it.packageList.isNullOrEmpty()) {
                    listData.clear()
                    listData.addAll(it.packageList)
                    mAdapter?.notifyDataSetChanged()
                }

                if (1 == rechargeType) {
                    // Purple mode shows the number field, diamond mode the diamond field; the same
                    // rule applies to diamondNum below.
                    binding.tvDiamondPack.text = "${it.number}"
                } else {
                    binding.tvDiamondPack.text = "${it.diamond}"
                }
            } else {
                // Up to six entries fill the tabs in order; when fewer arrive, the remaining tabs
                // keep their layout text.
                it.list?.let { it1 ->
                    if (it1.size > 0) {
                        binding.diamond1.text = "${it1[0].diamond}"
                        binding.diaMon1.text =
                            "￥${it1[0].money}"
                        // clickDiamondsTab(1) recomputes selectedAmount from the diamond1 label,
                        // so the money value assigned just above is overwritten by diamonds
                        // divided by 10.
                        if(defaultDiamond.isEmpty()){
                            selectedAmount = it1[0].money
                            clickDiamondsTab(1)
                        }
                    }
                    if (it1.size > 1) {
                        binding.diamond2.text = "${it1[1].diamond}"
                        binding.diaMon2.text =
                            "￥${it1[1].money}"
                    }
                    if (it1.size > 2) {
                        binding.diamond3.text = "${it1[2].diamond}"
                        binding.diaMon3.text =
                            "￥${it1[2].money}"
                    }
                    if (it1.size > 3) {
                        binding.diamond4.text = "${it1[3].diamond}"
                        binding.diaMon4.text =
                            "￥${it1[3].money}"
                    }
                    if (it1.size > 4) {
                        binding.diamond5.text = "${it1[4].diamond}"
                        binding.diaMon5.text =
                            "￥${it1[4].money}"
                    }
                    if (it1.size > 5) {
                        binding.diamond6.text = "${it1[5].diamond}"
                        binding.diaMon6.text =
                            "￥${it1[5].money}"
                    }
                }
            }
            // The explain HTML is rendered with custom link handling, and the raw string is stored
            // for the tips popup.
            it.explain?.also { explain ->
                explainStr = explain
                binding.tvExplain.text = Html.fromHtml(explain)
                binding.tvExplain.movementMethod = object : UrlSpanLinkMovementMethod() {
                    override fun onLinkClicked(text: String?) {
                        text?.also {
                            // Link text containing "http" opens a web page; "im1" and "im2" open
                            // the customer service page with different titles; any other link text
                            // is ignored.
                            if (it.contains("http")) {
                                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                                    it, false
                                )
                            } else if ("im1" == it) {
                                if (null != ARouterUtil.navigationImService()) {
                                    ARouterUtil.navigationImService()
                                        ?.launchQiYuKfPage(
                                            this@WolfDiamondsActivity,
                                            "我的客服"
                                        )
                                }
                            } else if ("im2" == it) {
                                ARouterUtil.navigationImService()
                                    ?.launchQiYuKfPage(
                                        this@WolfDiamondsActivity,
                                        "未成年人专属客服"
                                    )
                            }
                        }
                    }

                }
                binding.tvExplain.setLinkTextColor(
                    ResUtil.getColor(
                        R.color.uc_color_d49c48
                    )
                )
            }

            // Balance shown at the top of the fixed-tab layout; the package layout's balance is
            // set above.
            if (1 == rechargeType) {
                binding.diamondNum.text = "${it.number}"
            } else {
                binding.diamondNum.text = "${it.diamond}"
            }

        }
        // Launched in lifecycleScope, so collection stops only when the activity is destroyed,
        // including while it is in the background.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect {
                when (it) {
                    is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> {
                        // Both balance labels are updated whichever layout is visible.
                        binding.diamondNum.text = "${it.dimond}"
                        binding.tvDiamondPack.text = "${it.dimond}"
                    }

                    is DiamondsViewModel.DimondsEven.OpenAuthenticationPop -> {
                        // Shown when the view model asks for identity verification before paying.
                        UserVerifiedDialogFragment(this@WolfDiamondsActivity).showDialog(
                            "userVerifiedDialogFragment"
                        )
                    }

                    is DiamondsViewModel.DimondsEven.RechargeSuccess -> {
                        // Takes the same refresh path as a successful WeChat or Alipay callback.
                        onPaySuccess()
                    }

                    is DiamondsViewModel.DimondsEven.PayWeChat -> {
                        // The view model supplies the signed order, and PayManager hands it to the
                        // payment app.
                        payWeChat(it.data)
                    }

                    is DiamondsViewModel.DimondsEven.PayAli -> {
                        payAli(it.data)
                    }

                    is DiamondsViewModel.DimondsEven.RechargeLimit -> {
                        // The confirm button restarts this screen with the other recharge type and
                        // finishes this instance; the new one gets no "diamond" or "reportType"
                        // extras, so both fall back to their defaults.
                        val popCommonSureTex =
                            BaseCommonSureText2Pop(this@WolfDiamondsActivity, object :
                                BaseCommonSureText2Pop.BaseSureBack {
                                override fun clickSure() {
                                    //切换充值类型
                                    val intent = Intent(
                                        this@WolfDiamondsActivity,
                                        WolfDiamondsActivity::class.java
                                    )
                                    intent.putExtra(
                                        "rechargeType",
                                        if (rechargeType == 0) 1 else 0
                                    )
                                    startActivityForResult(intent, -1)
                                    finish()
                                }

                                override fun clickNo() {

                                }
                            })
                        // The second button label names the currency the user would switch to,
                        // which is the opposite of the current rechargeType.
                        popCommonSureTex.updataUi(
                            it.msg,
                            it.tips,
                            "知道了", if (1 == rechargeType) "充值钻石" else "充值紫晶", !it.hasLimit
                        )
                        popCommonSureTex.showPopupWindow()
                    }

                    is DiamondsViewModel.DimondsEven.RechargeTips -> {
                        // Delegates the popup to the chat room service, which is skipped when that
                        // service is null.
                        ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(this@WolfDiamondsActivity,it.msg,it.tips)
                    }
                }
            }
        }
    }

    /**
     * 改变钻石金额选中tab
     * 0：自定义 1：充值金额1 2：充值金额2 3：充值金额3 4：充值金额4 5：充值金额5 6：充值金额6
     */
    private fun clickDiamondsTab(clickPosition: Int) {
        // Stored so clickPayBtn knows whether the custom minimum applies.
        this.clickPosition = clickPosition
        binding.myLinear1.setBackgroundResource((getTabDrawable(clickPosition, 1)))
        binding.myLinear2.setBackgroundResource((getTabDrawable(clickPosition, 2)))
        binding.myLinear3.setBackgroundResource((getTabDrawable(clickPosition, 3)))
        binding.myLinear4.setBackgroundResource((getTabDrawable(clickPosition, 4)))
        binding.myLinear5.setBackgroundResource((getTabDrawable(clickPosition, 5)))
        binding.myLinear6.setBackgroundResource((getTabDrawable(clickPosition, 6)))

        // The custom input box is highlighted only when position 0 is selected.
        binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(clickPosition, 0))
        // Leaving the custom input clears its text and focus; both fire listeners that reset
        // selectedAmount to 0 before it is set again below.
        if (clickPosition != 0) {
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }

        // Must run after the clearing above, otherwise the watcher's reset to 0 would overwrite
        // the tab's amount.
        setSelectedAmount(clickPosition)

        //金额立即充值的按钮显示问题
        if (0 == clickPosition) {
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f//不可操作
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""//选中转换点点币
        } else {
            binding.needPays.alpha = 1f
            binding.needPays.isClickable = true
            binding.needPays.text =
                if(binding.rbPaytypeYwb.isChecked) "${selectedAmount}点点币购买" else "￥${selectedAmount}购买"
        }
    }

    /**
     * 立即充值
     */
    private fun clickPayBtn() {
        // The 10-yuan minimum applies only to the custom input; fixed tabs pay any amount.
        // Example: custom 5 shows the toast and sends nothing.
        if (selectedAmount < 10 && 0 == clickPosition) {//自定义模式
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }

        // When no radio button is checked, no request is sent and nothing is reported.
        if (binding.rbPaytypeYwb.isChecked) {
            // Balance payment uses the 2/1 currency code, while Alipay and WeChat receive the raw
            // rechargeType together with the layout flag.
            viewModel.netBalancePay(selectedAmount, if (1 == rechargeType) 2 else 1)
            addReport(selectedAmount.toString(), "balancePay")
        } else if (binding.rbPaytypeAlipay.isChecked) {
            viewModel.netAliPay(selectedAmount, rechargeType, diamondPackType)
            addReport(selectedAmount.toString(), "aliapppay")
        } else if (binding.rbPaytypeWechat.isChecked) {
            viewModel.netWChatPay(selectedAmount, rechargeType, diamondPackType)
            addReport(selectedAmount.toString(), "weChatPay")
        }
    }

    private fun getTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        // Selected tab gets the highlighted border background, all others the plain one.
        return if (clickPosition == viewPosition) R.drawable.uc_bg_ffffff_line1_ffca41_round5 else R.drawable.uc_bg_ffffff_line1_d6d3c4_round5
    }

    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        // Same selector as getTabDrawable, used for the custom input background.
        return if (clickPosition == viewPosition) R.drawable.uc_bg_ffffff_line1_ffca41_round5 else R.drawable.uc_bg_ffffff_line1_d6d3c4_round5
    }

    private fun setSelectedAmount(clickPosition: Int) {
        // Fixed amounts are derived from the label text: "600" gives 60 yuan and "65" gives 6
        // through integer division. Each label must hold an integer when its tab is chosen,
        // because toInt throws otherwise; the else value 6 is never reached by the shown callers,
        // which pass 0 to 6.
        selectedAmount = when (clickPosition) {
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

    /** 微信支付 */
    fun payWeChat(data: AlipayRecharge.DataBean) {
        // The order fields returned by the view model are copied one to one into WeChatPayData.
        PayManager.payWeChat(
            this, WeChatPayData(
                noncestr = data.noncestr,
                appid = data.appid,
                sign = data.sign,
                prepayid = data.prepayid,
                partnerid = data.partnerid,
                timestamp = data.timestamp,
                packageX = data.packageX
            ), object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    // Codes 9001 and 9002 get their own messages, and any other code gets a
                    // generic retry toast; msg is not shown.
                    when (errorCode) {
                        9001 -> {
                            toastShort(
                                this@WolfDiamondsActivity,
                                "您没有安装微信..."
                            )
                        }

                        9002 -> {
                            toastShort(
                                this@WolfDiamondsActivity,
                                "当前版本不支持支付功能..."
                            )
                        }

                        else -> {
                            toastShort(
                                this@WolfDiamondsActivity,
                                "支付失败请重试..."
                            )
                        }
                    }
                }
            }
        )
    }

    /** 支付宝支付 */
    fun payAli(data: String) {
        // data is the order string from the PayAli event; every failure shows the same toast
        // whatever the code.
        PayManager.payAli(
            this, data, object : IPayCallback {
                override fun onSuccess() {
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    toastShort(this@WolfDiamondsActivity, "支付失败")
                }
            }
        )
    }

    /**
     * 用户充值成功刷新信息
     */
    fun onPaySuccess() {
        // Only a reload is requested here; the labels change when the view model publishes new
        // data.
        viewModel.netUserDiamondsInfo(rechargeType)
        toastShort(this@WolfDiamondsActivity, "充值成功")
    }


    /** 页面埋点 */
    fun addReport(pageName: String) {
        // Reports only when ReportUtils allows it, and any exception is printed and swallowed so
        // reporting never breaks the page.
        try {
            if (ReportUtils.isAppCanReport()) {
                val hashMap = HashMap<String, String>()
                hashMap["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, hashMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 充值埋点 */
    fun addReport(amount: String, recharge_type: String) {
        // Recharge reports carry the amount and the payment channel name; failures are swallowed
        // the same way.
        try {
            if (ReportUtils.isAppCanReport()) {
                val hashMap = HashMap<String, String>()
                hashMap["action"] = "recharge"
                hashMap["amount"] = amount
                hashMap["recharge_type"] = recharge_type
                ReportEvenUtils.reportEven(hashMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //充值包赏唤起支付方式选择弹窗
    fun payPackPop(amount: Int) {
        // The activity serves as both context and RechargePayBack, so the choice comes back
        // through rechargePayBack.
        val payWayPop = BaseWolfRechargePayPop(this, this)
        payWayPop.setData(amount,rechargeType)
        payWayPop.showPopupWindow()
    }

    //支付方式选择回调
    override fun rechargePayBack(tag: Int, price: Int, actid: Int) {
        // Every price below 10 is refused, including package prices from the list.
        if (price < 10) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }
        // Tag 3 is balance, 2 Alipay and 1 WeChat, each followed by a report; any other tag does
        // nothing.
        when (tag) {
            3 -> {
                //普通点点币
                viewModel.netBalancePay(price, if (1 == rechargeType) 2 else 1)
                addReport(price.toString(), "balancePay")
            }

            2 -> {
                //支付宝支付
                viewModel.netAliPay(price, rechargeType, diamondPackType)
                addReport(price.toString(), "aliapppay")
            }

            1 -> {
                //微信支付
                viewModel.netWChatPay(price, rechargeType, diamondPackType)
                addReport(price.toString(), "weChatPay")
            }

            else -> {

            }
        }
    }


    /**
     * 初始化包赏充值RV
     */
    fun initRecyclerView() {
        // The adapter binds listData by reference, which is why the LiveData handler mutates that
        // list instead of assigning a new one.
        mAdapter =
            object : CommonAdapter<DemonInfoBean.DataBean.DiamondPackBean>(this@WolfDiamondsActivity, R.layout.uc_wolf_item_diamond_package, listData) {
                override fun convert(
                    viewHolder: ViewHolder,
                    data: DemonInfoBean.DataBean.DiamondPackBean,
                    position: Int
                ) {
                    //图标 icon
                    if (!TextUtils.isEmpty(data.icon)) {
                        // A server icon wins; without one, row 0 and row 1 get their own drawables
                        // and every later row shares the third.
                        GlideTools.loadImageCenterFitCenter(
                            this@WolfDiamondsActivity, data.icon,
                            viewHolder.getView(R.id.ivDiamondPackIcon), 0, 0
                        )
                    } else {
                        if (0 == position) viewHolder.setImageResource(R.id.ivDiamondPackIcon, R.drawable.uc_wolf_diamond_pack_wards_icon_one)
                        else if (1 == position) viewHolder.setImageResource(R.id.ivDiamondPackIcon, R.drawable.uc_wolf_diamond_pack_wards_icon_two)
                        else viewHolder.setImageResource(R.id.ivDiamondPackIcon, R.drawable.uc_wolf_diamond_pack_wards_icon_three)
                    }
                    //动效缩略图数据
                    if (data.content != null && data.content.size > 0) {
                        // At most two reward thumbnails are shown; further content entries are
                        // ignored. Each shown entry needs a non-null icon, because of the !!
                        // assertion.
                        viewHolder.setVisible(R.id.flWardsOne, true)
                        //文字
                        viewHolder.setText(R.id.tvWardsOne, data.content[0].desc)
                        //缩略图-图片、动效
                        val svgaWardsOne = viewHolder.getView<SVGAImageView>(R.id.svgaWardsOne)
                        val picUrl = data.content[0].icon!!
                        // Only a lowercase or uppercase "svga" ending is played as an animation;
                        // every other URL is loaded as an image into the same view.
                        if (picUrl.endsWith("svga") || picUrl.endsWith("SVGA")) {
                            SvgnImageUtils.getInstance().loadSvgnNet(
                                SVGAParser.shareParser(), svgaWardsOne, picUrl
                            )
                        } else {
                            GlideTools.loadImageCenterFitCenter(
                                this@WolfDiamondsActivity, picUrl,
                                svgaWardsOne, 0, 0
                            )
                        }
                        if (data.content.size >= 2) {
                            viewHolder.setVisible(R.id.flWardsTwo, true)
                            //文字
                            viewHolder.setText(R.id.tvWardsTwo, data.content[1].desc)
                            //缩略图-图片、动效
                            val svgaWardsTwo = viewHolder.getView<SVGAImageView>(R.id.svgaWardsTwo)
                            val picUrl1 = data.content[1].icon!!
                            if (picUrl1.endsWith("svga") || picUrl1.endsWith("SVGA")) {
                                SvgnImageUtils.getInstance().loadSvgnNet(
                                    SVGAParser.shareParser(), svgaWardsTwo, picUrl1
                                )
                            } else {
                                GlideTools.loadImageCenterFitCenter(
                                    this@WolfDiamondsActivity, picUrl1,
                                    svgaWardsTwo, 0, 0
                                )
                            }
                        } else {
                            // Hidden explicitly, because recycled rows may still show it from an
                            // earlier item.
                            viewHolder.setVisible(R.id.flWardsTwo, false)
                        }
                    } else {
                        viewHolder.setVisible(R.id.flWardsOne, false)
                        viewHolder.setVisible(R.id.flWardsTwo, false)
                    }
                    //充值金额
                    viewHolder.setText(R.id.tvRecharge, "￥${data.price}")

                    //点击动效缩略图的第一个时候
                    viewHolder.setOnClickListener(
                        R.id.rlPackWardsOne,
                        object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                // The preview popup opens only when the tapped entry exists and
                                // has a non-empty svga value.
                                if (data.content != null && data.content.size > 0 && !TextUtils.isEmpty(
                                        data.content[0].svga
                                    )
                                ) {
                                    val svga = data.content[0].svga
                                    val attr = data.content[0].attr
                                    val popSvga =
                                        BaseWolfRechargeShowSvgaPop(
                                            this@WolfDiamondsActivity,
                                            svga,
                                            attr
                                        )
                                    popSvga.showPopupWindow()
                                }
                            }
                        })
                    //点击动效缩略图的第二个时候
                    viewHolder.setOnClickListener(
                        R.id.rlPackWardsTwo,
                        object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                if (data.content != null && data.content.size > 1 && !TextUtils.isEmpty(
                                        data.content[1].svga
                                    )
                                ) {
                                    val svga = data.content[1].svga
                                    val attr = data.content[1].attr
                                    val popSvga =
                                        BaseWolfRechargeShowSvgaPop(
                                            this@WolfDiamondsActivity,
                                            svga,
                                            attr
                                        )
                                    popSvga.showPopupWindow()
                                }
                            }
                        })
                    // Buying a package opens the pay-way popup with the package price as the
                    // amount.
                    viewHolder.setOnClickListener(
                        R.id.clickRecharge,
                        object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                //唤起支付方式弹窗
                                payPackPop(data.price)
                            }
                        })
                }
            }
        mAdapter?.let {
            it.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                // Tapping a row drops the custom input's focus so the next tap into it triggers
                // the focus listener again.
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    KeyboardUtils.hideSoftInput(binding.etCustomInputPack)
                    binding.etCustomInputPack.clearFocus()//清除焦点 避免快速切换后的异常操作
                }

                override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int
                ): Boolean {
                    return false
                }
            })
        }
        // Vertical list; nested scrolling is turned off so the list scrolls with its parent
        // instead of on its own.
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerPack.layoutManager = layoutManager
        binding.recyclerPack.itemAnimator = DefaultItemAnimator()
        binding.recyclerPack.isNestedScrollingEnabled = false //禁用列表自身的嵌套滑动
        binding.recyclerPack.adapter = mAdapter
    }

    // 监听键盘高度变化
    var onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Keyboard height is the screen height minus the bottom of the visible frame. Example:
        // screen 2000 and visible bottom 1200 give 800, which is above 300 (15%), so the root
        // shifts up by 800; below the threshold it resets to 0.
        val rect = Rect()
        binding.rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight: Int = binding.rootView.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        // 超过屏幕高度的15%视为键盘已弹出
        if (keypadHeight > screenHeight * 0.15) {
            // keyboard is opened
            binding.rootView.setTranslationY(-keypadHeight.toFloat())
        } else {
            // keyboard is closed
            binding.rootView.setTranslationY(0f)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The listener was added only in the package layout, so it is removed under the same
        // check.
        if(diamondPackType){
            binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }
}

/*
 * Runs a recharge screen in one of two modes read from the intent extra "rechargeType": 0 shows a
 * price list plus a free-amount input, 1 hides the input and lists gold packages priced in 钻. The
 * view model's LiveData streams fill the shared list, the balance header and the explain text.
 * Tapping an item or confirming a typed amount opens BaseRechargePayPop, whose rechargePayBack
 * callback asks the view model for WeChat or Alipay order data. getPayInfoLiveData then hands that
 * data to PayManager. A successful payment or gold purchase calls reflushBalance, which reloads
 * with the refresh flag set, so only the header changes.
 */
package com.brarofen.usercenter.mine.activity

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.R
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
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityRechargeBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.PayPopListBean.DataBean.ListBean
import com.brarofen.usercenter.mine.popwindow.BaseRechargePayPop
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosPayResultPop
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod
import java.math.BigDecimal

/**
 * 充值界面
 */
class RechargeActivity : BaseBindingActivity<UcActivityRechargeBinding>(),
    BaseRechargePayPop.RechargePayBack {
    /**
     * Scoped to this activity by viewModels(), so its LiveData survives configuration changes
     * while the observers are re-registered.
     */
    private val viewModel: RechargeViewModel by viewModels()
    /**
     * Backing list shared by the adapter and the item click listener; observers clear and refill
     * it in place so the adapter keeps the same reference and positions stay aligned.
     */
    private val listData = ArrayList<ListBean>()
    private var mAdapter: CommonAdapter<ListBean>? = null
    /**
     * Only the 点点币 list observer sets this, so it stays 0 until that response arrives; the confirm
     * button treats 0 as not loaded.
     */
    private var actid = 0
    /**
     * Holds the rounded balance from the last 点点币 list response and is passed to the pay pop on
     * item taps.
     */
    private var balance = 0.0
    /**
     * Read from the intent in setUpView; a missing extra defaults to 0.
     */
    var rechargeType = 0 //0是点点币充值 1是金币充值


    /**
     * The mode must be read before initRecyclerView and the first request, because the layout, the
     * binding and the request all branch on it.
     */
    override fun setUpView() {
        setToolbar(this, R.color.base_white, true)
        rechargeType = intent.getIntExtra("rechargeType", 0)
        //金币充值隐藏输入框
        if (1 == rechargeType) {
            binding.llInput.visibility = View.GONE
        }
        binding.tvTip.text = "关注" + PlatformUtil.getAppName() + "微信公众号，有惊喜哦~"
        initRecyclerView()
        if (1 == rechargeType)
            // false marks this as a first load, so the observer replaces the list and explain text
            // rather than only the header.
            viewModel.getGoldRechargeList(false)
        else
            viewModel.getRechargeList(4, 2, 1, false)
    }


    override fun setUpListener() {
        binding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                finish()
            }
        })
        binding.tvTopRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                var intent = Intent(this@RechargeActivity, BalanceHistoryActivity::class.java)
                startActivity(intent)
            }
        })
        binding.tvSure.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Blocks typed-amount payments until a 点点币 list response has supplied actid.
                if (actid == 0) {
                    BaseToastUtils.getInstance().showToast("数据加载异常")
                    return
                }
                // Hides the keyboard first so the toasts below are not covered.
                KeyboardUtils.hideSoftInput(binding.etInput)
                var textValue = binding.etInput.text.toString()
                if (TextUtils.isEmpty(textValue)) {
                    BaseToastUtils.getInstance().showToast("请输入充值金额")
                    return
                }
                try {
                    // Digits outside the Int range or non-digit text throw here. The catch shows
                    // the maximum amount toast and returns without reporting.
                    var value = textValue.toInt()
                    // Bounds are inclusive: "9" shows the minimum toast, "10" and "100000" open
                    // the pay pop, "100001" shows the maximum toast.
                    if (value < 10) {
                        BaseToastUtils.getInstance().showToast("最少充值10点点币奥")
                    } else if (value > 100000) {
                        BaseToastUtils.getInstance().showToast("最大充值100000点点币奥")
                    } else {
                        var pop =
                            BaseRechargePayPop(this@RechargeActivity, this@RechargeActivity, actid)
                        // The typed-amount path passes 0 as the second value, while item taps pass
                        // the current balance.
                        pop.setData(value.toFloat(), 0F)
                        pop.showPopupWindow()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    BaseToastUtils.getInstance().showToast("最大充值100000点点币奥")
                    return
                }
                // Runs for every parsable input, including out-of-range values, because it sits
                // outside the try.
                addReport("" + textValue, "" + textValue)
            }
        })
    }

    /**
     * Chooses the item layout by mode, so rechargeType must already be set when this runs.
     */
    private fun initRecyclerView() {
        val layoutId = if (1 == rechargeType) {
            com.brarofen.usercenter.R.layout.uc_item_pop_coin_recharge_yuewan
        } else {
            com.brarofen.usercenter.R.layout.uc_item_pop_gift_recharge_yuewan
        }
        //设置数据
        mAdapter = object : CommonAdapter<ListBean>(
            this,
            layoutId,
            listData
        ) {
            // Gold mode shows money with 金币 and price with 钻; the other mode shows title, desc and
            // price prefixed with ￥.
            override fun convert(holder: ViewHolder, bean: ListBean, position: Int) {
                if (1 == rechargeType) {
                    holder.setText(com.brarofen.usercenter.R.id.tv_item_left_price, "${bean.money}金币")
                    holder.setText(com.brarofen.usercenter.R.id.tv_pay_button, "${bean.price}钻")
                } else {
                    holder.setText(com.brarofen.usercenter.R.id.tv_item_left_price, bean.title)
                    holder.setText(com.brarofen.usercenter.R.id.tv_item_left_dec, bean.desc)
                    holder.setText(com.brarofen.usercenter.R.id.tv_pay_button, "￥${bean.price}")
                }
            }
        }
        mAdapter?.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (1 == rechargeType) {
                    // Gold purchases skip the pay pop; the result comes back through
                    // goldRechargeLiveData.
                    viewModel.buyCoinsKt(listData[position].money, listData[position].price)
                } else
                    clickPayItem(listData[position].price, balance.toFloat(), actid)

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                // Returning false leaves long presses unhandled.
                return false
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Disabled so the list scrolls with its parent container rather than on its own.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mAdapter
    }

    override fun observeState() {
        viewModel.rechargeListLiveData.observe(this, Observer {
            // A null or empty list shows the failure toast, even on a refresh, and leaves the
            // header and list untouched.
            if (it.list != null && it.list.isNullOrEmpty() == false) {
                actid = it.actid
                // Rounds half up to two places, e.g. 3.456 becomes 3.46.
                balance = BigDecimal(it.balance).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                binding.tvBalance.text = "" + balance
                binding.tvBalanceUnit.text = "点点币"
                if (TextUtils.isEmpty(it.desc)) {
                    binding.tvHint.visibility = View.GONE
                } else {
                    binding.tvHint.visibility = View.VISIBLE
                    binding.tvHint.text = it.desc
                }
                // A refresh response only updates actid, the balance and the hint, keeping the
                // current list and explain text.
                if (it.isRefresh == false) {
                    listData.clear()
                    listData.addAll(it.list)
                    mAdapter?.notifyDataSetChanged()
                    setRechargeDesp(it.explain)
                }
            } else {
                BaseToastUtils.show("获取充值列表失败")
            }
        })
        // Gold items are copied into ListBean so the same adapter and click listener work for both
        // modes.
        viewModel.goldRechargeListLiveData.observe(this, Observer {
            if (it.list != null && it.list.isNullOrEmpty() == false) {
                // Shown as received, with no rounding, unlike the 点点币 balance.
                binding.tvBalance.text = it.coin
                binding.tvBalanceUnit.text = "金币"
                if (it.isRefresh == false) {
                    listData.clear()
                    for (beanGold in it.list) {
                        var beanItem = ListBean()
                        beanItem.title = beanGold.moneyTitle
                        beanItem.price = beanGold.price
                        beanItem.money = beanGold.money
                        listData.add(beanItem)
                    }
                    mAdapter?.notifyDataSetChanged()
                    setRechargeDesp(it.explain)
                }
            } else {
                BaseToastUtils.show("获取充值列表失败")
            }
        })
        viewModel.getPayInfoLiveData.observe(this, Observer {
            // A payType of 2 treats prepayid as the Alipay order string; any other value goes to
            // WeChat with the full data object.
            if (2 == it.payType) {
                payAliPay(it.prepayid)
            } else {
                paywx(it)
            }
        })
        // The emitted value is ignored; each emission shows a new verification dialog.
        viewModel.openAuthenticationPopLiveData.observe(this, Observer {
            var dialogFragment = UserVerifiedDialogFragment(this)
            dialogFragment.showDialog("userVerifiedDialogFragment")
        })
        viewModel.goldRechargeLiveData.observe(this, Observer {
            // On success error_msg carries the gold amount, e.g. "500" shows "恭喜获得500金币", and the
            // balance is reloaded.
            if (it.error == 0) {
                var content = "${it.error_msg}金币"
                val commonGoosPayResultPop = CommonGoosPayResultPop(this, 1024, "", content)
                commonGoosPayResultPop.showPopupWindow()
                reflushBalance()
                BaseToastUtils.getInstance().showToast("恭喜获得${it.error_msg}金币")
            } else if (-2 == it.error) {
                // An error of -2 routes to startDiamondActivity with 0 and shows no toast.
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
            }
        })
        viewModel.rechargeErrorLiveData.observe(this, Observer {
            // Only error 8 with non-null data shows the tips pop, passing data.money; other errors
            // are ignored here.
            if (8 == it.error && it.data != null) {
                ARouterUtil.navigationChatRoomService()
                    ?.showRechargeTipsPop(this, it.error_msg, it.data.money)
            }
        })
    }

    /**
     * An empty explain leaves the previous text and link handler in place.
     */
    private fun setRechargeDesp(explain: String) {
        if (TextUtils.isEmpty(explain) == false) {
            binding.tvExplain.setLinkTextColor(ResUtil.getColor(com.brarofen.usercenter.R.color.uc_color_3460ff))
            binding.tvExplain.text = Html.fromHtml(explain)
            binding.tvExplain.movementMethod = object : UrlSpanLinkMovementMethod() {
                override fun onLinkClicked(url: String?) {
                    if (url != null) {
                        // contains matches both http and https links, which open the in-app web
                        // activity.
                        if (url.contains("http")) {
                            ARouterUtil.navigationChatRoomService()
                                ?.startWebActivity(url, false)
                        } else if ("im1" == url) {
                            if (ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService()
                                    ?.launchQiYuKfPage(this@RechargeActivity, "我的客服")
                            }
                        } else if ("im2" == url) {
                            if (ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService()
                                    ?.launchQiYuKfPage(this@RechargeActivity, "未成年人专属客服")
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the page name on every resume, not just the first, when reporting is allowed.
     */
    override fun onResume() {
        super.onResume()
        //页面上报
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("recharge")
        }
    }

    /**
     * 点点币充值
     */
    fun clickPayItem(price: Int, yue: Float, actid: Int) {
        // Reports before the pop opens, while the typed-amount path reports after.
        addReport("" + price, "" + price)
        var pop = BaseRechargePayPop(this, this, actid)
        pop.setData(price.toFloat(), yue)
        pop.showPopupWindow()
    }

    /**
     * The dialog is shown before the request; tag 1 asks for WeChat and tag 2 for Alipay. The
     * price is sent as Float text, so 50F becomes "50.0".
     */
    override fun rechargePayBack(tag: Int, price: Float, actid: Int) {
        CommonDialog.show(this, "", false, null)
        if (tag == 1) {
            //微信
            viewModel.wxPayKt("" + price, 2001, 4, actid)
        } else if (tag == 2) {
            //阿里
            viewModel.aliPayKt("" + price, 2001, 4, actid)
        }
    }

    /**
     * Arguments are positional, so their order is tied to WeChatPayData's constructor parameters.
     */
    private fun paywx(data: AlipayRecharge.DataBean) {
        PayManager.payWeChat(this, WeChatPayData(
            data.noncestr,
            data.appid,
            data.sign,
            data.partnerid,
            data.prepayid,
            data.timestamp,
            data.packageX
        ), object : IPayCallback {
            override fun onSuccess() {
                // Clears the typed amount and reloads with the refresh flag so the header balance
                // updates while the list stays as it is.
                binding.etInput.setText("")
                KeyboardUtils.hideSoftInput(binding.etInput)
                reflushBalance()
                BaseToastUtils.getInstance().showToast("支付成功")
            }

            override fun onFailure(errorCode: Int, msg: String) {
                // 9001 and 9002 get their own messages; every other code gets a generic retry
                // message.
                when (errorCode) {
                    9001 ->
                        BaseToastUtils.getInstance().showToast("您没有安装微信...")
                    9002 ->
                        BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...")
                    else ->
                        BaseToastUtils.getInstance().showToast("支付失败请重试...")
                }
            }
        })
    }

    /**
     * 支付宝支付
     */
    fun payAliPay(orderInfo: String?) {
        // TextUtils.isEmpty returns true for null, so the !! below is reached only with non-empty
        // text; an empty order returns without a toast.
        if (TextUtils.isEmpty(orderInfo))
            return
        PayManager.payAli(this, orderInfo!!, object : IPayCallback {
            override fun onSuccess() {
                binding.etInput.setText("")
                KeyboardUtils.hideSoftInput(binding.etInput)
                reflushBalance()
                BaseToastUtils.getInstance().showToast("支付成功")
            }

            override fun onFailure(errorCode: Int, msg: String) {
                // One message for every error code, unlike the WeChat path.
                BaseToastUtils.getInstance().showToast("支付失败")
            }
        })
    }


    /**
     * The refresh flag makes the observers update only header values.
     */
    private fun reflushBalance() {
        if (1 == rechargeType)
            viewModel.getGoldRechargeList(true)
        else
            viewModel.getRechargeList(4, 2, 1, true)
    }


    /**
     * Each caller passes the same text for amount and recharge_type. Exceptions are caught and
     * printed so reporting cannot interrupt the payment flow.
     */
    fun addReport(amount: String, recharge_type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                var map = HashMap<String, String>()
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

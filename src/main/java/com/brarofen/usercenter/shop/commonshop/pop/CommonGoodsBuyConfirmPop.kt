/*
 * Shows a centred confirmation dialog for a shop purchase and, once confirmed, sends a buy request
 * built from the constructor's id, buyType, type and money. Both the layout and the request
 * endpoint depend on the platform code and the stored useNewShop flag, which onCreateContentView
 * reads and goodsBug later reuses. A success response notifies callBack, closes this dialog, opens
 * CommonGoosPayResultPop with contentStr2 and the returned icon and rewards, and posts a refresh
 * event keyed by navid. Other responses go to a top-up page or a toast.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * 购买自定义弹窗
 */
class CommonGoodsBuyConfirmPop(
    val mContext: Context,
    //--------接口传参数开始--------
    val id: Int,
    val buyType: Int,
    val type: String,
    val navid: String = "",
    //--------接口传参数结束--------
    //购买数量与金额
    val money: Money,
    //文字描述
    val contentStr: String,
    val contentStr2: String,
    val send2UserId: String,
    var callBack: CallBack? = null,
    val confirmPopTitle: String? = null,
) : BasePopupWindow(mContext) {

    /**
     * 是否使用新版
     */
    private var useNewShop = false

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        initView()
    }

    override fun onCreateContentView(): View {
        // The flag is kept in the field so that goodsBug can pick its endpoint from the same
        // stored value as the layout chosen here.
        useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        // The new layout is used only when the platform is one of the three listed codes and the
        // flag is true; every other combination gets the common layout.
        return if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
            createPopupById(R.layout.uc_wolf_pop_goods_pay_confirm)
        } else {
            createPopupById(R.layout.uc_common_pop_goods_pay_confirm)
        }
    }

    private fun initView() {
        // This is an optional call, so a layout without ivClose simply has no close button, while
        // the views below use !! and must exist in both layouts.
        findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        // A null or empty title hides the view rather than leaving a blank line.
        if (confirmPopTitle.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = confirmPopTitle
            tvTitle.visibility = View.VISIBLE
        }
        //文字描述
        findViewById<TextView>(R.id.tvContent)!!.text = contentStr
        //取消按钮
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }
        //确定按钮，发起购买请求
        findViewById<View>(R.id.tvConfirm)!!.setOnClickListener {
            // This uses the constructor values, so each tap sends the same request again; the
            // dialog closes only on a success response.
            goodsBug(id, buyType, type, money)
        }
    }

    fun goodsBug(id: Int, buyType: Int, type: String, money: Money?) {
        // A null money sends nothing and shows nothing.
        money?.let {
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .let {
                    // The listed platforms call shopBuy only while useNewShop is false; every
                    // other case, including all other platforms, calls shopBuyV2.
                    if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && !useNewShop) {
                        it.shopBuy("json", type, buyType, id, money.num, money.money, send2UserId, "")
                    } else {
                        it.shopBuyV2("json", type, buyType, id, money.num, money.money, send2UserId, "")
                    }
                }
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<BaseResp<SubShoppingServiceData>>() {
                    override fun onNext(resp: BaseResp<SubShoppingServiceData>) {
                        super.onNext(resp)
                        // Code 0 is success. The result pop gets buyType, or 99 whenever
                        // send2UserId is non-empty: for example, buyType 2 with an empty
                        // send2UserId gives 2, and any recipient id gives 99.
                        if (resp.code == 0) {
                            callBack?.onGetSuccess()
                            dismiss()
                            //购买成功
                            CommonGoosPayResultPop(
                                mContext,
                                if (TextUtils.isEmpty(send2UserId)) buyType else 99,//2 续费 3 兑换 4 领取礼包 1024 充值，赠送时为 99
                                resp.data.icon,
                                contentStr2,
                                resp.data.rewardList
                            ).showPopupWindow()
                            // The tag is "refreshShoppingPage_" plus navid, so the default empty
                            // navid gives just "refreshShoppingPage_".
                            sendRefresEvent()
                        } else if (resp.code == -2) {
                            //余额不足
                            if ("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) {
                                // The listed platforms start WolfDiamondsActivity directly with
                                // the dialog's context.
                                WolfDiamondsActivity::class.java.apply {
                                    mContext.startActivity(Intent(mContext, this), null)
                                }
                            } else {
                                // Other platforms go through the user-center router service; if
                                // that service is null, nothing opens.
                                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
                            }
                        } else {
                            // A null or empty server message falls back to the fixed failure text.
                            BaseToastUtils.getInstance()
                                .showToast(if (if (resp.message.isNullOrEmpty()) true else false) "操作失败" else resp.message)
                        }
                    }

                    // Network or parsing failures show the fixed failure text and leave the dialog
                    // open for another try.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("操作失败")
                    }
                })
        }

    }

    private fun sendRefresEvent() {
        BaseEvenTagBean().apply {
            messageStr = "refreshShoppingPage_" + navid
            EventBus.getDefault().post(this)
        }
    }

    /**
     * A single-method interface lets callers pass a lambda; it is called once per successful
     * purchase, just before the dialog closes.
     */
    fun interface CallBack {
        fun onGetSuccess()
    }
}

/*
 * Shows a centered confirm popup for buying an item and, on confirm, sends a shopBuy request and
 * handles its result code. The constructor fixes every request value, and initView wires the
 * close, cancel and confirm buttons, so the layout must contain ivClose, tvContent, tvCancel and
 * tvConfirm. On code 0 it notifies callBack, dismisses itself, opens GameGoosPayResultPop with the
 * returned icon and contentStr2, and posts a refresh event tagged with navid. On -2 it starts
 * LYDiamondsActivity, and any other code or an error shows a toast.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.diamond.LYDiamondsActivity
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoodsBuyConfirmPop
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * Description:展示进行支付的的确认框
 *
 */
class GameGoodsBuyConfirmPop(
    val mContext: Context,
    val id: Int,
    val buyType: Int,
    val type: String,
    val navid: String = "",
    val money: Money,
    val contentStr: String,
    val contentStr2: String,
    val send2UserId: String,
    var callBack: CommonGoodsBuyConfirmPop.CallBack? = null,
    val confirmPopTitle: String? = null
) : BasePopupWindow(mContext) {
    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_goods_pay_confirm)
    }

    private fun initView() {
        findViewById<View>(R.id.ivClose).setOnClickListener {
            this.dismiss()
        }
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = contentStr
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            this.dismiss()
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // Sends the constructor's values rather than anything read from the views, so the
            // purchase is fixed when the popup is built.
            goodsBug(id, buyType, type, money)
        }
    }

    /**
     * 购买物品
     */
    fun goodsBug(id: Int, buyType: Int, type: String, money: Money?) {
        // A null money sends nothing and shows nothing to the user.
        if (money == null) return
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext and onError may touch views, start activities and show popups.
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .shopBuy("json", type, buyType, id, money.num, money.money, send2UserId, "")
            .subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<SubShoppingServiceData>>() {
                override fun onNext(resp: BaseResp<SubShoppingServiceData>) {
                    super.onNext(resp)
                    //考虑缺少金币的情况
                    if (resp.code == 0) {
                        callBack?.onGetSuccess()
                        dismiss()
                        // buyType becomes the result popup's payType, so buyType 98 or 99 selects
                        // its gift layout there.
                        GameGoosPayResultPop(mContext, buyType, resp.data.icon, contentStr2).showPopupWindow()
                        sendRefresEvent()
                    }else if(resp.code == -2){
                        // The confirm popup is not dismissed here, so it is still open when the
                        // user comes back from that screen.
                        mContext.startActivity(
                            Intent(mContext, LYDiamondsActivity::class.java),
                            null)
                    }else {
                        // Falls back to the generic failure text when the server message is null
                        // or empty, since TextUtils.isEmpty accepts null.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "操作失败" else resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The popup stays open after a failure, so the user can tap confirm again.
                    BaseToastUtils.getInstance().showToast("操作失败")
                }
            })
    }



    /**
     * 发送更新的事件
     */
    private fun sendRefresEvent(){
        // The tag carries navid, so only listeners that compare against the same suffix react; for
        // example, navid 5 gives refreshShoppingPage_5.
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "refreshShoppingPage_$navid"
        EventBus.getDefault().post(baseEvenTagBean)
    }

    /**
     * This interface is separate from the callBack field, whose type is
     * CommonGoodsBuyConfirmPop.CallBack.
     */
    interface CallBack {
        // 获取成功
        fun onGetSuccess()
    }

}

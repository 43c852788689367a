/*
 * Drives the payment flow. showPayView inflates a chooser with two options in a full-width dialog,
 * and the pay button calls payOrderFormServer with payType 1 or 2. That method posts a pre-pay
 * order request, decodes the reply's data into a PayBean and hands it to the implementation
 * PayFactory selects, with every error going to the same IPayCallback.
 */
package com.brarofen.gamesdk.logic.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.CheckBox
import com.flyco.roundview.RoundRelativeLayout
import com.flyco.roundview.RoundTextView
import com.google.gson.Gson
import com.brarofen.gamesdk.CallBackListener
import com.brarofen.gamesdk.R
import com.brarofen.gamesdk.entity.net.BaseBean
import com.brarofen.gamesdk.net.HttpHelper
import com.brarofen.gamesdk.net.ICallBackResponse
import com.brarofen.pay.IPayCallback
import timber.log.Timber

/**
 * 描述：购买流程管理类
 */
object PurchaseManager {
    /**
     * 展示给用户支付方式选择
     */
    @SuppressLint("InflateParams")
    fun showPayView(curActivity: Activity, payParams: String, payCallback: IPayCallback) {
        val pView =
            LayoutInflater.from(curActivity).inflate(R.layout.sdk_layout_pay, null)

        val cb_ali_pay = pView.findViewById<CheckBox>(R.id.cb_ali_pay)
        val cb_we_chat_pay = pView.findViewById<CheckBox>(R.id.cb_we_chat_pay)
        val roundRlAliPay = pView.findViewById<RoundRelativeLayout>(R.id.round_rl_ali_pay)
        val roundRlWeChatPay = pView.findViewById<RoundRelativeLayout>(R.id.round_rl_we_chat_pay)
        val btn_pay = pView.findViewById<RoundTextView>(R.id.btn_pay)

        // The first option starts selected, so pressing pay without any choice sends payType 1.
        cb_ali_pay.isChecked = true

        // Each row tap checks its own box and clears the other one.
        roundRlAliPay.setOnClickListener {
            cb_ali_pay.isChecked = true
            cb_we_chat_pay.isChecked = false
        }
        roundRlWeChatPay.setOnClickListener {
            cb_we_chat_pay.isChecked = true
            cb_ali_pay.isChecked = false
        }
        btn_pay.setOnClickListener {
            // Any state where cb_ali_pay is unchecked, including both boxes unchecked, sends
            // payType 2.
            if (cb_ali_pay.isChecked) {
                payOrderFormServer(curActivity, 1, payParams, payCallback)
            } else {
                payOrderFormServer(curActivity, 2, payParams, payCallback)
            }
        }

        val dialog = Dialog(curActivity, R.style.SdkDialog)
        dialog.setContentView(pView)

        dialog.show()
        // Window attributes are changed after show(); the width is set to the default display
        // width so the dialog spans the screen horizontally.
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            val m = dialogWindow!!.windowManager
            val d = m.defaultDisplay
            val params = dialogWindow!!.attributes
            params.width = d!!.width
            dialogWindow!!.attributes = params
        }
    }

    private fun payOrderFormServer(curActivity: Activity, payWayIndex: Int, orderPay: String, payCallback: IPayCallback) {
        /**
         * 充值创建订单参数配置
         */
        val params = hashMapOf<String, Any>()
        // Apart from orderNo and payType, every value here is a fixed string, so totalAmount is
        // always "1" whatever payParams holds.
        params["orderType"] = "1"
        params["orderNo"] = orderPay
        params["payType"] = payWayIndex.toString()
        params["platform"] = "1"
        params["channelId"] = "1"
        params["totalAmount"] = "1"
        val gson = Gson()
        /**
         * 请求 SDK 服务器接口，生成订单信息再支付
         */
        HttpHelper.getInstance().post("https://sdk-pay-test.example/order/createPrePayOrder", params, object : ICallBackResponse {
            override fun onSuccess(dataStr: String?) {
                if (dataStr != null) {
                    val baseBean = gson.fromJson(dataStr, BaseBean::class.java)
                    // A non-zero code or a missing data object ends the flow with the server's
                    // code and message.
                    if (baseBean.code != 0 || baseBean.data == null) {
                        payCallback.onFailure(baseBean.code, baseBean.message)
                        return
                    }
                    // data is turned back into JSON and parsed again so the generic data object
                    // becomes a typed PayBean.
                    val payBean: PayBean =
                        gson.fromJson(gson.toJson(baseBean.data), PayBean::class.java)
                    // payBean.payType from the server, not the local payWayIndex, decides which
                    // implementation runs, and payBean.result is passed to it unchanged.
                    PayFactory.getPay(payBean.payType).pay(curActivity, payBean.result, payCallback)
                }
            }

            // Transport failures are logged and reported to payCallback. A null body
            // produces no callback.
            override fun onFailure(code: Int, msg: String?) {
                Timber.e(msg.toString())
                // A null message becomes an empty string before it reaches payCallback.
                payCallback.onFailure(code, msg ?: "")
            }
        })
    }


    fun createOrderId(
        curActivity: Activity,
        payParams: HashMap<String, Any>,
        callBackListener: CallBackListener<*>
    ) {
    }
}

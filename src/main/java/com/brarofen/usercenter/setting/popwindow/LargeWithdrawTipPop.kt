/*
 * Shows a centred popup over a translucent backdrop with the given text and an agreement line
 * whose two bracketed titles open the user agreement and privacy agreement web pages. Pressing the
 * apply button opens WithdrawAuthActivity and closes the popup when the checkbox is ticked.
 * Otherwise it first shows BaseProtocolSurePop, whose confirm callback ticks the box and then does
 * the same. Tapping the agreement text toggles the checkbox. The init block binds the views before
 * it attaches the listeners.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.activity.WithdrawAuthActivity
import com.brarofen.usercenter.util.UrlConfig

import razerdp.basepopup.BasePopupWindow

// 大额提现提示 弹框
class LargeWithdrawTipPop(context: Context, private val content: String?) : BasePopupWindow(context) {

    /**
     * These lateinit fields are assigned only in initView, and reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvProtocol: TextView
    private lateinit var cbWithdrawProtocol: CheckBox
    private lateinit var tvApply: TextView

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        // This must come after initView, because initListener reads tvApply, tvProtocol and
        // cbWithdrawProtocol.
        initView()
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_withdraw_tip)
    }

    private fun initView() {
        val tvContent: TextView = findViewById(R.id.tvContent)
        tvProtocol = findViewById(R.id.tvProtocol)
        cbWithdrawProtocol = findViewById(R.id.cbWithdrawProtocol)
        tvApply = findViewById(R.id.tvApply)

        // A null content leaves the text view empty.
        tvContent.text = content

        val textColor = ResUtil.getColor(com.brarofen.android.R.color.base_ff6691)
        // The transparent highlight stops a tapped click span from flashing a background colour.
        tvProtocol.highlightColor = Color.TRANSPARENT
        // Each setClickSpan styles the segment appended just before it, so only the two bracketed
        // titles get the colour and the click action.
        SpanUtils.with(tvProtocol)
            .append("我已阅读并同意")
            .append("《用户协议》")
            .setClickSpan(textColor, false) {
                // If navigationChatRoomService returns null, the tap does nothing.
                ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.UserAgreementUrl, false)
            }
            .append("和")
            .append("《隐私协议》")
            .setClickSpan(textColor, false) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
            }
            .create()
    }

    private fun initListener() {
        // 申请提现
        tvApply.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (cbWithdrawProtocol.isChecked) {
                    val intent = Intent(context, WithdrawAuthActivity::class.java)
                    intent.putExtra("WITHDRAW_AUTH_TYPE", 2)
                    // A request code of -1 asks for no result, so this popup gets nothing back
                    // from the activity.
                    context.startActivityForResult(intent, -1, null)
                    dismiss()
                } else {
                    // The popup stays open here and is dismissed only inside the confirm lambda,
                    // after the box has been ticked to match the accepted agreement.
                    BaseProtocolSurePop(context) {
                        cbWithdrawProtocol.isChecked = true
                        val intent = Intent(context, WithdrawAuthActivity::class.java)
                        intent.putExtra("WITHDRAW_AUTH_TYPE", 2)
                        context.startActivityForResult(intent, -1, null)
                        dismiss()
                    }.showPopupWindow()
                }
            }
        })

        // 已阅读提示内容
        tvProtocol.setOnClickListener {
            cbWithdrawProtocol.isChecked = !cbWithdrawProtocol.isChecked
        }
    }


    interface BaseProtocolSureBack {
        fun clickSure()
    }
}

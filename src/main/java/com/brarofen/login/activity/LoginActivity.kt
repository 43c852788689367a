/*
 * Runs a password login screen. initViews binds the views and builds the agreement line, whose
 * three clickable links each open a web page and report an action. initListener wires the back,
 * login and forgot-password taps. clickLogin checks that both trimmed fields are filled, then
 * passes a LoginEntity to GeetestUtils.openGT4ForPwd with a callback that routes home. initData
 * clears the stored cookie string, and onResume reports the page name.
 */
package com.brarofen.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.Gravity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.hjq.toast.Toaster
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.LoginEntity
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.login.R
import com.brarofen.login.pop.BaseWlProtocolSurePop

import java.util.HashMap

/**
 * Registered with ARouter under /login/login, so other modules can open this screen by path.
 */
@Route(path = "/login/login")
class LoginActivity : BaseAppActivity() {
    private lateinit var ivBack: ImageView
    private lateinit var tvProtocol: TextView
    private lateinit var tv_login: TextView
    /**
     * Agreement checkbox. The forgot-password flow reads it and may tick it.
     */
    lateinit var cb_checkbox: CheckBox
    private lateinit var tv_login_forget_pwd: TextView
    private lateinit var et_login_account: EditText
    private lateinit var et_login_pwd: EditText

    override fun getContentViewId(): Int {
        return R.layout.activity_login
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.ivBack)
        tv_login = findViewById(R.id.tv_login)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        tv_login_forget_pwd = findViewById(R.id.tv_login_forget_pwd)
        tvProtocol = findViewById(R.id.tvProtocol)
        et_login_account = findViewById(R.id.et_login_account)
        et_login_pwd = findViewById(R.id.et_login_pwd)

        // The click-span lambdas call addReport on this activity, and each link reports its own
        // action: user, privacy or juveniles.
        val activity = this
        SpanUtils.with(tvProtocol)
            .append("我已阅读并同意")
            .setForegroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_7f6f60))
            .append("《用户协议》")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48), false) {
                // The service lookup may return null, in which case no page opens but the report
                // below still runs.
                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                    UrlConfig.UserAgreementUrl, false
                )

                activity.addReport("user")
            }
            .append("和")
            .setForegroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_7f6f60))
            .append("《隐私政策》")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48), false) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                    UrlConfig.PrivacyAgreementUrl, false
                )

                activity.addReport("privacy")
            }
            .append("《未成年人隐私政策》")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48), false) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                    UrlConfig.ChildPrivacyAgreementUrl, false
                )

                activity.addReport("juveniles")
            }
            .create()
    }

    override fun initListener() {
        super.initListener()
        val activity = this
        ivBack.setOnClickListener { activity.finish() }
        tv_login.setOnClickListener { clickLogin() }
        // When the agreement is ticked, this goes straight to the amend route with argument 1.
        // Otherwise a confirmation pop appears first, and its confirm callback ticks the box
        // before routing, so a later tap skips the pop.
        tv_login_forget_pwd.setOnClickListener { _ ->
            if (cb_checkbox.isChecked) {
                ModelYue.routerToAmend(1)
            } else {
                // The pop is attached to AppManager's current activity, and its second argument is
                // passed as empty.
                val pop = BaseWlProtocolSurePop(AppManager.getAppManager().currentActivity, "", {
                    cb_checkbox.isChecked = true
                    ModelYue.routerToAmend(1)
                })
                pop.showPopupWindow()
            }
        }
    }

    override fun initData() {
        super.initData()
        // The saved cookie string is cleared whenever this screen's data is initialised.
        PublicUtils.clearCookieStr()
    }

    private fun showCenterToast(msg: String) {
        // Layout and gravity are set on Toaster before each show, so every message from this
        // screen appears centred in the custom view.
        Toaster.setView(com.brarofen.common.R.layout.toast_custom_view)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.show(msg)
    }

    private fun ifCanClickLogin(): Boolean {
        val pwd = et_login_pwd.text.toString().trim()
        val account = et_login_account.text.toString().trim()
        return if (pwd.isEmpty() || account.isEmpty()) {
            false
        } else {
            true
        }
    }

    fun clickLogin() {
        try {
            val account = et_login_account.text.toString().trim()
            // Both fields are trimmed, so input of only spaces such as "  " counts as empty and
            // shows the toast instead of attempting a login.
            if (account.isEmpty() || et_login_pwd.text.toString().trim().isEmpty()) {
                val string = this@LoginActivity.getString(com.brarofen.common.R.string.toast_enter_account_or_password)
                showCenterToast(string)
            } else {
                // Credentials are passed trimmed. The final lambda routes to the home activity
                // with QuitHomeBean(true,false,null,0).
                val info = LoginEntity(et_login_account.text.toString().trim(),et_login_pwd.text.toString().trim())
                GeetestUtils.openGT4ForPwd(
                    GeetestUtils.getGT4GeetestUtils(this@LoginActivity),
                    0,
                    info,
                    GeetestUtils.getGT4SuccessListener(""),
                    GeetestUtils.getGT4FailsListener(),
                    { ModelYue.routerToHomeActivity(QuitHomeBean(true,false,null,0)) }
                )
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so a failed tap leaves the screen as it was.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from a protocol page reports the page again.
        ReportEvenUtils.setPageNameAndReport("user_login")
    }

    /**
     * Sends a one-entry map keyed "action". Errors are printed, not rethrown, so reporting cannot
     * break a link click.
     */
    fun addReport(action: String) {
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

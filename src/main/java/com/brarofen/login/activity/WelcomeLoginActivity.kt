/*
 * Runs a login screen where the user signs in with a phone number and an SMS code, and the screen
 * must get agreement to the user protocols first. initViews binds the views and builds the
 * protocol text, and initListener then wires the clicks and starts collecting the view model's
 * loginEvent flow. Clicks go through a per-view debounce. Requesting a code calls
 * AppUtils.verificationCode, which answers through verificationsuccess or verificationfails; a
 * success starts the view model's countdown, whose CountDownButton events rewrite the get-code
 * button. Logging in shows a blocking dialog, calls viewModel.smsLogin, and the dialog closes on a
 * LoginSuccess or LoginFailure event.
 */
package com.brarofen.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.hjq.toast.Toaster
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.PhoneNumberEditText
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.utils.OneKeyUtils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.extensionfile.getContentRemoveWhiteSpaces
import com.brarofen.common.utils.extensionfile.isPhoneNumberValidWhiteSpaces
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.login.R
import com.brarofen.login.pop.BaseWlProtocolSurePop
import com.brarofen.login.utils.AppUtils
import com.umeng.socialize.UMShareAPI
import com.brarofen.common.R as CommonR

import java.util.Calendar
import java.util.HashMap

import kotlinx.coroutines.launch

/**
 * Registered under this ARouter path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/yuewan/welcomelogin")
class WelcomeLoginActivity : BaseAppActivity(), View.OnClickListener, AppUtils.VerificationCodeBack {
    private lateinit var etPhoneNumber: PhoneNumberEditText
    private lateinit var etSmsCode: EditText
    /**
     * Internal rather than private, and it receives the countdown text pushed by CountDownButton
     * events.
     */
    internal lateinit var tvGetSmsCode: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvLogin: TextView
    private lateinit var tvPwdLogin: TextView
    private lateinit var tvNotReceiveVerifyCode: TextView
    private lateinit var tvProtocol: TextView
    private lateinit var cb_checkbox: CheckBox
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Debounce state for onClick, holding the id of the last accepted view and when that click was
     * accepted.
     */
    private var lastClickViewId: Int = 0
    private var lastClickTime: Long = 0L


    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_welcome
    }

    override fun initViews() {
        super.initViews()
        KeyboardUtils.clickBlankArea2HideSoftInput(findViewById(R.id.root))
        StatusBarUtil.setLightMode(this)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        etSmsCode = findViewById(R.id.etSmsCode)
        tvGetSmsCode = findViewById(R.id.tvGetSmsCode)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        ivBack = findViewById(R.id.ivBack)
        tvLogin = findViewById(R.id.tvLogin)
        tvPwdLogin = findViewById(R.id.tvPwdLogin)
        tvNotReceiveVerifyCode = findViewById(R.id.tvNotReceiveVerifyCode)
        tvProtocol = findViewById(R.id.tvProtocol)
        // Must run after tvProtocol is assigned above, or the lateinit access would throw.
        flushProtocolLayout()
    }

    override fun initListener() {
        super.initListener()
        tvGetSmsCode.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvNotReceiveVerifyCode.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvPwdLogin.setOnClickListener(this)
        // Collection starts here, so the views used in observer must already be bound by
        // initViews.
        observer()
    }

    override fun initData() {
        super.initData()
        OneKeyUtils.flushPhoneInfo(3000)
        PublicUtils.clearCookieStr()
        // When the caller passes ifToLoginPager=true, the screen at once routes to the other login
        // page through ModelLogin; a missing extra counts as false.
        if (intent.getBooleanExtra("ifToLoginPager", false)){
            ModelLogin.routerLogin()
        }
    }

    private fun observer() {
        lifecycleScope.launch {
            // flowWithLifecycle keeps collection running only while the lifecycle is at least
            // STARTED, so no view is touched while the screen is stopped.
            viewModel.loginEvent.flowWithLifecycle(lifecycle).collect {
                when (it) {
                    is LoginEvent.CountDownButton -> {
                        tvGetSmsCode.text = it.buttonText
                    }
                    is LoginEvent.Toast -> {
                        showCenterToast(it.msg)
                    }
                    // Both outcomes close the dialog shown by phoneLogin or oneKeyLogin; only a
                    // success also hides the keyboard.
                    LoginEvent.LoginSuccess -> {
                        CommonDialog.cancelDialog()
                        KeyboardUtils.hideSoftInput(this@WelcomeLoginActivity)
                    }
                    LoginEvent.LoginFailure -> {
                        CommonDialog.cancelDialog()
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view maps to id 0, so it takes part in the debounce like a real view but matches
        // no branch below.
        val viewId = v?.id ?: 0
        val time: Long = Calendar.getInstance().timeInMillis
        // A click passes if it hits a different view, or the same view at least
        // MIN_CLICK_DELAY_TIME ms after its last accepted click. For example, tapping tvLogin
        // twice within that window runs phoneLogin once, but tvLogin followed at once by ivBack
        // runs both.
        if (lastClickViewId != viewId || time - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = time
            lastClickViewId = viewId
            when (v?.id) {
                R.id.tvGetSmsCode -> {
                    //点击获取验证码
                    getSmsCode()
                }
                R.id.tvLogin -> {
                    if (!cb_checkbox.isChecked) {
                        // With the box unchecked, the popup's callback ticks the box and only then
                        // logs in, so login never proceeds without agreement.
                        BaseWlProtocolSurePop(AppManager.getAppManager().currentActivity, "") {
                            cb_checkbox.isChecked = true
                            //点击登录
                            phoneLogin()
                        }.showPopupWindow()
                    } else {
                        //点击登录
                        phoneLogin()
                    }
                }
                R.id.tvNotReceiveVerifyCode -> {
                    ARouterUtil.navigationCommonUserCenterService()?.startFindAccountHelpActivity(this)
                }
                R.id.tvPwdLogin -> {
                    ModelLogin.routerLogin()
                }
                R.id.ivBack -> {
                    finish()
                }
            }
        }
    }

    private fun flushProtocolLayout() {
        // Builds one line with three clickable spans, and each span opens its agreement page and
        // reports its own action key.
        SpanUtils.with(tvProtocol)
                .append("我已阅读并同意").setForegroundColor(ResUtil.getColor(CommonR.color.color_7f6f60))
                .append("《用户协议》").setClickSpan(ResUtil.getColor(CommonR.color.color_d49c48), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.UserAgreementUrl, false)
                    addReport("user")
                }.append("和").setForegroundColor(ResUtil.getColor(CommonR.color.color_7f6f60))
                .append("《隐私政策》").setClickSpan(ResUtil.getColor(CommonR.color.color_d49c48), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
                    addReport("privacy")
                }.append("《未成年人隐私政策》").setClickSpan(ResUtil.getColor(CommonR.color.color_d49c48), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
                    addReport("juveniles")
                }.create()
    }

    private fun oneKeyLogin() {
        if (!cb_checkbox.isChecked) {
            // Unlike the other agreement prompts, this one passes the carrier operator type to the
            // popup instead of an empty string.
            BaseWlProtocolSurePop(AppManager.getAppManager().currentActivity, OneKeyLogin.getOperatorType(this)) {
                cb_checkbox.isChecked = true
                CommonDialog.show(this, "", false)
                viewModel.oneKeyLogin()
            }.showPopupWindow()
        } else {
            CommonDialog.show(this, "", false)
            viewModel.oneKeyLogin()
        }
    }

    private fun phoneLogin() {
        // Checks run in order (empty number, empty code, then validated()), and the first failure
        // shows its toast and stops before any dialog is shown.
        if (etPhoneNumber.getContent().isEmpty()) {
            showCenterToast("请输入手机号码~")
            return
        }
        if (etSmsCode.getContent().isEmpty()) {
            showCenterToast("请输入验证码~")
            return
        }
        if (!etPhoneNumber.validated()) {
            showCenterToast("请输入正确的手机号码~")
            return
        }
        CommonDialog.show(this, "", false)
        // The dialog shown here stays up until observer sees LoginSuccess or LoginFailure.
        viewModel.smsLogin(etPhoneNumber.getContent(), etSmsCode.getContent())
    }

    private fun getSmsCode() {
        // Same agreement gate as login, so a code is requested only after the box is ticked.
        if (!cb_checkbox.isChecked) {
            BaseWlProtocolSurePop(AppManager.getAppManager().currentActivity, "") {
                cb_checkbox.isChecked = true
                smsGetLogin()
            }.showPopupWindow()
        } else {
            smsGetLogin()
        }

    }

    private fun smsGetLogin() {
        if (etPhoneNumber.getContent().isEmpty()) {
            showCenterToast("请输入手机号码~")
            return
        }
        // Only the raw character count is checked here, so a 10-character entry such as 1381234567
        // is rejected before any request.
        if (etPhoneNumber.getContent().length != 11) {
            showCenterToast("请输入正确的手机号码~")
            return
        }
        addReport("verification")
        // This activity is the callback, so the result arrives in verificationsuccess or
        // verificationfails.
        AppUtils.verificationCode(this, etPhoneNumber.getContent(), "1")
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page is reported again each time the user returns to it.
        ReportEvenUtils.setPageNameAndReport("phone_login")
    }

    internal fun showCenterToast(msg: String?) {
        // The custom layout and centre gravity are set again before each toast is shown.
        Toaster.setView(CommonR.layout.toast_custom_view)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.show(msg)
    }


    override fun verificationsuccess(sessionid: String?) {
        CommonDialog.cancelDialog()
        // The number is checked again with the whitespace-tolerant validator before the countdown
        // starts, so the button only counts down for a number that passes it.
        if (etPhoneNumber.isPhoneNumberValidWhiteSpaces()) {
            //开始读秒
            viewModel.smsDownCountTime()
            showCenterToast("验证码获取成功~")
        } else {
            showCenterToast(getString(CommonR.string.toast_phone_error))
        }
    }

    override fun verificationfails(code: Int, errorStr: String?) {
        //code=9 时先进行极验校验，通过后开始读秒
        if (code == 9) {
            // The number is stripped of spaces before it is handed to the captcha success
            // listener.
            val mobile = etPhoneNumber.getContentRemoveWhiteSpaces()
            GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(this), true, GeetestUtils.getGT4SuccessListener(mobile), GeetestUtils.getGT4FailsListener()){
                // The countdown starts only in the completion lambda, after the captcha flow
                // reports back.
                viewModel.smsDownCountTime()
            }
        } else {
            // Any code other than 9 closes the dialog and shows the error text as given.
            CommonDialog.cancelDialog()
            toastShort(errorStr)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI so the social SDK receives the results of activities
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after any permission result, whatever was granted, and does nothing if the chat
        // room service is not available.
        ARouterUtil.navigationChatRoomService()?.downloadAllVideoFiles(this)
    }

    /**
     * Sends a single-entry map keyed "action", and any exception is printed and swallowed so that
     * a reporting failure cannot break the click that triggered it.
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

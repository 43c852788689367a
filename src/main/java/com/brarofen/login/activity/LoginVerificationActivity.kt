/*
 * Drives a screen that either confirms a login from a new device or binds a phone number to the
 * account, chosen by the integer type read from the intent. The user types a number, which a text
 * watcher keeps grouped as 3-4-4 digits, and requests an SMS code through AppUtils. The success
 * and failure callbacks from that request either start a 60-second resend countdown or open a
 * Geetest check. On submit, the number and code are wrapped in JSON, RSA-encrypted with a public
 * key, Base64-encoded and sent to one of two LoginApiService endpoints. When phone info is passed
 * in and type is 1, a one-key path instead gets an operator token after the user agrees to the
 * protocols, and posts it to oneLoginBind.
 */
package com.brarofen.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.chatroom.utils.Urls
import com.brarofen.common.utils.extensionfile.getContentRemoveWhiteSpaces
import com.brarofen.common.utils.extensionfile.isPhoneNumberValidWhiteSpaces
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.login.R
import com.brarofen.nim.bean.BindIMPhonePopBean
import com.brarofen.login.bean.ShanYanLoginBean
import com.brarofen.login.pop.BaseWlProtocolSurePop
import com.brarofen.login.service.LoginApiService
import com.brarofen.login.utils.AppUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.security.PublicKey
import java.util.Calendar

/**
 * Opened through the router path in the annotation. Implementing VerificationCodeBack lets
 * AppUtils.verificationCode report back through verificationsuccess and verificationfails.
 */
@Route(path = "/login/verification")
class LoginVerificationActivity : BaseAppActivity(), View.OnClickListener, AppUtils.VerificationCodeBack {
    private lateinit var ivBack: ImageView

    /**
     * Values used in this class: 0 shows a locked number for new-device checks and requests the
     * code with encryptedTel. 1 allows the one-key panel when getPhoneInfo is present. 2 shows the
     * skip button and submits through editMobile instead of smsverify.
     */
    private var type = 0//1.判断是否绑定手机号，新设备验证 0.是

    /**
     * For type 0 this value is placed in the phone field, which is then disabled.
     */
    private var phoneStr: String? = null//新设备验证需要手机号，判断是否存在

    /**
     * Sent instead of the typed number when a code is requested with type 0, because the visible
     * field then only displays phoneStr.
     */
    private var encryptedTel: String? = ""

    /**
     * Passed together with isBackUser to the profile-edit route and to PublicUtils.checkIsNewUser
     * in goToNextpage.
     */
    private var directJoinGame = false

    /**
     * Defaults to true. The back arrow and the system back button both clear the stored cookie
     * only while it is set.
     */
    private var isClearCookie = true

    private var isBackUser = false//是否是归来用户

    /**
     * When true, goToNextpage skips the new-user check and opens the profile-edit screen straight
     * away.
     */
    private var isReg = false

    private lateinit var et_phone_num: EditText
    private lateinit var et_sms_code: TextView
    private lateinit var tv_sms_code_get: TextView
    private lateinit var tv_login: TextView
    private lateinit var tv_ignore: TextView
    private lateinit var tvNotReceiveVerifyCode: TextView
    private lateinit var oneKeyLoginView: ConstraintLayout
    private lateinit var tvOneLoginNumber: TextView
    private lateinit var tvCompanyDesc: TextView
    private lateinit var cbCheckbox: CheckBox
    private lateinit var tvProtocol: TextView
    private lateinit var tvOneLogin: TextView
    /**
     * Read from the intent as a parcelable. When it is non-null and type is 1, it fills the
     * one-key panel with the number and operator protocol; oneKeyVerification dereferences it with
     * !!.
     */
    private var getPhoneInfo: GetPhoneInfo? = null

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun initExtra() {
        super.initExtra()
        // A missing extra falls back to 0, so an intent without a type behaves as new-device
        // verification.
        type = intent.getIntExtra("type", 0)
        phoneStr = intent.getStringExtra("phoneStr")
        encryptedTel = intent.getStringExtra("encryptedTel")
        directJoinGame = intent.getBooleanExtra("directJoinGame", false)
        isClearCookie = intent.getBooleanExtra("isClearCookie", true)
        directJoinGame = intent.getBooleanExtra("directJoinGame", false)
        isBackUser = intent.getBooleanExtra("isBackUser", false)
        getPhoneInfo = intent.getParcelableExtra("getPhoneInfo")
        isReg = intent.getBooleanExtra("isReg", false)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_verification
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.ivBack)
        et_phone_num = findViewById(R.id.et_phone_num)
        et_sms_code = findViewById(R.id.et_sms_code)
        tv_sms_code_get = findViewById(R.id.tv_sms_code_get)
        tv_login = findViewById(R.id.tv_login)
        tvNotReceiveVerifyCode = findViewById(R.id.tvNotReceiveVerifyCode)
        tv_ignore = findViewById(R.id.tv_ignore)
        oneKeyLoginView = findViewById(R.id.oneKeyLoginView)
        tvOneLoginNumber = findViewById(R.id.tvOneLoginNumber)
        tvCompanyDesc = findViewById(R.id.tvCompanyDesc)
        tvOneLogin = findViewById(R.id.tvOneLogin)
        cbCheckbox = findViewById(R.id.cb_checkbox)
        tvProtocol = findViewById(R.id.tvProtocol)
        // Only type 2 offers a skip button. It sends the "pass" report and moves on without
        // submitting a code.
        if (type == 2) {
            tv_ignore.visibility = View.VISIBLE
        }
        StatusBarUtil.setLightMode(this@LoginVerificationActivity)
        // The panel and the protocol text share one condition, so the checkbox links are built
        // only when the panel can be shown.
        oneKeyLoginView.visibility = if (getPhoneInfo != null && type == 1) View.VISIBLE else View.GONE
        flushProtocolLayout(getPhoneInfo != null && type == 1)
        KeyboardUtils.clickBlankArea2HideSoftInput(findViewById(R.id.rl_login_bg))
    }

    override fun onResume() {
        super.onResume()
        // The page name is reported only for the binding types 1 and 2, never for new-device
        // verification.
        if (type != 0) {
            ReportEvenUtils.setPageNameAndReport("bind_phone")
        }
    }


    override fun initListener() {
        super.initListener()
        // The cookie is cleared before finish, so leaving through the arrow matches onBackPressed.
        ivBack.setOnClickListener {
            if (isClearCookie) {
                PublicUtils.clearCookieStr()
            }
            finish()
        }
        tv_ignore.setOnClickListener(this)
        tvNotReceiveVerifyCode.setOnClickListener(this)
        tv_sms_code_get.setOnClickListener(this)
        tv_login.setOnClickListener(this)
        // NoDoubleClickListener guards this button, while the other buttons go through the shared
        // debounce in onClick.
        tvOneLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                oneKeyVerification()
            }
        })

        et_phone_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Rebuilds the text so that spaces stay only at indexes 3 and 8, then inserts a space
            // before the 4th and 9th kept characters when they are digits. Example: typing the
            // fourth digit turns 1381 into 138 1. Typing the ninth digit of 138 12345 gives 138
            // 1234 5 the same way.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence != null) {
                    if (charSequence.isEmpty()) return

                    val str = StringBuilder()
                    for (i in 0 until charSequence.length) {
                        // 第4、9位原样保留，其余位置去掉空格
                        if (i == 3 || i == 8 || charSequence[i] != ' ') {
                            str.append(charSequence[i])
                            //当(字符长度为4或者9)适应用户的输入 当用户删除空格的时候 会自动在你删除的位置合适的地方添加空
                            if ((str.length == 4 || str.length == 9)) {
                                //当数字来到分割线的时候就添加分割线  判断一下是否含有预添加的字符
                                if (str[str.length - 1] != ' ') {
                                    str.insert(str.length - 1, ' ')
                                }
                            }
                        }
                    }

                    // This comparison ends the recursion. setText fires this watcher again, but
                    // the second pass yields the same string, so nothing is rewritten.
                    if (str.toString() != charSequence.toString()) {
                        // start+1 is the spot after the edited character. If that spot is an
                        // inserted separator, the cursor moves one further on typing or one back
                        // on deletion; elsewhere, before equal to 1 steps it back one. Example:
                        // for 1381 start is 3, str[3] is a space and before is 0, so the cursor
                        // goes from 4 to 5. minOf keeps the cursor inside the new text.
                        var index = start + 1
                        if (start < str.length && str[start] == ' ') {//光标处是分隔空格：输入时光标+2，删除时不动
                            if (before == 0) {
                                index++
                            } else {
                                index--
                            }
                        } else {//在增加的时候需要给光标+1
                            if (before == 1) {
                                index--
                            }
                        }
                        et_phone_num.setText(str.toString())
                        et_phone_num.setSelection(minOf(index, str.length))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Mirrors the back arrow: the cookie is cleared only when isClearCookie is true.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isClearCookie) {
            PublicUtils.clearCookieStr()
        }
    }

    override fun initData() {
        super.initData()
        val simpleActionBar = findViewById<TextView>(R.id.tv_phone_title)
        if (type == 0) {
            //不是type == 0的时候就是手机号绑定
            simpleActionBar.text = "新设备验证"
            // The number comes from phoneStr and the field is locked, so later validity checks run
            // on this preset value.
            et_phone_num.setText(phoneStr)
            et_phone_num.isEnabled = false
        } else {
            // Any non-zero type is treated as binding and changes the submit label.
            simpleActionBar.text = "手机号绑定"
            et_phone_num.isEnabled = true
            tv_login.text = "立即绑定"
        }
    }

    /**
     * Debounce state for onClick: the id and time of the last accepted click.
     */
    private var lastClickTime: Long = 0
    private var lastClickViewId = 0

    override fun onClick(view: View?) {
        super.onClick(view)
        // Repeat clicks on the same view within NoDoubleClickListener.MIN_CLICK_DELAY_TIME are
        // dropped. A click on a different view is always accepted and restarts the timing; a null
        // view counts as id 0.
        val viewId = view?.id ?: 0  // 获取点击的控件 id
        // 获取当前时间戳（毫秒）
        val currentTime = Calendar.getInstance().timeInMillis
        // 检查两次点击的控件 id 是否相同
        if (lastClickViewId == viewId) {
            // 检查两次点击的时间是否超过最小延迟时间
            if (currentTime - lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
                return
            }
        }
        // 更新上次点击的时间和控件 id
        lastClickTime = currentTime
        lastClickViewId = viewId
        when (view?.id) {
            R.id.tv_ignore -> {
                // Skipping still goes through goToNextpage, so routing follows isReg and type
                // exactly as it does after a successful submit.
                addReport("pass")
                hintKbTwo()
                goToNextpage()
            }
            R.id.tv_sms_code_get -> {
                this.clickVerfication()
            }
            R.id.tv_login -> {
                loginVerificationOrBindPhone()
            }
            R.id.tvNotReceiveVerifyCode -> {
                // The navigation service call uses ?., so the tap does nothing when no service is
                // returned.
                ARouterUtil.navigationCommonUserCenterService()?.startFindAccountHelpActivity(this)
            }
        }
    }


    /**
     * 点击获取验证码
     */
    private fun clickVerfication() {
        // An empty field and an invalid spaced number are rejected with centered toasts before any
        // request is made.
        if (et_phone_num.text == null || et_phone_num.text.length == 0) {
            showCenterToast("请输入手机号")
            return
        }

        if (!et_phone_num.isPhoneNumberValidWhiteSpaces()) {
            showCenterToast("请输入正确的手机号")
            return
        }
        // Type 0 sends encryptedTel rather than the displayed number; the binding types send the
        // digits with spaces removed.
        val phone = if (type == 0) {
            encryptedTel
        } else {
            et_phone_num.getContentRemoveWhiteSpaces()
        }
        // The outcome arrives asynchronously through verificationsuccess or verificationfails.
        AppUtils.verificationCode(
            this, phone,
            if (type == 0) "5" else "3"//5是获取绑定设备的，3是为获取绑定手机号
        )
    }

    /**
     * 获取验证码正确回调
     */
    override fun verificationsuccess(sessionid: String) {
        // The number is checked again at callback time. If it is invalid, an error toast shows and
        // the countdown does not start.
        if (!et_phone_num.isPhoneNumberValidWhiteSpaces()) {
            com.brarofen.android.uitl.toastShort(
                this,
                getString(com.brarofen.common.R.string.toast_phone_error)
            )
            return
        }

        com.brarofen.android.uitl.toastShort(
            this,
            getString(com.brarofen.common.R.string.toast_verification_has_send)
        )
        timerCountDown.start()
    }

    override fun verificationfails(code: Int, errorStr: String?) {
        // Code 9 opens a Geetest GT4 check. Its success listener gets "verify" for type 0 and the
        // typed digits otherwise, and its trailing block shows the sent toast and starts the
        // countdown. Any other code shows the returned error text.
        if (code == 9) {
            val phone = et_phone_num.getContentRemoveWhiteSpaces()
            val gt4GeetestUtils = GeetestUtils.getGT4GeetestUtils(this)
            GeetestUtils.openGT4GeetestUtils(
                gt4GeetestUtils,
                false,
                GeetestUtils.getGT4SuccessListener(if (type == 0) "verify" else phone),
                GeetestUtils.getGT4FailsListener()
            ) {
                com.brarofen.android.uitl.toastShort(
                    this,
                    getString(com.brarofen.common.R.string.toast_verification_has_send)
                )
                timerCountDown.start()
            }
        } else {
            com.brarofen.android.uitl.toastShort(this, errorStr)
        }
    }

    /**
     * 获取验证码倒计时
     */
    var timerCountDown: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // Counts 60 seconds in 1-second steps. Each tick keeps the button disabled and shows whole
        // seconds left; for example, 59000 ms left gives 重新发送(59s).
        override fun onTick(millisUntilFinished: Long) {
            tv_sms_code_get.isClickable = false
            tv_sms_code_get.isSelected = false
            tv_sms_code_get.isEnabled = false
            val text = "重新发送(" + millisUntilFinished / 1000 + "s)"
            tv_sms_code_get.text = text
        }

        override fun onFinish() {
            // When the count ends the button is enabled again, but it is clickable and selected
            // only if the field still holds a valid number.
            tv_sms_code_get.isClickable = et_phone_num.isPhoneNumberValidWhiteSpaces()
            tv_sms_code_get.isSelected = et_phone_num.isPhoneNumberValidWhiteSpaces()
            tv_sms_code_get.isEnabled = true
            tv_sms_code_get.text = "获取验证码"
        }
    }

    /**
     * 收起软键盘
     */
    private fun hintKbTwo() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when an input method is active and a focused view has a
        // window token.
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }


    private fun showCenterToast(msg: String) {
        // Applies the custom toast layout and centered gravity before each validation message is
        // shown.
        Toaster.setView(com.brarofen.common.R.layout.toast_custom_view)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.show(msg)
    }

    /**
     * 电话验证或绑定
     */
    private fun loginVerificationOrBindPhone() {
        // Checks run in order: empty field, fewer than 11 digits after spaces are removed, then an
        // empty code. The first failure shows a centered toast and stops.
        if (et_phone_num.getContent().isEmpty()) {
            showCenterToast(("请输入手机号码~"))
            return
        }
        if (et_phone_num.getContentRemoveWhiteSpaces().length < 11) {
            showCenterToast(("请输入正确的手机号码~"))
            return
        }
        if (et_sms_code.getContent().isEmpty()) {
            showCenterToast(("请输入验证码~"))
            return
        }
        val mobile: String  // 新设备验证不需要传phone
        if (type == 0) {
            mobile = ""
        } else {
            mobile = et_phone_num.getContentRemoveWhiteSpaces()// 手机号绑定需要传
        }

        // The trimmed code is packed with mobile into BindIMPhonePopBean and serialised by Gson.
        val smsCode = et_sms_code.text.trim().toString()
        val bindIMPhonePopBean = BindIMPhonePopBean(mobile, smsCode)
        val dataStr = Gson().toJson(bindIMPhonePopBean)
        // Payload is "||brarofen|" + JSON of {mobile, code}. It is RSA-encrypted with the public key
        // Urls.PUCLIC_KEY, then Base64-encoded. Any failure leaves the string empty.
        var encryptStr = "||brarofen|$dataStr"
        //公钥RSA加密
        var mEncryptDataStr = ""
        try {
            val privateKey: PublicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
            val mEncryptData = RSAUtils.encryptData(encryptStr.toByteArray(), privateKey)
            mEncryptDataStr = Base64Utils.encode(mEncryptData)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty result means loading the key or encrypting failed, so nothing is sent and a
        // type-specific failure toast is shown.
        if (TextUtils.isEmpty(mEncryptDataStr)) {
            val tips = if (type == 0) "设备验证失败" else "绑定手机号失败"
            BaseToastUtils.getInstance().showToast(tips)
        } else {
            // The blocking dialog is shown before the request and cancelled in both onNext and
            // onError.
            CommonDialog.show(this, "", false, null)
            val apiService =
                CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
            val personInfoObservable: Observable<Login>?
            if (type == 2) {
                personInfoObservable = apiService.editMobile(mEncryptDataStr, "json")
            } else {
                personInfoObservable = apiService.smsverify(mEncryptDataStr, "json")
            }
            if (personInfoObservable != null) {
                personInfoObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<Login>() {
                        override fun onNext(login: Login) {
                            super.onNext(login)
                            CommonDialog.cancelDialog()
                            // Code 0 is success. Binding types report "bind", then the keyboard is
                            // hidden and routing continues. Any other code shows the server msg,
                            // or the fallback text when msg is empty.
                            if (login.code == 0) {
                                if (type != 0) {
                                    addReport("bind")
                                }

                                hintKbTwo()
                                goToNextpage()
                            } else {
                                val tips = if (type == 0) "设备验证失败" else "手机号码绑定失败"
                                val msg: String = if (!TextUtils.isEmpty(login.msg)) {
                                    login.msg
                                } else
                                    tips
                                BaseToastUtils.getInstance().showToast(msg)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            CommonDialog.cancelDialog()
                            val str = if (type == 0) "设备验证失败" else "手机号码绑定失败"
                            BaseToastUtils.getInstance().showToast(str)
                        }
                    })
            }
        }
    }

    /**
     * Picks the next screen. Registration goes to profile editing. Binding types ask
     * PublicUtils.checkIsNewUser and finish inside its callback. Type 0 goes home with a default
     * QuitHomeBean.
     */
    private fun goToNextpage() {
        if (isReg) {
            ModelLogin.routerToWolfInfoEditActivity(
                directJoinGame,
                isBackUser
            )

            finish()
            return
        }
        if (type != 0) {
            // type 等于 0 的时候直接跳转首页，不需要再执行 checkIsNewUser
            PublicUtils.checkIsNewUser({ quitBean ->
                val isNeedJumpInfoPage = quitBean.isNeedJumpInfoPage
                val joinInRoomBean = quitBean.joinInRoomBean
                val booIsNewUser = quitBean.isBooIsNewUser
                val is_u3d = quitBean.is_u3d
                // isNeedJumpInfoPage chooses between profile editing and home. Both routes receive
                // a QuitHomeBean built from the returned new-user flag, room data and is_u3d.
                if (isNeedJumpInfoPage) {
                    ModelLogin.routerToWolfInfoEditActivity(
                        QuitHomeBean(true, booIsNewUser, joinInRoomBean, is_u3d)
                    )
                } else {
                    ModelYue.routerToHomeActivity(
                        QuitHomeBean(true, booIsNewUser, joinInRoomBean, is_u3d)
                    )
                }
                // finish runs only when the callback fires, so the screen stays open until the
                // check answers.
                finish()
            }, directJoinGame, isBackUser)
        } else {
            ModelYue.routerToHomeActivity(QuitHomeBean(true, false, null, 0))
            finish()
        }
    }

    //是否显示协议
    private fun flushProtocolLayout(isShow: Boolean) {
        // Returns early unless the panel is shown and phone info exists, which leaves tvProtocol
        // unchanged.
        if (!isShow || this.getPhoneInfo == null) return
        // Builds one line of styled text: a plain lead-in, then three clickable protocol links.
        // Each link opens a web page and sends a report key (user, privacy or juveniles). The
        // operator protocol link is appended after them.
        val builder = SpanUtils.with(tvProtocol)
            .append("我已阅读并同意")
            .setForegroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_7f6f60))
            .append("《用户协议》")
            .setClickSpan(
                ResUtil.getColor(com.brarofen.common.R.color.color_d49c48),
                false
            ) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(
                        UrlConfig.UserAgreementUrl, false
                    )
                addReport("user")
            }
            .append("和")
            .setForegroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_7f6f60))
            .append("《隐私政策》")
            .setClickSpan(
                ResUtil.getColor(com.brarofen.common.R.color.color_d49c48),
                false
            ) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(
                        UrlConfig.PrivacyAgreementUrl, false
                    )
                addReport("privacy")
            }
            .append("《未成年人隐私政策》")
            .setClickSpan(
                ResUtil.getColor(com.brarofen.common.R.color.color_d49c48),
                false
            ) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(
                        UrlConfig.ChildPrivacyAgreementUrl, false
                    )
                addReport("juveniles")
            }
        if (getPhoneInfo != null) {
            // The operator link opens protocolUrl without sending a report. protocolName is
            // dereferenced with !!, and the panel number is filled in at the same step.
            builder.append("及")
                .setForegroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_7f6f60))
                .append("《" + getPhoneInfo!!.protocolName!! + "》")
                .setClickSpan(
                    ResUtil.getColor(com.brarofen.common.R.color.color_d49c48),
                    false
                ) {
                    ARouterUtil.navigationChatRoomService()
                        ?.startWebActivity(
                            getPhoneInfo!!.protocolUrl, false
                        )
                }
            tvOneLoginNumber.text = getPhoneInfo!!.number
        }
        builder.create()
    }

    //闪验一键登录，获取token后请求绑定接口
    private fun oneKeyVerification() {
        // Runs only after the protocols are agreed to. The operator type from getPhoneInfo, or an
        // empty string, goes to the agreement popup. A token from OneKeyLogin is passed to
        // oneLoginBind; a failure only shows a toast.
        checkProtocol(getPhoneInfo!!.telecom ?: "") {
            OneKeyLogin.loginAuth(object : OneKeyLogin.LoginAuthListener {
                override fun onSuccess(token: String) {
                    oneLoginBind(token)
                }

                override fun onFailure(code: Int, result: String?) {
                    toastShort(this@LoginVerificationActivity, "登录失败~")
                }
            })
        }
    }

    //校验协议是否同意，不同意提示校验
    private fun checkProtocol(operatorType: String = "", onAgree: (() -> Unit)? = null) {
        // A checked box runs onAgree at once. Otherwise the popup is shown over AppManager's
        // current activity, and when confirmed it ticks the box and runs onAgree.
        if (cbCheckbox.isChecked) {
            onAgree?.invoke()//如果已经同意，立即执行回调函数
        } else {
            val pop = BaseWlProtocolSurePop(
                AppManager.getAppManager().currentActivity,
                operatorType
            ) {
                cbCheckbox.isChecked = true
                onAgree?.invoke()
            }
            pop.showPopupWindow()
        }
    }

    //闪验一键绑定手机号
    internal fun oneLoginBind(token: String) {
        // The token is sent as its own parameter. Only this bean goes through the same prefix, RSA
        // and Base64 steps as the SMS path.
        val bean = ShanYanLoginBean("", "SHANYAN_APP_ID")
        val dataStr = GsonUtil.toJson(bean)
        var encryptStr = "||brarofen|$dataStr"
        //公钥RSA加密
        var mEncryptDataStr: String? = null
        try {
            val privateKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
            val mEncryptData = RSAUtils.encryptData(encryptStr.toByteArray(), privateKey)
            mEncryptDataStr = Base64Utils.encode(mEncryptData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null means encryption threw an exception, so the request is skipped and a failure toast
        // shows.
        if (mEncryptDataStr == null) {
            toastShort(this@LoginVerificationActivity, "绑定失败")
            return
        }
        CommonDialog.show(this@LoginVerificationActivity, "", false, null)
        // Sends the token, the encrypted bean and the platform. Success goes straight home with a
        // default QuitHomeBean, bypassing goToNextpage and its new-user check.
        val result = CommonServiceFactory.getInstance()
            .createService(LoginApiService::class.java)
            .oneLoginBind(token, mEncryptDataStr, PlatformUtil.getPlatform())
            .compose(RxUtil.io_main())

        result.subscribe(object : CommonObserver<Login>() {
            override fun onNext(response: Login) {
                super.onNext(response)
                CommonDialog.cancelDialog()
                if (response.code == 0) {
                    ModelYue.routerToHomeActivity(QuitHomeBean(true, false, null, 0))
                    finish()
                } else {
                    toastShort(
                        this@LoginVerificationActivity,
                        if (response.msg?.isNotEmpty() == true) response.msg else "绑定失败"
                    )
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                CommonDialog.cancelDialog()
                toastShort(this@LoginVerificationActivity, "绑定失败")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from updating the resend button after the screen is
        // destroyed.
        timerCountDown.cancel()
    }

    //上报绑定方式 bind_type
    fun addReport(bindType: String) {
        // Sends a single bind_type entry. Exceptions are caught and printed so that reporting does
        // not interrupt the click or submit flow.
        try {
            val map = HashMap<String, String>()
            map.put("bind_type", bindType)
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

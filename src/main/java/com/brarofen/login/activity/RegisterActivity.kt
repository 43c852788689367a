/*
 * Drives phone-number registration: the user types a phone number, asks for an SMS code and then
 * submits the phone number, code and password. The phone field reformats itself into 3-4-4 groups
 * as the user types. The code button and the submit button update their colour and clickability
 * from the field contents. Requesting a code goes through AppUtils, with a GT4 Geetest check on
 * one failure code, and then starts a 60-second countdown. Submitting RSA-encrypts and
 * Base64-encodes the fields, posts them with the stored TGID and routes to the profile-edit or
 * home screen based on the returned user data.
 */
package com.brarofen.login.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.R
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.common.utils.UMenUtil
import com.brarofen.chatroom.utils.Urls
import com.brarofen.common.utils.extensionfile.getContentRemoveWhiteSpaces
import com.brarofen.common.utils.extensionfile.isPhoneNumberValidWhiteSpaces
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.login.bean.Regi
import com.brarofen.login.service.LoginApiService
import com.brarofen.login.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigInteger
import java.util.HashMap
import java.util.Locale
import kotlin.text.Charsets

/**
 * The view fields are lateinit and bound in initViews, so initListener and initData must run after
 * it or they throw UninitializedPropertyAccessException.
 */
class RegisterActivity : BaseAppActivity() {
    private lateinit var iv_titlebar_back: ImageView
    private lateinit var btn_register: TextView
    private lateinit var btn_register_get: TextView
    private lateinit var et_register_number: EditText
    private lateinit var et_register_ma: EditText
    private lateinit var et_register_pas: EditText
    private lateinit var title_reg: TextView
    override fun getContentViewId(): Int {
        return com.brarofen.login.R.layout.activity_register
    }

    override fun initViews() {
        super.initViews()
        iv_titlebar_back = findViewById(com.brarofen.login.R.id.iv_titlebar_back)
        btn_register = findViewById(com.brarofen.login.R.id.btn_register)
        btn_register_get = findViewById(com.brarofen.login.R.id.btn_register_get)
        et_register_number = findViewById(com.brarofen.login.R.id.et_register_number)
        et_register_ma = findViewById(com.brarofen.login.R.id.et_register_ma)
        et_register_pas = findViewById(com.brarofen.login.R.id.et_register_pas)
        title_reg = findViewById(com.brarofen.login.R.id.title_reg)
        // 注册页面 5014和5200渠道显示抖音获客提示
        val iv_right_icon: ImageView = findViewById(com.brarofen.login.R.id.iv_right_icon)
        val tv_douyin_hint: TextView = findViewById(com.brarofen.login.R.id.tv_douyin_hint)
        // The extra icon and hint stay as the layout defines them unless the channel code matches
        // exactly one of the two strings.
        val UMenChannelCode = UMenUtil.getUMenChannelCode()
        if (UMenChannelCode == "5014" || UMenChannelCode == "5200") {
            iv_right_icon.visibility = View.VISIBLE
            tv_douyin_hint.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        super.initListener()
        iv_titlebar_back.setOnClickListener {
            finish()
        }
        btn_register.setOnClickListener {
            addReport("register")
            clickRegister()
        }
        btn_register_get.setOnClickListener {
            addReport("verification")
            // The literal "获取验证码" is the button's idle text. The countdown replaces it, so
            // comparing against it blocks a second request until onFinish restores it.
            if (et_register_number.isPhoneNumberValidWhiteSpaces() && btn_register_get.text.toString() == "获取验证码") {
                getVerficationCode(et_register_number.getContentRemoveWhiteSpaces())
            }
        }
        et_register_ma.afterTextChanged { theStateOfTheRegistrationButtonChanges() }
        et_register_pas.afterTextChanged { theStateOfTheRegistrationButtonChanges() }
        et_register_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The code button shows the active colour only when the number is valid and no
                // countdown is running. Otherwise it shows the grey colour.
                btn_register_get.setTextColor(
                    ResUtil.getColor(if (et_register_number.isPhoneNumberValidWhiteSpaces() && btn_register_get.text == "获取验证码") R.color.bg_5a6bff else R.color.bg_d8d8d8)
                )
                theStateOfTheRegistrationButtonChanges()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The watcher rebuilds the text so that a space sits only at index 3 and index 8. For
            // example, the 11 digits 13800138000 become "138 0013 8000".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A cleared field needs no formatting, so an empty or null sequence is left
                // unchanged.
                if (s == null || s.isEmpty()) {
                    return
                }
                val sb = StringBuilder()
                // 按 3-4-4 位插入空格分组
                for (i in 0 until s.length) {
                    // A space is kept only at the two group positions. A space typed or pasted
                    // anywhere else is dropped.
                    if (i != 3 && i != 8 && s[i] == ' ') {
                        continue
                    } else {
                        sb.append(s[i])
                        // Reaching length 4 or 9 means a digit was appended where a separator
                        // belongs, so a space is inserted before it. For example, "1380" becomes
                        // "138 0".
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                //避免死循环
                if (sb.toString() != s.toString()) {
                    //记录当前输入的tv光标位置，因为，当插入一个空格 ，此时空格前的光标还是空格的前一个下表的位置，就会出现输入的位置错乱
                    var index = start + 1
                    // The cursor moves past an inserted separator. For example, typing the fourth
                    // digit gives s="1380" with start=3 and before=0. Then sb="138 0" has a space
                    // at 3, so index becomes 5, after the "0". With before=1 (a deletion), the
                    // cursor steps back instead.
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    et_register_number.setText(sb.toString())
                    // minOf clamps the cursor because dropped spaces can make sb shorter than the
                    // computed index.
                    et_register_number.setSelection(minOf(index, sb.length))
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The title text comes from the launching intent's "name" extra. A missing extra gives
        // null and an empty title.
        title_reg.text = intent.getStringExtra("name")
        PublicUtils.clearCookieStr()
        ModelYue.getYueWanCommonService().getTGID()
        // Submitting stays disabled until theStateOfTheRegistrationButtonChanges finds all three
        // fields filled.
        btn_register.isClickable = false
    }

    /**
     * isClickable and isSelected always take the same value, so the selected drawable state shows
     * whether tapping will register.
     */
    private fun theStateOfTheRegistrationButtonChanges() {
        btn_register.isClickable = ifCanClickLogin()
        btn_register.isSelected = ifCanClickLogin()
    }

    private fun getVerficationCode(phoneNum: String) {
        // The "3" passed with the phone number is forwarded to AppUtils.verificationCode
        // unchanged.
        AppUtils.verificationCode(object : AppUtils.VerificationCodeBack {
            override fun verificationsuccess(sessionid: String?) {
                toastShort(this@RegisterActivity, getString(R.string.toast_verification_has_send))
                timerCountDown.start()
                btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_d8d8d8))
            }

            override fun verificationfails(code: Int, errorMsg: String) {
                // Failure code 9 opens the GT4 Geetest flow with listeners built for this phone
                // number. When that flow's completion lambda runs, it repeats the success steps: a
                // toast, the countdown and the grey button colour. Any other code only shows the
                // server's message.
                if (code == 9) {
                    val gt4GeetestUtils = GeetestUtils.getGT4GeetestUtils(this@RegisterActivity)
                    val gt4SuccessListener = GeetestUtils.getGT4SuccessListener(phoneNum)
                    val gt4FailsListener = GeetestUtils.getGT4FailsListener()
                    GeetestUtils.openGT4GeetestUtils(
                        gt4GeetestUtils, false, gt4SuccessListener, gt4FailsListener
                    ) {
                        toastShort(
                            this@RegisterActivity,
                            getString(R.string.toast_verification_has_send)
                        )
                        timerCountDown.start()
                        btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_d8d8d8))
                    }
                } else {
                    BaseToastUtils.getInstance().showToast(errorMsg)
                }
            }
        }, phoneNum, "3")
    }

    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms, so the label counts down in whole
     * seconds such as "重新发送(30s)". It is a single instance, so each start restarts the same timer.
     */
    var timerCountDown: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            btn_register_get.text = "重新发送(" + (millisUntilFinished / 1000) + "s)"
        }

        // On finish, the idle label comes back. Its colour is recomputed from the current number,
        // because the user may have edited the field during the countdown.
        override fun onFinish() {
            btn_register_get.text = "获取验证码"
            btn_register_get.setTextColor(
                ResUtil.getColor(if (et_register_number.isPhoneNumberValidWhiteSpaces()) R.color.bg_5a6bff else R.color.bg_d8d8d8)
            )
        }
    }

    private fun clickRegister() {
        try {
            // These checks run even though the button is normally unclickable until the fields are
            // filled. The number and password are checked together with one toast, and the code is
            // checked separately with its own toast.
            if (et_register_pas.text?.length == 0 || et_register_number.text?.length == 0) {
                toastShort(this, getString(R.string.toast_enter_account_or_password))
                return
            }
            if (et_register_ma.text?.length == 0) {
                toastShort(this, getString(R.string.toast_enter_verification_code))
                return
            }
            val phoneNum = et_register_number.getContentRemoveWhiteSpaces()

            // Spaces are stripped first, so BigInteger parses plain decimal digits. Non-digit
            // input throws NumberFormatException, which the outer catch only logs.
            val temp = BigInteger(phoneNum, 10)
            // A worked example: 13800138000 in hex is "3368D6510". Reversed it reads "0156D8633",
            // which gives the account string "twm_0156D8633".
            val phoneHexString = temp.toString(16).uppercase(Locale.ROOT) // 转成十六进制 字母改成大写
            val reverse = StringBuffer(phoneHexString).reverse() // 反转
            val phoneHexReverseString =
                "twm_" + reverse.toString() // 加上 head 头  twm_

            // Regi holds, in order, the derived account string, the password, the plain phone
            // number and the SMS code. Its toString output becomes the encrypted payload.
            val hashMap = Regi(
                phoneHexReverseString,
                et_register_pas.text.toString(),
                phoneNum,
                et_register_ma.text.toString()
            )
            // The "||brarofen|" prefix and Regi's string form are encrypted together with the RSA
            // public key and then Base64-encoded. An empty result aborts with the register error
            // toast before any request.
            var hashMapStr = "||brarofen|" + hashMap.toString()
            val encryptData = RSAUtils.encryptData(
                hashMapStr.toByteArray(Charsets.UTF_8),
                RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
            )
            hashMapStr = Base64Utils.encode(encryptData)
            if (TextUtils.isEmpty(hashMapStr)) {
                toastShort(this, getString(R.string.toast_register_error))
                return
            }
            // The progress dialog opens only after local validation and encryption succeed. Both
            // onNext and onError close it, so every request outcome that reaches the observer
            // dismisses it.
            CommonDialog.show(this, "", false, null)
            CommonServiceFactory.getInstance()
                .createService(LoginApiService::class.java)
                .registeAccount(hashMapStr, "json", MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_TGID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<Login>() {
                    override fun onNext(loginEntity: Login) {
                        super.onNext(loginEntity)
                        CommonDialog.cancelDialog()
                        // A code of 0 means success. Any other code shows the server's msg, or the
                        // generic register error if msg is empty.
                        if (loginEntity.code == 0) {
                            if (null != loginEntity.userdata) {
                                val uid = loginEntity.userdata.uid
                                val avator = loginEntity.userdata.avatar
                                // The uid and avatar are written to MMKV before any routing, so
                                // the next screen can read the current user.
                                MmkvDataUtils.getInstance().writeInt("currentUid", uid)
                                MmkvDataUtils.getInstance().writeString(
                                    MmkvDataKey.DATAKEY_CURENT_AVATOR,
                                    loginEntity.userdata.avatar
                                )
                                // A type of "reg" goes straight to the profile-edit screen with
                                // isNewreg and isBack. Any other type defers the choice to
                                // PublicUtils.checkIsNewUser.
                                if (loginEntity.userdata.type == "reg") {
                                    ModelLogin.routerToWolfInfoEditActivity(
                                        loginEntity.userdata.isNewreg, loginEntity.userdata.isBack
                                    )
                                    this@RegisterActivity.finish()
                                } else {
                                    // The activity finishes only inside this callback, so it stays
                                    // open until checkIsNewUser reports back. The callback's
                                    // needJumpInfoPage flag picks profile edit or home, and both
                                    // receive the same QuitHomeBean.
                                    PublicUtils.checkIsNewUser({ param ->
                                        val booIsNewUser = param.isBooIsNewUser
                                        val needJumpInfoPage =
                                            param.isNeedJumpInfoPage
                                        val joinInRoomBean =
                                            param.joinInRoomBean
                                        val is_u3d = param.is_u3d
                                        if (needJumpInfoPage) {
                                            ModelLogin.routerToWolfInfoEditActivity(
                                                QuitHomeBean(
                                                    true,
                                                    booIsNewUser,
                                                    joinInRoomBean,
                                                    is_u3d
                                                )
                                            )
                                        } else {
                                            ModelYue.routerToHomeActivity(
                                                QuitHomeBean(
                                                    true,
                                                    booIsNewUser,
                                                    joinInRoomBean,
                                                    is_u3d
                                                )
                                            )
                                        }
                                        this@RegisterActivity.finish()
                                    }, loginEntity.userdata.isNewreg, loginEntity.userdata.isBack)
                                }
                            } else {
                                // A success response without userdata still goes home, with a
                                // QuitHomeBean of true, false, null and 0, and stores nothing.
                                ModelYue.routerToHomeActivity(
                                    QuitHomeBean(
                                        true,
                                        false,
                                        null,
                                        0
                                    )
                                )
                                this@RegisterActivity.finish()
                            }
                        } else {
                            val submiterr = getString(R.string.toast_register_error)
                            val msg =
                                if (TextUtils.isEmpty(loginEntity.msg)) submiterr else loginEntity.msg
                            toastShort(this@RegisterActivity, msg)
                        }
                    }

                    // Transport or parse failures show only the generic register error, never
                    // server text.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        val submiterr = getString(R.string.toast_register_error)
                        toastShort(this@RegisterActivity, submiterr)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否可以点击登录按钮
     */
    private fun ifCanClickLogin(): Boolean {
        val phonenum = et_register_ma.text.toString()
        val ver = et_register_pas.text.toString()
        return (et_register_number.isPhoneNumberValidWhiteSpaces()
                && !TextUtils.isEmpty(phonenum)
                && !TextUtils.isEmpty(ver))
    }

    override fun onResume() {
        super.onResume()
        // The page name is reported on every resume, so returning from the captcha or another
        // screen reports it again.
        ReportEvenUtils.setPageNameAndReport("register")
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        timerCountDown.cancel()
        super.onDestroy()
    }

    /**
     * Each button tap sends one event whose only parameter is action. Reporting exceptions are
     * caught and printed so they never block the tap's main action.
     */
    fun addReport(action: String) {
        try {
            val params = HashMap<String, String>()
            params["action"] = action
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

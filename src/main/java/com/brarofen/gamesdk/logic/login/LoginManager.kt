/*
 * Builds and shows the login dialog and reports every outcome to the one LoginCallback passed in.
 * The login button and the two third-party areas pass control to strategies from
 * LoginStrategyFactory. The send-code link signs the phone number with a server timestamp and
 * posts it. On a zero result code, the link disables itself and starts a 60-second countdown that
 * re-enables it. Dismissing the dialog cancels that countdown.
 */
package com.brarofen.gamesdk.logic.login

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.brarofen.gamesdk.R
import com.brarofen.gamesdk.entity.net.BaseBean
import com.brarofen.gamesdk.net.HttpHelper
import com.brarofen.gamesdk.net.ICallBackResponse
import com.brarofen.gamesdk.util.getContent
import com.brarofen.gamesdk.util.getServerTimestamp
import com.brarofen.gamesdk.util.isPhoneNumberValid
import com.brarofen.gamesdk.util.toSign

import timber.log.Timber

internal object LoginManager {

    internal fun showLoginView(curActivity: Activity, loginCallback: LoginCallback) {
        // 1. 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        val viewLogin =
            LayoutInflater.from(curActivity.applicationContext).inflate(R.layout.sdk_login_layout, null, false)

        // 2. 加载自定义样式
        val loginDialog = Dialog(curActivity, R.style.SdkDialog)
        // 3. 设置布局
        loginDialog.setContentView(viewLogin)

        val etAccount = viewLogin.findViewById<EditText>(R.id.et_account)
        val etSmsCode = viewLogin.findViewById<EditText>(R.id.et_sms_code)

        val btnLogin = viewLogin.findViewById<Button>(R.id.btn_login) // 点点SMS登录
        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val smsParams = HashMap<String, Any>()
                // The keys are DianDianSmsLogin's constants, so a strategy that reads those keys
                // finds the typed values.
                smsParams[DianDianSmsLogin.ACCOUNT_SMS] = etAccount.getContent()
                smsParams[DianDianSmsLogin.PHONE_SMS_CODE] = etSmsCode.getContent()
                // If the factory returns null, the click does nothing and no callback fires.
                val loginStrategy = LoginStrategyFactory.getLoginStrategy(200)
                if (loginStrategy != null) {
                    loginStrategy.login(curActivity, smsParams, loginCallback)
                }
            }

        })

        val tvGetSmsCode = viewLogin.findViewById<TextView>(R.id.tv_get_sms_code)
        // Ticks about once a second for 60 seconds. onTick shows whole seconds left, truncated:
        // 45500 ms left displays "(45)可重发".
        val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                tvGetSmsCode.text = "获取验证码"
                tvGetSmsCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                val str = String.format("(%s)可重发", millisUntilFinished / 1000)
                tvGetSmsCode.text = str
            }

        }
        // Stops the countdown so it no longer updates views of the closed dialog.
        loginDialog.setOnDismissListener { countDownTimer.cancel() }
        tvGetSmsCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val account = etAccount.getContent()
                // The empty check runs before the format check, so a blank field gets its own
                // message.
                if (account.isEmpty()) {
                    loginCallback.onFailure("获取登录验证码前请输入手机号码！")
                    return
                }
                if (!isPhoneNumberValid(account)) {
                    loginCallback.onFailure("请输入正确的手机号码！")
                    return
                }

                val param = HashMap<String, Any>()
                param["mobile"] = account
                // Uses getServerTimestamp, unlike DianDianSmsLogin, which uses the device clock.
                param["timestamp"] = getServerTimestamp()
                // Signed before the sign key is added, so the signature covers mobile and
                // timestamp only.
                val sign = toSign(param)
                if (sign.isNullOrEmpty()) {
                    loginCallback.onFailure("请求参数错误！")
                    return
                }
                param["sign"] = sign
                Timber.d("sign == $sign")

                HttpHelper.getInstance().post(
                    "https://api.example/account/getSmscode",
                    param,
                    object : ICallBackResponse {
                        override fun onSuccess(dataStr: String?) {
                            // A null body is ignored: no callback fires and the link keeps its
                            // state.
                            if (dataStr != null) {
                                val gson = Gson()
                                val baseBean = gson.fromJson(dataStr, BaseBean::class.java)
                                // Only code 0 counts as sent. The link then stays disabled until
                                // the countdown's onFinish.
                                if (baseBean.code == 0) {
                                    tvGetSmsCode.isEnabled = false
                                    countDownTimer.start()
                                } else {
                                    loginCallback.onFailure("获取验证码失败（${baseBean.code}）")
                                }

                            }
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            Timber.e("code=$code")
                            loginCallback.onFailure("获取验证码失败，请检查网络后重试！")
                            // Leaves the link clickable so the user can retry.
                            tvGetSmsCode.isEnabled = true
                        }
                    }
                )
            }
        })


        val llWeiXinLogin = viewLogin.findViewById<LinearLayout>(R.id.ll_wei_xin_login)
        llWeiXinLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The third-party strategies receive no parameter map, only the activity and
                // callback.
                val loginStrategy = LoginStrategyFactory.getLoginStrategy(400)
                if (loginStrategy != null) {
                    loginStrategy.login(curActivity, null, loginCallback)
                }

            }
        })

        val llQQLogin = viewLogin.findViewById<LinearLayout>(R.id.ll_qq_login)
        llQQLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val loginStrategy = LoginStrategyFactory.getLoginStrategy(300)
                if (loginStrategy != null) {
                    loginStrategy.login(curActivity, null, loginCallback)
                }
            }
        })

        // 4. 显示dialog
        loginDialog.show()

        // 5. 设置dialog的宽度
        val window = loginDialog.window
        if (window != null) {
            val m = window.windowManager
            val d = m.defaultDisplay
            val p = window.attributes
            // Sets the width after show() to 80% of the display width; for example, a 1080 px
            // display gives 864 px.
            p.width = (d.width * 0.8).toInt()
            window.attributes = p
        }
    }
}

/*
 * Runs a two-step SMS login screen: the user first enters a phone number to request a code, then
 * types the received code into the same field to log in. A view model does the server calls and
 * reports back through three observed live values: toast text, the address the code was sent to,
 * and login success. A main-looper handler drives a resend countdown, and companion fields let
 * outside code provide the login callback and close the visible screen.
 */
package com.brarofen.gamesdk.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.flyco.roundview.RoundTextView
import com.brarofen.gamesdk.R
import com.brarofen.gamesdk.logic.login.LoginCallback
import com.brarofen.gamesdk.viewmode.GetSmsViewMode

class LoginSmsActivity : FragmentActivity() {
    private lateinit var mEtPhone: EditText
    private lateinit var mTvStatus: TextView
    private lateinit var mBtnReSend: RoundTextView
    private lateinit var mBtnGetSmsCode: RoundTextView
    /**
     * Each SMS_EVENT message updates the resend label and posts the next one a second later, until
     * mCurSeconds reaches zero.
     */
    private val mHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == SMS_EVENT) {
                    // Countdown trace: the first tick shows 60 and leaves 59; the tick after
                    // showing 1 finds 0, re-enables resend and resets to 60 for the next round.
                    if (mCurSeconds == 0) {
                        mBtnReSend.delegate.backgroundColor = Color.parseColor("#2674FF")
                        mBtnReSend.text = "重发"
                        mCurSeconds = 60

                        //重新请求验证码
                        mBtnReSend.setEnabled(true)
                    } else {
                        sendEmptyMessageDelayed(SMS_EVENT, 1000)
                        changeReSendBtn()
                    }
                }
            }
        }
    }
    /**
     * Read and decremented by changeReSendBtn; reset only when the countdown finishes.
     */
    var mCurSeconds = 60
    /**
     * Selects what the main button does: "SMS" requests a code, "Login" submits the typed code; it
     * changes once a code is reported sent.
     */
    private var mBtnTask = "SMS"
    /**
     * Kept so the resend button can request a new code after the field has been cleared for code
     * entry.
     */
    private var mMobile = ""

    private val mGetSmsViewMode: GetSmsViewMode by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.game_sdk_act_login_sms)
        initView()
        // Stored statically so gameLoginSuccess can finish this screen.
        curActivity = this
    }

    private fun initView() {
        findViewById<ImageView>(R.id.gs_iv_back).setOnClickListener { view: View? -> finish() }
        mEtPhone = findViewById(R.id.et_phone)
        mTvStatus = findViewById(R.id.tv_status)
        mBtnReSend = findViewById(R.id.btn_re_send)
        mBtnGetSmsCode = findViewById(R.id.tv_get_sms)
        mBtnGetSmsCode.setOnClickListener(View.OnClickListener { view: View? ->
            if (mBtnTask == "SMS") {
                getServerSmsCode()
            } else if (mBtnTask == "Login") {
                login()
            }
        })
        // Only recolours the main button grey when the field is empty; it stays clickable, and the
        // empty check happens in the click handlers.
        mEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.length == 0) {
                    mBtnGetSmsCode.delegate.backgroundColor = Color.parseColor("#949494")
                } else {
                    mBtnGetSmsCode.delegate.backgroundColor = Color.parseColor("#2674FF")
                }
            }
        })
        mBtnReSend.setOnClickListener(View.OnClickListener { view: View? -> mGetSmsViewMode.getServerSmsCode(mMobile) })
        val toastLiveData = mGetSmsViewMode.toastLiveData
        toastLiveData.observe(this, Observer { msg: String? ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        })
        val userlivedata = mGetSmsViewMode.loginStatus
        // On success, pending countdown ticks are dropped before closing so no tick runs after
        // finish.
        userlivedata.observe(this, Observer { data ->
            if (data) {
                mHandler.removeMessages(SMS_EVENT)
                mHandler.removeCallbacksAndMessages(null)
                finish()
            }
        })
        val smsIsSend = mGetSmsViewMode.smsIsSend
        // A non-empty value means a code was sent; it starts the countdown at once with resend
        // disabled, clears the field for the code and turns the main button into the login step.
        smsIsSend.observe(this, Observer { data: String? ->
            if (!TextUtils.isEmpty(data)) {
                mBtnReSend.visibility = View.VISIBLE
                mHandler.sendEmptyMessageDelayed(SMS_EVENT, 0)
                mBtnReSend.isEnabled = false
                mEtPhone.setText("")
                mEtPhone.hint = "请输入验证码"
                mBtnTask = "Login"
                mBtnGetSmsCode.delegate.backgroundColor = Color.parseColor("#2674FF")
                mBtnGetSmsCode.text = "登录"
                mTvStatus.text = java.lang.String.format("验证码已通过短信发送至%s", data)
            }
        })
    }

    private fun login() {
        val str = mEtPhone.text.toString()
        if (str.trim().length == 0) {
            Toast.makeText(this, "验证码为空！", Toast.LENGTH_SHORT).show()
            return
        }
        // Without a callback from setLoginCallback, the tap does nothing.
        if (mLoginCallback == null) {
            return
        }
        val smscode = mEtPhone.text.toString().trim()
        mGetSmsViewMode.loginFromServer(smscode, mLoginCallback!!)
    }

    private fun getServerSmsCode() {
        val str = mEtPhone.text.toString()
        if (str.trim().length == 0) {
            Toast.makeText(this, "手机号码为空！", Toast.LENGTH_SHORT).show()
            return
        }
        val mobile = mEtPhone.text.toString().trim()
        // Trimmed number saved for later resends.
        mMobile = mobile
        mGetSmsViewMode.getServerSmsCode(mobile)
    }

    /**
     * Shows the current value and then decrements it, so the label lags the counter by one.
     */
    fun changeReSendBtn() {
        mBtnReSend.text = java.lang.String.format("重发 %s", mCurSeconds--)
    }

    /**
     * Pending handler messages are cleared so the countdown does not touch this destroyed
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeMessages(SMS_EVENT)
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val SMS_EVENT = 100
        private var curActivity: LoginSmsActivity? = null
        /**
         * Shared by every instance and passed to the view model at login time.
         */
        private var mLoginCallback: LoginCallback? = null
        fun setLoginCallback(loginCallback: LoginCallback?) {
            mLoginCallback = loginCallback
        }

        /**
         * 登录游戏成功，关闭sdk页面
         */
        fun gameLoginSuccess() {
            // Does nothing if no instance has been created yet.
            if (curActivity != null) {
                curActivity?.finish()
            }
        }
    }
}

/*
 * Drives a two-step SMS login for a screen that observes this ViewModel's LiveData.
 * getServerSmsCode signs a code request for a phone number and remembers that number once signing
 * succeeds. loginFromServer needs that stored number and returns silently without it. Both methods
 * build a parameter map, sign it, post it through HttpHelper and report results by setting
 * LiveData values, which Android requires on the main thread. A successful login also saves the
 * session JSON to preferences and passes it to the caller's callback.
 */
package com.brarofen.gamesdk.viewmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.brarofen.gamesdk.entity.LoginSmsBean
import com.brarofen.gamesdk.entity.net.BaseBean
import com.brarofen.gamesdk.entity.net.LoginBean
import com.brarofen.gamesdk.logic.login.LoginCallback
import com.brarofen.gamesdk.logic.login.LoginToGameBean
import com.brarofen.gamesdk.net.HttpHelper
import com.brarofen.gamesdk.net.ICallBackResponse
import com.brarofen.common.utils.sp.SPDataUtils
import com.brarofen.gamesdk.util.getServerTimestamp
import com.brarofen.gamesdk.util.toSign
import timber.log.Timber

class GetSmsViewMode : ViewModel() {

    /**
     * Set only by getServerSmsCode after signing succeeds, so a later request overwrites it and
     * login uses the most recent number.
     */
    private var mPhoneStr: String? = null

    private val mToastLiveData = MutableLiveData<String>()
    val toastLiveData: LiveData<String>
        get() = mToastLiveData

    private val mSmsIsSend = MutableLiveData<String>()
    val smsIsSend : LiveData<String>
        get() = mSmsIsSend

    private val mLoginStatus = MutableLiveData<Boolean>()
    val loginStatus : LiveData<Boolean>
        get() = mLoginStatus

    /**
     * 向服务器 发送短信
     */
    fun getServerSmsCode(phoneStr: String) {
        val params = HashMap<String, String>()
        params["mobile"] = phoneStr
        params["timestamp"] = getServerTimestamp()
        // The signature covers only mobile and timestamp, because sign is added to the map
        // afterwards. A null or empty result stops the call before any state changes.
        val sign = params.toSign()
        if (sign.isNullOrEmpty()) {
            mToastLiveData.value = "请求参数错误！"
            return
        }
        mPhoneStr = phoneStr
        params["sign"] = sign
        Timber.d("sign == $sign")
        HttpHelper.getInstance()
            .post("https://sdk-user.vendor.example/account/getSmscode", params, object : ICallBackResponse {
                override fun onSuccess(dataStr: String?) {
                    // A null body posts nothing to smsIsSend, so observers get no result for that
                    // request.
                    dataStr?.let {
                        val clazz = Gson().fromJson(dataStr, BaseBean::class.java)
                        if (0 == clazz.code) {
                            // Observers get the phone on success or an empty string on a non-zero
                            // code or a transport failure.
                            mSmsIsSend.value = phoneStr
                        } else {
                            mSmsIsSend.value = ""
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    Timber.e("code=$code")
                    mSmsIsSend.value = ""
                }

            })
    }

    /**
     * 从服务器获取登录成功的数据信息。
     */
    fun loginFromServer(smsCode: String,loginCallback: LoginCallback) {
        // With no earlier successful code request there is no phone number, and the call ends with
        // no toast, status or callback.
        if (mPhoneStr == null) {
            return
        }
        val loginParams = HashMap<String, String>()
        loginParams["mobile"] = mPhoneStr!!
        loginParams["smscode"] = smsCode
        loginParams["platform"] = "1"
        // Seconds since the epoch, for example 1700000000123 ms becomes "1700000000".
        loginParams["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        val sign = loginParams.toSign()
        if (sign.isNullOrEmpty()) {
            mToastLiveData.value = "请求参数错误！"
            return
        }
        loginParams["sign"] = sign
        HttpHelper.getInstance()
            .post("https://game-server.vendor.example/account/smslogin", loginParams, object : ICallBackResponse {
                override fun onSuccess(dataStr: String?) {
                    if (dataStr == null) {
                        mToastLiveData.value = "登录请求异常！"
                        return
                    }
                    val gson = Gson()
                    // The body is parsed twice: first as BaseBean only to read code, then as
                    // LoginBean to get the token.
                    val baseClazz = gson.fromJson(dataStr, BaseBean::class.java)
                    if (baseClazz.code == 0) {
                        val clazz = gson.fromJson(dataStr, LoginBean::class.java)
                        // A zero code with a null token sets neither loginStatus nor the callback.
                        if (clazz.data.token != null) {
                            val smsBean = LoginSmsBean(mPhoneStr!!, clazz.data.token)
                            val data = gson.toJson(smsBean)
                            // The saved value nests JSON: LoginSmsBean becomes a string, and that
                            // string is a field of LoginToGameBean, with 0 as its first argument.
                            val allData = gson.toJson(LoginToGameBean(0, data))
                            // The same string is stored under LOGIN_INFO and passed to onSuccess.
                            SPDataUtils.getInstance().writeString("LOGIN_INFO", allData)
                            loginCallback.onSuccess(allData)
                            mLoginStatus.value = true
                        }
                    } else {
                        Timber.d(baseClazz.message)
                        mLoginStatus.value = false
                    }
                    // the response carries the login token, so only the code is logged
                    Timber.e("code == ${baseClazz.code}")
                }

                override fun onFailure(code: Int, msg: String?) {
                    Timber.e("code:$code"+" ------ msg == $msg")
                    // loginCallback is only called on success, so failures reach observers through
                    // loginStatus alone.
                    mLoginStatus.value = false
                }

            })
    }


}

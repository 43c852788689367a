/*
 * Checks that the parameter map holds a non-empty phone number and SMS code, then signs them
 * together with a platform flag and a local timestamp in seconds. The signed map is serialized to
 * JSON, wrapped in a LoginToGameBean, serialized again, and passed to onSuccess. No request is
 * sent here. Each missing value or empty signature ends the call through onFailure.
 */
package com.brarofen.gamesdk.logic.login

import android.app.Activity

import com.google.gson.Gson
import com.brarofen.gamesdk.util.toSign

import timber.log.Timber

class DianDianSmsLogin : LoginStrategy {

    companion object {
        const val ACCOUNT_SMS = "ACCOUNT_SMS"
        const val PHONE_SMS_CODE = "PHONE_SMS_CODE"
    }

    override fun login(curActivity: Activity, loginParams: HashMap<String, Any>, loginCallback: LoginCallback) {
        // A value under either key that is not a String throws ClassCastException here.
        val phoneSMS = loginParams.get(ACCOUNT_SMS) as String?
        val phoneSmsCode = loginParams.get(PHONE_SMS_CODE) as String?

        if (phoneSMS.isNullOrEmpty()) {
            loginCallback.onFailure("手机号码为空！")
            Timber.d("手机号码为空！")
            return
        }
        if (phoneSmsCode.isNullOrEmpty()) {
            loginCallback.onFailure("验证码为空！")
            Timber.d("验证码为空！")
            return
        }

        val gson = Gson()

        val param = HashMap<String, Any>()
        param["mobile"] = phoneSMS
        param["smscode"] = phoneSmsCode
        param["platform"] = "1"
        param["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The signature is computed before the sign key is added, so it covers only the four
        // fields above.
        val sign = toSign(param)
        if (sign.isNullOrEmpty()) {
            loginCallback.onFailure("请求参数错误！")
            return
        }
        param["sign"] = sign

        val data = gson.toJson(param)
        val loginToGameBean = LoginToGameBean(1, data)

        loginCallback.onSuccess(gson.toJson(loginToGameBean))
    }

}

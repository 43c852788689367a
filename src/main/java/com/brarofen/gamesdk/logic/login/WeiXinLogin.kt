/*
 * Runs WeChat login. It first checks through UMShareAPI that the WeChat client is installed and
 * fails at once if not. LoginManager.loginWeChat then authorizes, and loginServer signs the
 * profile and posts it to the thirdlogin endpoint. Every outcome reaches the LoginCallback given
 * to login, and the success path may report twice.
 */
package com.brarofen.gamesdk.logic.login

import android.app.Activity
import com.google.gson.Gson
import com.brarofen.gamesdk.entity.net.BaseBean
import com.brarofen.gamesdk.entity.net.LoginBean
import com.brarofen.gamesdk.net.HttpHelper
import com.brarofen.gamesdk.net.ICallBackResponse
import com.brarofen.gamesdk.util.toSign
import com.brarofen.umen.login.ILoginCallback
import com.brarofen.umen.login.LoginManager
import com.brarofen.umen.login.ThirdLoginInfo
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import timber.log.Timber

/**
 * 描述：微信登陆
 */
internal class WeiXinLogin : LoginStrategy {

    override fun login(curActivity: Activity, loginParams: HashMap<String, Any>?, loginCallback: LoginCallback) {

        /**
         * 判断微信是否安装
         */
        val weixinAvilible = UMShareAPI.get(curActivity.applicationContext).isInstall(curActivity, SHARE_MEDIA.WEIXIN)
        // Returning here means loginWeChat is never called when the client is absent.
        if (!weixinAvilible) {
            loginCallback.onFailure("您还未安装微信客户端")
            return
        }
        LoginManager.loginWeChat(curActivity, object : ILoginCallback {
            override fun onSuccess(thirdLginInfo: ThirdLoginInfo) {
                loginServer(thirdLginInfo, loginCallback)
            }

            override fun onFailure(code: Int) {
                // Authorization errors carry only the numeric code from the SDK, appended to the
                // message.
                loginCallback.onFailure("微信授权失败：$code")
            }
        })
    }

    /**
     * Builds the signed parameter map from the authorized profile, reports it once through the
     * callback, then posts it and reports the server result.
     */
    private fun loginServer(
        data: ThirdLoginInfo,
        loginCallback: LoginCallback
    ) {
        val params = hashMapOf<String, Any>()
        params["openid"] = data.openId
        params["token"] = data.token
        params["name"] = data.userName
        params["iconurl"] = data.iconUrl
        params["appname"] = data.appName
        params["unionid"] = data.unionId
        params["platform"] = data.platform
        // Whole seconds as a string, for example 98765 ms gives "98", placed in the map before
        // toSign reads it.
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()

        val sign = toSign(params)
        if (sign.isNullOrEmpty()) {
            loginCallback.onFailure("请求参数错误！")
            return
        }
        params["sign"] = sign
        val gson = Gson()
        // This success is delivered before the HTTP call starts, independent of how the server
        // later answers.
        loginCallback.onSuccess(gson.toJson(LoginToGameBean(2, gson.toJson(params))))
        HttpHelper.getInstance().post("https://game-server-test.example/account/thirdlogin", params, object : ICallBackResponse {
            override fun onSuccess(dataStr: String?) {
                Timber.e("dataStr length === " + dataStr?.length)
                if (dataStr == null) {
                    loginCallback.onFailure("登录请求异常！")
                    return
                }
                val baseBean = gson.fromJson(dataStr, BaseBean::class.java)
                // Only code 0 continues; the body is parsed again as LoginBean to read data.token.
                if (baseBean.code == 0) {
                    val data = gson.fromJson(dataStr, BaseBean::class.java)
                    val fromJsonLoginBean = gson.fromJson(dataStr, LoginBean::class.java)
                    // With a null token nothing is reported, so the caller gets no second
                    // callback.
                    if (fromJsonLoginBean.data.token != null) {
                        loginCallback.onSuccess(dataStr)
                    }
                } else {
                    // Any non-zero code forwards the server's message text as the failure.
                    loginCallback.onFailure(baseBean.message)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                Timber.e("code:$code ------ msg == $msg")
                loginCallback.onFailure(msg)
            }
        })
    }
}

/*
 * Runs third-party login for WeChat, QQ and Facebook through Umeng's UMShareAPI and reports the
 * result to an ILoginCallback. Each flow fails fast with NULL_POINT when the activity is null and
 * with UN_INSTALL when the platform app is missing. It then forces authorization on the user-info
 * fetch and calls getPlatformInfo. A non-empty result map becomes a ThirdLoginInfo passed to
 * onSuccess; a null or empty map reports LOGIN_DATE_EMPTY, and an error or cancellation reports
 * LOGIN_ERROR or LOGIN_CANCEL. Every outcome except the early returns and the empty-map case then
 * deletes the platform's stored authorization.
 */
package com.brarofen.umen.login

import android.app.Activity

import com.tencent.tauth.Tencent
import com.brarofen.umen.Util
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

object LoginManager {

    /**
     * These codes are the only values this object passes to ILoginCallback.onFailure.
     */
    const val NULL_POINT = 900             //activity为空

    const val UN_INSTALL = 901              //未安装

    const val LOGIN_DATE_EMPTY = 903        //登录数据为空

    const val LOGIN_CANCEL = 904            //登录取消

    const val LOGIN_ERROR = 905             //登录失败

    /**#############微信登录#############
     *
     * @param curActivity Activity 当前的Activity
     */
    @JvmStatic
    fun loginWeChat(curActivity: Activity?, loginCallback: ILoginCallback) {
        // 空数据
        if (curActivity == null) {
            // Reported synchronously on the caller's thread, before any SDK call.
            loginCallback.onFailure(NULL_POINT)
            return
        }
        val umShareApi = UMShareAPI.get(curActivity.applicationContext)
        // 未安装
        if (!umShareApi.isInstall(curActivity, SHARE_MEDIA.WEIXIN)) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        val shareConfig = UMShareConfig()
        // Asks the SDK to run authorization when fetching user info, so getPlatformInfo triggers
        // the platform login step.
        shareConfig.isNeedAuthOnGetUserInfo = true
        // The config is applied to the UMShareAPI instance before getPlatformInfo, so the flag
        // takes effect for this request.
        umShareApi.setShareConfig(shareConfig)
        umShareApi.getPlatformInfo(curActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
            override fun onComplete(share_media: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                if (data != null && data.isNotEmpty()) {
                    // Missing keys give null fields, since a Map lookup returns null; a map
                    // holding only unrelated keys still counts as success.
                    val thirdInfo = ThirdLoginInfo(
                        data["openid"],
                        data["accessToken"],
                        data["name"],
                        data["iconurl"],
                        "weixin",
                        data["unionid"],
                        1
                    )
                    // 回调结果
                    loginCallback.onSuccess(thirdInfo)
                    // 清除回调
                    UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.WEIXIN, null)
                } else {
                    // Reached for a null or empty map; no deleteOauth call follows in this branch.
                    loginCallback.onFailure(LOGIN_DATE_EMPTY)
                }
            }

            override fun onError(share_media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                // Error and cancel results are posted to the UI thread, while onSuccess and
                // LOGIN_DATE_EMPTY are delivered on whatever thread the SDK uses to call
                // onComplete.
                curActivity.runOnUiThread { loginCallback.onFailure(LOGIN_ERROR) }
                // deleteOauth runs immediately, so it may run before the posted failure callback.
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.WEIXIN, null)
            }

            override fun onCancel(share_media: SHARE_MEDIA?, action: Int) {
                curActivity.runOnUiThread { loginCallback.onFailure(LOGIN_CANCEL) }
                // Cancel clears the stored WeChat authorization just as an error does.
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.WEIXIN, null)
            }
        })
    }


    /**
     * #################### QQ登录 #################
     */
    @JvmStatic
    fun loginQQ(curActivity: Activity?, loginCallback: ILoginCallback) {
        // 空数据
        if (curActivity == null) {
            // A null activity fails before any SDK lookup, so no authorization state is touched.
            loginCallback.onFailure(NULL_POINT)
            return
        }
        val umShareApi = UMShareAPI.get(curActivity.applicationContext)
        // 未安装
        if (!umShareApi.isInstall(curActivity, SHARE_MEDIA.QQ)) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        // Tells the Tencent SDK that permission is granted before the QQ login starts; this runs
        // only after the null and install checks pass.
        Tencent.setIsPermissionGranted(true)
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo = true
        umShareApi.setShareConfig(shareConfig)
        umShareApi.getPlatformInfo(curActivity, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA?) {}
            override fun onComplete(share_media: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                // Same mapping as WeChat, with the platform string "qq".
                if (data != null && data.isNotEmpty()) {
                    // 处理回调 结果数据
                    val thirdInfo = ThirdLoginInfo(
                        data["openid"],
                        data["accessToken"],
                        data["name"],
                        data["iconurl"],
                        "qq",
                        data["unionid"],
                        1
                    )
                    // 处理登录回调
                    loginCallback.onSuccess(thirdInfo)
                    // 清除sdk回调
                    UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.QQ, null)
                } else {
                    // 登录返回数据为空
                    loginCallback.onFailure(LOGIN_DATE_EMPTY)
                }
            }

            override fun onError(share_media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                curActivity.runOnUiThread { loginCallback.onFailure(LOGIN_ERROR) }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.QQ, null)
            }

            override fun onCancel(share_media: SHARE_MEDIA?, action: Int) {
                curActivity.runOnUiThread { loginCallback.onFailure(LOGIN_CANCEL) }
                // QQ cancel mirrors the WeChat handling and clears the QQ authorization
                // afterwards.
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.QQ, null)
            }
        })
    }


    /**
     * #################### Facebook登录 #################
     */
    @JvmStatic
    fun loginFacebook(curActivity: Activity?, loginCallback: ILoginCallback) {
        // 空数据
        if (curActivity == null) {
            loginCallback.onFailure(NULL_POINT)
            return
        }
        val umShareApi = UMShareAPI.get(curActivity.applicationContext)
        // 未安装
        if (!umShareApi.isInstall(curActivity, SHARE_MEDIA.FACEBOOK)) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        // Facebook must pass both Umeng's install check and a direct package lookup for
        // com.facebook.katana; if either fails, UN_INSTALL is reported.
        if (!Util.isPackageExisted(curActivity, "com.facebook.katana")) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo = true
        umShareApi.setShareConfig(shareConfig)
        umShareApi.getPlatformInfo(curActivity, SHARE_MEDIA.FACEBOOK, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA?) {}
            override fun onComplete(share_media: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                // Unlike WeChat and QQ, the first ThirdLoginInfo field here comes from the "uid"
                // key, not "openid".
                if (data != null && data.isNotEmpty()) {
                    // 处理回调 结果数据
                    val thirdInfo = ThirdLoginInfo(
                        data["uid"],
                        data["accessToken"],
                        data["name"],
                        data["iconurl"],
                        "facebook",
                        data["unionid"],
                        1
                    )
                    // 处理登录回调
                    loginCallback.onSuccess(thirdInfo)
                    // 清除sdk回调
                    UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.FACEBOOK, null)
                } else {
                    // 登录返回数据为空
                    loginCallback.onFailure(LOGIN_DATE_EMPTY)
                }
            }

            override fun onError(share_media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                curActivity.runOnUiThread { loginCallback.onFailure(LOGIN_ERROR) }
                // Authorization is cleared for FACEBOOK on error, as in the other two flows.
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.FACEBOOK, null)
            }

            override fun onCancel(share_media: SHARE_MEDIA?, action: Int) {
                curActivity.runOnUiThread { loginCallback.onFailure(LOGIN_CANCEL) }
                // Cancel likewise posts LOGIN_CANCEL to the UI thread and clears the Facebook
                // authorization.
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.FACEBOOK, null)
            }
        })
    }
}

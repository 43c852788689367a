/*
 * Runs two login flows, one-key login through OneKeyLogin and SMS-code login, and reports results
 * to the UI. Each flow builds a prefixed text payload, RSA-encrypts it with a public key,
 * Base64-encodes it and sends it through LoginNetApiService. Results reach the screen either as
 * LoginEvent values on a shared flow or as direct toasts and router calls. On code 0 the uid and
 * avatar are saved to MMKV, and the user is routed to an info page or home depending on the
 * returned type and PublicUtils.checkIsNewUser. A separate coroutine counts down the SMS resend
 * button label.
 */
package com.brarofen.login.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.bean.login.PhoneLoginBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.OnVerifySuccessBack
import com.brarofen.common.utils.PublicUtils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.common.utils.UnLoginQiYuUtil
import com.brarofen.chatroom.utils.Urls
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.commonnet.networkRequestNormal
import com.brarofen.login.service.LoginNetApiService
import com.brarofen.login.bean.ShanYanLoginBean
import com.brarofen.login.bean.ShanYanNewLoginBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 登录viewmodel
 */
class LoginViewModel : ViewModel() {

    /**
     * Created with default arguments, so there is no replay and no extra buffer: an event emitted
     * while nothing collects is dropped, and emit suspends until current collectors take it.
     */
    private val _loginEvent = MutableSharedFlow<LoginEvent>()

    val loginEvent: SharedFlow<LoginEvent> = _loginEvent.asSharedFlow()

    /**
     * Launching a coroutine lets non-suspending callbacks, such as the OneKeyLogin listener, send
     * events; the coroutine is cancelled along with viewModelScope.
     */
    private fun sendEvent(event: LoginEvent) {
        viewModelScope.launch { _loginEvent.emit(event) }
    }

    /**
     * 一键登录
     */
    fun oneKeyLogin() {
        // The failure callback ignores code and result and always emits LoginFailure followed by a
        // toast event; a successful auth passes its token to the private overload.
        OneKeyLogin.loginAuth(object : OneKeyLogin.LoginAuthListener {
            override fun onFailure(code: Int, result: String?) {
                sendEvent(LoginEvent.LoginFailure)
                sendEvent(LoginEvent.Toast("登录失败"))
            }

            override fun onSuccess(token: String) {
                // Resolves to the private oneKeyLogin(token: String) overload, not to this public
                // method.
                oneKeyLogin(token)
            }
        })
    }

    /**
     * 一键登录
     */
    private fun oneKeyLogin(token: String) {
        viewModelScope.launch {
            // Stays empty if any signing step throws, which the check below relies on.
            var sign = ""
            try {
                // The payload is a fixed prefix followed by the JSON of a bean built from an empty
                // string and a constant.
                val shanYanLoginBean = ShanYanLoginBean("", "SHANYAN_APP_ID")
                val json = "||acmeapp|${GsonUtil.toJson(shanYanLoginBean)}"
                val signBeforeEncrypt = json.toByteArray()
                // The key comes from Urls.PUCLIC_KEY; the encrypted bytes are Base64-encoded so
                // they can be sent as a string parameter.
                val encoded: ByteArray =
                    RSAUtils.encryptData(signBeforeEncrypt, RSAUtils.loadPublicKey(Urls.PUCLIC_KEY))
                sign = com.brarofen.chatroom.utils.Base64Utils.encode(encoded)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // When signing fails, the user sees only a direct toast, and no LoginFailure event is
            // emitted.
            if (sign.isEmpty()) {
                BaseToastUtils.getInstance().showToast("登录失败")
                return@launch
            }

            // As used here, apiNormal supplies the request, and onSuccess or onError receives the
            // outcome.
            this.networkRequestNormal<ShanYanNewLoginBean> {
                apiNormal {
                    LoginNetApiService.create().oneKeyLogin(token, sign)
                }

                onSuccess { bean, msg ->
                    bean?.let { dataBean ->
                        if (dataBean.code == 0) {
                            val userdata: Login.UserDataBean? = dataBean.userdata
                            // Written for every code-0 response, before userdata is checked.
                            MmkvConfigUtils.getInstance().writeBoolean("ONE_LOGIN_PRIVACY_STATE", true)
                            if (userdata != null) {
                                val uid = userdata.uid
                                val avatar = userdata.avatar
                                val type = userdata.type
                                // This path writes uid and avatar through the common-package
                                // MmkvDataUtils and MmkvDataKey, not the android.uitl ones
                                // imported at the top and used by smsLogin.
                                com.brarofen.common.utils.mmkv.MmkvDataUtils.getInstance().writeInt("currentUid", uid)
                                com.brarofen.common.utils.mmkv.MmkvDataUtils.getInstance()
                                    .writeString(com.brarofen.common.utils.mmkv.key.MmkvDataKey.DATAKEY_CURENT_AVATOR, avatar)
                                // Type "reg" goes straight to the info edit page with the isNewreg
                                // and isBack flags; any other type waits for the checkIsNewUser
                                // callback to choose a page.
                                if (type == "reg") {
                                    ModelLogin.routerToWolfInfoEditActivity(userdata.isNewreg, userdata.isBack)
                                } else {
                                    PublicUtils.checkIsNewUser({ quitLoginBean ->
                                        val booIsNewUser = quitLoginBean.isBooIsNewUser
                                        val isNeedJumpInfoPage = quitLoginBean.isNeedJumpInfoPage
                                        val joinInRoomBean = quitLoginBean.joinInRoomBean
                                        val is_u3d = quitLoginBean.`is_u3d`
                                        // Both targets get QuitHomeBean(true, ...) built from the
                                        // same callback fields, and the success toast follows
                                        // either route.
                                        if (isNeedJumpInfoPage) {
                                            ModelLogin.routerToWolfInfoEditActivity(QuitHomeBean(true, booIsNewUser, joinInRoomBean, is_u3d))
                                        } else {
                                            ModelYue.routerToHomeActivity(QuitHomeBean(true, booIsNewUser, joinInRoomBean, is_u3d))
                                        }
                                        BaseToastUtils.getInstance().showToast("登录成功")
                                    }, userdata.isNewreg, userdata.isBack)
                                }
                            } else {
                                // A code-0 response without userdata still routes home, with
                                // defaults false, null and 0.
                                ModelYue.routerToHomeActivity(QuitHomeBean(true, false, null, 0))
                                BaseToastUtils.getInstance().showToast("登录成功")
                            }
                        } else if (dataBean.code == -7600 && dataBean.data != null) {
                            if (dataBean.data!!.token.isNullOrEmpty()) {
                                BaseToastUtils.getInstance().showToast(msg ?: "登录失败")
                            } else {
                                UnLoginQiYuUtil.loginErrorHandle(
                                    dataBean.data!!.token!!,
                                    object : OnVerifySuccessBack {
                                        override fun onVerifySucReLogin() {
                                            // After verification succeeds, the whole flow reruns
                                            // with the same token: the payload is signed again and
                                            // the request is sent again.
                                            oneKeyLogin(token)
                                        }
                                    })
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(msg ?: "登录失败")
                        }
                    } ?: let {
                        BaseToastUtils.getInstance().showToast("登录失败")
                    }
                }

                onError {
                    BaseToastUtils.getInstance().showToast("登录失败")
                }
            }
        }
    }

    /**
     * curCountDown at 60 means no countdown is running; any lower value means one is in progress.
     */
    private var isCountDowning: Boolean = false //是否在倒计时
    private var curCountDown: Int = 60  //当前剩余时间
    /**
     * 短信登录倒计时
     */
    fun smsDownCountTime() {
        viewModelScope.launch {
            // A second call while a countdown runs returns at once, so only one loop changes
            // curCountDown at a time.
            if (curCountDown < 60) return@launch
            while (curCountDown > 0) {
                // Pre-decrement makes the first label "59s": from 60 the loop emits "59s" down to
                // "0s", 60 labels about one second apart, then exits at 0.
                sendEvent(LoginEvent.CountDownButton("${--curCountDown}s"))
                delay(1000)
            }
            sendEvent(LoginEvent.CountDownButton("获取验证码"))
            // Resetting to 60 allows the next call to start a fresh countdown.
            curCountDown = 60
        }
    }

    /**
     * 短信登录
     * @param phoneNumber,smsCode
     */
    fun smsLogin(phoneNumber: String, smsCode: String) {
        val phoneLoginBean = PhoneLoginBean(phoneNumber, smsCode)
        // The template inserts the bean's toString output, not GsonUtil JSON as in oneKeyLogin.
        val json: String = "||acmeapp|$phoneLoginBean"
        val bytes: ByteArray = json.toByteArray()
        val publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB"
        // This step sits outside any try block, so an exception from key loading, encryption or
        // encoding propagates to the caller of smsLogin.
        val encrypt: ByteArray = RSAUtils.encryptData(bytes, RSAUtils.loadPublicKey(publicKey))
        val afterencrypt: String = com.brarofen.chatroom.utils.Base64Utils.encode(encrypt)

        // This overload is called on viewModelScope and takes the request DSL as a lambda
        // argument.
        viewModelScope.networkRequestNormal<Login>(
            {
                apiNormal {
                    // The encrypted payload is sent together with the TGID string read from MMKV
                    // config.
                    LoginNetApiService.create().smsLogin(
                        afterencrypt, MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_TGID)
                    )
                }
                onSuccess { login, msg ->
                    if (login?.code == 0) {
                        // LoginSuccess is emitted before userdata is examined, so it is sent even
                        // when userdata is null and no routing happens.
                        sendEvent(LoginEvent.LoginSuccess)
                        if(login.userdata != null){
                            val uid = login.userdata.uid
                            val avatar = login.userdata.avatar
                            val type = login.userdata.type
                            MmkvDataUtils.getInstance().writeInt("currentUid", uid)
                            MmkvDataUtils.getInstance()
                                .writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, login.userdata.avatar)
                            // The supplement info page is used only when the type is "reg" and the
                            // user center service resolves; otherwise, including "reg" with no
                            // service, checkIsNewUser decides.
                            if (type == "reg" && ARouterUtil.navigationCommonUserCenterService() != null) {
                                val service = ARouterUtil.navigationCommonUserCenterService()
                                service!!.startSupplementInfoActivity(avatar)
                            } else {
                                // Missing isNewreg or isBack flags default to false.
                                PublicUtils.checkIsNewUser(
                                    { quitLoginBean ->
                                        val booIsNewUser = quitLoginBean.isBooIsNewUser
                                        val isNeedJumpInfoPage = quitLoginBean.isNeedJumpInfoPage
                                        val joinInRoomBean = quitLoginBean.joinInRoomBean
                                        val is_u3d = quitLoginBean.`is_u3d`
                                        if (isNeedJumpInfoPage) {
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
                                    }, login.userdata?.isNewreg ?: false, login.userdata?.isBack ?: false)
                            }
                        }
                    } else {
                        // The callback passed here is empty, so successful verification does not
                        // retry the SMS login; LoginFailure is still emitted.
                        if (login?.code == -7600 && login.data != null && !login.data!!.token.isNullOrEmpty()) {
                            UnLoginQiYuUtil.loginErrorHandle(login.data!!.token!!, object: OnVerifySuccessBack{
                                override fun onVerifySucReLogin() {}
                            })
                            sendEvent(LoginEvent.LoginFailure)
                        } else if (login?.msg.isNullOrEmpty()) {
                            sendEvent(LoginEvent.LoginFailure)
                            sendEvent(LoginEvent.Toast("登录失败"))
                        } else {
                            sendEvent(LoginEvent.LoginFailure)
                            sendEvent(LoginEvent.Toast(login?.msg ?: "登录失败"))
                        }
                    }
                }
                // Transport or parse errors emit the same pair of events as a failed response
                // without a message.
                onError {
                    sendEvent(LoginEvent.LoginFailure)
                    sendEvent(LoginEvent.Toast("登录失败"))
                }
            },
        )
    }

}

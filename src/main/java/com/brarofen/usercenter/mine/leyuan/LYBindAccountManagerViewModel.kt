/*
 * Backs an account-binding screen for a phone number, QQ, WeChat and a bank card. Binding status
 * is read from BindAccountManagerRepository and mapped into a StateFlow of button and label texts,
 * while user taps become one-shot events on a SharedFlow: confirm popups, page navigation and
 * toasts. The state is refreshed when a BindAccountUpdate arrives on the app flow, when a
 * greenrobot event with tag 10000 arrives, or after a third-party binding finishes. Third-party
 * binding first suspends on the login SDK callback, then makes two repository calls in order.
 * Greenrobot registration happens in init and is undone in onCleared.
 */
package com.brarofen.usercenter.mine.leyuan

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.umen.login.ILoginCallback
import com.brarofen.umen.login.LoginManager
import com.brarofen.umen.login.ThirdLoginInfo
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.setting.bindaccount.data.repository.BindAccountManagerRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.BindThirdRepository
import com.brarofen.usercenter.setting.entity.ThirdAccountBindingBean
import com.brarofen.usercenter.setting.event.BindAccountUpdate

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class LYBindAccountManagerViewModel: ViewModel() {

    /**
     * Both repositories are referenced without being constructed, so every instance of this
     * ViewModel talks to the same repository instances.
     */
    private val bindManagerRepository = BindAccountManagerRepository
    private val bindThirdRepository = BindThirdRepository

    /**
     * Holds the default BindManagerUiState until the first successful initBindAccountState,
     * because init itself does not fetch.
     */
    private val _bindManagerUiState = MutableStateFlow(BindManagerUiState())
    val bindManagerUiState: StateFlow<BindManagerUiState> = _bindManagerUiState.asStateFlow()
    /**
     * Has no replay or buffer, so emit waits for active collectors, and an event emitted while
     * nothing collects is lost rather than delivered later.
     */
    private val _bindManagerSingleState = MutableSharedFlow<BindManagerSingleEvent>()
    val bindManagerSingleState: SharedFlow<BindManagerSingleEvent> = _bindManagerSingleState.asSharedFlow()

    init {
        // 监听event
        viewModelScope.launch {
            // This collector lives as long as viewModelScope, and every BindAccountUpdate triggers
            // a fresh fetch.
            EventBus.events.filterIsInstance<BindAccountUpdate>().collect {
                initBindAccountState()
            }
        }
        // Greenrobot throws if the same subscriber is registered twice, hence the check first.
        if (!eventBusIsRegister(this)) {
            registerEventbus(this)
        }
    }

    private fun eventBusIsRegister(subscriber: Any): Boolean {
        return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)
    }

    private fun registerEventbus(subscriber: Any) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber)
    }

    private fun unRegisterEventbus(subscriber: Any) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber)
    }

    /**
     * With no thread mode given, this runs on the posting thread, and the actual work is launched
     * into viewModelScope by initBindAccountState.
     */
    @Subscribe
    fun onEventMainThread(event: BaseEvenTagBean) {
        // Only tag 10000 causes a refresh; every other tag is ignored.
        when (event.tag) {
            10000 -> {
                initBindAccountState()
            }
        }
    }

    fun initBindAccountState() {
        viewModelScope.launch {
            val result = bindManagerRepository.getBindAccountState()
            // On Failure the state is left unchanged and no event is emitted.
            when (result) {
                is Failure -> {
                }
                is Success -> {
                    // For example, a bound phone with isBindQQ false gives bindPhoneText "解绑", the
                    // masked number, and bindQQText "绑定"; isShowBindBank simply follows isTeacher.
                    val bind = result.get()
                    _bindManagerUiState.update { state ->
                        state.copy(
                            bindPhoneText = if (bind.isBindPhone) "解绑" else "绑定",
                            bindPhoneNumText = if (bind.isBindPhone) bind.maskPhoneNumber else "未绑定",
                            bindQQText = if (bind.isBindQQ) "解绑" else "绑定",
                            bindWeChatText = if (bind.isBindWeChat) "解绑" else "绑定",
                            bindBankText = if (bind.isBindBank) "解绑" else "绑定",
                            isShowBindBank = bind.isTeacher
                        )
                    }
                }
            }
        }
    }

    fun bindPhoneNumber() {
        viewModelScope.launch {
            // Reads the repository directly, not bindManagerUiState, so the decision does not
            // depend on the UI having been refreshed.
            if (isBindPhone()) {
                // 已经绑定了电话号 --> 显示解绑框事件
                _bindManagerSingleState.emit(BindManagerSingleEvent.ConfirmPopEvent)
            } else {
                // 没绑定电话号 --> 进入绑定电话号页面
                val intent = bindPhoneNumberActivityIntent()
                // If no login service resolves an intent, the tap produces no event.
                intent?.let {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToBindPhoneNumberPage(it))
                }
            }
        }
    }

    fun changeBindPhoneNumber() {
        viewModelScope.launch {
            // The first argument tells the check page which flow it serves: 2 here, 3 for
            // unbinding QQ and 4 for unbinding WeChat.
            _bindManagerSingleState.emit(BindManagerSingleEvent.ToCheckPhoneMsgPage(2, phoneNumber(), phoneMaskNumber()))
        }
    }

    fun bindQQNumber(curActivity: Activity) {
        viewModelScope.launch {
            // 判断是否需要绑定QQ账号
            if (isBindQQ()) {
                // 已绑定qq账号
                if (isBindPhone()) {
                    // 已经绑定了电话号 --> 进入验证码验证页
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToCheckPhoneMsgPage(3, phoneNumber(), phoneMaskNumber()))
                } else {
                    // Unbinding goes through phone verification, so without a bound phone the user
                    // only gets this toast.
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("请先绑定手机号后再进行解绑"))
                }
            } else {
                // 未绑定qq账号 -> 获取qq授权信息
                val qqInfo = getQQLoginInfo(curActivity)
                // A failure with any code other than 901 ends silently; 901 is the code mapped to
                // the not-installed toast.
                if (qqInfo.isSuccess) {
                    // 拉起授权信息成功 --> 向服务端发起绑定请求
                    thirdBindToServer(qqInfo.thirdLoginInfo, 2)
                } else if (qqInfo.errorCode == 901) {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("您未安装QQ~"))
                }
            }
        }
    }

    fun bindWeChatNumber(curActivity: Activity) {
        viewModelScope.launch {
            // 判断是否需要绑定微信账号
            if (isBindWeChat()) {
                // 已绑定微信账号
                if (isBindPhone()) {
                    // 已经绑定了电话号 --> 进入验证码验证页
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToCheckPhoneMsgPage(4, phoneNumber(), phoneMaskNumber()))
                } else {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("请先绑定手机号后再进行解绑"))
                }
            } else {
                // 未绑定微信账号 -> 获取微信授权信息
                val weChatInfo = getWeChatLoginInfo(curActivity)
                if (weChatInfo.isSuccess) {
                    thirdBindToServer(weChatInfo.thirdLoginInfo, 1)
                } else if (weChatInfo.errorCode == 901) {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("您未安装微信~"))
                }
            }
        }
    }

    fun bindBankNumber() {
        viewModelScope.launch {
            // 判断是否需要绑定银行卡
            if (isBindBank()) {
                // 已绑定银行卡 --> 显示解绑框事件
                _bindManagerSingleState.emit(BindManagerSingleEvent.CustomBankUnbindPopEvent(unbindTips(), phoneNumber()))
            } else {
                // No confirmation is needed to add a card, so the event goes straight to the bank
                // page.
                _bindManagerSingleState.emit(BindManagerSingleEvent.ToBandBankPage)
            }
        }
    }

    /**
     * 获取qq授权信息
     */
    private suspend fun getQQLoginInfo(curActivity: Activity): BindThirdInfo {
        // The caller's coroutine stays suspended until exactly one of the two callbacks resumes
        // it, and the result is wrapped in BindThirdInfo either way.
        return suspendCoroutine { continuation ->
            // 第三方登录
            LoginManager.loginQQ(
                curActivity,
                object : ILoginCallback {
                    override fun onSuccess(thirdLoginInfo: ThirdLoginInfo) {
                        continuation.resume(BindThirdInfo(true, thirdLoginInfo))
                    }

                    override fun onFailure(errorCode: Int) {
                        continuation.resume(BindThirdInfo(false, errorCode = errorCode))
                    }
                }
            )
        }
    }

    /**
     * 获取微信授权信息
     */
    private suspend fun getWeChatLoginInfo(curActivity: Activity): BindThirdInfo {
        // Same suspension pattern as getQQLoginInfo, but using the WeChat login entry point.
        return suspendCoroutine { continuation ->
            // 第三方登录
            LoginManager.loginWeChat(
                curActivity,
                object : ILoginCallback {
                    override fun onSuccess(thirdLoginInfo: ThirdLoginInfo) {
                        continuation.resume(BindThirdInfo(true, thirdLoginInfo))
                    }

                    override fun onFailure(errorCode: Int) {
                        continuation.resume(BindThirdInfo(false, errorCode = errorCode))
                    }
                }
            )
        }
    }

    /**
     * 绑定三方账号至服务端
     */
    private fun thirdBindToServer(thirdLoginInfo: ThirdLoginInfo?, bindType: Int) {
        // A null login info returns silently, with no toast or state change.
        thirdLoginInfo?: return
        viewModelScope.launch {
            val result = bindThirdRepository.bindThirdPlatform(thirdLoginInfo, bindType)
            when (result) {
                is Failure -> {
                    // Only code 1, an account already bound elsewhere, produces a popup, and it is
                    // a customer-service popup; any other failure emits nothing.
                    if ((result.exception as NetAppException).code == 1) {
                        // 第三方账号已被其它帐号绑定
                        _bindManagerSingleState.emit(
                            BindManagerSingleEvent.CustomServicePopEvent(
                                "您的${if (bindType == 1) "微信" else "QQ"}号已被其它帐号绑定了，如果换绑请联系客服"
                            )
                        )
                    }
                }
                is Success -> {
                    val bindResult = result.get()
                    // Binding takes two steps: the bean returned by the first call is sent back
                    // unchanged in the second call.
                    continueThirdPlatformBinding(bindResult)
                }
            }
        }
    }

    private fun continueThirdPlatformBinding(data: ThirdAccountBindingBean) {
        viewModelScope.launch {
            val result = bindThirdRepository.continueBindThirdPlatform(data)
            when (result) {
                is Failure -> {
                    // A null exception message becomes an empty toast text.
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg((result.exception as NetAppException).message.orEmpty()))
                }
                is Success -> {
                    // 绑定成功 -> 刷新界面
                    initBindAccountState()
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("绑定成功~"))
                }
            }
        }
    }

    /** 是否绑定手机号 */
    private fun isBindPhone(): Boolean {
        return bindManagerRepository.isBindPhone()
    }

    /** 是否绑定QQ */
    private fun isBindQQ(): Boolean {
        return bindManagerRepository.isBindQQ()
    }

    /** 是否绑定微信 */
    private fun isBindWeChat(): Boolean {
        return bindManagerRepository.isBindWeChat()
    }

    /** 是否绑定银行卡 */
    private fun isBindBank(): Boolean {
        return bindManagerRepository.isBindBank()
    }

    /** 用户的手机号 */
    fun phoneNumber(): String {
        return bindManagerRepository.getPhoneNumber()
    }

    /** 用户脱敏后的手机号 */
    private fun phoneMaskNumber(): String {
        return bindManagerRepository.getMaskPhoneNumber()
    }

    /** 解绑银行卡的提示文字 */
    private fun unbindTips(): String {
        return bindManagerRepository.getUnbindTips()
    }

    private fun bindPhoneNumberActivityIntent(): Intent? {
        var target: Intent? = null
        // When the new-UI flag is set, the platform string selects the login service, and unlisted
        // platforms fall to the last branch; otherwise the LeYuan service is used.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            when (PlatformUtil.getPlatform()) {
                "154" -> {
                    val service = ARouterUtil.navigationYJLDLoginService()
                    // A service lookup that returns null leaves target null, which bindPhoneNumber
                    // treats as "do nothing".
                    target = service?.routerToNewBindingPhone()
                }
                "174" -> {
                    val service = ARouterUtil.navigationYJWolfLoginService()
                    target = service?.routerToNewBindingPhone()
                }
                "144" -> {
                    val service = ARouterUtil.navigationNewWolfLoginService()
                    target = service?.routerToNewBindingPhone()
                }
                else -> {
                    val service = ARouterUtil.navigationDianDianWolfLoginService()
                    target = service?.routerToNewBindingPhone()
                }
            }
        } else {
            val leYuanLoginService = ARouterUtil.navigationLeYuanLoginService()
            target = leYuanLoginService?.routerToNewBindingPhone()
        }

        return target
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering drops the bus's reference to this cleared ViewModel; the init collector
        // ends on its own when viewModelScope is cancelled.
        unRegisterEventbus(this)
    }

}

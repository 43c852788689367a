/*
 * Drives an account-binding settings screen for phone, QQ, WeChat and bank, keeping display labels
 * in a state flow and sending one-off navigation, popup and toast events through a shared flow.
 * Binding state is read from BindAccountManagerRepository, both to build the labels and to decide
 * what each button tap does. QQ and WeChat binding first waits for the third-party login callback,
 * then makes two server calls in order: bindThirdPlatform, then continueBindThirdPlatform. The
 * labels are refreshed when a BindAccountUpdate arrives on the app's own event flow, when a
 * greenrobot event with tag 10000 arrives, and after a third-party bind finishes.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.umen.login.ILoginCallback
import com.brarofen.umen.login.LoginManager
import com.brarofen.umen.login.ThirdLoginInfo
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.setting.bindaccount.data.model.BindStatusEntity
import com.brarofen.usercenter.setting.bindaccount.data.repository.BindAccountManagerRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.BindThirdRepository
import com.brarofen.usercenter.setting.entity.ThirdAccountBindingBean
import com.brarofen.usercenter.setting.event.BindAccountUpdate

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class BindAccountManagerViewModel : ViewModel() {
    /**
     * Both repositories are used as shared objects assigned directly, so every instance of this
     * view model works against the same repository state.
     */
    private val bindManagerRepository: BindAccountManagerRepository = BindAccountManagerRepository
    private val bindThirdRepository: BindThirdRepository = BindThirdRepository

    /**
     * Starts from a default BindManagerUiState and changes only in initBindAccountState, which
     * copies over the label fields and leaves the rest as they were.
     */
    private val _bindManagerUiState: MutableStateFlow<BindManagerUiState> =
        MutableStateFlow(BindManagerUiState())
    val bindManagerUiState: StateFlow<BindManagerUiState> = _bindManagerUiState.asStateFlow()
    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing is collecting is lost.
     */
    private val _bindManagerSingleState =
        MutableSharedFlow<BindManagerSingleEvent>()
    val bindManagerSingleState: SharedFlow<BindManagerSingleEvent> = _bindManagerSingleState.asSharedFlow()

    init {
        // This collection runs until viewModelScope is cancelled, so each BindAccountUpdate posted
        // during the view model's life triggers a fresh state request.
        viewModelScope.launch {
            (EventBus.events.filterIsInstance<BindAccountUpdate>().collect {
                initBindAccountState()
            })
        }
        // greenrobot's register throws if the same subscriber is already registered, so the check
        // keeps construction from failing; onCleared removes the registration.
        if (!eventBusIsRegister(this)){
            registerEventbus(this)
        }
    }

    private fun eventBusIsRegister(any: Any): Boolean{
        return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(any)
    }

    private fun registerEventbus(any: Any){
        org.greenrobot.eventbus.EventBus.getDefault().register(any)
    }

    private fun unRegisterEventbus(any: Any){
        org.greenrobot.eventbus.EventBus.getDefault().unregister(any)
    }

    @Subscribe
    fun onEventMainThread(event: BaseEvenTagBean) {
        // Only tag 10000 triggers a refresh; events with any other tag are ignored.
        if (event.tag == 10000){
            initBindAccountState()
        }
    }
    /**
     * 初始化绑定账号状态
     */
    fun initBindAccountState() {
        // On success each label becomes "去绑定" when not bound, the masked phone number for a bound
        // phone, or "解绑" for a bound QQ, WeChat or bank card; the bank row is shown only when
        // isTeacher is set. On failure the state is left unchanged.
        viewModelScope.launch {
            when (val bindState: Result<BindStatusEntity> =
                bindManagerRepository.getBindAccountState()) {
                is Success -> {
                    val bindStatusEntity = bindState.get()
                    _bindManagerUiState.update { uiState: BindManagerUiState ->
                        uiState.copy(
                            bindPhoneText = if (bindStatusEntity.isBindPhone) bindStatusEntity.maskPhoneNumber else "去绑定",
                            bindQQText = if (bindStatusEntity.isBindQQ) "解绑" else "去绑定",
                            bindWeChatText = if (bindStatusEntity.isBindWeChat) "解绑" else "去绑定",
                            bindBankText = if (bindStatusEntity.isBindBank) "解绑" else "去绑定",
                            isShowBindBank = bindStatusEntity.isTeacher,
                        )
                    }
                }
                is Failure -> {
                }
            }
        }
    }

    /**
     * 绑定手机号
     */
    fun bindPhoneNumber() {
        // A bound phone opens a confirmation popup. Otherwise the view is sent an intent for the
        // platform's phone-binding page, and nothing is emitted if no intent could be built.
        viewModelScope.launch {
            if (isBindPhone()) {
                _bindManagerSingleState.emit(BindManagerSingleEvent.ConfirmPopEvent)
            } else {
                bindPhoneNumberActivityIntent()?.let {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToBindPhoneNumberPage(it))
                }
            }
        }
    }

    /**
     * 更换手机号码
     */
    fun changeBindPhoneNumber() {
        viewModelScope.launch {
            // Requests the phone-check page with type 2 plus the raw and masked numbers; the QQ
            // and WeChat unbind paths use 3 and 4.
            _bindManagerSingleState.emit(
                BindManagerSingleEvent.ToCheckPhoneMsgPage(
                    2, phoneNumber(), phoneMaskNumber()
                )
            )
        }
    }

    fun bindQQNumber(curActivity: Activity) {
        viewModelScope.launch {
            // Unbinding QQ needs a bound phone for the verification step, so without one only a
            // toast is shown.
            if (isBindQQ()) {
                if (isBindPhone()) {
                    _bindManagerSingleState.emit(
                        BindManagerSingleEvent.ToCheckPhoneMsgPage(
                            3, phoneNumber(), phoneMaskNumber()
                        )
                    )
                } else {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("请先绑定手机号后再进行解绑"))
                }
            } else {
                // Suspends until the QQ login callback fires. Only success continues to the server
                // bind, with bindType 2; error code 901 gives a "QQ not installed" toast, and any
                // other failure ends silently.
                val bindInfo = getQQLoginInfo(curActivity)
                if (bindInfo.isSuccess) {
                    thirdBindToServer(bindInfo.thirdLoginInfo, 2)
                } else if (bindInfo.errorCode == 901) {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("您未安装QQ~"))
                }
            }
        }
    }

    fun bindWeChatNumber(curActivity: Activity) {
        viewModelScope.launch {
            // Mirrors bindQQNumber, but uses check-page type 4, the WeChat login flow and bindType
            // 1.
            if (isBindWeChat()) {
                if (isBindPhone()) {
                    _bindManagerSingleState.emit(
                        BindManagerSingleEvent.ToCheckPhoneMsgPage(
                            4, phoneNumber(), phoneMaskNumber()
                        )
                    )
                } else {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("请先绑定手机号后再进行解绑"))
                }
            } else {
                val bindInfo = getWeChatLoginInfo(curActivity)
                if (bindInfo.isSuccess) {
                    thirdBindToServer(bindInfo.thirdLoginInfo, 1)
                } else if (bindInfo.errorCode == 901) {
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("您未安装微信~"))
                }
            }
        }
    }

    fun bindBankNumber() {
        viewModelScope.launch {
            // A bound card opens an unbind popup carrying the repository's tips text and the phone
            // number; otherwise the view is told to open the bank-binding page.
            if (isBindBank()) {
                _bindManagerSingleState.emit(
                    BindManagerSingleEvent.CustomBankUnbindPopEvent(
                        unbindTips(),
                        phoneNumber()
                    )
                )
            } else {
                _bindManagerSingleState.emit(BindManagerSingleEvent.ToBandBankPage)
            }
        }
    }

    /**
     * Bridges LoginManager's callback API into a suspend call: the coroutine resumes with a
     * successful BindThirdInfo holding the login info, or an unsuccessful one carrying only the
     * error code.
     */
    private suspend fun getQQLoginInfo(curActivity: Activity): BindThirdInfo =
        suspendCoroutine { continuation: Continuation<BindThirdInfo> ->
            LoginManager.loginQQ(curActivity, object : ILoginCallback {
                override fun onSuccess(thirdLoginInfo: ThirdLoginInfo) {
                    continuation.resume(BindThirdInfo(true, thirdLoginInfo))
                }

                override fun onFailure(errorCode: Int) {
                    continuation.resume(BindThirdInfo(false, errorCode = errorCode))
                }
            })
        }

    private suspend fun getWeChatLoginInfo(curActivity: Activity): BindThirdInfo =
        suspendCoroutine { continuation: Continuation<BindThirdInfo> ->
            LoginManager.loginWeChat(curActivity, object : ILoginCallback {
                override fun onSuccess(thirdLoginInfo: ThirdLoginInfo) {
                    continuation.resume(BindThirdInfo(true, thirdLoginInfo))
                }

                override fun onFailure(errorCode: Int) {
                    continuation.resume(BindThirdInfo(false, errorCode = errorCode))
                }
            })
        }


    /**
     * A null login info returns at once with no server call. This method launches its own
     * coroutine, so the caller's coroutine goes on without waiting for the server. On failure,
     * only exception code 1 produces feedback: a customer-service popup naming WeChat for bindType
     * 1 and QQ for any other type.
     */
    private fun thirdBindToServer(thirdLoginInfo: ThirdLoginInfo?, bindType: Int) {
        if (thirdLoginInfo == null) return
        viewModelScope.launch {
            when (val bindInfo: Result<ThirdAccountBindingBean> =
                bindThirdRepository.bindThirdPlatform(thirdLoginInfo, bindType)) {
                is Success -> {
                    continueThirdPlatformBinding(bindInfo.get())
                }
                is Failure -> {
                    when ((bindInfo.exception as NetAppException).code) {
                        1 -> {
                            _bindManagerSingleState.emit(
                                BindManagerSingleEvent.CustomServicePopEvent(
                                    "您的${if (bindType == 1) "微信" else "QQ"}号已被其它帐号绑定了，如果换绑请联系客服"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Second step of the third-party bind. On success the labels are refreshed before the toast;
     * on failure the toast shows the exception's message, or empty text when the message is null.
     */
    private fun continueThirdPlatformBinding(data: ThirdAccountBindingBean) {
        viewModelScope.launch {
            when (val bindResult: Result<Any> =
                bindThirdRepository.continueBindThirdPlatform(data)) {
                is Success -> {
                    initBindAccountState()
                    _bindManagerSingleState.emit(BindManagerSingleEvent.ToastMsg("绑定成功~"))
                }

                is Failure -> {
                    _bindManagerSingleState.emit(
                        BindManagerSingleEvent.ToastMsg((bindResult.exception as NetAppException).message ?: "")
                    )
                }
            }
        }
    }

    /**
     * These checks query the repository when called rather than reading bindManagerUiState, so the
     * tap handlers follow whatever binding state the repository holds at that moment.
     */
    private fun isBindPhone() = bindManagerRepository.isBindPhone()
    private fun isBindQQ() = bindManagerRepository.isBindQQ()
    private fun isBindWeChat() = bindManagerRepository.isBindWeChat()
    private fun isBindBank() = bindManagerRepository.isBindBank()

    /**
     * Public so the view can read the raw number; the masked form and unbind tips stay private to
     * this class.
     */
    fun phoneNumber() = bindManagerRepository.getPhoneNumber()
    private fun phoneMaskNumber() = bindManagerRepository.getMaskPhoneNumber()
    private fun unbindTips() = bindManagerRepository.getUnbindTips()

    /**
     * Picks the login service by the platform code returned from PlatformUtil. An unmatched code,
     * or a service lookup that returns null, leaves the intent null, and bindPhoneNumber then
     * emits nothing.
     */
    private fun bindPhoneNumberActivityIntent(): Intent? {
        var intent: Intent? = null
        when (PlatformUtil.getPlatform()) {
            "4" -> {
                intent = ARouterUtil.navigationDianDianLoginService()?.routerToNewBindingPhone()
            }
            "104" -> {
                intent = ARouterUtil.navigationDianDianWolfLoginService()?.routerToNewBindingPhone()
            }
            "144" -> {
                intent = ARouterUtil.navigationNewWolfLoginService()?.routerToNewBindingPhone()
            }
            "24" -> {
                intent = ARouterUtil.navigationBraroFenLoginService()?.routerToNewBindingPhone()
            }
            "154" -> {
                intent = ARouterUtil.navigationYJLDLoginService()?.routerToNewBindingPhone()
            }
            "164" -> {
                intent = ARouterUtil.navigationTxcLoginService()?.routerToNewBindingPhone()
            }
            "64" -> {
                intent = ARouterUtil.navigationMusicLoginService()?.routerToNewBindingPhone()
            }
            "124" -> {
                intent = ARouterUtil.navigationLeYuanLoginService()?.routerToNewBindingPhone()
            }
            "114" -> {
                intent = ARouterUtil.navigationOverSeasLoginService()?.routerToNewBindingPhone()
            }
            "14" -> {
                intent = ARouterUtil.navigationBraroFenJunLoginService()?.routerToNewBindingPhone()
            }
        }
        return intent
    }

    override fun onCleared() {
        super.onCleared()
        // The framework cancels viewModelScope around this point, which ends the event-flow
        // collection; the greenrobot subscriber has to be removed by hand here.
        unRegisterEventbus(this)
    }
}

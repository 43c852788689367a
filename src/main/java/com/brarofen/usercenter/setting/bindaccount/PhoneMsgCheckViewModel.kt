/*
 * Drives the phone verification-code step for account binding and for closing captain
 * qualification. Each public method launches a coroutine in viewModelScope, calls a repository,
 * and turns the result into one-shot events on phoneMsgCheckSingleEvent, or into phoneNumberData
 * for the phone number. When a code request fails with code 9, a GeeTest captcha is started
 * through GeeTestRepository. A finished captcha comes back as a GeeTestResult on EventBus, and the
 * collector started in init forwards it to getPhoneMsgCodeByGeeTest for a second request. The
 * latest GTCaptcha4Client passed in is held until onCleared destroys it.
 */
package com.brarofen.usercenter.setting.bindaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.bindaccount.data.repository.BindAccountManagerRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.CaptainRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.GeeTestRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.GetPhoneMsgCodeRepository
import com.brarofen.usercenter.setting.event.GeeTestResult

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance

class PhoneMsgCheckViewModel : ViewModel() {

    /**
     * Only the client from the latest getPhoneMsgCode call is held; it stays null until that first
     * call.
     */
    private var geeTestUtil : GTCaptcha4Client? = null

    private val bindAccountRepo = BindAccountManagerRepository
    private val phoneMsgCodeRepo = GetPhoneMsgCodeRepository
    private val captainRepo = CaptainRepository
    private val geeTestRepo = GeeTestRepository

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is dropped; the UI must be
     * collecting to see navigation and toasts.
     */
    private val _phoneMsgCheckSingleEvent = MutableSharedFlow<PhoneMsgCheckSingEvent>()
    val phoneMsgCheckSingleEvent: SharedFlow<PhoneMsgCheckSingEvent> =
        _phoneMsgCheckSingleEvent.asSharedFlow()

    private val _phoneNumberData = MutableLiveData<String>()
    val phoneNumberData: LiveData<String> = _phoneNumberData

    init {
        // Collects for the whole life of viewModelScope, so every GeeTestResult posted to EventBus
        // reaches this instance until it is cleared, and each one launches its own request through
        // getPhoneMsgCodeByGeeTest.
        viewModelScope.launch {
            EventBus.events.filterIsInstance<GeeTestResult>()
                .collect {
                    getPhoneMsgCodeByGeeTest(it.geeTestResult, it.phoneNumber)
                }
        }
    }

    /**
     * 获取手机验证码
     */
    fun getPhoneMsgCode(
        phoneNumber: String,
        getPhoneMsgCodeType: String,
        geeTestUtilObj: GTCaptcha4Client
    ) {
        // Kept so onCleared can destroy it; a different previous client is destroyed and replaced.
        if (geeTestUtil !== geeTestUtilObj) geeTestUtil?.destroy()
        geeTestUtil = geeTestUtilObj
        viewModelScope.launch {
            val phoneMsgCodeResult =
                phoneMsgCodeRepo.getPhoneMsgCode(phoneNumber, getPhoneMsgCodeType)

            when (phoneMsgCodeResult) {
                is Success -> {
                    // Navigation is emitted before the countdown starts; because emit waits for
                    // collectors, the countdown begins after the UI has received the event, or at
                    // once if nothing collects.
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToInputPhoneMsgPage(phoneNumber)
                    )
                    PhoneMsgCountdownUtil.startCountdown()
                }

                is Failure -> {
                    val e = phoneMsgCodeResult.exception as NetAppException
                    when (e.code) {

                        // 请求过于频繁：仍进入输入页，并提示稍后再试
                        3 -> {
                            // Navigation goes first and the toast second, so the input page is
                            // already requested when the message arrives; this branch starts no
                            // countdown.
                            _phoneMsgCheckSingleEvent.emit(
                                PhoneMsgCheckSingEvent.ToInputPhoneMsgPage(phoneNumber)
                            )
                            _phoneMsgCheckSingleEvent.emit(
                                PhoneMsgCheckSingEvent.ToastMsg(
                                    ResUtil.getResString(R.string.uc_verification_code_frequent_please_try_again)
                                )
                            )
                        }

                        // 需要极验验证
                        9 -> {
                            // Nothing is emitted here; the flow resumes only when the captcha
                            // result arrives through EventBus and the init collector.
                            geeGeeTestVerify(phoneNumber, geeTestUtilObj)
                        }

                        else -> {
                            _phoneMsgCheckSingleEvent.emit(
                                PhoneMsgCheckSingEvent.ToastMsg(
                                    e.message ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 解除船长资格获取验证码
     */
    fun getCloseQualificationMsgCode(phoneNumber: String) {
        // Unlike getPhoneMsgCode, every failure here only shows a toast, with a fixed fallback
        // text when the exception has no message, and no captcha is ever started.
        viewModelScope.launch {
            val phoneMsgCodeResult =
                captainRepo.getCloseQualificationMsgCode(phoneNumber)

            when (phoneMsgCodeResult) {
                is Success -> {
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToInputPhoneMsgPage(phoneNumber)
                    )
                    PhoneMsgCountdownUtil.startCountdown()
                }

                is Failure -> {
                    val e = phoneMsgCodeResult.exception as NetAppException
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToastMsg(
                            e.message ?: "验证码获取失败"
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the recovery route for a user without the bound phone: a certified account goes to
     * ToAliIdentifyPage, while an uncertified account or a failed check goes to
     * ToCustomServicePage.
     */
    fun forgetPhoneNumber() {
        viewModelScope.launch {
            val result = bindAccountRepo.checkIsCertify()
            when (result) {
                is Success -> {
                    val isCertify = result.get()
                    if (isCertify){
                        _phoneMsgCheckSingleEvent.emit(
                            PhoneMsgCheckSingEvent.ToAliIdentifyPage
                        )
                    }else{
                        _phoneMsgCheckSingleEvent.emit(
                            PhoneMsgCheckSingEvent.ToCustomServicePage
                        )
                    }
                }

                is Failure -> {
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToCustomServicePage
                    )
                }
            }
        }
    }

    /**
     * 携带极验验证结果获取验证码
     */
    fun getPhoneMsgCodeByGeeTest(geeTestResult: String, phoneNumber: String) {
        // Every failure of this captcha-backed request is reported with the too-frequent string
        // rather than the server message, and no new captcha is started.
        viewModelScope.launch {
            val phoneMsgCodeResult = phoneMsgCodeRepo
                .getPhoneMsgCodeByGeeTest(geeTestResult, phoneNumber, false)

            when (phoneMsgCodeResult) {
                is Success -> {
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToInputPhoneMsgPage(phoneNumber)
                    )
                    PhoneMsgCountdownUtil.startCountdown()
                }

                is Failure -> {
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToastMsg(
                            ResUtil.getResString(R.string.uc_verification_code_frequent_please_try_again)
                        )
                    )
                }
            }
        }
    }

    /**
     * Any return value of geeTestStart is ignored here; a completed captcha reaches this class
     * only as a GeeTestResult on EventBus.
     */
    private suspend fun geeGeeTestVerify(
        phoneNumber: String,
        geeTestUtilObj: GTCaptcha4Client
    ) {
        try {
            geeTestRepo.geeTestStart(geeTestUtilObj, phoneNumber)
        } catch (e: Exception) {
            // Cancellation is rethrown so that clearing the ViewModel still cancels the launching
            // coroutine; every other exception becomes a toast with a fixed fallback text.
            if (e is CancellationException) throw e
            e.printStackTrace()
            _phoneMsgCheckSingleEvent.emit(PhoneMsgCheckSingEvent.ToastMsg(e.message ?: "获取验证码失败，请重试"))
        }
    }

    /**
     * Loads the number shown when closing captain qualification; on failure the message is emitted
     * and then Finish, so the screen closes when no number can be loaded.
     */
    fun getCloseCaptainPhoneNumber() {
        viewModelScope.launch {
            val phoneMsgCodeResult =
                captainRepo.getCloseQualificationPhoneNumber()

            when (phoneMsgCodeResult) {
                is Success -> {
                    // viewModelScope runs on the main dispatcher, so assigning value directly is
                    // allowed here.
                    _phoneNumberData.value = phoneMsgCodeResult.get().mobile
                }

                is Failure -> {
                    val e = phoneMsgCodeResult.exception as NetAppException
                    _phoneMsgCheckSingleEvent.emit(
                        PhoneMsgCheckSingEvent.ToastMsg(
                            e.message ?: ""
                        )
                    )
                    _phoneMsgCheckSingleEvent.emit(PhoneMsgCheckSingEvent.Finish)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Destroys only the client stored by the last getPhoneMsgCode call; earlier clients were
        // destroyed when they were replaced.
        geeTestUtil?.destroy()
    }
}

/*
 * Drives a verification-code screen: it requests SMS codes, shows a resend countdown, and submits
 * the entered code for one of several account actions (changing the bound phone, unbinding a
 * third-party platform or a bank card, closing captain qualification). Request results restart the
 * shared countdown in PhoneMsgCountdownUtil, and continueCountdown turns its ticks into UI state.
 * Failures, successes and toasts go out as one-off events on inputPhoneMsgCodeSingEvent. When the
 * server asks for a captcha (code 9), a GeeTest challenge is started, and its GeeTestResult2 reply
 * comes back through EventBus to resend the request.
 */
package com.brarofen.usercenter.setting.bindaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.bindaccount.data.repository.CaptainRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.CheckPhoneMsgCodeRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.GeeTestRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.GetPhoneMsgCodeRepository
import com.brarofen.usercenter.setting.event.GeeTestResult2

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class InputPhoneMsgCodeViewModel : ViewModel() {

    /**
     * These refer to shared objects rather than per-ViewModel instances, so the countdown state in
     * PhoneMsgCountdownUtil outlives this ViewModel and can be resumed by a new one.
     */
    private val phoneMsgCodeRepo = GetPhoneMsgCodeRepository
    private val geeTestRepo = GeeTestRepository
    private val captainRepo = CaptainRepository
    private val checkPhoneMsgCodeRepository = CheckPhoneMsgCodeRepository
    private val phoneMsgCountdownUtil = PhoneMsgCountdownUtil

    /**
     * The type is nullable, but the initial value is non-null and every update copies the current
     * value, so the `!!` in continueCountdown relies on nothing ever storing null; filterNotNull
     * keeps collectors typed as non-null.
     */
    private val _inputPhoneMsgCodeUiState =
        MutableStateFlow<InputPhoneMsgCodeUiState?>(InputPhoneMsgCodeUiState())
    val inputPhoneMsgCodeUiState: Flow<InputPhoneMsgCodeUiState> =
        _inputPhoneMsgCodeUiState.asStateFlow().filterNotNull()

    /**
     * Kept only so onCleared can destroy the captcha client; it stays null until getPhoneMsgCode
     * has been called.
     */
    private var geeTestUtil: GTCaptcha4Client? = null

    /**
     * With no replay and no buffer, emit waits until every current collector has taken the event,
     * and an event emitted while nobody collects is dropped.
     */
    private val _inputPhoneMsgCodeSingEvent = MutableSharedFlow<InputPhoneMsgCodeSingEvent>()
    val inputPhoneMsgCodeSingEvent = _inputPhoneMsgCodeSingEvent.asSharedFlow()

    /**
     * Captcha replies arrive here rather than as a return value, so the code request after a
     * passed captcha is triggered by this collector for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            EventBus.events.filterIsInstance<GeeTestResult2>()
                .collect {
                    getPhoneMsgCodeByGeeTest(it.geeTestResult, it.phoneNumber)
                }
        }
    }

    /**
     * Each tick rewrites the resend text, the button state and its colour; for example, a count of
     * 30 gives "30s后重新获取验证码" with the button disabled and grey, and 1000 restores the enabled
     * purple state. Each call starts another collector.
     */
    fun continueCountdown() {
        viewModelScope.launch {
            phoneMsgCountdownUtil.countdownCount.collect { count ->
                // 1000 means the countdown is over and a new code can be requested
                if (count == 1000) {
                    _inputPhoneMsgCodeUiState.update {
                        it!!.copy(
                            reObtainSmsCodeText = "重新获取验证码",
                            enableSendMsgCode = true,
                            textColor = ResUtil.getColor(R.color.uc_color_8A80FF)
                        )
                    }
                } else {
                    _inputPhoneMsgCodeUiState.update {
                        it!!.copy(
                            reObtainSmsCodeText = "${count}s后重新获取验证码",
                            enableSendMsgCode = false,
                            textColor = ResUtil.getColor(R.color.uc_color_c3c4d6)
                        )
                    }
                }
            }
        }

    }

    /**
     * Success starts the countdown. Error code 3 shows the too-frequent toast, code 9 starts a
     * captcha challenge, and any other error shows the server message (empty if none).
     */
    fun getPhoneMsgCode(
        phoneNumber: String,
        getPhoneMsgCodeType: String,
        geeTestUtilObj: GTCaptcha4Client
    ) {
        // Stored before the request so that onCleared can destroy this client even if the captcha
        // is never shown.
        this.geeTestUtil = geeTestUtilObj
        viewModelScope.launch {
            when (val res = phoneMsgCodeRepo.getPhoneMsgCode(phoneNumber, getPhoneMsgCodeType)) {
                is Success -> phoneMsgCountdownUtil.startCountdown()

                is Failure -> {
                    // The cast assumes every Failure from this repository carries a
                    // NetAppException, because its numeric code picks the branch below.
                    val ex = res.exception as NetAppException
                    when (ex.code) {
                        3 ->
                            _inputPhoneMsgCodeSingEvent.emit(
                                InputPhoneMsgCodeSingEvent.ToastMsg(
                                    ResUtil.getResString(
                                        R.string.uc_verification_code_frequent_please_try_again
                                    )
                                )
                            )

                        // captcha verification required before a code is sent
                        9 -> geeGeeTestVerify(phoneNumber, geeTestUtilObj)

                        else ->
                            _inputPhoneMsgCodeSingEvent.emit(
                                InputPhoneMsgCodeSingEvent.ToastMsg(ex.message ?: "")
                            )
                    }
                }
            }

        }
    }

    /**
     * This request has no captcha path: any failure becomes a toast, using a fixed fallback text
     * when the exception has no message.
     */
    fun getCloseQualificationMsgCode(phoneNumber: String) {
        viewModelScope.launch {
            when (val res = captainRepo.getCloseQualificationMsgCode(phoneNumber)) {
                is Success -> {
                    phoneMsgCountdownUtil.startCountdown()
                }

                is Failure -> {
                    val ex = res.exception as NetAppException
                    _inputPhoneMsgCodeSingEvent.emit(
                        InputPhoneMsgCodeSingEvent.ToastMsg(ex.message ?: "验证码获取失败")
                    )
                }
            }
        }
    }

    /**
     * Runs inside the caller's coroutine, so a challenge failure is reported as a toast from the
     * same request that hit error code 9.
     */
    private suspend fun geeGeeTestVerify(phoneNumber: String, geeTestUtil: GTCaptcha4Client) {
        try {
            // This passes the GeeTestResult2 constructor as a function reference together with the
            // phone number; init is what reacts to GeeTestResult2 events on EventBus.
            geeTestRepo.geeTestStart(geeTestUtil, phoneNumber, ::GeeTestResult2)
        } catch (e: Exception) {
            // Rethrown so cancelling viewModelScope still stops this coroutine; other errors are
            // printed and shown as a toast.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.ToastMsg(e.message ?: "获取验证码失败，请重试"))
        }
    }

    /**
     * Called only from the EventBus collector, with the captcha result and the phone number
     * carried by the GeeTestResult2 event.
     */
    private fun getPhoneMsgCodeByGeeTest(geeTestResult: String, phoneNumber: String) {
        viewModelScope.launch {
            // Every failure here shows the too-frequent toast, whatever the real cause.
            when (val res = phoneMsgCodeRepo.getPhoneMsgCodeByGeeTest(
                geeTestResult, phoneNumber, false
            )) {
                is Success -> {
                    phoneMsgCountdownUtil.startCountdown()
                }

                is Failure ->
                    _inputPhoneMsgCodeSingEvent.emit(
                        InputPhoneMsgCodeSingEvent.ToastMsg(
                            ResUtil.getResString(
                                R.string.uc_verification_code_frequent_please_try_again
                            )
                        )
                    )
            }
        }
    }

    /**
     * Codes shorter than four characters are ignored silently, with no request and no event; for
     * example, "123" returns at once.
     */
    fun usePhoneMsgCodeCheckCurPhoneNumber(phoneNumber: String, phoneMsgCode: String) {

        if (phoneMsgCode.length < 4) return

        viewModelScope.launch {
            when (val res = checkPhoneMsgCodeRepository.usePhoneMsgCodeCheckCurPhoneNumber(
                phoneNumber, phoneMsgCode
            )) {
                is Success -> {
                    _inputPhoneMsgCodeSingEvent.emit(
                        InputPhoneMsgCodeSingEvent.ToastMsg("换绑成功")
                    )
                    // The success toast is emitted first, then the navigation event, so collectors
                    // see the message before they react to success; the countdown is cancelled
                    // only after both have been delivered.
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeCheckCurPhoneNumberSuccess)
                    PhoneMsgCountdownUtil.cancel()
                }

                is Failure -> {
                    val ex = res.exception as NetAppException
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.ToastMsg(ex.message.orEmpty()))
                }
            }
        }
    }

    /**
     * aliCertifyId is passed to the repository unchanged, including null, and defaults to an empty
     * string when it is omitted.
     */
    fun usePhoneMsgCodeCheckNewPhoneNumber(
        phoneNumber: String,
        phoneMsgCode: String,
        aliCertifyId: String? = ""
    ) {

        if (phoneMsgCode.length < 4) return

        viewModelScope.launch {
            when (val res =
                checkPhoneMsgCodeRepository.usePhoneMsgCodeCheckNewPhoneNumber(
                    phoneNumber,
                    phoneMsgCode,
                    aliCertifyId
                )) {
                is Success -> {
                    // Here the countdown is cancelled before the success event is emitted, the
                    // reverse of the order used for the current-number check.
                    PhoneMsgCountdownUtil.cancel()
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeCheckNewPhoneNumberSuccess)
                }

                is Failure -> {
                    val ex = res.exception as NetAppException
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.ToastMsg(ex.message.orEmpty()))
                }
            }
        }
    }

    /**
     * Uses the same four-character minimum as the other code checks, and unbindType is passed
     * straight to the repository.
     */
    fun usePhoneMsgCodeCheckUnbindThirdPlatform(phoneMsgCode: String, unbindType: String) {

        if (phoneMsgCode.length < 4) return

        viewModelScope.launch {
            when (val res =
                checkPhoneMsgCodeRepository.usePhoneMsgCodeCheckUnbindThirdPlatform(
                    phoneMsgCode, unbindType
                )) {
                is Success -> {
                    PhoneMsgCountdownUtil.cancel()
                    _inputPhoneMsgCodeSingEvent.emit(
                        InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeCheckUnBindSuccess
                    )
                }

                is Failure -> {
                    val ex = res.exception as NetAppException
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.ToastMsg(ex.message.orEmpty()))
                }
            }
        }
    }

    /**
     * Shows a fixed success toast before the unbind-success event, then cancels the countdown.
     */
    fun usePhoneMsgCodeUnbindBank(phoneMsgCode: String) {

        if (phoneMsgCode.length < 4) return

        viewModelScope.launch {
            when (val res =
                checkPhoneMsgCodeRepository.usePhoneMsgCodeUnbindBank(phoneMsgCode)) {
                is Success -> {
                    _inputPhoneMsgCodeSingEvent.emit(
                        InputPhoneMsgCodeSingEvent.ToastMsg("解绑成功")
                    )
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeUnBindBankSuccess)
                    PhoneMsgCountdownUtil.cancel()
                }

                is Failure -> {
                    val ex = res.exception as NetAppException
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.ToastMsg(ex.message.orEmpty()))
                }
            }
        }
    }

    /**
     * The code is sent through CaptainRepository rather than the check repository, with the same
     * length guard and the same failure toast.
     */
    fun closeCaptainQualification(phoneMsgCode: String) {
        if (phoneMsgCode.length < 4) return

        viewModelScope.launch {
            when (val res = captainRepo.closeCaptainQualification(phoneMsgCode)) {
                is Success -> {
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.CloseCaptainQualificationSuccess)
                    PhoneMsgCountdownUtil.cancel()
                }

                is Failure -> {
                    val ex = res.exception as NetAppException
                    _inputPhoneMsgCodeSingEvent.emit(InputPhoneMsgCodeSingEvent.ToastMsg(ex.message.orEmpty()))
                }
            }

        }
    }

    /**
     * The captcha client is destroyed only if getPhoneMsgCode stored one; the countdown is left
     * running in its shared object.
     */
    override fun onCleared() {
        super.onCleared()
        geeTestUtil?.destroy()
    }

    /**
     * Stops the shared countdown, for example when the screen is left, since clearing the
     * ViewModel does not stop it.
     */
    fun cancelCountDown() {
        PhoneMsgCountdownUtil.cancel()
    }
}

/*
 * Drives the screen for binding a new phone number during account recovery, where the user is not
 * logged in, and holds all of its UI state in one StateFlow of UiViewState. Asking for an SMS code
 * goes through the code repository first; a failure with code 9 starts a GeeTest captcha. The
 * captcha's result arrives later as a GeeTestResult on the EventBus, which the init collector
 * turns into a second code request. Either successful code request starts a 60-second resend
 * countdown. Binding encrypts the request with RSA, posts it on the IO dispatcher and maps the
 * server reply to a toast, a success flag or a token time-out flag.
 */
package com.brarofen.usercenter.setting.findaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.bindaccount.data.repository.GeeTestRepository
import com.brarofen.usercenter.setting.bindaccount.data.repository.GetPhoneMsgCodeRepository
import com.brarofen.usercenter.setting.event.GeeTestResult
import com.brarofen.usercenter.setting.findaccount.data.UnLoginBindNewPhoneReq
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.chatroom.utils.Urls
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import retrofit2.awaitResponse

class FindAccountBindNewPhoneViewModel : ViewModel() {

    internal val phoneMsgCodeRepo = GetPhoneMsgCodeRepository
    private val geeTestRepo = GeeTestRepository
    private var geeTestUtil: GTCaptcha4Client? = null
    private var phoneNumber: String? = null

    /**
     * Every change goes through update on a copy of the state, so concurrent coroutines such as
     * the countdown and a toast cannot overwrite each other's fields.
     */
    internal val _uiViewState = MutableStateFlow(UiViewState())
    val uiViewState: StateFlow<UiViewState> = _uiViewState.asStateFlow()

    /**
     * The collector runs for the whole life of the ViewModel. It uses the phone number carried in
     * the event, not one stored here.
     */
    init {
        viewModelScope.launch {
            EventBus.events.filterIsInstance<GeeTestResult>().collect { event ->
                getPhoneMsgCodeByGeeTest(event.geeTestResult, event.phoneNumber)
            }
        }
    }

    fun unLoginBindNewPhoneNumber(
        findAccountCheckToken: String,
        phoneNumber: String,
        verifyCode: String
    ) {
        viewModelScope.launch {
            // Only the length is checked, so any 11-character string passes on to the server.
            if (phoneNumber.length != 11) {
                _uiViewState.update { it.copy(toastMessageEvent = "请输入正确的手机号码") }
                return@launch
            }
            this@FindAccountBindNewPhoneViewModel.phoneNumber = phoneNumber
            when (val result = unLoginBindNewPhoneNumberServer(
                findAccountCheckToken,
                phoneNumber,
                verifyCode
            )) {
                is Success -> {
                    _uiViewState.update {
                        it.copy(
                            bindingSuccess = true,
                            toastMessageEvent = "绑定成功"
                        )
                    }
                }

                is Failure -> {
                    // The cast holds because every Failure built by
                    // unLoginBindNewPhoneNumberServer wraps a NetAppException.
                    val error = result.exception as NetAppException
                    val msg = error.message ?: "绑定失败"
                    _uiViewState.update { it.copy(toastMessageEvent = msg) }
                    // Code -8 shows the toast and also raises tokenTimeOutEvent, which stays true
                    // until clearTokenTimeOutEvent is called.
                    if (error.code == -8) {
                        _uiViewState.update { it.copy(tokenTimeOutEvent = true) }
                    }
                }
            }
        }
    }

    fun getPhoneVerifyCode(phoneNumber: String, geeTestUtilObj: GTCaptcha4Client) {
        this.geeTestUtil = geeTestUtilObj
        viewModelScope.launch {
            if (phoneNumber.isEmpty()) {
                _uiViewState.update { it.copy(toastMessageEvent = "请输入手机号码") }
                return@launch
            } else if (phoneNumber.length != 11) {
                _uiViewState.update { it.copy(toastMessageEvent = "请输入正确的手机号码") }
                return@launch
            }
            when (val result = phoneMsgCodeRepo.getPhoneMsgCode(phoneNumber, "3")) {
                is Success -> {
                    startCountDown()
                }

                is Failure -> {
                    val error = result.exception as NetAppException
                    // Code 3 gets a localized rate-limit message, code 9 hands off to the captcha,
                    // and any other code shows the server message, or an empty string if there is
                    // none.
                    when (error.code) {
                        3 -> {
                            _uiViewState.update {
                                it.copy(toastMessageEvent = ResUtil.getResString(R.string.uc_verification_code_frequent_please_try_again))
                            }
                        }

                        9 -> {
                            geeGeeTestVerify(phoneNumber, geeTestUtilObj)
                        }

                        else -> {
                            val msg = error.message ?: ""
                            _uiViewState.update { it.copy(toastMessageEvent = msg) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only starts the captcha. A passed check comes back later through the EventBus collector in
     * init, not through this method.
     */
    private suspend fun geeGeeTestVerify(phoneNumber: String, geeTestUtil: GTCaptcha4Client) {
        try {
            geeTestRepo.geeTestStart(geeTestUtil, phoneNumber)
        } catch (e: Exception) {
            // Cancellation is rethrown so that closing the scope still stops the coroutine. Other
            // errors are logged and shown as a toast.
            if (e is CancellationException) throw e
            e.printStackTrace()
            _uiViewState.update { it.copy(toastMessageEvent = e.message ?: "获取验证码失败，请重试") }
        }
    }

    /**
     * The countdown goes 60 → 59 after the first second, then one step each second, showing "59s…"
     * down to "0s…". At 0 it breaks, and the label and the enabled button are restored at about 60
     * s.
     */
    private fun startCountDown() {
        var countdown = 60
        _uiViewState.update { it.copy(isGetVerifyCodeEnable = false) }
        // This coroutine is not tracked, so a second successful request during a countdown starts
        // a parallel one, and both keep writing the label.
        viewModelScope.launch {
            if (countdown > 0) {
                delay(1000)
                do {
                    countdown--
                    _uiViewState.update { it.copy(countdown = "${countdown}s后重新发送") }
                    if (countdown <= 0) {
                        break
                    }
                    delay(1000)
                } while (true)
            }
            _uiViewState.update {
                it.copy(
                    countdown = "获取验证码",
                    isGetVerifyCodeEnable = true
                )
            }
        }
    }

    private suspend fun unLoginBindNewPhoneNumberServer(
        findAccountCheckToken: String,
        phoneNumber: String,
        verifyCode: String
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        // The plaintext is a fixed prefix, a "|" separator and the JSON request. It is
        // RSA-encrypted with the bundled public key and then Base64-encoded.
        val encryptDataBody = try {
            val requestBody = "||acmeapp" + "|" + GsonUtil.toJson(
                UnLoginBindNewPhoneReq(
                    phoneNumber,
                    verifyCode,
                    findAccountCheckToken
                )
            )
            RSAUtils.loadPublicKey(Urls.PUCLIC_KEY).let { publicKey ->
                RSAUtils.encryptData(requestBody.toByteArray(), publicKey).let {
                    Base64Utils.encode(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Any encryption error has already become an empty string, so this returns a code -1
        // Failure without making a network call.
        if (encryptDataBody.isNullOrEmpty()) {
            return@withContext Failure(
                NetAppException(
                    code = -1,
                    message = "手机号绑定失败，请重试"
                )
            )
        }
        val call = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .unLoginBindNewPhoneNumber(encryptDataBody)
        // With maxRetries of 1, attempt 0 is also the last attempt, so the first exception is
        // rethrown. The backoff below only takes effect with larger values.
        val maxRetries = 1
        val initialDelay = 100L
        val result: Result<Any?> = try {
            // Retries only on IOException or HTTP 429, honouring a Retry-After header.
            val response = run retry@{
                for (attempt in 0 until maxRetries) {
                    // The backoff grows as attempt² × 100 ms, so attempts 0, 1 and 2 wait 0, 100
                    // and 400 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so later attempts run on a
                        // clone.
                        val currentCall = if (call.isExecuted) call.clone() else call
                        return@retry currentCall.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value is read as a number, 10 is added and the
                                    // result is used in milliseconds with a 100 ms minimum. For
                                    // example, "2" gives max(12, 100) = 100 ms. A value that is
                                    // not a number keeps the computed backoff.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                }
                // This line is reached only if the loop runs no attempts, which happens when
                // maxRetries is 0 or less.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    // An empty body makes !! throw, and the catch below turns that into a Failure.
                    val body = response.body()!!
                    // Body code 0 is the only success. Any other code keeps the server's code and
                    // message, and this is where -8 reaches the caller.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
        // The response data is dropped, so callers only learn whether the call succeeded.
        if (result.isSuccess) Success(true) else Failure(result.asFailure().exception)
    }

    private fun getPhoneMsgCodeByGeeTest(geeTestResult: String, phoneNumber: String) {
        viewModelScope.launch {
            when (val result =
                phoneMsgCodeRepo.getPhoneMsgCodeByGeeTest(geeTestResult, phoneNumber, false)) {
                is Success -> {
                    startCountDown()
                }

                is Failure -> {
                    // Any failure here shows the rate-limit message, whatever the actual cause.
                    _uiViewState.update {
                        it.copy(toastMessageEvent = ResUtil.getResString(R.string.uc_verification_code_frequent_please_try_again))
                    }
                }
            }
        }
    }

    /**
     * The UI must clear the toast after showing it. StateFlow does not emit a value equal to the
     * current one, so the same message set again without clearing would not appear.
     */
    fun clearToastMessageEvent() {
        _uiViewState.update { it.copy(toastMessageEvent = null) }
    }

    fun clearTokenTimeOutEvent() {
        _uiViewState.update { it.copy(tokenTimeOutEvent = false) }
    }

    /**
     * isLoading is never changed in this ViewModel, so it keeps its default.
     */
    data class UiViewState(
        val isLoading: Boolean = false,
        val countdown: String = "获取验证码",
        val isGetVerifyCodeEnable: Boolean = true,
        val bindingSuccess: Boolean = false,
        val toastMessageEvent: String? = null,
        val tokenTimeOutEvent: Boolean = false
    )
}

/*
 * Checks an identity certification for account recovery and turns the outcome into UI state and
 * one-shot UI events. checkUserAliCertify sets the loading flag, launches a coroutine, and calls
 * checkUserAliCertifyServer on the IO dispatcher, which makes up to three request attempts and
 * maps every outcome to Success or Failure. The launched coroutine then turns that result into a
 * toast, a global bus event and a token event, and finally clears the loading flag.
 */
package com.brarofen.usercenter.setting.findaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.setting.event.FindAccountAliVerifySuccess
import com.brarofen.usercenter.setting.findaccount.data.FindAccountTokenResp

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class FindMultipleUserViewModel : ViewModel() {

    /**
     * The flow has no replay or buffer, so emit waits for current collectors, and an event emitted
     * while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private val _uiViewState = MutableStateFlow(UiViewState())
    val uiViewState: StateFlow<UiViewState> = _uiViewState.asStateFlow()

    fun checkUserAliCertify(certifyId: String, uid: String) {
        // The flag is set before the coroutine starts and is cleared only after all events for
        // this call have been emitted.
        _uiViewState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = checkUserAliCertifyServer(certifyId, uid)
            when (result) {
                is Success -> {
                    // A successful response can still carry a null token; that case shows the same
                    // failure toast rather than a success.
                    val accountToken = result.get().account_retrieval_token
                    if (accountToken == null) {
                        _uiEvent.emit(UiEvent.Toast("认证失败"))
                    } else {
                        // The bus event is produced before the screen's own events, so other
                        // listeners hear of the verification first.
                        EventBus.produceEvent(FindAccountAliVerifySuccess)
                        _uiEvent.emit(UiEvent.AliVerifyCheckSuccess(accountToken))
                        _uiEvent.emit(UiEvent.Toast("账号已找回，请求输入新手机号码对找回进行绑定~"))
                    }
                }
                is Failure -> {
                    // The server call wraps every failure in NetAppException, and a null message
                    // falls back to the default toast.
                    val exception = result.exception as NetAppException
                    _uiEvent.emit(UiEvent.Toast(exception.message ?: "认证失败"))
                }
            }
            _uiViewState.update { it.copy(isLoading = false) }
        }
    }

    private suspend fun checkUserAliCertifyServer(
        certifyId: String,
        uid: String
    ): Result<FindAccountTokenResp> = withContext(Dispatchers.IO) {
        try {
            val call = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .checkUserAliCertify(certifyId, uid)
            val maxAttempts = 3
            val initialDelay = 100L
            var attempt = 0
            lateinit var response: Response<BaseResp<FindAccountTokenResp>>
            // Retry on HTTP 429 or I/O errors, honoring Retry-After when present
            while (true) {
                if (attempt >= maxAttempts) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // Backoff grows as the square of the attempt: attempt 0 waits 0 ms, attempt 1
                // waits 100 ms.
                var delayMillis = attempt * attempt * initialDelay
                try {
                    // A call object can be executed only once, so each later attempt runs a clone.
                    val currentCall = if (call.isExecuted) call.clone() else call
                    response = currentCall.awaitResponse()
                    break
                } catch (e: Exception) {
                    // An error is rethrown on the third attempt, or when it is not an HTTP 429 or
                    // an I/O error; only those two kinds are retried.
                    if (attempt == maxAttempts - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (retryAfter != null && retryAfter.isNotEmpty()) {
                            try {
                                // A numeric header replaces the backoff with its value plus 10,
                                // but never less than 100; for example "500" gives 510 ms. A
                                // non-numeric header keeps the computed delay.
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                }
                attempt++
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // An empty body throws here, and the catch below turns that into a Failure.
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        // A non-zero business code becomes a Failure that carries the server's
                        // code and message.
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            // Exceptions rethrown by the retry loop end up here, so the caller always gets a
            // Result and never an exception.
            Failure(NetAppException(e))
        }
    }

    data class UiViewState(
        val isLoading: Boolean = false,
    )

    /**
     * Events go to the screen through uiEvent, one time each, as opposed to the lasting loading
     * flag in uiViewState.
     */
    sealed class UiEvent {

        // 支付宝认证结果
        data class AliVerifyCheckSuccess(val noLoginAccountToken: String) : UiEvent()

        // toast
        data class Toast(val msg: String) : UiEvent()
    }
}

/*
 * Validates a real name and ID-card number typed for account retrieval, sends them to the
 * user-center identity-check endpoint and reports the outcome to the screen. Results leave through
 * two channels: one-shot UiEvent values on a SharedFlow (toasts, or the matched accounts) and a
 * persistent UiViewState StateFlow holding the loading flag and a clear-input flag. The clear flag
 * is raised when FindAccountAliVerifySuccess arrives on EventBus and stays raised until the screen
 * calls clearEditTextContentEvent. Network work runs on the IO dispatcher and ends as Success or
 * Failure rather than throwing.
 */
package com.brarofen.usercenter.setting.findaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.setting.event.FindAccountAliVerifySuccess
import com.brarofen.usercenter.setting.findaccount.data.AccountRetrievalResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class FindAccountViewModel : ViewModel() {

    sealed class UiEvent {
        data class Toast(val msg: String) : UiEvent()
        data class MatchMultipleToUser(val data: AccountRetrievalResp) : UiEvent()
    }

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until active collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * clearEditTextContentEvent is held as state, not sent once, so a screen that re-collects sees
     * it again until it is reset.
     */
    data class UiViewState(
        val isLoading: Boolean = false,
        val clearEditTextContentEvent: Boolean = false
    )

    private val _uiViewState = MutableStateFlow(UiViewState())
    val uiViewState = _uiViewState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs for the life of viewModelScope; a repeat event while the flag is already true
            // gives an equal state, so the StateFlow emits nothing new.
            EventBus.events.filterIsInstance<FindAccountAliVerifySuccess>().collect {
                clearEditTextContent()
            }
        }
    }

    private fun clearEditTextContent() {
        _uiViewState.update {
            it.copy(
                clearEditTextContentEvent = true
            )
        }
    }

    /**
     * Checks stop at the first failure; the ID must be exactly 18 characters, so 17 characters
     * gives the check-number toast, and nothing beyond length is checked.
     */
    fun nextUserIdVerify(userRealName: String, userIdCarNum: String) {
        viewModelScope.launch {
            if (userRealName.isEmpty()) {
                _uiEvent.emit(UiEvent.Toast("请输入您真实姓名"))
                return@launch
            }

            if (userIdCarNum.isEmpty()) {
                _uiEvent.emit(UiEvent.Toast("请输入您身份证号码"))
                return@launch
            }

            if (userIdCarNum.length != 18) {
                _uiEvent.emit(UiEvent.Toast("请输检查身份证号码"))
                return@launch
            }

            // Loading starts only after validation passes, so invalid input never shows a spinner.
            _uiViewState.update { it.copy(
                isLoading = true
            ) }


            when (val result = nextUserIdVerifyServer(userRealName, userIdCarNum)){
                is Success -> {
                    val data = result.get()
                    // Both a non-null orderNo and a non-empty userlist are needed; an empty list
                    // or a null orderNo falls through to the failure toast.
                    if (data.orderNo != null && (data.userlist?.isNotEmpty() == true)){
                        //多个账号
                        _uiEvent.emit(UiEvent.MatchMultipleToUser(data))
                    } else {
                        //未命中
                        _uiEvent.emit(UiEvent.Toast("验证失败"))
                    }
                }
                is Failure -> {
                    val exception = result.exception as NetAppException
                    // A null exception message falls back to the generic failure text.
                    val errorMsg = exception.message ?: "验证失败"
                    _uiEvent.emit(UiEvent.Toast(errorMsg))
                }
            }

            _uiViewState.update { it.copy(
                isLoading = false
            ) }
        }
    }

    /**
     * The screen calls this after clearing its inputs, so the flag is not acted on twice.
     */
    fun clearEditTextContentEvent() {
        _uiViewState.update { it.copy(
            clearEditTextContentEvent = false
        ) }
    }

    private suspend fun nextUserIdVerifyServer(
        userRealName: String,
        userIdCarNum: String
    ): Result<AccountRetrievalResp> = withContext(Dispatchers.IO) {
        // A new Retrofit Call is built on each invocation, passing the device MAC and splash
        // scheme along with the user's input.
        val call = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .userIdCardVerify(
                DeviceUtils.getNewMac(),
                userRealName,
                userIdCarNum,
                PlatformUtil.getAppSplashScheme()
            )
        try {
            // With times = 1 the loop makes a single attempt with no delay, and any exception is
            // rethrown to the outer catch here.
            val response = executeWithRetry(call, times = 1, initialDelay = 100L)
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val body = response.body()!!
                    // Business code 0 means success; any other code becomes a NetAppException
                    // carrying the server's code and message, which the caller shows as a toast.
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
    }

    // Retries only on IO errors or HTTP 429, waiting longer when the server sends Retry-After
    private suspend fun <T> executeWithRetry(call: Call<T>, times: Int, initialDelay: Long): Response<T> {
        for (attempt in 0 until times) {
            // Back-off grows with the square of the attempt: with initialDelay 100, attempt 2
            // waits 400 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can execute only once, so later attempts run a clone.
                val request = if (call.isExecuted) call.clone() else call
                return request.awaitResponse()
            } catch (e: Exception) {
                if (attempt == times - 1 || if (e is HttpException) e.code() != 429 else e !is IOException) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // A header of "5" gives 5 + 10 = 15, raised to the 100 ms floor.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when times is zero or less, because the loop body then never runs.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}

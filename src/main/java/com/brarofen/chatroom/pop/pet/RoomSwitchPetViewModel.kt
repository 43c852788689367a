/*
 * Loads, updates and checks pet choices for a chat room through ChatRoomService and publishes the
 * outcome to the screen. Each public call launches a coroutine in viewModelScope and builds a
 * fresh service. It turns the Retrofit call into a Result through requestData, which goes through
 * executeWithRetry. Loaded data replaces the uiPetData state, while one-off outcomes go out on
 * uiEvent through sendUiEvent. Every Failure built by requestData wraps a NetAppException, so each
 * failed request shows a toast with the server or exception message, or a fixed fallback.
 */
package com.brarofen.chatroom.pop.pet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.SwitchPetResp
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class RoomSwitchPetViewModel : ViewModel() {

    /**
     * Starts from a default SwitchPetResp so collectors have a value before the first load; it is
     * replaced only by a successful response with non-null data.
     */
    private val _uiPetData = MutableStateFlow(SwitchPetResp())
    val uiPetData: StateFlow<SwitchPetResp> = _uiPetData.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped and a slow
     * collector makes emit suspend.
     */
    private val _uiEvent = MutableSharedFlow<RoomSwitchPetEvent>()
    val uiEvent: SharedFlow<RoomSwitchPetEvent> = _uiEvent.asSharedFlow()

    /**
     * The isRefreshItem flag is written onto the response before it is published, so collectors
     * read it together with the data. A code-0 reply with null data only shows a toast and leaves
     * the state as it was.
     */
    fun refreshSwitchPetData(cid: Int, isRefreshItem: Boolean = false) {
        viewModelScope.launch {
            val result = createService().getSwitchPetData(cid).requestData()
            when (result) {
                is Success -> {
                    val switchShowPetResp = result.get()
                    if (switchShowPetResp != null) {
                        switchShowPetResp.isRefreshItem = isRefreshItem
                        _uiPetData.value = switchShowPetResp
                    } else {
                        BaseToastUtils.show("宠物召唤数据获取异常")
                    }
                }

                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "宠物召唤数据获取异常")
                    }
                }
            }
        }
    }

    /**
     * No instance is cached here; each request asks the factory again.
     */
    private fun createService(): ChatRoomService {
        return CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
    }

    fun setCurShowPet(cid: Int, petId: Int, petLeve: Int) {
        viewModelScope.launch {
            val result = createService().setCurShowPet(
                cid,
                petId,
                petLeve
            ).requestData()
            when(result) {
                is Success -> {
                    BaseToastUtils.show("宠物佩戴成功")
                    // The pet data is not reloaded here; reloading is left to whoever collects the
                    // Refresh event.
                    sendUiEvent(RoomSwitchPetEvent.Refresh)
                }

                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "宠物佩戴失败")
                    }
                }
            }
        }
    }

    fun petDonate() {
    }

    /**
     * moneyType may be null for the request, but a successful reply with non-null data needs it
     * non-null, because the event is built with moneyType!!. The event carries the server's money
     * and moneyTitle, with null content turned into an empty string.
     */
    fun checkPetBuyPermission(cid: Int, petId: Int, moneyType: String?, money: Int) {
        viewModelScope.launch {
            val result = createService().checkPetBuyPermission(
                cid,
                petId, moneyType,
                money
            ).requestData()
            when(result) {
                is Success -> {
                    val buyPermissionResp = result.get()
                    if (buyPermissionResp != null) {
                        sendUiEvent(
                            RoomSwitchPetEvent.BuyPetEvent(
                                buyPermissionResp.content ?: "",
                                cid,
                                petId,
                                buyPermissionResp.money,
                                moneyType!!,
                                buyPermissionResp.moneyTitle
                            )
                        )
                    } else {
                        BaseToastUtils.show("购买宠物失败")
                    }
                }

                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "购买宠物失败")
                    }
                }
            }
        }
    }

    /**
     * Emitting in its own coroutine keeps the caller from suspending when a collector is slow.
     */
    private fun sendUiEvent(event: RoomSwitchPetEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    // Runs the call and wraps the outcome: code 0 is success, anything else becomes a NetAppException.
    private suspend fun <T> Call<BaseResp<T>>.requestData(): Result<T?> {
        // The outer catch handles errors rethrown by executeWithRetry; the inner one handles
        // errors while reading the response, such as a null body hitting the !! below.
        return try {
            val response = executeWithRetry()
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val body = response.body()!!
                    // Example: code 0 with null data gives Success(null), while a non-zero code
                    // gives a Failure carrying that code and the server's message.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    // A non-2xx status is wrapped rather than thrown.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    // Retries only on HTTP 429 or IO errors, honouring a Retry-After header when present.
    private suspend fun <T> Call<T>.executeWithRetry(
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // The wait before the next try grows with the square of the attempt: with 100 ms, attempt
        // 0 waits 0, attempt 1 waits 100 and attempt 2 waits 400. With the default maxRetries of 1
        // only attempt 0 runs, so its exception is always rethrown.
        for (attempt in 0 until maxRetries) {
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so a call that has already run is cloned.
                val call = if (isExecuted) clone() else this
                return call.awaitResponse()
            } catch (e: Exception) {
                // Rethrows on the last attempt, on an HttpException whose code is not 429, or on
                // any other exception that is not an IOException.
                if (attempt == maxRetries - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // Retry-After is read as a number plus 10 and used directly as the
                            // delay in milliseconds, with initialDelay as a floor. For example,
                            // "3" gives max(13, 100) = 100. A non-numeric value keeps the squared
                            // delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is zero or negative, because then the loop body never runs.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}

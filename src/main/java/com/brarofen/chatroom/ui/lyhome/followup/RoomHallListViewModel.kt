/*
 * Looks up a room by its numeric id and exposes the result through a StateFlow for the room hall
 * UI. searchLyRoom launches in viewModelScope and calls searchLyRoomServer, which builds a
 * Retrofit call, awaits it and maps the outcome to Success or Failure. The launcher then either
 * copies the found SearchRoomResp into the UI state or shows a not-found toast. clearResult resets
 * the result to null, so collectors see an empty state again.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.SearchRoomResp
import com.brarofen.chatroom.service.LeYuanCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.awaitResponse

class RoomHallListViewModel : ViewModel() {

    /**
     * Mutable state stays private and only this class writes it; observers get the read-only view
     * below, and each update replaces the value through copy.
     */
    private val _uiState = MutableStateFlow(RoomHallListUiState())
    val uiState: StateFlow<RoomHallListUiState> = _uiState.asStateFlow()

    fun searchLyRoom(roomId: Int) {
        viewModelScope.launch {
            when (val tmpResult = searchLyRoomServer(roomId)) {
                is Success -> {
                    // A successful reply with null data counts as not found, so the state keeps
                    // its previous result and only a toast appears.
                    if (tmpResult.get() == null) {
                        BaseToastUtils.show("未找到房间~")
                    } else {
                        _uiState.value = _uiState.value.copy(result = tmpResult.get())
                    }
                }
                is Failure -> {
                    val exception = tmpResult.exception as NetAppException
                    // Every failure shows the same not-found toast, whether it came from the
                    // network or from a nonzero server code.
                    BaseToastUtils.show("未找到房间~")
                }
            }
        }
    }

    /**
     *  房间搜索
     */
    private suspend fun searchLyRoomServer(roomId: Int): Result<SearchRoomResp> {
        val call = CommonServiceFactory
            .getInstance()
            .createService(LeYuanCallApiService::class.java)
            .searchLyRoom(roomId)
        return try {
            // Retries only on HTTP 429 or I/O errors, honouring Retry-After when present
            val response = run {
                val maxAttempts = 1
                val baseDelay = 100L
                for (attempt in 0 until maxAttempts) {
                    // The wait grows with the square of the attempt index: attempt 0 waits 0 ms
                    // and attempt 2 would wait 400 ms.
                    var delayMs = attempt * attempt * baseDelay
                    try {
                        // A Retrofit Call can run only once, so a repeat attempt runs on a fresh
                        // clone.
                        val currentCall = if (call.isExecuted) call.clone() else call
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        // With maxAttempts of 1, attempt 0 is also the last one, so any exception
                        // is rethrown here and reaches the outer catch.
                        if (attempt == maxAttempts - 1 || !retryable) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Retry-After is read as a number and 10 is added, with a
                                    // floor of baseDelay; for example, a value of 3 gives 13,
                                    // which is raised to 100.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val body = response.body()!!
                    // Code 0 in the body marks success; any other code becomes a Failure that
                    // carries the server's code and message.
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
            // Exceptions thrown while building or awaiting the call are wrapped here, so the
            // caller always receives a Result and nothing is thrown.
            Failure(NetAppException(e))
        }
    }

    fun clearResult() {
        // Only result is reset; any other fields of the state keep their values.
        _uiState.value = _uiState.value.copy(result = null)
    }

}

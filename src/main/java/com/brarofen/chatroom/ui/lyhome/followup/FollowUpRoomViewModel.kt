/*
 * Loads the follow-up room tab list from a Retrofit service and publishes it through a StateFlow
 * of FollowUpRoomUiState. getFollowUpRoomListTab launches a coroutine in viewModelScope that calls
 * getFollowUpListTabServer. That method turns the network call and the server's code/data envelope
 * into a Success or a Failure, and the outcome is copied into the single shared state. Callers can
 * collect uiState or check the current tabs directly through isTabLayoutEmpty.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.bean.FollowUpTabResp
import com.brarofen.chatroom.service.LeYuanCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

class FollowUpRoomViewModel : ViewModel() {

    /**
     * Only this class writes the state, and every update uses copy, so any field not named keeps
     * its current value.
     */
    private val _uiState = MutableStateFlow(FollowUpRoomUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Reads the current snapshot, so this is true until a load succeeds with a non-empty list.
     */
    fun isTabLayoutEmpty () : Boolean {
        return _uiState.value.tabs.isEmpty()
    }

    /**
     * 加载头部tab表
     */
    fun getFollowUpRoomListTab() {
        viewModelScope.launch {
            // A failed request only sets isLoadSuccess to false; tabs keep their previous value.
            when (val result = getFollowUpListTabServer()) {
                is Success -> _uiState.value = _uiState.value.copy(tabs = result.get(), isLoadSuccess = true)
                is Failure -> _uiState.value = _uiState.value.copy(isLoadSuccess = false)
            }
        }
    }

    /**
     * Exceptions from both the request stage and the body-parsing stage are caught and wrapped in
     * NetAppException, so this returns a Result instead of throwing.
     */
    private suspend fun getFollowUpListTabServer(): Result<List<FollowUpTabResp>> {
        val maxAttempts = 1
        val initialDelay = 100L
        val response = try {
            val call = CommonServiceFactory.getInstance()
                .createService(LeYuanCallApiService::class.java).fetchFollowUpTab()
            // Retry on IO errors and HTTP 429, honouring a Retry-After header if present
            run {
                for (attempt in 0 until maxAttempts) {
                    // Backoff grows with the square of the attempt index: attempt 0 waits 0 ms,
                    // and attempt 2 would wait 2*2*100 = 400 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so a call already used by an
                        // earlier attempt is cloned before it is awaited.
                        val currentCall = if (call.isExecuted) call.clone() else call
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        // With maxAttempts = 1 the only pass is attempt 0, which equals
                        // maxAttempts - 1, so any exception is rethrown here.
                        if (attempt == maxAttempts - 1 || !retryable) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value plus 10 is floored at initialDelay: "5"
                                    // gives 15, which is raised to 100 ms. A non-numeric header
                                    // keeps the squared backoff.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
        } catch (e: Exception) {
            return Failure(NetAppException(e))
        }

        return try {
            if (response.isSuccessful) {
                // A successful status with a null body throws at this point, and the catch below
                // turns that into a Failure.
                val resp = response.body()!!
                // The server reports success with code 0 inside the body; any other code becomes a
                // Failure carrying that code and message.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }


}

/*
 * Loads one team meeting's details for a screen. getMeetingDetail fetches the meeting info and the
 * joined users' avatars at the same time, waits for both, and merges them into one UIState
 * published through a state flow. Both requests use the same pattern: up to three attempts, where
 * only HTTP 429 and IOException are retried, then the response envelope's code field is mapped to
 * Success or Failure. A failed info request shows a toast and leaves the state as it was. A failed
 * users request falls back to an empty avatar list.
 */
package com.brarofen.nim.ui.team.voicemeeting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.nim.bean.JoinUsersResp
import com.brarofen.nim.bean.MeetingDetailResp
import com.brarofen.nim.service.BrarofenImService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import retrofit2.awaitResponse

class MeetingDetailViewModel : ViewModel() {
    /**
     * Holds the screen's state. The defaults describe a screen that has not loaded yet, so
     * meetingStatus stays 0 until the first successful load.
     */
    data class UIState(
        val meetingTitle : String = "",
        val userAvatar: String = "",
        val useName : String = "",
        val meetingDesc: String = "",
        val meetingStatus: Int = 0,
        val isJoin: Boolean = false,
        val userAvatars: List<String> = emptyList(),
    )

     private val _uiState = MutableStateFlow(UIState())
    /**
     * Exposed as a SharedFlow but backed by a MutableStateFlow. New collectors get the latest
     * state at once, and equal consecutive states are dropped.
     */
    val uiState: SharedFlow<UIState> = _uiState.asSharedFlow()

    /**
     * Reads the current state directly. It returns 0 before any successful load.
     */
    val  meetingStatus : Int get() = _uiState.value.meetingStatus


    /**
     * Each call launches a separate coroutine that is cancelled with the ViewModel. Overlapping
     * calls both update the state, so whichever finishes last wins.
     */
    fun  getMeetingDetail(teamId : String, meetingId : String){
        viewModelScope.launch {
            val meetingInfoAsync = async {
                getMeetingInfoServer(teamId, meetingId)
            }

            val joinMeetingUserAsync = async {
                getJoinMeetingUsersServer(meetingId)
            }

            // Both requests are awaited before anything is decided, so the users request runs to
            // the end even when the info request fails. Its result is then unused.
            val meetingInfo = meetingInfoAsync.await()
            val joinMeetingUsers = joinMeetingUserAsync.await()
            if (meetingInfo.isSuccess) {
                // A Success whose data is null changes nothing and shows no toast.
                meetingInfo.get()?.let {
                    // The title is cut to 12 characters and only the first 4 avatars are kept. For
                    // example, 6 joined users show 4 avatars.
                    _uiState.update { current -> current.copy(
                        meetingTitle = it.subject.take(12),
                        userAvatar =  it.avatar,
                        useName = it.nickname,
                        meetingDesc = it.detail,
                        meetingStatus = it.status,
                        isJoin = it.is_join,
                        userAvatars = joinMeetingUsers.take(4)
                    ) }
                }
            } else {
                // The cast holds because every Failure built in getMeetingInfoServer wraps a
                // NetAppException.
                val exception = (meetingInfo.asFailure().exception as NetAppException)
                val msg = exception.message ?: "会议请求信息异常"
                BaseToastUtils.getInstance().showToast(msg)
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, which here is viewModelScope's, because awaitResponse
     * suspends rather than blocks. Errors from the request and from parsing become a Failure.
     */
    private suspend fun getMeetingInfoServer(teamId: String, meetingId: String): Result<MeetingDetailResp> {
        val call = CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .getMeetingInfo(teamId, meetingId)
        var result: Result<MeetingDetailResp> = try {
            val response = run retry@{
                val maxRetries = 3
                val initialDelay = 100L
                for (attempt in 0 until maxRetries) {
                    // Backoff grows with the square of the attempt number: 0 ms after the first
                    // failure and 100 ms after the second. The 400 ms for attempt 2 is never used,
                    // because the last attempt rethrows instead of waiting.
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A Retrofit call can run only once, so later attempts use a fresh clone
                        // of it.
                        val attemptCall = if (call.isExecuted) call.clone() else call
                        val attemptResponse = attemptCall.awaitResponse()
                        // Turning a 429 into an exception sends it down the retry path below.
                        if (attemptResponse.code() == 429) {
                            throw HttpException(attemptResponse)
                        }
                        return@retry attemptResponse
                    } catch (e: Exception) {
                        // only rate limiting (429) and I/O errors are retried, never after the last attempt
                        if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            // The rethrown exception reaches the outer catch and becomes a
                            // Failure.
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // A numeric Retry-After replaces the backoff with the header
                                    // value plus 10, but never less than 100. For example, "2"
                                    // gives 100 and "500" gives 510. A non-numeric value keeps the
                                    // computed backoff.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                // In practice this is never reached, because the last attempt either returns or
                // rethrows.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws here, and the catch below turns it into a Failure.
                    val body = response.body()!!
                    // Code 0 marks a successful envelope. Any other code is passed on with the
                    // server's message.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(null, body.code, body.message))
                    }
                } else {
                    // Other non-2xx responses end up here, since a 429 was already thrown during
                    // the attempts.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
        return result
    }

    /**
     * Unlike the info request, this one switches to Dispatchers.IO. It returns only the joined
     * users' avatar strings, in server order.
     */
    private suspend fun getJoinMeetingUsersServer(meetingId: String): List<String> {
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService::class.java)
                .getJoinMeetingUsers(meetingId)
            val result : Result<JoinUsersResp> = try {
                val response = run retry@{
                    val maxRetries = 3
                    val initialDelay = 100L
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            val attemptResponse = attemptCall.awaitResponse()
                            if (attemptResponse.code() == 429) {
                                throw HttpException(attemptResponse)
                            }
                            return@retry attemptResponse
                        } catch (e: Exception) {
                            // only rate limiting (429) and I/O errors are retried, never after the last attempt
                            if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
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
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(null, body.code, body.message))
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
            // Reads the data whatever the outcome. Failure, null data, or a null join list all
            // give an empty list, so the screen shows no avatars instead of an error.
            val request = result.get()
            if (result.isSuccess && request != null ) {
                request.join?.map { it.avatar } ?: emptyList<String>()
            } else {
                emptyList<String>()
            }
        }
    }
}

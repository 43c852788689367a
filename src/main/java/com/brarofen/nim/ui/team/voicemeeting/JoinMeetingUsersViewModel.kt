/*
 * Loads the team members who have and have not joined a voice meeting and publishes them as a
 * read-only StateFlow of UiState. getJoinMeetingUsers launches a coroutine in viewModelScope that
 * calls getJoinMeetingUsersServer. That method builds a Retrofit call, awaits it inside a retry
 * loop, and turns the HTTP status and the BaseResp code into a Success or a Failure. Only a
 * Success changes the state, and each non-null list replaces its own list and count.
 */
package com.brarofen.nim.ui.team.voicemeeting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.bean.JoinUsersResp
import com.brarofen.nim.bean.MeetingUserInfo
import com.brarofen.nim.service.BrarofenImService

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.awaitResponse

class JoinMeetingUsersViewModel : ViewModel() {
    /**
     * The only mutable copy of the state; observers see it through uiState and cannot write to it.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun getJoinMeetingUsers(
        teamId: String
    ) {
        viewModelScope.launch {
            val result = getJoinMeetingUsersServer(teamId)
            when (result) {
                is Success -> {
                    val resp = result.get()
                    val join = resp.join
                    val unjoin = resp.unjoin

                    // The two lists are applied independently, in two separate updates, so a null
                    // join keeps the previous joined list and count while unjoin can still change.
                    if (join != null) {
                        _uiState.update {
                            it.copy(
                                joinCount = resp.join.size,
                                joinMeetingUsers = resp.join
                            )
                        }
                    }
                    if (unjoin != null) {
                        _uiState.update {
                            it.copy(
                                unJoinCount = resp.unjoin.size,
                                unJoinMeetingUsers = resp.unjoin
                            )
                        }
                    }
                }
                is Failure -> {
                    // Failures leave the current state unchanged.
                }
            }
        }
    }


    private suspend fun getJoinMeetingUsersServer(
        teamId: String
    ): Result<JoinUsersResp> {
        // A new call object is built on every getJoinMeetingUsers invocation, so the retry loop
        // below always starts from an unexecuted call.
        val call = CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .getJoinMeetingUsers(teamId)

        // Any exception that escapes the retry block, including the error rethrown on the last
        // attempt, ends here as a Failure wrapping it.
        val response = try {
            run retry@{
                val maxRetries = 1
                val initialDelay = 100L
                // With maxRetries of 1 the loop runs once, at attempt 0, so the first error is
                // rethrown at once and no delay ever happens.
                for (attempt in 0 until maxRetries) {
                    // The backoff grows with the square of the attempt: attempt 0 waits 0 ms and
                    // attempt 2 would wait 400 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // An executed call cannot be reused, so retries go through a clone.
                        val request = if (call.isExecuted) call.clone() else call
                        return@retry request.awaitResponse()
                    } catch (e: Exception) {
                        // Only I/O errors and HTTP 429 are retried, and never on the last attempt.
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Example: a header of "200" gives 210, and "20" gives 30,
                                    // which is raised to 100; a non-numeric header keeps the
                                    // squared backoff.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                }
                // This line runs only if the loop ends without returning or throwing, as it would
                // with maxRetries of 0.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
        } catch (e: Exception) {
            return Failure(NetAppException(e))
        }

        return try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here and is caught below as a Failure.
                val resp: BaseResp<JoinUsersResp> = response.body()!!
                // A code of 0 is the application-level success; any other code becomes a Failure
                // carrying the server's code and message.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                // A non-2xx status becomes a Failure wrapping an HttpException built from the
                // response.
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * The defaults stand for nothing loaded yet; each count is set from the size of its list
     * whenever that list is replaced.
     */
    data class UiState(
        val joinCount: Int = 0,
        val unJoinCount: Int = 0,
        val joinMeetingUsers: List<MeetingUserInfo> = emptyList(),

        val unJoinMeetingUsers: List<MeetingUserInfo> = emptyList()
    )
}

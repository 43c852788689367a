/*
 * Fetches a werewolf game review for a game and room from the user-center service and publishes it
 * through LiveData. The public method launches in viewModelScope and awaits the private suspend
 * call, which runs on the IO dispatcher. On return it either stores the response data in
 * werewolfReviewGame or shows the error message as a toast. Transport errors, HTTP errors and
 * non-zero server codes all come back as a Failure wrapping NetAppException.
 */
package com.brarofen.usercenter.mine.popwindow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.wolf.bean.WerewolfReviewResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class PopWerewolfReviewModel : ViewModel() {

    private val _werewolfReviewGame = MutableLiveData<WerewolfReviewResp>()
    /**
     * Observers get a new value only on success; a failure leaves the last value in place.
     */
    val werewolfReviewGame: MutableLiveData<WerewolfReviewResp> = _werewolfReviewGame

    fun getWerewolfReviewGame(gameId: String, roomId: String) {
        viewModelScope.launch {
            val result = getWerewolfReviewGameServer(gameId, roomId)
            when (result) {
                is Success -> {
                    // viewModelScope runs on the main dispatcher, so assigning value directly here
                    // is allowed.
                    _werewolfReviewGame.value = result.get()
                }
                is Failure -> {
                    // Both Failure paths in this class wrap a NetAppException, which the cast
                    // relies on.
                    BaseToastUtils.show((result.exception as NetAppException).message)
                }
            }
        }
    }

    private suspend fun getWerewolfReviewGameServer(gameId: String, roomId: String): Result<WerewolfReviewResp> =
        withContext(Dispatchers.IO) {
            try {
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(ApiUserCenterService::class.java)
                    .getWerewolfReviewGameServer(gameId, roomId)

                // Single attempt; only HTTP 429 and I/O errors would be retried
                val maxRetries = 1
                val initialDelay = 100L
                var attempt = 0
                var response: Response<BaseResp<WerewolfReviewResp>>
                while (true) {
                    if (attempt >= maxRetries) {
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }
                    // The backoff grows with the square of the attempt, for example attempt 2
                    // gives 2*2*100 = 400 ms.
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can run only once, so each later attempt needs a fresh
                        // clone.
                        val currentCall = if (call.isExecuted) call.clone() else call
                        response = currentCall.awaitResponse()
                        break
                    } catch (e: Exception) {
                        // With maxRetries of 1, the first exception always hits this branch and is
                        // rethrown to the outer catch.
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (retryAfter != null && retryAfter.isNotEmpty()) {
                                try {
                                    // The Retry-After value is read as a number, 10 is added, and
                                    // the result is raised to at least 100, so "3" becomes 100.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                    attempt++
                }

                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // An empty body throws here, and the catch below turns that into a
                        // Failure.
                        val resp = response.body()!!
                        // A code of 0 marks success; any other code carries the server's code and
                        // message into the Failure.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(null, resp.code, resp.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (ex: Exception) {
                    Failure(NetAppException(ex))
                }
            } catch (ex: Exception) {
                // Errors from building the service or from the request loop end up here.
                Failure(NetAppException(ex))
            }
        }
}

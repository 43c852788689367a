/*
 * Starts or books a team meeting over the network and reports the outcome to the screen as
 * one-shot events. handleMeeting launches a coroutine that calls handleMeetingServer, which runs a
 * Retrofit call inside a retry loop and turns the response envelope into Success or Failure. A
 * Success with data leads to a SuccessEvent carrying the meeting id, while every other outcome
 * shows a toast chosen by meeting type and then emits Failure.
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
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.BookMeetingResp
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

class MeetingViewModel : ViewModel() {
    /**
     * No replay or buffer, so handleMeeting waits for a collector before it emits an event.
     */
    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    private suspend fun handleMeetingServer(
        teamId: String,
        meetingName: String,
        startTime: String,
        duration: String,
        description: String,
        meetingType: Int
    ): Result<BookMeetingResp?> {
        // The call is built once; later attempts clone it, because a Retrofit Call that has
        // already run cannot be executed again.
        val call = CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .handleMeetingServer(
                teamId,
                meetingName,
                startTime,
                duration,
                description,
                meetingType
            )

        // 最大请求次数（包含首次请求）
        val maxRetry = 1
        // 基础延迟时间(ms)
        val initialDelay = 100L
        return try {
            // The labelled run lets a successful attempt leave the repeat loop early with
            // return@retry, carrying the response out.
            val response = run retry@{
                // The delay grows quadratically with the attempt number: attempt 2 would wait 2 *
                // 2 * 100 = 400 ms. With maxRetry at 1, only attempt 0 runs, so its failure is
                // thrown at once.
                repeat(maxRetry) { attempt ->
                    var currentDelay = attempt * attempt * initialDelay
                    try {
                        val callToExecute = if (call.isExecuted) call.clone() else call
                        return@retry callToExecute.awaitResponse()
                    } catch (e: Exception) {
                        // IOException covers connection and timeout failures. An HTTP error is
                        // retried only when it is 429.
                        val shouldRetry = when (e) {
                            is IOException -> true // 网络层异常可重试
                            is HttpException -> e.code() == 429 // 服务端限流（429状态码）
                            else -> false // 其他异常不重试
                        }
                        // 最终重试失败直接抛出原始异常
                        if (attempt == maxRetry - 1 || !shouldRetry) throw e
                        if (e is HttpException) {
                            // A numeric Retry-After value replaces the computed delay after adding
                            // 10 and raising it to at least initialDelay: "50" gives 100 ms, "500"
                            // gives 510 ms. A non-numeric value keeps the computed delay.
                            e.response()?.headers()?.get("Retry-After")?.let { header ->
                                if (header.isNotEmpty()) {
                                    try {
                                        // 添加10毫秒缓冲时间避免边界问题
                                        currentDelay = (header.toLong() + 10)
                                            .coerceAtLeast(initialDelay) // 确保最小延迟
                                    } catch (_: NumberFormatException) {
                                        // 忽略无效的Retry-After值
                                    }
                                }
                            }
                        }
                        delay(currentDelay)
                    }
                }
                // Reached only when maxRetry is zero or less, since the last attempt always
                // returns or throws.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            if (response.isSuccessful) {
                // For a 2xx response the body is asserted non-null. A null body throws
                // NullPointerException, which the outer catch turns into a Failure.
                val body = response.body()!!
                // A code of 0 in the body envelope marks success. Any other code keeps the
                // server's message and code in the NetAppException.
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    Failure(NetAppException(message = body.message, code = body.code))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling viewModelScope stops the coroutine
            // instead of being reported as a Failure.
            throw e
        } catch (e: Exception) {
            // Every error path other than cancellation yields a Failure wrapping NetAppException, which handleMeeting
            // relies on when it casts.
            Failure(NetAppException(e))
        }
    }

    sealed class Event{
        data class SuccessEvent(val meetingId : String): Event()
        object Failure: Event()
    }

    fun handleMeeting(
        teamId: String,
        meetingName: String,
        commitStartTime: String,
        commitDurationTime: String,
        meetingProfile: String,
        meetingType: MeetingType
    ) {
        // Running in viewModelScope means that clearing the view model cancels both the request
        // and any emission still waiting.
        viewModelScope.launch {
            val publishErrorMsg = "直接发起会议失败~"
            val meetingResp = handleMeetingServer(teamId, meetingName, commitStartTime, commitDurationTime, meetingProfile, meetingType.num)
            if (meetingResp is Success){
                val bookMeetingResp = meetingResp.get()
                // A Success without data is handled like a failure: toast, then Failure event.
                if (bookMeetingResp != null){
                    // Suspends until at least one collector is subscribed, then emits.
                    _event.subscriptionCount.first { it > 0 }
                    _event.emit(Event.SuccessEvent(bookMeetingResp.id))
                }else{
                    when(meetingType) {
                        MeetingType.PUBLISH_MEETING -> BaseToastUtils.show(publishErrorMsg)
                        MeetingType.BOOK_MEETING -> BaseToastUtils.show("预约会议失败~")
                    }
                    _event.subscriptionCount.first { it > 0 }
                    _event.emit(Event.Failure)
                }
            }else if (meetingResp is Failure){
                val e = meetingResp.exception as NetAppException
                when(meetingType) {
                    MeetingType.PUBLISH_MEETING -> {
                        // Shows the server or exception message when one exists, falling back to
                        // the fixed text.
                        BaseToastUtils.show(e.message ?: publishErrorMsg)
                    }
                    MeetingType.BOOK_MEETING -> {
                        BaseToastUtils.show(e.message ?: "预约会议失败")
                    }
                }
                _event.subscriptionCount.first { it > 0 }
                _event.emit(Event.Failure)
            }
        }
    }

}

/*
 * Runs a meeting room's server calls from a view model and reports each outcome to the screen as a
 * MeetingEven on a shared flow. Each public method launches a coroutine in viewModelScope. Most
 * hand off to a private top-level block, while the mute button logic runs inline. Every request
 * goes through awaitApiRes, which runs the call via executeWithRetry and turns the BaseResp
 * envelope into Success or Failure. The mute logic also reads and writes the meeting speak state
 * held by the helper functions, comparing it with what the server returns.
 */
package com.brarofen.im.meeting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.game.extensions.apiRoomService
import com.brarofen.game.extensions.getFailureMessage
import com.brarofen.game.extensions.toast
import com.brarofen.im.meeting.bean.MeetingInfoBean
import com.brarofen.im.meeting.bean.MeetingWheatStatusBean
import com.brarofen.im.meeting.helper.curentMeetingSpeakBoo
import com.brarofen.im.meeting.helper.curentMeetingSpeakInt
import com.brarofen.im.meeting.helper.getCurMeetingMuteSelf
import com.brarofen.im.meeting.helper.setMeetingSpeak
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * <pre>
 *     desc   : 会议室的view model
 * </pre>
 */
class MeetingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Internal so the top-level blocks can emit. With no replay and no buffer, emit suspends until
     * every current collector takes the event, and an event emitted while nothing collects is
     * lost, so the screen must collect before calling these methods.
     */
    internal val meetingMutableSharedFlow = MutableSharedFlow<MeetingEven>()
    val meetingFlow: SharedFlow<MeetingEven> = meetingMutableSharedFlow.asSharedFlow()

    /**
     * 构建会议室
     */
    fun getMeetingInfo(groupId: String, meetingId: String) {
        viewModelScope.launch {
            getMeetingInfoBlock(this@MeetingViewModel, meetingId, groupId)
        }
    }

    /**
     * 刷新会议室人数
     */
    fun flushMeetingUserCount(groupId: String) {
        viewModelScope.launch {
            flushMeetingUserCountBlock(this@MeetingViewModel, groupId)
        }
    }

    /**
     * 点击麦克风按钮
     * 1）用户主动关闭了自己的麦克风且不是主持人时，先请求服务端打开麦克风，并同步全员静音状态
     * 2）根据全员静音状态决定是否立即更新麦克风按钮
     * 3）前面没有请求过服务端时，按当前的静音状态提交麦克风状态
     * 4）比较服务端返回的全员静音状态与本地状态，更新本地状态、按钮并提示用户
     */
    fun clickMuteBtn(groupId: String, meetingId: String, isOrganizerUid: Boolean) {
        viewModelScope.launch {
            try {
                // Read once before any request; the later branches compare against this snapshot.
                val curMuteSelf = getCurMeetingMuteSelf()
                var resultData: Result<MeetingWheatStatusBean>? = null
                // 用户主动关闭了自己的麦克风且不是主持人，点击需要先请求服务端
                if (curMuteSelf && !isOrganizerUid) {
                    // A self-muted non-organizer first asks the server to open the mic. The speak
                    // state is stored from the reply before failure is checked, whenever get()
                    // returns data.
                    resultData = apiRoomService.setMeetingWheatStatus(meetingId, groupId, 1)
                        .awaitApiRes()
                    val result = resultData.get()
                    if (result != null) setMeetingSpeak(result.speaking)
                    if (resultData.isFailure) {
                        toast(getFailureMessage(resultData, "打开麦克风失败"))
                        return@launch
                    }
                }
                // The button update is held back only when all three hold: curentMeetingSpeakBoo()
                // is true after the step above, the user is not the organizer, and the user was
                // self-muted. For example, an organizer always gets the flipped button event at
                // once.
                val muteSelfBtnBoo = !(curentMeetingSpeakBoo() && !isOrganizerUid && curMuteSelf)
                // 更新麦克风按钮UI
                if (muteSelfBtnBoo) {
                    meetingMutableSharedFlow.emit(MeetingEven.ClickMuteBtn(!curMuteSelf))
                }
                // Still null only when the first request was skipped. Status 1 is then sent if the
                // user is self-muted (the organizer case) and 2 otherwise.
                if (resultData == null) {
                    val status = if (curMuteSelf) 1 else 2
                    resultData = apiRoomService.setMeetingWheatStatus(meetingId, groupId, status)
                        .awaitApiRes()
                }
                // A second request that fails or has no data ends quietly here, with the button
                // already flipped.
                val result = resultData.get() ?: return@launch
                val isOrganizer = isOrganizerUid
                // Equal values mean the speak state did not change, so nothing is stored and there
                // is no toast. The one exception is the reminder when the button was held back and
                // speaking is 0.
                if (result.speaking == curentMeetingSpeakInt()) {
                    if (!muteSelfBtnBoo && result.speaking == 0) {
                        // 用户未开启自己的麦克风，全员静音时提示用户
                        toast("已开启全员静音")
                    }
                    return@launch
                }
                setMeetingSpeak(result.speaking)
                if (result.speaking == 0) {
                    // 如果是主持人，或者麦克风开启，全员静音，则不需要更新用户的UI
                    if (!(getCurMeetingMuteSelf() || isOrganizer)) {
                        meetingMutableSharedFlow.emit(MeetingEven.ClickMuteBtn(true))
                    }
                } else {
                    // 全员静音解除，按钮还未更新时使用点击前的状态更新
                    if (!muteSelfBtnBoo) {
                        // The button was held back earlier, so it is now flipped from the state
                        // before the click.
                        meetingMutableSharedFlow.emit(MeetingEven.ClickMuteBtn(!curMuteSelf))
                    }
                }
                toast(if (result.speaking == 0) "已开启全员静音" else "已解除全员静音")
            } catch (e: Exception) {
                // Any exception in the steps above becomes a Toast event instead of a direct
                // toast.
                meetingMutableSharedFlow.emit(MeetingEven.Toast("设置失败"))
            }
        }
    }

    /**
     * 离开或解散会议
     */
    fun outMeeting(organizer: Boolean, meetingId: String, groupId: String) {
        viewModelScope.launch {
            outMeetingBlock(organizer, this@MeetingViewModel, meetingId, groupId)
        }
    }

    /**
     * 会议室的所有事件集合
     */
    sealed class MeetingEven {
        data class Toast(var message: String) : MeetingEven()
        data class FlushUserCount(var count: Int) : MeetingEven()
        data class InitError(var message: String) : MeetingEven()
        data class BuildMeeting(var meetingInfoBean: MeetingInfoBean) : MeetingEven()
        data class ClickMuteBtn(var muteSelf: Boolean) : MeetingEven()
        /**
         * Emitted only after the server confirms finish or leave.
         */
        object OutMeeting : MeetingEven()
    }
}

/**
 * 读取会议信息：成功时发出 BuildMeeting，失败（或没有数据）时发出 InitError，页面随之关闭
 */
private suspend fun getMeetingInfoBlock(viewModel: MeetingViewModel, meetingId: String, groupId: String) {
    val result = viewModel.apiRoomService.getMeetingInfo(meetingId, groupId).awaitApiRes()
    val info = result.get()
    // Missing data counts as failure too, so BuildMeeting always carries a non-null bean.
    if (result.isFailure || info == null) {
        viewModel.meetingMutableSharedFlow.emit(MeetingViewModel.MeetingEven.InitError(getFailureMessage(result, "获取会议信息失败")))
        return
    }
    viewModel.meetingMutableSharedFlow.emit(MeetingViewModel.MeetingEven.BuildMeeting(info))
}

/**
 * 刷新会议人数：成功时发出 FlushUserCount，失败时不改动页面
 */
private suspend fun flushMeetingUserCountBlock(viewModel: MeetingViewModel, groupId: String) {
    // A failure or empty result returns without emitting, so the previous count stays on screen.
    val count = viewModel.apiRoomService.getMeetingUserCount(groupId).awaitApiRes().get() ?: return
    viewModel.meetingMutableSharedFlow.emit(MeetingViewModel.MeetingEven.FlushUserCount(count.count))
}

/**
 * 主持人结束会议，其他人离开会议；服务端确认后发出 OutMeeting，失败时提示且留在会议里
 */
private suspend fun outMeetingBlock(organizer: Boolean, viewModel: MeetingViewModel, meetingId: String, groupId: String) {
    // The organizer finishes by meeting id alone; others leave with both meeting and group ids.
    val result = if (organizer) {
        viewModel.apiRoomService.finishMeeting(meetingId).awaitApiRes()
    } else {
        viewModel.apiRoomService.leaveMeeting(meetingId, groupId).awaitApiRes()
    }
    if (result.isFailure) {
        viewModel.meetingMutableSharedFlow.emit(MeetingViewModel.MeetingEven.Toast(getFailureMessage(result, if (organizer) "结束会议失败" else "离开会议失败")))
        return
    }
    viewModel.meetingMutableSharedFlow.emit(MeetingViewModel.MeetingEven.OutMeeting)
}

/**
 * 执行请求，遇到 429 或 IO 异常时按退避时间重试，优先使用 Retry-After 头
 */
private suspend fun <T> Call<T>.executeWithRetry(times: Int = 1, initialDelay: Long = 100L): Response<T> {
    // With the default times of 1, the loop runs once and any exception is rethrown at once.
    // Backoff grows with the square of the attempt: at initialDelay 100 it is 0, 100 and 400 ms
    // for attempts 0, 1 and 2.
    for (attempt in 0 until times) {
        val backoff = attempt * attempt * initialDelay
        try {
            // A Retrofit Call can run only once, so a retry uses a clone.
            val current = if (isExecuted) clone() else this
            return current.awaitResponse()
        } catch (e: Exception) {
            val retryable = (e is HttpException && e.code() == 429) || e is IOException
            // The last attempt and non-retryable errors rethrow instead of waiting.
            if (attempt == times - 1 || !retryable) throw e
            val waitMs = if (e is HttpException) {
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                // The header is parsed as a number, has 10 added and is raised to at least
                // initialDelay: "2" gives 12, then 100. A non-numeric value falls back to backoff.
                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                    } catch (ex: NumberFormatException) {
                        backoff
                    }
                } else {
                    backoff
                }
            } else {
                backoff
            }
            delay(waitMs)
        }
    }
    // Reached only when times is zero or negative, since each pass either returns or throws on its
    // last attempt.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}

/**
 * 请求接口并把响应转换为 Result，code 为 0 时成功
 */
private suspend fun <T> Call<BaseResp<T>>.awaitApiRes(): Result<T> = try {
    // The outer catch handles exceptions from executeWithRetry; the inner one handles those from
    // reading the response.
    val response = executeWithRetry()
    try {
        if (response.isSuccessful) {
            // A null body on a successful response throws here and is caught below as a Failure.
            val body = response.body()!!
            // Only code 0 is success; any other code is passed on with the body's message.
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(null, body.code, body.message))
            }
        } else {
            // A non-2xx status is wrapped as an HttpException inside the Failure.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
} catch (e: Exception) {
    Failure(NetAppException(e))
}

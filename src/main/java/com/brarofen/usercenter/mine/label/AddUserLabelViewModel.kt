/*
 * Runs the screen where the user picks labels. On creation it loads the label sections from the
 * server, turns them into header and list rows for the UI, and records which labels start
 * selected. Screen state goes out through a StateFlow and one-shot events through a SharedFlow.
 * The UI feeds every input through handleAction. On submit the choice is checked against the
 * initial selection and then either closes the page or posts the chosen ids. Both requests run on
 * the IO dispatcher and come back as Success or Failure rather than throwing.
 */
package com.brarofen.usercenter.mine.label

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 添加标签页面的ViewModel
 */
class AddUserLabelViewModel : ViewModel() {
    /**
     * This is the one source of screen state. Each change replaces it with a copy, and StateFlow
     * does not re-deliver a value equal to the current one.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    //标记该变量是延迟初始化，确保使用时已被初始化
    private lateinit var preSelectedUserLabelSet: Set<AddUserLabel>

    /**
     * These are the inputs the UI sends. ClickSelectUserLabel carries a count the UI has already
     * worked out, and ClickSubmit carries the labels currently chosen.
     */
    sealed class UiAction {
        object ClickBack : UiAction()
        data class ClickSelectUserLabel(val curSelectedCount: Int) : UiAction()
        data class ClickSubmit(val addUserLabel: MutableList<AddUserLabel>) : UiAction()
    }

    /**
     * These are one-shot outputs for the UI: close the page, report a successful submit, or show a
     * message.
     */
    sealed class UiEvent {
        object ExitPage : UiEvent()
        object SubmitSuccess : UiEvent()
        data class Toast(val msg: String) : UiEvent()
    }

    /**
     * The flow has no replay and no buffer. An emit suspends until the current collectors take the
     * event, and an event emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Loading starts at construction, so the first UiState shows 0/0 and no rows until the request
     * finishes.
     */
    init {
        getUserLabel()
    }

    fun handleAction(action: UiAction) {
        // Each action runs in its own coroutine on viewModelScope. It is cancelled when the
        // ViewModel is cleared, and separate actions are not ordered against each other.
        viewModelScope.launch {
            when (action) {
                //处理返回按钮事件
                UiAction.ClickBack -> _uiEvent.emit(UiEvent.ExitPage)
                //处理标签提交按钮事件
                is UiAction.ClickSubmit -> submitUserLabel(action.addUserLabel)
                //处理标签选择事件
                is UiAction.ClickSelectUserLabel -> {
                    // Only the count changes here; the maximum and the loaded rows are kept.
                    _uiState.value = _uiState.value.copy(
                        curSelectedCount = action.curSelectedCount
                    )
                }
            }
        }
    }

    /**
     * labelSelectStr formats the two counts. For example, curSelectedCount 3 and selectedMaxCount
     * 5 give "(3/5)".
     */
    data class UiState(
        //已选标签
        val curSelectedCount: Int = 0,
        //标签选择的最大值
        val selectedMaxCount: Int = 0,
        //标签分组的集合，包含标题栏和其下的标签列表
        val rvUserLabelSections: List<UserLabelSection> = emptyList()
    ) {
        // 计算属性：已选标签/最大标签
        val labelSelectStr: String
            get() = String.format("(%s/%s)", curSelectedCount, selectedMaxCount)
    }

    private fun getUserLabel() {
        viewModelScope.launch {
            // getUserLabelServer wraps its errors in Failure, so the load path only branches here
            // and does not need a try.
            when (val userLabelResult = getUserLabelServer()) {
                //获取成功
                is Success -> {
                    val userLabelEntity = userLabelResult.get()
                    //获取已选标签，内含去重
                    val selectedUserLabelSet = async {
                        getSelectedUserLabels(userLabelEntity.list)
                    }
                    //设置标签分组列表
                    val rvSectionList = convertAddUserLabelData(userLabelEntity.list)
                    //更新标签提示及列表
                    _uiState.value = _uiState.value.copy(
                        curSelectedCount = userLabelEntity.label_num,
                        selectedMaxCount = userLabelEntity.label_total_num,
                        rvUserLabelSections = rvSectionList
                    )
                    // The initial set is stored only after the state is published. A submit that
                    // arrives in between finds it uninitialized. The count shown comes from the
                    // server's label_num, not from the size of this set.
                    preSelectedUserLabelSet = selectedUserLabelSet.await()
                }

                //获取失败，toast异常
                is Failure -> _uiEvent.emit(UiEvent.Toast("获取标签失败，请检查网络"))
            }
        }
    }

    //网络请求，提交已选择的标签
    private fun submitUserLabel(addUserLabel: MutableList<AddUserLabel>) {
        viewModelScope.launch {
            // An empty selection is refused before any comparison or request is made.
            if (addUserLabel.isEmpty()) {
                _uiEvent.emit(UiEvent.Toast("未选择标签，至少选择一个"))
                return@launch
            }
            // The lateinit field is assigned only after a successful load. Checking it first
            // avoids UninitializedPropertyAccessException when the load failed or is still
            // running, and in that case the unchanged-selection check is skipped.
            if (::preSelectedUserLabelSet.isInitialized) {
                // The comparison is order-sensitive and uses the set's iteration order. If the
                // lists match, the page closes without a request.
                if (addUserLabel.deepEquals(preSelectedUserLabelSet.toList())) {
                    _uiEvent.emit(UiEvent.ExitPage)
                    return@launch
                }
                val preSelectedUserLabelIds = preSelectedUserLabelSet.map {
                    it.id
                }
            }
            // Only ids are sent, joined with commas. For example, labels with ids 3 and 7 become
            // "3,7".
            val selectedUserLabels = addUserLabel.map {
                it.id
            }.joinToString(separator = ",")
            // On failure the toast shows the exception message, or an empty string if there is
            // none.
            when (val result = submitUserLabelServer(selectedUserLabels)) {
                //提交成功
                is Success -> _uiEvent.emit(UiEvent.SubmitSuccess)
                //提交失败 toast异常
                is Failure -> _uiEvent.emit(UiEvent.Toast(result.exception.message ?: ""))
            }
        }
    }

    //分组列表的转换
    private suspend fun convertAddUserLabelData(
        sourceUserLabels: List<AddUserLabelSection>
    ): List<UserLabelSection> = withContext(Dispatchers.IO) {
        // Each source section becomes two rows. The first is a header row of type 1 with the icon
        // and name and null in the third slot. The second is a row of type 2 holding the section's
        // labels, so two sections yield four rows.
        return@withContext sourceUserLabels.flatMap { section ->
            listOf(
                UserLabelSection(
                    section.label_type_icon,
                    section.label_type_name,
                    null,
                    1
                ),
                UserLabelSection(
                    labels = section.label_list,
                    dataType = 2
                )
            )
        }
    }

    //标签内容比较方法
    private fun List<*>.deepEquals(other: List<*>): Boolean =
        size == other.size && indices.all { this[it] == other[it] }

    //标签内容初始化，初次获取已被选择的标签列表
    private suspend fun getSelectedUserLabels(
        sourceUserLabels: List<AddUserLabelSection>
    ): Set<AddUserLabel> = withContext(Dispatchers.IO) {
        // Labels whose is_true equals 1 are collected across all sections. toSet drops duplicates
        // by their equality and keeps first-seen order, which is the order deepEquals later
        // compares against.
        sourceUserLabels.flatMap { section ->
            section.label_list.filter { label ->
                label.is_true == 1
            }
        }.toSet()
    }

    //标签列表获取的网络请求
    private suspend fun getUserLabelServer(): Result<AddUserLabelEntity> = withContext(Dispatchers.IO) {
        // The Call is built once. A Retrofit Call can run only once, so any later attempt goes
        // through clone().
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .getUserLabel()
        try {
            val maxRetries = 1
            val initialDelay = 100L
            // The run block produces a Response through return@run or throws. The
            // IllegalStateException after the loop is reached only if the loop ends with neither.
            val response = run {
                var attempt = 0
                while (attempt < maxRetries) {
                    // The back-off grows with the square of the attempt: attempt 0 gives 0 ms and
                    // attempt 1 gives 100 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        //已执行过的请求需克隆后重新发起
                        val currentCall = if (call.isExecuted) call.clone() else call
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        //仅对429和IO异常重试，最后一次直接抛出
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            // A rethrown exception leaves the run block and is turned into a
                            // Failure by the outer catch.
                            throw e
                        }
                        if (e is HttpException) {
                            // A numeric Retry-After value gets 10 added and is floored at
                            // initialDelay. For example, "5" becomes 15 and then 100, while "250"
                            // becomes 260. A value that is not numeric keeps the computed delay.
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                    attempt++
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                // awaitResponse returns a Response for any HTTP status. A 2xx response is then
                // judged by the body's code: 0 gives Success with the data, and any other code
                // gives a Failure carrying the server's code and message.
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws NullPointerException here, which the catch below turns
                    // into a Failure.
                    val body = response.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    // A non-2xx status becomes a Failure wrapping an HttpException built from the
                    // response.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            // Anything thrown while building the Call or during the attempts ends up here as a
            // Failure, so callers only ever see a Result.
            Failure(NetAppException(e))
        }
    }

    //标签提交的网络请求
    private suspend fun submitUserLabelServer(selectedUserLabelServerStr: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            // This follows the same request, retry and result-mapping steps as getUserLabelServer,
            // but posts the comma-joined id string instead.
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
                .submitUserLabel(selectedUserLabelServerStr)
            try {
                val maxRetries = 1
                val initialDelay = 100L
                val response = run {
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            //已执行过的请求需克隆后重新发起
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@run currentCall.awaitResponse()
                        } catch (e: Exception) {
                            //仅对429和IO异常重试，最后一次直接抛出
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                        attempt++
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
                            // On success only the Success wrapper matters, since submitUserLabel
                            // ignores the RespNoData payload.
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
}

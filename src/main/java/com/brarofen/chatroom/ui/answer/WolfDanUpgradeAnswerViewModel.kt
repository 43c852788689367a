/*
 * Runs a rank-upgrade quiz screen in one of two modes, picked from the first loaded question's
 * questionType. In NINE mode each answer reveals the correct option, and the round submits only
 * whether every answer was right. In TWELVE mode each answer moves on to the next question, and
 * the last one submits a map of question number to chosen answer id. getDanQuestions must run
 * first: it fills questions, sets curDanGameType, emits deskQuestionType and renders question 1,
 * and until then clicks are ignored because the type is NON. Later, handleAction routes clicks to
 * the select, next, retry and submit methods, which share curShowQuestionPos (1-based),
 * curQuestion and the result flags, and report through the state flows and uiEvent.
 */
package com.brarofen.chatroom.ui.answer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 段位晋升答题:
 *  1、分为九段位和十二段位两种题型
 *  2、十二段位选择后自动进入下一题，最后一题选择后一次性提交所有答案
 *  3、九段位逐题显示正确答案，答完后提交是否全部答对
 */
class WolfDanUpgradeAnswerViewModel : ViewModel() {
    // UI State
    private val _twelveUiState = MutableStateFlow(TwelveUiState())
    /**
     * Twelve-mode screen state; every update goes through copy, so fields not named keep their
     * previous values.
     */
    val twelveUiState: StateFlow<TwelveUiState> = _twelveUiState.asStateFlow()

    /**
     * Nine-mode screen state; like the twelve state, it is replaced whole through copy on each
     * change.
     */
    internal val _nineUiState = MutableStateFlow(NineUiState())
    val nineUiState: StateFlow<NineUiState> = _nineUiState.asStateFlow()

    /**
     * Set true after a successful twelve submission, and also when loading fails or returns no
     * questions; retry clears it. This class writes it but never reads it.
     */
    internal var isTwelveDanUpgrade = false // 标识12题是否答题结束
    /**
     * Blocks a second nine submission: set before the request starts, and cleared only when the
     * request fails for a reason other than a code-1 rejection, so the user can submit again.
     */
    internal var isSubmitNineResult: Boolean = false // 标识9题是否已提交结果
    /**
     * Created with no replay, so an event emitted while no collector is subscribed is dropped
     * rather than kept for later.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    sealed class UiAction {
        object ClickRetry : UiAction()  // 重来
        object ExitPage: UiAction()     // 退出
        object ClickBack: UiAction()    // 返回
        // selectedPos indexes the shuffled curQuestion list in display order, where 0 is A, 1 is B
        // and 2 is C.
        data class ClickAnswer(val selectedPos: Int) : UiAction()  // 选择题 -- 选择答案
        object NineClickNext : UiAction()  // 选择题 -- 下一题
        object SuccessExitPage: UiAction()  // 提交成功，退出
    }
    sealed class UiEvent {
        data class Toast(val msg: String) : UiEvent()   // 提示
        object ExitPage : UiEvent()  // 退出
        object SuccessExitPage: UiEvent()  // 提交成功，退出
        /**
         * In this class result is 0 when the rank was granted and -1 when the test was rejected.
         */
        data class PopResultTip(val result: Int, val contentMsg: String) : UiEvent()   // 弹窗提示-- 测试结果
        data class PopWarnTip(val contentMsg: String) : UiEvent() // 弹窗提示-- 提示内容
    }
    // 答题类型
    enum class DanGameType {
        NINE,   // 9段位
        TWELVE, // 12段位
        /**
         * Stays NON until a non-empty question list loads; in this state handelClickAnswer and
         * retryAnswerQuestion do nothing.
         */
        NON
    }
    // UI State
    data class TwelveUiState(
        val questionText: String = "", // 问题文本
        val answerAText: String = "", // A选项文本
        val answerBText: String = "", // B选项文本
        val answerCText: String = "", // C选项文本
        val tipNextQuestionText: String = "选择后自动进入下一题", // 下一题提示文本
        val answerProgressText: String = "0/0", // 答题进度文本
        val curAnswerProgress: Int = 0, // 当前答题进度
        val answerMaxProgress: Int = 0, // 答题最大进度
        val selectItemClickEnable: Boolean = true // 选项是否可点击
    )

    data class NineUiState(
        val questionText: String = "", // 问题文本
        val answerAText: String = "", // A选项文本
        val answerBText: String = "", // B选项文本
        val answerCText: String = "", // C选项文本
        val selectedCheckedPos: Int = -1, // 选中项
        val answerCorrectPos: Int = -1, // 正确选项
        val isAnswerCorrect: Boolean = false, // 是否答对
        val nextQuestionButtonText: String = "下一题", // 下一题按钮文本
        val isShowNextQuestionButton: Boolean = false, // 是否显示下一题按钮
        val answerCorrectText: String = "", // 答案显示文本
        val isShowAnswerCorrectText: Boolean = false, // 是否显示答案文本
        val answerProgressText: String = "0/0", // 答题进度文本
        val curAnswerProgress: Int = 0, // 当前答题进度
        val answerMaxProgress: Int = 0, // 答题最大进度
        val selectItemClickEnable: Boolean = true // 选项是否可点击
    ) {
        /**
         * Becomes true once the options are locked, which in nine mode happens as soon as an
         * answer is chosen.
         */
        val isCurQuesSelected: Boolean
            get() {
                return !selectItemClickEnable
            }
    }
    /**
     * 答题类型：9段位
     */
    internal var isNineAnswerAllCorrect: Boolean = true // 记录9段位答题是否全部答对
    /**
     * 答题
     */
    internal var curShowQuestionPos = 1
    /**
     * Set only in getDanQuestions; it decides which select and render path each later call takes.
     */
    internal var curDanGameType = DanGameType.NON //当前答题类型
    /**
     * Maps 1-based question positions to answer ids. LinkedHashMap keeps insertion order, so
     * answers serialize in the order they were given; answering the same position again overwrites
     * its entry.
     */
    private val questionsResultMap = LinkedHashMap<Int, Int>() // 题号和answerId
    /**
     * Replaced whole on each load; its size is the total question count used by every range check.
     */
    private var questions: List<WolfDanUpgradeQuestion> = emptyList()
    /**
     * Shuffled copy of the current question's answers, so a click position maps to what is on
     * screen; it is null before the first render.
     */
    private var curQuestion: List<WolfDanUpgradeAnswer>? = null // 当前题目的选项（已打乱顺序）
    /**
     * Emits once per successful non-empty load, so the UI can choose the layout for the mode.
     */
    private val _deskQuestionType = MutableSharedFlow<DanGameType>() // 题目类型
    val deskQuestionType: SharedFlow<DanGameType> = _deskQuestionType.asSharedFlow()
    /**
     * Time of the last accepted option click, used by the 400 ms debounce.
     */
    private var handleQuestionClickTime: Long = 0
    /**
     * 处理 UI Action
     */
    fun handleAction(action: UiAction) {
        // Each action runs in its own viewModelScope coroutine on the main dispatcher, so state
        // changes stay on the main thread.
        viewModelScope.launch {
            when (action) {
                UiAction.ClickRetry -> retryAnswerQuestion()
                UiAction.ExitPage -> _uiEvent.emit(UiEvent.ExitPage)
                UiAction.ClickBack -> _uiEvent.emit(UiEvent.ExitPage)
                is UiAction.ClickAnswer -> handelClickAnswer(action.selectedPos)
                UiAction.NineClickNext -> {
                    // With 10 questions, positions 1 to 9 move to the next question; at position
                    // 10 the click submits, unless a submission is already in flight or done.
                    if (curShowQuestionPos < getQuestionTotalCount()) {
                        curShowQuestionPos++
                        nextNineQuestion()
                    } else if (!isSubmitNineResult) {
                        submitNineAnswer(isNineAnswerAllCorrect)
                    }
                }
                UiAction.SuccessExitPage -> _uiEvent.emit(UiEvent.SuccessExitPage)
            }
        }
    }
    /**
     * 重新答题
     */
    internal fun retryAnswerQuestion() {
        // Goes back to question 1; the nine branch also resets the all-correct flag so earlier
        // mistakes do not carry over.
        curShowQuestionPos = 1
        when (curDanGameType) {
            // 九段位答题UI变化
            DanGameType.NINE -> {
                isSubmitNineResult = false
                isNineAnswerAllCorrect = true
                nextNineQuestion()
            }
            // 十二段位答题UI变化
            DanGameType.TWELVE -> {
                // Cleared before rendering so answers from the earlier round are never sent.
                questionsResultMap.clear()
                nextTwelveQuestion()
                isTwelveDanUpgrade = false
                // Unlocks the options that were locked when the last question was submitted.
                _twelveUiState.value = _twelveUiState.value.copy(selectItemClickEnable = true)
            }
            else -> {}
        }
    }

    /**
     * 处理选项点击，400ms内的重复点击忽略
     */
    internal fun handelClickAnswer(selectedPos: Int) {
        // Example: with an accepted click at t=1000, a click at 1300 is ignored because the gap is
        // 300; a click at 1500 is accepted. Only accepted clicks update the timestamp.
        if (System.currentTimeMillis() - handleQuestionClickTime > 400) {
            if (curDanGameType==DanGameType.NINE) {
                handleNineQuestionSelect(selectedPos)
            } else if (curDanGameType==DanGameType.TWELVE) {
                handleTwelveQuestionSelect(selectedPos)
            }
            handleQuestionClickTime=System.currentTimeMillis()
        }
    }
    private fun handleTwelveQuestionSelect(selectedPos: Int) {
        // After the last question the position is never incremented, so it stays equal to the
        // total.
        if (curShowQuestionPos <= getQuestionTotalCount()) {
            // A missing option records the fallback id 0 instead of throwing.
            val curAnswer = curQuestion?.getOrNull(selectedPos) ?: WolfDanUpgradeAnswer(0, "") // 空数据兜底
            questionsResultMap[curShowQuestionPos] = curAnswer.id
            // 最后一题，直接执行提交
            if (curShowQuestionPos == getQuestionTotalCount()) {
                _twelveUiState.value = _twelveUiState.value.copy(selectItemClickEnable = false)
                submitTwelveAnswer()
            } else {
                // 进入下一题
                curShowQuestionPos++
                nextTwelveQuestion()
            }
        }
    }
    internal fun getQuestionTotalCount() = questions.size // 获取总题数

    // 获取段位升级题目
    fun getDanQuestions(roomNum: Int, roomType: Int) {
        viewModelScope.launch {
            // The request runs on IO through the wrapper below, and the result comes back on the
            // main dispatcher.
            val danQuestions = getDanUpgradeQuestionsServer(roomNum, roomType)
            if (danQuestions is Success) {
                this@WolfDanUpgradeAnswerViewModel.questions = danQuestions.get()
                // With an empty list no mode is set, so curDanGameType stays NON.
                if (questions.isEmpty()) {
                    isTwelveDanUpgrade = true
                    _uiEvent.emit(UiEvent.Toast("答题数据获取失败"))
                } else if (questions[0].questionType == 1) {
                    nextNineQuestion()
                    curDanGameType = DanGameType.NINE
                    _deskQuestionType.emit(DanGameType.NINE)
                } else {
                    curDanGameType = DanGameType.TWELVE
                    _deskQuestionType.emit(DanGameType.TWELVE)
                    nextTwelveQuestion()
                }
            } else if(danQuestions is Failure) {
                // Only a NetAppException produces a toast; any other failure is silent.
                isTwelveDanUpgrade = true
                val ex = danQuestions.exception
                if (ex is NetAppException) {
                    val msg = ex.message ?: "答题数据获取失败，请检查网络状态"
                    _uiEvent.emit(UiEvent.Toast(msg))
                }
            }
        }
    }
    // 处理九段位选项点击事件
    private fun handleNineQuestionSelect(selectedPos: Int) {
        if (curShowQuestionPos <= getQuestionTotalCount()) {
            val curAnswer = curQuestion?.getOrNull(selectedPos) ?: WolfDanUpgradeAnswer(0, "") // 空数据兜底
            val curAnswerCid = curAnswer.id
            // Looks up the correct id at index position-1, or uses 0 if that question is missing.
            val rightAnswerId = questions.getOrNull(curShowQuestionPos - 1)?.rightAnswerId ?: 0
            // Finds where the correct answer landed after the shuffle. Example: shuffled ids
            // [7,3,5] with right id 3 give [1], which shows as B.
            val curAnswerCorrectPosArr = curQuestion?.mapIndexedNotNull { index, str->
                if (str.id == rightAnswerId) {
                    index
                } else {
                    null
                }
            }?.toIntArray() ?: intArrayOf(-1)
            // Only the first match is used; no match, or a match past the third option, gives
            // empty text.
            val correctAnswerTips = when (curAnswerCorrectPosArr.getOrNull(0) ?: -1) {
                0 -> "正确答案：A"
                1 -> "正确答案：B"
                2 -> "正确答案：C"
                else -> ""
            }
            val isAnswerRight = rightAnswerId == curAnswerCid
            if (!isAnswerRight) {
                // One wrong answer clears the flag for the rest of the round; only retry sets it
                // back.
                isNineAnswerAllCorrect = false
            }
            // On the last question the button reads as submit, and the next NineClickNext then
            // submits.
            val nextStr = if (curShowQuestionPos < getQuestionTotalCount()) "下一题" else "提交"
            // answerCorrectPos stays -1 when the answer is right, so a correct option is marked
            // only after a wrong pick. Locking selectItemClickEnable makes isCurQuesSelected true.
            _nineUiState.value = _nineUiState.value.copy(
                selectedCheckedPos = selectedPos, // 当前选中答案
                answerCorrectPos = if (isAnswerRight) -1 else curAnswerCorrectPosArr.getOrNull(0)
                    ?: -1, // 当前正确答案
                isAnswerCorrect = isAnswerRight, // 答案是否正确
                nextQuestionButtonText = nextStr, // 下一题按钮文本
                isShowNextQuestionButton = true,//下一题按钮
                answerCorrectText = correctAnswerTips, // 正确答案提示
                isShowAnswerCorrectText = true, // 正确答案提示文本
                answerProgressText = "$curShowQuestionPos/${getQuestionTotalCount()}", // 答题进度提示
                curAnswerProgress = curShowQuestionPos,
                selectItemClickEnable = false
            )
        }
    }
    // 下一题
    internal fun nextNineQuestion() {
        // curShowQuestionPos is 1-based, so the question index is position-1.
        if (questions.isNotEmpty() && curShowQuestionPos <= getQuestionTotalCount()) {
            val curQ = questions[curShowQuestionPos - 1]
            // shuffled returns a new list and leaves the loaded order alone, so a retry reshuffles
            // from the same source.
            curQuestion = curQ.answers.shuffled() // 随机选项位置
            val questionText = "$curShowQuestionPos.${curQ.subject ?: ""}" // 带上题号
            // Only the first three options are shown; a missing option shows as "A." with no text.
            val answerA = "A." + (curQuestion?.getOrNull(0)?.answer ?: "")
            val answerB = "B." + (curQuestion?.getOrNull(1)?.answer ?: "")
            val answerC = "C." + (curQuestion?.getOrNull(2)?.answer ?: "")
            _nineUiState.value = _nineUiState.value.copy(
                questionText = questionText,
                answerAText = answerA,
                answerBText = answerB,
                answerCText = answerC,
                selectedCheckedPos = -1, // 选中项
                answerCorrectPos = -1, // 正确项
                isShowNextQuestionButton = false, // 是否显示下一题按钮
                isShowAnswerCorrectText = false, // 是否显示答案文本
                answerProgressText = "${curShowQuestionPos - 1}/${getQuestionTotalCount()}", // 答题进度文本
                curAnswerProgress = curShowQuestionPos - 1, // 当前答题进度
                answerMaxProgress = questions.size, // 答题最大进度
                selectItemClickEnable = true
            )
        }
    }
    // 十二段位下一题
    private fun nextTwelveQuestion() {
        // Uses the same rendering as nine mode, but leaves selectItemClickEnable unchanged.
        if (questions.isNotEmpty() && curShowQuestionPos <= getQuestionTotalCount()) {
            val curQ = questions[curShowQuestionPos - 1]
            curQuestion = curQ.answers.shuffled() // 随机选项位置
            val questionText = "$curShowQuestionPos.${curQ.subject ?: ""}" // 带上题号
            val answerA = "A." + (curQuestion?.getOrNull(0)?.answer ?: "")
            val answerB = "B." + (curQuestion?.getOrNull(1)?.answer ?: "")
            val answerC = "C." + (curQuestion?.getOrNull(2)?.answer ?: "")
            // Only the final question gets the last-question hint.
            val tipNextStr: String = if (curShowQuestionPos == getQuestionTotalCount()) {
                "这是最后一题"
            } else {
                "选择后自动进入下一题"
            }
            _twelveUiState.value = _twelveUiState.value.copy(
                questionText = questionText,
                answerAText = answerA,
                answerBText = answerB,
                answerCText = answerC,
                tipNextQuestionText = tipNextStr,
                answerProgressText = "${curShowQuestionPos - 1}/${getQuestionTotalCount()}", // 答题进度文本
                curAnswerProgress = curShowQuestionPos - 1, // 当前答题进度
                answerMaxProgress = questions.size, // 答题最大进度
            )
        }
    }
    private suspend fun getDanUpgradeQuestionsServer(roomNum: Int, roomType: Int): Result<List<WolfDanUpgradeQuestion>> {
        return withContext(Dispatchers.IO) {
            // The fully qualified name calls the top-level function with the same name, not this
            // method.
            com.brarofen.chatroom.ui.answer.getDanUpgradeQuestionsServer(roomNum, roomType)
        }
    }
    // 九段位提交结果接口
    internal fun submitNineAnswer(nineAnswerAllCorrect: Boolean) {
        // Set before the coroutine starts, so a second click during the request is already
        // rejected.
        isSubmitNineResult = true
        viewModelScope.launch {
            // Sends 1 when all answers were right and 0 otherwise.
            val n = if (nineAnswerAllCorrect) 1 else 0
            when (val result = submitNineAnswerServer(n)) {
                is Success -> {
                    isSubmitNineResult = true
                    _uiEvent.emit(UiEvent.PopResultTip(0, "已为您晋升段位"))
                }
                is Failure -> {
                    val exception = result.exception
                    // Code 1 is a test rejection; the flag stays true, so the user must retry the
                    // quiz rather than resubmit.
                    if (exception is NetAppException && exception.code == 1) {
                        _uiEvent.emit(UiEvent.PopResultTip(-1, exception.message ?: "答对至少8题才能通过测试， 重测一下吧~"))
                    } else {
                        // Any other failure allows submitting the same result again.
                        isSubmitNineResult = false
                        _uiEvent.emit(UiEvent.Toast("网络异常，请重新提交答案"))
                    }
                }
            }
        }
    }

    // 提交十二段位答案
    private fun submitTwelveAnswer() {
        // An empty map means nothing was recorded, so no request is sent.
        if (questionsResultMap.isEmpty()) return
        // When offline, no request is sent; the options unlock and the last answer is dropped, so
        // picking it again resubmits.
        if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {
            _twelveUiState.value = _twelveUiState.value.copy(selectItemClickEnable = true)
            questionsResultMap.remove(curShowQuestionPos)
            return
        }
        viewModelScope.launch {
            // The whole position-to-id map is serialized as the request body.
            val jsonArray = GsonUtil.toJson(questionsResultMap)
            when (val response = submitTwelveAnswerServer(jsonArray)) {
                is Success -> {
                    _uiEvent.emit(UiEvent.PopResultTip(0, "已为您晋升段位"))
                    isTwelveDanUpgrade = true
                    // On success, progress moves to the full count, for example 12/12.
                    _twelveUiState.value = _twelveUiState.value.copy(
                        answerProgressText = "$curShowQuestionPos/${getQuestionTotalCount()}",
                        curAnswerProgress = curShowQuestionPos
                    )
                }
                is Failure -> {
                    val exception = response.exception
                    // A NetAppException that wraps a timeout takes the resubmit branch even when
                    // its code is 1.
                    if (exception is NetAppException && exception.exception !is SocketTimeoutException && exception.code == 1) {
                        _uiEvent.emit(UiEvent.PopResultTip(-1, exception.message ?: "答对至少8题才能通过测试， 重测一下吧~"))
                        // On rejection the options stay locked, so retry is the only way forward.
                        _twelveUiState.value = _twelveUiState.value.copy(answerProgressText = "$curShowQuestionPos/${getQuestionTotalCount()}", curAnswerProgress = curShowQuestionPos)
                    } else {
                        _twelveUiState.value = _twelveUiState.value.copy(selectItemClickEnable = true)
                        _uiEvent.emit(UiEvent.Toast("网络异常，请重新提交答案"))
                        // Removing the last answer keeps the map consistent, so selecting again
                        // sends a full set.
                        questionsResultMap.remove(curShowQuestionPos)
                    }
                }
            }
        }
    }
    /**
     * 网络请求模块
     */
    // 提交十二段位结果接口
    private suspend fun submitTwelveAnswerServer(answers: String): Result<RespNoData> {
        // Runs the submit call on IO; the result is handled back in the caller's coroutine.
        return withContext(Dispatchers.IO) {
            com.brarofen.chatroom.ui.answer.submitTwelveAnswerServer(answers)
        }
    }
    // 提交九段位结果接口
    private suspend fun submitNineAnswerServer(allAnswerCorrect: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            // The fully qualified call reaches the top-level function of the same name, as with
            // the other wrappers.
            com.brarofen.chatroom.ui.answer.submitNineAnswerServer(allAnswerCorrect)
        }
    }
}

/*
 * Routes each UiAction from the answer page to a view model step or a UiEvent. In NINE and TWELVE
 * modes a back press exits only once the result is submitted or the upgrade is set; otherwise it
 * shows answering progress.
 */
package com.brarofen.chatroom.ui.answer

import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.DanGameType
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiAction
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiEvent

internal suspend fun WolfDanUpgradeAnswerViewModel.handleActionSuspend(action: UiAction) {
    when (action) {
        is UiAction.ClickAnswer -> { // 选中某一条
            handelClickAnswer(action.selectedPos)
        }

        is UiAction.ClickBack -> {
            // Before NINE results are submitted, a selected current question counts as answered:
            // at question 3 of 10 the tip reads 3/10 if selected and 2/10 if not.
            if (curDanGameType == DanGameType.NINE) {
                if (!isSubmitNineResult) {
                    if (_nineUiState.value.isCurQuesSelected) {
                        _uiEvent.emit(UiEvent.PopWarnTip("答题进度 ${curShowQuestionPos}/${getQuestionTotalCount()}"))
                    } else {
                        _uiEvent.emit(UiEvent.PopWarnTip("答题进度 ${curShowQuestionPos - 1}/${getQuestionTotalCount()}"))
                    }
                } else {
                    _uiEvent.emit(UiEvent.ExitPage)
                }
            } else if (curDanGameType == DanGameType.TWELVE) {
                // TWELVE mode may exit only after isTwelveDanUpgrade is set.
                if (isTwelveDanUpgrade) {
                    _uiEvent.emit(UiEvent.ExitPage)
                } else {
                    _uiEvent.emit(UiEvent.PopWarnTip("答题进度 ${curShowQuestionPos - 1}/${getQuestionTotalCount()}"))
                }
            } else {
                _uiEvent.emit(UiEvent.ExitPage)
            }
        }

        UiAction.ClickRetry -> retryAnswerQuestion()

        UiAction.ExitPage -> _uiEvent.emit(UiEvent.ExitPage)

        UiAction.SuccessExitPage ->  _uiEvent.emit(UiEvent.SuccessExitPage)

        UiAction.NineClickNext -> {
            // On the last question the answers are submitted; otherwise position 4 of 5 becomes 5
            // before nextNineQuestion loads it.
            if (curShowQuestionPos >= getQuestionTotalCount()) {
                submitNineAnswer(isNineAnswerAllCorrect)
            } else {
                ++curShowQuestionPos
                nextNineQuestion()
            }
        }
    }
}

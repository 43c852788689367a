/*
 * Runs a three-option quiz screen from a view model shared with the host activity. Taps on the
 * option rows and the next button are sent as UiAction values, and each nineUiState emission
 * redraws the question, options, check marks, buttons and progress. One-off uiEvent values open
 * either an exit warning popup or a result popup, and their buttons send exit, retry or
 * success-exit actions back. initListener builds the view arrays and then calls observeState,
 * because the state collector reads those arrays.
 */
package com.brarofen.game.ui.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.FragmentNineDanAnswerStyleOneBinding
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel
import com.brarofen.game.pop.WerewolfDanUpgradeResultPop
import com.brarofen.game.pop.WerewolfDanUpgradeWarnPop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class NineDanAnswerFragment :
    BaseBindFragment<FragmentNineDanAnswerStyleOneBinding>() {

    /**
     * Option rows in A, B, C order; the array index is the answer index sent in ClickAnswer.
     */
    lateinit var itemSelectViews: Array<View>
    /**
     * Text and check icon pairs in the same A, B, C order, so each index matches
     * selectedCheckedPos and answerCorrectPos.
     */
    lateinit var itemSelectCheckedViewsStyleOne: Array<Pair<TextView, ImageView>>
    private lateinit var itemSelectCheckedViews: Array<ImageView>
    /**
     * Built on the first result event and reused afterwards, so its listeners are attached only
     * once.
     */
    private lateinit var resultPop: WerewolfDanUpgradeResultPop

    /**
     * Scoped to the activity, so this fragment reads the same state and events as anything else
     * sharing that activity.
     */
    private val viewModel: WolfDanUpgradeAnswerViewModel by activityViewModels()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentNineDanAnswerStyleOneBinding {
        return FragmentNineDanAnswerStyleOneBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

    }

    /**
     * The arrays must be assigned before observeState runs, because reading an unassigned lateinit
     * array throws.
     */
    override fun initListener() {
        itemSelectViews = arrayOf(
            binding.rlAnswerA,
            binding.rlAnswerB,
            binding.rlAnswerC
        )
        itemSelectViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickAnswer(index))
            }
        }
        itemSelectCheckedViews = arrayOf(
            binding.ivCheckedA,
            binding.ivCheckedB,
            binding.ivCheckedC
        )
        itemSelectCheckedViewsStyleOne = arrayOf(
            (binding.tvAnswerA to binding.ivCheckedA),
            (binding.tvAnswerB to binding.ivCheckedB),
            (binding.tvAnswerC to binding.ivCheckedC)
        )
        binding.btnNextQuestionText.setOnClickListener {
            viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.NineClickNext)
        }

        observeState()
    }

    private fun observeState() {
        // The event collection is suspended while the fragment is below STARTED and resumes when
        // it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip -> {
                        showAnswerResultPop(event)
                    }
                    is WolfDanUpgradeAnswerViewModel.UiEvent.PopWarnTip -> {
                        showAnswerExitWarnPop(event.contentMsg)
                    }
                    else -> {

                    }
                }
            }
        }
        // distinctUntilChanged writes the progress bar maximum only when answerMaxProgress
        // changes, not on every state emission.
        lifecycleScope.launchWhenResumed {
            viewModel.nineUiState.map { it.answerMaxProgress }
                .distinctUntilChanged().collect {
                    // 设置最大进度条
                    binding.pbAnswer.max = it
                }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.nineUiState.collect {
                binding.tvQuestion.text = it.questionText

                binding.tvAnswerA.text = it.answerAText
                binding.tvAnswerB.text = it.answerBText
                binding.tvAnswerC.text = it.answerCText

                // 设置选中样式，仅更新状态
                itemSelectCheckedViewsStyleOne.forEachIndexed { index, pair ->
                    val first = pair.first
                    val second = pair.second
                    // A row is highlighted if it is either the selected answer or the correct one.
                    // For example, with selected 1, correct 2 and isAnswerCorrect false: row 0 is
                    // grey with a hidden icon, row 1 shows its icon with isSelected false, and row
                    // 2 shows its icon with isSelected true. When the selected and correct
                    // positions are equal, only that row is highlighted.
                    if (index != it.selectedCheckedPos && index != it.answerCorrectPos) {
                        first.setTextColor(ResUtil.getColor(R.color.room_3f3d2f))
                        // isInvisible hides the icon but keeps its layout space, so the rows do
                        // not shift.
                        second.isInvisible = true
                    } else {
                        second.isVisible = true
                        second.isSelected =
                            (if (index == it.answerCorrectPos) {
                                true
                            } else {
                                it.isAnswerCorrect
                            })
                        first.setTextColor(ResUtil.getColor(R.color.room_99683d))
                    }
                }

                // When selectItemClickEnable is false, every row is disabled, so no further
                // ClickAnswer actions can be sent.
                itemSelectViews.forEach { view ->
                    view.isEnabled = it.selectItemClickEnable
                }

                if (it.isShowNextQuestionButton) {
                    binding.btnNextQuestionText.isVisible = true
                    binding.btnNextQuestionText.text = it.nextQuestionButtonText
                } else {
                    // The button is made invisible rather than gone, so the surrounding layout
                    // keeps its size.
                    binding.btnNextQuestionText.isInvisible = true
                }

                if (it.isShowAnswerCorrectText) {
                    binding.tvCorrectAnswer.isVisible = true
                    binding.tvCorrectAnswer.text = it.answerCorrectText
                } else {
                    binding.tvCorrectAnswer.isInvisible = true
                }

                // 设置当前进度条
                setProgress(it.curAnswerProgress)
                binding.tvAnswerProgressText.text = it.answerProgressText
            }
        }
    }

    fun setProgress(progress: Int) {
        // Passing true animates the bar from its current value to the new one.
        binding.pbAnswer.setProgress(progress, true)
    }

    fun showAnswerExitWarnPop(contentMsg: String) {
        // A new warning popup is created for each PopWarnTip event; confirming it sends ExitPage.
        val warnPop = WerewolfDanUpgradeWarnPop(attachActivity, contentMsg).apply {
            onClickSureListener = {
                viewModel.handleAction(
                    WolfDanUpgradeAnswerViewModel.UiAction.ExitPage
                )
            }
        }
        warnPop.showPopupWindow()
    }

    fun showAnswerResultPop(it: WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip) {
        // isInitialized guards the lazy creation, so later events only update the result and
        // message of the existing popup.
        if (!this::resultPop.isInitialized) {
            resultPop = WerewolfDanUpgradeResultPop(attachActivity).apply {
                setOnFailConfirmClickListener(object :
                    WerewolfDanUpgradeResultPop.OnFailConfirmClickListener {
                    override fun onCancel() {
                        viewModel.handleAction(
                            WolfDanUpgradeAnswerViewModel.UiAction.ExitPage
                        )
                    }

                    override fun onRetry() {
                        viewModel.handleAction(
                            WolfDanUpgradeAnswerViewModel.UiAction.ClickRetry
                        )
                    }
                })
                setOnSuccessConfirmClickListener {
                    viewModel.handleAction(
                        WolfDanUpgradeAnswerViewModel.UiAction.SuccessExitPage
                    )
                }
            }
        }
        resultPop.setAnswerResult(it.result)
        resultPop.setContentMsg(it.contentMsg)
        // Skipping showPopupWindow while the popup is already open lets a new event update its
        // content in place without showing it twice.
        if (resultPop.isShowing.not()) {
            resultPop.showPopupWindow()
        }
    }
}

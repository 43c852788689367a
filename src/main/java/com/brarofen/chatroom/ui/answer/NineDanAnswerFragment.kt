/*
 * A three-choice quiz screen that sends taps to a view model shared with the activity and redraws
 * itself from that model's state. initListener stores the option and check-mark views in arrays,
 * wires the click handlers and then starts the observers. The observers read both arrays, so the
 * arrays must be assigned first. One-shot events open a warning or result popup while the fragment
 * is started. State emissions rewrite the texts, marks, buttons and progress bar while it is
 * resumed.
 */
package com.brarofen.chatroom.ui.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.chatroom.databinding.FragmentNineDanAnswerBinding
import com.brarofen.chatroom.pop.WerewolfDanUpgradeResultPop
import com.brarofen.chatroom.pop.WerewolfDanUpgradeWarnPop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class NineDanAnswerFragment : BaseBindFragment<FragmentNineDanAnswerBinding>() {

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup): FragmentNineDanAnswerBinding {
        return FragmentNineDanAnswerBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

    }

    /**
     * Scoped to the activity, so this fragment and anything else in the same activity share one
     * instance, with its state and events.
     */
    private val viewModel: WolfDanUpgradeAnswerViewModel by activityViewModels()
    /**
     * An option's index in this array is the position sent in ClickAnswer (0 for A, 1 for B, 2 for
     * C). It is also the index compared with selectedCheckedPos and answerCorrectPos.
     */
    lateinit var itemSelectViews: Array<View>
    lateinit var itemSelectCheckedViews: Array<ImageView>
    /**
     * Created on the first result event and then kept, so its listeners are attached only once.
     */
    private var resultPop: WerewolfDanUpgradeResultPop? = null

    override fun initListener() {
        itemSelectViews = arrayOf(binding.rlAnswerA, binding.rlAnswerB, binding.rlAnswerC)
        itemSelectViews.forEachIndexed { pos, view ->
            view.setOnClickListener {
                viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickAnswer(pos))
            }
        }
        itemSelectCheckedViews = arrayOf(binding.ivCheckedA, binding.ivCheckedB, binding.ivCheckedC)
        binding.btnNextQuestionText.setOnClickListener {
            viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.NineClickNext)
        }

        // Runs last because the state collector iterates both lateinit arrays, and reading them
        // before assignment would throw.
        observeState()
    }

    private fun observeState() {
        // The event collector is suspended below STARTED, so events are not handled while the
        // fragment is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect {
                when (it) {
                    is WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip -> showAnswerResultPop(it)
                    is WolfDanUpgradeAnswerViewModel.UiEvent.PopWarnTip -> showAnswerExitWarnPop(it.contentMsg)
                    else -> {}
                }
            }
        }
        // The maximum has its own collector with distinctUntilChanged, so the bar's max is reset
        // only when the value actually changes, not on every emission.
        lifecycleScope.launchWhenResumed {
            viewModel.nineUiState
                .map { it.answerMaxProgress }
                .distinctUntilChanged()
                .collect {
                    binding.pbAnswer.max = it
                }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.nineUiState.collect { state ->
                binding.tvQuestion.text = state.questionText
                binding.tvAnswerA.text = state.answerAText
                binding.tvAnswerB.text = state.answerBText
                binding.tvAnswerC.text = state.answerCText
                // Only the picked and the correct answer show a check mark; the correct one is always marked right
                itemSelectCheckedViews.forEachIndexed { index, view ->
                    if (index == state.selectedCheckedPos || index == state.answerCorrectPos) {
                        view.visibility = View.VISIBLE
                        if (index == state.answerCorrectPos) {
                            view.isSelected = true
                        } else {
                            view.isSelected = state.isAnswerCorrect
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps each row's layout space.
                        view.visibility = View.INVISIBLE
                    }
                }
                itemSelectViews.forEach {
                    // Disabling the rows blocks further ClickAnswer actions while the state says
                    // selection is closed.
                    it.isEnabled = state.selectItemClickEnable
                }
                if (state.isShowNextQuestionButton) {
                    binding.btnNextQuestionText.visibility = View.VISIBLE
                    binding.btnNextQuestionText.text = state.nextQuestionButtonText
                } else {
                    binding.btnNextQuestionText.visibility = View.INVISIBLE
                }
                if (state.isShowAnswerCorrectText) {
                    binding.tvCorrectAnswer.visibility = View.VISIBLE
                    binding.tvCorrectAnswer.text = state.answerCorrectText
                } else {
                    binding.tvCorrectAnswer.visibility = View.INVISIBLE
                }
                setProgress(state.curAnswerProgress)
                binding.tvAnswerProgressText.text = state.answerProgressText
            }
        }
    }

    fun setProgress(progress: Int) {
        // Passes true so the bar animates to the new value.
        binding.pbAnswer.setProgress(progress, true)
    }

    private fun showAnswerExitWarnPop(contentMsg: String) {
        // A new popup is built for each warning event; confirming it sends ExitPage.
        WerewolfDanUpgradeWarnPop(attachActivity, contentMsg).apply {
            onClickSureListener = {
                viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ExitPage)
            }
        }.showPopupWindow()
    }

    private fun showAnswerResultPop(it: WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip) {
        if (resultPop == null) {
            resultPop = WerewolfDanUpgradeResultPop(attachActivity).apply {
                setOnFailConfirmClickListener(object : WerewolfDanUpgradeResultPop.OnFailConfirmClickListener {
                    override fun onCancel() {
                        viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ExitPage)
                    }

                    override fun onRetry() {
                        viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickRetry)
                    }
                })
                setOnSuccessConfirmClickListener {
                    viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.SuccessExitPage)
                }
            }
        }
        // Each event refreshes the result and message on the reused popup, and it is shown only if
        // it is not already visible, so a repeated event updates the content in place.
        resultPop!!.apply {
            setAnswerResult(it.result)
            setContentMsg(it.contentMsg)
        }.also {
            if (!it.isShowing) {
                it.showPopupWindow()
            }
        }
    }
}

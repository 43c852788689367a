/*
 * Shows a three-option quiz screen whose state and events come from a view model shared with the
 * host activity. Answer taps are sent to that view model as actions. Coroutines tied to the
 * lifecycle collect the UI state flow to fill in the question, answers and progress, and to enable
 * or disable the options. A separate one-off event flow opens a result popup or an exit-warning
 * popup. Button taps in those popups are also sent back to the view model as actions.
 */
package com.brarofen.game.ui.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.chatroom.databinding.FragmentTwelveDanAnswerStyleOneBinding
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel
import com.brarofen.game.pop.WerewolfDanUpgradeResultPop
import com.brarofen.game.pop.WerewolfDanUpgradeWarnPop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class TwelveDanAnswerFragment :
    BaseBindFragment<FragmentTwelveDanAnswerStyleOneBinding>() {
    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<WolfDanUpgradeAnswerViewModel>()
    /**
     * Cached after the first result event, so later results update and reuse one popup instead of
     * stacking new ones.
     */
    private var resultPop: WerewolfDanUpgradeResultPop? = null
    /**
     * Assigned in initListener before observeState runs, because the enable-state collector
     * iterates this array.
     */
    lateinit var itemSelectViews: Array<View>

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentTwelveDanAnswerStyleOneBinding {
        return FragmentTwelveDanAnswerStyleOneBinding.inflate(inflater, container, false)
    }

    override fun initViews() {}

    override fun initListener() {
        // Array position becomes the answer index sent in ClickAnswer, so tapping A sends 0, B
        // sends 1 and C sends 2.
        itemSelectViews = arrayOf(binding.tvAnswerA, binding.tvAnswerB, binding.tvAnswerC)
        for (i in itemSelectViews.indices) {
            val selectView = itemSelectViews[i]
            selectView.setOnClickListener {
                viewModel.handleAction(
                    WolfDanUpgradeAnswerViewModel.UiAction.ClickAnswer(i)
                )
            }
        }
        // Must stay after the array assignment above, or the collector touching itemSelectViews
        // would hit an uninitialised lateinit property.
        observeState()
    }

    private fun observeState() {
        // Events are handled only while at least STARTED, so a popup is never opened for a stopped
        // fragment.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect {
                if (it is WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip) {
                    showAnswerResultPop(it)
                } else if (it is WolfDanUpgradeAnswerViewModel.UiEvent.PopWarnTip) {
                    showAnswerExitWarnPop(it.contentMsg)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            // Sets the bar maximum only when the value actually changes, not on every state
            // emission.
            viewModel.twelveUiState.map { it.answerMaxProgress }.distinctUntilChanged()
                .collect { max ->
                    binding.pbAnswer.max = max
                }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.twelveUiState
                .map { it.selectItemClickEnable }
                .distinctUntilChanged()
                .collect {
                    // All three options are enabled or disabled together, for example to block a
                    // second tap after an answer is chosen.
                    itemSelectViews.forEach { view ->
                        view.isEnabled = it
                    }
                }
        }
        lifecycleScope.launchWhenResumed {
            // Every state emission rewrites all texts and the progress, so the screen always
            // mirrors the latest state.
            viewModel.twelveUiState.collect {
                with(binding) {
                    tvQuestion.text = it.questionText
                    tvAnswerA.text = it.answerAText
                    tvAnswerB.text = it.answerBText
                    tvAnswerC.text = it.answerCText
                    setProgress(it.curAnswerProgress)
                    tvAnswerProgressText.text = it.answerProgressText
                    tvAutoNextText.text = it.tipNextQuestionText
                }
            }
        }
    }

    fun setProgress(progress: Int) {
        // Passing true animates the bar toward the new value instead of jumping.
        binding.pbAnswer.setProgress(progress, true)
    }

    fun showAnswerExitWarnPop(contentMsg: String) {
        // A new warning popup is built for each warning event; confirming it asks the view model
        // to exit.
        WerewolfDanUpgradeWarnPop(getAttachActivity(), contentMsg)
            .apply {
                onClickSureListener = {
                    viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ExitPage)
                }
            }
            .showPopupWindow()
    }

    fun showAnswerResultPop(it: WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip) {
        // Listeners are attached only when the popup is first created and persist for later
        // reuses.
        if (resultPop == null) {
            resultPop = WerewolfDanUpgradeResultPop(getAttachActivity())
                .apply {
                    setOnFailConfirmClickListener(object :
                        WerewolfDanUpgradeResultPop.OnFailConfirmClickListener {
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
        resultPop?.apply {
            setAnswerResult(it.result)
            setContentMsg(it.contentMsg)
            // If the popup is already visible, only its result and message are refreshed, which
            // avoids showing it twice.
            if (!isShowing) {
                showPopupWindow()
            }
        }
    }
}

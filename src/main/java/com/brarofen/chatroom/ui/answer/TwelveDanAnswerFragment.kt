/*
 * Runs one answering page of a dan-upgrade quiz, with a question, three answer options and a
 * progress bar. Each option click is passed to the activity-scoped view model as an answer index.
 * The page then renders state: separate collectors follow the progress maximum, whether the
 * options can be clicked, and the question text and progress, and one more turns events into
 * warning or result popups. Picking an exit or retry in a popup sends another action back to the
 * view model.
 */
package com.brarofen.chatroom.ui.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.chatroom.databinding.FragmentTwelveDanAnswerBinding
import com.brarofen.chatroom.pop.WerewolfDanUpgradeResultPop
import com.brarofen.chatroom.pop.WerewolfDanUpgradeWarnPop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 狼人杀段位升段答题页
 */
class TwelveDanAnswerFragment: BaseBindFragment<FragmentTwelveDanAnswerBinding>(){

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view and is the one
     * any fragment of that activity requests.
     */
    private val viewModel by activityViewModels<WolfDanUpgradeAnswerViewModel>()
    /**
     * Created on the first result event and reused for later ones, so its listeners are attached
     * once.
     */
    private var resultPop: WerewolfDanUpgradeResultPop? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentTwelveDanAnswerBinding {
        return FragmentTwelveDanAnswerBinding.inflate(inflater,container,false)
    }

    override fun initViews() {
    }

    override fun initListener() {
        // Array order fixes the index sent on click: A is 0, B is 1, C is 2.
        itemSelectViews = arrayOf(binding.tvAnswerA,binding.tvAnswerB,binding.tvAnswerC)
        itemSelectViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickAnswer(index))
            }
        }
        // Must run after itemSelectViews is assigned, because the enabled-state collector reads
        // it.
        observeState()
    }

    private fun observeState(){
        // Events are collected only while the fragment is at least started, and collection
        // suspends below that.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect{
                when(it){
                    is WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip -> showAnswerResultPop(it)
                    is WolfDanUpgradeAnswerViewModel.UiEvent.PopWarnTip -> showAnswerExitWarnPop(it.contentMsg)
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            // distinctUntilChanged makes the bar's max change only when the value differs, not on
            // every state emission.
            viewModel.twelveUiState.map { it.answerMaxProgress }
                .distinctUntilChanged().collect {
                binding.pbAnswer.max = it
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.twelveUiState.map { it.selectItemClickEnable }
                .distinctUntilChanged().collect {
                    itemSelectViews.forEach { view ->
                        view.isEnabled = it == true
                    }
            }
        }

        lifecycleScope.launchWhenResumed {
            // Every emission rewrites all texts and the progress, whether or not they changed.
            viewModel.twelveUiState.collect {
                binding.tvQuestion.text = it.questionText
                binding.tvAnswerA.text = it.answerAText
                binding.tvAnswerB.text = it.answerBText
                binding.tvAnswerC.text = it.answerCText
                setProgress(it.curAnswerProgress)
                binding.tvAnswerProgressText.text = it.answerProgressText
                binding.tvAutoNextText.text = it.tipNextQuestionText
            }
        }
    }

    private fun setProgress(progress: Int){
        // The true argument animates the bar to the new value.
        binding.pbAnswer.setProgress(progress,true)
    }

    /**
     * 显示答题退出警告弹窗
     */
    private fun showAnswerExitWarnPop(contentMsg:String) {
        val pop = WerewolfDanUpgradeWarnPop(getAttachActivity(),contentMsg)
        pop.onClickSureListener = {
            viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ExitPage)
        }
        pop.showPopupWindow()
    }

    /**
     * 显示答案结果弹窗
     */
    private fun showAnswerResultPop(tip: WolfDanUpgradeAnswerViewModel.UiEvent.PopResultTip) {
        var pop = resultPop
        // Listeners are set only when the popup is first built, while the result and message are
        // refreshed on each event.
        if (resultPop == null) {
            pop = WerewolfDanUpgradeResultPop(getAttachActivity()).also {
                resultPop = it
            }
            pop.setOnFailConfirmClickListener(object : WerewolfDanUpgradeResultPop.OnFailConfirmClickListener {
                override fun onCancel() {
                    viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ExitPage)
                }
                override fun onRetry() {
                    viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickRetry)
                }
            })
            pop.setOnSuccessConfirmClickListener {
                viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.SuccessExitPage)
            }
        }
        pop?.let {
            it.setAnswerResult(tip.result)
            it.setContentMsg(tip.contentMsg)
            // If the popup is already visible, a new result updates it in place instead of showing
            // it again.
            if (!it.isShowing) {
                it.showPopupWindow()
            }
        }
    }

    /**
     * Reading this before initListener runs throws UninitializedPropertyAccessException.
     */
    lateinit var itemSelectViews: Array<View>
}

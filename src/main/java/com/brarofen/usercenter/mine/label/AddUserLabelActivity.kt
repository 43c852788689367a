/*
 * Lets the user choose labels and submit them. Button and adapter clicks become UiActions for
 * AddUserLabelViewModel, and the activity reacts to the view model's uiEvent and uiState flows. A
 * successful submit posts a BaseReleaseBean on EventBus, returns RESULT_OK with a flag and
 * finishes. initViews must create the adapter before initListener assigns its click callback.
 */
package com.brarofen.usercenter.mine.label

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.entity.bus.BaseReleaseBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.databinding.UcActivityAddUserLabelBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus

class AddUserLabelActivity : BaseBindActivity<UcActivityAddUserLabelBinding>() {
    private lateinit var viewModel: AddUserLabelViewModel
    lateinit var addUserLabelAdapter: AddUserLabelAdapter

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityAddUserLabelBinding {
        return UcActivityAddUserLabelBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[AddUserLabelViewModel::class.java]
        addUserLabelAdapter = AddUserLabelAdapter(this, viewModel)
        binding.rvUserLabel.adapter = addUserLabelAdapter
    }

    override fun initListener() {
        binding.tvSure.setOnClickListener {
            // toMutableList hands the view model a new list, so later changes to the adapter's
            // selection do not change what was submitted.
            viewModel.handleAction(AddUserLabelViewModel.UiAction.ClickSubmit(this.addUserLabelAdapter.selectedUserLabels.toMutableList()))
        }

        binding.ivBack.setOnClickListener {
            viewModel.handleAction(AddUserLabelViewModel.UiAction.ClickBack)

        }

        // Taps on a label go to the view model instead of being handled by the adapter alone.
        addUserLabelAdapter.onClickSelectedLabel = {
            viewModel.handleAction(AddUserLabelViewModel.UiAction.ClickSelectUserLabel(it))
        }

        observeState()
    }

    private fun observeState() {
        // launchWhenStarted pauses collection while the activity is below STARTED, so finish and
        // toasts run only when it is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect {
                when (it) {
                    is AddUserLabelViewModel.UiEvent.Toast -> toastShort(it.msg)
                    AddUserLabelViewModel.UiEvent.ExitPage -> {
                        finish()
                    }
                    AddUserLabelViewModel.UiEvent.SubmitSuccess -> {
                        // EventBus subscribers are notified before the result is set and the page
                        // closes.
                        BaseReleaseBean(6000).apply {
                            layout_type = 1
                            EventBus.getDefault().post(this)
                        }
                        Intent().apply {
                            // The caller reads this extra from the result Intent to learn that the
                            // submit succeeded.
                            putExtra("IS_SUBMIT_USER_LABEL_SUCCESS", true)
                            setResult(RESULT_OK, this)
                            finish()
                        }
                    }
                }
            }
        }


        lifecycleScope.launchWhenResumed {
            viewModel.uiState.collect {
                binding.tvLabelSelectCount.text = it.labelSelectStr
                addUserLabelAdapter.setMaxSelectedLabelCount(it.selectedMaxCount)
            }
        }

        lifecycleScope.launchWhenResumed {
            // distinctUntilChanged replaces the adapter's list only when the sections change, so
            // count or limit updates do not reset it.
            viewModel.uiState.map { it.rvUserLabelSections }
                .distinctUntilChanged()
                .collect {
                    addUserLabelAdapter.setNewInstance(it.toMutableList())
                }
        }


    }
}

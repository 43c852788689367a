/*
 * Lets a user recover an account by entering a real name and an ID card number, then hands both to
 * FindAccountViewModel when Next is pressed. setUpView builds the tip text and platform styling,
 * and setUpListener wires the Next button and keeps it enabled only while both fields have text.
 * observeState runs three lifecycle-bound collectors: one-shot UI events (toast, or opening
 * FindMultipleUserActivity), a flag that clears the inputs, and the loading flag that drives a
 * CommonDialog.
 */
package com.brarofen.usercenter.setting.findaccount

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.ui.base.NavBtnType
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.hintTextSize
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityFindAccountIdcardBinding
import com.brarofen.usercenter.util.PublicUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FindAccountIdCardActivity : BaseBindingActivity<UcActivityFindAccountIdcardBinding>() {

    private val viewModel by viewModels<FindAccountViewModel>()

    override fun setUpView() {
        setToolbar(this, "找回账号", NavBtnType.ICON)
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)

        // The first two lines are grey and the last line is in the accent colour, because only
        // real-name verified accounts can be recovered.
        SpanUtils.with(binding.tvTipMsg)
            .append("适用以下情况：")
            .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
            .appendLine()
            .append("*手机号不再使用，想要找回平台帐号")
            .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
            .appendLine()
            .append("*仅支持找回已实名认证的帐号！")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
            .create()

        binding.etUserRealName.hintTextSize(17)
        binding.etUserIdCardNum.hintTextSize(17)

        setupUiForPlatform()
    }

    private fun setupUiForPlatform() {
        if (PublicUtils.isTXCApp()) {
            binding.btnNext.setBackgroundResource(R.drawable.uc_txc_log_sel_btn_blue_login)

            // The textCursorDrawable setter exists only from API 29, so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.etUserRealName.textCursorDrawable =
                    ResUtil.getDrawable(R.drawable.uc_cursor_drawable_edit_txc)
                binding.etUserIdCardNum.textCursorDrawable =
                    ResUtil.getDrawable(R.drawable.uc_cursor_drawable_edit_txc)
            }
        }
    }

    override fun setUpListener() {
        binding.btnNext.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The click returns nothing to the activity, which reacts only to what the view
                // model later emits on uiEvent and uiViewState.
                with(viewModel) {
                    nextUserIdVerify(
                        binding.etUserRealName.getContent(),
                        binding.etUserIdCardNum.getContent()
                    )
                }
            }
        })

        // Before either field changes, the button keeps whatever enabled state and alpha the
        // layout gives it.
        nextBtnEnableHandle()
    }

    private fun clearInputContent() {
        binding.etUserRealName.setText("")
        binding.etUserIdCardNum.setText("")
    }

    private fun nextBtnEnableHandle() {
        // Both lambdas capture these locals, so each listener updates its own field's length and
        // then checks both. For example, typing "A" into the name field while the ID field is
        // empty gives 1 and 0, so the button is disabled at alpha 0.5.
        var nameNotEmpty = 0
        var idCardNumNotEmpty = 0

        binding.etUserRealName.afterTextChanged { s ->
            nameNotEmpty = s.length
            if (nameNotEmpty > 0 && idCardNumNotEmpty > 0) {
                binding.btnNext.alpha = 1.0f
                binding.btnNext.isEnabled = true
            } else {
                binding.btnNext.alpha = 0.5f
                binding.btnNext.isEnabled = false
            }
        }

        binding.etUserIdCardNum.afterTextChanged { s ->
            idCardNumNotEmpty = s.length
            if (nameNotEmpty > 0 && idCardNumNotEmpty > 0) {
                binding.btnNext.alpha = 1.0f
                binding.btnNext.isEnabled = true
            } else {
                binding.btnNext.alpha = 0.5f
                binding.btnNext.isEnabled = false
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiEvent.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    is FindAccountViewModel.UiEvent.Toast -> toastShort(event.msg)
                    is FindAccountViewModel.UiEvent.MatchMultipleToUser -> {
                        val intent = Intent(
                            this@FindAccountIdCardActivity,
                            FindMultipleUserActivity::class.java
                        ).apply {
                            // The cast throws ClassCastException if the event data is not
                            // Parcelable.
                            putExtra(
                                "EXT_FIND_USERS_RESULT",
                                event.data as Parcelable
                            )
                        }
                        // A negative request code means no result is delivered back to this
                        // activity.
                        startActivityForResult(intent, -1)
                    }
                }
            }
        }

        // flowWithLifecycle restarts collection each time the activity returns to STARTED, so a
        // flag left set could clear the fields again.
        lifecycleScope.launch {
            val flow = viewModel.uiViewState.flowWithLifecycle(lifecycle)
            flow.collect { state ->
                if (state.clearEditTextContentEvent) {
                    // setText("") fires both afterTextChanged listeners, setting both lengths to 0
                    // and disabling Next.
                    clearInputContent()

                    KeyboardUtils.hideSoftInput(this@FindAccountIdCardActivity)

                    // Tells the view model that the clear event has been handled.
                    viewModel.clearEditTextContentEvent()
                }
            }
        }

        // Mapping to isLoading and dropping repeats shows or hides the dialog only when loading
        // actually changes. Otherwise an unrelated state update would call hideLoading again.
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map {
                it.isLoading
            }.distinctUntilChanged().collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    private fun showLoading() {
        CommonDialog.show(this, "", false)
    }

    private fun hideLoading() {
        CommonDialog.cancelDialog()
    }
}

/*
 * Provides a screen for recovering an account by real name and ID card number, where the two
 * inputs gate a next button that sends both values to FindAccountViewModel. Results come back as
 * one-off events, which either show a toast or open LYFindMultipleUserActivity with the matched
 * users, and as view states that clear the form or toggle a loading dialog. setUpView disables the
 * button before setUpListener installs the text listeners that later enable it.
 */
package com.brarofen.usercenter.setting.findaccount

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.hintTextSize
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyActivityFindAccountIdcardBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LYFindAccountIdCardActivity :
    BaseBindingActivity<UcLyActivityFindAccountIdcardBinding>() {
    private val viewModel by viewModels<FindAccountViewModel>()

    override fun setUpView() {
        setCurrentBarType(3)
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)

        // Builds a three-line tip in which the first two lines share one colour and the last line
        // uses a different colour.
        SpanUtils.with(binding.tvTipMsg)
            .append("适用以下情况：")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_b2b0aa))
            .appendLine()
            .append("*手机号不再使用，想要找回平台帐号")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_b2b0aa))
            .appendLine()
            .append("*仅支持找回已实名认证的帐号！")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff3318))
            .create()

        binding.etUserRealName.hintTextSize(17)
        binding.etUserIdCardNum.hintTextSize(17)

        // Starts disabled because both fields are empty and no text listener has fired yet.
        binding.btnNext.setAvailable(false, false)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnNext.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Sends whatever the fields hold at click time; the button is only enabled when
                // both are non-empty.
                viewModel.nextUserIdVerify(
                    binding.etUserRealName.getContent(),
                    binding.etUserIdCardNum.getContent()
                )
            }
        })

        nextBtnEnableHandle()
    }

    /**
     * Setting empty text drives both length counters back to zero through the listeners in
     * nextBtnEnableHandle, so the next button is disabled again.
     */
    private fun clearInputContent() {
        binding.etUserRealName.setText("")
        binding.etUserIdCardNum.setText("")
    }

    // The next button is enabled only when both inputs are non-empty
    private fun nextBtnEnableHandle() {
        // These locals are captured by both listeners, so each listener sees the other field's
        // last length. For example, typing a two-character name with the ID field still empty
        // gives 2 and 0, so the button stays disabled until the first ID character arrives.
        var userRealNameLength = 0
        var userIdCardLength = 0
        binding.etUserRealName.afterTextChanged {
            userRealNameLength = it.length
            if ((userRealNameLength > 0) and (userIdCardLength > 0)) {
                binding.btnNext.setAvailable(true, true)
            } else {
                binding.btnNext.setAvailable(false, false)
            }
        }
        binding.etUserIdCardNum.afterTextChanged {
            userIdCardLength = it.length
            if ((userRealNameLength > 0) and (userIdCardLength > 0)) {
                binding.btnNext.setAvailable(true, true)
            } else {
                binding.btnNext.setAvailable(false, false)
            }
        }

    }

    override fun observeState() {
        // listen event
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the activity is below the started state,
            // so no event is handled off screen.
            viewModel.uiEvent.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    is FindAccountViewModel.UiEvent.Toast -> {
                        toastShort(event.msg)
                    }
                    is FindAccountViewModel.UiEvent.MatchMultipleToUser -> {
                        val intent = Intent(
                            this@LYFindAccountIdCardActivity,
                            LYFindMultipleUserActivity::class.java
                        )
                        intent.putExtra("EXT_FIND_USERS_RESULT", event.data)
                        // A negative request code means no result is delivered back to this
                        // activity.
                        startActivityForResult(intent, -1, null)
                    }
                }
            }
        }
        // listen state
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                if (state.clearEditTextContentEvent) {
                    clearInputContent()
                    KeyboardUtils.hideSoftInput(this@LYFindAccountIdCardActivity)
                    // Resets the flag after handling so the clearing runs once per request and not
                    // on every later state the collector receives while the flag is still set.
                    viewModel.clearEditTextContentEvent()
                }

            }
        }

        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect { value ->
                    if (value) {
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

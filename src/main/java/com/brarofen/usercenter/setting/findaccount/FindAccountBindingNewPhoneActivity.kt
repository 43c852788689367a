/*
 * Provides the account-recovery step where the user binds a new phone number using a recovery
 * token passed in the intent. Taps on the two buttons forward the typed number and code to the
 * view model, and four collectors on its single uiViewState flow drive the screen. One collector
 * handles toast and token-timeout events, one toggles the code button, one navigates home on
 * success, and one shows the countdown text. The captcha client is created lazily on the first
 * code request and released in onDestroy.
 */
package com.brarofen.usercenter.setting.findaccount

import android.os.Build
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.ui.base.NavBtnType
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.hintTextSize
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityFindAccountSmsVerifyBinding
import com.brarofen.usercenter.util.PublicUtils

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FindAccountBindingNewPhoneActivity : BaseBindingActivity<UcActivityFindAccountSmsVerifyBinding>() {
    /**
     * Token from the previous recovery step; the bind request sends it, so the screen cannot work
     * without it.
     */
    private var findAccountCheckToken: String? = null
    private val viewModel: FindAccountBindNewPhoneViewModel by viewModels()

    /**
     * Created on the first code request, reused for later taps, and destroyed in onDestroy.
     */
    private var geeTestUtil: GTCaptcha4Client? = null
    override fun setUpView() {
        setToolbar(this, "找回账号", NavBtnType.ICON)
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        findAccountCheckToken = intent.getStringExtra("findAccountCheckToken")
        // A missing token closes the screen, since the bind call needs it.
        if (findAccountCheckToken == null) {
            finish()
        }

        binding.etNewPhoneNumber.hintTextSize(17)
        binding.etPhoneVerifyCode.hintTextSize(17)
        // When PublicUtils.isTXCApp() is true, the code button, next button and both input cursors
        // use the alternate resources instead of the layout defaults.
        if (PublicUtils.isTXCApp()) {
            binding.tvGetPhoneVerifyCode.setTextColor(ResUtil.getColor(R.color.uc_sel_text_verification_code_txc))
            binding.btnNext.setBackgroundResource(R.drawable.uc_bg_btn_find_account_next_txc)
            // The textCursorDrawable setter exists only from API 29 (Q), so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.etNewPhoneNumber.textCursorDrawable =
                    ResUtil.getDrawable(R.drawable.uc_cursor_drawable_edit_txc)
                binding.etPhoneVerifyCode.textCursorDrawable =
                    ResUtil.getDrawable(R.drawable.uc_cursor_drawable_edit_txc)
            }
        }
    }

    override fun setUpListener() {
        // NoDoubleClickListener drops rapid repeat taps, so one tap sends one bind request.
        binding.btnNext.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                viewModel.unLoginBindNewPhoneNumber(
                    findAccountCheckToken!!,
                    binding.etNewPhoneNumber.getContent(),
                    binding.etPhoneVerifyCode.getContent()
                )
            }
        })
        binding.tvGetPhoneVerifyCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                viewModel.getPhoneVerifyCode(
                    binding.etNewPhoneNumber.getContent(),
                    geeTestUtil ?: GTCaptcha4Client.getClient(this@FindAccountBindingNewPhoneActivity)
                        .also { geeTestUtil = it }
                )
            }
        })

        // Registered during setup so the next button follows the text from the first keystroke.
        nextBtnEnableHandle()
    }

    // Enables the next button only when both the phone number and the code are filled in
    private fun nextBtnEnableHandle() {
        // Both listeners capture these locals; each updates its own length and rechecks the other.
        // For example, phone "138" with an empty code gives alpha 0.5 and a disabled button.
        var phoneSize = 0
        var codeSize = 0
        binding.etNewPhoneNumber.afterTextChanged {
            phoneSize = it.length
            if (phoneSize > 0 && codeSize > 0) {
                binding.btnNext.alpha = 1.0f
                binding.btnNext.isEnabled = true
            } else {
                binding.btnNext.alpha = 0.5f
                binding.btnNext.isEnabled = false
            }
        }
        binding.etPhoneVerifyCode.afterTextChanged {
            codeSize = it.length
            if (phoneSize > 0 && codeSize > 0) {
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
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, so no UI
            // updates run in the background.
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Events are one-shot. After handling, the view model clears them so a later
                    // state emission does not repeat the toast or the finish.
                    if (it.toastMessageEvent != null) {
                        toastShort(it.toastMessageEvent!!)
                        viewModel.clearToastMessageEvent()
                    }
                    if (it.tokenTimeOutEvent) {
                        finish()
                        viewModel.clearTokenTimeOutEvent()
                    }
                }
        }

        // Mapping plus distinctUntilChanged makes each collector react only when its own field
        // changes, not on every state emission.
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .map { it.isGetVerifyCodeEnable }
                .distinctUntilChanged()
                .collect {
                    binding.tvGetPhoneVerifyCode.isEnabled = it
                }
        }
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .map { it.bindingSuccess }
                .distinctUntilChanged()
                .collect {
                    // Only a true value acts. The keyboard is hidden before routing to the home
                    // screen and closing this one.
                    if (it) {
                        KeyboardUtils.hideSoftInput(this@FindAccountBindingNewPhoneActivity)
                        PublicUtils.arouterHomeActivity(false, false)
                        finish()
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(lifecycle)
                .map { it.countdown }
                .distinctUntilChanged()
                .collect {
                    // The countdown string replaces the code button's label while a countdown
                    // runs.
                    binding.tvGetPhoneVerifyCode.text = it
                }
        }
    }

    override fun onDestroy() {
        // The captcha client is released before super.onDestroy, and the field is nulled so it is
        // not reused.
        geeTestUtil?.destroy()
        geeTestUtil = null
        super.onDestroy()
    }

}

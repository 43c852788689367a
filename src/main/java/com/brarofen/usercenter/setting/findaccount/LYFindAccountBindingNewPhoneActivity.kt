/*
 * Lets a user who is recovering an account bind a new phone number. It reads a check token from
 * the launching intent, collects the number and SMS code, and passes them to the view model.
 * Requesting a code goes through a captcha client that is created on first use, reused, and
 * destroyed with the page. The Next button follows the text in both fields. Four collectors on the
 * view model's single uiViewState flow drive toasts, closing on token timeout, the code button's
 * enabled state and countdown text, and navigation home after success.
 */
package com.brarofen.usercenter.setting.findaccount

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.hintTextSize
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.databinding.UcLyActivityFindAccountSmsVerifyBinding
import com.brarofen.usercenter.util.PublicUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 找回账号时重新绑定手机号页面
 */
class LYFindAccountBindingNewPhoneActivity :
    BaseBindingActivity<UcLyActivityFindAccountSmsVerifyBinding>() {

    private val viewModel: FindAccountBindNewPhoneViewModel by viewModels()

    /**
     * Set only from the intent extra in setUpView. The Next handler's !! relies on setUpView
     * having called finish when the extra is absent.
     */
    private var findAccountCheckToken: String? = null

    /**
     * Null until the first code request and null again after onDestroy. This lets one client serve
     * every request on this page.
     */
    private var geeTestUtil: GTCaptcha4Client? = null

    override fun setUpView() {
        // 设置电量条的颜色
        setCurrentBarType(3)
        // 设置空白处点击软键盘收起功能
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)

        findAccountCheckToken = intent.getStringExtra("findAccountCheckToken")
        if (findAccountCheckToken == null) {
            finish()
        }

        // The button starts disabled and is only recomputed after either field's text changes, so
        // an untouched form cannot be submitted.
        binding.btnNext.setAvailable(false, false)
        binding.etNewPhoneNumber.hintTextSize(17)
        binding.etPhoneVerifyCode.hintTextSize(17)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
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
                    geeTestUtil ?: GTCaptcha4Client.getClient(this@LYFindAccountBindingNewPhoneActivity)
                        .also { geeTestUtil = it }
                )
            }
        })
        nextBtnEnableHandle()
    }

    /**
     * numberLength and codeLength are locals captured by both listeners, so each listener sees the
     * other field's latest length. For example, with number "138" and an empty code the button
     * stays disabled. Typing "1" in the code field makes both lengths positive and enables it.
     * Clearing either field disables it again.
     */
    private fun nextBtnEnableHandle() {
        var numberLength = 0
        var codeLength = 0
        binding.etNewPhoneNumber.afterTextChanged {
            numberLength = it.length
            if (numberLength > 0 && codeLength > 0) {
                binding.btnNext.setAvailable(true, true)
            } else {
                binding.btnNext.setAvailable(false, false)
            }
        }
        binding.etPhoneVerifyCode.afterTextChanged {
            codeLength = it.length
            if (numberLength > 0 && codeLength > 0) {
                binding.btnNext.setAvailable(true, true)
            } else {
                binding.btnNext.setAvailable(false, false)
            }
        }
    }

    /**
     * Each launch collects the same flow independently, and only while the lifecycle is at least
     * STARTED.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect {
                // The event is cleared right after it is shown, so a later emission of the same
                // state does not toast again.
                it.toastMessageEvent?.run {
                    toastShort(this)
                    viewModel.clearToastMessageEvent()
                }
                if (it.tokenTimeOutEvent) {
                    finish()
                    // The flag is cleared after finish, so another emission does not repeat the
                    // close.
                    viewModel.clearTokenTimeOutEvent()
                }
            }
        }

        lifecycleScope.launch {
            // Mapping to one field with distinctUntilChanged touches the view only when that field
            // changes, not on every state update.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map { it.isGetVerifyCodeEnable }.distinctUntilChanged()
                .collect {
                    binding.tvGetPhoneVerifyCode.isEnabled = it
                }
        }

        lifecycleScope.launch {
            // distinctUntilChanged keeps later emissions with bindingSuccess still true from
            // repeating these steps.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).map { it.bindingSuccess }
                .distinctUntilChanged().collect {
                if (it) {
                    KeyboardUtils.hideSoftInput(this@LYFindAccountBindingNewPhoneActivity)
                    PublicUtils.arouterHomeActivity(false, false)
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map { it.countdown }.distinctUntilChanged().collect {
                    binding.tvGetPhoneVerifyCode.text = it
                }
        }
    }

    /**
     * The captcha client is destroyed and dropped before the base class tears down.
     */
    override fun onDestroy() {
        geeTestUtil?.destroy()
        geeTestUtil = null
        super.onDestroy()
    }

}

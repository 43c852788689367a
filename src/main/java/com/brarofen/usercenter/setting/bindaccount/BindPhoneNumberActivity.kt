/*
 * Screen where the user enters a phone number to bind and asks for an SMS code. Tapping the
 * get-code view passes the field's raw text to the view model, and toast events coming back from
 * it are shown. initListener sets the click handlers and then starts collecting events.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.databinding.UcActivityBindPhonenumberBinding
import kotlinx.coroutines.launch

class BindPhoneNumberActivity : BaseBindActivity<UcActivityBindPhonenumberBinding>() {

    private val viewModel: BindPhoneNumberViewModel by viewModels()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityBindPhonenumberBinding {
        return UcActivityBindPhonenumberBinding.inflate(layoutInflater)
    }

    override fun initViews() {

    }

    override fun initListener() {
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        // Each view is paired with its click handler and the pairs are registered in one pass, so
        // another button only needs one more entry here.
        mapOf(
            binding.ivBack to { view: View -> this@BindPhoneNumberActivity.finish() },
            binding.tvGetPhoneMsgCode to { view: View -> viewModel.getPhoneMsgCode(binding.etRegisterNumber.getContent()) }
        ).forEach { (view, onClickFun) -> view.setOnClickListener(onClickFun) }
        observeState()
    }

    private fun observeState() {
        // lifecycleScope cancels this collection when the activity is destroyed; it keeps
        // collecting while the activity is stopped.
        lifecycleScope.launch {
            viewModel.bindPhoneSingleEvent.collect { event ->
                when (event) {
                    is BindPhoneSingEvent.ToastMsg -> this@BindPhoneNumberActivity.toastShort(event.toastMsg)
                }
            }
        }
    }

}

package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.SeparatedEditText
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.databinding.UcActivityInputPhoneMsgCodeBinding
import com.brarofen.usercenter.setting.event.BindAccountUpdate
import com.brarofen.usercenter.setting.event.CloseCaptainQualificationUpdate
import com.brarofen.usercenter.util.PublicUtils
import kotlinx.coroutines.launch

/**
 * 输入短信验证码页: opened by (LY/Wolf)PhoneMsgCheckActivity once a code was sent. EXT_MSG_CODE_TYPE
 * names what the code confirms: 2 the new phone number, 3 unbinding QQ/WeChat (EXT_UNBIND_TYPE),
 * 4 unbinding the bank card, 6 giving up the captain qualification; without it the code checks the
 * current phone number, after which the new number is asked for. A full code is sent at once.
 */
class InputPhoneMsgCodeActivity : BaseBindingActivity<UcActivityInputPhoneMsgCodeBinding>() {

    private val viewModel: InputPhoneMsgCodeViewModel by viewModels()

    private var phoneNumber: String = ""
    private var msgCodeType: Int = NO_TYPE
    private var unbindType: String = ""
    private var aliCertifyId: String? = null
    private var geeTestUtil: GTCaptcha4Client? = null

    override fun setUpView() {
        geeTestUtil = GTCaptcha4Client.getClient(this)
        phoneNumber = intent.getStringExtra("EXT_PHONE_NUMBER") ?: ""
        msgCodeType = intent.getIntExtra("EXT_MSG_CODE_TYPE", NO_TYPE)
        unbindType = intent.getStringExtra("EXT_UNBIND_TYPE") ?: ""
        aliCertifyId = intent.getStringExtra("EXT_ALI_CERTIFY_ID")
        val shownNumber = intent.getStringExtra("EXT_SHOW_PHONE_NUMBER") ?: phoneNumber
        binding.tvBindText.text = "输入验证码"
        binding.tvSendMsgToPhoneNumber.text = "验证码已发送至 $shownNumber"
        // The code was just requested by the previous page; the shared countdown shows its time.
        viewModel.continueCountdown()
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvPhoneMsgCodeCountdown.setOnClickListener {
            if (msgCodeType == CLOSE_CAPTAIN) {
                viewModel.getCloseQualificationMsgCode(phoneNumber)
            } else {
                viewModel.getPhoneMsgCode(
                    phoneNumber, if (msgCodeType == UNBIND_BANK) "4" else "3",
                    geeTestUtil ?: GTCaptcha4Client.getClient(this)
                )
            }
        }
        binding.etInputPhoneMsgCode.doAfterTextChanged {
            val code = it?.toString() ?: ""
            if (code.length == SeparatedEditText.CODE_MAX_LENGTH) {
                checkCode(code)
            }
        }
    }

    private fun checkCode(code: String) {
        when (msgCodeType) {
            CHANGE_PHONE -> viewModel.usePhoneMsgCodeCheckNewPhoneNumber(phoneNumber, code, aliCertifyId)
            UNBIND_THIRD -> viewModel.usePhoneMsgCodeCheckUnbindThirdPlatform(code, unbindType)
            UNBIND_BANK -> viewModel.usePhoneMsgCodeUnbindBank(code)
            CLOSE_CAPTAIN -> viewModel.closeCaptainQualification(code)
            else -> viewModel.usePhoneMsgCodeCheckCurPhoneNumber(phoneNumber, code)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.inputPhoneMsgCodeUiState.collect {
                binding.tvPhoneMsgCodeCountdown.text = it.reObtainSmsCodeText
                binding.tvPhoneMsgCodeCountdown.isEnabled = it.enableSendMsgCode
                binding.tvPhoneMsgCodeCountdown.setTextColor(it.textColor)
            }
        }
        lifecycleScope.launch {
            viewModel.inputPhoneMsgCodeSingEvent.collect {
                when (it) {
                    is InputPhoneMsgCodeSingEvent.ToastMsg -> toastShort(it.toastMsg)
                    InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeCheckCurPhoneNumberSuccess -> {
                        // The current number is confirmed: ask for the new one, on the check page of this app's
                        // flavour (the one that opened this page: werewolf, 乐园 or the plain one)
                        val next = when {
                            PlatformUtil.isUseNewWolfUiUMenCode() -> WolfPhoneMsgCheckActivity::class.java
                            PublicUtils.isLeYuanApp() -> LYPhoneMsgCheckActivity::class.java
                            else -> PhoneMsgCheckActivity::class.java
                        }
                        startActivity(Intent(this@InputPhoneMsgCodeActivity, next).apply {
                            putExtra(PhoneMsgCheckActivity.EXT_CHECK_PHONE_TYPE, PhoneMsgCheckActivity.CHECK_MSG_CHANGE_PHONE)
                        })
                        finish()
                    }
                    InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeCheckNewPhoneNumberSuccess,
                    InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeUnBindBankSuccess,
                    InputPhoneMsgCodeSingEvent.UsePhoneMsgCodeCheckUnBindSuccess -> {
                        EventBus.produceEvent(BindAccountUpdate)
                        finish()
                    }
                    InputPhoneMsgCodeSingEvent.CloseCaptainQualificationSuccess -> {
                        EventBus.produceEvent(CloseCaptainQualificationUpdate)
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        geeTestUtil?.destroy()
        geeTestUtil = null
        super.onDestroy()
    }

    companion object {
        private const val NO_TYPE = -1
        private const val CHANGE_PHONE = 2
        private const val UNBIND_THIRD = 3
        private const val UNBIND_BANK = 4
        private const val CLOSE_CAPTAIN = 6
    }
}

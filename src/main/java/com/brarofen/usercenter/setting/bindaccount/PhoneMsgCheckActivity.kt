/*
 * Runs one screen that confirms a phone number by text-message code before an account change,
 * choosing its layout and backend request from a scene code in the launching intent. setUpView
 * reads the scene and the edit flag, then switchCheckPhoneMsgScene fills the title, the number
 * field and the forget link. The code button calls the view model, and observeState collects its
 * one-shot events to show a toast, open identity checking, open code entry, finish or open
 * customer service. A finished identity check returns a certify id through onActivityResult, which
 * moves the screen into the change-phone scene and hands that id to code entry.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityPhoneMsgCheckBinding
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import kotlinx.coroutines.launch

class PhoneMsgCheckActivity: BaseBindingActivity<UcActivityPhoneMsgCheckBinding>() {

    companion object {
        //校验短信的场景：1 更换手机号 2 校验当前手机号 3 解绑qq 4 解绑微信 5 银行卡解绑 6 解除队长资质
        //后面有其他的，再手动往后面加，不要动前面的顺序
        const val CHECK_MSG_CHANGE_PHONE = 1
        const val CHECK_CUR_PHONE_NUMBER = 2
        const val CHECK_MSG_BIND_QQ = 3
        const val CHECK_MSG_BIND_WECHAT = 4
        const val CHECK_MSG_BANK_UNBIND = 5
        const val CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION = 6

        //检验短信验证码页面的场景
        const val EXT_CHECK_PHONE_TYPE = "EXT_CHECK_PHONE_TYPE"

        //某些场景下输入框不可以编辑
        const val EXT_CHECK_NO_EDIT = "EXT_CHECK_NO_EDIT"

        //手机号
        const val EXT_PHONE_NUMBER = "EXT_PHONE_NUMBER"

    }

    private val viewModel: PhoneMsgCheckViewModel by viewModels()

    //当前需要校验短信验证码的场景
    private var curCheckPhoneMsgType: Int = CHECK_MSG_CHANGE_PHONE

    //电话号码
    private var phoneNumber: String? = null

    //极验验证
    private var geeTestUtil: GTCaptcha4Client? = null

    //阿里云认证id
    var certifyId: String? = null

    /**
     * When the intent has no scene extra, the screen falls back to scene 1, change phone. The
     * no-edit flag can only lock the field here; the only place that unlocks it is
     * onActivityResult.
     */
    override fun setUpView() {
        setToolbar(this, getString(R.string.uc_phone_msg_verify))
        geeTestUtil = GTCaptcha4Client.getClient(this)
        intent?.also {
            curCheckPhoneMsgType = it.getIntExtra(EXT_CHECK_PHONE_TYPE, CHECK_MSG_CHANGE_PHONE)
            if (it.getBooleanExtra(EXT_CHECK_NO_EDIT, false)) {
                inputEnable(false)
            }
        }
        // The send-code button stays enabled only while the field's validation callback reports
        // true.
        binding.etPhoneNumber.doAfterTextChangedValidated {
            binding.tvGetPhoneMsgCode.isEnabled = it
        }

        //更换手机号只输入手机号码 其余场景输入校验短信验证码页面
        switchCheckPhoneMsgScene(curCheckPhoneMsgType)
    }

    /**
     * Only focusability is toggled, so code can still write into a locked field through
     * setContent.
     */
    private fun inputEnable(inputEnable: Boolean) {
        binding.etPhoneNumber.isFocusable = inputEnable
        binding.etPhoneNumber.isFocusableInTouchMode = inputEnable
    }

    override fun setUpListener() {
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        binding.tvGetPhoneMsgCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Scene 6 uses its own request with just the number. Other scenes send a type
                // string: "4" for bank unbind (5) and "3" for the rest. If the captcha client is
                // null, a new one is fetched for that call.
                if (curCheckPhoneMsgType != CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION) {
                    viewModel.getPhoneMsgCode(
                        binding.etPhoneNumber.getContent(), if (curCheckPhoneMsgType == CHECK_MSG_BANK_UNBIND) {
                            "4"
                        } else {
                            "3"
                        }, geeTestUtil ?: GTCaptcha4Client.getClient(this@PhoneMsgCheckActivity)
                    )
                } else {
                    viewModel.getCloseQualificationMsgCode(binding.etPhoneNumber.getContent())
                }
            }
        })
        binding.tvPhoneForget.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The network is checked here before the view model is asked to start the
                // forgot-number flow.
                if (NetworkUtil.isAvailable(this@PhoneMsgCheckActivity)) {
                    viewModel.forgetPhoneNumber()
                } else {
                    this@PhoneMsgCheckActivity.toastShort("网络异常，请检查网络")
                }
            }
        })
    }

    /**
     * Scenes 2 to 5 copy the number from the intent into both phoneNumber and the field. Scene 6
     * instead asks the view model for the number, which arrives later through the phoneNumberData
     * observer. An unknown code leaves the layout unchanged.
     */
    private fun switchCheckPhoneMsgScene(curCheckPhoneMsgType: Int) {
        when (curCheckPhoneMsgType) {
            CHECK_MSG_CHANGE_PHONE -> {
                binding.tvBindText.text = getString(R.string.uc_change_phone_number)
                // The field is cleared so the user types the new number. This is also the state
                // shown after identity checking switches into this scene.
                binding.etPhoneNumber.setContent("")
                binding.etPhoneNumber.hint =
                    getString(R.string.uc_please_enter_the_phone_number_you_want_to_replace)
                binding.tvPhoneForget.visibility = View.GONE
            }
            CHECK_CUR_PHONE_NUMBER -> {
                //手机号校验
                binding.tvBindText.text = getString(R.string.uc_phone_numer_check)
                phoneNumber = intent?.getStringExtra(EXT_PHONE_NUMBER)
                binding.etPhoneNumber.setContent(phoneNumber)
                binding.tvPhoneForget.visibility = View.VISIBLE
            }
            CHECK_MSG_BIND_QQ -> {
                phoneNumber = intent?.getStringExtra(EXT_PHONE_NUMBER)
                binding.etPhoneNumber.setContent(phoneNumber)
                binding.tvBindText.text = getString(R.string.uc_unbind_qq_number)
                binding.tvPhoneForget.visibility = View.GONE
            }
            CHECK_MSG_BIND_WECHAT -> {
                phoneNumber = intent?.getStringExtra(EXT_PHONE_NUMBER)
                binding.etPhoneNumber.setContent(phoneNumber)
                binding.tvBindText.text = getString(R.string.uc_unbind_wechat_number)
                binding.tvPhoneForget.visibility = View.GONE
            }
            CHECK_MSG_BANK_UNBIND -> {
                binding.tvBindText.text = "银行卡解绑"
                phoneNumber = intent?.getStringExtra(EXT_PHONE_NUMBER)
                binding.etPhoneNumber.setContent(phoneNumber)
                binding.tvPhoneForget.visibility = View.VISIBLE
            }
            CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION -> {
                binding.tvPhoneForget.visibility = View.VISIBLE
                viewModel.getCloseCaptainPhoneNumber()
            }
        }
    }

    override fun observeState() {
        viewModel.phoneNumberData.observe(this) {
            binding.etPhoneNumber.setContent(it, true)
        }
        // The collection stays active until the activity is destroyed. It is not paused while the
        // activity is stopped.
        lifecycleScope.launch {
            viewModel.phoneMsgCheckSingleEvent.collect {
                when (it) {
                    is PhoneMsgCheckSingEvent.ToastMsg -> {
                        toastShort(it.toastMsg)
                    }
                    PhoneMsgCheckSingEvent.ToAliIdentifyPage -> {
                        // Request code 1000 must match the check in onActivityResult, or the
                        // returned certify id is ignored.
                        Intent(this@PhoneMsgCheckActivity, UserIDCardFilledActivity::class.java).apply {
                            putExtra("EXT_VERIFY_TYPE", 1)
                            putExtra("userType", 0)
                        }.also {
                            startActivityForResult(it, 1000)
                        }
                    }
                    is PhoneMsgCheckSingEvent.ToInputPhoneMsgPage -> {
                        // EXT_PHONE_NUMBER carries the number from the event, and
                        // EXT_SHOW_PHONE_NUMBER carries whatever text the field shows. certifyId
                        // stays null unless identity checking has finished first. Worked mapping:
                        // scene 4 sends code type 3 and unbind type "weixin", scene 5 sends 4, and
                        // scene 2 sends no code type at all.
                        Intent(this@PhoneMsgCheckActivity, InputPhoneMsgCodeActivity::class.java).apply {
                            putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                            putExtra("EXT_SHOW_PHONE_NUMBER", binding.etPhoneNumber.getContent())
                            putExtra("EXT_ALI_CERTIFY_ID",certifyId)
                            when (curCheckPhoneMsgType) {
                                CHECK_MSG_CHANGE_PHONE -> putExtra("EXT_MSG_CODE_TYPE", 2)
                                CHECK_MSG_BIND_QQ, CHECK_MSG_BIND_WECHAT -> {
                                    putExtra("EXT_MSG_CODE_TYPE", 3)
                                    when (curCheckPhoneMsgType) {
                                        CHECK_MSG_BIND_QQ -> {
                                            putExtra(
                                                "EXT_UNBIND_TYPE",
                                                "qq"
                                            )
                                        }
                                        CHECK_MSG_BIND_WECHAT -> {
                                            putExtra(
                                                "EXT_UNBIND_TYPE",
                                                "weixin"
                                            )
                                        }
                                    }
                                }
                                CHECK_MSG_BANK_UNBIND -> {
                                    putExtra("EXT_MSG_CODE_TYPE", 4)
                                }
                                CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION -> {
                                    putExtra(
                                        "EXT_MSG_CODE_TYPE",
                                        6
                                    )
                                }
                            }
                        }.also {
                            // A negative request code makes this work like startActivity. No
                            // result comes back to onActivityResult from the code-entry screen.
                            startActivityForResult(it, -1)
                        }
                    }
                    PhoneMsgCheckSingEvent.Finish -> finish()
                    PhoneMsgCheckSingEvent.ToCustomServicePage -> {
                        // If navigationImService returns null, the safe call skips opening
                        // customer service.
                        ARouterUtil.navigationImService()?.launchQiYuKfPage(
                            this@PhoneMsgCheckActivity,
                            "我的客服"
                        )
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1000. A missing intent or an empty
        // certifyId leaves the scene and the lock unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                val certifyId = data.getStringExtra("certifyId")
                if (!TextUtils.isEmpty(certifyId)) {
                    this.certifyId = certifyId
                    inputEnable(true)
                    curCheckPhoneMsgType = CHECK_MSG_CHANGE_PHONE
                    switchCheckPhoneMsgScene(CHECK_MSG_CHANGE_PHONE)
                }
            }
        }
    }

    override fun onDestroy() {
        geeTestUtil?.destroy()
        geeTestUtil = null
        super.onDestroy()
    }
}

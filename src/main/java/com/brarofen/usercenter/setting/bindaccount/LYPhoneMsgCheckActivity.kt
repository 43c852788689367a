/*
 * An Android screen that takes a phone number and requests an SMS code for one of six scenes,
 * picked by an int intent extra: change phone, verify the current phone, unbind QQ, unbind WeChat,
 * unbind a bank card, or drop a qualification. setUpView reads the scene, and
 * switchCheckPhoneMsgScene then sets the title, the prefilled number and whether the forget link
 * shows. The code button asks PhoneMsgCheckViewModel for a code. The view model answers through
 * phoneNumberData and a single-event flow collected in observeState, which toasts, opens code
 * entry, identity verification or customer service, or finishes. A certifyId returned from
 * identity verification moves the screen into the change-phone scene, and curCheckPhoneMsgType and
 * certifyId carry that state into later clicks and extras.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.geetest.captcha.GTCaptcha4Client
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyActivityPhoneMsgCheckBinding
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import kotlinx.coroutines.launch

/**
 * 联运运营商短信验证页面 --> 更换手机号
 *                        --> 安全认证
 *                        --> 解绑QQ号
 *                        --> 解绑微信号
 *                        --> 解绑银行卡号
 *                        --> 解除资质
 */
class LYPhoneMsgCheckActivity : BaseBindingActivity<UcLyActivityPhoneMsgCheckBinding>() {

    private val viewModel: PhoneMsgCheckViewModel by viewModels()

    /**
     * Starts as change-phone and is replaced by the intent extra. It can be forced back to
     * change-phone after identity verification returns, which changes the code sent on click and
     * the extras passed to code entry.
     */
    private var curCheckPhoneMsgType = CHECK_MSG_CHANGE_PHONE

    /**
     * Read from EXT_PHONE_NUMBER by the scenes that prefill the field, and null when that extra is
     * absent.
     */
    private var phoneNumber: String? = null

    /**
     * Stays null until identity verification returns a non-empty id, and is always forwarded to
     * code entry, null or not.
     */
    private var certifyId: String? = null

    /**
     * Created in setUpView and destroyed in onDestroy. The click handler builds a fresh client if
     * this is null.
     */
    private var geeTestUtil: GTCaptcha4Client? = null

    override fun setUpView() {

        ImmersionBar.with(this)
            .statusBarView(binding.statusBar)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        geeTestUtil = GTCaptcha4Client.getClient(this)

        intent?.let {
            // A value outside 1 to 6 matches no branch in switchCheckPhoneMsgScene, so the layout
            // keeps its defaults, and a click still requests a code with scene type "3".
            curCheckPhoneMsgType = it.getIntExtra(EXT_CHECK_PHONE_TYPE, CHECK_MSG_CHANGE_PHONE)
            // A no-edit launch only blocks focus. The scene switch can still write a number into
            // the field, and a later certifyId result makes it editable again.
            val isNoEdit = it.getBooleanExtra(EXT_CHECK_NO_EDIT, false)
            if (isNoEdit) {
                inputEnable(false)
            }
        }

        // The button follows the field's own validation callback, so a prefilled valid number
        // enables it without typing.
        binding.etPhoneNumber.doAfterTextChangedValidated { isValidated ->
            binding.tvGetPhoneMsgCode.isEnabled = isValidated
        }

        // Runs after the intent is read, so the chosen scene, not the default, decides the layout.
        switchCheckPhoneMsgScene(curCheckPhoneMsgType)
    }

    /**
     * Changes only focusability and not enabled state, so text set in code still shows while
     * typing is blocked.
     */
    private fun inputEnable(enable: Boolean) {
        binding.etPhoneNumber.apply {
            this.isFocusable = enable
            this.isFocusableInTouchMode = enable
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)

        binding.tvGetPhoneMsgCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The qualification scene skips the captcha and uses its own request. Every other
                // scene passes a captcha client and a scene string: bank unbind (5) sends "4", and
                // the rest send "3", for example change phone (1) gives "3".
                if (curCheckPhoneMsgType != CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION) {
                    val sceneType = if (curCheckPhoneMsgType == CHECK_MSG_BANK_UNBIND) "4" else "3"
                    viewModel.getPhoneMsgCode(
                        binding.etPhoneNumber.getContent(),
                        sceneType,
                        geeTestUtil ?: GTCaptcha4Client.getClient(this@LYPhoneMsgCheckActivity)
                    )
                } else {
                    // 获取解除资质的验证码
                    viewModel.getCloseQualificationMsgCode(binding.etPhoneNumber.getContent())
                }
            }
        })

        // 忘记手机号
        binding.tvPhoneForget.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Only the forget path checks the network first. Without a connection it shows a
                // toast and sends no request.
                if (NetworkUtil.isAvailable(this@LYPhoneMsgCheckActivity)) {
                    viewModel.forgetPhoneNumber()
                } else {
                    toastShort("网络异常，请检查网络")
                }
            }
        })
    }

    private fun switchCheckPhoneMsgScene(checkPhoneMsgType: Int) {
        when (checkPhoneMsgType) {
            CHECK_MSG_CHANGE_PHONE -> {
                binding.tvBindText.text = getString(R.string.uc_change_phone_number)
                // Cleared because a new number is typed here. This also wipes any number prefilled
                // earlier when switching after identity verification.
                binding.etPhoneNumber.setContent("")
                binding.etPhoneNumber.hint =
                    getString(R.string.uc_please_enter_the_phone_number_you_want_to_replace)
                binding.tvPhoneForget.visibility = View.GONE
            }

            CHECK_CUR_PHONE_NUMBER -> {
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
                // This scene takes its number from phoneNumberData, filled when the view model
                // answers, not from the intent.
                viewModel.getCloseCaptainPhoneNumber()
            }
        }
    }

    override fun observeState() {
        viewModel.phoneNumberData.observe(this) {
            binding.etPhoneNumber.setContent(it, true)
        }

        // Collected in lifecycleScope, so events are handled until the activity is destroyed,
        // including while it is stopped.
        lifecycleScope.launch {
            viewModel.phoneMsgCheckSingleEvent.collect {
                when (it) {
                    is PhoneMsgCheckSingEvent.ToastMsg -> {
                        toastShort(it.toastMsg)
                    }

                    is PhoneMsgCheckSingEvent.ToInputPhoneMsgPage -> {
                        val intent = Intent(
                            this@LYPhoneMsgCheckActivity,
                            InputPhoneMsgCodeActivity::class.java
                        ).apply {
                            // The event's number and the field text are sent separately, so the
                            // next page can get one value to use and another to show.
                            putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                            putExtra(
                                "EXT_SHOW_PHONE_NUMBER",
                                binding.etPhoneNumber.getContent()
                            )
                            putExtra("EXT_ALI_CERTIFY_ID", certifyId)
                            // Scene 1 maps to code type 2, scenes 3 and 4 to type 3 with an unbind
                            // type of "qq" or "weixin", scene 5 to type 4 and scene 6 to type 6.
                            // Scene 2 adds no code type.
                            if (curCheckPhoneMsgType == CHECK_MSG_CHANGE_PHONE) {
                                putExtra(
                                    "EXT_MSG_CODE_TYPE",
                                    2
                                )
                            } else if (curCheckPhoneMsgType == CHECK_MSG_BIND_QQ || curCheckPhoneMsgType == CHECK_MSG_BIND_WECHAT) {
                                putExtra(
                                    "EXT_MSG_CODE_TYPE",
                                    3
                                )

                                if (curCheckPhoneMsgType == CHECK_MSG_BIND_QQ) {
                                    putExtra(
                                        "EXT_UNBIND_TYPE",
                                        "qq"
                                    )
                                } else if (curCheckPhoneMsgType == CHECK_MSG_BIND_WECHAT) {
                                    putExtra(
                                        "EXT_UNBIND_TYPE",
                                        "weixin"
                                    )
                                }

                            } else if (curCheckPhoneMsgType == CHECK_MSG_BANK_UNBIND) {
                                putExtra(
                                    "EXT_MSG_CODE_TYPE",
                                    4
                                )
                            } else if (curCheckPhoneMsgType == CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION) {
                                putExtra(
                                    "EXT_MSG_CODE_TYPE",
                                    6
                                )
                            }
                        }
                        // A negative request code makes Android start the page without returning a
                        // result, so onActivityResult never receives one from code entry.
                        startActivityForResult(intent, -1)
                    }

                    PhoneMsgCheckSingEvent.ToAliIdentifyPage -> {
                        // 跳转身份认证页面
                        val intent =
                            Intent(this@LYPhoneMsgCheckActivity, UserIDCardFilledActivity::class.java).apply {
                                putExtra("EXT_VERIFY_TYPE", 1)
                                putExtra("userType", 0)
                            }

                        // Request code 1000 pairs with the check in onActivityResult, which also
                        // expects result code 1000 rather than RESULT_OK.
                        startActivityForResult(intent, 1000)
                    }

                    PhoneMsgCheckSingEvent.ToCustomServicePage -> {
                        ARouterUtil.navigationImService()?.launchQiYuKfPage(this@LYPhoneMsgCheckActivity,"我的客服")
                    }

                    is PhoneMsgCheckSingEvent.Finish -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000
            && resultCode == 1000
        ) {
            data?.let {
                val certifyId = it.getStringExtra("certifyId")

                // An empty or missing id leaves the scene, the lock and certifyId unchanged.
                if (!certifyId.isNullOrEmpty()) {
                    this.certifyId = certifyId
                    inputEnable(true)
                    // The field is updated before the layout switches, so the next click requests
                    // scene "3" and code entry receives code type 2 along with the new certifyId.
                    curCheckPhoneMsgType = CHECK_MSG_CHANGE_PHONE
                    switchCheckPhoneMsgScene(CHECK_MSG_CHANGE_PHONE)
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the captcha client before the base class tears down, and nulls it so no later
        // click reuses a destroyed client.
        geeTestUtil?.destroy()
        geeTestUtil = null
        super.onDestroy()
    }

    /**
     * Callers use these keys to launch the screen and these codes to pick a scene. The code-entry
     * and verification pages are called with literal keys instead.
     */
    companion object {
        const val EXT_CHECK_PHONE_TYPE = "EXT_CHECK_PHONE_TYPE"
        const val EXT_CHECK_NO_EDIT = "EXT_CHECK_NO_EDIT"

        // 获取最新保存的手机号
        const val EXT_PHONE_NUMBER = "EXT_PHONE_NUMBER"

        // 更换手机号
        const val CHECK_MSG_CHANGE_PHONE = 1

        // 安全认证，即验证当前手机号
        const val CHECK_CUR_PHONE_NUMBER = 2

        // 解绑QQ
        const val CHECK_MSG_BIND_QQ = 3

        // 解绑微信
        const val CHECK_MSG_BIND_WECHAT = 4

        // 银行卡解绑
        const val CHECK_MSG_BANK_UNBIND = 5

        //解除资质
        const val CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION = 6
    }
}

/*
 * Runs an SMS-code check on a phone number for one of several scenes: changing the phone, checking
 * the current number, unbinding QQ, WeChat or a bank card, and cancelling the captain
 * qualification. The scene comes from the intent, and switchCheckPhoneMsgScene sets up the title,
 * the prefilled number and the forget link for it. Clicks go to PhoneMsgCheckViewModel, and
 * observeState turns the view model's single events into navigation, toasts or finish.
 * curCheckPhoneMsgType and certifyId are shared across these steps. After the identity page
 * returns a certifyId, onActivityResult moves the screen into the change-phone scene.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.app.Activity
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
import com.brarofen.usercenter.databinding.UcWolfActivityPhoneMsgCheckBinding
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import kotlinx.coroutines.launch

class WolfPhoneMsgCheckActivity : BaseBindingActivity<UcWolfActivityPhoneMsgCheckBinding>() {

    private val viewModel: PhoneMsgCheckViewModel by viewModels()
    /**
     * Created in setUpView and destroyed in onDestroy; the code-request click falls back to a
     * fresh client when this is null.
     */
    private var geeTestUtil: GTCaptcha4Client? = null
    private var phoneNumber: String? = null
    /**
     * Picks the SMS request type, the code-type extra sent to the input page and the UI layout;
     * onActivityResult can overwrite it.
     */
    var curCheckPhoneMsgType = CHECK_MSG_CHANGE_PHONE
    /**
     * Set only from a non-empty identity result and forwarded as EXT_ALI_CERTIFY_ID, so it stays
     * null until that page succeeds.
     */
    var certifyId: String? = null

    override fun setUpView() {
        ImmersionBar.with(this).statusBarView(binding.statusBar)
            .hideBar(BarHide.FLAG_HIDE_BAR).init()
        geeTestUtil = GTCaptcha4Client.getClient(this)
        intent?.run {
            // A missing extra falls back to the change-phone scene, and the scene must be read
            // before switchCheckPhoneMsgScene runs below.
            curCheckPhoneMsgType = getIntExtra(EXT_CHECK_PHONE_TYPE, CHECK_MSG_CHANGE_PHONE)
            if (getBooleanExtra(EXT_CHECK_NO_EDIT, false)) inputEnable(false)
        }
        // The get-code button follows the validation result, so it is enabled only while the
        // entered number passes.
        binding.etPhoneNumber.doAfterTextChangedValidated {
            binding.tvGetPhoneMsgCode.isEnabled = it
        }
        switchCheckPhoneMsgScene(curCheckPhoneMsgType)
    }

    /**
     * Changes only focusability, so the number can still be filled in from code while the user
     * cannot type.
     */
    private fun inputEnable(isEnable: Boolean) {
        binding.etPhoneNumber.isFocusable = isEnable
        binding.etPhoneNumber.isFocusableInTouchMode = isEnable
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        binding.tvGetPhoneMsgCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Every scene except qualification cancelling sends the number with a type string
                // and the captcha client, e.g. scene 5 (bank unbind) sends "4" and scene 3 (QQ)
                // sends "3".
                if (curCheckPhoneMsgType != CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION) {
                    viewModel.getPhoneMsgCode(
                        binding.etPhoneNumber.getContent(),
                        if (curCheckPhoneMsgType == CHECK_MSG_BANK_UNBIND) "4" else "3",
                        geeTestUtil ?: GTCaptcha4Client.getClient(this@WolfPhoneMsgCheckActivity)
                    )
                } else {
                    // Qualification cancelling uses its own request, which is passed only the
                    // number and no captcha client.
                    viewModel.getCloseQualificationMsgCode(
                        binding.etPhoneNumber.getContent()
                    )
                }
            }
        })
        binding.tvPhoneForget.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Without a network the forget request is never sent and only a toast is shown.
                if (NetworkUtil.isAvailable(this@WolfPhoneMsgCheckActivity)) {
                    viewModel.forgetPhoneNumber()
                } else {
                    toastShort(this@WolfPhoneMsgCheckActivity, "网络异常，请检查网络")
                }
            }
        })
    }

    /**
     * Sets the title, the prefilled number and the forget link for each scene; a value outside 1–6
     * matches no branch and leaves the layout as it is.
     */
    private fun switchCheckPhoneMsgScene(sceneType: Int) {
        when (sceneType) {
            CHECK_MSG_CHANGE_PHONE -> {
                binding.tvBindText.text = getString(R.string.uc_change_phone_number)
                // Clearing the field matters when onActivityResult switches here, so the
                // previously checked number does not stay in the box.
                binding.etPhoneNumber.setContent("")
                binding.etPhoneNumber.setHint(getString(R.string.uc_please_enter_the_phone_number_you_want_to_replace))
                binding.tvPhoneForget.visibility = View.GONE
            }
            CHECK_CUR_PHONE_NUMBER -> {
                binding.tvBindText.text = getString(R.string.uc_phone_numer_check)
                // Scenes 2 to 5 prefill from EXT_PHONE_NUMBER, so the caller must pass it or the
                // field stays empty.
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
                // The number for this scene arrives later through phoneNumberData, observed in
                // observeState.
                viewModel.getCloseCaptainPhoneNumber()
            }
        }
    }

    override fun observeState() {
        viewModel.phoneNumberData.observe(this) {
            binding.etPhoneNumber.setContent(it, true)
        }
        // Collected in the activity's lifecycle scope, so each event is handled once by the branch
        // that matches its type.
        lifecycleScope.launch {
            viewModel.phoneMsgCheckSingleEvent.collect {
                when (it) {
                    PhoneMsgCheckSingEvent.ToAliIdentifyPage -> {
                        val intent = Intent()
                        intent.setClass(
                            this@WolfPhoneMsgCheckActivity,
                            UserIDCardFilledActivity::class.java
                        )
                        intent.putExtra("EXT_VERIFY_TYPE", 1)
                        intent.putExtra("userType", 0)
                        // Uses request code 1000; onActivityResult acts only when the result code
                        // is also 1000.
                        startActivityForResult(intent, 1000, null)
                    }
                    is PhoneMsgCheckSingEvent.ToInputPhoneMsgPage -> {
                        // The event carries the number to verify, while EXT_SHOW_PHONE_NUMBER
                        // takes whatever the field currently shows.
                        val intent = Intent().apply {
                            setClass(
                                this@WolfPhoneMsgCheckActivity,
                                InputPhoneMsgCodeActivity::class.java
                            )
                            putExtra(EXT_PHONE_NUMBER, it.phoneNumber)
                            putExtra("EXT_SHOW_PHONE_NUMBER", binding.etPhoneNumber.getContent())
                            putExtra("EXT_ALI_CERTIFY_ID", certifyId)
                            // Code types map as follows: change phone gives 2, QQ or WeChat gives
                            // 3 plus an unbind type, bank gives 4 and qualification gives 6;
                            // CHECK_CUR_PHONE_NUMBER gets no code-type extra.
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
                                    putExtra("EXT_UNBIND_TYPE", "qq")
                                } else if (curCheckPhoneMsgType == CHECK_MSG_BIND_WECHAT) {
                                    putExtra("EXT_UNBIND_TYPE", "weixin")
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
                        // The request code is Activity.RESULT_OK, which is -1, and a negative
                        // request code means no result is delivered back to onActivityResult for
                        // this launch.
                        startActivityForResult(intent, Activity.RESULT_OK, null)
                    }
                    PhoneMsgCheckSingEvent.ToCustomServicePage -> {
                        // When the router returns no IM service, the safe call means nothing is
                        // opened.
                        ARouterUtil.navigationImService()
                            ?.launchQiYuKfPage(this@WolfPhoneMsgCheckActivity, "我的客服")
                    }
                    is PhoneMsgCheckSingEvent.ToastMsg -> {
                        toastShort(this@WolfPhoneMsgCheckActivity, it.toastMsg)
                    }
                    PhoneMsgCheckSingEvent.Finish -> finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1000, and an empty or missing
        // certifyId leaves the scene unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            val aliIdentifyCertifyId = data?.getStringExtra("certifyId")
            if (!aliIdentifyCertifyId.isNullOrEmpty()) {
                certifyId = aliIdentifyCertifyId
                // Typing is re-enabled even if EXT_CHECK_NO_EDIT had locked the field, because the
                // new scene needs a new number.
                inputEnable(true)
                curCheckPhoneMsgType = CHECK_MSG_CHANGE_PHONE
                switchCheckPhoneMsgScene(curCheckPhoneMsgType)
            }
        }
    }

    override fun onDestroy() {
        // The captcha client is released before super.onDestroy, and the field is nulled so
        // nothing calls a destroyed client.
        geeTestUtil?.destroy()
        geeTestUtil = null
        super.onDestroy()
    }

    companion object {
        const val EXT_CHECK_PHONE_TYPE = "EXT_CHECK_PHONE_TYPE"
        /**
         * Scene values 1 to 6 are matched by value in switchCheckPhoneMsgScene, in the click
         * handler and when building the input page intent.
         */
        const val CHECK_MSG_CHANGE_PHONE = 1//更换手机号
        const val CHECK_CUR_PHONE_NUMBER = 2//当前手机号
        const val CHECK_MSG_BIND_QQ = 3//解绑qq
        const val CHECK_MSG_BIND_WECHAT = 4//解绑微信
        const val CHECK_MSG_BANK_UNBIND = 5//银行卡解绑
        const val CHECK_MSG_UNBIND_CAPTAIN_QUALIFICATION = 6//主动取消打手资格
        const val EXT_CHECK_NO_EDIT = "EXT_CHECK_NO_EDIT"//不可编辑
        const val EXT_PHONE_NUMBER = "EXT_PHONE_NUMBER"
    }
}

/*
 * Shows which phone, QQ, WeChat and bank accounts are bound, and hands every row tap to
 * BindAccountManagerViewModel. The view model answers through two flows. A UI-state flow is
 * rendered into the status texts and the visibility of the bank row. A one-shot event flow becomes
 * toasts, confirmation dialogs or launches of the phone-check, bind-phone and bank pages. Activity
 * results are passed on to the Umeng share SDK so that the QQ and WeChat flows started from here
 * can finish.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityBindAccountManagerBinding
import com.brarofen.usercenter.setting.activity.Alipay2Activity
import com.brarofen.usercenter.widget.CommonConfirmPop
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch

class BindAccountManagerActivity : BaseBindActivity<UcActivityBindAccountManagerBinding>() {

    /**
     * Scoped to this activity by the viewModels delegate, so the same instance survives
     * configuration changes.
     */
    private val viewModel by viewModels<BindAccountManagerViewModel>()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityBindAccountManagerBinding {
        return UcActivityBindAccountManagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // QQ and WeChat rows are hidden when PlatformUtil says so. Their listeners are still
        // attached, but a hidden row cannot be tapped.
        binding.rlBindQQNumber.isVisible = PlatformUtil.ifShowQQIcon()
        binding.rlBindWechatNumber.isVisible = PlatformUtil.ifShowWChatIcon()
        // Starts loading the bind state. The result arrives through bindManagerUiState, which
        // observeState collects.
        viewModel.initBindAccountState()
    }

    override fun initListener() {
        // Each row is paired with its handler and one loop attaches them all. To add a row, add an
        // entry here; the (View) -> Unit type fits setOnClickListener directly.
        val views = mapOf<View, (view: View) -> Unit>(
            binding.ivBack to {
                finish()
            },
            binding.rlBindPhoneNumber to {
                viewModel.bindPhoneNumber()
            },
            binding.rlBindQQNumber to {
                // The activity is passed so that the third-party authorisation can run on it.
                viewModel.bindQQNumber(this)
            },
            binding.rlBindWechatNumber to {
                viewModel.bindWeChatNumber(this)
            },
            binding.rlBindBankNumber to {
                viewModel.bindBankNumber()
            }
        )
        views.forEach {
            it.key.setOnClickListener(it.value)
        }
        // Both collectors start here, so nothing is rendered until initListener has run.
        observeState()
    }

    private fun observeState() {
        // launchWhenStarted suspends collection while the activity is stopped, so views are only
        // touched while it is started.
        lifecycleScope.launchWhenStarted {
            viewModel.bindManagerUiState.collect {
                binding.tvBindPhoneNumberStatus.text = it.bindPhoneText
                binding.tvBindQQStatus.text = it.bindQQText
                binding.tvBindWeChatStatus.text = it.bindWeChatText
                // The state decides bank row visibility, overriding the layout; the bank text is
                // only set when the row is shown.
                if (it.isShowBindBank) {
                    binding.rlBindBankNumber.visibility = View.VISIBLE
                    binding.tvBindBankStatus.text = it.bindBankText
                } else {
                    binding.rlBindBankNumber.visibility = View.GONE
                }
            }
        }
        // Plain launch keeps events flowing while the activity is stopped, until the lifecycle
        // scope is cancelled.
        lifecycleScope.launch {
            viewModel.bindManagerSingleState.collect {
                when (it) {
                    is BindManagerSingleEvent.ToastMsg ->
                        toastShort(it.toastMsg)
                    is BindManagerSingleEvent.ToCheckPhoneMsgPage -> {
                        val intent = Intent(
                            this@BindAccountManagerActivity,
                            PhoneMsgCheckActivity::class.java
                        ).apply {
                            putExtra("EXT_CHECK_PHONE_TYPE", it.checkPhoneType)
                            putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                            // The check page gets a fixed phone number that the user may not edit.
                            putExtra("EXT_CHECK_NO_EDIT", true)
                        }
                        startActivityForResult(intent, -1)
                    }
                    is BindManagerSingleEvent.ToBindPhoneNumberPage -> {
                        startActivity(it.bindPhoneNumberActIntent)
                    }
                    // An object event, matched by equality. The dialog reads the phone number from
                    // the view model at the moment it is shown.
                    BindManagerSingleEvent.ConfirmPopEvent -> {
                        CommonConfirmPop(this@BindAccountManagerActivity)
                            .setTitle("更换绑定的手机号？")
                            .setContent("当前绑定的手机号为 ${viewModel.phoneNumber()}")
                            .setOnConfirmClickListener {
                                viewModel.changeBindPhoneNumber()
                            }
                            .show()
                    }
                    is BindManagerSingleEvent.CustomServicePopEvent -> {
                        CommonConfirmPop(this@BindAccountManagerActivity)
                            .setContent(it.tipMsg)
                            .setOnConfirmClickListener("联系客服") {
                                // navigationImService can return null, and then tapping the button
                                // does nothing.
                                val imService = ARouterUtil.navigationImService()
                                imService?.launchQiYuKfPage(this@BindAccountManagerActivity, "我的客服")
                            }
                            .show()
                    }
                    is BindManagerSingleEvent.CustomBankUnbindPopEvent -> {
                        CommonConfirmPop(this@BindAccountManagerActivity)
                            .setTitle("解绑提醒")
                            .setContent(it.tipMsg)
                            .setOnConfirmClickListener { _ ->
                                val intent = Intent(
                                    this@BindAccountManagerActivity,
                                    PhoneMsgCheckActivity::class.java
                                ).apply {
                                    // The check type is fixed here instead of coming from the
                                    // event, unlike the phone-check branch above.
                                    putExtra("EXT_CHECK_PHONE_TYPE", 5)
                                    putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                                }
                                startActivityForResult(intent, -1)
                            }
                            .show()
                    }
                    BindManagerSingleEvent.ToBandBankPage -> {
                        val intent = Intent(
                            this@BindAccountManagerActivity,
                            Alipay2Activity::class.java
                        )
                        startActivityForResult(intent, -1)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Umeng SDK needs these results to finish the QQ and WeChat authorisation started by
        // this screen.
        val share = UMShareAPI.get(this)
        share.onActivityResult(requestCode, resultCode, data)
    }

}

/*
 * Shows the account-binding screen for phone, QQ, WeChat and bank accounts, and hands every row
 * tap to LYBindAccountManagerViewModel, which decides what happens next. Two flows from the view
 * model drive the screen. bindManagerUiState repaints each row's status label, background and
 * visibility. bindManagerSingleState delivers one-off events that open other screens, show toasts
 * or raise confirmation pops. initViews requests the first binding state, initListener wires the
 * clicks and starts both collectors, and onActivityResult passes every result on to UMShareAPI.
 */
package com.brarofen.usercenter.mine.leyuan

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityLyBindAccountManagerBinding
import com.brarofen.usercenter.setting.activity.Alipay2Activity
import com.brarofen.usercenter.setting.bindaccount.LYPhoneMsgCheckActivity
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity
import com.brarofen.usercenter.widget.CommonConfirmPop
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch

class LYBindAccountManagerActivity:BaseBindActivity<UcActivityLyBindAccountManagerBinding>() {
    /**
     * Obtained with viewModels(), so the instance is scoped to this activity and outlives
     * configuration changes.
     */
    private val viewModel: LYBindAccountManagerViewModel by viewModels()
    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityLyBindAccountManagerBinding {
        return  UcActivityLyBindAccountManagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Hides both the status bar and the navigation bar for this screen.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        // QQ and WeChat row visibility is set only here from PlatformUtil and is never changed by
        // state updates, unlike the bank row, which follows isShowBindBank.
        binding.rlBindQQNumber.visibility =
            if (PlatformUtil.ifShowQQIcon()) View.VISIBLE else View.GONE
        binding.rlBindWechatNumber.visibility =
            if (PlatformUtil.ifShowWChatIcon()) View.VISIBLE else View.GONE
        binding.icTitleTop.tvTitle.text="账号绑定"
        // Asks the view model to load the current binding state, which observeState then renders.
        viewModel.initBindAccountState()

    }

    override fun initListener() {
        binding.icTitleTop.ivBack.setOnClickListener { finish() }

        binding.rlBindPhoneNumber.setOnClickListener {
            viewModel.bindPhoneNumber()
        }
        binding.rlBindQQNumber.setOnClickListener {
            // The activity is passed in so the view model can start the QQ flow from it; the
            // WeChat row does the same.
            viewModel.bindQQNumber(this)
        }
        binding.rlBindWechatNumber.setOnClickListener {
            viewModel.bindWeChatNumber(this)
        }
        binding.rlBindBankNumber.setOnClickListener {
            viewModel.bindBankNumber()
        }
        // Both collectors are launched here, so each call of initListener adds another pair.
        observeState()
    }

    private fun observeState() {
        // launchWhenStarted suspends this collection while the activity is below STARTED, so
        // repaints wait until it is visible again. The event collector below uses plain launch and
        // keeps running while the activity is stopped.
        this.lifecycleScope.launchWhenStarted {
            viewModel.bindManagerUiState.collect {
                binding.tvBindPhoneNumberStatus.text = it.bindPhoneText
                binding.tvBindPhoneNum.text=it.bindPhoneNumText
                // The background is chosen by exact label text: "解绑" gets the have-bind drawable,
                // and any other text, including an empty one, gets the to-bind drawable. The QQ,
                // WeChat and bank rows follow the same rule.
                if(it.bindPhoneText == "解绑"){
                    binding.tvBindPhoneNumberStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_have_bind_bg)
                }else{
                    binding.tvBindPhoneNumberStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_to_bind_bg)
                }
                binding.tvBindQQStatus.text = it.bindQQText
                if(it.bindQQText == "解绑"){
                    binding.tvBindQQStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_have_bind_bg)
                }else{
                    binding.tvBindQQStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_to_bind_bg)
                }
                binding.tvBindWeChatStatus.text = it.bindWeChatText
                if(it.bindWeChatText == "解绑"){
                    binding.tvBindWeChatStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_have_bind_bg)
                }else{
                    binding.tvBindWeChatStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_to_bind_bg)
                }
                // Unlike QQ and WeChat, the bank row's visibility is driven by the state on every
                // emission.
                binding.rlBindBankNumber.visibility = if (it.isShowBindBank) View.VISIBLE else View.GONE
                binding.tvBindBankStatus.text = it.bindBankText
                if(it.bindBankText == "解绑"){
                    binding.tvBindBankStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_have_bind_bg)
                }else{
                    binding.tvBindBankStatus.background=ResUtil.getDrawable(R.drawable.uc_ly_game_to_bind_bg)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.bindManagerSingleState.collect {
                when (it) {
                    is BindManagerSingleEvent.ToCheckPhoneMsgPage -> {
                        val intent =
                            Intent(this@LYBindAccountManagerActivity, LYPhoneMsgCheckActivity::class.java)
                        // Type and phone number come from the event, and EXT_CHECK_NO_EDIT is
                        // always true on this path.
                        intent.putExtra("EXT_CHECK_PHONE_TYPE", it.checkPhoneType)
                        intent.putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                        intent.putExtra("EXT_CHECK_NO_EDIT", true)
                        // The request code is negative, so Android starts the screen without
                        // returning a result to onActivityResult.
                        startActivityForResult(intent, -1)
                    }
                    is BindManagerSingleEvent.ToBindPhoneNumberPage -> {
                        startActivity(it.bindPhoneNumberActIntent)
                    }
                    is BindManagerSingleEvent.ToastMsg -> {
                        toastShort(it.toastMsg)
                    }
                    // ConfirmPopEvent has no payload. The pop reads the phone number from the view
                    // model when it is shown, and confirming asks the view model to change the
                    // bound number.
                    BindManagerSingleEvent.ConfirmPopEvent -> {
                        CommonConfirmPop(this@LYBindAccountManagerActivity)
                            .setTitle("更换绑定的手机号？")
                            .setContent("当前绑定的手机号为 ${viewModel.phoneNumber()}")
                            .setOnConfirmClickListener(listener = {
                                viewModel.changeBindPhoneNumber()
                            }).show()
                    }
                    is BindManagerSingleEvent.CustomServicePopEvent -> {
                        // Confirming opens the customer-service page through ARouterUtil. If that
                        // service resolves to null, the tap does nothing.
                        CommonConfirmPop(this@LYBindAccountManagerActivity)
                            .setContent(it.tipMsg)
                            .setOnConfirmClickListener(
                                "联系客服",
                                listener = {
                                    val service = ARouterUtil.navigationImService()
                                    service?.launchQiYuKfPage(this@LYBindAccountManagerActivity, "我的客服")
                                }
                            )
                            .show()
                    }

                    // ToBandBankPage has no payload and always opens Alipay2Activity.
                    BindManagerSingleEvent.ToBandBankPage -> {
                        val intent=Intent(this@LYBindAccountManagerActivity,Alipay2Activity::class.java)
                        startActivityForResult(intent, -1)
                    }
                    is BindManagerSingleEvent.CustomBankUnbindPopEvent -> {
                        // Confirming the unbind warning opens PhoneMsgCheckActivity, not the LY
                        // variant, with check type 5 and the phone number carried by the event.
                        CommonConfirmPop(this@LYBindAccountManagerActivity)
                            .setTitle("解绑提醒")
                            .setContent(it.tipMsg)
                            .setOnConfirmClickListener(
                                listener = { _ ->
                                    val intent=Intent(this@LYBindAccountManagerActivity, PhoneMsgCheckActivity::class.java)
                                    intent.putExtra("EXT_CHECK_PHONE_TYPE", 5)
                                    intent.putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                                    startActivityForResult(intent, -1)

                                }
                            )
                            .show()

                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI gets every activity result, whatever its request code, so results of flows
        // that SDK started reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}

/*
 * Shows an account-binding screen with rows for phone, QQ, WeChat and bank card, and each row's
 * click is forwarded to LYBindAccountManagerViewModel. The view model's bindManagerUiState stream
 * fills in the status texts. Its bindManagerSingleState stream delivers one-off events, which this
 * activity turns into toasts, confirmation popups, or launches of the phone-check, phone-bind and
 * Alipay2Activity screens. initViews asks the view model to load the current binding state, and
 * initListener wires the clicks and then starts collecting both streams. Activity results go to
 * the base class first and then to UMShareAPI.
 */
package com.brarofen.usercenter.mine.wolf

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityWolfBindAccountManagerBinding
import com.brarofen.usercenter.mine.leyuan.BindManagerSingleEvent
import com.brarofen.usercenter.mine.leyuan.LYBindAccountManagerViewModel
import com.brarofen.usercenter.setting.activity.Alipay2Activity
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity
import com.brarofen.usercenter.setting.bindaccount.WolfPhoneMsgCheckActivity
import com.brarofen.usercenter.widget.CommonConfirmPop
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch

class WolfBindAccountManagerActivity: BaseBindActivity<UcActivityWolfBindAccountManagerBinding>() {

    /**
     * Scoped to this activity, so the same instance and its streams survive configuration changes.
     */
    private val viewModel by viewModels<LYBindAccountManagerViewModel>()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityWolfBindAccountManagerBinding {
        return UcActivityWolfBindAccountManagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // PlatformUtil decides whether the QQ and WeChat rows are shown; a hidden row cannot be
        // clicked, so its bind call is never reached.
        binding.rlBindQQNumber.isVisible = PlatformUtil.ifShowQQIcon()
        binding.rlBindWechatNumber.isVisible = PlatformUtil.ifShowWChatIcon()
        binding.icTitleTop.tvTitle.setText("账号绑定")
        // The loaded state reaches the screen through bindManagerUiState, which is collected in
        // observeState.
        viewModel.initBindAccountState()
    }

    override fun initListener() {
        // Pairs each view with its handler. The clicked view is passed in but ignored. The QQ and
        // WeChat handlers pass this activity to the view model.
        mapOf<View, (v: View) -> Unit>(
            binding.icTitleTop.ivBack to { finish() },
            binding.rlBindPhoneNumber to { viewModel.bindPhoneNumber() },
            binding.rlBindQQNumber to { viewModel.bindQQNumber(this) },
            binding.rlBindWechatNumber to { viewModel.bindWeChatNumber(this) },
            binding.rlBindBankNumber to { viewModel.bindBankNumber() }
        ).forEach { (view, onClick) ->
            view.setOnClickListener { onClick(it) }
        }
        // Collection starts only here; calling observeState a second time would add duplicate
        // collectors and handle each event twice.
        observeState()
    }

    private fun observeState() {
       // launchWhenStarted suspends collection while the activity is below STARTED, so status text
       // updates pause in the background and resume with the latest values.
       lifecycleScope.launchWhenStarted {
           viewModel.bindManagerUiState.collect {
               binding.tvBindPhoneNumberStatus.setText(it.bindPhoneText)
               binding.tvBindPhoneNum.setText(it.bindPhoneNumText)
               binding.tvBindQQStatus.setText(it.bindQQText)
               binding.tvBindWeChatStatus.setText(it.bindWeChatText)
               binding.tvBindBankStatus.setText(it.bindBankText)
           }
       }
       // Plain launch keeps collecting until the activity is destroyed, so events emitted while it
       // is stopped are still handled, including activity launches.
       lifecycleScope.launch {
           viewModel.bindManagerSingleState.collect {
               when(it) {
                   is BindManagerSingleEvent.ToastMsg -> toastShort(it.toastMsg)
                   is BindManagerSingleEvent.ToCheckPhoneMsgPage ->
                       startActivityForResult(Intent(this@WolfBindAccountManagerActivity, WolfPhoneMsgCheckActivity::class.java).apply {
                           // The request code of -1 makes this launch return no result; Android
                           // treats negative request codes like startActivity.
                           putExtra("EXT_CHECK_PHONE_TYPE", it.checkPhoneType)
                           putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                           putExtra("EXT_CHECK_NO_EDIT", true)
                       }, -1, null)
                   is BindManagerSingleEvent.ToBindPhoneNumberPage -> startActivity(it.bindPhoneNumberActIntent)
                   // Object case matched by equality rather than a type check; confirming asks the
                   // view model to change the bound phone number.
                   BindManagerSingleEvent.ConfirmPopEvent -> {
                       val confirmPop = CommonConfirmPop(this@WolfBindAccountManagerActivity)
                           .setTitle("更换绑定的手机号？")
                           .setContent("当前绑定的手机号为 ${viewModel.phoneNumber()}")
                       confirmPop.setOnConfirmClickListener {
                           viewModel.changeBindPhoneNumber()
                       }.show()
                   }
                   is BindManagerSingleEvent.CustomServicePopEvent -> {
                       val servicePop = CommonConfirmPop(this@WolfBindAccountManagerActivity)
                           .setContent(it.tipMsg)
                       servicePop.setOnConfirmClickListener("联系客服") {
                           // navigationImService may return null, in which case the confirm button
                           // opens nothing.
                           ARouterUtil.navigationImService()?.launchQiYuKfPage(this@WolfBindAccountManagerActivity, "我的客服")
                       }.show()
                   }
                   BindManagerSingleEvent.ToBandBankPage -> {
                       startActivityForResult(Intent(this@WolfBindAccountManagerActivity, Alipay2Activity::class.java), -1, null)
                   }
                   is BindManagerSingleEvent.CustomBankUnbindPopEvent -> {
                       val confirmPop = CommonConfirmPop(this@WolfBindAccountManagerActivity)
                           .setTitle("解绑提醒")
                           .setContent(it.tipMsg)
                       confirmPop.setOnConfirmClickListener { _ ->
                           startActivityForResult(Intent(this@WolfBindAccountManagerActivity, PhoneMsgCheckActivity::class.java).apply {
                               // The check type is fixed here, unlike the phone-check event above,
                               // where it comes from the event.
                               putExtra("EXT_CHECK_PHONE_TYPE", 5)
                               putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                           }, -1, null)
                       }.show()
                   }
               }
           }
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI, including results for launches made with other
        // request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}

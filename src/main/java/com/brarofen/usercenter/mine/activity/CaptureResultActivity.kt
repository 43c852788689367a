/*
 * Shows the outcome of a QR scan and lets the user confirm or cancel the scanned login, or scan
 * again after a failed scan. The extras resultSuccess, resultTips and scanResult are read when the
 * screen is created or reused, and initData draws the buttons from them. Confirm and cancel both
 * go through commitLogin, which encrypts the choice together with the scanned content and posts it
 * to the user-center service. The screen closes whether the call succeeds or fails.
 */
package com.brarofen.usercenter.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityCaptureResultBinding
import com.brarofen.usercenter.mine.entity.BaseBean
import com.brarofen.usercenter.setting.entity.login.PhoneLoginBean
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.chatroom.utils.Urls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CaptureResultActivity : BaseBindActivity<UcActivityCaptureResultBinding>() {

    private var resultSuccess: Boolean = false
    private var resultTips: String = ""
    /**
     * Raw scanned content, sent back inside the encrypted payload; it is an empty string when the
     * extra is absent.
     */
    private var scanResult: String = ""
    override fun onCreateViewBinding(layoutInflater: LayoutInflater) =
        UcActivityCaptureResultBinding.inflate(layoutInflater)


    override fun setBarType() = TYPE_BAR_BLACK

    override fun initExtra() {
        resultSuccess = intent.getBooleanExtra("resultSuccess", false)
        resultTips = intent.getStringExtra("resultTips") ?: ""
        scanResult = intent?.getStringExtra("scanResult") ?: ""
    }

    /**
     * A reused instance gets its new extras here, so the fields are overwritten from the parameter
     * and the views are redrawn through initData.
     */
    override fun onNewIntent(intent: Intent?) {
        //这是重用
        super.onNewIntent(intent)
        resultSuccess = intent?.getBooleanExtra("resultSuccess", false) ?: false
        resultTips = intent?.getStringExtra("resultTips") ?: ""
        scanResult = intent?.getStringExtra("scanResult") ?: ""
        initData()
    }

    override fun initData() {
        super.initData()
        // The tips text is replaced only when non-empty, so an empty extra keeps what the layout
        // already shows. Only a successful scan shows the cancel button.
        if (resultSuccess) {
            if (!TextUtils.isEmpty(resultTips)) {
                binding.tvLoginResultTips.text = resultTips
            }
            binding.tvLogin.text = "登录"
            binding.tvLoginCancel.visibility = View.VISIBLE

        } else {
            if (!TextUtils.isEmpty(resultTips)) {
                binding.tvLoginResultTips.text = resultTips
            }
            binding.tvLogin.text = "重新登录"
            binding.tvLoginCancel.visibility = View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        binding.flBack.setOnClickListener {
            finish()
            // Passing 0 as the enter animation and slide_out_bottom as the exit makes the screen
            // slide down as it closes. The same pair follows every close path here.
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
        binding.tvLoginCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Cancel sends type "2", while confirm sends "1".
                commitLogin("2")
            }

        })
        binding.tvLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (resultSuccess) {
                    commitLogin("1")
                } else {
                    // After a failed scan this button reopens the scanner. The negative request
                    // code means no result is delivered back to this screen.
                    startActivityForResult(Intent(this@CaptureResultActivity, CustomCaptureActivity::class.java), -1)
                }
            }
        })
    }

    /**
     * The fixed prefix plus the PhoneLoginBean's string form is encrypted with the RSA public key
     * loaded from Urls.PUCLIC_KEY and then Base64-encoded for authqrcode. The call runs on the IO
     * scheduler and reports on the main thread, so the callbacks can show toasts and finish.
     */
    private fun commitLogin(type: String) {
        val phonel = PhoneLoginBean(type, scanResult)
        val jsonstr = "||brarofen|" + phonel.toString()
        val publickSecret = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
        //加密的时候使用公钥
        val rsaEncryptData = RSAUtils.encryptData(jsonstr.toByteArray(), publickSecret)
        val encodeStr = Base64Utils.encode(rsaEncryptData)
        CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .authqrcode(encodeStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean<RespNoData>>() {
                override fun onNext(t: BaseBean<RespNoData>) {
                    super.onNext(t)
                    // A server message is toasted only when it is present and non-empty. Either
                    // way the screen then closes.
                    if (t.msg != null && t.msg?.isNotEmpty() == true) {
                        BaseToastUtils.getInstance().showToast(t.msg)
                    }
                    finish()
                    overridePendingTransition(0, R.anim.slide_out_bottom)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Any error shows a generic retry toast and also closes the screen, so
                    // retrying means scanning again.
                    BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                    finish()
                    overridePendingTransition(0, R.anim.slide_out_bottom)
                }
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}

/*
 * Collects a real name and ID number for identity verification, and only accepts a submit once the
 * agreement box is ticked. The intent extras picked up in initExtra choose the route. With
 * userType 1, next sends the name and number straight to goUserVerify. Otherwise next asks the
 * server for face-check parameters, requestAliVerify runs the face check, and checkUserAliCertify
 * asks the server for the outcome. Both routes end in checkUserAliVerifySuccess, which chooses
 * whether to open ApplyForActivity, return a certifyId result or just close.
 */
package com.brarofen.usercenter.setting.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.network.BaseCommonService
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.activity.SimpleWebActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ApplyTransData
import com.brarofen.usercenter.setting.entity.Code
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean
import com.brarofen.usercenter.util.PublicUtils

/**
 * The screen is built in the order initExtra and then initViews, because the click handlers read
 * userType and curVerifyType, which initExtra fills.
 */
class UserIDCardFilledActivity : BaseAppActivity() {

    private lateinit var iv_titlebar_back: ImageView
    private lateinit var btn_next: Button
    private lateinit var et_user_name: EditText
    private lateinit var et_id_card_number: EditText
    private lateinit var tv_verfied_url: TextView
    private lateinit var cb_checkbox: CheckBox
    private lateinit var tv_card_tip: TextView
    private lateinit var rl_error_text: RelativeLayout

    /**
     * This is the serializable bean from the TEACHER_STATUS_BEAN extra. When it is present,
     * success forwards it to ApplyForActivity.
     */
    private var teacherOnlineBean: ApplyTransData? = null
    /**
     * Holds the orderNo of the latest face check, so the forgot-password flow can hand it back in
     * its result Intent.
     */
    private var certifyId: String? = null
    private var userType = 0 // 传入1时走 goUserVerify 认证接口

    companion object {
        const val EXT_USER_TYPE = "userType"
        const val COMMON_USER_TYPE = 0

        const val EXT_VERIFY_TYPE = "EXT_VERIFY_TYPE"

        const val COMMON_VERIFY_TYPE = 0
        const val PHONE_FORGET_VERIFY_TYPE = 1//手机号忘记密码
    }

    /**
     * Read in next to pick the server method, and read in checkUserAliVerifySuccess to decide
     * whether to call setResult.
     */
    private var curVerifyType = 0 // 1=手机号忘记密码的校验

    /**
     * Selects one of three layouts by app flavour. All three must contain every view id that
     * initViews looks up, or findViewById fails when the lateinit field is assigned.
     */
    override fun getContentViewId(): Int {
        return when {
            PublicUtils.isLeYuanApp() -> R.layout.uc_ly_activity_user_id_card_fill
            PlatformUtil.isUseNewWolfUiUMenCode() -> R.layout.uc_wolf_activity_user_id_card_fill
            else -> R.layout.uc_activity_user_id_card_fill
        }
    }

    override fun initExtra() {
        super.initExtra()
        // Both extras fall back to 0 when they are missing, so the default is the face-check route
        // with certifyInit.
        userType = intent.getIntExtra(EXT_USER_TYPE, COMMON_USER_TYPE)
        curVerifyType = intent.getIntExtra(EXT_VERIFY_TYPE, COMMON_VERIFY_TYPE)
    }

    override fun initViews() {
        super.initViews()

        iv_titlebar_back = findViewById(R.id.iv_titlebar_back)
        btn_next = findViewById(R.id.btn_next)
        et_user_name = findViewById(R.id.et_user_name)
        et_id_card_number = findViewById(R.id.et_id_card_number)
        rl_error_text = findViewById(R.id.rl_error_text)
        tv_card_tip = findViewById(R.id.tv_card_tip)
        tv_verfied_url = findViewById(R.id.tv_verfied_url)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        // Only the LeYuan flavour hides the system bars and closes the keyboard on a blank tap.
        // Its button starts at half alpha.
        if (PublicUtils.isLeYuanApp()) {
            ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.fake_status_bar))
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
            KeyboardUtils.clickBlankArea2HideSoftInput(findViewById(R.id.root))
            btn_next.alpha = 0.5f
        }

        val string = "我已阅读并同意 《实名认证服务协议》 《${PlatformUtil.getAppName()}未成年人保护计划》"
        val spanString = SpannableString.valueOf(string)

        // These offsets are counted by hand on the literal text. Indices 0–6 are the
        // seven-character lead-in, 7 is a space, and 8–17 hold the first bracketed title. So span
        // 7..17 makes the first agreement tappable, and 18..end covers the second one, whose
        // length follows the app name.
        spanString.setSpan(MyClickText1(), 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(MyClickText2(), 18, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Plain grey-toned colour for the lead-in text (0..7). The next span gives the accent
        // colour to everything from index 8 to the end.
        spanString.setSpan(ForegroundColorSpan(if (PublicUtils.isLeYuanApp()) Color.parseColor("#807a72") else if (PlatformUtil.isUseNewWolfUiUMenCode()) Color.parseColor("#7F6F60") else Color.parseColor("#999999")), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(if (PublicUtils.isLeYuanApp()) Color.parseColor("#e59d39") else if (PlatformUtil.isUseNewWolfUiUMenCode()) Color.parseColor("#D49C48") else Color.parseColor("#ff6691")), 8, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what sends taps to the ClickableSpans. The transparent highlight
        // stops the tapped span from flashing a background colour.
        tv_verfied_url.movementMethod = LinkMovementMethod.getInstance()
        tv_verfied_url.highlightColor = Color.parseColor("#00000000")
        tv_verfied_url.text = spanString

        // 联网审核状态bean
        teacherOnlineBean = intent.getSerializableExtra("TEACHER_STATUS_BEAN") as ApplyTransData?

        iv_titlebar_back.setOnClickListener {
            finish()
        }
        btn_next.setOnClickListener { v->next(v) }

        // The checkbox and both text fields all call changeSubButState again, so the button look
        // always matches the current input.
        cb_checkbox.setOnCheckedChangeListener { _, _ ->
            changeSubButState()
        }

        et_user_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeSubButState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        et_id_card_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeSubButState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tv_card_tip.text = "温馨提示：\n根据国家规定，我们需要收集你的身份信息，实名认证会提高你账号的安全等级，认证的相关信息将会是你保护你的账号的重要手段。你的认证信息在${PlatformUtil.getAppName()}中有最高优先级的隐私保护，请放心进行认证。"
    }

    /**
     * Changes only how the button looks. In the LeYuan flavour it swaps text colour and
     * background, and elsewhere it sets isSelected. The click listener stays attached in every
     * case, so next repeats the checks itself.
     */
    private fun changeSubButState() {
        val isCanSub: Boolean = et_user_name.getContent().isNotEmpty() && et_id_card_number.getContent().isNotEmpty() && cb_checkbox.isChecked

        if (PublicUtils.isLeYuanApp()) {
            if (isCanSub) {
                btn_next.setTextColor(ResUtil.getColor(R.color.uc_color_804a20))
                btn_next.setBackgroundResource(R.drawable.uc_ly_bg_btn_verify)
            } else {
                btn_next.setTextColor(ResUtil.getColor(R.color.uc_color_888887))
                btn_next.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_disable)
            }
        } else {
            btn_next.isSelected = isCanSub
        }
    }

    /**
     * Validation runs in a fixed order: agreement, then name, then ID number. Only the first
     * failure is toasted. Name and number are trimmed, so input made only of spaces counts as
     * empty.
     */
    private fun next(v: View) {
        val userName: String = et_user_name.text.toString().trim()
        val idCardNumber: String = et_id_card_number.text.toString().trim()

        if (!cb_checkbox.isChecked) {
            BaseToastUtils.getInstance().showToast("请先阅读并同意协议")
            return
        }

        if (userName.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入真实姓名")
            return
        }

        if (idCardNumber.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入证件号")
            return
        }

        // userType 1 skips the face check entirely and returns before any of the setup below runs.
        if (userType == 1) { // 请求 goUserVerify 认证接口
            goUserVerify(userName, idCardNumber)
            return
        }

        // 忘记密码的校验带上设备 mac 地址
        val enableInitSign: Int
        val certifyDeviceId: String
        var certifyMethod = "certifyInit" // 获取WxCertifyInitBean
        // Forgot-password verification sends certifyValid with the device MAC and enableInitSign
        // 1. Every other type sends certifyInit with an empty device id and 0.
        if (curVerifyType == 1) {
            certifyDeviceId = DeviceUtils.getNewMac()
            enableInitSign = 1
            certifyMethod = "certifyValid"
        } else {
            certifyDeviceId = ""
            enableInitSign = 0
        }

        // Any dialog that is already open is closed first, so repeated taps leave a single loading
        // dialog.
        CommonDialog.cancelDialog()
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory
            .getInstance()
            .createService(ApiUserCenterService::class.java)
            .getCertifyInit(certifyMethod, PlatformUtil.getPlatform(), userName, idCardNumber, PlatformUtil.getAppSplashScheme(), enableInitSign, certifyDeviceId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<WXCertifyInitBean>() {
                override fun onNext(certifyInitBean: WXCertifyInitBean) {
                    super.onNext(certifyInitBean)
                    CommonDialog.cancelDialog()
                    // Moving on needs both error 0 and a non-null data block. Any other answer
                    // only toasts error_msg, and the screen stays as it is.
                    if (certifyInitBean.error == 0 && certifyInitBean.data != null) {
                        requestAliVerify(certifyInitBean.data)
                    } else {
                        BaseToastUtils.getInstance().showToast(certifyInitBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    // 请求人脸核身
    private fun requestAliVerify(dataWx: WXCertifyInitBean.DataBean) {
        // The server reply arrives asynchronously. If the activity is already closing, the face
        // check is not started.
        CommonDialog.cancelDialog()
        if (isFinishing || isDestroyed) {
            return
        }

        val tencentVerifyBean = TencentVerifyBean(
            dataWx.faceId,
            dataWx.orderNo,
            dataWx.nonce,
            dataWx.userId,
            dataWx.sign
        )
        // Saved before the check begins, because checkUserAliVerifySuccess reads it later for the
        // forgot-password result.
        certifyId = dataWx.orderNo
        // The isSuccess flag is ignored here. The outcome is always taken from the server through
        // checkUserAliCertify with the same orderNo.
        val callback: TencentCallback = object : TencentCallback {
            override fun onResponse(isSuccess: Boolean, error: String) {
                checkUserAliCertify(dataWx.orderNo)
            }
        }
        TencentVerifyUtils.requestTencentVerify(this, tencentVerifyBean, callback)
    }

    // 查询是否实名认证成功了 certifyCallback
    private fun checkUserAliCertify(orderNo: String) {
        // Nothing shows a new dialog before this request, so there is no loading indicator while
        // the server is checked.
        CommonDialog.cancelDialog()
        CommonServiceFactory
            .getInstance()
            .createService(ApiUserCenterService::class.java)
            .wxCertifyCallback(orderNo)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Code>() {
                override fun onNext(t: Code) {
                    super.onNext(t)
                    // Only error 0 counts as verified. Any other code, or a network error below,
                    // shows the hidden error text and leaves the user on this screen.
                    if (t.error == 0) {
                        BaseToastUtils.getInstance().showToast("认证成功")
                        checkUserAliVerifySuccess()
                    } else {
                        BaseToastUtils.getInstance().showToast("认证失败")
                        checkUserAliVerifyFail()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    checkUserAliVerifyFail()
                    CommonDialog.cancelDialog()
                }
            })
    }

    // 直接提交姓名和证件号进行实名认证
    private fun goUserVerify(userName: String, idCardNumber: String) {
        // This direct route shows its own loading dialog and closes it in both onNext and onError.
        CommonDialog.cancelDialog()
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory
            .getInstance()
            .createService(BaseCommonService::class.java)
            .goUserVerify(userName, idCardNumber)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(t: BaseResp<RespNoData>) {
                    super.onNext(t)
                    // Here success is judged by code rather than error. A null message falls back
                    // to a generic failure toast, and a failure does not show the error text.
                    if (t.code == 0) {
                        BaseToastUtils.getInstance().showToast("实名认证成功！")
                        checkUserAliVerifySuccess()
                    } else {
                        BaseToastUtils.getInstance().showToast(t.message ?: "实名认证失败")
                    }
                    CommonDialog.cancelDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("实名认证失败！")
                    CommonDialog.cancelDialog()
                }
            })
    }

    // 实名认证成功之后,跳转去入驻界面
    private fun checkUserAliVerifySuccess(){
        // The three checks below are independent, so more than one can match. For example, a bean
        // together with curVerifyType 1 opens ApplyForActivity and also sets result 1000.
        CommonDialog.cancelDialog()
        teacherOnlineBean?.let {
            val intent = Intent(this, ApplyForActivity::class.java)
            intent.putExtra("TEACHER_STATUS_BEAN", it)
            startActivity(intent)
            finish()
        }
        // Forgot-password callers receive result code 1000 with the saved certifyId as the
        // "certifyId" extra.
        if (curVerifyType == 1) {
            val intent = Intent()
            intent.putExtra("certifyId", certifyId)
            setResult(1000, intent)
            finish()
        }
        // When the direct-verify route has no bean, it simply closes the screen.
        if (userType == 1) {
            finish()
        }
    }

    /**
     * The error text starts hidden and is only ever made visible. Nothing here hides it again, so
     * it stays visible after a later retry.
     */
    private fun checkUserAliVerifyFail() {
        rl_error_text.visibility = View.VISIBLE
    }

    /**
     * Tappable span for the verification-service agreement. It gives the text a flavour colour,
     * removes the underline and opens the agreement page with the current platform as a query
     * parameter.
     */
    inner class MyClickText1 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (PublicUtils.isLeYuanApp()) {
                ds.color = ResUtil.getColor(R.color.uc_color_e59d39)
            } else {
                ds.color = ResUtil.getColor(R.color.uc_color_ff6691)
            }
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(this@UserIDCardFilledActivity, "https://web.example/shimingfuwu?platform=${PlatformUtil.getPlatform()}")
        }
    }

    /**
     * Same styling as MyClickText1, but it opens the minor-protection page for the current
     * platform.
     */
    inner class MyClickText2 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (PublicUtils.isLeYuanApp()) {
                ds.color = ResUtil.getColor(R.color.uc_color_e59d39)
            } else {
                ds.color = ResUtil.getColor(R.color.uc_color_ff6691)
            }
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                this@UserIDCardFilledActivity,
                "https://web.example/childbaohu?platform=${PlatformUtil.getPlatform()}"
            )
        }
    }
}

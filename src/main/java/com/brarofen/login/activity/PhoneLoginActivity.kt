/*
 * Shows the login landing screen: a looping background video, a main login button, an agreement
 * line and QQ/WeChat buttons that stay hidden until a delayed "more" button is tapped. initViews
 * reads the optional phoneInfo extra once, and the resulting hasOneKeyLogin flag decides the
 * button's label and image, where its taps go, and whether an operator protocol link is added to
 * the agreement text. A third-party login goes through LoginManager, fills a
 * MultiTerminalLandingBean and hands it to initIntent, which posts it with umengLogin and routes
 * on the returned code. isLoginThird stops two third-party logins from overlapping; onDestroy
 * cancels the delayed reveal and releases the video player.
 */
package com.brarofen.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.base.AppManager
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ExoVideoUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.QuitLoginBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.NoDoubleOneHalfClickListener
import com.brarofen.common.utils.OnVerifySuccessBack
import com.brarofen.common.utils.OneKeyUtils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.UnLoginQiYuUtil
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.common.view.SplashExoVideoView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.login.R
import com.brarofen.login.bean.MultiTerminalLandingBean
import com.brarofen.login.pop.BaseWlProtocolSurePop
import com.brarofen.login.service.LoginApiService
import com.brarofen.umen.login.ILoginCallback
import com.brarofen.umen.login.LoginManager
import com.brarofen.umen.login.ThirdLoginInfo
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered under this route path, so other modules open the screen through the router.
 */
@Route(path = "/login/phone_login")
class PhoneLoginActivity : BaseAppActivity(), View.OnClickListener {
    /**
     * Created lazily on first use; oneKeyLogin only calls viewModel.oneKeyLogin(), and this file
     * observes no result from it.
     */
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * The agreement checkbox; one-key login needs it checked, or shows a confirmation pop that
     * checks it before going on.
     */
    lateinit var cb_checkbox: CheckBox
    private lateinit var ivPhoneLogin: ImageView
    private lateinit var ivWechatLogin: ImageView
    private lateinit var ivQQLogin: ImageView
    private lateinit var tvProtocol: TextView
    private lateinit var tvOneLoginNumber: TextView
    private lateinit var tvCompanyDesc: TextView

    private lateinit var videoViewLogin: SplashExoVideoView
    private lateinit var root: View
    /**
     * Set to true when a QQ or WeChat login starts and cleared by its callback or by onPause;
     * while it is true, loginQQ and loginWeChat both return at once.
     */
    private var isLoginThird: Boolean = false
    private lateinit var tvOneLogin: TextView
    /**
     * True only when the phoneInfo extra exists and has both a protocol name and a protocol URL.
     * For example, an extra with a number but an empty protocolUrl gives false, and the screen
     * falls back to plain phone-number login.
     */
    private var hasOneKeyLogin: Boolean = false
    private var getPhoneInfo: GetPhoneInfo? = null
    /**
     * Kept so onDestroy can cancel the delayed reveal of the more button.
     */
    private var countdownJob: Job? = null
    private lateinit var ivThirdMore: ImageView
    /**
     * Requests the translucent bar type from the base activity; fake_status_bar then fills the
     * area behind the status bar.
     */
    override fun setBarType(): Int {
        return BaseAppActivity.TYPE_BAR_TRANSLATION
    }

    /**
     * Placeholder view that onCreate hands to ImmersionBar for the status bar area.
     */
    private lateinit var fake_status_bar: View

    /**
     * Looks the placeholder up only after super.onCreate has run, then registers it with
     * ImmersionBar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fake_status_bar = findViewById(R.id.fake_status_bar)
        ImmersionBar.setStatusBarView(this, fake_status_bar)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_phone
    }

    /**
     * Binds every view this screen uses, hides the third-party buttons, schedules the reveal of
     * the more button and builds both layouts from the phoneInfo extra.
     */
    override fun initViews() {
        super.initViews()
        videoViewLogin = findViewById(R.id.videoViewLogin)
        root = findViewById(R.id.root)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        ivPhoneLogin = findViewById(R.id.ivPhoneLogin)
        ivWechatLogin = findViewById(R.id.ivWeChatLogin)
        ivQQLogin = findViewById(R.id.ivQQLogin)
        tvProtocol = findViewById(R.id.tvProtocol)
        tvOneLoginNumber = findViewById(R.id.tvOneLoginNumber)
        tvCompanyDesc = findViewById(R.id.tvCompanyDesc)
        tvOneLogin = findViewById(R.id.tvOneLogin)
        ivThirdMore = findViewById(R.id.ivThirdMore)
        // QQ, WeChat and the more button all start hidden; only the delayed job below or a tap on
        // more makes them visible.
        ivWechatLogin.visibility = View.GONE
        ivQQLogin.visibility = View.GONE
        ivThirdMore.visibility = View.GONE
        // 启动协程
        countdownJob = lifecycleScope.launch {
            // 延迟15秒
            delay(15 * 1000L)
            ivThirdMore.visibility = View.VISIBLE
        }
        // A missing intent or a missing extra leaves getPhoneInfo null, and that makes
        // hasOneKeyLogin false.
        getPhoneInfo = intent?.getParcelableExtra("phoneInfo")
        hasOneKeyLogin =
            getPhoneInfo != null && !getPhoneInfo?.protocolName.isNullOrEmpty() && !getPhoneInfo?.protocolUrl.isNullOrEmpty()
        // Both layouts take the same flag, so the button and the agreement text always agree on
        // which login path is offered.
        flushOneKeyLoginLayout(hasOneKeyLogin)
        flushProtocolLayout(hasOneKeyLogin)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the background is set again and the video restarts each time
        // the screen becomes visible. The video is loaded from the app's own raw resource through
        // an android.resource URI built from packageName.
        root.setBackgroundResource(com.brarofen.common.R.drawable.con_bg_sp_login)
        ExoVideoUtils.playVideo(
            this,
            videoViewLogin,
            "android.resource://${packageName}/${com.brarofen.common.R.raw.login_video}"
        )
    }

    /**
     * With the flag set, shows the phone number and a line naming the operator that provides the
     * service, labels the button 一键登录 and uses the phone image. Otherwise it hides both texts,
     * labels the button 手机号登录 and uses the user image. getPhoneInfo is non-null whenever the flag
     * is true, because initViews derives the flag from it.
     */
    private fun flushOneKeyLoginLayout(hasOneKeyLogin: Boolean) {
        if (hasOneKeyLogin) {
            getPhoneInfo?.let {
                tvOneLoginNumber.visibility = View.VISIBLE
                tvCompanyDesc.visibility = View.VISIBLE
                tvOneLoginNumber.text = it.number
                tvCompanyDesc.text =
                    "由" + OneKeyLogin.getOperatorTypeSimpleName(it.telecom) + "提供技术支持"
            }
            tvOneLogin.text = "一键登录"
            ivPhoneLogin.setImageResource(R.drawable.log_phone_login)
        } else {
            tvOneLoginNumber.visibility = View.GONE
            tvCompanyDesc.visibility = View.GONE
            ivPhoneLogin.setImageResource(R.drawable.log_user_login)
            tvOneLogin.text = "手机号登录"
        }
    }

    private fun flushProtocolLayout(hasOneKeyLogin: Boolean) {
        // Builds the agreement sentence: white plain text plus three links in color_fbd150. Each
        // link opens its URL through the chat room service and reports the action user, privacy or
        // juveniles. If navigationChatRoomService returns null, a tap only sends the report.
        var spanUtils = SpanUtils.with(tvProtocol)
            .append("我已阅读并同意")
            .setForegroundColor(
                ResUtil.getColor(
                    com.brarofen.android.R.color.base_white
                )
            )
            .append("《用户协议》")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_fbd150), false) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(UrlConfig.UserAgreementUrl, false)
                addReport("user")
            }
            .append("和")
            .setForegroundColor(
                ResUtil.getColor(
                    com.brarofen.android.R.color.base_white
                )
            )
            .append("《隐私政策》")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_fbd150), false) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
                addReport("privacy")
            }
            .append("《未成年人隐私政策》")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_fbd150), false) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
                addReport("juveniles")
            }
        // With one-key login available, appends a fourth link built from phoneInfo's protocolName
        // and protocolUrl. This link sends no report.
        if (hasOneKeyLogin) {
            getPhoneInfo?.let {
                // Reassigned because each append call hands back the builder used for the next
                // one.
                spanUtils = spanUtils
                    .append("及")
                    .setForegroundColor(
                        ResUtil.getColor(
                            com.brarofen.android.R.color.base_white
                        )
                    )
                    .append("《${it.protocolName}》")
                    .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_fbd150), false) { view ->
                        ARouterUtil.navigationChatRoomService()
                            ?.startWebActivity(it.protocolUrl, false)
                    }
            }
        }
        // Finishes the builder that with(tvProtocol) bound to the text view; the returned value is
        // not used.
        spanUtils.create()
    }

    /**
     * Called from the tvOneLogin tap. Without phone info it opens the welcome login route. With
     * phone info it runs one-key login, but only after the agreement is accepted.
     */
    private fun oneKeyLogin() {
        if (hasOneKeyLogin) {
            //走一键登录
            if (cb_checkbox.isChecked.not()) {
                // With the box unchecked, shows a confirmation pop for the current activity and
                // this device's operator type. Its callback checks the box, shows the loading
                // dialog, reports onekey_login and starts the view model's one-key login.
                BaseWlProtocolSurePop(
                    AppManager.getAppManager().currentActivity,
                    OneKeyLogin.getOperatorType(this)
                ) {
                    cb_checkbox.isChecked = true
                    CommonDialog.show(this@PhoneLoginActivity, "", false)
                    addReport("onekey_login")
                    viewModel.oneKeyLogin()
                }.showPopupWindow()
                // Returns so nothing else runs until the user confirms in the pop.
                return
            } else {
                // Box already checked: takes the same steps as the pop's callback, with no
                // confirmation.
                CommonDialog.show(this@PhoneLoginActivity, "", false)
                addReport("onekey_login")
                viewModel.oneKeyLogin()
            }
        } else {
            ModelLogin.routerToWelcomeLogin()
        }
    }

    /**
     * tvOneLogin, QQ and WeChat use NoDoubleClickListener and the more button uses
     * NoDoubleOneHalfClickListener. ivPhoneLogin goes to this activity's onClick, which has its
     * own time check.
     */
    override fun initListener() {
        super.initListener()
        ivPhoneLogin.setOnClickListener(this)
        ivThirdMore.setOnClickListener(object : NoDoubleOneHalfClickListener() {
            override fun onNoDoubleClick(v: View) {
                //显示更多登录方式
                addReport("more")
                // Tapping more swaps itself for the QQ and WeChat buttons and reports the action
                // more.
                ivQQLogin.visibility = View.VISIBLE
                ivWechatLogin.visibility = View.VISIBLE
                ivThirdMore.visibility = View.GONE
            }
        })
        ivQQLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                loginQQ()
            }
        })
        ivWechatLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                loginWeChat()
            }
        })
        tvOneLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                oneKeyLogin()
            }

        })
    }

    /**
     * Clears the stored cookie string every time the screen loads its data. When the
     * ifToLoginPager extra is true, it opens the login page straight away on top of this screen.
     */
    override fun initData() {
        super.initData()
        PublicUtils.clearCookieStr()
        if (intent.getBooleanExtra("ifToLoginPager", false)) {
            ModelLogin.routerLogin()
        }
    }

    /**
     * Accepts a tap if it is on a different view from the last accepted tap, or at least
     * MIN_CLICK_DELAY_TIME ms after it. A repeat tap on the same view inside that window is
     * dropped. A null view counts as id 0.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        val resid = view?.id ?: 0
        val nowTime = Calendar.getInstance().timeInMillis
        if (lastClickViewId != resid || nowTime - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime
            lastClickViewId = resid
            when (view?.id) {
                R.id.ivPhoneLogin -> {
                    // With phone info, the image goes to welcome login; without it, it goes to
                    // phone-number login.
                    if (hasOneKeyLogin) {
                        ModelLogin.routerToWelcomeLogin()
                    } else {
                        //手机号登录
                        ModelLogin.routerLogin()
                    }
                }
            }
        }
    }

    /**
     * Both start at 0, so the first tap on any view with a non-zero id always passes the check.
     */
    private var lastClickViewId = 0//防重复点击id
    private var lastClickTime = 0L

    //QQ第三方登录
    fun loginQQ() {
        // Returns if a QQ or WeChat login is already running. The flag is set before the loading
        // dialog and the SDK call.
        if (isLoginThird) {
            return
        }
        isLoginThird = true
        CommonDialog.show(this, "", false, null)
        LoginManager.loginQQ(this, object : ILoginCallback {

            override fun onSuccess(thirdLoginInfo: ThirdLoginInfo?) {
                // Cleared first, so the guard is released even if the steps below return early.
                isLoginThird = false
                if (isDestroyed || isFinishing) {
                    return
                }
                if (thirdLoginInfo == null) {
                    return
                }
                val multiTerminalLandingBean = MultiTerminalLandingBean()
                // Only a result with a non-empty unionId is passed on; otherwise this callback
                // does nothing more.
                if (!thirdLoginInfo.unionId.isNullOrEmpty()) {
                    multiTerminalLandingBean.type = 0//qq
                    multiTerminalLandingBean.name = thirdLoginInfo.userName
                    multiTerminalLandingBean.profile_image_url = thirdLoginInfo.iconUrl
                    multiTerminalLandingBean.accessToken = thirdLoginInfo.token
                    multiTerminalLandingBean.appname = "qq"
                    multiTerminalLandingBean.openid = thirdLoginInfo.openId
                    multiTerminalLandingBean.unionid = thirdLoginInfo.unionId
                    initIntent(multiTerminalLandingBean)
                }
            }

            override fun onFailure(errorCode: Int) {
                isLoginThird = false
                CommonDialog.cancelDialog()
                var toastError = com.brarofen.common.R.string.toast_login_error
                // Code 901 switches the toast to the QQ-uninstalled string; every other code shows
                // the generic login error.
                if (errorCode == 901) { //未安装应用
                    toastError = com.brarofen.common.R.string.toast_qq_uninstall
                }
                toastShort(this@PhoneLoginActivity, getString(toastError))
            }
        })
    }

    //WeChat第三方登录
    fun loginWeChat() {
        // Same guard as loginQQ; the shared flag also blocks WeChat while a QQ login is running.
        if (isLoginThird) {
            return
        }
        isLoginThird = true
        CommonDialog.show(this, "", false, null)
        LoginManager.loginWeChat(this, object : ILoginCallback {

            override fun onSuccess(thirdLoginInfo: ThirdLoginInfo?) {
                isLoginThird = false
                if (isDestroyed || isFinishing) {
                    return
                }
                if (thirdLoginInfo == null) {
                    return
                }
                val multiTerminalLandingBean = MultiTerminalLandingBean()
                // Unlike the QQ path, this result is passed on without checking unionId; type is 1
                // and appname is weixin.
                multiTerminalLandingBean.type = 1//wx
                multiTerminalLandingBean.name = thirdLoginInfo?.userName
                multiTerminalLandingBean.profile_image_url = thirdLoginInfo?.iconUrl
                multiTerminalLandingBean.accessToken = thirdLoginInfo?.token
                multiTerminalLandingBean.appname = "weixin"
                multiTerminalLandingBean.openid = thirdLoginInfo?.openId
                multiTerminalLandingBean.unionid = thirdLoginInfo?.unionId
                initIntent(multiTerminalLandingBean)
            }

            override fun onFailure(errorCode: Int) {
                isLoginThird = false
                CommonDialog.cancelDialog()
                var toastError = com.brarofen.common.R.string.toast_login_error
                // Code 901 switches the toast to the WeChat-uninstalled string; every other code
                // shows the generic error.
                if (errorCode == 901) { //未安装应用
                    toastError = com.brarofen.common.R.string.toast_wx_uninstall
                }
                toastShort(this@PhoneLoginActivity, getString(toastError))
            }
        })
    }

    /**
     * Sends the third-party identity to umengLogin and routes on the response. It is called again
     * on its own bean when a -7600 verification succeeds.
     */
    private fun initIntent(multiTerminalLandingBean: MultiTerminalLandingBean) {
        // A QQ bean without unionid is rejected here with the generic error, before any request is
        // made.
        if ("qq" == multiTerminalLandingBean.appname && TextUtils.isEmpty(multiTerminalLandingBean.unionid)) {
            CommonDialog.cancelDialog()
            toastShort(this, getString(com.brarofen.common.R.string.toast_login_error))
            return
        }
        // camp is 1 only when the current network environment is TEST; otherwise it is 0.
        var camp = 0
        if (SwitchNetEnvUtil.getCurNetEnv() === NetEnv.TEST) {
            camp = 1
        }
        val loginFactory = CommonServiceFactory.getInstance()
        // If createService returns null, the safe calls skip the request and the loading dialog
        // stays shown.
        val mService: LoginApiService? = loginFactory.createService(LoginApiService::class.java)
        // Empty or null fields are sent as "" rather than null. The last argument is the TGID
        // value read from config storage.
        mService?.umengLogin(
            if (TextUtils.isEmpty(multiTerminalLandingBean.openid)) "" else multiTerminalLandingBean.openid,
            if (TextUtils.isEmpty(multiTerminalLandingBean.accessToken)) "" else multiTerminalLandingBean.accessToken,
            if (TextUtils.isEmpty(multiTerminalLandingBean.name)) "" else multiTerminalLandingBean.name,
            if (TextUtils.isEmpty(multiTerminalLandingBean.profile_image_url)) "" else multiTerminalLandingBean.profile_image_url,
            multiTerminalLandingBean.appname,
            if (TextUtils.isEmpty(multiTerminalLandingBean.unionid)) "" else multiTerminalLandingBean.unionid,
            camp,
            "json",
            MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_TGID)
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<Login>() {
                override fun onNext(login: Login) {
                    super.onNext(login)
                    CommonDialog.cancelDialog()
                    // Code 0 is success. A null userdata ends handling with no routing.
                    if (login.code == 0) {
                        if (login.userdata == null) {
                            return
                        }
                        val uid = login.userdata.uid
                        val avatar = login.userdata.avatar
                        val type = login.userdata.type
                        // Stores the uid only when it is positive and the avatar only when it is
                        // non-empty, so an earlier stored value is not overwritten with an invalid
                        // one.
                        if (uid > 0) {
                            MmkvDataUtils.getInstance().writeInt("currentUid", uid)
                        }
                        if (avatar.isNotEmpty()) {
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, avatar)
                        }
                        // type reg goes straight to the info edit page with isNewreg and isBack,
                        // and this activity is not finished.
                        if (type == "reg") {
                            ModelLogin.routerToWolfInfoEditActivity(
                                login.userdata.isNewreg, login.userdata.isBack
                            )
                        } else {
                            // Any other type asks checkIsNewUser. Its callback goes to the info
                            // edit page if needJumpInfoPage is true, otherwise to home, and then
                            // finishes this activity.
                            PublicUtils.checkIsNewUser({ quitLoginBean: QuitLoginBean ->
                                val booIsNewUser = quitLoginBean.isBooIsNewUser
                                val needJumpInfoPage = quitLoginBean.isNeedJumpInfoPage
                                val joinInRoomBean = quitLoginBean.joinInRoomBean
                                val is_u3d = quitLoginBean.`is_u3d`
                                CommonDialog.cancelDialog()
                                if (needJumpInfoPage) {
                                    ModelLogin.routerToWolfInfoEditActivity(
                                        QuitHomeBean(
                                            true, booIsNewUser, joinInRoomBean, is_u3d
                                        )
                                    )
                                } else {
                                    ModelYue.routerToHomeActivity(
                                        QuitHomeBean(
                                            true, booIsNewUser, joinInRoomBean, is_u3d
                                        )

                                    )
                                }
                                finish()
                            }, login.userdata?.isNewreg ?: false, login.userdata?.isBack ?: false)
                            return
                        }
                        return
                    }
                    // Code -7600 with a non-empty token hands the token to loginErrorHandle. When
                    // verification succeeds, it retries initIntent with the same bean, which can
                    // repeat if the server answers -7600 again.
                    if (login.code == -7600) {
                        login.data?.let {
                            if (!login.data?.token.isNullOrEmpty()) {
                                UnLoginQiYuUtil.loginErrorHandle(login.data!!.token,
                                    object : OnVerifySuccessBack {
                                        override fun onVerifySucReLogin() {
                                            initIntent(multiTerminalLandingBean)
                                        }
                                    })
                                return
                            }
                        }
                    }
                    // Any other failure uses the server message, or 登录失败 when that message is
                    // empty.
                    var error = when {
                        TextUtils.isEmpty(login.msg) -> {
                            "登录失败"
                        }
                        else -> {
                            login.msg
                        }
                    }
                    // Codes -1008, -1009 and -1010 open the verification page with modes 0, 1 and
                    // 2. All three pass true and whether userdata type is reg. Any other code only
                    // shows the error toast.
                    when (login.code) {
                        -1008 -> {
                            val isReg = login.userdata != null && "reg" == login.userdata.type
                            // Mode 0 passes the plain and encrypted phone numbers from data, or ""
                            // when they are missing, and always passes false for isBack.
                            ModelLogin.routerLoginVerificationPage(
                                0,
                                if (login.data == null || TextUtils.isEmpty(login.data.tel)) "" else login.data.tel,
                                if (login.data?.encrypted_tel == null) "" else login.data.encrypted_tel,
                                login.userdata?.isNewreg ?: false,
                                false,
                                true,
                                isReg,
                                null
                            )
                        }
                        -1009 -> {
                            val isReg = login.userdata != null && "reg" == login.userdata.type
                            // Mode 1 first refreshes phone info, passing 1000, and opens the page
                            // with the refreshed info in its callback.
                            OneKeyUtils.flushPhoneInfo(
                                1000
                            ) {
                                ModelLogin.routerLoginVerificationPage(
                                    1,
                                    "",
                                    "",
                                    login.userdata?.isNewreg ?: false,
                                    login.userdata?.isBack ?: false,
                                    true,
                                    isReg,
                                    it
                                )
                            }
                        }
                        -1010 -> {
                            val isReg = login.userdata != null && "reg" == login.userdata.type
                            ModelLogin.routerLoginVerificationPage(
                                2,
                                "",
                                "",
                                login.userdata?.isNewreg ?: false,
                                login.userdata?.isBack ?: false,
                                true,
                                isReg,
                                null
                            )
                        }
                        else -> {
                            toastShort(this@PhoneLoginActivity, error)
                        }
                    }
                }

                // Errors from the network or from parsing close the dialog and show the generic
                // login error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    toastShort(this@PhoneLoginActivity, getString(com.brarofen.common.R.string.toast_login_error))
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever its request code, to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back closes every activity tracked by AppManager. For every key this returns false without
     * calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AppManager.getAppManager().killAll()
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whatever was requested or granted, any permission result starts a download of all video
        // files through the chat room service.
        ARouterUtil.navigationChatRoomService()?.downloadAllVideoFiles(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports the page name login only once prepareMac calls back.
        ReportUtils.prepareMac {
            ReportEvenUtils.setPageNameAndReport("login")
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the guard on pause, so a third-party login whose callback never arrives does not
        // keep both buttons blocked.
        isLoginThird = false
    }

    /**
     * Sends a report with a single action key. Actions used here are user, privacy, juveniles,
     * onekey_login and more. Any exception is printed and never reaches the click handler.
     */
    fun addReport(action: String) {
        try {
            val paramsMap = HashMap<String, String>()
            paramsMap["action"] = action
            ReportEvenUtils.reportEven(paramsMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending reveal of the more button. The player is stopped, cleared and
        // released, in that order, before its views are removed.
        countdownJob?.cancel()
        videoViewLogin.player?.stop()
        videoViewLogin.player?.clearMediaItems()
        videoViewLogin.player?.release()
        // Posted, so the child views are removed in a later message on the view's queue, not
        // during onDestroy itself.
        videoViewLogin.post { videoViewLogin.removeAllViews() }
    }
}

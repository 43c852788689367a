/*
 * Launch screen that decides at startup whether the user has already accepted the agreements. If
 * they have, initData runs appInit for third-party setup and then jumpedToAnotherPage. If not,
 * buildYinSiLayout shows the consent text with three tappable agreement links, and tapping agree
 * goes through clickAgree, which starts more services, stores the agreement flag and then
 * navigates. The allowJump field carries the agreement state between these steps, and clickAgree
 * blocks repeated taps. Navigation goes to the home route when a cookie string is stored, and to
 * the login service otherwise.
 */
package com.brarofen.yuewan.ui.activitykotlin

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.ishumei.smantifraud.SmAntiFraud
import com.tencent.tauth.Tencent
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.activity.SimpleWebActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.OkGoHelper
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.AppInfoUtil
import com.brarofen.common.utils.DouYinAdsSdkUtil
import com.brarofen.common.utils.EmulatorUtil
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.ReportAppUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.MmkvDataUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.yuewan.R
import com.brarofen.yuewan.utils.AppUtils
import com.brarofen.yuewan.utils.BuglyHelper
import com.brarofen.yuewan.utils.CocosResHelper
import com.brarofen.yuewan.utils.CocosTestResHelper
import com.brarofen.yuewan.utils.NetUtils
import com.brarofen.yuewan.utils.NotchUtil
import com.brarofen.yuewan.utils.UmengHelper
import com.umeng.message.PushAgent

/**
 * description: 启动页（一进app出现的界面）
 */
@Route(path = "/yuewan/splash")
class SplashActivity : BaseAppActivity(),View.OnClickListener{
    private lateinit var tv_content: TextView
    private lateinit var tv_no_agree: TextView
    private lateinit var rl_xieyi: RelativeLayout
    private lateinit var tv_agree: TextView
    /**
     * Holds whether the agreements are accepted. jumpedToAnotherPage does nothing while it is
     * false, so it must be set before that call.
     */
    private var allowJump = true
    /**
     * Set on the first agree tap so that later taps return at once, and cleared in onDestroy.
     */
    private var clickAgree = false
    override fun beforesSetContentView(): Boolean {
        super.beforesSetContentView()
        NotchUtil.setNoTch(this)
        // A splash opened on top of an existing task closes itself at once, and the method returns
        // true exactly in that case.
        if (!isTaskRoot) { //如果当前Activity不是最底部的Activity直接结束
            finish()
        }
        return !isTaskRoot
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        super.initViews()
        tv_content = findViewById(R.id.tv_content)
        rl_xieyi = findViewById(R.id.rl_xieyi)
        tv_no_agree = findViewById(R.id.tv_no_agree)
        tv_agree = findViewById(R.id.tv_agree)
    }

    override fun initData() {
        super.initData()
        val chatRoomService = ARouterUtil.navigationChatRoomService()
        chatRoomService?.setAppStatusNormal()
        // Agreement state from earlier launches decides between starting up directly and showing
        // the consent layout.
        allowJump = PublicUtils.ifAgreeXieYiSP()
        MmkvDataUtils.getInstance().writeBoolean("useNewShop", true)
        if (allowJump) {
            // On an emulator, unless emulators are supported, neither init nor navigation runs and
            // the screen stays as it is.
            if (EmulatorUtil.isSupportEmulator() || !EmulatorUtil.checkIsEmulator(this)) {
                appInit()
                jumpedToAnotherPage()
            }
        } else {
            buildYinSiLayout()
        }
    }



    /**
     * Runs the SDK and reporting setup in order inside one try block, so an exception from any
     * step skips every step after it without reaching the caller. Both initData and clickAgree
     * call it.
     */
    private fun appInit() {
        try {
            initShuMei()
            NetUtils.reportRealChannel()
            NetUtils.getTGID()
            // The Douyin report is sent only while getIfReportChannel returns false.
            if (!PublicUtils.getIfReportChannel()) {
                ReportAppUtils.reportDouYin(1)
            }
            CocosResHelper.checkCocosRes(false)
            CocosTestResHelper.checkCocosRes()
            val mPushAgent = PushAgent.getInstance(this)
            mPushAgent.onAppStart()
            Tencent.setIsPermissionGranted(true)
            PublicUtils.reportUmeng("Activate")
            // The launch page event is reported from the callback passed to prepareMac, not
            // directly at this point.
            ReportUtils.prepareMac {
                ReportEvenUtils.setPageNameAndReport("launch")
            }
            MmkvConfigUtils.getInstance().writeBoolean("HasClipboardPermissions", true)
            DouYinAdsSdkUtil.initSdk()
        } catch (e: Exception) {
        }
    }


    private fun buildYinSiLayout() {
        val sp = SpannableString("欢迎来到点点狼人～\n\n" +
                "点点狼人非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》\uff64《隐私协议》和《未成年人隐私政策》：\n\n" +
                "1. 在点点狼人平台注册、开黑、聊天等相关服务时，将会使用个人信息（可能包括个人资料、联络方式等相关敏感信息）；\n\n" +
                "2. 未经您同意，平台绝对不会出租、出售您的任何信息；\n\n" +
                "3. 在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的设备的相关信息(包括手机状态、IMEI、IMSI、AndroidID、设备序列号、设备IP、MAC地址、MEID、OAID、GUID、OPEN UDID、ICCID、安装列表、传感器、正在运行的进程信息、运营商信息，以保障App正常数据统计和安全风控)。\n\n" +
                "4. 您可以访问、更正、删除个人信息，我们也提供注销、投诉方式。\n\n" +
                "请您在点击同意之前仔细阅读并充分理解相关条款，点点狼人会全力保障您的合法权益并继续为您提供优质的产品和服务。如您点击“不同意”，将可能导致您无法继续使用我们的产品和服务；")
        // Span offsets are fixed character positions in the text above. 44 to 50 covers the six
        // characters of 《用户协议》, 51 to 57 covers the next title, and 58 to 68 covers the
        // ten-character third title. Any change to the wording before or inside them must move
        // these numbers.
        sp.setSpan(MyClickText1(), 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(MyClickText2(), 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(MyClickText3(), 58, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance())
        tv_content.setText(sp)
        rl_xieyi.setVisibility(View.VISIBLE)
        // Declining only closes the splash and stores nothing, so the consent layout appears again
        // on the next launch.
        tv_no_agree.setOnClickListener { finish() }
        tv_agree.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                if(clickAgree){
                    return
                }
                clickAgree = true
                rl_xieyi.setVisibility(View.GONE)
                clickAgree()
            }
        })
    }

    /**
     * Runs after consent. It repeats the emulator check from initData, then calls appInit plus the
     * services that are not started before consent, then records the acceptance and navigates.
     */
    private fun clickAgree(){
        try {
            if (!EmulatorUtil.isSupportEmulator() && EmulatorUtil.checkIsEmulator(this)) {
                // This return leaves the whole method, so jumpedToAnotherPage is not reached and
                // the user stays on the splash with the consent layout already hidden.
                return
            }
            appInit()
            UmengHelper.initUmeng(application)
            UmengHelper.initUmengPush(application)
            BuglyHelper.initBugly(application)
            OkGoHelper.initOkGo(application)
            OneKeyLogin.init(AppContext.mAppContext, "YOUR_ONE_KEY_LOGIN_APP_ID", object : OneKeyLogin.InitListener{
                override fun onSuccess() {

                }

                override fun onFailure(code: Int, result: String?) {

                }

            })
            val imService = ARouterUtil.navigationImService()
            imService?.initNim(application,true)
            // allowJump is set only after the calls above complete. If any of them throws, the
            // catch takes the exception, allowJump stays false and the jump at the end does
            // nothing.
            allowJump = true
            MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.CONFIGKEY_IF_AGREE_XIEYI, true)
            val service = ARouterUtil.navigationImService()
            service?.initQiYuKfSdk()
        }catch (e:Exception){

        }
       // Sits outside the try so it runs even after an exception, but it navigates only if
       // allowJump was set.
       jumpedToAnotherPage()
    }

    /**
     * Each of the three span classes draws its text in color_d49c48 without an underline and opens
     * one agreement page in SimpleWebActivity. They differ only in the URL.
     */
    inner class MyClickText1 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResUtil.getColor(com.brarofen.common.R.color.color_d49c48)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                    this@SplashActivity,
                    UrlConfig.UserAgreementUrl)
        }
    }

    inner class MyClickText2 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResUtil.getColor(com.brarofen.common.R.color.color_d49c48)
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                    this@SplashActivity,
                    UrlConfig.PrivacyAgreementUrl)
        }
    }

    inner class MyClickText3 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResUtil.getColor(com.brarofen.common.R.color.color_d49c48)
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                    this@SplashActivity,
                    UrlConfig.ChildPrivacyAgreementUrl)
        }
    }
    /**
     * Configures the SmAntiFraud SDK and requests a device ID. The ID arrives through the
     * callback, which is registered before create is called, and not as the return value of
     * create.
     */
    private fun initShuMei() {
        try {
            val option = SmAntiFraud.SmOption()
            option.notCollect = AppUtils.getShuMeiNotCollectSet()
            //设置公司字段
            option.organization = AppInfoUtil.ShuMeiOrganization
            //设置应用字段
            option.appId = AppInfoUtil.ShuMeiAppId

            //设置公钥
            option.publicKey = AppInfoUtil.ShuMeiPublicKey

            //获取设备指纹回调
            SmAntiFraud.registerServerIdCallback(object : SmAntiFraud.IServerSmidCallback {
                override fun onSuccess(s: String?) {
                    // Stores the ID read back from getDeviceId, not the callback argument, in
                    // CommonConfigUtils for other code to use.
                    CommonConfigUtils.shuMeiDeviceId = SmAntiFraud.getDeviceId()
                    Log.d("shumei", "shuMeiDeviceId :"+ CommonConfigUtils.shuMeiDeviceId)
                }

                override fun onError(i: Int) {
                    Log.d("shumei", "onError:$i")
                }
            })

            //配置参数，并且获取设备指纹(只有第一次需要调用)
            val initTag = SmAntiFraud.create(this, option)
            Log.d("shumei", "create:$initTag")
        } catch (e: Exception) {

        }
    }

    /**
     * A non-empty cookie string opens the home route with no transition animation and finishes the
     * splash once the route arrives. A null or empty one hands off to the login service, and this
     * method does not finish the activity in that branch.
     */
    private fun jumpedToAnotherPage() {
        if (allowJump) {
            val cookiestr = PublicUtils.getCookieStr()
            if (!cookiestr.isNullOrEmpty()) {
                ARouter.getInstance().build("/yuewan/home")
                        .withTransition(0, 0).navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                                finish()
                            }
                        })
            } else {
                val service = ARouterUtil.navigationLoginService()
                service?.routerToLoginByOneKeyLoginUtils(this)
            }
        }
    }

    override fun isSetBarDefault(): Boolean {
        return false
    }

    /**
     * Back closes the splash directly, including while the consent layout is shown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode,event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the tap guard together with the activity.
        clickAgree = false
    }
}

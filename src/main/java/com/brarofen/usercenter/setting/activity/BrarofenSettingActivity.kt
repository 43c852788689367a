/*
 * Drives the account settings screen. It picks one of two layouts by platform code, binds every
 * row and routes all taps to one onClick. onClick drops a repeat tap on the same view inside a
 * short window, then opens a screen, a web page, the logout popup, the real-name check or cache
 * clearing. Slow work runs on worker threads, which report back through a main-thread Handler:
 * what 0 shows the cache size, 1 shows a loading dialog and 2 hides it and resets the size. The
 * activity registers on EventBus in initData to follow the message switch, and onDestroy
 * unregisters it and drops queued Handler messages. The lateinit views are assigned in initViews,
 * so initListener and initData must run after it.
 */
package com.brarofen.usercenter.setting.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.CertifyCheckBean
import com.brarofen.usercenter.mine.follow.FollowManagerActivity
import com.brarofen.usercenter.mine.follow.TxcFollowFansManagerActivity
import com.brarofen.usercenter.mine.game.GameLabelSelectActivity
import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerActivity
import com.brarofen.usercenter.setting.popwindow.LoginOutPop
import com.brarofen.usercenter.util.CacheDataManager
import com.brarofen.usercenter.util.CocosResHelper
import com.brarofen.usercenter.util.PublicUtils
import com.brarofen.usercenter.util.Unity3DResHelper
import com.brarofen.usercenter.util.UrlConfig

import java.util.Calendar

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置界面
 */
class BrarofenSettingActivity : BaseAppActivity(), LoginOutPop.BasePopupBack {

    /**设置*/
    private lateinit var set_pwd: TextView
    /**
     * These lateinit views are assigned only in initViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var set_zh: TextView
    private lateinit var set_about: TextView
    private lateinit var rl_back_room: RelativeLayout
    private lateinit var btn_tczh: TextView
    private lateinit var set_hmd: TextView
    private lateinit var set_rz: TextView
    private lateinit var tv_yinsi_xieyi: TextView
    private lateinit var tv_yinsi_xieyi2: TextView
    private lateinit var tv_info_collect_list: TextView
    private lateinit var tv_info_share_list: TextView
    private lateinit var tv_permission_set: TextView

    private lateinit var rl_clear: RelativeLayout
    private lateinit var set_pf: TextView
    private lateinit var set_zhuxiao: TextView
    private lateinit var hc_number: TextView
    private lateinit var tv_device_manage: TextView
    private lateinit var set_message: TextView //消息设置
    private lateinit var set_personalise: TextView //个性化推荐
    private lateinit var set_follow_manager: TextView //关注管理
    private lateinit var set_bind_game: TextView //绑定游戏
    /**
     * The logout popup is built on the first logout tap and reused after that. This activity is
     * passed as its BasePopupBack, so sure() below is the callback it holds.
     */
    private var baseTuiChuPop: LoginOutPop? = null
    private lateinit var rl_set_about: RelativeLayout
    /**
     * Starts from the intent extra (default 0) and is replaced when an "imMsgSwitch" event
     * arrives. initData checks it once to show set_message (visible when >= 0), and onClick
     * forwards its current value to MsgSettingActivity.
     */
    private var imSwitch = 0
    /**
     * Read once from the intent. initViews uses it only to decide whether the red dot on the about
     * row is shown.
     */
    private var isSettingUnRead = false
    private lateinit var ivRedDot: View
    private var isteacher = 0
    /**
     * The current uid read from MMKV, 0 when absent. It is forwarded to the blacklist screen.
     */
    private var uid = 0
    private lateinit var tv_baohu: TextView
    /** 短时间内禁止多次点击的处理 */
    private var lastClickViewId = 0
    /**
     * Used with lastClickViewId to debounce taps. lastClickTime changes only on an accepted tap,
     * so the window counts from the last tap that went through. For example, a second tap on the
     * same row inside MIN_CLICK_DELAY_TIME is dropped. A tap on a different row always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * The field is created while the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main looper. That lets worker threads update views by
     * sending messages here.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    0 -> {
                        try {
                            // obj must be a String. Any other type makes the cast throw, the
                            // exception is caught and the size label stays unchanged.
                            val str = msg.obj as String
                            hc_number.setText(str)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    1 -> {
                        // Sent by clearCache before any deletion starts. Messages are handled in
                        // send order, so this dialog shows before message 2 cancels it.
                        CommonDialog.show(this@BrarofenSettingActivity, "", false)
                    }
                    2 -> {
                        CommonDialog.cancelDialog()
                        // The label is set to a fixed "0.0MB" and the size is not measured again
                        // after clearing.
                        hc_number.setText("0.0MB")
                        this@BrarofenSettingActivity.toastShort("清理完成")
                        addReport("ClearRescourse")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initExtra() {
        super.initExtra()
        isteacher = intent.getIntExtra("isteacher", 0)
        imSwitch = intent.getIntExtra("imSwitch", 0)
        isSettingUnRead = intent.getBooleanExtra("isSettingUnRead", false)
        // The uid is read here, not from the intent, so it always reflects the stored current
        // user.
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
    }

    override fun getContentViewId(): Int {
        // Platform code "164" selects the alternate layout. Every id looked up in initViews must
        // exist in whichever layout is chosen, since each result is stored in a non-null lateinit
        // field.
        return if (PlatformUtil.getPlatform() == "164") {
            R.layout.uc_activity_setting_txc
        } else R.layout.uc_activity_setting
    }

    override fun initViews() {
        super.initViews()
        /*初始化*/
        set_pwd = findViewById<TextView>(R.id.set_pwd)
        set_zh = findViewById<TextView>(R.id.set_zh)
        tv_baohu = findViewById<TextView>(R.id.tv_baohu)
        set_about = findViewById<TextView>(R.id.set_about)
        rl_back_room = findViewById<RelativeLayout>(R.id.rl_back_room)
        btn_tczh = findViewById<TextView>(R.id.btn_tczh)
        set_hmd = findViewById<TextView>(R.id.set_hmd)
        /** 实名认证 */
        set_rz = findViewById<TextView>(R.id.set_rz)
        tv_yinsi_xieyi = findViewById<TextView>(R.id.tv_yinsi_xieyi)
        tv_yinsi_xieyi2 = findViewById<TextView>(R.id.tv_yinsi_xieyi2)
        tv_info_collect_list = findViewById<TextView>(R.id.tv_info_collect_list)
        tv_info_share_list = findViewById<TextView>(R.id.tv_info_share_list)
        tv_permission_set = findViewById<TextView>(R.id.tv_permission_set)
        rl_clear = findViewById<RelativeLayout>(R.id.rl_clear)
        set_pf = findViewById<TextView>(R.id.set_pf)
        set_zhuxiao = findViewById<TextView>(R.id.set_zhuxiao)
        hc_number = findViewById<TextView>(R.id.hc_number)
        tv_device_manage = findViewById<TextView>(R.id.tv_device_manage)
        set_message = findViewById<TextView>(R.id.set_message) //消息设置
        set_personalise = findViewById<TextView>(R.id.set_personalise) //个性化推荐
        set_follow_manager = findViewById<TextView>(R.id.set_follow_manager) //关注管理
        set_bind_game = findViewById<TextView>(R.id.set_bind_game) //绑定游戏

        /**显示名称 */
        set_about.setText("关于" + PlatformUtil.getAppName())
        ivRedDot = findViewById<View>(R.id.ivRedDot)
        rl_set_about = findViewById<RelativeLayout>(R.id.rl_set_about)
        // On platform "64" the password row is hidden, so its branch in onClick cannot be reached
        // by a tap there.
        val isBraroFenIndia = "64" == PlatformUtil.getPlatform()
        if (isBraroFenIndia) {
            set_pwd.setVisibility(View.GONE)
        }
        // The rating row is hidden only when platform "24" and channel code "2009" both match.
        if ("24" == PlatformUtil.getPlatform() && "2009" == AppUtil.getUMChannelCode()) {
            set_pf.setVisibility(View.GONE)
        }
        ivRedDot.setVisibility(if (isSettingUnRead) View.VISIBLE else View.GONE)
    }

    /**
     * The about entry is registered through its parent row rl_set_about, not through set_about
     * itself. Every listener here lands in onClick below.
     */
    override fun initListener() {
        super.initListener()
        set_pwd.setOnClickListener(this)
        set_zh.setOnClickListener(this)
        tv_baohu.setOnClickListener(this)
        rl_back_room.setOnClickListener(this)
        btn_tczh.setOnClickListener(this)
        set_hmd.setOnClickListener(this)
        set_rz.setOnClickListener(this)
        tv_yinsi_xieyi.setOnClickListener(this)
        tv_yinsi_xieyi2.setOnClickListener(this)
        tv_info_collect_list.setOnClickListener(this)
        tv_info_share_list.setOnClickListener(this)
        tv_permission_set.setOnClickListener(this)
        rl_clear.setOnClickListener(this)
        set_pf.setOnClickListener(this)
        set_zhuxiao.setOnClickListener(this)
        tv_device_manage.setOnClickListener(this)
        set_message.setOnClickListener(this)
        set_personalise.setOnClickListener(this)
        set_follow_manager.setOnClickListener(this)
        set_bind_game.setOnClickListener(this)
        rl_set_about.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // The guard skips a second register, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        /*消息设置*/
        set_message.setVisibility(if (imSwitch >= 0) View.VISIBLE else View.GONE)

        // The cache size is measured off the main thread and posted as what 0. The result must be
        // a String for the handler's cast.
        thread {
            val message = Message()
            message.what = 0
            message.obj = CacheDataManager.getTotalCacheSize(this)
            handler.sendMessage(message)
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)

        // A null view maps to id 0, which matches no branch but still updates the debounce state.
        val id = view?.id ?: 0

        //防止快速操作
        val curClickTime: Long = Calendar.getInstance().getTimeInMillis()
        val viewId = id
        if (lastClickViewId == viewId && curClickTime - lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return
        } else {
            lastClickTime = curClickTime
            lastClickViewId = viewId
        }

        if (id == R.id.tv_baohu) {
            addReport("open_youth_mode")
            // A negative request code makes startActivityForResult act like startActivity, so no
            // result comes back. The same holds for every -1 call below.
            startActivityForResult(Intent(this, YouthActivity::class.java), -1)
        } else if (id == R.id.set_pwd) {
            startAmendtActivity()
        } else if (id == R.id.set_zh) {
            startActivityForResult(Intent(this, BindAccountManagerActivity::class.java), -1)
        } else if (id == R.id.rl_set_about) {
            startActivityForResult(Intent(this, AboutActivity::class.java), -1)
        } else if (id == R.id.rl_back_room) {
            finish()
        } else if (id == R.id.btn_tczh) {
            // The popup is created once and kept, so later taps show the same instance.
            if (baseTuiChuPop == null) {
                baseTuiChuPop = LoginOutPop(this, this)
            }
            if (baseTuiChuPop != null) {
                baseTuiChuPop!!.showPopupWindow()
            }
        } else if (id == R.id.set_hmd) {
            startActivityForResult(Intent(this, BlacklistActivity::class.java).putExtra("uid", uid), -1)
        } else if (id == R.id.set_rz) {
            clickAlipay()
        } else if (id == R.id.tv_yinsi_xieyi) {
            // The URL is the domain stored under "BASE_URL_Y" plus a fixed path, with the platform
            // code and channel code as query parameters. If the router service is null, the tap
            // does nothing, as in the other web branches.
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.startWebActivity(DomainManager.fetchDomainUrl("BASE_URL_Y") + "tuwanrules2?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode(), false)
            }
        } else if (id == R.id.tv_yinsi_xieyi2) {
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
            }
        } else if (id == R.id.tv_info_collect_list) {
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.startWebActivity(UrlConfig.InfoCollectListUrl, false)
            }
        } else if (id == R.id.tv_info_share_list) {
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.startWebActivity(UrlConfig.InfoShareListUrl, false)
            }
        } else if (id == R.id.tv_permission_set) {
            startActivityForResult(Intent(this, PermissionSettingActivity::class.java), -1)
        } else if (id == R.id.rl_clear) {
            // Clearing runs on a new thread. clearCache itself posts the dialog show and hide
            // through the handler.
            thread { this.clearCache() }
        } else if (id == R.id.set_pf) {
            addReport("app_rating")
            // If no app handles the market URI, the exception is caught and the tap has no visible
            // effect.
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
            }
        } else if (id == R.id.set_zhuxiao) {
            addReport("cancellation_app")
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                // Opens the account-cancellation web page with only the platform code as a query
                // parameter.
                service.startWebActivity("https://y.service.example/cancelaccount?platform=" + PlatformUtil.getPlatform(), false)
            }
        } else if (id == R.id.set_personalise) {
            addReport("turnoff_pr")
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                service.startWebActivity("https://y.service.example/indiset?platform=" + PlatformUtil.getPlatform(), false)
            }
        } else if (id == R.id.set_message) {
            // When isUseNewWolfUiUMenCode() is true, this tap does nothing.
            if (!PlatformUtil.isUseNewWolfUiUMenCode()) {
                startActivityForResult(Intent(this, MsgSettingActivity::class.java).putExtra("imSwitch", imSwitch), -1)
            }
        } else if (id == R.id.tv_device_manage) { //设备管理
            startActivityForResult(Intent(this, DeviceManageActivity::class.java), -1)
        } else if (id == R.id.set_follow_manager) { //关注管理
            // The fans/follow screen variant is chosen per tap by isUseTxcUI().
            if (PlatformUtil.isUseTxcUI()) {
                startActivityForResult(Intent(this, TxcFollowFansManagerActivity::class.java), -1)
            } else {
                startActivityForResult(Intent(this, FollowManagerActivity::class.java), -1)
            }
        } else if (id == R.id.set_bind_game) { //绑定游戏
            startActivityForResult(Intent(this, GameLabelSelectActivity::class.java), -1)
        }
    }

    /**
     * 清理缓存
     */
    private fun clearCache() {
        // Steps run in a fixed order: show the dialog (what 1), clear the general cache, run the
        // three resource helpers, then hide the dialog and reset the label (what 2). If any step
        // throws, the later steps are skipped and no what 2 is sent. The catch posts only the
        // dialog cancel, so the old size and no toast remain.
        try {
            val message1 = Message()
            message1.what = 1
            handler.sendMessage(message1)
            CacheDataManager.clearAllCache(this)
            CocosResHelper.checkCocosRes(true)
            Unity3DResHelper.clearUnity3DRes() //清理Unity游戏资源
            BaseGameAsset.clearAllGameWebSource()
            val message2 = Message()
            message2.what = 2
            handler.sendMessage(message2)
        } catch (e: Exception) {
            e.printStackTrace()
            handler.post { CommonDialog.cancelDialog() }
        }
    }

    /**
     * 校验实名
     */
    private fun clickAlipay() {
        // A blocking dialog stays up until onNext or onError cancels it. The response's error
        // field chooses the outcome: 0 shows a "done" toast, 1 opens the ID-card form with
        // userType 1, and 2 opens the url from data. Any other code only dismisses the dialog.
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).cardCheck(1)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<CertifyCheckBean>() {
                override fun onNext(certifyCheckBean: CertifyCheckBean) {
                    super.onNext(certifyCheckBean)
                    // When the activity is finishing, the callback returns at once and neither
                    // cancels the dialog nor navigates.
                    if (isFinishing) return
                    CommonDialog.cancelDialog()
                    if (certifyCheckBean.error == 0) {
                        this@BrarofenSettingActivity.toastShort("实名认证已完成")
                    } else if (1 == certifyCheckBean.error) {
                        startActivityForResult(Intent(this@BrarofenSettingActivity, UserIDCardFilledActivity::class.java).putExtra("userType", 1), -1)
                    } else if (2 == certifyCheckBean.error) {
                        if (certifyCheckBean.data != null) {
                            val checkStatusUrl = certifyCheckBean.data!!.url
                            // Only a non-empty url is opened. An empty one leaves the user on this
                            // screen after the dialog closes.
                            if (checkStatusUrl!!.length > 0) {
                                val service = ARouterUtil.navigationChatRoomService()
                                if (service != null) {
                                    service.startWebActivity(certifyCheckBean.data!!.url, false)
                                }
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isFinishing) return
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Called back by LoginOutPop. The report is sent before PublicUtils.logOutAccount runs.
     */
    override fun sure() {
        addReport("logout")
        PublicUtils.logOutAccount(this)
    }

    override fun onResume() {
        super.onResume()
        // The page name is reported on every resume, not only on first open, and only when
        // reporting is allowed.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("setting")
        }
    }

    /**
     * Delivered on the main thread, so imSwitch is written on the same thread that onClick reads
     * it from. A null event is ignored, and only the "imMsgSwitch" tag is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean: BaseEvenTagBean?) {
        if (baseEvenTagBean == null) {
            return
        }
        if ("imMsgSwitch" == baseEvenTagBean.getMessageStr()) {
            imSwitch = baseEvenTagBean.getValue()
        }
    }

    override fun onDestroy() {
        // Unregistering stops event delivery after destroy. Removing callbacks and messages drops
        // any queued size or clear-done updates that would touch the views.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)

    }


    /**
     * 跳转修改密码
     */
    private fun startAmendtActivity() {
        // Each platform code is sent to its own login service's routerToAmend(0). A code not
        // listed here, or a null service, makes the tap do nothing. The branches compare exact
        // strings, so their order does not change the result.
        if ("4" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationDianDianLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("164" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationTxcLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("114" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationOverSeasLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("64" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationMusicLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("14" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationBraroFenJunLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "104") {
            val service = ARouterUtil.navigationDianDianWolfLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "144") {
            val service = ARouterUtil.navigationNewWolfLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "154") {
            val service = ARouterUtil.navigationYJLDLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "124") {
            val service = ARouterUtil.navigationLeYuanLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "24") {
            val service = ARouterUtil.navigationBraroFenLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        }
    }

    /**
     * 事件上报
     *
     * @param act action
     */
    private fun addReport(act: String) {
        // Builds a one-entry map whose "action" key holds act, and sends it only when ReportUtils
        // allows reporting. Any Exception is printed and not rethrown, so the calling click
        // handler or callback carries on.
        try {
            if (ReportUtils.isAppCanReport()) {
                val typeMap: MutableMap<String, String> = HashMap<String, String>()
                typeMap.put("action", act)
                ReportEvenUtils.reportEven(typeMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows the system settings screen: a version label naming the current network environment, the
 * cache size, and entries that open message, youth, permission, web and theme settings. setUpView
 * loads stored values, registers with EventBus and measures the cache on a worker thread. The size
 * and the clear-cache progress reach the UI only through the handler, as message codes 0, 1 and 2.
 * Holding the app icon for 3 seconds leads through onLongClick to changeEvn and BaseSwitchNetPop,
 * whose clickSure logs out through logoutNetease and, only on success, stores the new environment
 * and ends the process; the theme switch also ends the process. onDestroy unregisters from
 * EventBus and drops pending handler messages.
 */
package com.brarofen.usercenter.wolf.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import com.bytedance.hume.readapk.HumeSDK
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.BaseSwitchNetPop
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.UsersWhitelistHelper
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.im.IMService
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcWolfActivityMineSystemSettingBinding
import com.brarofen.usercenter.mine.entity.EnvWhiteBean
import com.brarofen.usercenter.setting.activity.PermissionSettingActivity
import com.brarofen.usercenter.setting.activity.YouthActivity
import com.brarofen.usercenter.setting.popwindow.WolfSureTextPop
import com.brarofen.usercenter.util.CacheDataManager
import com.brarofen.usercenter.util.CocosResHelper
import com.brarofen.usercenter.util.Unity3DResHelper
import com.brarofen.usercenter.util.UrlConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserSystemSetActivity : BaseBindingActivity<UcWolfActivityMineSystemSettingBinding>(), View.OnLongClickListener, BaseSwitchNetPop.BaseSureBack {

    private var uid = 0
    /**
     * Starts at 0 and is loaded from the "imSwitch" key in setUpView, then replaced by
     * eventTagBeanMessage. It decides tvMsgSet visibility and is passed to UserMsgSetActivity.
     */
    private var imSwitch: Int = 0
    //伊吉儿频道，判断是否有切换主题的开关
    private var currentIsEijiApp : Boolean = false
    /**
     * Loaded with a default of true. A confirmed tap on ivEijiSwitch writes its negation and exits
     * the process, so the stored value flips at most once per run.
     */
    var useEijiSwitch : Boolean = false

    override fun observeState() {
    }

    override fun setUpView() {
        setCurrentBarType(3)
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        imSwitch = MmkvDataUtils.getInstance().readInt("imSwitch", 0)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val netEnv = SwitchNetEnvUtil.getCurNetEnv()
        var versionName = PlatformUtil.getAppName() + " v" + AppUtil.getVersionName()
        // A debug host build on DEFAULT counts as test. A release build on DEFAULT gets no suffix
        // here, though changeEvn preselects PRODUCT for it. Example: PRODUCT gives "<name>
        // v<version>[当前正式环境]".
        if ((ARouterUtil.getHostAppBuildDebugType() && netEnv == NetEnv.DEFAULT) || NetEnv.TEST == netEnv) {
            versionName += "[当前测试环境]"
        } else if (netEnv == NetEnv.PRODUCT) {
            versionName += "[当前正式环境]"
        } else if (netEnv == NetEnv.PRE_RELEASE) {
            versionName += "[当前预发布环境]"
        }
        binding.tvAppVersion.text = versionName
        // Visibility is set only here, so a later change to imSwitch through the event bus shows
        // up only after the screen is rebuilt. Any negative value hides the entry.
        binding.tvMsgSet.visibility =
                if (imSwitch >= 0) View.VISIBLE else View.GONE
        val umDCode = AppUtil.getUMChannelCode()
        useEijiSwitch = MmkvConfigUtils.getInstance().readBoolean("use_eiji_style_switch", true)
        // Both the channel code and the HumeSDK channel must match. Otherwise currentIsEijiApp
        // stays false and the theme row is hidden.
        if ("5014" == umDCode && "auto_100067" == HumeSDK.getChannel(AppContext.mAppContext)) { //伊吉儿app频道
            currentIsEijiApp = true
        }
        binding.rlEijiLayout.visibility = if(currentIsEijiApp) View.VISIBLE else View.GONE
        binding.ivEijiSwitch.setImageResource(if(useEijiSwitch) R.drawable.uc_switch_eiji_open_icon else R.drawable.uc_switch_eiji_close_icon)
        // The size is measured off the main thread. The result goes to the handler as message 0,
        // which casts obj to String before showing it.
        thread {
            val message = Message()
            message.what = 0
            message.obj = CacheDataManager.getTotalCacheSize(this)
            handler.sendMessage(message)
        }
    }

    override fun setUpListener() {
        // The no-argument Handler uses the looper of the calling thread. The long-press runnable
        // posted on it therefore runs on that same thread.
        val handlerLongClick = Handler()
        // The activity is passed as the listener, so a 3000 ms hold ends in onLongClick.
        setLongClick(handlerLongClick, binding.ivAppIcon, 3000, this)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvAppLevel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                addReport("score")
                // If no app can handle the market URI, startActivity throws. The catch then
                // swallows it, and the tap does nothing beyond the report.
                try {
                    //市场版
                    val uri = Uri.parse("market://details?id=$packageName")
                    // NPEUri参数出错或者没有匹配到有市场应用导致出错
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        })
        binding.tvHelpFeedback.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                addReport("help")
                // If the chat-room service cannot be resolved, the tap only sends the report.
                val iService: ChatRoomService? = ARouterUtil.navigationChatRoomService()
                if (null != iService) {
                    iService.startWebActivity("https://y.host.example/ddkhhelp?platform=${PlatformUtil.getPlatform()}&umencode=${AppUtil.getUMChannelCode()}", false)
                }
            }
        })
        binding.tvMsgSet.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent(this@UserSystemSetActivity, UserMsgSetActivity::class.java)
                intent.putExtra("imSwitch", imSwitch)
                // A negative request code means no result is delivered back, so this works like a
                // plain startActivity.
                startActivityForResult(intent, -1, null)
                addReport("message_set")
            }
        })
        binding.tvYouth.setOnClickListener {
            // With no network the youth page is not opened and nothing is reported. Only a toast
            // appears.
            val netWorkStatus = NetworkUtil.isAvailable(this)
            if (netWorkStatus) {
                addReport("teenager")
                val intent = Intent(this, YouthActivity::class.java)
                startActivityForResult(intent, -1, null)
            } else {
                BaseToastUtils.getInstance().showToast("请检查网络")
            }
        }
        // Unlike the other entries, this one sends no report.
        binding.tvPermissionSet.setOnClickListener {
            val intent = Intent(this, PermissionSettingActivity::class.java)
            startActivityForResult(intent, -1, null)
        }
        binding.tvInfoCollectList.setOnClickListener {
            val iService = ARouterUtil.navigationChatRoomService()
            if (null != iService) {
                iService.startWebActivityForLY(UrlConfig.InfoCollectListUrl, false, false, true)
            }
        }
        binding.tvInfoShareList.setOnClickListener {
            val iService = ARouterUtil.navigationChatRoomService()
            if (null != iService) {
                iService.startWebActivityForLY(UrlConfig.InfoShareListUrl, false, false, true)
            }
        }

        binding.tvClearCache.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                addReport("clean")
                // clearCache does file work and talks to the UI only through the handler, so it
                // runs here on a new thread.
                thread {
                    clearCache()
                }
            }
        })
        binding.tvSetPersonalise.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                addReport("push")
                val iService = ARouterUtil.navigationChatRoomService()
                if (null != iService) {
                    iService.startWebActivityForLY("https://y.host.example/indiset?platform=${PlatformUtil.getPlatform()}", false, false, true)

                }
            }
        })
        //伊吉儿切换风格开关
        binding.ivEijiSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                try {
                    // Nothing changes until the user confirms. clickSure writes the flipped
                    // switch, closes every activity and exits, so the new theme is read on the
                    // next launch. clickNo leaves everything as it was.
                    val wolfSureTextPop = WolfSureTextPop(this@UserSystemSetActivity, object : WolfSureTextPop.BaseSureBack {
                        override fun clickSure() {
                            addReport("eiji_switch")
                            MmkvConfigUtils.getInstance().writeBoolean("use_eiji_style_switch", !useEijiSwitch)
                            AppManager.getAppManager().killAll()
                            exitProcess(0)
                        }

                        override fun clickNo() {
                        }
                    })
                    wolfSureTextPop.updataUi("主题风格切换需要退出app重新启动后生效")
                    wolfSureTextPop.showPopupWindow()
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Builds a long press on its own. A runnable is posted delay ms after ACTION_DOWN and removed
     * on UP or CANCEL, or when the finger moves more than TOUCH_MAX pixels from the down point on
     * either axis. Example: down at (100,100), move to (160,100) gives an xOffset of -60, which
     * cancels. A move to (140,130) gives 40 and 30, so the press stays alive.
     */
    private fun setLongClick(handler: Handler, longView: View, delay: Long, listener: View.OnLongClickListener?) {
        longView.setOnTouchListener(object : View.OnTouchListener {
            var mLastMotionX = 0
            var mLastMotionY = 0
            var TOUCH_MAX = 50
            private val longPressRunnable = Runnable {
                listener?.onLongClick(longView)
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val x = event.x.toInt()
                val y = event.y.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A pending runnable from an earlier press is removed first. Without this,
                        // two quick downs could fire onLongClick twice.
                        handler.removeCallbacks(longPressRunnable)
                        mLastMotionX = x
                        mLastMotionY = y
                        handler.postDelayed(longPressRunnable, delay)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        handler.removeCallbacks(longPressRunnable)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val xOffset = mLastMotionX - x
                        val yOffset = mLastMotionY - y
                        // 防止手指抖动
                        if (Math.abs(xOffset) > TOUCH_MAX || Math.abs(yOffset) > TOUCH_MAX) {
                            // 移除长按回调
                            handler.removeCallbacks(longPressRunnable)
                        }
                    }
                    else -> {
                    }
                }
                // Returning true consumes every event, so the view's own click and long-click
                // handling never gets these touches.
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The page name is reported only when ReportUtils allows reporting.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("system_set")
        }
    }

    /**
     * Message codes: 0 shows the measured cache size, 1 shows the progress dialog, and 2 closes
     * it, shows a zero size and reports "ClearRescourse". Any exception in handling is swallowed.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    0 -> {
                        try {
                            val size = msg.obj as String
                            binding.tvClearCache.text = "清除缓存（$size）"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    1 -> CommonDialog.show(this@UserSystemSetActivity, "", false)
                    2 -> {
                        CommonDialog.cancelDialog()
                        // After clearing, the label shows a fixed 0.0MB instead of measuring the
                        // cache again.
                        binding.tvClearCache.text = "清除缓存（0.0MB）"
                        this@UserSystemSetActivity.toastShort("清理完成")
                        addReport("ClearRescourse")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Delivered on the main thread. Only the "imMsgSwitch" tag is handled, and the value is saved
     * so that the next setUpView reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEventBean: BaseEvenTagBean?) {
        if (null != baseEventBean && "imMsgSwitch" == baseEventBean.getMessageStr()) {
            imSwitch = baseEventBean.getValue()
            MmkvDataUtils.getInstance().writeInt("imSwitch", imSwitch)
        }
    }

    /**
     * Runs on a worker thread, so the UI is touched only through handler messages. The order is:
     * show the dialog (1), clear every cache, then close it (2). If any clear step throws, message
     * 2 is never sent and only the dialog is closed.
     */
    private fun clearCache() {
        try {
            var message = Message()
            message.what = 1
            handler.sendMessage(message)
            // Clearing runs in this order: the app cache, the Cocos resources (checkCocosRes with
            // true), the Unity3D resources, then the game web sources. An exception at any step
            // skips the steps after it.
            CacheDataManager.clearAllCache(this)
            CocosResHelper.checkCocosRes(true)
            Unity3DResHelper.clearUnity3DRes()
            BaseGameAsset.clearAllGameWebSource()
            message = Message()
            message.what = 2
            handler.sendMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
            // The dialog is closed through a posted runnable, so the call runs on the handler's
            // thread and not on this worker thread.
            handler.post { CommonDialog.cancelDialog() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Pending messages and callbacks are removed, so queued cache updates do not run against
        // the destroyed screen.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Sends a one-entry map {"action": action}, but only when reporting is allowed. Errors are
     * printed and never passed to the caller.
     */
    fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val data: MutableMap<String, String> = HashMap()
                data["action"] = action
                ReportEvenUtils.reportEven(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // Whitelisted users get the environment popup at once. Everyone else asks the server
        // first, and the popup opens only when error is 0, data is present and isChange is true.
        // Any other reply does nothing.
        val isWhite = UsersWhitelistHelper.isWhiteUser()
        if (isWhite) {
            changeEvn()
        } else {
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getEnvWhite()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<EnvWhiteBean>() {
                        override fun onNext(envWhiteBean: EnvWhiteBean) {
                            super.onNext(envWhiteBean)
                            if (0 == envWhiteBean.error && null != envWhiteBean.data) {
                                if (envWhiteBean.data.isChange) {
                                    changeEvn()
                                }

                            }
                        }
                    })
        }
        // Returning true marks the long click as handled.
        return true
    }

    /**
     * Preselects the current environment in the popup. DEFAULT maps to TEST on a debug host build
     * and to PRODUCT otherwise. If no branch matches, the popup opens with nothing preselected.
     */
    fun changeEvn() {
        val baseSwitchNetPop = BaseSwitchNetPop(this, this)
        val netEnv = SwitchNetEnvUtil.getCurNetEnv()
        if ((ARouterUtil.getHostAppBuildDebugType() && netEnv == NetEnv.DEFAULT) || NetEnv.TEST == netEnv) {
            baseSwitchNetPop.updateUI(NetEnv.TEST)
        } else if ((!ARouterUtil.getHostAppBuildDebugType() && netEnv == NetEnv.DEFAULT) || netEnv == NetEnv.PRODUCT) {
            baseSwitchNetPop.updateUI(NetEnv.PRODUCT)
        } else if (netEnv == NetEnv.PRE_RELEASE) {
            baseSwitchNetPop.updateUI(NetEnv.PRE_RELEASE)
        }
        baseSwitchNetPop.showPopupWindow()
    }

    /**
     * A null choice is ignored and nothing is switched.
     */
    override fun clickSure(netEnv: NetEnv?) {
        if (null != netEnv) {
            logoutNeteases(netEnv)
        }
    }

    override fun clickNo() {
    }

    /**
     * The environment changes only after the server logout returns code 0. Then the socket info is
     * cleared, the environment is saved, a toast names the new environment, IM is logged out, and
     * all activities are closed before the process exits. Any other code, or an error, shows a
     * failure toast and leaves the environment as it was.
     */
    private fun logoutNeteases(netEnv: NetEnv) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).logoutNetease("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(result: BaseResp<RespNoData>) {
                        super.onNext(result)
                        if (result.code == 0) {
                            MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "")
                            // The new environment is saved before exitProcess, so the next launch
                            // starts in it.
                            SwitchNetEnvUtil.switchCurNetEnv(netEnv)
                            if (netEnv == NetEnv.TEST) {
                                BaseToastUtils.getInstance().showToast("已切换至测试环境,请退出程序,重新打开APP")
                            } else if (netEnv == NetEnv.PRODUCT) {
                                BaseToastUtils.getInstance().showToast("已切换至正式环境,请退出程序,重新打开APP")
                            } else if (netEnv == NetEnv.PRE_RELEASE) {
                                BaseToastUtils.getInstance().showToast("已切换至预发布环境,请退出程序,重新打开APP")
                            }
                            MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "")
                            val iImService: IMService? = ARouterUtil.navigationImService()
                            iImService?.loginOutAccont()
                            AppManager.getAppManager().killAll()
                            exitProcess(0)
                        } else {
                            BaseToastUtils.getInstance().showToast("网易云信退出失败，网络环境切换失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网易云信退出失败，网络环境切换失败")
                    }
                })
    }

}

/*
 * Runs the home screen's startup and background work. Construction registers with EventBus, reads
 * launch extras, logs into IM and then fires several network requests whose results go into MMKV
 * stores or back to the view. The app-parameter response decides when allowShowPop becomes true
 * and when the global socket starts, and showHomePop does nothing until that flag is set. Recharge
 * can be started by an EvenHomePop event, which goes through clickRechargePay to an order request
 * and then the WeChat or Alipay SDK, and the SDK outcome is posted back as another EvenHomePop.
 * onDestroy unregisters from EventBus and clears pending handler posts.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.AppParaBean
import com.brarofen.common.bean.EmulatorWhiteListBean
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.bean.SocketResultMapBean
import com.brarofen.common.bean.event.EvenHomePop
import com.brarofen.common.bean.event.EvenTagBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.ReportAppUtils
import com.brarofen.common.utils.SocketResultUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.common.utils.map.LocationUtils
import com.brarofen.common.utils.mmkv.MmkvCocosUtils
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.MmkvDataUtils
import com.brarofen.common.utils.mmkv.MmkvInfoUtils
import com.brarofen.common.utils.mmkv.key.MmkvDataKey
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.common.utils.DownloadImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Net
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.im.IMService
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.yuewan.YueWanApp
import com.brarofen.yuewan.entity.AlipayBean
import com.brarofen.yuewan.entity.AlipayRecharge
import com.brarofen.yuewan.entity.AppVersionCheckBean
import com.brarofen.yuewan.entity.BannerEvent
import com.brarofen.yuewan.entity.ChannelChatBean
import com.brarofen.yuewan.entity.DressUpRedDot
import com.brarofen.yuewan.entity.HomeUserInfoBean
import com.brarofen.yuewan.entity.Splash
import com.brarofen.yuewan.entity.WolfGameLoadingEntity
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.BeginnerPrice99Activity
import com.brarofen.yuewan.ui.activity.ClassesDetailsActivity
import com.brarofen.yuewan.ui.activity.MyRedActivity
import com.brarofen.yuewan.ui.activity.Teacher588Activity
import com.brarofen.yuewan.ui.activity.TrendsDetailsActivity
import com.brarofen.yuewan.ui.activity.TrendsDetailsVideoActivity
import com.brarofen.yuewan.ui.activity.TypeFilterActivity
import com.brarofen.yuewan.ui.popupwindow.BaseUpdateVersionTipPop
import com.brarofen.yuewan.utils.HomePopUtils
import com.brarofen.yuewan.utils.LoginOutUtils
import com.brarofen.yuewan.utils.NetUtils
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow

import timber.log.Timber

/**
 * Holds the view strongly through mView, and all startup work begins in the init block, so
 * building an instance already starts IM login and the network requests.
 */
class HomePresenter(val mView: HomeContract.View) : HomeContract.Presenter {

    /**
     * Read from the "directJoinGame" extra only outside application-market builds and otherwise
     * stays false. When true it suppresses the version-update popup in getAppPara, and it is
     * passed on to HomePopUtils.
     */
    private var directJoinGame = false
    /**
     * Taken from the "fromlogin" extra and passed to initHomePop. finishAllPops later removes that
     * extra from the intent but does not reset this field.
     */
    private var ifFromLogin = false
    /**
     * Raw JSON text from the "pushmsg" extra. A non-empty value makes initOther call jumpPush once
     * at startup.
     */
    private var pushmsg: String? = ""
    /**
     * Together with fromShared and fromSharedChannel, decides whether initOther opens a shared
     * chat room; -1 means no type was given.
     */
    private var fromSharedTypeid = -1
    private var fromShared = false
    private var fromSharedChannel: String? = ""
    /**
     * Gate for showHomePop. It is set to true on every path of the app-parameter response, on the
     * update-popup path only after the popup is dismissed, and it is overwritten by HomePopUtils
     * through ifOpenYouth.
     */
    var allowShowPop = false

    /**
     * Bound to the main looper. handleMessage adds nothing to the default, so the handler only
     * runs postDelayed runnables, and onDestroy removes all of them.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * Final file names, without extension, for the three downloaded loading images under
     * filesDir/cocosLoading. They are saved as .png, and their paths are published to MMKV once a
     * download is renamed into place.
     */
    private val wolfLoadingPicName: String = "e512cdef-b0a0-48c3-953c-d6e6360cc54b"
    private val wolfLoadingProgressBarName: String = "e512cdef-b0a0-48c3-953c-d6e6360cc54c"
    private val wolfLoadingProgressBgName: String = "e512cdef-b0a0-48c3-953c-d6e6360cc54d"

    /**
     * Each of these names is used both as the OkDownload task tag and as the temporary file name.
     * A download lands under the cache name and is renamed to the final name only in onFinish, so
     * a partial file never sits at the final path.
     */
    private val wolfLoadingPicNameCache: String = "e512cdef-b0a0-48c3-953c-d6e6360cc54b-cache"
    private val wolfLoadingProgressBarNameCache: String = "e512cdef-b0a0-48c3-953c-d6e6360cc54c-cache"
    private val wolfLoadingProgressBgNameCache: String = "e512cdef-b0a0-48c3-953c-d6e6360cc54d-cache"

    /**
     * initExtra has to run before initOther, because initOther reads pushmsg and the shared-room
     * fields. The requests after onParseIntent are asynchronous, so their callbacks can arrive in
     * any order.
     */
    init {
        EventBus.getDefault().register(this)
        initExtra()
        loginIm()
        initOther()
        onParseIntent()
        getAppPara()
        getSocketResultMap()
        getWolfGameLoadingInfo()
        getHomeDressUpHotDot()
    }


    /**
     * If obtainHomeActivity or its intent is null, nothing is read and every field keeps its
     * default: false, -1 or "".
     */
    private fun initExtra() {
        mView.obtainHomeActivity()?.apply {
            intent?.apply {
                // In application-market builds the extra is ignored, so directJoinGame stays false
                // and the update popup is never skipped there.
                if (!PublicUtils.isApplicationMarket()) {
                    directJoinGame = getBooleanExtra("directJoinGame", false)
                }
                ifFromLogin = getBooleanExtra("fromlogin", false)
                pushmsg = getStringExtra("pushmsg")
                fromShared = getBooleanExtra("fromshared", false)
                fromSharedTypeid = getIntExtra("typeid", -1)
                fromSharedChannel = getStringExtra("channel")
                // prepareMac takes a callback that stores the new MAC as the UDID and adds it to
                // NetUtils. The UUID2 write below does not wait for that callback.
                ReportUtils.prepareMac {
                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_UDID, DeviceUtils.getNewMac())
                    NetUtils.addOddsMac(DeviceUtils.getNewMac())  //存入本地Mac地址
                }
                //存入本地udid
                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_UUID2, ReportUtils.getUDID())
            }
        }
    }

    /**
     * Both calls do nothing when the IM service cannot be resolved. ImLoginCallback keeps only a
     * weak reference to the view.
     */
    private fun loginIm() {
        // IM登录
        ARouterUtil.navigationImService()?.moduleImLogin(ImLoginCallback(mView))
        ARouterUtil.navigationImService()?.loginQiYuKf()
    }

    /**
     * Skipped when the activity is null or already destroyed. Otherwise the activity's current
     * intent is passed to the IM service, and because the method is public it can be called again
     * with a newer intent.
     */
    override fun onParseIntent() {
        if (mView.obtainHomeActivity() != null && !mView.obtainHomeActivity().isDestroyed) {
            ARouterUtil.navigationImService()?.checkNotifyMsg(mView.obtainHomeActivity(), mView.obtainHomeActivity().intent)
        }
    }


    /**
     * Posting to the view pager defers initHomePop to a later main-thread message instead of
     * running it during the current call. While allowShowPop is false this is a no-op.
     */
    fun showHomePop() {
        if (allowShowPop) {
            mView.getHomeViewPager().post { initHomePop() }
        }
    }

    private fun initOther() {
        //消息免打扰信息同步
        ARouterUtil.navigationImService()?.syncDistubAndAnnounceData()

        ReportAppUtils.reportMac()

        // All three conditions must hold. For example, fromshared=true, typeid=3 and channel "abc"
        // open the room with JoinInRoomBean(3, "abc", 0, true), while a missing channel or a
        // typeid of -1 skips it.
        if (fromShared && fromSharedTypeid != -1 && !TextUtils.isEmpty(fromSharedChannel)) {
            ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(mView.obtainHomeActivity(), null, GsonUtil.toJson(JoinInRoomBean(fromSharedTypeid, fromSharedChannel, 0, true)))
        }

        if (!TextUtils.isEmpty(pushmsg)) {//跳转某个指定的页面
            jumpPush(pushmsg)
        }

        // The video download is delayed by 15 * 1000 = 15000 ms. If onDestroy runs first,
        // removeCallbacksAndMessages cancels it.
        mHandler.postDelayed({
            ARouterUtil.navigationChatRoomService()?.downloadAllVideoFiles(mView.obtainHomeActivity())
        }, 15 * 1000)

        //抖音激活上报
        ReportAppUtils.reportDouYin(2)
    }

    /**
     * 解析推送消息 跳转对应页面
     */
    private fun jumpPush(pushMsg: String?) {
        // Expects {"extra":{"typeid":…,"value":…}}. A null or malformed message, a missing key or
        // a non-numeric value throws inside this try and is swallowed, so no screen opens. For
        // example, {"extra":{"typeid":3,"value":" 12 "}} trims the value to "12" and routes to
        // teacher 12.
        try {
            val pushJo = JSONObject(pushMsg).getJSONObject("extra")
            val typeid = pushJo.getInt("typeid")
            val value = pushJo.getString("value")
            when (typeid) {
                // With an empty value, the detail screen is opened from the extra's dyid and
                // teacherid, and either of those missing throws. A non-empty value is treated as a
                // web page address.
                1 -> {//动态详情
                    if (TextUtils.isEmpty(value)) {
                        val dyId = pushJo.getInt("dyid")
                        val teacherId = pushJo.getInt("teacherid")
                        val intent = Intent(mView.obtainHomeActivity(), TrendsDetailsActivity::class.java).apply {
                            putExtra("teacherId", teacherId)
                            putExtra("id", dyId)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        mView.obtainHomeActivity().startActivity(intent)
                    } else {
                        //跳转到h5
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(value, false)
                    }
                }
                // A non-empty value is opened with ACTION_VIEW, so the system picks the handler.
                // If no app can handle it, startActivity throws ActivityNotFoundException, which
                // the outer catch absorbs.
                2 -> {//视频
                    if (TextUtils.isEmpty(value)) {
                        val intent = Intent(mView.obtainHomeActivity(), TrendsDetailsVideoActivity::class.java).apply {
                            putExtra("teacherId", pushJo.getInt("teacherid"))
                            putExtra("id", pushJo.getInt("dyid"))
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        mView.obtainHomeActivity().startActivity(intent)
                    } else {
                        //跳转外链
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(value)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        mView.obtainHomeActivity().startActivity(intent)
                    }
                }
                3 -> {//老师主页
                    // The trim removes every character up to and including the space character
                    // before toInt runs. A non-numeric value throws NumberFormatException, which
                    // the outer catch absorbs.
                    ModelYue.routerToTeacherPager(value.trim { it <= ' ' }.toInt())
                }
                // A gtype of 2 maps to type 1 and any other gtype maps to 0. A missing gtype
                // throws before the intent is started.
                4 -> {//筛选嗨聊陪玩
                    val intent = Intent(mView.obtainHomeActivity(), TypeFilterActivity::class.java).apply {
                        putExtra("type", if (pushJo.getInt("gtype") == 2) 1 else 0)
                        putExtra("itemTital", "")
                        putExtra("itemDtid", value.trim { it <= ' ' }.toInt())
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    mView.obtainHomeActivity().startActivity(intent)
                }
                5 -> {//99新手专享
                    val intent = Intent(mView.obtainHomeActivity(), BeginnerPrice99Activity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    mView.obtainHomeActivity().startActivity(intent)
                }
                // The room id is parsed right away, but the jump is posted 1000 ms later on
                // mHandler, so onDestroy can still cancel it.
                6 -> {
                    val roomId = value.trim { it <= ' ' }.toInt()
                    mHandler.postDelayed({ PublicUtils.onClickBannerJumpRoom(mView.obtainHomeActivity(), roomId) }, 1000)
                }
                // Unlike the other branches, the id is passed as trimmed text and is not parsed to
                // a number.
                7 -> {//99课程详情
                    val intent = Intent(mView.obtainHomeActivity(), ClassesDetailsActivity::class.java)
                    intent.putExtra("id", value.trim { it <= ' ' })
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mView.obtainHomeActivity().startActivity(intent)
                }
                8 -> {//超级试课老师列表
                    val intent = Intent(mView.obtainHomeActivity(), Teacher588Activity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    mView.obtainHomeActivity().startActivity(intent)
                }
                else -> {
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 拉取应用参数配置
     */
    private fun getAppPara() {
        // Every completion path starts the global socket and sets allowShowPop. The only exception
        // is the update-popup path, where both wait for the popup's dismissal.
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
                .appPara
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AppParaBean>() {
                    override fun onNext(appParaBean: AppParaBean) {
                        if (appParaBean.data != null) {
                            // The raw model is stored for later readers, but only a value of 1
                            // initialises audio here.
                            MmkvConfigUtils.getInstance().writeInt("brarofen_audio_init_model", appParaBean.data.audio_init_model)
                            if (appParaBean.data.audio_init_model == 1) {
                                ARouterUtil.navigationChatRoomService()?.initAgro(mView.obtainHomeActivity())
                            }

                            // Any positive is_silent switches silent mode on, but only the value 1
                            // also sets CommonConfigUtils.ifIsSilent. For example, 2 changes the
                            // mode and leaves the flag untouched.
                            if (appParaBean.data.is_silent > 0) {
                                if (appParaBean.data.is_silent == 1) {
                                    CommonConfigUtils.ifIsSilent = true
                                }
                                AppUtil.changeSilentModel(true, mView.obtainHomeActivity())
                            }

                            mView.updateTabIndex(appParaBean.data.tabto)

                            MmkvInfoUtils.getInstance().writeInt(MmkvInfoKey.INFOKEY_GIFT_QUEUE_NUM, appParaBean.data.gift_queue_num)//缓存礼物队列的最大个数

                            // Most server integers become booleans by comparing them with 1, so
                            // any value other than 1 (for example 2) stores false.
                            MmkvConfigUtils.getInstance().writeBoolean("isNewJoinGame", appParaBean.data.isNewJoinGame == 1)

                            MmkvInfoUtils.getInstance().writeInt("forbidCocosHideTask", appParaBean.data.forbid_cocos_hide_task)

                            MmkvInfoUtils.getInstance().writeInt("forbidRoomFrontService", appParaBean.data.forbid_room_front_service)
                            MmkvConfigUtils.getInstance().writeBoolean("ReturnToRechargeMode", appParaBean.data.pay_type == 1)
                            MmkvInfoUtils.getInstance().writeInt("imUseRetryLogin", appParaBean.data.im_use_retry_login)
                            MmkvConfigUtils.getInstance().writeBoolean("useNimRemoteModule", appParaBean.data.use_new_nim_remote_module == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("useNimNewMsgDisturb", appParaBean.data.use_nim_new_msg_disturb == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("nimBackSendSelfMsg", appParaBean.data.nim_background_send_self_msg == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("useNimRefreshProblem", appParaBean.data.use_nim_refresh_problem == 1)
                            MmkvDataUtils.getInstance().writeBoolean("useNewRecharge", appParaBean.data.use_new_recharge == 1)
                            MmkvDataUtils.getInstance().writeBoolean("post_delay_hint_loading", appParaBean.data.post_delay_hint_loading == 1)
                            MmkvDataUtils.getInstance().writeBoolean("memoryOptimize", appParaBean.data.user_memory_optimize == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("userX5Web", appParaBean.data.user_x5_web == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("useRechargePackage", appParaBean.data.rechargePackage == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("user_new_system", appParaBean.data.user_new_system == 1)
                            MmkvCocosUtils.getInstance().writeBoolean("use_wolf_double_task", appParaBean.data.use_wolf_double_task == 1)
                            // These three keys are inverted: a server value of 0 stores true. For
                            // example, use_vap_heads 0 makes useVapHeads true, and 1 makes it
                            // false.
                            MmkvCocosUtils.getInstance().writeBoolean("useGameToPlay", appParaBean.data.use_game_dont_show_to_play == 0)
                            MmkvCocosUtils.getInstance().writeBoolean("useVapHeads", appParaBean.data.use_vap_heads == 0)
                            MmkvConfigUtils.getInstance().writeBoolean("use_clear_unity_res", appParaBean.data.use_clear_unity_res == 1)
                            MmkvConfigUtils.getInstance().writeBoolean("isWebCrashHandle", appParaBean.data.isWebCrashHandle == 0)
                            // Stored as it comes, without any comparison.
                            MmkvConfigUtils.getInstance().writeBoolean("isSupportUnityService", appParaBean.data.isSupportUnityService)

                            // The popup is shown only when versionUpdate is present, its state is
                            // non-zero and this is not a direct game join. A state of 2 is passed
                            // as true in the constructor's second argument.
                            if (appParaBean.data.versionUpdate != null && appParaBean.data.versionUpdate.state != 0 && !directJoinGame) {

                                BaseUpdateVersionTipPop(mView.obtainHomeActivity(), appParaBean.data.versionUpdate.state == 2, appParaBean.data.versionUpdate.title, appParaBean.data.versionUpdate.content).apply {
                                    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                                        // Dismissal is where the deferred work happens. The socket
                                        // starts, the gate opens and showHomePop is called at
                                        // once, so the home pop follows the update popup.
                                        override fun onDismiss() {
                                            //启动全局socket
                                            ARouterUtil.navigationChatRoomService()?.startGlobalSocket()
                                            allowShowPop = true
                                            showHomePop()
                                        }
                                    })
                                    showPopupWindow()
                                }
                            } else {
                                // This path opens the gate but does not call showHomePop itself.
                                allowShowPop = true
                                //启动全局socket
                                ARouterUtil.navigationChatRoomService()?.startGlobalSocket()
                            }
                        } else {
                            //启动全局socket
                            ARouterUtil.navigationChatRoomService()?.startGlobalSocket()
                            // A response without data still starts the socket and opens the gate,
                            // and an empty string is passed as the tab index.
                            allowShowPop = true
                            mView.updateTabIndex("")
                        }
                    }

                    // A failed request uses the same fallback as an empty response, so the home
                    // screen still gets a tab index, the socket and an open gate.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        mView.updateTabIndex("")
                        //启动全局socket
                        ARouterUtil.navigationChatRoomService()?.startGlobalSocket()
                        allowShowPop = true
                    }
                })
    }

    /**
     * Fetches the socket result map and saves it only when the list is non-empty.
     */
    private fun getSocketResultMap() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).getSocketResul()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<SocketResultMapBean>() {
                    override fun onNext(socketResultMapBean: SocketResultMapBean) {
                        try {
                            // A null response, data or list makes the !! throw, and the catch
                            // below swallows it, so nothing is saved and whatever map was stored
                            // before stays.
                            if (socketResultMapBean?.data?.list?.size!! > 0) {
                                SocketResultUtils.getInstance().saveSocketResultMap(socketResultMapBean.data?.list)
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * Refreshes the cached profile of the current user. Because of the null check, a null activity
     * still lets the response be processed, and only a finishing activity skips it.
     */
    override fun flushHeaderIcon() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).getHomeUserInfo("json")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<HomeUserInfoBean>() {
                    override fun onNext(homeUserInfoBean: HomeUserInfoBean) {
                        if (mView.obtainHomeActivity() == null || !mView.obtainHomeActivity().isFinishing) {
                            // The uid is stored and sent to Umeng sign-in only when it is
                            // positive. An exception thrown by the analytics call is ignored, so
                            // the writes after it still run.
                            if (homeUserInfoBean!!.error == 0 && homeUserInfoBean.data != null) {
                                if (homeUserInfoBean.data.uid > 0) {
                                    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, homeUserInfoBean.data.uid)
                                    try {
                                        MobclickAgent.onProfileSignIn(homeUserInfoBean.data.uid.toString())
                                    } catch (e: Exception) {
                                    }
                                }
                                MmkvDataUtils.getInstance().writeLong(MmkvDataKey.DATAKEY_REGISTER_TIME, homeUserInfoBean.data.createtime)
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, homeUserInfoBean.data.avatar)
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP, homeUserInfoBean.data.playvip)
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, homeUserInfoBean.data.nickname)
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, homeUserInfoBean.data.isteacher == 1)

                                // THUMBNAIL_SWITCH, removeTaskRemoved and Net.startCatch are only
                                // ever moved one way in this method. A later response with the
                                // opposite value does not reset them.
                                if (homeUserInfoBean.data.thumbnailswitch > 0) {
                                    MmkvConfigUtils.getInstance().writeBoolean("THUMBNAIL_SWITCH", true)
                                }
                                MmkvDataUtils.getInstance().writeInt("newUser", homeUserInfoBean.data.isNewUser)//是否新用户
                                MmkvConfigUtils.getInstance().writeInt("cocos_back_type", homeUserInfoBean.data.cocos_back_type)
                                if (homeUserInfoBean.data.isCloseCatch) {//用户是否关闭网络调试捕获
                                    Net.startCatch = false
                                }
                                if (homeUserInfoBean.data.isRemoveTaskRemoved) {
                                    MmkvConfigUtils.getInstance().writeBoolean("removeTaskRemoved", true)
                                }
                            } else if (homeUserInfoBean!!.error == -1) {//-1为登录状态失效，需要重新登录
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(homeUserInfoBean.error_msg)) homeUserInfoBean.error_msg else "登录状态失效，请重新登录")
                                LoginOutUtils.loginout(mView.obtainHomeActivity())
                            }

                            // This runs outside the error check, so when data is null the access
                            // throws and the catch swallows it.
                            try {
                                MmkvCocosUtils.getInstance().writeBoolean("user_task_method", homeUserInfoBean.data.isUser_task_method)
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                })
    }

    private fun initHomePop() {
        // The activity is passed for three of the arguments. The callback ties HomePopUtils back
        // to this presenter's state.
        HomePopUtils.getInstance().initHomePop(directJoinGame, ifFromLogin, mView.obtainHomeActivity().supportFragmentManager, mView.obtainHomeActivity(), mView.obtainHomeActivity(), object : HomePopUtils.InterFinishAllPops {
            override fun finishAllPops() {
                // Removes the extra only from the intent. ifFromLogin in this presenter keeps its
                // value.
                mView.obtainHomeActivity().intent.removeExtra("fromlogin")
            }

            override fun ifOpenYouth(open: Boolean) {
                // A false result closes the gate, so later showHomePop calls do nothing until
                // something sets allowShowPop back to true.
                allowShowPop = open
            }
        })
    }

    override fun updateSplashInfo() {
        // The installed version code is sent as text together with the fixed argument "4".
        val code = AppUtil.getVersionCode(mView.obtainHomeActivity())
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).splash_data("json", code.toString(), "4")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<Splash>() {
                    override fun onNext(splash: Splash) {
                        super.onNext(splash)
                        // The game URL is cached only when exts and game are present. If reading
                        // or writing it throws, an empty string is written in its place.
                        if (splash!!.exts != null && splash.exts.game != null) {
                            try {
                                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL, splash.exts.game.url)
                            } catch (e: Exception) {
                                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL, "")
                            }
                        }
                        // The error code is written before it is checked. When it is non-zero,
                        // only this key changes, and every other splash key keeps its previous
                        // value.
                        MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_ERROR, splash.error)
                        if (splash.error == 0) {
                            // The image address is written only when data and ip3x exist, but the
                            // link, countdown, jump and time keys are written on every successful
                            // response.
                            if (splash.data != null && splash.data.ip3x != null)
                                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_IMAGE, splash.data.ip3x)
                            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_URL, splash.url)
                            MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_COUNTDOWN, splash.countdown)
                            MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_JUMP, splash.jump)
                            MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_TIME, splash.time)
                            // When data is present, the image is downloaded again when the stored id differs or
                            // brarofen_flush.jpg is missing. Because the id is written before the
                            // download starts, a failed download is retried later only when the
                            // file is missing.
                            if (splash.data != null && (MmkvConfigUtils.getInstance().readInt(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_ID) != splash.id || !File(DownloadImageUtils.imageFileDir, "brarofen_flush.jpg").exists())) {//存储的id与接口返回的id不一致 或本地图片不存在
                                MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_ID, splash.id)
                                DownloadImageUtils.downloadImage(YueWanApp.getInstance(), splash.data.ip3x)
                            }
                        }
                    }
                })
    }

    override fun clickFirstRegisterItem(typeid: Int, inValue: Int) {
        // Every branch uses the decimal text of inValue. For example, 42 becomes "42", and that is
        // the text passed as the address for types 1 and 2.
        val value = "" + inValue
        when (typeid) {
            1 -> {//跳转H5
                if (!TextUtils.isEmpty(value)) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(value, false)
                }
            }
            2 -> {//跳转外链
                if (!TextUtils.isEmpty(value)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(value)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mView.obtainHomeActivity().startActivity(intent)
                }
            }
            3 -> {//打开teacher页面
                // The value came from an Int, so the trim and toInt give back the original number.
                ModelYue.routerToTeacherPager(value.trim { it <= ' ' }.toInt())
            }
            5 -> {//99新手专享
                val intent = Intent(mView.obtainHomeActivity(), BeginnerPrice99Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mView.obtainHomeActivity().startActivity(intent)
            }
            6 -> {//跳转房间详情
                try {
                    // Any exception thrown by the room jump is swallowed, so a failed jump does
                    // nothing visible.
                    PublicUtils.onClickBannerJumpRoom(mView.obtainHomeActivity(), value.trim { it <= ' ' }.toInt())
                } catch (e: Exception) {
                }
            }
            7 -> {//99课程详情
                val intent = Intent(mView.obtainHomeActivity(), ClassesDetailsActivity::class.java)
                intent.putExtra("id", value.trim { it <= ' ' })
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mView.obtainHomeActivity().startActivity(intent)
            }
            8 -> {//超级试课老师列表
                val intent = Intent(mView.obtainHomeActivity(), Teacher588Activity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                mView.obtainHomeActivity().startActivity(intent)
            }
            // Unlike the other branches, this intent is started without FLAG_ACTIVITY_NEW_TASK.
            // Types without a branch, such as 4, are ignored.
            11 -> {
                val intent = Intent(mView.obtainHomeActivity(), MyRedActivity::class.java)
                mView.obtainHomeActivity().startActivity(intent)
            }
            else -> {
            }
        }
    }

    override fun clickRechargePay(tag: Int, price: Float, actid: Int, fromtype: Int) {//1微信支付  2支付宝支付
        // Any other tag starts no request and posts no EvenHomePop, so a pending recharge UI gets
        // no cancel event from here.
        when (tag) {
            1 -> {
                weChatPay(price, actid, fromtype)
            }
            2 -> {
                serviceAlipay(price, actid, fromtype)
            }
            else -> {
            }
        }
    }

    private fun weChatPay(price: Float, actid: Int, fromtype: Int) {
        val service = CommonServiceFactory.getInstance().createService(YueWanService::class.java)
        // With fromtype 1, the price is sent as the Float's text, so 6.0f becomes "6.0", and the
        // code is 2003 or 2001 depending on userWolfRechargeMode. Any other fromtype sends actid
        // in the amount slot with code 2116.
        val fromObser = if (fromtype == 1) {
            //新账户支付微信
            service.wxpay("json", "$price", if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001, 1)
        } else {
            //魂币兑换用户支付微信
            service.wxpay("json", "$actid", 2116, 1)
        }
        fromObser.compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AlipayRecharge>() {
                    override fun onNext(alipayRecharge: AlipayRecharge) {
                        super.onNext(alipayRecharge)
                        // The loading dialog is closed before the interceptor runs. If
                        // NetResponseInterceptorUtil.intercept returns true, handling stops here
                        // with the dialog already closed and no EvenHomePop posted.
                        CommonDialog.cancelDialog()
                        if (NetResponseInterceptorUtil.intercept(alipayRecharge)) return
                        if (alipayRecharge!!.error == 0) {
                            paywx(alipayRecharge!!.data)
                        } else {
                            // For error 8, the recharge tips pop shows the money from data when
                            // data exists and the activity is still alive. Otherwise a toast is
                            // shown, and in neither case is a cancel event posted.
                            if (alipayRecharge!!.error == 8) {
                                if (alipayRecharge.data != null && !mView.obtainHomeActivity().isFinishing) {//这个数据里面有money
                                    ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(mView.obtainHomeActivity(), alipayRecharge.error_msg, alipayRecharge.data.money)
                                } else {
                                    BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(alipayRecharge.error_msg)) alipayRecharge.error_msg else "支付失败")
                                }
                            } else {
                                // Any other error posts EvenHomePop(3) before the toast, so
                                // listeners reset the recharge state.
                                EventBus.getDefault().post(EvenHomePop(3))
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(alipayRecharge.error_msg)) alipayRecharge.error_msg else "支付失败")
                            }
                        }
                    }

                    // A failed order request posts the cancel event and closes the dialog, but
                    // shows no toast of its own.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        EventBus.getDefault().post(EvenHomePop(3))//取消充值
                        CommonDialog.cancelDialog()
                    }
                })
    }

    private fun paywx(data: AlipayRecharge.DataBean) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The order fields are copied into WeChatPayData in the constructor's positional order.
        // Success posts EvenHomePop(2), and failure posts EvenHomePop(3) before any toast.
        PayManager.payWeChat(mView.obtainHomeActivity(), WeChatPayData(data.noncestr, data.appid, data.sign, data.partnerid, data.prepayid, data.timestamp, data.packageX), object : IPayCallback {
            override fun onSuccess() {
                //支付成功
                BaseToastUtils.getInstance().showToast("支付成功...")
                EventBus.getDefault().post(EvenHomePop(2))//支付成功
            }

            override fun onFailure(errorCode: Int, msg: String) {
                EventBus.getDefault().post(EvenHomePop(3))//取消充值
                // Codes 9001 and 9002 each get their own toast text, and every other code gets the
                // generic retry text.
                when (errorCode) {
                    9001 -> BaseToastUtils.getInstance().showToast("您没有安装微信...")
                    9002 -> BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...")
                    else -> BaseToastUtils.getInstance().showToast("支付失败请重试...")
                }
            }
        })
    }


    private fun serviceAlipay(price: Float, actid: Int, fromtype: Int) {
        val service = CommonServiceFactory.getInstance().createService(YueWanService::class.java)
        // This uses the same product-code choice as weChatPay. aliapppay2 receives actid both as
        // the amount text and as a separate argument, while aliapppay1 receives the price text and
        // actid.
        val fromObser = if (fromtype == 1) {
            //新账户支付宝支付
            service.aliapppay1("json", "$price", if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001, 4, actid, 1)
        } else {
            //魂币兑换用户支付宝支付
            service.aliapppay2("json", "" + actid, 2116, 4, actid, 1)
        }
        fromObser.compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AlipayBean>() {
                    override fun onNext(alipayBean: AlipayBean) {
                        super.onNext(alipayBean)
                        // The order of steps matches weChatPay: close the dialog, let the
                        // interceptor consume the response, then branch on the error code.
                        CommonDialog.cancelDialog()
                        if (NetResponseInterceptorUtil.intercept(alipayBean)) return
                        if (alipayBean!!.error == 0) {
                            payV2(alipayBean.data)
                        } else {
                            if (alipayBean.error == 8) {
                                // For error 8, data is parsed as a JSON string and money is taken
                                // from it. A missing key gives "", and unparsable or empty data
                                // also gives "". For example, {"money":"30"} gives "30".
                                val money = if (!TextUtils.isEmpty(alipayBean?.data)) {
                                    try {
                                        JSONObject(alipayBean.data).optString("money")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                } else ""
                                // Unlike the WeChat branch, the tips pop is shown even when data
                                // gave no money, as long as the activity is not finishing.
                                if (!mView.obtainHomeActivity().isFinishing) {
                                    ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(mView.obtainHomeActivity(), alipayBean.error_msg, money)
                                }
                            } else {
                                // The remaining error codes post the cancel event and show the
                                // server message, or "支付失败" when it is empty.
                                EventBus.getDefault().post(EvenHomePop(3))//取消充值
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(alipayBean.error_msg)) "支付失败" else alipayBean.error_msg)
                            }

                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        EventBus.getDefault().post(EvenHomePop(3))//取消充值
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * The !! throws a NullPointerException when orderInfo is null, before the SDK is reached.
     * Results are reported the same way as for WeChat: EvenHomePop(2) on success, EvenHomePop(3)
     * and a toast on failure.
     */
    fun payV2(orderInfo: String?) {
        val aty = mView.obtainHomeActivity()
        PayManager.payAli(aty, orderInfo!!, object : IPayCallback {
            override fun onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功...")
                EventBus.getDefault().post(EvenHomePop(2))//支付成功
            }

            override fun onFailure(errorCode: Int, msg: String) {
                EventBus.getDefault().post(EvenHomePop(3))//取消充值
                BaseToastUtils.getInstance().showToast("支付失败")
            }
        })

    }


    override fun onDestroy() {
        // All five cleanup calls share one try, so an exception in an earlier call skips the later
        // ones, including the EventBus unregister and the clearing of handler posts.
        try {
            ARouterUtil.navigationImService()?.unRegisterObserver()
            HomePopUtils.getInstance().onDestroy()
            LocationUtils.getInstance().onActivityStoped()
            EventBus.getDefault().unregister(this)
            mHandler.removeCallbacksAndMessages(null)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 跳转房间的通知（1001.跳转房间 1002.去充值）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bannerEvent: BannerEvent) {
        // A 1001 event acts only when id is 1, and then jumps to the room whose number is in
        // value. A 1002 event opens the balance screen, and any other type is ignored.
        if (bannerEvent.type == 1001) {//跳转房间
            if (bannerEvent.id == 1) {//Banner
                PublicUtils.onClickBannerJumpRoom(mView.obtainHomeActivity(), bannerEvent.value)
            }
        } else if (bannerEvent.type == 1002) {//去充值
            ARouterUtil.navigationCommonUserCenterService()?.startBalanceActivity()
        }
    }

    /**
     * 首页事件（1.充值支付 4.跳转房间 5.跳转老师列表）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenHomePop: EvenHomePop?) {
        // Only types 1, 4 and 5 are handled here. The 2 and 3 events that the payment flow posts
        // itself fall through, so this presenter does not react to its own results.
        if (evenHomePop != null && evenHomePop.type == 1) {
            this.clickRechargePay(evenHomePop.tag, evenHomePop.price, evenHomePop.actid, evenHomePop.fromtype)
        } else if (evenHomePop != null && evenHomePop.type == 4) {
            mView.jumpToChatRoom(evenHomePop.tag)
        } else if (evenHomePop != null && evenHomePop.type == 5) {
            mView.jumpToTeachersPager()
        }
    }

    private fun getWolfGameLoadingInfo() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).wolfGameLoadingInfo
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<WolfGameLoadingEntity>>() {
                    override fun onNext(response: BaseResp<WolfGameLoadingEntity>) {
                        super.onNext(response)
                        // The loading assets are replaced only when code is 0, screenImg is
                        // non-empty and the id is positive. Any other response deletes all three
                        // final images and resets the stored id to -1.
                        if (response.code == 0
                                && response.data.screenImg.isNullOrEmpty().not()
                                && response.data.id > 0) {
                            val progressBarUrl = response.data.progressBar
                            val miniAnimationUrl = response.data.miniAnimation
                            val progressBgUrl = response.data.progressBg
                            val progressSvgaUrl = response.data.progressSvga
                            handleWolfGameLoading(mView.obtainHomeActivity(), response.data.screenImg!!, progressBarUrl, miniAnimationUrl, progressBgUrl, progressSvgaUrl)
                            // The id is stored as soon as the downloads start, not when they
                            // finish.
                            MmkvDataUtils.getInstance().writeInt("cur_wolf_loading_id", response.data.id)
                        } else {
                            deleteWolfGameLoading(mView.obtainHomeActivity(), 0)
                        }
                    }
                })

    }

    /**检查直进房是否活动 拉取信息接口**/
    fun checkDirectEntryPromotion() {
        /**先判断渠道 指定渠道直接过滤**/
        val channelNo = AppUtil.getUMChannelCode()
        // A null or empty channel code, or any of the listed codes, ends the check before any time
        // is recorded or any request is sent.
        if (channelNo.isNullOrEmpty() || TextUtils.equals(channelNo, "5009") || TextUtils.equals(channelNo, "5007") || TextUtils.equals(channelNo, "5006") || TextUtils.equals(channelNo, "5008")|| TextUtils.equals(channelNo, "5010")) {
            return
        }

        /*****取首次记录的时间 距今超过24小时则不再请求******/
        val lastRequestTime = MmkvConfigUtils.getInstance().readString("DirectEntryPromotionHours")
        // The first call stores the current time, and that stored time is never refreshed. For
        // example, a call 25 hours after the first gives a gap of 25, which is at least 24, so it
        // returns without a request.
        val curRequestTime = TimeUtil.getBeijingNowTime("yyyy-MM-dd HH:mm:ss")
        if (lastRequestTime.isNullOrEmpty().not()) {
            if (TimeUtil.getGapHours(lastRequestTime, curRequestTime) >= 24) {// 距首次记录已超过24小时
                return
            }
        }
        if (lastRequestTime.isNullOrEmpty()) {
            MmkvConfigUtils.getInstance().writeString("DirectEntryPromotionHours", curRequestTime)
        }

        CommonServiceFactory.getInstance().createService(YueWanService::class.java).getChannelChat("json")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ChannelChatBean>() {
                    override fun onNext(response: ChannelChatBean) {
                        // The room jump happens only when error is 0 and chat is 1, and info
                        // carries a non-empty channel.
                        if (response?.error == 0
                                && response?.data != null
                                && response.data?.chat == 1
                                && response.data?.info != null
                                && !TextUtils.isEmpty(response.data?.info?.channel)) {
                            // The uid is stored only when it is positive. A missing uid becomes 0
                            // and is skipped.
                            if (response.data?.info?.uid ?: 0 > 0) {
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, response.data?.info?.uid
                                        ?: 0)
                            }
                            // A missing typeid becomes -1. entrance_type 23 is set on the bean
                            // before it is serialised.
                            val joinRoomBean = JoinInRoomBean(response.data?.info?.typeid
                                    ?: -1, response.data?.info?.channel, 0, true).apply {
                                entrance_type = 23
                            }
                            // The !! throws when the chat-room service cannot be resolved, unlike
                            // the ?. calls elsewhere in this class.
                            ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(mView.obtainHomeActivity(), null, GsonUtil.toJson(joinRoomBean))
                        }
                    }
                })
    }

    /**
     * updatePicType 0 deletes all three final images and resets cur_wolf_loading_id to -1. The
     * values 1, 2 and 3 delete only the picture, the progress bar or the progress background. For
     * example, 2 removes only the progress-bar file and leaves the id alone.
     */
    private fun deleteWolfGameLoading(c: Context, updatePicType: Int) {
        val picFile = File(c.filesDir, "cocosLoading/$wolfLoadingPicName.png")
        if ((updatePicType == 0 || updatePicType == 1) && picFile.exists()) {
            picFile.delete()
        }

        val picBarFile = File(c.filesDir, "cocosLoading/$wolfLoadingProgressBarName.png")
        if ((updatePicType == 0 || updatePicType == 2) && picBarFile.exists()) {
            picBarFile.delete()
        }

        val picProgressBgFile = File(c.filesDir, "cocosLoading/$wolfLoadingProgressBgName.png")
        if ((updatePicType == 0 || updatePicType == 3) && picProgressBgFile.exists()) {
            picProgressBgFile.delete()
        }
        if (updatePicType == 0) {
            MmkvDataUtils.getInstance().writeInt("cur_wolf_loading_id", -1)
        }
    }

    /**
     * Uses the same type mapping as deleteWolfGameLoading but works on the temporary download
     * files, and it never touches the stored id.
     */
    private fun deleteWolfGameLoadingDownCache(c: Context, updatePicType: Int) {
        val picFile = File(c.filesDir, "cocosLoading/$wolfLoadingPicNameCache.png")
        if ((updatePicType == 0 || updatePicType == 1) && picFile.exists()) {
            picFile.delete()
        }

        val picBarFile = File(c.filesDir, "cocosLoading/$wolfLoadingProgressBarNameCache.png")
        if ((updatePicType == 0 || updatePicType == 2) && picBarFile.exists()) {
            picBarFile.delete()
        }

        val picProgressBgFile = File(c.filesDir, "cocosLoading/$wolfLoadingProgressBgNameCache.png")
        if ((updatePicType == 0 || updatePicType == 3) && picProgressBgFile.exists()) {
            picProgressBgFile.delete()
        }
    }

    /**
     * 下载狼人杀加载页资源 下载完成后替换本地文件
     */
    private fun handleWolfGameLoading(context: Context, picUrl: String, progressBarUrl: String?, miniAnimationUrl: String?, progressBgUrl: String?, progressSvgaUrl: String?) {
        val cocosLoadingDir = File(context.filesDir, "cocosLoading")
        if (!cocosLoadingDir.exists()) {
            cocosLoadingDir.mkdirs()
        }

        // Tasks left over under the same tags are removed, and their cache files deleted, so each
        // new request starts from an empty temporary file.
        OkDownload.getInstance().removeTask(wolfLoadingPicNameCache)
        OkDownload.getInstance().removeTask(wolfLoadingProgressBarNameCache)
        OkDownload.getInstance().removeTask(wolfLoadingProgressBgNameCache)

        deleteWolfGameLoadingDownCache(context, 0)

        // The picture task always starts. The progress-bar and background tasks below start only
        // when their URLs are non-empty.
        val task = OkDownload.request(wolfLoadingPicNameCache, OkGo.get<File>(picUrl))
                .folder(cocosLoadingDir.absolutePath)
                .fileName("$wolfLoadingPicNameCache.png")
                .save()

        task.register(object : DownloadListener(wolfLoadingPicNameCache) {
            /**
             * 准备
             *
             * @param progress 当前进度
             */
            override fun onStart(progress: Progress) {
            }

            /**
             * 错误
             *
             * @param progress 当前进度
             */
            override fun onError(progress: Progress) {
                // A failed download deletes only its own temporary file. The final image and its
                // stored path stay as they were.
                deleteWolfGameLoadingDownCache(context, 1)
            }

            /**
             * 结束
             *
             * @param file     下载的文件
             * @param progress 当前进度
             */
            override fun onFinish(file: File?, progress: Progress) {
                try {
                    if (file != null) {
                        // The old final picture is deleted before the rename. The MMKV path is
                        // written only when renameTo reports success.
                        deleteWolfGameLoading(context, 1)
                        val destFile = File(context.filesDir, "cocosLoading/$wolfLoadingPicName.png")
                        val isSuccess = file.renameTo(destFile)
                        if (isSuccess) {
                            MmkvDataUtils.getInstance().writeString("cur_wolf_loading_pic_path", destFile.absolutePath)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * 更新下载进度
             *
             * @param progress 当前进度
             */
            override fun onProgress(progress: Progress?) {
            }

            /**
             * 删除
             *
             * @param progress 当前进度
             */
            override fun onRemove(progress: Progress?) {
            }

        }).start()

        if (TextUtils.isEmpty(progressBarUrl).not()) {
            val taskBar = OkDownload.request(wolfLoadingProgressBarNameCache, OkGo.get<File>(progressBarUrl))
                    .folder(cocosLoadingDir.absolutePath)
                    .fileName("$wolfLoadingProgressBarNameCache.png")
                    .save()

            taskBar.register(object : DownloadListener(wolfLoadingProgressBarNameCache) {
                /**
                 * 准备
                 *
                 * @param progress 当前进度
                 */
                override fun onStart(progress: Progress?) {
                }

                /**
                 * 错误
                 *
                 * @param progress 当前进度
                 */
                override fun onError(progress: Progress?) {
                    // A failed download deletes only the temporary progress-bar file.
                    deleteWolfGameLoadingDownCache(context, 2)
                }

                /**
                 * 结束
                 *
                 * @param file     下载的文件
                 * @param progress 当前进度
                 */
                override fun onFinish(file: File?, progress: Progress?) {
                    try {
                        if (file != null) {
                            // Uses the same replace order as the picture: delete the old final
                            // file, rename the cache file, then publish the path.
                            deleteWolfGameLoading(context, 2)
                            val destFile = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBarName.png")
                            val isSuccess = file.renameTo(destFile)
                            if (isSuccess) {
                                MmkvDataUtils.getInstance().writeString("cur_wolf_loading_progressbar_path", destFile.absolutePath)
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                /**
                 * 更新下载进度
                 *
                 * @param progress 当前进度
                 */
                override fun onProgress(progress: Progress?) {

                }

                /**
                 * 删除
                 *
                 * @param progress 当前进度
                 */
                override fun onRemove(progress: Progress?) {

                }

            }).start()
        }

        if (TextUtils.isEmpty(progressBgUrl).not()) {
            val taskBar = OkDownload.request(wolfLoadingProgressBgNameCache, OkGo.get<File>(progressBgUrl))
                    .folder(cocosLoadingDir.absolutePath)
                    .fileName("$wolfLoadingProgressBgNameCache.png")
                    .save()

            taskBar.register(object : DownloadListener(wolfLoadingProgressBgNameCache) {
                /**
                 * 准备
                 *
                 * @param progress 当前进度
                 */
                override fun onStart(progress: Progress?) {
                }

                /**
                 * 错误
                 *
                 * @param progress 当前进度
                 */
                override fun onError(progress: Progress?) {
                    // A failed download deletes only the temporary background file.
                    deleteWolfGameLoadingDownCache(context, 3)
                }

                /**
                 * 结束
                 *
                 * @param file     下载的文件
                 * @param progress 当前进度
                 */
                override fun onFinish(file: File?, progress: Progress?) {
                    try {
                        if (file != null) {
                            // Uses the same replace order as the picture: delete the old final
                            // file, rename the cache file, then publish the path.
                            deleteWolfGameLoading(context, 3)
                            val destFile = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBgName.png")
                            val isSuccess = file.renameTo(destFile)
                            if (isSuccess) {
                                MmkvDataUtils.getInstance().writeString("cur_wolf_loading_progress_bg_path", destFile.absolutePath)
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                /**
                 * 更新下载进度
                 *
                 * @param progress 当前进度
                 */
                override fun onProgress(progress: Progress?) {

                }

                /**
                 * 删除
                 *
                 * @param progress 当前进度
                 */
                override fun onRemove(progress: Progress?) {

                }

            }).start()
        }

        // These two assets are not downloaded. The raw URLs are stored under the *_path keys, and
        // when a URL is empty the previously stored value stays.
        if (TextUtils.isEmpty(miniAnimationUrl).not()) {
            MmkvDataUtils.getInstance().writeString("cur_wolf_loading_mini_anim_path", miniAnimationUrl)
        }
        if (TextUtils.isEmpty(progressSvgaUrl).not()) {
            MmkvDataUtils.getInstance().writeString("cur_wolf_loading_progress_svga_path", progressSvgaUrl)
        }


    }

    /**
     * 收到5004通知时退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: EvenTagBean?) {
        if (evenTagBean != null) {
            // Any tag other than 5004 is ignored.
            if (evenTagBean.tag == 5004) {
                LoginOutUtils.loginout(mView.obtainHomeActivity())
            }
        }
    }

    //收到5004通知时退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(baseEvent: BaseEvenTagBean?) {
        // Handled the same way as EvenTagBean, so a 5004 tag in either event type logs the user
        // out.
        baseEvent?.let {
            if (baseEvent.tag == 5004) {
                LoginOutUtils.loginout(mView.obtainHomeActivity())
            }
        }
    }

    fun checkVersion() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).andCheck("json")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AppVersionCheckBean>() {
                    override fun onNext(appVersionCheckBean: AppVersionCheckBean) {
                        // Only check 1 reaches this branch, so the fallback to 0 never applies,
                        // and initViewPager receives 1.
                        if (appVersionCheckBean?.error == 0 && appVersionCheckBean?.data != null && appVersionCheckBean.data?.check == 1) {
                            mView.initViewPager(appVersionCheckBean.data?.check
                                    ?: 0)
                        } else {
                            // Every other response, and the error path below, records the current
                            // version name under "xiaomi_app_checked" and calls initViewPager(0).
                            // The view pager is set up exactly once per request.
                            MmkvDataUtils.getInstance().writeString("xiaomi_app_checked", AppUtil.getVersionName())
                            mView.initViewPager(0)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        MmkvDataUtils.getInstance().writeString("xiaomi_app_checked", AppUtil.getVersionName())
                        mView.initViewPager(0)
                    }
                })
    }

    private fun getHomeDressUpHotDot() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).homeDressUpHotDot
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<DressUpRedDot>>() {
                    override fun onNext(resp: BaseResp<DressUpRedDot>) {
                        // The dot is shown only when code is 0 and avatarHot is true. Any other
                        // response or a failed request hides it.
                        if (resp?.code == 0 && resp.data != null && resp.data?.avatarHot == true) {
                            mView.showDressUpHotDot(true)
                        } else {
                            mView.showDressUpHotDot(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.showDressUpHotDot(false)
                    }
                })
    }

    /**
     * 上报首页装扮红点点击
     */
    override fun reportDressUpHotClick() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).clickAvatarHot()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(resp: BaseResp<RespNoData>) {
                        // The dot is hidden only after the server accepts the report with code 0.
                        // A failed report leaves it as it was.
                        if (resp?.code == 0) {
                            mView.showDressUpHotDot(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })

    }

    fun checkWhiteList() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).userLiveStatus
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EmulatorWhiteListBean>>() {
                    override fun onNext(response: BaseResp<EmulatorWhiteListBean>) {
                        super.onNext(response)
                        // Only simStatus 1 with code 0 keeps the session. Any other response logs
                        // out and shows the toast 1000 ms later.
                        if (response?.code == 0 && response.data != null && response.data?.simStatus == 1) {//有效安装包
                        } else {
                            LoginOutUtils.loginout(mView.obtainHomeActivity())
                            mView.getHomeViewPager().postDelayed({
                                BaseToastUtils.getInstance().showToast("请到正规渠道安装应用")
                            }, 1000)
                        }
                    }

                    // A network failure is treated like a rejected response: the user is logged
                    // out and the toast is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LoginOutUtils.loginout(mView.obtainHomeActivity())
                        mView.getHomeViewPager().postDelayed({
                            BaseToastUtils.getInstance().showToast("请到正规渠道安装应用")
                        }, 1000)
                    }
                })
    }


    /**
     * This is a nested class, not an inner one, so it does not capture the presenter. The view is
     * held weakly, so the IM service holding this callback does not keep the view alive, and
     * unread updates are dropped once the view is gone.
     */
    class ImLoginCallback(iHomeView: HomeContract.View) : IMService.OnImLoginCallBack {

        private val iHomeView: WeakReference<HomeContract.View> = WeakReference(iHomeView)

        override fun loginSuccess() {
            // The unread-count listener is registered only after a successful login. Each update
            // is forwarded with 1 as the first argument.
            ARouterUtil.navigationImService()?.addOnNimUnreadNumChangedCallBack { unreadNum -> iHomeView.get()?.updataImUnReaderNum(1, unreadNum) }
        }

        override fun loginError(errorCode: Int, errorMsg: String) {
            // A login failure is only logged here. Nothing in this class retries the login.
            Timber.e("errorCode = $errorCode" + "errorMsg = $errorMsg")
        }

    }
}

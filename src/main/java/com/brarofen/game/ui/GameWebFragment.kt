/*
 * Hosts a web-based game inside a fragment and bridges it to the native app. setUpView reads the
 * join arguments, picks a loading-progress view and background for the game type, and hands this
 * fragment to the shared WebViewManager as both the web callback and the asset-status listener.
 * Asset status reports fill a progress queue that a Handler drains every 80 ms; once loading
 * reports completion and the queue is empty, startGameWebView launches the game page. From then
 * on, onWebManageCallBack serves numbered requests from the page (return to room, album upload,
 * screen recording, SVGA animations, audio recording) and answers through
 * WebViewManager.onWebCallBack. EventBus subscriptions, registered in initExtra and removed in
 * onDestroy, relay chat, gift and page-refresh events.
 */
package com.brarofen.game.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.GameFoldersBean
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.entity.bus.cocos.BaseCocosTagBean
import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ExoVideoUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.JsonExtend.JSONSupportImpl
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.game.OkgoLoadGameAssetUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.parseColor
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.OssTokenBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.FragmentCocosWebBinding
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseLyConfirmationPop
import com.brarofen.chatroom.service.AudioGamePcmFileManager
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.screenrecord.ScreenRecordManager
import com.brarofen.chatroom.utils.screenrecord.VideoPlaybackPreviewPop
import com.brarofen.cocos.bean.FullScreenBeanGame
import com.brarofen.cocos.pop.GameWelcomeSVGAView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.game.bean.GiftGamePlayBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.bean.WolfGameLoadingEntity
import com.brarofen.game.pop.GameRetryPop
import com.brarofen.game.service.GameAssetManager
import com.brarofen.game.service.GameWebRtcHelper
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebGameCallNativeMethodUtils
import com.brarofen.game.utils.WebViewManager
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Game page requests arrive in onWebManageCallBack and asset download progress arrives in
 * onGameAssetLoadStatus, because setUpView and onResume pass this fragment for both listener slots
 * of WebViewManager. The class is open, and so are initGameAsssetInfo and addFullSvgaToAnimQueue,
 * so subclasses can replace them.
 */
open class GameWebFragment() : BaseBindingFragment<FragmentCocosWebBinding>(),
    WebCallBackListener, GameAssetManager.GameAssetLoadStatusListener {
    /**
     * Left empty; the only click listener, on ivBack, is set in setUpView.
     */
    override fun observeState() {
    }

    override fun setUpListener() {
    }

    /**
     * Step counter for the simulated progress driven by handler message 200. Each tick adds one,
     * and reaching 100 opens the home activity. initExtra resets it to 0, and so does onPause when
     * the activity is finishing.
     */
    private var initatePosition = 0

    /**
     * cocos场景是否加载成功
     */
    private var isCocosScenceLoadSuccess: Boolean = false

    /**
     * The slow-load popup that was shown last. It is kept so that a newer check dismisses it
     * before showing another, and so that callbacks 11 and 47 can close it.
     */
    var baseLyConfirmationPop: BaseLyConfirmationPop? = null

    /**
     * 进入房间需要的参数信息，可能为空
     */
    private var joinInRoomBean: JoinGameBean? = null

    /**
     * 组装SVGA动画的view
     */
    protected var mWelcomeSvgaView: GameWelcomeSVGAView? = null
    /**
     * Full-screen animation queue fed by addFullSvgaToAnimQueue. buildSvgaViews adds it to flSvga
     * after mWelcomeSvgaView, so it draws on top.
     */
    protected var mFullSvgaView: GameWelcomeSVGAView? = null
    /**
     * The recording preview popup. Callback 42 creates it, onResume creates it again on API 29,
     * and callback 42 with isClose dismisses it.
     */
    var videoPlaybackPreviewPop: VideoPlaybackPreviewPop? = null

    /**
     * 是否已经启动webview游戏
     */
    private var startGameWebView = false

    /**
     * Holds the delayed slow-load runnable posted on wbContent so onDestroy can remove it. Only
     * the most recent one is kept.
     */
    private var slowLoadCheck: Runnable? = null

    /**
     * A missing argument, or one of the wrong type, gives null, which leaves gameType and tableId
     * at -1 and enterSource empty. Must run before the rest of setUpView, which reads these
     * fields. The isRegistered check matters because EventBus throws if the same subscriber
     * registers twice.
     */
    fun initExtra() {
        joinInRoomBean = arguments?.getSerializable("joinInRoomBean") as? JoinGameBean
        enterSource = joinInRoomBean?.enterSource ?: ""
        gameType = joinInRoomBean?.gameId ?: -1
        tableId = joinInRoomBean?.fid ?: -1
        initatePosition = 0
        MmkvCocosUtils.getInstance()
            .writeInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID, tableId)
        MmkvDataUtils.getInstance()
            .writeInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1)
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * 游戏类型
     */
    var gameType: Int = -1

    /**
     * 房间ID
     */
    var tableId: Int = -1

    /**
     * 进入来源
     */
    private var enterSource: String = ""

    //资源加载状态 1正在下载 2加载完成
    private var assetsLoadStatus = -1
    /**
     * Zip download tag taken from remoteVersion when asset status 16 arrives. While it is not
     * empty, onPause pauses that download and the game-type-2 retry passes it to clearAndRetry.
     * Failure statuses and startGameWebView clear it.
     */
    private var downLoadZipTag = ""
    /**
     * FIFO of progress values reported with statuses 9 and 10. Each handler message 100 removes
     * the head, so the bar moves at most one reported value per 80 ms tick. While it holds values,
     * status 13 does not start the game directly; the handler starts it once the queue drains.
     */
    private val assetsLoadPositionList = ArrayList<Int>()
    /**
     * Newest-first speed samples: 1 when networkSpeed is below 900000, otherwise 0. The list is
     * capped at 20 entries by dropping the oldest, and showNetStatusMsg looks only at the newest
     * 10.
     */
    private val netStatus = ArrayList<Int>()
    /**
     * Set in setUpView by gameType and left null only if no branch assigns it. Every use goes
     * through a safe call.
     */
    var iGameLoadingProgress: IGameLoadingProgress? = null
    /**
     * android.resource URI of the raw landscape loading video. It plays only for gameType 2 when
     * not entered from "LeYuanSplash".
     */
    private var leyuanVideoPath =
        "android.resource://" + AppContext.mAppContext.packageName + "/" + R.raw.leyuan_loading

    /**
     * Order matters: initExtra fills gameType, enterSource and joinInRoomBean, which everything
     * below reads. WebViewManager.initWebView runs only after the progress view and SVGA views
     * exist, because its callbacks use them.
     */
    override fun setUpView() {
        initExtra()
        joinInRoomBean?.let {
            // Bottom padding is applied only for a positive marginBottom; zero or negative leaves
            // the padding unchanged.
            if (it.marginBottom > 0) {
                binding.wbContent.setPadding(0, 0, 0, it.marginBottom)
            }
            // The back icon shows only when isShowShopBack is true. Its click just posts
            // BaseEvenTagBean(7028) for another subscriber to handle.
            if (!it.isShowShopBack()) {
                binding.ivBack.visibility = View.GONE
            } else {
                binding.ivBack.visibility = View.VISIBLE
                binding.ivBack.setOnClickListener {
                    EventBus.getDefault().post(BaseEvenTagBean(7028))
                }
            }
        }
        // Each branch picks the progress implementation and background for one game type. Unlisted
        // types fall to else, which uses the same wolf progress view and loading picture as type 1
        // but sets no click callbacks.
        when (gameType) {
            1 -> {//狼人杀
                iGameLoadingProgress = WolfLoadingProgress()
                binding.ivGameBg.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(WebGameCallNativeMethodUtils.getWolfLoadingPic())) {
                    binding.ivGameBg.loadImage(WebGameCallNativeMethodUtils.getWolfLoadingPic())
                } else {
                    binding.ivGameBg.setBackgroundResource(R.drawable.icon_3dwolf_loading)
                }
                // For type 1, retry only calls the interface default. Back asks for room info
                // without a floating window and reports the click.
                iGameLoadingProgress?.setIGameLoadingInter(object : IGameLoadingInter {
                    override fun clickRetry() {
                        super.clickRetry()
                    }

                    override fun clickBackIcon() {
                        getRoomInfoByfid(false)
                        addReport("clickGameBack")
                    }
                })
            }

            4 -> {//谁是卧底
                binding.ivGameBg.setBackgroundResource(R.drawable.room_bg_game_progress_who_undercover)
                iGameLoadingProgress = WhoUnderCoverLoadingProgress()
            }

            7 -> {//你画我猜
                binding.ivGameBg.setBackgroundResource(R.drawable.room_bg_game_progress_draw_guess)
                iGameLoadingProgress = DrawGuessLoadingProgress()
            }

            2 -> {
                MmkvDataUtils.getInstance().writeBoolean("isJoinLYGame", true)
                // Unless entered from "LeYuanSplash", type 2 switches to landscape, plays the
                // loading video over a horizontal cover, and uses a progress view whose retry
                // clears the current zip tag's download and loads again. From the splash it keeps
                // a still vertical cover and skips the video.
                if ("LeYuanSplash" != enterSource) {
                    WebGameCallNativeMethodUtils.horizontalAndVerticalScreensSwitch(requireActivity(), 1)//横屏
                    binding.ivGameBg.visibility = View.VISIBLE
                    binding.vvGameBg.visibility = View.VISIBLE
                    binding.ivGameBg.setBackgroundResource(R.drawable.ic_video_cover_horizontal)
                    ExoVideoUtils.playVideo(
                        context,
                        binding.vvGameBg,
                        leyuanVideoPath,
                    )
                    iGameLoadingProgress = ParadiseKillLoadingProgress()
                    iGameLoadingProgress?.setIGameLoadingInter(object : IGameLoadingInter {
                        override fun clickRetry() {
                            super.clickRetry()
                            iGameLoadingProgress?.resetViewInit()
                            WebViewManager.getInstance().clearAndRetry(gameType, downLoadZipTag)
                        }

                        override fun clickBackIcon() {
                            getRoomInfoByfid(false)
                            addReport("clickGameBack")
                            // The extra action report is sent only on platform "124".
                            if ("124" == PlatformUtil.getPlatform()) {
                                addReportAction("canal_loading")
                            }
                            addUmengReport("clickGameBack")
                        }
                    })
                } else {
                    binding.vvGameBg.visibility = View.GONE
                    binding.ivGameBg.visibility = View.VISIBLE
                    binding.ivGameBg.setBackgroundResource(R.drawable.ic_video_cover_vertical)
                    iGameLoadingProgress = LeyuanHomeLoadingProgress()
                }

                (binding.tvNetWorkStatus.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                    DimensionUtil.dp2px(80f)
                // Sends the loading-start report only on platform "124", matching the back-click
                // report above.
                if ("124" == PlatformUtil.getPlatform()) {
                    ReportEvenUtils.reportEven("game_loading", mapOf("action" to "start"))
                }
            }

            6 -> {
                WebGameCallNativeMethodUtils.horizontalAndVerticalScreensSwitch(requireActivity(), 1)//横屏
                binding.ivGameBg.setBackgroundResource(R.drawable.ic_video_cover_horizontal)
                iGameLoadingProgress = CommonGameLoadingProgress()
            }

            103 -> {
                iGameLoadingProgress = LeyuanHomeShopLoadingProgress()
                binding.tvNetWorkStatus.setTextColor("#999791".parseColor())
            }

            102 -> {

                binding.ivGameBg.visibility = View.VISIBLE
                binding.vvGameBg.visibility = View.VISIBLE
                binding.ivGameBg.setBackgroundResource(R.drawable.ic_video_cover_vertical)
                ExoVideoUtils.playVideo(
                    context,
                    binding.vvGameBg,
                    "android.resource://" + AppContext.mAppContext.packageName + "/" + R.raw.leyuan_loading_vertical,
                    )
                iGameLoadingProgress = LeyuanHomeLoadingProgress()

            }

            else -> {
                iGameLoadingProgress = WolfLoadingProgress()
                if (!TextUtils.isEmpty(WebGameCallNativeMethodUtils.getWolfLoadingPic())) {
                    binding.ivGameBg.loadImage(WebGameCallNativeMethodUtils.getWolfLoadingPic())
                } else {
                    binding.ivGameBg.setBackgroundResource(R.drawable.icon_3dwolf_loading)
                }
            }
        }
        // Inserts at child index 2, so flGameLoading needs at least two children already;
        // ViewGroup.addView throws for an index larger than its child count.
        iGameLoadingProgress?.run {
            binding.flGameLoading.addView(progressView(layoutInflater, joinInRoomBean?.enterSource ?: ""), 2)
        }

        // The folder registry is read from assets only while BaseGameAsset holds none, so later
        // fragments reuse it.
        if (BaseGameAsset.getGameInfos().isNullOrEmpty()) {
            initGameAsssetInfo()
        }
        // 加载动画view
        buildSvgaViews()
        // Game types below 100 initialise the RTC engine off the main thread; types 102 and 103
        // skip it.
        if (gameType < 100) {
            ThreadUtils.runOnSubThread {
                AudioHelper.getInstance().initRTCEngine(0)
            }
        }
        //webView初始化
        WebViewManager.getInstance().initWebView(requireActivity(), binding.wbContent, gameType, joinInRoomBean, false, this, this)
        addReport("startGameWebFragment")
        addUmengReport("newUserFirstEnterRoom")
        // Wolf loading art is refreshed only for game type 1, and only on platforms other than the
        // four listed.
        if (gameType == 1 && !PlatformUtil.getPlatform().equals("104") && !PlatformUtil.getPlatform()
                .equals(
                    "144"
                ) && !PlatformUtil.getPlatform().equals("154") && !PlatformUtil.getPlatform()
                .equals("174")
        ) {
            getWolfGameLoadingInfo()
        }
    }


    /**
     * If the asset JSON does not parse or has no gameInfos, nothing is registered and no error is
     * raised here.
     */
    open fun initGameAsssetInfo() {
        JSONSupportImpl.getProjectFromAssets(
            AppContext.mAppContext,
            "game/gameFolders.json",
            GameFoldersBean::class.java
        )?.apply {
            this.gameInfos?.apply {
                BaseGameAsset.registerGameFolders(this)
            }
        }
    }


    /**
     * 创建加载动画
     */
    private fun buildSvgaViews() {
        // The welcome view fills the frame for types 2 and 6. For other types it is half the
        // screen height, anchored to the bottom with a margin of 15 % of the screen height; on a
        // 2000 px screen that is 1000 px high, 300 px above the bottom.
        mWelcomeSvgaView = GameWelcomeSVGAView(requireContext())
        mWelcomeSvgaView?.clearAllData()
        mWelcomeSvgaView?.visibility = View.GONE
        if (gameType == 2 || gameType == 6) {
            binding.flSvga.addView(
                mWelcomeSvgaView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            binding.flSvga.addView(mWelcomeSvgaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DimensionUtil.screenHeight() / 2)).apply {
                bottomMargin = (DimensionUtil.screenHeight() * 0.15).toInt()
                gravity = Gravity.BOTTOM
            })
        }


        // 全屏的大动画
        mFullSvgaView = GameWelcomeSVGAView(requireContext())
        mFullSvgaView?.clearAllData()
        mFullSvgaView?.visibility = View.GONE
        binding.flSvga.addView(
            mFullSvgaView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * The status text and the "startWebGame" event run on every call, even after the game has
     * started, because they come before the guard. The rest runs once until onPause resets the
     * flag. Setting assetsLoadStatus back to -1 ends the handler loop, which would otherwise call
     * this again on its next tick with status 2.
     */
    private fun startGameWebView() {
        iGameLoadingProgress?.setStatusViewText("正在初始化游戏数据...")
        if (activity is GameWebActivity) {
            // Carries the host activity's hashCode as its value and is posted only when the host
            // is GameWebActivity.
            val event = BaseEvenTagBean()
            event.messageStr = "startWebGame"
            event.setValue((activity?.hashCode() ?: 0))
            EventBus.getDefault().post(event)
        }
        if (startGameWebView) return
        // The keep-alive service starts only for enterSource "game", "Game" or empty.
        if ("game" == enterSource || "Game" == enterSource || "" == enterSource) {
            ChatRoomUtils.startKeepLifeService(requireActivity(), "游戏")
        }
        isCocosScenceLoadSuccess = false
        if (gameType == 2) {//加载超时提示是否继续等待
            // Six seconds after start, if the scene has not reported loading and the host is still
            // GameWebActivity, any earlier popup is dismissed and a new wait-or-leave popup is
            // shown with SureBackCallback. The runnable is kept in slowLoadCheck so onDestroy can
            // cancel it.
            binding.wbContent.postDelayed(Runnable {
                if (!isCocosScenceLoadSuccess && activity is GameWebActivity) {
                    baseLyConfirmationPop?.run {
                        if (isShowing) {
                            dismiss()
                        }
                    }
                    BaseLyConfirmationPop(
                        activity,
                        "检测到您当前加载速度较慢，是否继续等待？",
                        SureBackCallback(this)
                    ).apply {
                        baseLyConfirmationPop = this
                    }.showPopupWindow()
                    addUmengReport("gameLoadingAlertShow")
                }
            }.also { slowLoadCheck = it }, 6 * 1000)
        }

        // Speed samples start fresh for each launch, so the network hint reflects only the current
        // load.
        netStatus.clear()
        WebViewManager.getInstance().startGameWebView(requireActivity(), gameType)

        addReport("startWebCocosGame")
        addUmengReport("startWebCocosGame")
        startGameWebView = true
        assetsLoadStatus = -1
        downLoadZipTag = ""
    }

    /**
     * Null or empty params return without finishing. Malformed JSON throws a JSONException out of
     * this method. The inner tableId defaults to the fragment's own. For example, onBackPressed
     * sends {"ifShowFloatingWindow":false}: channelName is empty, so a positive tableId goes to
     * getRoomInfoByfid(false), and a tableId of 0 or below finishes the activity.
     */
    fun backToChatRoom(params: String?) {
        //  获取上个房间信息
        if (TextUtils.isEmpty(params)) {
            return
        }
        JSONObject(params).apply {
            val typeId = optInt("typeId")
            val channelName = optString("channelName")
            val isShow = optBoolean("ifShowFloatingWindow")
            val tableId = optInt("tableId", this@GameWebFragment.tableId)
            if (tableId <= 0) {
                // -999 means the account was logged in elsewhere: a toast is shown and event 5004
                // is posted before the activity finishes.
                if (tableId == -999) {
                    BaseToastUtils.getInstance().showToast("你的账号正在其他设备登录，当前账号已退出")
                    EventBus.getDefault().post(EvenTagBean(5004))
                }
                activity?.finish()
                return
            }
            //ifShowFloatingWindow 接口参数
            when {
                // Without a channel name the room is looked up by fid, and this returns before
                // finish, leaving the next step to RoomInfoObserver.
                TextUtils.isEmpty(channelName) -> {
                    getRoomInfoByfid(isShow)
                    return
                }

                else -> {
                    // The channel is saved as the previous one, and backAndroidRoom receives the
                    // fragment's tableId, not the one parsed from params.
                    MmkvCocosUtils.getInstance()
                        .writeString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME, channelName)
                    WebGameCallNativeMethodUtils.backAndroidRoom(
                        null,
                        channelName,
                        typeId,
                        isShow,
                        this@GameWebFragment.tableId
                    )
                }
            }
            activity?.finish()
        }
    }

    /**
     * A tableId of 0 or below just finishes the activity. Otherwise room info is fetched on an io
     * thread and delivered on the main thread to RoomInfoObserver, together with isShow and this
     * fragment.
     */
    fun getRoomInfoByfid(isShow: Boolean) {
        if (tableId <= 0) {
            activity?.run {
                finish()
            }
            return
        }
        CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java
        ).getRoomInfoByfid(tableId)
            .compose(RxUtil.io_main())
            .subscribe(RoomInfoObserver(isShow, this))
    }

    /**
     * Returns early for an empty path or a missing or destroyed activity. If attrStr fails to
     * parse, attrList stays null, and a null or empty list leaves the bean's list unchanged. The
     * item is queued on the welcome view using the shared SVGA parser.
     */
    fun addSvgaToAnimQueue(svgnPath: String?, attrStr: String, isFit: Boolean) {
        if (TextUtils.isEmpty(svgnPath) || activity == null || activity?.isDestroyed == true) {
            return
        }
        var attrList: List<FullScreenBeanGame.AttrBean>? = null
        try {
            attrList = GsonUtil.json2List(attrStr, FullScreenBeanGame.AttrBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mWelcomeSvgaView?.addData(
            FullScreenBeanGame().apply {
                this@apply.pathSvga = svgnPath
                this@apply.isFit = isFit
                if (!attrList.isNullOrEmpty()) {
                    list = attrList
                }
            }, SVGAParser.shareParser()
        )
    }

    /**
     * Works like addSvgaToAnimQueue but targets the full-screen view and also sets isCar. The
     * outer try swallows exceptions from building or queuing the item as well.
     */
    open fun addFullSvgaToAnimQueue(
        svgnPath: String?,
        attrStr: String,
        isFit: Boolean,
        isCar: Boolean
    ) {
        if (TextUtils.isEmpty(svgnPath) || activity == null || activity?.isDestroyed == true) {
            return
        }
        try {
            var attrList: List<FullScreenBeanGame.AttrBean>? = null
            try {
                attrList = GsonUtil.json2List(attrStr, FullScreenBeanGame.AttrBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mFullSvgaView?.addData(
                FullScreenBeanGame().apply {
                    this@apply.pathSvga = svgnPath
                    this@apply.isFit = isFit
                    this@apply.isCar = isCar
                    if (!attrList.isNullOrEmpty()) {
                        list = attrList
                    }
                }, SVGAParser.shareParser()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true, consuming back, only once the loading overlay is gone and the game type is not
     * 102 or 103. Otherwise it returns false and leaves the key to the caller.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.flGameLoading.visibility == View.GONE) {
            return when (gameType) {
                102 -> false
                103 -> false
                else -> true
            }
        }
        return false
    }

    /**
     * Acts only while the loading overlay is visible, sending params without a channel so
     * backToChatRoom looks up the room or finishes.
     */
    fun onBackPressed() {
        if (binding.flGameLoading.visibility == View.VISIBLE) {
            val jsonObject = JSONObject()
            jsonObject.put("ifShowFloatingWindow", false)
            backToChatRoom(jsonObject.toString())
        }
    }

    /**
     * Dispatches numbered requests from the game page. Requests that need a reply send
     * NativeToCocosData keyed by backType through onWebCallBack. Nothing is handled while the host
     * activity is finishing.
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        if (activity?.isFinishing == true) {
            return
        }
        when (type) {
            4 -> {//返回房间
                backToChatRoom(params)
            }
            // Marks the load as done, closes the slow-load popup, makes the overlay transparent
            // before onLoadingComplate, stops the background video, and then removes the overlay.
            // Removing the overlay also changes how onKeyDown and onBackPressed behave.
            11 -> {//资源加载完成
                addReport("gameLoadingDimiss")
                addUmengReport("enterGameSuccess")
                isCocosScenceLoadSuccess = true
                if (baseLyConfirmationPop?.isShowing == true) {
                    baseLyConfirmationPop?.run {
                        dismiss()
                    }
                }
                binding.flGameLoading.alpha = 0F
                iGameLoadingProgress?.onLoadingComplate()
                releasePlayer()
                binding.flGameLoading.visibility = View.GONE
            }
            // Cached game web sources are cleared on a background thread while a dialog is shown.
            // The dialog then closes on the UI thread and the fragment leaves as it does on back.
            9 -> {
                CommonDialog.show(requireContext(), "游戏资源清除中，请退出后重试...", false)
                ThreadUtils.runOnSubThread {
                    BaseGameAsset.clearAllGameWebSource()
                    ThreadUtils.runOnUiThread {
                        CommonDialog.cancelDialog()
                        val jsonObject = JSONObject()
                        jsonObject.put("ifShowFloatingWindow", false)
                        backToChatRoom(jsonObject.toString())
                    }
                }
            }
            // The album opens only when a callback id is present, since the upload result is sent
            // back under that id.
            35 -> {//相册
                if (backType != null) {
                    openAlbum(backType)
                }
            }
            // A color of 1 gives bar type 1; any other value, including a missing one, gives 2.
            // Malformed JSON is ignored.
            36 -> {//状态栏文字颜色
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params).optInt("color", 0)
                        (activity as? GameWebActivity)?.run {
                            currentBarType = if (result == 1) {
                                1
                            } else {
                                2
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Only marks the scene as loaded and closes the slow-load popup; the loading overlay
            // stays until callback 11.
            47 -> {//cocos场景加载完成
                addReport("cocosScenceLoadSuccess")
                isCocosScenceLoadSuccess = true
                if (baseLyConfirmationPop?.isShowing == true) {
                    baseLyConfirmationPop?.run {
                        dismiss()
                    }
                }
            }
            // isFullSvga picks the queue. onGlobalEventMainThread also routes here with a
            // GiftGamePlayBean serialised to JSON and a null backType.
            18 -> {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params)
                        val svgnPath = result.optString("svgaPath")
                        val attrStr = result.optString("attrStr")
                        val isFullSvga = result.optBoolean("isFullSvga")
                        val isFit = result.optBoolean("isFit")
                        val isCar = result.optBoolean("isCar")
                        if (isFullSvga) {
                            addFullSvgaToAnimQueue(svgnPath, attrStr, isFit, isCar)
                        } else {
                            addSvgaToAnimQueue(svgnPath, attrStr, isFit)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            52 -> {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params)
                        val hintStr1 = result.optString("hintStr1", "")
                        val hintStr2 = result.optString("hintStr2", "")
                        iGameLoadingProgress?.setGameTips(hintStr1, hintStr2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Starts recording with the page's duration, id and screenType. Each state change is
            // reported back to the page under backType.
            38 -> {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params)
                        val id = result.optString("id", "")
                        val duration = result.optInt("duration", 0)
                        val screenType = result.optInt("screenType", 0)
                        ScreenRecordManager.instance.connectService(
                            requireContext(), duration, id, screenType, false,
                            object : ScreenRecordManager.OnScreenRecordCallback {
                                override fun onScreenRecordState(state: Int) {
                                    val result = HashMap<String, Any>()
                                    result["state"] = state
                                    WebViewManager.getInstance().onWebCallBack(
                                        gameType, GsonUtil.toJson(
                                            NativeToCocosData(
                                                backType, 0, result
                                            )
                                        )
                                    )
                                }
                            }
                        )
                    }
                } catch (e: Exception) {
                }
            }
            // Stops recording, then after 1000 ms reports state 1 to the page, whatever the stop
            // produced.
            39 -> {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params)
                        val id = result.optString("id", "")
                        ScreenRecordManager.instance.stopRecord(false)
                        binding.ivGameBg.postDelayed(Runnable {
                            val result = HashMap<String, Any>()
                            result["state"] = 1
                            WebViewManager.getInstance().onWebCallBack(
                                gameType, GsonUtil.toJson(
                                    NativeToCocosData(
                                        backType, 0, result
                                    )
                                )
                            )
                        }, 1000)
                    }
                } catch (e: Exception) {
                }
            }
            // Replies with state 1 while a recording is running, otherwise 0.
            40 -> {
                val result = HashMap<String, Any>()
                result["state"] =
                    if (ScreenRecordManager.instance.getCurrentRecordIsRunning()) 1 else 0
                WebViewManager.getInstance().onWebCallBack(
                    gameType, GsonUtil.toJson(
                        NativeToCocosData(
                            backType, 0, result
                        )
                    )
                )
            }
            // Replies with result 1 when at least one saved video exists for the id, otherwise 0.
            41 -> {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params)
                        val id = result.optString("id", "")
                        val videoList =
                            ScreenRecordManager.instance.getCurrentGameVideoListForId(id)
                        val resultMap = HashMap<String, Any>()
                        resultMap["result"] = if (videoList.size > 0) 1 else 0
                        WebViewManager.getInstance().onWebCallBack(
                            gameType, GsonUtil.toJson(
                                NativeToCocosData(
                                    backType, 0, resultMap
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }
            // isClose defaults to true, so a request without that field only dismisses the
            // preview; the return exits onWebManageCallBack. shareInfo is split on single spaces
            // into the share list, and the preview opens only when videos exist for the id.
            42 -> {
                try {
                    if (!TextUtils.isEmpty(params)) {
                        val result = JSONObject(params)
                        val id = result.optString("id", "")
                        val isClose = result.optBoolean("isClose", true)
                        var shareInfo = result.optString("shareInfo", "")
                        if (isClose) {
                            if (videoPlaybackPreviewPop?.isShowing == true) {
                                videoPlaybackPreviewPop?.dismiss()
                            }
                            return
                        }
                        val videoList =
                            ScreenRecordManager.instance.getCurrentGameVideoListForId(id)
                        var shareList: MutableList<String>? = null
                        if (!TextUtils.isEmpty(shareInfo)) {
                            shareList = shareInfo.split(" ").toMutableList()
                        }
                        if (videoList.size > 0) {
                            onResumeShow = false
                            VideoPlaybackPreviewPop(requireContext(), gameType, id, shareList,
                                object : VideoPlaybackPreviewPop.OpenCallback {
                                    override fun openShareType(shareType: Int) {
                                        // Only on API 29, share types 1 and 2 close the preview
                                        // and store its id and list, so onResume can reopen it
                                        // when the user comes back.
                                        if (Build.VERSION.SDK_INT == 29) {
                                            when (shareType) {
                                                1 -> {
                                                    videoPlaybackPreviewPop!!.dismiss()
                                                    onResumeShow = true
                                                    gameUniqueIdonResume = id
                                                    shareListonResume = shareList
                                                }

                                                2 -> {
                                                    videoPlaybackPreviewPop!!.dismiss()
                                                    onResumeShow = true
                                                    gameUniqueIdonResume = id
                                                    shareListonResume = shareList
                                                }
                                            }
                                        }
                                    }
                                }, null).apply {
                                this@GameWebFragment.videoPlaybackPreviewPop = this@apply
                                setOutSideDismiss(false)
                            }
                                .run {
                                    videoPlaybackPreviewPop?.showPopupWindow()
                                }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            61 -> {
                initAudioRecordManager(params, backType)
            }
            62 -> {
                startAudioRecord(params, backType)
            }
            63 -> {
                stopAudioRecordAndUpload(params, backType)
            }
        }
    }

    /**
     * Hides the video view, then stops, clears and releases its player, and removes its children
     * on the next frame. Both callback 11 and onDestroy call it, and any exception is swallowed.
     */
    fun releasePlayer() {
        try {
            binding.vvGameBg.alpha = 0F
            binding.vvGameBg?.player?.stop()
            binding.vvGameBg?.player?.clearMediaItems()
            binding.vvGameBg?.player?.release()
            binding.vvGameBg.post {
                binding.vvGameBg.removeAllViews()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Saved by the API 29 share actions and used once by onResume to reopen the preview.
     */
    private var shareListonResume: List<String>? = null
    private var gameUniqueIdonResume = ""
    private var onResumeShow = false

    /**
     * When the activity is finishing, this tears down the loading session: downloads cancelled or
     * paused, RTC listener removed, counters and flags reset, pending handler ticks dropped,
     * BaseCocosTagBean(2) posted. When it is only backgrounded, a running screen recording is
     * stopped.
     */
    override fun onPause() {
        super.onPause()
        if (activity?.isFinishing == true) {
            CommonDialog.cancelDialog()
            GameAssetManager.downLoadCancel(gameType)
            GameWebRtcHelper.unRegisterWebCallBackListener()
            startGameWebView = false
            iGameLoadingProgress?.onLoadingComplate()
            assetsLoadPositionList.clear()
            assetsLoadStatus = -1
            initatePosition = 0
            if (!TextUtils.isEmpty(downLoadZipTag)) {
                OkgoLoadGameAssetUtils.downLoadPause(downLoadZipTag)
            }
            handler.removeCallbacksAndMessages(null)
            EventBus.getDefault().post(BaseCocosTagBean(2))
        } else {
            if (ScreenRecordManager.instance.getCurrentRecordIsRunning()) {
                ScreenRecordManager.instance.stopRecord(false)
            }
        }
    }

    /**
     * WebViewManager state is restored only after the game has started.
     */
    override fun onResume() {
        super.onResume()
        if (startGameWebView) {
            WebViewManager.getInstance().setOnResumeData(
                requireActivity(),
                binding.wbContent,
                gameType,
                joinInRoomBean,
                this,
                this
            )
        }

        // On API 29 the stored preview is reopened once: onResumeShow is cleared first, and the
        // popup is shown 200 ms later on vvGameBg.
        if (Build.VERSION.SDK_INT == 29) {
            if (onResumeShow) {
                if (!gameUniqueIdonResume.isEmpty()) {
                    onResumeShow = false
                    VideoPlaybackPreviewPop(requireContext(), gameType, gameUniqueIdonResume, shareListonResume,
                        object : VideoPlaybackPreviewPop.OpenCallback {
                            override fun openShareType(shareType: Int) {
                                when (shareType) {
                                    1 -> {
                                        videoPlaybackPreviewPop!!.dismiss()
                                        onResumeShow = true
                                        gameUniqueIdonResume = gameUniqueIdonResume
                                        shareListonResume = shareListonResume
                                    }

                                    2 -> {
                                        videoPlaybackPreviewPop!!.dismiss()
                                        onResumeShow = true
                                        gameUniqueIdonResume = gameUniqueIdonResume
                                        shareListonResume = shareListonResume
                                    }
                                }
                            }
                        }, null).apply {
                        this@GameWebFragment.videoPlaybackPreviewPop = this@apply
                        setOutSideDismiss(false)
                    }.run {
                        binding.vvGameBg.postDelayed({
                            videoPlaybackPreviewPop?.showPopupWindow()
                        }, 200)

                    }
                }
            }
        }

    }

    /**
     * Activity results are forwarded to ScreenRecordManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ScreenRecordManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: P2PChatEvent?) {
        // Ignored unless a session ID is present. A missing session name is stored as an empty
        // string.
        if (evenTagBean == null || TextUtils.isEmpty(evenTagBean.getSessionID())) {
            return
        }
        MmkvDataUtils.getInstance().writeString(
            MmkvRoomConfigKey.MMKV_ROOM_IM_SESSION_USER_NAME,
            if (TextUtils.isEmpty(evenTagBean.getSessionName())) "" else evenTagBean.getSessionName()
        )
        ARouterUtil.navigationImService()?.run {
            // Session type 0 opens a one-to-one chat and 1 opens a team chat; any other type only
            // dismisses the contact list popup.
            if (evenTagBean.getTypeSession() == 0) {
                startP2PMessageActivity(false, evenTagBean.getSessionID())
            } else if (evenTagBean.getTypeSession() == 1) {//群聊
                startTeamMessageActivity(0, evenTagBean.getSessionID())
            }
            onBaseChatContactListPopDismiss()
        }
    }

    //设置礼物全局动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalEventMainThread(globalEvent: GlobalSocketReceiveEvent?) {
        // Only typeId 2000 is handled, and only when the message JSON has type 1 and a data
        // object. A missing key makes getString throw, which is caught and printed. The gift
        // becomes a callback 18 request with a null backType.
        if (globalEvent == null) {
            return
        }

        when (globalEvent.typeId) {
            2000 -> {
                try {
                    JSONObject(globalEvent.message).run {
                        if (getInt("type") == 1) {
                            val data = optJSONObject("data")
                            if (data != null) {
                                val svgnPath = data.getString("svga_app")
                                if (svgnPath != null) {
                                    val showType = data.getInt("show_type")
                                    val attrStr = data.getString("attr")
                                    onWebManageCallBack(
                                        18,
                                        GsonUtil.toJson(GiftGamePlayBean(svgnPath, attrStr, showType)),
                                        null
                                    )
                                    return
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: BaseEvenTagBean?) {
        // Two message strings are relayed to the game page; all other events are ignored.
        if (evenTagBean == null || TextUtils.isEmpty(evenTagBean.getMessageStr())) {
            return
        }
        if ("wolfDanAnswerComplete" == evenTagBean.getMessageStr()) {//狼人丹答题完成
            WebViewManager.getInstance().onWebWolfDanAnswerCallBack(gameType)
        } else if ("refreshShoppingPage" == evenTagBean.getMessageStr()) {//刷新乐园商城
            WebViewManager.getInstance().onWebCallBack(
                gameType, GsonUtil.toJson(
                    NativeToCocosData(
                        "refreshStorePage", 0, ""
                    )
                )
            )
        }
    }

    /**
     * Needs at least 10 samples. Among the newest 10 it counts 0s as rly and 1s as good, and shows
     * tvNetWorkStatus when rly minus good is under 3. For example, 6 zeros and 4 ones give 2, so
     * it shows; 7 zeros and 3 ones give 4, so it hides.
     */
    private fun showNetStatusMsg() {
        if (netStatus.size < 10) {
            return
        }
        var good = 0
        var rly = 0
        for (index in 0..(netStatus.size.coerceAtMost(10) - 1)) {
            if (netStatus[index] == 0) {
                rly++
            } else if (netStatus[index] == 1) {
                good++
            }
        }
        if (rly - good < 3) {
            binding.tvNetWorkStatus.visibility = View.VISIBLE
        } else {
            binding.tvNetWorkStatus.visibility = View.GONE
        }
    }

    /**
     * Unregisters from EventBus, cancels the slow-load check and pending handler ticks, releases
     * the video, and empties both SVGA queues.
     */
    override fun onDestroy() {
        super.onDestroy()
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        binding.wbContent.removeCallbacks(slowLoadCheck)
        handler.removeCallbacksAndMessages(null)
        netStatus.clear()
        releasePlayer()
        mWelcomeSvgaView?.visibility = View.GONE
        mWelcomeSvgaView?.clearAllData()
        mFullSvgaView?.visibility = View.GONE
        mFullSvgaView?.clearAllData()
    }

    /**
     * Work is moved to the UI thread with runOnUiThread. If no activity is attached, the update is
     * dropped.
     */
    override fun onGameAssetLoadStatus(
        status: Int,//加载状态
        loadMsg: String,//加载的描述
        progress: Int,//加载进度
        total: Int,//加载总数
        networkSpeed: Long,//下载速度
        localVersion: String?,//本地版本
        remoteVersion: String?//远程版本
    ) {

        activity?.runOnUiThread {
            when (status) {
                // Remembers the zip tag (passed as remoteVersion) so it can be paused or retried.
                16 -> {
                    downLoadZipTag = remoteVersion ?: ""
                }

                // Shows the loading text and keeps the progress bar hidden while it is still at 0.
                1, 2, 3, 4 -> {//资源加载等待
                    iGameLoadingProgress?.setStatusViewText("正在加载...")
                    if (iGameLoadingProgress?.getCurProgress() == 0) {
                        iGameLoadingProgress?.setProgressLoadingVisible(false)
                    }
                }

                6 -> {
                    if (localVersion != null) {
                        iGameLoadingProgress?.setGameVersion("V " + localVersion)
                    }
                }

                // A download is starting: the queue is cleared, the bar is set up for total, with
                // speed display only when networkSpeed is not -1, and the 80 ms tick loop starts.
                // The status text depends on channel code "7005".
                7 -> {//开始下载资源包
                    assetsLoadPositionList.clear()
                    iGameLoadingProgress?.setStatusViewText(
                        if ("7005" != AppUtil.getUMChannelCode()) "检测到新版本，更新中..." else "加载中..."
                    )
                    iGameLoadingProgress?.initProgress(total, networkSpeed > -1L)
                    if (!TextUtils.isEmpty(localVersion)) {
                        iGameLoadingProgress?.setGameVersion("V " + localVersion)
                    }
                    assetsLoadStatus = 1
                    sendDownLoadPosition()
                    addUmengReport("downloadGameAssets")
                }

                // Every report is queued. If the bar is still at 0 and not already in the
                // downloading state, it gets the same setup as status 7, so the setup still
                // happens when status 7 never arrived. Only status 9 with a known speed adds a
                // network sample.
                9, 10 -> {
                    assetsLoadPositionList.add(progress)
                    if (iGameLoadingProgress?.getCurProgress() == 0) {
                        if (1 != assetsLoadStatus) {
                            iGameLoadingProgress?.initProgress(total, networkSpeed > -1L)
                            iGameLoadingProgress?.setStatusViewText(
                                if ("7005" != AppUtil.getUMChannelCode()) "检测到新版本，更新中..." else "加载中..."
                            )
                            if (!TextUtils.isEmpty(localVersion)) {
                                iGameLoadingProgress?.setGameVersion("V " + localVersion)
                            }
                            assetsLoadStatus = 1
                            sendDownLoadPosition()
                        }
                    }
                    if (9 == status && networkSpeed >= 0) {
                        // For example, a speed of 500000 adds 1 and 1200000 adds 0; the sample
                        // goes to the front and anything past 20 is dropped from the end.
                        netStatus.add(0, if (networkSpeed < 900000) 1 else 0)
                        if (netStatus.size > 20) {
                            netStatus.removeLast()
                        }
                        showNetStatusMsg()
                    }
                }

                // Shows the loading text only if nothing is queued, shows the remote version, and
                // restarts the tick loop while the bar is at 0.
                11 -> {//资源下载解析完成
                    if (assetsLoadPositionList.isEmpty()) {
                        iGameLoadingProgress?.setStatusViewText("正在加载...")
                    }
                    if (remoteVersion != null) {
                        iGameLoadingProgress?.setGameVersion("V " + remoteVersion)
                    }
                    if (iGameLoadingProgress?.getCurProgress() == 0) {
                        assetsLoadStatus = 1
                        sendDownLoadPosition()
                    }
                }

                // Failure statuses. "LeYaunHomeShop" entries just show the failure. Others retry
                // automatically: with retrytime at 0 after 500 ms, at 1 after 1000 ms, at 2 after
                // 1500 ms, then at 3 or more GameRetryPop is shown instead. Each retry resets the
                // view, cancels the download and reloads.
                5, 8, 12, 14, 15 -> {//资源加载异常显示重试
                    downLoadZipTag = ""
                    if ("LeYaunHomeShop" == enterSource) {
                        iGameLoadingProgress?.onLoadFailed()
                        addReport("gameAssetLoadFailed:$status")
                    } else {

                        var delayTime:Long
                        if(retrytime>=3){
                            GameRetryPop(activity,status,GameRetryCallback(this)).showPopupWindow()
                        }else{
                            delayTime = when(retrytime){
                                1 -> 1000L
                                2 -> 1500L
                                else -> 500L
                            }
                            retrytime++
                            handler.postDelayed({
                                iGameLoadingProgress?.resetViewInit()
                                GameAssetManager.downLoadCancel(gameType)
                                WebViewManager.getInstance().retryLoad(gameType)

                            },delayTime)
                        }
                        addReport("gameAssetLoadFailed:$status")
                    }
                }

                // Loading done. From "LeYuanSplash", "hasNoLoad" runs the simulated bar of 100
                // ticks, about 8 seconds at 80 ms each, before opening home; otherwise home opens
                // at once. Elsewhere the game starts now if nothing is queued; if values are
                // queued, the handler starts it after the last one, because the status is 2.
                13 -> {
                    assetsLoadStatus = 2
                    if ("LeYuanSplash" == enterSource) {
                        if ("hasNoLoad" == loadMsg) {//不需要加载资源
                            iGameLoadingProgress?.initProgress(100)
                            sendLeyuanTestDownLoadPosition()
                        } else {
                            ARouterUtil.navigationLeYuanHomeService()?.startHomeActivity()
                        }
                    } else {
                        if (assetsLoadPositionList.isEmpty()) {
                            startGameWebView()
                        }
                        if ("hasNoLoad" == loadMsg) {
                            addUmengReport("noNeedLoadGameAssets")
                        }
                    }
                    if (binding.btnTest.visibility == View.VISIBLE) {
                        binding.btnTest.visibility = View.GONE
                    }
                    if (binding.tvNetWorkStatus.visibility == View.VISIBLE){
                        binding.tvNetWorkStatus.visibility = View.GONE
                    }
                }
            }
            // Any status above 9 except 16, and status 8, drop the downloading state back to -1.
            // For example, status 10 may set it to 1 above and then lose it here, while the tick
            // loop goes on as long as values are queued.
            if (assetsLoadStatus == 1 && (status > 9 || status == 8) && status != 16) {
                assetsLoadStatus = -1
            }
        }
    }


    /**
     * Bound to the Looper of the thread that builds the fragment; the !! throws there if that
     * thread has none. Message 100 reschedules itself while downloading or while values are
     * queued, shows one queued value per tick, and starts the game once the queue is empty with
     * status 2. Message 200 steps the simulated bar.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (100 == msg.what) {
                if (assetsLoadStatus == 1 || !assetsLoadPositionList.isNullOrEmpty()) {
                    sendDownLoadPosition()
                }
                if (!assetsLoadPositionList.isNullOrEmpty()) {
                    iGameLoadingProgress?.run {
                        updateProgress(
                            assetsLoadPositionList.removeAt(0)
                        )
                    }
                } else if (assetsLoadStatus == 2) {
                    startGameWebView()
                }
            } else if (200 == msg.what) {
                // The counter is incremented before use, so the bar shows 1 through 100, and home
                // opens on the tick that reaches 100.
                iGameLoadingProgress?.updateProgress(++initatePosition)
                if (100 == initatePosition) {
                    ARouterUtil.navigationLeYuanHomeService()?.startHomeActivity()
                } else {

                    sendLeyuanTestDownLoadPosition()
                }
            }
        }

    }
    /**
     * Counts automatic asset-load retries. The failure branch uses it to choose the delay and to
     * decide when to show the retry popup.
     */
    private var retrytime = 0
    /**
     * Each call queues one more message 100 after 80 ms, regardless of any already pending.
     */
    private fun sendDownLoadPosition() {
        handler.sendEmptyMessageDelayed(100, 80)
    }

    /**
     * Schedules the next simulated-progress tick, message 200, after 80 ms.
     */
    private fun sendLeyuanTestDownLoadPosition() {
        handler.sendEmptyMessageDelayed(200, 80)
    }

    /**
     * Requests both storage permissions through the interceptor. The picker opens only when the
     * request callback reports true; otherwise nothing happens.
     */
    private fun openAlbum(callBackId: String) {
        try {
            activity?.run {
                val permissionGroup = arrayListOf(
                    Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE
                )
                XXPermissions.with(this).permission(permissionGroup)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { _, aBoolean ->
                        if (aBoolean) {
                            selectPicture(callBackId)
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Single image with free-style cropping. A result without a resolvable path, or an empty
     * result, shows a toast; cancelling does nothing. The chosen file goes to initOss with the
     * page's callback id.
     */
    private fun selectPicture(callBackId: String) {
        val selectPicParameter = SelectPicParameter().apply {
            maxSelectNum = 1
            isFreeStyleCropEnabled = true
            isWithAspectRatio = true
            isIfAllowCrop = true
            isCameraForegroundService = true
            galleryMode = SelectMimeType.ofImage()
        }
        SelectPicUtils.selectPicByAvator(requireActivity(), selectPicParameter, object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.size > 0) {
                    val picPath = SelectPicUtils.getResultPicPath(result[0], requireContext())
                    if (TextUtils.isEmpty(picPath)) {
                        BaseToastUtils.getInstance().showToast("图片资源地址获取失败")
                        return
                    }
                    initOss(picPath!!, callBackId)
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败")
                }
            }

            override fun onCancel() {
            }
        })
    }

    private var oss: OSSClient? = null

    /**
     * The object name is the current uid followed by the epoch milliseconds and ".png"; for
     * example uid 42 at 1000 ms gives "421000.png". If the token response is not ok or has no
     * data, no client is built and no upload result reaches the page.
     */
    private fun initOss(path: String, callBackId: String) {
        val uidTime =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
                .toString() + System.currentTimeMillis() + "" + ".png"
        // A client that is already set is used as is. startUpLoad clears it after each upload, so
        // later uploads fetch a new token.
        if (oss != null) {
            startUpLoad(path, uidTime, callBackId)
            return
        }

        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).getOssToken()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                override fun onNext(ossTokenBeanBaseBean: BaseBean1<OssTokenBean>) {
                    super.onNext(ossTokenBeanBaseBean)
                    if (ossTokenBeanBaseBean.isOk && ossTokenBeanBaseBean.data != null) {
                        val accessKeyId = ossTokenBeanBaseBean.data?.accessKeyId
                        val accessKeySecret = ossTokenBeanBaseBean.data?.accessKeySecret
                        val securityToken = ossTokenBeanBaseBean.data?.securityToken
                        val credentialProvider = OSSStsTokenCredentialProvider(
                            accessKeyId, accessKeySecret, securityToken
                        )
                        val conf = ClientConfiguration()
                        conf.connectionTimeout = 15000
                        conf.socketTimeout = 15000
                        conf.maxConcurrentRequest = 8
                        conf.maxErrorRetry = 2
                        OSSLog.enableLog()
                        // The endpoint is looked up in DomainManager under "OSS", with the literal
                        // as fallback.
                        val endPoint = DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com")

                        oss =
                            OSSClient(requireContext(), endPoint, credentialProvider, conf)
                        startUpLoad(path, uidTime, callBackId)
                    }
                }
            })
    }


    /**
     * Uploads under the "cocosgame/" prefix. The !! relies on initOss having set the client just
     * before. UploadCallback receives the callback id and this fragment.
     */
    private fun startUpLoad(localFilePath: String, uidTime: String, callBackId: String) {
        val bucket = "sample-bucket"
        val tempUr = "cocosgame/$uidTime"

        val put = PutObjectRequest(bucket, tempUr, localFilePath)
        oss!!.asyncPutObject(
            put,
            UploadCallback(callBackId, this)
        )
        oss = null
    }

    /**
     * Sends a "game_res_download" event with the message and the current gameType.
     */
    fun addReport(addReportStr: String) {
        try {
            val paramsMap = HashMap<String, String>()
            paramsMap["msg"] = addReportStr
            paramsMap["gameId"] = gameType.toString()
            ReportEvenUtils.reportEven("game_res_download", paramsMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends only an action field, with no game id.
     */
    private fun addReportAction(actionStr: String) {
        try {
            val paramsMap = HashMap<String, String>()
            paramsMap["action"] = actionStr
            ReportEvenUtils.reportEven(paramsMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends analytics only for the "registerNewAccount" enter source; for every other source this
     * does nothing.
     */
    fun addUmengReport(msg: String) {
        try {
            if ("registerNewAccount" == joinInRoomBean?.enterSource) {
                MobclickAgent.onEvent(AppContext.mAppContext, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取狼人杀过度加载数据
     */
    private fun getWolfGameLoadingInfo() {
        // New art is downloaded only when the response has code 0, a non-empty screenImg and a
        // positive id different from the stored "cur_wolf_loading_id"; an unchanged id skips
        // everything. Any other response deletes the cached files and resets the id. The elvis
        // returns leave onNext early when a value is null.
        CommonServiceFactory.getInstance().createService(
            ChatRoomService::class.java
        ).getWolfGameLoadingInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<WolfGameLoadingEntity>>() {
                override fun onNext(response: BaseResp<WolfGameLoadingEntity>) {
                    super.onNext(response)
                    if (response.code == 0
                         && !TextUtils.isEmpty(response.data?.screenImg) && (response.data?.id ?: 0) > 0
                    ) {
                        if (MmkvDataUtils.getInstance().readInt("cur_wolf_loading_id", -1) != response.data?.id) {
                            val loadingContext = context
                            if (loadingContext != null) {
                                handleWolfGameLoading(
                                    loadingContext,
                                    response.data?.screenImg ?: return,
                                    response.data?.progressBar,
                                    response.data?.miniAnimation,
                                    response.data?.progressBg,
                                    response.data?.progressSvga
                                )
                            }
                            MmkvDataUtils.getInstance().writeInt(
                                "cur_wolf_loading_id",
                                response.data?.id ?: return
                            )
                        }
                    } else {
                        deleteWolfGameLoading(context ?: return, 0)
                    }
                }
            })
    }

    /**
     * Fixed names used both as OkDownload task tags and as PNG file names under
     * filesDir/cocosLoading, so each new download replaces the previous file.
     */
    private val wolfLoadingPicName = "e512cdef-b0a0-48c3-953c-d6e6360cc54b"
    private val wolfLoadingProgressBarName = "e512cdef-b0a0-48c3-953c-d6e6360cc54c"
    private val wolfLoadingProgressBgName = "e512cdef-b0a0-48c3-953c-d6e6360cc54d"

    /**
     * 删除狼人杀加载相关资源
     * @param type 0全部 1图片 2进度条 3进度背景
     */
    private fun deleteWolfGameLoading(context: Context, type: Int) {
        //目标目录
        val localFile = File(context.filesDir, "cocosLoading/$wolfLoadingPicName.png")
        // Type 0 deletes all three files and resets the stored id to -1. Types 1 to 3 delete one
        // file each, and any other type deletes nothing.
        if (type == 0 || type == 1) {
            if (localFile.exists()) {
                localFile.delete()
            }
        }
        val localProgressFile =
            File(context.filesDir, "cocosLoading/$wolfLoadingProgressBarName.png")
        if (type == 0 || type == 2) {
            if (localProgressFile.exists()) {
                localProgressFile.delete()
            }
        }
        val localProgressBgFile =
            File(context.filesDir, "cocosLoading/$wolfLoadingProgressBgName.png")
        if (type == 0 || type == 3) {
            if (localProgressBgFile.exists()) {
                localProgressBgFile.delete()
            }
        }
        if (type == 0) {
            MmkvDataUtils.getInstance().writeInt("cur_wolf_loading_id", -1)
        }
    }

    /**
     * 处理狼人杀加载资源
     */
    private fun handleWolfGameLoading(
        context: Context,
        url: String,
        progressBar: String?,
        miniAnimation: String?,
        progressBg: String?,
        progressSvga: String?
    ) {
        //目标目录
        val localPath = File(context.filesDir, "cocosLoading")
        // Old tasks under the same tags are removed, and all old files deleted, before the new
        // requests are built. The deletion also resets the stored id, which the caller writes
        // again afterwards.
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
        //移除残留任务
        OkDownload.getInstance().removeTask(wolfLoadingPicName)
        OkDownload.getInstance().removeTask(wolfLoadingProgressBarName)
        OkDownload.getInstance().removeTask(wolfLoadingProgressBgName)
        deleteWolfGameLoading(context, 0)
        // On finish the saved path is stored in MMKV; on error only this picture's file is
        // deleted.
        OkDownload.request(wolfLoadingPicName, OkGo.get<File>(url)).folder(localPath.absolutePath).fileName("$wolfLoadingPicName.png").save()
            .register(object : DownloadListener(wolfLoadingPicName) {
                override fun onStart(progress: Progress) {}
                override fun onProgress(progress: Progress) {}
                override fun onError(progress: Progress) {
                    deleteWolfGameLoading(context, 1)
                }

                override fun onFinish(t: File?, progress: Progress) {
                    t?.let {
                        MmkvDataUtils.getInstance().writeString(
                            "cur_wolf_loading_pic_path",
                            it.absolutePath
                        )
                    }
                }

                override fun onRemove(progress: Progress) {}
            }).start()
        // The progress bar and its background are downloaded only when their URLs are given, each
        // storing its path on finish and deleting only its own file on error.
        if (!TextUtils.isEmpty(progressBar)) {
            OkDownload.request(wolfLoadingProgressBarName, OkGo.get<File>(progressBar))
                .folder(localPath.absolutePath).fileName("$wolfLoadingProgressBarName.png").save()
                .register(object : DownloadListener(wolfLoadingProgressBarName) {
                    override fun onStart(progress: Progress) {}
                    override fun onProgress(progress: Progress) {}
                    override fun onError(progress: Progress) {
                        deleteWolfGameLoading(context, 2)
                    }

                    override fun onFinish(t: File?, progress: Progress) {
                        t?.let {
                            MmkvDataUtils.getInstance().writeString(
                                "cur_wolf_loading_progressbar_path",
                                it.absolutePath
                            )
                        }
                    }

                    override fun onRemove(progress: Progress) {}
                }).start()
        }
        if (!TextUtils.isEmpty(progressBg)) {
            OkDownload.request(wolfLoadingProgressBgName, OkGo.get<File>(progressBg))
                .folder(localPath.absolutePath).fileName("$wolfLoadingProgressBgName.png").save()
                .register(object : DownloadListener(wolfLoadingProgressBgName) {
                    override fun onStart(progress: Progress) {}
                    override fun onProgress(progress: Progress) {}
                    override fun onError(progress: Progress) {
                        deleteWolfGameLoading(context, 3)
                    }

                    override fun onFinish(t: File?, progress: Progress) {
                        t?.let {
                            MmkvDataUtils.getInstance().writeString(
                                "cur_wolf_loading_progress_bg_path",
                                it.absolutePath
                            )
                        }
                    }

                    override fun onRemove(progress: Progress) {}
                }).start()
        }
        // The SVGA and mini-animation values are stored as given, without downloading.
        if (!TextUtils.isEmpty(progressSvga)) {
            MmkvDataUtils.getInstance()
                .writeString("cur_wolf_loading_progress_svga_path", progressSvga)
        }
        if (!TextUtils.isEmpty(miniAnimation)) {
            MmkvDataUtils.getInstance()
                .writeString("cur_wolf_loading_mini_anim_path", miniAnimation)
        }
    }

    /**
     * 初始化录音管理对象
     */
    private fun initAudioRecordManager(argument: String?, backType: String?) {
        // Replies with result 1 before initData runs, so the page is told the call succeeded even
        // if initData then throws; that exception is only printed.
        try {
            val result = HashMap<String, Any>()
            result["result"] = 1
            WebViewManager.getInstance().onWebCallBack(
                gameType, GsonUtil.toJson(
                    NativeToCocosData(backType, 0, result)
                )
            )
            AudioGamePcmFileManager.getInstance().initData(true, 1, 20)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始录音
     */
    private fun startAudioRecord(argument: String?, backType: String?) {
        // Like initAudioRecordManager, it replies success before opening the microphone.
        try {
            val result = HashMap<String, Any>()
            result["result"] = 1
            WebViewManager.getInstance().onWebCallBack(
                gameType, GsonUtil.toJson(
                    NativeToCocosData(backType, 0, result)
                )
            )
            AudioGamePcmFileManager.getInstance().openMicOrClose(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止录音并上传语音文件
     */
    private fun stopAudioRecordAndUpload(argument: String?, backType: String?) {
        // A null or empty argument sends no reply at all. Missing fields default to 0 or ""
        // through the opt calls. The success reply goes out only after stopRecordUpload returns
        // without throwing.
        try {
            if (!TextUtils.isEmpty(argument)) {
                JSONObject(argument).apply {
                    val cid = optInt("cid")
                    val seat = optInt("seat")
                    val matchId = optString("matchId")
                    val isUpload = optInt("isUpload")
                    val deskId = optInt("deskId")
                    val actionType = optString("actionType")
                    AudioGamePcmFileManager.getInstance().stopRecordUpload(
                        cid, seat, matchId, isUpload, deskId, actionType
                    )
                    val result = HashMap<String, Any>()
                    result["result"] = 1
                    WebViewManager.getInstance().onWebCallBack(
                        gameType, GsonUtil.toJson(
                            NativeToCocosData(backType, 0, result)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

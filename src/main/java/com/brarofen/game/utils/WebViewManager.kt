/*
 * Hosts one WebView per game-type key and runs a game page in it: a remote URL for type 5, or a
 * local index.html from the downloaded asset folder for other types. Messages pass both ways
 * between native code and the page. initWebView stores the join bean, callback and asset listener
 * for the type, attaches the view, can inflate a loading overlay, and then either loads the page
 * or asks GameAssetManager to check or fetch assets. Asset status callbacks drive the overlay:
 * download progress values are queued and drained by a handler every 80 ms, and the page loads
 * once status 13 has arrived and the queue is empty. Results go back to the page through
 * javaCallJs, and as a lifecycle observer the manager pauses and resumes the current view and
 * tears it down when the activity finishes.
 */
package com.brarofen.game.utils

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hjq.permissions.XXPermissions
import com.lzy.okserver.OkDownload
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.GameFoldersBean
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.game.OkgoLoadGameAssetUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.pop.message.InputBoxCommentDialog
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.cocos.bean.CocosRechargeModel
import com.brarofen.cocos.pop.BaseCocosRechargePayPop
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.CocosWebBridge
import com.brarofen.game.service.GameAssetManager
import com.brarofen.game.service.GameWebRtcHelper
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.hub.ChatRoomRouter

import java.lang.ref.WeakReference
import java.nio.ByteBuffer

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as its own fallback for web callbacks, asset load status and recharge results. The maps
 * are keyed by game type, so views for several types can be held at once. The scalar fields
 * (overlay views, load state, buy state) are shared by whichever type was set up last.
 */
class WebViewManager : DefaultLifecycleObserver, WebCallBackListener,
    GameAssetManager.GameAssetLoadStatusListener, RechargePayResultBack {
    companion object {
        //单例模式
        private var webViewManager: WebViewManager? = WebViewManager()


        @JvmStatic
        fun getInstance(): WebViewManager = webViewManager ?: WebViewManager().apply {
            webViewManager = this
        }
    }
    /**
     * Held weakly because the manager lives in the companion object and outlives activities; every
     * use goes through get() and must handle null.
     */
    var mActivity: WeakReference<FragmentActivity>? = null
    /**
     * initWebView reuses an existing entry for a type instead of replacing it, while clearWebView
     * destroys and removes only the entry for currGameType.
     */
    val mWebViewMap = HashMap<Int, WebView>()
    /**
     * Set by initWebView and setOnResumeData. The lifecycle callbacks, onWebCallBack(String),
     * status 13 and the tmpHandler act only on this type.
     */
    private var currGameType = 1
    /**
     * Together with roomLive, this picks the asset path in checkGameSrc and the overlay style.
     * typeId 51, or typeId 5 with live 17 or 18, takes the manifest path.
     */
    private var roomTypeId = 0
    private var roomLive = 0
    /**
     * Join info per game type; a null argument to initWebView or setOnResumeData overwrites any
     * earlier value for that type.
     */
    val joinInRoomBeans = HashMap<Int, JoinGameBean?>()
    /**
     * Per-type web callback; onDestroy and clearWebView set the current type's entry to null
     * rather than removing the key.
     */
    val callBacks = HashMap<Int, WebCallBackListener?>()
    /**
     * Per-type asset listener; when an entry is null, checkGameSrc passes this manager instead, so
     * the overlay gets the statuses.
     */
    private val mGameAssetLoadStatusListeners =
        HashMap<Int, GameAssetManager.GameAssetLoadStatusListener?>()
    /**
     * Filled from outside this class. isJoinGameAndStart reads it, and it is cleared on onDestroy
     * and on a finishing pause.
     */
    val gameWheatUidList = ArrayList<Int>()// 在游戏里面的玩家uid列表
    var flGameLoading: ViewGroup? = null
    /**
     * Stays -1 until set from outside; getWebGameOwnerUid returns it unchanged.
     */
    var gameOwnerUid = -1// 随机时候,接从web返回的动态传入
    var roomChannel = ""
    /**
     * Reset to false by every initWebView; isJoinGameAndStart requires it to be true.
     */
    var gameBegin = false// 游戏是否已经开始了
    /**
     * These overlay children are looked up in addGameLoadingView and nulled by resetLoadingView.
     * Every use is null-safe, so status updates arriving without an overlay change nothing on
     * screen.
     */
    private var tvStatus: TextView? = null
    private var tvVersion: TextView? = null
    private var ivGameBg: ImageView? = null
    private var ivGameIcon: ImageView? = null// 游戏icon
    private var ivRetry: ImageView? = null
    private var pbGameAssetLoad: ProgressBar? = null
    /**
     * buyParams and buyBackType are set together by buy and consumed once by onBuyCallBack, which
     * sends them back and clears both.
     */
    private var buyParams: String? = ""
    private var buyBackType = ""
    /**
     * Set from outside this class; onWebWolfDanAnswerCallBack sends a reply only while it is
     * non-empty and then clears it.
     */
    var wolfDanUpgradeAnswerBackType: String = ""
    /**
     * The most recently created input dialog; onPause dismisses it.
     */
    var commentDialog: InputBoxCommentDialog? = null
    /**
     * Both the handler and status 13 need the value 2 before they load the page. After each status
     * callback, a value of 1 drops to -1 when the status is 8 or above 9 (other than 16).
     */
    private var assetsLoadStatus = -1// loading  加载类型:-1非loading状态,1:loading UI显示中,2:下载完成,可以添加webview
    /**
     * Set by status 16 and used to pause that download when the activity finishes.
     */
    private var downLoadZipTag = ""// 资源下载的标签
    /**
     * Queue of progress values from statuses 9 and 10. The handler pops one value per 80 ms tick,
     * so the bar moves at a steady pace however fast callbacks arrive. For example, sizes 10, 20
     * and 30 arriving in one burst are shown over about 240 ms.
     */
    private val assetsLoadPositionList = ArrayList<Int>()
    /**
     * Set only while the asset folder is being deleted; clearAndRetry returns at once while it is
     * true.
     */
    private var isClearGameFile = false// 是否再清除游戏文件中

    //在截取资源文件下载更新UI加载时动画效果
    private val tmpHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Reschedules itself while the overlay is still in state 1 or values remain, so the
            // loop ends only after the queue is empty and the state has left 1.
            if (assetsLoadStatus == 1 || !assetsLoadPositionList.isNullOrEmpty()) {
                sendDownLoadPosition()
            }
            if (!assetsLoadPositionList.isNullOrEmpty()) {
                // Pops the oldest queued value into the bar and shows it against max, which status
                // 7 set to totalSize.
                pbGameAssetLoad?.apply {
                    progress = assetsLoadPositionList.removeAt(0)
                    tvStatus?.apply {
                        text = "下载资源中，${progress}/${max}"
                    }
                }
            } else {
                //当前显示更新的图片后列表清空,且下载完成,添加webview
                if (assetsLoadStatus == 2) startGameWebView(mActivity?.get(), currGameType)
            }
        }
    }

    /**
     * 加载webview
     * @param activity Activity
     * @param parentContent FrameLayout
     * @param gameType Int
     * @param joinInRoomBean JoinGameBean?
     * @param isShowLoading Boolean
     * @param callBack WebCallBackListener?
     * @param gameAssetLoadStatusListener GameAssetLoadStatusListener?
     */
    fun initWebView(
        activity: FragmentActivity,
        parentContent: FrameLayout,
        gameType: Int,
        joinInRoomBean: JoinGameBean?,
        isShowLoading: Boolean = false,
        callBack: WebCallBackListener? = null,
        gameAssetLoadStatusListener: GameAssetManager.GameAssetLoadStatusListener? = null
    ) {
        // Each call repoints the activity and current type, so every later lifecycle and status
        // event applies to this type.
        mActivity = WeakReference(activity)
        currGameType = gameType
        joinInRoomBeans[gameType] = joinInRoomBean
        callBacks[gameType] = callBack
        mGameAssetLoadStatusListeners[gameType] = gameAssetLoadStatusListener
        roomTypeId = joinInRoomBean?.typeId ?: 0
        roomLive = joinInRoomBean?.live ?: 0
        // The room channel is reloaded from MMKV on each setup.
        roomChannel =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        //reset  变量
        resetGlobalVariable()
        //监听生命周期事件
        activity.lifecycle.addObserver(this)
        // 如果原来有webview,则先清空,释放空间
        if (mWebViewMap[gameType] == null) {
            // Created with the application context rather than the activity, so the view does not
            // hold the activity.
            mWebViewMap[gameType] = WebView(AppContext.mAppContext)
        } else {
            // An existing view is stopped, its pending messages are dropped, and it is detached
            // from its old parent, because addView throws for a child that already has a parent.
            mWebViewMap[gameType]?.apply {
                stopLoading()
                handler?.removeCallbacksAndMessages(null)
                removeAllViews()
                (parent as? ViewGroup)?.removeView(this)
            }
        }
        mWebViewMap[gameType]?.apply {
            // Starts transparent and invisible so that the overlay, added above it, is what the
            // user sees while loading.
            setBackgroundColor(Color.TRANSPARENT)
            this.visibility = View.INVISIBLE
        }
        // Inserted at index 0 so it sits below the overlay and any children the container already
        // has.
        parentContent.addView(mWebViewMap[gameType], 0, FrameLayout.LayoutParams(-1, -1))
        // 添加加载界面
        if (isShowLoading) addGameLoadingView(activity, gameType, parentContent)
        // Settings and the client must be in place before startGameWebView calls loadUrl.
        addWebSettings(gameType, parentContent)
        // 类型5直接加载网页,不检查资源文件
        if (gameType == 5) {
            // Marks assets as ready so that startGameWebView and any later handler tick see state
            // 2.
            assetsLoadStatus = 2
            startGameWebView(activity, gameType)
        } else {
            // 检查和添加网页资源
            checkGameSrc(joinInRoomBean?.gameVersion, gameType)
        }
    }

    /**
     * 重置变量
     */
    private fun resetGlobalVariable() {
        // Only per-game flags are cleared; maps, the uid list and the overlay fields are kept.
        gameBegin = false
        buyParams = ""
        buyBackType = ""
        wolfDanUpgradeAnswerBackType = ""
    }

    /**
     * 显示加载图
     * @param activity Activity
     * @param gameType Int
     * @param parentContent FrameLayout
     */
    private fun addGameLoadingView(
        activity: FragmentActivity,
        gameType: Int,
        parentContent: FrameLayout
    ) {
        // Inflated without a root, so the XML root's layout params are ignored and the
        // match-parent params below are used.
        flGameLoading =
            LayoutInflater.from(parentContent.context)
                .inflate(R.layout.layout_web_game_loading, null) as? ViewGroup
        // Added after the WebView, which sits at index 0, so the overlay is drawn on top of it.
        parentContent.addView(
            flGameLoading,
            FrameLayout.LayoutParams(-1, -1)
        )
        flGameLoading?.apply {
            ivGameBg = findViewById(R.id.ivGameBg)
            tvStatus = findViewById(R.id.tvStatus)
            tvVersion = findViewById(R.id.tvVersion)
            pbGameAssetLoad = findViewById(R.id.pbGameAssetLoad)
            ivGameIcon = findViewById(R.id.ivGameIcon)
            ivRetry = findViewById(R.id.ivRetry)
            // The retry button and progress bar stay hidden until a failure or download status
            // shows them.
            ivRetry?.visibility = View.INVISIBLE
            pbGameAssetLoad?.visibility = View.INVISIBLE
            when (gameType) {
                2 -> {
                    WebGameCallNativeMethodUtils.horizontalAndVerticalScreensSwitch(mActivity?.get(), 1)
                    ivGameIcon?.setBackgroundResource(R.drawable.bg_game_space_logo)
                    ivGameBg?.setBackgroundResource(R.drawable.ic_video_cover_horizontal)
                }
                4 -> {
                    ivGameIcon?.setBackgroundResource(R.drawable.icon_undercover_logo)
                    ivGameBg?.setBackgroundResource(R.drawable.room_961eff_noline)
                    ivRetry?.setImageResource(R.drawable.icon_undercover_retry)
                }

                // Type 5 uses the server images from nationalGameInfo when present and falls back
                // to bundled drawables when they are empty.
                5 -> {
                    val info: JoinGameBean? = joinInRoomBeans[gameType]
                    val infoBean = info?.nationalGameInfo
                    if (TextUtils.isEmpty(infoBean?.def_img)) {
                        ivGameBg?.setBackgroundResource(R.drawable.room_speed_game_bg)
                        ivGameIcon?.setBackgroundResource(R.drawable.icon_speed_game_logo)
                        ivGameIcon?.visibility = View.VISIBLE
                        tvStatus?.visibility = View.VISIBLE
                    } else {
                        // With a server background, the icon and status text are hidden so that
                        // only the image shows.
                        GlideTools.loadImageCenterCrop(mActivity?.get(), infoBean?.def_img,
                            ivGameBg, 0, com.brarofen.android.R.color.base_transparent,
                            R.drawable.room_961eff_noline, R.drawable.room_961eff_noline)
                        ivGameIcon?.visibility = View.GONE
                        tvStatus?.visibility = View.GONE
                    }
                    if (TextUtils.isEmpty(infoBean?.but_img)) {
                        ivRetry?.setImageResource(R.drawable.icon_speed_game_retry)
                    } else {
                        GlideTools.loadImageCenterFitCenter(mActivity?.get(), infoBean?.but_img, ivRetry, 0, -1)
                    }
                    // The casts assume the icon, retry button and status text are children of a
                    // RelativeLayout; sizes are converted from dp.
                    if (ivGameIcon != null) {
                        val rLp = ivGameIcon?.layoutParams as RelativeLayout.LayoutParams
                        rLp.width = DimensionUtil.dp2px(141F)
                        rLp.height = DimensionUtil.dp2px(115F)
                        rLp.topMargin = DimensionUtil.dp2px(80F)
                        ivGameIcon?.layoutParams = rLp
                    }
                    if (ivRetry != null) {
                        val rLp2 = ivRetry?.layoutParams as RelativeLayout.LayoutParams
                        rLp2.width = DimensionUtil.dp2px(109F)
                        rLp2.height = DimensionUtil.dp2px(44F)
                        rLp2.bottomMargin = DimensionUtil.dp2px(53F)
                        ivRetry?.layoutParams = rLp2
                    }
                    tvStatus?.run {
                        val rLp3 = layoutParams as RelativeLayout.LayoutParams
                        rLp3.topMargin = DimensionUtil.dp2px(25F)
                        layoutParams = rLp3
                        textSize = 14f
                        setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        text = "正在加载中..."
                    }
                }


                else -> {
                    // && binds tighter than ||, so this reads as typeId 51, or typeId 5 with live
                    // 17 or 18. checkGameSrc uses the same test.
                    if (roomTypeId == 51 || roomTypeId == 5 && (roomLive == 17 || roomLive == 18)) {
                        ivGameIcon?.visibility = View.INVISIBLE
                        // For gameId 8 the bar gets a 2 dp height, posted to the bar's queue so it
                        // applies on a later pass, and gets its own progress drawable.
                        if (joinInRoomBeans[gameType] != null && 8 == joinInRoomBeans[gameType]?.gameId) {
                            pbGameAssetLoad?.post {
                                pbGameAssetLoad?.layoutParams?.height = DimensionUtil.dp2px(2F)
                            }
                            pbGameAssetLoad?.progressDrawable =
                                ResUtil.getDrawable(R.drawable.room_game_loading_51type)
                        }
                        val info: JoinGameBean? = joinInRoomBeans[gameType]
                        val infoBean = info?.nationalGameInfo
                        GlideTools.loadImageCenterCrop(
                            mActivity?.get(), infoBean?.def_img,
                            ivGameBg, 0, com.brarofen.android.R.color.base_transparent,
                            R.drawable.room_961eff_noline, R.drawable.room_961eff_noline
                        )
                        GlideTools.loadImageCenterFitCenter(
                            mActivity?.get(),
                            infoBean?.but_img,
                            ivRetry,
                            0,
                            -1
                        )
                        if (ivRetry != null) {
                            val rLp = ivRetry?.layoutParams as RelativeLayout.LayoutParams
                            rLp.width = DimensionUtil.dp2px(115F)
                            rLp.height = DimensionUtil.dp2px(32F)
                            // A missing info or a butBottomDimension of 0 falls back to 60 dp;
                            // otherwise that number is used as dp, so 40 gives dp2px(40f).
                            if (infoBean == null || infoBean.butBottomDimension == 0) rLp.bottomMargin = DimensionUtil.dp2px(60F) else rLp.bottomMargin = DimensionUtil.dp2px(infoBean?.butBottomDimension!!.toFloat())
                            ivRetry?.layoutParams = rLp
                        }
                    } else ivGameBg?.setBackgroundResource(R.drawable.icon_3dwolf_loading)
                }
            }
            // The button hides itself first. Type 5 then reloads the page directly, and other
            // types rerun the asset check with the stored version.
            ivRetry?.setOnClickListener {
                ivRetry?.visibility = View.INVISIBLE
                if (gameType == 5) {
                    startGameWebView(activity, gameType)
                } else {
                    val infoBean = joinInRoomBeans[gameType]
                    checkGameSrc(infoBean?.gameVersion, gameType)
                }
            }
        }
    }

    private fun addWebSettings(gameType: Int, frameLayout: FrameLayout) {
        // Settings are read from the map entry that initWebView has just created or reused for
        // this type.
        val webSettings = mWebViewMap[gameType]?.settings
        mWebViewMap[gameType]?.apply {
            webViewClient = WebCrashWebViewClient(frameLayout)
        }
        // 类型5加载远程网页,其余类型加载本地资源文件
        val loadsLocalAssets = gameType != 5
        webSettings?.apply {
            domStorageEnabled = true
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
            loadsImagesAutomatically = true
            // The file access flags all follow this value, so file URLs can only be read for types
            // that load local assets.
            allowFileAccess = loadsLocalAssets
            mediaPlaybackRequiresUserGesture = false//播放音乐需要用户去点击
            javaScriptCanOpenWindowsAutomatically = true
            // JavaScript must be on for the javascript: calls in onWebCallBack and for the
            // CocosWebBridge interface.
            javaScriptEnabled = true
            blockNetworkImage = false
            allowFileAccess = loadsLocalAssets
            allowFileAccessFromFileURLs = loadsLocalAssets
            allowUniversalAccessFromFileURLs = loadsLocalAssets
            allowContentAccess = true
            setNeedInitialFocus(true)
            // Every load bypasses the HTTP cache, so a type 5 page is fetched from the network
            // each time.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /**
     * 重新加载
     * @param gameType Int
     */
    fun retryLoad(gameType: Int) {
        // Reruns the asset check with the stored join bean's version. This does not clear the
        // loading queue or the load state first.
        val transmit: JoinGameBean? = joinInRoomBeans[gameType]
        checkGameSrc(transmit?.gameVersion, gameType)
    }

    /**
     * Cancels the type's download and removes any OkDownload task under the tag. It then deletes
     * the asset folder and restarts the check.
     */
    fun clearAndRetry(gameType: Int, mDownLoadZipTag: String) {
        if (isClearGameFile) return
        GameAssetManager.downLoadCancel(gameType)// 清空之前先暂停下
        if (!TextUtils.isEmpty(mDownLoadZipTag)) {
            if (OkDownload.getInstance().getTask(mDownLoadZipTag) != null) {
                OkDownload.getInstance().getTask(mDownLoadZipTag).remove(true)
            }
        }
        val dir = BaseGameAsset.getGameAssetsFolder(gameType, "")
        // With no folder path there is nothing to delete, so it only retries.
        if (TextUtils.isEmpty(dir)) {
            isClearGameFile = false
            retryLoad(gameType)
            return
        }
        try {
            // The flag covers only the synchronous delete. An exception is printed and swallowed,
            // so the flag is cleared and the retry runs in either case.
            isClearGameFile = true
            FileUtil.deleteDir(dir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isClearGameFile = false
        retryLoad(gameType)
    }

    /**
     * 检查游戏版本
     * @param remoteVersion String  服务器资源版本
     */
    private fun checkGameSrc(remoteVersion: String?, gameType: Int) {
        // Rooms that match this test fetch a remote manifest instead of checking the game-space
        // version.
        if (roomTypeId == 51 || roomTypeId == 5
            && (roomLive == 17 || roomLive == 18)
        ) {
            // Marked ready before the manifest request, and any earlier download tag is forgotten.
            assetsLoadStatus = 2
            downLoadZipTag = ""
            var gameFolder = BaseGameAsset.getGameFolder(gameType)
            var remoteMinifestUrl = ""
            // When no folder is configured for the type, an entry under nationalGame<type>, using
            // the join bean's manifest URL or an empty one, is built and stored in the shared map,
            // so the next call finds it.
            if (gameFolder == null || TextUtils.isEmpty(gameFolder.gameFolder)) {
                val map: HashMap<Int, GameFoldersBean.GameFolder>? = BaseGameAsset.getGameInfos()
                if (map != null) {
                    gameFolder = GameFoldersBean.GameFolder()
                    gameFolder.gameType = gameType
                    gameFolder.gameFolder = "/nationalGame/nationalGame$gameType/"
                    gameFolder.gameTmpFolder = "/nationalGame_tmp/nationalGame$gameType/"
                    val info: JoinGameBean? = joinInRoomBeans[gameType]
                    gameFolder.remoteMinifestUrl =
                        info?.nationalGameInfo?.remoteGameMinifestUrl ?: ""
                    map[gameType] = gameFolder
                }
                remoteMinifestUrl = gameFolder!!.remoteMinifestUrl
            } else {
                // Environment 0 picks remoteMinifestUrl and 2 picks remoteMinifestUrlPre. Any
                // other value picks remoteMinifestUrlTest, or remoteMinifestUrl if that is null.
                remoteMinifestUrl =
                    if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 0) gameFolder.remoteMinifestUrl
                    else if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 2) gameFolder.remoteMinifestUrlPre
                    else gameFolder.remoteMinifestUrlTest ?: gameFolder.remoteMinifestUrl
            }
            // A per-type listener given to initWebView takes precedence; otherwise this manager
            // receives the statuses and drives the overlay.
            GameAssetManager.getRemoteGameMinifest(gameType, remoteMinifestUrl, gameAssetLoadStatusListener = mGameAssetLoadStatusListeners[gameType] ?: this)
        } else {
            // Other rooms start from the idle state and check the game-space version against the
            // server version from the join bean.
            assetsLoadStatus = -1
            downLoadZipTag = ""
            val listener: GameAssetManager.GameAssetLoadStatusListener? =
                mGameAssetLoadStatusListeners[gameType]
            GameAssetManager.checkGameSpaceVersion(
                gameType,
                false,
                remoteVersion,
                listener ?: this
            )
        }
    }

    /**
     * 下载完成,添加资源文件中webview
     */
    fun startGameWebView(activity: FragmentActivity?, gameType: Int) {
        val info: JoinGameBean? = joinInRoomBeans[gameType]
        // A missing or blank enterSource becomes Game and is passed as the startScene query value.
        var enterSource = info?.enterSource.takeIf { !it.isNullOrEmpty() } ?: "Game"
        var index = ""
        // Type 5 uses the bean's gameUrl, or an empty string; other types ignore gameUrl.
        var gameUrl =
            if (gameType == 5) info?.gameUrl.takeIf { !it.isNullOrEmpty() }
                ?: "" else index
        if (activity != null) {
            var loadUrl =
                if (gameType == 5) gameUrl else "file:" + BaseGameAsset.getGameAssetsFolder(
                    gameType,
                    ""
                ) + "index.html?startScene=" + enterSource
            // A type 5 call with an empty URL loads nothing and adds no bridge.
            if (gameType != 5 || loadUrl.length != 0) {
                mWebViewMap[gameType]?.loadUrl(loadUrl)
                // The cocos_start report is sent only on platform "124", only for type 2, and only
                // while the top activity is a GameWebActivity.
                if ("124" == PlatformUtil.getPlatform()) {
                    if (2 == gameType && AppManager.getAppManager().currentActivity != null) {
                        if (AppManager.getAppManager().currentActivity::class.java == GameWebActivity::class.java) {
                            addReport("cocos_start")
                        }
                    }
                }
                // Exposes a CocosWebBridge to the page's JavaScript under that name; clearWebView
                // removes it by the same name.
                mWebViewMap[gameType]?.addJavascriptInterface(
                    CocosWebBridge(
                        activity,
                        gameType,
                        WebViewGameInteraction(activity, this, gameType)
                    ), "CocosWebBridge"
                )
                // Only types below 100 register this manager with GameWebRtcHelper. It is
                // unregistered when the activity finishes.
                if (gameType < 100) {
                    GameWebRtcHelper.registerWebCallBackListener(this)
                }
            }
        }
    }

    /**
     * 过度页,校验实名认证
     * @param backType String?
     */
    fun checkVerified(backType: String?) {
        // When the router runs the block, result 1 is sent under backType to the current game
        // type.
        ChatRoomRouter.checkVerifiedInH5JS {
            val backMap = HashMap<String, Any?>()
            backMap["result"] = 1
            onWebCallBack(
                currGameType,
                GsonUtil.toJson(NativeToCocosData(backType, 0, backMap))
            )
        }
    }


    /**
     * 底栏切换时候,更新资源加载界面到前端
     * @param activity Activity
     * @param parentContent FrameLayout
     * @param gameType Int
     * @param joinInRoomBean JoinGameBean?
     * @param callBack WebCallBackListener?
     */
    fun setOnResumeData(
        activity: FragmentActivity,
        parentContent: FrameLayout,
        gameType: Int,
        joinInRoomBean: JoinGameBean?,
        callBack: WebCallBackListener? = null,
        gameAssetLoadStatusListener: GameAssetManager.GameAssetLoadStatusListener? = null
    ) {
        // Unlike initWebView, this does not reset roomLive, add a lifecycle observer or rebuild
        // any views. It only repoints the current type and resumes that type's existing WebView.
        mActivity = WeakReference(activity)
        currGameType = gameType
        joinInRoomBeans.put(gameType, joinInRoomBean)
        callBacks.put(gameType, callBack)
        mGameAssetLoadStatusListeners.put(gameType, gameAssetLoadStatusListener)
        roomTypeId = joinInRoomBean?.typeId ?: 0
        mWebViewMap[gameType]?.onResume()
    }

    /**
     * Resumes only the current type's view; views for other types are left as they are.
     */
    override fun onResume(owner: LifecycleOwner) {
        //切到游戏界面处理
        mWebViewMap[currGameType]?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Type 103 is not paused, so its page keeps running while the activity is paused.
        if (currGameType != 103)
            mWebViewMap[currGameType]?.onPause()
        commentDialog?.dismiss()
        // Teardown happens only when the pause comes from a finishing activity; an ordinary pause
        // keeps the view and any download.
        if (mActivity?.get()?.isFinishing == true) {
            GameAssetManager.downLoadCancel(currGameType)//暂停所有下载需求
            GameWebRtcHelper.unRegisterWebCallBackListener()
            AudioHelper.getInstance().stopYsdMusicPlay("声网", false)
            AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
            assetsLoadPositionList.clear()
            assetsLoadStatus = -1
            tmpHandler.removeCallbacksAndMessages(null)
            // Drops the overlay reference and pauses the download under the tag most recently set
            // by status 16, if there is one.
            if (flGameLoading != null) {
                flGameLoading = null
                if (!TextUtils.isEmpty(downLoadZipTag)) OkgoLoadGameAssetUtils.downLoadPause(
                    downLoadZipTag
                )
            }
            gameWheatUidList.clear()
            buyBackType = ""
            buyParams = ""
            wolfDanUpgradeAnswerBackType = ""
            // Also removes this observer, so onDestroy is not delivered to this manager
            // afterwards.
            clearWebView(owner)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears only the current type's callback and the uid list; the views themselves are
        // released in onPause.
        callBacks[currGameType] = null
        gameWheatUidList.clear()
    }

    /**
     * 原生返回H5的消息方式
     */
    fun onWebCallBack(jsonResult: String?) {
        // Convenience form that targets the current game type.
        onWebCallBack(currGameType, jsonResult)
    }

    override fun onWebCallBack(gameType: Int, jsonResult: String?) {
        // Runs javaCallJs(<json>) through a javascript: URL with the string inserted unchanged.
        // The string must therefore be a valid JS expression such as a JSON object; a null
        // argument becomes the literal null.
        mWebViewMap[gameType]?.loadUrl("javascript:javaCallJs($jsonResult)")
    }

    /**
     * 购买回调
     */
    private fun onBuyCallBack() {
        // One-shot reply. The result is the original buy JSON string as text, not a parsed object,
        // and both fields are cleared after sending.
        if (!TextUtils.isEmpty(buyBackType)) {
            val backMap = HashMap<String, Any?>()
            backMap["result"] = buyParams ?: ""
            onWebCallBack(
                currGameType,
                GsonUtil.toJson(NativeToCocosData(buyBackType, 0, backMap))
            )
            buyBackType = ""
            buyParams = ""
        }
    }

    /**
     * 狼人杀升级失败回调
     */
    fun onWebWolfDanAnswerCallBack(gameType: Int) {
        // One-shot reply with result "0" as a string; nothing is sent unless a back type was set.
        if (!TextUtils.isEmpty(wolfDanUpgradeAnswerBackType)) {
            val backMap = HashMap<String, Any?>()
            backMap["result"] = "0"
            onWebCallBack(
                gameType,
                GsonUtil.toJson(NativeToCocosData(wolfDanUpgradeAnswerBackType, 0, backMap))
            )
            wolfDanUpgradeAnswerBackType = ""
        }
    }

    /**
     * JS调用获取麦上玩家音频数据
     */
    fun regestAudioFrame(gameType: Int, backType: String?) {
        // Clears any handler registered earlier, so repeated calls from the page do not stack
        // frame listeners.
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
        AudioRtcEngineHandlerHelper.getInstance()
            .registerAgoraAudioHandler(object : AudioHandlerAbstract() {
                override fun onRecordFrame(
                    channelId: String?, type: Int,
                    samplesPerChannel: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long
                ) {
                   // Each recorded frame is handed to the UI thread. Only while the mic is open
                   // are its bytes Base64-encoded and sent with the format fields as strings.
                   ThreadUtils.runOnUiThread {
                        val hasOpenMic: Boolean = AudioHelper.getInstance().hasOpenMic()
                        if (hasOpenMic && buffer != null) {
                            try {
                                val remaining = buffer.remaining()
                                val b = ByteArray(remaining)
                                // ByteBuffer.get(b) copies the remaining bytes into b and advances
                                // the buffer's position.
                                buffer[b]
                                val str = Base64Utils.encode(b)
                                val backMap: HashMap<String, Any?> = HashMap<String, Any?>()
                                backMap["buffer"] = str
                                backMap["channelId"] = channelId
                                backMap["type"] = type.toString()
                                backMap["samplesPerChannel"] = samplesPerChannel.toString()
                                backMap["bytesPerSample"] = bytesPerSample.toString()
                                backMap["channels"] = channels.toString()
                                backMap["renderTimeMs"] = renderTimeMs.toString()
                                backMap["samplesPerSec"] = samplesPerSec.toString()
                                onWebCallBack(
                                    gameType, GsonUtil.toJson(
                                        NativeToCocosData(backType, 0, backMap)
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
    }


    /**
     * 创建输入框弹窗
     */
    fun showInputBoxCommentDialog(
        activity: FragmentActivity?,
        gameType: Int,
        params: String?,
        backType: String?
    ) {
        // These defaults apply when params is empty or cannot be parsed.
        var inputMode = ""
        var needTextChanged = false
        var newInputCallBack = false
        var maxLength = -1
        var placeHoder = ""
        var jsArray: JSONArray? = null
        var inputLabel = ""
        var sendText = ""
        var isClose = false
        var hideEdit = false
        var keyboardType: Int = 0
        try {
            if (!TextUtils.isEmpty(params)) {
                // Invalid JSON throws here, before any field is read, so every default is kept and
                // the dialog is still created.
                val info = JSONObject(params)
                info.run {
                    inputMode = optString("inputMode", "")
                    maxLength = optInt("maxLength", -1)
                    placeHoder = optString("placeHoder", "")// 占位符
                    jsArray = optJSONArray("titleArray")// 动态按钮文案
                    inputLabel = optString("inputLabel")// 按钮左标签
                    isClose = optBoolean("isClose")// 是否关闭当前弹窗
                    sendText = optString("sendText", "")// 自定义发送文案
                    needTextChanged = optBoolean("needTextChanged", false)// 需要输入框文字监听
                    newInputCallBack = optBoolean("newInputCallBack", false)// 输入框是否新样式回调判断
                    hideEdit = optBoolean("hideEdit", false)// 是否隐藏主要输入框
                    keyboardType = optInt("keyboardType", 0)// 键盘类型
                }
            }
            // isClose dismisses the previous dialog before the reference is replaced by a new one.
            if (isClose) commentDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        commentDialog = InputBoxCommentDialog(
            inputMode,
            maxLength,
            placeHoder,
            jsArray,
            gameType,
            inputLabel,
            sendText,
            hideEdit,
            keyboardType
        )
        // Text events go to InputBoxCommentCallBack, which is given this manager, the game type
        // and backType.
        commentDialog?.setOnTextCallBackListener(
            InputBoxCommentCallBack(
                needTextChanged,
                this,
                gameType,
                backType,
                newInputCallBack
            )
        )
        try {
            // commitAllowingStateLoss avoids an exception when the dialog is added after the
            // activity has saved its state; the addition may then be lost.
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                commentDialog?.let {
                    add(it, "ChatEmotionDialogFragment")
                    commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With isClose set, the dialog just added is dismissed straight away.
        if (isClose) commentDialog?.dismiss()
    }

    /**
     * js购买调起原生支付弹窗
     */
    fun buy(json: String?, backType: String?) {
        try {
            // The JSON must parse with non-null data and a non-empty orderNo. Otherwise a toast is
            // shown and the stored buy state is left unchanged.
            if (mActivity?.get()?.isFinishing == true) return
            var resultModel = GsonUtil.fromJson(json, CocosRechargeModel::class.java)
            if (resultModel?.data == null || TextUtils.isEmpty(resultModel.orderNo)) {
                BaseToastUtils.getInstance().showToast("js参数错误")
                return
            }
            // Stored so that onRechargeSuccess can echo the JSON back to the page under backType.
            buyBackType = backType ?: ""
            buyParams = json
            showCocosRechargePop(resultModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 弹出目前接入服务器的充值弹窗
     * @param rechargeModel CocosRechargeModel
     */
    private fun showCocosRechargePop(rechargeModel: CocosRechargeModel) {
        if (mActivity?.get()?.isFinishing == true) return
        rechargeModel.data ?: return
        // This manager is passed as the pop's result callback, so a successful payment reaches
        // onRechargeSuccess.
        BaseCocosRechargePayPop(mActivity?.get(), this).apply {
            setData(rechargeModel)
            showPopupWindow()
        }
    }

    /**
     * 支付成功回调
     * @param tag Int
     */
    override fun onRechargeSuccess(tag: Int) {
        // The tag is ignored; any success sends the pending buy reply once.
        onBuyCallBack()
    }

    /**
     * 检查是否可以加入游戏
     *
     * @param cid        房间ID
     * @param gameType   游戏类型 1狼人杀 2星球 4谁是卧底
     */
    fun checkCanJoinGame(
        cid: Int,
        gameType: Int,
        fid: Int,
        roomType: Int,
        type: Int,
        position: String
    ) {
        if (mActivity?.get()?.isFinishing == true) return
        // Type 25 uses whichever join flow AppUtil.isNewJoinGame selects. Every other type goes to
        // GameCreateTablesManager along with position.
        when (type) {
            25 ->
                if (AppUtil.isNewJoinGame())
                    JoinGameUtils.joinGame(
                        mActivity?.get(),
                        JoinGameBean.configGameEntryParams(
                            fid,
                            cid,
                            gameType,
                            roomType
                        )
                    )
                else GameEnterUtils.onGameInfoCheck(
                    mActivity?.get(),
                    JoinGameBean(
                        fid,
                        cid,
                        gameType,
                        roomType,
                        ""
                    ),
                    null,
                    -1,
                    true
                )

            else -> GameCreateTablesManager.instance
                .checkCanJoinGame(mActivity?.get(), cid, gameType, position);
        }
    }

    /**
     * 快速加入牌局
     */
    fun dealQuickJoinTableBean(dataBeans: List<GameRoomBean>?) {
        // An empty list or a finishing activity shows nothing.
        if (dataBeans.isNullOrEmpty()) return
        if (mActivity?.get()?.isFinishing == true) return
        // Requires an ArrayList; the first room is removed from the caller's list, and the
        // remainder goes to QuickJoinSureCallBack.
        val gameRoomBean = (dataBeans as ArrayList<GameRoomBean>).removeAt(0)
        BaseGameSureTextPop(
            mActivity?.get(),
            true,
            QuickJoinSureCallBack(gameRoomBean, this, dataBeans)
        ).apply {
            // A blank title falls back to the default question; the buttons read "否" and "是".
            updataUi(
                gameRoomBean.title?.takeIf { !it.isNullOrEmpty() }
                    ?: "是否回到未结束战局",
                "否",
                "是"
            )
            showPopupWindow()
        }
    }

    /**
     * 游戏资源加载状态回调
     * @param status Int
     * @param msg String
     * @param size Int
     * @param totalSize Int
     * @param speed Long
     * @param loaclVersion String?
     * @param remoteVersion String?
     */
    override fun onGameAssetLoadStatus(
        status: Int,
        msg: String,
        size: Int,
        totalSize: Int,
        speed: Long,
        loaclVersion: String?,
        remoteVersion: String?
    ) {
        // Callbacks may arrive on any thread, so every view and state change runs on the UI
        // thread.
        ThreadUtils.runOnUiThread {
            when (status) {
                // 检测版本开始
                1, 2, 3, 4 -> {
                    tvStatus?.text = "正在加载..."
                    tvVersion?.text = ""
                }
                // 6状态下显示当前版本
                6 -> loaclVersion?.run { tvVersion?.text = "V $this" }
                // 检测版本结束，有新版本
                7 -> {
                    // A new version starts a fresh queue with max set to totalSize, moves to state
                    // 1 and starts the tick loop.
                    assetsLoadPositionList.clear()
                    // Only channel 7005 shows the shorter loading text.
                    tvStatus?.text = if ("7005" == AppUtil.getUMChannelCode()) "加载中..." else "检测到新版本，更新中..."
                    pbGameAssetLoad?.max = totalSize
                    pbGameAssetLoad?.progress = 0
                    pbGameAssetLoad?.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(loaclVersion)) tvVersion?.text = "V $loaclVersion"
                    assetsLoadStatus = 1
                    sendDownLoadPosition()
                }
                // 检测版本结束，有新资源文件
                9, 10 -> {
                    // Each 9 or 10 queues its size. The loop is started only if the bar is still
                    // at 0 and no tick is pending, so it is never scheduled twice.
                    tvStatus?.text = "下载资源中，$msg"
                    assetsLoadPositionList.add(size)
                    if (pbGameAssetLoad?.progress == 0 && !tmpHandler.hasMessages(100)) {
                        assetsLoadStatus = 1
                        sendDownLoadPosition()
                    }
                }
                // 检测版本结束，没有新资源文件
                11 -> {
                    // The queue is checked so that a status text already showing progress is not
                    // overwritten while values remain.
                    if (assetsLoadPositionList.isNullOrEmpty()) tvStatus?.text = "正在加载..."
                    remoteVersion?.let { tvVersion?.text = "V $it" }
                    if (pbGameAssetLoad?.progress == 0) {
                        assetsLoadStatus = 1
                        sendDownLoadPosition()
                    }
                }
                // 检测版本结束，没有游戏静态文件 下载完成也走这里
                13 -> {
                    // Status 13 loads the page at once only if no progress values are queued;
                    // otherwise the handler loads it after draining them.
                    assetsLoadStatus = 2
                    if (assetsLoadPositionList.isNullOrEmpty()) {
                        startGameWebView(mActivity?.get(), currGameType)
                    }
                }
                // 资源下载tag
                16 -> downLoadZipTag = remoteVersion ?: ""
                // 检测版本结束，资源加载失败
                5, 8, 12, 14, 15 -> {
                    // Any failure empties the queue, stops the tick loop and shows the retry
                    // button, whose click restarts the check.
                    downLoadZipTag = ""
                    assetsLoadPositionList.clear()
                    assetsLoadStatus = -1
                    tmpHandler.removeCallbacksAndMessages(null)
                    tvStatus?.text = "加载失败…"
                    tvVersion?.text = ""
                    pbGameAssetLoad?.visibility = View.GONE
                    ivRetry?.visibility = View.VISIBLE
                }
                else -> {}
            }
            //失败或结束状态下重置资源加载显示状态
            if (assetsLoadStatus == 1 && (status > 9 || status == 8) && status != 16) assetsLoadStatus =
                -1
        }
    }

    /**
     * 截流消息 定时循环设置进度
     */
    private fun sendDownLoadPosition() {
        // Message code 100 is what statuses 9 and 10 check with hasMessages to avoid a second
        // loop.
        tmpHandler.sendEmptyMessageDelayed(100, 80)
    }

    /**
     * 清空webview资源
     */
    fun clearWebView(owner: LifecycleOwner) {
        // The observer is removed even when no view exists or the call is off the main thread.
        owner.lifecycle.removeObserver(this)
        if (mWebViewMap[currGameType] == null) return
        //必须要在主线程中才可以
        if (Looper.myLooper() != Looper.getMainLooper()) return
        mWebViewMap[currGameType]?.apply {
            // The blank page and the bridge removal come before destroy, while the view can still
            // load and accept these calls.
            loadUrl("about:blank")
            removeJavascriptInterface("CocosWebBridge")
            stopLoading()
            handler?.removeCallbacksAndMessages(null)
            removeAllViews()
            webChromeClient = null
            tag = null
            clearHistory()
            destroy()
            (parent as? ViewGroup)?.removeView(this)
        }
        // Only the current type's entries are cleared; views and callbacks for other types stay in
        // the maps.
        mWebViewMap.remove(currGameType)
        // The overlay is hidden, detached and its child references dropped before the field is
        // nulled.
        flGameLoading?.let {
            it.visibility = View.GONE
            (it.parent as? ViewGroup)?.removeView(it)
            resetLoadingView()
        }
        flGameLoading = null
        callBacks[currGameType] = null
        mGameAssetLoadStatusListeners[currGameType] = null
    }

    /**
     * 重置loadingview
     */
    fun resetLoadingView() {
        // After this, overlay updates from later status callbacks are no-ops until
        // addGameLoadingView runs again.
        tvStatus = null
        tvVersion = null
        ivGameBg = null
        ivGameIcon = null// 游戏icon
        ivRetry = null
        pbGameAssetLoad = null
    }

    /**
     * 获取游戏麦上玩家uid列表
     */
    fun getAllWebGameUid(): List<Int> = gameWheatUidList

    /**
     * 从web返回获取房主Id
     * @return Int?
     */
    fun getWebGameOwnerUid(): Int? = gameOwnerUid

    /**
     * 判断是否在游戏里面并坐在游戏麦上
     */
    fun isJoinGameAndStart(uid: Int): Boolean? =
        gameBegin && gameWheatUidList.size > 0 && gameWheatUidList.contains(uid)


    /**
     * Asks for both storage permissions. Only when all are granted and params is non-empty is
     * imgData read and saved; a denial sends no reply to the page.
     */
    fun savePicToAublum(backType: String?, params: String?, gameType: Int) {
        try {
            val activity = mActivity?.get() ?: return
            val permission = ArrayList<String>()
            // 存储权限
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            XXPermissions.with(activity)
                .permission(permission)
                .interceptor(
                    PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)
                ).request { permissions, all ->
                    if (all && !TextUtils.isEmpty(params)) {
                        val imgData = JSONObject(params).optString("imgData", "")
                        if (imgData.isEmpty()) {
                            BaseToastUtils.getInstance().showToast("数据参数为空")
                            return@request
                        }
                        handleBase64String(backType, imgData, gameType)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存
     * @param backType String?
     * @param base64Str String
     * @param gameType Int
     */
    private fun handleBase64String(backType: String?, base64Str: String, gameType: Int) {
        // Only the exact PNG data-URL prefix is stripped; the image is then saved as JPEG.
        try {
            // base64转bitmap
            val base64ToBitmap = BitmapUtil.base64ToBitmap(
                base64Str.replace(
                    "data:image/png;base64,", ""
                )
            )
            val file = BitmapUtil.saveBitmap2Album(base64ToBitmap, Bitmap.CompressFormat.JPEG)
            val backMap = HashMap<String, Any?>()
            // A null file means the save failed: result 0 and a failure toast; otherwise result 1.
            if (file == null) {
                backMap["result"] = 0
                BaseToastUtils.getInstance().showToast("保存失败")
            } else {
                BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~")
                backMap["result"] = 1
            }
            onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, backMap)))
        } catch (e: Exception) {
            // Any exception while decoding or saving also replies with result 0, so the page
            // always gets an answer once this method runs.
            e.printStackTrace()
            val backMap = HashMap<String, Any?>()
            backMap["result"] = 0
            BaseToastUtils.getInstance().showToast("保存失败")
            onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, backMap)))
        }
    }

    /**
     * 新增埋点
     * @param action String
     */
    private fun addReport(action: String) {
        // The event is sent only when reporting is allowed; errors are printed and swallowed.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["action"] = action
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

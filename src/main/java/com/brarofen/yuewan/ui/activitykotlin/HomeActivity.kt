/*
 * Hosts the main screen: a four-page pager that cannot be swiped, driven by a custom bottom tab
 * bar, plus the startup work that runs once the screen is shown. initViews reads the launch extras
 * and builds the fragment list. initData creates HomePresenter, then either sets up the pager at
 * once or runs a version check in its place. onResume performs a one-time direct entry into a game
 * or room. The highlighted tab is kept in selectPosition, and homeSubscriptChange repaints the bar
 * from it. EventBus subscribers handle tab and shop requests and global socket messages that set
 * AppUtil.examine, and a main-looper Handler runs delayed tasks until onDestroy clears it.
 */
package com.brarofen.yuewan.ui.activitykotlin

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bytedance.hume.readapk.HumeSDK
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.connect.common.AssistActivity
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialogfragment.ClipBoardPermissionDialogFragment
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.bean.event.EvenHomePop
import com.brarofen.common.bean.event.EvenTagBean
import com.brarofen.common.pop.BaseSureTextPop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.AppInfoUtil
import com.brarofen.common.utils.EmulatorUtil
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.ReportAppUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.common.utils.extensionfile.onOnlyPageSelected
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.MmkvDataUtils
import com.brarofen.common.utils.mmkv.key.MmkvDataKey
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.yuewan.ui.fragmentkotlin.New2HomeFragment
import com.brarofen.yuewan.ui.fragmentkotlin.RoomHallListFragment
import com.brarofen.yuewan.ui.fragmentkotlin.WolfHomeFragment
import com.brarofen.yuewan.ui.popupwindow.BaseFirstRegisterPop
import com.brarofen.android.widget.NoScrollViewPager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Registered for routing under /yuewan/home. It implements the dialog and pop callbacks and
 * HomeContract.View so that HomePresenter can drive the screen.
 */
@Route(path = "/yuewan/home")
class HomeActivity : BaseAppActivity(), View.OnClickListener, BaseSureTextPop.BaseSureBack, CommonMutiSureTextDialogFragment.BaseSureBack, BaseFirstRegisterPop.ClickFirstRegisterItem, HomeContract.View {
    /**
     * Index of the highlighted tab, or -1 until homeSubscriptChange first runs, so the first
     * clickBottomTab always switches. Pages are 0 main, 1 room hall, 2 an empty page whose tab
     * launches a game, and 3 IM sessions.
     */
    var selectPosition = -1
    var mPresenter: HomePresenter? = null
    /**
     * Taken from the launch intent (default 0) and copied into the game entry request that
     * onResume builds.
     */
    var is_u3d: Int = 0
    /**
     * Room target from the launch intent. When it is set, onResume joins by tableId or
     * channel_name instead of the default game.
     */
    var joinInRoomBean: JoinInRoomBean? = null
    /**
     * Sent as messageStr "1" or "0" with the next page-selected event and then reset, so it marks
     * a single change only.
     */
    var isUpdateTabIndex = false
    var directJoinGame = false // 直接进入游戏的标识
    /**
     * onNewIntent resets it, so a new launch intent can trigger the entry again.
     */
    var hasJoinGame = false // 避免直接进入游戏后返回导致重复再进
    /**
     * Set once the idle-time home pop has been requested. initData and onNewIntent clear it so the
     * pop can be requested again.
     */
    var isInitHomePop = false
    /**
     * Filled by initViews in tab order. It must hold all four pages before initViewPager passes it
     * to the adapter.
     */
    var mFragmentList = ArrayList<Fragment>()

    //离开按钮 状态定义
    var isExit = false
    /**
     * Main-looper handler assigned in init and used for delayed tasks and for clearing isExit.
     * onDestroy sets it to null, so later ?. posts do nothing.
     */
    private var mHandler: Handler?

    private lateinit var ivBgBtmNav: ImageView
    private lateinit var bottom_tab_bar: LinearLayout
    private lateinit var vp_home: NoScrollViewPager
    private lateinit var tv_home_wolf: TextView
    private lateinit var tv_home_room: TextView
    private lateinit var tv_home_friend: TextView
    private lateinit var tv_home_shop: TextView
    private lateinit var rl_home_wolf: RelativeLayout
    private lateinit var rl_home_room: RelativeLayout
    private lateinit var rl_home_friend: RelativeLayout
    private lateinit var rl_home_shop: RelativeLayout
    private lateinit var ivHighWolf: ImageView
    private lateinit var ivHighRoom: ImageView
    private lateinit var ivHighFriend: ImageView
    private lateinit var ivHighShop: ImageView
    private lateinit var ivSmallWolf: ImageView
    private lateinit var ivSmallRoom: ImageView
    private lateinit var ivSmallFriend: ImageView
    private lateinit var ivSmallShop: ImageView
    private lateinit var ivBigWolf: ImageView
    private lateinit var ivBigRoom: ImageView
    private lateinit var ivBigFriend: ImageView
    private lateinit var sivBgWolf: SVGAImageView
    private lateinit var sivBgRoom: SVGAImageView
    private lateinit var sivBgFriend: SVGAImageView
    private lateinit var ivDressUpHot: ImageView
    private val viewModel: HomeViewModel by viewModels()
    /**
     * True only for one install channel. It picks the first page's fragment and the tab bar
     * background drawables.
     */
    private var isNewHomeStyle = false
    private var ivWolfLoading: ImageView? = null

    /**
     * Message 0, sent one second after the first back press, re-arms the press-twice-to-exit
     * check.
     */
    init {
        val mainLooper = Looper.getMainLooper()
        mHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    isExit = false
                }
            }
        }
    }

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_home_kt
    }

    /**
     * Intent extras are read before the fragment list is built because directJoinGame picks which
     * IM fragment variant page 3 uses.
     */
    override fun initViews() {
        super.initViews()

        // 非应用商店渠道才读取直接进入游戏的参数
        val isApplicationMarket = PublicUtils.isApplicationMarket()
        if (!isApplicationMarket) {
            directJoinGame = intent.getBooleanExtra("directJoinGame", false)
            joinInRoomBean = intent.getSerializableExtra("joinInRoomBean") as? JoinInRoomBean
            is_u3d = intent.getIntExtra("is_u3d", 0)
        }

        // The guard keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ARouterUtil.navigationChatRoomService()?.addUnityDataRoomMainHelperListener()
        ivBgBtmNav = findViewById(R.id.ivBgBtmNav)
        bottom_tab_bar = findViewById(R.id.bottom_tab_bar)
        vp_home = findViewById(R.id.vp_home)
        rl_home_wolf = findViewById(R.id.rl_home_wolf)
        rl_home_room = findViewById(R.id.rl_home_room)
        rl_home_friend = findViewById(R.id.rl_home_friend)
        rl_home_shop = findViewById(R.id.rl_home_shop)
        tv_home_wolf = findViewById(R.id.tv_home_wolf)
        tv_home_room = findViewById(R.id.tv_home_room)
        tv_home_friend = findViewById(R.id.tv_home_friend)
        tv_home_shop = findViewById(R.id.tv_home_shop)
        ivHighWolf = findViewById(R.id.iv_high_bg_wolf)
        ivHighRoom = findViewById(R.id.iv_high_bg_room)
        ivHighFriend = findViewById(R.id.iv_high_bg_friend)
        ivHighShop = findViewById(R.id.iv_high_bg_shop)
        ivSmallWolf = findViewById(R.id.iv_small_wolf)
        ivSmallRoom = findViewById(R.id.iv_small_room)
        ivSmallFriend = findViewById(R.id.iv_small_friend)
        ivSmallShop = findViewById(R.id.iv_small_shop)
        ivBigWolf = findViewById(R.id.iv_big_wolf)
        ivBigRoom = findViewById(R.id.iv_big_room)
        ivBigFriend = findViewById(R.id.iv_big_friend)
        sivBgWolf = findViewById(R.id.siv_bg_wolf)
        sivBgRoom = findViewById(R.id.siv_bg_room)
        sivBgFriend = findViewById(R.id.siv_bg_friend)
        ivWolfLoading = findViewById(R.id.iv_wolf_loading)
        ivDressUpHot = findViewById(R.id.ivDressUpHot)
        // When a navigation bar is present, the background image and the tab bar are both moved
        // down by a -33 dp bottom margin.
        if (SystemUtil.hasNav(this)) {
            val layoutParams1 = ivBgBtmNav.layoutParams as RelativeLayout.LayoutParams
            layoutParams1.bottomMargin = DimensionUtil.dp2px(-33F)
            val layoutParams2 = bottom_tab_bar.layoutParams as RelativeLayout.LayoutParams
            layoutParams2.bottomMargin = DimensionUtil.dp2px(-33F)
        }
        isNewHomeStyle = "auto_100087" == HumeSDK.getChannel(AppContext.mAppContext)
        // Page 0 depends on the channel: New2HomeFragment for the new style, otherwise the shared
        // WolfHomeFragment instance.
        val fragment: Fragment = if (isNewHomeStyle) {
            New2HomeFragment()
        } else {
            WolfHomeFragment.getInstance()
        }
        mFragmentList.add(fragment)
        mFragmentList.add(RoomHallListFragment())
        // Page 2 stays an empty Fragment. The shop tab launches a game instead of selecting this
        // page.
        mFragmentList.add(Fragment())
        // Page 3 comes from the IM service. An empty Fragment takes its place if the service is
        // absent, which keeps the list at four pages. The delayed variant is used only for a
        // direct game entry outside a market channel.
        mFragmentList.add(
                if (directJoinGame && !PublicUtils.isApplicationMarket()) {
                    ARouterUtil.navigationImService()?.obtainWolfNimSessionFragmentDelay()
                            ?: Fragment()
                } else {
                    ARouterUtil.navigationImService()?.obtainWolfNimSessionFragment()
                            ?: Fragment()
                }
        )

        getClipboardPermissions()
    }

    // 申请粘贴权限
    private fun getClipboardPermissions() {
        if (AppInfoUtil.hasClipboardPermissions()) {
            checkClipboard()
        } else {
            // 是否允许打开申请剪切板权限弹窗
            val allowOpenApplyClipboardPermissionsPop: Boolean = AppInfoUtil.allowOpenApplyClipboardPermissionsPop()
            if (allowOpenApplyClipboardPermissionsPop) {
                ClipBoardPermissionDialogFragment(this, false, true,
                        object : ClipBoardPermissionDialogFragment.ClickCallBack {
                            override fun onCancelClick() {
                                MmkvConfigUtils.getInstance().writeBoolean("ClickClipboardPop", true)
                            }

                            override fun onConfirmClick() {
                                MmkvConfigUtils.getInstance().writeBoolean("HasClipboardPermissions", true)
                                MmkvConfigUtils.getInstance().writeBoolean("ClickClipboardPop", true)
                                checkClipboard()
                            }
                        }).showDialog("")
            }
        }
    }

    // 获取剪切板信息、如果剪切板信息对，则引导打开对应弹窗
    private fun checkClipboard() {
        // The read runs 500 ms later on mHandler, and onDestroy drops it if it has not run yet.
        // Only a non-empty invite string opens the H5 pop.
        mHandler?.postDelayed({
            val passwordInvite = AppInfoUtil.getPasswordInvite()
            if (!TextUtils.isEmpty(passwordInvite)) {
                ARouterUtil.navigationImService()?.openHomeH5Pop(this, passwordInvite, null)
            }
        }, 500)
    }

    /**
     * Tabs 0, 1 and 3 switch pages through clickBottomTab. The shop tab never changes the page or
     * selectPosition; it launches game id 90000 with that game's cached loading theme.
     */
    override fun initListener() {
        super.initListener()

        rl_home_wolf.setOnClickListener { clickBottomTab(0) }
        rl_home_room.setOnClickListener { clickBottomTab(1) }
        rl_home_shop.setOnClickListener {
            // The theme id, url and md5 are read from config keys that end in the game id, 90000.
            val loadThemeId = MmkvConfigUtils.getInstance().readInt("loadThemeId_" + 90000)
            val loadThemeUrl = MmkvConfigUtils.getInstance().readString("loadThemeUrl_" + 90000)
            val loadThemeMd5 = MmkvConfigUtils.getInstance().readString("loadThemeMd5_" + 90000)
            // AppUtil.isNewJoinGame chooses the entry path: the builder-based joinGame, or a
            // JSON-encoded JoinCocosRoomBean passed to onGameInfoCheck.
            if (AppUtil.isNewJoinGame()) {
                ARouterUtil.navigationChatRoomService()?.joinGame(this, JoinGameBean.configGameEntryParamsByGameId(90000).isU3d(1)
                        .isCheckRunGame(false)
                        .loadingThemeInfo(loadThemeId, loadThemeUrl, loadThemeMd5)
                )
            } else {
                val joinCocosRoomBean = JoinCocosRoomBean(-1, -1, 90000, -1, "")
                        .also { it.is_u3d = 1 }
                        .also { it.loadThemeId = loadThemeId }
                        .also { it.loadThemeUrl = loadThemeUrl }
                        .also { it.loadThemeMd5 = loadThemeMd5 }
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(this,
                        GsonUtil.toJson(joinCocosRoomBean), null, -1, false)
            }
            // The click is reported only while the hot dot is visible. The dot itself is not
            // hidden here.
            if (ivDressUpHot.visibility == View.VISIBLE)
                mPresenter?.reportDressUpHotClick()
        }
        rl_home_friend.setOnClickListener { clickBottomTab(3) }
    }

    /**
     * Closes the other activities and starts the view model preloads. It creates the presenter
     * before any code here uses mPresenter.
     */
    override fun initData() {
        super.initData()
        isInitHomePop = false
        AppManager.getAppManager().killAll(HomeActivity::class.java, AssistActivity::class.java) //关闭HomeActivity和AssistActivity以外的所有Activity
        ARouterUtil.navigationChatRoomService()?.setAppStatusNormal()
        viewModel.preloadUnityLoading()
        viewModel.checkWolfServerExamine()
        mPresenter = HomePresenter(this)
        // For UM channel code "5007", when the stored checked version differs from the current
        // version name, checkVersion runs instead and the pager is not set up here.
        if (("5007" == AppUtil.getUMChannelCode()) && ((MmkvDataUtils.getInstance().readString("xiaomi_app_checked")) != AppUtil.getVersionName())) {
            mPresenter?.checkVersion()
        } else {
            initViewPager(0)
        }
        // The analytics sign-in uses the stored uid only when it is positive; the default of -1
        // skips it. Any exception is swallowed so it cannot stop initData.
        try {
            val uidKey = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
            if (uidKey > 0) {
                MobclickAgent.onProfileSignIn(uidKey.toString() + "")
            }
        } catch (ignored: Exception) {
        }

        // Paired with destoryRoomEvenBus in onDestroy.
        ARouterUtil.navigationChatRoomService()?.registerRoomEvenBus(this)
    }

    override fun getHomeViewPager(): View {
        return vp_home
    }

    /**
     * Taps on the tab that is already selected are ignored. Example: with selectPosition 1, a tap
     * on rl_home_friend calls clickBottomTab(3), which jumps the pager to page 3 without animation
     * and repaints the bar; a second tap does nothing.
     */
    fun clickBottomTab(position: Int) {
        if (selectPosition != position) {
            selectPosition = position
            vp_home.setCurrentItem(position, false)
            homeSubscriptChange(position)
        }
    }

    /**
     * Swiping is turned off, and an offscreen limit of 4 keeps all four pages alive once created.
     * Each page selection posts a BaseEvenTagBean with tag 5050 and the position as its value.
     */
    override fun initViewPager(status: Int) {
        // Paints tab 0 before the adapter is set so the bar matches currentItem 0.
        homeSubscriptChange(0)
        vp_home.setScanScroll(false)
        vp_home.offscreenPageLimit = 4
        vp_home.adapter = ClCommonFragmentsAdapter(supportFragmentManager, mFragmentList)
        vp_home.currentItem = 0
        vp_home.onOnlyPageSelected { position ->
            val baseEvenTagBean = BaseEvenTagBean(5050)
            baseEvenTagBean.value = position
            // The flag is used up here, so only the first selection after it is set carries "1".
            baseEvenTagBean.messageStr = if (isUpdateTabIndex) "1" else "0"
            isUpdateTabIndex = false
            EventBus.getDefault().post(baseEvenTagBean)
        }
    }

    override fun showDressUpHotDot(isShow: Boolean) {
        ivDressUpHot.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun clickNo() {}
    /**
     * Routes to the authentication screen. clickNo does nothing.
     */
    override fun clickSure() {
        ModelYue.routerToAuthentication()
    }

    override fun onSaveInstanceState(outState: Bundle) { // 标识房间蒙版
        // Stores today's date as yyyyMMdd, taken from TimeUtil's Beijing time, under
        // DATAKEY_TIME_ROOM_POP. The bundle is then emptied, so no saved state is carried into a
        // recreation.
        MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_TIME_ROOM_POP, TimeUtil.getBeijingNowTime("yyyyMMdd"))
        outState.clear()
    }

    /**
     * Replaces the intent and re-arms the home pop and one-time entry flags before the presenter
     * re-parses. directJoinGame, joinInRoomBean and is_u3d are not read again here, so onResume
     * uses the values from initViews.
     */
    override fun onNewIntent(intent: Intent?) {
        setIntent(intent)
        isInitHomePop = false
        hasJoinGame = false
        mPresenter?.onParseIntent()
    }

    override fun updateTabIndex(str: String) {

    }

    override fun obtainHomeActivity(): HomeActivity {
        return this
    }

    /**
     * Results go to the share API first. Request 2222 with result 102 selects tab 3 the way
     * clickBottomTab does. A pay_result extra then shows a toast and posts EvenHomePop: 7 for
     * "success", 8 for "fail" or "cancel". Missing extras or any other value do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { //友盟分享回调
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2222 && 102 == resultCode) {
            if (selectPosition != 3) {
                selectPosition = 3
                vp_home.setCurrentItem(3, false)
                homeSubscriptChange(3)
            }
        }
        if (data == null) {
            return
        }
        val receiverBundle = data.extras ?: return
        val pay_result = receiverBundle.getString("pay_result") ?: return

        when (pay_result) {
            "success" -> {
                toastShort(this, getString(com.brarofen.common.R.string.toast_pay_success))
                EventBus.getDefault().post(EvenHomePop(7))
            }
            "fail" -> {
                toastShort(this, getString(com.brarofen.common.R.string.toast_pay_fail))
                EventBus.getDefault().post(EvenHomePop(8))
            }
            "cancel" -> {
                toastShort(this, getString(com.brarofen.common.R.string.toast_pay_cancel))
                EventBus.getDefault().post(EvenHomePop(8))
            }
        }
    }

    /**
     * The first back press sets isExit, shows a toast and schedules message 0 one second later.
     * Returning false without calling super means this press does not leave. A second press before
     * the reset releases the app and passes the key on. Example: presses at 0 s and 0.6 s exit,
     * but a press at 1.2 s counts as a first press again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true
                toastShort(this@HomeActivity, getString(com.brarofen.common.R.string.toast_exit_app))
                mHandler?.sendEmptyMessageDelayed(0, 1000)
                return false
            } else {
                AppManager.getAppManager().release()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the 3 s blacklist check and the 20 s splash update are queued
        // again each time the screen resumes.
        mPresenter?.flushHeaderIcon()
        // 执行模拟器白名单检查（仅模拟器执行）
        if (EmulatorUtil.isSupportEmulator()) {
            mPresenter?.checkWhiteList()
        }

        // 进入页面3s后请求黑名单列表，检查mac地址是否在黑名单中
        mHandler?.postDelayed({ ReportAppUtils.checkBlackMac() }, 3000)

        // 进入页面20s后请求一次启动闪屏，同步最新闪屏数据
        mHandler?.postDelayed({ mPresenter?.updateSplashInfo() }, 20000.toLong())
        // Message notifications are turned off while this screen is in front, except on a direct
        // game entry outside a market channel. onPause uses the same condition to turn them back
        // on.
        if (!directJoinGame || PublicUtils.isApplicationMarket()) {
            ARouterUtil.navigationImService()?.changeMessageNotification(false)
        }

        // 仅首次执行：直接进入游戏或房间
        if (!hasJoinGame) {
            hasJoinGame = true
            // Without directJoinGame the presenter decides. With it, a tableId above 0 opens that
            // table. Otherwise a non-empty channel_name with a non-zero typeid opens the chat
            // room. With no bean, the default game is joined.
            if (!directJoinGame) {
                mPresenter?.checkDirectEntryPromotion()
            } else if (null != joinInRoomBean) {
                if (joinInRoomBean!!.tableId > 0) {
                    showWolfLoading()
                    val joinCocosRoomBean = JoinCocosRoomBean(joinInRoomBean!!.tableId, -1, 1, -1, "")
                    joinCocosRoomBean.setIs_u3d(is_u3d)
                    joinCocosRoomBean.setEntrance_type(23)
                    val service = ARouterUtil.navigationChatRoomService()
                    if (service != null) {
                        service.routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinCocosRoomBean))
                    }
                } else if (!TextUtils.isEmpty(joinInRoomBean!!.channel_name)) {
                    if (0 != joinInRoomBean!!.typeid) {
                        val service = ARouterUtil.navigationChatRoomService()
                                ?: return
                        service.jumpChatRoomActivity(this, null, GsonUtil.toJson(joinInRoomBean))
                    }
                }
            } else {
                showWolfLoading()
                // For this one channel the request also sets game area "85"; apart from that it
                // matches the branch below.
                if ("auto_100061" == HumeSDK.getChannel(AppContext.mAppContext)) {
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()?.joinGame(null, JoinGameBean.configGameEntryParams(-1, -1, 1, 1)
                                .isCheckRunGame(false)
                                .isU3d(is_u3d)
                                .entranceType(23)
                                .gameArea("85"))
                    } else {
                        val joinCocosRoomBean = JoinCocosRoomBean(-1, -1, 1, 1, "")
                        joinCocosRoomBean.setIs_u3d(is_u3d)
                        joinCocosRoomBean.setEntrance_type(23)
                        joinCocosRoomBean.setGameArea("85")
                        joinCocosRoomBean.is_u3d = is_u3d
                        val service = ARouterUtil.navigationChatRoomService()
                        if (service != null) {
                            service.routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinCocosRoomBean))
                        }
                    }
                } else {
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()?.joinGame(null, JoinGameBean.configGameEntryParams(-1, -1, 1, 1)
                                .isCheckRunGame(false).isU3d(is_u3d).entranceType(23))
                    } else {
                        val joinCocosRoomBean = JoinCocosRoomBean(-1, -1, 1, 1, "")
                        joinCocosRoomBean.setIs_u3d(is_u3d)
                        joinCocosRoomBean.setEntrance_type(23)
                        val service = ARouterUtil.navigationChatRoomService()
                        if (service != null) {
                            service.routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinCocosRoomBean))
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the service's loading image for 4 s, but only when the service returns a resource id
     * above 0. It then calls exitChatRoom whether or not the image was shown.
     */
    private fun showWolfLoading() {
        val loadResId = ARouterUtil.navigationChatRoomService()?.wolfLoadingImageId()
        ivWolfLoading?.let {
            if (loadResId != null && loadResId > 0) {
                it.visibility = View.VISIBLE
                it.setImageResource(loadResId)
                it.postDelayed({ it.visibility = View.GONE }, 4000)
            }
        }
        ARouterUtil.navigationChatRoomService()?.exitChatRoom()
    }

    override fun onPause() {
        super.onPause()

        // 非直接进入游戏或应用商店渠道时恢复消息通知
        if (!directJoinGame || PublicUtils.isApplicationMarket()) {
            ARouterUtil.navigationImService()?.changeMessageNotification(true)
        }
    }

    /**
     * Runs only in the main process, on gaining focus, and only while isInitHomePop is false. The
     * pop waits for the next idle moment of the main queue. The idle handler returns false so it
     * is removed after running once, and any exception is swallowed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            if (SystemUtil.inMainProcess(AppContext.mAppContext) && hasFocus && !isInitHomePop) {
                Looper.myQueue().addIdleHandler {
                    mPresenter?.showHomePop()
                    isInitHomePop = true
                    false
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Repaints the bar for position. The background depends on tab 0 versus the others and on
     * isNewHomeStyle. Text colours and the high, big and SVGA images mark the selected tab, where
     * shop is 2 and friend is 3. Example: for position 3, the friend text gets bg_eacd80 and the
     * others bg_dacab4; ivHighFriend, ivBigFriend and sivBgFriend show, and ivSmallFriend is
     * hidden.
     */
    private fun homeSubscriptChange(position: Int) {
        selectPosition = position
        if (position == 0) {
            if (isNewHomeStyle) {
                ivBgBtmNav.setBackgroundResource(R.drawable.bg_btm_nav)
            } else {
                ivBgBtmNav.setBackgroundResource(R.drawable.iv_bg_2)
            }
        } else {
            if (isNewHomeStyle) {
                ivBgBtmNav.setBackgroundResource(R.drawable.bg_new_btn_nav_other)
            } else {
                ivBgBtmNav.setBackgroundResource(R.drawable.iv_bg_2_other)
            }
        }
        if (position == 0) {
            tv_home_wolf.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_eacd80))
            tv_home_room.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_a0a9bf))
            tv_home_friend.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_a0a9bf))
            tv_home_shop.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_a0a9bf))
        } else {
            tv_home_wolf.setTextColor(ResUtil.getColor(if (position == 0) com.brarofen.common.R.color.bg_eacd80 else com.brarofen.common.R.color.bg_dacab4))
            tv_home_room.setTextColor(ResUtil.getColor(if (position == 1) com.brarofen.common.R.color.bg_eacd80 else com.brarofen.common.R.color.bg_dacab4))
            tv_home_friend.setTextColor(ResUtil.getColor(if (position == 3) com.brarofen.common.R.color.bg_eacd80 else com.brarofen.common.R.color.bg_dacab4))
            tv_home_shop.setTextColor(ResUtil.getColor(if (position == 2) com.brarofen.common.R.color.bg_eacd80 else com.brarofen.common.R.color.bg_dacab4))
        }
        sivBgWolf.visibility = if (position == 0) View.VISIBLE else View.GONE
        sivBgRoom.visibility = if (position == 1) View.VISIBLE else View.GONE
        sivBgFriend.visibility = if (position == 3) View.VISIBLE else View.GONE
        ivHighWolf.visibility = if (position == 0) View.VISIBLE else View.GONE
        ivHighRoom.visibility = if (position == 1) View.VISIBLE else View.GONE
        ivHighFriend.visibility = if (position == 3) View.VISIBLE else View.GONE
        ivHighShop.visibility = if (position == 2) View.VISIBLE else View.GONE
        ivBigWolf.visibility = if (position == 0) View.VISIBLE else View.GONE
        ivBigRoom.visibility = if (position == 1) View.VISIBLE else View.GONE
        ivBigFriend.visibility = if (position == 3) View.VISIBLE else View.GONE
        // On tab 0 the small icons use their default drawables, and on any other tab the "other"
        // variants. The shop icon is never hidden.
        ivSmallWolf.setImageResource(if (position == 0) R.drawable.icon_home_wolf_small else R.drawable.icon_home_wolf_small_other)
        ivSmallRoom.setImageResource(if (position == 0) {
            if (isNewHomeStyle) R.drawable.icon_home_room_small else R.drawable.icon_home_room_small
        } else R.drawable.icon_home_room_small_oher)
        ivSmallFriend.setImageResource(if (position == 0) {
            if (isNewHomeStyle) R.drawable.icon_home_friend_small else R.drawable.icon_home_friend_small
        } else R.drawable.icon_home_friend_small_other)
        ivSmallShop.setImageResource(if (position == 0) {
            if (isNewHomeStyle) R.drawable.icon_home_dress else R.drawable.icon_home_dress
        } else R.drawable.icon_home_dress_small_other)
        ivSmallWolf.visibility = if (position == 0) View.GONE else View.VISIBLE
        ivSmallRoom.visibility = if (position == 1) View.GONE else View.VISIBLE
        ivSmallFriend.visibility = if (position == 3) View.GONE else View.VISIBLE
        // In silent mode, the silent state follows whether the room tab (1) is selected.
        if (CommonConfigUtils.ifIsSilent) {
            AppUtil.changeSilentModel(position == 1, this)
        }
    }

    // 切换到房间页
    override fun changePagerToIm() {
        // Goes through the tab's click listener, so selection and repaint follow the
        // clickBottomTab rules.
        rl_home_room.performClick()
    }

    // 切换到好友页
    override fun jumpToTeachersPager() {
        rl_home_friend.performClick()
    }

    override fun clickFirstRegisterItem(typeid: Int, value: Int) {
        mPresenter?.clickFirstRegisterItem(typeid, value)
    }

    /**
     * Hands the room id to PublicUtils to open that room from this activity.
     */
    override fun jumpToChatRoom(cid: Int) {
        PublicUtils.onClickBannerJumpRoom(this, cid)
    }

    override fun updataImUnReaderNum(visiable: Int, num: Int) {}

    /**
     * Clears the pending delayed tasks (clipboard read, blacklist check, splash update, exit
     * reset) and nulls the handler before super. Unregistration is guarded the same way as
     * registration.
     */
    override fun onDestroy() {
        ARouterUtil.navigationChatRoomService()?.destoryRoomEvenBus()
        mPresenter?.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reads the pager directly rather than selectPosition.
     */
    fun isCurrentWolfPage(): Boolean {
        return vp_home.currentItem == 0
    }

    /**
     * Tag 5053 is passed on as EvenTagBean 5010. Otherwise a messageStr of "toGameStore" runs the
     * shop tab's click handler, launching the game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: BaseEvenTagBean?) {
        if (evenTagBean == null) {
            return
        }
        if (evenTagBean.tag == 5053) {
            EventBus.getDefault().post(EvenTagBean(5010))
        } else if ("toGameStore" == evenTagBean.messageStr) {
            rl_home_shop.performClick()
        }
    }

    // 全局socket消息，处理下发的审核状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalSocketEvent(event: GlobalSocketReceiveEvent?) {
        // Only socket typeId 2000 with JSON type 13 is handled. A message that is not valid JSON,
        // or has no type, throws out of this subscriber.
        if (event == null || event.typeId != 2000) {
            return
        }
        val json = JSONObject(event.message)
        val type = json.getInt("type")
        if (type != 13) {
            return
        }
        val data = json.optJSONObject("data") ?: return
        val version = data.optString("version")
        val channel = data.optString("channel")

        val curChannel: String? = AppUtil.getUMChannelCode()
        val curVersion: String? = AppUtil.getVersionName()

        // optString gives "" for a missing channel, so a missing channel and an empty one both
        // apply examine for the matching version. Example: same version with channel "" applies
        // it, "5007" applies it only when the current channel is "5007", and a different version
        // is ignored.
        if (version == curVersion && (channel.isNullOrEmpty())) {
            val isExamine = data.optInt("examine")
            AppUtil.examine = isExamine
            return
        }

        if (version == curVersion && channel == curChannel) {
            val isExamine = data.optInt("examine")
            AppUtil.examine = isExamine
        }
    }

}

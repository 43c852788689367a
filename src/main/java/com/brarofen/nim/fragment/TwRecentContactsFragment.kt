/*
 * Shows the user's recent conversations in a RecyclerView and keeps them in step with the NIM SDK.
 * On first view creation it builds the adapter, registers message, sticky-top, team, mute and
 * user-info observers, and fetches VIP info from the server. After a 250 ms delay it loads the
 * session list from the SDK, then filters and tags it and copies it into items. Later observer
 * events edit items in place, and refreshMessages sorts them with the companion comparator,
 * redraws, and recomputes the unread totals sent to ReminderManager and the badge. EventBus events
 * and a main-thread listener from the chat-room service trigger reloads, VIP pinning, scrolling
 * and replies through BrarofenImHelp, and msgLoaded holds back most of this handling until the
 * first load finishes.
 */
package com.brarofen.nim.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.entity.bus.cocos.BaseCocosTagBean
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.CustomPopupWindow
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.callback.UnityDataListener
import com.brarofen.nim.R
import com.brarofen.nim.activity.NimArticleActivity
import com.brarofen.nim.activity.NimLyArticleActivity
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.bean.IMReturnUnityData
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.bean.ReturnResult
import com.brarofen.nim.bean.VipMsgInfo
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.custommsg.extension.NoticeAttachment
import com.brarofen.nim.demo.main.reminder.ReminderItem
import com.brarofen.nim.demo.main.reminder.ReminderManager
import com.brarofen.nim.fragment.observer.TwRecentContactInterface
import com.brarofen.nim.fragment.observer.WeakRecentContactObserver
import com.brarofen.nim.fragment.observer.WeakRecentDeleteObserver
import com.brarofen.nim.mmkv.MmkvImUtils
import com.brarofen.nim.mmkv.key.MmkvImKey
import com.brarofen.nim.service.BrarofenImHelp
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.ConversationRepo
import com.brarofen.nim.ui.data.model.ConversationInfo
import com.brarofen.nim.ui.data.model.SimpleRecentContact
import com.brarofen.nim.ui.sysmsg.SystemMsgActivity
import com.brarofen.nim.uikit.NimUIKit
import com.brarofen.nim.uikit.cache.DataCacheManager
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.brarofen.nim.uikit.common.badger.Badger
import com.brarofen.nim.uikit.common.fragment.TFragment
import com.brarofen.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener
import com.brarofen.nim.uikit.plugin.LoginSyncDataStatusObserver
import com.brarofen.nim.uikit.recent.TeamMemberAitHelper
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter
import com.brarofen.nim.uikit.recent.holder.ly.LyToPlayViewHolder
import com.brarofen.nim.uikit.recent.holder.wolf.WolfToplayViewHolder
import com.brarofen.nim.uikit.session.helper.MessageHelper
import com.brarofen.nim.uikit.uinfo.UserInfoHelper
import com.brarofen.nim.uikit.uinfo.UserInfoObservable
import com.brarofen.nim.uikit.utils.ScreenShotListenManager
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ConversationUtils
import com.brarofen.nim.utils.MessageObserverProvider
import com.brarofen.nim.utils.ModelImUtils
import com.brarofen.nim.utils.StringUtils
import com.brarofen.nim.utils.UsersInfoUtils
import com.brarofen.nim.view.SmoothScrollLayoutManager
import com.brarofen.nim.viewholder.BrarofenRecentHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Arrays
import java.util.Collections

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements TwRecentContactInterface so the weak observer wrappers can call
 * onRecentContactChanged and onRecentContactDeleted, and the screenshot listener so onShot can
 * record captures.
 */
class TwRecentContactsFragment : TFragment(), ScreenShotListenManager.OnScreenShotListener, TwRecentContactInterface {
    private var rootView: View? = null
    protected var emptyStatusView: EmptyStatusView? = null
    protected var tvDisconnectTips: TextView? = null
    protected var adapter: RecentContactAdapter? = null
    protected var recyclerView: RecyclerView? = null
    /**
     * The list the adapter renders. initMessageList builds the adapter over this same instance, so
     * every edit here needs a notify call before it shows. onRecentContactsLoaded replaces its
     * contents with clear and addAll, never with a new list.
     */
    protected var items: MutableList<ConversationInfo> = ArrayList()
    private var customNimFunPop: CustomPopupWindow? = null
    /**
     * Callback id from a BaseCocosTagBean action 3 event. While it is set, each finished load
     * replies with items through callBackRecentContacts; action 2 clears it.
     */
    private var getMsgListCallbackId: String? = null
    /**
     * The one unread callback currently registered with ReminderManager, kept so it can be
     * unregistered before it is replaced and again in onDestroy.
     */
    private var unityUnreadNumCallback: UnityUnreadNumCallback? = null
    /**
     * Set while a loadRecentData coroutine runs, so a second load started before the first ends
     * returns at once.
     */
    private var isLoadRecentList = false

    // data
    protected var loadedRecents: MutableList<ConversationInfo> = ArrayList()
    /**
     * False until the first session load completes. Observers and events that need a loaded list
     * check it. It is reset to false before each full reload, because requestMessages only loads
     * while it is false.
     */
    protected var msgLoaded = false
    /**
     * Read from MMKV in initViews with default 1. When it is 1, empty-state updates wait for a
     * logged-in status, and an im_login event schedules a reload.
     */
    protected var imUseRetryLogin = 0
    private var cached: MutableMap<String, ConversationInfo> = HashMap(3)
    private var weakMessageObserver: WeakRecentContactObserver? = null
    private var weakDeleteMessageObserver: WeakRecentDeleteObserver? = null
    /**
     * Collects incoming messages that TeamMemberAitHelper counts as @ messages, grouped by session
     * id in cacheMessages, so onRecentContactChanged can mark the matching team row. Other
     * messages are ignored.
     */
    private val messageReceiverObserver: com.netease.nimlib.sdk.Observer<List<IMMessage>> =
        object : com.netease.nimlib.sdk.Observer<List<IMMessage>> {
            override fun onEvent(imMessages: List<IMMessage>?) {
                if (imMessages != null) {
                    for (message in imMessages) {
                        if (TeamMemberAitHelper.isAitMessage(message)) {
                            // Hand-written get-or-create: the first @ message for a session
                            // creates its set, and the set drops equal messages.
                            var set = cacheMessages[message.sessionId]
                            if (set == null) {
                                set = HashSet()
                                cacheMessages[message.sessionId] = set
                            }
                            set.add(message)
                        }
                    }
                }
            }
        }
    /**
     * Pending @ messages per session id, consumed and cleared in full at the end of each
     * onRecentContactChanged pass.
     */
    protected var cacheMessages: MutableMap<String, MutableSet<IMMessage>?> = HashMap()
    private var userInfoObserver: UserInfoObservable.UserInfoObserver? = null
    /**
     * On a message status change, reloads that message's conversation from ConversationRepo and
     * replaces the row at the same index, without re-sorting. Sessions not in items, and null
     * query results, are ignored.
     */
    private val statusObserver: com.netease.nimlib.sdk.Observer<IMMessage> = object : com.netease.nimlib.sdk.Observer<IMMessage> {
        override fun onEvent(message: IMMessage?) {
            if (message != null) {
                var index = -1
                val sessionId = message.sessionId
                val sessionType = message.sessionType
                index = getItemIndex(sessionId, sessionType)
                if (index >= 0 && index < items.size) {
                    val item = ConversationRepo.queryRecentContact(sessionId, sessionType)
                    if (item != null) {
                        items[index] = item
                        refreshViewHolderByIndex(index)
                    }
                }
            }
        }
    }
    /**
     * When team data changes, writes each team's mute setting into the matching row's extension
     * under message_dont_disturb_key and saves it with updateRecent. refreshMessages reads this
     * flag when it totals unread counts.
     */
    private var teamDataChangedObserver: TeamDataCache.TeamDataChangedObserver = object : TeamDataCache.TeamDataChangedObserver {
        override fun onUpdateTeams(teams: List<Team>) {
            if (!items.isEmpty()) {
                for (t in teams) {
                    val teamId = t.id
                    // Only the first row whose contactId equals the team id is updated, because of
                    // the break.
                    for (info in items) {
                        if (info?.contactId == teamId) {
                            var extension = info.extension
                            if (extension == null) {
                                extension = HashMap()
                            }
                            if (t.messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
                                extension["message_dont_disturb_key"] = true
                            } else {
                                extension["message_dont_disturb_key"] = false
                            }
                            info.extension = extension
                            NIMClient.getService(MsgService::class.java).updateRecent(info)
                            break
                        }
                    }
                }
            }
            // Runs even when items is empty, after every team has been handled.
            adapter?.notifyDataSetChanged()
        }

        override fun onRemoveTeam(team: Team?) {}
    }
    private var teamMemberDataChangedObserver: TeamDataCache.TeamMemberDataChangedObserver = object : TeamDataCache.TeamMemberDataChangedObserver {
        // Member changes only redraw rows; no row data is touched.
        override fun onUpdateTeamMember(members: List<TeamMember?>?) {
            adapter?.notifyDataSetChanged()
        }

        override fun onRemoveTeamMember(member: List<TeamMember?>?) {}
    }
    /**
     * Same as the team observer, but for P2P mute-list changes: the notify's account picks the row
     * and isMute sets the flag. A null notify or account becomes an empty string, so nothing is
     * changed or redrawn.
     */
    var muteListChangedNotifyObserver: com.netease.nimlib.sdk.Observer<MuteListChangedNotify?> = object : com.netease.nimlib.sdk.Observer<MuteListChangedNotify?> {
        override fun onEvent(muteListChangedNotify: MuteListChangedNotify?) {
            var account = muteListChangedNotify?.account
            if (account == null) {
                account = ""
            }
            if (!TextUtils.isEmpty(account) && !items.isEmpty()) {
                for (info in items) {
                    if (info?.contactId == account) {
                        var extension: MutableMap<String?, Any?>
                        extension = if (info.extension == null) {
                            HashMap<String?, Any?>()
                        } else {
                            info.extension!!
                        }
                        if (muteListChangedNotify != null && muteListChangedNotify.isMute) {
                            extension["message_dont_disturb_key"] = true
                        } else {
                            extension["message_dont_disturb_key"] = false
                        }
                        info.extension = extension
                        NIMClient.getService(MsgService::class.java).updateRecent(info as RecentContact)
                        break
                    }
                }
                notifyDataSetChanged()
            }
        }
    }
    /**
     * Unread total for non-muted P2P rows outside the prefixed service accounts, plus teams that
     * notify on all messages. refreshMessages(true) recomputes it, and it is sent out through
     * callUnity.
     */
    protected var unreadNumOnlyPerson = 0

    /**
     * Instance copy of the useGameToPlay switch, read from MMKV in initData. It decides whether
     * the play entry is added and refreshed; the comparator reads the companion copies instead.
     */
    private var localUseGameToPlay = true
    /**
     * A full sticky-top sync re-sorts only once the fragment is attached and the list has loaded.
     * The add, remove and update observer below re-sorts unconditionally.
     */
    private val syncStickTopSessionObserve = com.netease.nimlib.sdk.Observer<List<StickTopSessionInfo>> { strings ->
        if (isAdded && msgLoaded) {
            refreshMessages(false)
        }
    }
    private val stickTopSessionChangeObserve = com.netease.nimlib.sdk.Observer<StickTopSessionInfo> { strings -> refreshMessages(false) }

    private var localLyUseGameToPlay = true
    internal var requestSystemNoticeCount = 0
    private fun getContentViewId(): Int {
        return R.layout.nim_recent_contacts
    }

    /**
     * Binds the views and applies one of four styles chosen by platform checks in the order shown;
     * the first matching branch wins. It also wires the retry action and the disconnect tip.
     */
    protected fun initViews(rootView: View) {
        imUseRetryLogin = MmkvInfoUtils.getInstance().readInt("imUseRetryLogin", 1)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        emptyStatusView = rootView.findViewById(R.id.empty_status_view)
        tvDisconnectTips = rootView.findViewById(R.id.tv_disconnect_tips)
        // Shadows the parameter: from here on, rootView is the inner view with id root, which
        // receives the background color.
        val rootView: View? = rootView.findViewById(R.id.root)
        if ("124" == PlatformUtil.getPlatform()) {
            //设置消息列表不可以获取焦点
            recyclerView?.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            //设置背景色
            val bgColor: Int = ResUtil.getColor(R.color.nim_color_ebebe6)
            rootView?.setBackgroundColor(bgColor)
            recyclerView?.setBackgroundColor(bgColor)
            tvDisconnectTips?.setBackgroundColor(ColorUtils.parseColor("#40E49C39"))
            tvDisconnectTips?.setTextColor(ColorUtils.parseColor("#E49C39"))
            tvDisconnectTips?.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold))
            // The recycler's params are cast to RelativeLayout.LayoutParams, so the layout needs a
            // RelativeLayout parent. With no params, null is assigned back and the margin is
            // skipped.
            var edu: RelativeLayout.LayoutParams?
            edu = if (recyclerView?.layoutParams != null) {
                recyclerView?.layoutParams as RelativeLayout.LayoutParams
            } else {
                null
            }
            edu?.topMargin = DimensionUtil.dp2px(10f)
            recyclerView?.layoutParams = edu
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            //设置背景色
            val bgColor: Int = ResUtil.getColor(R.color.nim_color_fffdf7)
            rootView?.setBackgroundColor(bgColor)
            recyclerView?.setBackgroundColor(bgColor)
            tvDisconnectTips?.setBackgroundColor(ColorUtils.parseColor("#F1F1F1"))
            tvDisconnectTips?.setTextColor(ColorUtils.parseColor("#CB6964"))
            tvDisconnectTips?.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold))
        } else if (PlatformUtil.isUseTxcUI()) {
            //设置背景色
            val bgColor: Int = ResUtil.getColor(R.color.nim_white)
            rootView?.setBackgroundColor(bgColor)
            recyclerView?.setBackgroundColor(bgColor)
            tvDisconnectTips?.setBackgroundColor(ColorUtils.parseColor("#D1F1F7"))
            tvDisconnectTips?.setTextColor(ColorUtils.parseColor("#3CB9D4"))
        } else {
            //设置背景色
            val bgColor: Int = ResUtil.getColor(com.brarofen.android.R.color.base_white)
            rootView?.setBackgroundColor(bgColor)
            recyclerView?.setBackgroundColor(bgColor)
        }
        // Retry reloads through getVipMsgInfo, which ends in requestMessages. When offline, the
        // network error view shows only before the first load, so a loaded list stays visible.
        emptyStatusView?.setRetryLoadListener {
            if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                getVipMsgInfo()
            } else {
                //有信息了, 没网不展示无网文字了
                if (!msgLoaded) {
                    emptyStatusView?.showNetErrorView()
                }
            }
        }
        tvDisconnectTips?.setOnClickListener(TipsClickListener())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in rootView and reused, so initViews and initData run once per
        // fragment instance even if onCreateView is called again. The observers registered there
        // are undone in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(getContentViewId(), container, false)
            //初始化控件
            initViews(rootView!!)
            //初始化数据
            initData()
        }
        return rootView
    }

    /**
     * Order matters. The weak observer wrappers must exist before registerObservers passes them
     * on, and initMessageList must create the adapter before any observer can notify it. The
     * game-to-play flags read here are used later by loadRecentData, onResume and refreshMessages.
     */
    fun initData() {
        // The check stops EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        weakMessageObserver = WeakRecentContactObserver(this)
        weakDeleteMessageObserver = WeakRecentDeleteObserver(this)
        initMessageList()
        registerObservers(true)
        ScreenShotListenManager.newInstance(AppContext.mAppContext).startListen()
        ScreenShotListenManager.newInstance(AppContext.mAppContext).addListener(this)
        // Registers unityListerInMain under key 2; onDestroy removes the same key.
        ARouterUtil.navigationChatRoomService()?.addUnityDataMainListener(2, unityListerInMain)
        localUseGameToPlay = MmkvDataUtils.getInstance().readBoolean("useGameToPlay", true)
        localLyUseGameToPlay = MmkvDataUtils.getInstance().readBoolean("lyUseGameToPlay", true)
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            getVipMsgInfo()
        } else {
            if (!msgLoaded) {
                //有信息了, 没网不展示无网文字了
                emptyStatusView?.showNetErrorView()
            }
        }
    }

    /**
     * Resets items and binds a new adapter over the same list object. It adds a layout manager and
     * a touch listener that sends taps to onItemClikc and long presses to showLongClickMenu.
     */
    protected fun initMessageList() {
        items.clear()
        cached.clear()
        adapter = RecentContactAdapter(recyclerView, items, BrarofenRecentHolder::class.java)
        recyclerView?.setAdapter(adapter)
        recyclerView?.setLayoutManager(SmoothScrollLayoutManager(requireContext()))
        recyclerView?.addOnItemTouchListener(
            object : SimpleClickListener<RecentContactAdapter>() {
                override fun onItemClick(adapter: RecentContactAdapter?, view: View?, position: Int) {
                    onItemClikc(adapter?.getItem(position))
                }

                override fun onItemLongClick(adapter: RecentContactAdapter?, view: View?, position: Int) {
                    // The position is passed on so that a delete from the menu can remove that
                    // adapter row.
                    showLongClickMenu(adapter!!.getItem(position), view!!, position)
                }

                override fun onItemChildClick(adapter: RecentContactAdapter?, view: View?, position: Int) {
                }

                override fun onItemChildLongClick(adapter: RecentContactAdapter?, view: View?, position: Int) {}
            })
    }

    /**
     * Single switch for every SDK and cache subscription: true in initData, false in onDestroy.
     * Both calls must pass the same observer instances so that the false call detaches what the
     * true call attached.
     */
    protected fun registerObservers(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeReceiveMessage(messageReceiverObserver, register)
        service.observeMsgStatus(statusObserver, register)
        MessageObserverProvider.observeRecentContact(weakMessageObserver, register)
        MessageObserverProvider.observeRecentContactDeleted(weakDeleteMessageObserver, register)
        registerTeamUpdateObserver(register)
        registerTeamMemberUpdateObserver(register)
        registerStickTopObserver(register)
        // User info is handled apart from the others: its observer is created lazily once and
        // reused for both registration and removal.
        if (register) {
            registerUserInfoObserver()
        } else {
            unregisterUserInfoObserver()
        }
        NIMClient.getService(FriendServiceObserve::class.java)
            .observeMuteListChangedNotify(muteListChangedNotifyObserver, register)
    }

    private fun registerTeamUpdateObserver(register: Boolean) {
        if (register) {
            TeamDataCache.getInstance().addTeamDataChangedListener(teamDataChangedObserver)
        } else {
            TeamDataCache.getInstance().removeTeamDataChangedListener(teamDataChangedObserver)
        }
    }

    private fun registerTeamMemberUpdateObserver(register: Boolean) {
        if (register) {
            TeamDataCache.getInstance().addTeamMemberDataChangedListener(teamMemberDataChangedObserver)
        } else {
            TeamDataCache.getInstance().removeTeamMemberDataChangedListener(teamMemberDataChangedObserver)
        }
    }

    /**
     * Add, remove and update share one observer that always re-sorts; the sync observer checks
     * attachment and load state itself.
     */
    private fun registerStickTopObserver(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeAddStickTopSession(stickTopSessionChangeObserve, register)
        service.observeRemoveStickTopSession(stickTopSessionChangeObserve, register)
        service.observeUpdateStickTopSession(stickTopSessionChangeObserve, register)
        service.observeSyncStickTopSession(syncStickTopSessionObserve, register)
    }

    /**
     * Creates the observer on first use. A single changed account redraws only its P2P row.
     * Several accounts redraw the whole list, but only once it has loaded.
     */
    protected fun registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = object : UserInfoObservable.UserInfoObserver {
                override fun onUserInfoChanged(accounts: MutableList<String>?) {
                    if (accounts != null && !accounts.isEmpty()) {
                        if (accounts.size == 1) {
                            val index =
                                getItemIndex(accounts[0], SessionTypeEnum.P2P)
                            if (index >= 0 && index < items.size) {
                                refreshViewHolderByIndex(index)
                            }
                        } else {
                            if (isAdded && msgLoaded) {
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        UserInfoHelper.registerObserver(userInfoObserver)
    }

    private fun unregisterUserInfoObserver() {
        userInfoObserver?.let {
            UserInfoHelper.unregisterObserver(it)
        }
    }

    /**
     * Fetches VIP info and stores a positive viper id through saveViperUid; a zero or missing id
     * leaves any stored id untouched. Success and failure both reset msgLoaded and schedule
     * requestMessages after 250 ms, so the list still loads when this request fails.
     */
    private fun getVipMsgInfo() {
        CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .vipMsgInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<VipMsgInfo>() {
                override fun onNext(vipMsgInfo: VipMsgInfo) {
                    super.onNext(vipMsgInfo)
                    if (vipMsgInfo.data != null && vipMsgInfo.data.viper > 0) {
                        saveViperUid(vipMsgInfo.data.viper)
                    }
                    msgLoaded = false
                    this@TwRecentContactsFragment.postDelayed({ this@TwRecentContactsFragment.requestMessages() }, 250)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    msgLoaded = false
                    this@TwRecentContactsFragment.postDelayed({ this@TwRecentContactsFragment.requestMessages() }, 250)
                }

            })
    }

    /**
     * Shows the disconnect tip if the SDK reports a kick-out, and refreshes the play entry's
     * holder when the list is short.
     */
    override fun onResume() {
        super.onResume()
        if (NIMClient.getStatus() == StatusCode.KICKOUT) {
            tvDisconnectTips?.visibility = View.VISIBLE
        }
        // Applies only with fewer than six rows, the same limit the comparator uses for the wolf
        // UI.
        if (PlatformUtil.userWolfRechargeMode() && localUseGameToPlay && items.isNotEmpty() && items.size < 6) {
            var index = -1
            // The loop does not break, so index ends at the last row whose sessionType is None.
            for ((i, info) in items.withIndex()) {
                if (info?.sessionType == SessionTypeEnum.None) {
                    index = i
                }
            }
            // The holder lookup needs the view-type map to contain the type at index, and the map
            // under key 3 to hold the entry named -1_wolftoplay. Any miss skips the refresh.
            if (index > -1 &&
                adapter?.multiTypeViewHolders != null &&
                adapter?.multiTypeViewHolders!!.isNotEmpty() &&
                adapter?.multiTypeViewHolders!!.containsKey(adapter?.getItemViewType(index)) &&
                adapter?.multiTypeViewHolders!![3]!!.containsKey("-1_wolftoplay")
            ) {
                val holder = adapter?.multiTypeViewHolders!![3]!!["-1_wolftoplay"] as? WolfToplayViewHolder
                holder?.refreshInterData(items.size)
            }
        }
    }

    /**
     * Handles string-tagged IM events on the main thread. Contact updates rebuild the cache and
     * reload, remark updates redraw, setTagOrCancel toggles sticky for the contact in value2, and
     * kick-out and login events show or hide the tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: ImEvenTagBean?) {
        if (event != null) {
            if ("im_contacts_update" == event.messageStr) {
                // Reset first, because requestMessages only loads while msgLoaded is false.
                msgLoaded = false
                //重新刷新通讯录
                DataCacheManager.buildDataCache()
                postDelayed({ requestMessages() }, 250)
            } else if ("get_user_remark" == event.messageStr) {
                if (msgLoaded && items.isNotEmpty()) {
                    notifyDataSetChanged()
                }
            } else if ("setTagOrCancel" == event.messageStr) {
                if (!TextUtils.isEmpty(event.value2)) {
                    for (info in items) {
                        if (event.value2 == info?.contactId) {
                            // Toggles the pin: a row already tagged sticky is unpinned, and any
                            // other row is pinned. Only the first match is acted on.
                            recentTopFun(info?.tag != RECENT_TAG_STICKY, info)
                            break
                        }
                    }
                }
            } else if ("im_kickout" == event.messageStr) {
                if (tvDisconnectTips != null) {
                    tvDisconnectTips!!.visibility = View.VISIBLE
                }
            } else if ("im_login" == event.messageStr) {
                tvDisconnectTips?.visibility = View.GONE
                notifyDataSetChanged()
                // The reload is scheduled only when the retry-login setting is 1 and the SDK
                // status is already LOGINED.
                if (imUseRetryLogin == 1 && NIMClient.getStatus() == StatusCode.LOGINED) {
                    //更新会话列表
                    this@TwRecentContactsFragment.postDelayed({ this@TwRecentContactsFragment.requestMessages() }, 250)
                }
            }
        }
    }

    /**
     * An event with tag 5042 and a positive value pins that uid as the VIP conversation.
     * scroll_to_un_read moves the list to the next row with unread messages, wrapping around.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null) {
            if (event.tag == 5042 && event.value > 0) {
                var offsetIndex = -1
                var index = 0
                for (info in items) {
                    // contactId is a string, so the number is compared as text. There is no break,
                    // so offsetIndex ends at the last match.
                    if (event.value > 0 && event.value.toString() + "" == info?.contactId) {
                        offsetIndex = index
                    }
                    ++index
                }
                saveViperUid(event.value)
                // With no existing row, a local P2P contact tagged RECENT_TAG_STICKY2 and timed
                // now goes to the front, and refreshMessages sorts it into the VIP slot. An
                // existing row is only retagged and saved, without a re-sort here.
                if (offsetIndex < 0) {
                    val item = ConversationRepo.createEmptyRecentContact(
                        event.value.toString() + "",
                        SessionTypeEnum.P2P,
                        RECENT_TAG_STICKY2,
                        System.currentTimeMillis(),
                        true
                    )
                    if (item != null) {
                        items.add(0, item)
                    }
                    refreshMessages(false)
                } else {
                    val info = items[offsetIndex]
                    if (info != null) {
                        info.tag = RECENT_TAG_STICKY2
                        //更新会话
                        NIMClient.getService(MsgService::class.java).updateRecent(info as RecentContact)
                    }
                }
            } else if ("scroll_to_un_read" == event.messageStr) {
                try {
                    if (items.isNotEmpty()) {
                        val itemSize = items.size
                        // The start point wraps to 0 when the remembered index is past the end,
                        // for example after rows were removed.
                        var forIndex = if (lastScrollUnReadIndex >= itemSize) {
                            0
                        } else {
                            lastScrollUnReadIndex
                        }

                        // 从有角标的下一个开始
                        var scrollPosition = 0
                        // 首先向下遍历
                        for (i in forIndex until itemSize * 2) { // 索引值
                            if (items[i % itemSize] != null && items[i % itemSize]!!.unreadCount > 0) {
                                if (i > lastScrollUnReadIndex) {
                                    scrollPosition = i % itemSize
                                    break
                                }
                            }
                        }
                        recyclerView?.smoothScrollToPosition(scrollPosition)
                        lastScrollUnReadIndex = scrollPosition
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Undoes initData: observers, screenshot listener, EventBus, the key-2 main listener and the
     * unread callback. The IM service is unbound only when the activity is not finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        registerObservers(false)
        ScreenShotListenManager.newInstance(AppContext.mAppContext).removeListener(this)
        ScreenShotListenManager.newInstance(AppContext.mAppContext).stopListen()
        if (activity != null && !activity!!.isFinishing()) {
            BrarofenImHelp.getInstance().unbindService(activity as Context)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ARouterUtil.navigationChatRoomService()?.removeUnityDataMainListener(2)
        unityUnreadNumCallback?.let { ReminderManager.getInstance().unregisterUnreadNumChangedCallback(it) }
        unityUnreadNumCallback = null
    }

    /**
     * Routes a tapped row. Teams open a team session. P2P rows are checked against the system
     * accounts in order, each opening its own screen, and any other P2P row opens a chat. Other
     * session types, such as the None entry, do nothing here.
     */
    fun onItemClikc(info: ConversationInfo?) {
        if (info != null) {
            if (info.sessionType == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(activity as Context, info.contactId, info.teamInfo)
            } else if (info.sessionType == SessionTypeEnum.P2P) {
                if (ImConstants.SYSTEM_PUSH_HONGBAO == info.fromAccount) {
                    val intent = Intent(this.activity, SystemMsgActivity::class.java)
                    startActivity(intent)
                    if (ModelImUtils.isLeYuan()) {
                        addReport("click", "system_message")
                    }
                } else if (ImConstants.SYSTEM_NOTICE_ACCOUNT == info.fromAccount || ImConstants.SYSTEM_NOTICE_ACCOUNT == info.contactId) {
                    if (ModelImUtils.isLeYuan()) {
                        startActivity(Intent(activity, NimLyArticleActivity::class.java))
                    } else {
                        val intent = Intent(this.activity, NimArticleActivity::class.java)
                        startActivity(intent)
                    }
                } else if (ImConstants.SYSTEM_NOTICE_IM_GROUP == info.fromAccount
                    || ImConstants.SYSTEM_NOTICE_IM_GROUP == info.contactId
                    || ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC == info.fromAccount
                    || ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC == info.contactId ) { //群通知
                    //跳转群通知页面
                    if (ARouterUtil.navigationCommonGroupService() != null) {
                        ARouterUtil.navigationCommonGroupService()!!.startGroupNoticePageActivity(context)
                        NIMClient.getService(MsgService::class.java).clearUnreadCount(
                            if (PlatformUtil.isUseTxcUI()) ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC else ImConstants.SYSTEM_NOTICE_IM_GROUP,
                            SessionTypeEnum.P2P
                        )
                    }
                } else {
                    NimUIKit.startP2PSession(activity as Context, info.contactId)
                    if (ModelImUtils.isLeYuan()) {
                        addReport("click", "person_message")
                    }
                }
            }
        }
    }

    /**
     * Opens the pin and delete popup for ordinary rows. System push and hongbao rows, group-notice
     * rows, the notice row on platform 124, and VIP-tagged rows get no menu.
     */
    fun showLongClickMenu(recent: ConversationInfo?, view: View, position: Int) {
        if (recent == null) { //空指针兼容
            return
        }
        if (!(TextUtils.equals(recent.fromAccount, ImConstants.SYSTEM_PUSH_ACCOUNT)
                    || (TextUtils.equals(recent.fromAccount, ImConstants.SYSTEM_PUSH_HONGBAO)
                    || TextUtils.equals(recent.contactId, ImConstants.SYSTEM_PUSH_ACCOUNT)
                    || TextUtils.equals(
                recent.contactId,
                ImConstants.SYSTEM_PUSH_HONGBAO
            )))
            && !(TextUtils.equals(recent.contactId, ImConstants.SYSTEM_NOTICE_IM_GROUP)
                    || TextUtils.equals(recent.contactId, ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC))
            && !("124" == PlatformUtil.getPlatform() && TextUtils.equals(
                recent.contactId,
                ImConstants.SYSTEM_NOTICE_ACCOUNT
            ))
            && recent.tag != RECENT_TAG_STICKY2
        ) {
            //显示置顶移除列表
            try {
                // Closes any menu still open from an earlier long press; exceptions from dismiss
                // are printed and ignored.
                if (customNimFunPop != null && customNimFunPop!!.isShowing()) {
                    customNimFunPop!!.dismiss()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            //长按项高亮
            if (PlatformUtil.isUseTxcUI()) {
                view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f1fafe))
            } else {
                view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f8f8f8))
            }
            val contentView = LayoutInflater.from(activity).inflate(R.layout.nim_pop_im_fun, null)
            customNimFunPop = CustomPopupWindow.builder()
                .isWrap(true)
                .customListener { contentView ->
                    val tvTopFun: TextView = contentView.findViewById(R.id.tv_top_im)
                    // The label comes from the tag when the popup is built. The click toggles the
                    // pin the same way the setTagOrCancel event does.
                    tvTopFun.setText(if (recent.tag == RECENT_TAG_STICKY) "取消置顶" else "置顶")
                    tvTopFun.setOnClickListener {
                        recentTopFun(recent.tag != RECENT_TAG_STICKY, recent)
                        //关闭弹窗
                        customNimFunPop?.dismiss()
                    }
                    val tvDeleteRecent: TextView = contentView.findViewById(R.id.tv_delete_im)
                    //小结屏蔽删除
                    if (TextUtils.equals(recent.fromAccount, ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
                        tvDeleteRecent.visibility = View.GONE
                    } else {
                        tvDeleteRecent.visibility = View.VISIBLE
                        // Delete removes the SDK contact and its local history, drops the row at
                        // the long-pressed position, and recounts unread. It then sends an empty
                        // remark for the contact to the server and ignores the response.
                        tvDeleteRecent.setOnClickListener {
                            NIMClient.getService(MsgService::class.java).deleteRecentContact(recent as RecentContact)
                            NIMClient.getService(MsgService::class.java).clearChattingHistory(recent.contactId, recent.sessionType)
                            adapter?.remove(position)
                            refreshMessages(true)
                            customNimFunPop?.dismiss()
                            setRemark(recent.contactId, "")
                        }
                    }
                }
                .contentView(contentView)
                .build()
            // On dismiss, the row's background returns to the sticky or normal color for the UI
            // mode, judged from the tag at that moment.
            customNimFunPop?.setOnDismissListener {
                //还原颜色
                if (recent.tag == RECENT_TAG_STICKY || recent.tag == RECENT_TAG_STICKY2) {
                    if (ModelImUtils.isLeYuan()) {
                        view.setBackgroundColor(ResUtil.getColor(R.color.nim_color_f3f3ef))
                    } else if (PlatformUtil.isUseTxcUI()) {
                        view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f1fafe))
                    } else {
                        view.setBackgroundColor(ResUtil.getColor(R.color.color_item_session_bg_selected))
                    }
                } else {
                    if (ModelImUtils.isLeYuan()) {
                        view.setBackgroundColor(ResUtil.getColor(R.color.nim_color_ebebe6))
                    } else if (PlatformUtil.isUseTxcUI()) {
                        view.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
                    } else {
                        view.setBackgroundColor(ResUtil.getColor(R.color.color_item_session_bg_normal))
                    }
                }
            }
            //popupwindow尺寸
            var viewRyLocation: IntArray = intArrayOf(0, 0)
            view.getLocationOnScreen(viewRyLocation)
            // Space below the row's top edge. When it is less than two row heights plus 44 dp, the
            // menu opens above the row. Example at 3x density with a 60 px row: the threshold is
            // 60*2+132 = 252 px. With 200 px left and a menu measured at 300 px, yoff = -300 - 60
            // + 75 = -285.
            val bottomHeight: Int = DimensionUtil.screenHeight() - viewRyLocation[1]
            var yoff: Int = -DimensionUtil.dp2px(25f)
            if (bottomHeight < view.height * 2 + DimensionUtil.dp2px(44f)) {
                //显示在上方
                contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A measured height of 0 falls back to 123 dp.
                val measuredHeight = contentView.getMeasuredHeight()
                yoff = -(if (measuredHeight == 0) DimensionUtil.dp2px(123f) else measuredHeight) -
                        view.height + DimensionUtil.dp2px(25f)
            }
            // The x offset places the menu 150 dp to the left of the row's right edge.
            customNimFunPop?.showAsDropDown(view, view.width - DimensionUtil.dp2px(150f), yoff, Gravity.CENTER)
        }
    }


    /**
     * Fire-and-forget: the observer overrides nothing, so the response is never read.
     */
    private fun setRemark(targetAccid: String, remark: String) {
        CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .setRemark(targetAccid, remark)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any>() {

            })
    }

    /**
     * 置顶/取消置顶函数
     */
    private fun recentTopFun(flag: Boolean, recent: ConversationInfo) {
        // Only the SDK stick-top list changes here. The local tag and the re-sort follow in the
        // callback on success; a failure leaves the row as it was.
        if (flag) {
            NIMClient.getService(MsgService::class.java).addStickTopSession(recent.contactId, recent.sessionType, "")
                .setCallback(AddStickTopCallback(recent, this@TwRecentContactsFragment))
        } else {
            NIMClient.getService(MsgService::class.java).removeStickTopSession(recent.contactId, recent.sessionType, "")
                .setCallback(RemoveStickTopCallback(recent, this@TwRecentContactsFragment))
        }
    }

    /**
     * Starts a load only while msgLoaded is false. When the sync observer call returns true, the
     * load runs at once; the lambda passed to it is its other route to loadRecentData. Exceptions
     * are printed and swallowed.
     */
    private fun requestMessages() {
        try {
            if (msgLoaded == false) {
                if (LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent { o: Void? -> loadRecentData() }) {
                    loadRecentData()
                    return
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Rebuilds the list in a lifecycleScope coroutine, which is cancelled with the fragment's
     * lifecycle. It fetches sessions, filters them, makes sure the VIP row exists, and matches
     * stick-top and mute state, saving any tag changes. It then publishes into items and creates
     * rows for pinned sessions that had no conversation. Separately, a task delayed by 1 s appends
     * the play entry when the flags allow.
     */
    private fun loadRecentData() {
        lifecycleScope.launch {
            // Guard against overlapping loads; it is cleared only at the end of this block.
            if (isLoadRecentList) {
                return@launch
            }
            isLoadRecentList = true
            val recentContacts = ConversationRepo.getSessionList()
            val accounts: MutableList<String> = ArrayList()
            loadedRecents.clear()
            val vipUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0)
            var isHasVipUid = -1

            for ((i, recent) in recentContacts.withIndex()) {
                //会话列表
                if (recent.contactId.startsWith("brarofen")) {
                    val isTwWhiteList =
                        Arrays.stream(ImConstants.TwWhiteList)
                            .anyMatch { e: String -> e == recent.contactId }
                    if (!isTwWhiteList) {
                        continue
                    }
                }
                if (recent.sessionType == SessionTypeEnum.Team) {
                    if (recent.teamInfo != null && !recent.teamInfo!!.isMyTeam) {
                        continue
                    }
                }
                accounts.add(recent.contactId)
                loadedRecents.add(recent)
                // Records the VIP row's index in recentContacts, not in loadedRecents. The two
                // differ once any row is filtered out, which is why recentContacts is indexed
                // below.
                if (vipUid > 0 && vipUid.toString() == recent.contactId) {
                    isHasVipUid = i
                }
            }

            // A stored VIP uid always ends with a row tagged RECENT_TAG_STICKY2: the existing row
            // is retagged and saved, or an empty local contact is put first in loadedRecents.
            if (vipUid > 0) {
                if (isHasVipUid >= 0) {
                    val isVipRecent = recentContacts[isHasVipUid]
                    isVipRecent.tag = RECENT_TAG_STICKY2
                    //更新会话
                    NIMClient.getService(MsgService::class.java).updateRecent(isVipRecent as RecentContact)
                } else {
                    val item = ConversationRepo.createEmptyRecentContact(
                        vipUid.toString() + "",
                        SessionTypeEnum.P2P,
                        RECENT_TAG_STICKY2,
                        System.currentTimeMillis(),
                        true
                    )
                    if (item != null) {
                        loadedRecents.add(0, item)
                    }
                }
            }

            //获取置顶会话
            val topSessionList =
                NIMClient.getService(MsgService::class.java).queryStickTopSessionBlock()
            val topSessionIdList: MutableList<String?> = ArrayList()
            // Only P2P sticky sessions are collected; team sticky state is not matched here.
            for (topSession in topSessionList) {
                if (topSession.sessionType == SessionTypeEnum.P2P) {
                    topSessionIdList.add(topSession.sessionId)
                }
            }

            //获取IM免打扰中用户列表
            val disturbList = NIMClient.getService(FriendService::class.java).muteList
            for (recent in loadedRecents) {
                if (recent?.sessionType == SessionTypeEnum.Team) {
                    updateOfflineContactAited(recent)
                }
                // These system accounts are made sticky on every load and are excluded from the
                // unpin branch below.
                if (recent?.contactId == ImConstants.SYSTEM_PUSH_HONGBAO
                    || recent?.contactId == ImConstants.SYSTEM_NOTICE_IM_GROUP
                    || recent?.contactId == ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC) {
                    recent!!.tag = RECENT_TAG_STICKY
                    NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
                }

                //置顶会话匹配本地会话，设置tag
                if (topSessionIdList.isNotEmpty() && topSessionIdList.contains(recent?.contactId)) {
                    recent?.tag = RECENT_TAG_STICKY
                    NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
                    topSessionIdList.remove(recent.contactId)
                } else if (recent != null && RECENT_TAG_STICKY == recent.tag &&
                    recent.contactId != ImConstants.SYSTEM_PUSH_HONGBAO
                    && recent.contactId != ImConstants.SYSTEM_NOTICE_IM_GROUP
                    && recent.contactId != ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC
                ) {
                    recent.tag = 0
                    //更新会话
                    NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
                }

                //匹配免打扰名单中的会话并设置tag
                if (disturbList != null && !disturbList.isEmpty()) {
                    var isSet = false
                    if (disturbList.contains(recent?.contactId)) {
                        isSet = true
                    } else if (recent?.sessionType == SessionTypeEnum.Team) {
                        if (recent.teamInfo != null && recent.teamInfo?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
                            isSet = true
                        }
                    }
                    if (isSet) {
                        var extension = recent?.getExtension()
                        if (extension == null) {
                            extension = java.util.HashMap()
                        }
                        extension["message_dont_disturb_key"] = true
                        recent?.setExtension(extension)
                        NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
                    }
                }
            }

            // Set before publishing, so refreshMessages and initEmptyStatus see the list as
            // loaded. It stays set even when the fragment is detached and nothing is published.
            msgLoaded = true
            if (isAdded) {
                onRecentContactsLoaded()
                requestSystemNotice()
                val topSize = topSessionIdList.size

                //未匹配会话可能是未收到消息的会话，需要自己创建本地会话
                for (i in 0 until topSize) {
                    if (topSessionIdList[i] != ImConstants.SYSTEM_PUSH_HONGBAO) {
                        if (!MmkvConfigUtils.getInstance().readBoolean("useNimNewMsgDisturb", true)) {
                            createEmptyContact(topSessionIdList[i]!!)
                        } else {
                            val time = System.currentTimeMillis()
                            val emptyMsg = MessageBuilder.createEmptyMessage(
                                topSessionIdList[i]!!,
                                SessionTypeEnum.P2P,
                                time
                            )
                            NIMClient.getService(MsgService::class.java).pullMessageHistory(
                                emptyMsg, 2, true, true
                            ).setCallback(PullHistoryCallback(this@TwRecentContactsFragment, topSessionIdList, i))
                        }
                    }
                }
                // Answers a pending list request from an action 3 event with the newly published
                // items.
                if (!StringUtils.isEmpty(getMsgListCallbackId)) {
                    BrarofenImHelp.getInstance().callBackRecentContacts(getMsgListCallbackId, items)
                }
            }

            // Asks the user-info cache for every kept account; the user-info observer redraws rows
            // as the info arrives.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(accounts, null)

            isLoadRecentList = false
        }

        //判断支持展示自带的topbar 和 开关open
        if (PlatformUtil.isUseNewWolfUiUMenCode() && localUseGameToPlay || ModelImUtils.isLeYuan() && localLyUseGameToPlay) {
            postDelayed({
                //遍历item
                var wolftoplay = items.firstOrNull {
                    it?.contactId == "wolftoplay"
                }
                if (wolftoplay == null) {
                    val recentContact = SimpleRecentContact()
                    val item = ConversationInfo(recentContact)
                    items.add(item)
                }
                notifyDataSetChanged()
            }, 1000)
        }
    }

    /**
     * Deletes the old notice session before fetching the current article list.
     */
    internal fun requestSystemNotice() {
        try {
            val conversationId = ImConstants.SYSTEM_NOTICE_ACCOUNT_OLD
            ConversationRepo.deleteSession(conversationId, SessionTypeEnum.P2P)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        doRequestNotice()
    }

    /**
     * Turns new server articles into local incoming messages from the notice account, so they
     * appear as that conversation. The last seen top article id is stored in MMKV per uid and
     * environment label.
     */
    private fun doRequestNotice() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .getArticleList(0, 1, 1, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ArticleListBean>() {
                override fun onNext(articleListBean: ArticleListBean) {
                    super.onNext(articleListBean)
                    if (articleListBean.data != null &&
                        !articleListBean.data.list.isEmpty()
                    ) {
                        var serverText: String? = null
                        // The environment label is part of the MMKV key, so each environment keeps
                        // its own last seen id.
                        val cur = SwitchNetEnvUtil.getCurNetEnv()
                        if (cur === NetEnv.TEST) {
                            serverText = "测试环境"
                        } else if (cur === NetEnv.PRE_RELEASE) {
                            serverText = "预发布环境"
                        } else {
                            serverText = "正式环境"
                        }
                        val curuid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
                        // A one-element array, so SaveNoticeCallback reads the id as updated
                        // below.
                        val notice_aid = intArrayOf(
                            MmkvConfigUtils.getInstance()
                                .readInt("notice_aid_" + curuid + "_" + serverText, -1)
                        )
                        var size = 0

                        // 如果是同一条消息则不循环执行
                        if (articleListBean.data.list != null && !articleListBean.data.list.isEmpty()) {
                            size = articleListBean.data.list.size
                            val topValue = articleListBean.data.list[0]
                            // 如果是同一条消息
                            if (topValue.id == notice_aid[0]) {
                                size = articleListBean.data.list.indexOf(topValue)
                            }
                            notice_aid[0] = topValue.id
                        }
                        for (i in 0 until size) {
                            val articleBean = articleListBean.data.list[i]
                            val attachment = NoticeAttachment()
                            attachment.title = articleBean.title
                            attachment.body = articleBean.content
                            attachment.id = articleBean.id
                            attachment.litpic = articleBean.cover_pic
                            attachment.url = articleBean.h5_url
                            val message =
                                MessageBuilder.createCustomMessage(ImConstants.SYSTEM_NOTICE_ACCOUNT, SessionTypeEnum.P2P, attachment.body, attachment)
                            message.fromAccount = ImConstants.SYSTEM_NOTICE_ACCOUNT
                            message.direct = MsgDirectionEnum.In
                            message.status = MsgStatusEnum.success
                            // Each successful save stores the top id and redraws the list.
                            NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
                                .setCallback(SaveNoticeCallback(curuid, serverText, notice_aid, this@TwRecentContactsFragment))
                        }
                    }
                }
            })
    }

    /**
     * Creates and saves a P2P contact dated 7 days back: 7*24*60*60*1000 = 604,800,000 ms, which
     * fits in Int. The third argument, 1, equals RECENT_TAG_STICKY.
     */
    internal fun createEmptyContact(sessionId: String): RecentContact? {
        return NIMClient.getService(MsgService::class.java)
            .createEmptyRecentContact(sessionId, SessionTypeEnum.P2P, 1, System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, true)
    }

    /**
     * Publishes loadedRecents into items in one step, then sorts, redraws and recounts unread.
     */
    fun onRecentContactsLoaded() {
        items.clear()
        items.addAll(loadedRecents)
        loadedRecents.clear()
        refreshMessages(true)
    }


    /**
     * ****************************** UI、会话列表等加载 ***************************************
     */
    // 刷新最近联系人列表
    private fun refreshMessages(unreadChanged: Boolean) {
        sortRecentContacts(items)
        notifyDataSetChanged()
        if (unreadChanged) {
            unreadNumOnlyPerson = 0
            var unreadNum = 0
            // A P2P row adds to both totals unless its extension marks it muted; ids that contain
            // the prefix tested below add only to unreadNum. Teams add to both only with notify
            // type All. Example: P2P rows with 3 and 2, a muted P2P with 5, a prefixed P2P with 4
            // and a muted team with 6 give unreadNum 9 and unreadNumOnlyPerson 5.
            for (recentContact in items) {
                if (recentContact != null) {
                    if (recentContact.sessionType == SessionTypeEnum.P2P) {
                        // A missing extension or key counts as not muted.
                        val isDisturbed = recentContact.getExtension()?.get("message_dont_disturb_key") as Boolean? ?: false
                        if (!isDisturbed) {
                            unreadNum += recentContact.unreadCount
                            //个人未读数量
                            if (!recentContact.contactId.contains("brarofen_")) {
                                unreadNumOnlyPerson += recentContact.unreadCount
                            }
                        }
                    } else if (recentContact.sessionType == SessionTypeEnum.Team) {
                        if (recentContact.teamInfo != null &&
                            recentContact.teamInfo?.messageNotifyType == TeamMessageNotifyTypeEnum.All
                        ) {
                            unreadNum += recentContact.unreadCount
                            unreadNumOnlyPerson += recentContact.unreadCount
                        }
                    }
                }
            }
            // Both totals go to ReminderManager, where UnityUnreadNumCallback is registered;
            // updateBadgerCount receives unreadNum.
            ReminderManager.getInstance().updateContactUnreadNum(unreadNum, unreadNumOnlyPerson)
            Badger.updateBadgerCount(unreadNum)
        }

        // 定位sessionType为None的入口项
        var lastUnStickAtPosition = 0
        // indexOfFirst returns -1 when no None row exists, which skips the holder refresh below.
        lastUnStickAtPosition = items.indexOfFirst {
            it?.sessionType == SessionTypeEnum.None
        }

        //判断支持展示自带的topbar 和 开关open
        if (PlatformUtil.userWolfRechargeMode() && localUseGameToPlay ||
            ModelImUtils.isLeYuan() && localLyUseGameToPlay) {
            // isLeYuan lists of 1 to 9 rows refresh the LyToPlay holder and return; 9 matches the
            // comparator's itemListSize < 10 test. All other cases fall through to the wolf
            // holder.
            if (ModelImUtils.isLeYuan() && items.size in 1..9) {
                if (lastUnStickAtPosition > -1 &&
                    adapter?.multiTypeViewHolders != null &&
                    adapter?.multiTypeViewHolders!!.isNotEmpty() &&
                    adapter?.multiTypeViewHolders!!.containsKey(adapter?.getItemViewType(lastUnStickAtPosition)) &&
                    adapter?.multiTypeViewHolders!![3]!!.containsKey("-1_wolftoplay")
                ) {
                    val holder = adapter?.multiTypeViewHolders!!.get(3)!!["-1_wolftoplay"] as? LyToPlayViewHolder
                    holder?.refresh(items.size)
                }
                return
            }
            //遍历item
            if (items.isNotEmpty() && lastUnStickAtPosition > -1 &&
                adapter?.multiTypeViewHolders != null &&
                adapter?.multiTypeViewHolders!!.isNotEmpty() &&
                adapter?.multiTypeViewHolders!!.containsKey(adapter?.getItemViewType(lastUnStickAtPosition)) &&
                adapter?.multiTypeViewHolders!![3]!!.containsKey("-1_wolftoplay")
            ) {
                val holder = adapter?.multiTypeViewHolders!!.get(3)!!["-1_wolftoplay"] as? WolfToplayViewHolder
                holder?.refresh(items.size)
            }
        }
    }

    /**
     * For a team with unread messages, fetches its latest message by recentMessageId, then up to
     * unreadCount - 1 older ones. OfflineAitedCallback marks the row if any of them is an @
     * message. Example: unreadCount 4 checks the latest message plus 3 older. loadRecentData calls
     * this for each team.
     */
    protected fun updateOfflineContactAited(recentContact: ConversationInfo?) {
        if (recentContact == null || recentContact.sessionType != SessionTypeEnum.Team || recentContact.unreadCount <= 0) {
            return
        }

        // 查询最后一条未读消息，判断是否是@消息
        val uuids: MutableList<String?> = ArrayList(1)
        uuids.add(recentContact.recentMessageId)
        val messages = NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuids)
        if (messages == null || messages.size < 1) {
            return
        }
        val message = messages[0]
        NIMClient.getService(MsgService::class.java).queryMessageListEx(
            message, QueryDirectionEnum.QUERY_OLD, recentContact.unreadCount - 1, false
        ).setCallback(OfflineAitedCallback(message, recentContact, this@TwRecentContactsFragment))
    }

    /**
     * itemListSize is stored before sorting because the comparator reads it to decide whether the
     * None row gets special handling.
     */
    fun sortRecentContacts(list: MutableList<ConversationInfo>) {
        if (list.isEmpty()) {
            return
        }
        //记录列表数量供排序使用
        UsersInfoUtils.itemListSize = list.size
        Collections.sort(list, comp)
    }

    /**
     * Merges conversations changed in the SDK. Each one replaces its old row, gets its sticky and
     * mute state, and is appended, and the final refreshMessages sort puts it in place. Changes
     * are ignored until the first load has finished.
     */
    override fun onRecentContactChanged(recentContacts: MutableList<ConversationInfo>) {
        if (isAdded == false || msgLoaded == false) {
            return
        }
        var index: Int
        for (recent in recentContacts) {
            index = -1
            if (recent == null) {
                continue
            }
            for (i in items.indices) {
                val item = items[i]
                if (item != null && recent.contactId == item.contactId && recent.sessionType == item.sessionType) {
                    index = i
                    break
                }
            }
            // Team rows accepted by ConversationUtils.isMineLive are deleted from the SDK along
            // with their history instead of being shown.
            if (recent.sessionType == SessionTypeEnum.Team && ConversationUtils.isMineLive(recent)) {
                NIMClient.getService(MsgService::class.java).deleteRecentContact(recent as RecentContact)
                NIMClient.getService(MsgService::class.java).clearChattingHistory(recent.contactId, recent.sessionType)
                if (index > -1) {
                    adapter?.remove(index)
                }
                refreshMessages(true)
            } else {
                // An existing row is removed so the new copy replaces it, and for the notice
                // account the old tag carries over. A new row is tagged sticky if the SDK lists it
                // as a stick-top session.
                if (index >= 0) {
                    val remove = items.removeAt(index)
                    //小结切回默认
                    if (ImConstants.SYSTEM_NOTICE_ACCOUNT == remove?.fromAccount) {
                        recent.tag = remove.tag
                    }
                } else {
                    if (NIMClient.getService(MsgService::class.java).isStickTopSession(recent.contactId, recent.sessionType)) {
                        recent.tag = RECENT_TAG_STICKY
                        //更新会话
                        NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
                    }
                }

                if (!TextUtils.isEmpty(recent.contactId)) {
                    if (recent.sessionType == SessionTypeEnum.P2P) {
                        // With useNimNewMsgDisturb on, a new P2P row gets its mute flag from
                        // isNeedMessageNotify, and an existing row only when its extension is
                        // null. With the switch off, the flag is only ever set to true, for muted
                        // friends.
                        if (MmkvConfigUtils.getInstance().readBoolean("useNimNewMsgDisturb", true)) {
                            if (index == -1) {
                                val isSetMuteMark = !NIMClient.getService(FriendService::class.java).isNeedMessageNotify(recent.contactId)
                                var extension = recent.getExtension()
                                if (extension == null) {
                                    extension = java.util.HashMap()
                                }
                                extension["message_dont_disturb_key"] = isSetMuteMark
                                recent?.setExtension(extension)
                            } else if (recent.getExtension() == null) {
                                val isSetMuteMark = !NIMClient.getService(FriendService::class.java).isNeedMessageNotify(recent.contactId)
                                val extensionAdd = HashMap<String, Any>()
                                extensionAdd["message_dont_disturb_key"] = isSetMuteMark
                                recent?.setExtension(extensionAdd)
                            }
                        } else if (!NIMClient.getService(FriendService::class.java).isNeedMessageNotify(recent.contactId)) {
                            var extension = recent.getExtension()
                            if (extension == null) {
                                extension = java.util.HashMap()
                            }
                            extension["message_dont_disturb_key"] = true
                            recent.setExtension(extension)
                        }
                    } else if (recent.sessionType == SessionTypeEnum.Team) {
                        if (recent.teamInfo != null && recent.teamInfo?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
                            var extension = recent.getExtension()
                            if (extension == null) {
                                extension = java.util.HashMap()
                            }
                            extension["message_dont_disturb_key"] = true
                            recent.setExtension(extension)
                        }
                    }
                    // Missing team info is fetched synchronously so sorting and unread counting
                    // can read the notify type.
                    if (recent.sessionType == SessionTypeEnum.Team && recent.teamInfo == null) {
                        recent.teamInfo = NIMSDK.getTeamService().queryTeamBlock(recent.contactId)
                    }
                }
                items.add(recent)
                if (recent.sessionType == SessionTypeEnum.Team) {
                    // Attaches the @ messages that messageReceiverObserver cached for this team.
                    if (cacheMessages[recent.contactId] != null) {
                        TeamMemberAitHelper.setRecentContactAited(recent, cacheMessages[recent.contactId])
                    }
                }
            }
        }
        // All cached @ messages are dropped after each pass, including those for sessions not in
        // this batch.
        cacheMessages.clear()
        refreshMessages(true)
    }

    /**
     * Removes the first row with the same session type and contact id, then recounts. Returning
     * right after the removal stops the loop from iterating over a modified list.
     */
    override fun onRecentContactDeleted(recentContact: ConversationInfo?) {
        if (recentContact == null) {
            return
        }
        for (info in items) {
            if (info != null && info.sessionType == recentContact.sessionType && TextUtils.equals(
                    info.contactId,
                    recentContact.contactId
                )
            ) {
                items.remove(info)
                refreshMessages(true)
                return
            }
        }
    }
    /**
     * Delayed reload used when a list request arrives before the first load; it does nothing if
     * msgLoaded is already true.
     */
    private fun reflushMessageList() {
        postDelayed({ requestMessages() }, 250)
    }

    /**
     * The adapter refresh is posted, while the empty-state update runs at once. With
     * imUseRetryLogin at 1, the empty state changes only while logged in, so a logged-out list
     * keeps its current empty view.
     */
    protected fun notifyDataSetChanged() {
        postRunnable {
            adapter?.notifyDataSetChanged()
        }
        if (imUseRetryLogin == 1) {
            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                initEmptyStatus()
            }
            return
        }
        initEmptyStatus()
    }

    /**
     * Skipped once the activity is finishing; the change is posted to the recycler's queue.
     */
    protected fun refreshViewHolderByIndex(index: Int) {
        if (activity != null && !activity!!.isFinishing()) {
            recyclerView?.post {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * The empty view shows only after a finished load with no rows; otherwise both the empty view
     * and the network error view are hidden.
     */
    private fun initEmptyStatus() {
        if (items.isEmpty() && msgLoaded) {
            emptyStatusView?.showEmptyDataView()
        } else {
            emptyStatusView?.hideEmptyDataView()
            emptyStatusView?.hideNetErrorView()
        }
    }

    /**
     * A zero or negative uid removes the stored VIP id instead of writing it.
     */
    fun saveViperUid(viperUid: Int) {
        if (viperUid <= 0) {
            MmkvImUtils.getInstance().removeValueForKey(MmkvImKey.KEY_IM_VIP_UID)
            return
        }
        MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_VIP_UID, viperUid)
    }

    /**
     * Every live event is first passed to BrarofenImHelp.dispatchEvent. Action 2 clears the
     * pending list request. Action 3 records its callback id and answers at once if loaded, or
     * else schedules a reload whose completion sends the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseCocosTagBean?) {
        if (event != null && activity != null) {
            if (activity?.isFinishing == true) {
                return
            }
            BrarofenImHelp.getInstance().dispatchEvent(activity as Context, event)
            when (event.action) {
                2 -> getMsgListCallbackId = null
                3 -> {
                    getMsgListCallbackId = event.callbackId
                    if (msgLoaded) {
                        BrarofenImHelp.getInstance().callBackRecentContacts(getMsgListCallbackId, items)
                    } else {
                        reflushMessageList()
                    }
                }
            }
        }
    }

    /**
     * Linear search by contact id and session type; returns -1 if no row matches.
     */
    private fun getItemIndex(sessionId: String?, sessionType: SessionTypeEnum?): Int {
        for ((i, info) in items.withIndex()) {
            if (info != null && TextUtils.equals(info.contactId, sessionId) && info.sessionType == sessionType) {
                return i
            }
        }
        return -1
    }

    /**
     * Main-thread listener from the chat-room service. A blank message becomes an empty JSON
     * object, and JSONObject throws on malformed text. Each reply reuses this result, with
     * backType set to the type.
     */
    private val unityListerInMain = UnityDataListener { type, msg ->
        val msgJson = if (TextUtils.isEmpty(msg)) JSONObject() else JSONObject(msg)
        val result = ReturnResult()
        result.backType = type.toInt()

        when (type) {
            4 -> {
                BrarofenImHelp.getInstance().dispatchNativeIm(activity as Context, 2, null, null, "")
            }

            // Replaces any earlier unread callback so that only one stays registered. It then
            // sends the current person count at once and dispatches native IM with 1.
            20 -> {
                if (activity == null || activity?.isFinishing == true) return@UnityDataListener
                //增加unity监听
                unityUnreadNumCallback?.let { ReminderManager.getInstance().unregisterUnreadNumChangedCallback(it) }
                val unreadCallback = UnityUnreadNumCallback(result, this@TwRecentContactsFragment)
                unityUnreadNumCallback = unreadCallback
                ReminderManager.getInstance().registerUnreadNumChangedCallback(unreadCallback)
                result.data = IMReturnUnityData().apply {
                    unReadCount = unreadNumOnlyPerson
                }
                //返回初始化调用
                callUnity(result)
                BrarofenImHelp.getInstance().dispatchNativeIm(activity as Context, 1, null, null, "")
            }

            // Reads subType and the tag used as the callback id and dispatches them. For subType 3
            // it answers with at most limit rows: with 12 rows and limit 5, the first five; with
            // limit 0 or 12 or more, all rows. Before the first load it schedules a reload
            // instead.
            58 -> {
                val subType = msgJson.optInt("subType")
                val callbackId = msgJson.optString("tag")
                if (activity == null || activity?.isFinishing == true) return@UnityDataListener
                BrarofenImHelp.getInstance().dispatchNativeIm(activity as Context, subType, msgJson, result, callbackId)
                when (subType) {
                    3 -> {
                        val limit = msgJson.optInt("limit")
                        if (this@TwRecentContactsFragment.msgLoaded) {
                            val tempList =
                                if (limit > 0 && items.size > limit) items.subList(0, limit) else items

                            BrarofenImHelp.getInstance().callBackRecentContactsForUnity(subType, msgJson, result, tempList, callbackId)
                        } else {
                            reflushMessageList()
                        }

                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Serialises the result with Gson and hands it to main2Unity on the chat-room service, if that
     * service is available.
     */
    internal fun callUnity(result: ReturnResult) {
        ARouterUtil.navigationChatRoomService()?.main2Unity(GsonUtil.toJson(result))
    }

    /**
     * 关闭长按弹窗
     */
    fun onOuterTabSelect() {
        if (null != customNimFunPop) {
            customNimFunPop?.dismiss()
        }
    }

    /**
     * Records the screenshot path and time in MessageHelper only if the file exists and the IM
     * camera is not open.
     */
    override fun onShot(imagePath: String?) {
        if (imagePath != null) {
            val imageTemp = File(imagePath)
            if (imageTemp.exists() && !MessageHelper.isOpenImCamera) {
                MessageHelper.screenShotImgPath = imagePath
                MessageHelper.screenShotImgTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Row index last scrolled to by scroll_to_un_read.
     */
    private var lastScrollUnReadIndex = 0

    /**
     * 数据统计上报
     */
    protected fun addReport(action: String, title: String) {
        val extra: MutableMap<String?, String?> = HashMap()
        extra["action"] = action
        extra["title"] = title
        ReportEvenUtils.reportEven(extra)
    }

    private class TipsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    /**
     * On success, tags the row sticky, saves it and re-sorts without a recount; failures and
     * exceptions are ignored.
     */
    private class AddStickTopCallback(
        private val recent: ConversationInfo,
        private val fragment: TwRecentContactsFragment
    ) : RequestCallback<StickTopSessionInfo> {
        override fun onSuccess(param: StickTopSessionInfo?) {
            recent.tag = RECENT_TAG_STICKY
            NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
            fragment.refreshMessages(false)
        }

        override fun onFailed(code: Int) {}

        override fun onException(exception: Throwable?) {}
    }

    /**
     * On success, sets the tag to 0, saves the row and re-sorts without a recount; failures and
     * exceptions are ignored.
     */
    private class RemoveStickTopCallback(
        private val recent: ConversationInfo,
        private val fragment: TwRecentContactsFragment
    ) : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            recent.tag = 0
            NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
            fragment.refreshMessages(false)
        }

        override fun onFailed(code: Int) {}

        override fun onException(exception: Throwable?) {}
    }

    /**
     * Holds the list and an index rather than the id itself. It creates the local contact when no
     * history comes back or when the pull fails.
     */
    private class PullHistoryCallback(
        private val fragment: TwRecentContactsFragment,
        private val sessionIds: MutableList<String?>,
        private val index: Int
    ) : RequestCallback<List<IMMessage>> {
        override fun onSuccess(param: List<IMMessage>?) {
            // 没有历史消息时创建本地空会话
            if (param == null || param.isEmpty()) {
                fragment.createEmptyContact(sessionIds[index]!!)
            }
        }

        override fun onFailed(code: Int) {
            fragment.createEmptyContact(sessionIds[index]!!)
        }

        override fun onException(exception: Throwable?) {
            fragment.createEmptyContact(sessionIds[index]!!)
        }
    }

    /**
     * Writes the top article id under the same uid and environment key that doRequestNotice read,
     * then redraws.
     */
    private class SaveNoticeCallback(
        private val uid: Int,
        private val serverText: String?,
        private val noticeAid: IntArray,
        private val fragment: TwRecentContactsFragment
    ) : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            // 记录最新一条公告id
            MmkvConfigUtils.getInstance().writeInt("notice_aid_" + uid + "_" + serverText, noticeAid[0])
            fragment.notifyDataSetChanged()
        }

        override fun onFailed(code: Int) {}

        override fun onException(exception: Throwable?) {}
    }

    /**
     * Gathers @ messages from the anchor and the older messages returned, and marks the row and
     * redraws only if it found any.
     */
    private class OfflineAitedCallback(
        private val anchor: IMMessage,
        private val recent: ConversationInfo,
        private val fragment: TwRecentContactsFragment
    ) : RequestCallback<List<IMMessage>> {
        override fun onSuccess(param: List<IMMessage>?) {
            val aitMessages: MutableSet<IMMessage> = HashSet()
            if (TeamMemberAitHelper.isAitMessage(anchor)) {
                aitMessages.add(anchor)
            }
            if (param != null) {
                for (message in param) {
                    if (TeamMemberAitHelper.isAitMessage(message)) {
                        aitMessages.add(message)
                    }
                }
            }
            if (aitMessages.isNotEmpty()) {
                TeamMemberAitHelper.setRecentContactAited(recent, aitMessages)
                fragment.notifyDataSetChanged()
            }
        }

        override fun onFailed(code: Int) {}

        override fun onException(exception: Throwable?) {}
    }

    /**
     * Each unread change sends the current unreadNumOnlyPerson in the result object given at
     * registration.
     */
    private class UnityUnreadNumCallback(
        private val result: ReturnResult,
        private val fragment: TwRecentContactsFragment
    ) : ReminderManager.UnreadNumChangedCallback {
        override fun onUnreadNumChanged(item: ReminderItem?) {
            result.data = IMReturnUnityData().apply {
                unReadCount = fragment.unreadNumOnlyPerson
            }
            fragment.callUnity(result)
        }
    }

    companion object {
        /**
         * Tag values the comparator tests as bits: 2 for the VIP row, 1 for sticky rows.
         */
        val RECENT_TAG_STICKY: Long = 1 //联系人置顶tag
        val RECENT_TAG_STICKY2: Long = 2 // vip联系人置顶tag

        /**
         * Read once when the class loads. Unlike the instance flags, these are the values the
         * comparator uses.
         */
        var useGameToPlay: Boolean? = MmkvDataUtils.getInstance().readBoolean("useGameToPlay", true)
        val lyUseGameToPlay: Boolean? = MmkvDataUtils.getInstance().readBoolean("lyUseGameToPlay", true)
        /**
         * With the play-entry condition active, a None row compares as 0 when it is o1 and -1 when
         * it is o2. Then the RECENT_TAG_STICKY2 bit decides, then the RECENT_TAG_STICKY bit, then
         * time, newest first. Example: tags 2 and 1 give vipTag 2, so the VIP row comes first.
         * Untagged rows with times 200 and 100 give 100, so the 200 row comes first. Nulls compare
         * equal.
         */
        private val comp: Comparator<ConversationInfo?> = Comparator { o1, o2 ->
            if (o1 != null && o2 != null) {
                if ((PlatformUtil.isUseNewWolfUiUMenCode() && useGameToPlay == true && UsersInfoUtils.itemListSize < 6) ||
                    (ModelImUtils.isLeYuan() && lyUseGameToPlay == true && UsersInfoUtils.itemListSize < 10)) {
                    if (o1.sessionType == SessionTypeEnum.None) return@Comparator 0
                    if (o2.sessionType == SessionTypeEnum.None) return@Comparator -1
                }
                val vipTag = (o1.tag and RECENT_TAG_STICKY2) - (o2.tag and RECENT_TAG_STICKY2)
                val sticky = (o1.tag and RECENT_TAG_STICKY) - (o2.tag and RECENT_TAG_STICKY)
                if (vipTag != 0L) return@Comparator if (vipTag > 0) -1 else 1 // tag高的排前面


                if (sticky != 0L) return@Comparator if (sticky > 0) -1 else 1 // tag高的排前面

                val time =
                    o1.time - o2.time
                if (time == 0L) 0 else if (time > 0) -1 else 1
            } else 0
        }

    }
}

package com.brarofen.nim.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.entity.bus.cocos.BaseCocosTagBean
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.CustomPopupWindow
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.callback.UnityDataListener
import com.brarofen.nim.R
import com.brarofen.nim.bean.AnnounceBean
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.bean.IMReturnUnityData
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.bean.ReturnResult
import com.brarofen.nim.bean.VipMsgInfo
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.custommsg.extension.NoticeAttachment
import com.brarofen.nim.demo.main.reminder.ReminderItem
import com.brarofen.nim.demo.main.reminder.ReminderManager
import com.brarofen.nim.mmkv.MmkvImUtils
import com.brarofen.nim.mmkv.key.MmkvImKey
import com.brarofen.nim.service.BrarofenImHelp
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.ConversationRepo
import com.brarofen.nim.ui.data.model.ConversationInfo
import com.brarofen.nim.ui.data.model.SimpleRecentContact
import com.brarofen.nim.uikit.cache.DataCacheManager
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.common.badger.Badger
import com.brarofen.nim.uikit.plugin.LoginSyncDataStatusObserver
import com.brarofen.nim.uikit.recent.RecentContactsFragment
import com.brarofen.nim.uikit.recent.TeamMemberAitHelper
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter
import com.brarofen.nim.uikit.recent.holder.ly.LyToPlayViewHolder
import com.brarofen.nim.uikit.recent.holder.wolf.WolfToplayViewHolder
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ConversationUtils
import com.brarofen.nim.utils.ModelImUtils
import com.brarofen.nim.utils.StringUtils
import com.brarofen.nim.utils.UsersInfoUtils
import com.brarofen.nim.viewholder.BrarofenRecentHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Arrays
import java.util.Collections

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 云信消息列表界面
 */
open class BraroFenRecentContactsFragment2 : RecentContactsFragment() {
    var requestSystemNoticeCount: Int = 0

    private var customNimFunPop: CustomPopupWindow? = null

    private var lastScrollUnReadIndex: Int = 0

    private var isLoadRecentList: Boolean = false

    private var useGameToPlayFlag = true
    private var lyUseGameToPlayFlag = true

    var getMsgListCallbackId: String? = null


    /**
     * 延迟请求会话列表，onDestroyView 时移除未执行的消息
     */
    private val mDelayHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            requestMessages()
        }
    }

    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ARouterUtil.navigationChatRoomService()?.addUnityDataMainListener(2, unityListerInMain)

        useGameToPlayFlag = MmkvDataUtils.getInstance().readBoolean("useGameToPlay", true)
        lyUseGameToPlayFlag = MmkvDataUtils.getInstance().readBoolean("lyUseGameToPlay", true)

        if (NetworkUtil.isAvailable(activity)) {
            getVipMsgInfo()
        } else {
            if (!msgLoaded) {
                emptyStatusView.showNetErrorView()
            }
        }
    }


    private fun getVipMsgInfo() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java).vipMsgInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<VipMsgInfo>() {
                    override fun onNext(response: VipMsgInfo) {
                        super.onNext(response)
                        response.data?.run {
                            if (viper > 0) {
                                saveViperUid(viper)
                            }
                        }
                        msgLoaded = false
                        mDelayHandler.sendEmptyMessageDelayed(0, 250)
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        msgLoaded = false
                        mDelayHandler.sendEmptyMessageDelayed(0, 250)
                    }
                })
    }


    /**
     * 请求系统公告消息
     */
    fun requestSystemNotice() {
        try {
            ConversationRepo.deleteSession(ImConstants.SYSTEM_NOTICE_ACCOUNT_OLD, SessionTypeEnum.P2P)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .anniunce()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AnnounceBean>() {
                    override fun onNext(response: AnnounceBean) {
                        super.onNext(response)
                        doRequestNotice(response)
                    }
                })
    }


    private fun doRequestNotice(announceBean: AnnounceBean) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .getArticleList(0, 1, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ArticleListBean>() {
                    override fun onNext(result: ArticleListBean) {
                        super.onNext(result)
                        if (result.data == null || result.data.list.isEmpty()) {
                            return
                        }

                        val netEnvStr = when (SwitchNetEnvUtil.getCurNetEnv()) {
                            NetEnv.TEST -> {
                                "测试环境"
                            }
                            NetEnv.PRE_RELEASE -> {
                                "预发布环境"
                            }
                            else -> {
                                "正式环境"
                            }
                        }

                        val readUid: Int = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
                        val noticeKey = "notice_aid_$readUid" + "_" + "$netEnvStr"
                        val noticeAid: Int = MmkvConfigUtils.getInstance().readInt(noticeKey, -1)

                        var size = result.data.list.size

                        // 判断 本地记录文章 是否在第一个 如果不是 只取到指定文章
                        val firstArticle = result.data.list[0]

                        for (article in result.data.list) {
                            if (article.id == noticeAid) {
                                size = result.data.list.indexOf(article)
                                break
                            }
                        }

                        for (i in 0 until size) {
                            val articleBean = result.data.list[i]
                            val attachment = NoticeAttachment()
                            attachment.title = articleBean.title
                            attachment.body = articleBean.content
                            attachment.id = articleBean.id
                            attachment.litpic = articleBean.cover_pic
                            attachment.url = articleBean.h5_url

                            val message = MessageBuilder.createCustomMessage(ImConstants.SYSTEM_NOTICE_ACCOUNT,
                                    SessionTypeEnum.P2P, attachment.body, attachment)
                            message.fromAccount = ImConstants.SYSTEM_NOTICE_ACCOUNT
                            message.direct = MsgDirectionEnum.In
                            message.status = MsgStatusEnum.success
                            val request = NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
                            //保存后回调
                            request.setCallback(object : RequestCallbackWrapper<Void>() {
                                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                                    //保存最近一条系统通知的id
                                    MmkvConfigUtils.getInstance().writeInt(noticeKey, firstArticle.id)
                                }
                            })
                        }
                    }
                })
    }

    private fun setRemark(sessionId: String, resultStr: String) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .setRemark(sessionId, resultStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<Any>() {
                    override fun onNext(response: Any) {

                    }
                })
    }


    override fun onResume() {
        super.onResume()
        if (NIMClient.getStatus() == StatusCode.KICKOUT) {
            tvDisconnectTips.visibility = View.VISIBLE
        }

        if (items == null) return

        if (PlatformUtil.userWolfRechargeMode() && useGameToPlayFlag && items.size > 0 && items.size < 6) {
            var toPlayPosition = -1
            run breaking@{
                items.forEachIndexed { index, conversationInfo ->
                    //寻找到 wolfPlay 的position
                    if (conversationInfo.sessionType === SessionTypeEnum.None) {
                        toPlayPosition = index
                        return@breaking
                    }
                }
            }
            if (toPlayPosition <= -1) {
                return
            }
            adapter.run {
                multiTypeViewHolders?.run {
                    if (isEmpty() || !containsKey(getItemViewType(toPlayPosition))) {
                        return
                    }
                    this[3]!!.run {
                        if (containsKey("-1_wolftoplay")) {
                            val holder = get("-1_wolftoplay")
                            if (holder is WolfToplayViewHolder) {
                                holder.refreshInterData(items.size)
                            }
                        }
                    }
                }
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messageImEvenTag: ImEvenTagBean?) {
        messageImEvenTag?.apply {
            if ("im_contacts_update" == messageStr) {
                msgLoaded = false
                DataCacheManager.buildDataCache()
                mDelayHandler.sendEmptyMessageDelayed(0, 250)
            } else if ("get_user_remark" == messageStr) {
                if (msgLoaded && items != null && items.size > 0) {
                    notifyDataSetChanged()
                }
            } else if ("setTagOrCancel" == messageStr && !TextUtils.isEmpty(value2)) {
                items.forEachIndexed { index, conversationInfo ->
                    if (value2 == conversationInfo.contactId) {
                        recentTopFun(items[index].tag != RECENT_TAG_STICKY, items[index])
                        return
                    }
                }
            } else if ("im_kickout" == messageStr) {
                tvDisconnectTips.visibility = View.VISIBLE
            } else if ("im_login" == messageStr) {
                tvDisconnectTips.visibility = View.GONE
                notifyDataSetChanged()
                if (imUseRetryLogin == 1) {
                    val status: StatusCode = NIMClient.getStatus()
                    if (status == StatusCode.LOGINED) {
                        mDelayHandler.sendEmptyMessageDelayed(0, 250)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messageBaseTag: BaseEvenTagBean?) {
        messageBaseTag?.run {
            if (5042 == tag && messageBaseTag.value > 0) {
                val tagP2pContact = intArrayOf(-1)
                items.forEachIndexed { index, conversationInfo ->
                    if (messageBaseTag.value > 0 && "" + messageBaseTag.value == conversationInfo.contactId) {
                        tagP2pContact[0] = index
                    }
                }
                saveViperUid(messageBaseTag.value)

                if (tagP2pContact[0] >= 0) {
                    items[tagP2pContact[0]].tag = 2L
                    NIMClient.getService(MsgService::class.java).updateRecent(items[tagP2pContact[0]])
                } else {
                    val recentContact = ConversationRepo.createEmptyRecentContact("" + messageBaseTag.value,
                            SessionTypeEnum.P2P, 2, System.currentTimeMillis(), true)
                    recentContact?.run { loadedRecents!!.add(0, this) }
                }
                refreshMessages(false)
            } else if ("scroll_to_un_read" == messageStr) {
                try {
                    var scrollPosition = 0
                    if (items != null && items.size > 0) {
                        val size = items.size
                        var index = lastScrollUnReadIndex
                        index = if (index >= size) {
                            0
                        } else {
                            index
                        }
                        run breaking@{
                            for (i in index until (items.size * 2)) {
                                if (items[i % size] != null) {
                                    if (items[i % size].unreadCount > 0 && i > lastScrollUnReadIndex) {
                                        scrollPosition = i % size
                                        return@breaking
                                    }
                                }
                            }
                        }

                        recyclerView?.run {
                            smoothScrollToPosition(scrollPosition)
                            lastScrollUnReadIndex = scrollPosition
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (null != activity && !activity!!.isFinishing) {
            BrarofenImHelp.getInstance().unbindService(activity)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        ARouterUtil.navigationChatRoomService()?.removeUnityDataMainListener(2)
    }


    override fun initAdapter() {
        adapter = RecentContactAdapter(recyclerView, items, BrarofenRecentHolder::class.java)
    }

    /**
     * 长按最近会话项
     */
    override fun showLongClickMenu(recent: ConversationInfo?, view: View, position: Int) {
        recent?.run {
            if (TextUtils.equals(fromAccount, ImConstants.SYSTEM_PUSH_ACCOUNT)
                    || TextUtils.equals(fromAccount, ImConstants.SYSTEM_PUSH_HONGBAO)
                    || TextUtils.equals(contactId, ImConstants.SYSTEM_PUSH_ACCOUNT)
                    || TextUtils.equals(contactId, ImConstants.SYSTEM_PUSH_HONGBAO)
                    || TextUtils.equals(contactId, ImConstants.SYSTEM_NOTICE_IM_GROUP)
                    || TextUtils.equals(contactId, ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC)
                    || "124" == PlatformUtil.getPlatform()
                    && TextUtils.equals(contactId, ImConstants.SYSTEM_NOTICE_ACCOUNT)
                    || tag == RECENT_TAG_STICKY2) {
                //系统推送
                return
            }
        } ?: return

        try {
            if (null != customNimFunPop) {
                if (customNimFunPop!!.isShowing) {
                    customNimFunPop!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (PlatformUtil.isUseTxcUI()) {
            view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f1fafe))
        } else {
            view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f8f8f8))
        }
        val contentView = LayoutInflater.from(activity).inflate(R.layout.nim_pop_im_fun, null)
        customNimFunPop = CustomPopupWindow.builder().isWrap(true)
                .customListener { contentView ->
                    val tvTopIm = contentView.findViewById<TextView>(R.id.tv_top_im)
                    tvTopIm.text = if (recent?.tag == RECENT_TAG_STICKY) "取消置顶" else "置顶"
                    tvTopIm.setOnClickListener {
                        recentTopFun(recent?.tag != RECENT_TAG_STICKY, recent)
                        customNimFunPop!!.dismiss()
                    }
                    val tvDeleteIm = contentView.findViewById<TextView>(R.id.tv_delete_im)

                    if (TextUtils.equals(recent?.fromAccount, ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
                        tvDeleteIm.visibility = View.GONE
                    } else {
                        tvDeleteIm.visibility = View.VISIBLE
                        tvDeleteIm.setOnClickListener {
                            //删除会话及本地聊天记录
                            NIMClient.getService(MsgService::class.java).deleteRecentContact(recent as RecentContact?)
                            NIMClient.getService(MsgService::class.java).clearChattingHistory(recent?.contactId, recent?.sessionType)
                            adapter.remove(position)
                            recyclerView.post { refreshMessages(true) }
                            customNimFunPop!!.dismiss()
                            recent?.run {
                                val contactId = this.contactId
                                setRemark(contactId, "")
                            }
                        }
                    }

                }.contentView(contentView)
                .build()?.apply {
                    setOnDismissListener {
                        if (recent?.tag != RECENT_TAG_STICKY && recent?.tag != RECENT_TAG_STICKY2) {
                            if (ModelImUtils.isLeYuan()) {
                                view.setBackgroundColor(ResUtil.getColor(R.color.nim_color_ebebe6))
                            } else if (PlatformUtil.isUseTxcUI()) {
                                view.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
                            } else {
                                view.setBackgroundColor(ResUtil.getColor(R.color.color_item_session_bg_normal))
                            }

                        } else {
                            if (ModelImUtils.isLeYuan()) {
                                view.setBackgroundColor(ResUtil.getColor(R.color.nim_color_f3f3ef))
                            } else if (PlatformUtil.isUseTxcUI()) {
                                view.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_f1fafe))
                            } else {
                                view.setBackgroundColor(ResUtil.getColor(R.color.color_item_session_bg_selected))
                            }
                        }
                    }
                }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y: Int = location[1]//获取控件在屏幕上的位置Y坐标（左上角为起点）
        var marginTop = -DimensionUtil.dp2px(25f)
        if (DimensionUtil.screenHeight() - y < view.height * 2 + DimensionUtil.dp2px(44f)) {
            contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            var pH = contentView.measuredHeight
            pH = if (pH == 0) {
                DimensionUtil.dp2px(123f)
            } else pH
            marginTop = -pH - view.height + DimensionUtil.dp2px(25f)
        }
        customNimFunPop?.showAsDropDown(view, view.width - DimensionUtil.dp2px(150f), marginTop, Gravity.CENTER)

    }

    /**
     * 置顶
     *
     * @param isTop
     */
    private fun recentTopFun(isTop: Boolean, recent: ConversationInfo?) {
        if (isTop) {
            NIMClient.getService(MsgService::class.java).addStickTopSession(recent!!.contactId, recent!!.sessionType, "")
                    .setCallback(object : RequestCallback<StickTopSessionInfo> {
                        override fun onSuccess(param: StickTopSessionInfo?) {
                            recent.tag = RECENT_TAG_STICKY
                            NIMClient.getService(MsgService::class.java).updateRecent(recent)
                            refreshMessages(false)
                        }

                        override fun onFailed(code: Int) {
                        }

                        override fun onException(exception: Throwable?) {
                        }
                    })
        } else {
            NIMClient.getService(MsgService::class.java).removeStickTopSession(recent!!.contactId, recent!!.sessionType, "")
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                            recent.tag = 0L
                            NIMClient.getService(MsgService::class.java).updateRecent(recent)
                            refreshMessages(false)
                        }

                        override fun onFailed(code: Int) {
                        }

                        override fun onException(exception: Throwable?) {
                        }
                    })
        }
    }

    /**
     * 请求最近会话列表
     */
    protected fun requestMessages() {
        try {
            if (msgLoaded)
                return

            val observeRegister = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent {
                loadRecentData()
            }
            if (observeRegister)
                loadRecentData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadRecentData() {
        lifecycleScope.launch {
            if (isLoadRecentList) {
                return@launch
            }
            isLoadRecentList = true
            val recents = ConversationRepo.getSessionList()
            val itemIds = ArrayList<String>()
            if (loadedRecents == null) {
                loadedRecents = ArrayList<ConversationInfo>()
            } else {
                loadedRecents!!.clear()
            }
            var vipUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0)
            var tagVipIndex = -1
            recents.forEachIndexed { index, conversationInfo ->
                if (conversationInfo.contactId.startsWith("brarofen")) {
                    if (Arrays.stream(ImConstants.TwWhiteList).anyMatch { s -> s == conversationInfo.contactId }.not()) {
                        //不添加 不在白名单内的会话
                        return@forEachIndexed
                    }
                }

                if (SessionTypeEnum.Team == conversationInfo.sessionType
                        && conversationInfo.teamInfo != null) {
                    if (conversationInfo.teamInfo!!.isMyTeam.not()) {
                        //不添加 已不在群中的会话
                        return@forEachIndexed
                    }
                }

                itemIds.add(conversationInfo.contactId)
                loadedRecents!!.add(conversationInfo)
                if (vipUid > 0) {
                    if (vipUid.toString() == conversationInfo.contactId) {
                        tagVipIndex = index
                    }
                }
            }
            if (vipUid > 0) {
                if (tagVipIndex >= 0) {
                    recents[tagVipIndex].tag = 2
                    NIMClient.getService(MsgService::class.java).updateRecent(recents[tagVipIndex])
                } else {
                    val recentContact = ConversationRepo.createEmptyRecentContact(vipUid.toString(), SessionTypeEnum.P2P, 2L, System.currentTimeMillis(), true)
                    recentContact?.run {
                        loadedRecents!!.add(0, this)
                    }
                }
            }

            NimUserInfoCache.getInstance().getUserInfoFromRemote(itemIds, object : RequestCallback<List<NimUserInfo>> {
                override fun onSuccess(param: List<NimUserInfo>?) {
                    notifyDataSetChanged()
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }
            })

            val stickTopSessions = NIMClient.getService(MsgService::class.java).queryStickTopSessionBlock()
            val stickSessionIds = ArrayList<String>()

            //添加置顶聊天
            val size = stickTopSessions.size
            for (i in 0 until size) {
                val stickTopSession = stickTopSessions[i]
                when (stickTopSession.sessionType) {
                    SessionTypeEnum.P2P -> {
                        val sessionId = stickTopSession.sessionId
                        stickSessionIds.add(sessionId)
                    }
                    else -> {
                    }
                }
            }

            //查询免打扰
            val muteList = NIMClient.getService(FriendService::class.java).muteList

            loadedRecents!!.forEach {
                when (it.sessionType) {
                    SessionTypeEnum.Team -> {
                        updateOfflineContactAited(it)
                    }
                    else -> {
                    }
                }

                if (it.contactId.equals(ImConstants.SYSTEM_PUSH_HONGBAO)
                        || it.contactId.equals(ImConstants.SYSTEM_NOTICE_IM_GROUP)
                        || it.contactId.equals(ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC)) {
                    //如果是涂币红包推送/公会系统消息，最近列表会话保留在最上面
                    it.tag = RECENT_TAG_STICKY
                    NIMClient.getService(MsgService::class.java).updateRecent(it)
                }

                if (stickSessionIds.isNotEmpty() && stickSessionIds.contains(it.contactId)) {
                    //如果该最近项是置顶项，修改tag为RECENT_TAG_STICKY，并更新到本地数据库
                    it.tag = RECENT_TAG_STICKY
                    NIMClient.getService(MsgService::class.java).updateRecent(it)
                    stickSessionIds.remove(it.contactId)
                } else {
                    if (RECENT_TAG_STICKY == it.tag) {
                        if (it.contactId != ImConstants.SYSTEM_PUSH_HONGBAO
                                && it.contactId != ImConstants.SYSTEM_NOTICE_IM_GROUP
                                && it.contactId != ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC) {
                            it.tag = 0L
                            NIMClient.getService(MsgService::class.java).updateRecent(it)
                        }

                    }
                }
                //更新免打扰状态
                muteList?.run {
                    if (size > 0 && contains(it?.contactId)) {
                        var extension = it.extension
                        if (extension == null) {
                            extension = HashMap<String, Any?>()
                        }
                        extension?.set("message_dont_disturb_key", true)
                        it.extension = extension
                        NIMClient.getService(MsgService::class.java).updateRecent(it)
                    }
                }

                if (SessionTypeEnum.Team == it.sessionType) {
                    it.teamInfo?.run {
                        if (messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
                            var extension = it.extension
                            if (extension == null) {
                                extension = HashMap<String, Any?>()
                            }
                            extension?.set("message_dont_disturb_key", true)
                            it.extension = extension
                            NIMClient.getService(MsgService::class.java).updateRecent(it)
                        }
                    }
                }
            }

            msgLoaded = true

            if (isAdded()) {
                onRecentContactsLoaded()
                requestSystemNotice()

                //置顶会话消息默认不拉取，需手动拉取
                for (j in 0 until stickSessionIds.size) {
                    //涂币推送红包不再进行拉取数据
                    if (stickSessionIds[j] == ImConstants.SYSTEM_PUSH_HONGBAO){
                        continue
                    }
                    if (!MmkvConfigUtils.getInstance().readBoolean("useNimNewMsgDisturb", true)) {
                        NIMClient.getService(MsgService::class.java).createEmptyRecentContact(stickSessionIds[j], SessionTypeEnum.P2P, RECENT_TAG_STICKY, System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 7), true)
                    } else {
                        val currentTime = System.currentTimeMillis()
                        val message = MessageBuilder.createEmptyMessage(stickSessionIds[j], SessionTypeEnum.P2P, currentTime)
                        NIMClient.getService(MsgService::class.java).pullMessageHistory(message, 2, true, true)
                                .setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                                    override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                                        if (result.isNullOrEmpty()) {
                                            NIMClient.getService(MsgService::class.java).createEmptyRecentContact(stickSessionIds[j], SessionTypeEnum.P2P, RECENT_TAG_STICKY, System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 7), true)
                                        }
                                    }
                                })
                    }
                }


                if (!StringUtils.isEmpty(getMsgListCallbackId)) {
                    BrarofenImHelp.getInstance().callBackRecentContacts(getMsgListCallbackId, items)
                }
            }
            isLoadRecentList = false

        }
        if (PlatformUtil.isUseNewWolfUiUMenCode() && useGameToPlayFlag
                || ModelImUtils.isLeYuan() && lyUseGameToPlayFlag) {
            getHandler().postDelayed({
                items?.run {
                    var findHeaderToPlay = find { conversationInfo -> "wolftoplay" == conversationInfo.contactId }
                    if (findHeaderToPlay == null) {
                        val conversationInfo = ConversationInfo(SimpleRecentContact())
                        items.add(conversationInfo)
                    }
                }
                notifyDataSetChanged()
            }, 1000)
        }
    }





    override fun onRecentContactsLoaded() {
        items.clear()
        if (loadedRecents != null) {
            items.addAll(loadedRecents)
            loadedRecents = null
        }

        refreshMessages(true)

        if (callback != null) {
            callback!!.onRecentContactsLoaded()
        }

    }


    /**
     * 更新消息列表中的最近联系人列表并刷新界面
     *
     * @param unreadChanged 最近联系人中的未读状态是否改变（决定是否刷新整个更新界面）
     */
    private fun refreshMessages(unreadChanged: Boolean) {
        sortRecentContacts(items)
        notifyDataSetChanged()

        if (unreadChanged) {
            unreadNumOnlyPerson = 0

            // 累加每个最近联系人的未读
            var unreadNum = 0
            items.forEach {
                if (it != null) {
                    if (it.sessionType == SessionTypeEnum.P2P) {
                        val orNull: Boolean = it.extension?.get("message_dont_disturb_key") as? Boolean ?: false
                        if (!orNull) {
                            unreadNum += it.unreadCount
                            if (!it.contactId.contains("brarofen_")) {
                                unreadNumOnlyPerson += it.unreadCount
                            }
                        }
                    } else if (SessionTypeEnum.Team == it.sessionType) {
                        if (it.teamInfo != null && TeamMessageNotifyTypeEnum.All == it.teamInfo?.messageNotifyType) {
                            unreadNum += it.unreadCount
                            unreadNumOnlyPerson += it.unreadCount
                        }
                    }
                }
            }

            if (callback != null) {
                callback!!.onUnreadCountChange(unreadNum, unreadNumOnlyPerson)
            }
            Badger.updateBadgerCount(unreadNum)
            //每次数据改变 更新未读数
            MmkvImUtils.getInstance().writeInt("msgs", unreadNum)
        }

        if (PlatformUtil.userWolfRechargeMode() && useGameToPlayFlag || ModelImUtils.isLeYuan() && lyUseGameToPlayFlag) {
            if (ModelImUtils.isLeYuan() && (items.size in 1..9)) {
                var toPlayPosition = -1
                run breaking@{
                    items.forEachIndexed { index, conversationInfo ->
                        //寻找到 wolfPlay 的position
                        if (conversationInfo.sessionType === SessionTypeEnum.None) {
                            toPlayPosition = index
                            return@breaking
                        }
                    }
                }
                if (toPlayPosition <= -1) {
                    return
                }
                adapter.run {
                    multiTypeViewHolders?.run {
                        if (isEmpty() || !containsKey(getItemViewType(toPlayPosition))) {
                            return
                        }
                        this[3]!!.run {
                            if (containsKey("-1_wolftoplay")) {
                                val holder = get("-1_wolftoplay")
                                if (holder is LyToPlayViewHolder) {
                                    holder.refresh(items.size)
                                }
                            }
                        }
                    }
                }
            } else if (items.size > 0) {
                var toPlayPosition = -1
                run breaking@{
                    items.forEachIndexed { index, conversationInfo ->
                        //寻找到 wolfPlay 的position
                        if (conversationInfo.sessionType === SessionTypeEnum.None) {
                            toPlayPosition = index
                            return@breaking
                        }
                    }
                }
                if (toPlayPosition <= -1) {
                    return
                }
                adapter.run {
                    multiTypeViewHolders?.run {
                        if (isEmpty() || !containsKey(getItemViewType(toPlayPosition))) {
                            return
                        }
                        this[3]!!.run {
                            if (containsKey("-1_wolftoplay")) {
                                val holder = get("-1_wolftoplay")
                                if (holder is WolfToplayViewHolder) {
                                    holder.refresh(items.size)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun sortRecentContacts(list: MutableList<ConversationInfo>) {
        if (list.isEmpty()) {
            return
        }
        UsersInfoUtils.itemListSize = list.size
        Collections.sort(list, comp)
    }


    /**
     * 收到消息时，更新最末条近联系人
     */
    override fun onRecentContactChanged(recentContacts: List<ConversationInfo>) {
        if (this.items == null) {
            this.items = ArrayList()
        }

        var index: Int
        for (recent in recentContacts) {
            if (recent != null) {
                if (recent.contactId == "brarofen_voice" || recent.contactId == "brarofen_dating") {
                    continue
                }
                index = -1
                for (i in items.indices) {
                    val item = items[i]
                    if (item != null && recent.contactId == item.contactId && recent.sessionType === item.sessionType) {
                        index = i
                        break
                    }
                }

                if (recent.sessionType == SessionTypeEnum.Team && ConversationUtils.isMineLive(recent)) {
                    // 过滤群消息，自己开播的直播间
                    NIMClient.getService(MsgService::class.java).deleteRecentContact(recent as RecentContact?)
                    NIMClient.getService(MsgService::class.java).clearChattingHistory(recent.contactId, recent.sessionType)
                    if (index > -1) {
                        adapter.remove(index)
                    }
                    postRunnable { refreshMessages(true) }
                    continue
                }

                if (index >= 0) {
                    // replace
                    val item = this.items.removeAt(index)
                    if (ImConstants.SYSTEM_NOTICE_ACCOUNT == item.fromAccount) {
                        recent.tag = item.tag
                    }
                }else {
                    //新会话为置顶会话时设置置顶标记
                    if (NIMClient.getService(MsgService::class.java).isStickTopSession(recent.contactId, recent.sessionType))
                    {
                        recent.tag = RECENT_TAG_STICKY
                        NIMClient.getService(MsgService::class.java).updateRecent(recent);
                    }
                }

                if (!TextUtils.isEmpty(recent.contactId)) {
                    if (recent.sessionType === SessionTypeEnum.P2P) {
                        if (!MmkvConfigUtils.getInstance().readBoolean("useNimNewMsgDisturb", true)) {
                            if (!NIMClient.getService(FriendService::class.java).isNeedMessageNotify(recent.contactId)) {
                                var extension = recent.extension
                                if (extension == null) {
                                    extension = HashMap<String, Any?>()
                                }
                                extension?.set("message_dont_disturb_key", true)
                                recent.extension = extension
                            }
                        } else {
                            if (index == -1) {
                                //列表中不存在的新会话
                                val message_dont_disturb_key = !NIMClient.getService(FriendService::class.java).isNeedMessageNotify(recent.contactId)
                                var extension = recent.extension
                                if (extension == null) {
                                    extension = HashMap<String, Any?>()
                                }
                                extension?.set("message_dont_disturb_key", message_dont_disturb_key)
                                recent.extension = extension
                            } else {
                                //扩展字段为空时补充免打扰状态
                                if (recent.extension == null) {
                                    val message_dont_disturb_key = !NIMClient.getService(FriendService::class.java).isNeedMessageNotify(recent.contactId)
                                    val hashMap = HashMap<String, Any?>()
                                    hashMap["message_dont_disturb_key"] = message_dont_disturb_key
                                    recent.extension = hashMap
                                }
                            }
                        }
                    }else if (SessionTypeEnum.Team == recent.sessionType) {
                        recent.teamInfo?.run {
                            if (this!!.messageNotifyType == TeamMessageNotifyTypeEnum.Mute) {
                                var extension = recent.extension
                                if (extension == null) {
                                    extension = HashMap<String, Any?>()
                                }
                                extension?.set("message_dont_disturb_key", true)
                                recent.extension = extension
                            }
                        }
                    }

                    if (SessionTypeEnum.Team == recent.sessionType) {
                        if (recent.teamInfo == null) {
                            recent.teamInfo = NIMSDK.getTeamService().queryTeamBlock(recent.contactId)
                        }
                    }
                }

                this.items.add(recent)
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }

                if (SessionTypeEnum.Team == recent.sessionType) {
                    // AT标记初始化
                    val allCacheMessage = cacheMessages[recent.contactId]
                    if (allCacheMessage != null) {
                        TeamMemberAitHelper.setRecentContactAited(recent, allCacheMessage)
                    }
                }
            }
        }
        // 清空缓存的群消息
        cacheMessages.clear()

        refreshMessages(true)
    }

    private fun reflushMessageList() {
        mDelayHandler.sendEmptyMessageDelayed(0, 250)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mDelayHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {

        }

    }

    fun saveViperUid(uid: Int) {
        if (uid <= 0) {
            MmkvImUtils.getInstance().removeValueForKey(MmkvImKey.KEY_IM_VIP_UID)
        } else {
            MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_VIP_UID, uid)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messageBaseTag: BaseCocosTagBean?) {
        messageBaseTag?.run {
            if (null != activity && !activity!!.isFinishing) {
                BrarofenImHelp.getInstance().dispatchEvent(activity!!, this)
                when (this.action) {
                    2 -> getMsgListCallbackId = null
                    3 -> {
                        getMsgListCallbackId = this.callbackId
                        if (msgLoaded) {
                            BrarofenImHelp.getInstance().callBackRecentContacts(getMsgListCallbackId, items)
                        } else {
                            reflushMessageList()
                        }
                    }
                }
            }
        }
    }

    private val unityListerInMain: UnityDataListener = object : UnityDataListener {
        override fun onUnityData(backType: Int, data: String?) {
            val messageJson = if (TextUtils.isEmpty(data))
                JSONObject()
            else
                JSONObject(data)
            val result = ReturnResult()
            result.backType = backType
            when (backType) {
                4 -> BrarofenImHelp.getInstance().dispatchNativeIm(activity, 2, null, null, "")

                20 -> if (activity != null && !activity!!.isFinishing) {
                    ReminderManager.getInstance().registerUnreadNumChangedCallback(object : ReminderManager.UnreadNumChangedCallback {
                        override fun onUnreadNumChanged(item: ReminderItem?) {
                            result.data = IMReturnUnityData(0, "", "", 0, unreadNumOnlyPerson, "")
                            callUnity(result)
                        }
                    })
                    result.data = IMReturnUnityData(0, "", "", 0, unreadNumOnlyPerson, "")
                    callUnity(result)
                    BrarofenImHelp.getInstance().dispatchNativeIm(activity!!, 1, null, null, "")
                }

                // 响应unity消息请求消息列表
                58 -> {
                    val deType = messageJson.optInt("subType")
                    val subTag = messageJson.optString("tag")
                    if (activity != null && !activity!!.isFinishing) {
                        BrarofenImHelp.getInstance().dispatchNativeIm(activity!!, deType, messageJson, result, subTag)
                        if (deType == 3) {
                            val limit = messageJson.optInt("limit")
                            val arrayList: MutableList<ConversationInfo>
                            if (msgLoaded) {
                                arrayList = if (limit > 0 && items.size > limit) {
                                    items.subList(0, limit)
                                } else items
                                BrarofenImHelp.getInstance().callBackRecentContactsForUnity(deType, messageJson, result, arrayList, subTag)
                            } else {
                                reflushMessageList()
                            }

                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    fun callUnity(result: ReturnResult?) {
        ARouterUtil.navigationChatRoomService()?.main2Unity(GsonUtil.toJson(result))
    }

    /**
     * 上报置顶会话数量
     */
    private fun addReport(userTopSize: Int) {
        val value = HashMap<String, String>()
        value["user_top_size"] = userTopSize.toString() + ""
        ReportEvenUtils.reportEven(value)
    }

    fun onOuterTabSelect() {
        customNimFunPop?.run {
            dismiss()
        }
    }

    companion object {
        val RECENT_TAG_STICKY = 1L
        val RECENT_TAG_STICKY2 = 2L
        var useGameToPlay = MmkvDataUtils.getInstance().readBoolean("useGameToPlay", true)
        val lyUseGameToPlay = MmkvDataUtils.getInstance().readBoolean("lyUseGameToPlay", true)

        private val comp = object : Comparator<ConversationInfo?> {
            override fun compare(o1: ConversationInfo?, o2: ConversationInfo?): Int {
                if (o1 != null && o2 != null) {
                    if (PlatformUtil.isUseNewWolfUiUMenCode() && useGameToPlay && UsersInfoUtils.itemListSize < 6
                            || ModelImUtils.isLeYuan() && lyUseGameToPlay && UsersInfoUtils.itemListSize < 10
                    ) {
                        if (o1.sessionType === SessionTypeEnum.None) {
                            return 0
                        }
                        if (o2.sessionType === SessionTypeEnum.None) {
                            return -1
                        }
                    }

                    val v2 = (o1.tag and RECENT_TAG_STICKY2) - (o2.tag and RECENT_TAG_STICKY2)
                    val v1 = (o1.tag and RECENT_TAG_STICKY) - (o2.tag and RECENT_TAG_STICKY)
                    if (v2 != 0L) {
                        return if (v2 > 0) {
                            -1
                        } else {
                            1
                        }
                    } else {
                        if (v1 != 0L) {
                            return if (v1 > 0) {
                                -1
                            } else {
                                1
                            }
                        } else {
                            val time = o1.time - o2.time
                            return if (time == 0L) {
                                0
                            } else if (time > 0) {
                                -1
                            } else {
                                1
                            }
                        }
                    }
                } else {
                    return 0
                }
            }
        }
    }

}

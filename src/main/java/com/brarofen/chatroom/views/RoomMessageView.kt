/*
 * Displays a chat room's message list, an optional broadcast banner and a bottom tip bar, and
 * routes taps and long presses on messages to popups, activities or the host's RoomMsgCallBack.
 * The messages themselves live in the MessageListUtils singleton, which the adapter built in
 * initMessages also reads; this view changes that list and then notifies the adapter. The
 * constructor inflates and binds the views, and initMessages must be called next to store the room
 * details, build the adapter and, unless sameRoomChanged is set, fetch recent history. After that
 * the host pushes live messages through addMessage. The ifMessageScrollBottom flag, kept in step
 * with the tip view by flushMsgBottomStatu, decides whether new messages auto-scroll, and
 * onDestory undoes the global listener and the pending banner timer.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import com.brarofen.nim.view.MarqueeText
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.AppForegroundCallbacks
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.LongClickBean
import com.brarofen.chatroom.bean.Trumpet
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatHistoryMessageBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.message.RoomTextBean
import com.brarofen.chatroom.bean.socket.CheXiaoBean
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean
import com.brarofen.chatroom.bean.socket.ImageMsgBean
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils
import com.brarofen.chatroom.inter.ChatRoomClickInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.multiltem.message.music.RoomChatMessageImageCover
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseImageDetailsPop
import com.brarofen.chatroom.pop.BaseLongClickPop
import com.brarofen.chatroom.pop.BaseOpenRedPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.ConfessionListActivity
import com.brarofen.common.utils.ActivityUtils
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.HttpUtils
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.UserInfoUtils
import com.brarofen.chatroom.utils.message.MessageListUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.socket.chatroom.RoomSocketEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.interfaces.OnReleaseOriginViewParamsChangeCallback

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Implements BaseOpenRedPopBack so the red packet popup opened from showOpenRedPop can report a
 * successful open back through openItemRedSucces.
 */
class RoomMessageView : RelativeLayout, BaseOpenRedPop.BaseOpenRedPopBack {
    /**
     * Room type id stored by initMessages: 23, 38 and 40 choose the coronation adapter, and 33 and
     * 37 enable the mystery-user branch in messageItemClick.
     */
    private var mTypeId = 0
    /**
     * When true, initMessages skips the recent-history request.
     */
    private var mSameRoomChanged = false
    /**
     * Together with mInitByPageResume, makes the history request send 0 instead of 1 as its third
     * argument.
     */
    private var mFloatWindowOpen = false
    private var mInitByPageResume = false
    /**
     * Room details from initMessages, read later for cid, admin lists, the patrol flag, anchor ids
     * and the cover image; null until initMessages runs.
     */
    internal var mRoomDetailsData: WebRoomDetailsBean.DataBean? = null
    /**
     * True while the list should follow the newest message. It is cleared when the user scrolls up
     * by more than 5 px away from the bottom and set again only through flushMsgBottomStatu(true,
     * ...). addMessage and scrollMsgToBottom scroll only while it is true.
     */
    private var ifMessageScrollBottom = true
    private var mFleetNum = 0
    private var mCallBack: RoomMsgCallBack? = null
    private var mContext: Context? = null
    /**
     * Current user's uid, read once from MMKV during construction and compared with message
     * senders, admin lists and host ids.
     */
    private var mCurrentUid = 0
    /**
     * Built in initMessages; while it is null, addMessage, notifyChatRommMessageList and
     * scrollMsgToBottom do nothing.
     */
    private var mMessagesAdapter: MultiItemTypeAdapter<*>? = null
    /**
     * Kept so that a long press while the popup is still showing does not open a second one.
     */
    private var baseLongClickPop: BaseLongClickPop? = null
    /**
     * Held only so onDestory can unregister the same instance from the global
     * AppForegroundCallbacks.
     */
    private var mForegroundCallbackListener: AppForegroundCallbacks.Listener? = null
    private lateinit var clBroadcast: ConstraintLayout
    private lateinit var ivBroadcastClose: View
    private lateinit var tvBroadcastText: MarqueeText
    private lateinit var rvMsgs: RecyclerView
    private lateinit var ccBottomMsgTipView: CommonChatBottomMsgTipView
    /**
     * Layout tuning read from XML attributes; a value of zero for a margin, and anything outside
     * (0, 1) for the alpha, leaves the list's defaults in place.
     */
    private var roomMsgRvMarginTop = 0
    private var roomMsgRvMarginBottom = 0
    private var roomMsgRvAlpha = 0f
    /**
     * Pending task that reveals the banner close button; kept so onDestory can cancel it.
     */
    private var runnable: Runnable? = null

    constructor(context: Context) : this(context, null)
    /**
     * Passes -1 as defStyleAttr when only attrs are given.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        // Runs before the attributes below are read. This works because initView applies the
        // margins and alpha inside a posted block, which executes only after the constructor has
        // finished.
        setContentView()
        if (null != attrs) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.room_msg_view)
            // getDimension returns pixels as a float, which is truncated here; for example 12.7 px
            // becomes a 12 px margin.
            roomMsgRvMarginTop = array.getDimension(
                R.styleable.room_msg_view_room_msg_rv_margin_top,
                0f
            ).toInt()
            roomMsgRvMarginBottom = array.getDimension(
                R.styleable.room_msg_view_room_msg_rv_margin_bottom,
                0f
            ).toInt()
            // Default 0f, which initView treats as no alpha change.
            roomMsgRvAlpha = array.getFloat(R.styleable.room_msg_view_room_msg_rv_alpha, 0f)
            // The TypedArray has to be recycled once its values have been read.
            array.recycle()
        }
    }

    private fun setContentView() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(gameLayoutId, this)
        initView()
        initListener()
        initData()
    }

    val gameLayoutId: Int
        get() = R.layout.layout_room_message_view

    fun initView() {
        clBroadcast = findViewById(R.id.cl_broadcast)
        ivBroadcastClose = findViewById(R.id.ivBroadcastClose)
        tvBroadcastText = findViewById(R.id.tvBroadcastText)
        rvMsgs = findViewById(R.id.rv_messages)
        ccBottomMsgTipView = findViewById(R.id.cc_bottom_msg_tip_view)
        // Deferred with post so the attribute fields read after setContentView are already set.
        // The block replaces the list's layout params with match_parent in both directions below
        // the broadcast bar, adds margins only when either one is non-zero, and applies alpha only
        // when it lies strictly between 0 and 1.
        post {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            if (roomMsgRvMarginTop != 0 || roomMsgRvMarginBottom != 0) {
                params.setMargins(0, roomMsgRvMarginTop, 0, roomMsgRvMarginBottom)
            }
            params.addRule(BELOW, R.id.cl_broadcast)
            rvMsgs.layoutParams = params
            if (0f < roomMsgRvAlpha && roomMsgRvAlpha < 1f) {
                rvMsgs.alpha = roomMsgRvAlpha
            }
        }
    }

    private fun initListener() {
        // Tapping the tip bar jumps to an @ message or to the bottom; see clickBottomMessageStatu.
        ccBottomMsgTipView.setOnClickListener { clickBottomMessageStatu() }
        val listener = object : AppForegroundCallbacks.Listener {
            // On returning to the foreground, the tip switches to state 2 if the list is not at
            // the bottom and an @ message index is in range, or resets to following mode if the
            // list is at the bottom. When it is not at the bottom and no @ message exists, the tip
            // is left as it was. scrollMsgToBottom then acts only if following mode is on.
            override fun onBecameForeground() {
                if (!isLastItemVisible) {
                    // Uses the same lookup as clickBottomMessageStatu, called with -1 here.
                    val atMsgIndex = MessageListUtils.getInstance().getAtMsgIndex(-1)
                    if (atMsgIndex >= 0 && atMsgIndex < MessageListUtils.getInstance()
                            .getMessageListSize()
                    ) {
                        flushMsgBottomStatu(false, 2, false)
                    }
                } else {
                    flushMsgBottomStatu(true, 0, false)
                }
                scrollMsgToBottom()
            }

            override fun onBecameBackground() {}
        }
        mForegroundCallbackListener = listener
        // Registered on an app-wide singleton, so onDestory must remove it or the singleton keeps
        // calling into this view.
        AppForegroundCallbacks.getInstance().addListener(listener)
    }

    private fun initData() {
        mCurrentUid =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    /**
     * Must run once after construction and before messages are added, because it creates the
     * adapter that every later notify and scroll depends on. roomDetailsData supplies the fleet
     * number, the banner text and the ids used for the history request and permission checks.
     */
    fun initMessages(
        typeId: Int, sameRoomChanged: Boolean, floatWindowOpen: Boolean,
        initByPageResume: Boolean, roomDetailsData: WebRoomDetailsBean.DataBean,
        callBack: RoomMsgCallBack?
    ) {
        mTypeId = typeId
        mSameRoomChanged = sameRoomChanged
        mFloatWindowOpen = floatWindowOpen
        mInitByPageResume = initByPageResume
        mRoomDetailsData = roomDetailsData
        mFleetNum = roomDetailsData.fleetnum
        mCallBack = callBack
        if (mRoomDetailsData != null) {
            // The banner is shown only for a non-empty broadcast_msg; otherwise it is hidden.
            if (mRoomDetailsData!!.broadcast_msg.isNullOrEmpty().not()) {
                updateNoticeMsg(mRoomDetailsData!!.broadcast_msg)
            } else {
                clBroadcast.visibility = View.GONE
            }
        }
        // Handed to the adapter helper below; its callbacks bridge adapter and scroll events back
        // into this view's methods.
        val listener: ChatRoomClickInter = object : ChatRoomClickInter() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll-state change that leaves the last item visible turns following mode
                // back on and resets the tip to state 0.
                if (isLastItemVisible) {
                    flushMsgBottomStatu(true, 0, false)
                }
                // The visible-item highlight pass below runs only when
                // ActivityUtils.isScreenLocked returns true for this context.
                if (!ActivityUtils.isScreenLocked(context)) {
                    return
                }
                handleCurrentVisibleItems()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy of more than 5 px is an upward drag. The check runs only while
                // following mode is on, so leaving the bottom updates the tip once, with the same
                // effect as flushMsgBottomStatu(false, 0, false).
                if (dy < -5 && ifMessageScrollBottom) {
                    if (!isLastItemVisible) {
                        ccBottomMsgTipView.flushMsgBottomStatu(false, 0, false)
                        ifMessageScrollBottom = false
                    }
                }
                if (null == getContext()) {
                    return
                }
                if (!ActivityUtils.isScreenLocked(context)) {
                    return
                }
                handleCurrentVisibleItems()
            }

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                super.onItemClick(view, holder, position)
                // Positions come from the adapter, so they are checked against the shared list
                // before indexing; for example, position 5 in a list of 5 items is ignored.
                if (position >= 0 && MessageListUtils.getInstance()
                        .getMessageListSize() > position
                ) {
                    messageItemClick(
                        MessageListUtils.getInstance().getMessageList()[position],
                        position
                    )
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                super.onItemLongClick(view, holder, position)
                if (position >= 0 && MessageListUtils.getInstance()
                        .getMessageListSize() > position
                ) {
                    messageItemLongClick(
                        MessageListUtils.getInstance().getMessageList()[position]
                    )
                }
            }

            // Tapped pictures open in the Mojito viewer, with the tapped view as the source of the
            // transition.
            override fun clickMessagePic(
                originalView: View,
                thumbStr: String,
                originStr: String,
                position: Int,
                payEmoji: Boolean
            ) {
                super.clickMessagePic(originalView, thumbStr, originStr, position, payEmoji)
                showImageDetailsPop(originalView, thumbStr, originStr, payEmoji)
            }

            override fun clickMessageConfession(confessionMsgBean: ConfessionMsgBean) {
                super.clickMessageConfession(confessionMsgBean)
                startConfessionActivity(confessionMsgBean)
            }

            // A long press on a picture follows the same path as a long press on the message row.
            override fun longClickMessagePic(position: Int) {
                super.longClickMessagePic(position)
                if (position >= 0 && MessageListUtils.getInstance()
                        .getMessageListSize() > position
                ) {
                    messageItemLongClick(
                        MessageListUtils.getInstance().getMessageList()[position]
                    )
                }
            }

            // Forwards a game jump to the host as a GameClickBean carrying fid, the game type and
            // entrance_type 42.
            override fun clickJumpGame(gameType: Int, fid: Int) {
                super.clickJumpGame(gameType, fid)
                val bean = GameClickBean(fid)
                bean.gameId = gameType
                bean.entrance_type = 42
                mCallBack?.clickItemGameTable(bean)
            }
        }
        // Room types 23, 38 and 40 use the coronation message adapter and every other type uses
        // the music one. Both receive the same shared list, RecyclerView, fleet number and
        // listener.
        mMessagesAdapter = if (typeId == 23 || typeId == 38 || typeId == 40) {
            ChatRoomToolHelper.initCoronationChatRoomMessages(
                context, MessageListUtils.getInstance().getMessageList(),
                rvMsgs, mFleetNum, listener
            )
        } else {
            ChatRoomToolHelper.initMusicChatRoomMessages(
                context, MessageListUtils.getInstance().getMessageList(),
                rvMsgs, mFleetNum, listener
            )
        }
        if (!mSameRoomChanged) {
            // Reading this property is what sends the history request.
            recentChatList
        }
    }

    /**
     * A Unit-typed getter used as an action: every read starts a new network request, and the
     * value itself carries nothing.
     */
    private val recentChatList: Unit
        get() {
            // Sends "json", the room cid as a string ("-1" without details) and 0 or 1 depending
            // on the float-window and page-resume flags. The call runs on the io scheduler and
            // delivers its result on the main thread.
            CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getRecentChatList(
                    "json", (mRoomDetailsData?.cid ?: -1).toString(),
                    if (mFloatWindowOpen || mInitByPageResume) 0 else 1
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ChatHistoryMessageBean?>() {
                    override fun onNext(chatHistoryMessageBean: ChatHistoryMessageBean) {
                        super.onNext(chatHistoryMessageBean)
                        // Only a response with error 0 and at least one row is turned into
                        // messages; anything else is dropped without feedback.
                        if (chatHistoryMessageBean.error == 0) {
                            if (null != chatHistoryMessageBean.data && chatHistoryMessageBean.data.size > 0) {
                                createHistoryMessage(chatHistoryMessageBean.data)
                            }
                        }
                    }
                })
        }

    /**
     * Converts history rows into ChatMessageBeans: rows with typeid 2 become type 10 image
     * messages and all others become type 2 text messages. Rows without chatUserInfo are skipped,
     * so 3 rows with one lacking user info yield 2 beans.
     */
    private fun createHistoryMessage(data: List<ChatHistoryMessageBean.DataBean?>) {
        val chatMessageBeans: MutableList<ChatMessageBean> = ArrayList()
        for (dataBean in data) {
            if (dataBean!!.chatUserInfo != null) {
                val bean: ChatMessageBean
                if (dataBean.typeid == 2) {
                    val userInfo = dataBean.chatUserInfo
                    // The row's face value is copied onto the user info before each conversion;
                    // the image's sender is converted with true and the bean's own sender with
                    // false.
                    userInfo.face = dataBean.face
                    bean = ChatMessageBean(10)
                    bean.imageMsgBean = ImageMsgBean(
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(userInfo, true),
                        "2",
                        dataBean.thumb,
                        dataBean.image,
                        dataBean.ratio,
                        ChatRoomUtils.getMsgSessionID()
                    )
                } else {
                    bean = ChatMessageBean(2)
                    bean.roomTextBean =
                        RoomTextBean(if (TextUtils.isEmpty(dataBean.message)) "" else dataBean.message)
                }
                val chatUserInfo = dataBean.chatUserInfo
                chatUserInfo.face = dataBean.face
                bean.chatUserInfo =
                    UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false)
                chatMessageBeans.add(bean)
            }
        }
        // Nothing is added or refreshed when every row was skipped.
        if (chatMessageBeans.size > 0) {
            notifyChatRommMessageList(chatMessageBeans)
        }
    }

    /**
     * Entry point for a tap on a message. Messages with a sender fetch that sender's info and then
     * act according to the message type; messages without a sender are handled only when they are
     * of type 21.
     */
    fun messageItemClick(chatMessageBean: ChatMessageBean, clickPosition: Int) {
        try {
            if (null != chatMessageBean.chatUserInfo) {
                if ((mTypeId == 33 || mTypeId == 37) && chatMessageBean.chatUserInfo.uid != mCurrentUid && chatMessageBean.chatUserInfo.face == 1 && chatMessageBean.type != 10) {
                    val chatUserInfo = ChatUserInfo()
                    chatUserInfo.face = 1
                    chatUserInfo.nickname = "神秘人"
                    chatUserInfo.uid = chatMessageBean.chatUserInfo.uid
                    mCallBack?.showItemMysteryUserInfo(chatUserInfo)
                    return
                }
                // The user-info request is asynchronous, so the callback re-checks that the
                // context exists and, for an Activity, is not finishing.
                RoomUtils.getUsersInfo(
                    "" + chatMessageBean.chatUserInfo.uid, true,
                    object : GetUsersInter() {
                        override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo)
                            val mCtx: Context? = mContext
                            if (null == mCtx) {
                                return
                            }
                            if (mCtx is Activity) {
                                if (mCtx.isFinishing) {
                                    return
                                }
                            }
                            // Re-checked because the shared list may have shrunk while the request
                            // was pending.
                            if (clickPosition < MessageListUtils.getInstance()
                                    .getMessageListSize()
                            ) {
                                // Types 25 to 27 do nothing. Type 7 opens the red packet only for
                                // uids below 800000000; for other uids it falls through to the
                                // check below, which then also does nothing. Types 23 and 13
                                // always return from inside their branch.
                                when (chatMessageBean.type) {
                                    25, 26, 27 -> return
                                    7 -> {
                                        if (chatUserInfo.uid < 800000000) {
                                            showOpenRedPop(chatMessageBean, clickPosition)
                                            return
                                        }
                                    }
                                    23 -> {
                                        if (chatMessageBean.isIfBeCheXiao) {
                                            BaseToastUtils.getInstance().showToast("消息已被撤销")
                                            return
                                        }
                                        // A type 23 message that has not been recalled forwards
                                        // its fid to the host with entrance_type 42; without data
                                        // the tap is ignored.
                                        val bean43 = chatMessageBean.typeId33Type43
                                        if (null != bean43 && null != bean43.data) {
                                            val gameClickBean = GameClickBean(bean43.data.fid)
                                            gameClickBean.entrance_type = 42
                                            mCallBack?.clickItemGameTable(gameClickBean)
                                        }
                                        return
                                    }
                                    13 -> {
                                        // Special admins and regular admins are blocked from team
                                        // messages unless the room's is_patrol flag is 1.
                                        if ((ifSpeAdminUser() || ifAdminUser()) && !ifOperateUser()
                                        ) {
                                            BaseToastUtils.getInstance().showToast("巡查号不允许进入车队")
                                            return
                                        }
                                        mCallBack?.clickTeamMessage(chatMessageBean)
                                        return
                                    }
                                }
                                // Any other message shows the sender's profile when the uid is
                                // below 800000000 and the type is not 1; for example a type 2
                                // message from uid 123 opens it, while one from 800000001 does
                                // not.
                                if (chatUserInfo.uid < 800000000 && chatMessageBean.type != 1) {
                                    mCallBack?.showItemUserInfo(chatUserInfo)
                                }
                            }
                        }
                    })
            } else {
                // Without sender info, only type 21 is handled. A non-empty h5_url opens in a web
                // activity when h5_open_type is 2 and in an H5 popup otherwise; with no url, the
                // image details popup is shown instead.
                if (chatMessageBean.type == 21) {
                    val mCtx: Context? = mContext
                    if (null == mCtx) {
                        return
                    }
                    if (mCtx is Activity) {
                        if (mCtx.isFinishing) {
                            return
                        }
                    }
                    if (chatMessageBean.isIfBeCheXiao) {
                        BaseToastUtils.getInstance().showToast("消息已被撤销")
                        return
                    }
                    val gifMsgBean = chatMessageBean.typeId33Type36.data
                    if (null != gifMsgBean) {
                        if (!TextUtils.isEmpty(gifMsgBean.h5_url)) {
                            if (2 == gifMsgBean.h5_open_type) {
                                ARouterUtil.startWebActivity(mCtx, gifMsgBean.h5_url)
                            } else {
                                BaseCommonH5Pop(
                                    context,
                                    gifMsgBean.h5_url,
                                    H5OtherOperateBean()
                                ).showPopupWindow()
                            }
                        } else {
                            showImageDetailsPop(gifMsgBean.image, gifMsgBean.thumb)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while routing is printed and the tap produces no action.
            e.printStackTrace()
        }
    }

    /**
     * Only text (type 2) and image (type 10) messages that have a sender react to a long press.
     * Recalled ones show a toast, pay-emoji images are ignored, and the popup opens only after the
     * sender's info has been fetched; exceptions are swallowed.
     */
    fun messageItemLongClick(chatMessageBean: ChatMessageBean?) {
        try {
            if (chatMessageBean != null && chatMessageBean.chatUserInfo != null) {
                if (chatMessageBean.type == 2 || chatMessageBean.type == 10) {
                    if (chatMessageBean.isIfBeCheXiao) {
                        BaseToastUtils.getInstance().showToast("消息已被撤销")
                        return
                    }
                    if (chatMessageBean.type == 10 && chatMessageBean.imageMsgBean != null && chatMessageBean.imageMsgBean.isPayEmoji) {
                        return
                    }
                    RoomUtils.getUsersInfo(
                        chatMessageBean.chatUserInfo.uid.toString(), true,
                        object : GetUsersInter() {
                            override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                                if (chatMessageBean.type == 2 || chatMessageBean.type == 10) {
                                    showLongClickPop(chatMessageBean)
                                }
                            }
                        })
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds and shows the long-press menu. It returns early when the context is gone or
     * finishing, or when a menu from an earlier press is still showing.
     */
    fun showLongClickPop(chatMessageBean: ChatMessageBean) {
        val ctx = mContext
        if (null == ctx) {
            return
        }
        if (ctx is Activity) {
            if (ctx.isFinishing) {
                return
            }
        }
        if (baseLongClickPop != null && baseLongClickPop!!.isShowing) {
            return
        }
        // Host status comes from comparing the current uid with anchor_ids; without room details
        // an empty list is used.
        val isTheHost = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(
            mCurrentUid,
            mRoomDetailsData?.anchor_ids ?: emptyList()
        )
        // LongClickBean receives, in order: the host flag, whether the message is text, the
        // sender's nickname, the text for type 2 (empty otherwise), the session id, the sender uid
        // as a string and the message's uniqid.
        baseLongClickPop = BaseLongClickPop(
            ctx, LongClickBean(
                isTheHost, chatMessageBean.type == 2, chatMessageBean.chatUserInfo.nickname,
                if (chatMessageBean.type == 2
                ) chatMessageBean.roomTextBean.roomtext else "", chatMessageBean.seedion_id,
                "" + chatMessageBean.chatUserInfo.uid,
                chatMessageBean.uniqid
            ), object : BaseLongClickPop.BaseLongClickBack {
                // Recall fetches the current user's info first, because the recall payload carries
                // that user's nickname, teacher value, vip icon and the current time. It is
                // broadcast over EventBus as a "message" socket event and then reported over HTTP
                // with the cid, or 0 without details.
                override fun chexiaoMSG(sessionid: String, uid: String) {
                    RoomUtils.getUsersInfo(
                        "" + mCurrentUid, true,
                        object : GetUsersInter() {
                            override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo)
                                val chuXiaoBean = CheXiaoBean(
                                    "49", "", sessionid,
                                    CheXiaoBean.UserinfoBean(
                                        chatUserInfo.nickname,
                                        "" + chatUserInfo.teacher,
                                        chatUserInfo.vipicon,
                                        TimeUtil.getNowTime(),
                                        uid
                                    )
                                )
                                // The uniqid ties the recall to the exact message that was
                                // long-pressed, in addition to its session id.
                                chuXiaoBean.setUniqid(chatMessageBean.uniqid)
                                val toJson = GsonUtil.toJson(chuXiaoBean)
                                val bean = SocketTextMsgBean(toJson)
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", bean))
                                HttpUtils.reportMsgRecall(
                                    mRoomDetailsData?.cid ?: 0,
                                    sessionid
                                )
                            }
                        })
                }

                // @-mentions the sender by passing an AtUserBean with uid, nickname, avatar and 0
                // to the host, with openEmoji false.
                override fun antePerson() {
                    val userInfo = chatMessageBean.chatUserInfo ?: return
                    val uid = userInfo.uid
                    val nickName = userInfo.nickname
                    val avatar = userInfo.avatar
                    val atUser = AtUserBean(uid, nickName!!, avatar!!, 0)
                    mCallBack?.clickChat(atUser, false)
                }
            }
        )
        // Image messages also give the popup their full and thumbnail urls.
        if (chatMessageBean.type == 10 && null != chatMessageBean.imageMsgBean) {
            baseLongClickPop!!.setImgUrl(
                chatMessageBean.imageMsgBean.image,
                chatMessageBean.imageMsgBean.thumb
            )
        }
        baseLongClickPop!!.showPopupWindow()
    }

    /**
     * Walks the currently visible rows and marks each one as exposed. A text message (type 2) that
     * permits highlighting and is neither exposed nor highlighted yet also gets its highlight flag
     * set and its row refreshed, so each message is highlighted at most once. Exceptions are
     * printed and ignored.
     */
    private fun handleCurrentVisibleItems() {
        try {
            val recyclerLayoutManager = rvMsgs.layoutManager
            if (recyclerLayoutManager is LinearLayoutManager) {
                val range = findRangeLinear(recyclerLayoutManager)
                if (range.size >= 2) {
                    if (range.size == 2) {
                        val start = range[0]
                        val end = range[1]
                        // Requires first < last, both non-negative and last inside the list. For
                        // example, range [3, 7] in a 10-item list visits items 3 through 7, while
                        // a single visible row (first == last) is skipped.
                        if (start >= 0 && end > 0) {
                            if (start < end && end < MessageListUtils.getInstance()
                                    .getMessageListSize()
                            ) {
                                for (i in range[0]..range[1]) {
                                    val item = MessageListUtils.getInstance().getMessageList()[i]
                                    if (item.type == 2 && item.isPermitHighLight
                                        && !item.isExposed && !item.isHighLightStatus
                                    ) {
                                        item.isExposed = true
                                        item.isHighLightStatus = true
                                        // The row is refreshed only when the adapter's count
                                        // covers index i; otherwise the mismatch is just logged.
                                        if ((mMessagesAdapter?.itemCount ?: -1) > i) {
                                            mMessagesAdapter?.notifyItemChanged(i)
                                        } else {
                                            Timber.tag("消息弹幕崩溃").d("消息弹幕崩溃:2153")
                                        }
                                    } else {
                                        item.isExposed = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 找到当前的第一条和最后一条的Position
     */
    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(),
            manager.findLastVisibleItemPosition()
        )
    }

    /**
     * Delegates to ChatRoomToolHelper.isBottomRecyclerView on the message list.
     */
    val isLastItemVisible: Boolean
        get() = ChatRoomToolHelper.isBottomRecyclerView(rvMsgs)

    /**
     * Keeps the following-mode flag and the tip view in sync. Callers pass 0 when returning to the
     * bottom, 1 when a message arrives or no further @ message remains, and 2 while an @ message
     * is pending.
     */
    fun flushMsgBottomStatu(newStatu: Boolean, uiStatu: Int, dontCareAtStatus: Boolean) {
        ifMessageScrollBottom = newStatu
        ccBottomMsgTipView.flushMsgBottomStatu(newStatu, uiStatu, dontCareAtStatus)
    }

    /**
     * True only when room details exist and is_patrol is 1.
     */
    fun ifOperateUser(): Boolean {
        return if (mRoomDetailsData != null && mRoomDetailsData?.is_patrol == 1) {
            true
        } else {
            false
        }
    }

    /**
     * True when the current uid appears in admin_spe_user; null entries are skipped, and missing
     * details or an empty list give false.
     */
    fun ifSpeAdminUser(): Boolean {
        if (mRoomDetailsData != null && !mRoomDetailsData!!.admin_spe_user.isNullOrEmpty()) {
            for (admin in mRoomDetailsData!!.admin_spe_user) {
                if (null == admin) continue
                if (admin == mCurrentUid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same check as ifSpeAdminUser, applied to admin_user.
     */
    fun ifAdminUser(): Boolean {
        if (mRoomDetailsData != null && !mRoomDetailsData?.admin_user.isNullOrEmpty()) {
            for (admin in mRoomDetailsData!!.admin_user) {
                if (null == admin) continue
                if (admin == mCurrentUid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Opens the confession list with the room cid, the tapped confession when there is one, and
     * the room's app cover image (or an empty string).
     */
    private fun startConfessionActivity(confessionMsgBean: ConfessionMsgBean?) {
        val ctx = mContext
        if (null == ctx) {
            return
        }
        if (ctx is Activity) {
            if (ctx.isFinishing()) {
                return
            }
        }
        val intent = Intent(ctx, ConfessionListActivity::class.java)
        intent.putExtra("cid", mRoomDetailsData?.cid)
        if (null != confessionMsgBean) {
            intent.putExtra("confessionMsgBean", confessionMsgBean)
        }
        intent.putExtra("backImage", mRoomDetailsData?.img_cover_app ?: "")
        ctx.startActivity(intent)
    }

    /**
     * The popup receives this view as its callback, together with the cid (or -1), the message and
     * its list position, so openItemRedSucces can find the same item afterwards.
     */
    fun showOpenRedPop(chatMessageBean: ChatMessageBean, clickPosition: Int) {
        val ctx = mContext
        if (null == ctx) {
            return
        }
        if (ctx is Activity) {
            if (ctx.isFinishing()) {
                return
            }
        }
        BaseOpenRedPop(
            ctx,
            this,
            mRoomDetailsData?.cid ?: -1,
            chatMessageBean,
            clickPosition
        ).showPopupWindow()
    }

    /**
     * Sets redStatus to 1 on the shared list item only when the position is still in range and
     * still holds a type 7 message, since the list may have changed while the popup was open.
     */
    override fun openItemRedSucces(position: Int) {
        //开红包成功后更新状态
        if (position >= 0 && MessageListUtils.getInstance().getMessageListSize() > position) {
            val chatMessageBean = MessageListUtils.getInstance().getMessageList()[position]
            if (chatMessageBean.type == 7) {
                MessageListUtils.getInstance().getMessageList()[position].redStatus = 1
            }
        }
    }

    /**
     * Used for type 21 messages that have no h5 url. The context is cast to Activity for the
     * popup.
     */
    fun showImageDetailsPop(imageStr: String, thumbStr: String) {
        val ctx = mContext
        if (null == ctx) {
            return
        }
        if (ctx is Activity) {
            if (ctx.isFinishing()) {
                return
            }
        }
        BaseImageDetailsPop(ctx as Activity, imageStr, thumbStr).showPopupWindow()
    }

    /**
     * Opens the Mojito viewer with the thumbnail and original urls, automatic loading of the
     * target, a cover loader built from payEmoji and the tapped view as the transition origin.
     */
    fun showImageDetailsPop(
        originalView: View,
        thumbStr: String,
        imageStr: String,
        payEmoji: Boolean
    ) {
        Mojito.start(
            mContext
        ) {
            urls(thumbStr, imageStr)
            autoLoadTarget(true)
            setActivityCoverLoader(RoomChatMessageImageCover(payEmoji, payEmoji))
            views(originalView)
            setOnReleaseOriginViewParamsChangeCallback(object :
                OnReleaseOriginViewParamsChangeCallback {
                // Compares the origin position the viewer reports with the tapped view's current
                // screen location, and returns true only if they differ. For example, a reported
                // (0, 300) against a current (0, 300) returns false, while (0, 420) after the list
                // has scrolled returns true.
                override fun onRelease(originViewLeft: Int, originViewTop: Int): Boolean {
                    val location = IntArray(2)
                    originalView.getLocationOnScreen(location)
                    val left = location[0]
                    val top = location[1]
                    return originViewLeft != left || originViewTop != top
                }
            })
        }
    }

    /**
     * Handles a tap on the tip bar. If an @ message index is in range, it scrolls there: the last
     * item switches to following mode, another @ index found via getAtMsgIndex(atMsgIndex) sets
     * state 2, and none sets state 1 with dontCareAtStatus true. Otherwise it scrolls to the last
     * item when not already there and switches to following mode.
     */
    private fun clickBottomMessageStatu() {
        val atMsgIndex = MessageListUtils.getInstance().getAtMsgIndex(-1)
        if (atMsgIndex >= 0 && MessageListUtils.getInstance().getMessageListSize() > 0) {
            if (atMsgIndex < MessageListUtils.getInstance().getMessageListSize()) {
                rvMsgs.scrollToPosition(atMsgIndex)
                // For example, with 10 messages and an @ index of 9, that message is the last one,
                // so the tip returns to state 0 and following mode.
                if (atMsgIndex != MessageListUtils.getInstance()
                        .getMessageListSize() - 1
                ) {
                    val nextAtMsgIndex = MessageListUtils.getInstance().getAtMsgIndex(atMsgIndex)
                    if (nextAtMsgIndex >= 0 && nextAtMsgIndex < MessageListUtils.getInstance()
                            .getMessageListSize()
                    ) {
                        flushMsgBottomStatu(false, 2, false)
                    } else {
                        flushMsgBottomStatu(false, 1, true)
                    }
                } else {
                    flushMsgBottomStatu(true, 0, false)
                }
                return
            }
        }
        if (!isLastItemVisible && MessageListUtils.getInstance().getMessageListSize() > 0) {
            try {
                // Scrolls only when there are at least two messages; a single message is left in
                // place.
                if (MessageListUtils.getInstance().getMessageListSize() - 1 > 0) {
                    rvMsgs.scrollToPosition(
                        MessageListUtils.getInstance().getMessageListSize() - 1
                    )
                }
            } catch (e: Exception) {
            }
        }
        flushMsgBottomStatu(true, 0, false)
    }

    /**
     * Appends one live message. The order is: refresh the tip with the current flag and state 1,
     * append to the shared list, copy selected types to the float window, refresh the last row,
     * auto-scroll if following, then run checkMessageList. It does nothing before initMessages or
     * while the Activity is finishing.
     */
    fun addMessage(chatMessageBean: ChatMessageBean?) {
        val ctx = mContext
        if (null == ctx) {
            return
        }
        if (ctx is Activity) {
            if (ctx.isFinishing()) {
                return
            }
        }
        if (null != mMessagesAdapter) {
            try {
                flushMsgBottomStatu(ifMessageScrollBottom, 1, false)
                MessageListUtils.getInstance().addItemMessage(chatMessageBean)
                //加入悬浮窗消息
                if (chatMessageBean != null && chatMessageBean.type == 2 || chatMessageBean != null && chatMessageBean.type == 6 || chatMessageBean != null && chatMessageBean.type == 16 || chatMessageBean != null && chatMessageBean.type == 17
                    || chatMessageBean != null && chatMessageBean.type == 10 || chatMessageBean != null && chatMessageBean.type == 4) {
                    ScreenShareFloatWindowUtils.getInstance().addItemMessage(chatMessageBean)
                }
                if (MessageListUtils.getInstance().getMessageListSize() > 0) {
                    // Refreshes only the final position; for example, after the list grows to 12
                    // items, only position 11 is notified.
                    mMessagesAdapter?.notifyItemRangeChanged(
                        MessageListUtils.getInstance().getMessageListSize() - 1,
                        1
                    ) //刷新适配器
                    //是否需要滑动到底
                    if (ifMessageScrollBottom) {
                        val size = MessageListUtils.getInstance().getMessageListSize() - 1
                        // Auto-scrolling needs at least two messages; with one, it only logs.
                        if (size > 0) {
                            rvMsgs.smoothScrollToPosition(size)
                        } else {
                            Log.d("消息弹幕崩溃", "消息弹幕崩溃:2383")
                        }
                    }
                    val listUtils = MessageListUtils.getInstance()
                    // Runs after every insert with the adapter and the list view.
                    listUtils.checkMessageList(mMessagesAdapter, rvMsgs)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Used when returning to the foreground. It acts only in following mode and when the last item
     * is not already the last visible row. Gaps under 9 rows scroll smoothly and larger gaps jump:
     * last index 50 with row 45 visible scrolls smoothly, while with row 30 visible it jumps. The
     * layout manager must be a LinearLayoutManager.
     */
    fun scrollMsgToBottom() {
        if (mMessagesAdapter != null) {
            if (ifMessageScrollBottom) {
                val size = MessageListUtils.getInstance().getMessageListSize() - 1
                val recyclerLayoutManager = rvMsgs.layoutManager
                val lastVisiblePosition =
                    (recyclerLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (size > 0 && size != lastVisiblePosition) {
                    if (size - lastVisiblePosition < 9) {
                        rvMsgs.smoothScrollToPosition(size)
                    } else {
                        rvMsgs.scrollToPosition(size)
                    }
                }
            }
        }
    }

    //添加非单条消息
    fun notifyChatRommMessageList(mHistoryMessage: List<ChatMessageBean>) {
        // Inserts a batch of messages, such as the fetched history. It forces following mode,
        // refreshes the whole adapter, jumps to the last item and runs checkMessageList;
        // exceptions are swallowed.
        val ctx = mContext
        if (null == ctx) {
            return
        }
        if (ctx is Activity) {
            if (ctx.isFinishing()) {
                return
            }
        }
        if (mMessagesAdapter != null) {
            flushMsgBottomStatu(true, 0, false)
            try {
                if (MessageListUtils.getInstance().getMessageListSize() > 0) {
                    // The position passed is 1 when the current first item is of type 1 and 0
                    // otherwise; an empty list uses the overload without a position.
                    if (MessageListUtils.getInstance()
                            .getMessageList()[0].type == 1
                    ) {
                        MessageListUtils.getInstance().addMultipleMessages(1, mHistoryMessage)
                    } else {
                        MessageListUtils.getInstance().addMultipleMessages(0, mHistoryMessage)
                    }
                } else {
                    MessageListUtils.getInstance().addMultipleMessages(mHistoryMessage)
                }
                if (MessageListUtils.getInstance().getMessageListSize() > 0) {
                    mMessagesAdapter?.notifyDataSetChanged() //刷新适配器
                    val size = MessageListUtils.getInstance().getMessageListSize() - 1
                    if (size > 0) {
                        // A jump rather than a smooth scroll, since a batch can move the end far
                        // away; it needs at least two messages, otherwise only a log line is
                        // written.
                        rvMsgs.scrollToPosition(
                            MessageListUtils.getInstance().getMessageListSize() - 1
                        )
                    } else {
                        Log.d("消息弹幕崩溃", "消息弹幕崩溃:2414")
                    }
                    val listUtils = MessageListUtils.getInstance()
                    listUtils.checkMessageList(mMessagesAdapter, rvMsgs)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Full refresh for callers that changed the shared list themselves; exceptions are printed.
     */
    fun notifyMessagesAdapter() {
        try {
            mMessagesAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Notifies only positions below the adapter's count; without an adapter the count is taken as
     * -1, so nothing is notified. For example, with a count of 20, position 20 is only logged.
     */
    fun notifyItemChanged(position: Int) {
        if ((mMessagesAdapter?.itemCount ?: -1) > position) {
            mMessagesAdapter?.notifyItemChanged(position)
        } else {
            Log.d("消息弹幕崩溃", "消息弹幕崩溃:2627")
        }
    }

    /**
     * The text is always replaced. If the banner is already visible, the method returns so the
     * close-button timer is not armed again; otherwise the banner is shown.
     */
    fun updateNoticeMsg(msg: String) {
        tvBroadcastText.text = msg
        if (clBroadcast.visibility == VISIBLE) {
            return
        }
        clBroadcast.visibility = VISIBLE
        // Show the close button after 10 seconds
        runnable = Runnable {
            ivBroadcastClose.visibility = VISIBLE
            ivBroadcastClose.setOnClickListener {
                clBroadcast.visibility = GONE
            }
        }
        // Posted on ivBroadcastClose so that onDestory can cancel it through that same view; 10000
        // ms matches the 10-second delay noted above.
        ivBroadcastClose.postDelayed(runnable, 10000)
    }

    /**
     * Creates a BroadcastTrumpetView and passes it the trumpet along with this view.
     */
    fun showBroadcastTrumpet(nextTrumpet: Trumpet) {
        val trumpetView = BroadcastTrumpetView(context)
        trumpetView.setTrumpet(nextTrumpet, this)
    }

    /**
     * The host should call this when the room view is done: it releases the tip view, unregisters
     * from the global foreground callbacks and cancels any pending close-button task.
     */
    fun onDestory() {
        ccBottomMsgTipView.release()
        mForegroundCallbackListener?.let {
            AppForegroundCallbacks.getInstance().removeListener(it)
        }
        mForegroundCallbackListener = null
        try {
            if (runnable != null) {
                ivBroadcastClose.removeCallbacks(runnable)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Implemented by the host and called through a nullable reference: showItemUserInfo for
     * ordinary profile taps, showItemMysteryUserInfo in rooms 33 and 37, clickChat from the
     * long-press mention, clickItemGameTable for game jumps and type 23 messages, and
     * clickTeamMessage for type 13 messages.
     */
    interface RoomMsgCallBack {
        fun showItemUserInfo(chatUserInfo: ChatUserInfo)
        fun showItemMysteryUserInfo(chatUserInfo: ChatUserInfo)
        fun clickChat(atUser: AtUserBean, openEmoji: Boolean)
        fun clickItemGameTable(gameClickBean: GameClickBean)
        fun clickTeamMessage(chatMessageBean: ChatMessageBean)
    }
}

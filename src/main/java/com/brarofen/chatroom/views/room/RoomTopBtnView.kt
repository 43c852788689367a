/*
 * Builds the row of action buttons at the top of a chat room and sends their taps to requests,
 * popups, activities and a host callback. Construction inflates a layout chosen by platform and
 * binds the views. initData then supplies the room details and callback, registers with EventBus
 * and sets each button's visibility; onDetachedFromWindow clears the callback and the
 * registration. Follow state flows from a status request into setAttentionState, and the collected
 * flag is cached under MMKV_ROOM_HAS_COLLECT for the settings popup and same-room reloads. Music
 * controls use either LocalMusicManager with AudioHelper mixing or BGMNetPlayManager, chosen by
 * the room's isBgm_switch flag.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.XPopup
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedChatRoomPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AttentionStatusBean
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.bean.CheckCollet
import com.brarofen.yuewan.entity.ErrorBean
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.ShareCodeBean
import com.brarofen.chatroom.bean.SharedChatRoomBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36GiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.musicpusher.beans.MusicItem
import com.brarofen.chatroom.pop.BaseAllWheatEmojiPop
import com.brarofen.chatroom.pop.BaseChatRoomBGMNetPop
import com.brarofen.chatroom.pop.BaseChatRoomBGMPop
import com.brarofen.chatroom.pop.BaseFleetSettingPop
import com.brarofen.chatroom.pop.BaseLYRoomSetPop
import com.brarofen.chatroom.pop.BaseNotifyPop
import com.brarofen.chatroom.pop.BaseRoomIconSettingPop
import com.brarofen.chatroom.pop.BaseRoomSetPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.BGMListActivity
import com.brarofen.chatroom.ui.activity.BGMNetActivity
import com.brarofen.chatroom.ui.activity.ConfessionListActivity
import com.brarofen.chatroom.ui.activity.ReportActivity
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.repository.ChatRoomApi
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.socket.chatroom.message.Type36Message

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow

class RoomTopBtnView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr), BaseRoomSetPop.BaseRoomSetBack, BaseChatRoomBGMPop.BGMChatRoomBack {

    /**
     * Host callback, set in initData and set to null in onDetachedFromWindow. Every use is a safe
     * call, so callback-driven actions that arrive after detach do nothing.
     */
    private var mCallBack: ComRoomViewCallBack? = null

    /**
     * Room details from initData. Most visibility rules and request parameters read its data
     * field; before initData it is null, so the helper methods return "" or false.
     */
    private var mWebRoomDetailsBean: WebRoomDetailsBean? = null
    /**
     * Channel name passed to every AudioHelper call. initData replaces it only when data.channel
     * is non-null, so otherwise it keeps its initial value or the value from an earlier initData.
     */
    var mChannel: String = "声网"
    private var mIvRoomVoice: ImageView? = null
    private var mTypeId: Int = 0
    private var mLive: Int = 0
    /**
     * Room id taken from data.cid, or 0 when data is missing. It is sent with the collect, share
     * and sign-in requests and used to drop type36 messages from other rooms.
     */
    private var mCid = 0
    /**
     * When true, setAttentionView takes the follow state from the MMKV cache instead of making a
     * network request.
     */
    private var mSameRoomChanged = false
    /**
     * Read from MMKV in initData and 0 when the key is absent. It is compared with the host,
     * manager and waiter ids to decide permissions.
     */
    private var mCurrentUid: Int = 0
    private var mFlAttention: ViewGroup? = null
    private var mIvRoomSet: View? = null
    private var mTvSignIn: View? = null
    private var mFlRoomGroup: ViewGroup? = null
    private var mIvGroupUnread: View? = null
    private var mIvRoomBgm: View? = null
    private var mIvRoomWheatEmoji: ImageView? = null
    private var mIvRoomSquad: View? = null
    private var mFlConfession: ViewGroup? = null
    /**
     * The settings popup built most recently. It is dismissed before a new one is built, so
     * repeated taps do not stack popups.
     */
    private var roomSetPop: BasePopupWindow? = null
    /**
     * Created only in initBgmView when the current user may use BGM; otherwise it stays null, and
     * the local-BGM UI updates and the local popup do nothing.
     */
    private var baseChatRoomBGMPop: BaseChatRoomBGMPop? = null
    private var mViewVoiceState: View? = null
    private var mLlFleetSetting: ViewGroup? = null
    private var mLlHotRank: ViewGroup? = null
    private var mIvRoomTask: View? = null
    /**
     * Room ptype from data.ptype, 0 when absent. initSignView and initConfessionView check it for
     * the value 5 alongside mTypeId.
     */
    private var mPtype: Int = 0

    init {
        // Runs during construction, so the inflated children exist before any outside caller
        // touches this view.
        setContentView()
    }

    private fun setContentView() {
        // The two-argument inflate attaches the inflated layout under this view, which lets the
        // findViewById calls in initView find its children.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        // initView must run before initListener, because the listeners are set through the fields
        // that initView fills.
        initView()
        initListener()
    }

    /**
     * Picks the layout from the platform string: "124" gives the _ly layout, "64" the _music
     * layout, and any other value the default layout. The layouts need not contain the same ids,
     * which is why every view field is nullable.
     */
    fun getGameLayoutId(): Int {
        return if ("124" == PlatformUtil.getPlatform()) {
            R.layout.layout_room_top_btn_view_ly
        } else if ("64" == PlatformUtil.getPlatform()) {
            R.layout.layout_room_top_btn_view_music
        } else {
            R.layout.layout_room_top_btn_view
        }
    }

    /**
     * findViewById returns null for ids the chosen layout lacks, and every later use goes through
     * a safe call, so a missing button is skipped.
     */
    fun initView() {
        mFlAttention = findViewById(R.id.flAttention)
        mIvRoomSet = findViewById(R.id.ivRoomSet)
        mTvSignIn = findViewById(R.id.tvSignIn)
        mFlRoomGroup = findViewById(R.id.flRoomGroup)
        mIvGroupUnread = findViewById(R.id.ivGroupUnread)
        mIvRoomBgm = findViewById(R.id.ivRoomBgm)
        mIvRoomWheatEmoji = findViewById(R.id.ivRoomWheatEmoji)
        mIvRoomSquad = findViewById(R.id.ivRoomSquad)
        mFlConfession = findViewById(R.id.flConfession)
        mViewVoiceState = findViewById(R.id.viewVoiceState)
        mIvRoomVoice = findViewById(R.id.ivRoomVoice)
        mLlFleetSetting = findViewById(R.id.llFleetSetting)
        mLlHotRank = findViewById(R.id.llHotRank)
        mIvRoomTask = findViewById(R.id.ivRoomTask)
    }

    /**
     * 事件监听
     */
    private fun initListener() {
        // The listeners are set before initData. A tap that arrives earlier runs with the default
        // field values, such as mCid 0 and mTypeId 0.
        mFlAttention?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickAttention()
            }
        })

        mIvRoomSet?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickRoomSet()
            }
        })

        mFlRoomGroup?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Acts only when room data is present. It shows the room float window, opens the
                // group page, then sets isHaveNewPost to 0 on the shared bean and hides the dot,
                // so a later initGroupView does not bring the unread dot back.
                mWebRoomDetailsBean?.data?.let { data ->
                    FloatWindowUtils.getInstance().showRoomFloat()
                    ARouterUtil.startGroupDetailActivity(data.group_id)
                    data.isHaveNewPost = 0
                    mIvGroupUnread?.visibility = View.GONE
                }
            }
        })

        mIvRoomBgm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickBgm()
            }

        })

        mIvRoomWheatEmoji?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openOrCloseAllWheatEmojiPop()
            }
        })

        mFlConfession?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startConfessionActivity()
            }
        })
        mTvSignIn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                signInAction()
            }
        })
        // The hot-rank entry does no work of its own and asks the host to show the room user list.
        mLlHotRank?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mCallBack?.showRoomUserListPop()
            }
        })
        // The task button passes true to the host's getTaskType; the host decides what to show.
        mIvRoomTask?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mCallBack?.getTaskType(true)
            }
        })
    }

    /**
     * Stores the room state first and registers with EventBus, and only then runs the init* steps,
     * because each of them reads mTypeId, mLive, mCid, mPtype, mCurrentUid or the bean.
     * initConfessionView and initWheatEmojiView take extra arguments and are not called from here.
     */
    fun initData(typeId: Int, live: Int, sameRoomChanged: Boolean, webRoomDetailsBean: WebRoomDetailsBean, callBack: ComRoomViewCallBack?) {

        mTypeId = typeId
        mLive = live
        // With no data the id becomes 0, which no type36 message with a real cid will match.
        mCid = webRoomDetailsBean.data?.cid ?: 0
        mSameRoomChanged = sameRoomChanged
        mCallBack = callBack
        mWebRoomDetailsBean = webRoomDetailsBean
        mPtype = webRoomDetailsBean.data?.ptype ?: 0
        // The inner it is the channel string. A null channel leaves mChannel unchanged rather than
        // clearing it.
        webRoomDetailsBean.data?.let {
            it.channel?.let {
                mChannel = it
            }
        }
        // Must be read before setAttentionView, which compares this uid with the host uid.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        // EventBus throws when the same subscriber registers twice, so the check lets initData be
        // called again, for example on a room change, without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setAttentionView()
        initGroupView()
        initBgmView()
        initRoomSquadView()
        initSignView()
        initFleetSettingView()
        initRoomTaskView()
    }

    /**
     * Tightens margins when the user is on the mic: the follow button's left margin becomes 4dp
     * instead of 9dp, the confession entry's right margin 7dp instead of 12dp, and the BGM and
     * group right margins 0dp instead of 4dp. Each change applies only when the view's tag holds
     * the expected string and its layout params are RelativeLayout params, so layouts without
     * those tags are left alone.
     */
    fun setBtnMargin(isOnMic: Boolean) {
        val followLeftMargin = if (isOnMic) DimensionUtil.dp2px(4f) else DimensionUtil.dp2px(9f)
        // Comparing mFlAttention?.tag.toString() alone would turn a null tag into the text "null",
        // so the explicit null check comes first.
        if (mFlAttention?.tag != null && "attention" == mFlAttention?.tag.toString()) {
            (mFlAttention?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = followLeftMargin
        }
        val rightMargin = if (isOnMic) DimensionUtil.dp2px(7f) else DimensionUtil.dp2px(12f)
        if (mFlConfession?.tag != null && "wanfa" == mFlConfession?.tag.toString()) {
            (mFlConfession?.layoutParams as? RelativeLayout.LayoutParams)?.rightMargin = rightMargin
        }

        //小按钮控制
        val rightMarginOther = if (isOnMic) DimensionUtil.dp2px(0f) else DimensionUtil.dp2px(4f)
        // The BGM and group entries share rightMarginOther, so both move by the same amount when
        // the mic state changes.
        if (mIvRoomBgm?.tag != null && "bgm" == mIvRoomBgm?.tag.toString()) {
            (mIvRoomBgm?.layoutParams as? RelativeLayout.LayoutParams)?.rightMargin = rightMarginOther
        }
        if (mFlRoomGroup?.tag != null && "group" == mFlRoomGroup?.tag.toString()) {
            (mFlRoomGroup?.layoutParams as? RelativeLayout.LayoutParams)?.rightMargin = rightMarginOther
        }
    }

    /**
     * 设置群入口显示；
     * 音乐布局下不显示，其余需要有群；
     * */
    private fun initGroupView() {
        // On the "124" platform this does nothing, and the group entry keeps the visibility set in
        // its layout.
        if ("124" == PlatformUtil.getPlatform()) {
        } else {
            mWebRoomDetailsBean?.let {
                it.data?.let { data ->
                    if (TextUtils.isEmpty(data.group_img) || data.group_id <= 0) {
                        // A missing group image or a group_id of 0 or less hides both the entry
                        // and its dot. The return leaves the whole method, not only the let block.
                        mFlRoomGroup?.visibility = View.GONE
                        mIvGroupUnread?.visibility = View.GONE
                        return
                    }
                    val classify = ChatUtil.getPlatform()
                    // The entry shows only outside the music layout, with the unread dot shown
                    // when isHaveNewPost is greater than 0. In the music layout both views are
                    // hidden whatever the platform classify is.
                    if (!ChatUtil.ifUserMusicLayout(mTypeId)) {
                        mFlRoomGroup?.visibility = View.VISIBLE
                        if (data.isHaveNewPost > 0) {
                            mIvGroupUnread?.visibility = View.VISIBLE
                        } else {
                            mIvGroupUnread?.visibility = View.GONE
                        }
                    } else {
                        if ("54" == classify) {
                            mFlRoomGroup?.visibility = View.GONE
                            mIvGroupUnread?.visibility = View.GONE
                        } else {
                            mFlRoomGroup?.visibility = View.GONE
                            mIvGroupUnread?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the uid of the user to follow. For mLive 5, 6 or 8 it is room_manage as text, for
     * example 1024 gives "1024". For other values it is the first anchor_ids entry, for example
     * ["77","88"] gives "77". It returns "" when there is no data or no usable first anchor.
     */
    private fun getLiveHostUid(): String {
        if (mWebRoomDetailsBean?.data == null) return ""
        return when (mLive) {
            5, 6, 8 -> {
                mWebRoomDetailsBean?.data?.room_manage.toString()
            }
            else -> {
                mWebRoomDetailsBean?.data?.anchor_ids?.let {
                    if (it.isNotEmpty() && null != it[0]) {
                        // This return exits getLiveHostUid directly from inside the let, so the ""
                        // below is reached only when the list is empty or its first entry is null.
                        return it[0]
                    }
                }
                ""
            }
        }
    }

    /**
     * True only when room_manage equals the current uid and that uid is positive. Without the
     * positive check, an unread uid of 0 would match a room_manage of 0.
     */
    fun isRoomManager(): Boolean {
        mWebRoomDetailsBean?.let {
            it.data?.let { data ->
                return data.room_manage == mCurrentUid && mCurrentUid > 0
            }
        }
        return false
    }

    /**
     * Compares the uid as a string with each waiter id. For example, uid 42 with waiter_ids
     * ["7","42"] returns true. It returns false when the bean, the data or the list is null.
     */
    fun isRoomWaiter(): Boolean {
        mWebRoomDetailsBean?.let {
            it.data?.let { data ->
                data.waiter_ids?.let {
                    for (uid in it) {
                        if (uid == mCurrentUid.toString()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 收到房间type36消息：type为101且属于当前房间时，检查是否自动弹出全麦表情弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type36Message(event: Type36Message?) {
        val appTypeid36GiftBean: AppTypeid36GiftBean?
        if (event?.obj3 == null) return
        // Any parse or cast failure, such as an obj3 that is not a String or a body that is not
        // valid JSON, is printed and the message is ignored.
        try {
            val resStr = event.obj3 as String
            val jsonObject = JSONObject(resStr)
            val type: Int = jsonObject.optInt("type")
            val cid: Int = jsonObject.optInt("cid")
            val version: String = jsonObject.optString("version")
            // optInt returns 0 for a missing key. A cid of -1 passes this check, and any other cid
            // must equal mCid; for example, mCid 300 drops a message with cid 301.
            if (cid != -1 && cid != mCid) {
                return
            }
            // Full Gson parsing happens only for type 101 messages that carry a non-empty version,
            // so other messages cost just this light JSONObject read.
            if ((!TextUtils.isEmpty(version) && type == 101)) {
                appTypeid36GiftBean = GsonUtil.fromJson<AppTypeid36GiftBean>(resStr, AppTypeid36GiftBean::class.java)
                appTypeid36GiftBean?.let {
                    // The parsed bean must carry this room's cid and a non-null data before the
                    // all-mic emoji popup may open automatically.
                    if (mCid == it.cid && it.data != null) {
                        autoOpenAllWheatEmojiPop(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread. Only handleType 3 is handled, and it runs the same follow flow
     * as tapping the follow button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomVideoHandleBean?) {
        if (event != null) {
            if (event.handleType == 3) {
                //点击关注->接口
                clickAttention()
            }
        }
    }


    /**
     * Sends an analytics event with the room's channel, id, title and type. It does nothing when
     * there is no room data or ReportUtils says reporting is off.
     */
    fun addReport(action: String) {
        if (mWebRoomDetailsBean?.data == null) return
        if (!ReportUtils.isAppCanReport()) return
        try {
            val hashMap: HashMap<String, String> = HashMap()
            val channelName: String = mWebRoomDetailsBean?.data?.channel
                    ?: ""
            hashMap["channel_name"] = channelName
            hashMap["room_id"] = "" + mCid
            val roomTitle: String = mWebRoomDetailsBean?.data?.title
                    ?: ""
            hashMap["room_name"] = roomTitle
            // For example, mCid 300, mTypeId 5 and action "share" give room_id "300", type_id "5",
            // action "share", plus parent_channel_name set to pchannel or "".
            hashMap["type_id"] = mTypeId.toString()
            // An empty action is left out of the map rather than sent as an empty value.
            if (!TextUtils.isEmpty(action)) {
                hashMap["action"] = action
            }
            if (mTypeId == 5) {
                val parentChannelName: String = mWebRoomDetailsBean?.data?.pchannel?.let {
                    it
                } ?: ""
                hashMap["parent_channel_name"] = parentChannelName
            }
            ReportEvenUtils.reportEven(hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing the callback and unregistering stops EventBus events and popup callbacks from
     * reaching a host that is gone. Calling initData again registers the view once more and
     * supplies a new callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCallBack = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 关注按钮设置状态
     * 通过用户是否关注了当前房间使用此控件
     */
    private fun setAttentionView() {
        // On a same-room reload the cached flag is used. For mTypeId 23 or 5 it is forced to true,
        // so the follow button stays hidden.
        if (mSameRoomChanged) {
            var collectFlag = MmkvDataUtils.getInstance()
                    .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT)
            //该类型房间只显示已收藏状态
            if (mTypeId == 23 || mTypeId == 5) {
                collectFlag = true
            }
            setAttentionState(collectFlag)
        } else {
            // For mTypeId 5 the follow targets the host user, and no request is made when the
            // current user is that host; for example, uid 42 and host "42" leave the button as the
            // layout set it. Other room types check whether the room is collected.
            if (mTypeId == 5) {
                val uid = getLiveHostUid()
                if (mCurrentUid.toString() != uid) {
                    initSmallVideoAttention(uid)
                }
            } else {
                initRoomAttention()
            }
        }
    }

    /**
     * 设置关注按钮显示状态
     *
     * @param isAttention 当前状态
     */
    private fun setAttentionState(isAttention: Boolean) {
        // The button is hidden when the user already follows, and also for mTypeId 5 with mLive
        // 10, 13 or 22. For example, mTypeId 5, mLive 13 and isAttention false hide the button,
        // yet the callback still receives false, because it gets the real state rather than the
        // hide decision.
        var isHideFollow = isAttention
        if (mTypeId == 5 && (mLive == 10 || mLive == 13
                        || mLive == 22)
        ) {
            isHideFollow = true
        }
        if (isHideFollow) {
            mFlAttention?.visibility = View.GONE
        } else {
            mFlAttention?.visibility = View.VISIBLE
        }
        if (mCallBack != null) {
            mCallBack?.onAttentionStateChange(isAttention)
        }
    }

    /**
     * 小视频是否已经关注
     */
    private fun initSmallVideoAttention(streamerUid: String) {
        // Asks whether the current user follows streamerUid. The result is ignored when the
        // hosting Activity is finishing, and a null info leaves the button unchanged.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java).getAttentionStatus(streamerUid)
                .compose(RxUtil.io_main()).subscribe(object :
                        CommonObserver<AttentionStatusBean>() {
                    override fun onNext(attentionStatusBean: AttentionStatusBean) {
                        super.onNext(attentionStatusBean)
                        if (context != null) {
                            if ((context as? Activity)?.isFinishing == true) {
                                return
                            }
                            if (attentionStatusBean.info != null) {
                                if (attentionStatusBean.info.isFollow) {
                                    setAttentionState(true)
                                } else {
                                    setAttentionState(false)
                                }
                            }
                        }
                    }


                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (context != null) {
                            if ((context as? Activity)?.isFinishing == true) {
                                return
                            }
                            // A failed status request is treated as followed, so the button is
                            // hidden instead of offering a follow that may not apply.
                            setAttentionState(true)
                        }
                    }
                })
    }


    /**
     * 获取当前直播间是否有关注过
     */
    private fun initRoomAttention() {
        // Checks whether the current room is collected and feeds the answer to setAttentionState.
        // It also writes the answer to MMKV, where setAttentionView on same-room reloads,
        // clickRoomSet and setGuanZhuRoom read it.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
                .checkCollect("json", mCid.toString())
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<CheckCollet>() {
                    override fun onNext(checkCollet: CheckCollet) {
                        super.onNext(checkCollet)
                        if (context != null) {
                            if ((context as? Activity)?.isFinishing == true) {
                                return
                            }
                            var collectFlag: Boolean
                            //该类型房间只显示已收藏状态
                            if (mTypeId == 23 || mTypeId == 5) {
                                collectFlag = true
                                setAttentionState(collectFlag)
                            } else {
                                // Only error 0 with collect 0 counts as not collected. Error 0
                                // with collect 1 counts as collected, and so does any non-zero
                                // error, for example error 5 with collect 0.
                                if (checkCollet.error == 0 && checkCollet.collect == 0) {
                                    //未收藏
                                    collectFlag = false
                                    setAttentionState(collectFlag)
                                } else {
                                    //已收藏
                                    collectFlag = true
                                    setAttentionState(collectFlag)
                                }
                            }
                            // Written after either branch, so the cache matches the state the
                            // button was just given.
                            MmkvDataUtils.getInstance()
                                    .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, collectFlag)
                        }
                    }
                })
    }

    /**
     * 【启用关注】接口
     */
    fun clickAttention() {
        // For mTypeId 5 this follows the host user; every other type collects the room.
        if (mTypeId == 5) {
            attentionPerson(getLiveHostUid())
        } else {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
                    .addCollect("json", mCid.toString())
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<ErrorBean>() {
                        override fun onNext(errorBean: ErrorBean) {
                            super.onNext(errorBean)
                            // Success hides the button and caches true. A non-zero error only
                            // shows a failure toast and leaves the button and cache as they were.
                            if (errorBean.error == 0) {
                                BaseToastUtils.getInstance().showToast("关注成功")
                                //关注成功隐藏控件
                                setAttentionState(true)
                                //记录收藏状态
                                MmkvDataUtils.getInstance()
                                        .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, true)
                            } else {
                                BaseToastUtils.getInstance().showToast("关注失败")
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            BaseToastUtils.getInstance().showToast("关注失败")
                        }
                    })
        }
        // Runs as soon as the request is subscribed, before any response arrives, so "subscribe"
        // is reported for successful and failed attempts alike.
        addReport("subscribe")
    }

    /**
     * 关注接口 小视频使用
     */
    private fun attentionPerson(uid: String) {
        // Follows the user uid. It does not write the MMKV collect cache, so only the button and
        // the callback reflect the new state.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .attentionPerson(uid).compose(RxUtil.io_main()).subscribe(object :
                        CommonObserver<ErrorMsgBean>() {
                    override fun onNext(errorBean: ErrorMsgBean) {
                        super.onNext(errorBean)
                        // Error 0 hides the button and shows a toast. Error 4 is ignored without a
                        // toast. Any other error shows the server's error_msg, or a default text
                        // when that is empty.
                        if (errorBean.error == 0) {
                            setAttentionState(true)
                            BaseToastUtils.getInstance().showToast("关注成功")
                        } else if (4 == errorBean.error) {
                        } else {
                            BaseToastUtils.getInstance().showToast(
                                    if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("关注失败")
                    }
                })
    }

    /**
     * 取消关注接口
     */
    private fun cancelCollect() {
        // Removes the room from the collected list. On error 0 the button shows again and the
        // cache becomes false; a non-zero error or a failed request changes nothing and shows
        // nothing.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
                .cancelCollect("json", mCid.toString())
                .compose(RxUtil.io_main()).subscribe(object : CommonObserver<ErrorBean>() {
                    override fun onNext(errorBean: ErrorBean) {
                        super.onNext(errorBean)
                        if (errorBean.error == 0) {
                            BaseToastUtils.getInstance().showToast("已取关")
                            setAttentionState(false)
                            MmkvDataUtils.getInstance()
                                    .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, false)
                        }
                    }
                })
        // Like clickAttention, this reports "unsubscribe" before the response arrives, whatever
        // the outcome.
        addReport("unsubscribe")
    }

    /**
     * 点击设置按钮 设置弹窗并显示
     * isRoomHost获取直播间的主持权限
     */
    private fun clickRoomSet() {
        // Dismisses any earlier popup, then gathers the current user's roles and the cached
        // collect flag and passes them to the popup, which uses this view as its callback.
        roomSetPop?.let {
            it.dismiss()
        }
        // A missing anchor list becomes an empty list, so the check returns false instead of
        // failing on null.
        val isRoomHost = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(
                mCurrentUid, mWebRoomDetailsBean?.data?.anchor_ids ?: ArrayList<String>())
        var isAttention = MmkvDataUtils.getInstance()
                .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT)
        val desc = mWebRoomDetailsBean?.data?.rule_desc ?: ""
        val isPartyHost = mCallBack?.isRoomHost() ?: false
        // The "124" platform gets BaseLYRoomSetPop, which also receives the leader-voice switch
        // (true when unset) and the fleet-setting flag. Other platforms get BaseRoomSetPop with
        // the waiter, boss and screen-share flags and the whole bean.
        if ("124" == PlatformUtil.getPlatform()) {
            val isAllowReceiveLeaderVoice = MmkvDataUtils.getInstance()
                    .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)
            roomSetPop = BaseLYRoomSetPop(mCid, mTypeId, context,
                    this, 0, isRoomHost, isAttention, isPartyHost,
                    isRoomManager(), mWebRoomDetailsBean?.data?.title ?: "",
                    desc, isAllowReceiveLeaderVoice)
            if (roomSetPop is BaseLYRoomSetPop) {
                (roomSetPop as BaseLYRoomSetPop).setShowFleetSetting(mWebRoomDetailsBean?.data?.is_warband_game_fleet() ?: false)
            }
            roomSetPop?.showPopupWindow()
        } else {
            if (mTypeId == 5) {
                // For mTypeId 5 the popup always receives false, even when the room is cached as
                // collected.
                isAttention = false
            }
            roomSetPop = BaseRoomSetPop(mCid, mTypeId, mLive, context,
                    this, 0, isRoomHost, isAttention, isPartyHost,
                    isRoomManager(), isRoomWaiter(),
                    mWebRoomDetailsBean?.data?.title ?: "",
                    desc, mWebRoomDetailsBean?.data?.isBoss()
                    ?: false, mWebRoomDetailsBean?.data?.is_have_share_screen_power()?.isUser
                    ?: false, mWebRoomDetailsBean)
            // roomSetPop was assigned just above, so it is non-null here.
            roomSetPop!!.showPopupWindow()
        }
    }

    //弹窗按钮监听
    override fun setLoginOutRoom() {
        //退出房间
        mCallBack?.setLoginOutRoom()
    }

    /**
     * Shows the room float window first, then opens the report screen with the room id, live value
     * and title. isTeamMem can be true only when mTypeId is 5.
     */
    override fun setJuBaoRoom() {
        FloatWindowUtils.getInstance().showRoomFloat()
        val intent: Intent = Intent(context, ReportActivity::class.java)
        intent.putExtra("roomCid", mCid)
        intent.putExtra("roomLive", mLive)
        var roomTitle: String = mCallBack?.getRoomTitle() ?: ""
        intent.putExtra("roomName", roomTitle)
        // Kotlin's ?: binds tighter than &&, so this reads mTypeId == 5 && (isTeamMem() ?: false).
        intent.putExtra("isTeamMem", mTypeId == 5 && mWebRoomDetailsBean?.data?.isTeamMem() ?: false)
        context?.startActivity(intent)
        addReport("report")
    }

    /**
     * Toggles using the cached flag. An unset flag counts as not collected, so the first tap
     * collects.
     */
    override fun setGuanZhuRoom() {
        val hasCollect = MmkvDataUtils.getInstance()
                .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, false)
        if (!hasCollect) {
            clickAttention()
        } else {
            cancelCollect()
        }
    }

    override fun setSharedRoom() {
        // The host returns an array whose first element is the fid. Without a callback, the
        // two-element zero array gives fid 0.
        val array: IntArray = mCallBack?.getCurrFid(mCurrentUid) ?: IntArray(2)
        val currFid: Int = array[0]
        showSharedRoom(currFid)
    }

    /**
     * Lets the host share with a known fid instead of asking the callback for one.
     */
    fun setSharedRoom(fid: Int) {
        showSharedRoom(fid)
    }

    /**
     * Shows the room's desc text in a notice popup, or an empty string when the desc is missing.
     */
    override fun setNotifyRoom() {
        BaseNotifyPop(context).let {
            it.setData(mWebRoomDetailsBean?.data?.desc ?: "")
            it.showPopupWindow()
        }
    }

    /**
     * An isBgm_switch of true opens the network BGM screen. False or null opens the local BGM
     * list.
     */
    override fun jumpToBGM() {
        val intent: Intent
        if (mWebRoomDetailsBean?.data?.isBgm_switch == true) {
            intent = Intent(context, BGMNetActivity::class.java)
        } else {
            intent = Intent(context, BGMListActivity::class.java)
        }
        context.startActivity(intent)

    }

    /**
     * The chosen icon string is passed to updateRoomTitle only when it is non-empty, so cancelling
     * the popup changes nothing.
     */
    override fun showRoomIconSetPop() {
        BaseRoomIconSettingPop(context) { icon ->
            if (!icon.isNullOrEmpty()) {
                mCallBack?.updateRoomTitle(icon)
            }
        }.showPopupWindow()
    }

    /**
     * These popup actions are passed straight to the host and are dropped after detach, when
     * mCallBack is null.
     */
    override fun setReceiveVoiceRoom() {
        mCallBack?.setReceiveVoiceRoom()
    }

    override fun screenShareState(applyState: Int) {
        mCallBack?.screenShareState(applyState)
    }

    override fun clickSharedScreen() {
        mCallBack?.clickSharedScreen()
    }

    /**
     * 获取分享房间具体信息后弹窗显示
     */
    /** The share pop holds its copy listener weakly (SharedChatRoomPop.Builder): this view keeps it. */
    private val shareCodeCopyListener = SharedChatRoomPop.OnClickCopyListener { cid, fid -> getShareCodeCopy(cid, fid) }

    /**
     * Fetches the share details for mCid and shows the share popup only when url_host is
     * non-empty. A failed request shows a toast.
     */
    private fun showSharedRoom(currFid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getShareRoom(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<SharedChatRoomBean>() {
                    override fun onNext(sharedChatRoomBean: SharedChatRoomBean) {
                        if (context != null) {
                            if ((context as? Activity)?.isFinishing == true) {
                                return
                            }
                            sharedChatRoomBean.data?.let {
                                if (!TextUtils.isEmpty(it.url_host)) {
                                    // Adds the platform and a fixed type parameter; for example,
                                    // url_host "H" on platform "64" becomes
                                    // "H?platform=64&type=1".
                                    val webUrl: String = it.url_host + "?platform=" + PlatformUtil.getPlatform() + "&type=1"
                                    // currFid goes to the popup with shareCodeCopyListener, so a
                                    // copy tap inside it calls getShareCodeCopy with the popup's
                                    // cid and that fid.
                                    SharedChatRoomPop.Builder(context)
                                            .setWebUrl(webUrl)
                                            .setRoomCid(it.cid)
                                            .setCoverImage(it.cover)
                                            .setTitle(it.title)
                                            .setCoverDescText(it.desc)
                                            .setUserName(it.name)
                                            .setHeaderUrl(it.avatar)
                                            .setCode(it.code)
                                            .setNavName(it.nav)
                                            .setShareId(it.id)
                                            .setShareListener(ShareRoomErrorListener())
                                            .setShareCodeCopy(currFid, shareCodeCopyListener)
                                            .show()
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("分享信息获取失败 ~")
                    }
                })
        // The report is sent as soon as the request starts, without waiting for the share popup.
        addReport("share")
    }

    /**
     * 邀请炫耀->获取口令码
     *
     * @param cid 房间ID
     */
    private fun getShareCodeCopy(cid: Int, fid: Int) {
        // Requests the pass code for cid and fid. With code 0 and non-null data it puts
        // data.content on the system clipboard as plain text and shows a toast; any other reply or
        // an error shows a failure toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getPassCode(cid, fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<ShareCodeBean>>() {
                    override fun onNext(response: BaseResp<ShareCodeBean>) {
                        if (context != null) {
                            if ((context as? Activity)?.isFinishing == true) {
                                return
                            }
                            if (response.code == 0 && response.data != null) {
                                //获取剪贴板管理器：
                                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // 创建普通字符型ClipData
                                val mClipData = ClipData.newPlainText("示例应用", response.data.content)
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData)
                                BaseToastUtils.getInstance().showToast("口令码复制成功")
                            } else {
                                BaseToastUtils.getInstance().showToast("口令码获取失败 ~")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("口令码获取失败 ~")
                    }
                })
    }

    /**
     * 当前用户是本房间主持、非合唱房间且mLive不为13时显示BGM按钮
     */
    private fun initBgmView() {
        // The BGM button shows only for a host listed in anchor_ids, in a room that is not a
        // chorus room and whose mLive is not 13. Otherwise it is hidden and no local popup is
        // created.
        val isRoomHost = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(
                mCurrentUid, mWebRoomDetailsBean?.data?.anchor_ids ?: emptyList())
        var hasBgmTag = RoomConditionUtils.isChorusRoom(mTypeId) || mLive == 13
        if (isRoomHost && !hasBgmTag) {
            mIvRoomBgm?.visibility = View.VISIBLE
            if (context != null) {
                // A new popup is built on each initData, with this view as its BGMChatRoomBack,
                // and its labels are then filled from the current audio status.
                baseChatRoomBGMPop = BaseChatRoomBGMPop(context, this)
                //设置Label和按键按下状态
                initBgmPopView()
            }
        } else {
            mIvRoomBgm?.visibility = View.GONE
        }
    }

    /**
     * 设置BGM弹窗显示信息
     */
    fun initBgmPopView() {
        //设置Label和按键按下状态
        AudioHelper.getInstance().getAudioStatus(mChannel, 997) { playStatus ->
            updateBgmPopView(playStatus)
        }
    }

    /**
     * 更新 BGM 弹窗显示信息
     *
     * @param playStatus 播放状态
     */
    private fun updateBgmPopView(playStatus: Int) {
        // With no current song the popup shows an empty path and placeholder song and singer text,
        // so it never displays a stale track.
        val currentSong: MusicItem? = LocalMusicManager.getInstance().currentSong
        if (baseChatRoomBGMPop != null) {
            val path: String? = if (currentSong != null) currentSong.path else ""
            val songName: String? = if (currentSong != null) currentSong.id3name else "暂无歌曲"
            val singer: String? = if (currentSong != null) currentSong.id3artist else "暂无"
            baseChatRoomBGMPop?.updataUI(path, songName, singer, playStatus)
        }
    }

    /**
     * 点击BGM按钮：有当前歌曲时显示控制面板，否则跳转歌曲列表
     */
    private fun clickBgm() {
        // Both branches follow one rule: open the BGM screen when there is no playable current
        // song, otherwise open the control popup. The network branch requires a non-empty
        // song_code and the local branch a non-empty path.
        var mBgmMusic: BgmNetSongsResp?
        if (mWebRoomDetailsBean?.data?.isBgm_switch == true) {
            mBgmMusic = BGMNetPlayManager.instance.currentSong
            if (mBgmMusic == null || TextUtils.isEmpty(mBgmMusic.song_code)) {
                jumpToBGM()
            } else {
                showBgmMusicPop()
            }
        } else {
            val currentSong: MusicItem? = LocalMusicManager.getInstance().currentSong
            if (currentSong == null || TextUtils.isEmpty(currentSong.path)) {
                jumpToBGM()
            } else {
                showBgmMusicPop()
            }
        }
    }

    /**
     * 显示音乐控制面板
     */
    private fun showBgmMusicPop() {
        // In network mode a new BaseChatRoomBGMNetPop is built with its own callback on every
        // call, its labels are filled asynchronously from the audio status, and it is shown
        // through XPopup without a shadow. In local mode the prebuilt popup opens anchored at the
        // BGM button and does nothing when it was never created.
        if (mWebRoomDetailsBean?.data?.isBgm_switch == true) {
            val pop: BaseChatRoomBGMNetPop
            pop = BaseChatRoomBGMNetPop(context, mTypeId, mCid, object : BaseChatRoomBGMNetPop.BGMChatRoomBack {
                //返回上一首
                override fun clickUpSongNet() {
                    // The KTV player is stopped before the previous track starts, so the two do
                    // not play at once; an unusable track only shows a toast.
                    val mBgmMusic = BGMNetPlayManager.instance.getPrevious()
                    if (mBgmMusic == null || TextUtils.isEmpty(mBgmMusic.song_code)) {
                        BaseToastUtils.getInstance().showToast("歌曲信息有误")
                    } else {
                        KtvMusicPlayer.getInstance().stop()
                        getBGMSongInfo(mBgmMusic)
                    }
                }

                //播放或者暂停
                override fun clickStopOrPauseNet() {
                    //当前播放的歌曲
                    val mBgmMusic = BGMNetPlayManager.instance.currentSong
                    //判断音乐文件的播放状态
                    AudioHelper.getInstance().getAudioStatus(mChannel, 997) { playStatus ->
                        when (playStatus) {
                            // Status 1 pauses, 2 resumes and 3 starts a song; any other value does
                            // nothing. bgmUseYsd picks the Ysd player or AudioHelper mixing on id
                            // 997 for pause and resume.
                            1 -> {
                                if (BGMNetPlayManager.instance.bgmUseYsd) {
                                    AudioHelper.getInstance().pauseYsdMusicPlayer(mChannel)
                                } else {
                                    AudioHelper.getInstance().pauseAudioMixing(mChannel, 997)
                                }
                            }
                            2 -> {
                                //播放当前歌曲
                                if (BGMNetPlayManager.instance.bgmUseYsd) {
                                    AudioHelper.getInstance().resumeYsdMusicPlayer(mChannel)
                                } else {
                                    AudioHelper.getInstance().resumeAudioMixing(mChannel, 997)
                                }
                            }
                            // The current song is started when it has a song_code. Otherwise the
                            // next song from the manager is tried, and when that is unusable too
                            // the user is asked to choose from the list.
                            3 -> {
                                if (mBgmMusic != null && !TextUtils.isEmpty(mBgmMusic.song_code)) {
                                    getBGMSongInfo(mBgmMusic)
                                } else {
                                    val bgmMusic = BGMNetPlayManager.instance.getNext()
                                    if (bgmMusic == null || TextUtils.isEmpty(bgmMusic.song_code)) {
                                        BaseToastUtils.getInstance().showToast("请选择歌曲列表播放")
                                    } else {
                                        getBGMSongInfo(bgmMusic)
                                    }
                                }
                            }
                        }
                    }
                }

                //切换下一首
                override fun clickNextSongNet() {
                    clickNextSongNetMethod()
                }

                //跳过当前播放
                override fun clickNextSongErrorNet() {
                    clickNextSongErrorNetMethod()
                }
            })
            // Labels are filled when the status callback returns, which may be after the popup is
            // already shown. A missing song name or singer falls back to placeholder text.
            AudioHelper.getInstance().getAudioStatus(mChannel, 997) { playStatus ->
                val currentSong: BgmNetSongsResp? = BGMNetPlayManager.instance.currentSong
                var path: String = ""
                currentSong?.let {
                    path = it.song_code!!
                }
                var songName: String = currentSong?.let {
                    it.name ?: "暂无歌曲"
                } ?: "暂无歌曲"
                var singer: String = currentSong?.let {
                    it.singer ?: "暂无"
                } ?: "暂无"
                pop.updataUI(path, songName, singer, playStatus)
            }

            // The animation is started before XPopup shows the popup.
            pop.startAnimation()
            XPopup.Builder(context)
                    .hasShadowBg(false)
                    .asCustom(pop)
                    .show()
        } else {
            //显示本地BGM弹窗
            baseChatRoomBGMPop?.startAnimation()
            baseChatRoomBGMPop?.showPopupWindow(mIvRoomBgm)
        }
    }

    //播放网络歌曲
    fun getBGMSongInfo(bgmNetSongsResp: BgmNetSongsResp) {
        // With bgmUseYsd the song is marked as the top song, saved as current and played by the
        // Ysd player. Otherwise a song whose code equals LOCAL_SONG_CODE is mixed from its
        // localPlayPath on id 997, and any other song's details are fetched through
        // getNetMusicSongInfo with a BgmSongInfoCallback.
        bgmNetSongsResp.let {
            if (BGMNetPlayManager.instance.bgmUseYsd) {
                //设置为置顶歌曲
                it.isTopSong = true
                BGMNetPlayManager.instance.saveCurrentSong(it)
                BGMNetPlayManager.instance.playNetYsdMusicSong(context, it)
            } else { //播放本地音乐文件
                if (it.song_code == BGMNetPlayManager.instance.LOCAL_SONG_CODE) {
                    // Saved before mixing starts, so clickBgm and the popup labels already see
                    // this song while it begins to play.
                    BGMNetPlayManager.instance.saveCurrentSong(it)
                    AudioHelper.getInstance().startAudioMixing(mChannel, it.localPlayPath,
                            false, false, 1, 997)
                } else {
                    BGMNetPlayManager.instance.getNetMusicSongInfo(it, BgmSongInfoCallback(it, this))
                }
            }
        }
    }

    //点击下一首播放
    fun clickNextSongNetMethod() {
        // Moves to the manager's next song. An entry without a song_code gives a toast instead of
        // playing.
        val bgmMusic = BGMNetPlayManager.instance.getNext()
        if (bgmMusic == null || TextUtils.isEmpty(bgmMusic.song_code)) {
            BaseToastUtils.getInstance().showToast("歌曲信息有误")
        } else {
            getBGMSongInfo(bgmMusic)
        }
    }

    //跳过当前出错歌曲，播放下一首
    fun clickNextSongErrorNetMethod() {
        // Uses getNextErrorPlayInterval rather than getNext to choose the song after a failed one.
        // When nothing usable remains, the user is told the song cannot be played.
        val bgmMusic = BGMNetPlayManager.instance.getNextErrorPlayInterval()
        if (bgmMusic == null || TextUtils.isEmpty(bgmMusic.song_code)) {
            BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！")
        } else {
            getBGMSongInfo(bgmMusic)
        }
    }

    /**
     * 根据播放状态更新BGM弹窗及自动切歌
     *
     * @param state  播放状态
     * @param reason 状态原因
     */
    fun updateBgmPlayState(state: Int, reason: Int) {
        // The local branch handles rooms with no data or with isBgm_switch false and returns at
        // the end, so the network branch below runs only when isBgm_switch is true.
        if (mWebRoomDetailsBean?.data == null || !mWebRoomDetailsBean?.data?.isBgm_switch!!) {
            when (state) {
                // In local mode, states 1 and 2 refresh the local popup with that same status and
                // do nothing when the popup was never built.
                1 -> if (baseChatRoomBGMPop != null) {
                    //设置暂停的图片
                    updateBgmPopView(1)
                }
                2 -> if (baseChatRoomBGMPop != null) {
                    //设置播放的图片
                    updateBgmPopView(2)
                }
                3 -> {
                    val nextSong = LocalMusicManager.getInstance().next
                    // The auto_play report names the next local song, or error placeholders when
                    // there is none, and marks it as local with LOCAL_SONG_CODE before
                    // clickNextSong plays it.
                    BGMNetPlayManager.instance.addReport("auto_play",
                            if (nextSong != null) nextSong.id3name else "文件错误", "0",
                            if (nextSong != null) nextSong.id3artist else "未知",
                            "no", "local", BGMNetPlayManager.instance.LOCAL_SONG_CODE)
                    //播放下一曲
                    clickNextSong()
                }
                4 -> clickNextSongError()
                // The waiting KTV song is posted once and then cleared, so a later state 5 does
                // not post it again.
                5 -> if (KtvMusicPlayer.prePareMusic != null) {
                    EventBus.getDefault().post(KtvMusicPlayer.prePareMusic)
                    KtvMusicPlayer.prePareMusic = null
                }
            }
            return
        }
        when (state) {
            // In network mode, states 1 and 2 are posted as a BGMStatusBean for subscribers
            // instead of updating a popup here.
            1 -> EventBus.getDefault().post(BGMStatusBean(state, reason))
            2 -> EventBus.getDefault().post(BGMStatusBean(state, reason))
            // The report describes the next network song, when there is one, before
            // clickNextSongNetMethod moves to it.
            3 -> {
                val nextNetSong = BGMNetPlayManager.instance.getNext()
                nextNetSong?.let {
                    BGMNetPlayManager.instance.addReport("auto_play", it.name, "0", it.singer,
                            "yes", "network", it.song_code ?: "")
                }
                clickNextSongNetMethod()
            }
            //跳过当前播放歌曲
            4 -> clickNextSongErrorNetMethod()
            // In network mode the waiting KTV song is posted only when the Ysd player is not in
            // use.
            5 -> if (KtvMusicPlayer.prePareMusic != null && !BGMNetPlayManager.instance.bgmUseYsd) {
                //发送预准备歌曲
                EventBus.getDefault().post(KtvMusicPlayer.prePareMusic)
                KtvMusicPlayer.prePareMusic = null
            }
        }
    }

    /**
     * 点击播放上一首
     */
    override fun clickUpSong() {
        // The KTV player is stopped only when the previous song has a path. startAudioMixing
        // checks the song again and shows a toast for a missing one.
        var bgmMusic = LocalMusicManager.getInstance().previous
        if (bgmMusic != null && !TextUtils.isEmpty(bgmMusic.path)) {
            KtvMusicPlayer.getInstance().stop()
        }
        startAudioMixing(bgmMusic)
    }

    /**
     * 点击开始或暂停
     */
    override fun clickStopOrPause() {
        // Local counterpart of the network play button: status 1 pauses and 2 resumes mixing on id
        // 997. Status 3 restarts the current song when it has a path and otherwise moves to the
        // next song.
        AudioHelper.getInstance().getAudioStatus(mChannel, 997) { playStatus ->
            when (playStatus) {
                1 -> AudioHelper.getInstance().pauseAudioMixing(mChannel, 997)
                2 -> AudioHelper.getInstance().resumeAudioMixing(mChannel, 997)
                3 -> {
                    val currentSong = LocalMusicManager.getInstance().currentSong
                    if (currentSong != null && !TextUtils.isEmpty(currentSong.path)) {
                        AudioHelper.getInstance().startAudioMixing(mChannel, currentSong.path, false, false, 1, 997)
                    } else {
                        //播放下一首
                        clickNextSong()
                    }
                }
            }
        }
    }

    /**
     * 点击播放下一首
     */
    override fun clickNextSong() {
        // Plays the next local song, or shows a toast when the next entry is null or has no path.
        var bgmMusic = LocalMusicManager.getInstance().next
        startAudioMixing(bgmMusic)
    }

    /**
     * 点击跳过这首播放，播放下一首
     */
    override fun clickNextSongError() {
        // nextByError chooses the song after a failed one; startAudioMixing checks it the same way
        // as a normal next song.
        var bgmMusic = LocalMusicManager.getInstance().nextByError
        startAudioMixing(bgmMusic)
    }

    /**
     * @param bgmTestBean 播放这首歌曲，需要有路径
     */
    private fun startAudioMixing(bgmTestBean: MusicItem?) {
        // The song is saved as current before mixing starts, so clickBgm and updateBgmPopView find
        // it right away.
        if (bgmTestBean == null || TextUtils.isEmpty(bgmTestBean.path)) {
            BaseToastUtils.getInstance().showToast("歌曲信息有误")
        } else {
            LocalMusicManager.getInstance().saveCurrentSong(bgmTestBean)
            AudioHelper.getInstance().startAudioMixing(mChannel, bgmTestBean.path, false, false, 1, 997)
        }
    }

    /**
     * The image URL is stored in the icon's tag, so the first URL is kept. For example, loading A
     * and then calling with B keeps A. A call with false or an empty URL hides the icon and clears
     * the tag, and the next call loads again. A tag of "bgm" counts as unset.
     */
    fun initWheatEmojiView(visiableBoo: Boolean, iconUrl: String) {
        if (!visiableBoo || TextUtils.isEmpty(iconUrl)) {
            mIvRoomWheatEmoji?.tag = null
            mIvRoomWheatEmoji?.visibility = View.GONE
            return
        }
        if (mIvRoomWheatEmoji?.tag != null && "bgm" != mIvRoomWheatEmoji?.tag) {
            return
        }
        mIvRoomWheatEmoji?.tag = iconUrl
        // Loads the icon center-cropped, with transparent resources for the placeholder, error and
        // fallback images.
        GlideTools.loadImageCenterCrop(context, iconUrl, mIvRoomWheatEmoji, 0, com.brarofen.android.R.color.base_transparent,
                com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent)
        mIvRoomWheatEmoji?.visibility = View.VISIBLE
    }


    /**
     * 有礼物送礼成功时检测全麦情绪图标显示控制
     */
    private fun autoOpenAllWheatEmojiPop(appTypeid36GiftBean: AppTypeid36GiftBean) {
        // Runs only when the gift reached more than one recipient and the room has an
        // all_wheat_icon. It is also skipped while the hosting Activity is finishing.
        try {
            if (context == null) return
            if ((context as? Activity)?.isFinishing == true) return
            val touserInfoSize = appTypeid36GiftBean.data.touserinfo?.size ?: 0
            if (touserInfoSize > 1 && !TextUtils.isEmpty(mWebRoomDetailsBean?.data?.all_wheat_icon)) {
                //房主或无回调时，每天只自动弹出一次
                if (mCallBack?.isRoomHost() != false) {
                    val popTime = MmkvConfigUtils.getInstance().readString("AllGiftPopTime")
                    val currentTime = TimeUtils.getBeijingNowTime("yyyyMMdd")
                    // The stored value is a yyyyMMdd string of the Beijing date, so an equal value
                    // means the popup already opened today.
                    if (!TextUtils.isEmpty(popTime) && popTime == currentTime) {
                        return
                    }
                    // The date is written before the popup opens, so only the first qualifying
                    // gift of the day opens it.
                    MmkvConfigUtils.getInstance().writeString("AllGiftPopTime", currentTime)
                    openOrCloseAllWheatEmojiPop()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在全麦表情图标上方弹出全麦表情弹窗
     */
    fun openOrCloseAllWheatEmojiPop() {
        // Builds a new popup for mCid and mLive on each call and places it with bottom,
        // horizontally centred gravity relative to the emoji icon. It does nothing while the
        // Activity is finishing.
        context?.let {
            if ((context as? Activity)?.isFinishing == true) return
            BaseAllWheatEmojiPop(it, mCid, mLive).apply {
                setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                showPopupWindow(mIvRoomWheatEmoji)
            }
        }
    }

    /**
     * 房间小队榜显示
     */
    private fun initRoomSquadView() {
        // The squad entry shows only when team_rank_url is non-empty; otherwise it keeps its
        // layout visibility. The URL is read again when tapped, so it follows the current bean.
        try {
            if (!TextUtils.isEmpty(mWebRoomDetailsBean?.data?.team_rank_url)) {
                mIvRoomSquad?.visibility = View.VISIBLE
                mIvRoomSquad?.setOnClickListener {
                    //打开房间小队榜页面
                    ARouterUtil.navigationChatRoomService().startWebActivity(mWebRoomDetailsBean?.data?.team_rank_url, false, "room")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 表白墙显示
     */
    fun initConfessionView(hideRoomRule: Boolean) {
        // The confession entry is hidden when RoomConditionUtils.ifMuteHostsIcon says so or when
        // mPtype is 5. The voice-state view is hidden for mTypeId 5 with mLive other than 8, and
        // for mTypeId 7 or 18; otherwise a tap is passed to the host.
        if (RoomConditionUtils.ifMuteHostsIcon(mTypeId, mLive, hideRoomRule) || mPtype == 5) {
            mFlConfession?.visibility = View.GONE
        } else {
            mFlConfession?.visibility = View.VISIBLE
        }
        if ((mTypeId == 5 && mLive != 8)
            || mTypeId == 7 || mTypeId == 18
        ) {
            mViewVoiceState?.visibility = View.GONE
        } else {
            mViewVoiceState?.setOnClickListener {
                //点击开关接收领袖语音
                mCallBack?.onVoiceViewClick()
            }
        }
        // For every type except 5, the voice icon is refreshed from the cached switch, which
        // counts as on when unset.
        if (mTypeId != 5) {
            val isAllowReceiveLeaderVoice = MmkvDataUtils.getInstance()
                    .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)
            updateVoiceState(isAllowReceiveLeaderVoice)
        }
    }

    /**
     * 更新接收领袖语音开关状态
     *
     * @param ifAllowReceiveLeaderVoice 是否接收领袖语音
     */
    fun updateVoiceState(ifAllowReceiveLeaderVoice: Boolean) {
        // The music layout uses its own pair of open and closed icons; other layouts use the
        // default pair.
        if (ChatUtil.ifUserMusicLayout(mTypeId)) {
            mIvRoomVoice?.setImageDrawable(ResUtil.getDrawable(if (ifAllowReceiveLeaderVoice)
                R.drawable.room_music_ic_voice_status_open else R.drawable.room_music_ic_voice_status_close))
        } else {
            mIvRoomVoice?.setImageDrawable(ResUtil.getDrawable(if (ifAllowReceiveLeaderVoice)
                R.drawable.room_voice_status_open else R.drawable.room_voice_status_close))
        }
    }

    /**
     * 大厅队长签到显示与隐藏
     */
    private fun initSignView() {
        // Applies only when mLive is 8 and either mTypeId or mPtype is 5. The button then shows
        // for a hall captain; in all other cases its layout visibility is left alone.
        if ((mTypeId == 5 || mPtype == 5) && mLive == 8) {
            if (mWebRoomDetailsBean?.data?.isHallCaptain() == true) {
                mTvSignIn?.visibility = View.VISIBLE
            } else {
                mTvSignIn?.visibility = View.GONE
            }

        }
    }

    /**
     * 队长签到
     */
    private fun signInAction() {
        // Sends the sign-in for mCid; SignInObserver handles the response.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .singerSignInAction(mCid)
            .compose(RxUtil.io_main())
            .subscribe(SignInObserver())
    }


    /**
     * 舰队设置
     */
    private fun initFleetSettingView() {
        // Shows the fleet entry only for warband fleet rooms. Each tap builds a new
        // BaseFleetSettingPop for mCid.
        if (mWebRoomDetailsBean?.data?.is_warband_game_fleet() == true) {
            mLlFleetSetting?.visibility = View.VISIBLE
            mLlFleetSetting?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    BaseFleetSettingPop(context, mCid).showPopupWindow()
                }
            })
        }
    }

    /**
     * 是否在麦上显示任务按钮,true = 显示 ，false = 隐藏
     * @param isVisiable
     */
    fun setRoomTaskVisiable(isVisiable: Boolean) {
        // Lets the host show or hide the task button directly.
        mIvRoomTask?.visibility = if (isVisiable) View.VISIBLE else View.GONE
    }

    /**
     * 点击表白墙icon
     */
    fun startConfessionActivity() {
        // Shows the room float window, then opens the confession list with the room id and the
        // cover image, or an empty string when the cover is missing.
        FloatWindowUtils.getInstance().showRoomFloat()
        val intent = Intent(context, ConfessionListActivity::class.java)
        intent.putExtra("cid", mCid)
        val imgCoverStr = mWebRoomDetailsBean?.data?.img_cover_app ?: ""
        intent.putExtra("backImage", imgCoverStr)
        context.startActivity(intent)
    }

    private fun initRoomTaskView(){}
}

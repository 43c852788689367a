/*
 * Shows a shared screen at full size inside a floating container, with a title bar, a bottom
 * control bar and a scrolling comment layer over the video. Setup inflates the layout, binds the
 * views and click handlers, prepares the comment layer and then fills in the room title and id
 * from stored room details. showVideoLive re-parents the remote video view into flVideoLive on a
 * posted frame, reusing it unless the uid changed, and syncs the volume icon and audio mute. Text
 * and gift messages become scrolling comments through addItemDanmu. Detaching removes the video
 * and stops the comment layer.
 */
package com.brarofen.chatroom.views.floating

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.agora.AudioHelper

import java.util.HashMap

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus

/**
 * Builds on ScreenShareFloatingView, whose rtcVideo, remoteUerId, screenShareVoiceOpen and currUid
 * fields this class reads and writes.
 */
class ScreenShareFullLiveFloatingView(
    context: Context,
    channel: String
) : ScreenShareFloatingView(context, channel) {
    private lateinit var ivVideoVolumn: View
    private lateinit var flVideoLive: FrameLayout
    private lateinit var danmakuView2: DanmakuView
    private var mDanmaKuContext: DanmakuContext? = null
    private lateinit var clGameBottom: View
    private lateinit var llTitle: ViewGroup
    private lateinit var tvTitle: TextView
    private lateinit var tvRoomId: TextView

    /**
     * The layout must be inflated before initView, because every findViewById there needs the
     * inflated children.
     */
    init {
        inflate(context, R.layout.chat_room_screen_share_full_floating, this)
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        initView()
        updateAllowMoveToEdge(false)
    }

    private fun initView() {
        flVideoLive = findViewById(R.id.flVideoLive)
        // Tapping the video toggles its selected state: the first tap hides the title and bottom
        // bars, and the next shows them again. The listener reads llTitle and clGameBottom, which
        // are assigned further down, so it only works because clicks arrive after initView has
        // finished.
        flVideoLive.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                llTitle.visibility = View.GONE
                clGameBottom.visibility = View.GONE
            } else {
                llTitle.visibility = View.VISIBLE
                clGameBottom.visibility = View.VISIBLE
            }
        }
        clGameBottom = findViewById(R.id.clGameBottom)
        danmakuView2 = findViewById(R.id.danmakuView2)
        // Must run after danmakuView2 is assigned on the line above, since it configures and
        // prepares that view.
        initDanmuku()
        findViewById<View>(R.id.ivDanmuSwitch2).setOnClickListener {
            it.isSelected = !it.isSelected
            // Selected means the comments are hidden. INVISIBLE keeps the view's layout space
            // while hiding it.
            danmakuView2.visibility = if (it.isSelected) View.INVISIBLE else View.VISIBLE
        }
        // The two buttons post RoomVideoHandleBean with 0 or 1, so EventBus subscribers can tell
        // chat from gift.
        findViewById<View>(R.id.tvRoomChat2)?.setOnClickListener {
            EventBus.getDefault().post(RoomVideoHandleBean(0))
        }
        findViewById<View>(R.id.ivRoomGift2).setOnClickListener {
            EventBus.getDefault().post(RoomVideoHandleBean(1))
        }
        ivVideoVolumn = findViewById(R.id.ivVideoVolumn)
        ivVideoVolumn.setOnClickListener {
            updateScreenShareVoice()
        }
        findViewById<View>(R.id.ivScreenShowBig)?.setOnClickListener {
            fullScreen()
            switchFloatView(2)
        }
        llTitle = findViewById(R.id.llTitle)
        tvTitle = findViewById(R.id.tvTitle)
        tvRoomId = findViewById(R.id.tvRoomId)
        findViewById<View>(R.id.ivBack).setOnClickListener {
            fullScreen()
            switchFloatView(2)
        }
        // Runs last because it writes into tvTitle and tvRoomId, which are bound just above.
        setRoomInfo()
    }

    /**
     * Parses the room-details JSON stored in MMKV. The title may end up null, but the bean must
     * parse, since the id check dereferences it without a null check. A vipid above zero takes
     * priority: vipid 0 with cid 123 formats 123 into the id text, while vipid 88 formats 88.
     */
    private fun setRoomInfo() {
        val roomDetailsJson = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS)
        val detailsBean =
            GsonUtil.fromJson(roomDetailsJson, WebRoomDetailsBean::class.java)
        val roomName = detailsBean?.getData()?.title
        tvTitle.text = roomName
        if (detailsBean!!.getData().vipid > 0) {
            tvRoomId.text = String.format(
                resources.getString(R.string.chatroom_id_str),
                detailsBean.getData().vipid
            )
        } else {
            tvRoomId.text = String.format(
                resources.getString(R.string.chatroom_id_str),
                detailsBean.getData().cid
            )
        }
    }

    /**
     * Removing the children releases the shared video view so it can be attached to another parent
     * later. The comment layer is cleared, then stopped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flVideoLive.removeAllViews()
        with(danmakuView2) {
            clear()
            stop()
        }
    }

    /**
     * previousUid is captured now because remoteUerId is overwritten at the end of this method,
     * before the posted block runs. Inside the block, remoteUerId therefore already equals
     * remoteUid. Example: previous 5, new 7 prepares a new video view; previous 5, new 5 with an
     * existing view just re-parents it.
     */
    override fun showVideoLive(remoteUid: Int, remoteVideoDecoded: Boolean, muteAudio: Boolean) {
        val previousUid = remoteUerId
        flVideoLive.post {
            // A View can have only one parent, so it is detached from any earlier container before
            // the addView below.
            rtcVideo?.let {
                val parent = it.parent
                if (parent != null && parent is ViewGroup)
                    parent.removeView(it)
            }
            // muteAudio is stored as screenShareVoiceOpen, and that value then drives both the
            // icon's selected state and muteAudioFromRoom.
            screenShareVoiceOpen = muteAudio
            if (previousUid != remoteUid || rtcVideo == null) {
                rtcVideo = AudioHelper.getInstance().prepareRtcVideo(
                    channel,
                    remoteUid,
                    false,
                    context
                )
            }
            rtcVideo?.let {
                // Index 0 puts the video beneath the other children of flVideoLive.
                flVideoLive.addView(it, 0)
            }

            // The render mode is applied on every call, including when the view is reused.
            AudioHelper.getInstance().setRemoteRenderMode(
                channel,
                remoteUid,
                2,
                0
            )
            //刷新ui
            ivVideoVolumn.isSelected = screenShareVoiceOpen
            AudioHelper.getInstance().muteAudioFromRoom(channel, currUid, remoteUerId, screenShareVoiceOpen)
        }
        remoteUerId = remoteUid
    }

    /**
     * Hands the volume icon to the superclass.
     */
    override fun getVoiceView(): View {
        return ivVideoVolumn
    }

    /**
     * Playback starts only from the prepared callback, so comments added earlier stay queued until
     * preparation completes. The parser returns an empty collection, so every comment comes from
     * addDanmaku calls. The context must be an Activity, or the cast for the refresh rate throws.
     */
    private fun initDanmuku() {
        danmakuView2.enableDanmakuDrawingCache(true)
        danmakuView2.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                danmakuView2.start()
            }

            override fun updateTimer(timer: DanmakuTimer?) {
            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun drawingFinished() {

            }
        })
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行
        // The update interval is 1000 / refreshRate ms: 60 Hz gives 16 ms and 120 Hz gives 8 ms.
        val refreshRate: Float = SystemUtil.getRefreshRate(context as Activity)
        // 设置防弹幕重叠,null为允许重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmaKuContext = DanmakuContext.create()
        mDanmaKuContext?.run {
            setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.0f)
                .setScaleTextSize(1.0f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40)
                .setCacheStuffer(SpannedCacheStuffer(), null) // 图文混排使用SpannedCacheStuffer // 绘制背景使用BackgroundCacheStuffer
                .setUpdateRate((1000 / refreshRate).toInt()) //弹幕刷新率
        }
        danmakuView2.showFPS(false)
        danmakuView2.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    /**
     * Drops the message when the comment context is missing, the bean is null or the text is
     * empty. In portrait the message is discarded, not held back for later.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean?) {
        if (mDanmaKuContext == null || textMsgBean == null || textMsgBean.message.isNullOrEmpty()) {
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val charSequence = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(charSequence)
        }
    }

    /**
     * Unlike text messages, gifts are not limited to landscape, and their index is passed on to
     * stagger their start times.
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean?) {
        if (mDanmaKuContext != null && chatMessageBean != null) {
            val charSequence = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
            addItemDanmu(charSequence, chatMessageBean.index)
        }
    }

    /**
     * Each comment is scheduled relative to the view's clock: index 0 starts 1200 ms ahead, and
     * index 3 starts 1200 + 1500 = 2700 ms ahead, so gifts in a batch enter one after another. If
     * the factory is unavailable, the safe calls yield null and that null is what gets passed to
     * addDanmaku.
     */
    fun addItemDanmu(charSequence: CharSequence, index: Int = 0) {
        if (mDanmaKuContext == null || charSequence.isEmpty()) {
            return
        }
        Log.i("danmu", "charSequence1:$charSequence" + "__index:" + index)
        val danmaku = danmakuView2.let {
            mDanmaKuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)?.apply {
                text = charSequence
                time = it.currentTime + 1200 + (index * 500).toLong()
                padding = 5
                isLive = true
                priority = 1
                textSize = DimensionUtil.sp2px(16f).toFloat()
                textColor = Color.WHITE
            }
        }
        danmakuView2.addDanmaku(danmaku)
    }
}

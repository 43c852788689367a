/*
 * Shows a chat-room seat area that joins a live match player, a scrolling bullet-comment overlay,
 * a match header and a team seat panel. initView inflates the header and wires its listeners.
 * initSeat then sets up the player, the overlay and a seat layout chosen by fleet size, and stores
 * that panel in teamViewMap under key 0. setTeamData and changeTeam draw the seats through
 * initTeamView. updateVideoStreamStatus and updateCompetitionSchedule each store one bean, and
 * flushVideo plays only once both are present, picking the stream from the stored
 * "room_definition" choice. initView must run before any other method, because the lateinit views
 * and inflater are set there.
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.nativeclass.PlayerConfig
import com.aliyun.player.source.UrlSource
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aliplayer.demo.gesturedialog.BrightnessDialog
import com.brarofen.aliplayer.demo.interfaces.ViewAction
import com.brarofen.aliplayer.demo.listener.OnScreenSingleTagListener
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter
import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView
import com.brarofen.aliplayer.type.liveing.inter.ClickAttentionIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBackInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBarrageSwitchIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickImIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickRoomDefinitionInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CompetitionScheduleBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.bean.TeamType12Bean
import com.brarofen.chatroom.bean.VideoStreamBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem
import com.brarofen.chatroom.pop.BaseRoomDefinitionPop
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.SvgnImageUtils

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus

/**
 * Besides the base seat view, this class is every player callback it registers in initSeat: back,
 * reload, gift, IM, chat, attention, full-screen switch, definition, single tap and brightness. It
 * is also the click and radio-change listener for its own header views.
 */
class Type29SeatView(context: Context) : BaseSeatView(context), View.OnClickListener, ScreenSwitchInter,
    ClickBackInter,
    ClickUpdateLiveInter, ClickGiftIconInter, ClickImIconInter, ClickChatIconInter,
    ClickBarrageSwitchIconInter, ClickAttentionIconInter,
    AliyunVideoPlayerView.OnScreenBrightnessListener, ClickRoomDefinitionInter,
    OnScreenSingleTagListener, RadioGroup.OnCheckedChangeListener {

    private var clRootView: View? = null

    //比赛区
    private lateinit var ll_aliyun_player: LinearLayout
    /**
     * Lateinit and bound in initView, so any callback or public method that touches the player
     * fails if it runs before initView.
     */
    private lateinit var aliyun_player: AliyunVideoPlayerView
    private lateinit var line_team: View
    private lateinit var line: View
    private lateinit var tvCompetitionEvent: TextView
    private lateinit var tvCurCompetition: TextView
    private lateinit var ivTeamOne: ImageView
    private lateinit var ivTeamTwo: ImageView
    private lateinit var tvTeamOneName: TextView
    private lateinit var tvTeamTwoName: TextView
    /**
     * Bound to R.id.rl_vs, the team-versus block that updateCompetitionSchedule shows or hides.
     * The similar rl_vs_content field is a separate view, toggled by initSeat from is_match.
     */
    private lateinit var rlVsContent: RelativeLayout
    private lateinit var rlCompetition: RelativeLayout
    private lateinit var rl_vs_content: RelativeLayout
    /**
     * Cover image shown in place of the player when the schedule status is 1 or 3, and hidden
     * again for status 2.
     */
    private lateinit var ivUnShow: ImageView
    /**
     * Inline definition panel used outside full screen. It is hidden when tapped, after any radio
     * change and on either orientation switch.
     */
    private lateinit var rlDefinition: RelativeLayout
    private lateinit var rgDefinition: RadioGroup
    private lateinit var rbBlueLight: RadioButton
    private lateinit var rbSuperDistinct: RadioButton
    private lateinit var rbFlute: RadioButton
    /**
     * Called with true from fullScreen and false from closeFullScreen, after both definition
     * choosers are closed.
     */
    var onScreenOrientationListener: ((isScreenLandscape: Boolean) -> Unit)? = null
    /**
     * Kept so initSeat can push the last known counts to the player controls once they exist.
     * changeGiftUnReader and changePrivateUnReader write these even when the control view is still
     * null.
     */
    private var unReadPrivateCount: Int = 0
    private var unReaderGiftCount: Int = 0
    /**
     * flushVideo needs both this and competitionScheduleBean, so playback waits until both update
     * methods have run at least once.
     */
    private var videoStreamBean: VideoStreamBean? = null
    /**
     * Last non-empty URL handed to the player by setLiveUrl.
     */
    private var preUrl: String? = null

    private lateinit var mLayoutInflate: LayoutInflater

    /**
     * Null until initSeat creates it, which is why every overlay method checks it first. Each
     * initSeat call creates a fresh instance.
     */
    private var danmakuView: DanmakuView? = null
    /**
     * Built in initDanmuku. The bullet methods test isInitialized so messages arriving before
     * initSeat are dropped instead of throwing.
     */
    private lateinit var mDanmaKuContext: DanmakuContext

    private var competitionScheduleBean: CompetitionScheduleBean? = null

    /**
     * Raw system brightness in the 0 to 255 range read in initView.
     */
    private var mCurrentBrightValue = 0

    /**
     * Full-screen definition chooser. The inline rgDefinition panel is used instead when the
     * player is not in full screen.
     */
    var baseRoomDefinitionPop: BaseRoomDefinitionPop? = null

    /**
     * Set from the second layout inflated in initSeat, and shown or hidden by initTeamView
     * depending on whether the current user sits in the team.
     */
    private var rlSeatRoot: RelativeLayout? = null
    private var linearRootLayout: LinearLayout? = null
    /**
     * Overwritten with fleetnum in initSeat. It picks the seat layout, the recycler item count and
     * the margins in initTeamView. The default 5 applies only before initSeat.
     */
    private var seatsTotalNum = 5
    /**
     * Shows the team title from setTeamData, or the free-team text when no team data matches the
     * panel.
     */
    private var tvTabGame: TextView? = null
    /**
     * Forces manual brightness mode before reading the brightness, then inflates the header and
     * binds every lateinit view. All later methods rely on these bindings.
     */
    override fun initView() {
        setManualBright()
        mCurrentBrightValue = currentBrightValue
        mLayoutInflate = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout, so the findViewById calls below
        // resolve against the new children.
        mLayoutInflate.inflate(R.layout.layout_type_29_seat, this)

        line_team = findViewById(R.id.line_team)
        clRootView = findViewById(R.id.clRootView)

        rl_vs_content = findViewById(R.id.rl_vs_content)
        line = findViewById(R.id.line)
        tvCurCompetition = findViewById(R.id.tv_cur_competition)
        ivTeamOne = findViewById(R.id.iv_team_one)
        ivTeamTwo = findViewById(R.id.iv_team_two)
        tvTeamOneName = findViewById(R.id.tv_team_one_name)
        tvTeamTwoName = findViewById(R.id.tv_team_two_name)
        rlVsContent = findViewById(R.id.rl_vs)
        rlCompetition = findViewById(R.id.rl_competition)
        tvCompetitionEvent = findViewById(R.id.tv_competition_event)

        aliyun_player = findViewById(R.id.aliyun_player)
        ll_aliyun_player = findViewById(R.id.ll_aliyun_player)
        ivUnShow = findViewById(R.id.ivUnShow)
        rlDefinition = findViewById(R.id.rl_definition)
        rgDefinition = findViewById(R.id.rg_definition)
        rbBlueLight = findViewById(R.id.rb_blue_light)
        rbSuperDistinct = findViewById(R.id.rb_super_distinct)
        rbFlute = findViewById(R.id.rb_flute)

        rlCompetition.setOnClickListener(this)
        rlDefinition.setOnClickListener(this)
        rgDefinition.setOnCheckedChangeListener(this)
        // Brightness changes made on the player come back through onScreenBrightness, which
        // updates the window and the player together.
        aliyun_player.setOnScreenBrightness(this)
        // The next call passes the system brightness as a percent, so it replaces the activity value set here.
        aliyun_player.setScreenBrightness(BrightnessDialog.getActivityBrightness(context as Activity))
        // Converts the 0 to 255 system value to a percent with integer math. For example, 128 *
        // 100 / 255 = 12800 / 255 = 50.
        aliyun_player.setScreenBrightness(mCurrentBrightValue * 100 / 255)

        baseRoomDefinitionPop = BaseRoomDefinitionPop(context, this)
    }

    override fun setData(data: MikePersonsBean?) {
        super.setData(data)
    }

    /**
     * Shows the match header by is_match, configures the player and the overlay, then builds the
     * seat panel. webRoomDetailsBean.data and its fleetnum must be non-null, because the !! calls
     * below throw otherwise.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // Only is_match equal to 1 shows the three header rows. A null bean, null data or any
        // other value hides them.
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null && webRoomDetailsBean.data.is_match == 1) {
            rl_vs_content.visibility = View.VISIBLE
            rlCompetition.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            rl_vs_content.visibility = View.GONE
            rlCompetition.visibility = View.GONE
            line.visibility = View.GONE
        }

        // Every callback registration happens before initBtnClick, so the buttons it sets up can
        // reach this view's handlers.
        aliyun_player.setAllowDoubleClick(false)
        aliyun_player.setVideoParentView(ll_aliyun_player)
        aliyun_player.addClickBack(this)
        aliyun_player.addClickUpdateLive(this)
        aliyun_player.addClickGiftIcon(this)
        aliyun_player.addClickIMIcon(this)//聊天
        aliyun_player.addClickChatIcon(this)
        aliyun_player.addClickAttentionIcon(this)//关注
        aliyun_player.setFullScreenInter(this)//是否切换屏幕方向
        aliyun_player.addClickClickRoomDefinitionInter(this)//清晰度
        aliyun_player.setOnScreenSingleTagListener(this)//播放器单击事件
        aliyun_player.initBtnClick()

        // The config is read from the player, four values are changed (timeout 5000, two retries,
        // frame cleared on stop, buffer cap 3000), and the object is passed back through
        // setPlayerConfig.
        val playerConfig: PlayerConfig = aliyun_player.playerConfig
        playerConfig.mNetworkTimeout = 5000
        playerConfig.mNetworkRetryCount = 2
        playerConfig.mClearFrameWhenStop = true
        playerConfig.mMaxBufferDuration = 3000
        aliyun_player.setPlayerConfig(playerConfig)

        danmakuView = DanmakuView(context)
        aliyun_player.addDanMuView(danmakuView)
        // A positive vipid is used for the room id text, otherwise cid is used. For example, vipid
        // 0 with cid 123 formats 123 into chatroom_id_str.
        if (webRoomDetailsBean!!.data.vipid > 0) {
            val cidFormat = String.format(
                resources.getString(R.string.chatroom_id_str), webRoomDetailsBean.data.vipid
            )
            aliyun_player.setRoomTitleCid(webRoomDetailsBean.data?.title, cidFormat)
        } else {
            val cidFormat = String.format(
                resources.getString(R.string.chatroom_id_str), webRoomDetailsBean.data.cid
            )
            aliyun_player.setRoomTitleCid(webRoomDetailsBean.data?.title, cidFormat)
        }
        // Runs after the overlay view has been added to the player, so prepare works on the view
        // the player hosts.
        initDanmuku()
        // Re-sends the cached unread counts, since updates that arrived before the player controls
        // existed only reached the fields.
        changeGiftUnReader(unReaderGiftCount)
        changePrivateUnReader(unReadPrivateCount)

        // The seat root is inflated and attached after the header, so it sits below it inside this
        // view.
        mLayoutInflate.inflate(R.layout.layout_type_29_seat_root, this)
        rlSeatRoot = findViewById(R.id.rlSeatRoot)
        linearRootLayout = rlSeatRoot?.findViewById(R.id.linerRootView)
        seatsTotalNum = webRoomDetailsBean.data?.fleetnum!!
        // 4 and 8 seats get their own layouts. 5 seats get a music-app or common layout based on
        // ChatUtil.ifIsMusicApp. Any other count, for example 6, falls back to the RecyclerView
        // layout.
        val layoutRes = if (seatsTotalNum == 4) {
            R.layout.layout_type_29_team_seat_four
        } else if (seatsTotalNum == 8) {
            R.layout.layout_type_29_team_seat_eight
        } else if (seatsTotalNum == 5) {
            if (ChatUtil.ifIsMusicApp()) {
                R.layout.layout_type_29_team_seat_five_top_music
            } else {
                R.layout.layout_type_common_team_five_new
            }
        } else {
            R.layout.layout_type_29_team_seat_recycle
        }
        // Inflated with attachToRoot false so the parent's layout params apply, then added to
        // linearRootLayout explicitly.
        val moreLayout =
            mLayoutInflate.inflate(layoutRes, linearRootLayout, false) as ViewGroup
        linearRootLayout?.addView(moreLayout)

        tvTabGame = moreLayout.findViewById(R.id.tv_tab_game)
        // The safe call skips layouts without tv_cap_role. An empty or null cap_role shows the
        // built-in default label.
        moreLayout.findViewById<TextView>(R.id.tv_cap_role)?.text =
            if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "队长" else webRoomDetailsBean.data.cap_role
        // initTeamView walks the direct children of whatever is stored here. Fixed layouts
        // therefore store the whole inflated layout, whose children are the seat items. The
        // recycler variant stores the RecyclerView, whose children are its item views.
        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
            teamViewMap[0] = moreLayout
        } else {
            val rvRecycleView = moreLayout.findViewById<View>(R.id.rv_recycleview) as RecyclerView
            initRecyclerView(rvRecycleView, webRoomDetailsBean.data.cap_role)
            teamViewMap[0] = rvRecycleView
        }
    }

    /**
     * Builds seatsTotalNum + 1 items: a leading -1 followed by 0 to seatsTotalNum - 1. Seat index
     * i then lines up with child i, and initTeamView skips child 0.
     */
    private fun initRecyclerView(recyclerView: RecyclerView, cap_role: String) {
        val datas: MutableList<Int> = ArrayList()
        datas.add(-1)
        // For seatsTotalNum 6 the list is [-1, 0, 1, 2, 3, 4, 5], seven items over a five-column
        // grid, so two rows of 5 and 2.
        for (i in 0 until seatsTotalNum) {
            datas.add(i)
        }
        val commonAdapter = MultiItemTypeAdapter<Int>(context, datas)
        val emptyMultiItem: ItemViewDelegate<Int> = EmptyMultiItem(context)
        val firstMultiItem: ItemViewDelegate<Int> = FirstMultiItem(context, cap_role)
        val otherMultiItem: ItemViewDelegate<Int> = OtherMultiItem(context)
        commonAdapter.addItemViewDelegate(emptyMultiItem)
        commonAdapter.addItemViewDelegate(firstMultiItem)
        commonAdapter.addItemViewDelegate(otherMultiItem)

        val layoutManager = GridLayoutManager(
            context, 5
        )
        // Every position takes one column, so items fill the five columns in order with no wide
        // cells.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Scrolling is left to the enclosing layout.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = commonAdapter
    }


    /**
     * Draws one team's seats into seatRootLayout from the members keyed by position. Children 1 to
     * seatsTotalNum are treated as seats. Child 0 and any child past the seat count are left
     * untouched.
     */
    private fun initTeamView(
        data: List<TeamListBean.DataBeanX.DataBean>?,
        seatRootLayout: ViewGroup
    ) {
        // Keyed by position, so two members at the same position keep only the later one in the
        // list.
        val datas: MutableMap<Int, TeamListBean.DataBeanX.DataBean> = HashMap()
        var isContainsSelf = false //是否在赛道位
        var isCanStartGame = false //是否在队长位
        if (!data.isNullOrEmpty()) {
            for (i in data.indices) {
                datas[data[i].position] = data[i]
                if (data[i].uid == currUid) {
                    isContainsSelf = true
                }
                // Starting a game needs the current user at position 1 (the captain seat) and
                // getInvite() equal to 1, so setInvite must be called before this method.
                if (data[i].uid == currUid && data[i].position == 1
                    && getInvite() == 1
                ) {
                    isCanStartGame = true
                }
            }
        }
        // The whole seat panel is hidden when the current user is not in this team's list.
        rlSeatRoot?.visibility =
            if (isContainsSelf) View.VISIBLE else View.GONE

        //非自己赛道不用渲染
        if (!isContainsSelf) {
            // The datas map is emptied so every seat below renders as empty, which also resets old
            // tags and animations.
            datas.clear()
        }
        // Local shadow of the field plus one, used as the exclusive loop bound. For example, field
        // 5 gives bound 6, so children 1 to 5 are seats.
        val seatsTotalNum = this.seatsTotalNum + 1
        val childCount = seatRootLayout.childCount
        // Both flags are set while the loop runs, so only seats after the one that set them can
        // see them. isMineGo is set at child 1, the first seat, so it reaches all the others.
        var isInTeam = false
        var isMineGo = false
        for (i in 0 until childCount) {
            val seatItemLayout = seatRootLayout.getChildAt(i)
            if (i >= 1 && i < seatsTotalNum) {
                val voice = datas[i]
                val nameView = seatItemLayout.findViewById<TextView>(R.id.name)
                val imageView = seatItemLayout.findViewById<ImageView>(R.id.image)
                val siv_item_image = seatItemLayout.findViewById<SVGAImageView>(R.id.siv_item_image)
                val svga = seatItemLayout.findViewById<SVGAImageView>(R.id.svga)
                val imageLine = seatItemLayout.findViewById<ImageView>(R.id.image_line)

                val isCaptain = i == 1
                // The listener is re-attached on every render and reads both tags at click time.
                // The panel tag holds the team fid or -2, and the seat tag holds the occupant uid.
                // A missing tag becomes -1.
                seatItemLayout.setOnClickListener { v ->
                    if (seatClickListener != null) {
                        val currPageManager = if (seatRootLayout.tag != null)
                            seatRootLayout.tag.toString()
                                .toInt() else -1
                        val currSeatManager = if (seatItemLayout.tag != null)
                            seatItemLayout.tag.toString()
                                .toInt() else -1
                        val seatClickBean = SeatClickBean(
                            v,
                            currPageManager,
                            currSeatManager,
                            isCaptain,
                            false,
                            false
                        )
                        seatClickListener.seatClick(seatClickBean)
                    }
                }

                if (voice == null) {
                    // The previous occupant's uid is passed to checkUserPendantData before the tag
                    // is cleared, because the seat loses that uid on the next line.
                    if (seatItemLayout.tag is Int) {
                        val seatTag = seatItemLayout.tag as Int
                        checkUserPendantData(seatTag, 2)
                    }
                    seatItemLayout.tag = null
                    imageLine?.visibility = View.INVISIBLE
                    nameView.text = "点击上车"
                    nameView.setTextColor(
                        ResUtil.getColor(
                            R.color.room_80ffffff
                        )
                    )
                    // Only the last seat changes its icon. It shows the invite icon when the
                    // current user is in the team and may start the game. Every other empty seat
                    // shows the join icon.
                    if (i == this.seatsTotalNum) {
                        if (isInTeam && isCanStartGame) {
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                imageView,
                                1,
                                R.drawable.icon_yaoqing,
                                R.drawable.icon_yaoqing,
                                R.drawable.icon_yaoqing
                            )
                        } else {
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                imageView,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            imageView,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }
                    siv_item_image.visibility = View.GONE
                    svga.visibility = View.GONE

                    // Clears any seat animation on the first two children of an empty seat.
                    if (seatItemLayout is ViewGroup) {
                        resetAnimView(
                            seatItemLayout.getChildAt(0),
                            seatItemLayout.getChildAt(1)
                        )
                    }
                    if (seatItemLayout is RelativeLayout) {
                        hideMineSvgaView(seatItemLayout)
                    }
                } else {
                    // Occupied seat. Seeing the current user marks them as in the team, and as
                    // captain when this is child 1.
                    if (currUid == voice.uid) {
                        isInTeam = true
                        if (isCaptain) {
                            isMineGo = true
                        }
                    }
                    // The avatar frame is shown only when avatarSvga is non-empty, and it is
                    // loaded together with the wheat_attr data.
                    if (TextUtils.isEmpty(voice.avatarSvga)) {
                        siv_item_image.visibility = View.GONE
                    } else {
                        siv_item_image.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            siv_item_image,
                            voice.avatarSvga,
                            voice.wheat_attr //头像框附件
                        )
                    }
                    val seatTag = seatItemLayout.tag
                    // isChangePerson is true when the seat tag already holds this uid. The start
                    // calls below are then skipped for a seat still held by the same user.
                    val isChangePerson = seatTag is Int && seatTag == voice.uid
                    seatItemLayout.tag = voice.uid
                    nameView.text = voice.nickname
                    nameView.setTextColor(
                        ResUtil.getColor(
                            R.color.room_ffffff
                        )
                    )
                    GlideTools.loadImageCenterCrop(
                        context,
                        voice.avatar,
                        imageView,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                    // Seat animations and the user's own marker apply only to occupants for whom
                    // isNewUser() returns true. Other occupants have the marker hidden.
                    if (voice.isNewUser()) {
                        if (seatItemLayout is ViewGroup) {
                            val seatAnimView1 = seatItemLayout.getChildAt(0)
                            val seatAnimView2 = seatItemLayout.getChildAt(1)
                            // Animates non-captain seats when the current user is captain, or when
                            // the seat is the current user's and isMicOpen is false. For example,
                            // the user at seat 3 with the mic closed animates seat 3. In every
                            // other case the animations are reset.
                            if (!isCaptain && (isMineGo || currUid == voice.uid && !isMicOpen)) {
                                if (seatAnimView1 != null && !isChangePerson) {
                                    startPlaySeatAnimation(seatAnimView1)
                                }
                                if (seatAnimView2 != null && !isChangePerson) {
                                    startPlaySeatAnimation(seatAnimView2)
                                }
                            } else {
                                resetAnimView(seatAnimView1, seatAnimView2)
                            }
                        }

                        if (seatItemLayout is RelativeLayout) {
                            if (currUid == voice.uid) {
                                // End and bottom margins for the marker depend on the layout: 5
                                // seats give 0/0 in the music app and 3/10 otherwise, 8 seats give
                                // 0/4, and any other count gives 4/9.
                                val marginEnd = if (this.seatsTotalNum == 5) {
                                    if (ChatUtil.ifIsMusicApp()) {
                                        0
                                    } else {
                                        3
                                    }
                                } else if (this.seatsTotalNum == 8) {
                                    0
                                } else {
                                    4
                                }

                                val marginBottom = if (this.seatsTotalNum == 5) {
                                    if (ChatUtil.ifIsMusicApp()) {
                                        0
                                    } else {
                                        10
                                    }
                                } else if (this.seatsTotalNum == 8) {
                                    4
                                } else {
                                    9
                                }
                                addMineSvgaView(seatItemLayout, marginBottom, marginEnd)
                            } else {
                                hideMineSvgaView(seatItemLayout)
                            }
                        }
                    } else if (seatItemLayout is RelativeLayout) {
                        hideMineSvgaView(seatItemLayout)
                    }
                }
            }
        }
    }

    /**
     * Matches teams to panels by list index, so key 0 gets teamData.data[0]. A panel without a
     * team is tagged -2, gets the free-team title and an invite of 0. Otherwise it is tagged with
     * the team fid, which changeTeam matches on later.
     */
    override fun setTeamData(teamData: TeamListBean?) {
        super.setTeamData(teamData)
        if (teamData != null && teamViewMap != null) {
            val map: MutableMap<Int, TeamListBean.DataBeanX> = HashMap()
            map.clear()
            for (i in teamData.data.indices) {
                map[i] = teamData.data[i]
            }
            for ((key, value) in teamViewMap) {
                val teamData1 = map[key]
                if (teamData1 == null) {
                    value.tag = -2
                    tvTabGame?.text = "★自由组队★"
                } else {
                    value.tag = teamData1.fid
                    tvTabGame?.text = teamData1.title
                }
                // Set before initTeamView because that method reads getInvite() to decide whether
                // the captain may start the game.
                setInvite(teamData1?.invite ?: 0)
                val dataList = teamData1?.data
                // tvTabGame is a single view, so with several map entries it ends showing the text
                // of the last one iterated.
                initTeamView(dataList, value!!)
            }
        }
    }

    /**
     * Redraws only the panel whose tag equals the update's fid. Both are compared as strings
     * because the tag holds an Any. The update is ignored unless teamListBean exists and
     * teamInfo.data is non-empty. setInvite is not called, so the last invite value stays in
     * effect.
     */
    override fun changeTeam(teamInfo: TeamType12Bean?) {
        super.changeTeam(teamInfo)
        if (teamListBean != null && teamInfo != null && !DataSetUtils.isNullOrEmpty(teamInfo.data)) {
            for ((_, value) in teamViewMap) {
                val tag = value?.tag
                if (tag != null && tag.toString() == teamInfo.fid.toString()) {
                    value.let {
                        val dataList = teamInfo.data
                        initTeamView(dataList, it!!)
                    }
                }
            }
        }
    }


    /**
     * 设置屏幕为系统手动设置
     */
    fun setManualBright() {
        // Changing the brightness mode needs the write-settings permission. Without it putInt
        // throws, and the exception is only printed, so the mode stays unchanged.
        try {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 to 255, with 255 when the setting is absent. It returns 0 only when the read
     * throws.
     */
    private val currentBrightValue: Int
        /**
         * 获取当前屏幕的亮度
         */
        get() {
            var currBrightValue = 0
            try {
                currBrightValue = Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    255
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return currBrightValue
        }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_competition -> {
                // Each guard returns early, so the web page opens only for a non-empty defult.url.
                if (competitionScheduleBean == null) return
                if (competitionScheduleBean?.defult == null) return
                if (competitionScheduleBean?.defult?.url == null) return
                if (competitionScheduleBean!!.defult?.url?.isEmpty() == true) return
                ARouterUtil.navigationChatRoomService()
                    .startWebActivity(competitionScheduleBean!!.defult?.url, true)
            }

            R.id.rl_definition -> {
                rlDefinition.visibility = View.GONE
            }
        }
    }

    /**
     * The handle codes posted through EventBus are 0 chat, 1 gift, 2 IM, 3 attention, 4 cover
     * shown and 5 reload. Here the event goes out before the player reloads its source.
     */
    override fun clickUpdateLive() {
        EventBus.getDefault().post(RoomVideoHandleBean(5))
        aliyun_player.reload()
    }

    override fun clickGiftIcon() {
        // The player controls are hidden before the gift event is posted.
        aliyun_player.liveingControlView?.hide(ViewAction.HideType.Normal)
        EventBus.getDefault().post(RoomVideoHandleBean(1))
    }

    override fun clickImIcon() {
        // Full screen is left before the IM event is posted.
        aliyun_player.videoFullScreen = false
        EventBus.getDefault().post(RoomVideoHandleBean(2))
    }

    override fun clickChatIcon() {
        EventBus.getDefault().post(RoomVideoHandleBean(0))
    }

    override fun clickAttentIcon() {
        EventBus.getDefault().post(RoomVideoHandleBean(3))
    }

    override fun clickBackIcon() {
    }

    /**
     * Both definition choosers are closed so neither stays on screen across the orientation
     * change.
     */
    override fun fullScreen() {
        rlDefinition.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        onScreenOrientationListener?.invoke(true)
    }

    override fun closeFullScreen() {
        rlDefinition.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        // Only a BaseActivity host gets its status bar reapplied on leaving full screen.
        if (context is BaseActivity) {
            (context as BaseActivity).setStatusBar()
        }
        onScreenOrientationListener?.invoke(false)
    }

    override fun clickBarrageSwitchIcon() {
    }

    override fun setOtherData(otherData: RoomSeatOtherDataBean?) {
        super.setOtherData(otherData)
    }

    /**
     * Sets up the overlay and prepares it with an empty parser. Drawing starts in prepared(), and
     * items only appear later through addItemDanmu.
     */
    private fun initDanmuku() {
        danmakuView?.enableDanmakuDrawingCache(true)
        danmakuView?.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                danmakuView?.let { danmakuView?.start() }
            }

            override fun updateTimer(timer: DanmakuTimer) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku) {

            }

            override fun drawingFinished() {

            }
        })
        // Right-to-left scrolling items are limited to five lines, and overlap is prevented for
        // scrolling and top-fixed types.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5
        val refreshRate = SystemUtil.getRefreshRate((context as Activity))
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        mDanmaKuContext = DanmakuContext.create()
        // The update interval is 1000 divided by the display refresh rate, truncated. For example,
        // 60 Hz gives 16 and 120 Hz gives 8.
        mDanmaKuContext.setDanmakuStyle(2, 3f)
            .setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(1.2f)
            .setScaleTextSize(1f)
            .setMaximumLines(maxLinesPair)
            .preventOverlapping(overlappingEnablePair)//防止弹幕重叠
            .setDanmakuMargin(40) //设置弹幕滚动间距
            .setCacheStuffer(
                SpannedCacheStuffer(), null
            )
            .setUpdateRate((1000 / refreshRate).toInt())//弹幕运行刷新频率
        danmakuView?.showFPS(false)

        if (danmakuView != null) {
            val mParser = object : BaseDanmakuParser() {
                override fun parse(): IDanmakus {
                    return Danmakus()
                }
            }
            danmakuView?.prepare(mParser, mDanmaKuContext)
        }
    }

    /**
     * Dropped until initDanmuku has run or when the message is empty. buildContent must return
     * non-null for non-empty text, because the !! throws otherwise.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        if (!::mDanmaKuContext.isInitialized || danmakuView == null) return
        if (textMsgBean.message.isNullOrEmpty()) return

        val spanContent = ChatRoomToolHelper.buildContent(textMsgBean.message)
        addItemDanmu(spanContent!!)
    }

    override fun updateBulletGIftScreen(gift: ChatMessageBean) {
        if (!::mDanmaKuContext.isInitialized || danmakuView == null) return
        val giftSpannable = ChatRoomToolHelper.buildGiftDanmuContent(gift)
        addItemDanmu(giftSpannable)
    }

    /**
     * Each call creates one right-to-left live item of white 16sp text with priority 1. Its time
     * is set to the view's current time plus 1200, and it is added to the running view. Empty text
     * is ignored.
     */
    fun addItemDanmu(spannable: CharSequence) {
        if (!::mDanmaKuContext.isInitialized) return
        val danmakuView = danmakuView ?: return
        if (spannable.isEmpty()) return
        val danmaku = mDanmaKuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku.text = spannable
        danmaku.setTime(danmakuView.currentTime + 1200)
        danmaku.padding = 5
        danmaku.isLive = true
        danmaku.priority = 1.toByte()
        danmaku.textSize = DimensionUtil.sp2px(16f).toFloat()
        danmaku.textColor = Color.WHITE
        danmakuView.addDanmaku(danmaku)
    }

    override fun onResume() {
        super.onResume()
        // Pause and resume are only forwarded once the overlay has finished preparing.
        if (danmakuView != null && danmakuView?.isPrepared == true) {
            danmakuView?.resume()
        }
        aliyun_player.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (danmakuView != null && danmakuView?.isPrepared == true) {
            danmakuView?.pause()
        }
        aliyun_player.onPause()
    }

    /**
     * The overlay is released and the player destroyed. The view should not be reused after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        danmakuView?.release()
        aliyun_player.onDestroy()
    }

    fun setLiveUrl(strVideoPath: String?) {
        // A null or empty path returns without touching the player, so the current source keeps
        // playing.
        if (strVideoPath == null || strVideoPath.isEmpty()) {
            return
        }
        val source = UrlSource()
        source.setUri(strVideoPath)
        aliyun_player.setLocalSource(source)
        preUrl = strVideoPath
    }

    fun setAttentionState(isAttention: Boolean) {
        aliyun_player.setAttentionState(isAttention)
    }

    fun backCloseFullScreen() {
        aliyun_player.videoFullScreen = false
    }

    /**
     * 更新视频流状态
     */
    fun updateVideoStreamStatus(videoStreamData: VideoStreamBean) {
        this.videoStreamBean = videoStreamData
        if (videoStreamData.videoStreamAddress() != null) {
            val url: String? = videoStreamData.videoStreamAddress()?.url_recommend
            if (!url.isNullOrEmpty()) {
                flushVideo()
            }
        }
    }

    /**
     * 更新赛程数据
     */
    fun updateCompetitionSchedule(scheduleData: CompetitionScheduleBean) {
        this.competitionScheduleBean = scheduleData
        flushVideo()
        val stageData = scheduleData.defult
        if (scheduleData.getScheduleStatus() == 1 || scheduleData.getScheduleStatus() == 3) {
            rlVsContent.visibility = View.GONE
            tvCompetitionEvent.visibility = View.VISIBLE
            if (stageData != null) {
                val toBeContinued = stageData.icon
                showVideoCover(toBeContinued)
                tvCompetitionEvent.text = stageData.title
            }
            tvCurCompetition.text = "当前直播：" //这里隐藏赛程名字
            aliyun_player.stop()
        } else if (scheduleData.getScheduleStatus() == 2) {
            rlVsContent.visibility = View.VISIBLE
            tvCompetitionEvent.visibility = View.GONE
            val game = scheduleData.game
            // Team logos and names are shown only for exactly two entries. Any other size hides
            // the team blocks in both the header and the player.
            if (game != null && game.size == 2) {
                val teamPair0 = game[0]
                val teamPair1 = game[1]
                ivTeamOne.loadCropRectImg(teamPair0.icon, R.color.room_transparent)
                ivTeamTwo.loadCropRectImg(teamPair1.icon, R.color.room_transparent)
                tvTeamOneName.text = teamPair0.teamName
                tvTeamTwoName.text = teamPair1.teamName
                aliyun_player.setTeamName(teamPair0.teamName, teamPair1.teamName)
                aliyun_player.setTeamContentShow(true)
            } else {
                aliyun_player.setTeamContentShow(false)
                rlVsContent.visibility = View.GONE
            }

            if (stageData != null) {
                tvCurCompetition.text = "当前直播：" + stageData.sub_title //这里赋值直播赛程名字
            }
            ivUnShow.visibility = View.GONE
            aliyun_player.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing until both beans exist. A terminal stream or schedule status 1 or 3 mutes and
     * pauses the player. Otherwise it unmutes, refreshes the definition choices and loads a URL.
     * It is called again after each definition change.
     */
    fun flushVideo() {
        val videoStreamData = this.videoStreamBean
        val scheduleData = this.competitionScheduleBean
        if (videoStreamData == null || scheduleData == null) return
        if (videoStreamData.isTerminalStream()
            || scheduleData.getScheduleStatus() == 1
            || scheduleData.getScheduleStatus() == 3
        ) {
            aliyun_player.setMute(true)
            aliyun_player.let { aliyun_player.pause() }
        } else {
            aliyun_player.setMute(false)
            //配置清晰度数据
            initDefitionViewData()
            loadVideoUrl()
        }
    }

    /**
     * Each radio is visible only when its URL is non-empty: url_fhd for blue light, url_hd for
     * super clear and url_sd for flute. The same address data is passed to the full-screen
     * chooser.
     */
    private fun initDefitionViewData() {
        baseRoomDefinitionPop?.setData(videoStreamBean!!.videoStreamAddress())
        if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_fhd)) {
            rbBlueLight.visibility = View.VISIBLE
        } else {
            rbBlueLight.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_hd)) {
            rbSuperDistinct.visibility = View.VISIBLE
        } else {
            rbSuperDistinct.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_sd)) {
            rbFlute.visibility = View.VISIBLE
        } else {
            rbFlute.visibility = View.GONE
        }
    }

    /**
     * Stored choices 0, 1 and 2 map to url_fhd, url_hd and url_sd. If the chosen URL is empty, or
     * the value is anything else above -1, the choice is reset to -1 and url_recommend plays with
     * the super-clear label. For example, 0 with an empty url_fhd falls through to the reset.
     */
    private fun loadVideoUrl() {
        val definition = MmkvInfoUtils.getInstance().readInt("room_definition", -1)
        if (definition > -1) {
            if (definition == 0) {
                if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_fhd)) {
                    setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_fhd)
                    aliyun_player.setRoomDefinition("蓝光")
                    return
                }
            }
            if (definition == 1) {
                if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_hd)) {
                    aliyun_player.setRoomDefinition("超清")
                    setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_hd)
                    return
                }
            }
            if (definition == 2) {
                if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_sd)) {
                    aliyun_player.setRoomDefinition("流畅")
                    setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_sd)
                    return
                }
            }
            MmkvInfoUtils.getInstance().writeInt("room_definition", -1)
        }
        aliyun_player.setRoomDefinition("超清")
        setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_recommend)
    }

    /**
     * Uses the on-screen top of line_team. When that view is off screen, or its top is 0 or less,
     * the base class's defaultTop is returned.
     */
    override fun getTeamListTop(): Int {
        val globalVisibleRect = Rect()
        line_team.getGlobalVisibleRect(globalVisibleRect)
        val top = globalVisibleRect.top
        if (top > 0) {
            return top
        }
        return defaultTop
    }

    /**
     * The cover replaces the player and full screen is left, so the cover is not hidden behind a
     * full-screen player.
     */
    private fun showVideoCover(coverUrl: String) {
        EventBus.getDefault().post(RoomVideoHandleBean(4))
        ivUnShow.visibility = View.VISIBLE
        ivUnShow.loadCropRectImg(coverUrl)
        aliyun_player.visibility = View.GONE
        if (aliyun_player.videoFullScreen) {
            aliyun_player.videoFullScreen = false
        }
    }

    fun changeGiftUnReader(unReaderGift: Int) {
        unReaderGiftCount = unReaderGift
        aliyun_player.liveingControlView?.changeGiftUnReader(unReaderGift)
    }

    fun changePrivateUnReader(unReadCount: Int) {
        unReadPrivateCount = unReadCount
        aliyun_player.liveingControlView?.changePrivateUnReader(unReadCount)
    }

    /**
     * Converts a percent to the window's 0 to 1 scale. For example, 50 gives 0.5.
     */
    private fun setWindowBrightness(brightness: Int) {
        val window = (context as Activity).window
        val lp = window.attributes
        val fBrightness = brightness / 100.0f
        lp.screenBrightness = fBrightness
        window.attributes = lp
    }

    /**
     * The window and the player both get the new value, so the player's own display matches the
     * window.
     */
    override fun onScreenBrightness(brightness: Int) {
        setWindowBrightness(brightness)
        aliyun_player.setScreenBrightness(brightness)
    }

    override fun clickRoomDefinition() {
        // In full screen the popup is synced to its checked position and shown. The inline panel
        // is used only outside full screen.
        if (aliyun_player.videoFullScreen) {
            baseRoomDefinitionPop?.setCheckedPosition()
            baseRoomDefinitionPop?.showPopupWindow()
        } else {
            val definition = MmkvInfoUtils.getInstance().readInt("room_definition", -1)
            // The inline panel checks the radio for the stored choice, with -1 or an unknown value
            // mapping to super clear. The listener is detached while checking, so the stored
            // choice and the playing stream stay as they are.
            rgDefinition.setOnCheckedChangeListener(null)
            if (definition == 0) {
                rgDefinition.check(R.id.rb_blue_light)
            } else if (definition == 1) {
                rgDefinition.check(R.id.rb_super_distinct)
            } else if (definition == 2) {
                rgDefinition.check(R.id.rb_flute)
            } else {
                rgDefinition.check(R.id.rb_super_distinct)
            }
            rgDefinition.setOnCheckedChangeListener(this)
            // Shown after the check calls.
            rlDefinition.visibility = View.VISIBLE
        }
    }

    /**
     * A single tap on the player closes the full-screen definition popup.
     */
    override fun onScreenSingleTag() {
        baseRoomDefinitionPop?.dismiss()
    }

    /**
     * Stores the chosen index and restarts playback through flushVideo, which does nothing while
     * either bean is missing. In every branch both choosers are closed afterwards.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rb_blue_light) {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 0)
            flushVideo()
        } else if (checkedId == R.id.rb_super_distinct) {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 1)
            flushVideo()

        } else if (checkedId == R.id.rb_flute) {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 2)
            flushVideo()

        } else {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 2)
        }
        baseRoomDefinitionPop?.dismiss()
        rlDefinition.visibility = GONE
    }

}

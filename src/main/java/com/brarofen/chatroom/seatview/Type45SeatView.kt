/*
 * Runs a live-room seat screen that pairs a video player with match details, two host seats, a
 * team seat area, scrolling bullet comments and a quality picker. initView binds the views and
 * registers the host seats in viewMap under positions 2 and 3. initSeat then sizes and configures
 * the player, creates the bullet view and inflates a team layout picked by seat count, so it must
 * follow initView and come before any team or bullet data. setData fills the host seats, and
 * setTeamData and changeTeam go through initTeamView. Stream and schedule updates both meet in
 * flushVideo, which acts only once both are stored.
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.source.UrlSource
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aliplayer.demo.gesturedialog.BrightnessDialog
import com.brarofen.aliplayer.demo.listener.OnScreenSingleTagListener
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter
import com.brarofen.aliplayer.type.liveing.inter.ClickAttentionIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBackInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBarrageSwitchIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickImIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickRoomDefinitionInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.aliplayer.type.tempLiving.AliyunTemporaryPlayerView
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
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView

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

import java.util.HashMap

/**
 * Receives many callbacks at once: its own view clicks, the player's button, fullscreen and
 * brightness callbacks, single screen taps that dismiss the quality pop-up, and changes in the
 * inline quality radio group.
 */
class Type45SeatView(context: Context) : BaseSeatView(context), View.OnClickListener, ScreenSwitchInter,
    ClickBackInter, ClickUpdateLiveInter, ClickGiftIconInter, ClickImIconInter, ClickChatIconInter,
    ClickBarrageSwitchIconInter, ClickAttentionIconInter, AliyunTemporaryPlayerView.OnScreenBrightnessListener,
    ClickRoomDefinitionInter, OnScreenSingleTagListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Created in initView and reused by initSeat to inflate the seat root and team layouts;
     * calling initSeat before initView would throw, because this lateinit would still be unset.
     */
    private lateinit var mLayoutInflate: LayoutInflater

    //队伍分组
    private lateinit var line_team: View

    //直播顶部
    private lateinit var rl_vs_content: RelativeLayout
    /**
     * Shown together with rl_vs_content and rlCompetition only when the room details have is_match
     * == 1, and hidden otherwise.
     */
    private lateinit var line: View
    private lateinit var tvCurCompetition: TextView
    private lateinit var ivTeamOne: ImageView
    private lateinit var ivTeamTwo: ImageView
    private lateinit var tvTeamOneName: TextView
    private lateinit var tvTeamTwoName: TextView
    private lateinit var rlVsContent: RelativeLayout
    /**
     * Tapping it opens the web page of the stored schedule's default entry, but only if that entry
     * has a URL.
     */
    private lateinit var rlCompetition: RelativeLayout//游戏内容布局
    private lateinit var tvCompetitionEvent: TextView
    /**
     * Plays the stream. initSeat registers this view for its button callbacks and may resize it,
     * flushVideo mutes, pauses or loads it, and the lifecycle methods below forward to it.
     */
    private lateinit var aliyun_player: AliyunTemporaryPlayerView
    private lateinit var ll_aliyun_player: LinearLayout
    /**
     * Cover image shown instead of the player while the schedule status is 1 or 3; status 2 hides
     * it and shows the player again.
     */
    private lateinit var ivUnShow: ImageView

    //清晰度
    private lateinit var rlDefinition: RelativeLayout
    /**
     * Inline quality choices with this view as the change listener; initDefitionViewData shows
     * only the buttons whose stream URL exists.
     */
    private lateinit var rgDefinition: RadioGroup
    private lateinit var rbBlueLight: RadioButton
    private lateinit var rbSuperDistinct: RadioButton
    private lateinit var rbFlute: RadioButton

    //房间号座位
    private var rl_host_one: RelativeLayout? = null
    /**
     * Host seat views. Each one's tag holds the seated user's uid, or null when the seat is empty,
     * and a click turns that into the uid sent with the seat click (-1 when empty).
     */
    private var rl_host_two: RelativeLayout? = null
    /**
     * Outer container of the team area, inflated in initSeat; initTeamView shows it only while the
     * current user sits in the team.
     */
    private var rlSeatRoot: RelativeLayout? = null
    private var linearRootLayout: LinearLayout? = null

    //数据
    private var videoStreamBean: VideoStreamBean? = null
    /**
     * Kept alongside videoStreamBean, and flushVideo does nothing until both have been received;
     * the competition tap reads its default entry's URL.
     */
    private var competitionScheduleBean: CompetitionScheduleBean? = null

    /**
     * System brightness read once in initView, on the 0–255 scale.
     */
    private var mCurrentBrightValue = 0

    //队伍切换
    private var tvTabGame: TextView? = null

    /**
     * Last URI handed to the player by setLiveUrl.
     */
    private var preUrl: String? = null//记录上一个地址

    //弹幕
    private lateinit var mDanmaKuContext: DanmakuContext
    /**
     * Created in initSeat and attached to the player. Until then it is null, and every bullet
     * method returns without drawing.
     */
    private var danmakuView: DanmakuView? = null
    /**
     * Unread counts recorded by changePrivateUnReader and changeGiftUnReader; initSeat passes the
     * stored values back through those setters.
     */
    private var unReadPrivateCount = 0
    private var unReaderGiftCount = 0

    /**
     * Number of team seats. It starts at 5 and is replaced by the room's fleetnum in initSeat, and
     * it picks the team layout, the number of recycler items and the last child index that
     * initTeamView binds.
     */
    private var seatsTotalNum = 5
    /**
     * Target video size. Only the ratio matters, 1080/1920 = 0.5625, which initSeat uses when
     * fitting the player to the video.
     */
    private var videoWidth: Int = 1080
    private var videoHeight: Int = 1920


    /**
     * Team list offset of 230 dp, returned in pixels for the current density.
     */
    override fun getTeamListTop(): Int {
        return DimensionUtil.dp2px(230F);
    }

    /**
     * Switches to manual brightness mode before reading the brightness value, then inflates the
     * light-app or standard layout and binds every child that later methods rely on.
     */
    override fun initView() {
        setManualBright()
        mCurrentBrightValue = getCurrentBrightValue()
        mLayoutInflate = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below can reach its children.
        mLayoutInflate.inflate(
            if (ChatUtil.ifIsLyApp()) R.layout.layout_type_45_seat_ly else R.layout.layout_type_45_seat, this
        )

        line_team = findViewById(R.id.line_team)
        //直播顶部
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
        //清晰度
        rlDefinition = findViewById(R.id.rl_definition)
        rgDefinition = findViewById(R.id.rg_definition)
        rbBlueLight = findViewById(R.id.rb_blue_light)
        rbSuperDistinct = findViewById(R.id.rb_super_distinct)
        rbFlute = findViewById(R.id.rb_flute)

        rlCompetition.setOnClickListener(this)
        rlDefinition.setOnClickListener(this)
        rgDefinition.setOnCheckedChangeListener(this)

        // This view receives brightness changes from player gestures and applies them to the
        // window in onScreenBrightness.
        aliyun_player.setOnScreenBrightness(this)
        aliyun_player.setScreenBrightness(BrightnessDialog.getActivityBrightness(context as Activity))
        // The second call passes the system value scaled from 0–255 to 0–100 with integer
        // division; for example, 128 becomes 12800 / 255 = 50.
        aliyun_player.setScreenBrightness(mCurrentBrightValue * 100 / 255)
        // Created with this view passed in. Fullscreen changes, single taps and quality picks all
        // dismiss it.
        baseRoomDefinitionPop = BaseRoomDefinitionPop(context, this)
        rl_host_one = findViewById(R.id.rl_host_one)
        // The click bean mirrors the one built for team seats. -1 stands where team seats pass
        // their team tag, the third value is the seat's uid tag or -1 when empty, and the fourth
        // is true for this first host seat only.
        rl_host_one?.setOnClickListener { v ->
            if (seatClickListener != null) {
                val clickBean = SeatClickBean(
                    v,
                    -1,
                    if (rl_host_one?.tag == null) -1 else rl_host_one?.tag.toString().toInt(),
                    true,
                    false,
                    false
                )
                seatClickListener?.seatClick(clickBean)
            }
        }
        // Key 2 is the mic position whose data setData draws into this seat; rl_host_two uses key
        // 3.
        viewMap[2] = rl_host_one
        rl_host_two = findViewById(R.id.rl_host_two)
        rl_host_two?.setOnClickListener { v ->
            if (seatClickListener != null) {
                val clickBean = SeatClickBean(
                    v,
                    -1,
                    if (rl_host_two?.tag == null) -1 else rl_host_two?.tag.toString().toInt(),
                    false,
                    false,
                    false
                )
                seatClickListener?.seatClick(clickBean)
            }
        }
        viewMap[3] = rl_host_two
    }

    /**
     * 座位数据
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        // Fills the host seats from the mic list. Entries are indexed by their position, and each
        // registered seat view either takes the entry with its own key or is reset to the empty
        // look.
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean?.data != null) {
            // A fresh map is built on each call; if two entries share a position, the later one
            // wins.
            val map = HashMap<Int, MikePersonsBean.DataBean>()
            map.clear()
            if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
                val count = mikePersonsListBean.data.size
                for (i in 0 until count) {
                    val dataBean = mikePersonsListBean.data[i]
                    map[dataBean.position] = dataBean
                }
            }
            // Walks the views rather than the data, so entries at positions without a registered
            // view are ignored; with only the two host seats, only positions 2 and 3 are drawn.
            for (item in viewMap.entries) {
                val key = item.key
                val value = viewMap[key]!!
                val dataBean: MikePersonsBean.DataBean? = map[key]
                value.also { view ->
                    val tvArr = view.findViewWithTag<TextView>("name")
                    // The name text is found by the view tag "name", the avatar by its
                    // AvatarImageView type and the two animations by id; any of them may be
                    // absent, hence the null-aware calls.
                    val imageView = ViewUtil.findChildViewByType(view, AvatarImageView::class.java) as ImageView?
                    val iv_bubble = view.findViewById<SVGAImageView>(R.id.siv_item_image)
                    val svga_pendant = view.findViewById<SVGAImageView>(R.id.svga)
                    if (dataBean == null) {
                        // 头像框
                        if (view.tag != null && view.tag is Int) {
                            // The previous occupant's uid is read from the tag before the next
                            // line clears it, so the pendant check sees who just left; a seat that
                            // was already empty skips the check.
                            checkUserPendantData(view.tag as Int, 1)
                        }
                        view.tag = null
                        tvArr?.also {
                            // Empty seats show the waiting text in a dimmed colour and the join
                            // drawable, and both animations are hidden.
                            it.text = "虚位以待"
                            it.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        }
                        imageView?.also {
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                it,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }
                        // 隐藏头像框动效
                        iv_bubble?.let { view -> view.visibility = View.GONE }
                        // 隐藏座驾动效
                        svga_pendant?.let { view -> view.visibility = View.GONE }
                    } else {
                        // The uid tag is what the click listener converts to an Int, and what
                        // marks the seat as occupied on the next update.
                        view.tag = dataBean.uid
                        tvArr?.text = dataBean.nickname
                        tvArr?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                        imageView?.also {
                            GlideTools.loadImageCenterCrop(
                                context,
                                dataBean.avatar,
                                it,
                                1,
                                R.drawable.anim_header_loading,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer
                            )
                        }
                        //头像框
                        if (!TextUtils.isEmpty(dataBean.avatarSvga)) {
                            // The avatar frame animation plays only when the user has one;
                            // otherwise it is hidden, so a previous occupant's frame does not
                            // remain on the seat.
                            iv_bubble.visibility = View.VISIBLE
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                SVGAParser.shareParser(),
                                iv_bubble,
                                dataBean.avatarSvga,
                                dataBean.wheat_attr
                            )
                        } else {
                            iv_bubble.visibility = View.GONE
                        }
                        //赋值人员信息用户缓存
                        var user = RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()]
                        // If the uid is not yet in the joined-users cache, RoomUtils.saveUsersInfo
                        // is called with it; users already cached are left as they are.
                        if (user == null) {
                            RoomUtils.saveUsersInfo(dataBean.uid.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * 房间信息
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // 赛事信息绑定
        if (webRoomDetailsBean?.data != null && webRoomDetailsBean.data.is_match == 1) {
            rl_vs_content.visibility = View.VISIBLE
            rlCompetition.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            // Null details, or details without data, count as a non-match room and hide all three
            // header views.
            rl_vs_content.visibility = View.GONE
            rlCompetition.visibility = View.GONE
            line.visibility = View.GONE
        }
        //按视频宽高比调整播放器尺寸
        if (RoomUtils.isAppRatioRight()) {
            // Posted so that the player has been laid out and its width and height are real
            // measurements rather than zero.
            aliyun_player.post {
                val oldHeight = aliyun_player.height
                val oldWidth = aliyun_player.width
                // Each branch resizes one side so that width:height becomes 0.5625. When both
                // sides are below the target, the ratio picks the side: 400x600 has a ratio of
                // 0.667, so the height becomes 400 × 1.778 = 711, while 300x600 has a ratio of
                // 0.5, so the width becomes 600 × 0.5625 = 337. When only one side reaches the
                // target, the other side is the one grown.
                if (aliyun_player.width < videoWidth) {
                    if (aliyun_player.height < videoHeight) {
                        //宽低
                        if (oldWidth / oldHeight.toFloat() < videoWidth / videoHeight.toFloat()) {
                            aliyun_player.layoutParams.width =
                                (oldHeight * (videoWidth / videoHeight.toFloat())).toInt()
                        } else {
                            aliyun_player.layoutParams.height =
                                (oldWidth * (videoHeight / videoWidth.toFloat())).toInt()
                        }
                    } else {
                        //宽低
                        aliyun_player.layoutParams.width =
                            (aliyun_player.height * (videoWidth / videoHeight.toFloat())).toInt()
                    }
                } else {
                    if (aliyun_player.height < videoHeight) {
                        aliyun_player.layoutParams.height =
                            (aliyun_player.width * (videoHeight / videoWidth.toFloat())).toInt()
                    } else {
                        //宽 > 宽高比   宽高比 > 高
                        if (oldWidth / oldHeight.toFloat() < videoWidth / videoHeight.toFloat()) {
                            aliyun_player.layoutParams.width = (oldHeight * (videoWidth / videoHeight.toFloat())).toInt()
                        } else {
                            aliyun_player.layoutParams.height =
                                (oldWidth * (videoHeight / videoWidth.toFloat())).toInt()
                        }
                    }
                }
            }
        }

        // All button callbacks are registered before initBtnClick is called.
        aliyun_player.setAllowDoubleClick(false)
        aliyun_player.setVideoParentView(ll_aliyun_player)
        aliyun_player.addClickBack(this)
        aliyun_player.addClickUpdateLive(this)
        aliyun_player.addClickGiftIcon(this)
        aliyun_player.addClickIMIcon(this)
        aliyun_player.addClickChatIcon(this)
        aliyun_player.addClickAttentionIcon(this)
        aliyun_player.setFullScreenInter(this)
        aliyun_player.initBtnClick()


        //播放器配置
        val playerConfig = aliyun_player.playerConfig;
        playerConfig.mNetworkTimeout = 5 * 1000   //网络超时 单位 毫秒
        playerConfig.mNetworkRetryCount = 2    //网络重试次数
        playerConfig.mClearFrameWhenStop = true  //停止时清除画面
        playerConfig.mMaxBufferDuration = 3 * 1000 //最大缓存
        aliyun_player.setPlayerConfig(playerConfig);

        //弹幕
        danmakuView = DanmakuView(context)
        // A new bullet view is made on each initSeat call and handed to the player; initDanmuku
        // below configures and prepares it.
        aliyun_player.addDanMuView(danmakuView)
        // The room id shown with the title is vipid when it is positive and cid otherwise, both
        // formatted through chatroom_id_str.
        webRoomDetailsBean!!.also { bean ->
            if (bean.data.vipid > 0) {
                val str_cid = resources.getString(R.string.chatroom_id_str)
                val cid: String = String.format(str_cid, bean.data.vipid)
                aliyun_player.setRoomTitleCid(bean.data?.title, cid)
            } else {
                val str_cid = resources.getString(R.string.chatroom_id_str)
                val cid: String = String.format(str_cid, bean.data.cid)
                aliyun_player.setRoomTitleCid(bean.data?.title, cid)
            }
        }
        initDanmuku()
        //刷新数据
        changeGiftUnReader(unReaderGiftCount)
        // Re-applies the stored unread counts.
        changePrivateUnReader(unReadPrivateCount)
        /************ 房间结构布局 start   */
        //房间号外层布局
        mLayoutInflate.inflate(R.layout.layout_type_45_seat_root, this)//给线性布局加入布局
        // The root layout has just been added to this view, and the team area is looked up inside
        // it.
        rlSeatRoot = findViewById(R.id.rlSeatRoot)
        linearRootLayout = rlSeatRoot?.findViewById(R.id.linerRootView)
        //座位数
        seatsTotalNum = webRoomDetailsBean.data?.fleetnum!!
        // Layouts by seat count: 4 and 8 have their own layouts, 5 uses a music-app layout or a
        // common one, and any other count falls back to a recycler layout.
        val teamLayoutId = if (seatsTotalNum == 4) {
            R.layout.layout_type_45_team_seat_four
        } else if (seatsTotalNum == 8) {
            R.layout.layout_type_45_team_seat_eight
        } else if (seatsTotalNum == 5) {
            if (ChatUtil.ifIsMusicApp()) {
                R.layout.layout_type_45_team_seat_five_top_music
            } else {
                R.layout.layout_type_common_team_five_new
            }
        } else {
            R.layout.layout_type_45_team_seat_recycle
        }

        // Inflated with the parent only for layout params and then added explicitly; a null
        // linearRootLayout leaves the team view detached.
        val teamView = mLayoutInflate.inflate(teamLayoutId, linearRootLayout, false) as ViewGroup
        linearRootLayout?.addView(teamView)//给线性布局添加布局
        tvTabGame = teamView.findViewById(R.id.tv_tab_game)
        val tvCapRole = teamView.findViewById<TextView>(R.id.tv_cap_role)
        // An empty cap_role shows the default captain label.
        tvCapRole?.text = if (TextUtils.isEmpty(webRoomDetailsBean.data?.cap_role)) "队长" else
            webRoomDetailsBean.data?.cap_role
        // For the fixed layouts, the team view itself is stored under team key 0, so its direct
        // children are the seats. Otherwise the RecyclerView is stored, and its laid-out item
        // views play that role.
        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
            teamViewMap[0] = teamView
        } else {
            val recyclerView = teamView.findViewById<RecyclerView>(R.id.rv_recycleview)
            val roleName = webRoomDetailsBean.data?.cap_role
            initRecyclerView(recyclerView, roleName)
            teamViewMap.put(0, recyclerView)
        }

        /************ 房间结构布局 end   */
    }

    /**
     * Items are -1 followed by 0 to seatsTotalNum - 1, so the list is one longer than the seat
     * count. With 6 seats it holds 7 items, filling one row of 5 and two cells of the next. This
     * matches initTeamView, which skips child 0 and binds children 1 to seatsTotalNum.
     */
    private fun initRecyclerView(recyclerView: RecyclerView, role: String?) {
        val listData = arrayListOf<Int>()
        listData.add(-1)
        for (i in 0 until seatsTotalNum) {
            listData.add(i)
        }
        val adapter = MultiItemTypeAdapter(context, listData)
        adapter.addItemViewDelegate(EmptyMultiItem(context))
        adapter.addItemViewDelegate(FirstMultiItem(context, role))
        val orderMulti = OtherMultiItem(context)
        adapter.addItemViewDelegate(orderMulti)
        // Five columns; the span lookup below gives every item one column.
        val layoutManager = GridLayoutManager(context, 5)
        layoutManager.spanSizeLookup = RecyclerSpanSizeLookup()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false//关闭嵌套滑动
        recyclerView.adapter = adapter
    }


    /**
     * 初始化战队座位
     */
    private fun initTeamView(dataBeans: List<TeamListBean.DataBeanX.DataBean>?, viewGroup: ViewGroup) {
        // Binds one team's members to the seat children of viewGroup, with members mapped by seat
        // position and a repeated position keeping the last member. Child i shows the member at
        // position i. Flags gathered here and while walking the seats decide the invite icon and
        // the seat animations.
        val map = HashMap<Int, TeamListBean.DataBeanX.DataBean>()
        var isInTeam = false
        var isHot = false
        if (dataBeans != null && dataBeans.isNotEmpty()) {
            val teamCount = dataBeans.size
            for (index in 0 until teamCount) {
                val beanX = dataBeans[index]
                map[beanX.position] = beanX
                // Set when any member is the current user.
                if (beanX.uid == getCurrUid()) {
                    isInTeam = true
                }
                // isHot is set only when the current user holds position 1 and the team allows
                // invites.
                if (beanX.uid == getCurrUid() && beanX.position == 1 && getInvite() == 1) {
                    isHot = true
                }
            }
        }
        // When the current user is not in this team, the whole root is hidden and the map is
        // emptied, so every seat below is drawn as empty.
        rlSeatRoot?.visibility = if (isInTeam) View.VISIBLE else View.GONE
        if (!isInTeam) {
            map.clear()
        }
        var isOwn = false
        var isFirstOwn = false
        // Children 1 to seatsTotalNum are bound; with 5 seats that is children 1–5, and child 0 is
        // left alone.
        val teamCount = seatsTotalNum + 1
        val childCount = viewGroup.childCount
        for (position in 0 until childCount) {
            val childAt = viewGroup.getChildAt(position)
            if (position < 1 || position >= teamCount) {
                continue
            }
            val dataBean: TeamListBean.DataBeanX.DataBean? = map[position]
            val tvName: TextView = childAt.findViewById(R.id.name)
            val ivImg = childAt.findViewById<ImageView>(R.id.image)
            val ivBubble = childAt.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svgaPendant = childAt.findViewById<SVGAImageView>(R.id.svga)
            // Position 1 is the team's first seat; this flag is sent with its clicks and decides
            // its animations.
            val isIndex = position == 1
            // 设置点击回调
            childAt.setOnClickListener {
                // The listener is replaced on every bind and reads the team and seat tags only
                // when clicked, so later tag changes are reflected; -1 is sent for a missing tag.
                seatClickListener?.also { listener ->
                    val clickBean = SeatClickBean(
                        it,
                        if (viewGroup.tag == null) -1 else viewGroup.tag.toString().toInt(),
                        if (childAt.tag == null) -1 else childAt.tag.toString().toInt(),
                        isIndex,
                        false,
                        false
                    )
                    listener.seatClick(clickBean)
                }
            }
            // 未数据绑定显示未上车的状态
            if (dataBean == null) {
                childAt.tag = null
                tvName.text = "点击上车"
                // On the last seat, the invite icon replaces the join icon when the current user
                // holds the first seat of a team that accepts invites. isOwn is set only by seats
                // already walked, which by then includes position 1. For example, with 5 seats,
                // the user on seat 1 and seat 5 empty, seat 5 shows the invite icon.
                if (position == this.seatsTotalNum) {
                    //自己曾经在战队里这显示可以受邀进入
                    if (isOwn && isHot) {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivImg,
                            1,
                            R.drawable.icon_yaoqing,
                            R.drawable.icon_yaoqing,
                            R.drawable.icon_yaoqing
                        )
                    } else {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivImg,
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
                        ivImg,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }
                // Empty seats lose their frame and pendant animations, their seat animations are
                // reset and the user's own mount animation is removed.
                ivBubble?.visibility = View.GONE
                svgaPendant?.visibility = View.GONE//隐藏动画
                //影藏自己在战队位置上的动画
                if (childAt is ViewGroup) {
                    val audioAnim = childAt.getChildAt(0)
                    val teamContent = childAt.getChildAt(1)
                    resetAnimView(audioAnim, teamContent)
                }
                //影藏自己座位上的svga
                if (childAt is RelativeLayout) {
                    hideMineSvgaView(childAt)
                }
            } else {
                if (getCurrUid() == dataBean.uid) {
                    isOwn = true
                    if (isIndex) {
                        isFirstOwn = true
                    }
                }
                // True when this child already showed the same uid before this bind. It must be
                // read before the tag is overwritten below, and such seats do not restart their
                // animation.
                val selectCurrUer = childAt.tag is Int && childAt.tag == dataBean.uid
                //头像框
                if (TextUtils.isEmpty(dataBean.avatarSvga)) {
                    ivBubble?.visibility = View.GONE
                } else {
                    ivBubble.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(
                        SVGAParser.shareParser(),
                        ivBubble,
                        dataBean.avatarSvga,
                        dataBean.wheat_attr
                    )
                }
                childAt.tag = dataBean.uid
                tvName.text = dataBean.nickname
                tvName.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(
                    context, dataBean.avatar, ivImg, 1, R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
                )
                // Animations are managed only for members flagged new whose seat is a ViewGroup.
                // They play only on seats other than the first, and only when the current user
                // holds the first seat or the seat is the user's own with the mic closed. For
                // example, with the user on seat 1 every later new member animates, and with the
                // user on seat 3 and the mic closed only seat 3 does.
                if (dataBean.isNewUser() && childAt is ViewGroup) {
                    val audioAnim = childAt.getChildAt(0)
                    val teamContent = childAt.getChildAt(1)
                    //不是队长正 是自己队长正麦或者是自己,自己没开麦的，才显示动画，其他人都隐藏动画
                    if (isIndex || (!isFirstOwn && (getCurrUid() != dataBean.uid || isMicOpen))) {
                        resetAnimView(audioAnim, teamContent)
                    } else {
                        if (audioAnim != null && !selectCurrUer) {
                            startPlaySeatAnimation(audioAnim)
                        }
                        if (teamContent != null && !selectCurrUer) {
                            startPlaySeatAnimation(teamContent)
                        }
                    }
                    //添加自己的座驾动画
                    if (childAt is RelativeLayout) {
                        if (getCurrUid() == dataBean.uid) {
                            // Margins for the user's own mount animation depend on the seat
                            // layout: 0 and 0 for the music five-seat layout, 10 and 3 for the
                            // other five-seat layout, 4 and 0 for eight seats, and 9 and 4
                            // otherwise.
                            val marginStart = if (seatsTotalNum == 5) {
                                if (ChatUtil.ifIsMusicApp()) {
                                    0
                                } else {
                                    10
                                }
                            } else if (seatsTotalNum == 8) {
                                4
                            } else {
                                9
                            }
                            val marginLeft = if (seatsTotalNum == 5) {
                                if (ChatUtil.ifIsMusicApp()) {
                                    0
                                } else {
                                    3
                                }
                            } else if (seatsTotalNum == 8) {
                                0
                            } else {
                                4
                            }
                            addMineSvgaView(childAt, marginStart, marginLeft)
                        } else {
                            hideMineSvgaView(childAt)
                        }
                    }
                } else if (childAt is RelativeLayout) {
                    // Members not flagged new get no mount animation.
                    hideMineSvgaView(childAt)
                }

            }
        }

    }

    /**
     * 战队数据
     */
    override fun setTeamData(teamListBean: TeamListBean?) {
        // Binds each registered team view to the team at the same index in the list, so team key 0
        // takes the first team. Each view's tag becomes the team fid, or -2 when there is no team;
        // clicks and changeTeam later read that tag.
        super.setTeamData(teamListBean)
        if (teamViewMap != null && teamListBean != null) {
            //处理战队位置数据
            val teamMap = HashMap<Int, TeamListBean.DataBeanX>()
            teamMap.clear()
            val fleetSize = teamListBean.data.size
            for (position in 0 until fleetSize) {
                teamMap[position] = teamListBean.data[position]
            }

            for (item in teamViewMap.entries) {
                val fleetType = item.key//战队编号
                val childView = item.value//战队布局
                val fleetBean: TeamListBean.DataBeanX? = teamMap[fleetType]
                if (fleetBean == null) {
                    childView.tag = -2
                    // The shared tab label takes the last bound team's title, or the free-team
                    // text when there is no team.
                    tvTabGame?.text = "★自由组队★"
                } else {
                    childView.tag = fleetBean.fid
                    tvTabGame?.text = fleetBean.title
                }
                // Invite is stored before initTeamView because its isHot check reads getInvite; a
                // missing team resets it to 0.
                setInvite(fleetBean?.invite ?: 0)//是否可以受邀加入战队赋值
                // Missing team data still runs the bind, which hides the root and shows every seat
                // as empty.
                initTeamView(fleetBean?.data, childView)
            }
        }
    }

    /**
     * 切换战队
     */
    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        // Rebinds only the team views whose tag equals the changed team's fid, and only after
        // setTeamData has supplied teamListBean; empty member data leaves all seats as they were.
        super.changeTeam(teamType12Bean)
        if (teamListBean != null && teamType12Bean != null) {
            if (!DataSetUtils.isNullOrEmpty(teamType12Bean.data))
                for (item in teamViewMap.entries) {
                    val childView = item.value//战队布局
                    if (childView.tag != null && childView.tag.toString() == teamType12Bean.fid.toString()) {
                        initTeamView(teamType12Bean.data, childView)
                    }
                }
        }
    }


    /**
     * 设置为手动亮度模式
     */
    fun setManualBright() {
        // Writing this system setting can throw, for example when the app may not modify system
        // settings; the exception is printed and the brightness mode stays unchanged.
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
     * Returns 255 when the setting is missing and 0 when reading it throws.
     */
    private fun getCurrentBrightValue(): Int {
        val resolver = context.contentResolver
        // 获取当前系统的亮度（系统亮度会在 0-255 之间变换）
        var currBright = 0 //  [0,255]
        try {
            currBright = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currBright
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // With no schedule, or no default URL, the tap does nothing; the return leaves
            // onClick.
            R.id.rl_competition -> {
                //游戏赛事跳转
                competitionScheduleBean?.also { bean ->
                    if (bean.defult == null || bean.defult.url.isNullOrEmpty()) {
                        return
                    }
                    //动态获取游戏链接
                    var navigationAppService = ARouterUtil.navigationChatRoomService()
                    navigationAppService.startWebActivity(bean.defult.url, true)
                }
            }
            R.id.rl_definition -> {
                // Tapping the panel background hides the inline quality picker.
                rlDefinition.visibility = View.GONE
            }
            else -> {
            }
        }

    }


    /*********************************视频控件控制 start ***************************************************/
    override fun clickUpdateLive() {
        //刷新直播
        EventBus.getDefault().post(RoomVideoHandleBean(5))
        //重载
        aliyun_player.reload()
    }

    /**
     * Player buttons are forwarded as RoomVideoHandleBean codes on EventBus: 0 chat, 1 gift, 2
     * private message, 3 follow, 4 schedule cover and 5 refresh. The refresh also reloads the
     * player.
     */
    override fun clickGiftIcon() {
        //礼物
        EventBus.getDefault().post(RoomVideoHandleBean(1))
    }

    /**
     * Fullscreen is left before the private-message event is posted.
     */
    override fun clickImIcon() {
        //私信
        aliyun_player.setVideoFullScreen(false)
        EventBus.getDefault().post(RoomVideoHandleBean(2))
    }

    override fun clickChatIcon() {
        //聊天
        EventBus.getDefault().post(RoomVideoHandleBean(0))
    }

    override fun clickAttentIcon() {
        //关注
        EventBus.getDefault().post(RoomVideoHandleBean(3))
    }

    override fun clickBarrageSwitchIcon() {

    }

    override fun clickBackIcon() {

    }

    /**
     * Entering fullscreen hides the inline quality panel and the pop-up, then reports true to the
     * orientation listener.
     */
    override fun fullScreen() {
        rlDefinition.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        /**
         * true 横屏
         */
        onScreenOrientationListener?.invoke(true)
    }

    /**
     * Leaving fullscreen does the same cleanup, restores the status bar when the host is a
     * BaseActivity, and reports false.
     */
    override fun closeFullScreen() {
        rlDefinition.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        if (context is BaseActivity) {
            (context as BaseActivity).setStatusBar()
        }
        /**
         * false 竖屏
         */
        onScreenOrientationListener?.invoke(false)
    }

    /**
     * Set by the host to follow orientation changes; while it is null, nothing is reported.
     */
    var onScreenOrientationListener: ((Boolean) -> Unit)? = null
    /*********************************视频控件控制 end ***************************************************/
    /************************* 其他数据  start **************************************************/
    override fun setOtherData(roomSeatOtherDataBean: RoomSeatOtherDataBean?) {
        super.setOtherData(roomSeatOtherDataBean)
    }


    /**
     * Configures the bullet view created in initSeat. Drawing starts only from the prepared
     * callback, once the prepare call at the end of this method has completed.
     */
    private fun initDanmuku() {
        danmakuView?.enableDanmakuDrawingCache(true)
        danmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {

            }

            override fun drawingFinished() {

            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun prepared() {
                danmakuView?.start()
            }

        })
        // Right-to-left scrolling bullets and top-fixed bullets avoid overlapping, and scrolling
        // bullets use at most 5 lines.
        var overlappingEnablePair: HashMap<Int, Boolean> = HashMap<Int, Boolean>().apply {
            put(BaseDanmaku.TYPE_SCROLL_RL, true)
            put(BaseDanmaku.TYPE_FIX_TOP, true)
        }
        val maxLinesPair = HashMap<Int, Int>().apply { put(BaseDanmaku.TYPE_SCROLL_RL, 5) }//滚动弹幕最大显示5行
        //按屏幕刷新率计算刷新间隔
        var drawRate = (1000 / SystemUtil.getRefreshRate(context as Activity)).toLong()

        // The update interval computed above is the time per frame in milliseconds: 60 Hz gives
        // 1000 / 60 = 16, and 120 Hz gives 8.
        mDanmaKuContext = DanmakuContext.create()
        //设置描边 设置字体风格
        mDanmaKuContext.setDanmakuStyle(2, 3f)
            .setDuplicateMergingEnabled(false)//是否启用合并重复弹幕
            .setScrollSpeedFactor(1.2f)//设置弹幕滚动速度系数,只对滚动弹幕有效
            .setScaleTextSize(1.0f)//字体缩放
            .setMaximumLines(maxLinesPair)//弹幕的最大显示行数
            .preventOverlapping(overlappingEnablePair)//防止弹幕重叠
            .setDanmakuMargin(40)//弹幕的间距
            .setCacheStuffer(SpannedCacheStuffer(), null)//缓存
            .setUpdateRate(drawRate.toInt())//更新频率
        danmakuView?.showFPS(false)
        // The parser returns an empty set, so nothing is preloaded and every bullet comes from
        // addItemDanmu.
        danmakuView?.prepare(DanmakuParser(), mDanmaKuContext)

    }

    /**
     * Text bullets are dropped before initSeat has set up the bullet view, and when the message is
     * null or empty.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        if (::mDanmaKuContext.isInitialized && danmakuView != null && (textMsgBean.message?.isNotEmpty() == true)
        ) {
            val userText = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(userText)
        }
    }

    /**
     * Gift bullets are built from the chat message and pass the same readiness check.
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if (!::mDanmaKuContext.isInitialized || danmakuView == null) {
            return
        }
        val charSequence = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(charSequence)
    }

    /**
     * Adds a white, 16 sp, right-to-left bullet timed 1200 ms after the view's current time; empty
     * text and an unprepared setup are ignored.
     */
    fun addItemDanmu(charSequence: CharSequence) {
        if (!::mDanmaKuContext.isInitialized || danmakuView == null || charSequence.isEmpty()) {
            return
        }
        val danmaku: BaseDanmaku = mDanmaKuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku.text = charSequence
        danmaku.setTime(danmakuView!!.currentTime + 1200)
        danmaku.padding = 5
        danmaku.isLive = true
        danmaku.priority = 1
        //设置文字大小
        danmaku.textSize = DimensionUtil.sp2px(16F).toFloat()
        //设置字体颜色
        danmaku.textColor = Color.WHITE
        //向弹幕池增加弹幕
        danmakuView?.addDanmaku(danmaku)
    }
    /************************* 其他数据  end **************************************************/

    override fun onResume() {
        // Bullet drawing is resumed only once the view is prepared; the player is resumed either
        // way.
        super.onResume()

        danmakuView?.let {
            if (it.isPrepared) {
                it.resume()
            }
        }
        aliyun_player.onResume()
    }

    override fun onPause() {
        super.onPause()
        danmakuView?.let {
            if (it.isPrepared) {
                it.pause()
            }
        }
        aliyun_player.onPause()
    }

    /**
     * Releases the bullet view and destroys the player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        danmakuView?.release()
        aliyun_player.onDestroy()
    }

    /**
     * A null or empty path leaves the current source in place; otherwise the player gets a new
     * UrlSource with that URI.
     */
    fun setLiveUrl(strVideoPath: String?) {
        if (strVideoPath.isNullOrEmpty()) {
            return
        }
        val localSource = UrlSource()
        localSource.uri = strVideoPath
        aliyun_player.setLocalSource(localSource)
        preUrl = strVideoPath
    }

    fun setAttentionState(isAttention: Boolean) {
        aliyun_player.setAttentionState(isAttention)
    }

    /**
     * In fullscreen, the pop-up opens at its checked position; otherwise the inline panel opens
     * with the saved quality selected.
     */
    override fun clickRoomDefinition() {
        if (aliyun_player.getVideoFullScreen()) {
            baseRoomDefinitionPop?.also {
                it.setCheckedPosition()
                it.showPopupWindow()
            }
        } else {
            //刷新清晰度
            var readInt = MmkvInfoUtils.getInstance().readInt("room_definition", -1)
            // The stored value is 0 for blue light, 1 for super distinct and 2 for flute. A
            // missing value (-1) or any other value falls back to super distinct. The listener is
            // detached while checking, so the stored choice and the playing stream stay as they are.
            rgDefinition.setOnCheckedChangeListener(null)
            if (readInt == 0) {
                rgDefinition.check(R.id.rb_blue_light);
            } else if (readInt == 1) {
                rgDefinition.check(R.id.rb_super_distinct);
            } else if (readInt == 2) {
                rgDefinition.check(R.id.rb_flute);
            } else {
                rgDefinition.check(R.id.rb_super_distinct);
            }
            rgDefinition.setOnCheckedChangeListener(this)
            rlDefinition.visibility = View.VISIBLE
        }
    }

    override fun onScreenSingleTag() {
        baseRoomDefinitionPop?.dismiss()
    }


    /**
     * Saves the picked quality as 0, 1 or 2 and reloads through flushVideo, then closes both the
     * pop-up and the inline panel.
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
        rlDefinition.visibility = View.GONE
    }

    var baseRoomDefinitionPop: BaseRoomDefinitionPop? = null
    fun backCloseFullScreen() {
        aliyun_player.setVideoFullScreen(false)
    }

    /**
     * 地址更新
     */
    fun updateVideoStreamStatus(videoStreamData: VideoStreamBean) {
        // The stream is stored in every case, but the player is refreshed only when the stream has
        // a non-empty recommended URL.
        videoStreamBean = videoStreamData
        if (videoStreamBean?.videoStreamAddress() != null && !videoStreamBean?.videoStreamAddress()?.url_recommend.isNullOrEmpty()) {
            flushVideo()
        }
    }

    /**
     * 赛程信息更新
     */
    fun updateCompetitionSchedule(scheduleData: CompetitionScheduleBean) {
        // flushVideo runs first with the new schedule, and the status then decides the display.
        // Status 1 or 3 shows the cover and event title and stops the player, status 2 shows the
        // team line-up and the player, and any other status changes only playback.
        val defult = scheduleData.defult
        competitionScheduleBean = scheduleData
        flushVideo()
        when (scheduleData.scheduleStatus) {
            1, 3 -> {
                rlVsContent.visibility = View.GONE
                tvCompetitionEvent.visibility = View.VISIBLE
                if (defult != null) {
                    showVideoCover(defult.icon)
                    tvCompetitionEvent.text = defult.title
                }
                tvCurCompetition.text = "当前直播："
                aliyun_player.stop()
            }
            2 -> {
                rlVsContent.visibility = View.VISIBLE
                tvCompetitionEvent.visibility = View.GONE
                // Team names and icons need exactly two games; any other count hides the versus
                // row and the player's team content.
                if (scheduleData.game != null && scheduleData.game.size == 2) {
                    val game1 = scheduleData.game[0]
                    val game2 = scheduleData.game[1]
                    ivTeamOne.loadCropRectImg(game1.icon, R.color.room_transparent)
                    ivTeamTwo.loadCropRectImg(game2.icon, R.color.room_transparent)
                    tvTeamOneName.text = game1.teamName
                    tvTeamTwoName.text = game2.teamName
                    aliyun_player.setTeamName(game1.teamName, game2.teamName)
                    aliyun_player.setTeamContentShow(true)
                } else {
                    aliyun_player.setTeamContentShow(false)
                    rlVsContent.visibility = View.GONE
                }
                if (defult != null) {
                    tvCurCompetition.text = "当前直播：${defult.sub_title}"
                }
                ivUnShow.visibility = View.GONE
                aliyun_player.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs both the stream and the schedule. A terminal stream, or schedule status 1 or 3, mutes
     * and pauses the player; any other case unmutes it, refreshes the quality options and loads
     * the recommended URL.
     */
    fun flushVideo() {
        if (videoStreamBean == null || competitionScheduleBean == null) {
            return
        }
        if (videoStreamBean!!.isTerminalStream()
            || competitionScheduleBean!!.scheduleStatus == 1
            || competitionScheduleBean!!.scheduleStatus == 3
        ) {
            aliyun_player.setMute(true)
            aliyun_player.pause()
        } else {
            aliyun_player.setMute(false)
            initDefitionViewData()
            loadVideoUrl()
        }
    }


    /**
     * Each quality button is visible only when its URL exists: url_fhd for blue light, url_hd for
     * super distinct and url_sd for flute. The pop-up receives the same address data.
     */
    private fun initDefitionViewData() {
        baseRoomDefinitionPop?.setData(videoStreamBean!!.videoStreamAddress())
        if (videoStreamBean!!.videoStreamAddress() != null && !TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_fhd)) {
            rbBlueLight?.visibility = View.VISIBLE
        } else {
            rbBlueLight?.visibility = View.GONE
        }
        if (videoStreamBean!!.videoStreamAddress() != null && !TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_hd)) {
            rbSuperDistinct?.visibility = View.VISIBLE
        } else {
            rbSuperDistinct?.visibility = View.GONE
        }
        if (videoStreamBean!!.videoStreamAddress() != null && !TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_sd)) {
            rbFlute?.visibility = View.VISIBLE
        } else {
            rbFlute?.visibility = View.GONE
        }

    }

    private fun loadVideoUrl() {
        setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_recommend)
    }

    /**
     * Posts code 4, swaps the player for the cover image, and leaves fullscreen if the player is
     * in it.
     */
    private fun showVideoCover(coverUrl: String?) {
        //赛程事件
        EventBus.getDefault().post(RoomVideoHandleBean(4))
        ivUnShow.visibility = View.VISIBLE
        ivUnShow.loadCropRectImg(coverUrl)

        aliyun_player.visibility = View.GONE
        if (aliyun_player.getVideoFullScreen()) {
            aliyun_player.setVideoFullScreen(false)
        }
    }

    /**
     * 刷新礼物未阅读数量
     */
    fun changeGiftUnReader(unReaderGift: Int) {
        this.unReaderGiftCount = unReaderGift
    }

    /**
     * 刷新私信未阅读数量
     */
    fun changePrivateUnReader(unReadCount: Int) {
        this.unReadPrivateCount = unReadCount
    }

    /**
     * 设置窗口亮度
     */
    private fun setWindowBrightness(brightness: Int) {
        // Maps the 0–100 scale to the window's 0.0–1.0 brightness, so 50 becomes 0.5; the context
        // must be an Activity for the cast.
        val window: Window = (context as Activity).window
        val lp: WindowManager.LayoutParams = window.attributes
        lp.screenBrightness = brightness / 100.0f
        window.attributes = lp
    }

    /**
     * Player brightness gestures change only this window, not the system setting, and update the
     * player's brightness display.
     */
    override fun onScreenBrightness(brightness: Int) {
        setWindowBrightness(brightness)
        aliyun_player.setScreenBrightness(brightness)                // 显示当前手机亮度的进度
    }

    /**
     * Required by prepare even though nothing is loaded from it.
     */
    private class DanmakuParser : BaseDanmakuParser() {
        override fun parse(): IDanmakus = Danmakus()
    }

    /** Every seat takes one of the five columns. */
    private class RecyclerSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }
}

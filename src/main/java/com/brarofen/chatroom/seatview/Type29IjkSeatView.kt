/*
 * Shows a live-stream chat room screen: a video player with a custom overlay controller, a match
 * header (either two competing teams or a schedule title with a cover image), and a team seat area
 * that redraws whenever team data arrives. initSeat builds the player and seat layout once room
 * details are known; setTeamData and changeTeam then run each team view through initTeamView,
 * which binds seats by child index. The stream is driven through updateVideoStreamStatus and
 * setLiveUrl, and the preUrl field decides whether a URL restarts playback. Unread counts are
 * cached in fields so they can be applied to a controller created later.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CompetitionScheduleBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.Stream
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
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.video.LiveChatRoomController
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig

import org.greenrobot.eventbus.EventBus

/**
 * Seat view that combines an IjkVideoView live player with a team seat panel; it also receives
 * full-screen callbacks from its own controller through FullScreenInter.
 */
class Type29IjkSeatView constructor(context: Context) : BaseSeatView(context),FullScreenInter{

    /**
     * Replaced by the room's fleetnum in initSeat; it picks the seat layout and sets how many
     * child views initTeamView binds.
     */
    private var seatsTotalNum:Int = 5  //麦上数量
    private lateinit var mLayoutInflate: LayoutInflater

    private lateinit var videoPlayer:IjkVideoView  //IjkPlayer 播放器
    /**
     * Last URL passed to setLiveUrl, used to skip restarting the player when the same URL is set
     * again; stopVideoStream resets it to null.
     */
    private  var preUrl:String? = null
    private var controller:LiveChatRoomController? = null
    private lateinit var attention_icon:ImageView
    private var linearRootLayout:LinearLayout? = null    //所有战队上麦 线性布局
    private lateinit var line_team:View  //麦上位置底部线条

    //接收battle
    private var videoStreamBean:VideoStreamBean?=null
    /**
     * Kept so the schedule click handler in initView can read the latest default entry's URL.
     */
    private var competitionScheduleBean:CompetitionScheduleBean?=null

    private lateinit var ivUnShow:ImageView
    /**
     * Cached so initIjkPlayer can apply counts that arrived before the controller existed.
     */
    private  var unReaderGiftCount:Int = 0
    private  var unReadPrivateCount:Int = 0


    //对战分区
    private lateinit var rl_vs_content:RelativeLayout
    private lateinit var tvCurCompetition:TextView//当前直播：
    private lateinit var  ivTeamOne:ImageView
    private lateinit var  ivTeamTwo:ImageView
    private lateinit var  tvTeamOneName:TextView
    private lateinit var  tvTeamTwoName:TextView
    private lateinit var rlVsContent:RelativeLayout // vs 分区
    private lateinit var rlCompetition: RelativeLayout //赛程分区
    private lateinit var tvCompetitionEvent: TextView //赛程名称
    private var rlSeatRoot: RelativeLayout? = null //麦位根布局

    //横竖屏切换回调
    var onScreenOrientationListener :((isLandscape:Boolean)->Unit)? = null
    //组队tab 名字
    private var tvTabGame:TextView?=null

    /**
     * Inflates the base layout and binds the views that exist before room data arrives;
     * videoPlayer and the other lateinit views are set here, so the lifecycle methods depend on
     * this running first.
     */
    override fun initView() {

        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_29_ijk_seat, this)
        line_team = findViewById(R.id.line_team)
        rl_vs_content = findViewById(R.id.rl_vs_content)
        tvCurCompetition = findViewById(R.id.tv_cur_competition)
        ivTeamOne = findViewById(R.id.iv_team_one)
        ivTeamTwo = findViewById(R.id.iv_team_two)
        tvTeamOneName = findViewById(R.id.tv_team_one_name)
        tvTeamTwoName = findViewById(R.id.tv_team_two_name)
        this.rlVsContent = findViewById(R.id.rl_vs)
        this.rlCompetition = findViewById(R.id.rl_competition)
        this.tvCompetitionEvent = findViewById(R.id.tv_competition_event)
        videoPlayer = findViewById(R.id.videoPlayer)

        ivUnShow =  findViewById(R.id.ivUnShow)

        // Reads competitionScheduleBean at click time, so it opens the web page for whichever
        // schedule updateCompetitionSchedule stored last; nothing happens while no schedule or URL
        // is present.
        rlCompetition.setOnClickListener {
            competitionScheduleBean?.let {data->
                   data.defult?.let {result->
                       if(!result.url.isNullOrEmpty()){
                           //打开赛程网页
                           ARouterUtil.navigationChatRoomService().startWebActivity(data.defult.url, true)
                       }
                   }
            }
        }

    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
    }



    /**
     * A null bean returns right after super, leaving the player and seat panel unbuilt, so
     * setAttentionState would then hit an uninitialized attention_icon.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null) return
        var data = webRoomDetailsBean.data
        // The versus container is shown only when is_match equals 1 exactly; a null data object
        // hides it.
        rl_vs_content.visibility = if (data != null && data.is_match  == 1) View.VISIBLE else View.GONE
        initIjkPlayer(webRoomDetailsBean)

        //麦位加在根布局
        mLayoutInflate.inflate(R.layout.layout_type_29_seat_root, this)
        // The seat root is inflated into this view on every initSeat call, and findViewById
        // returns the first match, so a repeated call keeps binding the earlier root.
        rlSeatRoot = findViewById(R.id.rlSeatRoot)
        linearRootLayout = rlSeatRoot?.findViewById(R.id.linerRootView)
        // A non-null data object with a null fleetnum throws here; with null data the default of 5
        // is kept.
        if (data != null) seatsTotalNum = data.fleetnum!!
        //根据麦位数量使用不同布局，默认显示
        var defultType = R.layout.layout_type_29_team_seat_recycle
        // Example: fleetnum 8 picks the eight-seat layout, 5 picks the music or common five-seat
        // layout depending on ChatUtil.ifIsMusicApp(), and 9 falls through to the recycler layout.
        var seatViewID = when(seatsTotalNum){
            4->R.layout.layout_type_29_team_seat_four//   四麦位
            5-> if(ChatUtil.ifIsMusicApp()) R.layout.layout_type_29_team_seat_five_top_music else R.layout.layout_type_common_team_five_new
            8->R.layout.layout_type_29_team_seat_eight  //  八麦
            else->defultType //其他麦位数量 复用代码实现

        }
        // Inflated with attachToRoot false and then added by hand, so the layout's own layout
        // params are applied against linearRootLayout.
        var teamSeatView = mLayoutInflate.inflate(seatViewID, linearRootLayout,false) as ViewGroup    //生成的赛事队伍根布局

        linearRootLayout?.addView(teamSeatView)
        // Only one tab label reference is kept; setTeamData writes each team's title into it.
        tvTabGame = teamSeatView.findViewById(R.id.tv_tab_game)
        //设置队长标签
        teamSeatView.findViewById<TextView>(R.id.tv_cap_role)
            ?.text = if (TextUtils.isEmpty(data?.cap_role)) "队长" else data?.cap_role

        // Same condition as the else branch of the when above, so the recycler view is used
        // exactly when the generic layout was chosen.
        if (seatsTotalNum != 4 && seatsTotalNum != 5 && seatsTotalNum != 8) {
            //其他麦位数量使用列表
            val recyclerView =
                teamSeatView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recycleview)

            // Unlike the label above, an empty cap_role is passed through unchanged here; only
            // null becomes an empty string.
            val headerRole = data?.cap_role ?: ""

            initRecyclerView(recyclerView, headerRole)

            //放入map
            teamViewMap[0] = recyclerView
        } else {
            //放入map
            teamViewMap[0] = teamSeatView
        }
    }

    /**
     * 第一个控件和其他控件样式不同，需要使用recyclerview
     */
    private fun initRecyclerView(mike9Rv: androidx.recyclerview.widget.RecyclerView, headerRole: String) {
        // The list holds a leading -1 and then seat indexes 0 until seatsTotalNum, so 9 seats give
        // 10 items: -1, 0, 1, ..., 8.
        val data = mutableListOf<Int>()
        data.add(-1)
        for (i in 0 until seatsTotalNum) {
            data.add(i)
        }
        // Three delegates are registered; which one renders each integer item is decided inside
        // MultiItemTypeAdapter and the item classes.
        val adapter = MultiItemTypeAdapter<Int>(context, data)

        //添加不同的适配器（代理）

        adapter.addItemViewDelegate(EmptyMultiItem(context))
        adapter.addItemViewDelegate(FirstMultiItem(context, headerRole))
        adapter.addItemViewDelegate(OtherMultiItem(context))

        //对于recyclerview，使用的是GridLayoutManager布局管理器
        val layoutMangager = GridLayoutManager(context, 5)
        // Position 0 takes all 5 spans, so it sits alone on the first row; with 9 seats, the 9
        // remaining items fill one row of 5 and one of 4.
        layoutMangager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //第 0 个控件占 5个
                return if (position == 0) {
                    5
                } else {
                    1
                }
            }
        }

        mike9Rv.layoutManager = layoutMangager
        mike9Rv.itemAnimator = DefaultItemAnimator()
        //关闭嵌套滑动
        mike9Rv.isNestedScrollingEnabled = false
        mike9Rv.adapter = adapter
    }

    /**
     * Binds one team's seat data onto the children of teamSeatView, treating child index N as seat
     * position N, and draws empty seats, the invite button, mount animations and the user's own
     * highlight.
     */
    private fun initTeamView(dataBeans: List<TeamListBean.DataBeanX.DataBean>?, teamSeatView: ViewGroup) {
        //位置保存列表，对应下方teamSeatView view列表渲染
        val teamDataMap = mutableMapOf<Int, TeamListBean.DataBeanX.DataBean>()
        // Becomes true when the current user's uid appears anywhere in the list; it controls
        // whether the seat root is shown at all.
        var openSeat = false
        var invite_ = 0

        //转化map
        dataBeans?.let {
            // Beans that share a position overwrite each other, so the last one in the list wins
            // that seat.
            if(it.isNotEmpty()){
                val size = it.size
                for (index in 0 until size){
                    teamDataMap[it[index].position] = it[index]
                    if (it[index].uid == currUid){
                        openSeat = true
                    }
                    // The invite flag applies only when the current user holds position 1 and the
                    // base invite value is 1; setTeamData must set invite before calling here.
                    if (it[index].uid == currUid && it[index].position == 1 && invite == 1){
                        invite_ = 1
                    }
                }
            }
        }

        // While the user is not seated, the panel is hidden and the map is cleared, so every seat
        // below is redrawn as empty.
        this.rlSeatRoot?.visibility = if (openSeat) View.VISIBLE else View.GONE
        if (!openSeat) {//没上麦 清理麦位UI数据显示
            teamDataMap.clear()
        }

        val upSeatCount = seatsTotalNum
        // Example: with 5 seats, lastSeat is 6 and children 1 to 5 are bound; child 0 and any
        // children from 6 onward are skipped.
        val lastSeat = seatsTotalNum + 1    //遍历上限（不含）
        // These two flags build up in index order, so a seat only sees what earlier seats set; the
        // captain at index 1 is always handled first.
        var selfOnSeat = false     //已遍历的麦位中有自己
        var selfIsCaptain = false  //自己在队长麦位

        //遍历每个控件，对其数据 和 UI进行赋值（同时处理了第一个队长控件的特殊需求）
        for (index in 0 until teamSeatView.childCount) {
            val teamViewItem = teamSeatView.getChildAt(index)
            var seatNum = index //号码
            if (index < 1 || index >= lastSeat) {  //只处理 1 到 seatsTotalNum 号麦位
                continue
            }
            // A seat with no matching position, or any seat after the map was cleared, gets a null
            // bean and takes the empty branch.
            val bean = teamDataMap[seatNum]     //找到对应号码麦位的用户数据

            val seatNameTxt = teamViewItem.findViewById<TextView>(R.id.name)
            val ivHead = teamViewItem.findViewById<ImageView>(R.id.image)
            val sivCar = teamViewItem.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svgaImageView = teamViewItem.findViewById<SVGAImageView>(R.id.svga)
            val lineIconIV = teamViewItem.findViewById<ImageView>(R.id.image_line)

            // The first bound child, index 1, is treated as the captain seat.
            val ifFirst = index == 1      //是否第一（队长）

            // A new listener replaces the old one on every redraw; both tags are read when the
            // click happens, not when the listener is set.
            teamViewItem.setOnClickListener { v ->
                seatClickListener?.let {
                    // teamSeatView.tag is the fid or -2 from setTeamData; a null tag becomes -1.
                    val teamId = if (teamSeatView.tag == null) -1 else teamSeatView.tag.toString().toInt()
                    // The item tag holds the occupant uid set in the occupied branch, so this
                    // passes that uid, or -1 when the seat is empty.
                    val seatNumber = if (teamViewItem.tag == null) -1 else teamViewItem.tag.toString().toInt()
                    val click = SeatClickBean(v, teamId, seatNumber, ifFirst, false, false)
                    val clickData = click
                    it.seatClick(clickData)
                }
            }

            if (bean == null) {     //无用户数据，按钮数据填入 “点击上车”

                // An Int tag means a user sat here on the last redraw; their uid is passed to
                // checkUserPendantData before the tag is cleared.
                if (teamViewItem.tag is Int) {
                    checkUserPendantData(teamViewItem.tag as Int, 2)
                }
                //数据清除
                teamViewItem.tag = null

                //设置空位
                lineIconIV?.visibility = View.INVISIBLE
                //组队模式 下麦显示的名字
                seatNameTxt.text = "点击上车"
                seatNameTxt.setTextColor(ResUtil.getColor(R.color.room_80ffffff))

                // Only the last seat can show the invite icon, and only when the user is seated
                // and invite_ is 1; by then selfOnSeat has been set by earlier seats.
                if (index == upSeatCount) {     //  最后一个麦位可显示邀请按钮
                    //邀请按钮
                    if (selfOnSeat && invite_ == 1) {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "", ivHead,1,R.drawable.icon_yaoqing,
                            R.drawable.icon_yaoqing, R.drawable.icon_yaoqing
                        )
                    } else {//用户点击上麦
                        GlideTools.loadImageCenterCrop(
                            context,
                            "", ivHead,1,R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                        )
                    }
                } else {    // 普通麦位 用户点击上麦
                    GlideTools.loadImageCenterCrop(
                        context,
                        "", ivHead,1,R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                    )
                }

                sivCar.visibility = View.GONE
                svgaImageView.visibility = View.GONE

                // Assumes the first two children of a seat view group are the avatar animation
                // views that resetAnimView stops.
                if (teamViewItem is ViewGroup) {//隐藏头像周围动画
                    val seatAnimView = teamViewItem
                    resetAnimView(seatAnimView.getChildAt(0), seatAnimView.getChildAt(1))
                }
                if (teamViewItem is RelativeLayout) {//隐藏自己麦位的动画
                    val container = teamViewItem
                    hideMineSvgaView(container)
                }

            } else {            //有用户数据，设置用户数据

                // Records the user's own seat; when it is the captain seat, later seats see
                // selfIsCaptain as true.
                if (currUid == bean.uid) { //是否自己在麦上
                    selfOnSeat = true
                    if (ifFirst) {
                        selfIsCaptain = true
                    }
                }

                //坐骑携带
                if (TextUtils.isEmpty(bean.avatarSvga)) {
                    sivCar.visibility = View.GONE
                } else {
                    sivCar.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(
                        SVGAParser.shareParser(),
                        sivCar,
                        bean.avatarSvga,
                        bean.wheat_attr
                    )
                }

                // The previous tag is read before being overwritten, so ifUidEqual is true only
                // when the same uid is redrawn on this seat.
                val data = teamViewItem.tag
                // Used below to avoid restarting the seat animation when the same user is rebound.
                val ifUidEqual = data is Int && data == bean.uid
                teamViewItem.tag = bean.uid  //绑定对象

                seatNameTxt.text = bean.nickname   //组队模式显示昵称
                seatNameTxt.setTextColor(ResUtil.getColor(R.color.room_ffffff))

                //加载头像控件
                GlideTools.loadImageCenterCrop(
                    context,
                    bean.avatar,
                    ivHead,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer

                )

                // Seat animations run only for beans marked isNewUser; otherwise only the own-seat
                // highlight is hidden, and only on RelativeLayout seats.
                if (bean.isNewUser) {//播放麦位动画
                    if (teamViewItem is ViewGroup) {//头像周围动画
                        val seatAnimView = teamViewItem
                        val first = seatAnimView.getChildAt(0)
                        val second = seatAnimView.getChildAt(1)
                        //不是队长麦位：自己是队长 || 队员自己，麦位关闭情况下播放动画
                        if (!ifFirst && (selfIsCaptain || currUid == bean.uid && !isMicOpen)) {
                            // The condition above plays the animation on a non-captain seat when
                            // the viewer is captain, or when it is the viewer's own seat with the
                            // mic closed; && binds tighter than ||.
                            if (first != null && !ifUidEqual) {
                                startPlaySeatAnimation(first)
                            }
                            if (second != null && !ifUidEqual)
                                startPlaySeatAnimation(second)
                        } else {
                            resetAnimView(first, second)
                        }
                        if (teamViewItem is RelativeLayout) {//麦位流光
                            val container = teamViewItem
                            if (currUid == bean.uid) { //自己的麦位
                                // Offsets depend on the layout chosen for the seat count: 5 seats
                                // give 0,0 in the music app or 10,3 otherwise, 8 seats give 4,0,
                                // and other counts give 9,4.
                                val left = when (this.seatsTotalNum) {
                                    5 -> if (ChatUtil.ifIsMusicApp()) {
                                        0
                                    }else{
                                        10
                                        }
                                    8 -> 4
                                    else -> 9
                                }
                                val top = when (this.seatsTotalNum) {
                                    5 -> if (ChatUtil.ifIsMusicApp()) {
                                        0
                                    }else{
                                        3
                                    }
                                    8 -> 0
                                    else -> 4
                                }
                                addMineSvgaView(teamViewItem, left, top)
                            } else {
                                hideMineSvgaView(container)
                            }
                        }
                    }
                } else if (teamViewItem is RelativeLayout) {
                    // A seat that is not new has its own-seat highlight removed, so a highlight
                    // from an earlier redraw does not stay.
                    hideMineSvgaView(teamViewItem)
                }
            }
        }

    }


    /**
     * Rebuilds every team view from a fresh team list, matching list index to teamViewMap key;
     * this view only adds key 0, so the first team in the list is used.
     */
    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        if(teamViewMap == null || teamListBean == null) return
        // Maps list index to team entry so each teamViewMap key can look up its team; a missing
        // index falls to the free-team branch.
        val data = mutableMapOf<Int,TeamListBean.DataBeanX>()
        data.clear()
        val size = teamListBean.data.size
        for (index in 0 until size){
            data[index] = teamListBean.data[index]
        }
        //遍历每个队伍 view，对其赋值
        for (entry in teamViewMap) {
            val teamSeatView = entry.value
            //取出数据
            val dataList = data[entry.key]
            // The fid stored as the tag is what changeTeam matches against and what the seat click
            // reads as the team id.
            dataList?.let { bean ->
                teamSeatView.tag = bean.fid
                tvTabGame?.text = bean.title
            } ?: run{
                //自由组队
                teamSeatView.tag = -2
                tvTabGame?.text="★自由组队★"
            }

            // Must be set before initTeamView, which reads invite to decide whether the invite
            // button can appear.
            invite = dataList?.invite ?: 0

            val data = dataList?.data
            initTeamView(data, teamSeatView)
        }
    }

    /**
     * Applies a single team's update by redrawing only team views whose tag, compared as text,
     * equals the update's fid; it does nothing if no team list is held or the update has no seats.
     */
    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        super.changeTeam(teamType12Bean)
        if(teamListBean != null && teamType12Bean != null
            && !DataSetUtils.isNullOrEmpty(teamType12Bean.data)){
            for (entry in teamViewMap) {
                val teamSeatView = entry.value
                teamSeatView.tag?.let {
                    // Tags and fids are compared as strings because the tag is stored as an Any,
                    // so an Int tag 12 matches fid 12.
                    if(it.toString() == teamType12Bean.fid.toString()){
                        val data = teamType12Bean.data
                        initTeamView(data, teamSeatView)
                    }
                }
            }
        }
    }

    override fun setOtherData(roomSeatOtherDataBean: RoomSeatOtherDataBean?) {
        super.setOtherData(roomSeatOtherDataBean)
    }

    /**
     * Bullet updates are dropped while no controller exists, before initSeat has run with room
     * details.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        controller?.updateBulletScreen(textMsgBean)
    }


    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        controller?.updateBulletGiftScreen(chatMessageBean)
    }

    /**
     * Lifecycle calls go to both the controller and the player; videoPlayer is bound in initView,
     * so these need that to have run.
     */
    override fun onResume() {
        super.onResume()
        controller?.onResume()
        videoPlayer.resume()
    }
    override fun onPause() {
        super.onPause()
        controller?.onPause()
        videoPlayer.pause()
    }
    /**
     * Playback is stopped before the player is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        controller?.onDestroyView()
        videoPlayer.stopPlayback()
        videoPlayer.release()
    }
    /**
     * The URL is always handed to the player, but start() runs only when it differs from preUrl;
     * for example, the same URL twice starts once, while stop then the same URL starts again
     * because preUrl was cleared.
     */
    fun setLiveUrl(url:String?){
        videoPlayer.setUrl(url)
        if (preUrl != url){
            videoPlayer.start()
        }
        preUrl = url
        controller?.setPrepared()

    }

    /**
     * attention_icon is bound at the end of initIjkPlayer, so this must not run before initSeat
     * has received room details.
     */
    fun setAttentionState(isAttention:Boolean) {
        attention_icon.visibility = if (isAttention) GONE else VISIBLE
    }
    /**
     * Creates a new controller on every call, registers this view as its full-screen listener, and
     * builds a player with the options below.
     */
    private fun initIjkPlayer(webRoomDetailsBean: WebRoomDetailsBean){
        controller = LiveChatRoomController(context)
        controller!!.setFullScreenChange(this)
        controller!!.setLive()
        controller!!.setInfo(webRoomDetailsBean)
        controller!!.setCanDoubleTap(false)
        // Caching is disabled and the player is registered with the player manager.
        val playerConfig = PlayerConfig.Builder()
            .setCustomMediaPlayer(object : IjkPlayer(context){
                // The option names chosen here all work toward low-latency live playback: fast
                // start, small probe size, no packet buffering, frame dropping, and the nobuffer
                // flag.
                override fun setOptions() {
                    mMediaPlayer.setOption(4, "fast", 1)
                    mMediaPlayer.setOption(1, "probesize", 200)
                    mMediaPlayer.setOption(4,"packet-buffering",0)
                    mMediaPlayer.setOption(4, "framedrop", 1)
                    mMediaPlayer.setOption(4, "start-on-prepared", 1)
                    mMediaPlayer.setOption(2, "skip_loop_filter", 48)
                    mMediaPlayer.setOption(4, "mediacodec", 0)
                    mMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 0)
                    mMediaPlayer.setOption(4, "max-buffer-size", 0)
                    mMediaPlayer.setOption(4, "min-frames", 2)
                    mMediaPlayer.setOption(4,"max_cached_duration",30);
                    mMediaPlayer.setOption(4,"infbuf", 1)
                    mMediaPlayer.setOption(1, "fflags", "nobuffer")
                }

                override fun initPlayer() {
                    super.initPlayer()
                }

                // Any requested value is ignored and false is passed, so hardware decoding stays
                // off no matter what the caller asks.
                override fun setEnableMediaCodec(isEnable: Boolean) {
                    super.setEnableMediaCodec(false)
                }
            })
            .addToPlayerManager()
            .enableCache(false)
            .build()
        videoPlayer.setPlayerConfig(playerConfig)
        videoPlayer.setVideoController(controller)
        videoPlayer.setScreenScale(0)
        // Replays counts cached before this controller existed, so badges set earlier still show.
        changeGiftUnReader(unReaderGiftCount)
        changePrivateUnReader(unReadPrivateCount)
        // The attention icon lives inside the controller layout, so it can only be bound after the
        // controller is created.
        attention_icon = controller!!.findViewById(R.id.attention_icon)
    }

    fun backCloseFullScreen(){
        controller?.closeFullScreen()
    }
    /**
     * Called by the controller when it enters full screen; the host decides how to rotate through
     * the listener.
     */
    override fun fullScreen() {
        onScreenOrientationListener?.invoke(true)
    }

    /**
     * Restores the host activity's status bar before telling the listener that landscape has
     * ended.
     */
    override fun closeFullScreen() {
        val context = context
        if (context is BaseActivity) {
            context.setStatusBar()
        }
        onScreenOrientationListener?.invoke(false)
    }

    /**
     * The bean is stored, then a terminal stream stops playback, while any other state plays its
     * recommended URL; a null stream address passes a null URL to setLiveUrl.
     */
    fun updateVideoStreamStatus(videoStreamData: VideoStreamBean){
        videoStreamBean = videoStreamData
        if(videoStreamData.isTerminalStream()){
            stopVideoStream()
        }else{
            startVideoStream(videoStreamData.videoStreamAddress())
        }
    }

    /**
     * Status 1 shows the schedule title and cover, status 2 shows the live match, and any other
     * status only stores the bean.
     */
    fun updateCompetitionSchedule(scheduleData: CompetitionScheduleBean){
        this.competitionScheduleBean = scheduleData
        val defaultData = scheduleData.defult
        val scheduleStatus = scheduleData.scheduleStatus
        if(scheduleStatus == 1){
            //显示赛程
            rlVsContent.visibility = View.GONE
            tvCompetitionEvent.visibility = View.VISIBLE
            defaultData?.let {
                showVideoCover(it.icon)
                tvCompetitionEvent.text = it.title
            }
            tvCurCompetition.text = "当前直播："
        }else if(scheduleData.scheduleStatus == 2){
            //正在直播
            rlVsContent.visibility = View.VISIBLE
            tvCompetitionEvent.visibility = View.GONE

            // The team panel appears only when exactly two game entries exist; any other count
            // hides it, here and in the controller.
            val gameData = scheduleData.game
            //需要保护处理数据
            if(gameData != null && gameData.size==2){
                val gameTeamOne = gameData[0]
                val gameTeamtwo = gameData[1]
                ivTeamOne.loadCropRectImg(gameTeamOne.icon,R.color.room_transparent)
                ivTeamTwo.loadCropRectImg(gameTeamtwo.icon,R.color.room_transparent)
                tvTeamOneName.text = gameTeamOne.teamName
                tvTeamTwoName.text = gameTeamtwo.teamName
                //设置直播切换
                controller?.setTeamName(gameTeamOne.teamName,gameTeamtwo.teamName)
                controller?.setTeamContentShow(true)
            }else{
                //数据兼容处理
                controller?.setTeamContentShow(false)
                rlVsContent.visibility = View.GONE
            }

            defaultData?.let {
                tvCurCompetition.text = "当前直播："+it.sub_title
            }
            // Only status 2 removes the cover; status 1 shows it through showVideoCover, which
            // also hides the controller.
            hideVideCover()
        }
    }

    /**
     * Posts a RoomVideoHandleBean event, shows the cover image over the player, hides the
     * controller and closes the full-screen player if it is open.
     */
    private fun showVideoCover(coverUrl:String){
        EventBus.getDefault().post(RoomVideoHandleBean(4))
        ivUnShow.visibility = View.VISIBLE
        ivUnShow.loadCropRectImg(coverUrl)
        controller?.visibility = View.GONE
        //隐藏全屏播放器
        if(videoPlayer.isFullScreen) controller?.closeFullScreenPlayer() //关闭全屏播放器
    }

    /**
     * Undoes showVideoCover by hiding the cover and showing the controller again; it posts no
     * event.
     */
    private fun hideVideCover(){
        ivUnShow.visibility = View.GONE
        controller?.visibility = View.VISIBLE
    }



    /**
     * A null stream passes a null URL, which still goes through setLiveUrl's start check.
     */
    private fun startVideoStream(videoStreamAddress: Stream?){
        //播放视频
        setLiveUrl(videoStreamAddress?.url_recommend)
    }

    /**
     * Clearing preUrl makes the next setLiveUrl call start playback even when it gets the same URL
     * again.
     */
    private fun stopVideoStream(){
        videoPlayer.stopPlayback()
        preUrl = null
    }

    /**
     * Stored first so initIjkPlayer can reapply it if the controller is created later.
     */
    fun changeGiftUnReader(unReaderGift:Int){
        unReaderGiftCount = unReaderGift
        controller?.changeGiftUnReader(unReaderGift)
    }

    fun changePrivateUnReader(unReadCount:Int){
        unReadPrivateCount = unReadCount;
        controller?.changePrivateUnReader(unReadCount)
    }

    //麦位列表顶部位置，取不到时使用默认值
    override fun getTeamListTop(): Int {
        // Reads the on-screen top of the line under the seats; a line that is not laid out or not
        // visible gives 0 and falls back to defaultTop.
        val srcTTList = Rect()
        line_team.getGlobalVisibleRect(srcTTList)
        val top = srcTTList.top
        // Only a positive top is trusted; 0 or a negative value returns defaultTop.
        if(top>0){
            return  top
        }
        return defaultTop
    }

}

/*
 * Renders the seat area for a room whose UI type is 1016 and switches it between two modes: an
 * ordinary seat grid built from the room details, and a squadron view shown through gameTeamView
 * once the team stage is 2 or 3. initSeat reads the seat and lock counts, flushSeatContent
 * inflates the grid layout, and showSeatView picks the mode; each mode switch rebuilds viewMap
 * (seat key to container) and teamViewMap before setData or setTeamData draws into them.
 * mTeamStage holds the stage on screen and decides which seat data setData accepts.
 * updateBindBtnStatus, switchBind, updateSocketData and getPubgExplatData keep a bind button and
 * its popups in the grandparent view in step with the server.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.Team1016ListBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type167
import com.brarofen.chatroom.pop.BaseCommonSmobaPop
import com.brarofen.chatroom.pop.BaseSquadronTeamCodePop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.BaseGame2SquadronView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * ui 类型 1016，小队 模式
 */
class Type1016SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Container of the ordinary seat grid. addSeatViewToMap3 hides it while the squadron view is
     * shown, and addSeatViewToMap1 or addSeatViewToMap2 shows it again.
     */
    private lateinit var flOrigalSeat: ViewGroup //根布局
    private lateinit var tvSquadronTitle: TextView //房间标题
    /**
     * Written into tv_host_role_tag after each layout inflate. initSeat replaces it with cap_role
     * unless cap_role is empty.
     */
    private var capRole: String = "主持"//麦位名称
    /**
     * Comes from data.seats. It decides which layout flushSeatContent inflates (5 or fewer versus
     * more), how many containers receive seat keys, and where the locked range starts.
     */
    private var fleetNum: Int = 5 //车队 可上麦人数
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mTemporaryBgContent: RelativeLayout //麦位布局
    /**
     * Starts at -1 so the first stage received always counts as a change. While it is above 1,
     * setData ignores seat data whose source is 0.
     */
    private var mTeamStage: Int = -1//队伍阶段
    private lateinit var gameTeamView: BaseGame2SquadronView //游戏组队view
    /**
     * flushSeatContent skips the rebuild when fleetNum equals this value. Because it starts at 0,
     * a first fleetNum of 0 builds nothing.
     */
    private var lastFleetNum: Int = 0 //上次车队人数
    /**
     * Seat keys above fleetNum + 1 - lockNum are drawn as locked and ignore clicks in grid mode.
     * goTeam also treats any value above 0 as locked.
     */
    private var lockNum: Int = 0 //已经锁麦数量
    /**
     * True when game_type is 0. Together with isNewFleetMode() it selects the game-fleet layouts
     * and the hiding rules in addSeatViewToMap2.
     */
    private var isGameNewFleetMode = false //只区分游戏和趣聊,其他还按之前的进行
    /**
     * Becomes true on the first stage-3 response with a ready captain team, so the team-code popup
     * is tried at most once until showOrigiSeatView clears it.
     */
    private var autoShowTeamCode = false//是否自动弹出队码
    /**
     * Only the bind popups are stored here so they can be dismissed later. Room popups are opened
     * without being stored.
     */
    private var smobaPop: BaseCommonSmobaPop? = null
    /**
     * Room URL, taken either from the bind check or from matchUrl plus extplatData. Empty means no
     * room is known, and checkCloseSmobaPop relies on that.
     */
    private var mHprsRoomUrl = ""
    /**
     * Stored match id. An unbind socket message must carry the same id before the stored room is
     * cleared.
     */
    private var mMatchId = 0

    /**
     * Must run before any lateinit view is touched. It inflates the type-1016 layout into this
     * view and caches the root, title and squadron views.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1016_seat, this)
        flOrigalSeat = findViewById(R.id.flOrigalSeat)//根布局
        tvSquadronTitle = findViewById(R.id.tvSquadronTitle)
        gameTeamView = findViewById(R.id.gameTeamView)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // A null bean or null data leaves every field as it was, so no layout is built.
        if (webRoomDetailsBean == null) {
            return
        }
        if (webRoomDetailsBean.data == null) {
            return
        }
        fleetNum = webRoomDetailsBean.data.seats //车队 可上麦人数
        tvSquadronTitle.text = webRoomDetailsBean.data.team_name ?: ""
        // Example: seats 5 and fleetnum 3 give lockNum 2. The last open key is 5 + 1 - 2 = 4, so
        // keys 5 and 6 draw as locked. When fleetnum is at least seats, lockNum is 0.
        lockNum =
            if (webRoomDetailsBean.data.fleetnum >= fleetNum) 0 else fleetNum - webRoomDetailsBean.data.fleetnum //已经锁麦数量,车队模式， 车队人数没满时，下面几麦都是锁定的
        capRole =
            if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role//队长
        // Only game_type 0 counts as game mode. Every other value uses the non-game layouts and
        // rules.
        isGameNewFleetMode = webRoomDetailsBean.data.game_type == 0
        // Must be assigned before flushSeatContent, which clears this container and inflates into
        // it.
        mTemporaryBgContent = findViewById(R.id.rl_seat)//麦位布局
        initSquadraListView()
        flushSeatContent()

        val teamStage: Int = webRoomDetailsBean.data?.team_stage ?: 0
        val cid = mWebRoomDetailsBean.data?.cid ?: 0
        // Squadron seats are loaded from the server only for a stage above 1. The bind button is
        // refreshed in every case, with no automatic popup.
        if (teamStage > 1) {//战队 等队/游戏中
            getTeamWheat(cid)
        }
        updateBindBtnStatus(cid)
    }

    /**
     * New room details reach initSquadraListView, which decides on its own whether gameTeamView
     * needs setting up.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        initSquadraListView()
    }

    /**
     * 小队组队界面
     */
    private fun initSquadraListView() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.data == null) {
            return
        }
        // team_role 1 marks the current user as leader. A missing value counts as 0, which is not
        // leader.
        val isLeader: Boolean = (mWebRoomDetailsBean.data?.team_role ?: 0) == 1 //是否是队长

        // gameTeamView is set up only when the server stage is above 1 while the shown stage is
        // still 1 or lower (the initial -1 included), which is when squadron mode is entered.
        // Later updates within the mode skip this.
        if (mWebRoomDetailsBean.data.team_stage > 1 && mTeamStage <= 1) {
            val matchMode = mWebRoomDetailsBean.data?.match_mode ?: ""
            gameTeamView.initData(isLeader, mWebRoomDetailsBean.data?.cid ?: 0, mWebRoomDetailsBean.data?.max_member ?: 0, mWebRoomDetailsBean.data?.min_member ?: 0, matchMode)
        }
    }

    /**
     * 获取战队麦位信息
     */
    override fun getTeamWheat(cid: Int) {
        // A cid of 0 or less sends no request. On a code-0 response with a non-empty list, the
        // first entry is drawn as the captain's team and the rest as the other teams. Any other
        // response changes nothing.
        if (cid > 0) {
            CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getTeamWheat(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<Team1016ListBean>>() {
                    override fun onNext(response: BaseResp<Team1016ListBean>) {
                        super.onNext(response)

                        val code = response.code
                        if (code == 0 && response.data != null && response.data.list != null) {
                            if (response.data.list.isNotEmpty()) {
                                val list: MutableList<TeamListBean.DataBeanX> =
                                    response.data.list.toMutableList()

                                //获取已准备队伍数量
                                var readyCount = 0
                                // Null entries are skipped. Example: is_pre values 1, 0 and 1 give
                                // readyCount 2.
                                for (listBean in list) {
                                    listBean?.let {
                                        if (it.is_pre == 1) {
                                            readyCount++
                                        }
                                    }
                                }

                                //战队阶段
                                if (mTeamStage != 3 && 3 == response.data.team_stage) {//从其他状态变成游戏中
                                    mTeamStage = 3
                                }
                                //根据游戏的状态变化游戏倒计时
                                gameTeamView.updateReadyCount(readyCount)//更新队伍准备人数
                                gameTeamView.updateData(response.data.team_stage, response.data.team_countdown)

                                //队长
                                val captain: TeamListBean.DataBeanX? = list.removeAt(0)
                                val llTeamView = findViewById<ViewGroup>(R.id.llSquadronSeat)//队长麦位布局
                                // The captain block is numbered 1, and setTeamData numbers the
                                // other teams from 2. Without a child in llSquadronSeat the
                                // captain header is not drawn.
                                if (llTeamView.childCount > 0)
                                    updateTeamView(1, llTeamView.getChildAt(0) as ViewGroup, captain)

                                //队员
                                if (captain != null) {
                                    // source is set to 1 because setData ignores source-0 data
                                    // while mTeamStage is above 1, which holds in this mode.
                                    val bean = MikePersonsBean().apply {
                                        this.cid = cid
                                        is_pre = captain.is_pre
                                        team_name = captain.team_name
                                        star_level = captain.star_level//星级
                                        max_star_level = captain.max_star_level
                                        source = 1
                                    }


                                    val listData = java.util.ArrayList<MikePersonsBean.DataBean>()
                                    // Position 2 is the captain seat. The flag is true only when
                                    // the current user sits there, and it controls the team-code
                                    // views below.
                                    var isSelfOnSeat = false//自己是否在队长麦位
                                    captain.data.forEach {
                                        listData.add(
                                            MikePersonsBean.DataBean().apply {
                                                this.uid = it.uid
                                                nickname = it.nickname
                                                avatar = it.avatar
                                                position = it.position
                                                role = it.role
                                            })
                                        if (it.uid == currUid && it.position == 2) {
                                            isSelfOnSeat = true
                                        }
                                    }
                                    bean.data = listData
                                    // rl_jiesan, fl_team_code and iv_team_code are looked up in
                                    // the grandparent view. When the grandparent is not a
                                    // ViewGroup, the as? cast yields null and they are left
                                    // untouched.
                                    if (response.data.team_stage > 1) {
                                        val rl_jiesan =
                                            (this@Type1016SeatView.parent.parent as? ViewGroup)?.findViewById<View>(R.id.rl_jiesan)
                                        rl_jiesan?.visibility = View.GONE
                                    }

                                    // The code controls are visible whenever the current user is
                                    // in the captain seat. They are enabled only when, in
                                    // addition, the captain's team is ready (is_pre 1) and the
                                    // stage is 3.
                                    val isCaptainAndStage3 =
                                        captain.is_pre == 1 && response.data.team_stage == 3
                                    val flTeamCode =
                                        (this@Type1016SeatView.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_code)
                                    flTeamCode?.apply {
                                        visibility = if (isSelfOnSeat) VISIBLE else GONE
                                        isEnabled = isCaptainAndStage3 && isSelfOnSeat
                                    }
                                    val ivTeamCode =
                                        (this@Type1016SeatView.parent.parent as? ViewGroup)?.findViewById<View>(R.id.iv_team_code)
                                    ivTeamCode?.isEnabled = isCaptainAndStage3 && isSelfOnSeat

                                    // The flag is set even when the user is not in the captain
                                    // seat. So only the first qualifying response can open the
                                    // popup, until showOrigiSeatView resets the flag.
                                    if (isCaptainAndStage3 && !autoShowTeamCode) {
                                        if (isSelfOnSeat) showTeamCode()
                                        autoShowTeamCode = true
                                    }

                                    // Audio follows the captain's team. Each uid in hostAndGuests
                                    // that is not a key of streamMap is muted, and each key is
                                    // unmuted. For the current user, the own microphone is unmuted
                                    // and an openMic event is posted instead.
                                    val streamMap = ChatUtil.mikeBean3Map(bean)
                                    val sHostAndGuests = hostAndGuests
                                    for (i in sHostAndGuests.indices) {
                                        if (!streamMap.containsKey(sHostAndGuests[i])) {
                                            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, sHostAndGuests[i], true)
                                        }
                                    }

                                    for (uid in streamMap.keys) {
                                        if (uid == currUid) {
                                            //取消自己静音
                                            AudioHelper.getInstance().muteSelf("声网", false)
                                            //通知打开麦克风
                                            val baseEvenTagBean = BaseEvenTagBean()
                                            baseEvenTagBean.messageStr = "openMic"
                                            EventBus.getDefault().post(baseEvenTagBean)
                                        } else {
                                            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, uid, false)
                                        }
                                    }

                                    // The captain's members are drawn into viewMap first, then the
                                    // remaining teams into teamViewMap.
                                    setData(bean)//设置已经在麦上的位置
                                    //队员
                                    val teamBean = TeamListBean()
                                    teamBean.data = list
                                    setTeamData(teamBean)
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Draws each viewMap container from the member at the same position. Occupied seats get name,
     * avatar and SVGA frame. Empty seats are drawn as either open or locked.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }

        val data = seatData.data
        // While the squadron stage is shown, only data with a source other than 0 is drawn. That
        // covers the results of getTeamWheat and the redraw in showOrigiSeatView, while source-0
        // updates are dropped.
        if (mTeamStage > 1 && seatData.source == 0) {
            return
        }
        // The map is keyed by position, so a later member at the same position replaces an earlier
        // one.
        val dataBeanMap = HashMap<Int, MikePersonsBean.DataBean?>()
        dataBeanMap.clear()
        var isOnSeat = false//自己是否在队长麦位
        for (item in data) {
            dataBeanMap[item.position] = item
            if (item.uid == currUid) {
                if (item.position == 2) isOnSeat = true
            }
        }
        // isOnSeat is true only when the current user is at position 2, the captain seat. It is
        // passed to gameTeamView together with the team's ready flag.
        gameTeamView.updateLeader(isOnSeat, seatData.is_pre)
        val entries = viewMap.entries
        for ((key, relative) in entries) {

            // viewMap keys are seat positions starting at 2, so this lookup pairs each container
            // with its member or with null.
            val userInfo = dataBeanMap[key]
            val tv_name = relative.findViewWithTag<TextView>("name")
            val avatarImageView =
                ViewUtil.findChildViewByType(relative, AvatarImageView::class.java) as ImageView?
            val siv_item_image: SVGAImageView? =
                relative.findViewById(R.id.siv_item_image)
            val svga: SVGAImageView? =
                relative.findViewById(R.id.svga)
            val tv_host_role_tag_other: View? = relative.findViewById(R.id.tv_host_role_tag_other)

            if (userInfo != null) {
                tv_host_role_tag_other?.visibility = View.VISIBLE
                // The uid is kept in the container tag. The click handlers parse it back, and the
                // empty branch uses it to detect a user who has just left.
                relative.tag = userInfo.uid
                tv_name?.text = userInfo.nickname
                tv_name?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(
                    context,
                    userInfo.avatar,
                    avatarImageView,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )
                // The SVGA frame is shown only for a non-empty avatarSvga and is otherwise hidden,
                // so a stale frame does not remain from a previous user.
                if (siv_item_image != null) {
                    if (userInfo.avatarSvga != null && userInfo.avatarSvga.isNotEmpty()) {
                        siv_item_image.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(),
                            siv_item_image,
                            userInfo.avatarSvga,
                            userInfo.wheat_attr)
                    } else {
                        siv_item_image.visibility = View.GONE
                    }
                }

                // Users missing from the joined-users map are saved through RoomUtils.
                val chatUserInfo =
                    RoomUsersHelp.getInstance().usersJoinedMap[userInfo.uid.toString()]
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo(userInfo.uid.toString())
                }
            } else {
                // An Int tag means a user held this seat on the previous draw.
                // checkUserPendantData is called with that uid and 1 before the tag is cleared.
                val tagUid = relative.tag
                if (tagUid is Int) {
                    checkUserPendantData(tagUid, 1)
                }
                relative.tag = null
                //隐藏麦位
                val isNoLock = key <= fleetNum + 1 - lockNum || gameTeamView.visibility != View.GONE
                tv_name?.text = if (isNoLock) "虚位以待" else ""
                if (isNoLock) tv_name?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                tv_host_role_tag_other?.visibility = if (isNoLock) View.VISIBLE else View.GONE
                if (avatarImageView != null) {
                    val res = if (isNoLock) R.drawable.sendorders_btn_join else R.drawable.icon_seat_lock
                    GlideTools.loadImageCenterCrop(context, "",
                        avatarImageView, 1, res, res, res)
                    // The SVGA views are hidden only when an avatar view was found in the
                    // container.
                    siv_item_image?.visibility = View.GONE
                    svga?.visibility = View.GONE
                }
            }

        }
    }

    /**
     * 根据 车队人数 创建不同 seatView 组合
     */
    private fun flushSeatContent() {

        // The grid is rebuilt only when the seat count changes. The layout then depends on whether
        // fleetNum is 5 or less and on game-fleet mode.
        if (fleetNum == lastFleetNum) {
            return
        }
        val isGameFleetMode = isNewFleetMode() && isGameNewFleetMode
        lastFleetNum = fleetNum
        //清除content 人选
        mTemporaryBgContent.removeAllViews()
        //清除队名人员记录
        teamViewMap.clear()
        //用户进房间初始队伍状态
        val teamStage: Int = mWebRoomDetailsBean?.data?.team_stage ?: 1
        // With no room data, the stage defaults to 1 and the countdown to 0, which selects the
        // grid mode.
        val teamCountdown = mWebRoomDetailsBean?.data?.team_countdown ?: 0L
        when {
            fleetNum <= 5 -> {
                //5人及以下背景图
                if (!isGameFleetMode) {
                    val ivBgNew = findViewById<ImageView>(R.id.iv_bg_new)
                    ivBgNew.visibility = VISIBLE
                    // The wheat image is loaded with the packaged team background as placeholder
                    // and 10 dp rounded corners. Game-fleet mode shows no background here.
                    ivBgNew.loadCropRoundWithPlaceholderRes(mWebRoomDetailsBean.data.img_wheat_app, R.drawable.room_bg_new_music_team, DimensionUtil.dp2px(10f))
                }
                val resId = if (isGameFleetMode) R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd
                mLayoutInflate.inflate(resId, mTemporaryBgContent)
                // 设置麦位名称
                val tvHostRoleTag = findViewById<TextView>(R.id.tv_host_role_tag)
                tvHostRoleTag.text = capRole
            }
            else -> {
                //5人以上背景图
                if (!isGameFleetMode) {
                    val cvBgOld = findViewById<View>(R.id.cv_bg_old)
                    val ivBgOld = findViewById<ImageView>(R.id.iv_bg_old)
                    cvBgOld.visibility = VISIBLE
                    // For more than five seats, the other background view is shown and its image
                    // is loaded with a transparent placeholder.
                    GlideTools.loadImageCenterCrop(context, mWebRoomDetailsBean.data.img_wheat_app, ivBgOld, 0,
                            com.brarofen.android.R.color.base_transparent,
                            R.drawable.room_bg_new_music_team1, R.drawable.room_bg_new_music_team1)
                }
                val resId = if (isGameFleetMode) R.layout.layout_type_5_seat_game_more_fleet
                else R.layout.layout_type_5_seat_5
                mLayoutInflate.inflate(resId, mTemporaryBgContent)
                // 设置麦位名称
                val tvHostRoleTag = findViewById<TextView>(R.id.tv_host_role_tag)
                tvHostRoleTag.text = capRole
            }
        }
        //根据不同队伍状态显示不同界面
        showSeatView(teamStage, teamCountdown)
    }

    /**
     * 根据不同队伍状态显示不同界面
     */
    override fun showSeatView(teamStage: Int, teamCountdown: Long) {
        //战队 等队/游戏中
        if (teamStage == 2 || teamStage == 3) {
            // Entering stage 2 or 3 from any other stage rebuilds viewMap for the squadron layout
            // and redraws seatData. setData runs before mTeamStage is updated, so its source-0
            // check does not apply yet. Moving between 2 and 3 keeps the maps and only reattaches
            // the click handlers.
            if (teamStage != mTeamStage) {
                //更新map键值对麦位信息
                if (mTeamStage != 2 && mTeamStage != 3) {
                    addSeatViewToMap3()
                    if (seatData != null) {
                        //根据socket更新麦位信息
                        setData(seatData)
                    }
                    //关闭所有麦位声音
                    closeAllVoice()
                }

                // The stage is stored before the click handlers are attached. The fleet retry view
                // and the user list in the grandparent stay hidden in squadron mode.
                mTeamStage = teamStage
                setGameTeamSeatViewClick()
                (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility =
                    View.GONE
                (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = View.GONE
            }
            //更新游戏阶段状态
            gameTeamView.updateData(teamStage, teamCountdown)
        } else {
            if (teamStage != mTeamStage) {
                // Only a change from 3 back to 1 while gameTeamView is visible plays animation 2
                // first. The grid is restored from the callback whether the animation loads or
                // fails, so the switch happens either way. Any other change to a stage other than
                // 2 or 3 restores the grid at once.
                if (mTeamStage == 3 && teamStage == 1) {
                    if (gameTeamView.visibility == View.VISIBLE) {
                        gameTeamView.playSvga(2, object : SvgnImageUtils.SvgaLoadBack {
                            override fun onLoadError() {
                                showOrigiSeatView(teamStage, teamCountdown)
                                gameTeamView.hideSvgaBgView()
                            }

                            override fun onLoadFinish() {
                                showOrigiSeatView(teamStage, teamCountdown)
                                gameTeamView.hideSvgaBgView()
                            }
                        })
                    } else {
                        showOrigiSeatView(teamStage, teamCountdown)
                        gameTeamView.hideSvgaBgView()
                    }
                } else {
                    showOrigiSeatView(teamStage, teamCountdown)
                    gameTeamView.hideSvgaBgView()
                }
            }
        }
    }

    /**
     * 根据不同队伍状态显示不同界面
     */
    private fun showOrigiSeatView(teamStage: Int, teamCountdown: Long) {
        // The viewMap is rebuilt for the grid whenever the stored stage is anything other than 1.
        // When the stage is already 1, only the countdown, clicks and outer views are refreshed.
        if (mTeamStage != 1) {
            //更新map键值对麦位信息
            if (fleetNum <= 5) {
                addSeatViewToMap1()
            } else {
                addSeatViewToMap2()
            }

            if (seatData != null) {
                // source is forced to 1 because mTeamStage may still be 2 or 3 at this point, and
                // setData skips source-0 data while it is above 1.
                seatData.source = 1
                //根据socket更新麦位信息
                setData(seatData)
            }
            //关闭所有麦位声音
            closeAllVoice()
        }
        gameTeamView.updateData(teamStage, teamCountdown)
        // Stages such as 0 are stored unchanged, so a later 1 counts as a change and rebuilds the
        // grid again.
        mTeamStage = teamStage
        setOrginalSeatViewClick()
        val flFleetTryAgain = (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_fleet_try_again)
        if (flFleetTryAgain != null) {
            // The retry text is shown again only when its outer container carries the
            // isHallCaptain tag.
            if ("isHallCaptain" == flFleetTryAgain.tag) {
                flFleetTryAgain.findViewById<View>(R.id.tv_fleet_try_again)?.visibility =
                    View.VISIBLE
            }
        }
        (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = View.VISIBLE
        (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_code)?.visibility = View.GONE
        // Reset so that the next entry into stage 3 can open the team-code popup again.
        autoShowTeamCode = false
    }

    /**
     * 队伍未激活状态下麦位点击
     */
    private fun setOrginalSeatViewClick() {
        // A handler is attached to each visible grid seat. It reads the key and the tag at click
        // time, so redraws that change the tag take effect without reattaching.
        val entries = viewMap.entries
        for ((key, relative) in entries) {
            val visibility = relative.visibility
            if (visibility == View.VISIBLE) {
                relative.setOnClickListener {
                    // Only keys up to fleetNum + 1 - lockNum respond, the same limit used when
                    // drawing.
                    if (key <= fleetNum + 1 - lockNum) {
                        // The uid comes from the tag, or -1 for an empty seat. The first boolean
                        // marks the captain seat, key 2.
                        val bean =
                            SeatClickBean(
                                relative,
                                -1,
                                if (relative.tag == null) -1 else relative.tag.toString().toInt(),
                                key == 2,
                                false,
                                false,
                                false
                            )
                        seatClickListener?.seatClick(
                            bean
                        )
                    }
                }
            }
        }
    }

    /**
     * 队伍激活状态下游戏麦位点击
     */
    private fun setGameTeamSeatViewClick() {
        // In squadron mode, only seats held by other users react. A click on an empty seat or on
        // the current user's own seat does nothing.
        val entries = viewMap.entries
        for ((key, relative) in entries) {
            val visibility = relative?.visibility
            if (visibility == View.VISIBLE) {
                relative.setOnClickListener {
                    if (relative.tag != null) {
                        try {
                            if (currUid != relative.tag.toString().toInt()) {
                                val bean =
                                    SeatClickBean(
                                        relative,
                                        -1,
                                        relative.tag.toString().toInt(),
                                        key == 2,
                                        false,
                                        false,
                                        false
                                    )
                                bean.setCanShwoT(false)//清除xx从xx麦上抱下信息
                                seatClickListener?.seatClick(
                                    bean
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 第一种麦位容器加入viewMap -- 5人
     */
    private fun addSeatViewToMap1() {
        // Five fixed containers map to keys 2 to 6, and only the first fleetNum of them are added
        // and shown. Example: fleetNum 3 maps keys 2, 3 and 4 and hides the fourth and fifth
        // containers.
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE
        viewMap.clear()
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five)
        if (fleetNum > 0) {
            viewMap[2] = rl_host_one
            rl_host_one.visibility = View.VISIBLE
        } else rl_host_one.visibility = View.GONE
        if (fleetNum > 1) {
            viewMap[3] = rl_host_two
            rl_host_two.visibility = View.VISIBLE
        } else rl_host_two.visibility = View.GONE
        if (fleetNum > 2) {
            rl_host_three.visibility = View.VISIBLE
            viewMap[4] = rl_host_three
        } else rl_host_three.visibility = View.GONE
        if (fleetNum > 3) {
            viewMap[5] = rl_host_four
            rl_host_four.visibility = View.VISIBLE
        } else rl_host_four.visibility = View.GONE
        if (fleetNum > 4) {
            viewMap[6] = rl_host_five
            rl_host_five.visibility = View.VISIBLE
        } else rl_host_five.visibility = View.GONE
    }

    /**
     * 第二种麦位容器加入viewMap -- 5人以上
     */
    private fun addSeatViewToMap2() {
        // Keys are assigned as viewMap.size + 2, so a hidden container takes no key and the keys
        // stay contiguous from 2.
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE
        viewMap.clear()
        // Example in game-fleet mode with fleetNum 8: the fifth and tenth containers are hidden
        // and the other eight map to keys 2 to 9. In non-game mode with fleetNum 8, the sixth and
        // eleventh are hidden and nine containers map to keys 2 to 10.
        val isGameFleetMode = isNewFleetMode() && isGameNewFleetMode
        findViewById<RelativeLayout>(R.id.rl_host_one).let {
            viewMap[viewMap.size + 2] = it
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_host_two).let {
            viewMap[viewMap.size + 2] = it
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_host_three).let {
            it.visibility = View.VISIBLE
            viewMap[viewMap.size + 2] = it
        }
        findViewById<RelativeLayout>(R.id.rl_host_four).let {
            viewMap[viewMap.size + 2] = it
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_host_five).let {
            if (isGameFleetMode && fleetNum < 10) {//游戏车队不足10人时隐藏
                it.visibility = View.GONE
            } else {
                viewMap[viewMap.size + 2] = it
                it.visibility = View.VISIBLE
            }
        }
        findViewById<RelativeLayout>(R.id.rl_host_six).let {
            if (!isGameFleetMode && fleetNum < 10) {//非游戏车队不足10人时隐藏
                it.visibility = View.GONE
            } else {
                viewMap[viewMap.size + 2] = it
                it.visibility = View.VISIBLE
            }
        }
        findViewById<RelativeLayout>(R.id.rl_host_seven).let {
            viewMap[viewMap.size + 2] = it
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_host_eight).let {
            viewMap[viewMap.size + 2] = it
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_host_nine).let {
            viewMap[viewMap.size + 2] = it
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_host_ten).let {
            if (isGameFleetMode && fleetNum < 10) {//游戏车队不足10人时隐藏
                it.visibility = View.GONE
            } else {
                viewMap[viewMap.size + 2] = it
                it.visibility = View.VISIBLE
            }
        }
        // In game-fleet mode rl_host_eleven is neither mapped nor changed, so it keeps whatever
        // visibility it already had.
        if (!isGameFleetMode) {// 非游戏车队还有第11麦
            findViewById<RelativeLayout>(R.id.rl_host_eleven)?.let {
                if (fleetNum >= 10) {
                    viewMap[viewMap.size + 2] = it
                    it.visibility = View.VISIBLE
                } else it.visibility = View.GONE
            }
        }
    }

    /**
     * 第三种麦位容器加入viewMap -- 战队模式
     */
    private fun addSeatViewToMap3() {
        // Children of the captain block that are RelativeLayouts map to key child index + 2. The
        // other children of llSquadronSeat map to teamViewMap keys starting at 0. A child of
        // another type is skipped but still uses up its index, so keys can have gaps.
        gameTeamView.visibility = View.VISIBLE
        flOrigalSeat.visibility = View.GONE
        viewMap.clear()
        teamViewMap.clear()
        val llSquadronSeat = findViewById<ViewGroup>(R.id.llSquadronSeat)//队长麦位和队员麦位布局
        // With no children in llSquadronSeat, both maps stay empty and nothing is drawn into the
        // squadron view.
        if (llSquadronSeat.childCount > 0) {
            //队长麦位
            val queueView = llSquadronSeat.getChildAt(0)
            if (queueView is ConstraintLayout) {
                //队长
                for (i in 0 until queueView.childCount) {
                    (queueView.getChildAt(i) as? RelativeLayout)?.let {
                        viewMap[i + 2] = it
                    }
                }
            }

            //队员
            for (i in 1 until llSquadronSeat.childCount) {
                (llSquadronSeat.getChildAt(i) as? ConstraintLayout)?.let {
                    teamViewMap[i - 1] = it
                }
            }
        }
    }

    /**
     * 车队带上麦了麦位置更新
     */
    override fun goTeam( ) {
        // Sets fleet_type on the room data to 0, then redraws only the seat at key fleetNum + 1,
        // and only if it is empty. It gets the lock icon and no role tag when any seat is locked,
        // otherwise the join icon and the role tag. Example: fleetNum 5 targets key 6.
        val isLocked = lockNum > 0//只有车队模式的时候有锁麦
        mWebRoomDetailsBean.data.fleet_type = 0
        try {
            val relative = viewMap[fleetNum + 1]
            if (relative?.tag == null) {
                val avatarImageView =
                    ViewUtil.findChildViewByType(relative, AvatarImageView::class.java) as ImageView?
                val tv_host_role_tag_other = relative?.findViewById<View>(R.id.tv_host_role_tag_other)

                //麦位头像
                if (avatarImageView != null) {
                    val res = if (isLocked) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(context, "",
                        avatarImageView, 1, res, res, res)
                }
                // 锁麦时隐藏麦位名称
                tv_host_role_tag_other?.visibility = if (isLocked) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 设置队伍数据
     * @param teamListBean 队友麦位信息
     */
    override fun setTeamData(teamListBean: TeamListBean?) {
        // List index i is drawn into teamViewMap key i and numbered i + 2. Keys past the end of
        // the list get null data, a tag of -1, and are hidden by initTeamView.
        super.setTeamData(teamListBean)
        if (this.teamViewMap == null || teamListBean == null) {
            return
        }
        val map = HashMap<Int, TeamListBean.DataBeanX?>()
        map.clear()
        var i = 0
        val size = teamListBean.data.size
        while (i < size) {
            map[i] = teamListBean.data[i]
            i++
        }
        val entries = teamViewMap.entries
        for ((key, cl) in entries) {
            val userInfo = map[key]
            // The tag holds the team's fid, or -1 when the slot has no team.
            cl.tag = userInfo?.fid ?: -1
            //判断邀请按钮是否可用
            val invite = userInfo?.invite ?: 0
            // setInvite runs once per slot with that slot's invite value, or 0 when the slot is
            // empty. The last slot iterated gives the final value passed.
            setInvite(invite)
            updateTeamView(key + 2, cl, userInfo)
            initTeamView(userInfo?.data, cl)
        }
    }

    /**
     * 更新队伍信息
     * @param dataBeanX 队伍信息
     */
    private fun updateTeamView(index: Int, viewGroup: ViewGroup, dataBeanX: TeamListBean.DataBeanX?) {
        //队伍顺位
        val tvIndex = viewGroup.findViewById<TextView>(R.id.tvTeamIndex)
        // The team number is shown exactly as passed: 1 for the captain block, key + 2 for the
        // other teams.
        tvIndex?.text = "$index"

        //队伍名称
        val tvName = viewGroup.findViewById<TextView>(R.id.tvTeamName)
        tvName?.text = dataBeanX?.team_name ?: ""

        //队伍标题
        val tvCidName = viewGroup.findViewById<TextView>(R.id.tvCidName)
        tvCidName?.text = dataBeanX?.title ?: ""

        //队伍星级
        val ivTeamLevel = viewGroup.findViewById<ImageView>(R.id.ivTeamLevel)
        loadTeamLevel(ivTeamLevel, dataBeanX?.star_level)

        //点亮激活状态
        val clTeam = viewGroup.findViewById<ViewGroup>(R.id.clTeam)
        // Missing fields show as empty text. The highlighted background is used only when the
        // team's is_pre is 1, and a null team gets the plain one.
        if (dataBeanX != null && dataBeanX.is_pre == 1) {
            clTeam?.setBackgroundResource(R.drawable.room_6e4cff_9730ff_line1_round5)
        } else {
            clTeam?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
        }
    }

    /**
     * 加载队伍星级图标
     */
    private fun loadTeamLevel(ivTeamLevel: ImageView?, starLevel: Int?) {
        ivTeamLevel?.let {
            // Levels 1 to 9 map to their star icons. A null level or any other value gives
            // resource 0, which leaves the image view without a drawable.
            val iconRes = when (starLevel) {
                1 -> R.drawable.room_ic_squadron_star1
                2 -> R.drawable.room_ic_squadron_star2
                3 -> R.drawable.room_ic_squadron_star3
                4 -> R.drawable.room_ic_squadron_star4
                5 -> R.drawable.room_ic_squadron_star5
                6 -> R.drawable.room_ic_squadron_star6
                7 -> R.drawable.room_ic_squadron_star7
                8 -> R.drawable.room_ic_squadron_star8
                9 -> R.drawable.room_ic_squadron_star9
                else -> 0
            }
            it.setImageResource(iconRes)
        }
    }

    /**
     * 队员顺位
     */
    private fun initTeamView(dataBeans: List<TeamListBean.DataBeanX.DataBean>?, viewGroup: ViewGroup) {
        // Members are keyed by position, and child i of the team view shows position i + 2. With
        // no members the whole team view is hidden, yet its children are still reset to empty.
        val beanHashMap = HashMap<Int, TeamListBean.DataBeanX.DataBean?>()
        if (dataBeans == null || dataBeans.isEmpty()) {
            viewGroup.visibility = View.GONE
        } else {
            viewGroup.visibility = View.VISIBLE
            for (i in dataBeans.indices) {
                val value = dataBeans[i]
                beanHashMap[value.position] = value
            }
        }
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                // Children that are not ViewGroups are skipped but keep their index, so each
                // position stays tied to child order.
                val bean = beanHashMap[i + 2]
                val group = child
                // These lookups are used without null checks. Every ViewGroup child must therefore
                // contain name, image, siv_item_image and svga views; only image_line may be
                // absent.
                val name = group.findViewById<TextView>(R.id.name)
                val image = group.findViewById<ImageView>(R.id.image)
                val siv_item_image =
                    group.findViewById<SVGAImageView>(R.id.siv_item_image)
                val svga =
                    group.findViewById<SVGAImageView>(R.id.svga)
                val image_line = group.findViewById<ImageView>(R.id.image_line)
                if (bean == null) {
                    val tagUid = group.tag
                    // A uid left in the tag from the previous draw triggers checkUserPendantData
                    // with 2 before the slot is cleared.
                    if (tagUid is Int) {
                        checkUserPendantData(tagUid, 2)
                    }
                    group.tag = null
                    // INVISIBLE rather than GONE keeps the line's space, so the slot layout does
                    // not shift.
                    image_line?.visibility = View.INVISIBLE
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    GlideTools.loadImageCenterCrop(context, "", image,
                        1, R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                    siv_item_image.visibility = View.GONE
                    svga.visibility = View.GONE
                } else {
                    if (!TextUtils.isEmpty(bean.avatarSvga)) {
                        siv_item_image.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(),
                            siv_item_image,
                            bean.avatarSvga,
                            bean.wheat_attr)
                    } else {
                        siv_item_image.visibility = View.GONE
                    }
                    // Each member of another team is muted for the current user as the slot is
                    // drawn.
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, bean.uid, true)
                    group.tag = bean.uid
                    name.text = bean.nickname
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    GlideTools.loadImageCenterCrop(context,
                        bean.avatar,
                        image,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer)
                }
            }
        }
    }

    /**
     * 显示战队队码
     */
    private fun showTeamCode() {
        // The team-code popup opens only when the room data and its match_code are present.
        // Otherwise nothing happens.
        mWebRoomDetailsBean?.let { begin ->
            begin.data?.let { data ->
                data.match_code?.let {
                    val pop = BaseSquadronTeamCodePop(context, it)
                    pop.showPopupWindow()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //刷新绑定状态
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.data != null) {
            updateBindBtnStatus(mWebRoomDetailsBean.data.cid)
        }
    }

    /**
     * Shows the bind button in the grandparent and asks the server for the bind state of cid. With
     * a room URL, the button opens that room. With code 0 but no URL, it offers a rebind through a
     * confirm dialog that calls switchBind. Otherwise it reruns this check with autoShow true.
     * autoShow decides whether a popup opens at once, so the calls from initSeat and onResume only
     * prepare the button.
     */
    private fun updateBindBtnStatus(cid: Int, autoShow: Boolean = false) {
        val view = (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
        view?.visibility = VISIBLE
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .pubgCheckBind(cid).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                    override fun onNext(listBeanBaseResp: BaseResp<SaibaoGameStatus>) {
                        if (listBeanBaseResp.code == 0) {
                            //绑定成功
                            if (!TextUtils.isEmpty(listBeanBaseResp.data?.match_url)) {
                                // The URL and match id are kept so the click handler,
                                // getPubgExplatData and the unbind socket message can use them.
                                mHprsRoomUrl = listBeanBaseResp.data!!.match_url
                                mMatchId = listBeanBaseResp.data!!.matchId
                                view?.findViewById<TextView>(R.id.tv_team_bind)?.text = "房间"
                                view?.setOnClickListener {
                                    BaseCommonSmobaPop(context,
                                            mHprsRoomUrl,
                                            null).showPopupWindow()
                                }
                                // The room popup opened here replaces any stored bind popup, but
                                // it is not itself stored in smobaPop.
                                if (autoShow) {
                                    smobaPop?.let { pop ->
                                        if (pop.isShowing) {
                                            pop.dismiss()
                                        }
                                    }
                                    BaseCommonSmobaPop(context,
                                            mHprsRoomUrl,
                                            null).showPopupWindow()
                                }
                            } else {//无房间信息
                                // Code 0 without a room URL: a stored popup is closed and the
                                // button switches to the rebind label and dialog.
                                smobaPop?.let { pop ->
                                    if (pop.isShowing) {
                                        pop.dismiss()
                                    }
                                }
                                view?.findViewById<TextView>(R.id.tv_team_bind)?.text = "换绑"
                                view?.setOnClickListener {
                                    val sureTextPop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                        override fun clickSure() {
                                            switchBind()
                                        }

                                        override fun clickNo() {
                                            //取消啥都不做
                                        }
                                    })
                                    sureTextPop.updataUi("温馨提示", "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？", "取消", "确定")
                                    sureTextPop.showPopupWindow()
                                }
                            }
                        } else {//未绑定
                            // Any non-zero code counts as not bound. The bind popup opens only
                            // when autoShow is set and bind_url is present, and it is stored so it
                            // can be dismissed later.
                            smobaPop?.let { pop ->
                                if (pop.isShowing) {
                                    pop.dismiss()
                                }
                            }
                            if (!TextUtils.isEmpty(listBeanBaseResp.data?.bind_url)) {
                                if (autoShow) {//需要自动弹出绑定弹窗才弹出来
                                    smobaPop = BaseCommonSmobaPop(context,
                                            listBeanBaseResp.data!!.bind_url,
                                            null)
                                    smobaPop!!.showPopupWindow()
                                }
                            }
                            view?.findViewById<TextView>(R.id.tv_team_bind)?.text = "绑定"
                            // Tapping the button repeats the server check with autoShow true, so
                            // the bind popup is built from a fresh bind_url.
                            view?.setOnClickListener {
                                updateBindBtnStatus(cid, true)//显示绑定弹窗
                            }
                        }
                    }

                    // When the request fails, the button falls back to the bind behaviour and a
                    // toast shows the error message, or a default text if the message is empty.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.findViewById<TextView>(R.id.tv_team_bind)?.text = "绑定"
                        view?.setOnClickListener {
                            updateBindBtnStatus(cid, true)//显示绑定弹窗
                        }
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(
                                        e.message)) "获取绑定状态失败" else e.message)
                    }
                })
    }

    /**
     * 换绑
     */
    private fun switchBind() {
        // Requests a rebind. On code 0 with a bind_url, the new bind popup is shown and stored;
        // code 0 without a URL does nothing. Other codes and request errors show a toast, using
        // the default text when there is no message.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .pubgSwitchBind().compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                    override fun onNext(listBeanBaseResp: BaseResp<SaibaoGameStatus>) {
                        if (listBeanBaseResp.code == 0) {
                            if (!TextUtils.isEmpty(listBeanBaseResp.data?.bind_url)) {
                                smobaPop = BaseCommonSmobaPop(context,
                                        listBeanBaseResp.data?.bind_url ?: "", null)
                                smobaPop!!.showPopupWindow()
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(
                                            listBeanBaseResp.message)) "换绑失败" else listBeanBaseResp.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(e.message)) "换绑失败" else e.message)
                    }
                })
    }

    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        data?.apply {
            val type1667 = GsonUtil.fromJson(this, TypeId33Type167::class.java)
            // A missing data field or a status other than 1, 2 or 3 is ignored.
            type1667.data?.let {
                //绑定成功 1 、 解绑成功2、 绑定失败3
                if (it.status == 1) {
                    // The match id is stored right away. The room URL is built only after
                    // getPubgExplatData returns.
                    mMatchId = it.matchId
                    getPubgExplatData(it.matchUrl)
                } else if (it.status == 2) {
                    // An unbind only clears the stored room when its matchId equals the stored
                    // one, so messages for a different match leave the state alone.
                    if (mMatchId == it.matchId) {
                        mHprsRoomUrl = ""
                        mMatchId = 0
                        checkCloseSmobaPop()
                    }
                } else if (it.status == 3) {
                    if (!TextUtils.isEmpty(it.tips)) {
                        BaseToastUtils.getInstance().showToast(it.tips)
                    }
                }
            }
        }
    }

    /**
     * Fetches extplatData and appends it to tmpUrl. Example: tmpUrl "base?" with extplatData "x"
     * gives mHprsRoomUrl "base?x". A stored popup is dismissed before the room popup opens, and
     * the bind button is rewired to reopen that URL.
     */
    private fun getPubgExplatData(tmpUrl: String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getPubgExplatData()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                    override fun onNext(listBeanBaseResp: BaseResp<SaibaoGameStatus>) {
                        if (listBeanBaseResp.code == 0 && listBeanBaseResp.data != null) {
                            if (!TextUtils.isEmpty(listBeanBaseResp.data!!.extplatData)) {
                                smobaPop?.let { pop ->
                                    if (pop.isShowing) {
                                        pop.dismiss()
                                    }
                                }
                                mHprsRoomUrl = tmpUrl + listBeanBaseResp.data!!.extplatData
                                BaseCommonSmobaPop(context, mHprsRoomUrl, null).showPopupWindow()

                                val view =
                                        (this@Type1016SeatView.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
                                view?.findViewById<TextView>(R.id.tv_team_bind)?.text = "房间"
                                view?.setOnClickListener {
                                    BaseCommonSmobaPop(context,
                                            mHprsRoomUrl,
                                            null).showPopupWindow()
                                }
                            } else {//无登录态信息
                                // An empty extplatData and a failed response both toast the
                                // response message, or the default text when the message is empty.
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(
                                                listBeanBaseResp.message)) "获取登录态信息失败" else listBeanBaseResp.message)
                            }
                        } else {//请求失败
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(
                                            listBeanBaseResp.message)) "获取登录态信息失败" else listBeanBaseResp.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(e.message)) "获取登录态信息失败" else e.message)
                    }
                })
    }

    private fun checkCloseSmobaPop() {
        // When reached from the unbind path, mHprsRoomUrl has just been cleared, so the dismiss
        // event below is posted. The bind check started here reports its result later through its
        // own callback, with autoShow true.
        updateBindBtnStatus(getCid(), true)
        if (TextUtils.isEmpty(mHprsRoomUrl)) {//解绑后通知关闭弹窗
            val eventBusBean = BaseEvenTagBean()
            eventBusBean.messageStr = "dimissSmobaPop"
            EventBus.getDefault().post(eventBusBean)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the stored room state. A stored popup is dismissed only if it is still showing,
        // and smobaPop is set to null only in that case.
        mHprsRoomUrl = ""
        mMatchId = 0
        smobaPop?.let { pop ->
            if (pop.isShowing) {
                pop.dismiss()
                smobaPop = null
            }
        }
    }

}

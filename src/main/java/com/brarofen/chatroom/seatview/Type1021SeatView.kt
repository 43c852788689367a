/*
 * A chat-room seat panel that draws either an ordinary seat layout or a four-team layout,
 * depending on a team stage number that the server reports. initSeat reads the seat count, locked
 * seats, host label and fleet mode from WebRoomDetailsBean, then flushSeatContent inflates a
 * matching seat template into rl_seat and calls showSeatView. showSeatView switches between the
 * original layout (stages other than 2 and 3) and the team layout (stages 2 and 3) by rebuilding
 * viewMap, and setData then binds MikePersonsBean users to the containers in viewMap by seat key.
 * getTeamWheat polls team data and colours each team's box. mTeamStage records the stage currently
 * drawn, so layouts are rebuilt only when it changes; initView must run before initSeat because
 * the lateinit views are set there.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameSquareWheatData
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.seatview.gameseat.BaseGame3SquadronView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

class Type1021SeatView(context: Context) : BaseSeatView(context) {
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mTemporaryBgContent: RelativeLayout
    /**
     * Host label written into tv_host_role_tag; initSeat replaces it with cap_role when that is
     * not empty.
     */
    private var capRole = "主持"


    /**
     * 是否使用新船队模式布局
     */
    private var isGameNewFleetMode = false

    //上次展示船队座位数
    private var lastFleetNum = 0

    /**
     * Copied from data.seats in initSeat; 5 or fewer picks the five-seat template, anything higher
     * picks the larger one.
     */
    private var fleetNum = 5 //船队座位数
    /**
     * Number of trailing seats shown as locked, e.g. seats 5 and fleetnum 3 gives 2; it stays 0
     * when fleetnum covers every seat.
     */
    private var lockNum = 0 //锁住的座位数量

    /**
     * Inflates the container that holds both flOrigalSeat (the original seats) and gameTeamView
     * (the team panel); the seat template itself is inflated later into rl_seat.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        val view = mLayoutInflate.inflate(R.layout.layout_type_1021_seat, this)
        flOrigalSeat = view.findViewById(R.id.flOrigalSeat)
        gameTeamView = view.findViewById(R.id.gameTeamView)
    }

    /**
     * Each refresh of the room details may move the team stage past 1, so the team panel is
     * re-initialised from the new bean here.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        //执行刷新逻辑
        initSquadraView()

    }

    /**
     * 团队已开始且当前未处于团队状态时初始化团队视图
     */
    private fun initSquadraView() {
        // Without room data there is no stage to check, so nothing happens.
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean!!.data == null) return
        val isLeader = mWebRoomDetailsBean!!.data.team_role == 1
        // Runs only when the server is in a team stage (above 1) while this view still shows a
        // non-team stage, including the initial -1; team_role 1 marks the current user as leader.
        if (mWebRoomDetailsBean!!.data.team_stage > 1 && mTeamStage <= 1) {
            gameTeamView.initData(isLeader, mWebRoomDetailsBean!!.data.cid)
        }
    }


    /**
     * 用于游戏团队模式刷新
     */
    private fun flushSeatContent() {
        // The template is rebuilt only when the seat count changes; lastFleetNum starts at 0, so
        // the first call with a positive count always inflates.
        if (fleetNum == lastFleetNum) {
            return
        } else {
            lastFleetNum = fleetNum
        }

        // The game fleet templates need both isNewFleetMode() and a room with game_type 0;
        // otherwise the music-team templates and background images are used.
        val isSymbolVersion = isNewFleetMode()
        val needIsGameNewFleet = isSymbolVersion && isGameNewFleetMode

        //先清空子View
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear() //清空团队模式对应ViewMap
        // The new layout has no seats mapped yet, so the next showSeatView call rebuilds the map.
        mTeamStage = -1


        // Without room data the layout is drawn as stage 1 with a zero countdown, which shows the
        // original seats.
        var teamStage = 1
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean!!.data != null) {
            teamStage = mWebRoomDetailsBean!!.data.team_stage
        }

        var teamCountdown: Long = 0
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean!!.data != null) {
            teamCountdown = mWebRoomDetailsBean!!.data.team_countdown
        }

        // Both branches inflate into the cleared rl_seat, set the host label on the new template
        // and then call showSeatView; they differ only in background view and template.
        if (fleetNum <= 5) {
            //添加5人船队的房间布局
            if (!needIsGameNewFleet) {
                val mivBgNew = findViewById<ImageView>(R.id.iv_bg_new)
                mivBgNew.visibility = VISIBLE
                mivBgNew.loadCropRoundWithPlaceholderRes(
                    mWebRoomDetailsBean!!.data.img_wheat_app,
                    R.drawable.room_bg_new_music_team,
                    DimensionUtil.dp2px(10f)
                )
            }
            // The inflated template must supply tv_host_role_tag, since the next lines look it up
            // and set its text without a null check.
            mLayoutInflate.inflate(
                if (needIsGameNewFleet) R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd,
                mTemporaryBgContent
            )
            val tv_host_role_tag = findViewById<TextView>(R.id.tv_host_role_tag)
            tv_host_role_tag.text = capRole
            showSeatView(teamStage, teamCountdown)
        } else {
            //使用自定义布局
            if (!needIsGameNewFleet) {
                val cvBgOld = findViewById<View>(R.id.cv_bg_old)
                val mivBgOld = findViewById<ImageView>(R.id.iv_bg_old)
                cvBgOld.visibility = VISIBLE
                GlideTools.loadImageCenterCrop(
                    context,
                    mWebRoomDetailsBean!!.data.img_wheat_app,
                    mivBgOld,
                    0,
                    com.brarofen.android.R.color.base_transparent,
                    R.drawable.room_bg_new_music_team1,
                    R.drawable.room_bg_new_music_team1
                )
            }
            mLayoutInflate.inflate(
                if (needIsGameNewFleet) R.layout.layout_type_5_seat_game_more_fleet else R.layout.layout_type_5_seat_5,
                mTemporaryBgContent
            )
            val tv_host_role_tag = findViewById<TextView>(R.id.tv_host_role_tag)
            tv_host_role_tag.text = capRole
            showSeatView(teamStage, teamCountdown)
        }
    }


    /**
     * Must run after initView, because mTemporaryBgContent is found inside the layout inflated
     * there, and it must be set before flushSeatContent uses it.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // Fields stay at their previous values when no room data arrives, so an earlier layout
        // stays on screen.
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) return

        //判断座位展示
        fleetNum = webRoomDetailsBean.data.seats
        //判断锁住的座位
        if (webRoomDetailsBean.data.fleetnum >= fleetNum) {
            lockNum = 0
        } else {
            lockNum = fleetNum - webRoomDetailsBean.data.fleetnum
        }
        // An empty cap_role falls back to the default host label.
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role
        isGameNewFleetMode = webRoomDetailsBean.data.game_type == 0

        //重新布局
        mTemporaryBgContent = findViewById(R.id.rl_seat)

        //检查当前团队状态
        initSquadraView()

        //按座位数量刷新布局
        flushSeatContent()

        //呼吸灯状态加载
        val teamStage = if (webRoomDetailsBean.data == null) 0 else webRoomDetailsBean.data.team_stage
        val roomId = if (mWebRoomDetailsBean!!.data == null) 0 else mWebRoomDetailsBean!!.data.cid
        // Team seat data is only requested when the room is already in a team stage (2 or 3).
        if (teamStage > 1) {
            getTeamWheat(roomId)
        }
    }

    /**
     * 获取团队座位信息
     *
     * @param cid
     */
    override fun getTeamWheat(cid: Int) {
        // A cid of 0 or below, which is also the value used when no room data exists, sends no
        // request.
        if (cid > 0) {
            val daShenPackService = CommonServiceFactory
                .getInstance().createCommonService(ChatRoomService::class.java)
            daShenPackService.getTeamGame3Wheat(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<GameSquareWheatData>>() {
                    override fun onNext(it: BaseResp<GameSquareWheatData>) {
                        super.onNext(it)
                        // A non-zero code, missing data or an empty team list leaves the whole
                        // view untouched.
                        if (!(it.code != 0 || it.data == null || it.data.list == null || it.data.list.isEmpty())) {
                            // Only a server stage of 3 is copied into mTeamStage here; stage 2 and
                            // lower stages are left to showSeatView.
                            if (mTeamStage != 3 && 3 == it.data.team_stage) {
                                mTeamStage = it.data.team_stage
                            }
                            //设置团队view的状态
                            gameTeamView.updateData(it.data.team_stage, it.data.team_countdown)

                            //更新背景 展示单人位置
                            val leaderData = it!!.data.list
                            // Each list entry is one team; is_pre 1 marks that team as ready,
                            // which selects the highlighted background below.
                            var currPosition = 0
                            for (i in leaderData.indices) {
                                val leaderBean = leaderData[i]
                                // The default (i + 1) * 2 is each team's leader key, but the inner
                                // loop overwrites it with every member's position, so the last
                                // member decides which box is coloured; positions 4 and 5 both
                                // give 4 / 2 or 5 / 2 = 2, llContent2.
                                var leaderPosition = (i + 1) * 2
                                val isLeaderReady: Boolean = leaderData[i].is_pre == 1
                                val beanList = leaderBean!!.data
                                if (!(beanList == null || beanList.isEmpty())) {
                                    for (singleUserBean in leaderBean.data) {
                                        //判断自己是不是队长
                                        leaderPosition = singleUserBean.position
                                        val singleUserId = singleUserBean.uid
                                        if (singleUserId == currUid) {
                                            currPosition = singleUserBean.position
                                            // Team seat keys are even for leaders and odd for
                                            // members (see addViewGroupToMap), so position 6 makes
                                            // the current user a leader and 7 a member.
                                            val leaderType =
                                                if (currPosition % 2 == 0) 1 else 2 // （1 队长，2 队员）
                                            gameTeamView.updateLeader(
                                                leaderType == 1,
                                                leaderData[i].is_pre
                                            )
                                        }
                                    }
                                }
                                //展示背景
                                val teamView = getTeamContentView(leaderPosition / 2)
                                if (isLeaderReady) {
                                    teamView?.setBackgroundResource(R.drawable.room_6e4cff_9730ff_line1_round5)
                                } else {
                                    teamView?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
                                }
                            }
                            //更新队伍就绪状态
                            gameTeamView.updateReadyCount(
                                it!!.data.pretotal,
                                it!!.data.total
                            )
                        }
                    }
                })
        }
    }


    /**
     * The base class handles seatData first; here each seat container in viewMap is filled from
     * the user whose position equals its key, and containers without a user are reset to an empty
     * or locked seat.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) return

        val data = seatData.data
        // When two users share a position, the later one in the list wins.
        val dataMap: MutableMap<Int?, MikePersonsBean.DataBean> = HashMap()
        dataMap.clear()
        for (bean in data) {
            dataMap[bean.position] = bean
        }
        var i = 0
        // viewMap holds only the containers of the layout currently drawn, so this loop binds
        // either original seats or team seats.
        for (entry in viewMap.entries) { //viewMap中每个entry对应一个座位容器
            val seatContainer = entry.value

            val dataBean = dataMap[entry.key]
            val nameView = seatContainer.findViewWithTag<TextView>("name")
            val avatarImageView =
                ViewUtil.findChildViewByType(seatContainer, AvatarImageView::class.java) as ImageView?
            val siv_item_image = seatContainer.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svga = seatContainer.findViewById<SVGAImageView>(R.id.svga)
            val line = seatContainer.findViewById<View>(R.id.image_line)
            val tv_host_role_tag_other = seatContainer.findViewById<View>(R.id.tv_host_role_tag_other)


            if (dataBean != null) {
                // 显示名称
                line?.visibility = VISIBLE
                tv_host_role_tag_other?.visibility = VISIBLE
                // The uid stored as the tag is what the click handlers read, and what the
                // empty-seat branch below reads to tell that a user has left.
                seatContainer.tag = dataBean.uid
                nameView?.text = dataBean.nickname
                nameView?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(
                    context, dataBean.avatar, avatarImageView, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join
                )
                if (siv_item_image != null) {
                    if (dataBean.avatarSvga == null || dataBean.avatarSvga.isEmpty()) {
                        siv_item_image.visibility = GONE
                    } else {
                        siv_item_image.visibility = VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            siv_item_image,
                            dataBean.avatarSvga,
                            dataBean.wheat_attr
                        )
                    }
                }
                //用户信息未缓存时保存
                if (RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()] == null) {
                    // Users not yet in the joined-users cache are stored through RoomUtils so
                    // later lookups by uid find them.
                    RoomUtils.saveUsersInfo(dataBean.uid.toString())
                }
            } else {
                // An Int tag means this seat held a user on the previous pass, so that uid is
                // passed to checkUserPendantData before the tag is cleared.
                val pendantView = seatContainer.tag

                //校验挂件
                if (pendantView != null && pendantView is Int) {
                    checkUserPendantData(pendantView, 1)
                }
                seatContainer.tag = null
                //超出可用座位且不在团队模式时展示锁位，否则展示加号
                val showLock = entry.key > fleetNum + 1 - lockNum && gameTeamView.visibility == GONE
                // Locked seats are shown only in the original layout; e.g. fleetNum 5 and lockNum
                // 2 give a limit of 5 + 1 - 2 = 4, so keys 5 and 6 show the lock icon and a blank
                // name.
                nameView?.text = if (showLock) "" else "虚位以待"
                //展示座位
                if (!showLock) {
                    nameView?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                line?.visibility = GONE
                tv_host_role_tag_other?.visibility = if (showLock) GONE else VISIBLE
                if (avatarImageView != null) {
                    val res =
                        if (showLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(
                        context, "", avatarImageView, 1,
                        res,
                        res, res
                    )
                    siv_item_image?.visibility = GONE
                    svga?.visibility = GONE
                }
                // An empty seat in the team layout also drops its team box back to the not-ready
                // background; in the original layout the lookup can yield null and nothing
                // changes.
                val temView = getTeamContentView(entry.key / 2)
                temView?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
            }

            i++
        }
    }

    override fun showSeatView(teamStage: Int, teamCountdown: Long) {

        // Stages 2 and 3 show the team layout and every other stage the original seats; the
        // countdown is always passed on to gameTeamView.
        when (teamStage) {
            3 -> {
                if (teamStage != mTeamStage) {
                    //从非团队状态进入时切换为单人位
                    if (mTeamStage != 2 && mTeamStage != 3) {
                        // The seat map is rebuilt only when arriving from a non-team stage; moving
                        // between 2 and 3 keeps the current team containers and their bindings.
                        addSeatViewToMap3()
                        //刷新座位
                        if (seatData != null) {
                            setData(seatData)
                        }
                        closeAllVoice()
                    }
                    // mTeamStage is set before the click handlers are attached, so a repeated call
                    // with the same stage skips this block.
                    mTeamStage = teamStage
                    //设置点击
                    setGameTeamSeatViewClick()
                    //关闭加船队和起飞按钮
                    val tv_fleet_try_again =
                        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)
                    tv_fleet_try_again?.visibility = GONE
                    val fl_room_user_list =
                        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)
                    fl_room_user_list?.visibility = GONE
                }
                // The team panel gets the stage and countdown on every call, even when the stage
                // did not change.
                gameTeamView.updateData(teamStage, teamCountdown)
            }
            2 -> {
                if (teamStage != mTeamStage) {
                    //从非团队状态进入时切换为单人位
                    if (mTeamStage != 2 && mTeamStage != 3) {
                        addSeatViewToMap3()
                        //刷新座位
                        if (seatData != null) {
                            setData(seatData)
                        }
                        closeAllVoice()
                    }
                    mTeamStage = teamStage
                    //设置点击
                    setGameTeamSeatViewClick()
                    //关闭加船队和起飞按钮
                    val tv_fleet_try_again =
                        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)
                    tv_fleet_try_again?.visibility = GONE
                    val fl_room_user_list =
                        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)
                    fl_room_user_list?.visibility = GONE
                }
                gameTeamView.updateData(teamStage, teamCountdown)
            }
            else -> {
                if (teamStage != mTeamStage) {
                    // Going from stage 3 back to 1 with the team panel visible first plays an
                    // animation, and the original seats are restored only from its finish or error
                    // callback.
                    if (mTeamStage == 3&& teamStage == 1  ) { //从3->1判断呼吸灯展示
                        if (gameTeamView.visibility == VISIBLE) {
                            //展示Svga
                            gameTeamView.playSvga(2, object : SvgnImageUtils.SvgaLoadBack {
                                override fun onLoadError() {
                                    showOrigiSeatView(teamStage, teamCountdown)
                                    //关闭background
                                    gameTeamView.hideSvgaBgView()
                                }

                                override fun onLoadFinish() {
                                    showOrigiSeatView(teamStage, teamCountdown)
                                    //关闭background
                                    gameTeamView.hideSvgaBgView()
                                }
                            })
                            // Returning here defers the layout switch to the callback; mTeamStage
                            // stays 3 until the callback runs.
                            return

                        }
                    }
                    //展示原始位置
                    showOrigiSeatView(teamStage, teamCountdown)
                    //关闭background
                    gameTeamView.hideSvgaBgView()
                }
            }
        }
    }


    /**
     * 展示原始座位
     */
    private fun showOrigiSeatView(teamStage: Int, teamCountdown: Long) {
        // The original seats are rebuilt only when the view is not already in stage 1; -1 after a
        // new template also forces the rebuild.
        if (mTeamStage != 1) {
            if (fleetNum <= 5) {
                addSeatViewToMap1()
            } else {
                addSeatViewToMap2()
            }
            if (seatData != null) {
                seatData!!.source = 1
                setData(seatData)
            }
            closeAllVoice()
        }
        gameTeamView.updateData(teamStage, teamCountdown)

        // The stage is recorded before the click handlers are attached, so a later showSeatView
        // with the same stage does nothing.
        mTeamStage = teamStage

        //设置点击
        setOrginalSeatViewClick()
        //队长显示再来一次按钮
        val fleetTryAgain =
            (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_fleet_try_again)
        // The try-again button is shown only when its parent container carries the tag
        // "isHallCaptain"; the user list is always shown again and the team code hidden.
        if ("isHallCaptain" == fleetTryAgain?.getTag()) {
            fleetTryAgain?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = VISIBLE
        }
        val fl_room_user_list =
            (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)
        fl_room_user_list?.visibility = VISIBLE
        val fl_team_code =
            (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_code)
        fl_team_code?.visibility = GONE

    }


    /**
     * 5人以下展示游戏座位时设置viewmap
     */
    private fun addSeatViewToMap1() { //原始位置
        // Keys start at 2 and rise by one per seat, so fleetNum 3 maps keys 2, 3 and 4 and hides
        // seats four and five.
        gameTeamView.visibility = GONE
        flOrigalSeat.visibility = VISIBLE
        viewMap.clear()

        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five)

        // Seat one is mapped only for a positive fleetNum, so a count of 0 leaves viewMap empty
        // and every seat hidden.
        if (fleetNum > 0) {
            viewMap[2] = rl_host_one
            rl_host_one.visibility = VISIBLE
        } else {
            rl_host_one.visibility = GONE
        }

        if (fleetNum > 1) {
            viewMap[3] = rl_host_two
            rl_host_two.visibility = VISIBLE
        } else {
            rl_host_two.visibility = GONE
        }
        if (fleetNum > 2) {
            rl_host_three.visibility = VISIBLE
            viewMap[4] = rl_host_three
        } else {
            rl_host_three.visibility = GONE
        }
        if (fleetNum > 3) {
            viewMap[5] = rl_host_four
            rl_host_four.visibility = VISIBLE
        } else {
            rl_host_four.visibility = GONE
        }
        if (fleetNum > 4) {
            viewMap[6] = rl_host_five
            rl_host_five.visibility = VISIBLE
        } else {
            rl_host_five.visibility = GONE
        }

    }

    /**
     * 5人以上展示游戏座位时设置viewmap
     */
    private fun addSeatViewToMap2() {
        gameTeamView.visibility = GONE
        flOrigalSeat.visibility = VISIBLE
        viewMap.clear()
        val isSymbolVersion = isNewFleetMode()
        val needIsGameNewFleet = isSymbolVersion && isGameNewFleetMode
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        // Keys are taken from viewMap.size + 2, so they stay consecutive from 2 however many seats
        // are skipped in between.
        viewMap[viewMap.size + 2] = rl_host_one
        rl_host_one.visibility = VISIBLE
        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        viewMap[viewMap.size + 2] = rl_host_two
        rl_host_two.visibility = VISIBLE
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        rl_host_three.visibility = VISIBLE
        viewMap[viewMap.size + 2] = rl_host_three
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        viewMap[viewMap.size + 2] = rl_host_four
        rl_host_four.visibility = VISIBLE
        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five)
        // With the game fleet template and fewer than 10 seats, seats five and ten are hidden
        // while six is mapped; e.g. fleetNum 8 maps keys 2 to 9 across seats one to four and six
        // to nine.
        if (needIsGameNewFleet && fleetNum < 10) {
            rl_host_five.visibility = GONE
        } else {
            viewMap[viewMap.size + 2] = rl_host_five
            rl_host_five.visibility = VISIBLE
        }
        val rl_host_six = findViewById<RelativeLayout>(R.id.rl_host_six)
        if (!needIsGameNewFleet && fleetNum < 10) {
            rl_host_six.visibility = GONE
        } else {
            viewMap[viewMap.size + 2] = rl_host_six
            rl_host_six.visibility = VISIBLE
        }
        val rl_host_seven = findViewById<RelativeLayout>(R.id.rl_host_seven)
        viewMap[viewMap.size + 2] = rl_host_seven
        rl_host_seven.visibility = VISIBLE
        val rl_host_eight = findViewById<RelativeLayout>(R.id.rl_host_eight)
        viewMap[viewMap.size + 2] = rl_host_eight
        rl_host_eight.visibility = VISIBLE
        val rl_host_nine = findViewById<RelativeLayout>(R.id.rl_host_nine)
        viewMap[viewMap.size + 2] = rl_host_nine
        rl_host_nine.visibility = VISIBLE
        val rl_host_ten = findViewById<RelativeLayout>(R.id.rl_host_ten)
        if (needIsGameNewFleet && fleetNum < 10) {
            rl_host_ten.visibility = GONE
        } else {
            viewMap[viewMap.size + 2] = rl_host_ten
            rl_host_ten.visibility = VISIBLE
        }
        // The game fleet template stops at seat ten; only the other template has an eleventh seat.
        if (needIsGameNewFleet) {
            return
        }
        val rl_host_eleven = findViewById<RelativeLayout>(R.id.rl_host_eleven)
        //布局中可能没有第11个座位
        if (rl_host_eleven == null) return
        // The eleventh seat is mapped only for 10 or more seats.
        if (fleetNum >= 10) {
            viewMap[viewMap.size + 2] = rl_host_eleven
            rl_host_eleven.visibility = VISIBLE
        } else {
            rl_host_eleven.visibility = GONE
        }
    }

    /**
     * 游戏团队座位
     */
    private fun addSeatViewToMap3() {
        // Clears both seat maps before rebuilding, so seats from the original layout no longer
        // receive data or clicks.
        gameTeamView.visibility = VISIBLE
        flOrigalSeat.visibility = GONE
        viewMap.clear()
        teamViewMap.clear()
        val llContent1 = findViewById<ViewGroup>(R.id.llContent1)
        // Team boxes start at keys 2, 4, 6 and 8, giving each team a leader key 2k and a member
        // key 2k + 1.
        addViewGroupToMap(2, llContent1)
        val llContent2 = findViewById<ViewGroup>(R.id.llContent2)
        addViewGroupToMap(4, llContent2)
        val llContent3 = findViewById<ViewGroup>(R.id.llContent3)
        addViewGroupToMap(6, llContent3)
        val llContent4 = findViewById<ViewGroup>(R.id.llContent4)
        addViewGroupToMap(8, llContent4)
    }

    private lateinit var flOrigalSeat: ViewGroup
    private lateinit var gameTeamView: BaseGame3SquadronView
    /**
     * -1 means no layout has been drawn for the current template; 1 and below mean original seats,
     * 2 and 3 mean team seats.
     */
    private var mTeamStage = -1


    /**
     * Each team box is reset to the not-ready background first; hidden containers get no click
     * listener.
     */
    private fun setGameTeamSeatViewClick() {
        for (entry in viewMap.entries) {
            val position = entry.key
            val view = entry.value
            //根据状态更改背景
            val conent = view.parent as? ViewGroup
            conent?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
            //判断视图是否可见
            if (view.visibility != VISIBLE) {
                continue
            } else {
                view.setOnClickListener {
                    // Empty team seats have no tag and ignore clicks.
                    if (view.tag == null) return@setOnClickListener
                    try {
                        // Parsing the tag as an Int can throw, which the catch below only prints;
                        // taps on the user's own seat are ignored.
                        val ifSelfUid = currUid == view.tag.toString().toInt()
                        //点击自己头像不响应
                        if (ifSelfUid) {
                            return@setOnClickListener
                        } else {
                            val position1 = SeatClickBean(
                                view,
                                -1,
                                view.tag.toString().toInt(),
                                position == 2,
                                false, false, false)
                            position1.isCanShwoT = false
                            seatClickListener?.seatClick(position1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     *点击事件
     */
    private fun setOrginalSeatViewClick() {
        // Unlike the team handler, empty seats still report a click here, with -1 in place of a
        // uid.
        for (entry in viewMap.entries) {
            val position = entry.key
            val view = entry.value
            //判断视图是否可见
            if (view.visibility != VISIBLE) {
                continue
            } else {
                // Uses the same limit as setData: with fleetNum 5 and lockNum 2, only keys 2 to 4
                // forward clicks.
                view.setOnClickListener {
                    //锁住的座位不响应点击
                    val isClick = lockNum == 0 || (position <= fleetNum + 1 - lockNum)
                    if (isClick) {
                        seatClickListener?.seatClick(
                            SeatClickBean(
                                view,
                                -1,
                                view.tag?.toString()?.toInt() ?: -1,
                                position == 2,
                                false, false, false
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * 根据队伍位置获取content
     *
     * @param teamPosition
     * @return
     */
    private fun getTeamContentView(teamPosition: Int): ViewGroup? {
        // Team numbers 1 to 4 match the four team boxes; any other number returns null.
        return when (teamPosition) {
            1 -> {
                findViewById<ViewGroup>(R.id.llContent1)
            }
            2 -> {
                findViewById<ViewGroup>(R.id.llContent2)
            }
            3 -> {
                findViewById<ViewGroup>(R.id.llContent3)
            }
            4 -> {
                findViewById<ViewGroup>(R.id.llContent4)
            }
            else -> null
        }
    }

    /**
     * 向map中添加信息
     */
    private fun addViewGroupToMap(seatIndex: Int, viewContent: ViewGroup) {
        // The child index is added to the start key even when a child is not a RelativeLayout, so
        // skipped children still use up a key.
        val count = viewContent.childCount
        for (i in 0 until count) {
            if (viewContent.getChildAt(i) is RelativeLayout) {
                // For llContent2 with two RelativeLayout children this maps keys 4 and 5.
                viewMap[seatIndex + i] = (viewContent.getChildAt(i) as RelativeLayout)
            }
        }
    }


    /**
     * 展示绑定提示弹窗
     */
    override fun showBindPop(typeId33Type139Data: TypeId33Type139Data?) {
        // The dialog is shown only when button_title is not empty.
        if (typeId33Type139Data != null && !TextUtils.isEmpty(typeId33Type139Data.button_title)) {
            val popTourist = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack{
                override fun clickSure() {
                    if (!TextUtils.isEmpty(typeId33Type139Data.url)) {
                        ARouterUtil.startWebActivity(context, typeId33Type139Data.url)
                    }
                }

                override fun clickNo() {

                }
            })
            // button_title is parsed as HTML and reduced to plain text for the message; confirming
            // opens url only when it is not empty, and cancelling does nothing.
            popTourist.updataUi("提示", Html.fromHtml(typeId33Type139Data.button_title).toString(), "继续开车", "去绑定")
            popTourist.showPopupWindow()
        }
    }
}

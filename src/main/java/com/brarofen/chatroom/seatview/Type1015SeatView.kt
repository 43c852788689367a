/*
 * Renders the seat panel of a team chat room in two modes: an original mode with up to eleven
 * seats, some of which may be locked, and a squad mode that splits the seats into a left and a
 * right squad. initSeat reads the seat counts from the room details, inflates the matching layout
 * and passes the team stage to showSeatView. Whenever the stage moves between the two modes,
 * showSeatView rebuilds viewMap (seat key to seat view) and calls setData again. setData fills
 * each mapped view from the seat list and uses the view's tag to remember the seated uid from one
 * call to the next. Separately, a match id, a team limit and a QR flag are fetched and kept in
 * step with room updates and socket messages; they set the label and action of the bind button,
 * and each action first fetches the server time before SmobaManager opens the bind, join or unbind
 * flow.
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
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.BaseGameSquadronView
import com.brarofen.chatroom.seatview.gameseat.TeamMatchSuccessView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * 新开黑房 带1015的
 */
class Type1015SeatView constructor(context: Context) : BaseSeatView(context) {

    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mTemporaryBgContent: RelativeLayout
    /**
     * Total seat count, taken from the room's seats field; 5 or fewer picks the five-seat layouts,
     * more picks the larger ones.
     */
    private var fleetNum = 5
    /**
     * Seat count of the layout currently inflated; it starts at 0, so the first flushSeatContent
     * always inflates.
     */
    private var lastFleetNum = 0
    /**
     * Number of seats at the end of the row that are locked, for example 2 when seats is 5 and
     * fleetnum is 3.
     */
    private var lockNum = 0
    /**
     * Label shown on the host seat tag; initSeat replaces it with cap_role when that field is not
     * empty.
     */
    private var capRole = "主持" //队长
    /**
     * Last team stage applied by showSeatView; it starts at -1, so the first call always counts as
     * a stage change.
     */
    private var mTeamStage = -1
    /**
     * Container of the original-mode seats; it is visible exactly when gameTeamView is hidden.
     */
    private lateinit var flOrigalSeat: ViewGroup
    private lateinit var gameTeamView: BaseGameSquadronView

    //是不是新开黑模式
    private var isGameNewFleetMode = false

    /**
     * Team limit, match id and QR flag, filled by getSaibaoGameStatus and room updates and passed
     * on when joining a team in getServerTimestamp.
     */
    var mLimitTeam: Int = 0
    var mSaibaoMatchId: String = ""
    var mHideQrcode: Int = 0

    override fun initView() {
        // Inflates the 1015 layout into this view, which provides both the original seat container
        // and the squad view.
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1015_seat, this)
        flOrigalSeat = findViewById(R.id.flOrigalSeat)
        gameTeamView = findViewById(R.id.gameTeamView)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.let { it ->
            it.data?.let {
                // lockNum is seats minus fleetnum, floored at 0; seats 5 and fleetnum 3 give 2
                // locked seats, and fleetnum 6 gives none.
                fleetNum = it.seats
                lockNum = if (it.fleetnum >= fleetNum) {
                    0
                } else {
                    fleetNum - it.fleetnum
                }
                // game_type 0 selects the squad-capable layouts, but only together with
                // isNewFleetMode() from the base class.
                capRole = if (TextUtils.isEmpty(it.cap_role)) "主持" else it.cap_role
                isGameNewFleetMode = it.game_type == 0
                // mTemporaryBgContent must be assigned before flushSeatContent, which empties it
                // and inflates the seat layout into it.
                mTemporaryBgContent = findViewById(R.id.rl_seat)
                //座位
                flushSeatContent()

                // The match state is fetched after the seats are drawn; its reply only affects the
                // bind button, not the seats.
                getSaibaoGameStatus(it.cid)
            }
        }
    }

    /**
     * Loads the match status for room mCid; only a response with code 0 changes the three fields,
     * and a failed request clears them.
     */
    private fun getSaibaoGameStatus(mCid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSaibaoGameStatus(mCid, 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                override fun onNext(response: BaseResp<SaibaoGameStatus>) {
                    // A non-zero code leaves the previous values untouched, yet the report below
                    // is still sent.
                    if (response?.code == 0) {
                        if (response?.data != null) {
                            mLimitTeam = response.data?.limit_team ?: 0
                            mSaibaoMatchId = response.data?.saibaoMatchId ?: ""
                            mHideQrcode = response.data?.hide_qrcode ?: 0
                            // false means the button label and click action are updated without
                            // opening the join page automatically.
                            updateBindBtnStatus(false)
                        } else {
                            mLimitTeam = 0
                            mSaibaoMatchId = ""
                            mHideQrcode = 0
                            updateBindBtnStatus(false)
                        }
                    }
                    addReport("getSaibaoGameStatus", mSaibaoMatchId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLimitTeam = 0
                    mSaibaoMatchId = ""
                    mHideQrcode = 0
                    updateBindBtnStatus(false)
                }
            })
    }

    /**
     * Refreshes the bind button on return to the screen, because binding may have happened on the
     * page that was opened; this is skipped until room details exist.
     */
    override fun onResume() {
        super.onResume()
        if (mWebRoomDetailsBean != null) {
            updateBindBtnStatus(false)
        }
    }

    private fun updateBindBtnStatus(isNeedRefresh: Boolean) {
        // The bind button is in the grandparent layout, not in this view, so it is looked up
        // through parent.parent and may be absent.
        val topView = (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
        topView?.visibility = View.VISIBLE
        //未绑定的时候：绑定，点击进入绑定流程
        //已经绑定，未组队成功的时候：换绑，点击进入静默解绑流程
        //已绑定，并且在组队流程：房间，点击进入静默加入。
        SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
            // Three states: unbound leads to binding (type 2); bound with a match id leads to
            // joining the team (type 3); bound without a match id asks for confirmation and then
            // unbinds (type 4).
            override fun isBind(isbind: Boolean) {
                if (!isbind) {
                    topView?.findViewById<TextView>(R.id.tv_team_bind)?.text = "绑定"
                    //未绑定，点击后，进入静默绑定流程
                    topView?.setOnClickListener {
                        getServerTimestamp(2)
                    }
                    return
                }
                //已经绑定
                if (!TextUtils.isEmpty(mSaibaoMatchId)) {
                    topView?.findViewById<TextView>(R.id.tv_team_bind)?.text = "房间"
                    topView?.setOnClickListener {
                        getServerTimestamp(3)
                    }
                    //已经绑定并且处于组队中，进入房间。
                    if (isNeedRefresh) getServerTimestamp(3)
                    return
                }
                //已绑定未组队中
                //换绑，点击进入静默解绑流程
                topView?.findViewById<TextView>(R.id.tv_team_bind)?.text = "换绑"
                topView?.setOnClickListener {
                    val sureTextPop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                        // The unbind uses type 4, which clears the team id before calling
                        // userUnbind; the user must bind again before matching.
                        override fun clickSure() {
                            //换绑，先执行静默解绑
                            getServerTimestamp(4)
                        }

                        override fun clickNo() {
                        }
                    })
                    sureTextPop.updataUi("温馨提示", "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？", "取消", "确定")
                    sureTextPop.showPopupWindow()
                }
            }
        })
    }

    //type:做什么？2、绑定，3、进入组队，4、换绑（先解绑）
    internal fun getServerTimestamp(type: Int) {
        // Every flow first fetches the server time and passes it on; a code other than 0, null
        // data or formatInt of 0 or less shows the failure toast and opens nothing.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getTimestamp()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
                override fun onNext(response: BaseResp<Timestamp>) {
                    if (response.code == 0 && (if (response.data != null) {
                            response.data!!.formatInt
                        } else {
                            0
                        }) > 0) {
                        val timestamp = if (response.data != null) {
                            response.data!!.formatInt.toLong()
                        } else {
                            0L
                        }
                        when (type) {
                            2 -> {
                                // Binding and unbinding clear the stored team id, so a later page
                                // does not reuse an old match.
                                SmobaManager.setGameChildId("")//清空组队ID
                                SmobaManager.startSmobaH5Page(context, timestamp, true)
                            }
                            3 -> {
                                val positionByUid = getPositionByUid(currUid)
                                // The seat index sent to setLimitTeam is zero-based within the
                                // user's squad: position 2 gives 0, position 6 gives 4, position
                                // 10 gives 1 and position 12 gives 3.
                                SmobaManager.setGameChildId(mSaibaoMatchId)
                                //把参数传递过去
                                SmobaManager.setLimitTeam(
                                    mLimitTeam,
                                    mHideQrcode,
                                    if (positionByUid > 9) positionByUid - 9 else positionByUid - 1
                                )
                                SmobaManager.startSmobaH5Page(context, timestamp, false)
                            }
                            4 -> {
                                SmobaManager.setGameChildId("")
                                SmobaManager.userUnbind(context, timestamp, true)
                            }
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                }
            })
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (null == seatData || null == seatData.data) return
        // Seats are indexed by position, which matches the keys of viewMap: 2 is the host or first
        // seat, and in squad mode 2 onward is the left squad and 10 onward the right squad.
        val temporaryBeans = seatData.data
        val temporaryMapTemp = java.util.HashMap<Int, MikePersonsBean.DataBean>()
        temporaryMapTemp.clear()
        var isMineInSeat = false
        var mySeatId = -1
        //根据位置进行数据重排序
        temporaryBeans.forEach {
            // A later entry with the same position replaces an earlier one in the map.
            temporaryMapTemp[it.position] = it
            if (it.uid == currUid) {//判断是否自己上麦
                // isMineInSeat is true only when the current user holds a squad's first seat
                // (position 2 or 10); mySeatId records any seat the user holds.
                if (it.position == 2 || it.position == 10) {
                    isMineInSeat = true
                }
                mySeatId = it.position
            }
        }
        //初始化成员列表
        gameTeamView.initData(isMineInSeat, cid)
        //自己在第二小队时，两个小队的麦位互换显示
        if (mySeatId >= 10 && gameTeamView.visibility == View.VISIBLE) {
            temporaryMapTemp.clear()
            temporaryBeans.forEach {
                if (it.position < 10) {
                    temporaryMapTemp[it.position + 8] = it
                } else {
                    temporaryMapTemp[it.position - 8] = it
                }
            }
        }
        // Every mapped seat view is redrawn, so seats that were left since the last call are reset
        // to empty here.
        for (temporaryView in viewMap) {
            val mikeView = temporaryView.value
            val mikepersonss = temporaryMapTemp[temporaryView.key]
            val temporaryTextView = mikeView.findViewWithTag<TextView>("name")
            val lottieImg = ViewUtil.findChildViewByType(mikeView, AvatarImageView::class.java) as? ImageView
            val attrSvgImg = mikeView.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svgImg = mikeView.findViewById<SVGAImageView>(R.id.svga)
            val hostTag2 = mikeView.findViewById<View>(R.id.tv_host_role_tag_other)
            val offlineTag = mikeView.findViewById<View>(R.id.tv_online_leavel)
            if (mikepersonss != null) {
                hostTag2?.visibility = View.VISIBLE
                // The tag holds the uid from the previous setData; ischange is true when a
                // different user, or any user, now sits where there was none, and it limits the
                // new-user animation to that first appearance.
                val seatUid: Int? = mikeView.tag as? Int
                val ischange = seatUid != mikepersonss.uid
                mikeView.tag = mikepersonss.uid
                temporaryTextView?.text = mikepersonss.nickname
                temporaryTextView?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))

                //头像
                GlideTools.loadImageCenterCrop(
                    context, mikepersonss.avatar, lottieImg, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )
                //离线或在线
                offlineTag?.visibility = if (mikepersonss.online == 1) {
                    // Any online value other than 1 shows the offline tag.
                    View.GONE
                } else {
                    View.VISIBLE
                }
                //是否自己麦位
                val issMySelefSeat = currUid == mikepersonss.uid
                //头像特效
                if (attrSvgImg != null) {
                    val avatarRes: CharSequence? = mikepersonss.avatarSvga
                    if (!TextUtils.isEmpty(avatarRes)) {
                        attrSvgImg.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            attrSvgImg,
                            mikepersonss.avatarSvga,
                            mikepersonss.wheat_attr
                        )
                    } else {
                        attrSvgImg.visibility = View.GONE
                    }
                }

                // Users not yet in the joined-users cache are handed to RoomUtils.saveUsersInfo;
                // seats still render from the seat data in the meantime.
                val usersInfo = RoomUsersHelp.getInstance().usersJoinedMap[mikepersonss.uid.toString()]
                if (usersInfo == null) {
                    RoomUtils.saveUsersInfo(mikepersonss.uid.toString())
                }
                //新用户标识
                if (fleetType == 1 && mikepersonss.isNewUser) {
                    // The new-user effect is shown only when fleetType is 1. It runs on the seat's
                    // first two children when the seat is not position 2 and either the viewer
                    // holds a squad's first seat or this is the viewer's own seat with the mic
                    // off.
                    val topView = mikeView.getChildAt(0)
                    val bottomView = mikeView.getChildAt(1)
                    if (mikepersonss.position != 2 && (isMineInSeat || (issMySelefSeat && !isMicOpen))) {
                        if (topView != null && ischange) {
                            startPlaySeatAnimation(topView)
                        }
                        if (bottomView != null && ischange) {
                            startPlaySeatAnimation(bottomView)
                        }
                    } else {
                        //不播放动效
                        resetAnimView(mikeView)
                    }
                    // The viewer's own marker animation goes on the viewer's seat, except at
                    // position 2.
                    if (mikepersonss.position == 2 || !issMySelefSeat) {
                        hideMineSvgaView(mikeView)
                    } else {
                        addMineSvgaView(mikeView, 1, 0)
                    }
                } else {
                    resetAnimView(mikeView)
                    hideMineSvgaView(mikeView)
                }
            } else {
                //无上麦
                if (mikeView.tag != null && mikeView.tag is Int) {
                    // The seat was occupied at the last update and is empty now, so the previous
                    // uid is handed to checkUserPendantData before the tag is cleared.
                    val tag = mikeView.tag as? Int
                    if (tag != null) {
                        checkUserPendantData(tag, 1)
                    }
                }
                mikeView.tag = null
                // A seat is shown as locked when its key is past the last open key, fleetNum + 1 -
                // lockNum, and only in original mode. With 5 seats and 2 locked, keys 5 and 6 are
                // locked and keys 2 to 4 are open.
                val isDdMode1 = if (temporaryView.key > fleetNum + 1 - lockNum) {
                    gameTeamView.visibility == View.GONE
                } else {
                    false
                }
                temporaryTextView?.text = if (isDdMode1) "" else "虚位以待"
                if (!isDdMode1 && temporaryTextView != null) {
                    temporaryTextView.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                offlineTag?.visibility = View.GONE
                hostTag2?.visibility = if (isDdMode1) View.GONE else View.VISIBLE
                if (lottieImg != null) {
                    // The avatar is loaded with an empty url so the placeholder shows: the lock
                    // icon for locked seats and the join icon for open ones.
                    val lockRes = if (isDdMode1) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(context, "", lottieImg, 1, lockRes, lockRes, lockRes)
                    if (attrSvgImg != null) {
                        attrSvgImg.visibility = View.GONE
                    }

                    svgImg?.visibility = View.GONE
                }
                // Empty seats never keep a new-user animation or an own-seat marker from their
                // previous occupant.
                resetAnimView(mikeView)
                hideMineSvgaView(mikeView)
            }
        }
    }

    /**
     * Cancels any running animation on the first two children of a seat, the same views that
     * startPlaySeatAnimation targets in setData.
     */
    private fun resetAnimView(mikeView: RelativeLayout) {
        val topView = mikeView.getChildAt(0)
        val bottomView = mikeView.getChildAt(1)
        topView?.let {
            it.animation?.cancel()
        }
        bottomView?.let {
            it.animation?.cancel()
        }
    }

    private fun flushSeatContent() {
        // Inflation is skipped when the seat count has not changed, so repeated initSeat calls
        // keep the existing views and listeners.
        if (fleetNum == lastFleetNum) return
        // Squad-capable layouts are used only when both the base-class mode and game_type 0 agree;
        // otherwise the background image from img_wheat_app is loaded.
        val isGameTeamMode = isNewFleetMode() && isGameNewFleetMode
        lastFleetNum = fleetNum
        // Old seat views are removed and teamViewMap is emptied before inflating, so no stale
        // references remain from the previous layout.
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear()
        // Missing room details default to stage 1, which is original mode, with no countdown.
        val teamStage = mWebRoomDetailsBean?.data?.team_stage ?: 1
        val mCountDownTime = mWebRoomDetailsBean?.data?.team_countdown?.toLong() ?: 0L
        if (fleetNum <= 5) {
            if (!isGameTeamMode) {
                val bgView = findViewById<ImageView>(R.id.iv_bg_new)
                bgView.visibility = View.VISIBLE
                bgView.loadCropRoundWithPlaceholderRes(mWebRoomDetailsBean.data.img_wheat_app, R.drawable.room_bg_new_music_team, DimensionUtil.dp2px(10f))
            }
            // Five seats or fewer use the single-row layouts; addSeatViewToMap1 later maps at most
            // five seats.
            mLayoutInflate.inflate(if (isGameTeamMode) R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd, mTemporaryBgContent)
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(teamStage, mCountDownTime)
        } else {
            if (!isGameTeamMode) {
                val cardView = findViewById<View>(R.id.cv_bg_old)
                val bgView = findViewById<View>(R.id.iv_bg_old) as? ImageView
                cardView?.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(
                    context, mWebRoomDetailsBean.data.img_wheat_app, bgView,
                    0, com.brarofen.android.R.color.base_transparent,
                    R.drawable.room_bg_new_music_team1,
                    R.drawable.room_bg_new_music_team1
                )
            }
            // More than five seats use the larger layouts, which addSeatViewToMap2 maps in the
            // same branch of showSeatView.
            mLayoutInflate.inflate(if (isGameTeamMode) R.layout.layout_type_5_seat_game_more_fleet else R.layout.layout_type_5_seat_5, mTemporaryBgContent)
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(teamStage, mCountDownTime)
        }
    }

    override fun showSeatView(teamStage: Int, teamCountdown: Long) {
        // Stages 2 and 3 use squad mode and every other stage uses original mode; the view map is
        // rebuilt only when the mode changes, not on every stage change.
        if (teamStage != 2 && teamStage != 3) {
            if (mTeamStage != teamStage) {
                // Moving from stage 1 to another original-mode stage keeps the current map,
                // because stage 1 already uses the original layout.
                if (mTeamStage != 1) {
                    if (fleetNum <= 5) {
                        addSeatViewToMap1()
                    } else {
                        addSeatViewToMap2()
                    }
                    if (seatData != null) {
                        // Seat data is reapplied right after the map is rebuilt so the new views
                        // show the current occupants, then all voice is closed by the base class.
                        setData(seatData)
                    }
                    closeAllVoice()
                }
                gameTeamView.updateData(teamStage, teamCountdown)
                mTeamStage = teamStage

                setOrginalSeatViewClick()

                // The try-again text in the parent layout is shown only when its container is
                // tagged isHallCaptain; in squad mode it is hidden.
                val tryAgainView = (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_fleet_try_again)
                if ("isHallCaptain" == tryAgainView?.tag) {
                    tryAgainView?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = View.VISIBLE
                }
                (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = View.VISIBLE
            }
        } else if (teamStage == 2 || teamStage == 3) {
            if (mTeamStage != teamStage) {
                // Moving between stages 2 and 3 keeps the squad map; only entry from original mode
                // rebuilds it.
                if (mTeamStage != 2 && mTeamStage != 3) {
                    addSeatViewToMap3()
                    if (seatData != null) {
                        setData(seatData)
                    }
                    closeAllVoice()
                }
                //到了组队中阶段才在房间挂组队信息活动
                if (3 == teamStage) {
                    // Each entry into stage 3 adds a full-size TeamMatchSuccessView to the
                    // grandparent layout, if that layout is a RelativeLayout.
                    val view = TeamMatchSuccessView(context)
                    val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    (this.parent.parent as? RelativeLayout)?.addView(view, param)
                }
                mTeamStage = teamStage

                // Squad-mode listeners replace the original-mode ones because both are set on the
                // views in the newly built viewMap.
                setGameTeamSeatViewClick()
                (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = View.GONE
                (this.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = View.GONE
            }
            // Unlike original mode, the squad view gets updateData on every call, even without a
            // stage change, so countdown values keep arriving.
            gameTeamView.updateData(teamStage, teamCountdown)
        }
    }


    //设置座位点击事件
    private fun setOrginalSeatViewClick() {
        for (temporaryView in viewMap) {
            val key = temporaryView.key
            val mikeView = temporaryView.value
            // Hidden seats get no listener; the lock rule is checked when the seat is clicked, so
            // a later change to lockNum takes effect without setting the listener again.
            if (mikeView.visibility == View.VISIBLE) {
                mikeView.setOnClickListener {
                    // With lockNum 0 every seat can be clicked; otherwise only keys up to fleetNum
                    // + 1 - lockNum can be clicked, the same limit used for the lock icon.
                    val canclick = if (lockNum == 0 || key <= fleetNum + 1 - lockNum) true else false
                    if (canclick) {
                        // An empty seat sends uid -1; key 2 is flagged as the host seat.
                        var seatClickBean = SeatClickBean(mikeView, -1, if (null == mikeView.tag) -1 else mikeView.tag.toString().toInt(),
                            key == 2, false, false, false)
                        seatClickListener?.seatClick(seatClickBean)
                    }
                }
            }
        }
    }

    private fun setGameTeamSeatViewClick() {
        for (temporaryView in viewMap) {
            val key = temporaryView.key
            val view = temporaryView.value
            if (view.visibility == View.VISIBLE) {
                view.setOnClickListener {
                    // In squad mode empty seats ignore clicks; the catch covers a tag that does
                    // not parse as an integer.
                    if (null == view.tag) {
                        return@setOnClickListener
                    }
                    try {
                        var seatClickBean = SeatClickBean(view, -1, view.tag.toString().toInt(),
                            key == 2, false, false, false)
                        // isCanShwoT false is set on every squad-mode click and never on
                        // original-mode clicks.
                        seatClickBean.isCanShwoT = false
                        seatClickListener?.seatClick(seatClickBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    //原始模式1
    private fun addSeatViewToMap1() {
        // Keys 2 to 6 map to the five seats in order, and only as many as fleetNum are mapped and
        // shown; with fleetNum 3, keys 2 to 4 are used and seats four and five are hidden.
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE

        viewMap.clear()
        val rlhostone = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rlhosttwo = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rlhostthree = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rlhostfour = findViewById<RelativeLayout>(R.id.rl_host_four)
        val rlhostfive = findViewById<RelativeLayout>(R.id.rl_host_five)
        if (fleetNum > 0) {
            viewMap[2] = rlhostone
            rlhostone.visibility = View.VISIBLE
        } else {
            rlhostone.visibility = View.GONE
        }
        if (fleetNum > 1) {
            viewMap[3] = rlhosttwo
            rlhosttwo.visibility = View.VISIBLE
        } else {
            rlhosttwo.visibility = View.GONE
        }
        if (fleetNum > 2) {
            rlhostthree.visibility = View.VISIBLE
            viewMap[4] = rlhostthree
        } else {
            rlhostthree.visibility = View.GONE
        }
        if (fleetNum > 3) {
            viewMap[5] = rlhostfour
            rlhostfour.visibility = View.VISIBLE
        } else {
            rlhostfour.visibility = View.GONE
        }
        if (fleetNum > 4) {
            viewMap[6] = rlhostfive
            rlhostfive.visibility = View.VISIBLE
        } else {
            rlhostfive.visibility = View.GONE
        }
    }

    //原始模式2
    private fun addSeatViewToMap2() {
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE

        // Keys are given as viewMap.size + 2, so they stay consecutive from 2 even when a seat
        // view is skipped.
        viewMap.clear()
        val isGameTeamMode = isNewFleetMode() && isGameNewFleetMode
        val rlhostone = findViewById<RelativeLayout>(R.id.rl_host_one)
        viewMap[viewMap.size + 2] = rlhostone
        rlhostone.visibility = View.VISIBLE
        val rlhosttwo = findViewById<RelativeLayout>(R.id.rl_host_two)
        viewMap[viewMap.size + 2] = rlhosttwo
        rlhosttwo.visibility = View.VISIBLE
        val rlhostthree = findViewById<RelativeLayout>(R.id.rl_host_three)
        rlhostthree.visibility = View.VISIBLE
        viewMap[viewMap.size + 2] = rlhostthree
        val rlhostfour = findViewById<RelativeLayout>(R.id.rl_host_four)
        viewMap[viewMap.size + 2] = rlhostfour
        rlhostfour.visibility = View.VISIBLE
        val rlhostfive = findViewById<RelativeLayout>(R.id.rl_host_five)
        // In squad-capable layouts with fewer than 10 seats, seats five and ten are hidden and
        // seat six is used, giving 8 keys (2 to 9). Other layouts hide seat six instead and give 9
        // keys (2 to 10).
        if (isGameTeamMode && fleetNum < 10) {
            rlhostfive.visibility = View.GONE
        } else {
            viewMap[viewMap.size + 2] = rlhostfive
            rlhostfive.visibility = View.VISIBLE
        }
        val rlhostsix = findViewById<RelativeLayout>(R.id.rl_host_six)
        if (!isGameTeamMode && fleetNum < 10) {
            rlhostsix.visibility = View.GONE
        } else {
            viewMap[viewMap.size + 2] = rlhostsix
            rlhostsix.visibility = View.VISIBLE
        }
        val rlhostseven = findViewById<RelativeLayout>(R.id.rl_host_seven)
        viewMap[viewMap.size + 2] = rlhostseven
        rlhostseven.visibility = View.VISIBLE
        val rlhosteight = findViewById<RelativeLayout>(R.id.rl_host_eight)
        viewMap[viewMap.size + 2] = rlhosteight
        rlhosteight.visibility = View.VISIBLE
        val rlhostnine = findViewById<RelativeLayout>(R.id.rl_host_nine)
        viewMap[viewMap.size + 2] = rlhostnine
        rlhostnine.visibility = View.VISIBLE

        val rlhostten = findViewById<RelativeLayout>(R.id.rl_host_ten)
        if (isGameTeamMode && fleetNum < 10) {
            rlhostten.visibility = View.GONE
        } else {
            viewMap[viewMap.size + 2] = rlhostten
            rlhostten.visibility = View.VISIBLE
        }
        // Seat eleven exists only in the non-squad layout and is used only for 10 or more seats,
        // giving 11 keys (2 to 12); the squad-capable layout then stops at 10 keys (2 to 11).
        if (!isGameTeamMode) {
            val rlhosteleven = findViewById<RelativeLayout>(R.id.rl_host_eleven)
            if (null != rlhosteleven) {
                if (fleetNum >= 10) {
                    viewMap[viewMap.size + 2] = rlhosteleven
                    rlhosteleven.visibility = View.VISIBLE
                } else {
                    rlhosteleven.visibility = View.GONE
                }
            }
        }
    }

    //组队流程
    private fun addSeatViewToMap3() {
        // Squad mode shows the squad view and hides the original seats, and setData relies on this
        // visibility to decide whether to swap squads.
        gameTeamView.visibility = View.VISIBLE
        flOrigalSeat.visibility = View.GONE
        viewMap.clear()
        val squadronViewLeft = findViewById<ViewGroup>(R.id.clSquadronLeft)
        val countLeft = squadronViewLeft.childCount
        // Left-squad children take keys from 2 and right-squad children from 10, each by child
        // index, so a child that is not a RelativeLayout leaves a gap in the keys.
        for (index in 0..countLeft - 1) {
            if (squadronViewLeft.getChildAt(index) is RelativeLayout) {
                val rlChild = squadronViewLeft.getChildAt(index) as RelativeLayout
                viewMap[2 + index] = rlChild
            }
        }
        val squadronViewRight = findViewById<ViewGroup>(R.id.clSquadronRight)
        val countRight = squadronViewRight.childCount
        for (index in 0..countRight - 1) {
            if (squadronViewRight.getChildAt(index) is RelativeLayout) {
                val rlChild = squadronViewRight.getChildAt(index) as RelativeLayout
                viewMap[10 + index] = rlChild
            }
        }
    }

    /**
     * 有锁的情况下，空麦位显示锁定图标并隐藏下面的文字
     */
    override fun goTeam() {
        // Marks fleet_type 0 and redraws the last seat (key fleetNum + 1) if it is empty, using
        // the lock icon when any seat is locked.
        val mMoList = viewMap
        val isDdMode = lockNum > 0
        mWebRoomDetailsBean.data.fleet_type = 0
        try {
            // A missing view at that key gives a null mikeView, which leaves the checks below with
            // nothing to change; exceptions are swallowed.
            val mikeView = mMoList[fleetNum + 1]
            //tag == null 的时候为空麦位 反之就是有人
            if (mikeView?.tag == null) {
                val lottieImg = ViewUtil.findChildViewByType(mikeView, AvatarImageView::class.java) as? ImageView
                val hostTag2 = mikeView?.findViewById<View>(R.id.tv_host_role_tag_other)
                if (lottieImg != null) {
                    val lockRes = if (isDdMode) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(context, "", lottieImg, 1, lockRes, lockRes, lockRes)
                }
                if (hostTag2 != null) {
                    hostTag2.visibility = if (isDdMode) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        //刷新房间数据的时候，刷新一下状态
        mLimitTeam = webRoomDetailsBean?.data?.limit_team ?: 0
        // Room updates overwrite the match fields but keep mHideQrcode as it was; the button and
        // the team page are then refreshed.
        mSaibaoMatchId = webRoomDetailsBean?.data?.saibaoMatchId ?: ""
        checkCloseSmobaPop()
    }

    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        // A socket message that contains the current match id ends the match locally: the fields
        // and the cached room details are cleared.
        if (data != null && data.contains(mSaibaoMatchId)) {
            mLimitTeam = 0
            mSaibaoMatchId = ""
            mWebRoomDetailsBean.data.saibaoMatchId = ""
            mWebRoomDetailsBean.data.limit_team = 0
            checkCloseSmobaPop()
        }
    }

    private fun checkCloseSmobaPop() {
        // Refreshing with true opens the team page again if the user is bound and a match id
        // remains.
        updateBindBtnStatus(true)
        //没有组队ID时，需要关闭组队弹框，返回房间界面。
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            // With no match id left, an EventBus event with messageStr dimissSmobaPop is posted;
            // subscribers use it to close the team pop-up.
            var event = BaseEvenTagBean()
            event.messageStr = "dimissSmobaPop"
            EventBus.getDefault().post(event)
        }
        addReport("updateWebRoomDetailsBean", mSaibaoMatchId)
    }

    fun addReport(action: String, saibaoMatchId: String) {
        // Sends nothing unless ReportUtils allows reporting; the map carries the action name and
        // the match id, and any exception is printed and ignored.
        if (ReportUtils.isAppCanReport()) {
            try {
                val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
                hashMap.put("msg", action)
                hashMap.put("saibaoMatchId", saibaoMatchId)
                ReportEvenUtils.reportEven(hashMap as HashMap<String, String?>?)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

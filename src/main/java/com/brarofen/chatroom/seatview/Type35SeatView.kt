/*
 * Drives the seat area of a draw-and-guess room. It shows a host seat and six player seats, a
 * shared whiteboard and a panel for each game phase. setData fills the seats from MikePersonsBean
 * and resets to the prepare phase when the signal is 1000. changeCurrentState handles pushed
 * AppTypeid53Bean events: it switches curGamePhase, tracks which user is the drawer, restarts the
 * countdown and opens or updates the result popups. updateGamePhaseUiState turns the current phase
 * plus a UiStateData snapshot into view visibility, button setup and joining the whiteboard. User
 * actions go to ChatRoomService through Rx, and initSeat must supply the whiteboard uuid and token
 * before joinBoard can connect.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.SelectPaintWordsAdapter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.UserDrawResultBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean
import com.brarofen.chatroom.pop.BaseWhiteBoardGameCompletePop
import com.brarofen.chatroom.pop.BaseWhiteBoardResultPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeCountDownUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.chatroom.whiteboard.BoardRoom
import com.brarofen.chatroom.whiteboard.GuessPaintGamePhase
import com.brarofen.chatroom.whiteboard.IBoardRoom
import com.brarofen.chatroom.whiteboard.RvSelectWordItemDecoration
import com.brarofen.chatroom.whiteboard.WhiteBoardComponent
import com.brarofen.chatroom.whiteboard.WhiteRoomType
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Description 你画我猜
 */
class Type35SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Container that findAllView adds the game head layout into, so it must be assigned in
     * initView before findAllView runs.
     */
    private lateinit var llSeatsAll: LinearLayout
    private lateinit var cardWhiteBoardWrap: CardView
    private lateinit var flContainerWhiteBoard: FrameLayout
    /**
     * Created in findAllView and handed to whiteBoardComponent, so sizing, tool and join calls
     * made here act on the same board the component displays.
     */
    private lateinit var iBoardRoom: IBoardRoom
    /**
     * Set from drawerUserId in pushes 1002, 1003, 1004 and 2002, forced true by 2001, and reset to
     * false by 1006 and 1007; it decides word-picking versus spectator panels and whether
     * whiteboard gifts are sent.
     */
    private var isWriter = false // 我是否是词手
    /**
     * Target uid for gifts sent from the whiteboard; it is reset to 0 by 1006 and 1007, and
     * sendGift returns early for any uid <= 0, so a gift tapped then is dropped.
     */
    private var isWriterUid = 0 // 词手id
    /**
     * Filled by initSeat; joinBoard does nothing while either this or whiteRoomToken is null.
     */
    private var whiteRoomUUId: String? = null
    private var whiteRoomToken: String? = null

    private lateinit var groupCountDown: Group
    private lateinit var tvClockTime: TextView

    private lateinit var groupPreparePhase: Group
    private lateinit var tvGamePhaseTip: TextView

    private lateinit var rvSelectWords: RecyclerView
    private lateinit var selectWordsAdapter: SelectPaintWordsAdapter

    private lateinit var groupUserSelectWordPhase: Group
    private lateinit var groupOtherUserSelectWordPhase: Group

    private lateinit var btnRefreshSelectWords: View
    private lateinit var tvRefreshSelectWords: TextView
    private lateinit var tvSelectWordState: TextView
    private lateinit var tvAudienceState: TextView

    private lateinit var tvAvatarSelectWord: ImageView

    private lateinit var btnRight: RoundTextView

    private lateinit var whiteBoardComponent: WhiteBoardComponent
    private lateinit var layoutInflate: LayoutInflater

    /**
     * Selects which branch updateGamePhaseUiState runs; starts at PREPARE and is changed by
     * setData on signal 1000 and by changeCurrentState.
     */
    private var curGamePhase = GuessPaintGamePhase.PREPARE

    /**
     * Kept so a repeated 1006 push does not open a second popup while one is showing, and so 1004,
     * 2003, 1010 and playSvgaImage can reach it.
     */
    private var baseWhiteBoardResultPop: BaseWhiteBoardResultPop? = null
    /**
     * Kept so a repeated 1007 push returns early while this popup is still showing.
     */
    private var baseWhiteBoardGameCompletePop: BaseWhiteBoardGameCompletePop? = null

    /**
     * Recomputed on every setData: 0 when the current user is on no seat, 2 on position 2, 1 on
     * any other position; isHost reads it.
     */
    private var roleCurent = 0

    /**
     * Computed once in initView from the screen width and passed to the board in findAllView.
     */
    private var whiteboardRealHeight: Double = 0.0
    private var whiteboardRealWidth: Double = 0.0

    //我画 + 别人画结果
    private var userDrawResultBean: UserDrawResultBean? = null
    //当前界面状态
    private lateinit var uiStateData: UiStateData


    //是否正在游戏中
    var startingGame: Boolean = false
        /**
         * Readable from outside but written only in setData, where it becomes true for every seat
         * signal other than 1000.
         */
        private set

    /**
     * Inflates the layout picked by isUserNewSeatView directly into this view, sizes the
     * whiteboard, then calls findAllView, which needs both llSeatsAll and the size fields already
     * set.
     */
    override fun initView() {

        layoutInflate = LayoutInflater.from(context)
        layoutInflate.inflate(
            if (isUserNewSeatView()) R.layout.layout_type_35_seat_rebuild else R.layout.layout_type_35_seat,
            this
        )

        llSeatsAll = findViewById(R.id.ll_seat_all)


        // The board spans the screen width minus 11dp on each side. For example, if screenWidth is
        // 1080 and dp2px(11f) returns 33, the width is 1014 and the height is 1014 ×
        // whiteBoardRatio ≈ 1414.8.
        whiteboardRealWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(11f) * 2).toDouble()
        whiteboardRealHeight = whiteboardRealWidth * whiteBoardRatio

        findAllView()
    }


    /**
     * 查找所有的view
     */
    fun findAllView() {

        // The head layout is inflated without attaching and then added to llSeatsAll by hand.
        // rl_host_top is looked up through this view's whole tree, while the six player seats are
        // looked up inside headView.
        val inflater = LayoutInflater.from(context)
        val headView = inflater.inflate(
            if (isUserNewSeatView()) R.layout.layout_type_35_white_game_rebuild else R.layout.layout_type_35_white_game,
            llSeatsAll, false
        ) as ViewGroup
        llSeatsAll.addView(headView)
        // 添加主持的麦
        val rlHostTop = findViewById(R.id.rl_host_top) as RelativeLayout
        val rlTeamPeopleOne = headView.findViewById(R.id.rl_team_people_one) as RelativeLayout
        val rlTeamPeopleTwo = headView.findViewById(R.id.rl_team_people_two) as RelativeLayout
        val rlTeamPeopleThree = headView.findViewById(R.id.rl_team_people_three) as RelativeLayout
        val rlTeamPeopleFour = headView.findViewById(R.id.rl_team_people_four) as RelativeLayout
        val rlTeamPeopleFive = headView.findViewById(R.id.rl_team_people_five) as RelativeLayout
        val rlTeamPeopleSix = headView.findViewById(R.id.rl_team_people_six) as RelativeLayout


        // The view tag holds the seated user's uid, or null for an empty seat (both set in
        // setData), so the bean gets -1 for an empty seat. This listener differs from the six
        // player ones only in passing true as the fourth argument.
        rlHostTop.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), true, false, false, false
            )
            // Clicks are dropped silently when no seatClickListener is attached.
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        rlTeamPeopleOne.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), false, false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        rlTeamPeopleTwo.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), false, false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        rlTeamPeopleThree.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), false, false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        rlTeamPeopleFour.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), false, false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        rlTeamPeopleFive.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), false, false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }
        rlTeamPeopleSix.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v, -1,
                if (v.tag == null) -1 else (v.tag.toString()).toInt(), false, false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(seatClickBean)
            }
        }

        // The keys are seat positions matched against DataBean.position in setData; position 2 is
        // also the one setData treats as the host role.
        viewMap[2] = rlHostTop
        viewMap[3] = rlTeamPeopleOne
        viewMap[4] = rlTeamPeopleTwo
        viewMap[5] = rlTeamPeopleThree
        viewMap[6] = rlTeamPeopleFour
        viewMap[7] = rlTeamPeopleFive
        viewMap[8] = rlTeamPeopleSix

        //初始化白板
        iBoardRoom = BoardRoom()
        // The real size is set on the board before WhiteBoardComponent receives it.
        iBoardRoom.setWhiteBoardRealWidth(whiteboardRealWidth)
        iBoardRoom.setWhiteBoardRealHeight(whiteboardRealHeight)
        cardWhiteBoardWrap = findViewById(R.id.card_white_board_wrap)
        flContainerWhiteBoard = findViewById(R.id.fl_container_white_board)
        // The context is cast to AppCompatActivity here and below, so this view throws
        // ClassCastException under any other context. The component is then added as a lifecycle
        // observer of that activity.
        whiteBoardComponent =
            WhiteBoardComponent((context as AppCompatActivity),
                flContainerWhiteBoard,
                cardWhiteBoardWrap,
                WhiteRoomType.BigRoom,
                iBoardRoom)
        (context as AppCompatActivity).lifecycle.addObserver(whiteBoardComponent)

        // Phase panels toggled by updateGamePhaseUiState: countdown, prepare, own word picking and
        // watching someone else pick.
        groupCountDown = findViewById(R.id.group_count_down)
        tvClockTime = findViewById(R.id.tv_clock_time)

        groupPreparePhase = findViewById(R.id.group_prepare_phase)
        tvGamePhaseTip = findViewById(R.id.tv_game_phase_tip)

        rvSelectWords = findViewById(R.id.rv_select_words)
        groupUserSelectWordPhase = findViewById(R.id.group_user_select_word_phase)

        groupOtherUserSelectWordPhase = findViewById(R.id.group_other_user_select_word_phase)

        btnRefreshSelectWords = findViewById(R.id.btn_refresh_update_select_words)
        tvSelectWordState = findViewById(R.id.tv_select_word_state)
        tvAudienceState = findViewById(R.id.tv_audience_state)

        tvRefreshSelectWords = findViewById(R.id.tv_refresh_select_words)
        tvAvatarSelectWord = findViewById(R.id.iv_avatar_select_word)

        btnRight = findViewById(R.id.btn_right)

        // setUpView touches flContainerWhiteBoard and rvSelectWords, so it must follow the
        // lookups. initViewListener uses the adapter created in setUpView, so it must come after
        // it, or the lateinit adapter would throw.
        setUpView()
        initViewListener()
    }

    /**
     * Refreshes every registered seat from the mic list and, only for signal 1000, rebuilds the
     * prepare-phase UI. Later phases are driven by changeCurrentState instead.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // With no data the base class has still been updated, but the seats and phase are left as
        // they were.
        if (seatData == null || seatData.data == null) {
            return
        }
        val list = seatData.data
        val dataBeanMap: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        dataBeanMap.clear()

        // 0表示等待中等，没有上传的时候默认是1000
        val currSignal = if (seatData.currSignal == 0) 1000 else seatData.currSignal
        // A signal of 0 is treated as 1000, so an empty signal shows the prepare layout and
        // disconnects the board. The role is reset first, so a user who left the mic becomes
        // audience (0).
        roleCurent = 0

        var isAllPrepared = seatData.isAllPrepared
        // Disconnects from the whiteboard on every prepare-phase refresh, so no board session
        // lasts past a game.
        if (currSignal == 1000) {
            leavelBoard()
        }

        var setout: Int = 0
        // Indexes seats by position and finds the current user's own seat. If a position or uid
        // appears twice, the later entry wins, for both the map and role/setout.
        for (data in list) {
            dataBeanMap[data.position] = data
            if (currUid == data.uid) {
                roleCurent = if (data.position == 2) 2 else 1
                setout = data.setout
            }
        }
        // A position with no entry gives a null dataBean, which takes the empty-seat branch. Seat
        // views that are BaseSeatItemView fill themselves; the others are filled field by field
        // below.
        for ((key, value) in viewMap) {
            val dataBean = dataBeanMap[key]
            if (value is BaseSeatItemView) {
                value.setData(dataBean, typeid, currSignal, SVGAParser.shareParser())
            } else {
                // The child views are found by tag or id and handled with safe calls.
                // view_host_center is read without a null check, so every manually filled seat
                // layout needs it. Its non-empty string tag keeps the seat in the name-and-number
                // layout even during a game.
                val rlName = value.findViewWithTag<TextView>("name")
                val rlHead =
                    ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
                val rlSvga = value.findViewById<SVGAImageView>(R.id.svga)
                val tvHostNum = value.findViewById<TextView>(R.id.tv_host_num)
                val tvHostTips = value.findViewById<TextView>(R.id.tv_host_tips)
                val flTimoutTips = value.findViewById<FrameLayout>(R.id.fl_center_answer_tip)
                val tvTimoutTips = value.findViewById<ImageView>(R.id.image_answer_tip)
                val tvHostScore = value.findViewById<TextView>(R.id.tv_host_score)
                val tvCapRole = value.findViewById<TextView>(R.id.tv_cap_role)
                val viewHostCenter = value.findViewById<View>(R.id.view_host_center)
                val tag = if (viewHostCenter.tag == null) "" else viewHostCenter.tag as String
                if (dataBean != null) {
                    // In prepare, or on a tagged seat, the name and number are shown, and setout 1
                    // adds the right-answer mark. Otherwise the name is hidden and the score and
                    // status label are shown.
                    if (currSignal == 1000 || !TextUtils.isEmpty(tag)) {
                        tvHostTips?.visibility = View.GONE
                        tvHostScore?.visibility = View.GONE
                        tvCapRole?.visibility = View.VISIBLE
                        tvHostNum?.visibility = View.VISIBLE
                        rlName?.visibility = View.VISIBLE
                        if (dataBean.setout == 1) {
                            tvTimoutTips?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                            flTimoutTips?.visibility = visibility
                        } else {
                            flTimoutTips?.visibility = View.GONE
                        }
                    } else {
                        rlName?.visibility = View.INVISIBLE;
                        tvHostNum?.visibility = View.INVISIBLE;
                        tvCapRole?.visibility = View.GONE
                        tvHostScore?.visibility = View.VISIBLE
                        tvHostScore?.text = dataBean.totalScore.toString()
                        // Status label: roleId 1 shows "picking words" for signal 1002 and
                        // "drawing" for any other signal. For other roles, guessed 1 shows a wrong
                        // label and mark, guessed 2 shows the score (score 3 gives "+3") with a
                        // right mark, and any other value hides both.
                        if (dataBean.roleId == 1) {
                            tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                            if (currSignal == 1002) {
                                tvHostTips?.text = "选词中"
                            }else {
                                tvHostTips?.text = "绘画中"
                            }
                            tvHostTips?.visibility = View.VISIBLE
                            flTimoutTips?.visibility = View.GONE
                        } else {
                            if (dataBean.guessed == 1) {
                                //猜错了
                                tvHostTips?.background =
                                    ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                                tvHostTips?.text = "错误"
                                tvHostTips?.visibility = View.VISIBLE

                                tvTimoutTips?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))
                                flTimoutTips?.visibility = visibility
                            } else if (dataBean.guessed == 2) {
                                tvHostTips?.background =
                                    ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                                tvHostTips?.text = "+" + dataBean.score
                                tvHostTips?.visibility = View.VISIBLE

                                tvTimoutTips?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                                flTimoutTips?.visibility = visibility
                            } else {
                                tvHostTips?.visibility = View.GONE
                                flTimoutTips?.visibility = View.GONE
                            }
                        }
                    }

                    // The uid stored in the tag feeds the click listeners and the pendant check
                    // made when this seat later empties.
                    value.tag = dataBean.uid
                    rlName?.text = dataBean.nickname
                    rlName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))

                    GlideTools.loadImageCenterCrop(
                        context,
                        dataBean.avatar,
                        rlHead,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                    // Requests user info for seated users not yet in the joined-users cache.
                    val chatUserInfo =
                        RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()]
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.uid.toString())
                    }

                } else {
                    // When a seat empties, the uid still held in its tag gets checkUserPendantData
                    // before the tag is cleared on the next line; reversing these two lines would
                    // lose the uid.
                    if (value.tag != null && value.tag is Int) {
                        checkUserPendantData(value.tag as Int, 1)
                    }
                    value.tag = null
                    tvHostTips?.visibility = View.GONE
                    flTimoutTips?.visibility = View.GONE
                    tvHostScore?.visibility = View.GONE
                    if (!TextUtils.isEmpty(tag)) {
                        tvCapRole?.visibility = View.VISIBLE
                    } else {
                        tvCapRole?.visibility = View.GONE
                    }
                    // Placeholder text ("seat awaiting someone") in a dimmer colour. The avatar
                    // request uses an empty URL with the join drawable as loading, error and
                    // fallback image.
                    rlName?.text = "虚位以待"
                    rlName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))

                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        rlHead,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                    rlSvga?.visibility = View.GONE

                    // Uses the same visibility rule as an occupied seat: visible in prepare or
                    // when the seat is tagged, otherwise invisible so the layout keeps its space.
                    if (currSignal == 1000 || !TextUtils.isEmpty(tag)) {
                        rlName?.visibility = View.VISIBLE
                        tvHostNum?.visibility = View.VISIBLE
                    } else {
                        rlName?.visibility = View.INVISIBLE;
                        tvHostNum?.visibility = View.INVISIBLE;
                    }
                }
            }
        }
        startingGame = currSignal != 1000
        // Only signal 1000 changes the phase here.
        when (currSignal) {
            1000 -> {
                Log.e("SocketService", "==================  1000")

                curGamePhase = GuessPaintGamePhase.PREPARE
                try {
                    // Painter name and avatar come from the host seat (position 2); an empty host
                    // seat gives empty strings. The copy is only passed to updateGamePhaseUiState,
                    // so the uiStateData field keeps its defaults for later calls. Any exception
                    // while building the UI is caught and printed.
                    val dataBean = dataBeanMap[2]
                    val painterName = dataBean?.nickname ?: ""
                    val painterAvatar = dataBean?.avatar ?: ""
                    updateGamePhaseUiState(
                        uiStateData.copy(
                            isMyHost = (roleCurent == 2),
                            isMyGuest = (roleCurent == 1),
                            isMyPrepared = setout == 1,
                            painterName = painterName,
                            painterAvatarUrl = painterAvatar,
                            isAllPrepared = (isAllPrepared == 1)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Wires the word list and the whiteboard gift button; both need selectWordsAdapter and
     * whiteBoardComponent to exist already.
     */
    private fun initViewListener() {
        selectWordsAdapter.onItemClickListener = {
            // 选词
            requestSendSelectWord(it.index)
        }

        // Gifts from the whiteboard go to the current drawer, and only a non-drawer sends them;
        // sendGift then drops the request if isWriterUid is 0.
        whiteBoardComponent.onClickSendGiftListener = { value ->
            val giftId: Int = value.toInt()
            if (!isWriter) {
                sendGift(giftId, isWriterUid, cid)
            }
        }
    }

    /**
     * 初始化白板与选词列表
     */
    private fun setUpView() {
        // Starts with the board hidden on a transparent card, then installs the word adapter and
        // its item decoration.
        hideWhiteBoard()

        selectWordsAdapter = SelectPaintWordsAdapter()
        rvSelectWords.adapter = selectWordsAdapter
        rvSelectWords.addItemDecoration(RvSelectWordItemDecoration())

        // The only assignment of the uiStateData field; every later phase update copies from these
        // defaults.
        uiStateData = UiStateData()
    }

    /**
     * 初始化信息
     *
     * @param webRoomDetailsBean 房间信息条目
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        // Stores the whiteboard credentials for joinBoard. When data is null, the earlier uuid and
        // token are kept.
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        val data = webRoomDetailsBean.data
        whiteRoomUUId = data.whiteRoomUUId
        whiteRoomToken = data.whiteRoomToken
    }


    /**
     * Applies one phase: curGamePhase picks the branch and the snapshot supplies roles, painter
     * info, word price and words. Any phase outside the five handled values leaves the UI
     * unchanged.
     */
    private fun updateGamePhaseUiState(uiStateData: UiStateData) {
        // Prepare: the board is hidden and its tools closed, and only the prepare panel with the
        // right-hand button or the audience text is shown.
        if (curGamePhase == GuessPaintGamePhase.PREPARE) {
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = View.GONE
            iBoardRoom.hideClosePaintTools()
            groupCountDown.visibility = View.GONE
            groupPreparePhase.visibility = View.VISIBLE

            groupUserSelectWordPhase.visibility = View.GONE
            groupOtherUserSelectWordPhase.visibility = View.GONE

            tvGamePhaseTip.text = "准备阶段"
            val delegate = btnRight.delegate
            // Host: "start" is enabled with a listener only when everyone is prepared. Otherwise
            // the button is disabled, its listener removed and it is drawn with the second
            // gradient pair.
            if (uiStateData.isMyHost) {
                btnRight.visibility = View.VISIBLE
                tvAudienceState.visibility = View.GONE

                btnRight.text = "开始"
                if (uiStateData.isAllPrepared) {
                    btnRight.isEnabled = true
                    btnRight.setOnClickListener {
                        requestStartGame()
                    }
                    delegate.gradientStartColor = Color.parseColor("#FF6C9D")
                    delegate.gradientEndColor = Color.parseColor("#FE3B66")
                } else {
                    btnRight.isEnabled = false
                    btnRight.setOnClickListener(null)
                    delegate.gradientStartColor = Color.parseColor("#D4D4D4")
                    delegate.gradientEndColor = Color.parseColor("#9E9E9E")
                }
            } else if (uiStateData.isMyGuest) {
                btnRight.visibility = View.VISIBLE
                tvAudienceState.visibility = View.GONE

                if (uiStateData.isMyPrepared) {
                    // 取消准备, 麦上用户点击取消准备 type=2
                    btnRight.setOnClickListener {
                        requestPrepareGame(2, false)
                    }
                    btnRight.text = "取消"
                    delegate.gradientStartColor = Color.parseColor("#4154FF")
                    delegate.gradientEndColor = Color.parseColor("#320FFF")
                } else {
                    // 准备，麦上用户点击准备，type=1
                    btnRight.setOnClickListener {
                        requestPrepareGame(1, false)
                    }
                    btnRight.text = "准备"
                    delegate.gradientStartColor = Color.parseColor("#FF6C9D")
                    delegate.gradientEndColor = Color.parseColor("#FE3B66")
                }
            } else {
                btnRight.visibility = View.GONE
                tvAudienceState.visibility = View.VISIBLE
            }

        } else if (curGamePhase == GuessPaintGamePhase.WORD_PICKING) {
            // Word picking joins the board and asks for it to be cleared, using the isWriter value
            // already set by the caller. The drawer gets the word list and refresh button;
            // everyone else sees the painter picking.
            joinBoard(true)
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE
            iBoardRoom.hideClosePaintTools()
            flContainerWhiteBoard.visibility = View.GONE
            tvAudienceState.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE
            groupPreparePhase.visibility = View.GONE
            tvGamePhaseTip.text = "选词阶段"
            if (isWriter) {
                groupUserSelectWordPhase.visibility = View.VISIBLE
                groupOtherUserSelectWordPhase.visibility = View.GONE

                // Only the 2001 push supplies words; the 1002 path passes the default empty list
                // from the uiStateData field.
                selectWordsAdapter.setNewData(uiStateData.selectWords)

                // For example, wordPrice 10 shows "换一批（10）钻" (10 diamonds); 0 or less shows the
                // free label.
                if (uiStateData.wordPrice > 0) {
                    tvRefreshSelectWords.text = "换一批（${uiStateData.wordPrice}）钻"
                } else {
                    tvRefreshSelectWords.text = "换一批（免费）"
                }

                btnRefreshSelectWords.setOnClickListener {
                    //换一批
                    requestRefreshWords()
                }

                whiteBoardComponent.hidePaintTools()
                whiteBoardComponent.hideSendGiftToPainter()
            } else {
                GlideTools.loadImageCenterCrop(
                    context,
                    uiStateData.painterAvatarUrl,
                    tvAvatarSelectWord,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )
                tvSelectWordState.text = "${uiStateData.painterName}正在选词中…"

                groupUserSelectWordPhase.visibility = View.GONE
                groupOtherUserSelectWordPhase.visibility = View.VISIBLE
                whiteBoardComponent.showSendGiftToPainter()
            }

        } else if (curGamePhase == GuessPaintGamePhase.DRAW_START) {
            // Drawing joins without clearing and shows the board. The drawer gets paint tools with
            // their saved state restored, and everyone else gets the gift-to-painter button.
            joinBoard(false)
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = View.VISIBLE
            tvAudienceState.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
            groupOtherUserSelectWordPhase.visibility = View.GONE

            if (isWriter) {
                whiteBoardComponent.showPintTools()
                iBoardRoom.resumePaintToolsState()
            } else {
                whiteBoardComponent.showSendGiftToPainter()
            }

        } else if (curGamePhase == GuessPaintGamePhase.GUESS_ENDING) {
            // Round end hides the board; paint tool state is restored before the tools are closed.
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE
            iBoardRoom.resumePaintToolsState()
            iBoardRoom.hideClosePaintTools()
            tvAudienceState.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
        } else if (curGamePhase == GuessPaintGamePhase.GAME_OVER) {
            //清空白板，2s后离开白板
            clearBoard()
            cardWhiteBoardWrap.postDelayed({leavelBoard()}, 2000)
            iBoardRoom.hideClosePaintTools()
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE

            tvAudienceState.visibility = View.GONE

            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
        }

    }

    /**
     * 选词界面换一批
     */
    private fun requestRefreshWords() {
        // The response is only passed to a default CommonObserver, so nothing here changes after a
        // refresh request.
        val chatService = CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java)
        chatService.requestRefreshWords(cid, currUid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * 加入白板房间，needclear 表示是否清空白板
     */
    private fun joinBoard(needclear: Boolean) {
        // Joins only when the uuid and token are both set and currUid is positive. isWriter is
        // passed as read now, so callers set the drawer flag before calling.
        whiteRoomUUId?.let { uuid ->
            whiteRoomToken?.let { token ->
                if (currUid > 0) {
                    iBoardRoom.join(
                        uuid,
                        token,
                        currUid.toString(),
                        isWriter,
                        needclear
                    )
                }
            }
        }
    }

    private fun leavelBoard() {
        iBoardRoom.disconnect()
    }

    /**
     * 清空白板用户笔画
     */
    private fun clearBoard() {
        iBoardRoom.cleanScene()
    }

    /**
     * type = 1  准备
     * type = 2  取消准备
     * tryagain = 1 再来一局
     */
    private fun requestPrepareGame(type: Int, tryagain: Boolean) {
        // type 1 prepares and 2 cancels; tryagain is sent as 1 or 0. Like the other requests, the
        // result is not read here.
        val chatService = CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java)
        chatService.requestPrepareGame(cid, currUid, type, if(tryagain)1 else 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * 主持点击开始
     */
    private fun requestStartGame() {
        val chatService = CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java)
        // Sends the start request with a fixed second argument of 1.
        chatService.requestStartGame(cid, 1)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * 抉择要画的词
     * @param wordIndex 选中词的下标
     */
    private fun requestSendSelectWord(wordIndex: Int) {
        val chatService = CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java)
        // wordIndex is the index field of the clicked adapter item, not its list position.
        chatService.requestSelectWord(cid, wordIndex).compose(RxUtil.io_main()).subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Hides the board container and makes its card transparent.
     */
    private fun hideWhiteBoard() {
        flContainerWhiteBoard.visibility = View.GONE
        cardWhiteBoardWrap.setCardBackgroundColor(ResUtil.getColor(R.color.room_transparent))
    }

    /**
     * Shows the board container and passes null as the card background colour.
     */
    private fun showWhiteBoard() {
        cardWhiteBoardWrap.setCardBackgroundColor(null)
        flContainerWhiteBoard.visibility = View.VISIBLE
    }

    /**
     * 切换状态
     * signal = 1006			小结算
     * signal = 1007			大结算
     */
    fun changeCurrentState(appTypeid53Bean: AppTypeid53Bean) {
        // Dispatches on the pushed type, updating phase, drawer flags and countdown; unknown types
        // do nothing.
        when (appTypeid53Bean.data.type) {
            // Word picking starts. The drawer is whoever matches drawerUserId, and the painter
            // name and avatar come from the push. The countdown restarts with cd after the UI
            // update.
            1002 -> {
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                if (appTypeid53Bean.data != null) {
                    isWriter = appTypeid53Bean.data.drawerUserId == currUid
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    updateGamePhaseUiState(
                        uiStateData.copy(
                            painterName = appTypeid53Bean.data.userName,
                            painterAvatarUrl = appTypeid53Bean.data.userHeadImg
                        )
                    )
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            // Updates only the drawer flags, plus the tip text for non-drawers; the phase is not
            // changed.
            1003 -> {
                if (appTypeid53Bean.data != null) {
                    isWriter = appTypeid53Bean.data.drawerUserId == currUid
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    if (!isWriter){
                        tvGamePhaseTip.text = appTypeid53Bean.data.msg
                    }
                }
            }

            /**
             * 1004
             * * 开始画词
             */
            1004 -> {
                // The result popup from the previous round is dismissed before the drawing phase
                // is applied and the countdown restarts.
                if (appTypeid53Bean.data != null) {
                    if (baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
                        baseWhiteBoardResultPop!!.dismiss()
                    }
                    isWriter = currUid == appTypeid53Bean.data.drawerUserId
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    curGamePhase = GuessPaintGamePhase.DRAW_START
                    updateGamePhaseUiState(uiStateData)
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }

            }

            // A non-null word list makes this client the drawer without checking drawerUserId, and
            // isWriterUid is left unchanged. The price and words are passed only in this snapshot.
            2001 -> {
                // 选词弹窗
                if (appTypeid53Bean.data != null) {
                    val wordBeanList = appTypeid53Bean.data.word
                    if (wordBeanList != null) {
                        isWriter = true
                        curGamePhase = GuessPaintGamePhase.WORD_PICKING
                        updateGamePhaseUiState(
                            uiStateData.copy(
                                wordPrice = appTypeid53Bean.data.price, selectWords = wordBeanList
                            )
                        )
                        TimeCountDownUtils.getInstance()
                            .setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                    }
                }
            }
            // Acts only when this client is the drawer, updating the flags and the tip text.
            2002 -> {
                // 词手开始作画
                if (appTypeid53Bean.data != null && appTypeid53Bean.data.drawerUserId == currUid) {
                    isWriter = true
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    tvGamePhaseTip.text = appTypeid53Bean.data.msg
                }
            }
            // Like counts are forwarded only while the result popup is visible; otherwise they are
            // dropped.
            2003 -> {
                // 更新点赞
                if (appTypeid53Bean.data != null && baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
                    baseWhiteBoardResultPop!!.setData(appTypeid53Bean.data.likeCount, appTypeid53Bean.data.userId)
                }
            }
            /**
             * 1006
             * * 本轮画词结算
             */
            1006 -> {
                // The drawer is reset first, even when cd is 0 or a popup is already showing; the
                // return then leaves the whole method. The popup gets the result from the latest
                // 1010, which may still be null, and its gift callback sends to the chosen user.
                isWriter = false
                isWriterUid = 0
                if (appTypeid53Bean.data.cd > 0) {
                    if (baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
                        return
                    }
                    curGamePhase = GuessPaintGamePhase.GUESS_ENDING
                    updateGamePhaseUiState(uiStateData)
                    baseWhiteBoardResultPop =
                        BaseWhiteBoardResultPop((context), appTypeid53Bean, userDrawResultBean) { giftId, userId ->
                            sendGift(giftId, userId, cid) //发送礼物
                        }
                    baseWhiteBoardResultPop!!.showPopupWindow()
                }
            }

            /**
             * 1007
             * * 游戏结束推送
             */
            1007 -> {
                // Like 1006, but with the game-complete popup. Its try-again button prepares again
                // with tryagain=1, and the host is skipped based on the role from the last
                // setData.
                isWriter = false
                isWriterUid = 0
                if (appTypeid53Bean.data.cd > 0) {
                    if (baseWhiteBoardGameCompletePop != null && baseWhiteBoardGameCompletePop!!.isShowing) {
                        return
                    }
                    curGamePhase = GuessPaintGamePhase.GAME_OVER
                    updateGamePhaseUiState(uiStateData)
                    baseWhiteBoardGameCompletePop = BaseWhiteBoardGameCompletePop((context), appTypeid53Bean)
                    baseWhiteBoardGameCompletePop!!.setOnClickAgainGame {
                        if (!isHost()) {
                            requestPrepareGame(1, true)
                        }
                    }
                    baseWhiteBoardGameCompletePop!!.showPopupWindow()
                }
            }

            /**
             *1009
             *推送画词倒计时
             */
            1009 -> {
                // Restarts the countdown with the pushed cd; the phase is unchanged.
                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }
            /**
             * 1099
             * 白板没人画
             */

            1099 -> {
                //没有用户画时候 2s离开白板
                clearBoard()
                // Clears strokes at once and disconnects 2000 ms later, as the game-over branch
                // does.
                cardWhiteBoardWrap.postDelayed({leavelBoard()}, 2000)
            }

            /**
             * 1010
             * 词手作画完成
             */
            1010 -> {
                // Stores the drawer's result for the next 1006 popup and also pushes it into any
                // popup object still held, shown or not.
                clearBoard()
                userDrawResultBean = UserDrawResultBean(
                    appTypeid53Bean.data.userId,
                    appTypeid53Bean.data.userDrawResult
                )
                baseWhiteBoardResultPop?.let {
                    it.upDateDrawResult(userDrawResultBean!!)
                }

            }
            else -> {
            }
        }

    }

    /**
     * Sends one gift to userId through giftNewMore with fixed values for the other arguments, then
     * reports success or failure. Returns at once for userId <= 0, which covers the reset
     * isWriterUid.
     */
    private fun sendGift(giftId: Int, userId: Int, cid: Int) {
        if (userId <= 0) {
            return
        }
        val giftObservable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .giftNewMore("json", giftId,
                1, "" + userId, 0, 4, 199,
                cid, 0, 0, "")
        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // toasts and listener callbacks are made.
        giftObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CommonObserver<NewSendGiftSuccessBean>() {
                public override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) {
                    super.onNext(newSendGiftSuccessBean)
                    if (newSendGiftSuccessBean.error == 0) {
                        if (newSendGiftSuccessBean.giftinfo != null) {
                            val giftinfo = newSendGiftSuccessBean.giftinfo

                            // The recipient string is split on commas, and empty pieces are
                            // skipped. For example, "12, 34," gives ["12", " 34", ""], which
                            // becomes [12, 34] after trimming. A non-numeric piece would throw
                            // from toInt.
                            val uidsStr = giftinfo.uids
                            val strUidsArray =
                                uidsStr!!.split(",")
                            val sendUids: MutableList<Int> = ArrayList()
                            for (strUid in strUidsArray) {
                                if (!TextUtils.isEmpty((strUid))) {
                                    if ("," != strUid.trim { it <= ' ' }) {
                                        sendUids.add((strUid.trim { it <= ' ' }).toInt())
                                    }
                                }
                            }
                            val giftSuccessBackBean = GiftSuccessBackBean(
                                giftinfo.id,
                                giftinfo.num,
                                giftinfo.svga,
                                giftinfo.showtype,
                                giftinfo.pic,
                                giftinfo.title,
                                giftinfo.gif,
                                sendUids,
                                giftinfo.giftime,
                                giftinfo.tips_type,
                                giftinfo.is_show,
                                giftinfo.video_pc_url,
                                giftinfo.video_app_url,
                                giftinfo.video_sound,
                                giftinfo.video_type
                            )
                            // The price is taken from diamond and set separately after
                            // construction; the listener then plays or records the gift.
                            giftSuccessBackBean.price = giftinfo.diamond
                            seatClickListener?.sendGiftSuccessCallBack(giftSuccessBackBean)
                        }
                    } else if (newSendGiftSuccessBean.error == -1) {
                        // Error -1 shows a not-logged-in toast and -2 asks the listener to open
                        // recharge with 0F. Errors 1, 2 and 9 show fixed toasts, 3 and 10 prefer
                        // the server's error_msg when it is not empty, and any other code shows a
                        // generic failure toast.
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (newSendGiftSuccessBean.error==-2){
                        seatClickListener?.sendGiftRecharge(0F)
                    } else if (newSendGiftSuccessBean.error == 1) {
                        BaseToastUtils.getInstance().showToast("参数错误")
                    } else if (newSendGiftSuccessBean.error == 2) {
                        BaseToastUtils.getInstance().showToast("礼物不存在")
                    } else if (newSendGiftSuccessBean.error == 3) {
                        BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "不能给自己赠送" else newSendGiftSuccessBean.error_msg)
                    } else if (newSendGiftSuccessBean.error == 9) {
                        BaseToastUtils.getInstance().showToast("未知错误，请重试")
                    } else if (newSendGiftSuccessBean.error == 10) {
                        BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "游戏桌无法使用该礼物" else newSendGiftSuccessBean.error_msg)
                    } else {
                        BaseToastUtils.getInstance().showToast("礼物赠送失败")
                    }
                }

                // Network errors are left to CommonObserver's own handling; nothing is shown here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 收到播放礼物的消息
     * @param svgaStr
     */
    fun playSvgaImage(svgaStr:String) {
        // The gift animation string is forwarded only while the round result popup is visible.
        if(baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
            baseWhiteBoardResultPop!!.netGift(svgaStr)
        }
    }


    /** 是否为主持  */
    private fun isHost(): Boolean {
        // True only when the last setData put the current user on position 2.
        return roleCurent == 2
    }

    /**
     * Cancels the countdown started through TimeCountDownUtils.getInstance() so it stops writing
     * to tvClockTime after the view is gone.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        TimeCountDownUtils.getInstance().cancelRelease()
    }

    /**
     * Returns defaultTop unchanged.
     */
    public override fun getTeamListTop(): Int {
        return defaultTop
    }

    /**
     * Immutable snapshot of what updateGamePhaseUiState needs; callers derive variants with copy()
     * and do not store them back.
     */
    data class UiStateData(
        val painterName: String = "",
        val painterAvatarUrl: String = "",

        val isMyHost: Boolean = false,
        val isMyGuest: Boolean = false,

        val isMyPrepared: Boolean = false,
        val isAllPrepared: Boolean = false,

        // 换一批选词的价格
        val wordPrice: Int = 0,
        val selectWords: List<AppTypeid53Bean.DataBean.WordBean> = emptyList()
    )
    companion object{
        /**
         * updateGamePhaseUiState does not use this directly; initView multiplies the board width
         * by this ratio to get its height.
         */
        private const val whiteBoardRatio:Double = 1.3952569169960474
    }
}

/*
 * Renders a six-seat draw-and-guess table with a shared whiteboard and moves it through game
 * phases from two inputs. setData repaints the seats from a MikePersonsBean snapshot and, when the
 * signal is 1000 (or 0), shows the prepare panel; changeCurrentState sets curGamePhase from the
 * type of an AppTypeid53Bean message. Both paths call updateGamePhaseUiState, which shows or hides
 * the view groups for the current phase and joins, clears or leaves the whiteboard room through
 * IBoardRoom. initSeat supplies room settings, including the whiteboard room id and token that
 * joinBoard needs. The prepare, start, word-pick and word-refresh requests to ChatRoomService
 * ignore their responses, so the UI changes only on a later setData or changeCurrentState call.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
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
import java.util.ArrayList

/**
 * 你画我猜游戏座位视图
 */
class Type1005SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Room background image; initSeat loads it from img_wheat_app, with room_bg_whiteboard as the
     * fallback drawable.
     */
    private lateinit var ivWhiteBg: ImageView
    /**
     * Container that findAllView inflates the common game layout into; it holds all six seats and
     * the board.
     */
    private lateinit var llSeatsAll: LinearLayout

    /**
     * Shows capRole once initSeat has resolved it.
     */
    private lateinit var tv_host_word: TextView
    private lateinit var layoutInflate: LayoutInflater

    /**
     * Default label, replaced in initSeat by cap_role, or by "房主" when cap_role is empty.
     */
    private var capRole = "主持"

    //游戏阶段
    private var curGamePhase: GuessPaintGamePhase = GuessPaintGamePhase.PREPARE

    //当前用户是否是作画者
    private var isWriter: Boolean = false
    /**
     * Uid that whiteboard gifts go to. Messages 1002, 1003, 1004 and 2002 set it to drawerUserId,
     * and 1006 and 1007 reset it to 0. With 0, sendGift returns before any request.
     */
    private var isWriterUid: Int = 0

    /**
     * Height is computed as width times this value, so it is the height-to-width factor despite
     * the comment.
     */
    companion object {
        //白板宽高比例
        private const val whiteBoardRatio = 1.2687747035573123
    }

    //三方白板真实宽度
    private var whiteboardRealWidth: Double = 0.0

    //三方白板真实高度
    private var whiteboardRealHeight: Double = 0.0

    //白板id
    private var whiteRoomUUId: String? = null

    //白板sdktoken
    private var whiteRoomToken: String? = null

    //是否已开始游戏
    private var startingGame: Boolean = false

    //用户当前阶段是否已点击准备
    private var setoutCurent = 0

    //作画结果
    private var userDrawResultBean: UserDrawResultBean? = null

    //房主uid
    private var roomOwnerUid = -2

    /**
     * Input for updateGamePhaseUiState. Callers pass a copy with a few fields changed, but the
     * uiStateData field is assigned only in setUpView, so each copy starts from those defaults and
     * nothing carries over between calls.
     */
    data class UiStateData(
        val painterName: String = "",
        val painterAvatarUrl: String = "",
        val isMyHost: Boolean = false,
        val isMyGuest: Boolean = false,
        val isMyPrepared: Boolean = false,
        val isAllPrepared: Boolean = false,
        val wordPrice: Int = 0,
        val selectWords: List<AppTypeid53Bean.DataBean.WordBean> = emptyList()
    )

    /**
     * Kept across messages so that 1006 does not open a second pop while one is showing, and so
     * that 1004, 1010, 2003 and playSvgaImage can reach the open pop.
     */
    private var baseWhiteBoardResultPop: BaseWhiteBoardResultPop? = null
    /**
     * Kept so that message 1007 can skip creating a new pop while this one is still showing.
     */
    private var baseWhiteBoardGameCompletePop: BaseWhiteBoardGameCompletePop? = null
    /**
     * Set in setUpView; setData and changeCurrentState read it before then only if called before
     * initView.
     */
    private lateinit var uiStateData: UiStateData

    /**
     * Created in findAllView with the computed board size; joinBoard, leavelBoard and clearBoard
     * all go through it.
     */
    private lateinit var iBoardRoom: IBoardRoom
    /**
     * Registered as a lifecycle observer of the hosting activity in findAllView and removed again
     * in onDestroyView.
     */
    private lateinit var whiteBoardComponent: WhiteBoardComponent


    ////////////////////////////////// whiteboard view begin
    private var groupCountDown: Group? = null
    private lateinit var tvClockTime: TextView
    private var groupPreparePhase: Group? = null
    private lateinit var tvGamePhaseTip: TextView
    private lateinit var cardWhiteBoardWrap: CardView
    private lateinit var flContainerWhiteBoard: FrameLayout
    private var rvSelectWords: RecyclerView? = null
    private var groupUserSelectWordPhase: Group? = null
    private var groupOtherUserSelectWordPhase: Group? = null
    private lateinit var btnRefreshSelectWords: View
    private var ivPainterHostAvatar: ImageView? = null
    private var tvPainterHostName: TextView? = null
    private var tvSelectWordState: TextView? = null
    private var tvAudienceState: TextView? = null
    private var tvRefreshSelectWords: TextView? = null
    private var tvAvatarSelectWord: ImageView? = null
    private var btnRight: RoundTextView? = null
    /**
     * Created in setUpView; initViewListener sets its click handler, so setUpView must run first.
     */
    private lateinit var selectWordsAdapter: SelectPaintWordsAdapter

    ////////////////////////////////// whiteboard view end


    override fun initView() {
        layoutInflate = LayoutInflater.from(context)
        val view = layoutInflate.inflate(R.layout.layout_type_1005_seat, this)
        ivWhiteBg = view.findViewById(R.id.iv_white_bg)
        llSeatsAll = view.findViewById(R.id.ll_seat_all)
        tv_host_word = view.findViewById(R.id.tv_host_word)
        // Board width is the screen width minus 27dp on each side, and height is that width times
        // whiteBoardRatio. For example, on a 1080 px screen where 27dp is 81 px, this gives 918 px
        // wide and about 1164.7 px high.
        whiteboardRealWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(27f) * 2).toDouble()
        whiteboardRealHeight = whiteboardRealWidth * whiteBoardRatio
        // The size must be computed before this call, because findAllView passes it to the new
        // BoardRoom.
        findAllView()
    }

    /**
     * Builds the seat and board views in a fixed order: inflate the layout, register six seats in
     * viewMap, create the board room and component, look up the phase views, then setUpView and
     * initViewListener. The context must be an AppCompatActivity, because it is cast to one twice
     * here.
     */
    fun findAllView() {

        val layoutInflater = LayoutInflater.from(context)

        // Inflated without attaching so that the root can be added to llSeatsAll explicitly on the
        // next line.
        val commonPlan = layoutInflater.inflate(
            R.layout.layout_type_1005_common_white_game, llSeatsAll, false
        ) as ViewGroup
        llSeatsAll.addView(commonPlan)

        val seat1 = commonPlan.findViewById<RelativeLayout>(R.id.rl_team_people_one)
        val seat2 = commonPlan.findViewById<RelativeLayout>(R.id.rl_team_people_two)
        val seat3 = commonPlan.findViewById<RelativeLayout>(R.id.rl_team_people_three)
        val seat4 = commonPlan.findViewById<RelativeLayout>(R.id.rl_team_people_four)
        val seat5 = commonPlan.findViewById<RelativeLayout>(R.id.rl_team_people_five)
        val seat6 = commonPlan.findViewById<RelativeLayout>(R.id.rl_team_people_six)

        //6个座位，在viewMap中对应位置2~7
        val seatLayous = arrayOf(
            seat1,
            seat2,
            seat3,
            seat4,
            seat5,
            seat6
        )

        // Each click reads the seat's tag at click time, so the listener follows whoever setData
        // last placed in the seat.
        for (seat in seatLayous) {
            seat.setOnClickListener { viewClick ->
                //空座位传-1
                val noManPosition = if (viewClick.tag == null) -1 else seat.tag.toString().toInt()
                // The tag holds the uid that setData stored, so an occupied seat passes that uid
                // and an empty seat passes -1. The host flag compares that uid with hostUid.
                val biuld = SeatClickBean(
                    seat,
                    -1,
                    noManPosition,
                    noManPosition == hostUid,
                    false,
                    false,
                    false
                )
                seatClickListener?.seatClick(biuld)
            }
        }


        // Keys 2 to 7 are the seat positions. setData walks this map and looks up each key in the
        // positions from the server list.
        viewMap[2] = seat1
        viewMap[3] = seat2
        viewMap[4] = seat3
        viewMap[5] = seat4
        viewMap[6] = seat5
        viewMap[7] = seat6


        // Board dimensions are set before the board object is handed to WhiteBoardComponent.
        iBoardRoom = BoardRoom()
        iBoardRoom.apply {
            setWhiteBoardRealWidth(whiteboardRealWidth)
            setWhiteBoardRealHeight(whiteboardRealHeight)
        }

        //你画我猜游戏体初始化
        cardWhiteBoardWrap = findViewById(R.id.card_white_board_wrap)
        flContainerWhiteBoard = findViewById(R.id.fl_container_white_board)
        // SmallRoom mode, with the card as the outer frame and the FrameLayout as the drawing
        // container. The cast means a non-activity context fails here with ClassCastException.
        whiteBoardComponent = WhiteBoardComponent(
            context as AppCompatActivity,
            flContainerWhiteBoard,
            cardWhiteBoardWrap,
            WhiteRoomType.SmallRoom,
            iBoardRoom
        )
        // Paired with removeObserver in onDestroyView; without that, the activity keeps the
        // component after this view is destroyed.
        val lifecycle = (context as AppCompatActivity).lifecycle
        lifecycle.addObserver(whiteBoardComponent)

        groupCountDown = findViewById(R.id.group_count_down)
        tvClockTime = findViewById(R.id.tv_clock_time)
        groupPreparePhase = findViewById(R.id.group_prepare_phase)
        tvGamePhaseTip = findViewById(R.id.tv_game_phase_tip)
        rvSelectWords = findViewById(R.id.rv_select_words)
        groupUserSelectWordPhase = findViewById(R.id.group_user_select_word_phase)
        groupOtherUserSelectWordPhase = findViewById(R.id.group_other_user_select_word_phase)
        btnRefreshSelectWords = findViewById(R.id.btn_refresh_update_select_words)
        ivPainterHostAvatar = findViewById(R.id.iv_painter_host_avatar)
        tvPainterHostName = findViewById(R.id.tv_painter_host_name)
        tvSelectWordState = findViewById(R.id.tv_select_word_state)
        tvAudienceState = findViewById(R.id.tv_audience_state)
        tvRefreshSelectWords = findViewById(R.id.tv_refresh_select_words)
        tvAvatarSelectWord = findViewById(R.id.iv_avatar_select_word)
        btnRight = findViewById(R.id.btn_right)

        // setUpView creates selectWordsAdapter and uiStateData, and initViewListener uses the
        // adapter, so the two calls cannot be swapped.
        setUpView()
        initViewListener()
    }


    /**
     * Repaints all six seats from one snapshot and records the current user's identity and ready
     * flag. When the game has not started, it also rebuilds the prepare panel.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // A null bean or a null list leaves the seats as they were, apart from what super.setData
        // did.
        if (seatData == null || seatData.data == null) {
            return
        }
        val list = seatData.data
        val personinfo = HashMap<Int, MikePersonsBean.DataBean>()
        personinfo.clear()
        // A signal of 0 is treated like 1000, the not-started state, so missing signals show the
        // prepare layout.
        val currentSignal = if (seatData.currSignal == 0) 1000 else seatData.currSignal
        val isAllPrepared = seatData.isAllPrepared


        // Leaving the whiteboard on every not-started snapshot means repeated 1000 snapshots call
        // disconnect repeatedly.
        if (currentSignal == 1000) {
            leavelBoard()
        }

        // myIdentity ends as 2 for the room owner, 1 for any other seated user, and 0 when the
        // current user is not in the list. updateGamePhaseUiState uses these values to choose
        // between host, guest and audience controls.
        var hasMe = false
        var myIdentity = 0
        // Entries are keyed by position, so when two entries share a position, the later one wins.
        for (item in list) {
            val bean: MikePersonsBean.DataBean = item
            val position: Int = bean.position
            personinfo[position] = bean

            if (getCurrUid() == bean.uid) {
                hasMe = true
                // setoutCurent copies the current user's ready flag; 1 means prepared for
                // isGamePrepare and the prepare button.
                myIdentity = if (bean.isRoomOwner()) 2 else 1
                setoutCurent = bean.getSetout()
            }

            if (bean.isRoomOwner) {
                roomOwnerUid = bean.uid
            }
        }
        // An absent user is reset to not prepared, so an old ready state does not survive leaving
        // the seat list.
        if (!hasMe) {
            setoutCurent = 0
        }

        var hostName = ""
        var hostAvatar = ""
        //房主所在的座位位置
        var hostPosition = -1
        // Child views are found by tag and id inside each seat, and every lookup may be null,
        // hence the safe calls.
        for ((key, value) in viewMap) {
            val view = value
            val position = key
            val userInfo = personinfo[position]
            val tvName = view.findViewWithTag<TextView>("name")
            val imageViewAvatar =
                ViewUtil.findChildViewByType(view, AvatarImageView::class.java) as ImageView?
            val svga = view.findViewById<SVGAImageView>(R.id.svga)
            val tvHostNum = view.findViewById<TextView>(R.id.tv_host_num)
            val tvHostTips = view.findViewById<TextView>(R.id.tv_host_tips)
            val flCenterAnswerTip = view.findViewById<FrameLayout>(R.id.fl_center_answer_tip)
            val imageAnswerTip = view.findViewById<ImageView>(R.id.image_answer_tip)
            val tvHostScore = view.findViewById<TextView>(R.id.tv_host_score)
            val tvCapRole = view.findViewById<TextView>(R.id.tv_cap_role)
            val tvLeavel = view.findViewById<View>(R.id.tv_online_leavel)
            // Occupied seat: the owner gets "房主" and everyone else "嘉宾". When online is 1, the
            // offline badge is hidden.
            if (userInfo != null) {
                //online为1时隐藏离线标记
                tvLeavel?.visibility = if (userInfo.online == 1) View.GONE else View.VISIBLE


                if (userInfo.isRoomOwner) {
                    hostPosition = userInfo.position
                    tvCapRole?.text = "房主"
                } else {
                    tvCapRole?.text = "嘉宾"
                }

                // Before the game, seats show name, number and role, with scores and tips hidden.
                // The centre badge shows the right-answer icon only for users whose setout is 1.
                if (currentSignal == 1000) {
                    //未开始游戏状态处理
                    tvHostTips?.visibility = View.GONE
                    tvHostScore?.visibility = View.GONE
                    tvCapRole?.visibility = View.VISIBLE
                    tvHostNum?.visibility = View.VISIBLE
                    tvName?.visibility = View.VISIBLE

                    if (userInfo.setout == 1) {
                        val drawable: Drawable? =
                            ResUtil.getDrawable(R.drawable.white_board_right_answer)
                        imageAnswerTip?.setImageDrawable(drawable)
                        flCenterAnswerTip?.visibility = visibility
                    } else {
                        flCenterAnswerTip?.visibility = GONE
                    }

                } else {
                    //已经开始游戏状态处理
                    tvHostNum?.visibility = View.INVISIBLE
                    tvName?.visibility = View.INVISIBLE
                    tvCapRole?.visibility = View.GONE
                    tvHostScore?.visibility = View.VISIBLE
                    tvHostScore?.text = userInfo.totalScore.toString()

                    // During the game, roleId 1 marks the painter, whose tip reads "选词中" under
                    // signal 1002 and "绘画中" under any other running signal. For other players,
                    // guessed 1 shows "错误" with the wrong icon, guessed 2 shows "+score" with the
                    // right icon, and any other value hides both.
                    if (userInfo.roleId == 1) {  //作画者
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        if (currentSignal == 1002) {
                            tvHostTips?.text = "选词中"
                        } else {
                            tvHostTips?.text = "绘画中"
                        }
                        tvHostTips?.visibility = View.VISIBLE
                        flCenterAnswerTip?.visibility = GONE
                    } else if (userInfo.getGuessed() == 1) {
                        // 1：答错显示
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                        tvHostTips?.text = "错误"
                        tvHostTips?.visibility = View.VISIBLE

                        val drawable: Drawable? =
                            ResUtil.getDrawable(R.drawable.white_board_wrong_answer)
                        imageAnswerTip?.setImageDrawable(drawable)
                        flCenterAnswerTip?.visibility = visibility
                    } else if (userInfo.getGuessed() == 2) {
                        // 2：答对显示
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        tvHostTips?.text = "+${userInfo.score}"
                        tvHostTips?.visibility = View.VISIBLE

                        val drawable: Drawable? =
                            ResUtil.getDrawable(R.drawable.white_board_right_answer)
                        imageAnswerTip?.setImageDrawable(drawable)
                        flCenterAnswerTip?.visibility = visibility
                    } else {
                        tvHostTips?.visibility = View.GONE
                        flCenterAnswerTip?.visibility = GONE
                    }

                }

                // The uid is stored as the tag so that seat clicks and the next empty-seat pass
                // can read who sat here.
                view.tag = userInfo.uid
                tvName?.text = userInfo.nickname
                tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                // The avatar loads with a loading animation and a placeholder for error or empty
                // URLs.
                GlideTools.loadImageCenterCrop(
                    context,
                    userInfo.getAvatar(),
                    imageViewAvatar,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )

                // Users missing from the joined-users cache are saved by uid string, so each new
                // occupant is recorded once.
                val usersJoinedMap = RoomUsersHelp.getInstance().usersJoinedMap as Map<String, ChatUserInfo?>
                if (usersJoinedMap[userInfo.uid.toString()] == null) { // 如果历史信息中没有，保存该数据
                    RoomUtils.saveUsersInfo(userInfo.uid.toString())
                }
            } else {
                // Empty seat: if the tag still holds the previous occupant's uid, that uid goes to
                // checkUserPendantData before the tag is cleared.
                if (view.tag is Int) {
                    val lastUid = view.tag as Int
                    checkUserPendantData(lastUid, 1)
                }
                view.tag = null
                tvHostTips?.visibility = View.GONE
                flCenterAnswerTip?.visibility = GONE
                tvHostScore?.visibility = View.GONE
                tvCapRole?.visibility = View.GONE
                tvLeavel?.visibility = View.GONE
                // Empty seats show name and number only before the game. INVISIBLE during the game
                // keeps the seat layout size unchanged.
                if (currentSignal == 1000) {
                    tvName.visibility = View.VISIBLE
                    tvHostNum?.visibility = View.VISIBLE
                } else {
                    tvName.visibility = View.INVISIBLE
                    tvHostNum?.visibility = View.INVISIBLE
                }
                tvName?.text = "虚位以待"
                tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // An empty URL makes the loader fall back to the join button drawable, which is
                // given for every state.
                GlideTools.loadImageCenterCrop(
                    context,
                    "",
                    imageViewAvatar,
                    1,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )
                svga?.visibility = View.GONE
            }
        }

        // A snapshot with any signal other than 1000 counts as started, and getStartingGame
        // reports this flag.
        startingGame = currentSignal != 1000

        // Only the not-started signal rebuilds UI state here; running phases are driven by
        // changeCurrentState.
        if (currentSignal == 1000) { //未开始游戏时显示准备开始界面
            Log.e("SocketService", "==================  1000")
            curGamePhase = GuessPaintGamePhase.PREPARE
            try {
                // The painter slot shows the room owner found in a seat. If the owner holds no
                // seat in viewMap, hostPosition stays -1 and name and avatar are empty.
                val host = if (hostPosition == -1) null else personinfo[hostPosition]
                hostName = host?.nickname ?: ""
                hostAvatar = host?.avatar ?: ""

                // myIdentity decides the button role. For example, a seated guest with setout 1
                // gets isMyGuest and isMyPrepared, so the button becomes "取消".
                updateGamePhaseUiState(
                    uiStateData.copy(
                        painterName = hostName,
                        painterAvatarUrl = hostAvatar,
                        isMyHost = myIdentity == 2,
                        isMyGuest = myIdentity == 1,
                        isMyPrepared = setoutCurent == 1,
                        isAllPrepared = isAllPrepared == 1
                    )
                )

            } catch (e: Exception) {
                // Any exception from the UI update is printed, so setData still returns normally.
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds adapter and board callbacks; needs selectWordsAdapter and whiteBoardComponent to
     * exist.
     */
    private fun initViewListener() {
        // Picking a word sends its index to the server; this view changes no state of its own.
        selectWordsAdapter.onItemClickListener = {
            requestSendSelectWord(
                it.index
            )
        }
        // Only non-painters send gifts, and the gift goes to the recorded painter. After 1006 or
        // 1007 the uid is 0, so sendGift does nothing.
        whiteBoardComponent.onClickSendGiftListener = { giftId: Int ->
            if (!isWriter) {
                sendGift(giftId, isWriterUid, getCid())
            }
        }
    }

    /**
     * Hides the board, attaches the word list adapter with its decoration, and creates the default
     * UI state.
     */
    private fun setUpView() {
        hideWhiteBoard()
        selectWordsAdapter = SelectPaintWordsAdapter()
        rvSelectWords?.adapter = selectWordsAdapter
        rvSelectWords?.addItemDecoration(RvSelectWordItemDecoration())
        // Empty painter name and avatar; all other fields keep their defaults (false, 0, empty
        // list).
        uiStateData = UiStateData("", "")
    }


    /**
     * Stores whiteboard credentials and room visuals from room details; a null bean or null data
     * stops after super.initSeat.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        val data = webRoomDetailsBean.data

        // Both may be null; joinBoard skips joining until both are present.
        whiteRoomUUId = data.whiteRoomUUId
        whiteRoomToken = data.whiteRoomToken

        // The background image is loaded with a crop, and room_bg_whiteboard is used as the
        // fallback drawable.
        loadCropRectImg(
            ivWhiteBg,
            data.img_wheat_app,
            R.drawable.room_bg_whiteboard
        )

        // An empty cap_role falls back to "房主", so the label is never blank.
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "房主"
        else webRoomDetailsBean.data.cap_role

        tv_host_word.text = capRole
    }

    /**
     * Shows one phase's views from curGamePhase. The parameter supplies the names, flags and words
     * for that phase, and each branch sets the card colour, the board container and the groups it
     * needs.
     */
    private fun updateGamePhaseUiState(uiStateData: UiStateData) {

        // Prepare phase: the board is transparent and hidden, the paint tools are closed, and the
        // prepare group is shown.
        if (curGamePhase == GuessPaintGamePhase.PREPARE) {
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = GONE
            iBoardRoom.hideClosePaintTools()
            groupCountDown?.visibility = GONE
            groupPreparePhase?.visibility = VISIBLE
            groupUserSelectWordPhase?.visibility = GONE
            groupOtherUserSelectWordPhase?.visibility = GONE
            tvGamePhaseTip.setText("准备阶段")
            // The button's drawable delegate gets its gradient changed below to show enabled,
            // disabled or cancel states.
            val delegate = btnRight!!.delegate

            // The URL is kept as the avatar's tag, so the image reloads only when the painter
            // changes, not on every setData.
            if (ivPainterHostAvatar!!.getTag() != uiStateData.painterAvatarUrl) {
                ivPainterHostAvatar!!.setTag(uiStateData.painterAvatarUrl)
                GlideTools.loadImageCenterCrop(
                    context,
                    uiStateData.painterAvatarUrl,
                    ivPainterHostAvatar,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )
            }
            tvPainterHostName!!.text = uiStateData.painterName
            // The owner sees "开始". It is enabled with a start request only when all are prepared;
            // otherwise it is disabled, its listener is removed and it turns grey.
            if (uiStateData.isMyHost) {
                btnRight!!.visibility = VISIBLE
                tvAudienceState!!.visibility = GONE
                btnRight!!.text = "开始"
                if (uiStateData.isAllPrepared) {
                    btnRight!!.setEnabled(true)
                    btnRight!!.setOnClickListener { requestStartGame() }

                    delegate.setGradientStartColor(Color.parseColor("#FF6C9D"))
                    delegate.setGradientEndColor(Color.parseColor("#FE3B66"))

                } else {
                    btnRight!!.setEnabled(false)
                    btnRight!!.setOnClickListener(null)

                    delegate.setGradientStartColor(Color.parseColor("#D4D4D4"))
                    delegate.setGradientEndColor(Color.parseColor("#9E9E9E"))
                }
            } else if (uiStateData.isMyGuest) {
                // Guests always get an enabled button that flips the ready state.
                btnRight!!.visibility = VISIBLE
                btnRight!!.isEnabled = true
                tvAudienceState!!.visibility = GONE
                // Already prepared: request type 2 with the "取消" label. Not prepared: type 1 with
                // "准备". tryAgain is false in both cases.
                if (uiStateData.isMyPrepared) {
                    btnRight!!.setOnClickListener {
                        requestPrepareGame(
                            2,
                            false
                        )
                    }
                    btnRight!!.text = "取消"

                    delegate.setGradientStartColor(Color.parseColor("#4154FF"))
                    delegate.setGradientEndColor(Color.parseColor("#320FFF"))

                } else {
                    btnRight!!.setOnClickListener(View.OnClickListener {
                        requestPrepareGame(
                            1,
                            false
                        )
                    })
                    btnRight!!.text = "准备"

                    delegate.setGradientStartColor(Color.parseColor("#FF6C9D"))
                    delegate.setGradientEndColor(Color.parseColor("#FE3B66"))
                }
            } else {
                // Users without a seat get the audience text instead of a button.
                btnRight!!.visibility = GONE
                tvAudienceState!!.visibility = VISIBLE
            }
        } else if (curGamePhase == GuessPaintGamePhase.WORD_PICKING) {

            //初始化组件状态
            joinBoard(true)
            // joinBoard(true) asks the board to clear the scene when joining; the board stays
            // hidden while a word is picked.
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)

            flContainerWhiteBoard.visibility = GONE

            iBoardRoom.hideClosePaintTools()
            flContainerWhiteBoard.visibility = GONE
            tvAudienceState!!.visibility = GONE
            groupCountDown!!.visibility = VISIBLE
            groupPreparePhase!!.visibility = GONE
            tvGamePhaseTip.setText("选词阶段")
            // The painter sees the candidate words and a refresh button. Its label shows the price
            // in diamonds when wordPrice is above 0, otherwise "免费".
            if (isWriter) { //我是作画者
                groupUserSelectWordPhase!!.visibility = VISIBLE
                groupOtherUserSelectWordPhase!!.visibility = GONE
                selectWordsAdapter!!.setNewData(uiStateData.selectWords)
                if (uiStateData.wordPrice > 0) {
                    tvRefreshSelectWords!!.text = "换一批（" + uiStateData.wordPrice + "）钻"
                } else {
                    tvRefreshSelectWords!!.text = "换一批（免费）"
                }
                btnRefreshSelectWords!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        requestRefreshWords()
                    }
                })
                // Paint tools and the gift entry are hidden while the painter is choosing.
                whiteBoardComponent!!.hidePaintTools()
                whiteBoardComponent!!.hideSendGiftToPainter()
            } else {
                // Other players see the painter's avatar and "<name>正在选词中…" and can send the
                // painter a gift.
                GlideTools.loadImageCenterCrop(
                    context,
                    uiStateData.painterAvatarUrl,
                    tvAvatarSelectWord,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )
                tvSelectWordState!!.text = uiStateData.painterName + "正在选词中…"
                groupUserSelectWordPhase!!.visibility = GONE
                groupOtherUserSelectWordPhase!!.visibility = VISIBLE
                whiteBoardComponent!!.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.DRAW_START) {
            // Drawing phase: joinBoard(false) joins without clearing and the board container
            // becomes visible.
            joinBoard(false)
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)

            flContainerWhiteBoard.visibility = VISIBLE
            tvAudienceState!!.visibility = GONE
            groupCountDown!!.visibility = VISIBLE
            groupUserSelectWordPhase!!.visibility = GONE
            groupPreparePhase!!.visibility = GONE
            groupOtherUserSelectWordPhase!!.visibility = GONE
            // The painter gets paint tools back in their saved state; everyone else gets the gift
            // entry.
            if (isWriter) {
                whiteBoardComponent!!.showPintTools()

                iBoardRoom.resumePaintToolsState()
            } else {
                whiteBoardComponent!!.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.GUESS_ENDING) {
            // Guess-end phase: the paint tool state is restored and then the tools are closed, and
            // the board hides behind the solid card colour.
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = GONE

            iBoardRoom.resumePaintToolsState()
            iBoardRoom.hideClosePaintTools()
            tvAudienceState!!.visibility = GONE
            groupCountDown!!.visibility = VISIBLE
            groupUserSelectWordPhase!!.visibility = GONE
            groupPreparePhase!!.visibility = GONE
        } else if (curGamePhase == GuessPaintGamePhase.GAME_OVER) {
            // Game over: the scene is cleared at once, and the room is left 2000 ms later.
            clearBoard()
            // The delayed call is posted on the card view, so it runs on the UI thread after the
            // delay.
            cardWhiteBoardWrap.postDelayed({ leavelBoard() }, 2000)
            iBoardRoom.hideClosePaintTools()
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = GONE
            groupCountDown!!.visibility = VISIBLE
            tvAudienceState!!.visibility = GONE
            groupUserSelectWordPhase!!.visibility = GONE
            groupPreparePhase!!.visibility = GONE
        }
    }

    /**
     * 请求更换生词
     */
    private fun requestRefreshWords() {
        // Refresh request for the current room and user; the response is ignored.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .requestRefreshWords(getCid(), currUid).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Joins the whiteboard room as the current uid, with painter rights when isWriter is true.
     */
    private fun joinBoard(needclear: Boolean) {
        // Requires credentials from initSeat and a positive current uid; otherwise it returns
        // silently without joining.
        if (whiteRoomUUId != null && whiteRoomToken != null && currUid > 0) {
            //登录白板房间
            iBoardRoom!!.join(
                whiteRoomUUId!!,
                whiteRoomToken!!,
                currUid.toString(),
                isWriter,
                needclear
            )
        }
    }

    /**
     * Disconnects from the whiteboard room; called on not-started snapshots and 2000 ms after game
     * end.
     */
    private fun leavelBoard() {
        iBoardRoom!!.disconnect()
    }

    /**
     * Wipes the board scene without leaving the room.
     */
    private fun clearBoard() {
        iBoardRoom!!.cleanScene()
    }

    /**
     * type 1 prepares and type 2 cancels, as used by the prepare button; tryAgain is sent as 1 or
     * 0.
     */
    private fun requestPrepareGame(type: Int, tryAgain: Boolean) {
        CommonServiceFactory.getInstance()
            .createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
            .requestPrepareGame(getCid(), currUid, type, if (tryAgain) 1 else 0)
            .compose(RxUtil.io_main()).subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * The owner's start request for this room; the second argument is fixed at 0.
     */
    private fun requestStartGame() {
        CommonServiceFactory.getInstance()
            .createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
            .requestStartGame(getCid(), 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Sends the chosen candidate index for this room.
     */
    private fun requestSendSelectWord(wordIndex: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
            .requestSelectWord(cid, wordIndex).compose(com.brarofen.android.uitl.RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * 隐藏白板
     */
    private fun hideWhiteBoard() {
        // Hides the drawing container and makes the card transparent; used while setting up views.
        flContainerWhiteBoard!!.visibility = GONE
        cardWhiteBoardWrap!!.setCardBackgroundColor(
            com.brarofen.android.uitl.ResUtil.getColor(
                R.color.room_transparent
            )
        )
    }

    /**
     * Dispatches a game message by data.type. Each branch updates the painter fields, the phase
     * and the pops, then refreshes the phase UI or countdown as needed. Unlisted types are
     * ignored.
     */
    fun changeCurrentState(appTypeid53Bean: AppTypeid53Bean) {
        val type = appTypeid53Bean.data.type
        when (type) {
            // Clears the board and leaves the room after 2000 ms, without changing the phase.
            1099 -> {
                clearBoard()
                cardWhiteBoardWrap!!.postDelayed({ leavelBoard() }, 2000)
            }

            // Clears the board and stores the drawing result so that the next result pop receives
            // it; an open pop is updated in place.
            1010 -> {
                clearBoard()
                userDrawResultBean = UserDrawResultBean(appTypeid53Bean.data.userId, appTypeid53Bean.data.userDrawResult)
                if (baseWhiteBoardResultPop != null) {
                    baseWhiteBoardResultPop!!.upDateDrawResult(userDrawResultBean)
                }
            }

            // Clears the painter, then, when cd is above 0, switches to guess-end and opens the
            // result pop. Gifts from that pop go to the uid it passes back.
            1006 -> {
                isWriter = false
                isWriterUid = 0
                if (appTypeid53Bean.data.cd > 0) {
                    // Skipping while the pop is showing keeps repeated messages from stacking pops
                    // or resetting the phase.
                    if (baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
                        return
                    }
                    curGamePhase = GuessPaintGamePhase.GUESS_ENDING
                    updateGamePhaseUiState(uiStateData!!)
                    // The pop receives the last stored draw result, which may be null if no 1010
                    // arrived first.
                    baseWhiteBoardResultPop =
                        BaseWhiteBoardResultPop(context, appTypeid53Bean, userDrawResultBean) { giftId, toUid ->
                            sendGift(
                                giftId,
                                toUid,
                                getCid()
                            )
                        }
                    baseWhiteBoardResultPop!!.showPopupWindow()
                }
            }


            // Clears the painter, then, when cd is above 0, switches to game over and shows the
            // completion pop once.
            1007 -> {
                isWriter = false
                isWriterUid = 0
                if (appTypeid53Bean.data.cd > 0) {
                    if (baseWhiteBoardGameCompletePop != null && baseWhiteBoardGameCompletePop!!.isShowing) {
                        return
                    }
                    curGamePhase = GuessPaintGamePhase.GAME_OVER
                    updateGamePhaseUiState(uiStateData!!)
                    baseWhiteBoardGameCompletePop = BaseWhiteBoardGameCompletePop(context, appTypeid53Bean)
                    // "Again" re-prepares with tryAgain only for non-owners; the owner's tap does
                    // nothing here.
                    baseWhiteBoardGameCompletePop!!.setOnClickAgainGame {
                        if (!isRoomOwner(getCurrUid())) {
                            requestPrepareGame(1, true)
                        }
                    }
                    baseWhiteBoardGameCompletePop!!.showPopupWindow()
                }
            }


            // Only restarts the countdown text with cd.
            1009 -> {
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }

            // Drawing starts: any open result pop is closed, the painter is set from drawerUserId,
            // and the countdown restarts.
            1004 -> if (appTypeid53Bean.data != null) {
                if (baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
                    baseWhiteBoardResultPop!!.dismiss()
                }
                isWriter = getCurrUid() == appTypeid53Bean.data.drawerUserId
                isWriterUid = appTypeid53Bean.data.drawerUserId
                curGamePhase = GuessPaintGamePhase.DRAW_START
                updateGamePhaseUiState(uiStateData!!)
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }

            // The phase is set to word picking before the null check, so a null payload changes
            // the phase without refreshing the UI.
            1002 -> {
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                if (appTypeid53Bean.data == null) {
                    return
                }
                appTypeid53Bean.data.userName
                isWriter = appTypeid53Bean.data.drawerUserId == getCurrUid()
                isWriterUid = appTypeid53Bean.data.drawerUserId
                val userName = appTypeid53Bean.data.userName
                val userHeadImg = appTypeid53Bean.data.userHeadImg
                // The painter's name and avatar come from the message, not from the seat list.
                updateGamePhaseUiState(
                    uiStateData!!.copy(
                        painterName = userName,
                        painterAvatarUrl = userHeadImg
                    )
                )
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }

            // Non-painters get the message text as the phase tip.
            1003 -> if (appTypeid53Bean.data != null) {
                isWriter = appTypeid53Bean.data.drawerUserId == getCurrUid()
                isWriterUid = appTypeid53Bean.data.drawerUserId
                if (!isWriter) {
                    tvGamePhaseTip.setText(appTypeid53Bean.data.msg)
                }
            }


            // Marks the current user as painter only when drawerUserId matches, and shows the
            // message text.
            2002 ->
                if (appTypeid53Bean.data != null) {
                    if (appTypeid53Bean.data.drawerUserId == getCurrUid()) { //我是作画者
                        isWriter = true
                        isWriterUid = appTypeid53Bean.data.drawerUserId
                        tvGamePhaseTip.setText(appTypeid53Bean.data.msg)
                    }
                }

            // Candidate words are sent only to the painter, so isWriter is set without a uid
            // check. The words and refresh price feed the word picking UI.
            2001 ->                 //作画者的候选词
                if (appTypeid53Bean.data != null && appTypeid53Bean.data.word != null) {
                    isWriter = true
                    curGamePhase = GuessPaintGamePhase.WORD_PICKING
                    updateGamePhaseUiState(
                        uiStateData!!.copy(
                            selectWords = appTypeid53Bean.data.word,
                            wordPrice = appTypeid53Bean.data.price
                        )
                    )
                    TimeCountDownUtils.getInstance()
                        .setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }

            // Passes the like count and user to the result pop, but only while it is showing.
            2003 ->                 //点赞
                if (appTypeid53Bean.data != null &&
                    baseWhiteBoardResultPop != null &&
                    baseWhiteBoardResultPop!!.isShowing
                ) {
                    baseWhiteBoardResultPop!!.setData(appTypeid53Bean.data.likeCount, appTypeid53Bean.data.userId)
                }
        }
    }

    /**
     * True when the last snapshot carried any signal other than 1000.
     */
    fun getStartingGame(): Boolean {
        return startingGame
    }

    /**
     * True when the current user's setout in the last snapshot was 1.
     */
    val isGamePrepare: Boolean
        get() = setoutCurent == 1


    /**
     * Sends one unit of a gift to userId in room cid and reports success through
     * sendGiftSuccessCallBack.
     */
    private fun sendGift(giftId: Int, userId: Int, cid: Int) {
        // Non-positive uids, including the 0 used when no painter is set, send nothing.
        if (userId <= 0) {
            return
        }

        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).giftNewMore(
                "json",
                giftId,
                1,
                userId.toString() + "",
                0,
                4,
                199,
                cid,
                0,
                0,
                ""
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(s: NewSendGiftSuccessBean) {
                    super.onNext(s)
                    // error 0 with giftinfo builds a GiftSuccessBackBean; other codes map to
                    // toasts, and -2 calls sendGiftRecharge(0f).
                    if (s.error == 0) {
                        if (s.giftinfo != null) {
                            val giftinfo = s.giftinfo
                            val uidList = giftinfo.uids
                            // uids is a comma list; blank pieces are skipped and the rest are
                            // trimmed and parsed. For example, "12, 34," gives [12, 34].
                            val stringUid = uidList.split(",").toTypedArray()
                            val intUid: MutableList<Int> = ArrayList()
                            val size = stringUid.size

                            for (index in 0 until size) {
                                val s1 = stringUid[index]
                                if (!TextUtils.isEmpty(s1) && s1.toString().trim { it <= ' ' } != ",") {
                                    intUid.add(s1.toString().trim { it <= ' ' }.toInt())
                                }
                            }

                            // Carries the server's gift display fields, with the parsed recipient
                            // uids in place of the raw string.
                            val tempBean = GiftSuccessBackBean(
                                giftinfo.id,
                                giftinfo.num,
                                giftinfo.svga,
                                giftinfo.showtype,
                                giftinfo.pic,
                                giftinfo.title,
                                giftinfo.gif,
                                intUid,
                                giftinfo.giftime,
                                giftinfo.tips_type,
                                giftinfo.is_show,
                                giftinfo.video_pc_url,
                                giftinfo.video_app_url,
                                giftinfo.video_sound,
                                giftinfo.video_type
                            )
                            // The price is set separately from diamond because the constructor
                            // does not take it.
                            tempBean.setPrice(giftinfo.diamond)
                            seatClickListener?.sendGiftSuccessCallBack(
                                tempBean
                            )
                        }
                    } else if (s.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (s.error == -2) {
                        // Code -2 asks the listener to open recharge and shows no toast.
                        seatClickListener?.sendGiftRecharge(0f)
                    } else if (s.error == 1) {
                        BaseToastUtils.getInstance().showToast("参数错误")
                    } else if (s.error == 2) {
                        BaseToastUtils.getInstance().showToast("礼物不存在")
                    } else if (s.error == 3) {
                        // Codes 3 and 10 prefer the server's error_msg and use fixed text only
                        // when it is empty.
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(
                                    s.error_msg
                                )
                            ) "不能给自己赠送" else s.error_msg
                        )
                    } else if (s.error == 9) {
                        BaseToastUtils.getInstance().showToast("未知错误，请重试")
                    } else if (s.error == 10) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(
                                    s.error_msg
                                )
                            ) "游戏桌无法使用该礼物" else s.error_msg
                        )
                    } else {
                        BaseToastUtils.getInstance().showToast("礼物赠送失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Forwards a gift animation to the result pop only while it is showing; otherwise it is
     * dropped.
     */
    fun playSvgaImage(svgaStr: String) {
        if (baseWhiteBoardResultPop != null && baseWhiteBoardResultPop!!.isShowing) {
            baseWhiteBoardResultPop!!.netGift(svgaStr)
        }
    }

    /**
     * Returns the uid of the room owner last seen in setData, or -2 before any owner appears.
     */
    override fun getHostUid(): Int {
        return roomOwnerUid
    }

    /**
     * -2 means no owner seen yet, so no uid matches until setData finds one.
     */
    private fun isRoomOwner(uid: Int): Boolean {
        return roomOwnerUid != -2 && uid == roomOwnerUid
    }

    /**
     * Cancels the shared countdown and detaches the board component from the activity lifecycle
     * that findAllView registered it with.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TimeCountDownUtils.getInstance().cancelRelease()
        (context as AppCompatActivity).lifecycle.removeObserver(whiteBoardComponent)
    }
}

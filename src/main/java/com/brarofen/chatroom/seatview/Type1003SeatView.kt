/*
 * Shows a guess-and-draw game room with six seats and a shared whiteboard. setData fills the seat
 * views kept in viewMap under positions 2 to 7, and in the prepare signal it redraws the prepare
 * panel. changeCurrentState reacts to pushed type codes by setting curGamePhase, the painter
 * fields and the countdown, then calls updateGamePhaseUiState, which picks panels, buttons and
 * board visibility from curGamePhase and the UiStateData it is given. iBoardRoom is joined in the
 * word-picking and drawing phases, and disconnected on the prepare signal or 2 seconds after game
 * end. Requests go through ChatRoomService.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.adapter.SelectPaintWordsAdapter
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
 * Top-level and public, so every file in this package shares it.
 */
const val TAG = "Type1003SeatView"

/**
 * Top-level vals are computed once, when this file's top-level members are first used, not per
 * view. This one backs the card in the word-picking, guess-ending and game-over phases.
 */
val whiteBoardColor = ResUtil.getColor(R.color.room_f8f7ff)
/**
 * Card background for the prepare and drawing phases.
 */
val transparentColor = ResUtil.getColor(com.brarofen.android.R.color.base_transparent)

const val ROSE_GIFT_ID = 34//玫瑰礼物id
const val EGG_GIFT_ID = 119// 鸡蛋礼物id
const val DIAMOND_GIFT_ID = 253// 钻石礼物Id

class Type1003SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var llSeatsAll: LinearLayout
    private lateinit var groupCountDown: Group
    private lateinit var tvClockTime: TextView

    private lateinit var groupPreparePhase: Group
    private lateinit var ivPainterHostAvatar: ImageView
    private lateinit var tvPainterHostName: TextView
    private lateinit var tvAudienceState: TextView
    private lateinit var tvGamePhaseTip: TextView
    private lateinit var btnRight: RoundTextView

    private lateinit var rvSelectWords: RecyclerView
    private lateinit var selectWordsAdapter: com.brarofen.chatroom.adapter.SelectPaintWordsAdapter

    private lateinit var groupUserSelectWordPhase: Group
    private lateinit var btnRefreshSelectWords: View

    private lateinit var groupOtherUserSelectWordPhase: Group
    private lateinit var tvAvatarSelectWord: ImageView
    private lateinit var tvSelectWordState: TextView
    private lateinit var tvRefreshSelectWords: TextView


    /**
     * Reset to 0 at the start of every setData and set again only if currUid is found in a seat.
     * isHost and the prepare panel read it.
     */
    private var roleCurent = 0      //当前用户在2号麦位(主持)为2，其他麦位为1，不在麦上为0
    /**
     * Copied from this user's seat in setData, reset to 0 when the user has no seat, and read by
     * isGamePrepare.
     */
    private var setoutCurent = 0        //当前用户未就绪时为0  1为就绪

    /**
     * Set from the pushed drawer id by several type codes and cleared by 1006 and 1007. It must be
     * correct before updateGamePhaseUiState runs, because joinBoard passes it to the board.
     */
    private var isWriter:Boolean = false //画手则为true
    /**
     * Receiver of gifts sent from the board's gift button. It is 0 after 1006 or 1007, and
     * sendGift returns without a request for 0.
     */
    private var isWriterUid: Int = 0 //画手uid

    /**
     * Kept so a repeated 1007 while this popup is showing does not open a second one.
     */
    private var baseWhiteBoardGameCompletePop: BaseWhiteBoardGameCompletePop? = null
    /**
     * Kept so 1006 does not stack popups, and so 1010, 1004, 2003 and playSvgaImage can update or
     * dismiss the open popup.
     */
    private var baseWhiteBoardResultPop: BaseWhiteBoardResultPop? = null

    /**
     * Filled by type 1010 and handed to the result popup the next time 1006 creates one.
     */
    private var userDrawResultBean: UserDrawResultBean? = null

    /**
     * True whenever the last setData signal was anything but the prepare signal; only setData
     * writes it.
     */
    var startingGame = false
        private set

    /**
     * Selects the branch of updateGamePhaseUiState. changeCurrentState moves it forward, and a
     * prepare-signal setData puts it back to PREPARE.
     */
    private var curGamePhase = GuessPaintGamePhase.PREPARE
    /**
     * Assigned only in setUpView. Callers pass it, or a copy with overrides, so values in those
     * copies last only for that one call.
     */
    private lateinit var uiStateData: UiStateData
    private lateinit var ivWhiteBg: ImageView
    private lateinit var tv_host_word: TextView
    private lateinit var layoutInflate: LayoutInflater
    private lateinit var tv_cap_role: TextView

    /**
     * Used until initSeat supplies a non-empty cap_role.
     */
    private var capRole = "主持"

    // 白板逻辑相关属性
    private var whiteRoomUUId: String? = null
    /**
     * joinBoard does nothing until initSeat has set both the uuid and this token.
     */
    private var whiteRoomToken: String? = null
    /**
     * Pixel size of the board, computed in initView and handed to BoardRoom in findAllView.
     */
    private var whiteboardRealWidth = 0.0
    private var whiteboardRealHeight = 0.0

    private lateinit var cardWhiteBoardWrap: CardView
    private lateinit var whiteBoardComponent: WhiteBoardComponent
    private lateinit var flContainerWhiteBoard: FrameLayout
    private lateinit var iBoardRoom: IBoardRoom

    /**
     * Runs setup in a fixed order: inflate, board size, then findAllView, which itself ends with
     * setUpView and initViewListener.
     */
    override fun initView() {
        layoutInflate = LayoutInflater.from(context)
        layoutInflate.inflate(R.layout.layout_type_1003_seat, this)
        ivWhiteBg = findViewById(R.id.iv_white_bg)
        llSeatsAll = findViewById(R.id.ll_seat_all)
        tv_host_word = findViewById(R.id.tv_host_word)


        // Screen width minus 27 dp on each side. For example, a 1080 px screen at 3x density gives
        // 1080 - 81 * 2 = 918.
        whiteboardRealWidth =
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(27f) * 2).toDouble()
        // With the ratio constant, a 918 px width gives a height of about 1164.7 px.
        whiteboardRealHeight = whiteboardRealWidth * whiteBoardRatio
        // Must follow the size lines, because findAllView passes both sizes to the BoardRoom.
        findAllView()
    }

    /**
     * 初始化各View控件
     */
    fun findAllView() {
        // 初始化6个麦位
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so the row takes llSeatsAll's layout params, then added
        // explicitly.
        val teamRow2 = inflater.inflate(R.layout.layout_type_common_white_game, llSeatsAll, false) as ViewGroup
        llSeatsAll.addView(teamRow2)
        val firstSeatInRow2 = teamRow2.findViewById<RelativeLayout>(R.id.rl_team_people_one)
        // Kept so initSeat can set the host label text.
        tv_cap_role = firstSeatInRow2.findViewById(R.id.tv_cap_role)
        val secondSeatInRow2: RelativeLayout = teamRow2.findViewById(R.id.rl_team_people_two)
        val thirdSeatInRow2: RelativeLayout = teamRow2.findViewById(R.id.rl_team_people_three)
        val fourthSeatInRow2: RelativeLayout = teamRow2.findViewById(R.id.rl_team_people_four)
        val fifthSeatInRow2: RelativeLayout = teamRow2.findViewById(R.id.rl_team_people_five)
        val sixthSeatInRow2: RelativeLayout = teamRow2.findViewById(R.id.rl_team_people_six)

        //将座位的点击事件交给seatClickListener处理
        firstSeatInRow2.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v.tag == null) -1 else v.tag.toString().toInt(),
                true,
                false,
                false,
                false
            )
            // Only the first seat passes true as the fourth argument; the other five pass false.
            // The third argument is the uid that setData stores in the tag, or -1 when the seat is
            // empty.
            seatClickListener?.seatClick(seatClickBean)
        }

        secondSeatInRow2.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }

        thirdSeatInRow2.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }

        fourthSeatInRow2.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )

            seatClickListener?.seatClick(seatClickBean)
        }

        fifthSeatInRow2.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }

        sixthSeatInRow2.setOnClickListener { v: View ->
            val seatClickBean = SeatClickBean(
                v,
                -1,
                if (v.tag == null) -1 else v.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClickBean)
        }

        //将所有的麦位放入Map里
        viewMap[2] = firstSeatInRow2
        // The keys here match bean.position in setData, so the views cover positions 2 to 7.
        // Position 2 is the host seat that isHost and the prepare panel rely on.
        viewMap[3] = secondSeatInRow2
        viewMap[4] = thirdSeatInRow2
        viewMap[5] = fourthSeatInRow2
        viewMap[6] = fifthSeatInRow2
        viewMap[7] = sixthSeatInRow2

        // init white board
        iBoardRoom = BoardRoom()
        // The sizes go in before WhiteBoardComponent is built around this board room.
        iBoardRoom.setWhiteBoardRealWidth(whiteboardRealWidth)
        iBoardRoom.setWhiteBoardRealHeight(whiteboardRealHeight)
        cardWhiteBoardWrap = findViewById(R.id.card_white_board_wrap)
        flContainerWhiteBoard = findViewById(R.id.fl_container_white_board)
        // The context must be an AppCompatActivity, or these casts throw. The lifecycle observer
        // added next is removed in onDestroyView.
        whiteBoardComponent = WhiteBoardComponent(context as AppCompatActivity, flContainerWhiteBoard, cardWhiteBoardWrap, WhiteRoomType.SmallRoom, iBoardRoom)
        (context as AppCompatActivity).lifecycle.addObserver(whiteBoardComponent)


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
        // setUpView creates selectWordsAdapter, which initViewListener reads, so this order must
        // stay.
        setUpView()
        initViewListener()
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // Without seat data nothing changes, not even the role fields.
        if (seatData == null || seatData.data == null) return
        val avBeans = seatData.data
        val avBeansMap = HashMap<Int, MikePersonsBean.DataBean>()
        avBeansMap.clear()
        //1000: 准备阶段
        val curSignal = if (seatData.currSignal == 0) 1000 else seatData.currSignal

        // 重置角色状态
        roleCurent = 0
        // curSignal treats a missing signal of 0 as 1000, the prepare signal, so both take the
        // prepare branches below.
        val isAllPrepared = seatData.isAllPrepared
        var hasSelfInMicData = false
        if(curSignal == 1000){
            // Every setData in the prepare signal disconnects the board.
            leavelBoard()
        }
        for (bean in avBeans) {
            // A later bean with the same position replaces an earlier one.
            avBeansMap[bean.position] = bean
            if (currUid == bean.uid) {
                // Any seat except position 2 counts as a guest. If currUid appears twice, the last
                // seat wins.
                roleCurent = if (bean.position != 2) 1 else 2  //当前用户处于2号麦位是主持人
                setoutCurent = bean.setout //当前用户未就绪时为 0  1为就绪
                hasSelfInMicData = true
            }
        }

        // roleCurent is already 0 here, so a user without a seat counts as audience and not
        // prepared.
        if (!hasSelfInMicData) {
            setoutCurent = 0
        }


        // Each of the six seat views is redrawn; a missing map entry means an empty seat.
        for ((key1, value) in viewMap) {
            val seav = value
            val bean = avBeansMap[key1]
            val tv_name = seav.findViewWithTag<TextView>("name")
            val iv_icon = ViewUtil.findChildViewByType(seav, AvatarImageView::class.java) as ImageView
            val svga = seav.findViewById<SVGAImageView>(R.id.svga)
            val tvHostNum = seav.findViewById<TextView>(R.id.tv_host_num)
            val tvHostTips = seav.findViewById<TextView>(R.id.tv_host_tips)
            val tvHostScore = seav.findViewById<TextView>(R.id.tv_host_score)
            val tvCapRole = seav.findViewById<TextView>(R.id.tv_cap_role)
            val tvOnLineLevel = seav.findViewById<View>(R.id.tv_online_leavel)
            val tvAnswerTip = seav.findViewById<FrameLayout>(R.id.fl_center_answer_tip)
            val ivAnswerTip = seav.findViewById<ImageView>(R.id.image_answer_tip)
            if (bean != null) {
                if (bean.online == 1) { //等于1是在线
                    tvOnLineLevel?.visibility = GONE
                } else {
                    tvOnLineLevel?.visibility = VISIBLE
                }
                //准备阶段显示序号和名称，已就绪的显示对勾
                if (curSignal == 1000) {
                    tvHostTips?.visibility = GONE
                    tvHostScore?.visibility = GONE
                    tvCapRole?.visibility = VISIBLE
                    tvHostNum?.visibility = VISIBLE
                    tv_name?.visibility = VISIBLE

                    // In the prepare signal, a ready seat (setout 1) shows the tick icon and the
                    // other seats hide it.
                    if (bean.setout == 1) {
                        ivAnswerTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        // visibility here is this Type1003SeatView's own property, so the tip
                        // copies the whole view's visibility. The same applies in the guess
                        // branches below.
                        tvAnswerTip?.visibility = visibility
                    } else {
                        tvAnswerTip?.visibility = GONE
                    }
                } else {
                    // In-game seats hide the number and name with INVISIBLE, which keeps their
                    // space, and show the total score.
                    tvHostNum?.visibility = INVISIBLE
                    tv_name?.visibility = INVISIBLE
                    tvCapRole?.visibility = GONE
                    tvHostScore?.visibility = VISIBLE
                    tvHostScore?.text = bean.totalScore.toString()
                    // roleId 1 is checked before the guess result, so that seat shows a role
                    // label: 选词中 for signal 1002, and 绘画中 for any other signal.
                    if (bean.roleId == 1) {
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        if (curSignal == 1002) {
                            tvHostTips?.text = "选词中"
                        } else {
                            tvHostTips?.text = "绘画中"
                        }
                        tvHostTips?.visibility = VISIBLE
                        tvAnswerTip?.visibility = GONE
                    } else if (bean.getGuessed() == 1) {
                        //goussed 是否猜过，0=否 1=错误 2=正确
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                        tvHostTips?.text = "错误"
                        tvHostTips?.visibility = VISIBLE
                        ivAnswerTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))
                        tvAnswerTip?.visibility = visibility
                    } else if (bean.getGuessed() == 2) {
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        // A correct guess shows the score with a plus sign; for example, score 3
                        // gives +3.
                        tvHostTips?.text = "+" + bean.getScore()
                        tvHostTips?.visibility = VISIBLE
                        ivAnswerTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        tvAnswerTip?.visibility = visibility
                    } else {
                        tvHostTips?.visibility = GONE
                        tvAnswerTip?.visibility = GONE
                    }
                }

                // The uid in the tag is read by the click listeners and, once the seat empties, by
                // the branch below.
                seav.tag = bean.uid
                tv_name?.text = bean.nickname
                tv_name?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(
                    context,
                    bean.avatar,
                    iv_icon,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )
                if (RoomUsersHelp.getInstance().usersJoinedMap[bean.uid.toString()] == null) {
                    // Only users missing from usersJoinedMap are saved, so occupied seats are not
                    // saved again on every update.
                    RoomUtils.saveUsersInfo(bean.uid.toString()) //如果列表聊天没有该用户的信息, 加入该用户信息到列表
                }
            } else {
                if (seav.tag is Int) {
                    // A seat that held a uid last time and is now empty triggers
                    // checkUserPendantData for that uid before the tag is cleared.
                    checkUserPendantData(seav.tag as Int, 1)
                }
                seav.tag = null
                tvHostTips?.visibility = GONE
                tvAnswerTip?.visibility = GONE
                tvHostScore?.visibility = GONE
                tvCapRole?.visibility = GONE
                tvOnLineLevel?.visibility = GONE
                // Empty seats show the placeholder name and number only in the prepare signal.
                if (curSignal == 1000) {
                    tv_name?.visibility = VISIBLE
                    tvHostNum?.visibility = VISIBLE
                } else {
                    tv_name?.visibility = INVISIBLE
                    tvHostNum?.visibility = INVISIBLE
                }
                tv_name?.text = "虚位以待"
                tv_name?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // An empty URL with the same drawable in all three slots shows the join icon.
                GlideTools.loadImageCenterCrop(
                    context,
                    "",
                    iv_icon,
                    1,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )
                svga?.visibility = GONE
            }
        }
        startingGame = curSignal != 1000
        // Only the prepare signal refreshes the phase panel from here; the other phases are driven
        // by changeCurrentState.
        if (curSignal == 1000) {
            Log.e("SocketService", "==================  1000")
            curGamePhase = GuessPaintGamePhase.PREPARE
            try {
                // Position 2 is the host seat. If it is empty, orEmpty gives a blank name and
                // avatar.
                val hostSeatBean = avBeansMap[2]
                // Any exception in this UI update is only printed, so setData still finishes.
                updateGamePhaseUiState(
                    uiStateData.copy(
                    painterName = hostSeatBean?.nickname.orEmpty(),
                    painterAvatarUrl = hostSeatBean?.avatar.orEmpty(),
                    isMyHost = roleCurent == 2,
                    isMyGuest = roleCurent == 1,
                    isMyPrepared = setoutCurent == 1,
                    isAllPrepared = isAllPrepared == 1)
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun initViewListener() {
        // The tapped item's index goes straight to requestSendSelectWord.
        selectWordsAdapter.onItemClickListener = {
            requestSendSelectWord(it.index)
        }
        // Gifts from the board go to the current painter, and only when this user is not the
        // painter.
        whiteBoardComponent.onClickSendGiftListener = { giftId ->
            if(!isWriter) {
                val isWriterUid = isWriterUid
                sendGift(giftId.toInt(), isWriterUid, cid)
            }
        }
    }

    /**
     * Runs at the end of findAllView, after the board views are found, which hideWhiteBoard needs.
     */
    private fun setUpView() {
        hideWhiteBoard()
        selectWordsAdapter = com.brarofen.chatroom.adapter.SelectPaintWordsAdapter()
        rvSelectWords.adapter = selectWordsAdapter
        rvSelectWords.addItemDecoration(RvSelectWordItemDecoration())
        // Starting state: blank painter, no role, not prepared, and no words.
        uiStateData = UiStateData(painterName = "", painterAvatarUrl = "")
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // Returning here leaves the room uuid and token null, so joinBoard does nothing.
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) return
        whiteRoomUUId = webRoomDetailsBean.data.whiteRoomUUId
        whiteRoomToken = webRoomDetailsBean.data.whiteRoomToken
        loadCropRectImg(ivWhiteBg, webRoomDetailsBean.data.img_wheat_app, R.drawable.room_bg_whiteboard)
        // An empty or null cap_role falls back to the default label.
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role
        tv_host_word.text = capRole
        tv_cap_role.text = capRole
    }

    /**
     * The phase comes from the curGamePhase field, and the texts and flags come from the argument.
     * Every branch sets its own panel and board visibility.
     */
    private fun updateGamePhaseUiState(uiStateData: UiStateData) {
        // 准备阶段
        if (curGamePhase == GuessPaintGamePhase.PREPARE) {
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.isVisible = false
            iBoardRoom.hideClosePaintTools()
            groupCountDown.isVisible = false
            groupPreparePhase.isVisible = true
            groupUserSelectWordPhase.isVisible = false
            groupOtherUserSelectWordPhase.isVisible = false
            tvGamePhaseTip.text = "准备阶段"
            val delegate = btnRight.delegate
            // The tag holds the last loaded avatar URL, so Glide reloads only when the URL
            // changes. For example, repeated setData calls with the same host avatar skip the
            // load.
            if (null == ivPainterHostAvatar.tag
                || ivPainterHostAvatar.tag != uiStateData.painterAvatarUrl
            ) {
                ivPainterHostAvatar.tag = uiStateData.painterAvatarUrl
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
            tvPainterHostName.text = uiStateData.painterName
            // The host gets a start button that is clickable, with the first gradient pair, only
            // when everyone is prepared. Otherwise the button is disabled, its listener is cleared
            // and it gets the other gradient pair.
            if (uiStateData.isMyHost) {
                btnRight.isVisible = true
                tvAudienceState.isVisible = false
                btnRight.text = "开始"
                if (uiStateData.isAllPrepared) {
                    btnRight.isEnabled = true
                    btnRight.setOnClickListener { requestStartGame() }
                    delegate.setGradientStartColor(Color.parseColor("#FF6C9D"))
                    delegate.setGradientEndColor(Color.parseColor("#FE3B66"))
                } else {
                    btnRight.isEnabled = false
                    btnRight.setOnClickListener(null)
                    delegate.setGradientStartColor(Color.parseColor("#D4D4D4"))
                    delegate.setGradientEndColor(Color.parseColor("#9E9E9E"))
                }
            } else {
                // A prepared guest gets a cancel button that sends type 2, and an unprepared guest
                // gets a prepare button that sends type 1. The audience gets the status text and
                // no button.
                if (uiStateData.isMyGuest) {
                    btnRight.isVisible = true
                    tvAudienceState.isVisible = false
                    if (uiStateData.isMyPrepared) {
                        btnRight.setOnClickListener { requestPrepareGame(2, false) }
                        btnRight.text = "取消"
                        delegate.setGradientStartColor(Color.parseColor("#4154FF"))
                        delegate.setGradientEndColor(Color.parseColor("#320FFF"))
                    } else {
                        btnRight.setOnClickListener { requestPrepareGame(1, false) }
                        btnRight.text = "准备"
                        delegate.setGradientStartColor(Color.parseColor("#FF6C9D"))
                        delegate.setGradientEndColor(Color.parseColor("#FE3B66"))
                    }
                } else {
                    btnRight.isVisible = false
                    tvAudienceState.isVisible = true
                }
            }
        } else if (curGamePhase == GuessPaintGamePhase.WORD_PICKING) {
            // 选词阶段
            joinBoard(true)
            // joinBoard above passes true, so entering word picking joins with clearing; the
            // drawing phase joins with false.
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.isVisible = false
            iBoardRoom.hideClosePaintTools()
            flContainerWhiteBoard.isVisible = false
            tvAudienceState.isVisible = false
            groupCountDown.isVisible = true
            groupPreparePhase.isVisible = false
            tvGamePhaseTip.text = "选词阶段"
            if (isWriter) {
                // 画手选词
                groupUserSelectWordPhase.isVisible = true
                groupOtherUserSelectWordPhase.isVisible = false
                // Only the 2001 code passes a copy that carries words and a price; other callers
                // pass the field's values.
                selectWordsAdapter.setNewData(uiStateData.selectWords)
                // For example, price 5 shows 换一批（5）钻, and a price of 0 or less shows the free
                // label.
                if (uiStateData.wordPrice > 0) {
                    tvRefreshSelectWords.text = "换一批（${uiStateData.wordPrice}）钻"
                } else {
                    tvRefreshSelectWords.text = "换一批（免费）"
                }
                // Replaced on every update, so only one listener is active.
                btnRefreshSelectWords.setOnClickListener { requestRefreshWords() }
                whiteBoardComponent.hidePaintTools() // 隐藏绘画工具栏
                whiteBoardComponent.hideSendGiftToPainter()
            } else {
                // 其他用户等待
                GlideTools.loadImageCenterCrop(
                    context,
                    uiStateData.painterAvatarUrl,
                    tvAvatarSelectWord,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )
                // Non-painters see who is picking and get the gift button.
                tvSelectWordState.text = "${uiStateData.painterName}正在选词中…"
                groupUserSelectWordPhase.isVisible = false
                groupOtherUserSelectWordPhase.isVisible = true
                whiteBoardComponent.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.DRAW_START) {
            // 绘制阶段
            joinBoard(false)
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.isVisible = true
            tvAudienceState.isVisible = false
            groupCountDown.isVisible = true
            groupUserSelectWordPhase.isVisible = false
            groupPreparePhase.isVisible = false
            groupOtherUserSelectWordPhase.isVisible = false
            // The painter gets the tools back with their saved state; everyone else gets the gift
            // button.
            if (isWriter) {
                whiteBoardComponent.showPintTools()
                iBoardRoom.resumePaintToolsState()
            } else {
                whiteBoardComponent.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.GUESS_ENDING) {
            // 猜词环节结束
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.isVisible = false
            // The tool state is restored and then the tools are closed, in that order.
            iBoardRoom.resumePaintToolsState()
            iBoardRoom.hideClosePaintTools()
            tvAudienceState.isVisible = false
            groupCountDown.isVisible = true
            groupUserSelectWordPhase.isVisible = false
            groupPreparePhase.isVisible = false
        } else if (curGamePhase == GuessPaintGamePhase.GAME_OVER) {
            // The scene is cleared at once, and the board is disconnected 2000 ms later through a
            // post on the card view.
            clearBoard()
            cardWhiteBoardWrap.postDelayed({ leavelBoard() }, 2000)
            iBoardRoom.hideClosePaintTools()
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.isVisible = false
            groupCountDown.isVisible = true
            tvAudienceState.isVisible = false
            groupUserSelectWordPhase.isVisible = false
            groupPreparePhase.isVisible = false
        }
    }

    /**
     * Success and failure are left to the base CommonObserver; there is no toast here.
     */
    private fun requestRefreshWords() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .requestRefreshWords(cid, currUid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Joins only when initSeat gave both uuid and token and currUid is positive. isWriter is
     * passed as it is, so callers must set it first.
     */
    private fun joinBoard(needclear: Boolean) {
        whiteRoomUUId?.let { uuid ->
            whiteRoomToken?.let { token ->
                val uid = currUid
                if (uid > 0) {
                    iBoardRoom.join(uuid, token, uid.toString(), isWriter, needclear)
                }
            }
        }
    }

    private fun leavelBoard() {
        iBoardRoom.disconnect()
    }

    private fun clearBoard() {
        iBoardRoom.cleanScene()
    }

    /**
     * type 1 asks to prepare and type 2 to cancel; tryAgain is sent as 1 or 0. On success, type 2
     * toasts the cancel text and any other type toasts the prepared text.
     */
    private fun requestPrepareGame(type: Int, tryAgain: Boolean) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .requestPrepareGame(cid, currUid, type, if (tryAgain) 1 else 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    if (type == 2) {
                        BaseToastUtils.getInstance().showToast("取消准备成功")
                    } else {
                        BaseToastUtils.getInstance().showToast("已准备")
                    }
                }
            })
    }

    /**
     * The second argument is always 0 here, and only success gets a toast.
     */
    private fun requestStartGame() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .requestStartGame(cid, 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    BaseToastUtils.getInstance().showToast("已开始游戏")
                }
            })
    }

    /**
     * The result is left to the base CommonObserver.
     */
    private fun requestSendSelectWord(wordIndex: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .requestSelectWord(cid, wordIndex)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
    }


    /**
     * Called from setUpView so the board starts hidden.
     */
    private fun hideWhiteBoard() {
        flContainerWhiteBoard.isVisible = false
        cardWhiteBoardWrap.setCardBackgroundColor(ResUtil.getColor(R.color.room_transparent))
    }

    /**
     * 修改当前的状态并且处理相应的UI
     */
    fun changeCurrentState(appTypeid53Bean: AppTypeid53Bean) {
        // Each code is handled on its own; codes not listed have no effect.
        when (appTypeid53Bean.data.type) {
            1006 -> {
                // 1006 clears the painter, then stops if cd is not positive or the result popup is
                // already up. Otherwise it moves to GUESS_ENDING and opens a popup with the draw
                // result stored by 1010.
                isWriterUid = 0
                isWriter = false
                if (appTypeid53Bean.data.cd <= 0) {
                    return
                }
                if (baseWhiteBoardResultPop?.isShowing == true) {
                    return
                }
                curGamePhase = GuessPaintGamePhase.GUESS_ENDING
                updateGamePhaseUiState(uiStateData)
                baseWhiteBoardResultPop = BaseWhiteBoardResultPop(context, appTypeid53Bean, userDrawResultBean) { giftId: Int, uid: Int ->
                    sendGift(
                        giftId,
                        uid,
                        cid
                    )
                }
                baseWhiteBoardResultPop!!.showPopupWindow()
            }

            // 1007 follows the same pattern for the GAME_OVER phase and the game-over popup.
            1007 -> {
                isWriterUid = 0
                isWriter = false
                if (appTypeid53Bean.data.cd <= 0) return
                if (baseWhiteBoardGameCompletePop?.isShowing == true) return
                curGamePhase = GuessPaintGamePhase.GAME_OVER
                updateGamePhaseUiState(uiStateData)
                baseWhiteBoardGameCompletePop = BaseWhiteBoardGameCompletePop(context, appTypeid53Bean)
                baseWhiteBoardGameCompletePop!!.setOnClickAgainGame {
                    // The host skips the request; everyone else prepares again with tryAgain set.
                    if (isHost) {
                        // 主持人不需要再准备
                        return@setOnClickAgainGame
                    }
                    requestPrepareGame(1, true)
                }
                baseWhiteBoardGameCompletePop!!.showPopupWindow()
            }

            1009 -> {
                // change count down number
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(
                        tvClockTime,
                        appTypeid53Bean.data.cd
                    )
            }

            // 1010 clears the scene and keeps the draw result for the next 1006 popup. An existing
            // popup is updated even if it is not showing.
            1010 -> {
                clearBoard()
                userDrawResultBean = UserDrawResultBean(
                    appTypeid53Bean.data.userId,
                    appTypeid53Bean.data.userDrawResult
                )
                baseWhiteBoardResultPop?.upDateDrawResult(userDrawResultBean)
            }

            // 1099 clears the scene now and disconnects after 2000 ms, as GAME_OVER does.
            1099 -> {
                clearBoard()
                cardWhiteBoardWrap.postDelayed({
                    leavelBoard()
                }, 2000)
            }

            1002 -> {
                // 开始选词
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                // The phase is set before this check, so it changes even when data is null.
                if (appTypeid53Bean.data == null) {
                    return
                }
                val userName = appTypeid53Bean.data.userName
                // isWriter is set before the UI update because joinBoard passes it to the board.
                isWriter = appTypeid53Bean.data.drawerUserId == currUid
                isWriterUid = appTypeid53Bean.data.drawerUserId
                val userName1 = appTypeid53Bean.data.userName
                val userHeadImg = appTypeid53Bean.data.userHeadImg
                // The copy overrides the painter's name and avatar for this update only.
                updateGamePhaseUiState(uiStateData.copy(painterName = userName1, painterAvatarUrl = userHeadImg))
                // The countdown restarts from cd on each of 1002, 1004, 2001 and 1009.
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(
                        tvClockTime,
                        appTypeid53Bean.data.cd
                    )
            }

            1003 -> {
                // 非画手显示服务端下发的提示
                if (appTypeid53Bean.data == null) {
                    return
                }
                isWriter = appTypeid53Bean.data.drawerUserId == currUid
                isWriterUid = appTypeid53Bean.data.drawerUserId
                // The painter keeps the phase title; only other users see the server message.
                if (!isWriter) {
                    tvGamePhaseTip.text = appTypeid53Bean.data.msg
                }
            }

            1004 -> {
                // An open result popup is dismissed before the drawing phase starts.
                val viewPop = baseWhiteBoardResultPop
                if (viewPop != null && viewPop.isShowing) {
                    viewPop.dismiss()
                }
                // 开始绘画
                if (appTypeid53Bean.data == null) {
                    return
                }
                // Set before updateGamePhaseUiState so that joinBoard(false) and the choice
                // between tools and gift button use the right role.
                isWriter = currUid == appTypeid53Bean.data.drawerUserId
                isWriterUid = appTypeid53Bean.data.drawerUserId
                curGamePhase = GuessPaintGamePhase.DRAW_START
                updateGamePhaseUiState(uiStateData)
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(
                        tvClockTime,
                        appTypeid53Bean.data.cd
                    )
            }

            2001 -> {
                // 换一批
                if (appTypeid53Bean.data == null || appTypeid53Bean.data.word == null) {
                    return
                }
                // 2001 marks this user as painter without checking an id.
                isWriter = true
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                val wordInfo = appTypeid53Bean.data.word
                // Redraws word picking with the new words and price; for example, price 0 shows
                // the free label.
                updateGamePhaseUiState(
                    uiStateData.copy(
                        wordPrice = appTypeid53Bean.data.price,
                        selectWords = wordInfo,
                    ))
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(
                        tvClockTime,
                        appTypeid53Bean.data.cd
                    )
            }

            2002 -> {
                if (appTypeid53Bean.data == null) {
                    return
                }
                // Only the painter's client changes here; other users ignore 2002.
                if (appTypeid53Bean.data.drawerUserId == currUid) {
                    isWriter = true
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    tvGamePhaseTip.text = appTypeid53Bean.data.msg
                }
            }

            2003 -> {
                val viewPop = baseWhiteBoardResultPop
                // 更新点赞
                if (appTypeid53Bean.data != null) {
                    // Like counts are applied only while the result popup is showing.
                    if (viewPop?.isShowing == true) {
                        viewPop.setData(appTypeid53Bean.data.likeCount, appTypeid53Bean.data.userId)
                    }
                }
            }
        }
    }

    /**
     * Reflects the last setData: true only when this user's seat had setout 1.
     */
    val isGamePrepare: Boolean get() = setoutCurent == 1

    private fun sendGift(giftId: Int, userId: Int, roomId: Int) {
        // A receiver id of 0 or less, such as isWriterUid after 1006, sends nothing.
        if (userId <= 0) return
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .giftNewMore("json", giftId, 1, "" + userId, 0, 4, 199, roomId, 0, 0, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) {
                    super.onNext(newSendGiftSuccessBean)
                    // error 0 with giftinfo forwards the gift. Other codes map to the toasts
                    // below, except -2, which asks the listener to recharge instead.
                    if (newSendGiftSuccessBean.error == 0) {
                        //赠送礼物成功
                        if (newSendGiftSuccessBean.giftinfo != null) {
                            val giftBean = newSendGiftSuccessBean.giftinfo
                            // For example, "12, 34," splits into 12, 34 and an empty piece, which
                            // is skipped. Pieces are trimmed before toInt.
                            val uidArray = giftBean.uids.split(",")
                            val uids = ArrayList<Int>()
                            for (s in uidArray) {
                                if (!TextUtils.isEmpty(s)) {
                                    when (val u = s.trim { it <= ' ' }) {
                                        "," -> {}
                                        else -> uids.add(u.toInt())
                                    }
                                }
                            }
                            //处理礼物逻辑
                            val bean = GiftSuccessBackBean(
                                giftBean.id,
                                giftBean.num,
                                giftBean.svga,
                                giftBean.showtype,
                                giftBean.pic,
                                giftBean.title,
                                giftBean.gif,
                                uids,
                                giftBean.giftime,
                                giftBean.tips_type,
                                giftBean.is_show,
                                giftBean.video_pc_url,
                                giftBean.video_app_url,
                                giftBean.video_sound,
                                giftBean.video_type
                            )
                            // price is not a constructor argument, so it is set afterwards.
                            bean.price = giftBean.diamond
                            // The built bean goes to seatClickListener; nothing happens if the
                            // listener is null.
                            seatClickListener?.sendGiftSuccessCallBack(bean)
                        }
                    } else if (newSendGiftSuccessBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (newSendGiftSuccessBean.error == -2) {
                        //需要充值
                        seatClickListener?.sendGiftRecharge(0f)
                    } else if (newSendGiftSuccessBean.error == 1) {
                        BaseToastUtils.getInstance().showToast("参数错误")
                    } else if (newSendGiftSuccessBean.error == 2) {
                        BaseToastUtils.getInstance().showToast("礼物不存在")
                    } else if (newSendGiftSuccessBean.error == 3) {
                        // Codes 3 and 10 prefer the server error_msg over the built-in text.
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg))
                                "不能给自己赠送" else newSendGiftSuccessBean.error_msg
                        )
                    } else if (newSendGiftSuccessBean.error == 9) {
                        BaseToastUtils.getInstance().showToast("未知错误，请重试")
                    } else if (newSendGiftSuccessBean.error == 10) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg))
                                "游戏桌无法使用该礼物" else newSendGiftSuccessBean.error_msg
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
     * Based on roleCurent from the last setData; the again-game button of 1007 reads it.
     */
    private val isHost: Boolean
        get() {
            return roleCurent == 2 // 主持人位于2号麦位
        }

    /**
     * SVGA strings that arrive while no result popup is showing are dropped.
     */
    fun playSvgaImage(svgaStr: String) {
        val resultPop = baseWhiteBoardResultPop
        if (resultPop?.isShowing == true) {
            resultPop.netGift(svgaStr)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown helper is a shared instance, so it is released here together with the
        // lifecycle observer added in findAllView.
        TimeCountDownUtils.getInstance().cancelRelease()
        (context as AppCompatActivity).lifecycle.removeObserver(whiteBoardComponent)
    }

    /**
     * Immutable input for updateGamePhaseUiState; callers change it only through copy.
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

    companion object {
        private const val whiteBoardRatio: Double = 1.2687747035573123
    }
}

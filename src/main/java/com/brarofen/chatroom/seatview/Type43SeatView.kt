/*
 * Renders a two-seat room view for a staged team game and keeps it in sync with socket pushes and
 * the player's own actions. Seat data arrives through setData, which binds positions 2 and 3
 * registered by initSeat. Game state arrives as 33_93 pushes in updateNationalGamesInfo, which
 * rebuilds the stage header, the support buttons, the popups and the left/right pairing, then
 * hands the result to gameContentView and tugWarView. 33_98 results set my_team_id and
 * isParticipating, which later 33_93 pushes read back. Button clicks send REST calls, and the UI
 * changes only when the next push arrives.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.CidBean
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.NationalGameSupportTeamBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.GameInfo
import com.brarofen.chatroom.bean.typebean.Team
import com.brarofen.chatroom.bean.typebean.TypeId33Type102
import com.brarofen.chatroom.bean.typebean.TypeId33Type103
import com.brarofen.chatroom.bean.typebean.TypeId33Type93
import com.brarofen.chatroom.bean.typebean.TypeId33Type93Data
import com.brarofen.chatroom.bean.typebean.TypeId33Type98
import com.brarofen.chatroom.bean.typebean.User
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseRoomNationalAwardStepPop
import com.brarofen.chatroom.pop.BaseRoomNationalRankPop
import com.brarofen.chatroom.seatview.gameseat.BaseGameNationalContentView
import com.brarofen.chatroom.seatview.gameseat.GameTugWarView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.socket.chatroom.RoomSocketEvent

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * Works with gameid, isParticipating, leftUserInfo and rightUserInfo as state that carries across
 * pushes. Each 33_93 push reads these values and then replaces them, so the order in which pushes
 * arrive affects what is drawn.
 */
class Type43SeatView : BaseSeatView {
    private var mContext : Context? = null
    private lateinit var layoutInflater : LayoutInflater

    private lateinit var rlRootView : RelativeLayout
    private lateinit var llStepsStatus : LinearLayout
    private lateinit var ivOneStage : ImageView
    private lateinit var ivTwoStage : ImageView
    private lateinit var tvStepOne : TextView
    private lateinit var tvStepTwo : TextView
    private lateinit var tvStepThree : TextView

    private lateinit var flGameStart : FrameLayout
    private lateinit var flLeftComeOn : FrameLayout
    private lateinit var llLeftComeOn : LinearLayout
    private lateinit var tvLeftComeOnTitle : TextView
    private lateinit var tvLeftComeOnDes : TextView
    private lateinit var flRightComeOn : FrameLayout
    private lateinit var llRightComeOn : LinearLayout
    private lateinit var tvRightComeOnTitle : TextView
    private lateinit var tvRightComeOnDes : TextView

    private lateinit var tvParticipate : TextView

    private lateinit var gameContentView : BaseGameNationalContentView
    private lateinit var tugWarView : GameTugWarView

    /**
     * Kept across pushes so a new award push can close the popup that is still showing before it
     * opens a new one.
     */
    private var baseRoomNationalAwardStepPop : BaseRoomNationalAwardStepPop? = null
    /**
     * Created either straight from a push or from the award popup's dismiss listener, and replaced
     * on each new rank popup.
     */
    internal var baseRoomNationalRankPop: BaseRoomNationalRankPop? = null

    /**
     * These values, -1, 0, 1 and 2, are the statuses setTopGameStatusView accepts: no game, then
     * steps one, two or three reached.
     */
    private val GAME_SESSION_INIT_STATUS = -1
    /**
     * Declared var but never reassigned here, so it works as the constant 0 for step one.
     */
    private var GAME_SESSION_STATUS = 0
    private val GAME_SECOEND_STATUS = 1
    private val GAME_THIRD_STATUS = 2

    /**
     * Read once from MMKV in initView and used only to ignore 33_103 find events caused by this
     * user. Seat and game logic use the base currUid instead.
     */
    private var mCurrentUid = 0

    /**
     * Makes sure the initChatroomStage socket request is posted only on the first setData call for
     * this view instance.
     */
    private var isFirstGetSeatData: Boolean = true

    /**
     * Holds the last 33_93 data only while game 1 is running, with game_state not 0.
     * updateMyNationalGameResults uses it to redraw with the new isParticipating; any other game
     * or state sets it to null.
     */
    private var mTypeId33Type93 : TypeId33Type93Data? = null

    /**
     * leftUserInfo and rightUserInfo hold team1 and team2 entries for the current user and, in
     * game 2, the opponent with the same sub_team_id. They stay set across pushes until game_state
     * is 0 or gameid is 0 or 1.
     */
    private var rightUserInfo: User? = null
    private var leftUserInfo: User? = null
    /**
     * team1Name, team2Name and buttonDesc come from game_custom in initSeat and stay empty when it
     * is missing. An empty name means the name from the push is kept.
     */
    private var team1Name = ""
    private var team2Name = ""
    private var buttonDesc = ""
    /**
     * Last game_id received. 0 resets the stage header, 4 hides the tug-of-war view, and the
     * values 1 to 3 each choose their own branch in updateNationalGamesInfo.
     */
    private var gameid = 0
    /**是否参与游戏 0 没有参与*/
    private var isParticipating = 0
    /**
     * Assigned only in updateNationalGamesInfo. Reading them before the first 33_93 push would
     * throw.
     */
    private lateinit var teamLeft : Team
    private lateinit var teamRight : Team

    /**我所在的队伍id*/
    private var my_team_id : Int = -1

    constructor(context: Context) : super(context){
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        mContext = context
    }

    override fun initView() {
        // viewMap maps a seat position to its layout. setData walks over it, so it must exist
        // before initSeat registers seats.
        if(viewMap == null){
            viewMap = HashMap()
        }

        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        layoutInflater = LayoutInflater.from(getContext())
        // Inflates into this view itself, so each findViewById below searches that inflated
        // layout.
        layoutInflater.inflate(R.layout.layout_type_43_national_games_view, this)

        rlRootView = findViewById(R.id.rl_root_view)

        llStepsStatus = findViewById(R.id.ll_steps_status)

        ivOneStage = findViewById(R.id.iv_one_stage)
        ivTwoStage = findViewById(R.id.iv_two_stage)

        tvStepOne = findViewById(R.id.tv_step_one)
        tvStepTwo = findViewById(R.id.tv_step_two)
        tvStepThree = findViewById(R.id.tv_step_three)


        flGameStart = findViewById(R.id.flGameStart)

        flLeftComeOn = findViewById(R.id.flLeftComeOn)
        llLeftComeOn = findViewById(R.id.llLeftComeOn)
        tvLeftComeOnTitle = findViewById(R.id.tvLeftComeOnTitle)
        tvLeftComeOnDes = findViewById(R.id.tvLeftComeOnDes)
        flRightComeOn = findViewById(R.id.flRightComeOn)
        llRightComeOn = findViewById(R.id.llRightComeOn)
        tvRightComeOnTitle = findViewById(R.id.tvRightComeOnTitle)
        tvRightComeOnDes = findViewById(R.id.tvRightComeOnDes)


        tvParticipate = findViewById(R.id.tvParticipate)

        gameContentView = findViewById(R.id.gameContentView) as BaseGameNationalContentView
        tugWarView = findViewById(R.id.tugWarView) as GameTugWarView

        // Posted so the width is read after layout. Read right away, it would still be 0.
        llStepsStatus.post {
            gameContentView.updateTitleWidth(llStepsStatus.width)
        }

        // Starts with every step disabled and no tip until a game push says otherwise.
        setTopGameStatusView(GAME_SESSION_INIT_STATUS, "")

        // The left button supports team 1 and the right button supports team 2; setGameComeOn
        // turns the flag into the team number.
        llLeftComeOn.setOnClickListener {
            setGameComeOn(true)
        }
        llRightComeOn.setOnClickListener {
            setGameComeOn(false)
        }
        flGameStart.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                setGameStart()
            }
        })
        tvParticipate.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                setGameParticipate()
            }
        })
    }

    /**
     * Registers the two seat layouts as positions 2 and 3 and stores the team-name and button text
     * overrides from the room's game configuration. Without data it returns before binding any
     * seat, so later setData calls find no seats to fill.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.let {
            if(it == null || it.data == null){
                return
            }
            val swUserOne : RelativeLayout = findViewById(R.id.rl_host_one)
            val swUserTwo : RelativeLayout = findViewById(R.id.host_one)
            // Position 2 goes into SeatClickBean with its boolean flag true, and position 3 with
            // that flag false.
            addItemSeat(swUserOne, 2)
            addItemSeat(swUserTwo, 3)

            it.data?.let {dataSub ->
                dataSub.game_custom?.let { gameCustom ->
                    team1Name = gameCustom.team1_name ?: ""
                    team2Name = gameCustom.team2_name ?: ""
                    buttonDesc = gameCustom.button_desc ?: ""
                }
            }
        }
    }

    /**
     * The click handler reads the layout's tag when clicked, so it always sees the uid that the
     * latest setData stored there.
     */
    private fun addItemSeat(l: RelativeLayout, position: Int){
        l.setOnClickListener {
            if(seatClickListener != null){
                // setData stores the occupant uid in the tag and clears it for an empty seat, so
                // an empty seat reports uid -1.
                val uid = if(l.tag == null) -1 else l.tag.toString().toInt()
                val seatClickBean = SeatClickBean(it, -1, uid, position == 2, false, false)
                seatClickBean.position = position
                seatClickListener.seatClick(seatClickBean)
            }
        }
        viewMap.put(position, l)
    }

    /**
     * Indexes the mic list by position, then for every registered seat either draws the occupant
     * or resets it to the empty look. The host-only and participate button states are refreshed
     * after that, because they depend on who is on the mic.
     */
    override fun setData(mikePersonsListBean: MikePersonsBean) {
        super.setData(mikePersonsListBean)

        if(mikePersonsListBean.data == null){
            return
        }

        // Keyed by position, so if two entries share a position the later one wins.
        val setUids = HashMap<Int, MikePersonsBean.DataBean>()
        setUids.clear()
        if (!DataSetUtils.isNullOrEmpty( mikePersonsListBean.data)) {
            for (i in 0 until mikePersonsListBean.data.size) {
                setUids[(mikePersonsListBean.data[i] as MikePersonsBean.DataBean).position] = mikePersonsListBean.data[i]
            }
        }

        for(position in viewMap.keys){
            val itemSeatLayout = viewMap[position]
            val mikePersonsData = setUids[position]

            val swUserName : TextView? = itemSeatLayout?.findViewWithTag("name")
            val rlCharm : RelativeLayout? = itemSeatLayout?.findViewById(R.id.num)
            val tvCharm : TextView? = itemSeatLayout?.findViewById(R.id.tv_item_num)
            val swUserImg : ImageView? = ViewUtil.findChildViewByType(itemSeatLayout, AvatarImageView::class.java)
            val swUserSvga : SVGAImageView? = itemSeatLayout?.findViewById(R.id.siv_item_image)
            val swUserPendant : SVGAImageView? = itemSeatLayout?.findViewById(R.id.svga)
            val imgLine : View? = itemSeatLayout?.findViewById(R.id.image_line)
            if (mikePersonsData == null) {
                // When a seat goes from occupied to empty, the previous uid, taken from the tag
                // before it is cleared, goes to checkUserPendantData with 1.
                if (itemSeatLayout?.tag != null && itemSeatLayout?.tag is Int) {
                    checkUserPendantData(itemSeatLayout?.tag as Int, 1)
                }
                itemSeatLayout?.tag = null

                swUserName?.let {
                    it.setText("虚位以待")
                    it.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }

                swUserImg?.let{
                    // An empty URL makes the loader show the join drawable, so an empty seat acts
                    // as a join button.
                    GlideTools.loadImageCenterCrop(
                            getContext(),
                            "",
                            swUserImg,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                    )
                }

                rlCharm?.visibility = View.GONE

                if(swUserSvga != null){
                    // Clearing the tag makes sure the next occupant's SVGA passes the reload check
                    // below, even if it is the same file.
                    swUserSvga.tag = null
                    swUserSvga.visibility = View.GONE
                }

                if(swUserPendant != null){
                    swUserPendant.visibility = View.GONE
                }

                imgLine?.visibility = View.INVISIBLE
            } else {
                itemSeatLayout?.tag = mikePersonsData.uid

                swUserName?.let {
                    it.setText(mikePersonsData.nickname)
                    it.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }

                swUserImg?.let {
                    GlideTools.loadImageCenterCrop(
                            getContext(),
                            mikePersonsData.avatar,
                            swUserImg,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer
                    )
                }

                // The tag holds the SVGA URL being shown, so an unchanged URL is not parsed and
                // restarted on every seat update. If the tag is "a.svga" and the push still says
                // "a.svga", the block is skipped.
                if(swUserSvga?.tag == null || TextUtils.isEmpty(swUserSvga?.tag.toString())
                        || !TextUtils.equals(swUserSvga?.tag.toString(), mikePersonsData.avatarSvga)){
                    swUserSvga?.tag = mikePersonsData.avatarSvga
                    // An occupant with no SVGA hides the view but keeps the empty tag, so a later
                    // non-empty URL still counts as a change.
                    swUserSvga?.visibility = if(TextUtils.isEmpty(mikePersonsData.avatarSvga)) View.GONE else View.VISIBLE

                    if(!TextUtils.isEmpty(mikePersonsData.avatarSvga)){
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), swUserSvga, mikePersonsData.avatarSvga, mikePersonsData.wheat_attr)
                    }
                }

                // Fetches and caches user info only for occupants not already in the joined-users
                // map.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().get(mikePersonsData.uid.toString() + "") == null) {
                    RoomUtils.saveUsersInfo(mikePersonsData.uid.toString() + "")
                }

                imgLine?.visibility = View.VISIBLE

                rlCharm?.visibility = View.VISIBLE
                tvCharm?.let {
                    it.setText(mikePersonsData.charm.toString() + "")
                }
            }
        }
        // Runs once per view instance, after the first seat data is received, and asks over the
        // socket for the current stage, so a 33_93 push follows.
        if(isFirstGetSeatData == true){
            isFirstGetSeatData = false
            val data = CidBean(cid)
            data.setUid(currUid)
            data.setTypeid(typeid)
            EventBus.getDefault().post(RoomSocketEvent.createMessage("initChatroomStage", data))
        }

        // Only the room host sees the start-game button.
        flGameStart.visibility = if(hostUid == currUid) View.VISIBLE else View.GONE
        // Touched only while the button is visible, which is the sign-up stage. The host, or a
        // user for whom isWeat(currUid) is true, sees it dimmed and cannot click it.
        if(tvParticipate.visibility == View.VISIBLE){
            if(hostUid == currUid || isWeat(currUid)){
                tvParticipate.isClickable = false
                tvParticipate.alpha = 0.5f
            } else {
                tvParticipate.isClickable = true
                tvParticipate.alpha = 1f
            }
        }

    }

    //33_93
    fun updateNationalGames(typeId33Type93: TypeId33Type93) {
        updateNationalGamesInfo(typeId33Type93)
    }

    /**
     * Applies one 33_93 push in a fixed order: header and start button, step labels, team names
     * and popups, pairing, per-game score and volume, button visibility, and finally the game
     * content view. Later steps read teamLeft, teamRight, gameid and isParticipating as set by the
     * earlier steps.
     */
    private fun updateNationalGamesInfo(typeId33Bean: TypeId33Type93) {
        var tips = ""
        val typeId33Type93Data = typeId33Bean?.data
        if(typeId33Type93Data == null){
            return
        }

        val stage = typeId33Type93Data.stage

        flGameStart.visibility = if(hostUid == currUid) View.VISIBLE else View.GONE
        // Values other than 1 and 2 leave the start button as it was.
        if(typeId33Type93Data.button_state == 1){
            flGameStart.alpha = 1.0f
            flGameStart.isClickable = true
        } else if(typeId33Type93Data.button_state == 2){
            flGameStart.alpha = 0.5f
            flGameStart.isClickable = false
        }

        // Visibility is changed only when the game changes, so for the same game id tugWarView
        // keeps whatever visibility it has.
        if(gameid != typeId33Type93Data.game_id){
            /**游戏类型变更*/
            tugWarView.visibility = if(typeId33Type93Data.game_id == 4) View.GONE else View.VISIBLE
        }

        gameid = typeId33Type93Data.game_id
        // Resets the header to no game. The loop below can still set a step if a configured game
        // also has id 0.
        if(gameid == 0){
            setTopGameStatusView(GAME_SESSION_INIT_STATUS, "")
        }
        if(mWebRoomDetailsBean?.data?.game_custom?.game_list != null){
            var index = 0
            // index counts every game in the list, but only the first three fill step labels. A
            // later matching game still sets a status above 2, which setTopGameStatusView leaves
            // unchanged.
            for(game in mWebRoomDetailsBean?.data?.game_custom?.game_list!!){
                index++

                when(index){
                    1 -> {
                        tvStepOne.setText(game.game_name)
                    }
                    2 -> {
                        tvStepTwo.setText(game.game_name)
                    }
                    3 -> {
                        tvStepThree.setText(game.game_name)
                    }
                }

                // With game ids [1, 2, 3], gameid 2 and stage 1, the match is at index 2, so the
                // status is 1 and steps one and two are lit. With stage 0 the header stays at no
                // game, but the description is still shown.
                if(gameid == game.game_id){
                    tips = game.intro
                    // the step status is the zero-based position of the current game in the list
                    setTopGameStatusView(if(stage == 0) GAME_SESSION_INIT_STATUS else index - 1, game.game_desc)
                }
            }
        }

        // Team names from the room configuration overwrite the names in the socket data object
        // itself. teamLeft and teamRight are assigned here on every update, and every later read
        // in this method depends on that assignment.
        teamLeft = typeId33Type93Data.team1
        teamRight = typeId33Type93Data.team2
        if(!TextUtils.isEmpty(team1Name)){
            typeId33Type93Data.team1.team_name = team1Name
        }
        if(!TextUtils.isEmpty(team2Name)){
            typeId33Type93Data.team2.team_name = team2Name
        }

        tvLeftComeOnTitle.setText(teamLeft.team_name + "加油")
        tvLeftComeOnDes.setText(buttonDesc)
        tvRightComeOnTitle.setText(teamRight.team_name + "加油")
        tvRightComeOnDes.setText(buttonDesc)

        // Both flags can be 1 in one push. The award popup is shown then, and the rank popup opens
        // only after it is dismissed.
        val popupNationalRewardVisible = typeId33Type93Data.popup_award == 1
        val popupNationalRankVisible = typeId33Type93Data.popup_rank == 1
        //弹层显示优先级 获奖步骤 > 总排行榜
        if(popupNationalRewardVisible){
            if(baseRoomNationalRankPop?.isShowing == true){
                baseRoomNationalRankPop?.dismiss()
            }
            if(baseRoomNationalAwardStepPop?.isShowing == true){
                // Removes the old popup's listener before dismissing it, so closing it does not
                // open a rank popup from stale data.
                baseRoomNationalAwardStepPop?.setOnDismissListener(null)
                baseRoomNationalAwardStepPop?.dismiss()
            }

            baseRoomNationalAwardStepPop = BaseRoomNationalAwardStepPop(context, cid, typeId33Type93Data, mWebRoomDetailsBean?.data?.game_custom?.game_list, currUid)
            // The listener reads the popup_rank of this push, not of the newest push, when the
            // user closes the award popup.
            baseRoomNationalAwardStepPop?.setOnDismissListener(object :
                BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    if(typeId33Type93Data.popup_rank == 1){
                        baseRoomNationalRankPop = BaseRoomNationalRankPop(context, cid, typeId33Type93Data, currUid)
                        baseRoomNationalRankPop?.showPopupWindow()
                    }
                }
            })
            baseRoomNationalAwardStepPop?.showPopupWindow()

            // Refreshed here because the participate button may be visible at this point. The dim
            // and click rule is the same one setData applies.
            if(hostUid == currUid || isWeat(currUid)){
                tvParticipate.isClickable = false
                tvParticipate.alpha = 0.5f
            } else {
                tvParticipate.isClickable = true
                tvParticipate.alpha = 1f
            }
        } else if(popupNationalRankVisible){
            if(baseRoomNationalRankPop?.isShowing == true){
                baseRoomNationalRankPop?.dismiss()
            }
            baseRoomNationalRankPop = BaseRoomNationalRankPop(context, cid, typeId33Type93Data, currUid)
            baseRoomNationalRankPop?.showPopupWindow()
        }

        // Makes sure game_info exists, because the fields below write into it and
        // gameContentView.setData gets it with a non-null assertion.
        if(typeId33Type93Data.game_info == null){
            typeId33Type93Data.game_info = GameInfo()
        }
        typeId33Type93Data.game_info?.intro = tips
        typeId33Type93Data.game_info?.waiting_title = typeId33Type93Data.waiting_title
        // Default counts read like "name: 5人". The game 2 branch later replaces them with win
        // counts.
        typeId33Type93Data.game_info?.leftCount = teamLeft.team_name + ": " + teamLeft.people_num + "人"
        typeId33Type93Data.game_info?.rightCount = teamRight.team_name + ": " + teamRight.people_num + "人"

        // game_state 0 wipes the pairing, so the lookup below rebuilds it from the team lists.
        if(typeId33Type93Data.game_state == 0){
            leftUserInfo = null
            rightUserInfo = null
        }

        var sub_team_id = -1
        var myTeam = 0
        // Game 2 searches again until both sides are known, and game 3 only while neither is
        // known. The current user is first looked for in team 1 and then in team 2 only if not
        // found, giving myTeam 1 or 2.
        if((gameid == 2 && (leftUserInfo == null || rightUserInfo == null)) ||
            (gameid == 3 && leftUserInfo == null && rightUserInfo == null)){
            for(user in teamLeft.user_list){
                if(user.uid == currUid){
                    leftUserInfo = user
                    sub_team_id = user.sub_team_id
                    myTeam = 1
                }
            }

            if(myTeam == 0){
                for(user in teamRight.user_list){
                    if(user.uid == currUid){
                        rightUserInfo = user
                        sub_team_id = user.sub_team_id
                        myTeam = 2
                    }
                }
            }

            // Team membership fills isParticipating only when it is not already positive, so a
            // value set by 33_98 or by an earlier push is kept.
            if(isParticipating <= 0){
                if(myTeam > 0){
                    isParticipating = myTeam
                }
            }
            // Pairs the current user with the player on the other team who has the same
            // sub_team_id. If several match, the last in the list wins. sub_team_id 0 or below
            // means no pairing.
            if(gameid == 2 && typeId33Type93Data.game_state >= 0){
                if(sub_team_id > 0){
                    if(leftUserInfo == null){
                        for(user in teamLeft.user_list){
                            if(user.sub_team_id == sub_team_id){
                                leftUserInfo = user
                            }
                        }
                    }
                    if(rightUserInfo == null){
                        for(user in teamRight.user_list){
                            if(user.sub_team_id == sub_team_id){
                                rightUserInfo = user
                            }
                        }
                    }
                }
            }
        } else if(gameid == 4){
            typeId33Type93Data.game_info?.game4_score_left = teamLeft.score
            typeId33Type93Data.game_info?.game4_score_right = teamRight.score
        }

        // A game with state 0 shows empty tug-of-war bars with no volume meters and drops any
        // stored game 1 data.
        if(typeId33Type93Data.game_state == 0){
            tugWarView.visibleBlueTugWarVolume(false)
            tugWarView.visibleRedTugWarVolume(false)

            tugWarView.updateThisBlueGameValue(0)
            tugWarView.updateThisRedGameValue(0)

            mTypeId33Type93 = null
        } else {
            if(gameid == 0){
                tugWarView.updateThisBlueGameValue(0)
                tugWarView.updateThisRedGameValue(0)

                leftUserInfo = null
                rightUserInfo = null
                mTypeId33Type93 = null
            } else if(gameid == 1){
                tugWarView.visibleBlueTugWarVolume(false)
                tugWarView.visibleRedTugWarVolume(false)

                tugWarView.updateThisBlueGameValue(typeId33Type93Data.team1.game1_score)
                tugWarView.updateThisRedGameValue(typeId33Type93Data.team2.game1_score)

                leftUserInfo = null
                rightUserInfo = null
                isParticipating = if(my_team_id <= 0) 0 else my_team_id
                mTypeId33Type93 = typeId33Type93Data
            } else if(gameid == 2){
                typeId33Type93Data.game_info?.leftCount = teamLeft.team_name + "胜: " + teamLeft.game2_win_num + "场"
                typeId33Type93Data.game_info?.rightCount = teamRight.team_name + "胜: " + teamRight.game2_win_num + "场"
                tugWarView.visibleBlueTugWarVolume(false)
                tugWarView.visibleRedTugWarVolume(false)

                tugWarView.updateThisBlueGameValue(typeId33Type93Data.team1.game2_score)
                tugWarView.updateThisRedGameValue(typeId33Type93Data.team2.game2_score)
                if(isParticipating > 0){
                    typeId33Type93Data.game_info?.leftUser = leftUserInfo
                    typeId33Type93Data.game_info?.rightUser = rightUserInfo
                }

                mTypeId33Type93 = null
            } else if(gameid == 3){
                // Stores the robot uid list on the base view and calls muteAudioFromRoom with
                // false for each of them, then updates the tug status with isParticipating.
                robot_uid_list = typeId33Type93Data.robot_uid_list
                for (robot in typeId33Type93Data.robot_uid_list) {
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robot.toInt(), false)
                }
                setGameTugStatus(typeId33Type93Data.base_id, isParticipating)

                // Participants join their own sub channel and see only their team's volume meter;
                // 1 means team 1 (blue) and 2 means team 2 (red).
                if(isParticipating == 1){
                    joinSubChannel(leftUserInfo)
                    tugWarView.visibleBlueTugWarVolume(true)
                } else if(isParticipating == 2){
                    joinSubChannel(rightUserInfo)
                    tugWarView.visibleRedTugWarVolume(true)
                } else {
                    tugWarView.visibleBlueTugWarVolume(false)
                    tugWarView.visibleRedTugWarVolume(false)
                }

                tugWarView.updateThisBlueGameValue(typeId33Type93Data.team1.game3_score)
                tugWarView.updateThisRedGameValue(typeId33Type93Data.team2.game3_score)

                typeId33Type93Data.game_info?.game3_volume_num_left = teamLeft.team_name + "音值: " + teamLeft.game3_volume_num
                typeId33Type93Data.game_info?.game3_support_num_left = teamLeft.team_name + "加油: " + teamLeft.game3_support_num

                typeId33Type93Data.game_info?.game3_volume_num_right = teamRight.team_name + "音值: " + teamRight.game3_volume_num
                typeId33Type93Data.game_info?.game3_support_num_right = teamRight.team_name + "加油: " + teamRight.game3_support_num

                mTypeId33Type93 = null
            }
        }

        // Runs on every push that is not game 3, whatever game_state is. It clears the robots,
        // leaves the sub channel and sets tug status 0, so leaving game 3 tears down its audio.
        if(gameid != 3){
            robot_uid_list = listOf()
            AudioHelper.getInstance().leaveSubRoomChannel(currUid)
            setGameTugStatus(typeId33Type93Data.base_id, 0)
        }

        // In the sign-up stage only the participate button shows, and its label toggles on
        // isParticipating. In other stages participants who are not the host see only their own
        // team's support button, while everyone else sees both.
        if(stage == 0){
            flLeftComeOn.visibility = View.GONE
            flRightComeOn.visibility = View.GONE

            tvParticipate.visibility = View.VISIBLE
            tvParticipate.setText(if(isParticipating == 0) "立即参与" else "取消参与")

            tugWarView.clearValue()
        } else {
            tvParticipate.visibility = View.GONE

            if(isParticipating != 0 && hostUid != currUid) {
                // 参与游戏区域显示
                if(isParticipating == 1){
                    // A support button shows only when its title is not empty. The title was set
                    // above from the team name plus a suffix.
                    flLeftComeOn.visibility = if(TextUtils.isEmpty(tvLeftComeOnTitle.text.toString())) View.GONE else View.VISIBLE
                    flRightComeOn.visibility = View.GONE
                } else if(isParticipating == 2){
                    flLeftComeOn.visibility = View.GONE
                    flRightComeOn.visibility = if(TextUtils.isEmpty(tvRightComeOnTitle.text.toString())) View.GONE else View.VISIBLE
                }
            } else {
                // 观战区域显示
                flLeftComeOn.visibility = if(TextUtils.isEmpty(tvLeftComeOnTitle.text.toString())) View.GONE else View.VISIBLE
                flRightComeOn.visibility = if(TextUtils.isEmpty(tvRightComeOnTitle.text.toString())) View.GONE else View.VISIBLE
            }
        }

        // viewType is 1 or 2 for a participant's team, 3 for the host or when isWeat(currUid) is
        // true, and 0 for a spectator.
        var viewType = when {
            isParticipating > 0 -> isParticipating
            hostUid == currUid || isWeat(currUid) -> 3
            else -> 0
        }
        gameContentView.setData(cid, typeId33Type93Data.base_id, gameid, viewType, typeId33Type93Data.game_state, typeId33Type93Data.game_info!!)
        // Game 4 does not use the tug-of-war view, so it is not updated.
        if(gameid != 4)
        tugWarView.updateView(typeId33Type93Data.team1, typeId33Type93Data.team2, isParticipating)
    }

    //33_98
    fun updateMyNationalGameResults(typeId33Type98: TypeId33Type98){
        if(typeId33Type98.data == null){
            return
        }

        // my_team_id of 0 or below means not participating, so isParticipating becomes 0.
        // Otherwise it becomes the team id, 1 or 2.
        my_team_id = typeId33Type98.data.my_team_id
        isParticipating = if(my_team_id <= 0) 0 else my_team_id

        var viewType = when {
            isParticipating > 0 -> isParticipating
            hostUid == currUid || isWeat(currUid) -> 3
            else -> 0
        }

        // Game 4 only needs the user's own score and skips the redraw below.
        if(gameid == 4){
            gameContentView.updateMyScoreData(typeId33Type98.data)
            return
        }

        // Only game 1 keeps its last push, so only game 1 redraws here with the new participation.
        // Other games wait for their next 33_93 push.
        mTypeId33Type93?.let {
            it.game_info?.let { info -> gameContentView.setData(cid, it.base_id, gameid, viewType, it.game_state, info) }
            tugWarView.updateView(it.team1, it.team2, isParticipating)
        }

        gameContentView.updateMyGameInfo(gameid, typeId33Type98.data.game_data)
        tugWarView.updateMyScore(typeId33Type98.data.team1_score, typeId33Type98.data.team2_score)
    }

    //33_102
    fun initFindElementData(typeId33Type102: TypeId33Type102){
        gameContentView.initFindElementData(typeId33Type102)
    }

    //33_103
    fun updateFindElementData(typeId33Type103: TypeId33Type103){
        // Ignores find events caused by this user, compared using the uid read from MMKV.
        if(mCurrentUid == typeId33Type103.data.find_uid){
            return
        }

        gameContentView.updateFindElementData(typeId33Type103)
    }

    /**
     * Passes the local volume to the tug-of-war view, which uses it for the volume meter.
     */
    override fun localVoiceWaveCallback(audioVolumeBean: AudioVolumeBean) {
        tugWarView.updateLocalVoiceVolume(audioVolumeBean)
    }

    /**
     * Always shows the tip, then lights the step texts and connector images up to the given step.
     * Status 1 enables steps one and two and selects both connectors, and status 2 enables all
     * three. Statuses other than -1 to 2 leave the header as it was.
     */
    private fun setTopGameStatusView(status: Int, topTip: String){
        gameContentView.setGameTips(topTip)

        if(status == GAME_SESSION_INIT_STATUS){
            tvStepOne.isEnabled = false
            tvStepTwo.isEnabled = false
            tvStepThree.isEnabled = false

            ivOneStage.isSelected = false
            ivTwoStage.isSelected = false
        } else if(status == GAME_SESSION_STATUS){
            tvStepOne.isEnabled = true
            tvStepTwo.isEnabled = false
            tvStepThree.isEnabled = false

            ivOneStage.isSelected = true
            ivTwoStage.isSelected = false
        } else if(status == GAME_SECOEND_STATUS){
            tvStepOne.isEnabled = true
            tvStepTwo.isEnabled = true
            tvStepThree.isEnabled = false

            ivOneStage.isSelected = true
            ivTwoStage.isSelected = true
        } else if(status == GAME_THIRD_STATUS){
            tvStepOne.isEnabled = true
            tvStepTwo.isEnabled = true
            tvStepThree.isEnabled = true

            ivOneStage.isSelected = true
            ivTwoStage.isSelected = true
        }
    }

    private fun setGameStart(){
        // The server starts the game. A zero error code shows nothing, because the new state
        // arrives as a 33_93 push; any other code shows the server message.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .setStartGame(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(responseBean: ErrorMsgBean) {
                    super.onNext(responseBean)
                    if(responseBean.getError() == 0){
                        return
                    }
                    BaseToastUtils.getInstance().showToast(responseBean.getError_msg())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    private fun setGameParticipate(){
        val gameService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // Chooses the request from isParticipating: 0 means join and anything else means cancel.
        // The local state does not change here, only through later 33_93 or 33_98 data.
        val observable =
            if (isParticipating == 0) gameService.setParticipateGame(cid) else gameService.setCancelParticipateGame(cid)
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(responseBean: ErrorMsgBean) {
                    super.onNext(responseBean)
                    if(responseBean.getError() == 0){
                        return
                    }
                    BaseToastUtils.getInstance().showToast(responseBean.getError_msg())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    private fun setGameComeOn(isLeft: Boolean){
        val gameService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

        // Sends team 1 for the left button and team 2 for the right one.
        gameService.setSupportTeamGame(cid, if(isLeft) 1 else 2)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<NationalGameSupportTeamBean>>() {
                override fun onNext(responseBean: BaseBean1<NationalGameSupportTeamBean>) {
                    super.onNext(responseBean)
                    if(responseBean.error == 0){
                        responseBean.data?.let {
                            it.add_score
                            it.total_score
                        }
                    } else if(responseBean.error == -2){
                        seatClickListener?.sendGiftRecharge(0.0f)
                    } else {
                        BaseToastUtils.getInstance().showToast(responseBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    /**
     * Uses the base view's default top offset for the team list.
     */
    override fun getTeamListTop(): Int {
        return getDefaultTop()
    }

    private var rechargeBackInter: RechargeBackInter? = null

    fun setRechargeBackInter(rechargeBackInter: RechargeBackInter?) {
        this.rechargeBackInter = rechargeBackInter
    }

    /**
     * Makes sure the microphone permission prompt is shown at most once per view instance. After
     * that, a missing permission silently skips joining.
     */
    private var showPermission = false

    /**
     * Does nothing without a sub channel and token. With RECORD_AUDIO granted it joins at once;
     * otherwise it asks for the permission, and only if mContext is a FragmentActivity.
     */
    private fun joinSubChannel(userInfo: User?){
        if(userInfo == null || TextUtils.isEmpty(userInfo.sub_channel) || TextUtils.isEmpty(userInfo.sub_channel_token)){
            return
        }

        if (XXPermissions.isGranted(AppContext.mAppContext, Permission.RECORD_AUDIO)) {
            AudioHelper.getInstance().nationalGamesJoinSubRoomChannel(
                userInfo.sub_channel,
                userInfo.sub_channel_token,
                currUid,
                1,
                false
            )
        } else {
            if (mContext is FragmentActivity) {
                if (!showPermission) {
                    showPermission = true
                    XXPermissions.with(mContext)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(
                            PermissionInterceptor(
                                PermissionDesConstant.PERMISSION_AUDIO
                            )
                        ).request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            all: Boolean
                        ) {
                            // Joins only when every requested permission was granted. A denial
                            // overrides nothing here, so the user stays out of the sub channel.
                            if (all) {
                                AudioHelper.getInstance().nationalGamesJoinSubRoomChannel(
                                    userInfo.sub_channel,
                                    userInfo.sub_channel_token,
                                    currUid,
                                    1,
                                    false
                                )
                            }
                        }
                    })
                }
            }
        }
    }
}

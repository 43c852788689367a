/*
 * Renders a two-team seat layout for a match room and drives its match controls. Seat views from
 * the left and right containers are keyed by seat number, filled from seat lists, and wired to
 * click and leave handlers. Match state (match id, team limit, hide flag) comes from a status
 * request at init and from later room detail updates. That state picks which of the ready or VS
 * images shows and what the bind button does, and each button action first fetches server time
 * before handing off to SmobaManager. A countdown timer shows the remaining wait and is cancelled
 * on destroy or when no countdown remains.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.os.CountDownTimer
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
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.socket.chatroom.RoomSocketEvent

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class Type1023SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var ivTeamLeave: View
    private lateinit var tvCountdown: TextView
    private lateinit var ivRoomSquadVs: ImageView
    private lateinit var ivRoomSquadReady: ImageView

    /**
     * Held so a running timer can be cancelled before a new one starts; null means no timer is
     * active.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Match state shared by the status request, updateWebRoomDetailsBean and the bind button; an
     * empty mSaibaoMatchId is treated everywhere as "no match assigned".
     */
    var mLimitTeam: Int = 0
    var mHideQrcode: Int = 0
    var mSaibaoMatchId = ""

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1023_seat, this)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        tvCountdown = findViewById(R.id.tvCountdown)
        ivRoomSquadVs = findViewById(R.id.ivRoomSquadVs)
        ivRoomSquadReady = findViewById(R.id.ivRoomSquadReady)
    }

    /**
     * Nothing past the null check runs without room data. addSeatViewToMap must come before
     * setGameTeamSeatViewClick, because the click wiring iterates viewMap and would find it empty
     * otherwise.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) return

        addSeatViewToMap()
        setGameTeamSeatViewClick()
        getSaibaoGameStatus(webRoomDetailsBean.data.cid)
        updateCountDown(webRoomDetailsBean.data.team_countdown)

        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind_switch)?.apply {
            visibility = VISIBLE
            setOnClickListener {
                showBindSwitchConfirm()
            }
        }
        ivTeamLeave.setOnClickListener {
            leaveGame()
        }
    }

    /**
     * The request is asynchronous, so the bind button state is only refreshed once a response or
     * error arrives. Until then the match fields keep their previous values.
     */
    private fun getSaibaoGameStatus(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSaibaoGameStatus(cid, 1)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                override fun onNext(t: BaseResp<SaibaoGameStatus>) {
                    // A non-zero code leaves the match fields as they were, but the report below
                    // still runs for every response.
                    if (t.code == 0) {
                        if (t.data != null) {
                            mLimitTeam = t.data?.limit_team ?: 0
                            mSaibaoMatchId = t.data?.saibaoMatchId ?: ""
                            mHideQrcode = t.data?.hide_qrcode ?: 0
                            updateBindBtnStatus()
                        } else {
                            mLimitTeam = 0
                            mSaibaoMatchId = ""
                            mHideQrcode = 0
                            updateBindBtnStatus()
                        }
                    }
                    addReport("getSaibaoGameStatus", mSaibaoMatchId)
                }

                // Any failure resets the match state, which hides the bind button and shows the
                // ready image.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLimitTeam = 0
                    mSaibaoMatchId = ""
                    mHideQrcode = 0
                    updateBindBtnStatus()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Skipped until room details exist, so a resume before initSeat does not query the binding
        // state.
        if (mWebRoomDetailsBean != null) {
            updateBindBtnStatus(false)
        }
    }

    /**
     * Shows the bind button and VS image only while a match id exists, otherwise the ready image.
     * It then asks the server whether the user is bound and sets the button label and action from
     * the answer. isFirst is true only when called from checkCloseSmobaPop, and makes a bound user
     * with a match open the room page immediately.
     */
    private fun updateBindBtnStatus(isFirst: Boolean = false) {
        val btnView = (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            btnView?.visibility = GONE
            ivRoomSquadReady.visibility = VISIBLE
            ivRoomSquadVs.visibility = GONE
        } else {
            btnView?.visibility = VISIBLE
            ivRoomSquadReady.visibility = GONE
            ivRoomSquadVs.visibility = VISIBLE
        }
        // The binding check only happens when the button is visible, so no server call is made
        // while there is no match.
        if (btnView?.visibility == VISIBLE) {
            SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
                override fun isBind(isBind: Boolean) {
                    if (!isBind) {
                        btnView.findViewById<TextView>(R.id.tv_team_bind)?.text = "绑定"
                        btnView.setOnClickListener {
                            getServerTimestamp(2)
                        }
                    } else {
                        // Re-checked here because the callback arrives later, and mSaibaoMatchId
                        // may have been changed by an update in the meantime.
                        if (!TextUtils.isEmpty(mSaibaoMatchId)) {
                            btnView.findViewById<TextView>(R.id.tv_team_bind)?.text = "房间"
                            btnView.setOnClickListener {
                                getServerTimestamp(3)
                            }
                            if (isFirst) {//自动打开房间页面
                                getServerTimestamp(3)
                            }
                        } else {
                            btnView.findViewById<TextView>(R.id.tv_team_bind)?.text = "换绑"
                            btnView.setOnClickListener {
                                showBindSwitchConfirm()
                            }
                        }
                    }
                }
            })
        }
    }

    fun showBindSwitchConfirm() {
        val pop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
            override fun clickNo() {
                //NOOP
            }

            override fun clickSure() {
                getServerTimestamp(4)
            }
        })
        pop.updataUi("温馨提示", "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？", "取消", "确定")
        pop.showPopupWindow()
    }

    /**
     * Every bind, room or unbind action first needs a positive server timestamp, which is passed
     * on to SmobaManager. A zero or missing timestamp, a non-zero code or a network error only
     * shows a toast and performs no action.
     */
    fun getServerTimestamp(type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getTimestamp()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
                override fun onNext(t: BaseResp<Timestamp>) {
                    if (t.code == 0 && (t.data?.formatInt ?: 0) > 0) {
                        val formatInt = (t.data?.formatInt ?: 0).toLong()
                        when (type) {
                            2 -> {//绑定

                                SmobaManager.setGameChildId("")
                                SmobaManager.startSmobaH5Page(context, formatInt, true)
                            }
                            3 -> {//房间
                                // Converts the user's seat number to a position within their team.
                                // For example, right-team seat 12 gives 12 - 10 = 2, and left-team
                                // seat 4 gives 4 - 2 = 2.
                                val positionByUid = getPositionByUid(currUid)
                                SmobaManager.setGameChildId(mSaibaoMatchId)
                                SmobaManager.setLimitTeam(
                                    mLimitTeam,
                                    mHideQrcode,
                                    if (positionByUid > 10) positionByUid - 10 else positionByUid - 2
                                )
                                SmobaManager.startSmobaH5Page(context, formatInt, false)
                            }
                            4 -> {//解绑
                                SmobaManager.setGameChildId("")
                                SmobaManager.userUnbind(context, formatInt, true)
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

    /**
     * Maps each seat entry by position, then fills or clears every seat view in viewMap. Each
     * filled view stores the occupant uid in its tag, which is how the click handler finds the
     * user and how a later emptying of that seat finds whom to clean up.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }

        val datas = seatData.data
        // A fresh map is built on every call, so the clear right after it has no effect.
        val items: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        items.clear()
        var currentSelPos = -1
        for (item in datas) {
            items[item.position] = item
            if (item.uid == currUid) {
                currentSelPos = if (item.position != 2) item.position else 2
            }
        }
        // When the current user sits at seat 10 or above, the two teams are swapped so the user's
        // own team fills the left keys. For example, the user at seat 11 is drawn at key 3, and a
        // player at seat 3 is drawn at key 11.
        if (currentSelPos >= 10) {
            items.clear()
            for (item in datas) {
                if (item.position < 10) {
                    items[item.position + 8] = item
                } else {
                    items[item.position - 8] = item
                }
            }
        }
        val entries: Set<Map.Entry<Int, RelativeLayout>> = viewMap.entries
        for ((key, childView) in entries) {
            val data = items[key]
            val tv = childView.findViewWithTag<TextView>("name")
            val iv = ViewUtil.findChildViewByType(childView, AvatarImageView::class.java) as ImageView?
            val sivItemImage = childView.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svAvatarSvga = childView.findViewById<SVGAImageView>(R.id.svga)
            if (data != null) {
                childView.tag = data.uid
                tv?.text = data.nickname
                tv?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(context, data.avatar, iv, 1, R.drawable.anim_header_loading, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)

                if (sivItemImage != null) {
                    if (data.avatarSvga.isNullOrEmpty()) {
                        sivItemImage.visibility = GONE
                    } else {
                        sivItemImage.visibility = VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), sivItemImage, data.avatarSvga, data.wheat_attr)
                    }
                }

                // Occupants not yet in the joined-users map get their info saved, so later lookups
                // by uid can find them.
                val map = RoomUsersHelp.getInstance().usersJoinedMap
                if (map[data.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(data.uid.toString())
                }
                // Only other users shown on the left keys (below 10) are passed to
                // muteAudioFromRoom with false. The current user and right-side players are not
                // touched here.
                if (data.uid != currUid) {
                    if (key < 10) {
                        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, data.uid, false)
                    }
                }
            } else { //该麦位为空时，卸载或清理资源
                // The tag still holds the uid of the previous occupant, if any. That user's
                // pendant data is checked and muteAudioFromRoom is called with true before the tag
                // is cleared.
                val tagViewId = childView.tag
                if (tagViewId is Int) {
                    checkUserPendantData(tagViewId, 1)
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, tagViewId, true)
                }
                childView.tag = null
                tv?.text = ""
                if (iv != null) {
                    GlideTools.loadImageCenterCrop(context, "", iv, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                    if (sivItemImage != null) {
                        sivItemImage.visibility = GONE
                    }
                    if (svAvatarSvga != null) {
                        svAvatarSvga.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * team_countdown is in seconds, and a null or non-positive value hides the label and stops any
     * timer. For example, 90 starts a 90000 ms timer that ticks every second and shows the
     * remaining whole seconds through TimeUtil.
     */
    private fun updateCountDown(team_countdown: Long?) {
        if ((team_countdown ?: 0) > 0) {
            tvCountdown.visibility = VISIBLE
            // Cancelling first keeps two timers from writing to the same label when room details
            // arrive repeatedly.
            if (countDownTimer != null) {
                cancelTimer()
            }
            //倒计时
            countDownTimer = object : CountDownTimer(1000 * (team_countdown ?: 0), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCountdown.setText("等待倒计时：" + TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt()))
                }

                override fun onFinish() {
                    tvCountdown.setText("等待倒计时：00:00")
                }
            }
            countDownTimer!!.start()
        } else {
            tvCountdown.visibility = GONE
            cancelTimer()
        }
    }

    /**
     * Listeners are attached only to seats visible at setup time. A tap on an empty seat (null
     * tag) does nothing, and a tag that does not parse as an int is caught and only logged.
     */
    private fun setGameTeamSeatViewClick() {
        val entries: Set<Map.Entry<Int, RelativeLayout>> = viewMap.entries
        for ((key, value) in entries) {
            if (value.visibility == VISIBLE) {
                value.setOnClickListener {
                    if (value.tag != null) {
                        try {
                            val seatClickBean = SeatClickBean(
                                value,
                                -1,
                                Integer.parseInt(value.tag.toString()),
                                key == 2,
                                false,
                                false,
                                false
                            )
                            seatClickBean.setCanShwoT(false)
                            if (seatClickListener != null) {
                                this@Type1023SeatView.seatClickListener?.seatClick(
                                    seatClickBean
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
     * Left seats are keyed 3, 4, … and right seats 11, 12, … by child index. Because the index
     * counts every child, a non-RelativeLayout child leaves a gap in the numbering instead of
     * shifting later seats down.
     */
    private fun addSeatViewToMap() {
        viewMap.clear()

        // 左队麦位从 3 开始编号
        val clSquadronLeft = findViewById<ViewGroup>(R.id.clSquadronLeft)
        with(clSquadronLeft) {
            for (i in 0 until clSquadronLeft.childCount) {
                if (getChildAt(i) is RelativeLayout) {
                    viewMap[3 + i] = getChildAt(i) as RelativeLayout
                }
            }
        }

        // 右队麦位从 11 开始编号
        val clSquadronRight = findViewById<ViewGroup>(R.id.clSquadronRight)
        with(clSquadronRight) {
            for (i in 0 until clSquadronRight.childCount) {
                if (getChildAt(i) is RelativeLayout) {
                    viewMap[11 + i] = getChildAt(i) as RelativeLayout
                }
            }
        }
    }

    /**
     * Unlike the status request, this path reads only limit_team and saibaoMatchId, so mHideQrcode
     * keeps its earlier value. The countdown is restarted from the new details.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        mLimitTeam = webRoomDetailsBean?.data?.limit_team ?: 0
        mSaibaoMatchId = webRoomDetailsBean?.data?.saibaoMatchId ?: ""
        checkCloseSmobaPop()
        updateCountDown(webRoomDetailsBean?.data?.team_countdown)
    }

    /**
     * Passing true lets a bound user with an active match be taken to the room page automatically.
     * When no match id is left, an event is posted so any open match popup can close.
     */
    private fun checkCloseSmobaPop() {
        updateBindBtnStatus(true)
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            val obj = BaseEvenTagBean()
            obj.setMessageStr("dimissSmobaPop")
            EventBus.getDefault().post(obj)
        }
        addReport("updateWebRoomDetailsBean", mSaibaoMatchId)
    }

    override fun leaveGame() {
        showLeaveConfirmPop("您已进入比赛房间，手动离开则该局比赛作废")
    }

    /**
     * Leaving runs in clickNo and continuing (clickSure) does nothing. The leave first reports to
     * the server, then posts a setwheat socket message with position -1, then rejoins the room
     * with entrance type 17.
     */
    private fun showLeaveConfirmPop(content: String) {
        val seatBasePop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickNo() {
                reportLeave()
                // 离开组队
                val teacherUpMikeBean = TeacherUpMikeBean(currUid, 0, cid, -1)
                teacherUpMikeBean.setTypeid(typeid)
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean))

                val bean = JoinInRoomBean(
                    mWebRoomDetailsBean.data.ptype,
                    mWebRoomDetailsBean.data.pchannel, 0, true
                )
                bean.setEntrance_type(17)
                JoinInRoomUtils.clickJoinRoom(context, null, bean)
            }

            override fun clickSure() {

            }
        })

        seatBasePop.updataUi("提示", content, "确认离开", "继续比赛")
        seatBasePop.showPopupWindow()
    }

    /**
     * Fire-and-forget: the response is ignored, and the leave flow does not wait for it.
     */
    fun reportLeave() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .kingGameRoomLeave(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {})
    }

    /**
     * Only runs when reporting is allowed; any exception while building or sending the report is
     * caught and logged so it cannot break the caller.
     */
    fun addReport(action: String, saibaoMatchId: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                val params: MutableMap<String, String> = HashMap()
                params["msg"] = action
                params["saibaoMatchId"] = saibaoMatchId
                ReportEvenUtils.reportEven(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops the timer so onTick no longer writes to a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
    }

    /**
     * Nulling the field lets updateCountDown tell whether a timer is still running.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

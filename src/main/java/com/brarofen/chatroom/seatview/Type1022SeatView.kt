/*
 * Seat panel for the type 1022 racing team room. initView inflates the layout; initSeat then reads
 * the room details to set the team stage and start the countdown. It also registers the seat views
 * in viewMap from key 3 upward and shows a once-per-day entry toast. Server pushes arrive through
 * showBindPop, which plays a stage animation only when the stage changes and always restarts the
 * countdown. mTeamStage is shared state: timer ticks and leaveGame read it, so a stage change
 * takes effect at the next tick. The SVGA view's tag records which animation is running, so the
 * same one is not played twice.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.socket.chatroom.RoomSocketEvent

import org.greenrobot.eventbus.EventBus

/**
 * type=1022 比赛车队座位
 */
class Type1022SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Main countdown label. Its prefix and colour follow mTeamStage.
     */
    private var tvCountdown: TextView? = null
    private var ivTeamLeave: ImageView? = null

    /**
     * Stays -1 until initSeat or showBindPop sets it; -1 counts as an early stage (< 3 and < 4)
     * everywhere it is compared.
     */
    private var mTeamStage = -1

    private var gameStart50Timer: Long = 0L

    private var svgaMatch: SVGAImageView? = null
    private var viewBgSvga: View? = null
    private var tvSvgaCutDown: TextView? = null

    /**
     * Holds at most one timer; startTimer cancels the old one before creating the next.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Makes sure the last-10-seconds animation plays only once per timer run; startTimer resets
     * it.
     */
    private var hasPlayCutdownSvga = false

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_type_1022_seat, this)
        tvCountdown = findViewById(R.id.tvCountdown)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        svgaMatch = findViewById(R.id.svgaMatch)
        viewBgSvga = findViewById(R.id.viewBgSvga)
        tvSvgaCutDown = findViewById(R.id.tvSvgaCutDown)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // With no details or no data, nothing below runs: no stage, timer, seat mapping, listeners
        // or toast.
        webRoomDetailsBean ?: return
        webRoomDetailsBean.data ?: return
        gameStart50Timer = webRoomDetailsBean.data.team_countdown_time

        mTeamStage = webRoomDetailsBean.data.team_stage
        // A countdown of zero or less starts nothing, so the labels keep their layout values here.
        if (webRoomDetailsBean.data.team_countdown > 0) {
            startTimer(webRoomDetailsBean.data.team_countdown)
        }
        var index = 0
        val seats = findViewById<ViewGroup>(R.id.clSeatParent)
        // Only RelativeLayout children count, and other children do not advance index. For
        // example, the third RelativeLayout gets key 5 whatever sits between them.
        for (i in 0 until seats.childCount) {
            val child = seats.getChildAt(i)
            if (child is RelativeLayout) {
                viewMap[index + 3] = seats.getChildAt(i) as RelativeLayout
                index += 1
            }
        }
        viewMap.forEach {
            val seatView = it.value
            if (seatView.visibility == View.VISIBLE) {
                // Only seats visible at this moment get a listener. The tag must be numeric text
                // or null (null gives -1), because toString().toInt() parses it.
                seatView.setOnClickListener { view ->
                    seatClickListener?.seatClick(
                        SeatClickBean(
                            seatView,
                            -1,
                            if (seatView.tag == null) -1 else seatView.tag.toString().toInt(),
                            false,
                            false,
                            false,
                            false
                        )
                    )
                }
            }
        }
        initListener()

        // The stored value is the Beijing date as yyyyMMdd. The toast shows when nothing is stored
        // yet or the stored day differs from today, so it appears once per calendar day.
        val memory = MmkvDataUtils.getInstance().readString("Jcc22JoinTime")
        val needMemory = TimeUtil.getBeijingNowTime("yyyyMMdd")
        if (TextUtils.isEmpty(memory) || memory != needMemory) {
            BaseToastUtils.getInstance()
                .showToast("您已进入今日比赛房间，请抓紧时间添加游戏好友准备开始比赛")
            MmkvDataUtils.getInstance().writeString("Jcc22JoinTime", needMemory)
        }
    }

    private fun initListener() {
        ivTeamLeave?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                leaveGame()
            }
        })
    }

    override fun leaveGame() {
        // Below stage 4 (including the initial -1) the dialog warns that leaving counts as
        // forfeiting today. From stage 4 on it asks the user to confirm the match is finished.
        when (mTeamStage < 4) {
            true -> {
                showLeaveConfirmPop("您已进入比赛车队，对战选手已确定，手动离开后将视为今日弃权")
            }
            else -> {
                showLeaveConfirmPop("请确认是否已经完成比赛对局，离开后将不能再回到比赛车队内")
            }
        }
    }

    private fun showLeaveConfirmPop(content: String) {
        val pop =
            BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                override fun clickSure() {
                }

                override fun clickNo() {
                    // Sends a setwheat socket message for currUid and cid, carrying this seat
                    // view's typeid, then rejoins the room given by ptype/pchannel.
                    // mWebRoomDetailsBean.data must be non-null here.
                    EventBus.getDefault().post(
                        RoomSocketEvent.createMessage(
                            "setwheat",
                            TeacherUpMikeBean(currUid, 0, cid, -1).apply {
                                typeid = this@Type1022SeatView.typeid
                            }
                        )
                    )
                    JoinInRoomUtils.clickJoinRoom(
                        context,
                        null,
                        JoinInRoomBean(
                            mWebRoomDetailsBean.data.ptype,
                            mWebRoomDetailsBean.data.pchannel,
                            0,
                            true
                        )
                    )
                }

            })
        pop.updataUi("提示", content, "确认离开", "继续比赛")
        pop.showPopupWindow()
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        seatData ?: return
        seatData.data ?: return
        val dataObject = seatData.data

        // Maps each entry's position to its data. A seat is filled only when a position equals its
        // viewMap key; for example, position 3 goes to the first RelativeLayout seat.
        val hashMap = HashMap<Any, MikePersonsBean.DataBean>()
        hashMap.clear()
        dataObject.forEach {
            hashMap[it.position] = it
        }
        viewMap.forEach {
            // Every viewMap value must be a BaseSeatItemView or the cast throws. Seats with no
            // matching position receive null.
            val seatView = it.value as BaseSeatItemView
            seatView.setData(hashMap[it.key], SVGAParser.shareParser())
        }
    }

    override fun showBindPop(typeId33Type139Data: TypeId33Type139Data?) {
        typeId33Type139Data ?: return
        // Animations and gameStart50Timer change only on a real stage change. A repeated message
        // for the same stage just restarts the countdown below with the new server value.
        if (mTeamStage != typeId33Type139Data.team_stage) {
            mTeamStage = typeId33Type139Data.team_stage
            when (mTeamStage) {
                3 -> {
                    // Stage 3 plays the match-success animation; stage 4 plays the game-start one
                    // and shows a toast.
                    playSvga(1)//匹配成功
                    gameStart50Timer = 0
                }
                4 -> {
                    playSvga(2)//比赛开始
                    gameStart50Timer = typeId33Type139Data.team_countdown_time
                    BaseToastUtils.getInstance()
                        .showToast("赛前准备阶段已结束，请抓紧开始比赛")
                }
                else -> {
                    gameStart50Timer = 0
                }
            }
        }
        startTimer(typeId33Type139Data.team_countdown)
    }

    private fun startTimer(countDown: Long) {
        // Cancelling first keeps two timers from writing to the same labels.
        if (countDownTimer != null) {
            cancelTimer()
        }
        if (countDown > 0) {
            hasPlayCutdownSvga = false
            // The server sends seconds and CountDownTimer needs milliseconds; it ticks every
            // second, so 90 runs for 90000 ms.
            countDownTimer = object : CountDownTimer((countDown) * 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    var countTime = TimeUtil.getCountDownTime(seconds.toInt())
                    // Below stage 3 the label reads as a match countdown, otherwise as a
                    // preparation countdown. The stage is read on each tick, not when the timer
                    // starts.
                    tvCountdown?.text = if (mTeamStage < 3) {
                        "匹配倒计时：$countTime"
                    } else {
                        "准备倒计时：$countTime"
                    }
                    // 准备阶段
                    if (mTeamStage == 3) {
                        Log.i("qiub","millisUntilFinished:$seconds")
                        // Needs a tick whose whole-second floor is exactly 120.
                        if (seconds == 120L) {
                            BaseToastUtils.getInstance()
                                .showToast("距离比赛开始还剩两分钟，请及时添加车队内好友，进入游戏内比赛房间。倒计时结束，尚未进入比赛对局者，将视为弃权。")
                        }
                        // In the last 10 seconds of stage 3 the countdown animation starts once
                        // and its overlay text mirrors the countdown.
                        if (millisUntilFinished <= 10 * 1000) {
                            if (!hasPlayCutdownSvga) {
                                playSvga(3)
                                hasPlayCutdownSvga = true
                            }
                            tvSvgaCutDown?.text = "准备倒计时：$countTime"
                        }
                    } else {
                        tvSvgaCutDown?.text = ""
                    }
                }

                // Leaves a 00:00 label in the stage's wording and resets the colour to the
                // default.
                override fun onFinish() {
                    tvCountdown?.text =
                        if (mTeamStage < 3) {
                            "匹配倒计时：00:00"
                        } else {
                            "准备倒计时：00:00"
                        }
                    tvCountdown?.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                }
            }.apply { start() }
        } else {
            // Zero or negative countdown clears both labels and the animation flag.
            tvCountdown?.text = ""
            tvSvgaCutDown?.text = ""
            hasPlayCutdownSvga = false
        }
        // Only stage 3 uses the highlight colour. Any other stage clears the overlay text and
        // re-arms the 10-second animation.
        if (mTeamStage == 3) {
            tvCountdown?.setTextColor(ResUtil.getColor(R.color.room_ff6691))
        } else {
            tvCountdown?.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSvgaCutDown?.text = ""
            hasPlayCutdownSvga = false
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    //type :1 匹配成功 2比赛开始 3比赛倒计时
    private fun playSvga(type: Int, callBack: SvgnImageUtils.SvgaLoadBack? = null) {
        // The tag equals the type while that animation runs, so repeat requests are skipped.
        // hideSvgaBgView resets the tag to 0, which allows replay.
        val currentTag = svgaMatch?.tag
        if (currentTag is Int && type == currentTag) {
            return
        }
        val resourceName: String
        // Any type other than 1 or 2 falls back to the countdown asset.
        when (type) {
            1 -> {
                resourceName = "team_match_success2.svga"
            }
            2 -> {
                resourceName = "team_game_start.svga"
            }
            else -> {
                resourceName = "team_match_cutdown.svga"
            }
        }
        Log.i("playSvga", "status：$type")

        svgaMatch?.stopAnimation(true)
        viewBgSvga?.visibility = View.VISIBLE
        svgaMatch?.tag = type

        val newCallBack = object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadError() {
                hideSvgaBgView()
            }

            override fun onLoadFinish() {
                hideSvgaBgView()
            }
        }

        // Type 3 uses the overload with an extra false argument and always the internal callback,
        // so a passed callBack is ignored for it.
        if (3 == type) { //倒计时单独处理
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                resourceName,
                SVGAParser.shareParser(),
                svgaMatch,
                false,
                newCallBack
            )
        } else {
            // When a caller passes callBack, hiding the background and resetting the tag depend on
            // that callback.
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                resourceName,
                SVGAParser.shareParser(),
                svgaMatch,
                callBack ?: newCallBack
            )
        }
    }

    /**
     * Called on load finish or error. Tag 0 matches none of types 1–3, which lets the next
     * playSvga proceed.
     */
    fun hideSvgaBgView() {
        svgaMatch?.tag = 0
        viewBgSvga?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from updating labels after the view is destroyed.
        cancelTimer()
    }

}

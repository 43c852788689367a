/*
 * Shows a team game panel whose buttons and countdown follow a match status passed in from
 * outside, and sends unmatch and start-game requests for the room id in mCid. The constructors
 * inflate the layout, bind the views and attach click listeners. initData then sets the leader
 * flag and room id, and updateData drives the UI through showFunBtnView and a CountDownTimer.
 * mStatus holds the status whose countdown is running and is shared by updateData, the timer's
 * onFinish and initData. mCid starts at -1, so initData should run before any button is clicked.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

/**
 * @Desc:游戏模块
 */
class BaseGameSquadronView : ConstraintLayout {

    //右侧
    private lateinit var clSquadronRight: ViewGroup
    //等待
    private lateinit var tvTeamMatching: TextView
    //取消匹配
    private lateinit var ivCancelMatch: View
    //底部
    private lateinit var llTeamBtn: ViewGroup
    //离开
    private lateinit var ivTeamLeave: View
    //开始
    private lateinit var ivTeamStart: View
    //倒计时
    private lateinit var tvCountdown: TextView

    //房间号
    private var mCid: Int = -1
    //房主
    private var mLeader = false
    //状态
    private var mStatus = -1
    //倒计时
    private var countDownTimer: CountDownTimer? = null

    /**
     * Each shorter constructor chains into the three-argument one, so setContentView runs exactly
     * once whichever constructor creates the view.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setContentView()
    }

    private fun setContentView() {
        // Inflating with this as root makes the layout's views children of this view, so
        // findViewById in initView can find them. initView must run before initListener, which
        // sets listeners on the fields it assigns.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    fun getGameLayoutId(): Int = R.layout.layout_room_game_squadron_view

    fun initView() {
        clSquadronRight = findViewById(R.id.clSquadronRight)
        tvTeamMatching = findViewById(R.id.tvTeamMatching)
        ivCancelMatch = findViewById(R.id.ivCancelMatch)
        llTeamBtn = findViewById(R.id.llTeamBtn)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        ivTeamStart = findViewById(R.id.ivTeamStart)
        tvCountdown = findViewById(R.id.tvCountdown)

    }

    /**
     * Each button gets a NoDoubleClickListener subclass whose onNoDoubleClick performs the action.
     */
    private fun initListener() {
        //取消匹配
        ivCancelMatch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                commitUnMatch()
            }
        })
        //离开房间
        ivTeamLeave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Leaving first shows a confirmation pop-up with the texts set below. The pop-up's
                // clickNo callback is the path that sends the unmatch request.
                val leavePop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun clickSure() {

                    }

                    override fun clickNo() {
                        commitUnMatch()
                    }
                })
                leavePop.updataUi("温馨提示", "强行离开会影响下次匹配的时间，您确定要离开吗？", "确定退出", "取消")
                leavePop.showPopupWindow()
            }
        })

        //开始游戏
        ivTeamStart.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startGame()
            }
        })
    }

    /**
     * 初始化数据
     */
    fun initData(isLeader: Boolean, cid: Int) {
        // Only stores the values and redraws with the current mStatus. If no countdown is running,
        // mStatus is -1 and showFunBtnView changes nothing, so the buttons stay as they were until
        // updateData arrives.
        mLeader = isLeader
        mCid = cid
        showFunBtnView(mStatus)
    }

    /**
     * 更新状态和倒计时
     */
    fun updateData(status: Int, countDown: Long) {
        //显示对应UI
        showFunBtnView(status)
        // A countdown runs only for statuses 2 and 3, and only with a positive number of seconds.
        if ((status == 2 || status == 3) && countDown > 0) {
            // A repeated update with the same status keeps the running timer and ignores the new
            // countDown. For example, updateData(2, 30) followed by updateData(2, 25) keeps the
            // 30-second timer, while updateData(3, 10) replaces it.
            if (mStatus != status) {
                tvCountdown.visibility = View.VISIBLE
                if (countDownTimer != null) {
                    cancelTimer()
                }
                // The total time is the seconds times 1000 ms, with a tick each second. For
                // countDown 30 the timer runs 30000 ms, and the first onTick shows about 30
                // seconds through TimeUtil, then about 29, and so on.
                countDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
                    override fun onFinish() {
                        tvCountdown.text = "00:00"
                        // Clearing the status here lets a later update with the same status start
                        // a fresh timer.
                        mStatus = -1//倒计时结束时赋值为-1
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        tvCountdown.text = TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
                    }
                }.also { it.start() }
                // Recorded so that later calls can compare the new status against the one whose
                // timer is running.
                mStatus = status
            }
        } else {
            // Any other status, or a countdown of zero or less, hides the countdown, stops the
            // timer and clears the tracked status.
            mStatus = -1
            tvCountdown.visibility = View.GONE
            cancelTimer()
        }
    }

    /**
     * 根据状态显示不同的UI
     */
    private fun showFunBtnView(status: Int) {
        // Statuses other than 2 and 3 match no branch, so the views keep their previous visibility
        // and layout.
        when (status) {
            2 -> {//匹配中
                // While matching, only the leader can cancel, and nobody can leave or start.
                ivCancelMatch.visibility = if (mLeader) View.VISIBLE else View.GONE//根据是不是房主
                ivTeamLeave.visibility = View.GONE
                ivTeamStart.visibility = View.GONE

                // The countdown is 115 dp wide and centred. The leader's countdown moves down 45
                // dp, which leaves room for the cancel button shown only to the leader.
                val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(115f), ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                if (mLeader) {
                    layoutParams.topMargin = DimensionUtil.dp2px(45f)
                }
                tvCountdown.layoutParams = layoutParams

                // INVISIBLE hides the right-hand group but keeps its space in the layout.
                clSquadronRight.visibility = View.INVISIBLE
                tvTeamMatching.visibility = View.VISIBLE
            }
            3 -> {//匹配成功
                ivTeamStart.visibility = if (mLeader) View.VISIBLE else View.GONE
                ivTeamLeave.visibility = if (mLeader) View.VISIBLE else View.GONE
                ivCancelMatch.visibility = View.GONE

                val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(115f), ViewGroup.LayoutParams.WRAP_CONTENT)
                // For the leader, the countdown sits on the right, 45 dp down. Other members see
                // it centred with no margin.
                if (mLeader) {
                    layoutParams.topMargin = DimensionUtil.dp2px(45f)
                    layoutParams.gravity = Gravity.RIGHT
                } else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                }
                tvCountdown.layoutParams = layoutParams

                tvTeamMatching.visibility = View.INVISIBLE
                clSquadronRight.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 取消匹配
     */
    private fun commitUnMatch() {
        // Sends the unmatch request for mCid, composed with RxUtil.io_main before subscribing.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .gameTeamUnMatch(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(response: BaseResp<RespNoData>) {
                        super.onNext(response)
                        // A response with code 0 shows nothing. A non-zero code shows the server's
                        // message only when that message is non-empty.
                        if (response.code != 0 && !TextUtils.isEmpty(response.message)) {
                            BaseToastUtils.getInstance().showToast(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After CommonObserver's own error handling, any request error shows a
                        // generic retry toast.
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * 开始游戏
     */
    private fun startGame() {
        // Uses the same request and response handling as commitUnMatch, but asks to start the team
        // game for mCid.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .startTeamGame(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(response: BaseResp<RespNoData>) {
                        super.onNext(response)
                        if (response.code != 0 && !TextUtils.isEmpty(response.message)) {
                            BaseToastUtils.getInstance().showToast(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * Works when no timer exists, because the cancel call is null-safe. Setting the field to null
     * lets updateData tell whether a timer is running.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops the timer once the view leaves the window, so onTick no longer writes to tvCountdown
     * after detachment.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }
}

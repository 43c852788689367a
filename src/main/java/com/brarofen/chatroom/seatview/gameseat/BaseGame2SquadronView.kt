/*
 * A team seat panel that builds one seat slot per allowed member, shows the leave and ready
 * buttons only to the team leader, and sends the leave and prepare requests. It runs a countdown
 * while the room is waiting (status 2) or in a match (status 3), and plays SVGA animations over a
 * background view. updateData, the timer callbacks and playSvga share mStatus, countDownTimer,
 * hasPlayCutdownSvga and the animation view's tag. A timer only starts when the status changes,
 * and onFinish resets mStatus to -1. The timer is cancelled when the view is detached.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

/**
 * 游戏队伍麦位
 */
class BaseGame2SquadronView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var llSquadronSeat: ViewGroup
    private lateinit var ivTeamLeave: View//离开
    private lateinit var ivTeamReady: View//开始
    private lateinit var tvSquadronRequire: TextView//队伍人员要求
    private lateinit var tvReadyCount: TextView//准备人数

    private lateinit var tvCountdown: TextView//等待时长倒计时
    private lateinit var svgaMatch: SVGAImageView
    private lateinit var tvSvgaCutDown: TextView
    private lateinit var tvGameMode: TextView//模式
    private lateinit var viewBgSvga: View
    /**
     * Holds the running timer so cancelTimer can stop it; it is null when no countdown is active.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Reset each time a timer starts or the countdown is cleared, so the last-ten-seconds
     * animation plays at most once per countdown.
     */
    private var hasPlayCutdownSvga = false//比赛最后十秒是否播放svga动画
    /********** 全局所需变量  */
    private var mLeader = false//是否为队长
    private var mCid = -1
    private var mMaxMember = -1//游戏最大人数
    private var mMinMember = -1//游戏最小人数
    private var mGameMode = ""
    /**
     * Only updateData assigns it, and only with 2, 3 or -1, so it is never 1.
     */
    private var mStatus = -1//房间状态 2:等待 3:比赛中

    init {
        // Runs during construction, so every lateinit view is bound before any public method can
        // be called.
        setContentView();
    }

    private fun setContentView() {
        // Inflates with this view as the parent, so the layout's children attach directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game2_squadron_view
    }

    fun initView() {
        llSquadronSeat = findViewById(R.id.llSquadronSeat)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        ivTeamReady = findViewById(R.id.ivTeamReady)
        tvSquadronRequire = findViewById(R.id.tvSquadronRequire)
        tvReadyCount = findViewById(R.id.tvReadyCount)
        tvCountdown = findViewById(R.id.tvCountdown)
        tvGameMode = findViewById(R.id.tvGameMode)
        svgaMatch = findViewById(R.id.svgaMatch)
        tvSvgaCutDown = findViewById(R.id.tvSvgaCutDown)
        viewBgSvga = findViewById(R.id.viewBgSvga)
    }

    private fun initListener() {
        ivTeamLeave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The leave request is sent from clickNo; clickSure does nothing.
                val baseCommonSureTextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun clickSure() {}
                    override fun clickNo() {
                        gameLeaveTeam()
                    }
                })
                baseCommonSureTextPop.updataUi("温馨提示", "强行离开会影响下次匹配的时间，您确定要离开吗？", "确定退出", "取消")
                baseCommonSureTextPop.showPopupWindow()
            }
        })
        ivTeamReady.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startGame()
            }
        })
    }

    /**
     * 初始化数据
     */
    fun initData(isLeader: Boolean, cid: Int, maxMember: Int, minMember: Int, gameMode: String) {
        mLeader = isLeader
        mCid = cid
        mMaxMember = maxMember
        mMinMember = minMember
        mGameMode = gameMode
        initSeatViews()
        // mStatus is never 1, so both buttons always end up enabled here; only their visibility
        // depends on mLeader.
        showFunBtnView(mStatus)
    }

    /**
     * 初始化麦位
     */
    private fun initSeatViews() {
        // Starts from zero ready members, for example "已准备(0/5)" when maxMember is 5.
        tvReadyCount.text = "已准备(0/$mMaxMember)"
        tvSquadronRequire.text = "队伍：" + mMinMember + "支"
        tvGameMode.text = "模式：" + if (TextUtils.isEmpty(mGameMode)) "" else mGameMode
        llSquadronSeat.removeAllViews()
        // Adds one seat per maximum member, each tagged with its index from 0 to mMaxMember-1; a
        // maximum of 0 or less (the default is -1) adds no seats.
        for (i in 0 until mMaxMember) {
            val root = LayoutInflater.from(context).inflate(R.layout.layout_type_squadron_seat_four, llSquadronSeat, false)
            root.tag = i
            llSquadronSeat.addView(root)
        }
    }

    /**
     * 已准备人数
     */
    fun updateReadyCount(count: Int) {
        tvReadyCount.text = "已准备($count/$mMaxMember)"
    }

    /**
     * 更新状态和倒计时
     */
    fun updateData(status: Int, countDown: Long) {
        // A timer needs status 2 or 3 and a positive number of seconds; any other input goes to
        // the reset branch below.
        if ((status == 2 || status == 3) && countDown > 0) {
            // A repeated call with the status already running is ignored, even if it carries a
            // different countDown.
            if (mStatus != status) {
                if (countDownTimer != null) {
                    cancelTimer()
                    svgaMatch.stopAnimation(true)
                    hideSvgaBgView()
                }
                hasPlayCutdownSvga = false
                // countDown is in seconds and ticks every second, so 90 becomes a 90000 ms timer.
                countDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Truncates to whole seconds, so 9500 ms left shows as 9.
                        val time = TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
                        tvCountdown.text = (if (status == 2) "等待倒计时：" else "比赛倒计时：") + time
                        if (status == 3) {//比赛中
                            // The highlight colour is applied from 120 s left and is cleared only
                            // in onFinish or the reset branch.
                            if (millisUntilFinished <= 120 * 1000) {//如果倒计时剩余120s
                                tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ff6691))
                                if (millisUntilFinished <= 10 * 1000) {//倒计时剩余10s
                                    // Ticks keep arriving every second, so this guard stops the
                                    // countdown animation from being restarted on each tick.
                                    if (!hasPlayCutdownSvga) {//没有播放过动画，再播放
                                        playSvga(3);
                                        hasPlayCutdownSvga = true;
                                    }
                                    tvSvgaCutDown.text = "比赛倒计时：$time"
                                }
                            }
                        } else {
                            tvSvgaCutDown.text = ""
                        }
                    }

                    override fun onFinish() {
                        tvCountdown.text = if (status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00"
                        tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                        // Clearing the status lets a later updateData with the same status start a
                        // fresh timer.
                        mStatus = -1
                    }
                }.start()
                if (status == 2) {//等待中
                    // playSvga returns early if this animation's tag is already set, so a repeated
                    // match-success call does not restart it.
                    playSvga(1)//匹配成功动画
                    tvSvgaCutDown.text = ""
                }
                mStatus = status
            }
        } else {
            // The reset branch stops the countdown and shows 00:00. Any status other than 2 gets
            // the match label here.
            mStatus = -1
            tvCountdown.text = if (status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00"
            tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            cancelTimer()
            tvSvgaCutDown.text = ""
            hasPlayCutdownSvga = false
        }
    }

    //是否展示按钮
    private fun showFunBtnView(isReady: Int) {
        // Non-leaders see neither button.
        ivTeamReady.visibility = if (mLeader) View.VISIBLE else View.GONE
        ivTeamLeave.visibility = if (mLeader) View.VISIBLE else View.GONE
        // Only a ready state of 1 disables both buttons; any other value enables them.
        if (isReady == 1) {//准备
            ivTeamLeave.isEnabled = false
            ivTeamReady.isEnabled = false
        } else {//未准备
            ivTeamLeave.isEnabled = true
            ivTeamReady.isEnabled = true
        }
    }

    /**
     * 是否是队长
     */
    fun updateLeader(isLeader: Boolean, isReady: Int) {
        mLeader = isLeader
        showFunBtnView(isReady)
    }

    /**
     * 离开队伍
     */
    fun gameLeaveTeam() {
        // Asks the server to remove this team (mCid) and delivers the result on the main thread. A
        // non-zero code shows the server message if it has one. Code 0 changes nothing in this
        // view.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .gameLeaveTeam(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {
                    override fun onNext(t: BaseResp<RespNoData?>) {
                        super.onNext(t)
                        if (t.code != 0) {
                            if (!TextUtils.isEmpty(t.message)) BaseToastUtils.getInstance().showToast(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * 开始游戏
     */
    private fun startGame() {
        // Sends the leader's prepare request for team mCid. It reports errors the same way as
        // gameLeaveTeam.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .prepareTeamGame(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {
                    override fun onNext(t: BaseResp<RespNoData?>) {
                        super.onNext(t)
                        if (t.code != 0) {
                            if (!TextUtils.isEmpty(t.message)) BaseToastUtils.getInstance().showToast(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    fun playSvga(status: Int, callBack: SvgnImageUtils.SvgaLoadBack? = null) {
        val tag = svgaMatch.tag
        // The tag holds the status of the animation being shown. hideSvgaBgView sets it to 0,
        // which matches none of 1 to 3, so the same animation can play again after it ends.
        if (tag is Int && status == tag) {
            return
        }
        // Any status other than 1 or 2 selects the countdown file.
        val svga = if (status == 1) "team_match_success2.svga"//匹配成功动画
        else if (status == 2) "team_game_start.svga"//开始动画
        else "team_match_cutdown.svga"//倒计时动画
        // Stops the current animation before the next one loads into the same view.
        svgaMatch.stopAnimation(true)
        viewBgSvga.visibility = VISIBLE
        svgaMatch.tag = status
        val svgaLoadBack: SvgnImageUtils.SvgaLoadBack = object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadError() {
                hideSvgaBgView()
            }

            override fun onLoadFinish() {
                hideSvgaBgView()
            }
        }
        // Status 3 uses the overload with an extra false argument. It always passes the internal
        // callback and ignores callBack.
        if (3 == status) {//比赛倒计时动画
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                    svga, SVGAParser.shareParser(), svgaMatch, false, svgaLoadBack)
        } else {
            // A caller's callback replaces the internal one. In that case this view never calls
            // hideSvgaBgView itself, so the tag and background stay set until something else
            // clears them.
            if (callBack != null) {
                SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                        svga, SVGAParser.shareParser(), svgaMatch, callBack)
            } else {
                SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                        svga, SVGAParser.shareParser(), svgaMatch, svgaLoadBack)
            }
        }
    }

    /**
     * Runs when loading fails or playback finishes. It clears the tag so playSvga's duplicate
     * check no longer blocks.
     */
    fun hideSvgaBgView() {//svga播放结束
        svgaMatch.tag = 0
        viewBgSvga.visibility = GONE
    }

    fun cancelTimer() {
        if (countDownTimer != null) {
            // Nulling the field lets updateData tell whether a timer was running.
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from writing to views after the panel leaves the window.
        cancelTimer()
    }
}

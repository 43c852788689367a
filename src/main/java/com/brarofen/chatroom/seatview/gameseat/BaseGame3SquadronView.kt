/*
 * Shows a squad-matching panel with a ready counter, a countdown label, an SVGA animation over a
 * backdrop view, and leave/ready buttons that only the leader sees. Construction inflates the
 * layout, binds the views and attaches click listeners. The host then calls initData with the
 * leader flag and mCid, and later passes status changes to updateData and counts to
 * updateReadyCount. Leave and ready each open a confirm popup whose callback sends a request
 * carrying mCid to ChatRoomService and toasts any failure message. mStatus and countDownTimer stop
 * the same countdown from restarting, and the SVGA view's tag stops the same animation from
 * replaying until hideSvgaBgView clears it.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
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

class BaseGame3SquadronView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The lateinit views are assigned only in initView, so any access before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivTeamLeave: View
    private lateinit var ivTeamReady: View
    private lateinit var tvReadyCount: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var svgaMatch: SVGAImageView
    private lateinit var viewBgSvga: View
    /**
     * Holds the single running countdown. It is non-null only between a start in updateData and
     * cancelTimer.
     */
    private var countDownTimer: CountDownTimer? = null

    private var mLeader = false
    private var mCid = -1

    private var mStatus:Int = -1//1准备中；2：匹配中；3：进入倒计时;

    init {
        setContentView()
    }

    /**
     * The order matters: inflate, then bind, then attach listeners. initListener dereferences the
     * lateinit views, so it cannot run before initView.
     */
    private fun setContentView() {
        val gameLayoutId = getGameLayoutId()
        LayoutInflater.from(context).inflate(gameLayoutId, this)
        initView()
        initListener()
    }

    /**
     * An override must return a layout that contains every id looked up in initView, or
     * findViewById returns null into non-null properties and throws.
     */
    open fun getGameLayoutId(): Int {
        return R.layout.layout_room_game3_squadron_view
    }

    open fun initView() {
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        ivTeamReady = findViewById(R.id.ivTeamReady)
        tvReadyCount = findViewById(R.id.tvReadyCount)
        tvCountdown = findViewById(R.id.tvCountdown)
        svgaMatch = findViewById(R.id.svgaMatch)
        viewBgSvga = findViewById(R.id.viewBgSvga)
    }

    private fun initListener() {

        // NoDoubleClickListener filters rapid repeat taps, so a double tap opens only one popup.
        ivTeamLeave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Only clickNo leads to gameLeaveTeam, and clickSure does nothing here. Which
                // popup button reaches clickNo is decided inside BaseCommonSureTextPop.
                val baseCommonSureTextPop = BaseCommonSureTextPop(context,object:BaseCommonSureTextPop.BaseSureBack{
                    override fun clickNo() {
                        gameLeaveTeam()
                    }

                    override fun clickSure() {

                    }

                })
                baseCommonSureTextPop.updataUi("提示","您当前已进入匹配页面，如退出，需要十分钟后才能进行再次匹配","确定退出","取消")
                baseCommonSureTextPop.showPopupWindow()
            }
        })
        ivTeamReady.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // This dialog is the reverse of the leave dialog: clickSure calls startGame and
                // clickNo does nothing.
                val baseCommonSureTextPop = BaseCommonSureTextPop(context,object:BaseCommonSureTextPop.BaseSureBack{
                    override fun clickNo() {
                    }

                    override fun clickSure() {
                        startGame()
                    }

                })
                baseCommonSureTextPop.updataUi("提示","请确认是否已添加剩余小队游戏账号，并进入到游戏内匹配房间","去添加","确认准备")
                baseCommonSureTextPop.showPopupWindow()
            }
        })
    }

    /**
     * mStatus is passed as the ready flag, so the buttons are disabled only when mStatus is 1 at
     * this point.
     */
    open fun initData(leader: Boolean, cid: Int) {
        mLeader = leader
        mCid = cid
        initSeatViews()
        showFunBtnView(mStatus)
    }

    private fun initSeatViews() {
        // Shows a fixed placeholder of 0 out of 8 until updateReadyCount supplies real numbers.
        tvReadyCount.setText("已准备"+"(0/8)")
    }

    open fun updateReadyCount(mCurrentNum:Int,mTotalNum:Int) {
        tvReadyCount.setText("已准备"+"($mCurrentNum/$mTotalNum)")
    }

    open fun updateData(status:Int, countDownTime:Long){
        // Only statuses 2 and 3 with a positive time start a countdown. A repeat call with the
        // status already running is ignored, so the timer does not restart. For example,
        // updateData(2, 90) twice keeps the first timer.
        if((status == 2 || status == 3) && countDownTime>0){
            if(mStatus!= status){
                // The running animation is stopped and its backdrop hidden only when an earlier
                // timer exists. With no timer, an animation that is already playing is left alone.
                if(countDownTimer !=null){
                    cancelTimer()
                    svgaMatch.stopAnimation(true)
                    hideSvgaBgView()
                }
                // Both branches turn seconds into milliseconds. For example, 90 becomes 90000 ms,
                // which gives about 90 ticks at 1000 ms each.
                val time = if (status == 2)(countDownTime)*1000 else (countDownTime)*1000
                countDownTimer = object :CountDownTimer(time,1000){
                    override fun onTick(millisUntilFinished: Long) {
                        // The remaining milliseconds are cut to whole seconds before formatting,
                        // so 89999 ms is shown as 89 seconds.
                        val timeStr = TimeUtil.getCountDownTime((millisUntilFinished/1000).toInt())
                        tvCountdown.text = if(status == 2) "等待倒计时："+timeStr else "比赛倒计时："+timeStr
                    }

                    override fun onFinish() {
                        tvCountdown.text = if(status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00"
                        tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                        // Resetting mStatus here lets a later updateData with the same status
                        // start a fresh countdown.
                        mStatus = -1
                    }

                }
                countDownTimer?.start()
                if(status == 3){
                    tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ff6691))
                }else {
                    tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                }
                if(status == 3 ){
                    // Passes 1 to playSvga, which selects team_match_success2.svga when status 3
                    // begins.
                    playSvga(1)
                }
                mStatus = status
            }
        }else{
            // Any other status, or a non-positive time, clears mStatus, stops the timer and shows
            // zero. The status-2 wording is used only when status is 2, and every other status
            // gets the other wording.
            mStatus = -1
            tvCountdown.text = if(status==2) "等待倒计时：00:00" else "比赛倒计时：00:00"
            tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            cancelTimer()
        }
    }

    /**
     * tvReadyCount is given new FrameLayout params. For a leader it sits at the bottom right, 45dp
     * down, and for anyone else it is centred. Its width is 115dp in both cases.
     */
    private fun showFunBtnView(ready: Int) {
        ivTeamReady.visibility = if(mLeader) VISIBLE else GONE
        ivTeamLeave.visibility = if(mLeader) VISIBLE else GONE
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        if (mLeader) {
            params.gravity = Gravity.RIGHT or Gravity.BOTTOM
            params.topMargin = DimensionUtil.dp2px(45f)
        } else {
            params.gravity = Gravity.CENTER
            params.topMargin = 0
        }
        params.width = DimensionUtil.dp2px(115f)
        tvReadyCount.setLayoutParams(params)
        // The value 1 disables both buttons, and any other value enables them. Hidden buttons for
        // non-leaders still get toggled.
        if (ready == 1) {
            ivTeamLeave.setEnabled(false)
            ivTeamReady.setEnabled(false)
        } else {
            ivTeamLeave.setEnabled(true)
            ivTeamReady.setEnabled(true)
        }
    }

    fun updateLeader(leader: Boolean,ready: Int) {
        mLeader = leader
        showFunBtnView(ready)
    }

    /**
     * A response with code 0 triggers nothing further here. A non-zero code shows the server
     * message only if it is non-empty, and a transport error always shows the generic network
     * toast.
     */
    internal fun gameLeaveTeam() {
        CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java).game3LeaveTeam(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    if (response.code != 0) {
                        if (!TextUtils.isEmpty(response.message)) {
                            BaseToastUtils.getInstance().showToast(response.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }

            })
    }

    /**
     * This mirrors gameLeaveTeam but calls prepareTeamGame3 with the same error handling.
     */
    internal fun startGame() {
        CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java).prepareTeamGame3(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    if (response.code != 0) {
                        if (!TextUtils.isEmpty(response.message)) {
                            BaseToastUtils.getInstance().showToast(response.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }

            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing mStatus along with the timer means that after the view is re-attached, the same
        // status starts a new countdown.
        cancelTimer()
        mStatus = -1
    }
    open fun playSvga(serverStatus: Int, callBack: SvgnImageUtils.SvgaLoadBack? = null) {
        // Skips a replay while the tag still holds this status. hideSvgaBgView sets the tag to 0,
        // which allows the same animation to play again.
        if(svgaMatch.tag is Int && serverStatus == svgaMatch.tag)return
        val playFileName = when (serverStatus) {
            1 -> {
                "team_match_success2.svga"
            }
            2 -> {
                "team_game_start.svga"
            }
            else -> {
                "team_match_cutdown.svga"
            }
        }
        Log.i("playSvga","status："+serverStatus)
        // The previous animation is stopped and the backdrop shown before the new file loads. The
        // tag is set first so that concurrent calls with the same status return early.
        svgaMatch.stopAnimation(true)
        viewBgSvga.visibility = View.VISIBLE
        svgaMatch.tag = serverStatus
        val mcallBack = object : SvgnImageUtils.SvgaLoadBack{
            override fun onLoadFinish() {
                hideSvgaBgView()
            }
            override fun onLoadError() {
                hideSvgaBgView()
            }
        }
        // Status 3 always uses the internal callback with the extra false argument. Other statuses
        // prefer the caller's callback, in which case hiding the backdrop and clearing the tag are
        // left to that caller.
        if(3 == serverStatus){
            SvgnImageUtils.getInstance()
                .loadSvgnAssetsResOnce(
                    playFileName,
                    SVGAParser.shareParser(),
                    svgaMatch,
                    false,
                    mcallBack
                )
        }else{
            SvgnImageUtils.getInstance()
                .loadSvgnAssetsResOnce(
                    playFileName,
                    SVGAParser.shareParser(),
                    svgaMatch,
                    callBack?:mcallBack
                )
        }
    }

    open fun hideSvgaBgView() {
        svgaMatch.tag = 0
        viewBgSvga.visibility = View.GONE
    }

    /**
     * Safe to call repeatedly: the call does nothing when no timer exists, and nulling the field
     * makes updateData's existence check see no timer.
     */
    open fun cancelTimer(){
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

/*
 * Shows a draggable countdown badge for a reward activity and opens a reward popup when the server
 * reports a claimable state. setRewardFloatingData stores the latest data and restarts a
 * CountDownTimer. Each tick rewrites countdown and the label, and swaps the static image for the
 * gif during the last 15 seconds of stage 1. Each tick can also fetch base data, and a qualifying
 * reply replaces teamRewardPop and hides this view. Stage 0 or 3 dismisses the popup, while server
 * code 2, the end of a stage 2 countdown, or a "hasNoRemainNum" event removes the view from its
 * parent. EventBus registration follows attach and detach.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingTeamFloatRewardData
import com.brarofen.chatroom.pop.BaseKingTeamRewardPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.CustomRelativeLayout
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifImageView

import razerdp.basepopup.BasePopupWindow

/**
 * Describe： 王车对-口令红包领取
 *
 */
class KingTeamRewardFloatingView(context: Context, marginBottom: Int) : TwFloatingMagnetView(context) {

    /**
     * Coordinates of the last ACTION_DOWN. They are reset to 0 on up, on cancel and in
     * onUpEventCall.
     */
    private var mLastMotionX = 0
    private var mLastMotionY = 0
    /**
     * Pixel distance, on either axis, beyond which a move counts as a drag and is intercepted.
     */
    private val TOUCH_MAX = 50
    /**
     * Seconds left. The field is seeded from the data and then rewritten on every tick, and the
     * click handler, the tick logic and the popup dismiss listener compare it against 15 and 0.
     */
    var countdown = 60
    private lateinit var ivActivityContent: ImageView
    private lateinit var ivActivityContent2: GifImageView
    private lateinit var clFloatView: ViewGroup
    private lateinit var tvTimer: TextView
    /**
     * Popup from the latest qualifying fetch. It is nulled when stage 0 or 3 arrives while it is
     * showing, and on detach.
     */
    private var teamRewardPop: BaseKingTeamRewardPop? = null
    /**
     * In-flight guard, so only one base-data request runs at a time. It is cleared in every path
     * of onNext and in onError.
     */
    private var isGetBaseData = false
    private var countDownTimer: CountDownTimer? = null
    private var floatReardData: KingTeamFloatRewardData? = null

    init {
        inflate(context, R.layout.chat_room_king_team_reward_floating, this)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.addRule(RelativeLayout.ABOVE, R.id.cl_status_team)
        // Keeps the existing top and right margins and zeroes the left and bottom margins.
        params.setMargins(0, params.topMargin, params.rightMargin, 0)
        this.layoutParams = params
        initView()
    }

    private fun initView() {
        ivActivityContent = findViewById(R.id.ivActivityContent)
        ivActivityContent2 = findViewById(R.id.ivActivityContent2)
        clFloatView = findViewById(R.id.clFloatView)
        clFloatView.setOnClickListener {

            // A tap proceeds only in stage 1 with 15 s or less left, or in stage 2 at any
            // countdown. Example: stage 1 at 20 s passes both tests and shows the toast, while
            // stage 2 at 40 s fails the inner test and fetches.
            if (null == floatReardData || 1 != floatReardData?.stage || 15 < countdown) {
                if (null == floatReardData || 2 != floatReardData?.stage) {
                    BaseToastUtils.getInstance().showToast("活动未开始")
                    return@setOnClickListener
                }
            }

            // Passing true lets failure replies show a toast.
            getBaseData(true)
        }
        tvTimer = findViewById(R.id.tvTimer)
    }

    fun setRewardFloatingData(floatReardData: KingTeamFloatRewardData?) {
        this.floatReardData = floatReardData
        // Null data only clears the stored reference, and the running timer and popup are left
        // untouched.
        if (null != floatReardData) {
            // Must be set before startCountDownTimer, because the first label reads this field,
            // not the parameter.
            countdown = floatReardData.countdown
            startCountDownTimer(floatReardData.text, floatReardData.countdown)
            if (null != teamRewardPop && true == teamRewardPop?.isShowing) {
                if (0 == floatReardData.stage || 3 == floatReardData.stage) {
                    teamRewardPop?.dismiss()
                    teamRewardPop = null
                    // Cancelling here means onFinish never runs for this countdown.
                    stopCountDownTimer()
                } else {
                    teamRewardPop?.let {
                        it.setData(floatReardData)
                    }
                }
            }
        }
    }

    /**
     * Returns true only for a move past TOUCH_MAX, so taps reach clFloatView's click listener and
     * drags go to the magnet base. Example: down at (100,100) and a move to (130,160) gives dy =
     * 60 > 50, so the move is intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        var isIntercepted = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x.toInt()
                mLastMotionY = y.toInt()
                isIntercepted = false
                changeOriginalTouchParams(event)
                updateSize()
                mMoveAnimator.stop()
                // Passing false makes the grandparent CustomRelativeLayout forbid its left-slide
                // interception while the finger is down.
                updateParentLeftSlidingForbidIntercept(false)
            }
            MotionEvent.ACTION_MOVE -> {
                isIntercepted = Math.abs(mLastMotionX - x.toInt()) > TOUCH_MAX ||
                        Math.abs(mLastMotionY - y.toInt()) > TOUCH_MAX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastMotionX = 0
                mLastMotionY = 0
                isIntercepted = false
                clearPortraitY()
                // On release the view snaps to an edge, and the grandparent's left-slide
                // interception is allowed again.
                moveToEdge()
                updateParentLeftSlidingForbidIntercept(true)
            }
            else -> {
            }
        }

        setTnterceptedEvent(isIntercepted)
        return isIntercepted
    }

    /**
     * Mirrors the ACTION_UP branch for up events that the base class reports itself.
     */
    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
        updateParentLeftSlidingForbidIntercept(true)
    }

    /**
     * The flag is inverted: true allows the grandparent to intercept again and false forbids it.
     * Only a grandparent that is a CustomRelativeLayout is affected.
     */
    private fun updateParentLeftSlidingForbidIntercept(isUpEvent: Boolean) {
        //设置父群不拦截手势左右滑动
        if (null != parent?.parent && parent?.parent is CustomRelativeLayout) {
            (parent?.parent as CustomRelativeLayout).setLeftSlidingForbidIntercept(!isUpEvent)
        }
    }

    /**
     * 倒计时启动
     */
    private fun startCountDownTimer(timerText: String?, countdown: Int) {
        // The old timer is cancelled even when the new countdown is 0 or less, so a non-positive
        // value stops ticking and leaves the label as it was.
        countDownTimer?.cancel()
        if (0 >= countdown) return
        val timerTextStr = if (TextUtils.isEmpty(timerText)) {
            "倒计时"
        } else {
            timerText
        }
        tvTimer.text = "$timerTextStr:${this.countdown}S"
        countDownTimer?.cancel()
        // Runs for countdown × 1000 ms with 1 s ticks, so 60 gives 60000 ms.
        countDownTimer = object : CountDownTimer(1000 * countdown.toLong(), 1000) {
            override fun onTick(p0: Long) {
                // Integer division truncates, so 59999 ms shows as 59.
                this@KingTeamRewardFloatingView.countdown = (p0 / 1000).toInt()
                val timerTextStr = if (TextUtils.isEmpty(timerText)) {
                    "倒计时"
                } else {
                    timerText
                }
                tvTimer.text = "$timerTextStr:${this@KingTeamRewardFloatingView.countdown}S"
                if (this@KingTeamRewardFloatingView.countdown <= 15) {
                    // While stage 1 is within 15 s and no popup exists, each tick asks for base
                    // data. isGetBaseData blocks overlapping requests, but a tick after a
                    // non-qualifying reply asks again.
                    if (1 == floatReardData?.stage && null == teamRewardPop) {
                        getBaseData(false)
                    }
                }
                // The gif is shown only in stage 1 at 15 s or less, and the static image in every
                // other case.
                if (null != floatReardData && 1 == floatReardData!!.stage && 15 >= this@KingTeamRewardFloatingView.countdown) {
                    ivActivityContent.visibility = View.INVISIBLE
                    ivActivityContent2.visibility = View.VISIBLE
                } else {
                    ivActivityContent.visibility = View.VISIBLE
                    ivActivityContent2.visibility = View.INVISIBLE
                }
                if (null != teamRewardPop && null != teamRewardPop && true == teamRewardPop?.isShowing) {
                    teamRewardPop?.updateCountdown(this@KingTeamRewardFloatingView.countdown)
                }
            }

            override fun onFinish() {
                // Only stage 2 removes the view at zero, while stage 1 leaves it in place.
                if (2 == floatReardData?.stage) {
                    closeRewardView()
                }
            }

        }.also {
            it.start()
        }
    }

    /**
     * 关闭倒计时
     */
    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * 获取基础数据
     */
    private fun getBaseData(fromClick: Boolean) {
        if (isGetBaseData) return
        isGetBaseData = true
        // Uses cid 0 when no data has been set.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getRewardBaseData(floatReardData?.cid ?: 0).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<KingTeamFloatRewardData?>>() {
                override fun onNext(t: BaseResp<KingTeamFloatRewardData?>) {
                    // If the view was detached before the reply, nothing is shown and the guard is
                    // released.
                    if (!isAttachedToWindow) {
                        isGetBaseData = false
                        return
                    }
                    if (0 == t.code && null != t.data) {
                        // The reply's stage decides, but the 15 s test uses this view's own timer
                        // value.
                        if (((1 == t.data?.stage && 15 >= countdown)
                                    || (2 == t.data?.stage && t.data?.remain_num!! > 0))
                        ) {

                            if (null != teamRewardPop) {
                                // Detaches the previous popup's listener, so that popup can no
                                // longer unhide this view.
                                teamRewardPop?.onDismissListener = null
                            }
                            teamRewardPop = BaseKingTeamRewardPop(context).also {
                                it.setData(t.data)
                                it.updateCountdown(countdown)
                                it.onDismissListener =
                                    object : BasePopupWindow.OnDismissListener() {
                                        override fun onDismiss() {
                                            if (!isAttachedToWindow) return

                                            // The view is shown again only if the stored data is
                                            // still stage 1 with 15 s or less left, or stage 2
                                            // with time left. For example, stage 2 at 0 s keeps it
                                            // hidden.
                                            if (null == floatReardData || 1 != floatReardData?.stage || 15 < countdown) {
                                                if (null == floatReardData || 2 != floatReardData?.stage || 0 >= countdown) {
                                                    return
                                                }
                                            }

                                            visibility = View.VISIBLE
                                        }

                                    }
                            }
                            teamRewardPop?.showPopupWindow()
                            // The floating view stays hidden while the popup is up.
                            visibility = View.INVISIBLE
                        } else {
                            if (fromClick) {
                                BaseToastUtils.getInstance()
                                    .showToast(t.message ?: "活动信息获取失败")
                            }
                        }
                    } else {
                        if (fromClick) {
                            BaseToastUtils.getInstance().showToast(t.message ?: "活动信息获取失败")
                        }
                        // Code 2 removes the view whether or not the reply came from a click.
                        if (2 == t.code) {
                            closeRewardView()
                        }
                    }
                    isGetBaseData = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isGetBaseData = false
                    BaseToastUtils.getInstance().showToast("活动信息获取失败")
                }
            })
    }

    /**
     * 关闭口令红包
     */
    private fun closeRewardView() {
        if (null != teamRewardPop && true == teamRewardPop?.isShowing) {
            teamRewardPop?.dismiss()
        }
        val viewGroup = parent as? ViewGroup ?: null
        viewGroup?.let {
            // Removal is posted to run after the current callback. Detaching then cancels the
            // timer, dismisses the popup and unregisters from EventBus.
            it.post { it.removeView(this@KingTeamRewardFloatingView) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard avoids EventBus's exception for registering the same subscriber twice on a
        // re-attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Delivered on the main thread because closeRewardView touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null) {
            //红包已无剩余数量
            if ("hasNoRemainNum" == event.messageStr) {
                closeRewardView()
            }

        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking so no callback updates a detached view.
        stopCountDownTimer()
        teamRewardPop?.dismiss()
        teamRewardPop = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

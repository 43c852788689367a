/*
 * Shows a two-player rock-paper-scissors round inside a chat room, with a waiting panel and a
 * running panel. setData picks the panel from status and role, and on each new round number it
 * restarts the shuffling hands, the countdown and the local player's row of three choice buttons.
 * Tapping a button sends the pick through commitGuess, then locks the row on that pick.
 * updateMyGameInfo refreshes the win, loss and draw tallies and reveals both hands and the win or
 * draw animation. The reveal only happens for the round that setData last prepared, because both
 * methods share guessNumber and role.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.typebean.GameData
import com.brarofen.chatroom.bean.typebean.GameInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

/**
 * 文件描述：游戏猜拳的视图
 */
class BaseGameGuessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Views declared lateinit are used without null checks, while nullable ones are reached
     * through safe calls, so the layout must provide at least the lateinit ids.
     */
    private lateinit var tvGameGuedeDesp: TextView
    private var tvGameGuedeWin: TextView? = null
    private var tvGameGuedeFail: TextView? = null
    private var tvGameGuedeEvent: TextView? = null

    private lateinit var tvGuessReady: TextView
    private lateinit var groupGuessReady: Group
    private lateinit var tvGameJoinNumLeft: TextView
    private lateinit var tvGameJoinNumRight: TextView

    /**
     * The running-panel views: each side has an avatar, a name, a shuffling SVGA hand, a success
     * animation, a choice row and a tip, plus one shared draw animation and one countdown label.
     */
    private var groupGuessRunning: Group? = null
    private var tvGuessDuration: TextView? = null
    private lateinit var ivAvatarLeft: ImageView
    private var svGuessLeft: SVGAImageView? = null
    private var svGuessSuccessLeft: SVGAImageView? = null
    private lateinit var tvUserNameLeft: TextView
    private var llGuessSelectorLeft: LinearLayout? = null
    private var tvGuessChoosedTipsLeft: TextView? = null
    private var svGuessEven: SVGAImageView? = null

    private lateinit var ivAvatarRight: ImageView
    private var svGuessRight: SVGAImageView? = null
    private var svGuessSuccessRight: SVGAImageView? = null
    private lateinit var tvUserNameRight: TextView
    private var llGuessSelectorRight: LinearLayout? = null
    private var tvGuessChoosedTipsRight: TextView? = null

    // 倒计时
    private var countDownTimer: CountDownTimer? = null
    // 角色 (1:左边,2:右边)
    var role: Int = 0
    // 直播Id
    var cid: Int = 0
    // 猜拳游戏Id
    var baseId: Int = 0
    // 猜拳局数
    var guessNumber: Int = 0

    // 资源图
    private val guessDraResLeft = arrayOf(R.drawable.room_ic_game_guess_left1, R.drawable.room_ic_game_guess_left2, R.drawable.room_ic_game_guess_left3)
    /**
     * Both arrays are indexed by choice minus one (1 rock, 2 scissors, 3 paper), so choice 3 maps
     * to index 2. Left art draws the left seat's hand and right art draws the right seat's hand.
     */
    private val guessDraResRight = arrayOf(R.drawable.room_ic_game_guess_right1, R.drawable.room_ic_game_guess_right2, R.drawable.room_ic_game_guess_right3)

    /**
     * Inflating in the constructor binds every view before any caller can reach setData or
     * updateMyGameInfo.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout, and the findViewById calls in initView depend on that.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game_guess_view
    }

    /**
     * Runs once, right after inflation, and caches every view reference used by the rest of the
     * class.
     */
    fun initView() {
        tvGameGuedeDesp = findViewById(R.id.tvGameGuedeDesp)
        tvGameGuedeWin = findViewById(R.id.tvGameGuedeWin)
        tvGameGuedeFail = findViewById(R.id.tvGameGuedeFail)
        tvGameGuedeEvent = findViewById(R.id.tvGameGuedeEvent)
        tvGuessReady = findViewById(R.id.tvGuessReady)
        groupGuessReady = findViewById(R.id.groupGuessReady)
        tvGameJoinNumLeft = findViewById(R.id.tvGameJoinNumLeft)
        tvGameJoinNumRight = findViewById(R.id.tvGameJoinNumRight)

        groupGuessRunning = findViewById(R.id.groupGuessRunning)
        tvGuessDuration = findViewById(R.id.tvGuessDuration)
        ivAvatarLeft = findViewById(R.id.ivAvatarLeft)
        svGuessLeft = findViewById(R.id.svGuessLeft)
        svGuessSuccessLeft = findViewById(R.id.svGuessSuccessLeft)
        tvUserNameLeft = findViewById(R.id.tvUserNameLeft)
        llGuessSelectorLeft = findViewById(R.id.llGuessSelectorLeft)
        tvGuessChoosedTipsLeft = findViewById(R.id.tvGuessChoosedTipsLeft)
        svGuessEven = findViewById(R.id.svGuessEven)

        ivAvatarRight = findViewById(R.id.ivAvatarRight)
        svGuessRight = findViewById(R.id.svGuessRight)
        svGuessSuccessRight = findViewById(R.id.svGuessSuccessRight)
        tvUserNameRight = findViewById(R.id.tvUserNameRight)
        llGuessSelectorRight = findViewById(R.id.llGuessSelectorRight)
        tvGuessChoosedTipsRight = findViewById(R.id.tvGuessChoosedTipsRight)
    }

    /**
     * 设置猜拳游戏的状态
     */
    open fun setData(cid: Int, baseId: Int, role: Int, status: Int, gameInfo: GameInfo?) {
        // cid, baseId and the role are kept because commitGuess sends cid and baseId, and role
        // decides which side is treated as the local player.
        this.cid = cid
        this.baseId = baseId
        this.role = role // 1:左边,2:右边

        // The description is only replaced when the intro is non-empty, so an empty intro keeps
        // the text shown before.
        gameInfo?.run {
            if (!TextUtils.isEmpty(intro)) {
                tvGameGuedeDesp.text = intro
            }
        }

        // The running panel is chosen when status is nonzero and role is neither 0 nor 3. For
        // example, status 1 with role 3 falls to the waiting panel, and so does status 0 with role
        // 1.
        when (status != 0 && role != 0 && 3 != role) {
            true -> {
                // 设置胜利记录
                tvGameGuedeWin?.visibility = View.VISIBLE
                tvGameGuedeFail?.visibility = View.VISIBLE
                tvGameGuedeEvent?.visibility = View.VISIBLE
                // 猜拳游戏准备
                groupGuessReady.visibility = View.GONE
                groupGuessRunning?.visibility = View.VISIBLE
                gameInfo?.run {
                    if (!TextUtils.isEmpty(waiting_title)) {
                        tvGuessReady.text = waiting_title
                    }
                    // Round number 0 means no round has started, so nothing is loaded or reset
                    // until the number is positive.
                    if (number > 0) {
                        leftUser?.let {
                            GlideTools.loadImageCenterCrop(context, it.avatar, ivAvatarLeft, 1,
                                    R.drawable.anim_header_loading,
                                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                            tvUserNameLeft.text = it.nickname
                        }
                        rightUser?.let {
                            GlideTools.loadImageCenterCrop(context, it.avatar, ivAvatarRight, 1,
                                    R.drawable.anim_header_loading,
                                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                            tvUserNameRight.text = it.nickname
                        }
                        // 更新猜拳状态
                        if (guessNumber != number) {
                            // This block runs once per new round number. A repeated setData with
                            // the same number leaves the board alone, so a pick already made and
                            // the running countdown are not reset.
                            llGuessSelectorRight?.visibility = View.GONE
                            llGuessSelectorLeft?.visibility = View.GONE

                            tvGuessChoosedTipsLeft?.visibility = View.GONE
                            svGuessSuccessRight?.visibility = View.GONE
                            svGuessSuccessRight?.stopAnimation()

                            tvGuessChoosedTipsRight?.visibility = View.GONE
                            svGuessSuccessLeft?.visibility = View.GONE
                            svGuessSuccessLeft?.stopAnimation()

                            // svLeft always means the local player's hand and svRight the
                            // opponent's. For role 2 the two are swapped, and the "chose" tip is
                            // shown on the opponent's side.
                            var svLeft = svGuessLeft
                            var svRight = svGuessRight
                            var tipsView = tvGuessChoosedTipsRight
                            if (2 == role) {
                                svLeft = svGuessRight
                                svRight = svGuessLeft
                                tipsView = tvGuessChoosedTipsLeft
                            }
                            // 播放猜拳的动画
                            svLeft?.run {
                                // Clearing the background removes the static hand left by the
                                // previous reveal, so the shuffle animation is visible again.
                                setBackgroundResource(0)
                                startAnimation()
                            }
                            svRight?.run {
                                setBackgroundResource(0)
                                startAnimation()
                                tipsView?.visibility = View.VISIBLE
                            }
                            // The previous round may have ended in a draw, which hid the countdown
                            // label and showed the draw animation, so both are restored here.
                            svGuessEven?.run {
                                stopAnimation()
                                visibility = View.GONE
                                tvGuessDuration?.visibility = View.VISIBLE
                            }

                            // Only the local side gets a selector. my_result is passed in so a
                            // pick already stored on the server shows as locked after a redraw.
                            when (role) {
                                1 -> {
                                    llGuessSelectorLeft?.visibility = View.VISIBLE
                                    llGuessSelectorLeft?.run {
                                        addGuessItemView(this, 1, my_result)
                                    }
                                }
                                2 -> {
                                    llGuessSelectorRight?.visibility = View.VISIBLE
                                    llGuessSelectorRight?.run {
                                        addGuessItemView(this, 2, my_result)
                                    }
                                }
                            }

                            // 开启倒计时
                            if (countdown > 0 && guessNumber != number && number > 0) {
                                // The old timer is cancelled before a new one is assigned, so two
                                // timers never write to the same label. onTick shows whole seconds
                                // by integer division, so 9500 ms left shows "9s".
                                countDownTimer?.cancel()
                                countDownTimer = object : CountDownTimer(countdown * 1000L, 1000) {
                                    override fun onFinish() {
                                        tvGuessDuration?.text = "0s"
                                    }

                                    override fun onTick(millisUntilFinished: Long) {
                                        tvGuessDuration?.text = "${millisUntilFinished / 1000}s"
                                    }
                                }.also {
                                    it.start()
                                }
                            }

                            // The round is recorded only after setup, so it marks the round both
                            // methods now treat as current.
                            guessNumber = number
                        }
                    }
                }
            }
            else -> {
                // In the waiting state every running-panel piece is hidden, including success and
                // draw animations left from an earlier round.
                tvGameGuedeWin?.visibility = View.GONE
                tvGameGuedeFail?.visibility = View.GONE
                tvGameGuedeEvent?.visibility = View.GONE

                groupGuessRunning?.visibility = View.GONE
                llGuessSelectorLeft?.visibility = View.GONE
                tvGuessChoosedTipsLeft?.visibility = View.GONE
                llGuessSelectorRight?.visibility = View.GONE
                tvGuessChoosedTipsRight?.visibility = View.GONE
                svGuessSuccessLeft?.visibility = View.GONE
                svGuessSuccessRight?.visibility = View.GONE
                svGuessEven?.visibility = View.GONE

                groupGuessReady.visibility = View.VISIBLE
                gameInfo?.run {
                    // The waiting panel shows how many have joined each side.
                    tvGameJoinNumLeft.text = leftCount
                    tvGameJoinNumRight.text = rightCount
                    if (!TextUtils.isEmpty(waiting_title)) {
                        tvGuessReady.text = waiting_title
                    }
                }
            }
        }
    }

    /**
     * 更新猜拳局数的情况
     */
    fun updateMyGameInfo(myGameData: GameData?) {
        // Each tally is written when its label is still empty or its count is positive. The first
        // call therefore writes even zeros, but a later zero never replaces text: "胜:2局" stays
        // when win_num is 0.
        myGameData?.run {
            tvGameGuedeWin?.apply {
                if (TextUtils.isEmpty(text) || win_num > 0) text = "胜:${win_num}局"
            }
            tvGameGuedeFail?.apply {
                if (TextUtils.isEmpty(text) || lose_num > 0) text = "负:${lose_num}局"
            }
            tvGameGuedeEvent?.apply {
                if (TextUtils.isEmpty(text) || even_num > 0) text = "平:${even_num}局"
            }

            // Work is only done for a real round that either has a result or differs from the
            // recorded one.
            if (number > 0 && (guess_result != 0 || guessNumber != number)) {
                // 猜拳胜利的动画
                if (guessNumber == number) {
                    // The reveal requires guessNumber == number, meaning setData has already
                    // prepared this round. A result for a newer round that setData has not seen
                    // passes the outer test but reveals nothing. The previous success and draw
                    // animations are cleared first.
                    svGuessSuccessRight?.visibility = View.GONE
                    svGuessSuccessRight?.stopAnimation()
                    svGuessSuccessLeft?.visibility = View.GONE
                    svGuessSuccessLeft?.stopAnimation()
                    svGuessEven?.visibility = View.GONE
                    svGuessEven?.stopAnimation()

                    var svLeft = svGuessLeft
                    var svRight = svGuessRight
                    var tips = tvGuessChoosedTipsRight
                    if (2 == role) {
                        svLeft = svGuessRight
                        svRight = svGuessLeft
                        tips = tvGuessChoosedTipsLeft
                    }

                    // The local hand uses the art of its own seat. For role 2, my_result 3 shows
                    // guessDraResRight[2]. A value above the array size leaves the background
                    // unchanged but still plays the shell animation.
                    if (svLeft != null && this.my_result > 0) {
                        // The true argument also clears the SVGA frame, so the static background
                        // hand shows instead of the last shuffle frame.
                        svLeft.stopAnimation(true)
                        if (2 == role && this.my_result <= guessDraResRight.size) {
                            svLeft.setBackgroundResource(guessDraResRight[this.my_result - 1])
                        } else if (this.my_result <= guessDraResLeft.size) {
                            svLeft.setBackgroundResource(guessDraResLeft[this.my_result - 1])
                        }
                        svLeft.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gueding_shell_animation))
                    }
                    // The opponent's hand uses the other seat's art. The "chose" tip is hidden,
                    // since the actual hand now replaces it.
                    if (svRight != null && this.opponent_result > 0) {
                        svRight.stopAnimation(true)
                        if (2 == role && this.opponent_result <= guessDraResLeft.size) {
                            svRight.setBackgroundResource(guessDraResLeft[this.opponent_result - 1])
                        } else if (this.opponent_result <= guessDraResRight.size) {
                            svRight.setBackgroundResource(guessDraResRight[this.opponent_result - 1])
                        }
                        tips?.visibility = View.GONE
                        svRight.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gueding_shell_animation))
                    }

                    // 平局的动画
                    if (svGuessEven != null && guess_result == 2) {
                        // guess_result 2 is handled as a draw. The countdown stops and its label
                        // is reset and hidden while the draw animation plays.
                        if (countDownTimer != null) {
                            countDownTimer?.cancel()
                        }

                        tvGuessDuration?.apply {
                            text = "0s"
                            visibility = View.INVISIBLE
                        }
                        svGuessEven?.apply {
                            visibility = View.VISIBLE
                            startAnimation()
                        }
                    }

                    // guess_result is read from the local player's view. 1 lights the local side's
                    // success animation (left for role 1, right for role 2), and 3 lights the
                    // opponent's.
                    when (role) {
                        1 -> {
                            if (this.guess_result == 1) {
                                svGuessSuccessLeft?.run {
                                    visibility = View.VISIBLE
                                    svGuessSuccessLeft?.startAnimation()
                                }
                            } else if (this.guess_result == 3) {
                                svGuessSuccessRight?.run {
                                    visibility = View.VISIBLE
                                    svGuessSuccessRight?.startAnimation()
                                }
                            }
                        }
                        2 -> {
                            if (this.guess_result == 1) {
                                svGuessSuccessRight?.run {
                                    visibility = View.VISIBLE
                                    svGuessSuccessRight?.startAnimation()
                                }
                            } else if (this.guess_result == 3) {
                                svGuessSuccessLeft?.run {
                                    visibility = View.VISIBLE
                                    svGuessSuccessLeft?.startAnimation()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    // 选项 (1:石头,2:剪刀,3:布)
    private fun addGuessItemView(guessSelect: LinearLayout, role: Int, guessType: Int) {
        // A row that already holds three buttons is only restyled. Otherwise it is rebuilt inside
        // post, so the child count is not updated until the runnable runs. removeAllViews keeps
        // the row at three even if two calls both post.
        if (3 == guessSelect.childCount) {
            updateGuessItemStatus(guessSelect, guessType)
            return
        }
        guessSelect.post {
            guessSelect.removeAllViews()
            // The role parameter here only chooses the background art. Whether buttons react to
            // clicks depends on the view's own role field.
            val bgRes = if (role == 1) R.drawable.room_bg_game_guess_left else R.drawable.room_bg_game_guess_right
            for (i in 0..2) {
                val params = LinearLayout.LayoutParams(DimensionUtil.dp2px(25f),
                        DimensionUtil.dp2px(40f))
                val text = when (i) {
                    0 -> "石\n头"
                    1 -> {
                        // Only the middle button gets 9dp margins on both sides, which spaces the
                        // three 25x40dp buttons evenly.
                        params.leftMargin = DimensionUtil.dp2px(9f)
                        params.rightMargin = DimensionUtil.dp2px(9f)
                        "剪\n刀"
                    }
                    else -> "布"
                }

                // The tag carries the choice value 1..3. The click handler and
                // updateGuessItemStatus both read it back.
                val valueIndx = i + 1
                val itemView = TextView(context)
                itemView.apply {
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(Color.WHITE)
                    setBackgroundResource(bgRes)
                    tag = valueIndx
                    this.text = text

                    // With guessType 2, buttons 1 and 3 are drawn at 0.7 and button 2 at full
                    // alpha, and all three are disabled. With guessType 0, all are full and
                    // enabled.
                    alpha = if (valueIndx != guessType && guessType > 0) 0.7f else 1.0f
                    isEnabled = (guessType == 0)

                    if (1 == this@BaseGameGuessView.role || 2 == this@BaseGameGuessView.role) {
                        setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                if (v != null) {
                                    // The tapped button's tag becomes the choice that is
                                    // submitted, and -1 is used when the tag is not an Int.
                                    commitGuess(guessSelect, v.tag as? Int ?: -1)
                                }
                            }
                        })
                    }
                }
                guessSelect.addView(itemView, params)
            }
        }
    }


    /**
     * 提交猜拳结果
     */
    private fun commitGuess(guessSelect: LinearLayout, guessType: Int) {
        // The request carries the live cid, baseId and guessNumber, so it is sent for whichever
        // round setData recorded last. The buttons stay enabled until the reply arrives.
        val commonService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        commonService.commitGuess(cid, baseId, guessNumber, guessType)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {
                        super.onNext(response)
                        // Error code 0 locks the row on the chosen button and replaces the local
                        // shuffle with the static hand for that choice. Any other code re-enables
                        // all buttons and shows the server message, or a default text when the
                        // message is empty.
                        if (response.error == 0) {
                            updateGuessItemStatus(guessSelect, guessType)
                            if (1 == role) {
                                svGuessLeft?.stopAnimation(true)
                                if (guessType <= guessDraResLeft.size) {
                                    svGuessLeft?.setBackgroundResource(guessDraResLeft[guessType - 1])
                                }
                            } else if (2 == role) {
                                svGuessRight?.stopAnimation(true)
                                if (guessType <= guessDraResLeft.size) {
                                    svGuessRight?.setBackgroundResource(guessDraResRight[guessType - 1])
                                }
                            }
                        } else {
                            updateGuessItemStatus(guessSelect, 0)
                            if (TextUtils.isEmpty(response.error_msg)) {
                                BaseToastUtils.getInstance().showToast("提交失败,请重试")
                            } else {
                                BaseToastUtils.getInstance().showToast(response.error_msg)
                            }
                        }
                    }

                    // A failed request also re-enables every button, so the player can pick again.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        updateGuessItemStatus(guessSelect, 0)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * guessType 0 restores every button to full alpha and enabled. Any other value dims all
     * buttons but the matching one and disables the whole row. A child without an Int tag gets -1
     * and is skipped.
     */
    private fun updateGuessItemStatus(guessSelect: LinearLayout, guessType: Int) {
        for (i in 0 until guessSelect.childCount) {
            val itemType = guessSelect.getChildAt(i).tag as? Int ?: -1
            if (itemType >= 0) {
                guessSelect.getChildAt(i).apply {
                    alpha = if ((guessType == 0 || itemType == guessType)) 1.0f else 0.7f
                    isEnabled = (guessType == 0)
                }
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the timer on detach stops ticks from updating a view that has left the
        // window.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

/*
 * A ConstraintLayout card for a tug game with two layouts chosen by setData: a ready layout
 * showing join counts and an intro, and a running layout showing per-side volume and support
 * numbers plus a countdown. setData shows or hides view groups by status, fills text from the
 * optional GameInfo, and starts at most one CountDownTimer at a time. The right-side labels are
 * re-anchored from the content width once after the first layout pass and again on each running
 * update. Detaching from the window cancels the timer and clears its flag so a later setData can
 * start a new one.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.GameInfo

/**
 * The layout is inflated and every child view is looked up from init, so all lateinit views exist
 * as soon as construction returns.
 */
class BaseGameTugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Stored by setData from its arguments.
     */
    var cid = 0
    var baseId = 0
    private lateinit var clContent : ConstraintLayout
    private lateinit var groupTugReady: Group
    private lateinit var groupTugRunning: Group
    private lateinit var llTugDesp: LinearLayout

    private lateinit var tvGameTugTitle: TextView
    private lateinit var tvTugRecordReady: TextView
    private lateinit var tvTugRecordTitle: TextView

    private lateinit var tvGameJoinNumLeft: TextView
    private lateinit var tvGameJoinNumRight: TextView

    private lateinit var llGameContent: LinearLayout

    private lateinit var tvTugDuration: TextView

    private lateinit var tvTugDurationUnit: TextView

    private lateinit var tvVolumeIndicationLeft: TextView
    private lateinit var tvSupportLeft: TextView
    private lateinit var tvVolumeIndicationRight: TextView
    private lateinit var tvSupportRight: TextView

    /**
     * True from timer start until onFinish or detach; while true, setData ignores new countdown
     * values.
     */
    private var countDownTimerRunning = false
    private var countDownTimer: CountDownTimer? = null

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game_tug_view
    }

    fun initView() {
        clContent = findViewById<ConstraintLayout>(R.id.clContent)
        groupTugReady = findViewById(R.id.groupTugReady)
        groupTugRunning = findViewById(R.id.groupTugRunning)
        llTugDesp = findViewById(R.id.llTugDesp)
        tvGameTugTitle = findViewById(R.id.tvGameTugTitle)
        tvTugRecordReady = findViewById(R.id.tvTugRecordReady)
        tvTugRecordTitle = findViewById(R.id.tvTugRecordTitle)

        tvGameJoinNumLeft = findViewById(R.id.tvGameJoinNumLeft)
        tvGameJoinNumRight = findViewById(R.id.tvGameJoinNumRight)

        llGameContent = findViewById(R.id.llGameContent)

        tvTugDuration = findViewById(R.id.tvTugDuration)
        tvTugDurationUnit = findViewById(R.id.tvTugDurationUnit)

        tvVolumeIndicationLeft = findViewById(R.id.tvVolumeIndicationLeft)
        tvSupportLeft = findViewById(R.id.tvSupportLeft)
        tvVolumeIndicationRight = findViewById(R.id.tvVolumeIndicationRight)
        tvSupportRight = findViewById(R.id.tvSupportRight)
        // Posting delays the call until after layout, when llGameContent has a measured width;
        // calling it directly here would read a width of 0.
        llGameContent.post(Runnable {
            setRightSupportView()
        })
    }

    // Places the right-side labels at a start margin derived from the content width.
    private fun setRightSupportView (){
        // The margin is the content width minus 130dp converted to pixels, e.g. a 1000px width
        // with 130dp equal to 390px gives a 610px start margin for both right-side labels.
        var rightMargin = llGameContent.width - DimensionUtil.dp2px(130f)
        var constraintSet =  ConstraintSet()
        // Cloning copies the current constraints so that only the START links of the two right
        // labels change when applied.
        constraintSet.clone(clContent)
        constraintSet.clear(R.id.tvVolumeIndicationRight,ConstraintSet.START)
        constraintSet.clear(R.id.tvSupportRight,ConstraintSet.START)
        constraintSet.connect(R.id.tvVolumeIndicationRight,ConstraintSet.START,R.id.llGameContent,
            ConstraintSet.START,rightMargin)
        constraintSet.connect(R.id.tvSupportRight,ConstraintSet.START,R.id.llGameContent,
            ConstraintSet.START,rightMargin)
        constraintSet.applyTo(clContent)
    }

    fun setData(
        cid: Int,
        baseId: Int,role: Int, status: Int, gameInfo: GameInfo?,
    ) {
        this.cid = cid
        this.baseId = baseId
        // Status 0 selects the ready layout; any other value selects the running layout.
        if (status == 0) {
            groupTugRunning.visibility = View.GONE
            tvTugDuration.visibility = View.GONE
            tvTugDurationUnit.visibility = View.GONE

            groupTugReady.visibility = View.VISIBLE

            llTugDesp.visibility = View.GONE
            tvGameTugTitle.visibility = View.VISIBLE

            // With a null gameInfo only visibility changes and the previous texts stay.
            gameInfo?.let {
                tvGameJoinNumLeft.text = it.leftCount
                tvGameJoinNumRight.text = it.rightCount
                // TextUtils.isEmpty is true for null as well as empty, so a missing intro clears
                // the title.
                tvGameTugTitle.text = if (TextUtils.isEmpty(it.intro)) "" else it.intro
                // An empty waiting_title leaves the previous ready text in place.
                if (!TextUtils.isEmpty(it.waiting_title)) {
                    tvTugRecordReady.text = it.waiting_title
                }
            }

        } else {
            groupTugReady.visibility = View.GONE
            tvGameTugTitle.visibility = View.GONE

            groupTugRunning.visibility = View.VISIBLE
            // Re-anchors the right labels each time the running layout is shown, using the content
            // width at that moment.
            setRightSupportView()
            tvTugDuration.visibility = View.VISIBLE
            tvTugDurationUnit.visibility = View.VISIBLE
            llTugDesp.visibility = View.VISIBLE

            gameInfo?.let {
                tvVolumeIndicationLeft.text = it.game3_volume_num_left
                tvSupportLeft.text = it.game3_support_num_left

                tvVolumeIndicationRight.text = it.game3_volume_num_right
                tvSupportRight.text = it.game3_support_num_right

                if (!TextUtils.isEmpty(it.waiting_title)) {
                    tvTugRecordTitle.text = it.waiting_title
                }

                // A countdown of 0 or less starts nothing, and a running timer is never restarted
                // by a new value.
                if (it.countdown > 0 && !countDownTimerRunning) {
                    // Drops any earlier timer object before replacing the reference.
                    countDownTimer?.cancel()
                    countDownTimer = object : CountDownTimer(it.countdown * 1000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division truncates, so 9400 ms left shows "9".
                            tvTugDuration.text = (millisUntilFinished / 1000).toString()
                        }

                        override fun onFinish() {
                            // The last tick can show "1" or higher, so the final "0" is written
                            // here.
                            tvTugDuration.text = "0"
                            countDownTimerRunning = false
                        }

                    }.start()
                    countDownTimerRunning = true
                }

            }

        }
    }

    /**
     * Cancelling stops ticks from writing to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimerRunning = false
        countDownTimer = null
    }

}

/*
 * Shows the score panel at the end of a KTV song: the singer's avatar and name, the song title,
 * four grade counts and, if scoring is on, a total score. After a countdown it closes itself. The
 * init block inflates the layout and binds every view, so setData can be called any time after
 * construction; each call refills the views, restarts the shared timer, shows the panel and plays
 * the end animation and a clap sound. Pressing confirm and the timer running out both call the
 * listener and hide the panel.
 */
package com.brarofen.chatroom.seatview.ktv

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils

/**
 * 功能：KTV 演唱结束后的得分界面，倒计时结束后自动关闭
 */
class BaseKtvEndView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called both when confirm is pressed and when the timer runs out; in both cases it receives
     * tvConfirm as the view.
     */
    private var childViewClick: OnClickListener? = null
    private var countDownTimer: CountDownTimer? = null
    val gameLayoutId: Int
        get() = R.layout.layout_room_ktv_end_view

    private lateinit var ivEndSinger: ImageView
    private lateinit var tvEndSinger: TextView
    private lateinit var tvEndSongName: TextView
    private lateinit var tvTotalScoreTitle: TextView
    private lateinit var tvScore1: TextView
    private lateinit var tvScore2: TextView
    private lateinit var tvScore3: TextView
    private lateinit var tvScore4: TextView
    private lateinit var tvTotalScore: TextView
    private lateinit var tvConfirm: TextView

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(gameLayoutId, this)
        initView()
    }

    fun initView() {
        ivEndSinger = findViewById(R.id.ivEndSinger)
        tvEndSinger = findViewById(R.id.tvEndSinger)
        tvEndSongName = findViewById(R.id.tvEndSongName)
        tvTotalScoreTitle = findViewById(R.id.tvTotalScoreTitle)
        tvScore1 = findViewById(R.id.tvScore1)
        tvScore2 = findViewById(R.id.tvScore2)
        tvScore3 = findViewById(R.id.tvScore3)
        tvScore4 = findViewById(R.id.tvScore4)
        tvTotalScore = findViewById(R.id.tvTotalScore)
        tvConfirm = findViewById(R.id.tvConfirm)

        tvConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Cancelling first stops the timer from running after a manual close.
                countDownTimer?.cancel()
                childViewClick?.onClick(v)
                visibility = GONE
            }
        })
    }

    fun setChildViewClick(click: OnClickListener) {
        childViewClick = click
    }

    fun setData(countdown: Int, scoreSwitch: Int, songInfo: KtvMusicSong) {

        tvEndSinger.setText(songInfo.nickname.toString())
        tvEndSongName.setText("《" + songInfo.name + "》")
        GlideTools.loadImageCenterCrop(context, songInfo.avatar, ivEndSinger, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
        // The labels take the grades in reverse order: tvScore1 shows grade_4 and tvScore4 shows
        // grade_1.
        tvScore1.setText("x" + songInfo.grade_4)
        tvScore2.setText("x" + songInfo.grade_3)
        tvScore3.setText("x" + songInfo.grade_2)
        tvScore4.setText("x" + songInfo.grade_1)

        // Only a value of exactly 1 shows the total score; any other value shows the not-enabled
        // title and hides the score.
        if (scoreSwitch == 1) {
            tvTotalScoreTitle.setText("得分")
            tvTotalScoreTitle.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            tvTotalScore.setText(songInfo.score.toString())
            tvTotalScore.visibility = VISIBLE
        } else {
            tvTotalScoreTitle.setText("未开启评分")
            tvTotalScoreTitle.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            tvTotalScore.setText("")
            tvTotalScore.visibility = GONE
        }

        // Calling setData again would otherwise leave an older timer running that could fire a
        // second close.
        countDownTimer?.cancel()
        var tempCountdown = countdown
        // A countdown of zero falls back to five seconds; negative values are used as they are.
        if (countdown == 0) tempCountdown = 5
        countDownTimer = object : CountDownTimer(tempCountdown * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 400 rounds the seconds, so 4999 ms becomes (4999+400)/1000 = 5 and 4550
                // ms becomes 4; the label below never shows less than 1.
                val time = (millisUntilFinished.toInt() + 400) / 1000
                tvConfirm.setText("确定(" + 1.coerceAtLeast(time) + ")")
            }

            override fun onFinish() {
                // If confirm already hid the panel, the listener is not called a second time.
                if (visibility == View.VISIBLE) {
                    childViewClick?.onClick(tvConfirm)
                    visibility = GONE
                }
            }
        }
        countDownTimer?.start()
        visibility = VISIBLE
        AnimationUtils.startKtvSongEndAnim(this)
        SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_hand_clap_ktv)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown from updating or hiding the view once it is detached from the
        // window.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}

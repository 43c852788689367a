/*
 * Shows a question-game panel that switches between a waiting state (status 0) and a question
 * state, driven by setData. In the question state it starts a per-question countdown, adds a
 * tagged content row to llGameContent once, and shows the question number and text;
 * updateMyGameInfo later fills in the answer counts. questionId marks the question already on
 * screen and decides whether the timer restarts, whether the question text is rewritten and
 * whether the per-question tally applies. Many updates are posted to a view's queue so that they
 * run after the content row has been added.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.GameData
import com.brarofen.chatroom.bean.typebean.GameInfo

class BaseGameQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Number of the question on screen; it changes only in updateAnswerView and stays 0 until a
     * question is shown.
     */
    var questionId: Int = 0
    /**
     * Cached from answer_num inside a posted block so updateMyGameInfo can show the denominator.
     */
    private var answerNum: Int = 0
    private lateinit var viewGameDesp: View
    private lateinit var tvGameQuestionNum: TextView
    private var tvGameQuestionAnswer: TextView? = null
    private lateinit var tvGameDuration: TextView
    private lateinit var llGameJoinNum: LinearLayout
    private lateinit var tvGameTitle: TextView
    private lateinit var tvGameJoin: TextView
    private lateinit var llGameContent: LinearLayout
    private lateinit var tvGameJoinNumLeft: TextView
    private lateinit var tvGameJoinNumRight: TextView
    private lateinit var tvGameQuestionTitle: TextView
    /**
     * Set only after the content row is inflated, so it stays null until the first question
     * appears.
     */
    private var tvGameQuestionAnswerResult: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    var role: Int = 0
    var baseId: Int = 0
    var cid: Int = 0

    /**
     * Inflation and view lookup run during construction, so the views bound in initView are ready
     * before setData is called.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game_question_view
    }

    fun initView() {
        viewGameDesp = findViewById(R.id.viewGameDesp)
        tvGameQuestionNum = findViewById(R.id.tvGameQuestionNum)
        tvGameQuestionAnswer = findViewById(R.id.tvGameQuestionAnswer)
        tvGameDuration = findViewById(R.id.tvGameDuration)
        llGameJoinNum = findViewById(R.id.llGameJoinNum)
        tvGameTitle = findViewById(R.id.tvGameTitle)
        tvGameJoin = findViewById(R.id.tvGameJoin)
        llGameContent = findViewById(R.id.llGameContent)
        tvGameJoinNumLeft = findViewById(R.id.tvGameJoinNumLeft)
        tvGameJoinNumRight = findViewById(R.id.tvGameJoinNumRight)
    }

    /**
     * Changes the width inside the existing layout params without calling requestLayout, so it
     * takes effect on the next layout pass.
     */
    fun updateViewGameDespWidth(llStepsStatusWidth: Int) {
        viewGameDesp.layoutParams.width = llStepsStatusWidth
    }

    /**
     * Role 0 in the waiting state gets the join button and intro, and other roles get the left and
     * right counts. Any other status needs a gameInfo with a positive number and a non-empty
     * question; otherwise it returns after only making the duration visible.
     */
    open fun setData(cid: Int, baseId: Int, role: Int, status: Int, gameInfo: GameInfo?) {
        this.cid = cid
        this.baseId = baseId
        this.role = role
        if (status == 0) {
            tvGameDuration.visibility = GONE
            tvGameTitle.visibility = VISIBLE
            // Stays empty when gameInfo or its intro is missing.
            var intro = ""
            gameInfo?.let {
                if (!TextUtils.isEmpty(it.intro)) {
                    intro = it.intro
                }
                if (!TextUtils.isEmpty(it.waiting_title)) {
                    tvGameTitle.text = it.waiting_title
                }
            }
            tvGameQuestionAnswer?.visibility = GONE
            if (role == 0) {
                llGameJoinNum.visibility = GONE
                tvGameJoin.visibility = VISIBLE
                tvGameQuestionNum.text = intro
            } else {
                tvGameJoin.visibility = GONE
                llGameJoinNum.visibility = VISIBLE
                gameInfo?.let {
                    llGameContent.post {
                        tvGameJoinNumLeft.text = it.leftCount
                        tvGameJoinNumRight.text = it.rightCount
                        if (it.total_number > 0) {
                            tvGameQuestionNum.text = "共${it.total_number}题"
                        } else {
                            tvGameQuestionNum.text = intro
                        }
                    }
                }
            }

        } else {
            tvGameDuration.visibility = VISIBLE
            if (gameInfo == null || gameInfo.number <= 0 || TextUtils.isEmpty(gameInfo.question)) {
                return
            }
            // Restarts only when a new question number arrives, so repeated setData calls for the
            // same question keep the timer running. This check runs before updateAnswerView moves
            // questionId forward.
            if(gameInfo.countdown > 0 && questionId != gameInfo.number && gameInfo.number > 0){
                if(countDownTimer != null) {
                    countDownTimer?.cancel()
                }
                // Ticks every second, and integer division truncates, so 29400 ms left shows as
                // 29s.
                countDownTimer = object : CountDownTimer(gameInfo.countdown * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        tvGameDuration.text = (millisUntilFinished / 1000).toString() + "s"
                    }

                    override fun onFinish() {
                        tvGameDuration.text = "0s"
                    }
                }.apply {
                    start()
                }
            }

            // Posts are handled in order, so the block below runs after any content-row inflation
            // that this call posts.
            showQuestionAnswerView(gameInfo, status)
            llGameContent.post {
                tvGameQuestionNum.text = "共${gameInfo.total_number}题"
                tvGameQuestionAnswer?.visibility = VISIBLE
                answerNum = gameInfo.answer_num
            }
        }
    }
    fun setRequestionResult(success: Boolean) {

    }

    /**
     * Always rewrites the total line. The per-question line changes only when the data is for the
     * question on screen and answerNum is positive.
     */
    fun updateMyGameInfo(myGameData: GameData?) {
        myGameData?.let {
            tvGameQuestionAnswer?.text = "共答对:${it.total_right_num}种答案"
            if(questionId == myGameData.number ) {
                tvGameQuestionAnswerResult?.post {
                    if (answerNum > 0) {
                        tvGameQuestionAnswerResult?.text =
                            "本题答对: ${it.right_num}/${answerNum}种答案"
                    }
                }
            }
        }
    }

    private fun showQuestionAnswerView(gameInfo: GameInfo?, status: Int) {
        val inflater = LayoutInflater.from(context)

        // The tag shows whether the content row was already added; on first use llGameContent is
        // cleared and the row is inflated inside a post.
        val viewQuestionAnswer = llGameContent.findViewWithTag<ViewGroup>("requestionAnswerId")
        if (viewQuestionAnswer == null) {
            llGameContent.post {
                llGameContent.removeAllViews()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensionUtil.dp2px(70f)
                )
                val questionAnswerView = inflater.inflate(R.layout.layout_room_game_question_content_view, null)
                questionAnswerView.tag = "requestionAnswerId"
                llGameContent.addView(questionAnswerView, layoutParams)
                tvGameQuestionTitle = questionAnswerView.findViewById(R.id.tvGameQuestionTitle)
                tvGameQuestionAnswerResult = questionAnswerView.findViewById(R.id.tvGameQuestionAnswerResult)
                updateAnswerView(gameInfo)
            }

        } else {
            updateAnswerView(gameInfo)
        }
    }

    /**
     * Returns when the question is already shown, so a repeated setData does not reset the tally
     * filled by updateMyGameInfo. For example, with questionId 3, number 3 returns, while number 4
     * sets the title to "4、question" and the tally to 0/answer_num.
     */
    private fun updateAnswerView(gameInfo: GameInfo?) {
        if (gameInfo == null || ( questionId == gameInfo.number && gameInfo.number > 0)) {
            return
        }
        if (gameInfo.number > 0 && !TextUtils.isEmpty(gameInfo.question)) {
            tvGameQuestionTitle.post {
                tvGameQuestionTitle.text = "${gameInfo.number}、${gameInfo.question}"
            }
            tvGameQuestionAnswerResult?.post {
                tvGameQuestionAnswerResult?.text =
                    "本题答对: 0/${gameInfo.answer_num}种答案"
            }
            questionId = gameInfo.number
        }
    }

    /**
     * Cancels the countdown so onTick no longer writes to a detached view; clearing the field lets
     * a later question start a new timer.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

}

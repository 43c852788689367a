/*
 * Draws a two-team tug-of-war panel: two stacked avatar lists, animated team totals and personal
 * "+N" values, a rope container shifted sideways by the score gap, and voice-volume indicators.
 * Callers push state through updateView (teams, totals, membership), updateMyScore (personal
 * additions), clearValue (reset) and updateLocalVoiceVolume. Each animated value stores the last
 * value it animated to in its view's tag, which getTagValue reads, and has its own running flag.
 * When an animation ends it re-checks the latest target and starts again, so updates that arrive
 * mid-animation are merged rather than stacked. Every size is derived from W = screen width −
 * 35dp, with half of W for each team.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.animation.doOnEnd
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.Team
import com.brarofen.chatroom.bean.typebean.User
import com.brarofen.chatroom.utils.curAvatar
import com.brarofen.chatroom.utils.curUid
import com.brarofen.chatroom.utils.curUserName
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.group.view.OverlapManager
import com.ufreedom.floatingview.Floating
import com.ufreedom.floatingview.FloatingBuilder

/**
 * 游戏座位，游戏动画控制
 */
class GameTugWarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Both adapters hold TurWarUser rows and are replaced wholesale through setNewInstance. Their
     * data size, always three to five rows, drives getRecycleViewMargin.
     */
    private val tugWarBlueUserAdapter: ItemAdapter
    private val tugWarRedUserAdapter: ItemAdapter

    private lateinit var rvTugWarBlueTeam: RecyclerView
    private lateinit var rvTugWarRedTeam: RecyclerView
    private lateinit var llBlueEnergyValueContainer: LinearLayout
    private lateinit var llRedEnergyValueContainer: LinearLayout
    private lateinit var blueTugWarVolume: TugWarVolume
    private lateinit var redTugWarVolume: TugWarVolume
    private lateinit var tvBlueMineTeam: TextView
    private lateinit var tvRedMineTeam: TextView
    private lateinit var tvThisBlueGameValue: TextView
    private lateinit var tvThisRedGameValue: TextView
    private lateinit var tvBlueTeamValue: TextView
    private lateinit var tvTeamBlueName: TextView
    private lateinit var tvBlueLeftBracket: TextView
    private lateinit var tvBlueTeamAddValue: TextView
    private lateinit var tvBlueRightBracket: TextView
    private lateinit var tvRedTeamValue: TextView
    private lateinit var tvTeamRedName: TextView
    private lateinit var tvRedLeftBracket: TextView
    private lateinit var tvRedTeamAddValue: TextView
    private lateinit var tvRedRightBracket: TextView
    /**
     * The rope container. Its marginStart is the offset from its resting position, and negative
     * values move it toward the start side. Its tag holds the last target distance.
     */
    private lateinit var rlTugWar: RelativeLayout
    private lateinit var ivTugWarRepo: ImageView
    private var isRunningAnim1 = false //蓝色注入能量文本动画
    private var isRunningAnim2 = false// 红色注入能量文本动画
    private var isRunningAnim3 = false //绳索移动动画
    private var isRunningAddAnim1 = false //蓝指定动画
    private var isRunningAddAnim2 = false //红指定动画
    /**
     * Set only by updateView from the team scores; the total texts count toward these values.
     */
    private var blueTotalScore = 0//队伍能量值
    private var redTotalScore = 0//队伍能量值
    /**
     * Personal additions. updateMyScore sets them only when positive, and clearValue zeroes them.
     */
    private var blueMyAddScore = 0//个人能量值
    private var redMyAddScore = 0//个人能量值
    private var curTugWarTargetDistance = 0 //红蓝比分绳索相对于中间的距离
    /**
     * Lazy, and the cast requires this view to be inflated with an Activity context; otherwise the
     * first floating label fails.
     */
    private val floatingUtil: Floating by lazy {
        Floating(context as Activity)
    }
    /**
     * Three empty placeholders per team. They are shown at start, restored by tugWarRecovery, and
     * used as the base when a team has fewer than three players.
     */
    private lateinit var blueTeamOriginItems:ArrayList<TurWarUser>
    private lateinit var redTeamOriginItems:ArrayList<TurWarUser>
    /**
     * Computed once for five avatars, whatever the current team sizes. It is the largest rope
     * offset, reached when one team holds all the score.
     */
    private val tugWarMoveMaxWidth by lazy {
        getTugWarMoveMaxWidth(5)
    }

    /**
     * Views must be bound and adapters filled with placeholders before gameInitState, which reads
     * the adapter sizes.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tug_war_item, this)
        rvTugWarBlueTeam = findViewById<RecyclerView>(R.id.rvTugWarBlueTeam)
        rvTugWarRedTeam = findViewById<RecyclerView>(R.id.rvTugWarRedTeam)
        llBlueEnergyValueContainer = findViewById<LinearLayout>(R.id.llBlueEnergyValueContainer)
        llRedEnergyValueContainer = findViewById<LinearLayout>(R.id.llRedEnergyValueContainer)
        blueTugWarVolume = findViewById<TugWarVolume>(R.id.blueTugWarVolume)
        redTugWarVolume = findViewById<TugWarVolume>(R.id.redTugWarVolume)
        tvBlueMineTeam = findViewById<TextView>(R.id.tvBlueMineTeam)
        tvRedMineTeam = findViewById<TextView>(R.id.tvRedMineTeam)
        tvThisBlueGameValue = findViewById<TextView>(R.id.tvThisBlueGameValue)
        tvThisRedGameValue = findViewById<TextView>(R.id.tvThisRedGameValue)
        tvBlueTeamValue = findViewById<TextView>(R.id.tvBlueTeamValue)
        tvTeamBlueName = findViewById<TextView>(R.id.tvTeamBlueName)
        tvBlueLeftBracket = findViewById<TextView>(R.id.tvBlueLeftBracket)
        tvBlueTeamAddValue = findViewById<TextView>(R.id.tvBlueTeamAddValue)
        tvBlueRightBracket = findViewById<TextView>(R.id.tvBlueRightBracket)
        tvRedTeamValue = findViewById<TextView>(R.id.tvRedTeamValue)
        tvTeamRedName = findViewById<TextView>(R.id.tvTeamRedName)
        tvRedLeftBracket = findViewById<TextView>(R.id.tvRedLeftBracket)
        tvRedTeamAddValue = findViewById<TextView>(R.id.tvRedTeamAddValue)
        tvRedRightBracket = findViewById<TextView>(R.id.tvRedRightBracket)
        rlTugWar = findViewById<RelativeLayout>(R.id.rlTugWar)
        ivTugWarRepo = findViewById<ImageView>(R.id.ivTugWarRepo)
        blueTugWarVolume.setCurTeam(TugWarVolume.Team.BLUE)
        redTugWarVolume.setCurTeam(TugWarVolume.Team.RED)
        // OverlapManager stacks the avatars, each overlapping the previous by 7dp as
        // getRecycleViewWidth assumes.
        rvTugWarBlueTeam.layoutManager = OverlapManager().apply { setOffx(DimensionUtil.dp2px(7f), 0) } // 层叠布局管理
        rvTugWarRedTeam.layoutManager = OverlapManager().apply { setOffx(DimensionUtil.dp2px(7f), 0) }
        tugWarBlueUserAdapter = ItemAdapter()
        tugWarRedUserAdapter = ItemAdapter()
        rvTugWarBlueTeam.adapter = tugWarBlueUserAdapter
        rvTugWarRedTeam.adapter = tugWarRedUserAdapter

        blueTeamOriginItems = arrayListOf(
            TurWarUser(team = TugWarTeam.BLUE),
            TurWarUser(team = TugWarTeam.BLUE),
            TurWarUser(team = TugWarTeam.BLUE),
        )
        // The blue list is stored reversed, matching the reversed() applied to blue lists in
        // updateView. Red keeps its order and sets a child drawing-order callback instead.
        blueTeamOriginItems.reverse()
        tugWarBlueUserAdapter.setNewInstance(blueTeamOriginItems)

        redTeamOriginItems = arrayListOf(
            TurWarUser(team = TugWarTeam.RED),
            TurWarUser(team = TugWarTeam.RED),
            TurWarUser(team = TugWarTeam.RED),
        )
        rvTugWarRedTeam.apply {
            setChildDrawingOrderCallback(BackwardsDrawingOrderCallback())
        }
        tugWarRedUserAdapter.setNewInstance(redTeamOriginItems)

        // Applies sizes and margins, which need the three placeholders already in the adapters.
        gameInitState()
    }

    /**
     * Inflated detached with the application context, so the layout's root must be a TextView. It
     * becomes the "+N" label that floats away from a personal-score view.
     */
    private fun createEnergyTargetAddAnimView(): TextView {
        return LayoutInflater.from(AppContext.mAppContext)
            .inflate(R.layout.add_tug_war_engry_value, null, false) as TextView
    }

    /**
     * The rope container spans W by 132dp and the rope image W/2 by 9dp. The list margins then
     * follow from the current item counts. Both "(+N)" groups start hidden.
     */
    fun gameInitState() {
        isVisibleBlueTeamAddValueView(false)
        isVisibleRedTeamAddValueView(false)
        rlTugWar.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.width = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(35f))
            it.height = DimensionUtil.dp2px(132f)
            rlTugWar.layoutParams = it
        }

        ivTugWarRepo.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.width =
                (DimensionUtil.screenWidth() - DimensionUtil.dp2px(35f)) / 2
            it.height = DimensionUtil.dp2px(9f)
            ivTugWarRepo.layoutParams = it
        }

        rvTugWarBlueTeam.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.marginEnd = getRecycleViewMargin(rvTugWarBlueTeam)
            rvTugWarBlueTeam.layoutParams = it
        }

        rvTugWarRedTeam.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.marginStart = getRecycleViewMargin(rvTugWarRedTeam)
            rvTugWarRedTeam.layoutParams = it
        }
    }

    /**
     * Returns W/4 − 9dp − half the list width. Example: 3 items give a 67dp list, so the margin is
     * W/4 − 9dp − 33.5dp; with 5 items it is 20dp smaller. A missing adapter counts as zero items.
     */
    private fun getRecycleViewMargin(recyclerView: RecyclerView): Int {
        val itemCount = (recyclerView.adapter as BaseQuickAdapter<*, *>?)?.data?.size ?: 0
        return (DimensionUtil.screenWidth() - DimensionUtil.dp2px(35f)) / 4 - DimensionUtil.dp2px(9f) - getRecycleViewWidth(itemCount=itemCount)/2
    }

    /**
     * 进圈动画左右最大宽度
     */
    private fun getTugWarMoveMaxWidth(itemCount: Int): Int {
        // Example: five avatars span 107dp, so the result is (W/2 − 107dp)/2 + 10dp.
        return (((DimensionUtil.screenWidth() - DimensionUtil.dp2px(35f))/2 - getRecycleViewWidth(itemCount)) / 2).plus(DimensionUtil.dp2px(10f))
    }

    /**
     * 头像层叠后的列表宽度
     */
    private fun getRecycleViewWidth(itemCount: Int): Int {
        // Each avatar is 27dp wide and each one after the first overlaps by 7dp. So 3 items give
        // 81 − 14 = 67dp and 5 give 107dp. For 0 items the formula yields +7dp, not zero.
        return  itemCount * DimensionUtil.dp2px(27f) + (0 - DimensionUtil.dp2px(7f))   * (itemCount-1)
    }

    /**
     * Counts the text from startValue to endValue over 1.5s, formatting each frame with
     * targetStringFormat. The tag is set to endValue before start, so getTagValue treats the
     * target as already reached. onAnimEnd receives endValue and lets the caller check for a newer
     * target.
     */
    private fun textChangeAnim(
        targetTextView: TextView,
        targetStringFormat: String,
        startValue: Int,
        endValue: Int,
        onAnimEnd: (Int) -> Unit
    ) {
        ValueAnimator.ofInt(startValue, endValue).apply {
            duration = 1500L
            addUpdateListener {
                val value = it.animatedValue as Int
                targetTextView.text = targetStringFormat.format(value)
            }
            targetTextView.tag = endValue
            doOnEnd {
                // 要做继续动画判断
                onAnimEnd(endValue)
            }
            start()
        }
    }

    /**
     * Shows or hides the bracketed personal "(+N)" group as one unit. GONE removes it from layout
     * instead of leaving a gap.
     */
    fun isVisibleBlueTeamAddValueView(isVisible: Boolean) {
        tvBlueLeftBracket.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvBlueTeamAddValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvBlueRightBracket.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun isVisibleRedTeamAddValueView(isVisible: Boolean) {
        tvRedLeftBracket.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvRedTeamAddValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvRedRightBracket.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the per-round value directly, with no count-up animation unlike the totals.
     */
    fun updateThisBlueGameValue(value: Int) {
        tvThisBlueGameValue.text = "本局：%s".format(value)
    }

    fun updateThisRedGameValue(value: Int) {
        tvThisRedGameValue.text = "本局：%s".format(value)
    }

    /**
     * isParticipating 1 or 2 marks the current user as blue or red even when they are absent from
     * the user lists. The steps run in order: markers and names, then score texts and rope, then
     * avatar lists, then margins. The margins must come last because they depend on the new list
     * sizes.
     */
    fun updateView(
        team1: Team,
        team2: Team,
        isParticipating: Int,
        ) {
        var blueBattlePeople = team1.user_list
        var redBattlePeople = team2.user_list
        //查看是否已参与，1 蓝队， 2 红队
        val blueMine = blueBattlePeople.filter { it.uid == curUid }.getOrNull(0)
        val redMine = redBattlePeople.filter { it.uid == curUid }.getOrNull(0)
        // Visible if the user is listed or the flag says so. Both teams' markers can show if the
        // user appears in both lists.
        val blueMineVisible = blueMine != null || isParticipating == 1
        val redMineVisible = redMine != null ||  isParticipating == 2
        // 判断自己在哪个队
        tvBlueMineTeam.visibility = if (blueMineVisible) View.VISIBLE else View.INVISIBLE
        tvRedMineTeam.visibility = if (redMineVisible) View.VISIBLE else View.INVISIBLE
        //显示名字
        tvTeamBlueName.text = team1.team_name ?: "蓝队"
        tvTeamRedName.text = team2.team_name ?: "红队"
        //设置 本局团队总数 并开启动画
        this.blueTotalScore = team1.score
        this.redTotalScore = team2.score
        startBlueTeamEnergyTotalTextChangeAnim()
        startRedTeamEnergyTotalTextChangeAnim()
        // Both scores at zero means nothing is scored yet. The rope snaps back without animation
        // and its tag becomes 0 for later comparisons. tugWarRecovery also restores the
        // placeholders, but the lists built below replace them.
        if (blueTotalScore == 0 && redTotalScore == 0) {
            curTugWarTargetDistance = 0
            rlTugWar.tag = 0
            tugWarRecovery()
        } else {
            // Taking this branch also keeps updateTugWarTargetDistance from dividing by a zero sum
            // when both scores are zero.
            updateTugWarTargetDistance()
            tugWarMoveAnim()
        }

        // Moves the current user to the front of the list. It uses the listed entry if present, or
        // else a User built from the local profile. remove works by equality, then the entry is
        // inserted at index 0. This is skipped when the user is already first.
        if (blueMineVisible && blueBattlePeople.firstOrNull()?.uid != curUid) {
            val mine = blueMine ?: User(avatar = curAvatar, uid = curUid, nickname = curUserName, sex = -1)
            blueBattlePeople = blueBattlePeople.toMutableList().apply {
                remove(mine)
                add(0, mine)
            }
        }
        if (redMineVisible && redBattlePeople.firstOrNull()?.uid != curUid) {
            val mine = redMine ?: User(avatar = curAvatar, uid = curUid, nickname = curUserName, sex = -1)
            redBattlePeople = redBattlePeople.toMutableList().apply {
                remove(mine)
                add(0, mine)
            }
        }

        // With fewer than three players, rows are filled with players in order and the rest with
        // empty blue placeholders. Example: only the current user gives [me, empty, empty], shown
        // reversed as [empty, empty, me].
        if (blueBattlePeople.size < 3) {
            if (tugWarBlueUserAdapter.data.size > 3) {
                tugWarBlueUserAdapter.data.clear()
                tugWarBlueUserAdapter.data.addAll(blueTeamOriginItems)
            }
            // Always three here: the adapter holds three to five rows, and any count above three
            // was just reset to the placeholders.
            val turWar = ArrayList<TurWarUser>(tugWarBlueUserAdapter.data.size)
            repeat(tugWarBlueUserAdapter.data.size) { index ->
                val user = blueBattlePeople.getOrNull(index)
                turWar.add(
                    if (user == null) TurWarUser(team = TugWarTeam.BLUE) else TurWarUser(
                        user.avatar,
                        user.nickname,
                        user.uid,
                        TugWarTeam.BLUE
                    )
                )
            }
            tugWarBlueUserAdapter.setNewInstance(turWar.take(5).reversed().toMutableList())
        } else {
            // With three or more players, every player is mapped but only the first five are
            // shown, reversed for blue as above.
            val turWar = blueBattlePeople.map {
                TurWarUser(
                    avatar = it.avatar,
                    nickname = it.nickname,
                    uid = it.uid,
                    team = TugWarTeam.BLUE
                )
            }
            tugWarBlueUserAdapter.setNewInstance(turWar.take(5).reversed().toMutableList())
        }

        // Same steps as blue, except the red rows keep their order.
        if (redBattlePeople.size < 3) {
            if (tugWarRedUserAdapter.data.size > 3) {
                tugWarRedUserAdapter.data.clear()
                tugWarRedUserAdapter.data.addAll(redTeamOriginItems)
            }
            val turWar = ArrayList<TurWarUser>(tugWarRedUserAdapter.data.size)
            repeat(tugWarRedUserAdapter.data.size) { index ->
                val user = redBattlePeople.getOrNull(index)
                turWar.add(
                    if (user == null) TurWarUser(team = TugWarTeam.RED) else TurWarUser(
                        user.avatar,
                        user.nickname,
                        user.uid,
                        TugWarTeam.RED
                    )
                )
            }
            tugWarRedUserAdapter.setNewInstance(turWar.take(5).toMutableList())
        } else {
            val turWar = redBattlePeople.map {
                TurWarUser(
                    avatar = it.avatar,
                    nickname = it.nickname,
                    uid = it.uid,
                    team = TugWarTeam.RED
                )
            }
            tugWarRedUserAdapter.setNewInstance(turWar.take(5).toMutableList())
        }

        //修改RecycleView的间距
        if (getRecycleViewMargin(rvTugWarBlueTeam) != rvTugWarBlueTeam.layoutParams.let{ if(it is MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0 }) {
            // The row count may have changed between three and five. The end margin is reassigned
            // only when the computed value differs, so no layout request is made otherwise.
            rvTugWarBlueTeam.layoutParams.let {
                it as RelativeLayout.LayoutParams
                it.marginEnd = getRecycleViewMargin(rvTugWarBlueTeam)
                rvTugWarBlueTeam.layoutParams = it
            }
        }

        // Same check for the red list's start margin.
        if (getRecycleViewMargin(rvTugWarRedTeam) != rvTugWarRedTeam.layoutParams.let{ if(it is MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0 }) {
            rvTugWarRedTeam.layoutParams.let {
                it as RelativeLayout.LayoutParams
                it.marginStart = getRecycleViewMargin(rvTugWarRedTeam)
                rvTugWarRedTeam.layoutParams = it
            }
        }

    }

    /**
     * Values of zero or below are ignored, so a zero never hides a shown "(+N)". A positive value
     * replaces the personal total and counts up from the last shown value.
     */
    fun updateMyScore(team1_score: Int, team2_score: Int) {
        if (team1_score > 0) {
            blueMyAddScore = team1_score
            startMyBlueAddEnergyAnim()
        }
        if (team2_score > 0) {
            redMyAddScore = team2_score
            startMyRedAddEnergyAnim()
        }
    }

    /**
     * 进圈目标距离
     */
    private fun updateTugWarTargetDistance(){
        // Scales the score gap by the total into ±tugWarMoveMaxWidth. Example: blue 30, red 10
        // gives (10 − 30)/40 = −0.5, so the rope sits half the maximum toward the start side.
        // Equal scores give 0, and the float result is truncated toward zero.
        curTugWarTargetDistance = ((redTotalScore - blueTotalScore).toFloat()/(blueTotalScore + redTotalScore) * tugWarMoveMaxWidth).toInt()
    }

    /**
     * 比分变化，绳索动画
     */
    private fun tugWarMoveAnim() {
        // Skips when the rope already targets this distance or an animation is running; the
        // running animation re-checks when it ends.
        if (getTagValue(rlTugWar) != curTugWarTargetDistance && !isRunningAnim3) {
            isRunningAnim3 = true
            val layoutParams = rlTugWar.layoutParams as RelativeLayout.LayoutParams
            // Starts from the current margin, not the tag, so a new run continues from where the
            // rope actually is.
            ValueAnimator.ofInt(layoutParams.marginStart, curTugWarTargetDistance).apply {
                duration = 500L
                // The tag takes the target up front, so repeated calls with the same distance do
                // nothing.
                rlTugWar.tag = curTugWarTargetDistance
                addUpdateListener {
                    val value = it.animatedValue as Int
                    //变化 绳索左右移动。
                    layoutParams.marginStart = value
                    rlTugWar.layoutParams = layoutParams
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    // Clears the flag and re-enters, so a target changed mid-animation is animated
                    // next. If the target is unchanged, the call returns immediately.
                    override fun onAnimationEnd(p0: Animator) {
                        isRunningAnim3 = false
                        tugWarMoveAnim()
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }
                })
                start()
            }
        }
    }

    /**
     * Shows the "(+N)" group only when the personal score is nonzero, then counts it up.
     */
    private fun startMyBlueAddEnergyAnim() {
        if (blueMyAddScore == 0){
            isVisibleBlueTeamAddValueView(false)
        }else{
            isVisibleBlueTeamAddValueView(true)
        }
        startBlueTeamMyEnergyTextChangeAnim()
    }

    private fun startMyRedAddEnergyAnim() {
        if (redMyAddScore == 0){
            isVisibleRedTeamAddValueView(false)
        }else{
            isVisibleRedTeamAddValueView(true)
        }
        startRedTeamMyEnergyTextChangeAnim()
    }

    /**
     * Counts the personal value up from the tag value and floats a "+delta" label. Only increases
     * animate. Example: tag 20, score 50 counts the text 20→50 over 1.5s and floats "+30". A score
     * below the tag leaves the text unchanged.
     */
    private fun startBlueTeamMyEnergyTextChangeAnim() {
        val tagValue = getTagValue(tvBlueTeamAddValue)
        val targetValue = this.blueMyAddScore // 个人加分整体值
        val animLength = targetValue - tagValue
        if (animLength > 0 && !isRunningAddAnim1) {
            isRunningAddAnim1 = true
            ValueAnimator.ofInt(tagValue, targetValue)
                .apply {
                    duration = 1500L
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        tvBlueTeamAddValue.text = "+%s".format(value)
                    }
                    // The tag is the target from the start, so the next call's delta is measured
                    // against it.
                    tvBlueTeamAddValue.tag = this@GameTugWarView.blueMyAddScore
                    addListener(object : Animator.AnimatorListener {
                        // Re-enters to pick up a score that rose during the animation.
                        override fun onAnimationEnd(animator: Animator) {
                            isRunningAddAnim1 = false
                            startBlueTeamMyEnergyTextChangeAnim()
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                        override fun onAnimationStart(animator: Animator) {}
                    })
                    start()

                    // The floating label is anchored on the value view and uses
                    // TugWarTranslateFloatingTransition. Its text is set after build but before
                    // startFloating.
                    val addValueTextView = createEnergyTargetAddAnimView()
                    val floatingElement = FloatingBuilder()
                        .anchorView(tvBlueTeamAddValue)
                        .targetView(addValueTextView)
                        .floatingTransition(TugWarTranslateFloatingTransition())
                        .build()
                    addValueTextView.text = "+${animLength}"
                    floatingUtil.startFloating(floatingElement)
                }
        }
    }

    /**
     * Resets personal values and the rope. Tags on the "+N" views and the rope go back to 0, so
     * the next animations start from zero. Team total tags are untouched, so the totals next count
     * from their last shown values.
     */
    fun clearValue(){
        isVisibleBlueTeamAddValueView(false)
        isVisibleRedTeamAddValueView(false)
        blueMyAddScore = 0
        redMyAddScore = 0
        curTugWarTargetDistance = 0
        tvBlueTeamAddValue.tag = 0
        tvRedTeamAddValue.tag = 0
        rlTugWar.tag =  0
        tugWarRecovery()
    }

    /**
     * Snaps the rope to margin 0 without animation, restores the three placeholders for both teams
     * and recomputes the list margins. Both adapters now hold three rows, so both margins come out
     * equal.
     */
    private fun tugWarRecovery () {
        rlTugWar.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.marginStart = 0
            rlTugWar.layoutParams = it
        }

        tugWarBlueUserAdapter.setNewInstance(blueTeamOriginItems)
        tugWarRedUserAdapter.setNewInstance(redTeamOriginItems)

        rvTugWarBlueTeam.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.marginEnd = getRecycleViewMargin(rvTugWarRedTeam)
            rvTugWarBlueTeam.layoutParams = it
        }

        rvTugWarRedTeam.layoutParams.let {
            it as RelativeLayout.LayoutParams
            it.marginStart = getRecycleViewMargin(rvTugWarRedTeam)
            rvTugWarRedTeam.layoutParams = it
        }
    }


    /**
     * Mirrors the blue version, except the floating label starts before the counter animator.
     */
    private fun startRedTeamMyEnergyTextChangeAnim() {
        val tagValue = getTagValue(tvRedTeamAddValue)
        val targetValue = this.redMyAddScore
        val animLength = targetValue - tagValue
        if (animLength > 0 && !isRunningAddAnim2) {
            isRunningAddAnim2 = true
            ValueAnimator.ofInt(tagValue, targetValue)
                .apply {
                    duration = 1500L
                    addUpdateListener {
                        val value = it.animatedValue as Int
                        tvRedTeamAddValue.text = "+%s".format(value)
                    }
                    tvRedTeamAddValue.tag = redMyAddScore
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            isRunningAddAnim2 = false
                            startRedTeamMyEnergyTextChangeAnim()
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                        override fun onAnimationStart(animator: Animator) {}
                    })

                    val addValueTextView = createEnergyTargetAddAnimView()
                    val floatingElement = FloatingBuilder()
                        .anchorView(tvRedTeamAddValue)
                        .targetView(addValueTextView)
                        .floatingTransition(TugWarTranslateFloatingTransition())
                        .build()
                    addValueTextView.text = "+${animLength}"
                    floatingUtil.startFloating(floatingElement)
                    start()
                }
        }
    }

    /**
     * Runs one total-text animation at a time, starting from the tag, which holds the last target.
     * Targets arriving meanwhile are picked up when the callback re-enters.
     */
    private fun startBlueTeamEnergyTotalTextChangeAnim() {
        if (getTagValue( tvBlueTeamValue) != blueTotalScore) {
            if (!isRunningAnim1) {
                isRunningAnim1 = true
                textChangeAnim(
                    tvBlueTeamValue,
                    "力量值：%s",
                    getTagValue(tvBlueTeamValue),
                    blueTotalScore
                ) {
                    this@GameTugWarView.isRunningAnim1 = false
                    startBlueTeamEnergyTotalTextChangeAnim()
                }
            }
        }
    }

    /**
     * Mirrors the blue total for the red team.
     */
    private fun startRedTeamEnergyTotalTextChangeAnim() {
        if (getTagValue(tvRedTeamValue) != redTotalScore) {
            if (!isRunningAnim2) {
                isRunningAnim2 = true
                textChangeAnim(
                    tvRedTeamValue,
                    "力量值：%s",
                    getTagValue(tvRedTeamValue),
                    redTotalScore
                ) {
                    this@GameTugWarView.isRunningAnim2 = false
                    startRedTeamEnergyTotalTextChangeAnim()
                }
            }
        }
    }

    /**
     * 获取上次结束点值
     */
    private fun getTagValue(v: View): Int {
        // Reads the Int this class writes into tags. An absent tag reads as 0, so the first
        // animation of each value starts from zero.
        val tag = v.tag as Int?
        return if (tag != null) {
            tag
        } else {
            0
        }
    }

    /**
     * A hidden indicator gets no volume updates from updateLocalVoiceVolume.
     */
    fun visibleBlueTugWarVolume(isVisible:Boolean){
        blueTugWarVolume.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    fun visibleRedTugWarVolume(isVisible: Boolean){
        redTugWarVolume.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Passes the same local volume to whichever indicators are visible. Volumes of 4 or less are
     * not passed on.
     */
    fun updateLocalVoiceVolume(audioVolumeBean: AudioVolumeBean) {
        if (blueTugWarVolume.visibility == View.VISIBLE && audioVolumeBean.volume > 4) {
            blueTugWarVolume.setVolume(formatVolume(audioVolumeBean))
        }
        if (redTugWarVolume.visibility == View.VISIBLE && audioVolumeBean.volume > 4) {
            redTugWarVolume.setVolume(formatVolume(audioVolumeBean))
        }
    }

    /**
     * Maps 0–255 onto 0–10 by truncation: 128 gives 5.02, so 5, and 255 gives 10. Volumes from 5
     * to 25 pass the filter above but map to 0.
     */
    fun formatVolume(audioVolumeBean: AudioVolumeBean): Int {
        val fraction = (audioVolumeBean.volume / 255.0f)
        return (fraction * 10).toInt()
    }
}

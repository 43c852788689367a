/*
 * Builds a panel of team seat items and animates it between a two-row grid and a single wide row.
 * initSeatViewEvent must run first: it picks the grid geometry from the seat count, sizes the
 * horizontal scroll view, adds the seats and hands the seat container back through the map.
 * startSeatAnim checks extendOrSmall and isAnimating, then startContentViewAnim animates the
 * container size through HeightEvaluator. When that animation ends, startItemAnim moves the
 * second-row seats beside the first row or back, and extendOrSmall flips so the next call must ask
 * for the opposite state.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil.dp2px
import com.brarofen.android.uitl.DimensionUtil.screenWidth
import com.brarofen.chatroom.R

import java.util.HashMap

class BaseAnimTeamSeatViewContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    private var clContent: ViewGroup? = null
    private var scrollView: HorizontalScrollView? = null
    private var tvTabGame: TextView? = null
    private var rlTabGame: ViewGroup? = null
    private var flTeamSeatContent: FrameLayout? = null

    /**
     * Set true in the animator's start callback and false on end or cancel; startSeatAnim ignores
     * every call while it is true.
     */
    var isAnimating = false
    /**
     * Seat count; replaced by initSeatViewEvent and read by addSeatViews and by the wide-row width
     * in startContentViewAnim.
     */
    private var fleetNum = 10
    /**
     * These defaults (four per row, 72dp rows, 5dp padding, 12dp gaps) are the geometry for eight
     * or fewer seats; initSeatViewEvent replaces them above eight and recomputes the item width in
     * both cases.
     */
    private var defaultRowSeatSize = 4
    private var defaultSeatItemWidth = screenWidth() / defaultRowSeatSize
    private var defaultSeatItemHeight = dp2px(72f)
    private var defaultSeatContentPadding = dp2px(5f)
    private var defaultOffsetX = dp2px(12f)
    /**
     * Width of the two-row grid; also the width given to the scroll view and the start or end
     * width of every size animation.
     */
    private var flTeamSeatContentWidth = screenWidth() - dp2px(70f)

    init {
        setContentView()
        setClipChildren(false)
        setClipToPadding(false)
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(R.layout.layout_type_30_team_seat_ten, this)
        clContent = findViewById(R.id.clContent)
        scrollView = findViewById(R.id.scrollView)
        rlTabGame = findViewById(R.id.rl_tab_game)
        tvTabGame = findViewById(R.id.tv_tab_game)
        flTeamSeatContent = findViewById(R.id.flTeamSeatContent)

        rlTabGame?.setOnClickListener {
            // 消费点击事件
        }
    }

    /**
     * Must be called before startSeatAnim, since it sets the geometry the animation reads and
     * creates the seats. Above eight seats it uses five gapless 85dp-high columns, so a content
     * width of 1000px gives 200px seats; otherwise four columns share the width minus three 12dp
     * gaps. Calling it again adds another full set of seats without removing the old ones.
     */
    fun initSeatViewEvent(viewMap: HashMap<Int, ViewGroup>, fleetNum: Int) {
        this.fleetNum = fleetNum
        if (fleetNum > 8) {
            defaultRowSeatSize = 5
            defaultSeatItemHeight = dp2px(85f)
            defaultSeatContentPadding = 0
            defaultOffsetX = 0
            flTeamSeatContentWidth = screenWidth() - dp2px(85f)
            defaultSeatItemWidth = flTeamSeatContentWidth / defaultRowSeatSize
            val scrollParams = LayoutParams(flTeamSeatContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            scrollParams.leftMargin = dp2px(40F)
            scrollParams.rightMargin = dp2px(15F)
            scrollView?.layoutParams = scrollParams

        } else {
            // One padding unit on top and two below; the animated heights in startContentViewAnim
            // add three padding units to match.
            flTeamSeatContent?.setPadding(0, defaultSeatContentPadding, 0, defaultSeatContentPadding * 2)
            defaultSeatItemWidth = (flTeamSeatContentWidth - defaultOffsetX * (defaultRowSeatSize - 1)) / defaultRowSeatSize

            val scrollParams = LayoutParams(flTeamSeatContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            scrollParams.leftMargin = dp2px(40F)
            scrollView?.layoutParams = scrollParams
        }
        addSeatViews()
        // Hands the seat container back under key 0, replacing any existing entry; throws if the
        // inflated layout has no flTeamSeatContent.
        viewMap[0] = flTeamSeatContent!!
    }

    /**
     * 添加座队view
     */
    private fun addSeatViews() {
        // Seats are placed by absolute margins: column i % defaultRowSeatSize, row i /
        // defaultRowSeatSize. For 10 seats at five per row, seat 7 lands in row 1, column 2.
        // Counts other than 8 and 10 get no margins, so those seats all sit at the top-left.
        for (i in 0 until fleetNum) {
            val seatView = BaseSeatItemView(context)
            val layoutParams = LayoutParams(defaultSeatItemWidth, defaultSeatItemHeight)
            when (fleetNum) {
                8 -> {
                    if (i == 0) {
                        // 队长 座
                        seatView.seatContentSize = dp2px(62f)
                        seatView.svgaAvatarSize = dp2px(48f)
                        seatView.seatRoleType = 3
                    } else {
                        // 队员 座
                        seatView.seatContentSize = dp2px(60f)
                        seatView.svgaAvatarSize = dp2px(40f)
                    }
                    seatView.seatNameViewWidth = dp2px(68f).toFloat()
                    // With four per row, seat 5 gets a left margin of one seat width plus one gap
                    // and a top margin of one row height.
                    layoutParams.leftMargin = (defaultSeatItemWidth + defaultOffsetX) * (i % defaultRowSeatSize)
                    if (i < defaultRowSeatSize) {
                        // 8人座 0-3
                        layoutParams.topMargin = defaultSeatItemHeight * (i / defaultRowSeatSize)
                    } else {
                        // 8人座 4-7
                        layoutParams.topMargin = defaultSeatItemHeight * (i / defaultRowSeatSize)
                    }
                }
                10 -> {
                    // 10人座队
                    if (i == 0) {
                        // 座队长 座
                        seatView.seatRoleType = 3
                    }
                    seatView.seatContentSize = dp2px(70f)
                    seatView.svgaAvatarSize = dp2px(40f)
                    seatView.seatNameTextMarginBottom = dp2px(3f)
                    seatView.seatTeamRoleTextMarginBottom = dp2px(10f)
                    layoutParams.leftMargin = (defaultSeatItemWidth + defaultOffsetX) * (i % defaultRowSeatSize)
                    layoutParams.topMargin = defaultSeatItemHeight * (i / defaultRowSeatSize)
                }
            }

            // Applied to every seat whatever the count.
            seatView.seatNameRelativeRule = 1
            seatView.setClipChildren(false)
            seatView.setClipToPadding(false)
            seatView.seatNameTextSize = dp2px(12f).toFloat()
            flTeamSeatContent?.addView(seatView, layoutParams)
        }
    }

    /**
     * 对展开、缩小视图进行动画手动切换
     * @param isShow true:展开 false:缩小
     * @param isEnterRoom true:是否是进房间的布局切换
     */
    fun startSeatAnim(isShow: Boolean, isEnterRoom: Boolean) {
        // Proceeds only when isShow equals extendOrSmall and nothing is animating, so a request
        // for the state the panel is already in is dropped.
        if (isAnimating || isShow && !extendOrSmall || !isShow && extendOrSmall) return
        startContentViewAnim(extendOrSmall, isEnterRoom)
        tvTabGame?.let {
            // Tab text changes at once, before the size animation finishes: 10sp over three ems
            // when opening, 12sp at one em when collapsing.
            it.textSize = if (extendOrSmall) 10f else 12f
            if (extendOrSmall) {
                it.setEms(3)
            } else {
                it.setEms(1)
            }
        }
    }

    /**
     * 主要做item的点换位动画
     */
    private fun startItemAnim(ifOpen: Boolean) {
        // Called only from the end callback. Children from index defaultRowSeatSize + 1 up are
        // moved; child i goes to column i - 1 of the single row when open, or column i -
        // defaultRowSeatSize - 1 of the second row when closed. With five per row, child 7 goes to
        // column 6 open and column 1 closed. Children that are not BaseSeatItemView are skipped.
        flTeamSeatContent?.let {
            val childCount = it.childCount
            for (i in (defaultRowSeatSize + 1) until childCount) {
                val childView = it.getChildAt(i)
                if (childView is BaseSeatItemView) {
                    val layoutParams = LayoutParams(defaultSeatItemWidth, defaultSeatItemHeight)
                    layoutParams.topMargin = if (ifOpen) 0 else defaultSeatItemHeight
                    layoutParams.leftMargin = if (ifOpen) {
                        (defaultSeatItemWidth + defaultOffsetX) * (i - 1)
                    } else {
                        (defaultSeatItemWidth + defaultOffsetX) * (i - defaultRowSeatSize - 1)
                    }
                    childView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * 启动收缩动画
     * @param ifOpen true:展开 false:缩小
     * @param isEnterRoom true:是否是进房间的布局切换
     */
    private fun startContentViewAnim(ifOpen: Boolean, isEnterRoom: Boolean) {
        val heightEvaluator = HeightEvaluator(flTeamSeatContent!!, fleetNum)
        // Opening widens the container to hold every seat beyond the first row and shrinks it to
        // one row; closing reverses both. With 10 seats, five per row and no gap, the wide width
        // is the grid width plus five seat widths.
        val wideWidth = flTeamSeatContentWidth + (defaultSeatItemWidth + defaultOffsetX) * (fleetNum - defaultRowSeatSize)
        val tallHeight = defaultSeatItemHeight * 2 + defaultSeatContentPadding * 3
        val shortHeight = defaultSeatItemHeight + defaultSeatContentPadding * 3
        val startWidth = if (ifOpen) flTeamSeatContentWidth else wideWidth
        val startHeight = if (ifOpen) tallHeight else shortHeight
        val startLayoutParams = LinearLayout.LayoutParams(startWidth, startHeight)
        val endWidth = if (ifOpen) wideWidth else flTeamSeatContentWidth
        val endHeight = if (ifOpen) shortHeight else tallHeight
        val endLayoutParams = LinearLayout.LayoutParams(endWidth, endHeight)
        // The animator sets this view's layoutParams from each evaluated value, while the
        // evaluator also applies that value to the seat container.
        val objectAnimator = ObjectAnimator.ofObject(this, "layoutParams", heightEvaluator, startLayoutParams, endLayoutParams)
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                startItemAnim(ifOpen)
                // State is recorded only at end or cancel, so startSeatAnim next accepts only the
                // opposite request.
                extendOrSmall = !ifOpen
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
                extendOrSmall = !ifOpen
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        // Near-instant 30ms switch when entering a room, 300ms otherwise.
        objectAnimator.duration = if (isEnterRoom) 30 else 300
        objectAnimator.start()
    }

    /**
     * True while the panel is in the two-row grid and may be opened; false after an opening
     * animation, when only a collapse is accepted.
     */
    var extendOrSmall = true

    /**
     * Interpolates width and height linearly; from 1000x300 to 2000x150 at fraction 0.5 it gives
     * 1500x225, with results truncated to Int.
     */
    class HeightEvaluator(var layoutFunction: View, var fleetNum: Int) : TypeEvaluator<ViewGroup.LayoutParams> {
        override fun evaluate(fraction: Float, startValue: ViewGroup.LayoutParams, endValue: ViewGroup.LayoutParams): LayoutParams {
            val startWidth = startValue.width
            val width = startWidth + (endValue.width - startWidth) * fraction

            val startHeight = startValue.height
            val height = startHeight + (endValue.height - startHeight) * fraction

            val layoutParams = LayoutParams(width.toInt(), height.toInt())
            // Each frame also resizes layoutFunction, the seat container passed in by
            // startContentViewAnim.
            layoutFunction.layoutParams = layoutParams
            return layoutParams
        }
    }
}

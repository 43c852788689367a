/*
 * Wraps a room's seat views in a grid and animates them between that grid and a compact,
 * scaled-down column layout next to an embedded web page. initSeatViewEvent must run first: it
 * sets room-dependent sizes, adds fleetNum seat children placed by margins, records them in the
 * caller's map and wires their clicks. startSeatAnim then toggles the state. On opening it appends
 * a ComForPopWebView as the last child and starts three animations together: this view's height
 * through HeightEvaluator, each seat's translation and scale, and the web view's own animation.
 * Closing reverses this and removes the web view once its animation ends. extendOrSmall and
 * isAnimating gate the toggle, and EventBus registration follows attach and detach so a broadcast
 * can drop the web view's focus.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Description: 包裹所有麦序View，用作麦序动画效果
 */
class BaseAnimSeatViewContent : FrameLayout {

    /**
     * Base duration in ms; the closing web-view fade uses it in full.
     */
    private val defaultEnterTime = 400L

    // 当前式Open状态还是Close状态，true:Close，false:Open；默认是Close状态
    var extendOrSmall = false
    /**
     * Written only by the height animator's listener in startContentViewAnim, so it spans just
     * that animator's run.
     */
    var isAnimating = false

    private var typeId = 0
    private var userNewGameLayout = false
    private var fleetNum = 8 // 麦位数量
    private var defaultRowSeatSize = 4 // 每行排放几个麦位
    /**
     * Computed at construction for four seats per row, e.g. a 1080 px screen gives 270 px; only
     * typeId 5 recomputes it.
     */
    private var defaultSeatItemWidth = DimensionUtil.screenWidth() / defaultRowSeatSize // 每个麦位宽度
    private var defaultSeatItemHeight = DimensionUtil.dp2px(81f) // 每个麦位高度
    /**
     * Derived once from the initial height, e.g. 243 px gives 48.6 px. It is not refreshed when
     * initSeatViewAttr later changes the height.
     */
    private var scaleOffsetY = defaultSeatItemHeight * 0.2f // 麦序布局中第一个麦位和第五个麦位缩放之后上下的偏移量
    private var defaultOffsetY = DimensionUtil.dp2px(1.5f) // 两个麦位之间的Y轴距离

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        -1
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        clipChildren = false
        clipToPadding = false
        // Starts in the closed grid state, overriding the field initializer, so the first
        // startSeatAnim with isShow true opens.
        extendOrSmall = true
    }

    /**
     * 不使用新UI
     *
     * @param typeId 房间类型Id
     * @param fleetNum 房间麦序长度
     * @param viewMap 构建的麦序view保存在Map中，用作主播到来动画效果
     * @param seatClickListener 内部添加的麦位点击事件接口
     */
    fun initSeatViewEvent(
        typeId: Int, fleetNum: Int, viewMap: HashMap<Int, RelativeLayout>,
        seatClickListener: BaseSeatView.SeatClickListener?
    ) {
        // Delegates with the old layout selected.
        initSeatViewEvent(typeId, fleetNum, false, viewMap, seatClickListener)
    }

    /**
     * @param typeId 房间类型Id
     * @param fleetNum 麦序总数
     * @param userNewGameLayout 是否适用新UI
     * @param viewMap 构建的麦序view保存在Map中，用作主播到来动画效果
     * @param seatClickListener 内部添加的麦位点击事件接口
     */
    fun initSeatViewEvent(
        typeId: Int, fleetNum: Int, userNewGameLayout: Boolean,
        viewMap: HashMap<Int, RelativeLayout>,
        seatClickListener: BaseSeatView.SeatClickListener?
    ) {
        // These must be stored before initSeatViewAttr and addSeatViews run, because both read
        // them.
        this.typeId = typeId
        this.fleetNum = fleetNum
        this.userNewGameLayout = userNewGameLayout
        // 1 初始化View的属性
        initSeatViewAttr()
        // 2 添加Seat麦位
        addSeatViews()
        // 3 遍历添加点击事件
        val startIndex = if (5 == typeId && userNewGameLayout) 2 else 3 // 麦位索引id从startIndex开始
        // Walks every current child and casts it to RelativeLayout. The cast only succeeds while
        // the children are the BaseSeatItemView instances added above.
        for (i in 0 until childCount) {
            val child: RelativeLayout = getChildAt(i) as RelativeLayout
            viewMap.put(startIndex + i, child)
            child.setOnClickListener {
                if (null != seatClickListener) {
                    // True only for the first child in the typeId 5 new layout, which addSeatViews
                    // set up as the root seat with role 1.
                    val rootFlag = 5 == typeId && userNewGameLayout && i == 0
                    // The seat number comes from the child's tag as text: a null tag yields -1,
                    // and a non-numeric tag makes toInt throw NumberFormatException.
                    seatClickListener.seatClick(
                        SeatClickBean(
                            child, -1, (child.tag ?: -1).toString().toInt(),
                            rootFlag, false, false
                        )
                    )
                }
            }
        }
        if (typeId == 5) {
            // Children are already positioned by now, so the zero gap only affects later animation
            // and height math. In the old typeId 5 layout, seats stay 9 dp apart but animate as if
            // the gap were 0.
            defaultOffsetY = 0
        }
    }

    /**
     * 初始化麦位属性，typeId为5的房间需要修改
     */
    private fun initSeatViewAttr() {
        // Only typeId 5 changes sizing: five seats per row, with 60 dp (new layout) or 50 dp (old
        // layout) of screen width held back. With a 1080 px screen and 180 px of margin, each seat
        // is (1080-180)/5 = 180 px wide.
        if (typeId == 5) {
            defaultRowSeatSize = 5
            if (userNewGameLayout) {
                // 新UI麦位属性
                defaultSeatItemHeight = DimensionUtil.dp2px(82f)
                defaultSeatItemWidth =
                    (DimensionUtil.screenWidth() - DimensionUtil.dp2px(60f)) / defaultRowSeatSize
                defaultOffsetY = 0
            } else {
                // 非新UI麦位属性
                defaultSeatItemWidth =
                    (DimensionUtil.screenWidth() - DimensionUtil.dp2px(50f)) / defaultRowSeatSize
                defaultOffsetY = DimensionUtil.dp2px(9f)
                // The old layout's row gap is also added to the vertical correction that
                // second-row seats use when opening.
                scaleOffsetY += DimensionUtil.dp2px(9f).toFloat()
            }
        }
    }

    /**
     * 添加麦位
     */
    private fun addSeatViews() {
        // Each seat is placed purely by margins. With four per row, seat 5 gets column 5 % 4 = 1
        // and row 5 / 4 = 1, so leftMargin = width and topMargin = height + gap.
        for (i in 0 until fleetNum) {
            val child = BaseSeatItemView(context)
            if (5 == typeId) {
                if (userNewGameLayout) {
                    if (i == 0) {
                        // 根麦属性
                        child.seatContentSize = DimensionUtil.dp2px(63f)
                        child.svgaAvatarSize = DimensionUtil.dp2px(48f)
                        // Only the first seat of the new typeId 5 layout gets role 1; every other
                        // seat there gets 2, and other room types get 99.
                        child.seatRoleType = 1
                        child.seatNameRelativeRule = 1
                        child.seatContentCenterVertical = true
                    } else {
                        // 子麦属性
                        child.seatContentSize = DimensionUtil.dp2px(54f)
                        child.svgaAvatarSize = DimensionUtil.dp2px(41f)
                        child.seatRoleType = 2
                        child.seatNameRelativeRule = 1
                        child.seatContentCenterVertical = true
                    }
                } else {
                    // 非新UI属性
                    child.seatContentSize = DimensionUtil.dp2px(63f)
                    child.svgaAvatarSize = DimensionUtil.dp2px(48f)
                    child.seatRoleType = 2
                    child.seatNameRelativeRule = 1
                    child.seatNameTextMarginBottom = DimensionUtil.dp2px(3f)
                }
            } else {
                // 其他房间类型的麦位属性
                child.seatContentSize = DimensionUtil.dp2px(73f)
                child.svgaAvatarSize = DimensionUtil.dp2px(57f)
                child.seatNameTextMarginBottom = DimensionUtil.dp2px(2f)
                child.seatNameTextMarginTop = DimensionUtil.dp2px(-6.5f)
                child.seatRoleType = 99
            }
            val item = LayoutParams(defaultSeatItemWidth, defaultSeatItemHeight)
            item.leftMargin = (defaultSeatItemWidth * (i % defaultRowSeatSize))
            item.topMargin = (defaultSeatItemHeight + defaultOffsetY) * (i / defaultRowSeatSize)
            // Clipping is turned off here and on this layout so scaled and translated seats can
            // draw outside their bounds during the animation.
            child.clipChildren = false
            child.clipToPadding = false
            addView(child, item)
        }
    }

    /**
     * 展开收起麦序
     */
    fun startSeatAnim(gameUrl: String, isShow: Boolean, isEnterRoom: Boolean) {
        // Ignores the call while the height animation runs or when already in the requested state:
        // opening needs extendOrSmall true, and closing needs it false.
        if (isAnimating || isShow && !extendOrSmall || !isShow && extendOrSmall) return
        // StartSeatAnim
        if (extendOrSmall) {
            val webView = ComForPopWebView(context)
            webView.setBackgroundColor(Color.TRANSPARENT)
            val bean = H5ParameterBean()
            val objData = JSONObject()
            objData.put("ivCoverRes", R.drawable.room_bg_mini_game_cover)
            bean.setData(objData)
            // Open height for the web view is the scaled seat column minus 10 dp. Its width is
            // three quarters of that, capped at 200 dp. For example, 243 px, 4 rows and 30 px give
            // 777 - 30 = 747, so the width is min(600, 560.25) = 560.
            val contentHeight = ((defaultSeatItemHeight * 0.8f) * defaultRowSeatSize).toInt() - DimensionUtil.dp2px(10f)
            val avatar = Math.min(DimensionUtil.dp2px(200f).toFloat(), contentHeight / 4f * 3f).toInt()
            val webLayout = LayoutParams(avatar, contentHeight)
            webLayout.gravity = Gravity.CENTER
            webLayout.topMargin =
                if (5 == typeId) DimensionUtil.dp2px(5f) else DimensionUtil.dp2px(
                    10f
                )
            // Must end up as the last child: startItemAnim and startWebViewAnim both locate the
            // web view by that position.
            addView(webView, childCount, webLayout)
            // Kept hidden until startWebViewAnim makes it visible.
            webView.visibility = View.INVISIBLE
            webView.initViewData(gameUrl, ComForPopWebView.COMMON_TYPE, null, false, 0, 0)
            // The web view is already attached here, so startItemAnim can exclude it from the
            // seats it moves.
            startContentViewAnim(true, isEnterRoom)
            startItemAnim(true, isEnterRoom)
            startWebViewAnim(true, isEnterRoom)
            extendOrSmall = false
        } else {
            // StartSeatAnim small
            startItemAnim(false, isEnterRoom)
            startWebViewAnim(false, isEnterRoom)
            startContentViewAnim(false, isEnterRoom)
            extendOrSmall = true
        }
    }

    /**
     * 第一排麦和其余麦位分别移动并缩放
     */
    private fun startItemAnim(ifOpen: Boolean, isEnterRoom: Boolean) {
        var numTimes = childCount
        // Skips the trailing web view, which exists after opening and during closing.
        if (getChildAt(childCount - 1) is ComForPopWebView) numTimes = childCount - 1
        for (i in 0 until numTimes) {
            val view = getChildAt(i)
            // 第一排麦：X轴向左移动，Y轴按照scale之前麦位高度+offset高度进行移动
            if (i < defaultRowSeatSize) {
                // Opening slides first-row seat i left by i widths into column 0 and down by i
                // scaled rows. With width 270, height 243 and gap 4, seat 2 moves to x -540 and y
                // 247 * 0.8 * 2 = 395.2.
                val rowOneAlpha = PropertyValuesHolder.ofFloat(
                    "translationX", if (ifOpen) 0f else -1f * defaultSeatItemWidth * i,
                    if (ifOpen) -1f * defaultSeatItemWidth * i else 0f
                )
                val rowOneAlpha2 = PropertyValuesHolder.ofFloat(
                    "translationY", if (ifOpen) 0f else (defaultSeatItemHeight + defaultOffsetY) * 0.8f * i,
                    if (ifOpen) (defaultSeatItemHeight + defaultOffsetY) * 0.8f * i else 0f
                )
                val rowOneAlpha3 = PropertyValuesHolder.ofFloat(
                    "scaleX",
                    if (ifOpen) 1f else 0.8f,
                    if (ifOpen) 0.8f else 1f
                )
                val rowOneAlpha4 = PropertyValuesHolder.ofFloat(
                    "scaleY",
                    if (ifOpen) 1f else 0.8f,
                    if (ifOpen) 0.8f else 1f
                )
                val animator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        rowOneAlpha,
                        rowOneAlpha2,
                        rowOneAlpha3,
                        rowOneAlpha4
                    )
                // Entering a room uses 40 ms so the layout snaps almost instantly to the requested
                // state.
                animator.duration = if (isEnterRoom) 40L else defaultEnterTime
                animator.start()

                // 其余麦位坐标需要单独处理
            } else {

                // X轴以最后一个麦位为原点进行移动
                val rowOneAlpha = PropertyValuesHolder.ofFloat(
                    "translationX",
                    if (ifOpen) 0f else defaultSeatItemWidth.toFloat() * (numTimes - 1 - i),
                    if (ifOpen) defaultSeatItemWidth.toFloat() * (numTimes - 1 - i) else 0f
                )

                // Vertical offset uses the seat's index within its row, minus one, less
                // scaleOffsetY. With 247 px rows and scaleOffsetY 48.6, seat 4 moves to 247 * 0.8
                // * -1 - 48.6 = -246.2 and seat 7 to 395.2 - 48.6 = 346.6.
                val offsetTopY = if (ifOpen) 0f else (defaultSeatItemHeight + defaultOffsetY) * 0.8f * (i % defaultRowSeatSize - 1) - scaleOffsetY
                val offsetEndY = if (ifOpen) (defaultSeatItemHeight + defaultOffsetY) * 0.8f * (i % defaultRowSeatSize - 1) - scaleOffsetY else 0f
                val rowOneAlpha2 = PropertyValuesHolder.ofFloat(
                    "translationY", offsetTopY,
                    offsetEndY
                )
                val rowOneAlpha3 = PropertyValuesHolder.ofFloat(
                    "scaleX",
                    if (ifOpen) 1f else 0.8f,
                    if (ifOpen) 0.8f else 1f
                )
                val rowOneAlpha4 = PropertyValuesHolder.ofFloat(
                    "scaleY",
                    if (ifOpen) 1f else 0.8f,
                    if (ifOpen) 0.8f else 1f
                )
                val animator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        rowOneAlpha,
                        rowOneAlpha2,
                        rowOneAlpha3,
                        rowOneAlpha4
                    )
                animator.duration = if (isEnterRoom) 40L else defaultEnterTime
                animator.start()
            }
        }
    }

    private fun startWebViewAnim(ifOpen: Boolean, isEnterRoom: Boolean) {
        val animView = getChildAt(childCount - 1)
        if (animView is ComForPopWebView) {
            // On opening, only this visibility change takes effect, since the animator below is
            // started just in the closing branch.
            if (ifOpen) animView.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                animView,
                PropertyValuesHolder.ofFloat(
                    "alpha",
                    if (ifOpen) 0f else 1f,
                    if (ifOpen) 1f else 0f
                ),
                PropertyValuesHolder.ofFloat(
                    "scaleX",
                    if (ifOpen) 0.1f else 1f,
                    if (ifOpen) 1.1f else 0.1f
                ),
                PropertyValuesHolder.ofFloat(
                    "scaleY",
                    if (ifOpen) 0.1f else 1f,
                    if (ifOpen) 1.1f else 0.1f
                )
            )
            animator.duration = if (ifOpen) defaultEnterTime * 6 / 10 else defaultEnterTime
            // 只有收起时执行动画，动画结束后移除WebView
            if (!ifOpen) {
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Removing on both end and cancel stops a leftover web view staying the
                        // last child. A leftover would be skipped by startItemAnim and duplicated
                        // on the next opening.
                        removeView(animView)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        removeView(animView)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.start()
            }
        }
    }

    /**
     * 通过LayoutParams的高度变化执行整体展开收起动画
     */
    private fun startContentViewAnim(ifOpen: Boolean, isEnterRoom: Boolean) {
        // The evaluator also assigns the interpolated params to this view on each frame, besides
        // returning them to the animator.
        val evaluator: TypeEvaluator<ViewGroup.LayoutParams> = HeightEvaluator(this, ifOpen, typeId, userNewGameLayout)
        // Extra space added to the open height: scaleOffsetY for the new typeId 5 layout,
        // otherwise 4 dp.
        val extraHeight = if ((5 == typeId && userNewGameLayout)) scaleOffsetY.toInt() else DimensionUtil.dp2px(4f)
        // Closed height is two seat rows plus one gap, e.g. 243 * 2 + 4 = 490 px.
        val contentTopView = (defaultSeatItemHeight * 2 + defaultOffsetY)
        // Open height is every seat stacked in one column at 0.8 scale. For example, (243 * 4 + 4
        // * 3) * 0.8 = 787, plus 12 px of extra space, gives 799.
        val contentOpenHeight = (((defaultSeatItemHeight * defaultRowSeatSize + defaultOffsetY * (defaultRowSeatSize - 1))) * 0.8f).toInt() + extraHeight // 展开时麦位缩放0.8f
        val startParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (ifOpen) contentTopView else contentOpenHeight
        )
        val object1 = ObjectAnimator.ofObject(
            this,
            "layoutParams",
            evaluator,
            startParams,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (ifOpen) contentOpenHeight else contentTopView
            )
        )
        // This listener is the only writer of isAnimating, which startSeatAnim checks to reject
        // overlapping toggles.
        object1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        object1.duration = if (isEnterRoom) 40L else defaultEnterTime
        object1.start()
    }

    /**
     * 注册EventBus
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Guards against registering twice when the view is reattached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 注销EventBus
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters only if registered, so a detach without a prior attach does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 收到dismissFocus消息时，取消WebView的焦点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvenTagBean) {
        // 弹窗不在聚焦
        if ("dismissFocus" == event.messageStr) {
            // Only the first web view found loses focus; the loop stops after it.
            for (i in 0 until childCount) {
                if (getChildAt(i) is ComForPopWebView) {
                    (getChildAt(i) as ComForPopWebView).isFocusable = false
                    (getChildAt(i) as ComForPopWebView).clearFocus()
                    break
                }
            }
        }
    }

    /**
     * 用作LayoutParams高度动画
     */
    class HeightEvaluator(
        private val layoutFunction: View, private val ifOpen: Boolean, val typeId: Int,
        private val userNewGameLayout: Boolean
    ) : TypeEvaluator<ViewGroup.LayoutParams> {
        /**
         * Interpolates height linearly, e.g. fraction 0.5 from 490 to 799 gives 644. For the old
         * typeId 5 layout, the top margin also moves from 0 to -30 dp while opening and from -30
         * dp back to 0 while closing.
         */
        override fun evaluate(fraction: Float, startValue: ViewGroup.LayoutParams, endValue: ViewGroup.LayoutParams): LinearLayout.LayoutParams {
            // 原来的高度
            val startHeight = startValue.height
            // 最终的高度
            val endHeight = endValue.height
            val extraHeight = (startHeight + (endHeight - startHeight) * fraction).toInt()
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                extraHeight
            )
            // typeId为5的非新UI布局展开时上移
            if (typeId == 5 && !userNewGameLayout) {
                val maxHeight = -DimensionUtil.dp2px(30f)
                if (ifOpen) {
                    layoutParams.topMargin = (maxHeight * fraction).toInt()
                } else {
                    layoutParams.topMargin = (maxHeight * (1 - fraction)).toInt()
                }
            }
            // Applying the params here resizes the view on every frame, even before the animator
            // uses the returned value.
            layoutFunction.layoutParams = layoutParams
            return layoutParams
        }
    }
}

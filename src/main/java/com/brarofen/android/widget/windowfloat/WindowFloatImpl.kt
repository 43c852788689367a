/*
 * Shows one floating view per non-blacklisted activity by adding it to that activity's own
 * WindowManager, so it floats only over activities and not over the whole system. Activity
 * lifecycle callbacks drive everything: creating or resuming an activity calls show to build and
 * cache a view with its layout params, update to move it to the last known position, and
 * removeSelf to take it down. Both caches are keyed by the activity's hashCode, and the isShow
 * flag controls whether resumed activities get the view. A drag moves the view, and on release it
 * slides to the nearest side edge.
 */
package com.brarofen.android.widget.windowfloat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inspector.WindowInspector
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Description: 系统 Window 实现悬浮View, 伪全局 针对Activity
 */
class WindowFloatImpl(private val config: FloatConfig) : IWindowFloat,
    Application.ActivityLifecycleCallbacks {

    /**
     * Worked out once at construction from the display metrics, so a later rotation does not
     * change it.
     */
    private val isLandscape = getScreenWidth() > getScreenHeight()

    private var lastX: Int = 0
    private var lastY: Int = 0
    private var mSlop: Int = ViewConfiguration.get(config.context).scaledTouchSlop // 系统认定是滑动事件的x y移动阈值
    private var windowFloatType: FloatWindowType = config.floatType

    /**
     * One float view per activity, keyed by hashCode; removeSelf drops the entry together with the
     * params entry below.
     */
    private val activity2FloatView: MutableMap<Int, View> = mutableMapOf()
    private val activity2WindowManagerParams: MutableMap<Int, WindowManager.LayoutParams> =
        mutableMapOf()
    /**
     * Replaced on every resume; the weak reference does not keep a finished activity reachable.
     */
    private var _curActivity: WeakReference<Activity>? = null
    /**
     * Global visibility flag: when false, resumed activities remove their view instead of showing
     * it.
     */
    private var isShow: Boolean = false
    private var windowFloatData: WindowFloatData? = null
    /**
     * Params of the most recently shown view; the touch listener mutates this same object, so its
     * x and y carry the dragged position to the next activity.
     */
    private var curWindowManagerParams: WindowManager.LayoutParams? = null

    /**
     * Negative values are kept as given, and non-negative values are dp converted to pixels with
     * rounding, e.g. 56 at density 2.75 gives 56 × 2.75 + 0.5 = 154.5, truncated to 154.
     */
    private var floatViewWidth = config.floatViewWidth.ifTureReturnSelf({ it < 0 }) { config.context.dp2px(it) }
    private var floatViewHeight = config.floatViewHeight.ifTureReturnSelf({ it < 0 }) { config.context.dp2px(it) }

    private val slideLeftMargin: Int = 0
    /**
     * Added to the screen width to get the right-edge x, e.g. 1080 - 154 = 926, so the view's
     * right side lines up with the screen.
     */
    private val slideRightMargin: Int = -floatViewWidth

    private fun getScreenWidth(): Int = config.context.getScreenWidth()

    private fun getScreenHeight(): Int = config.context.getScreenHeight()

    override fun isShowing(): Boolean {
        return isShow
    }

    override fun getCurWindowFloatType(): FloatWindowType {
        return windowFloatType
    }

    override fun setFloatViewData(floatViewData: WindowFloatData) {
        windowFloatData = floatViewData
    }

    /**
     * With isCloseCurActivity false, only the flag is cleared; the view stays until the next
     * resume runs removeSelf for that activity.
     */
    override fun closeFloatView(isCloseCurActivity: Boolean) {
        if (isShow) {
            isShow = false
            // 仅移除当前 activity 的悬浮 View
            if (isCloseCurActivity) {
                val context = _curActivity?.get() ?: return
                activity2FloatView[context.hashCode()]?.visibility = View.GONE
                removeSelf(context)
            }
        }
    }

    override fun immediateUpdateFloatViewData(floatViewData: WindowFloatData) {
        if (isShow) {
            val context = _curActivity?.get() ?: return
            val floatView = activity2FloatView[context.hashCode()] ?: return
            if (floatView.visibility == View.VISIBLE) {
                // 具体更新悬浮内容需要用户自己实现
                config.immediateUpdateFloatViewDataListener?.invoke(floatView, floatViewData)
            }
        }
    }

    /**
     * Only unhides an already cached view; a view is built for an activity only on its next create
     * or resume.
     */
    override fun showFloatView() {
        if (!isShow) {
            isShow = true
            val context = _curActivity?.get() ?: return
            activity2FloatView[context.hashCode()]?.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.isFilter()) return
        if (!isShow) return
        show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * A blacklisted activity clears isShow, so the view stays hidden after leaving it until
     * showFloatView is called again.
     */
    override fun onActivityResumed(activity: Activity) {
        _curActivity = WeakReference(activity)

        if (activity.isFilter()) {
            isShow = false
            return
        } else if (!isShow) {
            removeSelf(activity)
            val floatView = activity2FloatView[activity.hashCode()]
            if (floatView != null) {
                floatView.visibility = View.GONE
            }
            return
        } else {
            // show adds the view only when none is cached; update then applies the shared position
            // to an existing view.
            show(activity)
            activity2FloatView[activity.hashCode()]?.visibility = View.VISIBLE
            if (isShow) update(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.isFilter()) return
        removeSelf(activity)
    }

    /**
     * Starts from the last shared position, or from the configured initial one before any view
     * exists.
     */
    private fun show(activity: Activity) {
        // 可滑动过的位置
        lastX = curWindowManagerParams?.x ?: config.initialPositionX
        lastY = curWindowManagerParams?.y ?: config.initialPositionY

        // 可复用的 WindowManager.LayoutParams
        val params = activity2WindowManagerParams[activity.hashCode()] ?: WindowManager.LayoutParams().apply {
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.RGBA_8888
                gravity = Gravity.START or Gravity.TOP
                width = floatViewWidth
                height = floatViewHeight
            }
        // For cached params this only changes the object; the window is not moved until update
        // calls updateViewLayout.
        params.x = lastX
        params.y = lastY

        // 若无可复用的 view
        if (activity2FloatView[activity.hashCode()] == null) {
            // A fresh view comes from the factory for each activity, so each activity window holds
            // its own instance.
            val floatView = config.floatViewFactory?.invoke()
            // 悬浮类型与配置不一致时先移除
            if (windowFloatType != config.floatType) {
                activity.windowManager.removeView(floatView)
            }

            activity.windowManager.addView(floatView, params)
            floatView!!.setOnTouchListener(
                FloatTouchListener(
                    params,
                    activity.windowManager
                )
            )
            // 记录缓存
            activity2FloatView[activity.hashCode()] = floatView
            activity2WindowManagerParams[activity.hashCode()] = params
            curWindowManagerParams = params
        }
    }

    /**
     * Copies the current position into this activity's params and makes them the shared ones, so a
     * drag in one activity shows up in the next. The listener runs before the layout update, and
     * layout failures are only printed.
     */
    private fun update(activity: Activity) {
        val floatView = activity2FloatView[activity.hashCode()]
        val params = activity2WindowManagerParams[activity.hashCode()]
        if (floatView != null && params != null) {
            // 可滑动过的位置
            params.x = curWindowManagerParams!!.x
            params.y = curWindowManagerParams!!.y
            curWindowManagerParams = params

            config.onActivityOnResumeListener?.invoke(activity, windowFloatData, floatView)
            try {
                activity.windowManager.updateViewLayout(floatView, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the view only if it is still attached: API 29+ checks the global window view list,
     * and older versions check isAttachedToWindow.
     */
    private fun removeSelf(activity: Activity) {
        activity2FloatView[activity.hashCode()]?.let { floatView ->
            floatView.setOnTouchListener(null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (floatView in WindowInspector.getGlobalWindowViews()) {
                    try {
                        activity.window.windowManager.removeViewImmediate(floatView)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
            } else {
                if (floatView.isAttachedToWindow) {
                    try {
                        activity.window.windowManager.removeViewImmediate(floatView)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
            }
        }
        // Cache entries are dropped even when no view was attached, so the next show builds a new
        // one.
        activity2FloatView.remove(activity.hashCode())
        activity2WindowManagerParams.remove(activity.hashCode())
    }

    /**
     * Each instance is bound to one view's params and WindowManager, and moves the window by
     * editing those params in place.
     */
    inner class FloatTouchListener(
        private val wl: WindowManager.LayoutParams,
        private val windowManager: WindowManager
    ) : View.OnTouchListener {

        /**
         * Last raw touch point; it is updated on each move so each move applies only the change
         * since the previous event.
         */
        private var downX: Int = 0
        private var downY: Int = 0
        private var isClick = false
        /**
         * Press point, kept for the whole gesture to measure total travel on release.
         */
        private var xdown: Int = 0
        private var ydown: Int = 0

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    isClick = false
                    downX = motionEvent.rawX.toInt()
                    downY = motionEvent.rawY.toInt()
                    xdown = downX
                    ydown = downY
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = motionEvent.rawX.toInt()
                    val y = motionEvent.rawY.toInt()
                    val moveX = x - downX
                    val moveY = y - downY
                    downX = x
                    downY = y
                    wl.x += moveX
                    wl.y += moveY
                    windowManager.updateViewLayout(view, wl)
                }
                MotionEvent.ACTION_UP -> {
                    val upX = motionEvent.rawX
                    val upY = motionEvent.rawY
                    // Travel beyond the touch slop on either axis, e.g. 30 px with a slop of 24,
                    // makes onTouch return true and consume the release.
                    isClick = abs(upX - xdown) > mSlop || abs(upY - ydown) > mSlop
                    onActionUp(view, wl, windowManager)
                }
            }
            // 移动超过阈值时消费事件，避免触发点击
            return isClick
        }
    }

    /**
     * Slides the view horizontally to the side whose half of the screen holds its centre: with x
     * 600, width 154 and screen 1080, 600 + 77 = 677 is not below 540, so it goes to 926.
     */
    private fun onActionUp(v: View, wl: WindowManager.LayoutParams, windowManager: WindowManager) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val currentX = location[0]
        val sideTo =
            if (isLandscape) {
                // Horizontal screen Judging by screen width
                if (currentX + floatViewWidth / 2 < getScreenWidth() / 2) {
                    slideLeftMargin
                } else {
                    getScreenWidth() + slideRightMargin
                }
            } else {
                // Portrait Judging by screen width
                if (currentX + floatViewWidth / 2 < getScreenWidth() / 2) {
                    slideLeftMargin
                } else {
                    getScreenWidth() + slideRightMargin
                }
            }

        // Already at the edge, so no animation is started.
        if (currentX == sideTo) {
            return
        }

        val animator = ValueAnimator.ofInt(currentX, sideTo).apply {
            addUpdateListener {
                wl.x = it.animatedValue as Int
                try {
                    windowManager.updateViewLayout(v, wl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            interpolator = config.floatViewSlideAnimaInterpolator ?: LinearInterpolator()
            duration = config.floatViewSlideAnimaDuration
        }

        // Clears both listener sets when the animation ends, so the finished animator no longer
        // holds the view and params.
        animator.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
            }
        })

        animator.start()
    }

    /**
     * Matches the activity's fully qualified class name against the configured blacklist.
     */
    private fun Activity.isFilter(): Boolean {
        return this::class.java.name in config.activityBlackList
    }

    private fun Context.dp2px(dpValue: Int): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

    private fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

    /**
     * Returns the receiver unchanged when the predicate holds; otherwise it returns the result of
     * the transform.
     */
    private inline fun <T> T.ifTureReturnSelf(predicate: (T) -> Boolean, to: (T) -> T): T {
        if (predicate.invoke(this)) return this
        return to(this)
    }

}

/*
 * Creates and keeps one floating window per FloatWindowType value in a process-wide map. Callers
 * configure a Builder through `build`, and `Builder.build` checks the settings before anything is
 * created. It then packs them into a FloatConfig, creates a WindowFloatImpl, stores it under the
 * type's value, and registers it for activity lifecycle callbacks on the Application. `get`
 * returns the window for `curWindowFloatType`, which only `Builder.windowFloatType` changes, so
 * that call must come before `build`.
 */
package com.brarofen.android.widget.windowfloat

import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

class WindowFloat private constructor() {

    companion object {
        private const val defaultTag = "default_float_window_tag"
        /**
         * Keyed by `FloatWindowType.value()`, so two types with the same value would share one
         * slot.
         */
        private var floatWindowMap: MutableMap<Int, IWindowFloat> = mutableMapOf()
        var curWindowFloatType: FloatWindowType = FloatWindowType.NONE
            private set

        @JvmStatic
        fun get(): IWindowFloat? {
            // Returns null when no window has been built for the current type, for example before
            // any Builder has set a type.
            return floatWindowMap[curWindowFloatType.value()]
        }

        @JvmStatic
        fun build(application: Context, block: Builder.() -> Unit) {
            val builder = Builder(application)
            builder.apply(block)
            builder.build()
        }
    }

    class Builder constructor(
        private val context: Context,
        // -1 marks the size as not set yet
        private var floatViewWidth: Int = -1,
        private var floatViewHeight: Int = -1,
        private var windowFloatType: FloatWindowType = FloatWindowType.CHAT_ROOM,
        private var floatViewFactory: (() -> View)? = null,
        private var onActivityOnResumeListener: ((context: Context, windowFloatData: WindowFloatData?, floatView: View?) -> Unit)? = null,
        private var floatViewSlideAnimaDuration: Long = 500,
        private var floatViewSlideAnimaInterpolator: TimeInterpolator? = null,
        private var immediateUpdateFloatViewDataListener: ((floatView: View?, currentData: WindowFloatData) -> Unit)? = null,
        private var activityBlackList: List<String> = emptyList(),
        private var initialPositionX: Int = 0,
        private var initialPositionY: Int = 0,
    ) {

        fun windowFloatType(windowFloatType: FloatWindowType): Builder {
            this.windowFloatType = windowFloatType
            // Also switches the global current type right away, even if `build` is never called or
            // later returns early, so `get` may then return null.
            curWindowFloatType = this.windowFloatType
            return this
        }

        fun floatViewWidth(floatViewWidth: Int): Builder {
            this.floatViewWidth = floatViewWidth
            return this
        }

        fun floatViewHeight(floatViewHeight: Int): Builder {
            this.floatViewHeight = floatViewHeight
            return this
        }

        fun floatViewFactory(floatViewFactory: () -> View): Builder {
            this.floatViewFactory = floatViewFactory
            return this
        }

        fun onActivityOnResumeListener(onResume: (context: Context, windowFloatData: WindowFloatData?, floatView: View?) -> Unit): Builder {
            this.onActivityOnResumeListener = onResume
            return this
        }

        fun immediateUpdateFloatViewDataListener(immediateUpdateFloatViewDataListener: (floatView: View?, currentData: WindowFloatData) -> Unit): Builder {
            this.immediateUpdateFloatViewDataListener = immediateUpdateFloatViewDataListener
            return this
        }

        /**
         * Without this call, the duration is 500 and the interpolator stays null.
         */
        fun setMoveStyle(duration: Long, interpolator: TimeInterpolator): Builder {
            this.floatViewSlideAnimaDuration = duration
            this.floatViewSlideAnimaInterpolator = interpolator
            return this
        }

        fun setBlackListActivities(vararg activityBlackList: Class<out Activity>): Builder {
            // Stores fully qualified class names, the same form the String overload expects, and
            // replaces any earlier list instead of adding to it.
            this.activityBlackList = activityBlackList.map { it.name }
            return this
        }

        fun setBlackListActivities(vararg activityBlackNames: String): Builder {
            this.activityBlackList = activityBlackNames.toList()
            return this
        }

        /**
         * Works on this builder's type, which defaults to CHAT_ROOM, and does nothing if no window
         * of that type exists.
         */
        fun closeCurWindowFloat() {
            val windowFloat = floatWindowMap[this.windowFloatType.value()]
            windowFloat?.closeFloatView(true)
        }

        fun initialPositionX(x: Int): Builder {
            this.initialPositionX = x
            return this
        }

        fun initialPositionY(y: Int): Builder {
            this.initialPositionY = y
            return this
        }

        fun build() {
            // Checks the global type, not this builder's field, so a builder that never sets a
            // type passes if an earlier one did, and it then builds with CHAT_ROOM.
            if (curWindowFloatType == FloatWindowType.NONE) {
                throw IllegalArgumentException("floatView's window type  has not been set !")
            }
            // A second build for an existing type returns before the size check, and its settings
            // are dropped.
            if (floatWindowMap.containsKey(windowFloatType.value())) return
            // The -1 defaults fail here, and so does width 300 with height 0.
            if (floatViewWidth <= 0 || floatViewHeight <= 0) {
                throw IllegalArgumentException("floatView's width or height has not been set !")
            }
            val floatConfig = FloatConfig(
                context = context,
                floatViewWidth = floatViewWidth,
                floatViewHeight = floatViewHeight,
                floatType = windowFloatType,
                floatViewFactory = floatViewFactory,
                onActivityOnResumeListener = onActivityOnResumeListener,
                floatViewSlideAnimaDuration = floatViewSlideAnimaDuration,
                floatViewSlideAnimaInterpolator = floatViewSlideAnimaInterpolator,
                immediateUpdateFloatViewDataListener = immediateUpdateFloatViewDataListener,
                activityBlackList = activityBlackList,
                initialPositionX = initialPositionX,
                initialPositionY = initialPositionY,
            )
            val newWindowFloat = WindowFloatImpl(floatConfig)
            floatWindowMap[windowFloatType.value()] = newWindowFloat
            val application = context.applicationContext as Application
            // Registration lets the window react to every activity's lifecycle from now on, so it
            // must come after the map entry exists for `get` to find it.
            application.registerActivityLifecycleCallbacks(newWindowFloat)
        }
    }
}

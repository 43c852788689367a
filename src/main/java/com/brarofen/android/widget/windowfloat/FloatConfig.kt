package com.brarofen.android.widget.windowfloat

import android.animation.TimeInterpolator
import android.content.Context
import android.view.View

/**
 * 悬浮窗配置数据类
 */
data class FloatConfig(
    // 上下文
    var context: Context,
    // 悬浮窗视图宽度，默认-1
    var floatViewWidth: Int = -1,
    // 悬浮窗视图高度，默认-1
    var floatViewHeight: Int = -1,
    // 当前悬浮窗类型
    var floatType: FloatWindowType = FloatWindowType.CHAT_ROOM,
    // 悬浮窗视图工厂函数，用于创建悬浮窗视图
    var floatViewFactory: (() -> View?)? = null,
    // Activity onResume 时的回调
    var onActivityOnResumeListener: ((Context, WindowFloatData?, View?) -> Unit)? = null,
    // 悬浮窗滑动动画执行时长
    var floatViewSlideAnimaDuration: Long = 500,
    // 悬浮窗滑动动画插值器
    var floatViewSlideAnimaInterpolator: TimeInterpolator? = null,
    // 直接更新悬浮窗视图数据回调
    var immediateUpdateFloatViewDataListener: ((floatView: View, data: WindowFloatData) -> Unit)? = null,
    // Activity黑名单
    var activityBlackList: List<String> = emptyList(),
    // 悬浮窗初始X坐标，默认0
    var initialPositionX: Int = 0,
    // 悬浮窗初始Y坐标，默认0
    var initialPositionY: Int = 0
)

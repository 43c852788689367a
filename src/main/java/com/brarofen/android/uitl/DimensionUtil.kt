/*
 * Converts between px, dp and sp and reports screen size, using the display metrics of the
 * application context in AppContext.mAppContext, which must be set before any call. Each
 * conversion adds 0.5 before truncating to Int, so positive results round to the nearest whole
 * unit.
 */
package com.brarofen.android.uitl

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager

import com.brarofen.android.core.AppContext

import kotlin.jvm.JvmStatic

object DimensionUtil {
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    @JvmStatic
    fun px2sp(pxValue: Float): Int {
        val fontScale: Float = AppContext.mAppContext.resources.displayMetrics.scaledDensity
        // Example: 31 px at scaledDensity 3.0 gives 10.33 + 0.5 = 10.83, which truncates to 10.
        // Truncation goes toward zero, so a negative value such as -1.2 + 0.5 = -0.7 becomes 0.
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun sp2px(spValue: Float): Int {
        val fontScale: Float = AppContext.mAppContext.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @JvmStatic
    fun px2dp(pxValue: Float): Int {
        val scale: Float = AppContext.mAppContext.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale: Float = AppContext.mAppContext.resources.displayMetrics.density
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun screenWidth(): Int = AppContext.mAppContext.resources.displayMetrics.widthPixels

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun screenHeight(): Int = AppContext.mAppContext.resources.displayMetrics.heightPixels

    /**
     * 真实获取屏幕高度（包含虚拟按键）（具体用时还应该判断当前手机虚拟按键是否是显示状态，手机是否支持虚拟按键）
     */
    @JvmStatic
    fun getRealScreenHeight(): Int {
        // Unlike screenHeight, which reads displayMetrics, this asks the default display for its
        // real size, and the comment above says that includes the virtual key area.
        val wm: WindowManager =
            AppContext.mAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d: Display = wm.defaultDisplay
        val localPoint = Point()
        d.getRealSize(localPoint)
        return localPoint.y
    }
}

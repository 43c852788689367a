/*
 * Reads colors, drawables, dimensions, strings, string arrays, animators, color state lists and
 * fonts from app resources. Every lookup goes through one shared application context,
 * AppContext.mAppContext, which must be set before the first call. Because no Activity is
 * involved, values resolve against the application's configuration and theme, not an Activity's.
 * Each method passes the resource id straight to the framework call, so an unknown id raises that
 * call's exception.
 */
package com.brarofen.android.uitl

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.AnimatorRes
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.brarofen.android.core.AppContext

/**
 * @description:  Resources
 */
object ResUtil {

    /**
     * Returns a packed ARGB color value, not a resource id.
     */
    @JvmStatic
    fun getColor(@ColorRes colorResId: Int): Int =
        ContextCompat.getColor(AppContext.mAppContext, colorResId)


    /**
     * 获取资源文件Drawable对象
     */
    @JvmStatic
    fun getDrawable(idRes: Int): Drawable? {
        return ContextCompat.getDrawable(AppContext.mAppContext, idRes)
    }

    /**
     * 获取资源尺寸
     */
    @JvmStatic
    fun getDimension(@DimenRes idRes: Int): Float {
        // Returns the dimension converted to pixels as a float; for example, 8dp at density 2.0
        // gives 16f.
        return AppContext.mAppContext.resources.getDimension(idRes)
    }

    /**
     * 获取资源文件字符串
     */
    @JvmStatic
    fun getResString(@StringRes idRes: Int): String {
        return AppContext.mAppContext.resources.getString(idRes)
    }

    /**
     * 获取资源文件字符串列表
     */
    @JvmStatic
    fun getResStringArray(@ArrayRes idRes: Int): Array<String> {
        return AppContext.mAppContext.resources.getStringArray(idRes)
    }

    /**
     * 获取动画资源
     */
    @JvmStatic
    fun getResAnimator(@AnimatorRes idRes: Int): Animator {
        // Each call inflates a new Animator, so views never share an instance.
        return AnimatorInflater.loadAnimator(AppContext.mAppContext, idRes)
    }

    /**
     * 获取颜色样式资源
     */
    @JvmStatic
    fun getResColorStateList(@ColorRes idRes: Int): ColorStateList? {
        return ContextCompat.getColorStateList(AppContext.mAppContext, idRes)
    }

    /**
     * 获取字体资源
     */
    @JvmStatic
    fun getResFont(@FontRes idRes: Int): Typeface? {
        // Loads the font on the calling thread; the return type is nullable.
        return ResourcesCompat.getFont(AppContext.mAppContext, idRes)
    }
}

/*
 * Holds the settings for a toolbar: title, a navigation button shown as an icon or as text, a
 * right-hand icon or text, colours, and the title font and size. It also carries a free-form
 * extras map. Callers set values through shortcut methods such as navIcon, rightText and
 * titleStyle, or through the plain setters, and the getters hand the values back. Each shortcut
 * method only assigns fields and returns Unit, so calls cannot be chained. Unless it is replaced,
 * the navigation listener finishes the hosting Activity when tapped.
 */
package com.brarofen.android.ui.base

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Typeface
import android.view.View

class ToolbarConfig
constructor(
    title: String? = null,
    navBtnType: NavBtnType = NavBtnType.ICON,
    /**
     * 预留map存储，用于传递额外参数进行特殊的UI处理
     */
    val extras: HashMap<String, Any> = HashMap()
) {
    // The property initializer sets this to null, and the init block below then copies in the
    // constructor argument of the same name.
    var title: String? = null

    /**
     * 导航按钮的展示类型
     * [NavBtnType.ICON]：使用图标
     * [NavBtnType.TEXT]：使用文本
     */
    var navBtnType: NavBtnType = navBtnType

    /**
     * 导航按钮图标
     */
    private var navIcon: Int? = null

    /**
     * 导航按钮图标padding
     */
    private var navIconPaddingDp = 10

    /**
     * 导航按钮文字
     */
    private var navText: String? = null

    /**
     * 导航字体颜色
     */
    private var navTextColor = 0

    /**
     * 点击事件监听，默认点击返回
     */
    private var onNavClickListener: View.OnClickListener? = View.OnClickListener { v ->
        var context = v.context
        // A view's context can be a wrapper around the Activity, so the loop unwraps baseContext
        // until it reaches an Activity and finishes it. If the chain ends at a context that is not
        // a ContextWrapper, the tap does nothing.
        while (context is ContextWrapper) {
            if (context is Activity) {
                context.finish()
                break
            }
            context = context.baseContext
        }
    }

    /**
     * 右上角图标
     */
    private var rightIcon: Int? = null
    /**
     * 右上角文字
     */
    private var rightText: String? = null
    /**
     * 右上角文字是否可见
     */
    private var isVisibleRightText: Boolean = true
    /**
     * 点击事件监听
     */
    private var onRightClickListener: View.OnClickListener? = null
    /**
     * 导航栏颜色
     */
    private var backgroundColor: Int = 0
    /**
     * 标题颜色
     */
    private var titleColor: Int = 0
    private var fontFamily: Typeface? = null
    private var titleSizeDp: Float = 0f

    /**
     * 右边按钮是否可以被点击
     */
    private var isRightTextEnable: Boolean = true

    init {
        this.title = title
    }

    // JvmOverloads lets Java callers drop trailing arguments. Any argument that is left out resets
    // its field to 0, 0f or null rather than keeping the earlier value.
    @JvmOverloads
    fun titleStyle(titleColor: Int = 0, titleSizeDp: Float = 0f, fontFamily: Typeface? = null) {
        apply {
            this.titleColor = titleColor
            this.fontFamily = fontFamily
            this.titleSizeDp = titleSizeDp
        }
    }

    // The icon default is the current navIcon, so a call that passes only paddingDp keeps the
    // icon. paddingDp itself falls back to 10 whenever it is omitted.
    fun navIcon(icon: Int? = navIcon, paddingDp: Int = 10) {
        apply {
            this.navIcon = icon
            this.navIconPaddingDp = paddingDp
        }
    }

    // Replaces the navigation listener, including the default one that finishes the Activity.
    fun navIcon(icon: Int? = navIcon, listener: View.OnClickListener) {
        apply {
            this.navIcon = icon
            this.onNavClickListener = listener
        }
    }

    // Sets the text and the listener but leaves navBtnType as it was.
    fun navText(text: String, listener: View.OnClickListener) {
        apply {
            this.navText = text
            this.onNavClickListener = listener
        }
    }

    fun navTextColor(navTextColor: Int = 0) {
        apply {
            this.navTextColor = navTextColor
        }
    }

    // Shares onRightClickListener with both rightText overloads, so whichever of these was called
    // last decides the right-hand click action.
    fun rightIcon(icon: Int, listener: View.OnClickListener) {
        apply {
            this.rightIcon = icon
            this.onRightClickListener = listener
        }
    }

    fun rightText(text: String, listener: View.OnClickListener) {
        apply {
            this.rightText = text
            this.onRightClickListener = listener
        }
    }

    fun overrideOnNavClickListener(listener: View.OnClickListener) {
        apply {
            this.onNavClickListener = listener
        }
    }

    // Unlike the two-argument overload, this one also sets visibility and rightTextColor. If
    // listener is omitted, it clears any earlier right-hand listener to null. A positional call
    // such as rightText(text, listener) resolves to the other overload, because here the second
    // parameter is an Int.
    fun rightText(text: String, textColor: Int = 0, isVisible: Boolean = true, listener: View.OnClickListener? = null) {
        apply {
            this.rightText = text
            this.onRightClickListener = listener
            this.isVisibleRightText = isVisible
            this.rightTextColor = textColor
        }
    }

    fun visibleRightText(isVisible: Boolean) {
        this.isVisibleRightText = isVisible
    }

    fun backgroundColor(color: Int) {
        apply {
            this.backgroundColor = color
        }
    }

    // These accessors give Java-style access. Setters exist only for navIcon, navIconPaddingDp,
    // backgroundColor and the enable flag, while rightTextColor is a public property.
    fun getNavIcon() = navIcon
    fun setNavIcon(navIcon: Int?) {
        this.navIcon = navIcon
    }
    fun getNavIconPaddingDp() = navIconPaddingDp
    fun setNavIconPaddingDp(navIconPaddingDp: Int) {
        this.navIconPaddingDp = navIconPaddingDp
    }
    fun getNavText() = navText
    fun getNavTextColor() = navTextColor
    fun getOnNavClickListener() = onNavClickListener
    fun getRightIcon() = rightIcon
    fun getRightText() = rightText
    fun isVisibleRightText() = isVisibleRightText
    fun getOnRightClickListener() = onRightClickListener
    fun getBackgroundColor() = backgroundColor
    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun getFontFamily() = fontFamily

    fun getTitleColor() = titleColor

    fun getTitleSizeDp() = titleSizeDp

    var rightTextColor: Int = 0

    // This flag is separate from isVisibleRightText: it records whether the right text is enabled,
    // not whether it is shown.
    fun setEnableRightText(isEnable: Boolean) {
        this.isRightTextEnable = isEnable
    }

    fun isRightTextEnable() = this.isRightTextEnable

}

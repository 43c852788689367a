package com.brarofen.android.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A PopupWindow built from a content view: [Builder.customListener] binds the content's views,
 * [Builder.isWrap] sizes the window to its content (otherwise it fills the width), and
 * [Builder.isOutsideTouch] lets a touch outside close it.
 */
class CustomPopupWindow private constructor(builder: Builder) : PopupWindow(
    builder.contentView,
    if (builder.wrap) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = builder.outsideTouch
        builder.dismissListener?.let { listener -> setOnDismissListener { listener() } }
        builder.contentView?.let { builder.customListener?.invoke(it) }
    }

    class Builder {
        internal var contentView: View? = null
        internal var customListener: ((View) -> Unit)? = null
        internal var dismissListener: (() -> Unit)? = null
        internal var outsideTouch = true
        internal var wrap = false

        fun contentView(view: View) = apply { contentView = view }

        fun customListener(listener: (View) -> Unit) = apply { customListener = listener }

        fun setOnDismissListener(listener: () -> Unit) = apply { dismissListener = listener }

        fun isOutsideTouch(outsideTouch: Boolean) = apply { this.outsideTouch = outsideTouch }

        fun isWrap(wrap: Boolean) = apply { this.wrap = wrap }

        fun build(): CustomPopupWindow = CustomPopupWindow(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

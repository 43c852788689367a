/*
 * Builds the title bar that LoadingStateView uses as its TITLE view. onCreateView inflates and
 * keeps the binding, and bind copies the current config onto the views. bind does nothing before
 * onCreateView has run, and changing config has no visible effect until bind is called again. The
 * nav slot shows either its text or its icon. The right icon and right text are shown or hidden
 * independently but share one click listener.
 */
package com.brarofen.android.widget

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brarofen.android.R
import com.brarofen.android.databinding.ConLayoutToolbarBinding
import com.brarofen.android.ui.base.LoadingStateView
import com.brarofen.android.ui.base.NavBtnType
import com.brarofen.android.ui.base.ToolbarConfig
import com.brarofen.android.ui.base.ViewType
import com.brarofen.android.ui.base.toolbarExtras
import com.brarofen.android.uitl.DimensionUtil

/**
 * A delegated property backed by toolbarExtras, used by bind to color the right text.
 */
var ToolbarConfig.rightTextColor: Int? by toolbarExtras<Int?>()

/**
 * The title bar shown above a page's content: nav button (icon or text), title and right button,
 * as its [ToolbarConfig] sets them.
 */
class ToolbarViewDelegate : LoadingStateView.ViewDelegate(ViewType.TITLE) {
    var config: ToolbarConfig = ToolbarConfig()
    // Stays null until onCreateView runs, and bind returns early while it is null.
    private var binding: ConLayoutToolbarBinding? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The root is not attached here; the caller that receives it adds it to the parent.
        val b = ConLayoutToolbarBinding.inflate(inflater, parent, false)
        binding = b
        return b.root
    }

    fun bind() {
        val b = binding ?: return
        val c = config
        b.tvTitle.text = c.title
        // A color or size of 0 means unset, so the view keeps the value from its layout.
        if (c.getTitleColor() != 0) b.tvTitle.setTextColor(c.getTitleColor())
        if (c.getTitleSizeDp() > 0f) b.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, c.getTitleSizeDp())
        c.getFontFamily()?.let { b.tvTitle.typeface = it }
        if (c.getBackgroundColor() != 0) b.root.setBackgroundColor(c.getBackgroundColor())

        // Every nav type other than TEXT uses the icon branch.
        if (c.navBtnType == NavBtnType.TEXT) {
            b.ivLeft.visibility = View.GONE
            b.tvLeft.visibility = View.VISIBLE
            b.tvLeft.text = c.getNavText()
            if (c.getNavTextColor() != 0) b.tvLeft.setTextColor(c.getNavTextColor())
            b.tvLeft.setOnClickListener(c.getOnNavClickListener())
        } else {
            b.tvLeft.visibility = View.GONE
            b.ivLeft.visibility = View.VISIBLE
            // With no nav icon configured, the default back icon is shown.
            b.ivLeft.setImageResource(c.getNavIcon() ?: R.drawable.con_ic_back_black)
            // The dp value is converted to pixels and applied equally on all four sides.
            val padding = DimensionUtil.dp2px(c.getNavIconPaddingDp().toFloat())
            b.ivLeft.setPadding(padding, padding, padding, padding)
            b.ivLeft.setOnClickListener(c.getOnNavClickListener())
        }

        val rightIcon = c.getRightIcon()
        if (rightIcon != null) {
            b.ivRight.visibility = View.VISIBLE
            b.ivRight.setImageResource(rightIcon)
            b.ivRight.setOnClickListener(c.getOnRightClickListener())
        } else {
            b.ivRight.visibility = View.GONE
        }
        val rightText = c.getRightText()
        // The right text appears only when text is set and the visibility flag is true; otherwise
        // it is hidden.
        if (rightText != null && c.isVisibleRightText()) {
            b.tvRight.visibility = View.VISIBLE
            b.tvRight.text = rightText
            if (c.rightTextColor != 0) b.tvRight.setTextColor(c.rightTextColor)
            b.tvRight.isEnabled = c.isRightTextEnable()
            b.tvRight.setOnClickListener(c.getOnRightClickListener())
        } else {
            b.tvRight.visibility = View.GONE
        }
    }
}

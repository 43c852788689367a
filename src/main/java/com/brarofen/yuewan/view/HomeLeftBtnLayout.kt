/*
 * Builds a vertical stack of left-side home buttons from a list. The row height and spacing come
 * from the bannerHeight and bottomMargin XML attributes. setBtnData returns early when the new
 * list equals the previous one. Otherwise it clears all children and inflates one row per button,
 * each with a red-dot flag, an SVGA-or-image cover and a debounced click that forwards that row's
 * button to HomeBtnClickEventUtil.
 */
package com.brarofen.yuewan.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.common.utils.extensionfile.loadSvgaOrImg
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.utils.HomeBtnClickEventUtil

class HomeLeftBtnLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both default to 0 when the attribute is absent, and a bannerHeight of 0 gives rows of zero
     * height.
     */
    private var marginBottom = 0
    private var bannerHeight = 0
    private var oldBtnListData: List<WolfHomeButton>? = null

    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        context.obtainStyledAttributes(
            attrs,
            R.styleable.HomeLeftBtnLayout, 0, 0
        ).apply {
            marginBottom = getDimensionPixelSize(R.styleable.HomeLeftBtnLayout_bottomMargin, 0)
            bannerHeight = getDimensionPixelSize(R.styleable.HomeLeftBtnLayout_bannerHeight, 0)
            // The typed array must be recycled after its values are read.
            recycle()
        }
    }

    fun setBtnData(newBtnListData: List<WolfHomeButton>) {
        // List equality compares elements in order, so a new list with equal buttons skips the
        // rebuild. On the first call the previous list is null, so even an empty list passes.
        if (newBtnListData == oldBtnListData) return
        removeAllViews()
        // Made visible even for an empty list, which leaves a visible layout with no children.
        visibility = View.VISIBLE
        newBtnListData.forEach { button ->
            val view =
                LayoutInflater.from(context).inflate(R.layout.view_home_btn_left, null)
            val ivCover = view.findViewById<SVGAImageView>(R.id.ivCover)
            val ivUnRead = view.findViewById<ImageView>(R.id.ivUnRead)
            ivUnRead.visibility = if (button.redDot) View.VISIBLE else View.GONE
            val params = LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight)
            params.bottomMargin = marginBottom
            addView(view, params)
            ivCover.loadSvgaOrImg(button.url,com.brarofen.android.R.color.base_transparent)
            view.setOnDebouncedClickListener {
                // Each listener captures its own row's button, and no callback is passed.
                HomeBtnClickEventUtil.btnClick(context as? Activity, button)
            }
        }
        oldBtnListData = newBtnListData
    }
}

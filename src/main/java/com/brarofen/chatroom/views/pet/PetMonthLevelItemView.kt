/*
 * Shows one image whose width grows with a fractional level and hides it when the level is not
 * positive. The layout is inflated into this view and the image is looked up during construction,
 * so setData may be called right away.
 */
package com.brarofen.chatroom.views.pet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R

class PetMonthLevelItemView : FrameLayout {
    private lateinit var ivMonthLevel: ImageView

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(R.layout.layout_room_pet_month_level_item, this)
        initView()
    }

    fun initView() {
        ivMonthLevel = findViewById(R.id.ivMonthLevel)
    }


    fun setData(level: Float) {
        if (level > 0.0f) {
            ivMonthLevel.visibility = View.VISIBLE
        } else {
            ivMonthLevel.visibility = View.GONE
        }
        // The cast needs the image's layout params to be FrameLayout.LayoutParams. The width is
        // still set when the image is hidden.
        val params = ivMonthLevel.layoutParams as LayoutParams
        // Each level unit adds 11dp, truncated to whole pixels. For example, level 2.5 gives about
        // 27.5dp, and level 0 gives width 0.
        params.width = (DimensionUtil.dp2px(11f) * level).toInt()
        ivMonthLevel.layoutParams = params
    }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

}

package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.SlidingTabLayout

/**
 * The tab strip of the dress-up and youth screens: a SlidingTabLayout whose red dots (showDot /
 * hideMsg) mark tabs with new items.
 */
class UcRedAnimSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlidingTabLayout(context, attrs, defStyleAttr)

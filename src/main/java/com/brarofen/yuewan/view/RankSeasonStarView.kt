/*
 * Draws a horizontal row of equal square star bitmaps, showing the first activeCount in the
 * selected image and the rest in the unselected one. The images, count, size, gap and active count
 * come from XML attributes. calculateDestRect turns count, size and gap into one destination Rect
 * per star, and onMeasure wraps the row when the width is AT_MOST. onDraw scales each bitmap into
 * its Rect. Setting count rebuilds the Rects and requests a layout, while setting activeCount only
 * redraws.
 */
package com.brarofen.yuewan.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.brarofen.yuewan.R

class RankSeasonStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Assigning count rebuilds the star rectangles from the current size and gap, then requests a
     * new measure because the wrapped width depends on count.
     */
    var count: Int  = 0
          //数量
            set(value) {
                field = value
                calculateDestRect()
                requestLayout()
            }
    private var size: Int = 0   //宽高
    private var gap: Int = 0    //间距

    private var targetBitmap: Bitmap? = null
    private var targetUnSelectedBitmap: Bitmap? = null
    private var width = 0
    private var height = 0
    /**
     * Holds one square per star, laid left to right from x 0 and y 0. onDraw iterates this list,
     * not count.
     */
    private val destRectArray: MutableList<Rect> = ArrayList()

    var activeCount: Int = 0
    set(value) {
        field = value
        invalidate()
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RankSeasonStarView
        )
        var resId = typedArray.getResourceId(R.styleable.RankSeasonStarView_star_selected_src, 0)
        if (resId != 0) {
            targetBitmap = BitmapFactory.decodeResource(typedArray.resources, resId)
        }
         resId = typedArray.getResourceId(R.styleable.RankSeasonStarView_star_unselected_src, 0)
        if (resId != 0) {
            targetUnSelectedBitmap = BitmapFactory.decodeResource(typedArray.resources, resId)
        }
        count = typedArray.getInt(R.styleable.RankSeasonStarView_star_count, 0)
        size = typedArray.getDimensionPixelSize(R.styleable.RankSeasonStarView_star_size, 0)
        gap = typedArray.getDimensionPixelSize(R.styleable.RankSeasonStarView_star_gap, 0)
        activeCount = typedArray.getInt(R.styleable.RankSeasonStarView_star_active_count, 0)
        typedArray.recycle()
        // In init, count is assigned while size is still 0, so its setter skips building the
        // rectangles. This call builds them once size and gap are known.
        calculateDestRect()
    }

    /**
     * With size 20 and gap 5 the lefts are 0, 25 and 50. When size is 0 the list is left as it
     * was.
     */
    private fun calculateDestRect() {
        if (size != 0) {
            destRectArray.clear()
            var left = 0
            for (i in 0 until count) {
                destRectArray.add(
                        Rect(left, 0, left + size, size))
                left += size + gap
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        when (modeW) {
            MeasureSpec.EXACTLY -> width = widthSize
            // Wraps the row: count 3, size 20 and gap 5 give 2*5 + 3*20 = 70. Count 0 gives a
            // negative sum, which is clamped to 0. In UNSPECIFIED mode width keeps its previous
            // value.
            MeasureSpec.AT_MOST -> width = ((count - 1) * gap + count * size).coerceAtLeast(0)
        }
        when (modeH) {
            MeasureSpec.EXACTLY -> height = heightSize
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> height = size
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn unless both images were decoded.
        val bodyBitmap = targetBitmap ?: return
        val bodyUnSelectedBitmap = targetUnSelectedBitmap ?:return
        for (i in destRectArray.indices) {
            if (i < activeCount) {
                // A null source rectangle scales the whole bitmap into the star's square.
                canvas.drawBitmap(bodyBitmap, null, destRectArray[i], null)
            } else {
                canvas.drawBitmap(bodyUnSelectedBitmap, null, destRectArray[i], null)
            }
        }
    }

}

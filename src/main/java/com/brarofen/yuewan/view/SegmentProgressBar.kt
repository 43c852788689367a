/*
 * Draws a progress bar split into segmentCount equal rectangles separated by segmentGap, and fills
 * the first segmentCur of them over a background color. Attributes are read once in init.
 * onMeasure takes the offered size and derives segmentWidth from it, and onDraw walks the segments
 * left to right using that width. The fill is a solid color, or a horizontal gradient repeated
 * within each segment when both gradient colors are set. After inflation, setSegmentCur is the
 * only way to change progress or count.
 */
package com.brarofen.yuewan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.brarofen.yuewan.R

class SegmentProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fill paint for completed segments. onDraw gives it a gradient shader when both gradient
     * colors are nonzero.
     */
    private val paint: Paint
    private val bgPaint: Paint
    private var segmentCur: Int //当前进度
    private var segmentCount: Int = 0 //分段总数
    private var segmentGap: Int = 0 //分段间距
    private var segmentColor: Int = 0 //分段的颜色
    private var segmentBgColor: Int = 0 //分段背景色
    private var segmentGradientStartColor: Int = 0 //分段渐变色
    private var segmentGradientEndColor: Int = 0
    private var width: Int = 0
    private var height: Int = 0
    private var segmentWidth: Int = 0

    init {
        paint = Paint()
        paint.isAntiAlias = true

        bgPaint = Paint()
        bgPaint.isAntiAlias = true
        // Overwritten below by segmentBgColor, whose default of 0 is fully transparent.
        bgPaint.color = Color.GRAY

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SegmentProgressBar)
        segmentCur = typedArray.getInt(R.styleable.SegmentProgressBar_segmentCur, 0)
        segmentCount = typedArray.getInt(R.styleable.SegmentProgressBar_segmentCount, 5)
        segmentGap = typedArray.getDimensionPixelSize(R.styleable.SegmentProgressBar_segmentGap, 0)
        segmentColor = typedArray.getColor(R.styleable.SegmentProgressBar_segmentColor, 0)
        segmentBgColor = typedArray.getColor(R.styleable.SegmentProgressBar_segmentBgColor, 0)
        segmentGradientStartColor = typedArray.getColor(R.styleable.SegmentProgressBar_segmentGradientStartColor, 0)
        segmentGradientEndColor = typedArray.getColor(R.styleable.SegmentProgressBar_segmentGradientEndColor, 0)
        typedArray.recycle()

        bgPaint.color = segmentBgColor
        // A color of 0 counts as unset, so the paint keeps its default color.
        if (segmentColor != 0)
            paint.color = segmentColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)
        // In UNSPECIFIED mode the width, like the height below, keeps its previous value.
        when (modeW) {
            MeasureSpec.EXACTLY -> width = sizeW
            MeasureSpec.AT_MOST -> {
                width = sizeW
            }
        }
        when (modeH) {
            MeasureSpec.EXACTLY -> height = sizeH
            MeasureSpec.AT_MOST -> height = sizeH
        }
        // Uses integer division: width 100, gap 5 and 5 segments give (100 - 4*5) / 5 = 16. Any
        // remainder stays empty at the right end.
        segmentWidth = (width - segmentGap * (segmentCount - 1)) / segmentCount
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0
        for (i in 0 until segmentCount) {
            val right: Int = left + segmentWidth
            val h = height
            if (segmentGradientStartColor != 0 && segmentGradientEndColor != 0) {
                // The gradient spans only this segment from left to right, so each filled segment
                // shows the full start-to-end blend. A shader takes precedence over the paint's
                // color.
                val linearGradient = LinearGradient(left * 1f, 0f, right * 1f, 0f, segmentGradientStartColor, segmentGradientEndColor, Shader.TileMode.CLAMP)
                paint.shader = linearGradient
            }
            // The background is drawn under every segment, and the fill goes on top only for the
            // first segmentCur segments.
            canvas.drawRect(left * 1f, 0f, right * 1f, h * 1f, bgPaint)
            if (i < segmentCur) {
                canvas.drawRect(left * 1f, 0f, right * 1f, h * 1f, paint)
            }
            left += segmentWidth + segmentGap
        }
    }

    /**
     * Both values are always stored. When segmentCur exceeds segmentCount there is no redraw, so
     * the values show only at the next invalidate. A new count requests a layout, as onMeasure
     * computes segmentWidth from it.
     */
    fun setSegmentCur(segmentCur: Int, segmentCount: Int) {
        if (segmentCount != this.segmentCount) {
            requestLayout()
        }
        this.segmentCur = segmentCur
        this.segmentCount = segmentCount
        if (segmentCur > segmentCount) {
            return
        }
        invalidate()
    }
}

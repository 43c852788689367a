package com.brarofen.usercenter.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brarofen.usercenter.R

/**
 * A text with an outline: the text is drawn once as a stroke in outerColor, then filled in
 * innerColor over it (attrs UcStrokeTextView_innerColor / _outerColor).
 */
class UcStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var innerColor: Int = currentTextColor
    private var outerColor: Int = Color.TRANSPARENT
    private var drawingStroke = false
    // Outline width in px; 0 = an eighth of the text size.
    private var strokeWidth = 0f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.UcStrokeTextView)
            innerColor = a.getColor(R.styleable.UcStrokeTextView_innerColor, currentTextColor)
            outerColor = a.getColor(R.styleable.UcStrokeTextView_outerColor, Color.TRANSPARENT)
            a.recycle()
        }
    }

    /** Sets the outline's width (px) and colour. */
    fun changeOutColor(strokeWidth: Int, outerColor: Int) {
        this.strokeWidth = strokeWidth.toFloat()
        this.outerColor = outerColor
        invalidate()
    }

    override fun invalidate() {
        // setTextColor below would otherwise redraw endlessly while onDraw runs.
        if (drawingStroke) return
        super.invalidate()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        if (outerColor != Color.TRANSPARENT) {
            drawingStroke = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = if (strokeWidth > 0f) strokeWidth else textSize / 8f
            setTextColor(outerColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(innerColor)
            drawingStroke = false
        }
        super.onDraw(canvas)
    }
}

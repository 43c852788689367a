/*
 * Draws its text from its own StaticLayout so that only the second line is shifted right. The
 * layout is rebuilt on every size change, and also on a text change when the view already has a
 * width. onDraw walks the lines and translates the canvas only for line index 1. It falls back to
 * normal TextView drawing when the view is disabled or no layout exists yet. The indent is given
 * in dp and converted with the display density.
 */
package com.brarofen.post.view

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 将第二行整体内缩指定像素
 */
class SecondLineIndentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Own StaticLayout, rebuilt in onSizeChanged and when the text changes, and used by onDraw
     * instead of TextView's drawing.
     */
    private var layout: Layout? = null

    //第二行缩进
    private var secondLineIndentPx: Int = 0
    private var canAble = true

    fun enable(canAble: Boolean) {
        this.canAble = canAble
    }

    fun setSecondLineIndent(indentDp: Float) {
        // toInt truncates, so 5dp at density 2.75 gives 13.75 and becomes 13px.
        this.secondLineIndentPx = (indentDp * resources.displayMetrics.density).toInt()
        requestLayout()
        invalidate()
    }

    private fun createLayoutIfNeeded() {
        // With empty text the field is left unchanged; after a text change it is already null, so
        // onDraw falls back to super.
        if (text.isEmpty()) return

        val paint = TextPaint(paint)
        // Lines wrap at the content width, which is the view width minus the horizontal padding.
        val width = this.width - paddingLeft - paddingRight
        layout = StaticLayout.Builder
            .obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        createLayoutIfNeeded()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // New text set after sizing gets its own layout; the old one would index into the old text.
        layout = null
        // Before the first layout pass the width is 0, so the build waits for onSizeChanged.
        if (width > 0) createLayoutIfNeeded()
    }

    override fun onDraw(canvas: Canvas) {
        if (!canAble) {
            super.onDraw(canvas)
            return
        }
        canvas.save()
        val layoutValue = layout
        if (layoutValue == null) {
            canvas.restore()
            super.onDraw(canvas)
            return
        }
        val paint = paint

        for (idx in 0 until layoutValue.lineCount) {
            val baseline = layoutValue.getLineBaseline(idx)
            val start = layoutValue.getLineStart(idx)
            val end = layoutValue.getLineEnd(idx)

            canvas.save()
            if (idx == 1) {
                canvas.translate(secondLineIndentPx.toFloat(), 0f)
            }

            canvas.drawText(text, start, end, 0f, baseline.toFloat(), paint)
            canvas.restore()
        }
        canvas.restore()
    }

}

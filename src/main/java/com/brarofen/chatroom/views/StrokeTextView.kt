/*
 * Draws text with an outline by pairing this view with a second, hidden TextView whose paint is
 * switched to stroke style. Every measure, layout and draw pass copies this view's text to the
 * companion and gives it the same size and bounds. onDraw paints the companion first, so the
 * normal fill text lands on top of the outline. The outline color comes from the outerColor styled
 * attribute and can be changed later with either changeOutColor overload.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.lanbenex.giftlibrary.R

class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Companion view that draws only the outline; nothing here adds it to a parent, so it is
     * measured, laid out and drawn by hand.
     */
    private var borderText: TextView? = null /** 用于描边的TextView */
    /**
     * Paint of borderText; changing its stroke width directly widens or narrows the outline.
     */
    private var boardTextPaint: TextPaint? = null/** 描边的画笔 */

    init {

        val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        val outerColor = array.getColor(R.styleable.StrokeTextView_outerColor, 0xffffff)

        // Built from the same attrs and defStyleAttr so its text size and typeface match the fill
        // text.
        borderText = TextView(context, attrs, defStyleAttr)
        boardTextPaint = borderText?.paint
        // Default outline width is 5 pixels until changeOutColor(strokeWidth, outerColor) replaces
        // it.
        boardTextPaint?.strokeWidth = 5F
        boardTextPaint?.style = Paint.Style.STROKE
        borderText?.setTextColor(outerColor)
        // Gravity is copied only once here; later gravity changes on this view are not passed to
        // the outline.
        borderText?.gravity = gravity
        array.recycle()
    }

    /**
     * 改变描边文字的颜色
     */
    fun changeOutColor(outerColor: Int) {
        borderText?.setTextColor(outerColor)
    }

    /**
     * 改变描边的宽度和颜色
     * @param strokeWidth 描边的宽度
     * @param outerColor 描边文字的颜色
     */
    fun changeOutColor(strokeWidth:Int,outerColor: Int) {
        boardTextPaint?.setStrokeWidth(strokeWidth.toFloat());
        borderText?.setTextColor(outerColor)
    }


    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Keeps the outline view's layout params identical to this view's.
        borderText?.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val outerText = borderText!!.text
        // Syncs the text before measuring so the outline is sized for the current text; !=
        // compares the CharSequences with equals.
        if (outerText == null || outerText != this.text) {
            borderText!!.text = text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Same measure specs as the fill text, so both views end up the same size.
        borderText!!.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        borderText!!.layout(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        // Catches text set after the last measure pass and re-measures the outline at exactly this
        // view's measured size before drawing.
        if (borderText!!.text != text) {
            borderText!!.text = text
            borderText!!.measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            )
            borderText!!.layout(left, top, right, bottom)
        }
        // Outline first, fill second; reversing the order would paint the stroke over the letters.
        borderText!!.draw(canvas)
        super.onDraw(canvas)
    }

    /**
     * 设置带描边的文字
     */
    fun setStrokeText(text: CharSequence) {
        // Updates both views together so the outline never shows different text than the fill.
        if (borderText != null) {
            setText(text)
            borderText?.text = text
            postInvalidate()
        }
    }

}

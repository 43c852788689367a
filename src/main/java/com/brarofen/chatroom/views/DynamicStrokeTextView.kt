/*
 * Draws outlined text by pairing this view with a hidden TextView, borderText, whose paint strokes
 * the glyph outlines. Each draw copies size, typeface, gravity, padding and text onto borderText,
 * paints it first in the stroke color, and then lets the normal fill draw on top. Measure and
 * layout are forwarded to borderText so both share the same bounds, and onLayout may put a linear
 * gradient shader on the fill paint.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R

class DynamicStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Pixel width given to borderText's stroke paint in init.
     */
    private var strokeWidth = 0
    /**
     * Stroke color handed to borderText on every onDraw.
     */
    private var colors = 0
    /**
     * Defaults to -1, which means no gradient; 0 is diagonal and 1 is vertical, and any other
     * value leaves the fill shader untouched.
     */
    private var gradientType = 0
    private var gradientStartColor = 0
    private var gradientEndColor = 0
    /**
     * Never added to the view hierarchy, so it is measured, laid out and drawn by hand from this
     * view's callbacks.
     */
    lateinit var borderText: TextView

    init {
        // Built from the same attrs so it reads the same XML text attributes; it must exist before
        // init(attrs) runs, because init writes to its paint.
        borderText = TextView(context, attrs)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.DynamicStrokeTextView)
        colors = typeArray.getColor(R.styleable.DynamicStrokeTextView_stroke_color, 0xffffff)
        // Defaults to 1dp converted to pixels.
        strokeWidth = typeArray.getDimensionPixelSize(
            R.styleable.DynamicStrokeTextView_stroke_width,
            DimensionUtil.dp2px(1F)
        )

        // 渐变
        gradientType = typeArray.getInt(R.styleable.DynamicStrokeTextView_dy_gradient_type, -1)
        // Both gradient ends default to opaque white, so a gradient type set without colors gives
        // a plain white fill.
        gradientStartColor = typeArray.getColor(
            R.styleable.DynamicStrokeTextView_gradient_start_color,
            0xFFFFFFFF.toInt()
        )
        gradientEndColor = typeArray.getColor(
            R.styleable.DynamicStrokeTextView_gradient_end_color,
            0xFFFFFFFF.toInt()
        )

        // Every attribute is read before recycle, since the TypedArray must not be used
        // afterwards.
        typeArray.recycle()
        val paint = borderText.paint
        paint.strokeWidth = strokeWidth.toFloat()
        // STROKE makes borderText paint only the outlines, centred on the glyph edges, so the fill
        // drawn afterwards covers their inner half.
        paint.style = Paint.Style.STROKE
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        borderText.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 设置内外层文字相同
        val outerText = borderText.text
        // The text is copied only when it differs, and postInvalidate asks for a redraw with the
        // new outline.
        if (outerText == null || outerText != text) {
            borderText.text = text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measuring with the same specs makes borderText wrap and size its text the way this view
        // does.
        borderText.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        borderText.layout(left, top, right, bottom)

        // The shader is rebuilt only when the bounds change. For a 200x50 view, type 0 runs from
        // (0,0) to (200,50), and type 1 runs from (0,0) to (0,50), so the color changes only from
        // top to bottom.
        when (gradientType) {
            0 -> {
                if (changed) {
                    paint.shader = LinearGradient(
                        0F,
                        0F,
                        width.toFloat(),
                        height.toFloat(),
                        gradientStartColor,
                        gradientEndColor,
                        Shader.TileMode.CLAMP
                    )
                }
            }
            1 -> {
                if (changed) {
                    paint.shader = LinearGradient(
                        0F,
                        0F,
                        0F,
                        height.toFloat(),
                        gradientStartColor,
                        gradientEndColor,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Synced on every frame so that changes made through the TextView setters also reach the
        // outline.
        borderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        borderText.typeface = typeface
        borderText.setTextColor(colors)
        borderText.gravity = gravity
        borderText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        borderText.text = text
        // The outline is drawn before super.onDraw, so the fill lands on top of the stroke.
        borderText.draw(canvas)
        super.onDraw(canvas)
    }

    /**
     * Each setter only stores its value and requests a redraw.
     */
    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        colors = color
        invalidate()
    }

    fun setGradientStartColor(color: Int) {
        gradientStartColor = color
        invalidate()
    }

    fun setGradientEndColor(color: Int) {
        gradientEndColor = color
        invalidate()
    }

    fun setGradientType(gradientType: Int) {
        this.gradientType = gradientType
        invalidate()
    }

    /**
     * Sets the stroke color and both gradient ends with a single redraw.
     */
    fun setColor(strokeColor: Int, startColor: Int, endColor: Int) {
        colors = strokeColor
        gradientStartColor = startColor
        gradientEndColor = endColor
        invalidate()
    }
}

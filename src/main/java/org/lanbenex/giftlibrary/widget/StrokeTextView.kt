/*
 * Draws outlined text by painting an internal, unattached TextView whose paint strokes the glyph
 * outlines, then drawing this view's own text over it with a vertical gradient shader. Because the
 * internal view has no parent, this view forwards each layout step to it by hand: layout params,
 * text, measure and layout are copied in setLayoutParams, onMeasure, onLayout and onDraw. The
 * gradient depends on measured height, so it is rebuilt whenever layout bounds change.
 */
package org.lanbenex.giftlibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import org.lanbenex.giftlibrary.R

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private lateinit var borderText: TextView
    private lateinit var leanerGradient: LinearGradient
    override fun setLayoutParams(params: ViewGroup.LayoutParams) { //内部描边的textview也要设置LayoutParams，不然显示异常
        super.setLayoutParams(params)
        borderText.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //让文字描边的textview文字跟被描边的textview文字一直
        if (borderText.text == null || borderText.text != text) {
            borderText.text = text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The outline view gets the same specs, so both views wrap and size the text identically.
        borderText.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        borderText.layout(left, top, right, bottom)
        // The shader is rebuilt only when the bounds change, not on every layout pass; it runs
        // from y=0 to the measured height, and CLAMP keeps the end colours past that point.
        if (changed) {
//            LinearGradient(float x0, float y0, float x1, float y1, int color0, int color1,TileMode tile)这个函数中
//            x0:渐变的起点x坐标
//            y0:渐变的起点y坐标
//            x1：渐变的终点x坐标
//            y1：渐变的终点y坐标
//            color0:渐变的起始颜色
//            color1:渐变的终止颜色
//            tile:平铺模式
            leanerGradient = LinearGradient(
                0f, 0f, 0f, measuredHeight.toFloat(), Color.parseColor("#FFB3C7"),
                Color.parseColor("#FF4F7E"), Shader.TileMode.CLAMP
            )
            paint.shader = leanerGradient
        }
    }

    override fun onDraw(canvas: Canvas) {
        // This catches text that was set after the last measure pass; EXACTLY specs of this view's
        // own size keep the outline aligned with the fill.
        if (borderText.text != text) {
            borderText.text = text
            borderText.measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            )
            borderText.layout(left, top, right, bottom)
        }
        // 先绘制描边的 textview
        borderText.draw(canvas)
        // 再绘制被描边的 textview
        super.onDraw(canvas)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        val strokeColor = a.getColor(R.styleable.StrokeTextView_outerColor, 0xFFFFFF)
        borderText = TextView(context, attrs, defStyleAttr) //初始化
        // The 5 px stroke is centred on each glyph outline, and the fill drawn afterwards covers
        // its inner half, so a rim shows outside the letters.
        borderText.paint.strokeWidth = 5f // 设置线宽
        borderText.paint.style = Paint.Style.STROKE // 设置空心
        borderText.setTextColor(strokeColor) // 设置描边颜色
        // Gravity is copied only once, here at construction.
        borderText.gravity = gravity //设置对齐方式一致
        a.recycle()
        leanerGradient = LinearGradient(
            0f, 0f, 0f, measuredHeight.toFloat(), Color.parseColor("#FFB3C7"),
            Color.parseColor("#FF4F7E"), Shader.TileMode.CLAMP
        )
    }
}

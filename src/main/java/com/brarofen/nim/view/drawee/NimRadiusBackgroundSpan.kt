package com.brarofen.nim.view.drawee

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text on a rounded background: the mention of the signed-in user in a team message.
 * [bgColor] fills the background, [textColor] colours the text, [radius] (px) rounds the corners.
 */
class NimRadiusBackgroundSpan(
    private val bgColor: Int,
    private val textColor: Int,
    private val radius: Int
) : ReplacementSpan() {

    private val padding = radius / 3f

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text, start, end) + padding * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldColor = paint.color
        val width = paint.measureText(text, start, end) + padding * 2
        paint.color = bgColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        paint.color = oldColor
    }
}
